// Stand-in for PhotoView 2.x (not served here): hands on to PhotoView 1.2.4 (uk.co.senab.photoview), which zooms and pans the same way.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

public class PhotoView extends uk.co.senab.photoview.PhotoView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
