/*
 * Fetches wallet, game-coin and diamond data through three request classes and caches one number
 * from each in BizPreference. Each get method wraps the caller's listener in a
 * SimpleModelRequestListener, attaches it, and calls createEngine. On success it passes the bean
 * to the caller and then stores one account value. The companion reads those stored values back,
 * returning 0 until a fetch has succeeded. A null caller listener is allowed: the request still
 * runs and the cache is still written.
 */
package com.melrilia.livo.payment.manager

import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.payment.data.wallet.Diamond
import com.melrilia.livo.payment.data.wallet.DiamondBean
import com.melrilia.livo.payment.data.wallet.GameCoins
import com.melrilia.livo.payment.data.wallet.GameCoinsBean
import com.melrilia.livo.payment.data.wallet.PocketBean
import com.melrilia.livo.payment.data.wallet.WalletBean
import com.melrilia.livo.payment.request.BizPaymentDiamondRequest
import com.melrilia.livo.payment.request.BizPaymentGameCoinsRequest
import com.melrilia.livo.payment.request.BizPaymentMyWalletRequest

class MyWalletManager private constructor() {
    /**
     * onFailure has an empty default here and in GameCoinsListener, so callers may implement only
     * onSuccess. DiamondListener has no default, so its implementers must handle failure.
     */
    interface WalletListener {
        fun onSuccess(wallet: WalletBean)
        fun onFailure(errCode: Int, errMsg: String?) {}
    }

    interface GameCoinsListener {
        fun onSuccess(bean: GameCoinsBean)
        fun onFailure(errCode: Int, errMsg: String?) {}
    }

    interface DiamondListener {
        fun onSuccess(diamond: DiamondBean)
        fun onFailure(errCode: Int, errMsg: String?)
    }

    fun getWallet(walletListener: WalletListener?) {
        val requestListener: SimpleModelRequestListener<WalletBean?> =
            object : SimpleModelRequestListener<WalletBean?>() {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<WalletBean?>?,
                ) {
                    // Logs only when BizUtils.isFeatureDisabled() returns true. getGameCoins never
                    // logs.
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG,
                            "getWallet:onFailure:errCode:$errCode errMsg:$errMsg")
                    }
                    walletListener?.onFailure(errCode, errMsg)
                }

                override fun onSuccess(response: BizInfo<WalletBean?>) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG,
                            "getWallet:onResponse:data:" + response.data)
                    }
                    val bean: WalletBean? = response.data
                    val account: PocketBean? = bean?.account
                    // A response with no data or no account goes to this listener's own onFailure
                    // with code -1 and an empty message. The caller then gets onFailure and the
                    // cache keeps its old value.
                    if (bean == null || account == null) onFailure(-1, "", null)
                    else {
                        // The caller is told before the cache is written, so reading balanceCache
                        // inside onSuccess still gives the previous value.
                        walletListener?.onSuccess(bean)
                        // Caches balance_p rather than balance: with balance = 500 and balance_p =
                        // 120, balanceCache later returns 120.
                        BizPreference.putLong(KEY_BALANCE, account.balance_p)
                    }
                }
            }
        // getWallet returns nothing. The outcome reaches walletListener only through the two
        // callbacks above.
        BizPaymentMyWalletRequest.newInstance().setListener(requestListener).createEngine()
    }

    fun getGameCoins(gameCoinsListener: GameCoinsListener?) {
        val requestListener: SimpleModelRequestListener<GameCoinsBean?> =
            object : SimpleModelRequestListener<GameCoinsBean?>() {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<GameCoinsBean?>?,
                ) {

                    gameCoinsListener?.onFailure(errCode, errMsg)
                }

                override fun onSuccess(response: BizInfo<GameCoinsBean?>) {
                    val bean: GameCoinsBean? = response.data
                    val account: GameCoins? = bean?.account
                    if (bean == null || account == null) onFailure(-1, "", null)
                    else {
                        gameCoinsListener?.onSuccess(bean)
                        // Stores GameCoins.balance, which gameCoinsCache reads back.
                        BizPreference.putLong(KEY_GAME_COINS, account.balance)
                    }
                }
            }
        BizPaymentGameCoinsRequest.newInstance().setListener(requestListener).createEngine()
    }

    fun getDiamond(diamondListener: DiamondListener?) {
        val requestListener: SimpleModelRequestListener<DiamondBean?> =
            object : SimpleModelRequestListener<DiamondBean?>() {
                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<DiamondBean?>?,
                ) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG,
                            "getDiamond:onFailure:errCode:$errCode errMsg:$errMsg")
                    }
                    diamondListener?.onFailure(errCode, errMsg)
                }

                override fun onSuccess(response: BizInfo<DiamondBean?>) {
                    if (BizUtils.isFeatureDisabled()) {
                        HLog.i(TAG,
                            "getDiamond:onResponse:data:" + response.data)
                    }
                    val bean: DiamondBean? = response.data
                    val account: Diamond? = bean?.account
                    if (bean == null || account == null) onFailure(-1, "", null)
                    else {
                        diamondListener?.onSuccess(bean)
                        // Stores diamond_balance, which diamondCache reads back.
                        BizPreference.putLong(KEY_DIAMOND, account.diamond_balance)
                    }
                }
            }
        BizPaymentDiamondRequest.newInstance().setListener(requestListener).createEngine()
    }

    companion object {
        const val TAG = "MyWalletManager"
        const val KEY_BALANCE = "key_my_balance"
        const val KEY_GAME_COINS = "key_my_game_coins"
        const val KEY_DIAMOND = "key_my_diamond"

        /**
         * SYNCHRONIZED lazy creates a single instance even when first reached from several
         * threads.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { MyWalletManager() }

        /**
         * These getters read BizPreference on every access with default 0. Before any successful
         * fetch they return 0, the same as a real zero balance.
         */
        val balanceCache: Long
            get() = BizPreference.getLong(KEY_BALANCE, 0)
        val gameCoinsCache: Long
            get() = BizPreference.getLong(KEY_GAME_COINS, 0)
        val diamondCache: Long
            get() = BizPreference.getLong(KEY_DIAMOND, 0)
    }
}
