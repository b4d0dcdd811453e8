/*
 * Stores whether the privacy policy was accepted as a preference flag, which reads false until
 * setPolicyAccepted writes true.
 */
package com.melrilia.livo.biz.baseui.permission;

import com.melrilia.livo.biz.base.utils.BizPreference;

/**
 * 隐私协议是否已同意
 */
public class PrivatePolicyManager {

    public static final String PREF_KEY = "private_policy_key";

    public static boolean isPolicyAccepted() {
        return BizPreference.getBoolean(PREF_KEY, false);
    }

    public static void setPolicyAccepted() {
        BizPreference.putBoolean(PREF_KEY, true);
    }
}
