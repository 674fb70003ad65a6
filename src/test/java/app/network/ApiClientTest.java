/*
 * Checks how ApiClient reports failures through its ApiCallback. Recorder captures whichever
 * callback runs. send signs the parameters into an Authorization header with
 * GenerateAuthorizationCode, passes them to sendRequest against the configured base URL plus a
 * path, and waits until a callback has set a code. The second test skips the network: it feeds a
 * raw reply body straight into GetResponseHandler to see how the reply is routed.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import app.TestBackend;
import app.common.ApiEndpoints;
import app.common.GenerateAuthorizationCode;
import app.network.api.ApiCallback;
import app.network.api.ApiClient;
import app.network.api.GetResponseHandler;
import app.util.ResourceHelper;

@RunWith(RobolectricTestRunner.class)
public class ApiClientTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * code stays null until a callback runs, so its being set is the signal that any reply
     * arrived. onSuccess records 200, and only onError sets message.
     */
    static class Recorder implements ApiCallback {
        JSONObject response;
        Integer code;
        String message;

        @Override
        public void onSuccess(JSONObject response, int requestCode) {
            this.response = response;
            this.code = 200;
        }

        @Override
        public void onError(JSONObject response, int requestCode, int errorCode, String message) {
            this.response = response;
            this.code = errorCode;
            this.message = message;
        }
    }

    private Recorder send(Map<String, String> params, String path) throws Exception {
        Map<String, String> headers = new HashMap<>();
        // The header is built from the same map that is sent, so the signature covers exactly
        // these parameters.
        headers.put("Authorization", GenerateAuthorizationCode.generate(params));
        Recorder recorder = new Recorder();
        ApiClient client = new ApiClient();
        client.callback = recorder;
        client.sendRequest(context, params, ResourceHelper.getBaseUrl(context) + path, 1, 7, headers);
        // Blocks until one of the Recorder callbacks has run.
        TestBackend.await(() -> recorder.code != null);
        return recorder;
    }

    /**
     * Builds the parameter set of a registration request for the given username; the other values
     * are fixed for every call.
     */
    private static Map<String, String> registration(String username) {
        Map<String, String> params = new HashMap<>();
        params.put("device_key", "Not_Found");
        params.put("device_type", "2");
        params.put("username", username);
        params.put("fullName", "Ann Rahman");
        params.put("password", "secret123");
        return params;
    }

    @Test
    public void withoutNetworkReportsTheConnectionError() throws Exception {
        TestBackend.pointAppAt(context);
        // Clearing the active network info makes the device look offline, so the client must
        // report the failure without a reply from the server.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Recorder recorder = send(registration("01711000003"), ApiEndpoints.sendOtpPath);
        // An offline request comes back as error code 500 with no response object and the app's
        // connection_error string as the message.
        assertEquals(Integer.valueOf(500), recorder.code);
        assertNull(recorder.response);
        assertEquals(ResourceHelper.getString(context, com.drarolia.brarinia.R.string.connection_error), recorder.message);
    }

    @Test
    public void aGetReplysErrorWithoutANumericCodeReachesTheCallbackWithItsMessage() {
        Recorder recorder = new Recorder();
        ApiClient client = new ApiClient();
        client.callback = recorder;
        // The reply has HTTP status 200 and status "error", with an empty string where a numeric
        // error_code would be.
        new GetResponseHandler(client, 7, context).onSuccess(200, null, "{\"status\":\"error\",\"message\":\"Session expired\",\"error_code\":\"\"}".getBytes());
        // message is set only by onError, so these checks prove the error path ran. The code it
        // received is 200, the HTTP status passed in above.
        assertEquals(Integer.valueOf(200), recorder.code);
        assertEquals("Session expired", recorder.message);
    }
}
