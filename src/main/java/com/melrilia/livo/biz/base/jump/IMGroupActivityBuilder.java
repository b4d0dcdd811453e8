/*
 * Opens a group chat screen. The group id is fixed at creation, and groupName and enterWay come
 * from optional chained setters. launch sends them as extras of an implicit intent bound to this
 * app's package and starts it through IntentUtils. No check against the current user is made here.
 */
package com.melrilia.livo.biz.base.jump;

import android.content.Context;
import android.content.Intent;

import com.melrilia.livo.biz.base.R;
import com.melrilia.livo.biz.base.utils.BizUtils;
import com.melrilia.livo.biz.base.utils.IntentUtils;
import com.melrilia.livo.biz.base.utils.StringUtils;
import com.melrilia.livo.lib.utils.HLog;

public class IMGroupActivityBuilder {
    public static final String TAG = "IMGroupActivityBuilder";
    public final String groupId;
    public String groupName,enterWay;

    public IMGroupActivityBuilder(String groupId) {
        this.groupId = groupId;
    }

    public static IMGroupActivityBuilder create(String groupId) {
        return new IMGroupActivityBuilder(groupId);
    }

    public void launchDefault() {
        launch(null);
    }

    public void launch(Context context) {
        Intent intent = new Intent();
        intent.setAction(StringUtils.getStringRes(R.string.K0));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setPackage(BizUtils.getContext().getPackageName());
        intent.putExtra("groupId", groupId);
        intent.putExtra("groupName", groupName);
        // The extra key is the snake-case enter_way, while the field and its setter use enterWay.
        intent.putExtra("enter_way", enterWay);
        // Start failures are swallowed and always logged, with no feature check.
        try {
            IntentUtils.startIntent(context, intent);
        } catch (Exception e) {
            HLog.logInfo(TAG, "jump chat group activity failure:" + e);
        }
    }

    public IMGroupActivityBuilder setEnterWay(String enter_way) {
        this.enterWay = enter_way;
        return this;
    }

    public IMGroupActivityBuilder setGroupName(String groupName) {
        this.groupName = groupName;
        return this;
    }
}
