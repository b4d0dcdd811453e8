/*
 * Shows an image for cropping and hands the cropped result to a shared static callback. It reads a
 * path, a crop style and a confirm label from the intent, then styles the header under a
 * transparent status bar and sets the crop frame's shape and ratio. PNG, JPEG and WEBP sources are
 * re-encoded into an external "crop" directory before loading. Any source is paired with a
 * timestamped output file in the internal cache. Tapping the title crops into that file, reports
 * the size through the callback and finishes.
 */
package com.galbedex.crop

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.gyf.immersionbar.ImmersionBar
import com.gyf.immersionbar.ktx.statusBarHeight
import com.gyf.immersionbar.ktx.hasNavigationBar
import com.galbedex.R
import com.galbedex.ScanArgs
import com.galbedex.UCropCallback
import com.galbedex.base.MBaseActivity
import com.galbedex.bean.ImageBean
import com.galbedex.util.BitmapUtils
import com.galbedex.util.FileUtil
import com.galbedex.widget.BackView
import com.galbedex.widget.RLoadingDialog
import com.galbedex.widget.crop.BitmapCropCallback
import com.galbedex.widget.crop.UCropView
import java.io.File

class CropActivity : MBaseActivity() {

    lateinit var cropView: UCropView

    /**
     * Set from the intent in shouldFinishEarly; shouldFinishAfterLayout reads it and cropStyle, so
     * it relies on that call having run first.
     */
    private var imagePath: String? = null
    private var cropStyle = 0
    /**
     * Created in the internal cache by shouldFinishAfterLayout; the success path of cropImage
     * dereferences it with !!.
     */
    private var outputFile: File? = null
    private var confirmText: String? = ""

    public override fun getLayoutId(): Int {
        return R.layout.C
    }

    /**
     * With no image path the activity finishes here but still returns the base result; a missing
     * ScanArgs extra falls back to the default confirm text.
     */
    public override fun shouldFinishEarly(): Boolean {
        imagePath = intent.getStringExtra(EXTRA_IMAGE_PATH)
        cropStyle = intent.getIntExtra(EXTRA_CROP_STYLE, 0)
        confirmText = intent.getParcelableExtra<ScanArgs>("ScanArgs")?.confirmText
            ?: ScanArgs().confirmText
        if (TextUtils.isEmpty(imagePath)) {
            finish()
        }
        return super.shouldFinishEarly()
    }

