// Stand-in for the app's backend (not reachable here): platform reports (event tracking and log uploads, game entry reports) and the IM UserSigs it signs.
package standin.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.Deflater;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;

import static standin.server.RouteKit.list;
import static standin.server.RouteKit.obj;

/**
 * Tracking events (TrackParams: biz, bizType, data, uploadLog) and game entry reports are kept per
 * user in store "tracks", where a test reads them; the push token is kept by /user/reportPushToken
 * (UserRoutes).
 */
final class PlatformRoutes {

    private PlatformRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/event/track", PlatformRoutes::track);
        s.route("/cp/enterGameReport", PlatformRoutes::track);
    }

    /** How long an IM UserSig lasts, in seconds. */
    static final long TIM_SIG_SECONDS = 7 * 24 * 3600;

    /**
     * An IM UserSig in the TLS v2 form the IM checks (zlib-deflated JSON in URL-safe base64), made
     * now and lasting TIM_SIG_SECONDS; the signature is the user's token hashed with the time.
     */
    static String timSig(StandInState.User user) {
        long now = System.currentTimeMillis() / 1000;
        JsonObject sig = new JsonObject();
        sig.addProperty("TLS.ver", "2.0");
        sig.addProperty("TLS.identifier", user.uid);
        sig.addProperty("TLS.time", now);
        sig.addProperty("TLS.expire", TIM_SIG_SECONDS);
        sig.addProperty("TLS.sig", Integer.toHexString((user.token + now).hashCode()));
        Deflater deflater = new Deflater();
        deflater.setInput(sig.toString().getBytes(StandardCharsets.UTF_8));
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[256];
        while (!deflater.finished()) {
            out.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        return Base64.getEncoder().encodeToString(out.toByteArray()).replace('+', '*').replace('/', '-').replace('=', '_');
    }

    static Object track(Call c) throws Fail {
        String uid = c.userOrNull() == null ? c.param("deviceid") : c.user().uid;
        list(c.state, "tracks", uid).add(obj("path", c.path, "biz", c.param("biz"), "bizType", c.param("bizType"),
                "data", c.param("data"), "uploadLog", c.param("uploadLog"), "body", c.json, "time", RouteKit.seconds()));
        return null;
    }
}
