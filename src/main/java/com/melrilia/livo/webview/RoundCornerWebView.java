package com.melrilia.livo.webview;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.webkit.WebView;

import com.melrilia.livo.lib.utils.ThreadUtils;

import org.json.JSONObject;

import java.util.List;

/**
 * The WebView of an H5 page: its top corners rounded by the given radius, touches taken only
 * inside the page's hot regions when it has set some (elsewhere they reach the screen below), and
 * native-to-page calls: a page function named by the callback (or event) is called with the JSON.
 */
public class RoundCornerWebView extends WebView {
    private List<Rect> hotRegions;

    public RoundCornerWebView(Context context) {
        super(context);
    }

    /**
     * A radius of 0 or less leaves the corners square.
     */
    public void setTopRadius(int radius) {
        if (radius <= 0) {
            setClipToOutline(false);
            return;
        }
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // The rounded rect runs one radius below the bottom, so only the top corners show rounded.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight() + radius, radius);
            }
        });
        setClipToOutline(true);
    }

    public void setHotRegions(List<Rect> hotRegions) {
        this.hotRegions = hotRegions;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && hotRegions != null && !hotRegions.isEmpty()) {
            boolean inside = false;
            for (Rect rect : hotRegions) {
                inside |= rect.contains((int) event.getX(), (int) event.getY());
            }
            if (!inside) {
                return false;
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Calls the page's function named callback with data, on the main thread.
     */
    public void callJs(String callback, JSONObject data) {
        if (TextUtils.isEmpty(callback)) {
            return;
        }
        String script = callback + "(" + (data != null ? data : new JSONObject()) + ")";
        ThreadUtils.runOnUiThread(() -> evaluateJavascript(script, null));
    }

    public void invokeCallback(String callback, JSONObject data) {
        callJs(callback, data);
    }

    public void callJsEvent(String event, JSONObject data) {
        callJs(event, data);
    }
}
