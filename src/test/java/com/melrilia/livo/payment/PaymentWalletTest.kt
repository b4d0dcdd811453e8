/*
 * Exercises the wallet end to end under Robolectric. It covers coin top-ups through the Play
 * Billing client, recovery of a paid but unconsumed purchase, the low-balance, first-charge and
 * SVIP offer dialogs, the diamond-to-coin exchange, the bill ledgers and the cached balance. Each
 * test starts from signIn and then reads or alters that user's coins and diamonds directly on
 * host.server's state. Helpers open activities or a bare themed FragmentActivity, find the first
 * RecyclerView under a view, wait until it has rows, and tap a row or a view inside it. Store
 * outcomes are set beforehand with BillingClient.approvePurchaseForTest; the unpaid test sets
 * none.
 */
package com.melrilia.livo.payment

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonObject
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.baseui.dialog.FunctionForbiddenDialog
import com.melrilia.livo.databinding.ActivityMyCoinsBinding
import com.melrilia.livo.databinding.ActivityMyDiamondBinding
import com.melrilia.livo.lib.utils.storage.PreferenceHelper
import com.melrilia.livo.main.my.wallet.CoinsBillingActivity
import com.melrilia.livo.main.my.wallet.CoinsBillingFragment
import com.melrilia.livo.main.my.wallet.DiamondBillingActivity
import com.melrilia.livo.main.my.wallet.DiamondBillingFragment
import com.melrilia.livo.main.my.wallet.DiamondBillingTransferFragment
import com.melrilia.livo.main.my.wallet.MyCoinsActivity
import com.melrilia.livo.main.my.wallet.MyDiamondActivity
import com.melrilia.livo.main.my.wallet.fragment.CoinsFragment
import com.melrilia.livo.main.my.wallet.fragment.SuperValueGiftFragment
import com.melrilia.livo.databinding.FragmentMyCoinsSuperGiftBinding
import com.melrilia.livo.payment.data.ChargePackInfo
import com.melrilia.livo.payment.ui.FirstSVIPDialog
import com.melrilia.livo.payment.data.wallet.Billing
import com.melrilia.livo.payment.manager.MyWalletManager
import com.melrilia.livo.payment.request.PaymentChargeSubmitOrderRequest
import com.melrilia.livo.payment.data.PaymentChargeOrderBean
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.payment.ui.BalanceDialog
import com.melrilia.livo.payment.ui.ChargeDialog
import com.melrilia.livo.payment.ui.Diamond2CoinsDialog
import com.melrilia.livo.payment.ui.FirstChargeDialog
import com.melrilia.livo.testing.AppHost
import com.melrilia.livo.testing.StandInKeys
import com.melrilia.livo.biz.gift.UserGiftManager
import com.melrilia.livo.biz.gift.dialog.UserGiftDialog
import com.melrilia.livo.biz.gift.GiftSourceType
import org.junit.After
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.server.StandInState

