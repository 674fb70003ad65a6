/*
 * Gives Robolectric tests a running backend and the tools to prepare it. server() starts one
 * server per loaded copy of this class and records its port, and pointAppAt writes its address and
 * key where the app reads them. post, register and member then create accounts over plain HTTP,
 * signed with the same generator the app uses. await drives the main looper while replies arrive,
 * and logIn stores a user as the login screen would. The geocoder shadow and the Gallery provider
 * answer location lookups and image picks without a device.
 */
package app;

import android.Manifest;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;

import com.drarolia.brarinia.model.UserData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import android.os.Looper;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import app.common.ApiEndpoints;
import app.common.GenerateAuthorizationCode;
import app.util.ResourceHelper;
import brarinia.prefs.LocalStore;
import stubserver.StubServer;

/**
 * The stand-in backend, started once per test run on a free port, and the app pointed at it
 * through the values the splash stores from remote config; accounts are made on it the way the
 * app's screens make them.
 */
public final class TestBackend {

    /**
     * Created once under server()'s lock and shared by every test in the sandbox that loaded this
     * class.
     */
    private static StubServer server;

    /** The platform geocoder, answering every position with one street; it keeps the thread that asked last. */
    @Implements(Geocoder.class)
    public static class StreetGeocoder {
        /**
         * volatile so that the test thread sees the thread that made the last lookup, which lets a
         * test check where the lookup ran.
         */
        public static volatile Thread caller;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            caller = Thread.currentThread();
            Address address = new Address(Locale.US);
            address.setAddressLine(0, "Road 7, Dhanmondi");
            return Collections.singletonList(address);
        }
    }

    /**
     * The device's media store, as the gallery hands back a picked image: any query answers the
     * file path of the photo. Tests register it with Robolectric.setupContentProvider under "media".
     */
    public static class Gallery extends ContentProvider {
        public static File photo;

        /** A small JPEG in the app's cache as the photo the gallery hands back, the provider set up and reading allowed. */
        public static void offer(Context context, String name) throws IOException {
            // The file goes in the cache directory, so a second offer with the same name
            // overwrites the earlier photo.
            photo = new File(context.getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                // A 40 by 30 bitmap compressed at quality 90 gives a real, decodable JPEG rather
                // than bytes that merely have the right name.
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            // "media" is the MediaStore authority, so queries on MediaStore content URIs reach
            // query below.
            Robolectric.setupContentProvider(Gallery.class, "media");
            shadowOf((Application) context.getApplicationContext()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        @Override public boolean onCreate() { return true; }

        /**
         * The cursor has one row with one value, so it suits a projection of exactly one column,
         * the one the path is read from.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{photo.getAbsolutePath()});
            return cursor;
        }

        @Override public String getType(Uri uri) { return "image/jpeg"; }

        @Override public Uri insert(Uri uri, ContentValues values) { return null; }

        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }

        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * This sandbox's server. Each Robolectric sandbox (another graphics mode makes one) loads this class
     * anew and starts its own, so the JVM-wide port setting is pointed at this one on every call.
     */
    public static synchronized StubServer server() throws IOException {
        if (server == null) {
            // Port 0 lets the operating system pick a free port, which port() reads back after the
            // start.
            server = StubServer.start(0);
        }
        System.setProperty("server.port", String.valueOf(server.port()));
        return server;
    }

    public static StubServer pointAppAt(Context context) throws IOException {
        StubServer backend = server();
        // commit writes synchronously, so both values are stored by the time this returns and a
        // screen started next reads them.
        context.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE).edit()
                .putString("brarinia_base_url", backend.baseUrl())
                .putString("api_key_brarinia", backend.apiKey())
                .commit();
        // The static is set as well, for code that reads ApiEndpoints.baseUrl instead of the
        // preferences.
        ApiEndpoints.baseUrl = backend.baseUrl();
        return backend;
    }

    /**
     * Runs the main looper until the condition holds or five seconds pass, as replies arrive. It runs
     * at least once, so what a click posted (ButterKnife's static re-enable) is not left for the next test.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 250 rounds with a 20 ms sleep make the five-second limit. When it runs out the method
        // simply returns, and the caller's own assertion reports the failure.
        for (int i = 0; i < 250; i++) {
            // idle runs every task already due on the main looper, which is where posted callbacks
            // such as delivered replies run.
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
        }
    }

    /** A signed form post to the backend; fails unless it answers success. */
    public static JsonObject post(Context context, String route, String... keysAndValues) throws IOException {
        Map<String, String> params = new HashMap<>();
        // These fixed device values go with every call. The caller's pairs are put afterwards, so
        // a key given twice keeps its last value.
        params.put("device_key", "Not_Found");
        params.put("device_type", "2");
        // Pairs are read two at a time, so an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < keysAndValues.length; i += 2) params.put(keysAndValues[i], keysAndValues[i + 1]);
        StringBuilder body = new StringBuilder();
        // Only values are URL-encoded and keys are written raw. HashMap iteration order decides
        // the field order in the body, while the signature is computed from the map itself.
        for (Map.Entry<String, String> e : params.entrySet())
            body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(URLEncoder.encode(e.getValue(), "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) new URL(ResourceHelper.getBaseUrl(context) + route).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", GenerateAuthorizationCode.generate(params));
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // getInputStream throws IOException for an HTTP error status, so only replies with a
        // success code get as far as the status check.
        JsonObject reply = JsonParser.parseReader(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8)).getAsJsonObject();
        // A reply without a status key throws NullPointerException here instead of the
        // AssertionError.
        if (!"success".equals(reply.get("status").getAsString())) throw new AssertionError(route + ": " + reply);
        return reply;
    }

    /** A signed post as the user: its id and session key, then the given pairs. */
    public static JsonObject post(Context context, JsonObject user, String route, String... keysAndValues) throws IOException {
        String[] all = new String[keysAndValues.length + 4];
        // user_id and session_key go first and the caller's pairs after them, so a caller that
        // passes either key overrides it in the map.
        System.arraycopy(new String[] {"user_id", user.get("user_id").getAsString(), "session_key", user.get("session_key").getAsString()}, 0, all, 0, 4);
        System.arraycopy(keysAndValues, 0, all, 4, keysAndValues.length);
        return post(context, route, all);
    }

    /** Registers a verified account in the first seeded organisation and returns its user record. */
    public static JsonObject member(Context context, String login, String name) throws IOException {
        JsonObject user = register(context, login, name);
        post(context, user, "add_and_assign_organization", "organizationId", "1");
        // The record returned at registration has no organisation, so one is added locally to
        // match what the server now holds.
        user.addProperty("organizationId", "1");
        return user;
    }

    /** Registers a verified account and returns its user record. */
    public static JsonObject register(Context context, String login, String name) throws IOException {
        // send_otp creates the user and makes the server issue a PIN, which lastPin reads back so
        // that no device is needed.
        String id = post(context, "registration/send_otp", "username", login, "fullName", name, "password", "secret123")
                .getAsJsonObject("data").get("user_id").getAsString();
        // The data object of submit_otp becomes the user record and carries the user_id and
        // session_key that later posts need.
        return post(context, "registration/submit_otp", "user_id", id, "otp", server().lastPin(login)).getAsJsonObject("data");
    }

    /** Stores the user as logged in, as the login screen does. */
    public static void logIn(Context context, JsonObject user) {
        // Gson maps the record's keys through UserData's @SerializedName names, and keys that
        // UserData lacks are dropped.
        new LocalStore(context).saveUserData(new Gson().fromJson(user, UserData.class));
    }
}
