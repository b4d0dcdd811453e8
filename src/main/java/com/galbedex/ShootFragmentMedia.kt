package com.galbedex

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.galbedex.bean.ImageBean
import com.galbedex.util.BitmapUtils
import com.galbedex.util.FileUtil
import java.io.File

/**
 * Takes a picture with the device's camera app, which writes it into a file of this app handed to
 * it through MediaFileProvider. The picture is added to MediaStore, so the picker lists it, and is
 * reported as an ImageBean; a cancelled shot reports null. Headless: it removes itself when done.
 */
class ShootFragmentMedia : Fragment() {

    private var callback: ShootCallback? = null
    private var file: File? = null
    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicture()) { onTaken(it) }

    companion object {
        fun show(context: Context, shootCallback: ShootCallback) {
            if (context is FragmentActivity) start(context, shootCallback)
        }

        fun start(activity: FragmentActivity, callback: ShootCallback) {
            activity.supportFragmentManager.beginTransaction()
                .add(ShootFragmentMedia().also { it.callback = callback }, "ShootFragment")
                .commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("shootFile")?.let { file = File(it); return }
        val context = requireContext()
        val output = FileUtil.createTimestampedFile(
            BitmapUtils.getExternalDirectory(context, FileUtil.IMAGE_DIR_NAME), "IMG", ".jpg"
        ).also { file = it }
        takePicture.launch(FileProvider.getUriForFile(context, "${context.packageName}.galbedex.fileprovider", output))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        file?.let { outState.putString("shootFile", it.absolutePath) }
    }

    private fun onTaken(taken: Boolean) {
        val shot = file?.takeIf { taken && it.length() > 0 }
        val bean = shot?.let { toGallery(requireContext(), it) }
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        callback?.onShoot(bean)
    }

    private fun toGallery(context: Context, shot: File): ImageBean {
        val options = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(shot.absolutePath, options)
        val bean = ImageBean(options.outWidth, options.outHeight).apply {
            path = shot.absolutePath
            displayName = shot.name
            mimeType = "image/jpeg"
            size = shot.length()
            dateTaken = System.currentTimeMillis()
            dateSort = dateTaken / 1000
            bucketDisplayName = FileUtil.CAMERA_DIR_NAME
        }
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, bean.displayName)
            put(MediaStore.Images.Media.MIME_TYPE, bean.mimeType)
            put(MediaStore.Images.Media.DATE_TAKEN, bean.dateTaken)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, "DCIM/" + FileUtil.CAMERA_DIR_NAME)
            } else {
                put(MediaStore.Images.Media.DATA, bean.path)
            }
        }
        // From Q the gallery keeps its own copy, before Q its row points at this file (a failure leaves
        // the bean unlisted); the bean's path stays on this app's file.
        runCatching {
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.let { uri ->
                bean.id = ContentUris.parseId(uri)
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    context.contentResolver.openOutputStream(uri)?.use { out -> shot.inputStream().use { it.copyTo(out) } }
                }
            }
        }
        return bean
    }
}
