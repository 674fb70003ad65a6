/*
 * Turns the body of a GET response into ApiCallback calls on the ApiClient that created this
 * handler. The body must be a JSON object with "status" and "message". A body that cannot be
 * parsed, or a transport failure, goes to onError with 500 and the connection error text. The
 * callback is read from the client when the reply arrives, not when the request is made.
 */
package app.network.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.drarolia.brarinia.R;

import cz.msebera.android.httpclient.Header;

import app.util.ResourceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Network loader that specific for get calls.
 */
public class GetResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Holds the ApiClient rather than its callback, so whatever callback is set when the reply
     * arrives receives it.
     */
    public final ApiClient client;
    public final int requestCode;
    public final Context context;

    public GetResponseHandler(ApiClient client, int requestCode, Context context) {
        this.client = client;
        this.requestCode = requestCode;
        this.context = context;
    }

    /**
     * This follows the same contract as the post handler. A success status calls onSuccess; any
     * other status calls onError with error_code, or 200 when error_code is missing or not an integer.
     */
    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // Decodes the bytes with the platform default charset.
            String ApiResponse = new String(responseBody);
            JSONObject jsonResponse = new JSONObject(ApiResponse);
            // getString throws when "status" or "message" is missing, which sends the response to
            // the outer catch and a 500.
            String status = "" + jsonResponse.getString("status");
            String message = jsonResponse.getString("message");

            if (status.contentEquals("success")) {
                if (client.callback != null) client.callback.onSuccess(jsonResponse, requestCode);
            } else {
                try {
                    // error_code may be a JSON number or string, because getString converts
                    // either. So 401 and "401" both give 401, while "abc" raises
                    // NumberFormatException.
                    int error_code = Integer.parseInt(jsonResponse.getString("error_code"));
                    if (client.callback != null)
                        client.callback.onError(jsonResponse, requestCode, error_code, message);
                } catch (NumberFormatException e) {
                    if (client.callback != null)
                        client.callback.onError(jsonResponse, requestCode, 200, message);
                } catch (JSONException e) {
                    if (client.callback != null)
                        client.callback.onError(jsonResponse, requestCode, 200, message);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (client.callback != null)
                client.callback.onError(new JSONObject(), requestCode, 500, ResourceHelper.getString(context, R.string.connection_error));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // Every transport failure or non-2xx status maps to 500, and the response body is not
        // read.
        if (client.callback != null)
            client.callback.onError(new JSONObject(), requestCode, 500, ResourceHelper.getString(context, R.string.connection_error));
    }
}
