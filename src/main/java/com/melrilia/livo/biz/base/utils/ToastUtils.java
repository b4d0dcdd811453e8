/*
 * Shows centered custom toasts from two layouts, one with an optional icon and one with text only,
 * using the context from BizUtils.getContext(). Each layout is inflated once into static fields
 * and reused. Each call creates a new Toast after cancelling the previous one of the same kind. If
 * building or showing fails, a standard text toast is shown instead and kept in fallbackToast, the
 * only toast that cancelToast and isToastShowing look at. hookToastHandler swaps a Toast's
 * internal handler for ProxyTNHandler by reflection.
 */
package com.melrilia.livo.biz.base.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melrilia.livo.biz.base.R;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

@SuppressLint({"InflateParams", "SoonBlockedPrivateApi"})
public class ToastUtils {

    // These views come from the inflated layouts and are shared by every later call, so only the
    // text and icon change between toasts.
    public static ImageView iconToastImage;
    public static TextView iconToastText;
    public static TextView plainToastText;
    public static View plainToastView;
    public static View iconToastView;

    // One instance of each kind is kept so the next call can cancel it before showing a new one.
    public static Toast iconToast;
    public static Toast plainToast;
    public static Toast fallbackToast;

    public static void showToastByResId(int msgResId) {
        // Calls getString on BizUtils.getContext() directly, so it needs a non-null context.
        showToastByText(BizUtils.getContext().getString(msgResId));
    }

    public static void showToastByText(String msg) {
        showTextToast(msg, Toast.LENGTH_LONG);
    }

    public static void showLongToast(String msg) {
        showTextToast(msg, Toast.LENGTH_LONG);
    }

    public static void showLongToastNoIcon(String msg) {
        // An icon id of -1 hides the image, so this shows the icon layout with text only.
        showIconToastWithLength(msg, -1, Toast.LENGTH_LONG);
    }

    public static void showErrorToast(final String msg) {
        // An empty or null message falls back to the R.string.iB resource.
        showToastByText(TextUtils.isEmpty(msg) ? StringUtils.getStringRes(R.string.iB) : msg);
    }

    public static void cancelToast(Context context) {
        // Only fallbackToast is cancelled, and the context argument is not used.
        if (null != fallbackToast) {
            fallbackToast.cancel();
        }
    }

    public static boolean isToastShowing() {
        if (null == fallbackToast) {
            return false;
        }
        return fallbackToast.getView() != null && fallbackToast.getView().isShown();
    }

    // Replaces the handler of a Toast's TN object and routes its messages to that TN's own
    // handleShow and handleHide methods, found by reflection.
    public static class ProxyTNHandler extends Handler {
        public Object mtoastObj;
        public Method mshowMethod;
        public Method mhideMethod;

        /**
         * Wraps the toast's TN object and calls its handleShow / handleHide reflectively.
         *
         * @param toast the TN object of a Toast
         */
        public ProxyTNHandler(Object toast) {
            mtoastObj = toast;
            try {
                // If a lookup fails, the exception is logged and any method field not yet set
                // stays null, so the matching message is then skipped.
                mshowMethod = mtoastObj.getClass().getDeclaredMethod("handleShow", IBinder.class);
                mshowMethod.setAccessible(true);
                mhideMethod = mtoastObj.getClass().getDeclaredMethod("handleHide");
                mhideMethod.setAccessible(true);
            } catch (Exception e) {
                Timber.e(e.getMessage(), "ToastUtils");
            }
        }

        @Override
        public void handleMessage(Message msg) {
            try {
                switch (msg.what) {
                    // Message 0 carries the window token in obj, while 1 and 2 both hide.
                    case 0:
                        IBinder token = (IBinder) msg.obj;
                        if (null != mshowMethod) {
                            Timber.i("tn invoke show", "ToastUtils");
                            mshowMethod.invoke(mtoastObj, token);
                        }
                        break;
                    case 1:
                        if (null != mhideMethod) {
                            Timber.i("tn invoke hide", "ToastUtils");
                            mhideMethod.invoke(mtoastObj);
                        }
                        break;
                    case 2:
                        if (null != mhideMethod) {
                            mhideMethod.invoke(mtoastObj);
                        }
                        break;
                }
                super.handleMessage(msg);
            } catch (Exception e) {
                Timber.e(e.getMessage(), "ToastUtils");
            }
        }

    }

