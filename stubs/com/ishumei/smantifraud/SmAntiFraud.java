// Stand-in for the ShuMei SmAntiFraud SDK (vendor SDK, not served; its server is not reachable): a device id derived from the device.
package com.ishumei.smantifraud;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * create computes the device id from the Android id, the build fingerprint and the app id; the
 * registered callbacks then get the server id (the id the organization's server would assign, derived
 * from the device id and organization) on the main thread, or an error when no organization is set.
 * getDeviceId is empty before create.
 */
public final class SmAntiFraud {
    private static final List<IServerSmidCallback> CALLBACKS = new CopyOnWriteArrayList<>();
    private static volatile String deviceId = "";
    private static volatile String serverId;
    private static volatile int errorCode;

    private SmAntiFraud() {
    }

    public interface IServerSmidCallback {
        void onSuccess(String serverId);

        void onError(int errCode);
    }

    public static final class SmOption {
        private String organization;
        private String appId;
        private String publicKey;
        private String area;
        private boolean shortBoxData;

        public void setOrganization(String organization) {
            this.organization = organization;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setPublicKey(String publicKey) {
            this.publicKey = publicKey;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void usingShortBoxData(boolean shortBoxData) {
            this.shortBoxData = shortBoxData;
        }
    }

    public static void registerServerIdCallback(IServerSmidCallback callback) {
        CALLBACKS.add(callback);
        if (serverId != null || errorCode != 0) {
            answer(callback);
        }
    }

    public static boolean create(Context context, SmOption option) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        deviceId = hash("device|" + androidId + "|" + Build.FINGERPRINT + "|" + option.appId).substring(0, 40);
        if (option.organization == null || option.organization.isEmpty()) {
            errorCode = -1;
        } else {
            serverId = "B" + hash("box|" + option.organization + "|" + deviceId).substring(0, 40);
        }
        for (IServerSmidCallback callback : CALLBACKS) {
            answer(callback);
        }
        return errorCode == 0;
    }

    public static String getDeviceId() {
        return deviceId;
    }

    private static void answer(IServerSmidCallback callback) {
        final String id = serverId;
        final int error = errorCode;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (id != null) {
                callback.onSuccess(id);
            } else {
                callback.onError(error);
            }
        });
    }

    private static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
