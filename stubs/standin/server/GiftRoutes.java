// Stand-in for the app's backend (not reachable here): the gift catalogue, sending gifts in rooms and to one user, the backpack, blind-box emoticons and gift rankings.
package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.time.temporal.WeekFields;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import standin.server.RoomRoutes.Room;
import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInState.User;

import static standin.server.RouteKit.list;
import static standin.server.RouteKit.number;
import static standin.server.RouteKit.obj;
import static standin.server.RouteKit.sealed;
import static standin.server.RouteKit.text;

/**
 * A gift costs its amount in coins times count for each receiver, paid from the sender's wallet
 * (or from the backpack for "useItemSendGift"); each receiver earns as many diamonds. A room gift
 * reaches the room's IM group (type 60, GiftMsgInfo) and the seat counts (socket 5000), and adds
 * heat and PK score; a gift on a moment (feedid its id) counts on the moment; a gift to one user reaches
 * them over IM (type 194). What a user received makes their gift wall. The keys are those the app's code names for each endpoint. Field names are
 * those of BizGiftListInfo, BizGiftInfo, BizSendGiftResultInfo, EmojiListData, EmoticonOwnData,
 * AppResource and RoomGiftListResultInfo.
 */
final class GiftRoutes {

    static final String KEY = "YOUR_ENCRYPT_KEY";
    static final String RESPONSE_KEY = "YOUR_RESPONSE_DECRYPT_KEY";
    static final String PRIVATE_GIFT_KEY = "ENCRYPT_KEY_PLACEHOLDER";
    static final String USE_ITEM = "useItemSendGift";
    static final int MSG_GIFT = 60;
    /** A one-to-one gift in the chat (XMessage custom type 194, GiftMsgInfo in extends). */
    static final int MSG_PRIVATE_GIFT = 194;

