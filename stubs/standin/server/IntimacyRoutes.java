// Stand-in for the app's backend (not reachable here): intimacy between two users, confessions (CP requests), the shared tree and the intimate space.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInState.User;

import static standin.server.RouteKit.list;
import static standin.server.RouteKit.number;
import static standin.server.RouteKit.obj;
import static standin.server.RouteKit.text;

/**
 * A pair's intimacy grows with the coins of the gifts between them (store "pairs", keyed by the
 * two uids in order); a confession (paid with a keepsake's price) needs the seed "intimacyConfig"
 * loveLimit and, once accepted, makes the two lovers (IM 520 to the sender); a declined one returns the coins. Gifts between them also feed the shared
 * tree with nutrients; fertilizing grows it (socket 3200 to both) and each level drops a fruit.
 * Field names are those of BizImIntimacyInfo, IntimacyListInfo, BizIntimateEnterInfo,
 * KeepsakeBean, ConfessionBean, IntimateSpaceBean, IntimateTreeBean and their records.
 */
final class IntimacyRoutes {

    static final int ERRNO_NOT_ALLOWED = 5021;
    /** errno of a keepsake the coins do not cover: the app opens its charge dialog. */
    static final int ERRNO_BALANCE = 5020;
    /** IM custom types: a confession card (BizImIntimateInviteInfo), two become lovers (BizImIntimateSuccessInfo). */
    static final int MSG_CONFESSION = 521;
    static final int MSG_LOVERS = 520;
    static final int WAITING = 0;
    static final int AGREED = 1;
    static final int REJECTED = 2;
    static final int DISBANDED = 3;
    static final int LOVERS = 2;
    static final long EXP_PER_NUTRIENT = 10;
    static final long NUTRIENTS_PER_DAY = 1;

