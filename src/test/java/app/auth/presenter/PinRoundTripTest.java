package app.auth.presenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.drarolia.brarinia.model.Registration;
import com.drarolia.brarinia.model.UserData;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.TestBackend;
import app.sms.SmsRetrieverReceiver;
import app.ui.view.NotificationView;
import app.ui.view.UserDataView;
import brarinia.prefs.LocalStore;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PinRoundTripTest {

    private final Application context = RuntimeEnvironment.getApplication();

    /** The registration and PIN screens, as far as their presenters see them. */
    static class Screen implements UserDataView, NotificationView {
        String success;
        String error;

        public void showSuccess(Context context, String message) { success = message; }
        public void showError(Context context, String error, int errorCode, JSONObject jsonObject) { this.error = error; }
        public void showMessage(Context context, String message) { success = message; }
        public void showNotificationError(Context context, String error, int errorCode, JSONObject jsonObject) { this.error = error; }
    }

    @Test
    public void registeredUserIsVerifiedWithThePinAndStored() throws Exception {
        StubServer server = TestBackend.pointAppAt(context);
        Screen registration = new Screen();
        new RegistrationPresenter(context, registration).register(context, new Registration("Ann Rahman", "01711000201", -1, "secret123"));
        TestBackend.await(() -> registration.success != null || registration.error != null);
        assertNull(registration.error);

        Screen pin = new Screen();
        new VerifyPinPresenter(context, pin).verifyPin(context, "", server.lastPin("01711000201"));
        TestBackend.await(() -> pin.success != null || pin.error != null);
        assertNull(pin.error);
        UserData user = new LocalStore(context).getUserData();
        assertEquals("Ann Rahman", user.getFullName());
        assertFalse(user.getSession_key().isEmpty());
    }

    @Test
    public void smsPinIsHandedOnUnderTheActionTheScreensListenTo() {
        Intent sms = new Intent(SmsRetriever.SMS_RETRIEVED_ACTION);
        sms.putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS));
        sms.putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your PIN is 0427, Brarinia0St");
        new SmsRetrieverReceiver().onReceive(context, sms);

        List<Intent> sent = shadowOf(context).getBroadcastIntents();
        Intent pin = sent.get(sent.size() - 1);
        // VerifyPinActivity and ResetPasswordActivity register for this action
        assertEquals("com.brarinia.get.pin", pin.getAction());
        assertEquals("0427", pin.getStringExtra("pin"));
    }
}
