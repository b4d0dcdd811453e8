// Stand-in for PhotoView 2.x (not served here): its tap-beside-the-photo listener.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

public interface OnOutsidePhotoTapListener {
    void onOutsidePhotoTap(ImageView imageView);
}
