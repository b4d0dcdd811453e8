/*
 * Opens the one-to-one chat screen for a target user. The constructor or create fixes the target
 * uid, and the chained setters fill the optional fields. launch then packs every field into an
 * implicit intent and starts it through IntentUtils. Unset fields go out as their Java defaults:
 * null for the strings, 0 for conversationType and false for the placeholder flag.
 */
package com.melrilia.livo.biz.base.jump;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.melrilia.livo.biz.base.R;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.IntentUtils;
import com.melrilia.livo.biz.base.utils.StringUtils;
import com.melrilia.livo.lib.utils.HLog;

public class IMChatActivityBuilder {
    public static final String TAG = "IMChatActivityBuilder";
    public final String targetUid;
    public String userName, avatar, sourceData;
    public int conversationType;
    public boolean bigUserPlaceholder;

    public IMChatActivityBuilder(String targetUid) {
        this.targetUid = targetUid;
    }

    public static IMChatActivityBuilder create(String targetUid) {
        return new IMChatActivityBuilder(targetUid);
    }

    public void launchDefault() {
        launch(null);
    }

    /**
     * Returns without starting anything when the target is the current user. TextUtils.equals also
     * counts two nulls as equal, so a null target is skipped as well when BizUtils.getUid() gives
     * null.
     */
    public void launch(Context context) {
        // No chat with oneself
        if (TextUtils.equals(targetUid, BizUtils.getUid())) return;
        Intent intent = new Intent();
        intent.setAction(StringUtils.getStringRes(R.string.J0));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Binding the intent to this app's own package means only this app's activities can answer
        // the action read from R.string.J0.
        intent.setPackage(BizUtils.getContext().getPackageName());
        intent.putExtra("conversationType", conversationType);
        intent.putExtra("userId", targetUid);
        intent.putExtra("userName", userName);
        intent.putExtra("avatar", avatar);
        intent.putExtra("sourceData", sourceData);
        intent.putExtra("isBigUserPlaceholder", bigUserPlaceholder);
        // Any exception from starting the activity is swallowed, and it is logged only when
        // BizUtils.isFeatureDisabled() returns true.
        try {
            IntentUtils.startIntent(context, intent);
        } catch (Exception e) {
            if (BizUtils.isFeatureDisabled()) {
                HLog.logInfo(TAG, "jump room activity failure:" + e.toString());
            }
        }
    }

    public IMChatActivityBuilder setAvatar(String avatar) {
        this.avatar = avatar;
        return this;
    }

    public IMChatActivityBuilder setConversationType(int conversationType) {
        this.conversationType = conversationType;
        return this;
    }

    public IMChatActivityBuilder setBigUserPlaceholder(boolean bigUserPlaceholder) {
        this.bigUserPlaceholder = bigUserPlaceholder;
        return this;
    }

    public IMChatActivityBuilder setSourceData(String sourceData) {
        this.sourceData = sourceData;
        return this;
    }

    public IMChatActivityBuilder setUserName(String userName) {
        this.userName = userName;
        return this;
    }
}
