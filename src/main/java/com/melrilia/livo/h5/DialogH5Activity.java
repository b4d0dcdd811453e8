/*
 * Shows an H5 page as a fullscreen, title-less dialog. Its container is sized from the screen's
 * short side and from an optional "height" query parameter on the page URL. onCreate hides the top
 * bar and makes the R.id.u10 view close the activity when canceledOnTouchOutside is set. It then
 * calls updateContainerSize, which reads the parameter through getHeightQueryParam.
 * applyWindowLayout is a separate public hook that sets the theme, constraints, window flags and
 * transition on a given params object.
 */
package com.melrilia.livo.h5;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.base.utils.DisplayUtils;
import com.melrilia.livo.biz.base.utils.NumberUtils;
import com.melrilia.livo.lib.utils.Utils;

public class DialogH5Activity extends H5Activity {
    public static final String TAG = "DialogH5Activity";
    /**
     * Reference width for the height parameter: in portrait the parameter is scaled by shortSide /
     * 375, as if the screen were 375 units wide.
     */
    public static final float DESIGN_WIDTH = 375.0f;
    /**
     * In landscape the width becomes the container height times 291 / parameter, so a parameter of
     * 291 keeps the width equal to the height.
     */
    public static final float DESIGN_HEIGHT = 291.0f;
    public ViewGroup containerView;

    /**
     * A height parameter of 0.1 or less, including a missing one, keeps the default size. Portrait
     * example: short side 1080 and parameter 291 give 1080 by 838 (1080*291/375, truncated).
     * Landscape example: the height is 1080*3/4 = 810, and parameter 582 makes the width
     * 810*291/582 = 405.
     */
    public final void updateContainerSize() {
        float height = getHeightQueryParam();
        ViewGroup.LayoutParams params = containerView.getLayoutParams();
        int shortSide = DisplayUtils.getShortSide();
        DisplayUtils.getScreenHeight();
        int defaultHeight;
        // Landscape uses three quarters of the short side as the height, and also as the width
        // unless a height parameter is given.
        if (Utils.isLandscape(this)) {
            shortSide = (DisplayUtils.getShortSide() * 3) / 4;
            DisplayUtils.getShortSide();
            defaultHeight = shortSide;
            if (height > 0.1d) {
                // In landscape the width follows the requested aspect ratio
                shortSide = (int) ((shortSide) * (DESIGN_HEIGHT / height));
            }
        } else if (height > 0.1d) {
            defaultHeight = (int) ((shortSide) * (height / DESIGN_WIDTH));
        } else {
            defaultHeight = shortSide;
        }
        params.width = shortSide;
        params.height = defaultHeight;
        // Setting the params back is what makes the container lay out again at the new size.
        containerView.setLayoutParams(params);
    }

    /**
     * Clearing startToStart and pinning endToEnd to the parent makes the view hug the parent's end
     * edge at short-side width.
     */
    public void applyWindowLayout(ConstraintLayout.LayoutParams layoutParams) {
        setTheme(R.style.Ek);
        // Short-side width and full parent height, whichever way the screen is turned.
        layoutParams.width = DisplayUtils.getShortSide();
        layoutParams.height = ConstraintLayout.LayoutParams.MATCH_PARENT;
        layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET;
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        overridePendingTransition(R.anim.h0, R.anim.i0);
    }

    /**
     * Returns 0 when the URL has no non-empty height parameter, when the value can't be parsed (0
     * is the fallback passed to parseFloatOr), or when parsing the URL throws. updateContainerSize
     * treats 0 as no parameter.
     */
    public final float getHeightQueryParam() {
        float value = 0.0f;
        try {
            String result = Uri.parse(this.url).getQueryParameter("height");
            if (!TextUtils.isEmpty(result)) {
                value = NumberUtils.parseFloatOr(result, 0.0f);
            }
            return value;
        } catch (Exception e) {
            return 0.0f;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before super.onCreate sets the content view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Without an intent the activity closes before touching any of its views.
        if (getIntent() == null) {
            finish();
            return;
        }
        View top_bar = getTopBar();
        if (top_bar != null) {
            top_bar.setVisibility(View.GONE);
        }
        // Must be found before updateContainerSize, which reads and replaces its layout params.
        containerView = (ViewGroup) findViewById(R.id.py);
        findViewById(R.id.u10).setOnClickListener(this);
        updateContainerSize();
    }

    @Override
    public void onClick(View view) {
        // The base class handles the click first; the extra close applies only to R.id.u10 and
        // only when canceledOnTouchOutside is true.
        super.onClick(view);
        if (view.getId() == R.id.u10) {
            if (canceledOnTouchOutside) {
                finish();
            }
        }
    }
}