/** The wallet's jobs through the app's screens and dialogs, against the backend stand-in and the Play Billing stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PaymentWalletTest {
    /**
     * Supplies host.server, logIn, idleUntil and follow, which every test below goes through.
     */
    @get:Rule
    val host = AppHost()

    /**
     * The signed-in user's record on the server. Tests set coins and diamonds on it before opening
     * screens and assert on it afterwards.
     */
    private lateinit var user: StandInState.User

    /** What MyApplication sets up (it is not in the build yet), then a user signed in through the app's login code. */
    @Before
    fun signIn() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        MMKV.initialize(app)
        PreferenceHelper.initialize()
        BizUtils.setContext(app)
        ARouter.init(app)
        // Keys are installed before logIn and removed again in clearKeys after each test.
        StandInKeys.set()
        host.logIn("wallet@example.com")
        // The record is found by the token the app's login stored through BizUtils, so it is the
        // same user the screens' requests act on.
        user = host.server.state.byToken(BizUtils.getToken())
    }

    @After
    fun clearKeys() = StandInKeys.clear()

    private fun idleUntil(what: String, condition: () -> Boolean) = host.idleUntil(what) { condition() }

    /**
     * Reads the R.id.r8 view of the latest toast. It returns null when no toast was shown or the
     * toast has no such view.
     */
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(R.id.r8)?.text?.toString()

    /**
     * Any toast already shown satisfies the wait, which is why the exchange test resets
     * ShadowToast before expecting a second one.
     */
    private fun awaitToast(): String? {
        idleUntil("a toast") { ShadowToast.getLatestToast() != null }
        return toast()
    }

    /**
     * setup() takes the activity through create, start and resume, so its views exist when this
     * returns.
     */
    private fun <T : Activity> open(type: Class<T>): T = Robolectric.buildActivity(type).setup().get()

    /**
     * The theme is set on the instance inside also, before setup() inflates anything, so dialogs
     * shown on this bare activity are styled with AppTheme.
     */
    private fun host(): FragmentActivity =
        Robolectric.buildActivity(FragmentActivity::class.java).also { it.get().setTheme(R.style.AppTheme) }.setup().get()

    /**
     * The first child of android.R.id.content is the root of the activity's own layout, which the
     * generated bindings bind to.
     */
    private fun root(activity: Activity): View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)

    /**
     * Only the activity's own fragment manager is searched; child fragments, such as dialogs
     * inside the gift panel, are not found here.
     */
    private inline fun <reified T : Fragment> FragmentActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()

    /**
     * Depth-first search in child order returning the first RecyclerView at or under view. A
     * non-group view with no list below it gives null.
     */
    private fun list(view: View?): RecyclerView? = when (view) {
        is RecyclerView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { list(view.getChildAt(it)) }
        else -> null
    }

    /**
     * view is called again on every poll because the fragment or its view may not exist yet. The
     * loop ends once the found list reports at least one item, and the list is looked up again to
     * be returned.
     */
    private fun rows(what: String, view: () -> View?): RecyclerView {
        idleUntil(what) { (list(view())?.adapter?.itemCount ?: 0) > 0 }
        return list(view())!!
    }

    /**
     * Scrolls first because RecyclerView only has holders for laid-out rows. With id NO_ID the
     * whole row is clicked; otherwise the view with that id inside the row is clicked, and it must
     * exist.
     */
    private fun tap(list: RecyclerView, position: Int, id: Int = View.NO_ID) {
        list.scrollToPosition(position)
        idleUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        (if (id == View.NO_ID) row else row.findViewById(id)).performClick()
    }

    private fun coinPacks(activity: MyCoinsActivity) =
        rows("charge packs") { activity.shown<CoinsFragment>()?.view }

    /** Packs from /chargePack/list; the store answers unpaid and the screen says so, nothing is credited. */
    @Test
    fun coinsTopUpThatTheStoreLeavesUnpaidIsReportedAndCreditsNothing() {
        val activity = open(MyCoinsActivity::class.java)
        val packs = coinPacks(activity)
        // The charge pack list gives two packs; position 1 is the pack the paid test approves as
        // coins_1000.
        assertEquals(2, packs.adapter!!.itemCount)
        tap(packs, 1)
        assertEquals(activity.getString(R.string.BQ), awaitToast())
        assertEquals(0, user.coins)
        // An order is created on the server before the store is asked, so chargeOrders is not
        // empty even though nothing was credited.
        assertTrue(host.server.state.store<Any>("chargeOrders").isNotEmpty())
    }

    /** A paid purchase is consumed, reported to /charge/googlePayChargeNotify, and the balance rises. */
    @Test
    fun coinsTopUpThatIsPaidIsConsumedCreditedAndShown() {
        // Approval is set before the tap, so the purchase launched by the tap comes back paid.
        BillingClient.approvePurchaseForTest("coins_1000")
        val activity = open(MyCoinsActivity::class.java)
        tap(coinPacks(activity), 1)
        assertEquals(activity.getString(R.string.AQ), awaitToast())
        assertEquals(1000L, user.coins)
        val balance = ActivityMyCoinsBinding.bind(root(activity)).tvMbeanValue
        // The balance view changes only after the credit reaches the screen, so it is polled
        // rather than read once.
        idleUntil("the new balance") { balance.text.toString() == "1000" }
        // Nothing still owned means the app consumed the paid purchase; an unconsumed one would
        // still be listed.
        assertEquals(0, ownedPurchases().size)
    }

    private fun store(): BillingClient {
        // The purchases listener does nothing; this client only connects, queries and launches,
        // and results are read through the query callbacks.
        val client = BillingClient.newBuilder(ApplicationProvider.getApplicationContext()).setListener { _, _ -> }.build()
        var ready = false
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                ready = true
            }

            override fun onBillingServiceDisconnected() {}
        })
        // The client is returned only after onBillingSetupFinished has fired, whatever result code
        // it carries.
        idleUntil("the store") { ready }
        return client
    }

    /**
     * A fresh client asks for in-app purchases still owned, meaning bought and not consumed. The
     * test waits for the callback and returns its list.
     */
    private fun ownedPurchases(): List<com.android.billingclient.api.Purchase> {
        var owned: List<com.android.billingclient.api.Purchase>? = null
        store().queryPurchasesAsync(
            com.android.billingclient.api.QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build()
        ) { _, list -> owned = list }
        idleUntil("owned purchases") { owned != null }
        return owned!!
    }

    /**
     * A purchase paid in an earlier session but never consumed is consumed and credited to its own order when
     * the billing service next connects, here for another pack the store leaves unpaid.
     */
    @Test
    fun anUnconsumedPurchaseIsRecoveredOnTheNextPurchase() {
        var orderId: String? = null
        // The order is made through the app's own submit request, outside any screen, so the
        // purchase below carries a server order id.
        PaymentChargeSubmitOrderRequest().apply {
            chargePackId = "coins_1000"
            setListener(object : SimpleModelRequestListener<PaymentChargeOrderBean>() {
                override fun onSuccess(response: BizInfo<PaymentChargeOrderBean>?) {
                    orderId = response?.data?.orderId
                }
            })
        }.createFileEngine()
        idleUntil("an order") { orderId != null }
        val client = store()
        var product: ProductDetails? = null
        // launchBillingFlow needs ProductDetails, so the coins_1000 product is queried first and
        // awaited.
        client.queryProductDetailsAsync(
            QueryProductDetailsParams.newBuilder().setProductList(listOf(
                QueryProductDetailsParams.Product.newBuilder().setProductId("coins_1000")
                    .setProductType(BillingClient.ProductType.INAPP).build()
            )).build()
        ) { _, list -> product = list.firstOrNull() }
        idleUntil("the product") { product != null }
        BillingClient.approvePurchaseForTest("coins_1000")
        // The order id goes in the flow's account id field, which ties the purchase to its order.
        // This client's listener does nothing, so the purchase stays paid and unconsumed.
        client.launchBillingFlow(host(), BillingFlowParams.newBuilder().setObfuscatedAccountId(orderId).setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product!!).build())
        ).build())
        // single() fails unless exactly one purchase is owned, so this is the one left pending.
        val purchase = ownedPurchases().single()
        // what the earlier session's onPurchasesUpdated kept before it was cut off
        BizPreference.putString(purchase.orderId, orderId)

        val activity = open(MyCoinsActivity::class.java)
        // The tapped pack at position 0 is left unpaid. The 1000 coins come from recovering the
        // coins_1000 purchase, which is matched to its order through the preference saved above,
        // and it is consumed afterwards.
        tap(coinPacks(activity), 0)
        assertEquals(activity.getString(R.string.BQ), awaitToast())
        idleUntil("the recovered credit") { user.coins == 1000L }
        assertEquals(0, ownedPurchases().size)
    }

    /** The low-balance prompt opens the charge dialog, which tops up in place. */
    @Test
    fun lowBalancePromptTopsUpInThePlaceOfTheChargeDialog() {
        val activity = host()
        // The dialog is added asynchronously, so its view is awaited before its binding is
        // touched.
        BalanceDialog().showDialog(activity.supportFragmentManager)
        idleUntil("the prompt") { activity.shown<BalanceDialog>()?.view != null }
        activity.shown<BalanceDialog>()!!.binding.confirmTV.performClick()
        idleUntil("the charge dialog") { activity.shown<ChargeDialog>()?.view != null }
        val dialog = activity.shown<ChargeDialog>()!!
        rows("charge packs") { dialog.view }
        BillingClient.approvePurchaseForTest("coins_first")
        // The same pause from showTime that confirmExchange gives the exchange dialog, so the tap
        // is not made within 500 ms of showing.
        idleUntil("a user's pause") { System.currentTimeMillis() - dialog.showTime > 500 }
        dialog.binding.chargeTV.performClick()
        assertEquals(activity.getString(R.string.HF), awaitToast())
        // 1200 is what the coins_first pack credits, the same amount the first-charge tests
        // expect.
        assertEquals(1200L, user.coins)
        idleUntil("the dialog to close") { activity.shown<ChargeDialog>() == null }

        // Asked for with no screen given, the shared charge dialog opens over the screen on top.
        com.blankj.utilcode.util.Utils.init(ApplicationProvider.getApplicationContext<Application>()) // as utilcode's own provider does at start
        // A new activity becomes the screen on top, so ChargeDialog.show, given no fragment
        // manager, must attach to this one rather than the earlier activity.
        val top = host()
        ChargeDialog.show()
        idleUntil("the shared charge dialog") { top.shown<ChargeDialog>()?.view != null }
    }

    /** Before the first purchase, a low balance offers the first-charge packs; once bought, the plain charge dialog follows. */
    @Test
    fun firstChargeOfferIsBoughtOnceThenThePlainChargeDialogFollows() {
        val activity = host()
        // The user has not bought anything yet, so this request must open the first-charge offer
        // rather than the plain charge dialog.
        FirstChargeManager.requestBalance(FirstChargeManager.TYPE_CHAT, 0, "", "", activity.supportFragmentManager)
        idleUntil("the first-charge offer") { activity.shown<FirstChargeDialog>()?.view != null }
        val offer = rows("first-charge packs") { activity.shown<FirstChargeDialog>()?.view }
        // Each pack row holds its own list under R.id.y5 whose rows fill separately, so the first
        // gift row is awaited before any text is read.
        idleUntil("the pack's gifts") { list(offer.getChildAt(0)?.findViewById(R.id.y5))?.getChildAt(0) != null }
        val pack = offer.getChildAt(0)
        val gift = list(pack.findViewById(R.id.y5))!!.getChildAt(0)
        fun texts(row: View) = listOf(R.id.u9, R.id.V9).map { row.findViewById<TextView>(it).text.toString() }
        assertEquals(listOf("First charge", "x1200", "Coins", "x600"), texts(pack) + texts(gift)) // the pack's and its gift's name and count
        BillingClient.approvePurchaseForTest("coins_first")
        // Clicks the R.id.t2 view inside row 0, not the row itself.
        tap(offer, 0, R.id.t2)
        assertEquals(activity.getString(R.string.HF), awaitToast())
        assertEquals(1200L, user.coins)

        // The same request after the purchase must now open ChargeDialog, and the cached info must
        // no longer mark a first charge.
        FirstChargeManager.requestBalance(FirstChargeManager.TYPE_CHAT, 0, "", "", activity.supportFragmentManager)
        idleUntil("the charge dialog") { activity.shown<ChargeDialog>()?.view != null }
        assertEquals(false, FirstChargeManager.cachedInfo?.isFirstCharge)
    }

    /** From the gift panel: a user with no charge yet sees the pack entrance (an encrypted answer), whose offer is bought. */
    @Test
    fun firstChargeOfferOpensFromTheGiftPanelsPackEntranceAndIsBought() {
        // The second user is only the gift's recipient; logging in again as the wallet user makes
        // that account current again.
        val peer = host.logIn("peer@example.com")
        host.logIn("wallet@example.com")
        val activity = host()
        UserGiftManager.create(activity.findViewById(android.R.id.content), true, activity, GiftSourceType.PrivateMsg)
            .showGiftDialog(peer, activity)
        // The entrance sits in the dialog's window, so it is found through the window's decor view
        // rather than the fragment's view.
        fun entrance() = activity.shown<UserGiftDialog>()?.dialog?.window?.decorView?.findViewById<View>(R.id.Q1)
        // The entrance is only usable once it is both visible and enabled, which depends on an
        // answer that arrives asynchronously.
        idleUntil("the pack entrance") { entrance()?.visibility == View.VISIBLE && entrance()!!.isEnabled }
        entrance()!!.performClick()
        val panel = activity.shown<UserGiftDialog>()!!
        // Here the offer is a child fragment of the gift panel, so the activity-level shown()
        // would not find it.
        idleUntil("the first-charge offer") { panel.childFragmentManager.fragments.any { it is FirstChargeDialog && it.view != null } }
        val offer = rows("first-charge packs") { panel.childFragmentManager.fragments.filterIsInstance<FirstChargeDialog>().first().view }
        BillingClient.approvePurchaseForTest("coins_first")
        tap(offer, 0, R.id.t2)
        assertEquals(activity.getString(R.string.HF), awaitToast())
        assertEquals(1200L, user.coins)
    }

    /**
     * The SVIP offer (as the gift panel hands it on) and the daily gift bag: the offer opens the coins page on
     * the gift tab, where the weekly pack is bought and its first day's coins are claimed.
     */
    @Test
    fun svipOfferLeadsToTheDailyGiftBagThatIsBoughtAndClaimed() {
        val panel = host()
        // The pack info is passed as a JSON string; its topTips value is what the offer shows in
        // tipsTV, as asserted below.
        ChargePackManager.openChargePack(panel, panel.supportFragmentManager, ChargePackInfo().apply {
            chargePackType = 2
            chargePackInfo = """{"topTips":"Weekly","remainingTime":3600,"giftConfig":[{"name":"Coins","num":1000}]}"""
        })
        idleUntil("the SVIP offer") { panel.shown<FirstSVIPDialog>()?.view != null }
        val offer = panel.shown<FirstSVIPDialog>()!!
        assertEquals("Weekly", offer.binding.tipsTV.text.toString())
        offer.binding.chargeTV.performClick()
        // host.follow returns the activity the offer started, which must be the coins page.
        val coins = host.follow(panel) as MyCoinsActivity

        // Only a resumed SuperValueGiftFragment counts, the last one if there are several, and its
        // view is bound afresh on each call.
        fun giftBag() = coins.supportFragmentManager.fragments.filterIsInstance<SuperValueGiftFragment>().lastOrNull { it.isResumed }
            ?.view?.let { FragmentMyCoinsSuperGiftBinding.bind(it) }
        idleUntil("the gift bag") { giftBag()?.giftBagNameTV?.text.toString() == "Weekly pack" }
        BillingClient.approvePurchaseForTest("value_week")
        giftBag()!!.ivBottomBt.performClick()
        assertEquals(coins.getString(R.string.AQ), awaitToast())
        // After the purchase, vClickRight on the coins page is tapped and the claim group must
        // then become visible; claiming credits the first day's 1000 coins.
        ActivityMyCoinsBinding.bind(root(coins)).vClickRight.performClick()
        idleUntil("the claim button") { giftBag()?.groupReceived?.visibility == View.VISIBLE }
        giftBag()!!.ivBottomBtReceived.performClick()
        idleUntil("the first day's coins") { user.coins == 1000L }
    }

    /** Confirms the exchange dialog after a user's pause (the dialog ignores a dismissal within 500 ms of showing). */
    private fun confirmExchange(activity: FragmentActivity) {
        idleUntil("the exchange dialog") { activity.shown<Diamond2CoinsDialog>()?.view != null }
        val dialog = activity.shown<Diamond2CoinsDialog>()!!
        idleUntil("a user's pause") { System.currentTimeMillis() - dialog.showTime > 500 }
        dialog.binding.confirmTV.performClick()
        // Waiting for the dialog to leave shows the confirm was accepted rather than ignored.
        idleUntil("the dialog to close") { activity.shown<Diamond2CoinsDialog>() == null }
    }

    /** Diamonds are exchanged to coins (not beyond the balance); withdrawing is checked first. */
    @Test
    fun diamondsAreExchangedToCoinsAndWithdrawingIsChecked() {
        // Set on the server before the screen opens, so its first load shows 500.
        user.diamonds = 500
        val activity = open(MyDiamondActivity::class.java)
        val binding = ActivityMyDiamondBinding.bind(root(activity))
        idleUntil("the diamonds") { binding.diamondTV.text.toString() == "500" }
        // Row 1 asks for more than the 500 diamonds held, so the server refuses and the diamonds
        // stay at 500.
        tap(rows("exchange levels") { binding.mList }, 1)
        confirmExchange(activity)
        assertEquals("insufficient diamonds", awaitToast())
        assertEquals(500L, user.diamonds)
        ShadowToast.reset() // the next answer's toast, not this one
        // Row 0 exchanges 100 diamonds for 100 coins: 500 - 100 = 400 diamonds left, and coins go
        // from 0 to 100.
        tap(binding.mList, 0)
        confirmExchange(activity)
        assertEquals(activity.getString(R.string.exchange_success), awaitToast())
        assertEquals(400L, user.diamonds)
        assertEquals(100L, user.coins)
        idleUntil("the new diamonds") { binding.diamondTV.text.toString() == "400" }

        // Withdrawing is forbidden in the server's profile; the entry stays visible and tapping it
        // brings the ban notice instead.
        user.profile.add("permission_allowed", JsonObject().apply { addProperty("withdraw", false) })
        assertEquals(View.VISIBLE, binding.groupWithdraw.visibility)
        binding.vWithdrawBg.performClick()
        idleUntil("the ban notice") { activity.shown<FunctionForbiddenDialog>() != null }
    }

    /** The coin and diamond ledgers list the stand-in's bill lines, transfers on their own tab. */
    @Test
    fun billsListTheCoinAndDiamondLedgers() {
        user.diamonds = 500
        val diamonds = open(MyDiamondActivity::class.java)
        // The same 100-diamond exchange as above gives one line in the coin ledger and one in the
        // diamond ledger.
        tap(rows("exchange levels") { ActivityMyDiamondBinding.bind(root(diamonds)).mList }, 0)
        confirmExchange(diamonds)
        idleUntil("the exchange") { user.coins == 100L }
        // A transfer line is written straight into this user's transfers list on the server, so
        // the transfer tab has exactly one row.
        host.server.state.store<MutableList<JsonObject>>("transfers").getOrPut(user.uid) { mutableListOf() }.add(JsonObject().apply {
            addProperty("title", "Transfer")
            addProperty("transferTimestamp", 1_700_000_000L)
            addProperty("fromNo", "A1")
            addProperty("diamond", 50)
            addProperty("amount", 50)
        })

        val coins = open(CoinsBillingActivity::class.java)
        val income = rows("coin income") {
            // The coin fragment with coinsType 0 must list the exchange alone, titled exchange and
            // worth 100.
            coins.supportFragmentManager.fragments.filterIsInstance<CoinsBillingFragment>().firstOrNull { it.coinsType == 0 }?.view
        }
        @Suppress("UNCHECKED_CAST")
        val lines = (income.adapter as BaseQuickAdapter<Billing, *>).data
        assertEquals(listOf("exchange" to 100L), lines.map { it.title to it.nums })

        val bills = open(DiamondBillingActivity::class.java)
        val expense = rows("diamond expense") {
            // The diamond fragment with coinsType 1 must list only the 100 diamonds the exchange
            // spent.
            bills.supportFragmentManager.fragments.filterIsInstance<DiamondBillingFragment>().firstOrNull { it.coinsType == 1 }?.view
        }
        @Suppress("UNCHECKED_CAST")
        assertEquals(listOf(100L), (expense.adapter as BaseQuickAdapter<Billing, *>).data.map { it.nums })
        val transfers = rows("transfers") { bills.shown<DiamondBillingTransferFragment>()?.view }
        assertEquals(1, transfers.adapter!!.itemCount)
    }

    /** The cached balance shows at once on the next screen and follows each change. */
    @Test
    fun walletCacheShowsTheLastBalanceAcrossScreens() {
        BillingClient.approvePurchaseForTest("coins_1000")
        val first = open(MyCoinsActivity::class.java)
        tap(coinPacks(first), 1)
        // The wait reads the wallet manager's cached balance, which must reach 1000 once the
        // purchase is credited.
        idleUntil("the credit") { MyWalletManager.balanceCache == 1000L }

        // Changing coins on the server behind the app's back leaves 1000 cached while the server
        // holds 250.
        user.coins = 250
        // Only create() runs here, so 1000 in the view shows that the cached value is used at
        // once, before any refresh.
        val next = Robolectric.buildActivity(MyCoinsActivity::class.java).create()
        assertEquals("1000", ActivityMyCoinsBinding.bind(root(next.get())).tvMbeanValue.text.toString())
        // Starting and resuming the screen refreshes the balance, after which both the cache and
        // the view read 250.
        next.start().resume()
        idleUntil("the refreshed cache") { MyWalletManager.balanceCache == 250L }
        assertEquals("250", ActivityMyCoinsBinding.bind(root(next.get())).tvMbeanValue.text.toString())
    }
}
