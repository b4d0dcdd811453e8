/*
 * Builds JSON chat message payloads, and joins a group before opening it. After a join, it checks
 * that the current user is a member before opening the group screen. A successful join, or join
 * error 10013 or 10014, leads to a member lookup for the current uid. That lookup decides
 * navigation, toasts and the JoinGroupCallback value.
 */
package com.melrilia.livo.utils

import android.content.Context
import com.melrilia.livo.R
import com.melrilia.livo.biz.base.data.dynamic.DynamicBean
import com.melrilia.livo.biz.base.jump.IMGroupActivityBuilder
import com.melrilia.livo.biz.base.utils.BizUtils
import com.melrilia.livo.biz.base.utils.StringUtils
import com.melrilia.livo.biz.base.utils.ToastUtils
import com.melrilia.livo.lib.log.Zlog
import com.melrilia.livo.lib.utils.ThreadUtils
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberFullInfo
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuikit.tuigroup.TUIGroupConstants
import org.json.JSONArray
import org.json.JSONObject

object ChatUtils {

    /**
     * Produces an object with type 21, whose text is the HTML-converted nickname followed by a
     * string resource.
     */
    fun buildTipMessage(): String {
        val jsonObject = JSONObject()
        jsonObject.put("type", 21)
        jsonObject.put("text", TUIGroupConstants.covert2HTMLString(BizUtils.getNickname()) + StringUtils.getStringRes(R.string.Zd))
        return jsonObject.toString()
    }

    fun buildDynamicMessage(bean: DynamicBean): String {
        val extendJson = JSONObject()
        extendJson.put("dynamic_content", bean.description)
        // dynamic_topics is written only when topic_map is non-null; an empty topic_map gives an
        // empty array.
        bean.topic_map?.let { topicMap ->
            val topicJsonArray = JSONArray()
            var topicJsonObject: JSONObject
            for (topic in topicMap) {
                topicJsonObject = JSONObject()
                topicJsonObject.put("id", topic.id)
                topicJsonObject.put("name", topic.name)
                topicJsonArray.put(topicJsonObject)
            }
            extendJson.put("dynamic_topics", topicJsonArray)
        }

        bean.resource?.let {
            val thumbArray = JSONArray()
            var thumb: String?
            for (resource in it) {
                // Resources without a thumb are skipped, and the loop stops once three thumbs are
                // collected; for example, thumbs [a, null, b, c, d] give [a, b, c].
                thumb = resource.thumb ?: continue
                thumbArray.put(thumb)
                if (thumbArray.length() > 2) {
                    break
                }
            }
            extendJson.put("dynamic_imgs", thumbArray)
        }
        val jsonObject = JSONObject()
        jsonObject.put("type", 702)
        jsonObject.put("text", StringUtils.getStringRes(R.string.ln))
        jsonObject.put("extends", extendJson)
        return jsonObject.toString()
    }

    interface JoinGroupCallback {
        fun onJoinResult(result: Int) //1加群成功，2加群失败
    }

    fun joinAndGoToGroup(context: Context, groupId: String, groupName: String, enter_way: String = "", callback: JoinGroupCallback? = null) {
        V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
            override fun onError(code: Int, desc: String) {
                Zlog.info("Group", "joinGroup error: $code, $desc")
                // Any other error code ends here with the SDK's description as a toast; 10013 and
                // 10014 pass their code and description on so the membership check can decide.
                if (code != 10013 && code != 10014) {
                    ToastUtils.showErrorToast(desc)
                } else {
                    reVerifyJoinGroup(context, groupId, groupName, enter_way, callback, code, desc)
                }
            }

            override fun onSuccess() {
                // The membership lookup runs 500 ms after the join succeeds rather than
                // immediately.
                ThreadUtils.postDelayed({
                    reVerifyJoinGroup(context, groupId, groupName, enter_way, callback)
                }, 500L)
            }
        })
    }


    /**
     * Queries the group's member info for the current uid only. Any success opens the group screen
     * unless BizUtils reports an in-game state, and always reports 1 to the callback.
     */
    fun reVerifyJoinGroup(
        context: Context, groupId: String, groupName: String?, enter_way: String,
        callback: JoinGroupCallback? = null,
        preErrCode: Int? = null,
        preErrMsg: String? = null
    ) {
        V2TIMManager.getGroupManager().getGroupMembersInfo(
            groupId,
            arrayListOf(BizUtils.getUid()),
            object : V2TIMValueCallback<List<V2TIMGroupMemberFullInfo?>?> {
                override fun onSuccess(v2TIMGroupMemberFullInfos: List<V2TIMGroupMemberFullInfo?>?) {
                    if (!BizUtils.isInGame()) {
                        IMGroupActivityBuilder.create(groupId).setEnterWay(enter_way).setGroupName(groupName).launch(context)
                    }
                    callback?.onJoinResult(1)
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    // For 10007 with preErrCode set, the earlier join error text is toasted and
                    // the callback is not called; without it, a fixed resource toast is shown and
                    // the callback gets 2. Every other error is only logged.
                    if (errorCode == 10007) {
                        if (preErrCode != null) {
                            //不为空说明是加群失败后的再次校验，提示之前的错误信息
                            ToastUtils.showToastByText(preErrMsg)
                        } else {
                            ToastUtils.showToastByResId(R.string.Kj)
                            callback?.onJoinResult(2)
                        }
                    } else {
                        Zlog.info("Group", "loadGroupInfo error:" + errorCode + ", " + errorMessage)
                    }
                }
            })
    }
}
