/*
 * Shows one moment full screen, either as a video played by ExoPlayer or as an image gallery in a
 * photo browse view, with a like, comment and gift footer unless the moment is a preview. onCreate
 * reads the DynamicBean and start position from the intent, borrows a DynamicSyncVM from a running
 * MainActivity, registers a message listener and then builds the UI. Gift messages sent by the
 * current user raise the footer's gift total and are pushed through the view model. onDestroy
 * releases the player and removes the listener.
 */
package com.melrilia.livo.dynamic

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.VideoSize
import androidx.media3.common.util.UnstableApi
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.FileDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import coil.load
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.zenredex.lib.net.CustomLogInterceptor
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.data.gift.GiftMsgInfo
import com.melrilia.livo.biz.base.utils.BizMsgUtils
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.biz.base.utils.showToast
import com.melrilia.livo.biz.baseui.photobrowse.PhotoBrowseInfo
import com.melrilia.livo.biz.gift.GiftSourceType
import com.melrilia.livo.biz.gift.UserGiftManager
import com.melrilia.livo.databinding.ActivityDynamicMediaBinding
import com.melrilia.livo.dynamic.view.DynamicFooterView
import com.melrilia.livo.dynamic.vm.DynamicSyncVM
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.msgconnection.MsgConnection
import com.melrilia.livo.lib.msgconnection.MsgInfo
import com.melrilia.livo.lib.msgconnection.api.IConnectionAPI
import com.melrilia.livo.main.MainActivity
import com.melrilia.livo.room.utils.RoomUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import okhttp3.OkHttpClient
import okhttp3.internal.toLongOrDefault

/**
 * 动态详情页面
 */
@Route(path = "/app/dynamic/mediaDetails")
@UnstableApi
class DynamicMediaActivity : BaseActivity() {

    /**
     * Set in onCreate before any other setup; every helper returns early while it is null.
     */
    private var binding: ActivityDynamicMediaBinding? = null

    /**
     * Created in setupExoPlayer and released and nulled in onDestroy; startProgressJob reads it on
     * each tick, so nulling it also ends the progress loop.
     */
    private var player: ExoPlayer? = null

    private var cache: SimpleCache? = null


    /**
     * Parsed from the "key_dynamic_bean" extra; its giftCount is changed in place by
     * updateGiftCount, so it holds the running total.
     */
    var dynamicBean: DynamicBean? = null
    /**
     * Index of the image shown first in the photo browser, from "key_dynamic_position", defaulting
     * to 0.
     */
    var position = 0

    private var userGiftManager: UserGiftManager? = null
    /**
     * Stays null when no MainActivity is in the activity list, and then like and gift syncing is
     * skipped.
     */
    private var syncVM: DynamicSyncVM? = null

    /**
     * One fixed instance, so the listener removed in onDestroy is the same one added in
     * initGiftManager.
     */
    private val msgListener = object : IConnectionAPI.MsgListener {
        override fun onNewMessage(msgInfo: MsgInfo?) {
            if (msgInfo == null) return
            Zlog.info("DynamicFragment", "DynamicFragment:${msgInfo.content}")
            // gift message type
            if (BizMsgUtils.parseMessageType(msgInfo.content) == 194) {
                // Only this message type reaches the gift handling; all other messages are logged
                // and dropped.
                onGiftMessage(msgInfo.content)
            }
        }
    }

    /**
     * Parses the content as room gift info and acts only when the sender uid equals the current
     * user's uid. It then adds amount times giftNum to the total and hands the message to the gift
     * manager.
     */
    private fun onGiftMessage(content: String?) {
        if (content == null) return
        if (TextUtils.isEmpty(content)) return
        val info = RoomUtils.parseRoomGiftInfo(content) ?: return
        // Returns when extendsX is null, so messages without a gift payload are ignored.
        val giftMsgInfo = info.extendsX as GiftMsgInfo? ?: return
        if (BizUtils.getUid() == giftMsgInfo.sender?.uid) {
            // A non-numeric or missing amount counts as 0. For example, amount "5" with giftNum 3
            // adds 15, while amount "abc" adds nothing but still notifies the gift manager.
            val amountLong = giftMsgInfo.giftinfo?.amount?.toLongOrDefault(0L) ?: 0L
            val giftCount = amountLong * giftMsgInfo.giftNum
            // A missing feedid is sent to the view model as an empty string.
            updateGiftCount(giftCount, giftMsgInfo.feedid ?: "")
            userGiftManager?.let {
                it.onGiftMessage(giftMsgInfo, true)
            }
        }
    }

    /**
     * 设置礼物数量
     */
    private fun updateGiftCount(giftAmount: Long, id: String) {
        // Does nothing when the bean or the binding is missing. The footer and syncVM both receive
        // the new total rather than the amount just added.
        val dynamic = dynamicBean ?: return
        val viewBinding = binding ?: return
        dynamic.giftCount += giftAmount
        viewBinding.footerView.setGiftCount(dynamic.giftCount)

        syncVM?.sendGift(id,dynamic.giftCount,"2")
    }

