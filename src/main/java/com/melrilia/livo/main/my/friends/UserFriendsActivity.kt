/*
 * Shows one user's social lists in three pager tabs, each a UserFriendsFragment for the uid passed
 * in the intent. start checks the uid string and launches the activity. onCreate reads the extras,
 * finishes at once on a missing or zero uid, and picks the title by comparing the uid with
 * BizUtils.getUid(). setupViewPager then builds the tabs in a fixed order and selects one from the
 * default_friends extra. The followers tab calls back through RefreshFriendsListener so that the
 * activity can refresh the friends tab.
 */
package com.melrilia.livo.main.my.friends

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.BaseActivity
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.IntentUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.baseui.BasePagerAdapter
import com.melrilia.livo.databinding.ActivityMyFriendsBinding
import com.melrilia.livo.main.my.friends.fragment.UserFriendsFragment
import com.melrilia.livo.main.my.friends.inter.RefreshFriendsListener

class UserFriendsActivity : BaseActivity(), RefreshFriendsListener {

    private var uid = 0

    /**
     * Defaults to 1 when the extra is absent. setupViewPager maps it to a tab index.
     */
    private var defaultFriendsType: Int = 1

    private lateinit var binding: ActivityMyFriendsBinding

    private var pagerAdapter: BasePagerAdapter? = null

    /**
     * titles and fragments are filled in step, so the same index gives a tab's title and its
     * fragment.
     */
    private val titles: MutableList<String> = ArrayList()

    private val fragments: MutableList<Fragment> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMyFriendsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColorResource(R.color.friends_status_bar)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // A null intent or a missing extra gives 0, which the check below treats as having no user
        // to show.
        uid = intent?.getIntExtra("uid", 0) ?: 0
        if (uid == 0) {
            finish()
            return
        }
        defaultFriendsType =
            intent?.getIntExtra("default_friends", 1)
                ?: 1
        // Uses the own-list title when the uid matches the string from BizUtils.getUid(), and the
        // other-user title otherwise.
        val titleRes = if (TextUtils.equals(
                uid.toString(), BizUtils.getUid()
            )
        ) R.string.my_friends_title else R.string.user_friends_title
        binding.topBar.setTitle(titleRes)
        // The adapter must exist before setupViewPager, which fills it and attaches it to the
        // pager.
        pagerAdapter = BasePagerAdapter(supportFragmentManager)
        setupViewPager()
    }

    /**
     * Tab order fixes the pager indices used below: index 0 is TYPE_FOLLOWINGS, index 1 is
     * TYPE_FRIENDS, index 2 is TYPE_FOLLOWERS.
     */
    private fun setupViewPager() {
        titles.add(StringUtils.getStringRes(R.string.friends_tab_friends))
        fragments.add(
            UserFriendsFragment.newInstance(UserFriendsFragment.TYPE_FOLLOWINGS, UserFriendsFragment.SOURCE_OTHER, uid)
        )
        titles.add(StringUtils.getStringRes(R.string.friends_tab_following))
        fragments.add(
            UserFriendsFragment.newInstance(
                UserFriendsFragment.TYPE_FRIENDS, UserFriendsFragment.SOURCE_OTHER, uid
            )
        )
        titles.add(StringUtils.getStringRes(R.string.friends_tab_followers))
        val fragment = UserFriendsFragment.newInstance(
            UserFriendsFragment.TYPE_FOLLOWERS, UserFriendsFragment.SOURCE_OTHER, uid
        )
        // Only the TYPE_FOLLOWERS tab reports refreshes, which onFriendsRefresh turns into a reload
        // of the TYPE_FRIENDS tab.
        fragment.friendsListener = this
        fragments.add(fragment)
        pagerAdapter?.setTitles(titles)
        pagerAdapter?.setFragments(fragments)
        binding.vpFragments.adapter = pagerAdapter
        binding.mTabLayout.setTypeface(ResourcesCompat.getFont(this, R.font.tab_font))
        binding.mTabLayout.setTypefaceWithStyle(ResourcesCompat.getFont(this, R.font.tab_font_styled), Typeface.NORMAL)
        binding.mTabLayout.setShowIndicator(false)
        // The tab layout is bound only after the pager has its adapter, so it can read the titles.
        binding.mTabLayout.setViewPager(binding.vpFragments)
        // Opens the tab that belongs to the requested list type
        when (defaultFriendsType) {
            UserFriendsFragment.TYPE_FOLLOWERS -> binding.vpFragments.currentItem = 2
            // TYPE_PROFILE opens index 0, the same tab as any unknown type.
            UserFriendsFragment.TYPE_PROFILE -> binding.vpFragments.currentItem = 0
            UserFriendsFragment.TYPE_FRIENDS -> binding.vpFragments.currentItem = 1
            else -> binding.vpFragments.currentItem = 0
        }
    }

    override fun onFriendsRefresh() {
        // Reloads the first list of TYPE_FRIENDS
        for (fragment in fragments) {
            // The cast holds because setupViewPager adds only UserFriendsFragment instances. The
            // loop stops at the first TYPE_FRIENDS fragment, which is index 1.
            val friendsFragment = fragment as UserFriendsFragment
            if (friendsFragment.friendsType == UserFriendsFragment.TYPE_FRIENDS) {
                friendsFragment.startRefresh()
                break
            }
        }
    }

    companion object {
        const val TAG = "UserFriendsActivity"

        fun start(context: Context?, uid: String, defaultFriendsType: Int) {
            // An empty uid or one with non-digit characters returns without launching. For
            // example, "123" goes on, while "12a", "-5" and "" stop here.
            if (TextUtils.isEmpty(uid) || !TextUtils.isDigitsOnly(uid)) {
                return
            }
            // Falls back to BizUtils.getContext() when no context is given.
            val ctx = context ?: BizUtils.getContext()
            val intent = Intent(ctx, UserFriendsActivity::class.java)
            intent.putExtra("uid", uid.toInt())
            intent.putExtra("default_friends", defaultFriendsType)
            IntentUtils.startIntent(ctx, intent)
        }
    }
}
