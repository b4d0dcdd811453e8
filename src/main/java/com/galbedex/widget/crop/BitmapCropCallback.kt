package com.galbedex.widget.crop

import android.net.Uri

/**
 * Result of GestureCropImageView.cropAndSaveImage: the written file, the crop's offset in the
 * decoded image and its size, or the error that stopped it.
 */
interface BitmapCropCallback {
    fun onBitmapCropped(resultUri: Uri, offsetX: Int, offsetY: Int, imageWidth: Int, imageHeight: Int)
    fun onError(t: Throwable)
}
