/*
 * Takes the gallery selection for the user edit screen and hands each picked path, as a
 * large-image parameter, to the activity for upload.
 */
package com.melrilia.livo.main.my

import com.galbedex.SelectCallback
import com.galbedex.bean.MediaBean
import com.melrilia.livo.biz.base.utils.GalleryUtils

internal class AddImageSelectCallback(private val activity: UserEditActivity) :
    SelectCallback {
    override fun onResult(origin: Boolean, list: List<MediaBean>?) {
        if (list != null) {
            for (media in list) {
                activity.uploadPickedImage(GalleryUtils.createLargeImageParam(media.path))
            }
        }
        // This runs once per non-empty result, after every item was passed on; it then clears
        // uploadedPhotos and resubmits the photo wall.
        if (!list.isNullOrEmpty()) {
            activity.uploadedPhotos.clear()
            activity.submitPhotoWall()
        }
    }
}
