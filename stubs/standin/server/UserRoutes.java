// Stand-in for the app's passport and user hosts (not reachable here): the start chain's endpoints and the user profile.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Year;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInState.User;

/**
 * Login makes a user and a token, a profile sync changes what the profile calls return, follows
 * change the counts and flags. Field names are those of BizLoginInfo, BizUserInfo, BizTimSignInfo,
 * AppConfigInfo and UpgradeInfo.
 */
final class UserRoutes {

    private UserRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/app/config", UserRoutes::appConfig);
        s.route("/user/active", UserRoutes::active);
        s.route("/forbidden/confirmUnforbidden", UserRoutes::unforbid);
        s.route("/user/fastLogin", c -> loginInfo(c.state, c.user(), false));
        s.route("/user/reactivate", UserRoutes::reactivate);
        s.route("/user/getTimSign", UserRoutes::timSign);
        s.route("/user/getUserInfo", UserRoutes::userInfo);
        s.route("/profile/sync", UserRoutes::profileSync);
        s.route("/user/randomNickName", UserRoutes::randomNickName);
        s.route("/follow/add", c -> follow(c, true));
        s.route("/follow/cancel", c -> follow(c, false));
        s.route("/upgrade/check", UserRoutes::upgradeCheck);
        s.route("/deviceFingerprint/update", UserRoutes::deviceFingerprint);
        s.route("/user/reportPushToken", c -> c.user().pushToken = c.param("push_token"));
        s.route("/online/refreshUserActive", c -> {
            c.user().lastActive = System.currentTimeMillis();
            return null;
        });
    }

    /** The settings in store "config", with isNobleUser from the signed-in user's vipLevel. */
    static Object appConfig(Call c) {
        JsonObject config = c.server.gson.toJsonTree(c.state.store("config")).getAsJsonObject();
        User user = c.userOrNull();
        config.addProperty("isNobleUser", user != null && number(user.profile, "vipLevel") > 0 ? 1 : 0);
        return config;
    }

    /**
     * Sign-in: the login way (type or source) and its id (mobile, id_token, authCode or code; else
     * the device) name an account. A new account makes a user; every sign-in starts a new session.
     * login_type=bind with ori_token joins the account to the user of that token. A user under an account ban
     * (store "forbidden", forbiddenType "account") is refused with errno 403, its title and the ban.
     */
    static Object active(Call c) throws Fail {
        String way = first(c, "type", "source");
        String id = accountId(first(c, "mobile", "id_token", "authCode", "code"));
        String account = (way.isEmpty() ? "device" : way) + ":" + (id.isEmpty() ? c.param("deviceid") : id);
        User original = c.state.byToken(c.param("ori_token"));
        if ("bind".equals(c.param("login_type")) && original != null) {
            c.state.bind(account, original);
        }
        User user = c.state.account(account);
        boolean isNew = user == null;
        if (isNew) {
            user = c.state.createUser(account);
            user.profile.addProperty("huajiao_id", user.uid);
            user.profile.addProperty("nickname", "User" + user.uid);
            user.profile.addProperty("verified", "2");
            user.profile.addProperty("avatar", "");
            JsonObject allowed = new JsonObject();
            allowed.addProperty("feed", true);
            allowed.addProperty("withdraw", false);
            user.profile.add("permission_allowed", allowed);
        }
        Object ban = c.state.store("forbidden").get(user.uid);
        if (ban instanceof JsonObject && "account".equals(text((JsonObject) ban, "forbiddenType"))) {
            JsonObject refused = new JsonObject();
            refused.add("forbiddenInfo", (JsonObject) ban);
            throw new Fail(403, text((JsonObject) ban, "title"), refused);
        }
        user.profile.addProperty("deviceid", c.param("deviceid"));
        user.profile.addProperty("channel", c.param("channel"));
        if (!c.header("deviceFingerprint").isEmpty()) {
            user.profile.addProperty("deviceFingerprint", c.header("deviceFingerprint"));
        }
        user.lastActive = System.currentTimeMillis();
        c.state.newToken(user);
        return loginInfo(c.state, user, isNew);
    }

    /**
     * A ban's appeal (BizUnForBiddenRequest, sent without a session): the ban in store "forbidden" with the
     * unbanToken and forbiddenType sent is lifted where it says it can be (unbanable 1), so the next sign-in
     * works; any other ban is refused and stays.
     */
    static Object unforbid(Call c) throws Fail {
        String token = c.param("unbanToken");
        Map<String, Object> bans = c.state.store("forbidden");
        synchronized (bans) {
            for (Map.Entry<String, Object> entry : bans.entrySet()) {
                if (!(entry.getValue() instanceof JsonObject)) {
                    continue;
                }
                JsonObject ban = (JsonObject) entry.getValue();
                if (!token.isEmpty() && token.equals(text(ban, "unbanToken"))
                        && c.param("forbiddenType").equals(text(ban, "forbiddenType"))) {
                    if (number(ban, "unbanable") != 1) {
                        throw new Fail(403, "this ban can't be lifted");
                    }
                    bans.remove(entry.getKey());
                    return null;
                }
            }
        }
        throw new Fail(404, "no such ban");
    }

    /** A Google ID token (a JWT, new at each sign-in) names its account by its email claim; other ids stand as sent. */
    static String accountId(String id) {
        String[] parts = id.split("\\.");
        if (parts.length >= 2 && id.startsWith("ey")) {
            try {
                JsonObject claims = JsonParser.parseString(new String(java.util.Base64.getUrlDecoder().decode(parts[1]),
                        java.nio.charset.StandardCharsets.UTF_8)).getAsJsonObject();
                if (claims.has("email")) {
                    return claims.get("email").getAsString();
                }
            } catch (RuntimeException e) {
                return id;
            }
        }
        return id;
    }

    static JsonObject loginInfo(StandInState state, User user, boolean isNew) {
        JsonObject info = userInfo(state, user, user);
        info.addProperty("token", user.token);
        info.addProperty("tim_sig", PlatformRoutes.timSig(user));
        info.addProperty("trtc_sig", "trtc-" + user.token);
        info.addProperty("broadcast_group_id", broadcastGroup(state));
        info.addProperty("guide", user.guide ? 1 : 0);
        info.addProperty("is_new", isNew);
        return info;
    }

    /** An account being deleted (source "destroying") is taken back. */
    static Object reactivate(Call c) throws Fail {
        User user = c.user();
        user.profile.remove("source");
        return loginInfo(c.state, user, false);
    }

    static Object timSign(Call c) throws Fail {
        User user = c.user();
        JsonObject sign = new JsonObject();
        sign.addProperty("tim_sig", PlatformRoutes.timSig(user));
        sign.addProperty("broadcast_group_id", broadcastGroup(c.state));
        sign.add("join_group_id", c.server.gson.toJsonTree(user.groups));
        return sign;
    }

    /** The one IM group every user hears broadcasts in, named once per server. */
    static String broadcastGroup(StandInState state) {
        Map<String, Object> config = state.store("config");
        return (String) config.computeIfAbsent("broadcastGroupId", k -> "broadcast-" + state.nextId("group"));
    }

    /** The user named by uid (the signed-in user when empty), as the viewer sees them. */
    static Object userInfo(Call c) throws Fail {
        User user = c.param("uid").isEmpty() ? c.user() : c.state.user(c.param("uid"));
        if (user == null) {
            throw new Fail(404, "no such user: " + c.param("uid"));
        }
        return RouteKit.card(c, user);
    }

    static JsonObject userInfo(StandInState state, User user, User viewer) {
        JsonObject info = user.profile.deepCopy();
        info.addProperty("uid", user.uid);
        info.addProperty("city", text(info, "city"));
        String birthday = text(info, "birthday");
        if (birthday.matches("\\d{4}.*")) {
            info.addProperty("age", Year.now().getValue() - Integer.parseInt(birthday.substring(0, 4)));
        }
        info.addProperty("follower", state.followers(user));
        info.addProperty("following", user.following.size());
        info.addProperty("followed", viewer != null && viewer.following.contains(user.uid));
        info.addProperty("followed_me", viewer != null && user.following.contains(viewer.uid));
        info.addProperty("online", System.currentTimeMillis() - user.lastActive < 5 * 60 * 1000 ? 1 : 0);
        List<JsonObject> visits = RouteKit.list(state, "visits", user.uid);
        info.addProperty("totalVisitors", visits.stream().map(v -> RouteKit.text(v, "visitor")).distinct().count());
        info.addProperty("visitRecordUnreadNum", visits.stream().filter(v -> RouteKit.number(v, "isRead") == 0).count());
        return info;
    }

    /**
     * profiles is a JSON object of the fields to change; they are kept as sent. guide=1 or
     * completeGuide=1 finishes a new user's guide.
     */
    static Object profileSync(Call c) throws Fail {
        User user = c.user();
        if (!c.param("profiles").isEmpty()) {
            JsonElement sent = JsonParser.parseString(c.param("profiles"));
            if (!sent.isJsonObject()) {
                throw new Fail(400, "profiles is not a JSON object");
            }
            sent.getAsJsonObject().entrySet().forEach(e -> user.profile.add(e.getKey(), e.getValue()));
        }
        if ("1".equals(c.param("guide")) || "1".equals(c.param("completeGuide"))) {
            user.guide = false;
        }
        return userInfo(c.state, user, user);
    }

    /** A nickname no user has yet. */
    static Object randomNickName(Call c) {
        String name;
        do {
            name = "User" + (1000 + (int) (Math.random() * 9000));
        } while (nicknameTaken(c.state, name));
        return name;
    }

    private static boolean nicknameTaken(StandInState state, String name) {
        return state.users.values().stream().anyMatch(u -> name.equals(text(u.profile, "nickname")));
    }

    static Object follow(Call c, boolean add) throws Fail {
        User user = c.user();
        User other = c.state.user(c.param("uid"));
        if (other == null) {
            throw new Fail(404, "no such user: " + c.param("uid"));
        }
        if (add) {
            user.following.add(other.uid);
            // following lifts the follower's block of that user
            ImRoutes.blocked(c.state, user).remove(other.uid);
        } else {
            user.following.remove(other.uid);
        }
        return null;
    }

    /**
     * Compares the version sent with the release in store "upgrade" (version, title, content, url),
     * which a test or part puts there. A token that names no session is answered with 1104.
     */
    static Object upgradeCheck(Call c) throws Fail {
        if (!c.param("token").isEmpty()) {
            c.user();
        }
        Map<String, Object> release = c.state.store("upgrade");
        Object latest = release.get("version");
        boolean need = latest != null && compareVersions(latest.toString(), c.param("version")) > 0;
        JsonObject info = new JsonObject();
        info.addProperty("need_upgrade", need ? 1 : 0);
        info.addProperty("upgrade_url", need ? String.valueOf(release.getOrDefault("url", "")) : "");
        if (need) {
            JsonObject data = new JsonObject();
            data.addProperty("title", String.valueOf(release.getOrDefault("title", "")));
            data.addProperty("content", String.valueOf(release.getOrDefault("content", "")));
            info.add("upgrade_data", data);
        }
        return info;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\D+");
        String[] y = b.split("\\D+");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            long p = i < x.length && !x[i].isEmpty() ? Long.parseLong(x[i]) : 0;
            long q = i < y.length && !y[i].isEmpty() ? Long.parseLong(y[i]) : 0;
            if (p != q) {
                return Long.compare(p, q);
            }
        }
        return 0;
    }

    /** Keeps the anti-fraud device id per device, and on the user when signed in. */
    static Object deviceFingerprint(Call c) {
        String fingerprint = first(c, "deviceFingerprint");
        if (fingerprint.isEmpty()) {
            fingerprint = c.header("deviceFingerprint");
        }
        c.state.store("deviceFingerprint").put(c.param("deviceid"), fingerprint);
        User user = c.userOrNull();
        if (user != null) {
            user.profile.addProperty("deviceFingerprint", fingerprint);
        }
        return fingerprint;
    }

    private static String first(Call c, String... names) {
        for (String name : names) {
            if (!c.param(name).isEmpty()) {
                return c.param(name);
            }
        }
        return "";
    }

    private static String text(JsonObject o, String name) {
        return o.has(name) && o.get(name).isJsonPrimitive() ? o.get(name).getAsString() : "";
    }

    private static double number(JsonObject o, String name) {
        try {
            return o.has(name) ? o.get(name).getAsDouble() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }
}