    /**
     * 初始化UI
     */
    private fun initView() {
        // Lays out the top area first, so it is set even when dynamicBean is null and the method
        // returns before the footer or media is set up.
        val viewBinding = binding ?: return

        // top bar
        viewBinding.topBar.setTitle("")
        viewBinding.topBar.setBackTintColor(ContextCompat.getColor(this@DynamicMediaActivity, R.color.ta))
        // status bar placeholder
        val params = viewBinding.spaceTopPlaceholder.layoutParams
        // Sizes the placeholder to the status bar height, because initImmersionBar makes the bar
        // transparent and content would otherwise sit beneath it.
        params.height = ImmersionBar.getStatusBarHeight(this)
        viewBinding.spaceTopPlaceholder.layoutParams = params
        // bottom content

        val dynamic = dynamicBean ?: return
        // In preview mode the footer and bottom spacing are hidden and no footer callbacks are
        // wired, so likes, comments and gifts are unreachable.
        if (dynamic.isPreView) {
            setViewVisible(viewBinding.vBottom, false)
            setViewVisible(viewBinding.spaceBottom50, false)
            setViewVisible(viewBinding.footerView, false)
        } else {
            // Tapping comment just closes this screen.
            viewBinding.footerView.onClickComment = {
                finish()
            }
            viewBinding.footerView.filledPointFrom = "7"
            // Like changes are forwarded only when the moment has an id and syncVM exists.
            viewBinding.footerView.likeState = { count, liked ->
                dynamic.id?.let {
                    syncVM?.sendLike(it, count, liked,"2")
                }
            }
            viewBinding.footerView.bind(dynamic, 1)
            viewBinding.footerView.footerListener = (object : DynamicFooterView.DynamicFooterListener {
                override fun getActivity(): Activity {
                    return this@DynamicMediaActivity
                }

                override fun onGiftClick(dynamic: DynamicBean?) {
                    // Missing ids become empty strings; openGiftDialog then compares the user id
                    // against the current uid.
                    openGiftDialog(dynamic?.user_id ?: "", dynamic?.id ?: "")
                }

                override fun onDeleteSuccess(dynamic: DynamicBean?) {
                    finish()
                }

                override fun onStickyTopChanged(dynamic: DynamicBean?, sticky: Boolean) {

                }

            })
        }

        val resource = dynamic.resource
        // Only the first resource is played for a video; a null or empty resource list leaves the
        // video views hidden.
        if (dynamic.isVideo()) {
            resource?.getOrNull(0)?.let { bean ->
                playVideo(bean.url ?: "", bean.cover ?: "")
            }
        } else {
            // Null image urls become empty strings so list indices still line up with position.
            if (resource.isNullOrEmpty()) return
            showPhotoBrowse(resource.map { it.url ?: "" }, position)
        }

    }

    /**
     * Draws content under a transparent status bar with light icons, matching the placeholder
     * sizing in initView.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .transparentBar()
            .statusBarDarkFont(false)
            .init()
    }

    /**
     * Fits the surface inside its current bounds while keeping the video's aspect ratio. For
     * example, a 1080x1920 surface with a 1920x1080 video gives a height of 1080/1.78 ≈ 607, which
     * fits, so the surface becomes 1080x607. A 720x1280 video on a 1080x1600 surface gives a
     * height of 1920, which is too tall, so the surface becomes 1600×0.5625 = 900 wide by 1600
     * high.
     */
    private fun adjustSurfaceSize(videoSize: VideoSize) {
        val viewBinding = binding ?: return
        val videoWidth = videoSize.width
        val videoHeight = videoSize.height
        val videoRatio = videoWidth.toFloat() / videoHeight
        val params = viewBinding.surface.layoutParams
        val surfaceWidth = viewBinding.surface.width
        val surfaceHeight = viewBinding.surface.height
        val calculatedSurfaceHeight = (surfaceWidth / videoRatio).toInt()
        if (calculatedSurfaceHeight > surfaceHeight) {
            val calculatedSurfaceWidth = (surfaceHeight * videoRatio).toInt()
            params.width = calculatedSurfaceWidth
            params.height = surfaceHeight
        } else {
            params.width = surfaceWidth
            params.height = calculatedSurfaceHeight

        }
        viewBinding.surface.layoutParams = params
    }

