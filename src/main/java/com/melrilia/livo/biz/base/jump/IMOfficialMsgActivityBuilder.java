/*
 * Opens the official message conversation for a target user. The uid is fixed at creation, and
 * conversationId, conversationType and userName come from chained setters. launch sends them as
 * extras of an implicit intent whose action is read from R.string.L0. The intent is bound to this
 * app's package and started through IntentUtils, and launchDefault passes a null context.
 */
package com.melrilia.livo.biz.base.jump;

import android.content.Context;
import android.content.Intent;

import com.melrilia.livo.biz.base.R;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.IntentUtils;
import com.melrilia.livo.biz.base.utils.StringUtils;
import com.melrilia.livo.lib.utils.HLog;

public class IMOfficialMsgActivityBuilder {
    public static final String TAG = "IMOfficialMsgActivityBuilder";
    public final String targetUid;
    public String userName,conversationId;
    public int conversationType;

    public IMOfficialMsgActivityBuilder(String targetUid) {
        this.targetUid = targetUid;
    }

    public static IMOfficialMsgActivityBuilder create(String targetUid) {
        return new IMOfficialMsgActivityBuilder(targetUid);
    }

    public void launchDefault() {
        launch(null);
    }

    /**
     * No check against the current uid is made, so a launch aimed at oneself still starts.
     */
    public void launch(Context context) {
        Intent intent = new Intent();
        intent.setAction(StringUtils.getStringRes(R.string.L0));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(BizUtils.getContext().getPackageName());
        intent.putExtra("conversationType", conversationType);
        intent.putExtra("conversationId", conversationId);
        intent.putExtra("userId", targetUid);
        intent.putExtra("userName", userName);
        // Exceptions are swallowed, and the log line appears only when
        // BizUtils.isFeatureDisabled() returns true.
        try {
            IntentUtils.startIntent(context, intent);
        } catch (Exception e) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.logInfo(TAG, "jump room activity failure:" + e.toString());
            }
        }
    }

    public IMOfficialMsgActivityBuilder setConversationId(String conversationId) {
        this.conversationId = conversationId;
        return this;
    }

    public IMOfficialMsgActivityBuilder setConversationType(int conversationType) {
        this.conversationType = conversationType;
        return this;
    }

    public IMOfficialMsgActivityBuilder setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
