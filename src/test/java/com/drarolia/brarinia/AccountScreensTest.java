/*
 * Runs the account screens end to end against the StubServer that @Before points the app at. The
 * tests cover registering and verifying a PIN, form validation, forgotten and reset passwords, and
 * changing a password. The helpers fully set up a screen, type into its fields, and click a view
 * and wait for the intent it starts. Each step then opens the next screen with exactly the intent
 * the previous one produced. PINs are read back from server.lastPin rather than from the UI, and
 * new passwords are checked by logging in directly through TestBackend.post.
 */
package com.drarolia.brarinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.drarolia.brarinia.activity.LoginActivity;
import com.drarolia.brarinia.kotlin_activity.ChangePasswordActivity;
import com.drarolia.brarinia.kotlin_activity.DashboardActivity;
import com.drarolia.brarinia.kotlin_activity.ForgotPasswordActivity;
import com.drarolia.brarinia.kotlin_activity.ResetPasswordActivity;
import com.drarolia.brarinia.kotlin_activity.VerifyPinActivity;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.TestBackend;
import app.auth.presenter.ChangePasswordPresenter;
import app.core.ViewIds;
import brarinia.prefs.LocalStore;
import stubserver.StubServer;

/** Register with a PIN, forgot and reset password, change password: each from its own screen. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    private final Application context = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can read the PIN the backend last issued for a login id, or null when none was
     * issued.
     */
    private StubServer server;

    @Before
    public void pointAtBackend() throws Exception {
        server = TestBackend.pointAppAt(context);
    }

    private static <A extends Activity> A start(Class<A> screen, Intent intent) {
        // setup() drives the activity through create, start and resume, so its start-up work has
        // run before the test touches its views.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Clicks the view and waits for the screen to start another one; returns that intent. */
    private static Intent clickAndFollow(Activity screen, int id) throws Exception {
        screen.findViewById(id).performClick();
        // A lambda cannot assign a local, so a one-slot array carries the intent out of the polled
        // condition. getNextStartedActivity removes the intent it returns, so it is saved at the
        // moment it is seen.
        Intent[] next = new Intent[1];
        TestBackend.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Fills the registration form with a fixed full name and the given id and passwords, then
     * ticks the terms box. The register button must already be enabled at that point, before any
     * field check has run.
     */
    private RegistrationActivity registrationForm(String login, String password, String confirmation) {
        RegistrationActivity form = start(RegistrationActivity.class, new Intent(context, RegistrationActivity.class));
        type(form, ViewIds.etFullName, "Rina Akter");
        type(form, ViewIds.etMobileorEmail, login);
        type(form, ViewIds.etPassword, password);
        type(form, ViewIds.etConfirmPassword, confirmation);
        ((CheckBox) form.findViewById(ViewIds.checkBoxTermsAndCondition)).setChecked(true);
        assertTrue(form.btnRegister.isEnabled());
        return form;
    }

    @Test
    public void registerThenTheServersPinBySmsOpensHomeThenTheSameIdGoesBackToLogin() throws Exception {
        // A new mobile number registers and must lead to the PIN verification screen.
        Intent verify = clickAndFollow(registrationForm("01711000301", "secret123", "secret123"), ViewIds.btnRegister);
        assertEquals(VerifyPinActivity.class.getName(), verify.getComponent().getClassName());

        VerifyPinActivity pinScreen = start(VerifyPinActivity.class, verify);
        // The PIN comes from the server record for this number, so the test does not depend on how
        // the screen displays it.
        String pin = server.lastPin("01711000301");
        // The broadcast imitates the SMS Retriever delivering a successful message that contains
        // the PIN; the screen must pull the PIN out into etPin.
        context.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(CommonStatusCodes.SUCCESS))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "<#> Your PIN is " + pin + ", Brarinia0St"));
        // Idling the main looper lets the registered receiver handle the broadcast before the
        // field is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(pin, ((TextView) pinScreen.findViewById(ViewIds.etPin)).getText().toString());
        Intent home = clickAndFollow(pinScreen, ViewIds.btnSubmit);
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        // After verification, the registered full name must be stored locally as the current user.
        assertEquals("Rina Akter", new LocalStore(context).getUserData().getFullName());

        // Registering the same id again must not open a new screen. The form finishes with
        // RESULT_OK and hands the id back under the "emlormbl" extra.
        RegistrationActivity again = registrationForm("01711000301", "secret123", "secret123");
        again.btnRegister.performClick();
        // The reply arrives asynchronously, so the test waits for the screen to finish before
        // reading its result.
        TestBackend.await(again::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(again).getResultCode());
        assertEquals("01711000301", shadowOf(again).getResultIntent().getStringExtra("emlormbl"));
    }

    @Test
    public void mismatchedConfirmationOrAShortPasswordSendsNothing() {
        RegistrationActivity form = registrationForm("01711000302", "secret123", "secret124");
        form.btnRegister.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A confirmation that differs by one character shows its error under the confirmation
        // field. The refresh indicator stays off, showing that no request was started.
        assertEquals("The passwords do not match", ((TextInputLayout) form.findViewById(ViewIds.tilConfirmPassword)).getError().toString());
        assertFalse(form.swipeContainer.isRefreshing());
        RegistrationActivity tooShort = registrationForm("01711000302", "12345", "12345");
        tooShort.btnRegister.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A five-character password fails the six-character minimum and shows its error under the
        // password field.
        assertEquals("The password must have at least 6 characters", ((TextInputLayout) tooShort.findViewById(ViewIds.tilPassword)).getError().toString());
        // No PIN was ever issued for this number, which shows that neither rejected form reached
        // the server.
        assertNull(server.lastPin("01711000302"));
    }

    @Test
    public void forgotThenResetWithTheServersPinLetsTheNewPasswordLogIn() throws Exception {
        // Creates the account directly through the backend, so only the forgot and reset screens
        // are under test.
        TestBackend.register(context, "01711000304", "Karim Uddin");
        ForgotPasswordActivity forgot = start(ForgotPasswordActivity.class, new Intent(context, ForgotPasswordActivity.class));
        type(forgot, ViewIds.etMobileorEmail, "01711000304");
        // A known id must lead to the reset screen.
        Intent reset = clickAndFollow(forgot, ViewIds.btnResetPassword);
        assertEquals(ResetPasswordActivity.class.getName(), reset.getComponent().getClassName());

        ResetPasswordActivity resetScreen = start(ResetPasswordActivity.class, reset);
        // The reset uses the PIN the server issued for the forgot request above.
        type(resetScreen, ViewIds.etPin, server.lastPin("01711000304"));
        type(resetScreen, ViewIds.etPassword, "renewed1");
        type(resetScreen, ViewIds.etConfirmPassword, "renewed1");
        resetScreen.findViewById(ViewIds.btnResetPassword).performClick();
        TestBackend.await(resetScreen::isFinishing);
        assertTrue(resetScreen.isFinishing());
        // Logs in with the new password directly against the backend once the reset screen has
        // finished.
        TestBackend.post(context, "login", "username", "01711000304", "password", "renewed1");

        ForgotPasswordActivity unknown = start(ForgotPasswordActivity.class, new Intent(context, ForgotPasswordActivity.class));
        type(unknown, ViewIds.etMobileorEmail, "nobody@example.com");
        // An id the server does not know sends the user to registration instead, with the typed id
        // prefilled under "emlormbl".
        Intent register = clickAndFollow(unknown, ViewIds.btnResetPassword);
        assertEquals(RegistrationActivity.class.getName(), register.getComponent().getClassName());
        assertEquals("nobody@example.com", register.getStringExtra("emlormbl"));
    }

    @Test
    public void changePasswordReturnsToLoginAndAWrongOldPasswordShowsUnderIt() throws Exception {
        // The successful change below types secret123 as the old password, the one this account
        // logs in with.
        TestBackend.logIn(context, TestBackend.register(context, "01711000305", "Nila Sen"));
        ChangePasswordActivity wrong = start(ChangePasswordActivity.class, new Intent(context, ChangePasswordActivity.class));
        type(wrong, ViewIds.etOldPassword, "guessed1");
        type(wrong, ViewIds.etPassword, "changed1");
        type(wrong, ViewIds.etConfirmPassword, "changed1");
        wrong.findViewById(ViewIds.btnSubmit).performClick();
        TextInputLayout old = wrong.findViewById(ViewIds.tilOldPassword);
        // The wrong old password is checked by the server, so the test waits for the error to
        // appear under the old-password field.
        TestBackend.await(() -> old.getError() != null);
        assertEquals("The old password is not correct", old.getError().toString());
        // a 400 reply whose errors name only the old password shows its message under the new one
        ((ChangePasswordPresenter) wrong.getPresenter()).onError(new JSONObject("{\"errors\":{\"old_password\":\"Required\"}}"), 1, 400, "Check the form");
        assertEquals("Check the form", ((TextInputLayout) wrong.findViewById(ViewIds.tilPassword)).getError().toString());

        ChangePasswordActivity change = start(ChangePasswordActivity.class, new Intent(context, ChangePasswordActivity.class));
        type(change, ViewIds.etOldPassword, "secret123");
        type(change, ViewIds.etPassword, "changed1");
        type(change, ViewIds.etConfirmPassword, "changed1");
        // A correct old password changes the password and must return to the login screen. The
        // login that follows uses the new password.
        Intent login = clickAndFollow(change, ViewIds.btnSubmit);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        TestBackend.post(context, "login", "username", "01711000305", "password", "changed1");
    }
}
