/*
 * Builds colon-separated request tokens from a role, class id and event, the current epoch second
 * and the current user id with a random suffix, and holds string type constants.
 */
package com.melrilia.livo.biz.base.utils;

import android.text.TextUtils;

import java.util.Random;

public class DcsnManager {

    public static Random random = new Random();

    public static String buildRequestToken(String role, String classId, String event) {
        String uid = BizUtils.getUid();
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        long ts = System.currentTimeMillis() / 1000;
        String ua = "a:" + uid + ":" + random.nextInt(1000);
        // Example: role r, class 7, event e at second 100 with uid 42 gives r:7:e:100:a:42:N,
        // where N is 0..999; an empty uid leaves a:: before N.
        return role + ":" + classId + ":" + event + ":" + ts + ":" + ua;
    }

    public interface VirtualImage {
        String typeGoods = "goods";
        String typeEntity = "e";
        String typeRole = "role";
        String typeImage = "image";
    }
}
