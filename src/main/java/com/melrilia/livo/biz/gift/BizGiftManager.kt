/*
 * Keeps one parsed gift list per target and the last known gift version, shared through the lazily
 * created singleton instance. checkGiftVersion stores a one-shot listener and requests the
 * version. It compares the response with the version in BizPreference, may call
 * handleVersionChanged, and then saves the new version. requestGiftList parses a response into
 * BizGiftListInfo and stores it in the field for its target. It then invokes and clears the
 * pending listener on the UI thread. updateGiftVersion only saves the version, with no comparison.
 */
package com.melrilia.livo.biz.gift

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.gift.data.BizGiftInfo
import com.melrilia.livo.biz.gift.data.BizGiftListInfo
import com.melrilia.livo.biz.gift.data.BizGiftVersionData
import com.melrilia.livo.biz.gift.data.GiftCategoryInfo
import com.melrilia.livo.biz.gift.request.BizGiftListRequest
import com.melrilia.livo.biz.gift.request.BizGiftVersionRequest
import com.melrilia.livo.lib.utils.HLog
import com.melrilia.livo.lib.utils.ThreadUtils
import kotlin.jvm.JvmStatic
import org.json.JSONObject

/**
 * 礼物管理器
 */
class BizGiftManager {

    /**
     * 礼物资源更新监听器：礼物列表获取成功后回调。
     */
    interface GiftResUpdatedListener {
        /**
         * Runs on the UI thread after the next gift list arrives with data, for whichever target
         * it was requested.
         */
        fun onGiftResUpdated()
    }

    /** 默认礼物列表（target 不为 "1"、"2"、"4"、"5" 时）。 */
    var defaultGiftList: BizGiftListInfo? = null

    /** target 为 "1" 时的礼物列表。 */
    var firstGiftList: BizGiftListInfo? = null

    /** target 为 "2" 时的礼物列表。 */
    var secondGiftList: BizGiftListInfo? = null

    /** target 为 "4" 时的礼物列表。 */
    var fourthGiftList: BizGiftListInfo? = null

    /** target 为 "5" 时的礼物列表。 */
    var fifthGiftList: BizGiftListInfo? = null

    /** 礼物列表获取成功后回调一次，随后清空。 */
    private var resUpdatedListener: GiftResUpdatedListener? = null

    /** 默认礼物分类列表 */
    fun getDefaultGiftCategoryList(): Map<GiftCategoryInfo, List<BizGiftInfo>>? {
        // Null until requestGiftList has stored a list for a target other than "1", "2", "4" or
        // "5".
        return defaultGiftList?.giftCategoryList
    }

    /** 第一礼物分类列表 */
    fun getFirstGiftCategoryList(): Map<GiftCategoryInfo, List<BizGiftInfo>>? {
        // Null until a list for target "1" has been received.
        return firstGiftList?.giftCategoryList
    }

    /** 第二礼物分类列表 */
    fun getSecondGiftCategoryList(): Map<GiftCategoryInfo, List<BizGiftInfo>>? {
        return secondGiftList?.giftCategoryList
    }

    /** 第四礼物分类列表 */
    fun getFourthGiftCategoryList(): Map<GiftCategoryInfo, List<BizGiftInfo>>? {
        return fourthGiftList?.giftCategoryList
    }

    /** 第五礼物分类列表 */
    fun getFifthGiftCategoryList(): Map<GiftCategoryInfo, List<BizGiftInfo>>? {
        return fifthGiftList?.giftCategoryList
    }

    /**
     * 预留删除资源的接口
     */
    fun releaseGifts() {
    }

    /**
     * 读取本地缓存的礼物版本号。
     */
    private fun getStoredGiftVersion(): String = BizPreference.getString(KEY_GIFT_VERSION)

    /**
     * 版本号变化时触发礼物资源刷新。
     */
    private fun handleVersionChanged() {
    }

