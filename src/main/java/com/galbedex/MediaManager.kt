package com.galbedex

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.galbedex.bean.MediaBean
import com.galbedex.permission.PermissionManager
import com.galbedex.util.compressSingle
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun Context.selectMedia(
    args: ScanArgs? = ScanArgs(title = getString(R.string.Rg)),
    list: List<MediaBean>? = null,
    multiSelect: Boolean? = false,
    cropStyle: Int? = 0,
    selectCallback: SelectCallback
) {
    val permissions = mutableListOf<String>()
    val requestCode = 1000
    // API 34 adds partial visual-media access, 33 uses the per-type media permissions, and older
    // versions use the storage permissions.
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
                // Only this request code starts the picker; any other grant is ignored.
                if (requestCode == 1000) {
                    // The callback and selection options go through static fields because only
                    // ScanArgs travels in the Intent. A null list becomes an empty one.
                    MediaActivity.callback = selectCallback
                    MediaActivity.selectedList = (list ?: ArrayList())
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

        override fun onSelected(origin: Boolean, list: List<MediaBean>?) {
            // Media type 2 is passed on uncompressed.
            if(args?.mediaType == 2) {
                selectCallback.onSelected(origin, list)
                return
            }
            list?.let {
                CoroutineScope(Dispatchers.Default).launch {
                    // Each item is compressed in place on a background thread. If a path is null
                    // or compression throws, that item keeps its original path.
                    it.forEach {
                        try {
                            val src = File(it.path!!)
                            val dest =  compressSingle(this@startScanMediaCompressed, src, maxSize)
                            it.path = dest.absolutePath
                        }catch (e:Exception){
                        }
                    }
                    // The callback runs on an IO thread, not the main thread, so UI work must
                    // switch threads.
                    CoroutineScope(Dispatchers.IO).launch {
                        selectCallback.onSelected(origin, list)
                    }
                }
                return
            }
            // A null list is still delivered, also off the main thread.
            CoroutineScope(Dispatchers.IO).launch {
                selectCallback.onSelected(origin, list)
            }
        }
    })
}

fun Context.shootMedia(shootCallback: ShootCallback) {
    val permissions = mutableListOf<String>()
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        permissions.add(Manifest.permission.CAMERA)
        permissions.add(Manifest.permission.READ_MEDIA_IMAGES)
        permissions.add(Manifest.permission.READ_MEDIA_VIDEO)
    } else {
        permissions.add(Manifest.permission.CAMERA)
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    }
    // Unlike selectMedia, API 34 gets no partial-access permission, and the literal 1000 must
    // match the check in onGranted.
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
