/*
 * Plays a looping video from the URL in the fragment's VideoArgs on a TextureView, with a cover
 * image loaded by Coil from the same URL that stays on top until playback starts. onCreate reads
 * the arguments, and onViewCreated finds the views, stores the URL in dataSource and registers
 * this fragment as the texture listener. When the surface becomes available, startPlayer builds a
 * MediaPlayer that prepares asynchronously; once it is prepared, the play button toggles playback.
 * Video size reports resize the texture and cover to fit the screen, the surface is released with
 * the texture, and the player is released in onDestroy.
 */
package com.galbedex

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Bundle
import android.view.Gravity
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.galbedex.widget.getScreenHeight
import com.galbedex.widget.getScreenWidth
import java.io.IOException

class VideoFragmentMedia : MediaBaseFragment(R.layout.a0), TextureView.SurfaceTextureListener {

    companion object {
        /**
         * The arguments are stored under the key "VideoArgs", which onCreate reads back, so the
         * two keys must stay equal.
         */
        fun newInstance(videoArgs: VideoArgs): VideoFragmentMedia {
            val media = VideoFragmentMedia()
            val bundle = Bundle()
            bundle.putParcelable("VideoArgs", videoArgs)
            media.arguments = bundle
            return media
        }
    }

    /**
     * Null until the surface is available, and set back to null in onDestroy.
     */
    private var player: MediaPlayer? = null
    private var textureView: TextureView? = null
    /**
     * Wraps the view's SurfaceTexture; it is created in onSurfaceTextureAvailable and released and
     * cleared in onSurfaceTextureDestroyed.
     */
    private var surface: Surface? = null
    private var dataSource: String? = null
    /**
     * Both stay 0 until onViewCreated reads the screen size, and adjustVideoSize scales against
     * them.
     */
    private var screenWidth = 0
    private var screenHeight = 0
    private var coverView: ImageView? = null
    private var playButton: ImageView? = null
    private lateinit var barManager: BarManager
    private lateinit var videoArgs: VideoArgs
    /**
     * The click listener is only attached after preparation finishes, so taps on the play button
     * before then do nothing.
     */
    private fun onPrepared(mediaPlayer: MediaPlayer?) {
        playButton?.setOnClickListener { view: View? -> onPlayPauseClick(view) }
    }

    private fun onPlayPauseClick(view: View?) {
        if (player?.isPlaying == true) {
            playButton?.setImageResource(R.drawable.media_play_icon)
            player?.pause()
        } else {
            playButton?.setImageResource(R.drawable.media_pause_icon)
            player?.start()
            // The cover is hidden on start so the video frames show through; onResume makes it
            // visible again.
            if (coverView?.visibility == View.VISIBLE) {
                coverView?.visibility = View.GONE
            }
        }
    }

    private fun onVideoSizeChanged(mediaPlayer: MediaPlayer?, width: Int, height: Int) {
        adjustVideoSize(width.toFloat(), height.toFloat())
    }

