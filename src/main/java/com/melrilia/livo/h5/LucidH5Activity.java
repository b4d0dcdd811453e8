/*
 * Shows an H5 page fullscreen with no title and no top bar, over a transparent container sized to
 * the short side by the screen height. Tapping the R.id.u10 view closes the activity when
 * canceledOnTouchOutside is set.
 */
package com.melrilia.livo.h5;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.melrilia.livo.R;
import com.melrilia.livo.biz.base.utils.DisplayUtils;

public class LucidH5Activity extends H5Activity {
    public static final String TAG = "LucidH5Activity";
    public ViewGroup containerView;

    /**
     * Sets the size to short side by screen height on the existing params object, and makes the
     * background fully transparent.
     */
    private void updateContainerSize() {
        ViewGroup.LayoutParams params = this.containerView.getLayoutParams();
        // The short side serves as the width in either orientation.
        int sw = DisplayUtils.getShortSide();
        int sh = DisplayUtils.getScreenHeight();
        params.width = sw;
        params.height = sh;
        this.containerView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The no-title feature must be requested before super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // With no intent the activity closes before any view lookups.
        if (getIntent() == null) {
            finish();
            return;
        }
        View topBar = getTopBar();
        if (topBar != null) {
            topBar.setVisibility(View.GONE);
        }
        // Found before updateContainerSize, which dereferences it.
        this.containerView = (ViewGroup) findViewById(R.id.py);
        findViewById(R.id.u10).setOnClickListener(this);
        updateContainerSize();
    }

    @Override
    public void onClick(View view) {
        // Base click handling runs first; finishing is an extra step only for R.id.u10.
        super.onClick(view);
        if (view.getId() == R.id.u10 && this.canceledOnTouchOutside) {
            finish();
        }
    }
}
