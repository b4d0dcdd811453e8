// Stand-in for Google Sign-In (play-services-auth; Google's sign-in service is not reachable here): signing out (the stand-in keeps no account to forget).
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class GoogleSignInClient {
    GoogleSignInClient() {
    }

    public Task<Void> signOut() {
        return Tasks.forResult(null);
    }
}
