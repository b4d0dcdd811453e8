/*
 * Keeps an in-memory cache of emoticon items and an emoji list, shared through one lazily created
 * instance. checkEmoticonVersion fetches the server version and compares it with the version saved
 * in BizPreference. When needed, it starts loadEmoticonList, whose async response fills the cache
 * and notifies the waiting listener. updateEmoticonVersion only refreshes the saved version. The
 * emoji list is never fetched here, and callers set it with updateEmojiList.
 */
package com.melrilia.livo.biz.gift.emoticons.api

import android.text.TextUtils
import com.melrilia.livo.biz.base.data.BizInfo
import com.melrilia.livo.biz.base.request.SimpleModelRequestListener
import com.melrilia.livo.biz.base.utils.BizPreference
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.gift.emoticons.data.EmojiListData
import com.melrilia.livo.biz.gift.emoticons.data.EmoticonItem
import com.melrilia.livo.biz.gift.emoticons.data.EmoticonVersionData
import com.melrilia.livo.lib.utils.HLog

class EmoticonResManager private constructor() {

    /**
     * checkEmoticonVersion sets this and a finished list load clears it, so each listener is
     * called at most once. A later check replaces a listener that is still waiting.
     */
    private var updatedListener: EmoticonResUpdatedListener? = null

    /**
     * Null until the first successful list load. getEmoticonItems returns this same list, so
     * clearOwnStatus changes the items that callers already hold.
     */
    private var emoticonItems: ArrayList<EmoticonItem>? = null
    private var emojiList: EmojiListData? = null

    fun checkEmoticonVersion(checkListener: EmoticonResUpdatedListener) {
        updatedListener = checkListener
        val listener = object : SimpleModelRequestListener<EmoticonVersionData>() {
            override fun onSuccess(response: BizInfo<EmoticonVersionData>) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn("$TAG", "getEmoticonVersion:onResponse:data:${response.data}")
                }
                val data = response.data
                if (data == null) {
                    // Missing data and an empty version both go to onFailure, which only logs. The
                    // cache and the saved version stay unchanged.
                    onFailure(-1, "", null)
                    return
                }
                val version = data.version
                if (TextUtils.isEmpty(version)) {
                    onFailure(-1, "", null)
                    return
                }

                // Reload the list when the version changed or nothing is cached yet
                if (!TextUtils.equals(version, getStoredVersion()) || emoticonItems.isNullOrEmpty()) {
                    // Example: a saved "5" and a server "6" reload the list. If both are "6" and a
                    // list is cached, nothing reloads and the listener is not called.
                    loadEmoticonList()
                }
                // The version is saved before the list request finishes. If that load fails, the
                // next check reloads only because the cache is still empty.
                BizPreference.putString(KEY_VERSION, version)
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<EmoticonVersionData>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn("$TAG", "getEmoticonVersion:onFailure:errCode:$errCode errMsg:$errMsg")
                }
            }
        }

        EmoticonVersionRequest.newInstance().setListener(listener).createSimpleEngine()
    }

    private fun loadEmoticonList() {
        val listener = object : SimpleModelRequestListener<ArrayList<EmoticonItem>>() {
            override fun onSuccess(response: BizInfo<ArrayList<EmoticonItem>>) {

            }

            // The list is handled here, not in the empty onSuccess. super runs first, keeping
            // whatever the base listener does with the async response.
            override fun onAsyncResponse(response: BizInfo<ArrayList<EmoticonItem>>?) {
                super.onAsyncResponse(response)
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn("$TAG", "getEmoticonList:onAsyncResponse:data:${response?.data}")
                }
                val data = response?.data
                if (data == null) {
                    onFailure(-1, "", null)
                    return
                }
                emoticonItems = data
                updatedListener?.onUpdated()
                updatedListener = null

            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<ArrayList<EmoticonItem>>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn("$TAG", "getEmoticonList:onFailure:errCode:$errCode errMsg:$errMsg")
                }
            }
        }
        EmoticonListRequest.newInstance()
            .setListener(listener).createSimpleEngine()
    }

    /**
     * Saves the latest server version without loading the list. A later checkEmoticonVersion then
     * reloads only if the cache is empty or the version changes again.
     */
    fun updateEmoticonVersion() {

        val listener = object : SimpleModelRequestListener<EmoticonVersionData>() {
            override fun onSuccess(response: BizInfo<EmoticonVersionData>) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn("$TAG", "updateEmoticonVersion:onResponse:data:${response.data}")
                }
                val data = response.data
                if (data == null) {
                    onFailure(-1, "", null)
                    return
                }
                val version = data.version
                if (TextUtils.isEmpty(version)) {
                    onFailure(-1, "", null)
                    return
                }
                BizPreference.putString(KEY_VERSION, version)
            }

            override fun onFailure(errCode: Int, errMsg: String?, response: BizInfo<EmoticonVersionData>?) {
                if (BizUtils.isFeatureDisabled()) {
                    HLog.logWarn("$TAG", "updateEmoticonVersion:onFailure:errCode:$errCode errMsg:$errMsg")
                }
            }

        }

        EmoticonVersionRequest.newInstance().setListener(listener).createSimpleEngine()
    }

    fun getEmoticonItems(): ArrayList<EmoticonItem>? {
        return emoticonItems
    }

    private fun getStoredVersion(): String? {
        return BizPreference.getString(KEY_VERSION)
    }

    fun reset() {


    }

    /**
     * Sets ownStatus to null on every cached item in place. Does nothing when the cache is null or
     * empty.
     */
    fun clearOwnStatus() {
        if (emoticonItems.isNullOrEmpty()) {
            return
        }
        emoticonItems?.forEach {
            it.ownStatus = null
        }
    }


    fun getEmojiList(): EmojiListData? {
        return emojiList
    }

    /**
     * Stores the given reference as is, and passing null clears it.
     */
    fun updateEmojiList(emojiListData: EmojiListData?) {
        this.emojiList = emojiListData
    }


    interface EmoticonResUpdatedListener {
        fun onUpdated()
    }

    companion object {
        const val TAG = "EmoticonResManager"

        const val KEY_VERSION = "key_emoticon_version"

        /**
         * One shared instance, created on first access under a lock.
         */
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { EmoticonResManager() }

    }
}
