// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): reads the app key from the manifest.
package io.openinstall.sdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public final class ce {
    public static final String META_APP_KEY = "com.openinstall.APP_KEY";

    /** The application's meta-data com.openinstall.APP_KEY, or null. */
    public static String a(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(META_APP_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
