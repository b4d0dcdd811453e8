// Stand-in for the face camera (a device, not rebuilt here): the shot is a plain picture, written where a capture would be.
package com.melrilia.livo.main.my.certification

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import com.melrilia.livo.biz.base.BaseActivity
import java.io.File

/**
 * Takes the face photo for CertificationFaceActivity and hands back its local path as "file_path"
 * (RESULT_OK). The camera is stood in for by a plain picture: one solid colour, saved as a JPEG in
 * the cache folder.
 */
class FaceCameraActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val shot = Bitmap.createBitmap(480, 640, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.rgb(222, 184, 160)) }
        val file = File(cacheDir, "face_${System.currentTimeMillis()}.jpg")
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(RESULT_OK, Intent().putExtra("file_path", file.absolutePath))
        finish()
    }
}
