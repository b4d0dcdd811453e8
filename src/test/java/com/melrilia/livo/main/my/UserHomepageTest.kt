/*
 * Drives another user's homepage, UserDetailActivity, in the full app. openBobsHomepage registers
 * the page's owner with a moment, signs in the viewer, raises the pair's intimacy on the server,
 * launches the app and opens the page through UserDetailBuilder. The tests then tap through
 * follow, gift, chat and call, block and follow again, and scrolling on a short screen. They check
 * server state read through host and the intents the page starts. tap waits 600 ms before each
 * click, swipeUp sends a made-up gesture through the root view, and onScreen compares a view's
 * visible rect with its size.
 */
package com.melrilia.livo.main.my

import android.Manifest
import android.app.Dialog
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.jump.UserDetailBuilder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.databinding.DialogUserDetailMoreBinding
import com.melrilia.livo.biz.baseui.dialog.UserDetailMoreDialog
import com.melrilia.livo.biz.gift.dialog.UserGiftDialog
import com.melrilia.livo.biz.im.IMChatActivity
import com.melrilia.livo.biz.base.jump.arouter.RouterConfig
import com.melrilia.livo.databinding.FragmentUserDynamicBinding
import com.melrilia.livo.main.my.activity.GiftWallActivity
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.OtherPhone
import com.melrilia.livo.video.VideoCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Another user's homepage from the start: follow, chat, call, a gift on their moment, and block from the more menu. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h2000dp")
class UserHomepageTest {
    @get:Rule
    val host = AppHost()

    private val app get() = RuntimeEnvironment.getApplication()

    /** A tap as a person taps: not within the half second the app's single-click guard drops. */
    private fun tap(view: View) {
        // 600 ms is more than the 500 ms guard, so back-to-back taps are each accepted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        view.performClick()
    }

    /** Bob (a woman with a moment) and Ann registered, close enough for a video call; Ann starts the app and opens Bob's homepage as a chat's avatar does. */
    private fun openBobsHomepage(): Pair<String, UserDetailActivity> {
        val bob = host.logIn("bob@example.com")
        // Gender is written straight onto the owner's server record.
        host.server.state.user(bob).profile.addProperty("gender", "F")
        // The moment is created while the owner's token is current, so the owner is its author.
        OtherPhone.call(host.server, BizUtils.getToken(), "/moment/create", "description", "bob's day")
        host.logIn("ann@example.com")
        // The next line needs exactly one entry in the pairs store, and this call is expected to
        // have created it.
        OtherPhone.call(host.server, BizUtils.getToken(), "/userIntimacy/getIntimacyConfig", "targetUid", bob)
        host.server.state.store<JsonObject>("pairs").values.single().addProperty("intimacy", 50)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        host.launch()
        UserDetailBuilder.create(bob).jump()
        // jump starts the page from the application context, so its intent is read from the
        // application's shadow.
        val page = host.start(shadowOf(app).nextStartedActivity) as UserDetailActivity
        host.idleUntil("Bob's profile") { page.binding.tvMyNickname.text.toString() == "bob" }
        return bob to page
    }

    /** A finger's swipe up by dy px, from the middle of a view. */
    private fun swipeUp(view: View, dy: Int) {
        // The gesture starts at the view's centre in screen coordinates, found from its on-screen
        // location and half its size.
        val at = IntArray(2).also { view.getLocationOnScreen(it) }
        val x = at[0] + view.width / 2f
        val y = at[1] + view.height / 2f
        val t = SystemClock.uptimeMillis()
        val steps = 10
        // i runs from 0 to 11. Event 0 is DOWN at the start, events 1 to 10 are MOVEs 16 ms apart,
        // each dy/10 higher, and event 11 is UP, since minOf caps the offset at dy. With dy 300,
        // i=3 gives 300*3/10 = 90 px above the start. The events go to the root view, so scrolling
        // parents can take the gesture.
        for (i in 0..steps + 1) {
            val action = when (i) { 0 -> MotionEvent.ACTION_DOWN; steps + 1 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16L, action, x, y - dy * minOf(i, steps) / steps, 0))
        }
        // Runs the main looper for 500 ms, so the scroll started by the gesture can finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    /** Wholly on the screen, with a size. */
    private fun onScreen(view: View): Boolean {
        val shown = Rect()
        // width > 0 rules out views that have not been laid out. A visible rect with the view's
        // full width and height means no part is clipped.
        return view.width > 0 && view.getGlobalVisibleRect(shown) && shown.width() == view.width && shown.height() == view.height
    }

    /**
     * Reads the current user's following list from the server state.
     */
    private fun following(bob: String) = bob in host.server.state.user(BizUtils.getUid()).following

