/*
 * Starts an activity from whatever context is at hand. An Activity context launches directly;
 * otherwise the top Activity launches it; otherwise the context launches it with
 * FLAG_ACTIVITY_NEW_TASK, which Android requires outside an Activity. startActivityOfClass builds
 * an explicit intent and follows the same path.
 */
package com.melrilia.livo.biz.base.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.ActivityUtils;

public class IntentUtils {

    public static void startIntent(Context ctx, Intent intent) {
        if (ctx == null) {
            // A null context falls back to BizUtils.getContext(). If that is also null and there
            // is no top Activity, nothing is started.
            ctx = BizUtils.getContext();
        }

        if (ctx instanceof Activity) {
            ctx.startActivity(intent);
        } else {
            Activity activity = ActivityUtils.getTopActivity();
            if (activity != null) {
                activity.startActivity(intent);
            } else {
                if (ctx != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ctx.startActivity(intent);
                }
            }
        }
    }

    public static void startActivityOfClass(Context ctx, Class clazz) {
        if (ctx == null) {
            ctx = BizUtils.getContext();
        }
        startIntent(ctx, new Intent(ctx, clazz));
    }
}
