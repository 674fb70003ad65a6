package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.EditText;

import com.drarolia.brarinia.R;
import com.drarolia.brarinia.model.UserData;
import com.google.android.material.textfield.TextInputLayout;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import app.common.GenerateAuthorizationCode;
import base.locale.util.LocaleHelper;
import brarinia.prefs.LocalStore;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SharedHelpersTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void localStoreKeepsTheUser() {
        assertNull(new LocalStore(context).getUserData());
        UserData user = new UserData();
        user.setUser_id("12");
        user.setSession_key("abc");
        user.setFullName("Ann Rahman");
        user.setOrganizationId("3");
        new LocalStore(context).saveUserData(user);

        UserData stored = new LocalStore(context).getUserData();
        assertEquals("12", stored.getUser_id());
        assertEquals("abc", stored.getSession_key());
        assertEquals("Ann Rahman", stored.getFullName());
        assertEquals("3", stored.getOrganizationId());
    }

    @Test
    public void authorizationCodeFollowsTheParams() {
        context.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE).edit().putString("api_key_brarinia", "key").commit();
        Map<String, String> params = new LinkedHashMap<>();
        params.put("username", "01711000000");
        params.put("device_type", "2");
        Map<String, String> reordered = new LinkedHashMap<>();
        reordered.put("device_type", "2");
        reordered.put("username", "01711000000");

        String code = GenerateAuthorizationCode.generate(params);
        assertEquals(code, GenerateAuthorizationCode.generate(reordered));
        assertEquals(StubServer.sign(params, "key"), code);
        reordered.put("username", "01711000001");
        assertNotEquals(code, GenerateAuthorizationCode.generate(reordered));
    }

    @Test
    public void keysDigitsAndInputRules() throws Exception {
        assertTrue(ResourceHelper.hasKey("message", new JSONObject("{\"message\":\"ok\"}")));
        assertFalse(ResourceHelper.hasKey("message", new JSONObject("{\"message\":null}")));
        assertFalse(ResourceHelper.hasKey("message", new JSONObject("{}")));

        assertEquals("2021-05-09", ResourceHelper.convertDigitsToEnglish("২০২১-০৫-০৯"));
        assertTrue(ResourceHelper.isMobileNumber("01711000000"));
        assertTrue(ResourceHelper.isMobileNumber("০১৭১১০০০০০০"));
        assertFalse(ResourceHelper.isMobileNumber("0171100000"));
        assertFalse(ResourceHelper.isValidPassword("12345"));
        assertTrue(ResourceHelper.isValidPassword("123456"));

        Context themed = new ContextThemeWrapper(context, R.style.AppTheme);
        TextInputLayout layout = new TextInputLayout(themed);
        assertFalse(ResourceHelper.validate(context, layout, "ann@"));
        assertEquals(context.getString(R.string.invalid_mobile_or_email), String.valueOf(layout.getError()));
        assertTrue(ResourceHelper.validate(context, layout, "ann@example.com"));
        assertNull(layout.getError());

        EditText password = new EditText(themed);
        EditText confirm = new EditText(themed);
        password.setText("secret1");
        confirm.setText("secret2");
        assertFalse(ResourceHelper.isPasswordMatched(context, password, confirm, layout));
        confirm.setText("secret1");
        assertTrue(ResourceHelper.isPasswordMatched(context, password, confirm, layout));
        assertTrue(ResourceHelper.isEmpty(new EditText(themed)));
    }

    @Test
    public void chosenLanguageDecidesStringsDigitsAndApiPath() {
        assertEquals("Could not connect to the server. Please try again.", ResourceHelper.getString(context, R.string.connection_error));
        assertTrue(ResourceHelper.getBaseUrl(context).endsWith("api/v1/en/"));
        assertEquals("Jan 05", ResourceHelper.formatTime(context, "Jan 05"));

        LocaleHelper.setLocale(context, "bn");
        assertEquals("bn", LocaleHelper.getAppVersion(context));
        assertEquals("সার্ভারের সাথে সংযোগ করা যায়নি। আবার চেষ্টা করুন।", ResourceHelper.getString(context, R.string.connection_error));
        assertTrue(ResourceHelper.getBaseUrl(context).endsWith("api/v1/bn/"));
        assertEquals("জানু. ০৫", ResourceHelper.formatTime(context, "Jan 05"));
        assertEquals("১২", ResourceHelper.toAppLanguage(context, "12"));
    }
}