    /**
     * 更新礼物版本号
     */
    fun updateGiftVersion() {
        val listener = object : SimpleModelRequestListener<BizGiftVersionData>() {
            override fun onSuccess(response: BizInfo<BizGiftVersionData>) {
                // Logging here happens only when BizUtils.isFeatureDisabled() returns true, and
                // the same holds for every log call in this class.
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "updateGiftVersion:onResponse:data:${response.data}")
                }
                val version = response.data?.version
                // A missing or empty version is routed to onFailure with code -1, so the stored
                // version stays as it was.
                if (version.isNullOrEmpty()) {
                    onFailure(-1, "", null)
                    return
                }
                // Overwrites the stored version directly, so a later checkGiftVersion with the
                // same version treats it as unchanged.
                BizPreference.putString(KEY_GIFT_VERSION, version)
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<BizGiftVersionData>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "updateGiftVersion:onFailure:errCode:$errCode errMsg:$errMsg")
                }
            }
        }
        BizGiftVersionRequest
            .create()
            .setListener(listener)
            .createSimpleEngine()
    }

    /**
     * 检查礼物版本号更新
     */
    fun checkGiftVersion(checkListener: GiftResUpdatedListener) {
        // Replaces any listener still pending from an earlier call. Only the requestGiftList
        // response handler invokes it, so it stays pending until a gift list with data arrives.
        resUpdatedListener = checkListener
        val listener = object : SimpleModelRequestListener<BizGiftVersionData>() {
            override fun onSuccess(response: BizInfo<BizGiftVersionData>) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getGiftVersion:onResponse:data:${response.data}")
                }
                val version = response.data?.version
                if (version.isNullOrEmpty()) {
                    onFailure(-1, "", null)
                    return
                }
                // 版本号一致：无需刷新，除非当前礼物列表为空！！
                if (version == getStoredGiftVersion() && defaultGiftList != null) {
                    if (defaultGiftList?.isEmpty() == true) {
                        handleVersionChanged()
                    }
                }
                // 版本号不一致：需要更新
                else {
                    handleVersionChanged() // 礼物资源刷新
                }
                // Saved after the comparison so getStoredGiftVersion above still reads the
                // previous value. Saving first would make every check look unchanged.
                BizPreference.putString(KEY_GIFT_VERSION, version)
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<BizGiftVersionData>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getGiftVersion:onFailure:errCode:$errCode errMsg:$errMsg")
                }
            }
        }
        BizGiftVersionRequest
            .create()
            .setListener(listener)
            .createSimpleEngine()
    }

    /**
     * 按 target 获取礼物列表
     */
    fun requestGiftList(target: String) {
        // The handling lives in onResponse rather than onSuccess and calls super first. A null
        // response or null data is sent to onFailure.
        val listener = object : SimpleModelRequestListener<JsonObject>() {
            override fun onResponse(response: BizInfo<JsonObject>?) {
                super.onResponse(response)
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getGiftList:onAsyncResponse:data:${response?.data}")
                }
                val data: JsonElement? = response?.data
                if (data == null) {
                    // With no data, the list stored earlier for this target is kept and the
                    // pending listener is not invoked.
                    onFailure(-1, "", null)
                    return
                }
                // The Gson element is converted to an org.json JSONObject through its string form,
                // because parse is given a JSONObject.
                val json = JSONObject(data.toString())
                BizGiftListInfo().also {
                    it.parse(json)
                    // Any other target, including "3", is stored in defaultGiftList. A newer
                    // response replaces the list stored earlier for the same target.
                    when (target) {
                        "1" -> firstGiftList = it
                        "2" -> secondGiftList = it
                        "4" -> fourthGiftList = it
                        "5" -> fifthGiftList = it
                        else -> defaultGiftList = it
                    }
                }
                // The list is already stored before this is posted, so the callback can read it.
                // Invoking and clearing happen in one UI-thread block, so a listener fires once
                // even when several lists arrive.
                ThreadUtils.runOnUiThread {
                    resUpdatedListener?.onGiftResUpdated()
                    resUpdatedListener = null
                }
            }

            override fun onSuccess(response: BizInfo<JsonObject>) {}

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<JsonObject>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.i(TAG, "getGiftList:onFailure:errCode:$errCode errMsg:$errMsg")
                }
            }
        }
        BizGiftListRequest
            .create()
            .withTarget(target)
            .setListener(listener)
            .createSimpleEngine()
    }

    companion object {
        const val TAG = "BizGiftManager"
        /**
         * The same preference key is used for writes in both version requests and for the read in
         * getStoredGiftVersion.
         */
        const val KEY_GIFT_VERSION = "key_gift_version"

        /** 单例，线程安全 */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // Created on first access under synchronized lazy, so all callers share one instance
            // and its stored lists.
            BizGiftManager()
        }
    }
}
