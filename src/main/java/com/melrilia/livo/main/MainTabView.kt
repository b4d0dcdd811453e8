/*
 * Builds a bottom bar of five tab items and routes each item's single and double click to a select
 * method, which reports the choice through MainTabCallback. Select methods fire the callback, play
 * a tab animation only when the tab differs from currentTab, then record it. Highlighting and
 * background color are set only by setTab, so the host must call it for visuals to follow a click.
 * Tab fields stay null, and every call on them is skipped, until onLayoutInflated finds them.
 */
package com.melrilia.livo.main

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.DisplayUtils
import com.melrilia.livo.biz.baseui.CustomConstraint

class MainTabView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : CustomConstraint(
    context, attrs, defStyleAttr
), View.OnClickListener {

    private var backgroundView: View? = null

    companion object {
        const val TAG = "MainTabView"
        /**
         * Tab indices used by currentTab, setTab and updateBackground.
         */
        const val TAB_FIND = 0
        const val TAB_DYNAMIC = 1
        const val TAB_PARTY = 2
        const val TAB_MESSAGE = 3
        const val TAB_MINE = 4
    }

    private var findTab: MainTabItemView? = null
    private var dynamicTab: MainTabItemView? = null
    private var partyTab: MainTabItemView? = null
    private var messageTab: MainTabItemView? = null
    private var mineTab: MainTabItemView? = null
    /**
     * Starts as TAB_FIND, so a first tap on the find tab plays no animation, while a first tap on
     * any other tab does.
     */
    private var currentTab = TAB_FIND

    /** 底部tab栏 父布局回调  */
    var mainTabCallback: MainTabCallback? = null

    /** 底部tab 双击发现  */
    var onTabFindDoubleClick: (() -> Unit)? = null

    /** 底部tab 双击派对  */
    var onTabPartyDoubleClick: (() -> Unit)? = null

    /** 底部tab 双击消息  */
    var onTabMessageDoubleClick: (() -> Unit)? = null

    /** 底部tab 双击动态  */
    var onTabDynamicDoubleClick: (() -> Unit)? = null

    interface MainTabCallback {
        fun onFindTabSelected()
        fun onDynamicTabSelected()
        fun onPartyTabSelected()
        fun onMessageTabSelected()
        fun onMineTabSelected()
    }

    /**
     * The callback fires on every tap, even a repeat on the current tab; the animation runs only
     * on a change, and leaving party for any other tab also hides the party animation.
     */
    private fun selectFindTab() {
        mainTabCallback?.onFindTabSelected()
        if (currentTab != TAB_FIND) {
            findTab?.playCenterAnim()
            partyTab?.hideCenterAnim()
        }
        currentTab = TAB_FIND
    }


    private fun selectDynamicTab() {
        mainTabCallback?.onDynamicTabSelected()
        if (currentTab != TAB_DYNAMIC) {
            dynamicTab?.playCenterAnim()
            partyTab?.hideCenterAnim()
        }
        currentTab = TAB_DYNAMIC
    }

    /**
     * Party passes true to playCenterAnim and hides nothing, since its animation is the one the
     * other tabs clear.
     */
    private fun selectPartyTab() {
        mainTabCallback?.onPartyTabSelected()
        if (currentTab != TAB_PARTY) {
            partyTab?.playCenterAnim(true)
        }
        currentTab = TAB_PARTY
    }


    private fun selectMessageTab() {
        mainTabCallback?.onMessageTabSelected()

        if (currentTab != TAB_MESSAGE) {
            messageTab?.playCenterAnim()
            partyTab?.hideCenterAnim()
        }
        currentTab = TAB_MESSAGE

    }

    private fun selectMineTab() {
        mainTabCallback?.onMineTabSelected()
        if (currentTab != TAB_MINE) {
            mineTab?.playCenterAnim()
            partyTab?.hideCenterAnim()
        }
        currentTab = TAB_MINE
    }

    /**
     * Only TAB_FIND gets the x2 color; every other value, unknown ones included, gets k2.
     */
    fun updateBackground(selectTab: Int) {
        if (selectTab == TAB_FIND) {
            backgroundView?.setBackgroundColor(DisplayUtils.getColor(R.color.x2))

        }else{
            backgroundView?.setBackgroundColor(DisplayUtils.getColor(R.color.k2))

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.mb
    }


    fun reset() {
    }

    /**
     * Maps a clicked view's id to the same select method its item callback uses; other ids are
     * ignored.
     */
    override fun onClick(v: View?) {
        v?.apply {
            when (id) {
                R.id.UM -> selectFindTab()
                R.id.TM -> selectDynamicTab()
                R.id.YM -> selectPartyTab()
                R.id.WM -> selectMessageTab()
                R.id.XM -> selectMineTab()
            }
        }


    }

    /**
     * Each double click first reselects the tab, then runs the matching outer handler, so a double
     * tap on an unselected tab both switches and fires the handler.
     */
    override fun onLayoutInflated() {
        backgroundView = findViewById<View>(R.id.oG)
        findTab = findViewById<MainTabItemView>(R.id.UM)
        findTab?.onClick = { selectFindTab() }
        findTab?.onDoubleClick = {
            selectFindTab()
            onTabFindDoubleClick?.invoke()
        }
        dynamicTab = findViewById<MainTabItemView>(R.id.TM)
        dynamicTab?.onClick = { selectDynamicTab() }
        dynamicTab?.onDoubleClick = {
            selectDynamicTab()
            onTabDynamicDoubleClick?.invoke()
        }
        partyTab = findViewById<MainTabItemView>(R.id.YM)
        partyTab?.onClick = { selectPartyTab() }
        partyTab?.onDoubleClick = {
            selectPartyTab()
            onTabPartyDoubleClick?.invoke()
        }
        messageTab = findViewById<MainTabItemView>(R.id.WM)
        messageTab?.onClick = { selectMessageTab() }
        messageTab?.onDoubleClick = {
            selectMessageTab()
            onTabMessageDoubleClick?.invoke()
        }
        mineTab = findViewById<MainTabItemView>(R.id.XM)
        mineTab?.onClick = { selectMineTab() }
        // Mine has no outer double-click handler, so its double click only reselects.
        mineTab?.onDoubleClick = { selectMineTab() }
    }

    fun setIMNumber(num: Int) {
        messageTab?.setRedDotNum(num)
    }

    /**
     * 设置我红点展示
     */
    fun setMyRedDotShow(isShow: Boolean) {
        mineTab?.setBadgeVisible(isShow)
    }

    /**
     * 设置首页Tab 可选项
     */
    fun setTab(tab: Int) {
        // Clears all five first so at most one tab stays selected; an index outside 0 to 4 leaves
        // none selected but still recolors the background.
        findTab?.isSelected = false
        dynamicTab?.isSelected = false
        partyTab?.isSelected = false
        messageTab?.isSelected = false
        mineTab?.isSelected = false
        when (tab) {
            TAB_FIND -> findTab?.isSelected = true
            TAB_DYNAMIC -> dynamicTab?.isSelected = true
            TAB_PARTY -> partyTab?.isSelected = true
            TAB_MESSAGE -> messageTab?.isSelected = true
            TAB_MINE -> mineTab?.isSelected = true
        }
        updateBackground(tab)
    }

}