    private IntimacyRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/userIntimacy/getIntimacyConfig", c -> {
            JsonObject config = RoomPlayRoutes.config(c.state, "intimacyConfig").deepCopy();
            config.addProperty("intimacy", number(pair(c.state, c.user().uid, RouteKit.userParam(c, "targetUid").uid), "intimacy"));
            config.addProperty("assistantEnabled", ImRoutes.aiLeft(c.state, c.user()) > 0 ? 1 : 0);
            return config;
        });
        s.route("/userIntimacy/getUserIntimacyList", IntimacyRoutes::intimacyList);
        s.route("/lovePartner/chatWidget", c -> {
            JsonObject p = pair(c.state, c.user().uid, partner(c).uid);
            boolean lovers = number(p, "status") == LOVERS;
            return obj("icon", "", "isLovePartner", lovers ? 1 : 0, "hasFruits", tree(p).getAsJsonArray("fruits").size() > 0 ? 1 : 0,
                    "isShow", lovers || number(p, "intimacy") >= loveLimit(c.state) ? 1 : 0);
        });
        s.route("/lovePartner/keepsakeList", c -> Seed.get(c.state, "keepsakes"));
        s.route("/lovePartner/getRandomDeclaration", c -> {
            List<JsonObject> lines = Seed.get(c.state, "declarations");
            return lines.isEmpty() ? obj("content", "") : lines.get((int) (c.state.nextId("declaration") % lines.size()));
        });
        s.route("/lovePartner/apply", IntimacyRoutes::apply);
        s.route("/lovePartner/applyDetail", c -> confession(c, apply(c.state, c.param("applyId"))));
        s.route("/lovePartner/respondToApply", IntimacyRoutes::respond);
        s.route("/lovePartner/detailInfo", IntimacyRoutes::space);
        s.route("/lovePartner/disband", IntimacyRoutes::disband);
        s.route("/lovePartner/privilege", c -> {
            long intimacy = number(pair(c.state, c.user().uid, partner(c).uid), "intimacy");
            return Seed.get(c.state, "lovePrivileges").stream().map(p -> obj("icon", text(p, "icon"), "name", text(p, "name"),
                    "desc", text(p, "desc"), "unlock", intimacy >= number(p, "intimacy") ? 1 : 0)).collect(Collectors.toList());
        });
        s.route("/lovePartner/nutrientTask", c -> {
            JsonObject p = pair(c.state, c.user().uid, partner(c).uid);
            boolean done = LocalDate.now().toString().equals(text(p, "giftDay"));
            return List.of(obj("taskDate", LocalDate.now().toString(), "taskType", "gift", "taskDesc", "Send a gift to each other",
                    "status", done ? 2 : 0, "processNums", done ? 1 : 0, "targetNums", 1, "nutrientNums", NUTRIENTS_PER_DAY, "timeDesc", ""));
        });
        s.route("/lovePartner/tree/info", c -> treeInfo(pair(c.state, c.user().uid, partner(c).uid)));
        s.route("/lovePartner/tree/fertilize", IntimacyRoutes::fertilize);
        s.route("/lovePartner/tree/pickFruit", IntimacyRoutes::pickFruit);
        s.route("/lovePartner/tree/growingRecords", c -> records(c, "growRecords"));
        s.route("/lovePartner/tree/nutrientUsedRecords", c -> records(c, "nutrientRecords"));
    }

    static User partner(Call c) throws Fail {
        return RouteKit.userParam(c, "partnerUid");
    }

    static String pairKey(String a, String b) {
        return a.compareTo(b) < 0 ? a + ":" + b : b + ":" + a;
    }

    /** The pair's state: intimacy, status (2 lovers), tree, nutrients, first met. */
    static JsonObject pair(StandInState state, String a, String b) {
        Map<String, JsonObject> pairs = state.store("pairs");
        return pairs.computeIfAbsent(pairKey(a, b), k -> obj("key", k, "treeId", state.nextId("tree"), "intimacy", 0, "status", 0,
                "nutrients", 0, "met", LocalDate.now().toString(), "tree", obj("treeLevel", 0, "treeExp", 0, "fruits", new JsonArray())));
    }

    static JsonObject tree(JsonObject pair) {
        return pair.getAsJsonObject("tree");
    }

    static long loveLimit(StandInState state) {
        return number(RoomPlayRoutes.config(state, "intimacyConfig"), "loveLimit");
    }

    /** Coins from a to b (a gift, a call): intimacy grows by them, and the day's first gives the tree a nutrient. */
    static void gift(StandInState state, User a, User b, long coins) {
        JsonObject p = pair(state, a.uid, b.uid);
        p.addProperty("intimacy", number(p, "intimacy") + coins);
        if (!LocalDate.now().toString().equals(text(p, "giftDay"))) {
            p.addProperty("giftDay", LocalDate.now().toString());
            p.addProperty("nutrients", number(p, "nutrients") + NUTRIENTS_PER_DAY);
        }
    }

    /** The user the caller is closest to (the highest intimacy), or "". */
    static String closest(StandInState state, User user) {
        Map<String, JsonObject> pairs = state.store("pairs");
        return pairs.values().stream().filter(p -> List.of(text(p, "key").split(":")).contains(user.uid) && number(p, "intimacy") > 0)
                .max(Comparator.comparingLong(p -> number(p, "intimacy")))
                .map(p -> text(p, "key").replace(user.uid, "").replace(":", "")).orElse("");
    }

    static Object intimacyList(Call c) throws Fail {
        User me = c.param("uid").isEmpty() ? c.user() : RouteKit.userParam(c, "uid");
        Map<String, JsonObject> pairs = c.state.store("pairs");
        List<JsonObject> mine = pairs.values().stream().filter(p -> List.of(text(p, "key").split(":")).contains(me.uid)
                && number(p, "intimacy") > 0).sorted(Comparator.comparingLong((JsonObject p) -> number(p, "intimacy")).reversed())
                .collect(Collectors.toList());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : RouteKit.page(c, mine)) {
            User other = c.state.user(text(p, "key").replace(me.uid, "").replace(":", ""));
            JsonObject card = RouteKit.card(c, other);
            list.add(obj("uid", other.uid, "nickname", text(card, "nickname"), "relationRemark", text(card, "relationRemark"),
                    "avatar", text(card, "avatar"), "gender", text(card, "gender"), "age", number(card, "age"),
                    "online", number(card, "online"), "intimacy", number(p, "intimacy"), "isLover", number(p, "status") == LOVERS ? 1 : 0));
        }
        return obj("list", list, "offset", RouteKit.next(c, mine), "more", RouteKit.more(c, mine));
    }

    static JsonObject apply(StandInState state, String id) throws Fail {
        JsonObject apply = (JsonObject) state.store("confessions").get(id);
        if (apply == null) {
            throw new Fail(404, "no such confession: " + id);
        }
        return apply;
    }

    /** A confession to partnerUid with a keepsake (paid in coins); the pair's intimacy must reach loveLimit (else 5020). */
    static Object apply(Call c) throws Fail {
        User me = c.user();
        User to = partner(c);
        JsonObject p = pair(c.state, me.uid, to.uid);
        JsonObject keepsake = Seed.find(c.state, "keepsakes", "id", c.param("keepsakeId"));
        if (keepsake == null || number(p, "intimacy") < loveLimit(c.state) || number(p, "status") == LOVERS) {
            throw new Fail(ERRNO_NOT_ALLOWED, "not close enough yet");
        }
        if (me.coins < number(keepsake, "price")) {
            throw new Fail(ERRNO_BALANCE, "insufficient balance");
        }
        RouteKit.spend(c.state, me, number(keepsake, "price"), "keepsake " + text(keepsake, "name"));
        String id = String.valueOf(c.state.nextId("confession"));
        JsonObject apply = obj("applyId", Long.parseLong(id), "applyUid", me.uid, "receiverUid", to.uid, "status", WAITING,
                "declarationText", c.param("declarationText"), "keepsake", keepsake, "income", number(keepsake, "income"));
        c.state.store("confessions").put(id, apply);
        p.addProperty("applyId", id);
        p.addProperty("status", 1);
        // the card carries the keepsake's picture and its effect, which plays when the card is answered
        c.server.im(me.uid, to.uid, false, obj("type", MSG_CONFESSION, "extends", obj("applyId", Long.parseLong(id), "applyUid", me.uid,
                "applyGender", text(me.profile, "gender"), "icon", text(keepsake, "icon"), "resource", text(keepsake, "resource"),
                "resourceInfo", keepsake.has("resourceInfo") ? keepsake.get("resourceInfo") : obj("url", text(keepsake, "resource")))));
        return id;
    }

    static Object confession(Call c, JsonObject apply) throws Fail {
        User me = c.user();
        String other = me.uid.equals(text(apply, "applyUid")) ? text(apply, "receiverUid") : text(apply, "applyUid");
        JsonObject out = apply.deepCopy();
        out.add("myInfo", RouteKit.card(c, me));
        out.add("partnerInfo", RouteKit.card(c, c.state.user(other)));
        return out;
    }

    /** The receiver accepts (1: the two become lovers, the receiver earns the keepsake's income) or rejects (2). */
    static Object respond(Call c) throws Fail {
        User me = c.user();
        JsonObject apply = apply(c.state, c.param("applyId"));
        if (!me.uid.equals(text(apply, "receiverUid")) || number(apply, "status") != WAITING) {
            throw new Fail(ERRNO_NOT_ALLOWED, "cannot answer this confession");
        }
        boolean accept = "1".equals(c.param("respondType"));
        apply.addProperty("status", accept ? AGREED : REJECTED);
        JsonObject p = pair(c.state, me.uid, text(apply, "applyUid"));
        p.addProperty("status", accept ? LOVERS : 0);
        if (accept) {
            p.addProperty("loveSince", LocalDate.now().toString());
            // lovers' shared tree is planted (level 1: the app shows a level-0 tree locked, with nothing to fertilize)
            if (number(tree(p), "treeLevel") == 0) {
                tree(p).addProperty("treeLevel", 1);
            }
            RouteKit.earn(c.state, me, "diamonds", number(apply, "income"), "confession");
        }
        if (accept) {
            c.server.im(me.uid, text(apply, "applyUid"), false, obj("type", MSG_LOVERS, "extends", obj("applyId", number(apply, "applyId"),
                    "applyUid", text(apply, "applyUid"), "receiverUid", me.uid, "receiverGender", text(me.profile, "gender"))));
        } else {
            // a declined keepsake's coins go back to the sender
            RouteKit.earn(c.state, c.state.user(text(apply, "applyUid")), "coins", number(apply.getAsJsonObject("keepsake"), "price"), "keepsake returned");
        }
        return "";
    }

    static Object space(Call c) throws Fail {
        User me = c.user();
        User other = partner(c);
        JsonObject p = pair(c.state, me.uid, other.uid);
        JsonObject pending = p.has("applyId") ? (JsonObject) c.state.store("confessions").get(text(p, "applyId")) : null;
        JsonObject invite = pending != null && number(pending, "status") == WAITING && me.uid.equals(text(pending, "receiverUid"))
                ? obj("applyUid", text(pending, "applyUid"), "applyId", number(pending, "applyId"), "icon", "", "resource", "",
                "applyGender", text(c.state.user(text(pending, "applyUid")).profile, "gender")) : null;
        long lovers = number(p, "status") == LOVERS ? LocalDate.parse(text(p, "loveSince")).until(LocalDate.now()).getDays() + 1 : 0;
        return obj("id", text(p, "key"), "loveLimit", loveLimit(c.state), "intimacy", number(p, "intimacy"), "status", number(p, "status"),
                "myInfo", RouteKit.card(c, me), "partnerInfo", RouteKit.card(c, other), "applyUserInfo", invite,
                "metDays", LocalDate.parse(text(p, "met")).until(LocalDate.now()).getDays() + 1, "loveDays", lovers,
                "keepsake", pending == null ? null : pending.get("keepsake"));
    }

    static Object disband(Call c) throws Fail {
        User me = c.user();
        JsonObject p = pair(c.state, me.uid, partner(c).uid);
        if (number(p, "status") != LOVERS) {
            throw new Fail(ERRNO_NOT_ALLOWED, "not lovers");
        }
        p.addProperty("status", 0);
        if (p.has("applyId")) {
            apply(c.state, text(p, "applyId")).addProperty("status", DISBANDED);
        }
        return "";
    }

    /** IntimateTreeBean of a pair: exp to the next level from seed "treeLevels". */
    static JsonObject treeInfo(JsonObject p) {
        JsonObject t = tree(p);
        return obj("nutrientNums", number(p, "nutrients"), "treeInfo", obj("treeId", number(p, "treeId"), "treeLevel", number(t, "treeLevel"),
                "treeExp", number(t, "treeExp"), "nextExp", (number(t, "treeLevel") + 1) * 100, "canFertilize", number(p, "nutrients") > 0 ? 1 : 0,
                "fruits", t.get("fruits")));
    }

    /** Uses the pair's nutrients: the tree grows (a fruit a level) and both hear 3200. */
    static Object fertilize(Call c) throws Fail {
        User me = c.user();
        User other = partner(c);
        JsonObject p = pair(c.state, me.uid, other.uid);
        long used = number(p, "nutrients");
        if (used <= 0) {
            throw new Fail(ERRNO_NOT_ALLOWED, "no nutrients");
        }
        JsonObject t = tree(p);
        p.addProperty("nutrients", 0);
        long exp = number(t, "treeExp") + used * EXP_PER_NUTRIENT;
        while (exp >= (number(t, "treeLevel") + 1) * 100) {
            exp -= (number(t, "treeLevel") + 1) * 100;
            t.addProperty("treeLevel", number(t, "treeLevel") + 1);
            t.getAsJsonArray("fruits").add(obj("fruitId", c.state.nextId("fruit"), "fruitNo", String.valueOf(number(t, "treeLevel")), "serial", 1));
            list(c.state, "growRecords", text(p, "treeId")).add(0, obj("treeId", number(p, "treeId"), "desc", "level " + number(t, "treeLevel"),
                    "icon", "", "time", RouteKit.seconds()));
        }
        t.addProperty("treeExp", exp);
        list(c.state, "nutrientRecords", text(p, "treeId")).add(0, obj("treeId", number(p, "treeId"), "usedNums", used,
                "time", RouteKit.seconds(), "userInfo", RouteKit.card(c, me)));
        c.server.push(List.of(me.uid, other.uid), "3200", treeInfo(p));
        return obj("subExp", used * EXP_PER_NUTRIENT);
    }

    /** Picks a fruit of a tree the caller shares: its seed "treeFruit" reward (coins) is paid. */
    static Object pickFruit(Call c) throws Fail {
        User me = c.user();
        Map<String, JsonObject> pairs = c.state.store("pairs");
        for (JsonObject p : pairs.values()) {
            JsonArray fruits = tree(p).getAsJsonArray("fruits");
            for (int i = 0; i < fruits.size(); i++) {
                if (text(fruits.get(i).getAsJsonObject(), "fruitId").equals(c.param("fruitId"))
                        && List.of(text(p, "key").split(":")).contains(me.uid)) {
                    fruits.remove(i);
                    JsonObject reward = RoomPlayRoutes.config(c.state, "treeFruit");
                    RouteKit.earn(c.state, me, "coins", number(reward, "itemRelationNums"), "tree fruit");
                    return obj("fruitRes", List.of(reward));
                }
            }
        }
        throw new Fail(404, "no such fruit");
    }

    static Object records(Call c, String store) throws Fail {
        c.user();
        List<JsonObject> all = list(c.state, store, c.param("treeId"));
        return obj("list", RouteKit.page(c, all), "more", RouteKit.more(c, all), "offset", RouteKit.next(c, all), "total", all.size());
    }
}
