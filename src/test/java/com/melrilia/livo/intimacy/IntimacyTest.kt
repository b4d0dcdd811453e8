/*
 * Robolectric tests of the intimacy screens under a plain Application: the charge dialog for a
 * keepsake the balance cannot cover, the lovers' space with its privileges, tree records and
 * disbanding, and the intimacy ranking list. Pairs are made through the server's detailInfo call,
 * and their intimacy is then written straight into the stored record. Confessions and answers that
 * belong to the other person go through OtherPhone calls, so the test drives only the screen under
 * test. baseApplication must run before any screen that reads BaseApplication.instance is opened.
 */
package com.melrilia.livo.intimacy

import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonObject
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.app.BaseApplication
import com.melrilia.livo.databinding.ActivityIntimateSpaceBinding
import com.melrilia.livo.databinding.ActivityLayoutSendConfessionBinding
import com.melrilia.livo.databinding.FragmentIntimateTreeBinding
import com.melrilia.livo.intimacy.dialog.IntimateTreeRecordDialog
import com.melrilia.livo.main.message.fragment.IntimacyFragment
import com.melrilia.livo.main.my.ProfileTesting
import com.melrilia.livo.main.my.ProfileTesting.find
import com.melrilia.livo.payment.ui.ChargeDialog
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.OtherPhone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.server.StandInState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IntimacyTest {
    @get:Rule
    val host = AppHost()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    /** The pair's record on the server (made by the space's own call), with the intimacy their gifts would have given. */
    private fun pair(a: StandInState.User, b: StandInState.User, intimacy: Long): JsonObject {
        OtherPhone.call(host.server, a.token, "/lovePartner/detailInfo", "partnerUid", b.uid)
        // Returns the stored pair object itself, so later addProperty calls in a test change what
        // the server holds.
        return host.server.state.store<JsonObject>("pairs").values.last().apply { addProperty("intimacy", intimacy) }
    }

    /** The app's Application as the code reads it (BaseApplication.instance, which MyApplication sets), over this test's. */
    private fun baseApplication() {
        val base = BaseApplication()
        // Gives the bare BaseApplication the test's Application as its base context, so Context
        // calls made on it are passed through to a working context.
        android.content.ContextWrapper::class.java.getDeclaredField("mBase").apply { isAccessible = true }.set(base, app)
        // instance is static, so the field is set with a null receiver; code that reads
        // BaseApplication.instance then gets this wrapper.
        BaseApplication::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, base)
    }

    /**
     * The first child of the content frame is the root of the activity's own layout, which the
     * generated bindings bind to.
     */
    private fun content(activity: FragmentActivity): View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    private fun confessions() = host.server.state.store<JsonObject>("confessions")

    /** Opens the send screen for a partner, waits for the keepsakes and a declaration, and taps send. */
    private fun sendConfession(partner: StandInState.User): FragmentActivity {
        val send = host.start(Intent(app, SendConfessionActivity::class.java)
            .putExtra("/app/app/key_intimate_partner_uid", partner.uid)) as FragmentActivity
        val screen = ActivityLayoutSendConfessionBinding.bind(content(send))
        // Confirm is only tapped once the keepsake list has items and the declaration field is
        // filled in.
        host.idleUntil("keepsakes and a declaration") { screen.mList.adapter!!.itemCount > 0 && screen.contentET.text.isNotEmpty() }
        screen.confirmTV.performClick()
        return send
    }

    @Test
    fun aKeepsakeBeyondTheBalanceOpensTheChargeDialogAndSendsNothing() {
        val bea = ProfileTesting.signIn(host, "bea2@example.com")
        val adam = ProfileTesting.signIn(host, "adam2@example.com")
        // 20 coins is too few for the keepsake the send screen picks, so sending must stop at the
        // charge dialog.
        adam.coins = 20
        pair(adam, bea, 150)
        val send = sendConfession(bea)
        host.idleUntil("charge dialog") { send.supportFragmentManager.fragments.any { it is ChargeDialog } }
        // Nothing is stored and the balance is still 20, so no confession was sent and no coins
        // were taken.
        assertEquals(0, confessions().size)
        assertEquals(20L, adam.coins)
    }

    @Test
    fun loversSeePrivilegesTasksAndThePartnersFertilizingThenDisband() {
        val bea = ProfileTesting.signIn(host, "bea3@example.com")
        val adam = ProfileTesting.signIn(host, "adam3@example.com")
        // Set before the space opens, because the fertilizing records read their times through
        // BaseApplication.instance.
        baseApplication()
        adam.coins = 500
        val pair = pair(adam, bea, 150)
        OtherPhone.call(host.server, adam.token, "/lovePartner/apply", "partnerUid", bea.uid, "keepsakeId", "1", "declarationText", "Stay")
        // The confession's id is the only key in the store; respondType "1" is the answer that
        // makes the two lovers.
        OtherPhone.call(host.server, bea.token, "/lovePartner/respondToApply", "applyId", confessions().keys.single(), "respondType", "1")
        // Gives the pair one nutrient, so Bea's fertilize call below has something to use.
        pair.addProperty("nutrients", 1)
        // Bea fertilizes their tree from her phone
        OtherPhone.call(host.server, bea.token, "/lovePartner/tree/fertilize", "partnerUid", adam.uid)

        val space = host.start(Intent(app, IntimateSpaceActivity::class.java)
            .putExtra("/app/app/key_intimate_partner_uid", bea.uid).putExtra("/app/app/key_intimate_tab", 1)) as FragmentActivity
        val screen = ActivityIntimateSpaceBinding.bind(content(space))
        // relationTV is only shown for lovers; the end of the test waits for it to be hidden again
        // after disbanding.
        host.idleUntil("the lovers' space") { screen.relationTV.visibility == View.VISIBLE }
        assertEquals("bea3", screen.otherNameTV.text.toString())
        val privileges = find<RecyclerView>(space.supportFragmentManager.fragments.filterIsInstance<IntimatePrivilegeFragment>().single().requireView())!!
        host.idleUntil("the privileges") { privileges.adapter!!.itemCount == 1 }

        val treeFragment = space.supportFragmentManager.fragments.filterIsInstance<IntimateTreeFragment>().single()
        val tree = FragmentIntimateTreeBinding.bind(treeFragment.requireView())
        host.idleUntil("the tree") { tree.treeGroup.visibility == View.VISIBLE }
        tree.fertilizingLayout.performClick()
        host.idleUntil("records") { treeFragment.childFragmentManager.fragments.any { it is IntimateTreeRecordDialog } }
        val records = treeFragment.childFragmentManager.fragments.filterIsInstance<IntimateTreeRecordDialog>().single()
        val tasks = records.childFragmentManager.fragments.filterIsInstance<FertilizationTaskFragment>().single()
        host.idleUntil("the day's fertilization task") { tasks.binding.mList.findViewHolderForAdapterPosition(0) != null }
        // The day's fertilization task row shows its progress as "0/1".
        assertEquals("0/1", tasks.binding.mList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.ED).text.toString())
        val used = records.childFragmentManager.fragments.filterIsInstance<FertilizationRecordFragment>().single()
        val usedList = find<RecyclerView>(used.requireView())!!
        host.idleUntil("Bea's fertilizing") { usedList.findViewHolderForAdapterPosition(0) != null }
        // The first record row names Bea, whose fertilize call was made from her phone before the
        // space opened.
        assertEquals("bea3", usedList.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.qa).text.toString())
        records.dismiss()

        screen.relationTV.performClick()
        // Taps R.id.a2 in the dialog that the relation tap opened; the next wait shows this
        // disbands the pair.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.a2).performClick()
        // Disbanding sets the stored pair's status to 0.
        host.idleUntil("disbanded") { pair.get("status").asLong == 0L }
        host.idleUntil("shown as intimacy again") { screen.relationTV.visibility != View.VISIBLE }
    }

    @Test
    fun theIntimacyListRanksPartnersByIntimacy() {
        val bea = ProfileTesting.signIn(host, "bea4@example.com")
        val cleo = ProfileTesting.signIn(host, "cleo4@example.com")
        val adam = ProfileTesting.signIn(host, "adam4@example.com")
        pair(adam, bea, 150)
        // Cleo's intimacy of 12345 is shown shortened as "12k", while Bea's 150 is shown as it is.
        pair(adam, cleo, 12345)
        // A bare FragmentActivity hosts the fragment, so the test does not depend on the screen
        // that normally holds it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = IntimacyFragment.newInstance()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val list = find<RecyclerView>(fragment.requireView())!!
        // Waiting for position 1 to be bound means both rows are laid out.
        host.idleUntil("the ranking") { list.findViewHolderForAdapterPosition(1) != null }
        val rows = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        // Cleo comes first because 12345 ranks above 150.
        assertEquals(listOf("cleo4" to "12k", "bea4" to "150"), rows.map {
            it.findViewById<TextView>(R.id.sA).text.toString() to it.findViewById<TextView>(R.id.Pm).text.toString()
        })
        // rows as high as their content, both on the screen, each avatar beside its name
        fun at(v: View) = IntArray(2).also { v.getLocationInWindow(it) }
        rows.forEach { row ->
            val avatar = at(row.findViewById(R.id.Jk))
            val name = at(row.findViewById(R.id.sA))
            // Each row must end within the list's height, have its name to the right of its
            // avatar, and have the name's top edge within the avatar's height.
            assertTrue(row.bottom <= list.height && name[0] > avatar[0] && name[1] in avatar[1]..avatar[1] + row.findViewById<View>(R.id.Jk).height)
        }
    }
}
