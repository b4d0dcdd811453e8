/*
 * Shows a room's game banners in an auto-scrolling pager with an indicator and a logo, and sends
 * clicks to a web page, the game center or a dialog-style web page. create builds the manager,
 * sets the listener and then calls onCreate, whose initView inflates and wires the views only when
 * a listener is already set. Each updateRoomInfo calls requestGameList, whose success replaces
 * gameList and refreshes the pager. The adapter and the click handler both read gameList by
 * position, and the listener supplies the location id that the game center and web pages receive.
 */
package com.melrilia.livo.room.manager

import android.content.Context
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import coil.Coil
import coil.request.ImageRequest
import coil.request.SuccessResult
import com.airbnb.lottie.LottieAnimationView
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.AppConfig
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.base.utils.SizeUtils
import com.melrilia.livo.biz.base.utils.toLifecycleOwner
import com.melrilia.livo.biz.base.utils.setOnSingleClickListener
import com.melrilia.livo.biz.base.utils.setViewVisible
import com.melrilia.livo.lib.analyze.EventAgentWrapper
import com.melrilia.livo.manager.GameManager
import com.melrilia.livo.room.create.request.RoomGameListRequest
import com.melrilia.livo.room.data.GameBannerInfo
import com.melrilia.livo.room.data.RoomInfo
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.zhpan.bannerview.BannerViewPager
import com.zhpan.indicator.IndicatorView

class RoomGameManager(ctx: Context) : RoomBaseManager(ctx) {

    interface RoomGameListener {
        fun getLocationId(): String?
    }

    companion object {
        const val TAG = "RoomGameManager"

        /**
         * Returns null only when ctx is null; the listener is set before onCreate because initView
         * stops early without one.
         */
        fun create(ctx: Context?, listener: RoomGameListener?): RoomGameManager? {
            ctx ?: return null
            val manager = RoomGameManager(ctx)
            manager.listener = listener
            manager.onCreate()
            return manager
        }
    }

    /**
     * Read when initView runs and on each click; after onDestroy clears it, clicks pass a null
     * location id, or an empty string for type 2.
     */
    var listener: RoomGameListener? = null

