// Stand-in for the Facebook SDK (Facebook's services are not reachable here): login through LoginStandInActivity; setting standin.facebook.account.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.Profile;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * logInWithReadPermissions starts LoginStandInActivity for a result; it answers with the account the
 * system property standin.facebook.account names, or cancels when none is named. The caller hands the
 * result to its CallbackManager (from onActivityResult), which sets the current AccessToken and calls
 * the registered callback; the Profile is set just after, as the SDK loads it after the token.
 */
public class LoginManager {
    static final int REQUEST_CODE = 0xFB0;
    static final String EXTRA_PERMISSIONS = "standin.facebook.permissions";
    static final String EXTRA_USER_ID = "standin.facebook.userId";
    static final String EXTRA_NAME = "standin.facebook.name";
    static final String EXTRA_TOKEN = "standin.facebook.token";

    private static final LoginManager INSTANCE = new LoginManager();

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManager.Impl) callbackManager).registerCallback(REQUEST_CODE, (resultCode, data) -> {
            if (resultCode != Activity.RESULT_OK || data == null || data.getStringExtra(EXTRA_TOKEN) == null) {
                callback.onCancel();
                return true;
            }
            ArrayList<String> granted = data.getStringArrayListExtra(EXTRA_PERMISSIONS);
            Set<String> permissions = new HashSet<>();
            if (granted != null) {
                permissions.addAll(granted);
            }
            AccessToken token = new AccessToken(data.getStringExtra(EXTRA_TOKEN), data.getStringExtra(EXTRA_USER_ID),
                    permissions, new Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(60)));
            AccessToken.setCurrentAccessToken(token);
            callback.onSuccess(new LoginResult(token, permissions));
            String userId = data.getStringExtra(EXTRA_USER_ID);
            String name = data.getStringExtra(EXTRA_NAME);
            new Handler(Looper.getMainLooper()).post(() -> Profile.setCurrentProfile(new Profile(userId, name)));
            return true;
        });
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        activity.startActivityForResult(loginIntent(activity, permissions), REQUEST_CODE);
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        fragment.startActivityForResult(loginIntent(fragment.requireContext(), permissions), REQUEST_CODE);
    }

    public void logOut() {
        AccessToken.setCurrentAccessToken(null);
        Profile.setCurrentProfile(null);
    }

    private static Intent loginIntent(android.content.Context context, Collection<String> permissions) {
        return new Intent(context, LoginStandInActivity.class)
                .putStringArrayListExtra(EXTRA_PERMISSIONS, new ArrayList<>(permissions));
    }
}