    /**
     * Picks a data source from the url's scheme prefix. http(s) urls go through the caching OkHttp
     * factory, content urls use DefaultDataSource, and anything else, including bare paths, is
     * read as a file.
     */
    private fun createMediaSource(url: String, context: Context): MediaSource {
        val uri = Uri.parse(url)

        // 检查文件类型
        val dataSourceFactory = when {
            url.startsWith("http") || url.startsWith("https") -> {
                // HTTP或HTTPS视频
                createDataSourceFactory(context)
            }
            url.startsWith("file") -> {
                // 本地文件
                FileDataSource.Factory()
            }
            url.startsWith("content") -> {
                // 内容URI
                DefaultDataSource.Factory(context)
            }
            else -> {
                // 默认处理
                FileDataSource.Factory()
            }
        }

        // A progressive source handles single-file media such as MP4, not adaptive streaming
        // manifests.
        return ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(MediaItem.fromUri(uri))
    }

    /**
     * 显示大图预览视图
     */
    private fun showPhotoBrowse(picUrlList: List<String>, currentPhotoPosition: Int) {
        // Hides the video views and shows the photo browser instead, the reverse of playVideo.
        val viewBinding = binding ?: return
        // 隐藏视频视图
        setViewVisible(viewBinding.surface, false)
        setViewVisible(viewBinding.ivVideoCover, false)
        setViewVisible(viewBinding.photoView, true)

        // 计算原始缩略图位置
        val startRectF = Rect()
        // Shrinks the photo view's on-screen rect to a zero-size point at its centre. For example,
        // (0,0,1080,1920) becomes (540,960,540,960), which serves as the start rect for every
        // image.
        viewBinding.photoView.getGlobalVisibleRect(startRectF)
        val width = startRectF.width()
        val height = startRectF.height()
        startRectF.left += width / 2
        startRectF.top += height / 2
        startRectF.right -= width / 2
        startRectF.bottom -= height / 2
        val list: MutableList<Rect> = ArrayList<Rect>()
        for (i in picUrlList.indices) {
            // Adds the same Rect instance once per url, so the list length matches picUrlList as
            // PhotoBrowseInfo.create expects.
            list.add(startRectF)
        }
        // 图片预览初始化
        val photoBrowseInfo = PhotoBrowseInfo.create(picUrlList, list, currentPhotoPosition)
        viewBinding.photoView.setVBackgroundColor(ContextCompat.getColor(this, R.color.z2))
        viewBinding.photoView.setData(photoBrowseInfo)
        viewBinding.photoView.setNeedAnim(false)
        // Closing the photo browser closes the whole activity.
        viewBinding.photoView.setPhotoBrowseHostCallback {
            finish()
        }
    }


    /**
     * Builds a new OkHttp client on each call and wraps it in a CacheDataSource backed by
     * VideoCacheManager's cache. FLAG_IGNORE_CACHE_ON_ERROR makes reads bypass the cache after a
     * cache error instead of failing.
     */
    private fun createDataSourceFactory(context: Context): DataSource.Factory {

        val okHttpClient = OkHttpClient
            .Builder()
            .addInterceptor(CustomLogInterceptor())
            .retryOnConnectionFailure(true)
            .build()

        val httpDataSourceFactory = OkHttpDataSource.Factory(okHttpClient)

        return CacheDataSource.Factory()
            .setCache(VideoCacheManager.getCache(context))
            .setUpstreamDataSourceFactory(httpDataSourceFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }

    /**
     * 初始化用户礼物弹窗
     */
    private fun initGiftManager() {
        // If binding is still null, neither the gift manager nor the message listener is set up,
        // so gift messages are not received.
        val viewBinding = binding ?: return
        val parentView = viewBinding.clRoot
        userGiftManager = UserGiftManager.create(
            parentView,
            true,
            this,
            GiftSourceType.Moment
        )
        MsgConnection.getApi().addMsgListener(msgListener)
    }

    /**
     * 播放视频
     */
    private fun playVideo(url: String, cover: String) {
        // Shows the surface, loading view, cover and progress bar and hides the photo view before
        // the player exists; the READY state later hides the cover and loading view.
        val viewBinding = binding ?: return
        setViewVisible(viewBinding.surface, true)
        setViewVisible(viewBinding.loadingAV, true)
        setViewVisible(viewBinding.ivVideoCover, true)

        setViewVisible(viewBinding.photoView, false)

        setViewVisible(viewBinding.pbVideo, true)

        // A top-to-bottom gradient behind the top bar; it only becomes visible once the player
        // reaches READY.
        val shape = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ContextCompat.getColor(this, R.color.S),
                ContextCompat.getColor(this, R.color.aa)
            )
        )
        viewBinding.vVideoTopMask.background = shape
        viewBinding.ivVideoCover.load(cover) {
            listener(onSuccess = { _, _ ->
                // 加载成功
                setViewVisible(viewBinding.loadingAV, true)
            })
        }


        // The replay button appears on STATE_ENDED; tapping it hides the button, resets the bar
        // and restarts from 0.
        viewBinding.ivReplay.setOnSingleClickListener {
            setViewVisible(viewBinding.ivReplay,false)
            viewBinding.pbVideo.progress = 0
            player?.seekTo(0)
            player?.play()
        }

