/*
 * Shows one image in a zoomable PhotoView, loaded with Coil from the ImageArgs in its arguments; a
 * tap on or beside the photo flips bar visibility through BarManager.
 */
package com.galbedex

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.github.chrisbanes.photoview.PhotoView

class ImageFragmentMedia : MediaBaseFragment(R.layout.W) {

    lateinit var imageArgs: ImageArgs
    lateinit var barManager: BarManager

    companion object {
        /**
         * The bundle key "ImageArgs" must match the one read in onCreate.
         */
        fun newInstance(imageArgs: ImageArgs): ImageFragmentMedia {
            val imageFragment = ImageFragmentMedia()
            val args = Bundle()
            args.putParcelable("ImageArgs", imageArgs)
            imageFragment.arguments = args
            return imageFragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the fragment was not built through newInstance, since the argument is
        // force-unwrapped.
        imageArgs = requireArguments().getParcelable("ImageArgs")!!
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Creating the manager with true already sends onBarVisible(true) to the host before the
        // change notice below.
        barManager = BarManager(this, true)
        barManager.notifyBarVisibleChanged(true)

        val pgImage = view.findViewById<PhotoView>(R.id.Y2)
        pgImage?.setOnPhotoTapListener { v, x, y ->
            onPhotoTap(v, x, y)
        }
        pgImage?.setOnOutsidePhotoTapListener {
            onOutsidePhotoTap(it)
        }
        // The null-safe calls mean a layout without this view shows nothing and ignores taps.
        pgImage?.apply {
            Coil.imageLoader(context).enqueue(ImageRequest.Builder(this.context)
                .data(imageArgs.uri)
                .target(this)
                .build())
        }
    }

    private fun onPhotoTap(view: ImageView?, x: Float, y: Float) {
        barManager.toggleBar()
    }

    private fun onOutsidePhotoTap(view: ImageView?) {
        barManager.toggleBar()
    }
}
