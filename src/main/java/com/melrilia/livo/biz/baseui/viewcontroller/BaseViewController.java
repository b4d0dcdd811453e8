package com.melrilia.livo.biz.baseui.viewcontroller;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Base of the controllers that run one part of a screen; the context is set again when the
 * controller moves to another screen and cleared when the screen goes away. The controller owns
 * one view (inflated or handed in), and the screen passes its lifecycle on.
 */
public class BaseViewController {

    private Context context;
    private View view;

    public BaseViewController(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setContentView(View view) {
        this.view = view;
    }

    /** Inflates the layout with the current context as this controller's view. */
    public View inflateLayout(int layoutRes) {
        view = LayoutInflater.from(context).inflate(layoutRes, null, false);
        return view;
    }

    public <T extends View> T findViewById(int id) {
        return view == null ? null : view.findViewById(id);
    }

    /** The activity behind the context, or null. */
    public Activity getActivity() {
        Context c = context;
        while (c instanceof ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    public FragmentManager getFragmentManager() {
        Activity activity = getActivity();
        return activity instanceof FragmentActivity ? ((FragmentActivity) activity).getSupportFragmentManager() : null;
    }

    public void onCreate() {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }
}