        setupExoPlayer(url)
    }

    /**
     * 打开礼物弹窗
     */
    private fun openGiftDialog(userId: String, momentId: String) {
        // A user cannot gift their own moment: they see a toast and no dialog opens.
        if (BizUtils.getUid() == userId) {
            val string = StringUtils.getStringRes(R.string.of)
            showToast(string)
            return
        }
        userGiftManager?.showGiftDialogForMoment(userId, momentId, this)
    }

    /**
     * Builds a new player for the given url, binds it to the surface view and attaches a listener
     * that drives the cover, progress bar and replay button.
     */
    private fun setupExoPlayer(videoUrl: String) {
        val viewBinding = binding ?: return
        // process and play
        player = ExoPlayer.Builder(this)
            .build()

        // A local copy of the field so the listener and later calls use a non-null player.
        val player = this.player ?: return
        // UI 绑定
        player.setVideoSurfaceView(viewBinding.surface)
        // 设置成非自动播放
        player.playWhenReady = false

        // 创建视频源 媒体源
        val mediaSource = createMediaSource(videoUrl, this@DynamicMediaActivity)
        player.setMediaSource(mediaSource)
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    // When playback ends, the replay button is shown and the bar is filled to its
                    // max.
                    Player.STATE_ENDED ->{
                        setViewVisible(viewBinding.ivReplay,true)
                        viewBinding.pbVideo.progress = viewBinding.pbVideo.max
                    }
                    // The progress bar works in whole seconds, e.g. a 12500 ms duration gives a
                    // max of 12. A progress job is launched on each entry into READY.
                    Player.STATE_READY -> {
                        setViewVisible(viewBinding.ivVideoCover, false)
                        setViewVisible(viewBinding.loadingAV, false)
                        setViewVisible(viewBinding.vVideoTopMask,true)
                        viewBinding.pbVideo.max = (player.duration / 1000).toInt()
                        startProgressJob()
                    }
                }
            }

            // A playback error only shows a toast; the views and the player are left as they are.
            override fun onPlayerError(error: PlaybackException) {
                val string = StringUtils.getStringRes(R.string.xG)
                showToast(string)
            }

            override fun onVideoSizeChanged(videoSize: VideoSize) {
                adjustSurfaceSize(videoSize)
            }
        })
        player.prepare()
        // play() sets playWhenReady to true, so playback starts as soon as preparation finishes
        // despite the earlier false.
        player.play()
    }

    /**
     * Emits the position in whole seconds once a second while the player is playing, e.g. 7400 ms
     * gives 7. The loop, and with it the flow, ends as soon as the player pauses, ends or is
     * nulled.
     */
    private fun startProgressJob(): Job {
        return flow {
            while (player?.isPlaying == true) {
                emit((player?.currentPosition ?: 0L) / 1000)
                delay(1000L)
            }
        }.flowOn(Dispatchers.Main)
            .onEach {
                // onEach runs in lifecycleScope, so the progress bar is set on the main thread and
                // the job is cancelled with the activity; flowOn keeps the upstream loop on
                // Dispatchers.Main, the player's application thread.
                binding?.pbVideo?.progress = it.toInt()
            }
            .launchIn(lifecycleScope)
    }

    /**
     * Left empty so the base class applies no status bar colour; initImmersionBar controls the bar
     * instead.
     */
    override fun setStatusBarColorResource(colorRes: Int) {

    }

    /**
     * The binding must be assigned before initGiftManager and initView, because both return early
     * on a null binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = ActivityDynamicMediaBinding.inflate(layoutInflater)
        binding = viewBinding
        setContentView(viewBinding.root)

        // API 33 and above use the typed getParcelable overload; older versions use the untyped
        // one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            dynamicBean = intent?.extras?.getParcelable("key_dynamic_bean", DynamicBean::class.java)
        } else {
            dynamicBean = intent?.extras?.getParcelable("key_dynamic_bean")
        }
        position = intent.getIntExtra("key_dynamic_position", 0)
        // Takes the view model from a running MainActivity's store, so like and gift changes made
        // here reach the instance that MainActivity's screens share.
        val mainActivity = ActivityUtils.getActivityList().firstOrNull { it is MainActivity } as? MainActivity
        mainActivity?.let {
            syncVM = ViewModelProvider(it).get(DynamicSyncVM::class.java)
        }
        initGiftManager()
        initView()

        // Logs an exposure event each time this screen is created.
        EventAgentWrapper.trackEventPairs("find_post_detail_expo")
    }

    /**
     * Releasing and nulling the player also stops the progress loop; removing the listener stops
     * gift messages from reaching this activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        player = null
        MsgConnection.getApi().removeMsgListener(msgListener)
    }
}
