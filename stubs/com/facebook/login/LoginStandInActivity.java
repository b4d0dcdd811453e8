// Stand-in for the Facebook SDK (Facebook's services are not reachable here): the login screen; setting standin.facebook.account.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Answers at once: with the account named by the system property standin.facebook.account (the name
 * shown; the user id is a number derived from it, the token is derived from it and the time), or
 * RESULT_CANCELED when the property is unset or blank. Grants the permissions asked for. Declared in
 * the app's manifest.
 */
public class LoginStandInActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String account = System.getProperty("standin.facebook.account", "").trim();
        if (account.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResult(RESULT_OK, new Intent()
                    .putExtra(LoginManager.EXTRA_USER_ID, digits(account).substring(0, 16))
                    .putExtra(LoginManager.EXTRA_NAME, account)
                    .putExtra(LoginManager.EXTRA_TOKEN, "EAA" + new BigInteger(digits(account + ":" + System.currentTimeMillis())).toString(36))
                    .putStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS,
                            getIntent().getStringArrayListExtra(LoginManager.EXTRA_PERMISSIONS)));
        }
        finish();
    }

    private static String digits(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return new BigInteger(1, digest).toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
