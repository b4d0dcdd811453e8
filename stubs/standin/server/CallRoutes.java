// Stand-in for the app's backend (not reachable here): one-to-one video and voice calls (checks, costs, inviting over the socket, answer, hang-up, billing, records, rating).
package standin.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInState.User;

import static standin.server.RouteKit.list;
import static standin.server.RouteKit.number;
import static standin.server.RouteKit.obj;
import static standin.server.RouteKit.text;

/**
 * A call is made by initiate* and kept in store "calls" by its id. The callee hears the invite
 * (socket 2002 video, 2102 matched, 2202 voice, VideoMessageData); answering (2005, or for a
 * matched call initiateMatchVideoCall with its callId) sends both 2010 (channel and token) and
 * 2012 (connected); a hang-up (2020, 2120, 2320) from either side ends it for both (2000). The
 * caller pays the callee's price per started minute: the first when the call connects, the rest
 * at the hang-up (the callee earns it in diamonds, both hear 1010 with their balance); both call
 * records are written. A caller whose coins do not cover a minute is refused with errno 5020.
 * Field names are those of BizVideoEnableInfo, UserCostBean, VideoMessageData, CheckNoFace and
 * CallHistory.
 */
final class CallRoutes {

    /** The coins do not cover a minute (the app opens its charge prompt). */
    static final int ERRNO_NO_COINS = 5020;
    static final int ERRNO_BUSY = 5021;

