/*
 * Builds the activation call to /user/active, whose reply holds login data. getParams starts from
 * the inherited parameters and adds each identity field only when it is non-empty. It adds mode
 * only together with a phone number. loginType then selects a bind or a switch variant, and each
 * variant also forwards the current token as ori_token when one exists.
 */
package com.melrilia.livo.biz.user.request;

import android.net.Uri;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.melrilia.livo.biz.base.data.BizInfo;
import com.melrilia.livo.biz.base.data.user.BizLoginInfo;
import com.melrilia.livo.biz.base.utils.BizUtils;

import java.lang.reflect.Type;
import java.util.Map;

import org.json.JSONException;

public class BizUserActiveRequest extends BizUserBaseRequest {
    public String source;
    //用户id_token
    public String idToken;
    public String rid;
    public String code;
    public String mbRegion;
    public String mbCode;
    /**
     * The phone number of a mobile sign-in, and the sign-in mode sent with it.
     */
    public String mobile;
    /**
     * Sent only when mobile is non-empty, as "0" if never set.
     */
    public int mode;
    /**
     * Compared with bindType and switchType. Any other value, including the default 0, adds
     * neither login_type nor ori_token.
     */
    public int loginType;

    // loginType 为绑定时的取值
    public int bindType = 1;

    // loginType 为转换时的取值
    public int switchType = 3;

    public String bindLoginType = "bind";
    public String switchLoginType = "switch";

    @Override
    public Map<String, String> getParams() {
        Map<String, String> params = super.getParams();
        if (!TextUtils.isEmpty(source)) {
            params.put("source", source);
        }
        if (!TextUtils.isEmpty(idToken)) {
            params.put("id_token", idToken);
        }
        if (!TextUtils.isEmpty(rid)) {
            params.put("rid", rid);
        }
        if (!TextUtils.isEmpty(code)) {
            params.put("code", code);
        }
        if (!TextUtils.isEmpty(mbRegion)) {
            params.put("mbregion", mbRegion);
        }
        if (!TextUtils.isEmpty(mbCode)) {
            params.put("mbcode", mbCode);
        }
        if (!TextUtils.isEmpty(mobile)) {
            params.put("mobile", mobile);
            params.put("mode", String.valueOf(mode));
        }

        // 账号绑定
        if (loginType == bindType) {
            params.put("login_type", bindLoginType);
            // An empty or null token only leaves ori_token out. login_type is still sent.
            if (!TextUtils.isEmpty(BizUtils.getToken())) {
                params.put("ori_token", BizUtils.getToken());
            }
            // 账号转换
        } else if (loginType == switchType) {
            params.put("login_type", switchLoginType);
            if (!TextUtils.isEmpty(BizUtils.getToken())) {
                params.put("ori_token", BizUtils.getToken());
            }
        }
        return params;
    }

    @Override
    public Uri.Builder getUrlBuilder() {
        Uri.Builder builder = super.getUrlBuilder();
        builder.path("/user/active");
        return builder;
    }

    @Override
    public String getBody() {
        // Adds nothing to the inherited body.
        return super.getBody();
    }

    @Override
    public BizInfo<BizLoginInfo> parseResponse(String response) throws JSONException {
        Type type = new TypeToken<BizInfo<BizLoginInfo>>() {
        }.getType();
        return gson.fromJson(response, type);
    }
}
