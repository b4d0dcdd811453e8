/*
 * Builds and shows a bottom-sheet dialog with three tabbed pages: management, ban and blacklist.
 * On its first call, show builds the pages and the dialog. On every call it then calls
 * onLoadingEnd on each page and shows the dialog if a FragmentManager is available. The three page
 * listeners are getters into this manager, so pages read room ids and context when they ask rather
 * than at build time.
 */
package com.melrilia.livo.room.manager

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.SimpleViewPagerAdapter
import com.melrilia.livo.biz.baseui.dialog.BottomShowDialogFragmentHolder
import com.melrilia.livo.biz.baseui.dialog.builder.BottomShowFragmentDialogBuilder
import com.melrilia.livo.biz.baseui.widget.tabstrip.RoomManagerPagerSlidingTabStrip
import com.melrilia.livo.room.manager.manage.views.RoomManageBanView
import com.melrilia.livo.room.manager.manage.views.RoomManageBlacklistView
import com.melrilia.livo.room.manager.manage.views.RoomManageManagementView
import java.util.concurrent.atomic.AtomicBoolean

class RoomManageManager (
        ctx: Context): RoomBaseManager(ctx) {

    companion object {
        /**
         * Returns null for a null context; otherwise the listener is set before onCreate.
         */
        fun create(ctx: Context?, listener: ManageListener?): RoomManageManager? {
            if (ctx == null) {
                return null
            }
            val manager =
                RoomManageManager(
                    ctx
                )
            manager.listener = listener
            manager.onCreate()
            return manager
        }
    }

    // views
    private var viewPager: ViewPager? = null
    private var pagerAdapter: SimpleViewPagerAdapter? = null

    // dialogs
    private var dialogHolder: BottomShowDialogFragmentHolder? = null

    // listerners
    var listener: ManageListener? = null

    // atomics
    private val initialized = AtomicBoolean(false)

    // view listener
    private val managementListener = object : RoomManageManagementView.ManagementListener {

        override fun getFragmentManager(): FragmentManager? = this@RoomManageManager.fragmentManager

        // The management page gets the pr id as its room id. The ban and blacklist pages get the
        // live id as their room id and the pr id as a separate id.
        override fun getRoomId(): String = this@RoomManageManager.getPrIdSafe()

        override fun getContext(): Context? = this@RoomManageManager.context

    }
    private val banListener = object : RoomManageBanView.BanListener {
        override val roomId: String
            get() = this@RoomManageManager.getLiveId()

        override val banRoomId: String
            get() = this@RoomManageManager.getPrIdSafe()

        override val context: Context?
            get() = this@RoomManageManager.context

    }
    private val blacklistListener = object : RoomManageBlacklistView.BlacklistListener {
        override fun getRoomId(): String = this@RoomManageManager.getLiveId()

        override fun getPunishRoomId(): String = this@RoomManageManager.getPrIdSafe()

        override fun getContext(): Context? = this@RoomManageManager.context

    }

    private fun initPages() {
        // Without a listener the method returns before building anything and leaves initialized
        // false.
        listener ?: return
        if (initialized.get()) {
            return
        }
        // The flag is set before inflating, so any later call returns early and the pages are
        // built once per manager.
        initialized.set(true)
        inflateLayout(R.layout.Wd)

        // setup pages
        viewPager = findViewById<ViewPager>(R.id.N40)

        // setup views
        pagerAdapter =
            SimpleViewPagerAdapter()
        val tabTitles = mutableListOf<String>()
        tabTitles.add(StringUtils.getStringRes(R.string.Gg))
        tabTitles.add(StringUtils.getStringRes(R.string.Pg))
        tabTitles.add(StringUtils.getStringRes(R.string.Bg))
        pagerAdapter?.tabTitles = tabTitles
        // The page order must match the tabTitles order above. context!! throws if the context is
        // null.
        pagerAdapter?.viewList = listOf(
            RoomManageManagementView.create(
                context!!,
                managementListener
            ),
            RoomManageBanView.create(
                context!!, banListener
            ),
            RoomManageBlacklistView.create(
                context!!, blacklistListener
            )
        )
        viewPager?.adapter = pagerAdapter

        // tabs
            val tabStrip= findViewById<RoomManagerPagerSlidingTabStrip>(R.id.wy)
            // The tab strip is bound after the adapter is set, so it can read the page titles.
            tabStrip?.setViewPager(viewPager)
        }

    fun show() {
        // init once
        if (null == dialogHolder) {
            // init pages & views
            initPages()
            // dialog
            dialogHolder = BottomShowFragmentDialogBuilder.create()
                .setCustomView(view)
                .setHeight(DisplayUtils.dpToPx(446f)).setDimAmount(0.75f).build()
        }

        // reload
        pagerAdapter?.viewList?.let {
            if (it.isNotEmpty()) {
                for (view in it) {
                    // Each call to show runs onLoadingEnd on every page, not only the first time.
                    view.onLoadingEnd()
                }
            }
        }

        // show
        fragmentManager?.let {
            // If fragmentManager is null, nothing is shown and the call does nothing further.
            dialogHolder?.show(it, "RoomManageDialog")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the reference is dropped; nothing here dismisses a dialog that is already shown.
        listener = null
        dialogHolder = null
    }

    override fun detachContext() {
        onDestroy()
    }

    interface ManageListener {
        val fragmentManager: FragmentManager?
    }
}
