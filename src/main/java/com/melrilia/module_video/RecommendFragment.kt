/*
 * Shows a vertically paged list of videos in which one shared player, one SurfaceView and one
 * cover ImageView are moved into whichever page is selected. The pager listener calls
 * playCurVideo, which wires that page's controls, moves the shared views into the page's
 * container, loads its cover and hands its URL to playUrl. playUrl picks a data source by URL
 * prefix, with network URLs read through a disk cache over OkHttp. Player callbacks hide the cover
 * and loading indicator once ready, fit the surface to the video size, and rebuild the player once
 * per position on error. initPlayer must run before playCurVideo, because attachViewsTo and
 * playUrl use the views and player it creates.
 */
package com.melrilia.module_video

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import coil.Coil
import coil.request.ErrorResult
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.zenredex.lib.net.CustomLogInterceptor
import com.melrilia.livo.biz.base.VideoCacheManager
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.baseui.dialog.BottomActionDialogBuilder
import com.melrilia.livo.biz.baseui.dialog.SimpleBottomActionOnClickListener
import com.melrilia.livo.biz.baseui.dialog.bean.BottomActionBean
import com.melrilia.livo.biz.baseui.fragment.BaseFragment
import com.melrilia.module_video.databinding.FragmentRecommendBinding
import com.melrilia.module_video.viewpagerlayoutmanager.OnViewPagerListener
import com.melrilia.module_video.viewpagerlayoutmanager.ViewPagerLayoutManager
import okhttp3.OkHttpClient
import rx.Subscription

@UnstableApi
class RecommendFragment : BaseFragment() {

    var screenWidth = 0
    var screenHeight = 0

    /**
     * Assigned in onCreateView; the player listener and playCurVideo read it, so touching it
     * before the view exists throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentRecommendBinding

    var adapter: VideoAdapter? = null

    /**
     * Single surface shared by all pages: initPlayer recreates it and attachViewsTo moves it into
     * the selected page.
     */
    var surfaceView: SurfaceView? = null

    /**
     * Single cover image shared by all pages, moved alongside surfaceView and shown until the
     * player reports READY.
     */
    var coverView: ImageView? = null

    var player: ExoPlayer? = null

    var layoutManager: ViewPagerLayoutManager? = null

    /**
     * Stays -1 until the first playCurVideo; the error handler replays this position and uses it
     * as the retry key.
     */
    var currentPosition: Int = -1

    /**
     * Position whose error already caused a rebuild; set back to -1 on READY, so that position may
     * be retried again after it has played.
     */
    private var retriedPosition: Int = -1

    /**
     * Set only by PauseVideoEvent; onResume resumes playback only while the last event asked to
     * play.
     */
    var playRequested: Boolean = false

    /**
     * Kept so that onDestroyView can unsubscribe from the event bus.
     */
    private var pauseSubscription: Subscription? = null

    /**
     * Fits the video inside the screen without changing its aspect ratio: first try full screen
     * width, and fall back to full screen height when the result would be too tall.
     */
    private fun applyVideoSize(videoSize: VideoSize) {
        val videoRatio = videoSize.width / videoSize.height.toFloat()
        var dstWidth = SizeUtils.getScreenWidth(context).toFloat()
        var dstHeight = SizeUtils.getScreenHeight(context).toFloat()

        val height = (dstWidth / videoRatio).toInt()
        // Example on a 1080x2340 screen: a 1920x1080 video gives ratio 1.78 and height 607, so the
        // surface is 1080x607; a 720x1600 video gives ratio 0.45 and height 2400 > 2340, so the
        // surface becomes 1053x2340.
        if (height > dstHeight) {
            dstWidth = (dstHeight * videoRatio).toInt().toFloat()
        } else {
            dstHeight = height.toFloat()
        }

        val layoutParams: ViewGroup.LayoutParams? = surfaceView?.getLayoutParams()
        layoutParams?.width = dstWidth.toInt()
        layoutParams?.height = dstHeight.toInt()
        surfaceView?.setLayoutParams(layoutParams)
    }

