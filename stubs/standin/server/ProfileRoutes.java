// Stand-in for the app's backend (not reachable here): profile edits (photo wall, labels, location, avatar), visitors, face verification and decorations.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInState.User;

import static standin.server.RouteKit.list;
import static standin.server.RouteKit.number;
import static standin.server.RouteKit.obj;
import static standin.server.RouteKit.sealed;
import static standin.server.RouteKit.text;

/**
 * Edits land in the user's profile under BizUserInfo's names (photo_wall, labels, city,
 * locationSwitch, avatar, authStatus and verified (1 verified, 2 not yet), and the worn decorations as UserResource: ride, avatarFrame,
 * roomEntryEffect, chatBubble, profileBackground, userMedal). Decorations (seed "decorations", by
 * type: 1 ride, 2 frame, 3 entry effect, 4 medal, 5 bubble, 6 background) are bought with coins
 * for their duration; a sender's first gift earns the reward medal "First gift". The face image travels AES-encrypted with the key the app names.
 */
final class ProfileRoutes {

    static final String FACE_KEY = "REPLACE_WITH_KEY";
    static final int MAX_LABELS = 3;
    static final String FIRST_GIFT_MEDAL = "3";
    static final String[] WORN = {"", "ride", "avatarFrame", "roomEntryEffect", "userMedal", "chatBubble", "profileBackground"};

