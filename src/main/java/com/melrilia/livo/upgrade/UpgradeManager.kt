/*
 * Keeps the most recent upgrade-check result in one process-wide object and shows the upgrade page
 * from it. checkUpgrade sends a request that carries token, version and channel. On success the
 * result is stored through setUpgradeInfo and passed to the optional listener, and either callback
 * clears the checking flag. showUpgradeIfNeeded and showUpgradeDialog only read the stored value,
 * so they do nothing until a check has succeeded or setUpgradeInfo was called. The upgrade page
 * opens through DialogSeqManager rather than directly, so it waits its turn among other queued
 * dialogs.
 */
package com.melrilia.livo.upgrade

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.DialogSeqManager
import com.melrilia.livo.biz.base.utils.JumpUtils
import com.melrilia.livo.biz.user.BizUser
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.upgrade.bean.UpgradeInfo
import com.melrilia.livo.upgrade.request.UpgradeCheckRequest
import java.util.concurrent.atomic.AtomicBoolean

object UpgradeManager {

    /**
     * Shared by every caller. It is replaced on each successful check, even when the response data
     * is null.
     */
    private var currentUpgrade: UpgradeInfo? = null

    /**
     * Set after the request is created and cleared in both callbacks. While it is true,
     * checkUpgrade returns without creating another request.
     */
    private val checking: AtomicBoolean = AtomicBoolean(false)

    const val TAG = "UpgradeManager"

    val upgradeInfo: UpgradeInfo?
        get() {
            return currentUpgrade
        }

    fun setUpgradeInfo(upgradeInfo: UpgradeInfo?) {
        currentUpgrade = upgradeInfo
    }

    /**
     * Returns true only when the activity is non-null and not finishing, info is stored and
     * need_upgrade is 1. For example, need_upgrade 0 returns false and shows nothing. The result
     * depends only on need_upgrade, while showUpgradeDialog still skips when upgrade_url is empty.
     */
    fun showUpgradeIfNeeded(ac: Activity?): Boolean {
        if (ac == null) return false
        val upgradeInfo = upgradeInfo ?: return false
        if (ac.isFinishing) return false
        if (upgradeInfo.needUpgrade()) {
            showUpgradeDialog(ac)
        }
        return upgradeInfo.needUpgrade()
    }


    interface UpgradeCheckListener {

        fun onUpgradeCheckFailed(errno: Int, errMsg: String?)

        fun onUpgradeChecked(upgradeInfo: UpgradeInfo?)
    }

    /**
     * Returns at once while a check is running, and the second caller's listener is then never
     * called.
     */
    fun checkUpgrade(upgradeListener: UpgradeCheckListener?) {
        if (checking.get()) return
        val listener: SimpleModelRequestListener<UpgradeInfo> =
            object : SimpleModelRequestListener<UpgradeInfo>() {
                override fun onSuccess(response: BizInfo<UpgradeInfo>) {
                    if (BizUtils.isFeatureDisabled()) HLog.i(
                        TAG,
                        "checkUpgrade:onResponse:data:" + response.data.toString()
                    )
                    checking.set(false)
                    // A null data clears any earlier stored result, and hasUpgradeData then
                    // returns false.
                    setUpgradeInfo(response.data)
                    upgradeListener?.onUpgradeChecked(upgradeInfo)
                    if (response.errno == 1104) {
                        // This runs after storing and notifying, so the listener has already seen
                        // the result before onTokenInvalid is called.
                        BizUser.getInstance().onTokenInvalid()
                    }
                }

                override fun onFailure(
                    errCode: Int,
                    errMsg: String?,
                    response: BizInfo<UpgradeInfo>?
                ) {
                    if (BizUtils.isFeatureDisabled()) HLog.i(
                        TAG,
                        "checkUpgrade:onFailure:errCode:$errCode errMsg:$errMsg"
                    )
                    // The stored upgrade info from any earlier success is kept. Only the flag is
                    // cleared, so a later checkUpgrade can run again.
                    checking.set(false)
                    upgradeListener?.onUpgradeCheckFailed(errCode, errMsg)
                }
            }
        UpgradeCheckRequest.create()
            .withToken(BizUtils.getToken())
            .withVersion(BizUtils.getAppVersionName())
            .withChannel(BizUtils.getDefaultChannel()).setListener(listener)
            .createEngine()
        checking.set(true)
    }

    /**
     * True only when info is stored and its upgrade_data is non-null. need_upgrade is not
     * considered.
     */
    fun hasUpgradeData(): Boolean {
        return upgradeInfo?.upgrade_data != null
    }

    /**
     * Does not check needUpgrade itself, so the caller decides whether an upgrade is due. It
     * returns silently when the activity is null or finishing, when no info is stored, or when
     * upgrade_url is empty.
     */
    fun showUpgradeDialog(ac: Activity?) {
        if (ac == null) return
        val upgradeInfo = upgradeInfo
        if (upgradeInfo == null) return
        if (ac.isFinishing) return
        val uri = upgradeInfo.upgrade_url
        if (TextUtils.isEmpty(uri)) return
        // Keeps the URL's existing query parameters and adds channel. For example, a URL ending in
        // ?a=1 becomes ?a=1&channel= followed by the default channel.
        val upgradeH5 = Uri.parse(uri).buildUpon()
            .appendQueryParameter("channel", BizUtils.getDefaultChannel()).build().toString()
        // The page is queued under the key app_upgrade with the value 9, and DialogSeqManager
        // decides when onStart runs.
        DialogSeqManager.instance.enqueue("app_upgrade", 9,
            object : DialogSeqManager.OnHandleListener {
                override fun onStart() {
                    // Opens the page at dialog ratio 1 with the top bar hidden. Back and outside
                    // touches cannot dismiss it, and it is flagged as part of the dialog sequence.
                    JumpUtils.SubscriptH5Inner.createSubscript(upgradeH5).setDialogRatio(1f).setBgColorRes(R.color.ba).setHideTopbar(true).setCancelable(false)
                        .setCanceledOnTouchOutside(false).setInDialogSeq(true)
                        .launch()
                }

                override fun onRemoved() {
                    super.onRemoved()
                }

                override fun onOverridden() {
                    super.onOverridden()
                }
            }
        )
    }
}