    private var bannerPager: BannerViewPager<GameBannerInfo>? = null
    private var indicatorView: IndicatorView? = null
    private var logoView: ImageView? = null
    /**
     * The pager is given this same list object in create and refreshData, so its page positions
     * line up with indexes here.
     */
    val gameList = mutableListOf<GameBannerInfo>()
    /**
     * Built on first access, which happens in initView when the adapter is set on the pager.
     */
    private val roomGameListAdapter by lazy {
        object : BaseBannerAdapter<GameBannerInfo>() {
            override fun getLayoutId(viewType: Int): Int {
                return R.layout.nd
            }

            override fun bindData(
                holder: BaseViewHolder<GameBannerInfo>?,
                data: GameBannerInfo?,
                position: Int,
                pageSize: Int
            ) {
                val imageView = holder?.findViewById(R.id.Eo) as ImageView?
                val luckView = holder?.findViewById(R.id.nt) as ImageView?
                val readView = holder?.findViewById(R.id.ot) as ImageView?
                val groupView = holder?.findViewById(R.id.Mn) as Group?
                val lottieView = holder?.findViewById(R.id.Qx) as LottieAnimationView?
                imageView?.let {
                    val url = data?.image
                    // On a successful load luckView and readView are hidden; on failure they keep
                    // whatever visibility they had.
                    Coil.imageLoader(it.context).enqueue(
                        ImageRequest.Builder(it.context)
                            .data(url)
                            .target(it)
                            .listener(object : ImageRequest.Listener {
                                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                                    super.onSuccess(request, result)
                                    luckView?.setViewVisible(false)
                                    readView?.setViewVisible(false)
                                }
                            }).build()
                    )
                }
                // For type 2 exactly one of the two shows: a null or blank image shows the
                // animation, any other image shows the group. Every other type, and a null data,
                // shows the group and hides the animation.
                if (data?.type == 2) {
                    lottieView?.setViewVisible(data.image.isNullOrBlank())
                    groupView?.setViewVisible(data.image.isNullOrBlank().not())
                } else {
                    groupView?.setViewVisible(true)
                    lottieView?.setViewVisible(false)

                }
            }
        }
    }

    /**
     * Each room info update sends a new request; nothing skips repeats for the same room.
     */
    override fun updateRoomInfo(roomInfo: RoomInfo) {
        super.updateRoomInfo(roomInfo)
        requestGameList()
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    private fun initView() {
        // Without a listener no layout is inflated and every view field stays null, so later
        // refreshData calls are skipped by the safe calls.
        listener ?: return
        inflateLayout(R.layout.od)
        initLoading(findViewById(R.id.Q9))

        bannerPager = findViewById<BannerViewPager<GameBannerInfo>>(R.id.H2)
        indicatorView = findViewById(R.id.Sx)
        logoView = findViewById(R.id.Af)
        bannerPager?.apply {
            setAdapter(roomGameListAdapter)
            setLifecycleRegistry(this@RoomGameManager.context?.toLifecycleOwner()?.lifecycle)
            setIndicatorSlideMode(3)
            setScrollDuration(800)
            setInterval(5000)
            setIndicatorView(indicatorView)
            setIndicatorSliderColor(
                ContextCompat.getColor(this.context, R.color.B5),
                ContextCompat.getColor(this.context, R.color.A5)
            )
            // Sets only the bottom margin, 4 dp converted to pixels.
            setIndicatorMargin(0, 0, 0, SizeUtils.dpToPx(4f))
            setOnPageClickListener { clickView, position ->
                onBannerClick(this, clickView, position)
            }
            // gameList is usually still empty here; pages appear once the first request succeeds.
            create(gameList)
        }
        logoView?.let {
            val logoUrl = AppConfig.configInfo?.gameCenter?.gameCenterIcon
            // The bundled drawable is shown while loading and again if the load fails.
            Coil.imageLoader(it.context).enqueue(
                ImageRequest.Builder(it.context)
                    .data(logoUrl)
                    .placeholder(R.drawable.icon_game_room_logo)
                    .error(R.drawable.icon_game_room_logo)
                    .target(it)
                    .build()
            )
        }
        logoView?.setOnSingleClickListener {
            // With no fragmentManager the click does nothing.
            fragmentManager?.let {
                GameManager.openGameCenter(context, it, roomId = listener?.getLocationId())
            }
        }
    }

    private fun onBannerClick(
        pager: BannerViewPager<GameBannerInfo>,
        view: View,
        position: Int
    ) {
        // The event is tracked for every click before routing, including types no branch handles.
        EventAgentWrapper.getInstance().trackEventPairs(
            "banner_click",
            Pair("banner_no", position.toString()),
            Pair("banner_from", "party")
        )
        // Types other than 0, 1 and 2 fall through with only the tracked event.
        when (gameList[position].type) {
            0 -> {
                JumpUtils.H5Inner.fromUrl(gameList[position].url).launch()
            }
            1 -> {
                fragmentManager?.let {
                    GameManager.openGameCenter(context, it, roomId = listener?.getLocationId())
                }
            }
            2 -> {
                val params = hashMapOf<String, String>().apply {
                    // A missing location id is sent as an empty string rather than being left out.
                    put("locationId", listener?.getLocationId() ?: "")
                }
                JumpUtils.SubscriptH5Inner.createSubscript(gameList[position].url)
                    .setDialogRatio(1f)
                    .setTopParent(true)
                    .setBgColorRes(R.color.aa)
                    .setHideTopbar(true)
                    .setInDialogSeq(true)
                    .openWithParams(pager.context, params)
            }
        }
    }

    fun requestGameList() {
        // Requests are never cancelled, so when calls overlap, each response replaces the list in
        // turn and the last to arrive wins.
        RoomGameListRequest().setListener(
            object : SimpleModelRequestListener<List<GameBannerInfo>>() {
                override fun onSuccess(response: BizInfo<List<GameBannerInfo>>?) {
                    // A null response or null data leaves the current list and pages untouched;
                    // failures are not handled in this listener.
                    response ?: return
                    response.data?.let {
                        // Each response replaces what is held: gameList is cleared before the new
                        // games, one call per setRoomInfo, are added.
                        gameList.clear()
                        gameList.addAll(it)
                        bannerPager?.refreshData(gameList)
                    }
                }
            }
        ).createFileEngine()
    }

    /**
     * Detaching runs the same cleanup as destroy, clearing the listener.
     */
    override fun detachContext() {
        onDestroy()
    }
}
