/*
 * Signs a request's parameters for the server. generate turns the map into one canonical string,
 * reads the key from private preferences through MyApplication.appContext, and returns the HMAC as
 * hex, so appContext must be set before the first call.
 */
package app.common;

import android.content.Context;

import com.drarolia.brarinia.MyApplication;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The Authorization code that every request sends: HMAC-SHA256, as lowercase hex, of the request's
 * params sorted by key and joined as key=value with "&", keyed with the API key stored from remote
 * config. Params without a value are not sent, so they are not signed.
 */
public class GenerateAuthorizationCode {

    public static String generate(Map<String, String> params) {
        StringBuilder text = new StringBuilder();
        // TreeMap sorts keys by String.compareTo, so {b=2, a=1} becomes "a=1&b=2"; a null key
        // throws here.
        for (Map.Entry<String, String> entry : new TreeMap<>(params).entrySet()) {
            if (entry.getValue() != null) {
                text.append(text.length() == 0 ? "" : "&").append(entry.getKey()).append('=').append(entry.getValue());
            }
        }
        String apiKey = MyApplication.appContext.getSharedPreferences("brarinia_prefs", Context.MODE_PRIVATE).getString("api_key_brarinia", "");
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(apiKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder code = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                // Each byte gives two lowercase hex digits, with -1 as "ff", so the 32-byte digest
                // becomes 64 characters.
                code.append(String.format("%02x", b));
            }
            return code.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
