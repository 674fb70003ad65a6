/*
 * Drives the app from its splash screen under Robolectric, against a stub backend whose printed
 * lines are captured so a test can tell whether a request went out. start() runs the splash
 * through its three-second delay and builds whatever screen it launched. submit() fills and taps
 * the login form, and toast() reads the newest toast's text. Robolectric only records the screens
 * an activity starts, so each test builds the next screen itself from the intent it took.
 * watchBackend has to run before any request so that served sees every line, and restoreConsole
 * undoes the redirect.
 */
package com.drarolia.brarinia.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;


import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drarolia.brarinia.R;
import com.drarolia.brarinia.SplashActivity;
import com.drarolia.brarinia.kotlin_activity.DashboardActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.time.Duration;

import app.TestBackend;

/** Log in, the language switch, the home screen and log out, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class LoginAndHomeTest {

    /** What the stub backend prints, one line a request it answers ("[stub] POST /api/v1/en/login -> ..."). */
    private final ByteArrayOutputStream served = new ByteArrayOutputStream();
    /**
     * The real standard output, kept so restoreConsole can put it back after each test; without
     * this, later tests would keep writing into this test's buffer.
     */
    private final PrintStream console = System.out;

    @Before
    public void watchBackend() throws Exception {
        // Called before the redirect, so any output from this call goes to the real console and
        // not into served.
        TestBackend.server();
        // With autoflush on, each println reaches served at once, so a polling check on
        // served.toString() sees a line as soon as it is printed.
        System.setOut(new PrintStream(served, true));
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
    }

    /** Starts the splash and the screen it opens after its three seconds. */
    private static Activity start() throws Exception {
        // setup() takes the splash through create, start and resume before the clock is moved.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the paused main-looper clock three seconds ahead and runs whatever falls due in
        // that time, which is when the splash starts its next screen; with a shorter idle,
        // getNextStartedActivity would still be null.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Takes the recorded intent off the queue. Which screen it names depends on stored state:
        // login in the first two tests, and the dashboard in the log-out test, where is_logged was
        // set first.
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The class is looked up by the name in the intent, so the same helper can return
        // LoginActivity or DashboardActivity. The intent is passed on so the new screen gets its
        // extras.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
    }

    private static void submit(LoginActivity login, String user, String password) {
        // Drains queued main-thread work first, so anything left from the previous step runs
        // before the fields are filled.
        shadowOf(Looper.getMainLooper()).idle();
        login.etMobileorEmail.setText(user);
        login.etPassword.setText(password);
        // The reply to the click arrives later, so callers follow this with TestBackend.await.
        login.findViewById(R.id.btnLogin).performClick();
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // Returns null when no toast has been shown. Otherwise it reads the first child of the
        // toast's view, so it relies on that child being a TextView.
        return toast == null ? null : ((TextView) ((ViewGroup) toast.getView()).getChildAt(0)).getText().toString();
    }

    /**
     * Three submits on the same screen, in order: a blank password stops in the form, a wrong
     * password shows the server's text and opens nothing, and the right password opens the
     * dashboard.
     */
    @Test
    public void logInOpensHomeWithTheUserWrongPasswordShowsTheServerMessageEmptyOneSendsNothing() throws Exception {
        LoginActivity login = (LoginActivity) start();
        TestBackend.register(login, "01711000008", "Rahim Uddin");

        // A single space counts as an empty password: no /login line may appear, and the password
        // field gets an error.
        submit(login, "01711000008", " ");
        // Gives a request time to show up; the next line checks that none did.
        TestBackend.await(() -> served.toString().contains("/login"));
        assertFalse(served.toString().contains("/login"));
        assertNotNull(login.tilPassword.getError());

        submit(login, "01711000008", "wrong-pass");
        TestBackend.await(() -> toast() != null);
        assertEquals("The password is not correct", toast());
        // getNextStartedActivity also removes the intent from the queue, so null here means the
        // failed login started no screen.
        assertNull(shadowOf(login).getNextStartedActivity());

        submit(login, "01711000008", "secret123");
        // Uses peek rather than get, so the intent stays queued for the next line to take.
        TestBackend.await(() -> shadowOf(login).peekNextStartedActivity() != null);
        Intent home = shadowOf(login).getNextStartedActivity();
        assertEquals(DashboardActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // The dashboard is built from the intent the login screen sent, so it gets that intent's
        // extras. Its drawer header must then show the registered name and the version text.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, home).setup().get();
        NavigationView drawer = dashboard.findViewById(R.id.navigation_view);
        assertEquals("Rahim Uddin", ((TextView) drawer.getHeaderView(0).findViewById(R.id.tvName)).getText().toString());
        assertEquals("Version 1.0.0", ((TextView) drawer.getHeaderView(0).findViewById(R.id.tvVersion)).getText().toString());
    }

    /**
     * Picking the second spinner entry must restart the login screen in Bangla and put bn in the
     * path of later requests.
     */
    @Test
    public void choosingBanglaRestartsLoginInBanglaAndRequestsCarryBn() throws Exception {
        LoginActivity login = (LoginActivity) start();
        ((Spinner) login.findViewById(R.id.spinner_language)).setSelection(1);
        // Lets the spinner's selection callback run, since the spinner delivers it through the
        // main looper rather than inside setSelection.
        shadowOf(Looper.getMainLooper()).idle();

        Intent restart = shadowOf(login).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue(login.isFinishing());
        // Only a screen built from the restart intent shows the new language; the old instance is
        // finishing.
        LoginActivity bangla = Robolectric.buildActivity(LoginActivity.class, restart).setup().get();
        assertEquals("লগইন", ((TextView) bangla.findViewById(R.id.btnLogin)).getText().toString());
        // the home screen's drawer too, with Bangla digits
        NavigationView drawer = Robolectric.buildActivity(DashboardActivity.class).setup().get().findViewById(R.id.navigation_view);
        // This dashboard was built without any intent, yet it shows the chosen language, so the
        // choice is kept beyond the restarted login screen.
        assertEquals("সংস্করণ ১.০.০", ((TextView) drawer.getHeaderView(0).findViewById(R.id.tvVersion)).getText().toString());

        // An address with nothing after the @ gets the field error checked on the next line.
        submit(bangla, "ann@", "secret123");
        assertEquals("সঠিক মোবাইল নম্বর বা ইমেইল ঠিকানা দিন", bangla.tilMobileorEmail.getError().toString());
        // a mobile number in Bangla digits is sent
        submit(bangla, "০১৭১১০০০০০০", "secret123");
        TestBackend.await(() -> served.toString().contains("/login"));
        // The message argument is the whole captured log, so a failure shows which path was
        // actually requested.
        assertTrue(served.toString(), served.toString().contains("POST /api/v1/bn/login"));
    }

    /**
     * Starts already logged in, so the splash opens the dashboard. After log out is confirmed,
     * login must open as a fresh task, and the next cold start must land on login too.
     */
    @Test
    public void logOutConfirmedReturnsToLoginAndTheNextStartOpensLogin() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        TestBackend.pointAppAt(app);
        TestBackend.logIn(app, TestBackend.register(app, "karim@example.com", "Karim"));
        // Sets the stored flag that makes start() open the dashboard; commit() writes it
        // synchronously, before the splash runs.
        app.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE).edit().putBoolean("is_logged", true).commit();

        DashboardActivity dashboard = (DashboardActivity) start();
        ((NavigationView) dashboard.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.itemLogout, 0);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Runs the work queued by the confirm button, which includes starting the login screen.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Both flags must be set and no others; together they clear the dashboard from the task,
        // so back cannot return to it.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        // A second start through the splash checks that the logged-out state was kept.
        assertTrue(start() instanceof LoginActivity);
    }
}
