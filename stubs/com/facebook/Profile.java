// Stand-in for the Facebook SDK (Facebook's services are not reachable here): the logged-in user's public profile.
package com.facebook;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public final class Profile {
    private static volatile Profile current;

    private final String id;
    private final String name;

    public Profile(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public static Profile getCurrentProfile() {
        return current;
    }

    /** ProfileTrackers hear of a change (a different user, or none) on the main thread. */
    public static void setCurrentProfile(Profile profile) {
        Profile old = current;
        current = profile;
        boolean changed = old == null ? profile != null : profile == null || !old.id.equals(profile.id);
        if (changed) {
            new Handler(Looper.getMainLooper()).post(() -> ProfileTracker.notifyChanged(old, profile));
        }
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /** The picture address of the Graph API for this user at that size. */
    public Uri getProfilePictureUri(int width, int height) {
        return Uri.parse("https://graph.facebook.com/" + id + "/picture?width=" + width + "&height=" + height);
    }
}
