// Stand-in for Google Identity sign-in (play-services-auth; Google's sign-in service is not reachable here): the signed-in account.
package com.google.android.gms.auth.api.identity;

import android.net.Uri;

public final class SignInCredential {
    private final String id;
    private final String displayName;
    private final String googleIdToken;

    SignInCredential(String id, String displayName, String googleIdToken) {
        this.id = id;
        this.displayName = displayName;
        this.googleIdToken = googleIdToken;
    }

    /** The account's email. */
    public String getId() {
        return id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getGoogleIdToken() {
        return googleIdToken;
    }

    /** The stand-in accounts have no picture. */
    public Uri getProfilePictureUri() {
        return null;
    }
}
