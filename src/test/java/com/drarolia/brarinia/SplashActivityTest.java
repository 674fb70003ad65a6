/*
 * Checks the splash screen's start-up. It fetches the configuration from the backend, stores the
 * base URL, policy URL and API key, and opens the login screen three seconds later. When the fetch
 * fails, it offers Retry, and Exit finishes the screen. The second test sets the system property
 * current_base_url_brarinia to an empty string to make the fetch fail, and @After clears the
 * property so it does not leak into other tests.
 */
package com.drarolia.brarinia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.drarolia.brarinia.activity.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.TestBackend;
import brarinia.prefs.LocalStore;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @After
    public void restoreSettings() {
        System.clearProperty("current_base_url_brarinia");
    }

    @Test
    public void fetchesAndStoresTheConfigThenOpensLoginAfterThreeSeconds() throws Exception {
        String backendUrl = TestBackend.server().baseUrl();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Running the main looper's pending work lets the configuration reply be handled before
        // the stored values are read.
        shadowOf(Looper.getMainLooper()).idle();

        LocalStore store = new LocalStore(splash);
        assertEquals(backendUrl, store.getBaseUrl());
        // The policy URL is stored as the base URL followed by "policy".
        assertEquals(backendUrl + "policy", store.prefs.getString("brarinia_policy_url", ""));
        // The API key from the configuration is kept under api_key_brarinia in the brarinia_prefs
        // file.
        assertEquals("brarinia-local-signing-key", splash.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE).getString("api_key_brarinia", ""));

        // After 2900 ms nothing has started yet. The next 100 ms bring the total to 3000 ms, and
        // the login screen starts, which pins the delay at three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(null, shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void failedFetchOffersRetryAndExitFinishes() {
        System.setProperty("current_base_url_brarinia", "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // With an empty base URL the fetch fails, and the dialog is showing once the looper has
        // run.
        shadowOf(Looper.getMainLooper()).idle();

        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Retry", dialog.getActionButton(DialogAction.POSITIVE).getText().toString());
        // The negative button exits: the splash screen finishes and the stored base URL stays
        // empty.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertEquals("", new LocalStore(splash).getBaseUrl());
    }
}
