// Stand-in for the app's backend (not reachable here): platform reports (event tracking and log uploads, game entry reports).
package standin.server;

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

    static Object track(Call c) throws Fail {
        String uid = c.userOrNull() == null ? c.param("deviceid") : c.user().uid;
        list(c.state, "tracks", uid).add(obj("path", c.path, "biz", c.param("biz"), "bizType", c.param("bizType"),
                "data", c.param("data"), "uploadLog", c.param("uploadLog"), "body", c.json, "time", RouteKit.seconds()));
        return null;
    }
}
