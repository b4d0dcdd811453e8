/*
 * Entry points that open the media picker or the camera once runtime permissions are granted.
 * selectMedia picks the permission set by SDK level, parks the callback, selected list and flags
 * in MediaActivity's static fields, and starts that activity. The compressing variants wrap the
 * caller's SelectCallback, so chosen items get their paths rewritten in place before the result is
 * forwarded. Image compression runs on Dispatchers.Default, and results reach the caller on IO
 * unless scanMediaCompressed is asked for the main thread.
 */
package com.galbedex

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.galbedex.bean.MediaBean
import com.galbedex.bean.VideoBean
import com.galbedex.permission.PermissionManager
import com.galbedex.util.compressSingle
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun Context.selectMedia(
    args: ScanArgs? = ScanArgs(confirmText = getString(R.string.Rg)),
    list: List<MediaBean>? = null,
    multiSelect: Boolean? = false,
    cropStyle: Int? = 0,
    selectCallback: SelectCallback
) {
    val permissions = mutableListOf<String>()
    val requestCode = 1000
    // Android 14 and later also request partial access to user-selected photos, Android 13 uses
    // the per-type media permissions, and older versions fall back to external storage read and
    // write.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
        permissions.add(Manifest.permission.CAMERA)
        permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
        permissions.add(Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED)
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        permissions.add(Manifest.permission.CAMERA)
        permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
    } else {
        permissions.add(Manifest.permission.CAMERA)
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    PermissionManager.launch(
        this, object : PermissionManager.PermissionAction {
            override fun onGranted(requestCode: Int) {
                // The same literal 1000 is passed to PermissionManager below, so only this
                // picker's request opens the activity.
                if (requestCode == 1000) {
                    MediaActivity.callback = selectCallback
                    // The activity gets its own list, or an empty one when none was given, so its
                    // edits don't touch the caller's list.
                    MediaActivity.selectedList = (list?.toMutableList() ?: ArrayList())
                    MediaActivity.multiSelect = multiSelect
                    MediaActivity.cropStyle = cropStyle
                    startActivity(Intent(this@selectMedia, MediaActivity::class.java).also {
                        it.putExtra("ScanArgs", args)
                        val bundle = Bundle()
                        it.putExtras(bundle)
                    })
                }
            }

            override fun onDenied(): Boolean {
                return false
            }
        }, requestCode, getString(R.string.po), getString(R.string.po), permissions
    )
}

fun Context.startScanMediaCompressed(
    args: ScanArgs? = null,
    maxSize:Int = 500,
    needCrop: Boolean? = false,
    cropStyle: Int? = 0,
    selectCallback: SelectCallback
) {
    selectMedia(args, null, needCrop, cropStyle, object : SelectCallback {
        override fun onError(t: Throwable?) {
            selectCallback.onError(t)
        }

        override fun onResult(origin: Boolean, list: List<MediaBean>?) {
            // Media type VIDEO is passed on uncompressed.
            if(args?.mediaType == ScanArgs.VIDEO) {
                selectCallback.onResult(origin, list)
                return
            }
            list?.let {
                CoroutineScope(Dispatchers.Default).launch {
                    // Items are compressed one after another; a null path or a failed compression
                    // is caught, and that item keeps its original path.
                    it.forEach {
                        try {
                            val src = File(it.path!!)
                            val dest =  compressSingle(this@startScanMediaCompressed, src, maxSize)
                            it.path = dest.absolutePath
                        }catch (e:Exception){
                        }
                    }
                    // The callback runs only after every item has been tried, on an IO thread,
                    // with the same list whose paths were just replaced.
                    CoroutineScope(Dispatchers.IO).launch {
                        selectCallback.onResult(origin, list)
                    }
                }
                return
            }
            // A null list is still delivered, also on IO.
            CoroutineScope(Dispatchers.IO).launch {
                selectCallback.onResult(origin, list)
            }
        }
    })
}

fun Context.shootMedia(shootCallback: ShootCallback) {
    val permissions = mutableListOf<String>()
    // Same permission tiers as selectMedia, without the Android 14 user-selected entry.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        permissions.add(Manifest.permission.CAMERA)
        permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
    } else {
        permissions.add(Manifest.permission.CAMERA)
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    PermissionManager.launch(
        this, object : PermissionManager.PermissionAction {
            override fun onGranted(requestCode: Int) {
                if (requestCode == 1000) {
                    ShootFragmentMedia.show(this@shootMedia, shootCallback = shootCallback)
                }
            }

            override fun onDenied(): Boolean {
                return false
            }
        }, 1000, getString(R.string.po), getString(R.string.po), permissions
    )
}

/**
 * Opens the picker with [args] and hands the chosen media to [callback] as they are.
 */
fun Context.openMediaPicker(args: ScanArgs?, callback: SelectCallback) {
    // Because args is passed explicitly, a null here reaches the picker as null instead of the
    // default ScanArgs with its confirm text. The other options keep their defaults: no
    // preselected list, multiSelect false and crop style 0.
    selectMedia(args, selectCallback = callback)
}

/**
 * Picks media and compresses the chosen images to about [maxSize] KB (startScanMediaCompressed).
 * [isClipImage] crops a single chosen image first, [isScreenshot] offers the snapshot option,
 * [compressVideo] also passes chosen videos through FFmpegVideoCompress, and [callActivityResult]
 * delivers the result on the main thread, where the caller may touch its views.
 */
fun Context.scanMediaCompressed(
    args: ScanArgs? = null,
    maxSize: Int = 500,
    isClipImage: Boolean = false,
    isScreenshot: Boolean = false,
    compressVideo: Boolean = false,
    callActivityResult: Boolean = false,
    callback: SelectCallback
) {
    // For example, isScreenshot with a null args yields a fresh ScanArgs with showSnapshot true,
    // while a non-null args is copied, so the caller's object is left unchanged.
    val scanArgs = if (isScreenshot) (args ?: ScanArgs()).copy(showSnapshot = true) else args
    startScanMediaCompressed(scanArgs, maxSize, isClipImage, 0, object : SelectCallback {
        override fun onError(throwable: Throwable?) {
            callback.onError(throwable)
        }

        override fun onResult(origin: Boolean, medias: List<MediaBean>?) {
            // Main is chosen only for callActivityResult. The video work below moves to IO either
            // way, and withContext suspends until it ends, so the callback sees the new paths.
            CoroutineScope(if (callActivityResult) Dispatchers.Main else Dispatchers.IO).launch {
                if (compressVideo) {
                    withContext(Dispatchers.IO) {
                        // Only VideoBean items are compressed here; the other items were already
                        // passed through compressSingle upstream, unless mediaType was VIDEO.
                        medias?.filterIsInstance<VideoBean>()?.forEach {
                            // As with images, a video that fails keeps its original path.
                            runCatching { it.path = FFmpegVideoCompress.compress(this@scanMediaCompressed, it.path!!).absolutePath }
                        }
                    }
                }
                callback.onResult(origin, medias)
            }
        }
    })
}

/**
 * scanMediaCompressed for callers that pass the context first.
 */
fun scanMediaCompressed(context: Context, args: ScanArgs?, callback: SelectCallback) {
    // Uses every default: maxSize 500, no clip, no snapshot, no video compression, and the result
    // delivered on IO.
    context.scanMediaCompressed(args, callback = callback)
}
