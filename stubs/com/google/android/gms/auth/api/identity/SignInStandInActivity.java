// Stand-in for Google Identity sign-in (play-services-auth; Google's sign-in service is not reachable here): the account chooser; setting standin.google.account.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Answers at once: with the account named by the system property standin.google.account (an email; the
 * display name is the part before '@'), or RESULT_CANCELED when the property is unset or blank. The ID
 * token is an unsigned JWT ("alg":"none") whose payload holds iss, aud (the request's server client id),
 * sub (a number derived from the email), email, name, iat and exp. Declared in the app's manifest.
 */
public class SignInStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String email = System.getProperty("standin.google.account", "").trim();
        if (email.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            String name = email.contains("@") ? email.substring(0, email.indexOf('@')) : email;
            String audience = getIntent().getStringExtra(SignInClient.EXTRA_SERVER_CLIENT_ID);
            setResult(RESULT_OK, new Intent()
                    .putExtra(SignInClient.EXTRA_ID, email)
                    .putExtra(SignInClient.EXTRA_DISPLAY_NAME, name)
                    .putExtra(SignInClient.EXTRA_ID_TOKEN, idToken(email, name, audience)));
        }
        finish();
    }

    private static String idToken(String email, String name, String audience) {
        try {
            long now = System.currentTimeMillis() / 1000;
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(email.toLowerCase().getBytes(StandardCharsets.UTF_8));
            JSONObject payload = new JSONObject()
                    .put("iss", "https://accounts.google.com")
                    .put("aud", audience == null ? "" : audience)
                    .put("sub", new BigInteger(1, digest).toString().substring(0, 21))
                    .put("email", email)
                    .put("email_verified", true)
                    .put("name", name)
                    .put("iat", now)
                    .put("exp", now + 3600);
            return encode("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "." + encode(payload.toString()) + ".";
        } catch (JSONException | NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_PADDING | Base64.NO_WRAP);
    }
}