    public override fun shouldFinishAfterLayout(): Boolean {
        val bar = ImmersionBar.with(this, false).apply {
            // 共享 布局到状态栏 通过代码修改布局
            applySystemFits(false)
            // 状态栏 图标 浅色
            statusBarDarkFont(false)
            // 状态使用透明颜色 隐藏之前的状态栏颜色
            transparentStatusBar()
            // 底部 导航栏
            if (this@CropActivity.hasNavigationBar) {
                // 黑色导航栏 深色图标
                navigationBarColorInt(Color.BLACK, Color.BLACK, 1f)
                navigationBarDarkIcon(true)
            }
        }
        bar.init()
        // System fits are off, so the header grows by the status bar height and pads its top by
        // the same amount. For example, a 144 px header with a 72 px bar becomes 216 px with 72 px
        // top padding, which keeps its contents below the bar.
        val cl = findViewById<View>(R.id.H6) as FrameLayout
        val statusBarHeight = this.statusBarHeight
        val lp = cl.layoutParams
        lp.height = lp.height + statusBarHeight
        cl.layoutParams = lp
        cl.setPadding(
            cl.paddingLeft,
            statusBarHeight,
            cl.paddingRight,
            cl.paddingBottom
        )
        /* 返回键 */
        val back = findViewById<View>(R.id.w0) as BackView
        back.setStatusColor(back.context.getColor(R.color.d0))
        back.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        val title = findViewById<View>(R.id.V6) as TextView
        title.setOnClickListener { cropImage() }
        title.text = confirmText

        cropView = findViewById(R.id.k1)



        cropView.overlayView.setCropFrameColor(Color.WHITE)
        cropView.overlayView.setCropFrameStrokeWidth(1)
        cropView.overlayView.setShowCropGrid(false)
        cropView.overlayView.setShowCropFrame(true)
        // 0 正方形 1 3:4 2 4:3 3 圆形
        when (cropStyle) {
            0 -> {
                cropView.overlayView.setTargetAspectRatio(1f)
                cropView.cropImageView.setTargetAspectRatio(1f)
            }

            1 -> {
                cropView.overlayView.setTargetAspectRatio(0.75f)
                cropView.cropImageView.setTargetAspectRatio(0.75f)
            }

            2 -> {
                cropView.overlayView.setTargetAspectRatio(4f / 3f)
                cropView.cropImageView.setTargetAspectRatio(4f / 3f)
            }

            3 -> {
                cropView.overlayView.setTargetAspectRatio(1f)
                cropView.cropImageView.setTargetAspectRatio(1f)
                cropView.overlayView.setCircleDimmedLayer(true)
                cropView.overlayView.setShowCropFrame(false)
            }
        }
        if (imagePath != null) {
            var bitmapPath = imagePath!!
            RLoadingDialog.show(mActivity, false)
            // The last dot-separated piece picks the branch; for example, "/x/pic.PNG" gives
            // "PNG". A path without a dot yields the whole path, and extensions such as "jpg" fall
            // to else, which loads the original file unchanged.
            val split = bitmapPath.split(".")
            when (split[split.size - 1]) {
                "PNG", "png" -> {
                    outputFile = FileUtil.createTimestampedFile(
                        FileUtil.getInternalCacheDir(mActivity), "Image", ".png"
                    )
                    // The source is re-encoded as PNG under its own base name in the external crop
                    // directory, and the crop view loads that copy rather than the original.
                    bitmapPath = BitmapUtils.getExternalDirectory(
                        mActivity, "crop"
                    ).absolutePath + File.separator + File(bitmapPath).nameWithoutExtension + ".png"
                    // An undecodable file closes the loading dialog and finishes the activity
                    // before the crop view gets any image.
                    val bitmap = BitmapFactory.decodeFile(imagePath) ?: run {
                        RLoadingDialog.cancel()
                        finish()
                        return super.shouldFinishAfterLayout()
                    }
                    BitmapUtils.saveAsPng(bitmap, bitmapPath)
                }

                "JPEG", "WEBP", "jpeg", "webp" -> {
                    outputFile = FileUtil.createTimestampedFile(
                        FileUtil.getInternalCacheDir(mActivity), "Image", ".jpg"
                    )
                    bitmapPath = BitmapUtils.getExternalDirectory(
                        mActivity, "crop"
                    ).absolutePath + File.separator + File(bitmapPath).nameWithoutExtension + ".jpg"
                    val bitmap = BitmapFactory.decodeFile(imagePath) ?: run {
                        RLoadingDialog.cancel()
                        finish()
                        return super.shouldFinishAfterLayout()
                    }
                    BitmapUtils.saveAsJpeg(bitmap, bitmapPath)
                }

                else -> {
                    outputFile = FileUtil.createTimestampedFile(
                        FileUtil.getInternalCacheDir(mActivity), "Image", ".jpg"
                    )
                }
            }
            RLoadingDialog.cancel()
            // Failures from loading the image are only printed, and the activity stays open.
            try {
                cropView.cropImageView.setImageUri(
                    Uri.fromFile(File(bitmapPath)),
                    Uri.fromFile(outputFile)
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return super.shouldFinishAfterLayout()
    }

    /**
     * Crops to JPEG at quality 100. On either outcome it reports through the static callback if
     * one is set and then finishes, so the activity closes even when no listener is registered.
     */
    private fun cropImage() {
        cropView.cropImageView.cropAndSaveImage(
            Bitmap.CompressFormat.JPEG,
            100,
            object : BitmapCropCallback {
                override fun onError(t: Throwable) {
                    if (getCallback() != null) {
                        getCallback()!!.onError(t)
                    }
                    finish()
                }

                override fun onBitmapCropped(
                    resultUri: Uri,
                    offsetX: Int,
                    offsetY: Int,
                    imageWidth: Int,
                    imageHeight: Int
                ) {
                    // The result carries the outputFile path plus the cropped width and height
                    // from the callback; resultUri and the offsets are not used.
                    val imageBean = ImageBean()
                    imageBean.path = outputFile!!.absolutePath
                    imageBean.width = imageWidth
                    imageBean.height = imageHeight
                    if (getCallback() != null) {
                        getCallback()!!.onCropped(false, imageBean)
                    }
                    finish()
                }
            }
        )
    }

    companion object {
        const val EXTRA_IMAGE_PATH = "image_path"
        const val EXTRA_CROP_STYLE = "crop_style"

        /**
         * Static, so it has to be set before the activity starts, and it stays held across
         * instances until it is replaced or set to null.
         */
        private var callback: UCropCallback? = null
        fun getCallback(): UCropCallback? {
            return callback
        }

        fun setCallback(callback: UCropCallback?) {
            this.callback = callback
        }
    }
}
