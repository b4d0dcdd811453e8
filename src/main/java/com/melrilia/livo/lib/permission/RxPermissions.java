/*
 * Requests runtime permissions for a FragmentActivity and reports the outcome as one Permission.
 * requestEachCombined answers at once when isGranted finds all of them held; otherwise, on
 * subscription, it registers a launcher under a fresh key from nextKey, starts the system request,
 * and in its callback unregisters and emits one combined result.
 */
package com.melrilia.livo.lib.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

/**
 * Runtime permission requests as an Observable: what is already granted answers at once, the
 * rest goes to the system dialog through the activity's result registry.
 */
public class RxPermissions {

    /**
     * Shared by all instances, so each registration gets a distinct key such as rx_permissions#1,
     * then rx_permissions#2, and two pending requests never share one.
     */
    public static final AtomicInteger nextKey = new AtomicInteger();

    public final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /**
     * Stops at the first permission not granted; an empty array yields true.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Emits one Permission for all of them together, then completes. Must be subscribed on the
     * main thread.
     */
    public Observable<Permission> requestEachCombined(String... permissions) {
        final String name = TextUtils.join(", ", permissions);
        if (isGranted(activity, permissions)) {
            return Observable.just(new Permission(name, true));
        }
        return Observable.create(emitter -> {
            // A one-element array lets the callback reach the launcher that register returns,
            // since a captured local must be effectively final.
            final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = activity.getActivityResultRegistry().register(
                    "rx_permissions#" + nextKey.incrementAndGet(),
                    new ActivityResultContracts.RequestMultiplePermissions(),
                    (Map<String, Boolean> result) -> {
                        launcher[0].unregister();
                        boolean granted = true;
                        for (String permission : permissions) {
                            // A permission counts when the result grants it or when
                            // checkSelfPermission now reports it, covering names missing from the
                            // result map; a result of {CAMERA: true, RECORD_AUDIO: false} makes
                            // granted false.
                            granted &= Boolean.TRUE.equals(result.get(permission))
                                    || isGranted(activity, permission);
                        }
                        emitter.onNext(new Permission(name, granted));
                        emitter.onComplete();
                    });
            launcher[0].launch(permissions);
        });
    }
}
