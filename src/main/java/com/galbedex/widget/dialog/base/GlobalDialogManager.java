/*
 * Keeps an app-wide set of GlobalDialog views, keyed by tag, and shows them directly through the
 * application's WindowManager. registerLifecycle must run first: it obtains the WindowManager, and
 * until then addDialog, dismiss and hideAll do nothing. It counts started activities. When the
 * count drops to zero, hideAll removes every view but keeps the entries. When the first activity
 * starts again and overlay permission is granted, each entry is rebuilt and added back. dismiss
 * and dismissAll remove both the view and the entry, so those dialogs are not restored.
 */
package com.galbedex.widget.dialog.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galbedex.widget.dialog.common.GlobalDialog;

import java.util.HashMap;
import java.util.Map;

public class GlobalDialogManager {
    public WindowManager windowManager;
    /**
     * Created lazily by getInstance with double-checked locking.
     */
    public static GlobalDialogManager instance;

    /**
     * One entry per tag. Entries outlive their views while the app is in the background.
     */
    public Map<String, GlobalDialog> dialogs = new HashMap<>();

    public static GlobalDialogManager getInstance() {
        if (instance == null) {
            synchronized (GlobalDialogManager.class) {
                if (instance == null) {
                    instance = new GlobalDialogManager();
                }
            }
        }
        return instance;
    }

    public void dismissAll() {
        for (GlobalDialog dialog : dialogs.values()) {
            // Only views that are still attached are removed, since WindowManager.removeView
            // throws for a view it does not hold.
            if (windowManager != null && dialog != null && dialog.getView() != null && dialog.getView().getParent() != null) {
                windowManager.removeView(dialog.getView());
            }
        }
        // Clearing the map means a later return to the foreground re-adds nothing.
        dialogs.clear();
    }

    public void dismiss(String tag) {
        // The entry is removed even when its view is already detached.
        GlobalDialog dialog = dialogs.remove(tag);
        if (windowManager != null && dialog != null && dialog.getView() != null && dialog.getView().getParent() != null) {
            windowManager.removeView(dialog.getView());
        }
    }
    public WindowManager getWindowManager() {
        return windowManager;
    }
    public void registerLifecycle(Application application) {
        if (windowManager == null) {
            // The application context's WindowManager is used, so the views are not tied to any
            // single activity.
            windowManager = (WindowManager) application.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        }
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            // 记录当前被启动的Activity数量
            int startedCount = 0;

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
                startedCount++;
                // Only the change from 0 to 1 started activities counts as the app coming back to
                // the foreground.
                if (startedCount == 1) {
                    // 当前Activity已经从不可见状态转为可见状态
                    if (Settings.canDrawOverlays(activity)) {
                        // 添加悬浮窗权限检查
                        for (String key : dialogs.keySet()) {
                            GlobalDialog dialog = dialogs.get(key);
                            if (dialog == null) {
                                continue;
                            }
                            // A new GlobalDialog is built from the stored builder and tag and
                            // added with the stored layout params, because hideAll removed the
                            // previous view.
                            addDialogWithParams(new GlobalDialog(dialog.getBuilder(), dialog.getTag()), dialog.getLayoutParams());
                        }
                    }
                }
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {


            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {

            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
                startedCount--;
                // Reaching zero means no activity is visible, so the overlay views are taken down
                // but kept for restoring.
                if (startedCount == 0) {
                    // 当前Activity已经从可见状态转到不可见状态
                    hideAll();
                }

            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {

            }
        });
    }

    public void hideAll() {
        for (GlobalDialog dialog : dialogs.values()) {
            // Unlike dismissAll, the map is left as is, so onActivityStarted can restore these
            // dialogs.
            if (windowManager != null && dialog != null && dialog.getView() != null && dialog.getView().getParent() != null) {
                windowManager.removeView(dialog.getView());
            }
        }
    }

    public void addDialog(GlobalDialog dialog) {
        if (windowManager != null && dialog != null) {
            windowManager.addView(dialog.getView(), dialog.getLayoutParams());
            // The entry is stored under the dialog's tag after the view is added.
            dialogs.put(dialog.getTag(), dialog);
        }
    }

    public void addDialogWithParams(GlobalDialog dialog, WindowManager.LayoutParams layoutParams) {
        if (windowManager != null && dialog != null) {
            // The given params are stored on the dialog first, so getLayoutParams returns them
            // when the view is added.
            dialog.setLayoutParams(layoutParams);
            windowManager.addView(dialog.getView(), dialog.getLayoutParams());
            dialogs.put(dialog.getTag(), dialog);
        }
    }

    public void updateDialogLayout(String tag, WindowManager.LayoutParams layoutParams) {
        GlobalDialog dialog = dialogs.get(tag);
        // Only an attached view is updated, since updateViewLayout needs a view held by the
        // WindowManager.
        if (dialog != null && dialog.getView() != null && layoutParams != null && dialog.getView().isAttachedToWindow()) {
            dialog.setLayoutParams(layoutParams);
            windowManager.updateViewLayout(dialog.getView(), dialog.getLayoutParams());
        }
    }

}
