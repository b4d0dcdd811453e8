// Stand-in for Google Identity sign-in (play-services-auth; Google's sign-in service is not reachable here): the sign-in client's entry.
package com.google.android.gms.auth.api.identity;

import android.app.Activity;
import android.content.Context;

public final class Identity {
    private Identity() {
    }

    public static SignInClient getSignInClient(Activity activity) {
        return new SignInClient(activity);
    }

    public static SignInClient getSignInClient(Context context) {
        return new SignInClient(context);
    }
}
