/*
 * Drives the organisation search, school selection, add-school, map and profile screens under
 * Robolectric, building each activity with the intent its caller would send. Results are passed
 * back by hand through the shadow activity. Each test registers and logs in its own account
 * through TestBackend. Server replies arrive asynchronously, so the tests wait on screen state
 * with TestBackend.await. They then check both the LocalStore copy of the user and what a direct
 * post to the server returns. The helpers next and answer link screens into the same chain the app
 * uses: next builds whatever was last started for a result, and answer feeds a finished screen's
 * code and intent back to its opener.
 */
package com.drarolia.brarinia.kotlin_activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drarolia.brarinia.model.UserData;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;


import app.TestBackend;
import app.core.ViewIds;
import brarinia.prefs.LocalStore;

/**
 * Organisations and profile: search, assign, add a school at a place on the map, update
 * the profile; each screen started with the intent its caller sends, against the stand-in backend.
 */
@RunWith(RobolectricTestRunner.class)
public class OrganisationsAndProfileTest {

    private Context context;

    @Before
    public void setUp() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // Runs before every test, so the screens built afterwards send their requests to
        // TestBackend.
        TestBackend.pointAppAt(context);
    }

    @Test
    public void searchFindsASeededSchoolByPartOfItsNameAndReturnsIt() throws Exception {
        // setup() takes the activity through create, start and resume, so its views and listeners
        // exist before any text is typed.
        OrganizationSearchActivity search = Robolectric.buildActivity(OrganizationSearchActivity.class).setup().get();
        RecyclerView list = search.findViewById(ViewIds.recycle_view);
        View error = search.findViewById(ViewIds.layoutError);

        // A matching fragment must hide the error layout. Text that matches nothing must show it
        // and empty the list. The search is then repeated so that a row exists to click.
        type(search, "dhanmondi");
        assertEquals(View.GONE, error.getVisibility());
        type(search, "nowhere academy");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(0, list.getAdapter().getItemCount());
        type(search, "dhanmondi");

        // RecyclerView creates no view holders until it has been measured and laid out. Without
        // these two calls findViewHolderForAdapterPosition(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Clicking a row must finish with RESULT_OK and the organisation's id and name as extras.
        // getIntExtra falls back to 0, so a missing orgId fails the check against 1.
        Intent picked = shadowOf(search).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals(1, picked.getIntExtra("orgId", 0));
        assertEquals("Dhanmondi Model School", picked.getStringExtra("orgName"));
    }

    @Test
    public void assigningASchoolFromTheAttendanceCardStoresItAndOpensAttendance() throws Exception {
        // The account is logged in before the screen is built, so the assignment later updates
        // this user's stored data.
        TestBackend.logIn(context, TestBackend.register(context, "01810100101", "Rahim Uddin"));
        // fromWhere "attendance" is the value sent from the attendance card, and it is what makes
        // a successful submit open AttendanceActivity.
        SelectSchoolActivity select = Robolectric.buildActivity(SelectSchoolActivity.class,
                new Intent(context, SelectSchoolActivity.class).putExtra("fromWhere", "attendance")).setup().get();

        // Submitting with no school chosen must put an error on the school-name layout instead of
        // finishing.
        select.findViewById(ViewIds.btnSubmit).performClick();
        assertNotNull(((TextInputLayout) select.findViewById(ViewIds.tilSchoolName)).getError());

        // Tapping the field starts OrganizationSearchActivity for a result. receiveResult then
        // delivers orgId 1 and the name directly, without running the search screen.
        select.findViewById(ViewIds.etSchoolName).performClick();
        IntentForResult search = shadowOf(select).getNextStartedActivityForResult();
        assertEquals(OrganizationSearchActivity.class.getName(), search.intent.getComponent().getClassName());
        shadowOf(select).receiveResult(search.intent, Activity.RESULT_OK,
                new Intent().putExtra("orgId", 1).putExtra("orgName", "Dhanmondi Model School"));
        select.findViewById(ViewIds.btnSubmit).performClick();
        // The submit goes to the server, and the screen finishes only after the reply, so the
        // stored user is read only once isFinishing is true.
        TestBackend.await(select::isFinishing);

        UserData stored = new LocalStore(context).getUserData();
        // The organisation id arrived as the int 1 but is stored as the string "1".
        assertEquals("1", stored.getOrganizationId());
        assertEquals("Dhanmondi Model School", stored.getOrganizationName());
        assertEquals("0", stored.getProf_status());
        // getNextStartedActivity takes the oldest unread started intent. The search intent was
        // already read with getNextStartedActivityForResult, so this is the one opened after the
        // submit.
        assertEquals(AttendanceActivity.class.getName(), shadowOf(select).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    @Config(shadows = TestBackend.StreetGeocoder.class)
    public void aSchoolAddedAtAPlaceOnTheMapReachesTheServer() throws Exception {
        TestBackend.logIn(context, TestBackend.register(context, "01810100102", "Karim Ahmed"));
        SelectSchoolActivity select = Robolectric.buildActivity(SelectSchoolActivity.class).setup().get();
        select.findViewById(ViewIds.etSchoolName).performClick();
        // Here every screen is actually built with next and answered with answer, so the chain
        // select, search, add school, map runs its own result handling at each step.
        OrganizationSearchActivity search = (OrganizationSearchActivity) next(select);
        search.findViewById(ViewIds.card_viewAddSchool).performClick();
        AddSchoolActivity add = (AddSchoolActivity) next(search);

        // An empty submit must flag the name layout and keep the screen open.
        add.findViewById(ViewIds.btnSubmit).performClick();
        assertNotNull(((TextInputLayout) add.findViewById(ViewIds.tilSchoolName)).getError());
        assertFalse(add.isFinishing());

        add.findViewById(ViewIds.etSchoolLocation).performClick();
        SearchlocationActivity map = (SearchlocationActivity) next(add);
        // Moving the camera is how a place is chosen. The address lookup for the new target then
        // fills the search field.
        map.getMap().moveCamera(CameraUpdateFactory.newLatLng(new LatLng(23.7925, 90.4078)));
        // the address is looked up off the UI thread and shown once it arrives
        EditText place = map.findViewById(ViewIds.etSearchOrg);
        TestBackend.await(() -> place.getText().toString().equals("Road 7, Dhanmondi"));
        // The geocoder must have been called from a thread other than the main looper's.
        assertNotSame(Looper.getMainLooper().getThread(), TestBackend.StreetGeocoder.caller);
        // Done finishes the map screen. answer then hands its result to AddSchoolActivity, which
        // takes the address and coordinates from it.
        map.findViewById(ViewIds.btnDone).performClick();
        answer(add, map);
        ((EditText) add.findViewById(ViewIds.etSchoolName)).setText("Gulshan Girls School");
        add.findViewById(ViewIds.btnSubmit).performClick();
        // Results are handed back innermost first, add to search and then search to select. Each
        // answer reads the opener's next started-for-result intent, which next left in place.
        answer(search, add);
        answer(select, search);
        select.findViewById(ViewIds.btnSubmit).performClick();
        TestBackend.await(select::isFinishing);

        assertEquals("Gulshan Girls School", new LocalStore(context).getUserData().getOrganizationName());
        // The new school is read straight from get_organizations by part of its name. Its address
        // must match the geocoded one, and its latitude and longitude must be within 1e-6 of the
        // camera target.
        JsonObject school = TestBackend.post(context, "get_organizations", "text", "Gulshan Girls")
                .getAsJsonObject("data").getAsJsonArray("organizations").get(0).getAsJsonObject();
        assertEquals("Road 7, Dhanmondi", school.get("address").getAsString());
        assertEquals(23.7925, school.get("latitude").getAsDouble(), 1e-6);
        assertEquals(90.4078, school.get("longitude").getAsDouble(), 1e-6);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theProfileTakesANewNameAndAGalleryPhoto() throws Exception {
        TestBackend.logIn(context, TestBackend.register(context, "nasrin@example.com", "Nasrin Akter"));
        // The gallery image is offered before the screen opens. The stored profile image is later
        // expected to end in .jpg.
        TestBackend.Gallery.offer(context, "IMG_0001.jpg");
        UpdateProfileActivity profile = Robolectric.buildActivity(UpdateProfileActivity.class).setup().get();
        // Idling the main looper runs the screen's posted work, so the name field shows the stored
        // full name before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        EditText name = profile.findViewById(ViewIds.etFullName);
        assertEquals("Nasrin Akter", name.getText().toString());

        profile.findViewById(ViewIds.ivProfile).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        IntentForResult gallery = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        shadowOf(profile).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/1")));
        name.setText("Nasrin Akter Jui");
        // The handler catches anything OkHttp logs during the update. It is removed afterwards so
        // later tests do not write into this buffer. It is flushed because StreamHandler buffers
        // its output.
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        StreamHandler logged = new StreamHandler(log, new SimpleFormatter());
        Logger.getLogger("okhttp3.OkHttpClient").addHandler(logged);
        profile.findViewById(ViewIds.btnUpdate).performClick();
        TestBackend.await(profile::isFinishing);
        Logger.getLogger("okhttp3.OkHttpClient").removeHandler(logged);
        logged.flush();

        UserData stored = new LocalStore(context).getUserData();
        // the reply, which carries the session key, is not written to the log
        assertFalse(log.toString().contains(stored.getSession_key()));
        assertEquals("Nasrin Akter Jui", stored.getFullName());
        assertTrue(stored.getProfileImage(), stored.getProfileImage().endsWith(".jpg"));
        // A fresh login reads the profile as the server now holds it. Its name and image path must
        // equal the local copy.
        JsonObject onServer = TestBackend.post(context, "login", "username", "nasrin@example.com", "password", "secret123").getAsJsonObject("data");
        assertEquals("Nasrin Akter Jui", onServer.get("fullName").getAsString());
        assertEquals(stored.getProfileImage(), onServer.get("profileImage").getAsString());
    }

    /** Types into the search field and waits for the reply. */
    private static void type(OrganizationSearchActivity search, String text) throws InterruptedException {
        ((EditText) search.findViewById(ViewIds.etSearchOrg)).setText(text);
        // setText alone starts the search. The refresh indicator stopping marks the reply as
        // handled.
        TestBackend.await(() -> !search.getSwipeRefreshLayout().isRefreshing());
    }

    /** Starts the screen the activity opened for a result, as the system would. */
    private static Activity next(Activity from) throws ClassNotFoundException {
        // peek leaves the entry queued, so answer can still take it with
        // getNextStartedActivityForResult once the opened screen finishes.
        Intent intent = shadowOf(from).peekNextStartedActivityForResult().intent;
        // The class is loaded from the intent's component, and the same intent is passed in so the
        // new screen sees the caller's extras.
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Hands what the finished screen set as its result back to the screen that opened it. */
    private static void answer(Activity caller, Activity finished) {
        // The finished screen must have called finish, otherwise its result code and intent are
        // not final.
        assertTrue(finished.isFinishing());
        IntentForResult request = shadowOf(caller).getNextStartedActivityForResult();
        shadowOf(caller).receiveResult(request.intent, shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