    public static void hookToastHandler(Toast toast) {
        try {
            // Relies on the private field mTN in Toast and mHandler in its TN class. Where either
            // is absent, the lookup throws and the toast is left unchanged.
            Field mTNField = toast.getClass().getDeclaredField("mTN");
            mTNField.setAccessible(true);
            Object mTINObj = mTNField.get(toast);
            Class tnClazz = mTINObj.getClass();
            Timber.i("tn class:" + tnClazz.getName(), "ToastUtils");
            Field mhandlerField = tnClazz.getDeclaredField("mHandler");
            mhandlerField.setAccessible(true);
            mhandlerField.set(mTINObj, new ProxyTNHandler(mTINObj));
        } catch (Exception e) {
            Timber.e(e.getMessage(), "ToastUtils");
        }
    }

    public static void showIconToast(String msg, int iconResId) {
        int time = Toast.LENGTH_SHORT;
        showIconToastWithLength(msg, iconResId, time);
    }

    public static void showIconToastWithLength(String msg, int iconResId, int time) {
        // An empty or null message shows nothing.
        if (TextUtils.isEmpty(msg)) return;
        Context ctx = BizUtils.getContext();
        try {
            if (null != iconToast) {
                iconToast.cancel();
            }
            if (null == iconToastView) {
                iconToastView = LayoutInflater.from(ctx).inflate(R.layout.Y1, null);
            }
            if (iconToastText == null) {
                iconToastText = iconToastView.findViewById(R.id.C4);
                iconToastText.setGravity(Gravity.CENTER);
            }

            if (null == iconToastImage) {
                iconToastImage = iconToastView.findViewById(R.id.o3);
            }

            // The image view is shared, so visibility is set on every call to clear an icon left
            // by an earlier toast.
            if (iconResId != -1) {
                iconToastImage.setVisibility(View.VISIBLE);
                iconToastImage.setImageResource(iconResId);
            } else {
                iconToastImage.setVisibility(View.GONE);
            }

            iconToastText.setText(msg);
            iconToast = new Toast(ctx);
            iconToast.setDuration(time);
            iconToast.setGravity(Gravity.CENTER, 0, 0);
            iconToast.setView(iconToastView);
            iconToast.show();
        } catch (Exception e) {
            // The fallback is always plain text with LENGTH_SHORT, whatever time and icon were
            // requested.
            try {
                fallbackToast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
                fallbackToast.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
    }

    public static void showTextToast(String msg, int time) {
        if (TextUtils.isEmpty(msg)) return;
        Context ctx = BizUtils.getContext();
        try {
            if (null == plainToastView) {
                plainToastView = LayoutInflater.from(ctx).inflate(R.layout.Z1, null);
            }
            if (plainToastText == null) {
                plainToastText = plainToastView.findViewById(R.id.r8);
                plainToastText.setGravity(Gravity.CENTER);
            }

            plainToastText.setText(msg);

            // The text is set on the shared view first; then the previous plain toast is cancelled
            // and a fresh one is built around that same view.
            if (null != plainToast) {
                plainToast.cancel();
            }

            plainToast = new Toast(ctx);
            plainToast.setDuration(time);
            plainToast.setGravity(Gravity.CENTER, 0, 0);
            plainToast.setView(plainToastView);

            plainToast.show();
        } catch (Exception e) {

            try {
                fallbackToast = Toast.makeText(ctx, msg, Toast.LENGTH_SHORT);
                fallbackToast.show();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            e.printStackTrace();
        }
    }

}
