/*
 * Turns the body of a POST response into ApiCallback calls on the ApiClient that sent it. A
 * "status" of "success" goes to onSuccess. Any other status goes to onError with the body's
 * error_code, or 200 when that code is missing or not an integer. A body that cannot be parsed
 * goes to onError with 500 and the connection error text, as does any transport failure.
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
 * Network loader that specific for post calls.
 */
public class PostResponseHandler extends AsyncHttpResponseHandler {
    /**
     * Holds the ApiClient rather than its callback, so the callback current at reply time is used.
     */
    public final ApiClient client;
    public final int requestCode;
    public final Context context;

    public PostResponseHandler(ApiClient client, int requestCode, Context context) {
        this.client = client;
        this.requestCode = requestCode;
        this.context = context;
    }

    @Override
    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        try {
            // Decodes the bytes with the platform default charset.
            String ApiResponse = new String(responseBody);
            JSONObject jsonResponse = new JSONObject(ApiResponse);
            // A missing "status" or "message" throws JSONException here, so the outer catch
            // reports 500.
            String status = "" + jsonResponse.getString("status");
            String message = jsonResponse.getString("message");

            if (status.contentEquals("success")) {
                if (client.callback != null) client.callback.onSuccess(jsonResponse, requestCode);
            } else {
                try {
                    // A numeric or string error_code both work, since getString converts numbers.
                    // For example 422 or "422" gives 422, while "none" falls to the 200 branch.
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
            // A malformed body sends an empty JSONObject rather than the raw text to onError.
            e.printStackTrace();
            if (client.callback != null)
                client.callback.onError(new JSONObject(), requestCode, 500, ResourceHelper.getString(context, R.string.connection_error));
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
        // The failure body is never read. Every failure maps to 500 whatever
        // statusCode was.
        if (client.callback != null)
            client.callback.onError(new JSONObject(), requestCode, 500, ResourceHelper.getString(context, R.string.connection_error));
    }
}
