package app.network.api;

import org.json.JSONObject;

/**
 * requestCode is handed back unchanged, so one callback can tell several requests apart.
 */
public interface ApiCallback {
    //Success response from server
    void onSuccess(JSONObject response, int requestCode);

    //error occurred from server/ any other end
    void onError(JSONObject response, int requestCode, int error_code, String message);
}
