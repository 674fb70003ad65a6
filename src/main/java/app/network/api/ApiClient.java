/*
 * Sends HTTP requests through one shared AsyncHttpClient and reports results to the callback
 * field. sendRequest checks connectivity, copies the params into RequestParams, adds the headers
 * to the client, and hands off to sendGet or sendPost. Their response handlers later call
 * onSuccess or onError. With no network, or when setup throws, onError gets code 500 and the
 * connection error text. Results reach the app only if callback is set before the reply arrives.
 */
package app.network.api;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.drarolia.brarinia.R;

import app.util.ResourceHelper;

import app.common.ApiEndpoints;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ApiClient implements ApiSender {
    public ApiCallback callback;
    /**
     * Shared by every request, so headers added in sendRequest stay on it for later requests too.
     */
    public AsyncHttpClient httpClient = new AsyncHttpClient();//Http client
    private Map<String, String> headerMap = new HashMap<>(), paramsMap = new HashMap<>();

    public void sendRequest(final Context context, final Map<String, String> params, final String url, final int method, final int requestCode, Map<String, String> header) {
        try {
            if (ResourceHelper.isNetworkAvailable(context)) {
                if (httpClient == null) return;
                // The cast selects the Map-taking constructor, starting from no parameters.
                RequestParams requestParams = new RequestParams((Map<String, String>) null);
                for (String key : params.keySet()) {
                    String val = params.get(key);
                    // For these two keys the value is a file path. put(String, File) throws
                    // FileNotFoundException for a missing file, and the outer catch turns that
                    // into a 500 onError.
                    if (key.contentEquals("image") || key.contentEquals("file")) {
                        requestParams.put(key, new File(val));
                    } else {
                        requestParams.put(key, val);
                    }
                }
                // A null params or header map throws NullPointerException, which also lands in the
                // catch below.
                for (String key : header.keySet()) {
                    String val = header.get(key);
                    httpClient.addHeader(key, val);
                }
                httpClient.setTimeout(ApiEndpoints.sessionTimeoutMillis);
                // 1 sends a post request, 2 a get request
                if (1 == method) {
                    sendPost(context, url, requestParams, requestCode);
                } else if (2 == method) {
                    // Any method other than 1 or 2 sends nothing and never reaches the callback.
                    sendGet(context, url, requestParams, requestCode);
                }
            } else {
                if (callback != null)
                    callback.onError(null, requestCode, 500, context.getResources().getString(R.string.connection_error));
            }
        } catch (Exception e) {
            // The Context is used again here for the error text.
            e.printStackTrace();
            if (callback != null)
                callback.onError(null, requestCode, 500, context.getResources().getString(R.string.connection_error));
        }
    }

    public final void sendGet(final Context context, String url, RequestParams params, int requestCode) {
        try {
            httpClient.setTimeout(ApiEndpoints.sessionTimeoutMillis);
            // An exception thrown while starting the request is only printed, and the callback is
            // not told.
            httpClient.get(url, params, new GetResponseHandler(this, requestCode, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void sendPost(final Context context, String url, RequestParams params, int requestCode) {
        try {
            httpClient.setTimeout(ApiEndpoints.sessionTimeoutMillis);
            // As in sendGet, an exception here is only printed and produces no callback.
            httpClient.post(url, params, new PostResponseHandler(this, requestCode, context));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