    private GiftRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/gift/getList", sealed(KEY, c -> catalogue(c.state)));
        s.route("/gift/getVersion", sealed(KEY, c -> obj("version", version(c.state))));
        s.route("/gift/getListVersion", sealed(RESPONSE_KEY, c -> obj("version", version(c.state))));
        s.route("/publicRoom/sendGift", sealed(KEY, c -> send(c, RoomRoutes.room(c, c.param("feedid")))));
        s.route("/privateChat/sendGift", sealed(PRIVATE_GIFT_KEY, c -> send(c, null)));
        s.route("/useItem/getBackpackList", sealed(RESPONSE_KEY, GiftRoutes::backpack));
        s.route("/blindBoxEmoji/list", sealed(RESPONSE_KEY, c -> obj("category", Seed.get(c.state, "emojiCategories"),
                "list", Seed.get(c.state, "emojis"))));
        s.route("/blindBoxEmoji/version", sealed(KEY, c -> obj("version", String.valueOf(Seed.get(c.state, "emojis").hashCode()))));
        s.route("/blindBoxEmoji/myEmoji", sealed(KEY, c -> obj("is_display_quantity", 1, "list", ownedEmojis(c.state, c.user()))));
        s.route("/chat/sendPrivateEmoji", GiftRoutes::sendPrivateEmoji);
        // The gifts' effect files, and the app resources (ResourceInfo) published under store "resources".
        // The keepsakes' effects are among the animations, so a confession card's effect is on the phone when it is answered.
        s.route("/resource/list", c -> obj("giftList", effects(c.state), "decorationList", list(c.state, "resources", "decorationList"),
                "animList", animations(c.state), "svgaList", list(c.state, "resources", "svgaList")));
        s.route("/giftWall/list", c -> giftWall(c, true));
        s.route("/giftWall/board", c -> giftWall(c, false));
        s.route("/publicRoomV2/rankings", GiftRoutes::rankings);
        s.route("/publicRoomV2/myRanking", GiftRoutes::myRanking);
        s.route("/publicRoomV2/clearGift", c -> {
            Room room = RoomRoutes.manager(c);
            room.received.clear();
            giftCounts(c.server, room);
            return 1;
        });
    }

    static JsonObject gift(StandInState state, String giftid) throws Fail {
        JsonObject gift = Seed.find(state, "gifts", "giftid", giftid);
        if (gift == null) {
            throw new Fail(404, "no such gift: " + giftid);
        }
        return gift;
    }

    static String version(StandInState state) {
        return String.valueOf((Seed.get(state, "gifts").toString() + Seed.get(state, "giftCategories")).hashCode());
    }

    /** The catalogue as BizGiftListInfo.parse reads it: categories naming gift keys, and the gifts by key. */
    static Object catalogue(StandInState state) {
        JsonObject gifts = new JsonObject();
        Seed.get(state, "gifts").forEach(g -> gifts.add(text(g, "giftid"), g));
        return obj("totalnum", gifts.size(), "version", version(state), "category", Seed.get(state, "giftCategories"),
                "gift", gifts, "config", obj("batchOptions", List.of(1, 10, 99)));
    }

    /** The published animations (store "resources") and the keepsakes' effects (resourceInfo with a URL). */
    static List<Object> animations(StandInState state) {
        List<Object> all = new ArrayList<>(list(state, "resources", "animList"));
        for (JsonObject k : Seed.get(state, "keepsakes")) {
            if (k.has("resourceInfo") && !text(k.getAsJsonObject("resourceInfo"), "url").isEmpty()) {
                all.add(k.get("resourceInfo"));
            }
        }
        return all;
    }

    /** The effect files of the gifts (property.effectMp4) as ResourceInfo. */
    static List<JsonObject> effects(StandInState state) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : Seed.get(state, "gifts")) {
            JsonObject property = g.getAsJsonObject("property");
            if (property != null && property.has("effectMp4")) {
                property.getAsJsonArray("effectMp4").forEach(e -> list.add(e.getAsJsonObject()));
            }
        }
        return list;
    }

    /**
     * Sends giftid count times to each receiver (comma separated; in a room with none named, for
     * PRSendToAllGift, everyone seated but the sender). The answer is BizSendGiftResultInfo.
     */
    static Object send(Call c, Room room) throws Fail {
        User sender = c.user();
        JsonObject gift = gift(c.state, c.param("giftid"));
        long count = Math.max(1, RouteKit.num(c, "count", 1));
        List<User> receivers = new ArrayList<>();
        for (String uid : c.param("receiver").split(",")) {
            User u = c.state.user(uid.trim());
            if (u != null && u != sender) {
                receivers.add(u);
            }
        }
        if (receivers.isEmpty() && room != null && "PRSendToAllGift".equals(c.param("reward_method"))) {
            RoomRoutes.seated(room).stream().filter(uid -> !uid.equals(sender.uid)).forEach(uid -> receivers.add(c.state.user(uid)));
        }
        if (receivers.isEmpty()) {
            throw new Fail(400, "no receiver");
        }
        long each = number(gift, "amount") * count;
        if (USE_ITEM.equals(c.param("reward_source"))) {
            useItem(c.state, sender, text(gift, "giftid"), count * receivers.size());
        } else {
            RouteKit.spend(c.state, sender, each * receivers.size(), "gift " + text(gift, "giftname"));
        }
        for (User to : receivers) {
            RouteKit.earn(c.state, to, "diamonds", each, "gift " + text(gift, "giftname"));
            IntimacyRoutes.gift(c.state, sender, to, each);
            list(c.state, "giftsReceived", to.uid).add(obj("giftid", text(gift, "giftid"), "from", sender.uid, "count", count,
                    "coins", each, "time", RouteKit.seconds(), "feedid", c.param("feedid")));
            LevelTaskRoutes.addExp(c.server, sender, "wealth", each);
            LevelTaskRoutes.addExp(c.server, to, "charm", each);
            if (room != null) {
                room.senders.merge(sender.uid, each, Long::sum);
                room.received.merge(to.uid, each, Long::sum);
                room.gifts.add(obj("from", sender.uid, "to", to.uid, "coins", each, "day", LocalDate.now().toString()));
                RoomPlayRoutes.pkScore(c.server, room, to.uid, each);
            }
        }
        LevelTaskRoutes.progress(c.server, sender, "sendGift");
        ProfileRoutes.rewardMedal(c.server, sender, ProfileRoutes.FIRST_GIFT_MEDAL);
        JsonObject moment = room == null ? MomentRoutes.moments(c.state).get(c.param("feedid")) : null;
        if (moment != null) {
            moment.addProperty("giftCount", number(moment, "giftCount") + count * receivers.size());
        }
        if (room == null && moment == null) {
            for (User to : receivers) {
                c.server.im(sender.uid, to.uid, false, obj("type", MSG_PRIVATE_GIFT, "text", text(gift, "giftname"),
                        "extends", giftMessage(c, null, sender, List.of(to), gift, count)));
            }
        }
        if (room != null) {
            c.server.im(sender.uid, room.id, true, RoomRoutes.groupMessage(room, MSG_GIFT, giftMessage(c, room, sender, receivers, gift, count)));
            giftCounts(c.server, room);
            RoomPlayRoutes.addHeat(c.server, room, each * receivers.size());
        }
        return obj("sender", sender.uid, "receiver", receivers.stream().map(u -> u.uid).collect(Collectors.joining(",")),
                "giftid", text(gift, "giftid"), "dcsn", c.param("dcsn"), "ts_id", room == null ? "" : room.id,
                "amount", each * receivers.size(), "sn", String.valueOf(c.state.nextId("giftOrder")), "gift_version", version(c.state));
    }

    /** GiftMsgInfo of a gift in a room (room set) or to one user (room null). */
    static JsonObject giftMessage(Call c, Room room, User sender, List<User> receivers, JsonObject gift, long count) {
        JsonObject repeat = c.params.containsKey("giftjson") ? JsonParser.parseString(c.param("giftjson")).getAsJsonObject() : new JsonObject();
        JsonObject info = obj("giftid", text(gift, "giftid"), "giftname", text(gift, "giftname"), "amount", text(gift, "amount"),
                "icon", text(gift, "icon"), "pic", text(gift, "pic"), "relativeInfo", obj("repeatId", text(repeat, "repeatId"),
                        "repeatNum", number(repeat, "repeatNum"), "proomid", text(repeat, "proomid"), "property", messageProperty(gift)));
        String id = room == null ? "" : room.id;
        return obj("liveid", id, "feedid", id, "chatType", room == null ? 1 : 2, "type", "gift", "creatime", String.valueOf(RouteKit.seconds()),
                "to_all", "PRSendToAllGift".equals(c.param("reward_method")), "sender", RouteKit.card(c, sender),
                "receiver", RouteKit.card(c, receivers.get(0)), "receiver_ids", receivers.stream().map(u -> RouteKit.card(c, u)).collect(Collectors.toList()),
                "giftinfo", info, "giftNum", count);
    }

    /**
     * The catalogue's property (BizGiftPropertyBean, effects as a list) as a gift message carries it
     * (RoomGiftPropertyBean): the first effect file, effectMp4Gift set when there is one, and the same
     * fields again as property_android.
     */
    static JsonObject messageProperty(JsonObject gift) {
        JsonObject property = gift.has("property") ? gift.getAsJsonObject("property").deepCopy() : new JsonObject();
        JsonElement effects = property.remove("effectMp4");
        if (effects != null && effects.isJsonArray() && effects.getAsJsonArray().size() > 0) {
            property.add("effectMp4", effects.getAsJsonArray().get(0));
            property.addProperty("effectMp4Gift", 1);
        }
        property.add("property_android", property.deepCopy());
        return property;
    }

    /**
     * The gift wall (GiftWallInfo) of uid: each catalogue gift with how many the user received
     * (received ones only for the profile card), and "received kinds/all kinds" as collect.
     */
    static Object giftWall(Call c, boolean receivedOnly) throws Fail {
        User user = RouteKit.userParam(c, "uid");
        Map<String, Long> counts = new LinkedHashMap<>();
        for (JsonObject g : RouteKit.<JsonObject>list(c.state, "giftsReceived", user.uid)) {
            counts.merge(text(g, "giftid"), number(g, "count"), Long::sum);
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject g : Seed.get(c.state, "gifts")) {
            long num = counts.getOrDefault(text(g, "giftid"), 0L);
            if (num > 0 || !receivedOnly) {
                items.add(obj("gift_name", text(g, "giftname"), "gift_num", num, "amount", number(g, "amount"), "gift_icon", text(g, "icon"),
                        "get_way", text(g.has("property") ? g.getAsJsonObject("property") : new JsonObject(), "desc")));
            }
        }
        return obj("collect", counts.size() + "/" + Seed.get(c.state, "gifts").size(), "status", 1, "list", items);
    }

    /** Everyone in the room hears the gift counts of the seated users (5000, RoomGiftCount). */
    static void giftCounts(StandInServer server, Room room) {
        List<JsonObject> counts = room.seats.values().stream().filter(s -> !s.uid.isEmpty())
                .map(s -> obj("uid", s.uid, "seat", s.position, "count", room.received.getOrDefault(s.uid, 0L)))
                .collect(Collectors.toList());
        server.push(List.copyOf(room.online), "5000", obj("liveid", room.id, "giftCount",
                room.received.values().stream().mapToLong(Long::longValue).sum(), "receiveGiftCounts", counts));
    }

    /** Gifts in the user's backpack (store "backpack": giftid, num, expiresAt), as BizGiftInfo. */
    static Object backpack(Call c) throws Fail {
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : RouteKit.<JsonObject>list(c.state, "backpack", c.user().uid)) {
            JsonObject gift = gift(c.state, text(item, "giftid")).deepCopy();
            gift.addProperty("num", number(item, "num"));
            gift.addProperty("expiresAt", number(item, "expiresAt"));
            gift.addProperty("id", text(item, "giftid"));
            items.add(gift);
        }
        return items;
    }

    static void useItem(StandInState state, User user, String giftid, long count) throws Fail {
        long now = RouteKit.seconds();
        JsonObject item = RouteKit.<JsonObject>list(state, "backpack", user.uid).stream()
                .filter(i -> giftid.equals(text(i, "giftid")) && number(i, "expiresAt") >= now && number(i, "num") >= count)
                .findFirst().orElseThrow(() -> new Fail(RouteKit.ERRNO_BALANCE, "not in the backpack"));
        item.addProperty("num", number(item, "num") - count);
    }

    /** The user's emoticons (store "emojis": emoji id to quantity) as EmoticonOwnItem. */
    static List<JsonObject> ownedEmojis(StandInState state, User user) {
        Map<String, Map<String, Long>> all = state.store("emojis");
        return all.getOrDefault(user.uid, Map.of()).entrySet().stream()
                .map(e -> obj("id", Long.parseLong(e.getKey()), "emoji_id", Long.parseLong(e.getKey()), "quantity", e.getValue()))
                .collect(Collectors.toList());
    }

    /** Uses one of the user's emoticons; answers its image (the seed's img.resource). */
    static String useEmoji(StandInState state, User user, String id) throws Fail {
        Map<String, Map<String, Long>> all = state.store("emojis");
        Map<String, Long> mine = all.computeIfAbsent(user.uid, k -> new LinkedHashMap<>());
        JsonObject emoji = Seed.find(state, "emojis", "id", id);
        if (emoji == null || mine.getOrDefault(id, 0L) <= 0) {
            throw new Fail(RouteKit.ERRNO_BALANCE, "emoticon not owned");
        }
        mine.merge(id, -1L, Long::sum);
        return text(emoji.getAsJsonObject("img"), "resource");
    }

    /** An emoticon (content: its id) to one user: its image answered as extend.img_content, which the app sends over IM (type 263). */
    static Object sendPrivateEmoji(Call c) throws Fail {
        User user = c.user();
        User to = RouteKit.userParam(c, "toUid");
        String image = useEmoji(c.state, user, c.param("content"));
        return obj("extend", obj("img_content", image));
    }

    /** Room gifts of this ISO week (type week) or the last (lastWeek), summed by sender. */
    static Map<String, Long> weekSenders(Room room, String type) {
        WeekFields week = WeekFields.ISO;
        LocalDate now = LocalDate.now();
        LocalDate wanted = "lastWeek".equals(type) ? now.minusWeeks(1) : now;
        Map<String, Long> sums = new LinkedHashMap<>();
        for (JsonObject g : room.gifts) {
            LocalDate day = LocalDate.parse(text(g, "day"));
            if (day.get(week.weekBasedYear()) == wanted.get(week.weekBasedYear())
                    && day.get(week.weekOfWeekBasedYear()) == wanted.get(week.weekOfWeekBasedYear())) {
                sums.merge(text(g, "from"), number(g, "coins"), Long::sum);
            }
        }
        return sums;
    }

    static List<String> ranked(Map<String, Long> sums) {
        return sums.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).map(Map.Entry::getKey)
                .collect(Collectors.toList());
    }

    static Object rankings(Call c) throws Fail {
        Room room = RoomRoutes.room(c);
        Map<String, Long> sums = weekSenders(room, c.param("type"));
        List<String> order = ranked(sums);
        List<JsonObject> list = RoomRoutes.cards(c, room, RouteKit.page(c, order));
        list.forEach(card -> {
            card.addProperty("giftCount", sums.get(text(card, "uid")));
            card.addProperty("ranking", order.indexOf(text(card, "uid")) + 1);
        });
        return obj("list", list, "more", RouteKit.more(c, order), "offset", RouteKit.next(c, order), "total", order.size(), "list_cap", "");
    }

    static Object myRanking(Call c) throws Fail {
        Room room = RoomRoutes.room(c);
        User me = c.user();
        Map<String, Long> sums = weekSenders(room, c.param("type"));
        JsonObject card = RoomRoutes.cards(c, room, List.of(me.uid)).get(0);
        card.addProperty("giftCount", sums.getOrDefault(me.uid, 0L));
        card.addProperty("ranking", ranked(sums).indexOf(me.uid) + 1);
        return card;
    }
}