    /**
     * Every URL becomes a ProgressiveMediaSource, so it is read as a single media file; only the
     * data source differs by prefix.
     */
    private fun buildMediaSource(url: String, context: Context): MediaSource {
        val uri = Uri.parse(url)
        val dataSourceFactory: DataSource.Factory
        if (url.startsWith("http") || url.startsWith("https")) {
            // 网络资源：使用带缓存的网络数据源
            dataSourceFactory = buildDataSourceFactory(context)
        } else if (url.startsWith("file")) {
            // 本地文件
            dataSourceFactory = FileDataSource.Factory()
        } else if (url.startsWith("content")) {
            // ContentProvider 资源
            dataSourceFactory = DefaultDataSource.Factory(context)
        } else {
            // 默认资源类型，假设为本地文件
            dataSourceFactory = FileDataSource.Factory()
        }
        return ProgressiveMediaSource.Factory(dataSourceFactory)
            .createMediaSource(MediaItem.fromUri(uri))
    }

    /**
     * Each call builds a new OkHttpClient, once per played network video. Reads go through the
     * cache returned by VideoCacheManager and fall back to OkHttp on a miss.
     */
    private fun buildDataSourceFactory(context: Context): DataSource.Factory {
        val okHttpClient =
            OkHttpClient.Builder()
                .addInterceptor(CustomLogInterceptor())
                .addInterceptor(standin.server.StandInRedirect())
                .retryOnConnectionFailure(true)
                .build()
        val upstreamFactory: DataSource.Factory =
            OkHttpDataSource.Factory(okHttpClient)
        // FLAG_IGNORE_CACHE_ON_ERROR makes a cache read or write error bypass the cache for the
        // rest of that request and fetch from upstream, so a cache fault does not fail playback.
        return CacheDataSource.Factory()
            .setCache(VideoCacheManager.getOrCreateCache(context))
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    /**
     * A null URL leaves the player with its previous source, already stopped by attachViewsTo.
     * setMediaSource replaces that source before prepare and play.
     */
    private fun playUrl(url: String?) {
        if (url == null) {
            return
        }
        player?.let {
            it.setMediaSource(buildMediaSource(url, requireContext()))
        }
        player?.prepare()
        player?.play()
    }

    fun bindCover(position: Int, ivCover: ImageView) {
    }

    /**
     * Stops the previous video before moving the views. Each view is detached from its old parent
     * first, because addView throws IllegalStateException for a view that already has a parent.
     */
    fun attachViewsTo(rootView: ViewGroup) {
        player?.stop()
        coverView?.getParent()?.let { (it as ViewGroup).removeView(coverView) }
        rootView.addView(this.coverView, 0)

        surfaceView?.getParent()?.let { (it as ViewGroup).removeView(surfaceView) }
        // Both views go in at index 0, so the surface ends up beneath the cover, and both sit
        // beneath the page's own controls.
        rootView.addView(this.surfaceView, 0)
    }

    /**
     * position must be a valid index into DataCreate.videoList. A coverRes of 0 means no bundled
     * image, so the cover is loaded from coverUrl instead.
     */
    fun loadCover(position: Int) {
        if (DataCreate.videoList.get(position).coverRes != 0) {
            val options: BitmapFactory.Options = BitmapFactory.Options()
            // Only the bounds are decoded, which gives the image size without allocating a bitmap.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeResource(resources, DataCreate.videoList.get(position).coverRes, options)
            val height: Int = options.outHeight
            val width: Int = options.outWidth
            val layoutParams: ViewGroup.LayoutParams? = coverView?.getLayoutParams()
            if (coverView != null && layoutParams != null) {
                layoutParams.width = SizeUtils.getScreenWidth(context)
                // Scales the height to the screen width at the image's aspect ratio, e.g. a
                // 720x1280 image on a 1080-wide screen gives 1080*1280/720 = 1920.
                layoutParams.height =
                    ((height * layoutParams.width).toFloat() / width).toInt()
            }
            coverView?.setLayoutParams(layoutParams)
            coverView?.setImageResource(DataCreate.videoList.get(position).coverRes)
        } else {
            coverView?.let {
                val coverUrl = DataCreate.videoList.get(position).coverUrl
                // Coil draws the image into coverView itself; only onSuccess does any work,
                // resizing the view with the same width-based formula from the drawable's
                // intrinsic size.
                Coil.imageLoader(it.context)
                    .enqueue(
                        ImageRequest.Builder(it.context)
                            .data(coverUrl).target(it)
                            .listener(
                                object : ImageRequest.Listener {
                                    override fun onCancel(request: ImageRequest) {
                                    }

                                    override fun onError(request: ImageRequest, result: ErrorResult) {
                                    }

                                    override fun onStart(request: ImageRequest) {
                                    }

                                    override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                        val imageHeight: Int = result.drawable.intrinsicHeight
                                        val imageWidth: Int = result.drawable.intrinsicWidth
                                        if (coverView != null) {
                                            val layoutParams: ViewGroup.LayoutParams? = coverView!!.getLayoutParams()
                                            if (layoutParams != null) {
                                                layoutParams.width = SizeUtils.getScreenWidth(context)
                                                layoutParams.height =
                                                    ((imageHeight * layoutParams.width).toFloat() / imageWidth).toInt()
                                            }
                                            coverView!!.setLayoutParams(layoutParams)
                                        }
                                    }
                                }
                            )
                            .build()
                    )
            }
        }
        // Shown on both paths so the cover hides the surface while the video loads; the READY
        // callback hides it again.
        coverView?.let { setViewVisible(it, true) }
    }