    private ProfileRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/userPhotoWall/add", ProfileRoutes::addPhotos);
        s.route("/userPhotoWall/del", c -> {
            JsonArray wall = photoWall(c.user());
            for (int i = 0; i < wall.size(); i++) {
                if (text(wall.get(i).getAsJsonObject(), "id").equals(c.param("id"))) {
                    wall.remove(i);
                    break;
                }
            }
            return null;
        });
        s.route("/userLabel/list", ProfileRoutes::labels);
        s.route("/userLabel/update", ProfileRoutes::updateLabels);
        s.route("/profile/getUserLocation", ProfileRoutes::location);
        s.route("/profile/locationSwitch", c -> {
            c.user().profile.addProperty("locationSwitch", RouteKit.num(c, "enable", 1));
            return null;
        });
        s.route("/userInfo/getRandomName", c -> obj("name", UserRoutes.randomNickName(c)));
        s.route("/userInfo/getRandomAvatar", c -> {
            List<JsonObject> avatars = Seed.get(c.state, "avatars");
            return obj("name", avatars.isEmpty() ? "" : text(avatars.get(Math.abs(c.param("nickname").hashCode()) % avatars.size()), "url"));
        });
        s.route("/profile/updateAvatar", c -> {
            User user = c.user();
            user.profile.addProperty("avatar", c.param("avatar"));
            return obj("status", "1", "reason", "", "failDesc", "");
        });
        s.route("/visitor/visitReport", c -> {
            User visitor = c.user();
            User host = RouteKit.userParam(c, "interviewee");
            if (host != visitor) {
                List<JsonObject> visits = list(c.state, "visits", host.uid);
                JsonObject last = visits.stream().filter(v -> visitor.uid.equals(text(v, "visitor"))).findFirst().orElse(null);
                visits.remove(last);
                visits.add(0, obj("visitor", visitor.uid, "time", RouteKit.seconds(), "isRead", 0, "count", last == null ? 1 : number(last, "count") + 1));
            }
            return null;
        });
        s.route("/visitor/getVisitRecord", c -> visits(c, false));
        s.route("/visitor/getMyVisitorRecord", c -> visits(c, true));
        s.route("/userAuth/getProgress", c -> progress(c.user()));
        s.route("/userAuth/avatarCheck", c -> {
            User user = c.user();
            user.profile.addProperty("authAvatar", c.param("avatar"));
            user.profile.addProperty("authProgress", "avatarCheckSuccess");
            return obj("status", 1, "avatar", c.param("avatar"));
        });
        s.route("/userAuth/faceImgCheck", c -> {
            String face = open(c.param("faceImg"));
            return face.isEmpty() ? obj("status", 2, "reason", "no face image") : obj("status", 1, "avatar", text(c.user().profile, "authAvatar"));
        });
        s.route("/userAuth/compare", ProfileRoutes::compare);
        s.route("/userAuth/resetProgress", c -> {
            c.user().profile.addProperty("authProgress", "avatarNotCheck");
            return null;
        });
        s.route("/userAuth/userCancelAuth", c -> {
            User user = c.user();
            user.profile.addProperty("authProgress", "avatarNotCheck");
            user.profile.addProperty("authStatus", "0");
            user.profile.addProperty("verified", "2");
            return null;
        });
        s.route("/decoration/decorationList", sealed(GiftRoutes.KEY, c -> decorations(c, c.user(), false)));
        s.route("/decoration/userDecorationList", sealed(GiftRoutes.KEY, c -> decorations(c, owner(c), true)));
        s.route("/decoration/buyDecoration", sealed(GiftRoutes.KEY, ProfileRoutes::buy));
        s.route("/decoration/useDecorationByUid", sealed(GiftRoutes.KEY, c -> wear(c, true)));
        s.route("/decoration/cancelUseDecorationByUid", sealed(GiftRoutes.KEY, c -> wear(c, false)));
        s.route("/decorationWall/userDecorationBoard", sealed(GiftRoutes.KEY, ProfileRoutes::board));
        s.route("/decorationWall/userDecorationInfo", sealed(GiftRoutes.KEY, ProfileRoutes::board));
    }

    static JsonArray photoWall(User user) {
        if (!user.profile.has("photo_wall")) {
            user.profile.add("photo_wall", new JsonArray());
        }
        return user.profile.getAsJsonArray("photo_wall");
    }

    /** images: the photo URLs, comma separated, added to the wall; the answer is the wall. */
    static Object addPhotos(Call c) throws Fail {
        User user = c.user();
        JsonArray wall = photoWall(user);
        for (String image : c.param("images").split(",")) {
            if (!image.isBlank()) {
                wall.add(obj("id", c.state.nextId("photo"), "image", image.trim()));
            }
        }
        return wall;
    }

    /** The seed label categories, the user's labels selected. */
    static Object labels(Call c) throws Fail {
        JsonArray mine = c.user().profile.getAsJsonArray("labels");
        Set<String> chosen = new HashSet<>();
        if (mine != null) {
            mine.forEach(l -> chosen.add(text(l.getAsJsonObject(), "id")));
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject cat : Seed.get(c.state, "labelCategories")) {
            JsonObject copy = cat.deepCopy();
            copy.getAsJsonArray("children").forEach(l -> l.getAsJsonObject().addProperty("selected", chosen.contains(text(l.getAsJsonObject(), "id"))));
            out.add(copy);
        }
        return out;
    }

    /** labels: up to three label ids, comma separated. */
    static Object updateLabels(Call c) throws Fail {
        User user = c.user();
        JsonArray chosen = new JsonArray();
        for (String id : c.param("labels").split(",")) {
            for (JsonObject cat : Seed.get(c.state, "labelCategories")) {
                cat.getAsJsonArray("children").forEach(l -> {
                    if (text(l.getAsJsonObject(), "id").equals(id.trim())) {
                        chosen.add(obj("id", number(l.getAsJsonObject(), "id"), "name", text(l.getAsJsonObject(), "name")));
                    }
                });
            }
        }
        if (chosen.size() > MAX_LABELS) {
            throw new Fail(400, "at most " + MAX_LABELS + " labels");
        }
        user.profile.add("labels", chosen);
        return null;
    }

    /** The seed city nearest to latitude, longitude becomes the user's city. */
    static Object location(Call c) throws Fail {
        User user = c.user();
        double lat = Double.parseDouble(c.param("latitude").isEmpty() ? "0" : c.param("latitude"));
        double lon = Double.parseDouble(c.param("longitude").isEmpty() ? "0" : c.param("longitude"));
        String city = Seed.get(c.state, "cities").stream().min(Comparator.comparingDouble(t -> Math.hypot(
                t.get("lat").getAsDouble() - lat, t.get("lon").getAsDouble() - lon))).map(t -> text(t, "name")).orElse("");
        user.profile.addProperty("city", city);
        user.profile.addProperty("location", city);
        return obj("city", city);
    }

    /** Who visited uid (mine true), or whom uid visited; one row a visitor (visitNum visits, visitTime in ms), newest first; listing one's visitors reads them. */
    static Object visits(Call c, boolean mine) throws Fail {
        User user = c.param("uid").isEmpty() ? c.user() : RouteKit.userParam(c, "uid");
        List<JsonObject> all;
        if (mine) {
            all = list(c.state, "visits", user.uid);
        } else {
            all = new ArrayList<>();
            Map<String, List<JsonObject>> visits = c.state.store("visits");
            visits.forEach((host, l) -> l.stream().filter(v -> user.uid.equals(text(v, "visitor")))
                    .forEach(v -> all.add(obj("visitor", host, "time", number(v, "time"), "isRead", 1, "count", number(v, "count")))));
            all.sort(Comparator.comparingLong((JsonObject v) -> number(v, "time")).reversed());
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject v : RouteKit.page(c, all)) {
            JsonObject card = RouteKit.card(c, c.state.user(text(v, "visitor")));
            card.addProperty("visitTime", number(v, "time") * 1000);
            card.addProperty("visitNum", number(v, "count"));
            card.addProperty("isRead", number(v, "isRead"));
            v.addProperty("isRead", 1);
            list.add(card);
        }
        return obj("list", list, "more", RouteKit.more(c, all), "offset", RouteKit.next(c, all), "total", all.size(), "list_cap", "");
    }

    /** AuthProgress (the avatar to audit: the one checked, else the profile's); past the avatar stage faceImg is sealed with the face key. */
    static Object progress(User user) {
        String progress = RouteKit.text(user.profile, "authProgress").isEmpty() ? "avatarNotCheck" : text(user.profile, "authProgress");
        String avatar = text(user.profile, "authAvatar").isEmpty() ? text(user.profile, "avatar") : text(user.profile, "authAvatar");
        return obj("progress", progress, "avatar", avatar,
                "faceImg", text(user.profile, "authFace").isEmpty() ? null : seal(text(user.profile, "authFace")),
                "description", "");
    }

    /** Face against avatar: both present passes (authSuccess, authStatus 1). */
    static Object compare(Call c) throws Fail {
        User user = c.user();
        String face = open(c.param("faceImg"));
        String avatar = c.param("avatar").isEmpty() ? text(user.profile, "authAvatar") : c.param("avatar");
        boolean ok = !face.isEmpty() && !avatar.isEmpty();
        user.profile.addProperty("authFace", face);
        user.profile.addProperty("authProgress", ok ? "authSuccess" : "authFail");
        if (ok) {
            user.profile.addProperty("authStatus", "1");
            user.profile.addProperty("verified", "1");
        }
        return obj("status", ok ? 1 : 2, "avatar", avatar, "reason", ok ? "" : "no face or avatar",
                "avatarCompareFail", avatar.isEmpty() ? 1 : 0, "faceImgCompareFail", face.isEmpty() ? 1 : 0);
    }

    /** Opens a value the app sealed with HttpEncryptUtils.encrypt and the face key ("" when it cannot). */
    static String open(String sealedValue) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(FACE_KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
            return new String(cipher.doFinal(Base64.getMimeDecoder().decode(sealedValue)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** Seals a value as HttpEncryptUtils.decrypt reads it (AES/ECB, padded with spaces). */
    static String seal(String value) {
        try {
            byte[] plain = value.getBytes(StandardCharsets.UTF_8);
            byte[] padded = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
            Arrays.fill(padded, plain.length, padded.length, (byte) ' ');
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(FACE_KEY.getBytes(StandardCharsets.US_ASCII), "AES"));
            return Base64.getEncoder().encodeToString(cipher.doFinal(padded));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static User owner(Call c) throws Fail {
        return c.param("queryUid").isEmpty() ? c.user() : RouteKit.userParam(c, "queryUid");
    }

    /** What the user owns: decoration id to {expiresAt (0 forever), since, inUse}. */
    static Map<String, JsonObject> owned(StandInState state, User user) {
        Map<String, Map<String, JsonObject>> all = state.store("decorationsOwned");
        Map<String, JsonObject> mine = all.computeIfAbsent(user.uid, k -> new LinkedHashMap<>());
        mine.values().removeIf(o -> number(o, "expiresAt") > 0 && number(o, "expiresAt") < RouteKit.seconds());
        return mine;
    }

    /** The decorations of a type (DecorationBean), with the user's ownership; onlyOwned keeps those owned. */
    static List<JsonObject> decorations(Call c, User user, boolean onlyOwned) {
        Map<String, JsonObject> mine = owned(c.state, user);
        return Seed.get(c.state, "decorations").stream().filter(d -> c.param("type").isEmpty() || text(d, "type").equals(c.param("type")))
                .filter(d -> !onlyOwned || mine.containsKey(text(d, "id"))).map(d -> {
                    JsonObject view = d.deepCopy();
                    JsonObject own = mine.get(text(d, "id"));
                    view.addProperty("is_own", own == null ? 0 : 1);
                    view.addProperty("in_use", own != null && own.get("inUse").getAsBoolean() ? 1 : 0);
                    view.addProperty("created_at_ts", own == null ? 0 : number(own, "since"));
                    view.addProperty("duration", own == null || number(own, "expiresAt") == 0 ? number(d, "duration")
                            : number(own, "expiresAt") - RouteKit.seconds());
                    return view;
                }).collect(Collectors.toList());
    }

    static JsonObject decoration(Call c) throws Fail {
        JsonObject d = Seed.find(c.state, "decorations", "id", c.param("decorationId"));
        if (d == null) {
            throw new Fail(404, "no such decoration: " + c.param("decorationId"));
        }
        return d;
    }

    /** Buys a decoration for sale (sale_way 1): its price in coins, its duration added (forever when forever is 1). */
    static Object buy(Call c) throws Fail {
        User user = c.user();
        JsonObject d = decoration(c);
        if (number(d, "sale_way") != 1) {
            throw new Fail(400, "not for sale");
        }
        RouteKit.spend(c.state, user, number(d, "sale_price"), "decoration " + text(d, "name"));
        grant(c.state, user, d);
        return text(d, "id");
    }

    /** Gives a decoration (bought, or a reward). */
    static void grant(StandInState state, User user, JsonObject d) {
        JsonObject own = owned(state, user).computeIfAbsent(text(d, "id"), k -> obj("since", RouteKit.seconds(), "expiresAt",
                RouteKit.seconds(), "inUse", false));
        own.addProperty("expiresAt", number(d, "forever") == 1 ? 0 : Math.max(number(own, "expiresAt"), RouteKit.seconds()) + number(d, "duration"));
    }

    /** Gives a reward medal (seed "decorations", not for sale) the user lacks, and tells the user 3300 (DecorationBean). */
    static void rewardMedal(StandInServer server, User user, String id) {
        JsonObject d = Seed.find(server.state, "decorations", "id", id);
        if (d != null && !owned(server.state, user).containsKey(id)) {
            grant(server.state, user, d);
            server.push(user.uid, "3300", d);
        }
    }

    /** Wears an owned decoration (one per type, medals several) or takes it off; the profile shows what is worn. */
    static Object wear(Call c, boolean on) throws Fail {
        User user = c.user();
        JsonObject d = decoration(c);
        Map<String, JsonObject> mine = owned(c.state, user);
        if (!mine.containsKey(text(d, "id"))) {
            throw new Fail(400, "not owned");
        }
        int type = (int) number(d, "type");
        if (on && type != 4) {
            Seed.get(c.state, "decorations").stream().filter(x -> number(x, "type") == type && mine.containsKey(text(x, "id")))
                    .forEach(x -> mine.get(text(x, "id")).addProperty("inUse", false));
        }
        mine.get(text(d, "id")).addProperty("inUse", on);
        List<JsonObject> worn = Seed.get(c.state, "decorations").stream().filter(x -> number(x, "type") == type && mine.containsKey(text(x, "id"))
                && mine.get(text(x, "id")).get("inUse").getAsBoolean()).map(x -> obj("id", number(x, "id"), "type", type,
                "icon", text(x, "icon"), "resource", text(x, "resource"), "name", text(x, "name"), "level", number(x, "level")))
                .collect(Collectors.toList());
        if (type == 4) {
            user.profile.add(WORN[type], RouteKit.arr(worn));
        } else if (worn.isEmpty()) {
            user.profile.remove(WORN[type]);
        } else {
            user.profile.add(WORN[type], worn.get(0));
        }
        return text(d, "id");
    }

    /** A decoration wall (type, queryUid): all of the type, the owned ones marked, only those with showNotOwned=0 (DecorationBoardBean). */
    static Object board(Call c) throws Fail {
        List<JsonObject> all = decorations(c, owner(c), "0".equals(c.param("showNotOwned")));
        return obj("total", all.size(), "userTotal", all.stream().filter(d -> number(d, "is_own") == 1).count(), "decorationList", all);
    }
}
