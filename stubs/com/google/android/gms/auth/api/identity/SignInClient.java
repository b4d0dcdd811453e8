// Stand-in for Google Identity sign-in (play-services-auth; Google's sign-in service is not reachable here): sign-in through SignInStandInActivity.
package com.google.android.gms.auth.api.identity;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/**
 * getSignInIntent gives a PendingIntent to SignInStandInActivity, which answers with the account the
 * system property standin.google.account names (an email), or cancels when none is named. Its result
 * goes back to the caller's activity-result callback, where getSignInCredentialFromIntent reads it.
 */
public final class SignInClient {
    static final String EXTRA_SERVER_CLIENT_ID = "standin.google.serverClientId";
    static final String EXTRA_ID = "standin.google.id";
    static final String EXTRA_DISPLAY_NAME = "standin.google.displayName";
    static final String EXTRA_ID_TOKEN = "standin.google.idToken";

    private final Context context;

    SignInClient(Context context) {
        this.context = context;
    }

    public Task<PendingIntent> getSignInIntent(GetSignInIntentRequest request) {
        Intent intent = new Intent(context, SignInStandInActivity.class)
                .putExtra(EXTRA_SERVER_CLIENT_ID, request.getServerClientId());
        return Tasks.forResult(PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public SignInCredential getSignInCredentialFromIntent(Intent data) throws ApiException {
        if (data == null || data.getStringExtra(EXTRA_ID) == null) {
            throw new ApiException(new Status(CommonStatusCodes.CANCELED));
        }
        return new SignInCredential(data.getStringExtra(EXTRA_ID), data.getStringExtra(EXTRA_DISPLAY_NAME),
                data.getStringExtra(EXTRA_ID_TOKEN));
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
