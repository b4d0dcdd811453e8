// Stand-in for the native library libclientsign.so (not available): gives ClientSignJNI.makeSign a body when the app runs in Robolectric.
package com.melrilia.livo.utils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The request signature: HMAC-SHA256, as lowercase hex, over the signed fields sorted by name and
 * joined as "name=value&..." (a null value counts as ""). The key is the system property
 * livo.sign.key. The server stand-in does not check a request's guid: it answers any.
 * Registered through robolectric.properties (shadows=).
 */
@Implements(ClientSignJNI.class)
public class ShadowClientSignJNI {

    public static final String KEY_PROPERTY = "livo.sign.key";
    public static final String DEFAULT_KEY = "livo-standin-sign-key";

    @Implementation
    public static String makeSign(ClientSignJNI.Parameter para) {
        Map<String, String> fields = new TreeMap<>();
        fields.put("deviceid", para.deviceid);
        fields.put("rand", para.rand);
        fields.put("time", para.time);
        fields.put("version", para.version);
        fields.put("platform", para.platform);
        fields.put("network", para.network);
        fields.put("netspeed", para.netspeed);
        fields.put("package_name", para.package_name);
        fields.put("userid", para.userid);
        return sign(fields);
    }

    public static String sign(Map<String, String> fields) {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> field : new TreeMap<>(fields).entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(field.getKey()).append('=').append(field.getValue() == null ? "" : field.getValue());
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            String key = System.getProperty(KEY_PROPERTY, DEFAULT_KEY);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            StringBuilder hex = new StringBuilder();
            for (byte b : mac.doFinal(text.toString().getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException("HmacSHA256 unavailable", e);
        }
    }
}