    /**
     * Throws away the old views and player and builds new ones. The new views stay detached until
     * attachViewsTo places them, and requireContext throws if the fragment is not attached.
     */
    fun initPlayer() {
        coverView?.getParent()?.let { (it as ViewGroup).removeView(coverView) }
        surfaceView?.getParent()?.let { (it as ViewGroup?)?.removeView(surfaceView) }

        coverView = context?.let { ImageView(it) }
        surfaceView = context?.let { SurfaceView(it) }
        player?.release()
        player = ExoPlayer.Builder(requireContext()).build()
        // REPEAT_MODE_ONE loops the current video, so it never reaches STATE_ENDED on its own.
        player?.repeatMode = Player.REPEAT_MODE_ONE
        player?.clearVideoSurface()
        player?.setVideoSurfaceView(surfaceView)
        // With playWhenReady set, prepare in playUrl starts playback as soon as the source is
        // buffered.
        player?.playWhenReady = true

        player?.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                // The cover and loading indicator stay visible for 150 ms after READY and are then
                // hidden on the main thread through loadingAV's handler.
                if (playbackState == Player.STATE_READY) {
                    retriedPosition = -1
                    binding.loadingAV.postDelayed({
                        if (coverView != null) {
                            setViewVisible(coverView!!, false)
                        }
                        setViewVisible(binding.loadingAV, false)
                    }, 150)
                }
            }