    // Shows the play button when it is hidden, hides it otherwise
    private fun onTextureViewClick(view: View?) {
        playButton?.visibility = if (playButton?.visibility == View.GONE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    private fun startPlayer() {
        // Any earlier player is released first, so a second surface never leaves two players
        // running.
        player?.release()
        player = MediaPlayer()
        try {
            player?.setOnPreparedListener(
                MediaPlayer.OnPreparedListener { mediaPlayer: MediaPlayer? ->
                onPrepared(
                        mediaPlayer
                )
            })
            player?.setOnVideoSizeChangedListener(
                MediaPlayer.OnVideoSizeChangedListener { mediaPlayer: MediaPlayer?, width: Int, height: Int ->
                onVideoSizeChanged(
                        mediaPlayer, width, height
                )
            })
            // Only IOException is caught; if it is thrown, the player exists but never prepares,
            // so the play button gets no listener.
            player?.setDataSource(dataSource)
            player?.setSurface(surface)
            player?.isLooping = true
            // prepareAsync returns at once; onPrepared runs later through the listener set above.
            player?.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    // Fits the video into the screen while keeping its aspect ratio
    private fun adjustVideoSize(videoWidth: Float, videoHeight: Float) {
        // Sizes of zero or less are ignored, which also keeps videoRatio from dividing by zero.
        if (videoWidth <= 0f || videoHeight <= 0f) return
        val videoRatio = videoWidth / videoHeight
        var viewWidth: Int
        var viewHeight: Int
        val params: FrameLayout.LayoutParams
        // Wider than tall, so it fills the width: a 1920x1080 video has a ratio of about 1.778,
        // and on a 1080-wide screen it gets a height of 1080 / 1.778 ≈ 607.
        if (videoWidth > videoHeight) {
            viewWidth = screenWidth
            viewHeight = (viewWidth / videoRatio).toInt()
            params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                viewHeight
            )
        } else {
            // Tall or square, so it fills the height and is then clamped to the width: a 1080x1920
            // video (ratio 0.5625) on a 1080x2340 screen first gets 2340 × 0.5625 ≈ 1316 wide,
            // which is more than 1080, so it becomes 1080 x 1920.
            viewHeight = screenHeight
            viewWidth = (viewHeight * videoRatio).toInt()
            if (viewWidth > screenWidth) {
                viewWidth = screenWidth
                viewHeight = (viewWidth / videoRatio).toInt()
            }
            params = FrameLayout.LayoutParams(viewWidth, viewHeight)
        }
        params.gravity = Gravity.CENTER
        textureView?.layoutParams = params
        // The cover gets the same params, so it covers the video area exactly.
        coverView?.layoutParams = params
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set; if there is no parcel under the key, a
        // default VideoArgs() is used.
        videoArgs = requireArguments().getParcelable<VideoArgs>("VideoArgs") ?: VideoArgs()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is stopped only while it is playing, then released and cleared so later
        // callbacks see null.
        player?.also {
            if (it.isPlaying)
                it.stop()
            it.release()
            player = null
        }
    }

    override fun onPause() {
        super.onPause()
        // The icon is switched to play, so it matches the paused state.
        player?.also {
            if (it.isPlaying) {
                playButton?.setImageResource(R.drawable.media_play_icon)
                it.pause()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The player is not restarted on resume: the icon and cover are reset, and the user has to
        // tap play.
        playButton?.setImageResource(R.drawable.media_play_icon)
        coverView?.visibility = View.VISIBLE
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Each time a surface becomes available, a new Surface and a new player are created.
        this.surface = Surface(surface)
        startPlayer()
    }

    /**
     * Texture size changes are ignored; the layout follows the video size instead.
     */
    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // The wrapping Surface is released here, and returning true lets the view release the texture.
        this.surface?.release()
        this.surface = null
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        barManager = BarManager(this, true)
        barManager.notifyBarVisibleChanged(false)
        // dataSource is set before the listener is registered, so startPlayer always sees the URL.
        dataSource = videoArgs.url
        coverView = view.findViewById<ImageView>(R.id.g1)
        textureView = view.findViewById<TextureView>(R.id.Z2)
        playButton = view.findViewById<ImageView>(R.id.K4)
        textureView?.also {
            it.setSurfaceTextureListener(this)
            coverView?.also { view ->
                val loader = Coil.imageLoader(view.context)
                val request = ImageRequest.Builder(view.context)
                    .data(dataSource)
                    .target(view)
                    .build()
                loader.enqueue(request);
            }
            // The screen size is read here, before the player exists, because startPlayer only
            // runs once the surface is available.
            screenWidth = getScreenWidth(it.context)
            screenHeight = getScreenHeight(it.context)
            // Tapping the video shows or hides the play button.
            it.setOnClickListener { view: View? -> onTextureViewClick(view) }
        }
    }

}