    private CallRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/videoCall/checkVideoEnabled", CallRoutes::checkEnabled);
        s.route("/videoCall/cost", c -> cost(c.state, RouteKit.userParam(c, "uid"), "videoCallPrice"));
        s.route("/videoCall/voiceCost", c -> cost(c.state, RouteKit.userParam(c, "uid"), "voiceCallPrice"));
        s.route("/videoCall/initiateVideoCall", c -> Long.parseLong(invite(c, RouteKit.userParam(c, "uid"), "2002", "1")));
        s.route("/videoCall/initiateVoiceCall", c -> Long.parseLong(invite(c, RouteKit.userParam(c, "uid"), "2202", "3")));
        s.route("/videoCall/initiateMatchVideoCall", CallRoutes::match);
        s.route("/videoCall/refreshCallRtcToken", c -> {
            JsonObject call = call(c.state, c.param("callId"));
            return "rtc-" + text(call, "id") + "-" + c.state.nextId("rtcToken");
        });
        s.route("/videoCallStatExtends/report", c -> report(c, "callStats"));
        s.route("/videoCallScreenshot/report", c -> report(c, "callScreenshots"));
        s.route("/videoCallStatExtends/judgeList", c -> {
            JsonObject call = call(c.state, c.param("callId"));
            boolean judged = call.has("judged:" + c.user().uid);
            return obj("isJudge", number(call, "connectedAt") > 0 && !judged ? 1 : 0);
        });
        s.route("/videoCallStatExtends/judgeReport", c -> {
            JsonObject call = call(c.state, c.param("callId"));
            call.add("judged:" + c.user().uid, obj("idList", c.param("idList"), "content", c.param("content")));
            return "";
        });
        s.onSocket("2005", (uid, m) -> answer(s, uid, callIdOf(m)));
        for (String type : new String[]{"2020", "2120", "2320"}) {
            s.onSocket(type, (uid, m) -> hangUp(s, uid, callIdOf(m), m.getAsJsonObject("extends")));
        }
        for (String type : new String[]{"2006", "2041", "1011"}) {
            s.onSocket(type, (uid, m) -> null);
        }
    }

    static String callIdOf(JsonObject m) {
        return m.has("extends") && m.get("extends").isJsonObject() ? text(m.getAsJsonObject("extends"), "callId") : "";
    }

    static Map<String, JsonObject> calls(StandInState state) {
        return state.store("calls");
    }

    static JsonObject call(StandInState state, String id) throws Fail {
        JsonObject call = calls(state).get(id);
        if (call == null) {
            throw new Fail(404, "no such call: " + id);
        }
        return call;
    }

    /** Whether the user is in a call not ended yet. */
    static boolean busy(StandInState state, String uid) {
        return calls(state).values().stream().anyMatch(c -> !c.has("endedAt") && (uid.equals(text(c, "from")) || uid.equals(text(c, "to"))));
    }

    /** isEnable 0 with a reason when the callee is busy, blocks the caller or takes no video calls (matchmaking switch). */
    static Object checkEnabled(Call c) throws Fail {
        User me = c.user();
        User to = RouteKit.userParam(c, "uid");
        String reason = busy(c.state, to.uid) ? "busy" : ImRoutes.blocked(c.state, to).contains(me.uid) ? "blocked"
                : RouteKit.setting(c.state, to, "matchVideoCall", 1) == 0 ? "off" : "";
        JsonObject forbidden = (JsonObject) c.state.store("forbidden").get(me.uid);
        return obj("isEnable", reason.isEmpty() && forbidden == null ? 1 : 0, "reason", reason, "forbiddenInfo", forbidden);
    }

    /** The callee's price per minute (UserCostBean, coins). */
    static Object cost(StandInState state, User callee, String key) {
        return obj("currency", 4, "cost", RouteKit.price(state, callee, key), "unit", "min", "freeCost", 0);
    }

    /** A new call from the caller to the callee, who hears the invite; the caller needs a minute's price in coins. */
    static String invite(Call c, User to, String inviteType, String businessType) throws Fail {
        User me = c.user();
        if (to == me || busy(c.state, to.uid) || busy(c.state, me.uid)) {
            throw new Fail(ERRNO_BUSY, "busy");
        }
        long price = RouteKit.price(c.state, to, "3".equals(businessType) ? "voiceCallPrice" : "videoCallPrice");
        if (me.coins < price) {
            throw new Fail(ERRNO_NO_COINS, "insufficient balance");
        }
        String id = String.valueOf(9000000 + c.state.nextId("call"));
        calls(c.state).put(id, obj("id", id, "from", me.uid, "to", to.uid, "inviter", me.uid, "price", price, "business_type", businessType,
                "createdAt", RouteKit.seconds(), "source", c.param("source")));
        c.server.push(to.uid, inviteType, obj("callId", Long.parseLong(id), "inviteUid", Long.parseLong(me.uid),
                "nickname", text(me.profile, "nickname"), "avatar", text(me.profile, "avatar"), "gender", text(me.profile, "gender"),
                "age", number(me.profile, "age"), "amount", price, "currency", 4, "unit", "min", "type", businessType));
        return id;
    }

    /**
     * With a callId, the callee of a matched invite takes the call and pays for it; without one, a
     * matched video call with an online, free user who takes video calls (none: errno 5021).
     */
    static Object match(Call c) throws Fail {
        User me = c.user();
        if (!c.param("callId").isEmpty()) {
            JsonObject call = call(c.state, c.param("callId"));
            if (!me.uid.equals(text(call, "to"))) {
                throw new Fail(403, "not your call");
            }
            if (me.coins < number(call, "price")) {
                throw new Fail(ERRNO_NO_COINS, "insufficient balance");
            }
            call.addProperty("from", me.uid);
            call.addProperty("to", text(call, "inviter"));
            answer(c.server, text(call, "to"), text(call, "id"));
            return text(call, "id");
        }
        User to = c.state.users.values().stream().filter(u -> u != me && ImRoutes.online(u) && !busy(c.state, u.uid)
                && RouteKit.setting(c.state, u, "matchVideoCall", 1) == 1).findFirst()
                .orElseThrow(() -> new Fail(ERRNO_BUSY, "no match"));
        return invite(c, to, "2102", "1");
    }

    /** The callee answers: both get the channel (2010) and the connection (2012). */
    static Object answer(StandInServer s, String uid, String callId) throws Fail {
        JsonObject call = calls(s.state).get(callId);
        if (call == null || !uid.equals(text(call, "to")) || call.has("endedAt") || call.has("connectedAt")) {
            return null;
        }
        call.addProperty("connectedAt", System.currentTimeMillis());
        bill(s, call, 1);
        List<String> both = List.of(text(call, "from"), text(call, "to"));
        s.push(both, "2010", obj("callId", Long.parseLong(callId), "channelName", "call-" + callId, "token", "rtc-" + callId));
        s.push(both, "2012", obj("callId", Long.parseLong(callId), "time", System.currentTimeMillis()));
        return null;
    }

    /** Either side ends the call: both hear 2000, the minutes are billed, both records written; the reasons sent are kept. */
    static Object hangUp(StandInServer s, String uid, String callId, JsonObject sent) throws Fail {
        JsonObject call = calls(s.state).get(callId);
        if (call == null || call.has("endedAt") || !uid.equals(text(call, "from")) && !uid.equals(text(call, "to"))) {
            return null;
        }
        long now = System.currentTimeMillis();
        call.addProperty("endedAt", now);
        call.add("cancelReasonType", sent.get("cancelReasonType"));
        call.add("cancelReasonText", sent.get("cancelReasonText"));
        long seconds = call.has("connectedAt") ? (now - number(call, "connectedAt")) / 1000 : 0;
        User from = s.state.user(text(call, "from"));
        User to = s.state.user(text(call, "to"));
        if (call.has("connectedAt")) {
            bill(s, call, seconds / 60 + 1);
        }
        String status = call.has("connectedAt") ? "Connected" : uid.equals(from.uid) ? "Cancelled" : "Declined";
        record(s.state, from, to, call, seconds, false, status);
        record(s.state, to, from, call, seconds, true, call.has("connectedAt") || !uid.equals(from.uid) ? status : "Missed");
        s.push(List.of(from.uid, to.uid), "2000", obj("callId", Long.parseLong(callId), "time", now, "duration", seconds));
        return null;
    }

    /** Bills the caller up to the given started minutes (what the coins cover); both hear their balance. */
    static void bill(StandInServer s, JsonObject call, long minutes) throws Fail {
        User from = s.state.user(text(call, "from"));
        User to = s.state.user(text(call, "to"));
        long bill = Math.min(from.coins, Math.max(0, minutes - number(call, "minutesBilled")) * number(call, "price"));
        call.addProperty("minutesBilled", Math.max(minutes, number(call, "minutesBilled")));
        RouteKit.spend(s.state, from, bill, "call");
        RouteKit.earn(s.state, to, "diamonds", bill, "call");
        IntimacyRoutes.gift(s.state, from, to, bill);
        s.push(from.uid, "1010", obj("amount", from.coins));
        s.push(to.uid, "1010", obj("amount", to.coins));
    }

    static void record(StandInState state, User owner, User peer, JsonObject call, long seconds, boolean incoming, String status) {
        list(state, "callRecords", owner.uid).add(obj("id", String.valueOf(state.nextId("callRecord")), "callId", text(call, "id"),
                "peer", peer.uid, "duration", seconds, "incoming", incoming, "status", status, "business_type", text(call, "business_type"),
                "created_at", number(call, "createdAt"), "read", incoming ? 0 : 1));
    }

    static Object report(Call c, String store) throws Fail {
        list(c.state, store, c.user().uid).add(obj("callId", c.param("callId"), "otherUid", c.param("otherUid"),
                "isHideFace", c.param("isHideFace"), "screenshot", c.param("screenshot"), "time", RouteKit.seconds()));
        return null;
    }
}