            // Releases the failed player, builds a new one with new views, and replays the same
            // position once; a second failure before it gets ready leaves the failed player.
            override fun onPlayerError(error: PlaybackException) {
                if (retriedPosition == currentPosition) return
                retriedPosition = currentPosition
                // player is set to null before initPlayer, so the release call inside initPlayer
                // does nothing instead of running on the released instance.
                player?.stop()
                player?.release()
                player = null
                // 重建播放器并重新播放当前视频
                initPlayer()
                // This goes through the whole playCurVideo path again, so the new views are
                // attached to the same page and the cover is shown again until READY.
                playCurVideo(currentPosition)
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                applyVideoSize(videoSize)
            }
        })
    }

    /**
     * Shows the loading indicator first; if the page's view is not laid out yet, the method
     * returns early and leaves the indicator showing. layoutManager must already be set by
     * setupViewPager.
     */
    fun playCurVideo(position: Int) {
        setViewVisible(binding.loadingAV, true)
        val itemView: View = layoutManager!!.findViewByPosition(position) ?: return

        val flRoot = itemView.findViewById<RelativeLayout>(R.id.rb)
        val flVideoContainer = flRoot.findViewById<FrameLayout>(R.id.Lf)

        val likeView = flRoot.findViewById<LikeView>(R.id.v7)
        val cv = flRoot.findViewById<ControllerView>(R.id.C3)

        val mIvPlayPause = flRoot.findViewById<ImageView>(R.id.b7)
        // The pause icon is hidden because a new video is about to play.
        setViewVisible(mIvPlayPause, false)

        cv.setListener(object : OnVideoControllerListener {

            override fun onReport() {
                val context = context ?: return
                // Does nothing when the fragment is flagged destroyed or detached, so no dialog is
                // built for a fragment that is going away.
                if (isDestroyed || isDetached)  return

                val actionOnClickListener = object : SimpleBottomActionOnClickListener() {
                    override fun onActionClick(model: BottomActionBean?, dialog: DialogFragment?) {
                        dialog?.dismissAllowingStateLoss()

                        if (model == null) return

                        // 123 is the id given to the single action added below, so only that
                        // choice opens report verification.
                        if (model.position == 123) {
                            RouterConfig.Report.openVerification("123456","VideoRecommend")
                        }
                    }
                }

                // Builds a bottom sheet with that one report action plus a cancel entry.
                BottomActionDialogBuilder.create(context)
                    .addAction(123, StringUtils.getStringRes(R.string.G3), DisplayUtils.getColor(R.color.V7))
                    .setOnClickListener(actionOnClickListener)
                    .addCancelAndShow()
            }

            override fun onShare() {

            }
        })

        // 点击暂停/播放，切换暂停图标的显示
        likeView.setOnPlayPauseListener(object : LikeView.OnPlayPauseListener {
            // The icon is shown while paused and hidden while playing. This toggle does not change
            // playRequested.
            override fun onPlayPause() {
                if (player?.isPlaying==true) {
                    player?.pause()

                    mIvPlayPause.visibility = View.VISIBLE
                } else {
                    player?.play()

                    mIvPlayPause.visibility = View.GONE
                }
            }
        })

        // currentPosition is set before anything else runs, so an error raised during this load
        // retries the right page. attachViewsTo then stops the old video before the cover and the
        // new URL are loaded.
        currentPosition = position
        attachViewsTo(flVideoContainer)
        loadCover(position = currentPosition)
        playUrl(DataCreate.videoList.get(currentPosition).videoUrl)
    }

    /**
     * A pull to refresh reloads nothing; the CountDownTimer only clears the spinner when it
     * finishes after 1000 ms.
     */
    fun setRefreshEvent() {
        binding.refreshLayout.setColorSchemeResources(R.color.K7)
        binding.refreshLayout.setOnRefreshListener {
            object : CountDownTimer(1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                }

                override fun onFinish() {
                    binding.refreshLayout.isRefreshing = false
                }
            }.start()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentRecommendBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The player is released only here; onPause and onStop merely pause it, so it survives the
     * view being recreated.
     */
    override fun onDestroy() {
        player?.stop()
        player?.release()
        player = null
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    /**
     * Because playRequested starts false, returning to the fragment does not resume playback until
     * an event has asked for play.
     */
    override fun onResume() {
        super.onResume()
        if (playRequested) {
            player?.play()
        }
    }

    override fun onStop() {
        super.onStop()
        player?.pause()
    }

    /**
     * Order matters: the data is filled before the adapter reads DataCreate.videoList, and
     * initPlayer runs before setupViewPager because its callbacks call playCurVideo, which needs
     * the player and views.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        screenWidth = SizeUtils.getScreenWidth(context)
        screenHeight = SizeUtils.getScreenHeight(context)
        context?.let { DataCreate().initData(it) }

        adapter = VideoAdapter()
        adapter?.setList(DataCreate.videoList)
        binding.recyclerView.setAdapter(adapter)
        initPlayer()
        setupViewPager()
        setRefreshEvent()

        // Only onNext is handled, and event!! throws if a null event is delivered.
        pauseSubscription = RxBus.getInstance().toObservable(PauseVideoEvent::class.java).subscribe({ event: PauseVideoEvent? ->
            if (event!!.isPlay) {
                playRequested = true
                player?.play()
            } else {
                playRequested = false
                player?.pause()
            }
        })
    }

    override fun onDestroyView() {
        // Unsubscribes in onDestroyView so that bus events stop reaching a fragment whose view is
        // gone.
        pauseSubscription?.unsubscribe()
        super.onDestroyView()
    }

    /**
     * The first layout and every page change both go through playCurVideo. A page release needs no
     * handling because attachViewsTo stops the player when the next page takes the views.
     */
    fun setupViewPager() {
        layoutManager = ViewPagerLayoutManager(getActivity())
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.scrollToPosition(0)
        layoutManager?.setOnViewPagerListener(object : OnViewPagerListener {
            override fun onPageRelease(isNext: Boolean, position: Int) {
                //ignore
            }

            override fun onInitComplete() {
                playCurVideo(0)
            }

            override fun onPageSelected(position: Int, isBottom: Boolean) {
                playCurVideo(position)
            }
        })
    }
}