    @Test
    fun followGiftChatAndCallFromAnotherUsersHomepage() {
        val (bob, page) = openBobsHomepage()

        tap(page.binding.btnFollow)
        // After following, the follow button is also expected to stop being visible.
        host.idleUntil("Ann follows Bob") { following(bob) && page.binding.btnFollow.visibility != View.VISIBLE }

        val moments = FragmentUserDynamicBinding.bind(page.supportFragmentManager.fragments.filterIsInstance<UserDynamicFragment>().single().requireView()).rvDynamics
        host.idleUntil("Bob's moment") { moments.findViewHolderForAdapterPosition(0) != null }
        // Taps the view with id xk in the first moment row; the wait below expects a
        // UserGiftDialog fragment.
        tap(moments.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.xk))
        host.idleUntil("the gift panel") { page.supportFragmentManager.fragments.any { it is UserGiftDialog } }

        tap(page.binding.callBtn)
        // callBtn opens IMChatActivity, and its chatUserId must be the owner's uid.
        assertEquals(bob, (host.start(shadowOf(app).nextStartedActivity) as IMChatActivity).chatUserId)

        // the call check: the pair's intimacy (set beforehand) reaches the video level, once the page has read it
        assertEquals(View.VISIBLE, page.binding.bottomActionsContainer.visibility)
        // The tap is inside the wait, so it repeats until the page has read the intimacy and
        // starts an activity. peek does not use up the intent, so the next line can still take it.
        host.idleUntil("the call screen") { tap(page.binding.goImView); shadowOf(app).peekNextStartedActivity() != null }
        val call = shadowOf(app).nextStartedActivity
        assertEquals(VideoCallActivity::class.java.name, call.component?.className)
        assertEquals(bob, call.getStringExtra(RouterConfig.Video.targetUserIdKey))
    }

    @Test
    fun blockingFromTheMoreMenuDropsTheFollowAndFollowingAgainAsksFirst() {
        val (bob, page) = openBobsHomepage()
        tap(page.binding.btnFollow)
        host.idleUntil("Ann follows Bob") { following(bob) }

        tap(page.binding.tvTopbarRighttext)
        shadowOf(Looper.getMainLooper()).idle()
        // single() requires exactly one UserDetailMoreDialog fragment after idling.
        val more = page.supportFragmentManager.fragments.filterIsInstance<UserDetailMoreDialog>().single()
        tap(DialogUserDetailMoreBinding.bind(more.requireView()).blackTV)
        // the tip dialog (Ann follows Bob) blocks on its second button
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.a2))
        val blocked = host.server.state.store<Set<String>>("blocked")
        // Waits until both the server's blocked set and the page's userInfo show the block; the
        // block also removes the follow.
        host.idleUntil("Bob blocked") { blocked[BizUtils.getUid()]?.contains(bob) == true && page.userInfo?.blocked == true }
        assertFalse(following(bob))
        assertEquals(View.VISIBLE, page.binding.btnFollow.visibility)

        tap(page.binding.btnFollow)
        // Following a blocked user first shows a confirmation dialog. Tapping its Y1 view is
        // expected to follow and unblock in one step.
        val confirm: Dialog = ShadowDialog.getLatestDialog()
        tap(confirm.findViewById(R.id.Y1))
        host.idleUntil("Ann follows Bob again, unblocked") { following(bob) && blocked[BizUtils.getUid()]?.contains(bob) == false }
    }

    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun onAPhonesScreenTheHeaderScrollsAwaySoTheMomentsAndTheGiftWallEntryShow() {
        val (bob, page) = openBobsHomepage()
        val moments = FragmentUserDynamicBinding.bind(page.supportFragmentManager.fragments.filterIsInstance<UserDynamicFragment>().single().requireView()).rvDynamics
        host.idleUntil("Bob's moment") { moments.findViewHolderForAdapterPosition(0) != null }
        // Swiping up from the nickname is expected to scroll the header away, so the moment's text
        // view is fully visible.
        swipeUp(page.binding.tvMyNickname, 300)
        assertTrue("the moment's text", onScreen(moments.findViewHolderForAdapterPosition(0)!!.itemView.findViewById(R.id.mS)))

        // The tab layout's first child holds the tab views, and index 1 is the info tab.
        tap(((page.binding.mTabLayout.getChildAt(0) as ViewGroup).getChildAt(1))) // the info tab
        assertEquals(1, page.binding.mViewPager.currentItem)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        repeat(2) { page.binding.mViewPager.computeScroll() } // the page's slide (a phone runs it as it draws)
        val info = page.supportFragmentManager.fragments.filterIsInstance<UserInfoFragment>().single().requireView() as NestedScrollView
        swipeUp(info, 250)
        val giftWall = info.findViewById<View>(R.id.j7)
        assertTrue("the gift wall entry", onScreen(giftWall))
        tap(giftWall)
        assertEquals(GiftWallActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        // the page recreated as on a rotation: each info page there (the one restored too) is still Bob's, each moments page lists his moment
        val again = Robolectric.buildActivity(UserDetailActivity::class.java, page.intent).setup().recreate()
        again.get().supportFragmentManager.fragments.filterIsInstance<UserInfoFragment>().forEach { assertEquals(bob, it.uid) }
        // Every moments fragment must load its adapter data again after recreation.
        again.get().supportFragmentManager.fragments.filterIsInstance<UserDynamicFragment>().forEach { host.idleUntil("Bob's moment again") { !it.adapter.data.isNullOrEmpty() } }
    }
}
