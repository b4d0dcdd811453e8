// Stand-in for the app's backend (not reachable here): room play (red packets, heat and lucky bags, PK, room level, games, disco, socket relays).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.stream.Collectors;

import standin.server.RoomRoutes.Room;
import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInState.User;

import static standin.server.RouteKit.list;
import static standin.server.RouteKit.number;
import static standin.server.RouteKit.obj;
import static standin.server.RouteKit.text;

/**
 * Red packets are paid from the sender's coins and split evenly among the first num takers once
 * their countdown passes; heat comes from gifts, and each heat step (seed config "luckyBagHeat")
 * drops a lucky bag of "luckyBagCoins" for the room. Field names are those of RoomRedPacketInfo,
 * RoomRedPacketReceiveInfo, RoomRedPacketDetail, RoomRedPacketRecordBean, RoomLuckyBagInfo,
 * RoomHotInfo, RoomPKStartBean, RoomPKProgressBean, RoomLevelTaskInfo and RoomLevelInfo.
 */
final class RoomPlayRoutes {

    static final int RECEIVE_COINS = 4;
    /** Too few coins, as the promotion host answers it (the red packet form opens the charge dialog on it). */
    static final int ERRNO_PROMOTION_BALANCE = 5020;

    private RoomPlayRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/serverTime", c -> System.currentTimeMillis());
        s.route("/redEnvelope/userSendRule", c -> config(c.state, "redPacketRule"));
        s.route("/redEnvelope/userSend", RoomPlayRoutes::sendRedPacket);
        s.route("/redEnvelope/getUserRedEnvelopes", c -> open(c, "user"));
        s.route("/redEnvelope/getRoomHeatRedEnvelopes", c -> open(c, "roomHeat"));
        s.route("/redEnvelope/receive", c -> receive(c, false));
        s.route("/redEnvelope/receiveFromHeat", c -> receive(c, true));
        s.route("/redEnvelope/getUserReceivedInfo", c -> receivedInfo(c.user(), packet(c)));
        s.route("/redEnvelope/getReceiveRecord", RoomPlayRoutes::detail);
        s.route("/redEnvelope/getRedEnvelopePrizes", RoomPlayRoutes::prizes);
        s.route("/redEnvelope/getRecordFromUser", c -> records(c, (p, u) -> text(p, "fromId").equals(u.uid), false));
        s.route("/redEnvelope/getReceiveRecordList", c -> records(c, (p, u) -> receiver(p, u.uid) != null, true));
        s.route("/redEnvelope/getRecordFromHeat", c -> records(c, (p, u) -> "roomHeat".equals(text(p, "caseBy"))
                && text(p, "relateId").equals(c.param("fromId")) && receiver(p, u.uid) != null, true));
        s.route("/redEnvelope/getSendRecordFromHeat", c -> records(c, (p, u) -> "roomHeat".equals(text(p, "caseBy"))
                && text(p, "relateId").equals(c.param("fromId")), false));
        s.route("/heatValue/getRoomHeatValue", c -> hotInfo(c.state, RoomRoutes.room(c)));
        s.route("/heatValue/heatValueProtocol", c -> Seed.get(c.state, "heatRules").stream().map(r -> text(r, "text")).collect(Collectors.toList()));
        s.route("/PublicRoomV2/getRoomFever", c -> obj("wait_time", RoomRoutes.HEART_SECONDS, "fever", RoomRoutes.room(c).heat));
        s.route("/publicRoomV2/roomRankingInfo", c -> {
            long rank = heatRank(c.state, RoomRoutes.room(c));
            return obj("sendGiftHeatRanking", obj("sendGiftHeatRanking", rank, "onSendGiftHeatRanking", rank > 0 ? 1 : 0, "showSendGiftHeatRanking", 1));
        });
        s.route("/publicRoomV2/heatRankings", RoomPlayRoutes::heatRankings);
        s.route("/room/pk/start", RoomPlayRoutes::startPk);
        s.route("/roomLevel/level/getLevelAndTasksInfo", c -> levelInfo(c.state, RoomRoutes.room(c)));
        s.route("/roomTask/task/getOrCheckOnlineTask", c -> onlineTask(c, false));
        s.route("/roomTask/task/getOrResetOnlineTask", c -> onlineTask(c, true));
        s.route("/roomTask/task/completeTaskForRoom", RoomPlayRoutes::completeTask);
        s.route("/Banner/audioRoom", c -> Seed.get(c.state, "roomGames"));
        s.route("/mini/pendant", c -> Seed.get(c.state, "pendants"));
        s.route("/draw/room/luckyDrawInfo", c -> config(c.state, "luckyDraw"));
        s.route("/cp/baiShun/getCodeConfig", c -> {
            User user = c.user();
            JsonObject config = config(c.state, "baiShun").deepCopy();
            config.addProperty("userId", user.uid);
            config.addProperty("code", "bs-" + user.token);
            return config;
        });
        s.route("/charge/hasOnceRecharge", c -> obj("hasOnceRecharge", RouteKit.list(c.state, "orders", c.user().uid).isEmpty() ? 0 : 1));
        s.route("/interaction/list", c -> Seed.get(c.state, "interactions"));
        s.route("/disco/getDefaultMap", c -> config(c.state, "discoWords"));
        s.route("/disco/pauseMusic", c -> {
            Room room = RoomRoutes.manager(c);
            room.info.addProperty("discoMusic", RouteKit.num(c, "opened", 0));
            RoomRoutes.roomChanged(c, room);
            return null;
        });
        s.route("/disco/danceTogether", c -> {
            Room room = RoomRoutes.room(c);
            User partner = RouteKit.userParam(c, "partner");
            c.server.push(partner.uid, "232", obj("liveId", room.id, "groupId", room.id, "initiator", c.user().uid,
                    "data", obj("type", "dance", "uid", c.user().uid).toString()));
            return null;
        });
        relay(s, "231", "232", true);
        relay(s, "233", "233", true);
        relay(s, "227", "227", false);
        relay(s, "5105", "5105", true);
    }

    /** Room broadcasts the app sends on the socket (extends.groupId names the room), passed on to the room. */
    static void relay(StandInServer s, String in, String out, boolean toSender) {
        s.onSocket(in, (uid, m) -> {
            JsonObject ext = m.has("extends") && m.get("extends").isJsonObject() ? m.getAsJsonObject("extends") : new JsonObject();
            Room room = RoomRoutes.rooms(s.state).get(text(ext, "groupId"));
            if (room != null && room.online.contains(uid)) {
                List<String> to = new ArrayList<>(room.online);
                if (!toSender) {
                    to.remove(uid);
                }
                s.push(to, out, ext);
            }
            return null;
        });
    }

    /** A seed configuration object (the first entry of the seed list of that name), empty when unset. */
    static JsonObject config(StandInState state, String name) {
        return Seed.get(state, name).stream().findFirst().orElse(new JsonObject());
    }

    static Map<String, JsonObject> packets(StandInState state) {
        return state.store("redEnvelopes");
    }

    static JsonObject packet(Call c) throws Fail {
        JsonObject p = packets(c.state).get(c.param("redEnvelopeId"));
        if (p == null) {
            throw new Fail(404, "no such red packet: " + c.param("redEnvelopeId"));
        }
        return p;
    }

    /** A red packet of amount coins in num parts, opening countdownOption minutes from now; the room hears 3001. */
    static Object sendRedPacket(Call c) throws Fail {
        User user = c.user();
        Room room = RoomRoutes.room(c, c.param("relateId"));
        JsonObject rule = config(c.state, "redPacketRule");
        long amount = RouteKit.num(c, "amount", 0);
        long num = RouteKit.num(c, "num", 0);
        if (amount < number(rule, "amountMin") || amount > number(rule, "amountMax") || num < number(rule, "numMin")
                || num > number(rule, "numMax") || num > amount) {
            throw new Fail(400, "amount or number out of range");
        }
        if (user.coins < amount) {
            throw new Fail(ERRNO_PROMOTION_BALANCE, "insufficient balance");
        }
        RouteKit.spend(c.state, user, amount, "red packet");
        JsonObject p = newPacket(c.state, room, user.uid, "user", amount, num,
                System.currentTimeMillis() + RouteKit.num(c, "countdownOption", 0) * 60_000L);
        c.server.push(List.copyOf(room.online), "3001", packetInfo(c.state, p));
        return text(p, "id");
    }

    static JsonObject newPacket(StandInState state, Room room, String from, String caseBy, long amount, long num, long opens) {
        String id = String.valueOf(state.nextId("redEnvelope"));
        JsonObject p = obj("id", id, "fromId", from, "relateId", room.id, "caseBy", caseBy, "amount", amount, "num", num,
                "remainingNum", num, "remainingAmount", amount, "countdown", opens, "createdAt", RouteKit.seconds(),
                "receivers", new JsonArray());
        packets(state).put(id, p);
        return p;
    }

    /** RoomRedPacketInfo (and RoomLuckyBagInfo) of a packet. */
    static JsonObject packetInfo(StandInState state, JsonObject p) {
        User from = state.user(text(p, "fromId"));
        return obj("liveid", text(p, "relateId"), "redEnvelopeId", number(p, "id"), "icon", "", "countdown", number(p, "countdown"),
                "caseBy", text(p, "caseBy"), "receiveType", RECEIVE_COINS, "user", from == null ? null : packetUser(from));
    }

    static JsonObject packetUser(User u) {
        return obj("uid", u.uid, "nickname", text(u.profile, "nickname"), "avatar", text(u.profile, "avatar"),
                "gender", text(u.profile, "gender"), "age", number(u.profile, "age"));
    }

    /** The room's packets of one kind still holding parts, the soonest first. */
    static Object open(Call c, String caseBy) throws Fail {
        Room room = RoomRoutes.room(c);
        return packets(c.state).values().stream().filter(p -> text(p, "relateId").equals(room.id) && caseBy.equals(text(p, "caseBy"))
                        && number(p, "remainingNum") > 0).sorted(Comparator.comparingLong(p -> number(p, "countdown")))
                .map(p -> packetInfo(c.state, p)).collect(Collectors.toList());
    }

    static JsonObject receiver(JsonObject p, String uid) {
        for (var e : p.getAsJsonArray("receivers")) {
            if (uid.equals(text(e.getAsJsonObject(), "uid"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Takes one part: status 1 taken already, -2 not open yet, -1 none left, 0 taken now (the
     * last part holds what is left of the amount). The room hears 3003 for a red packet.
     */
    static Object receive(Call c, boolean heat) throws Fail {
        User user = c.user();
        JsonObject p = packet(c);
        int status;
        if (receiver(p, user.uid) != null) {
            status = 1;
        } else if (number(p, "countdown") > System.currentTimeMillis()) {
            status = -2;
        } else if (number(p, "remainingNum") <= 0) {
            status = -1;
        } else {
            long left = number(p, "remainingNum");
            long part = left == 1 ? number(p, "remainingAmount") : number(p, "amount") / number(p, "num");
            p.addProperty("remainingNum", left - 1);
            p.addProperty("remainingAmount", number(p, "remainingAmount") - part);
            p.getAsJsonArray("receivers").add(obj("uid", user.uid, "amount", part, "time", RouteKit.seconds()));
            RouteKit.earn(c.state, user, "coins", part, heat ? "lucky bag" : "red packet");
            status = 0;
            Room room = RoomRoutes.rooms(c.state).get(text(p, "relateId"));
            if (room != null && !heat) {
                c.server.push(List.copyOf(room.online), "3003", obj("liveid", room.id, "redEnvelopeId", number(p, "id"),
                        "amount", part, "user", packetUser(user)));
            }
        }
        JsonObject info = receivedInfo(user, p);
        info.addProperty("status", status);
        return info;
    }

    /** What the user took from a packet (RoomLuckyBagReceiveInfo / RoomRedPacketReceiveInfo). */
    static JsonObject receivedInfo(User user, JsonObject p) {
        JsonObject mine = receiver(p, user.uid);
        return obj("redEnvelopeId", number(p, "id"), "amount", mine == null ? 0 : number(mine, "amount"),
                "receiveType", RECEIVE_COINS, "receiveIcon", "", "status", mine == null ? -1 : 1);
    }

    static Object detail(Call c) throws Fail {
        JsonObject p = packet(c);
        List<JsonObject> records = new ArrayList<>();
        long best = 0;
        for (var e : p.getAsJsonArray("receivers")) {
            best = Math.max(best, number(e.getAsJsonObject(), "amount"));
        }
        for (var e : p.getAsJsonArray("receivers")) {
            JsonObject r = e.getAsJsonObject();
            User u = c.state.user(text(r, "uid"));
            records.add(obj("id", records.size() + 1, "uid", u.uid, "receiveAmount", number(r, "amount"), "receiveType", RECEIVE_COINS,
                    "receiveTime", number(r, "time"), "bestLuck", number(r, "amount") == best ? 1 : 0, "user", packetUser(u)));
        }
        User from = c.state.user(text(p, "fromId"));
        return obj("id", number(p, "id"), "fromId", number(p, "fromId"), "relateId", number(p, "relateId"), "num", number(p, "num"),
                "amount", number(p, "amount"), "remainingNum", number(p, "remainingNum"), "remainingAmount", number(p, "remainingAmount"),
                "receiveRecords", records, "user", from == null ? null : packetUser(from));
    }

    static Object prizes(Call c) throws Fail {
        JsonObject p = packet(c);
        List<JsonObject> prizes = new ArrayList<>();
        for (var e : p.getAsJsonArray("receivers")) {
            JsonObject r = e.getAsJsonObject();
            prizes.add(obj("id", prizes.size() + 1, "receiveAmount", number(r, "amount"), "receiveType", RECEIVE_COINS,
                    "receiveTime", number(r, "time")));
        }
        Room room = RoomRoutes.rooms(c.state).get(text(p, "relateId"));
        List<JsonObject> top = new ArrayList<>();
        if (room != null) {
            room.senders.entrySet().stream().sorted(Map.Entry.<String, Long>comparingByValue().reversed()).limit(3)
                    .forEach(e -> top.add(obj("user", packetUser(c.state.user(e.getKey())))));
        }
        return obj("caseBy", text(p, "caseBy"), "prizeRecords", prizes, "contributeUsers", top);
    }

    /** Packets sent (amount) or taken (receiveAmount) by the user, newest first (RoomRedPacketRecordBean). */
    static Object records(Call c, BiPredicate<JsonObject, User> filter, boolean taken) throws Fail {
        User user = c.user();
        List<JsonObject> all = packets(c.state).values().stream().filter(p -> filter.test(p, user))
                .sorted(Comparator.comparingLong((JsonObject p) -> number(p, "id")).reversed()).collect(Collectors.toList());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject p : RouteKit.page(c, all)) {
            JsonObject mine = receiver(p, user.uid);
            list.add(obj("id", number(p, "id"), "caseBy", text(p, "caseBy"), "amount", number(p, "amount"),
                    "receiveAmount", taken && mine != null ? number(mine, "amount") : 0, "createdAt", number(p, "createdAt"),
                    "receiveType", RECEIVE_COINS, "receiveIcon", ""));
        }
        return obj("list", list, "more", RouteKit.more(c, all), "offset", RouteKit.next(c, all));
    }

    static JsonObject hotInfo(StandInState state, Room room) {
        long step = Math.max(1, number(config(state, "luckyBag"), "heat"));
        return obj("liveid", room.id, "heatValue", room.heat, "currentMaxHeatValue", (room.heat / step + 1) * step,
                "desc", Seed.get(state, "heatRules").stream().map(r -> text(r, "text")).collect(Collectors.toList()));
    }

    /**
     * Gifts in a room add heat (their coins) and room exp; each heat step passed drops a lucky bag
     * (socket 3002) and the heat bar hears 3100. Called by the gift routes.
     */
    static void addHeat(StandInServer server, Room room, long coins) {
        JsonObject bag = config(server.state, "luckyBag");
        long step = Math.max(1, number(bag, "heat"));
        long before = room.heat / step;
        room.heat += coins;
        heatLog(server.state, room).add(new long[] {System.currentTimeMillis(), coins});
        addExp(server, room, coins);
        List<String> online = List.copyOf(room.online);
        if (room.heat / step > before && number(bag, "coins") > 0) {
            JsonObject p = newPacket(server.state, room, room.owner, "roomHeat", number(bag, "coins"), Math.max(1, number(bag, "num")),
                    System.currentTimeMillis());
            server.push(online, "3002", packetInfo(server.state, p));
        }
        server.push(online, "3100", hotInfo(server.state, room));
    }

    /** 1 for the hottest live room, 0 for a room without heat. */
    static long heatRank(StandInState state, Room room) {
        if (room.heat == 0) {
            return 0;
        }
        return 1 + RoomRoutes.rooms(state).values().stream().filter(r -> r.live() && r.heat > room.heat).count();
    }

    /** The heat each gift brought a room: [time ms, coins]. */
    static List<long[]> heatLog(StandInState state, Room room) {
        return RouteKit.list(state, "heatLog", room.id);
    }

    /**
     * Rooms by the heat their gifts brought in the period asked (type hours or days, secondaryType
     * current or last: this or the previous whole UTC hour or day), with the asking room's place
     * (RoomRankResult).
     */
    static Object heatRankings(Call c) throws Fail {
        Room mine = RoomRoutes.room(c);
        long span = "days".equals(c.param("type")) ? 86_400_000L : 3_600_000L;
        long end = System.currentTimeMillis() / span * span + span - ("last".equals(c.param("secondaryType")) ? span : 0);
        Map<Room, Long> heat = new java.util.HashMap<>();
        for (Room r : RoomRoutes.rooms(c.state).values()) {
            heat.put(r, heatLog(c.state, r).stream().filter(e -> e[0] >= end - span && e[0] < end).mapToLong(e -> e[1]).sum());
        }
        List<Room> rooms = heat.keySet().stream().filter(r -> heat.get(r) > 0)
                .sorted(Comparator.comparingLong((Room r) -> heat.get(r)).reversed()).collect(Collectors.toList());
        List<JsonObject> list = new ArrayList<>();
        for (int i = 0; i < rooms.size(); i++) {
            list.add(rankInfo(c.state, rooms.get(i), heat.get(rooms.get(i)), i + 1, i == 0 ? 0 : heat.get(rooms.get(i - 1)) - heat.get(rooms.get(i))));
        }
        int at = rooms.indexOf(mine);
        return obj("list", list, "prizePoolAmount", 0, "roomRanking", rankInfo(c.state, mine, heat.get(mine), at + 1,
                at > 0 ? heat.get(rooms.get(at - 1)) - heat.get(mine) : 0));
    }

    static JsonObject rankInfo(StandInState state, Room room, long heat, int ranking, long gap) {
        String top = room.senders.entrySet().stream().max(Map.Entry.comparingByValue())
                .map(e -> text(state.user(e.getKey()).profile, "nickname")).orElse("");
        return obj("heat", heat, "inLive", room.live() ? 1 : 0, "ranking", ranking, "liveId", room.id,
                "name", text(room.info, "pr_name"), "cover", text(room.info, "pr_cover"), "topHeatUserName", top,
                "gapWithPrevious", String.valueOf(gap));
    }

    /** The PK lengths offered (minutes), from seed "pkDurations". */
    static List<Long> pkDurations(StandInState state) {
        return Seed.get(state, "pkDurations").stream().map(d -> number(d, "id")).collect(Collectors.toList());
    }

    static boolean pkRunning(StandInState state, Room room) {
        JsonObject pk = (JsonObject) state.store("pk").get(room.id);
        return pk != null && number(pk, "endTime") > System.currentTimeMillis();
    }

    /**
     * A PK started by a room's manager (the more menu's PK entry, in any room): seats 1, 2, 5 and 6 against 3, 4, 7
     * and 8 (the app's camps) for pkDurationId minutes; while it runs the seats carry it (pkMode, pk), gifts to the
     * seats score (socket 5102), and when its time is up the room hears the end (5104). The room hears 5101.
     */
    static Object startPk(Call c) throws Fail {
        Room room = RoomRoutes.manager(c);
        long minutes = RouteKit.num(c, "pkDurationId", 0);
        if (!pkDurations(c.state).contains(minutes) || pkRunning(c.state, room)) {
            throw new Fail(RoomRoutes.ERRNO_NOT_ALLOWED, "no PK of this length now");
        }
        long now = System.currentTimeMillis();
        JsonObject pk = obj("pkId", String.valueOf(c.state.nextId("pk")), "startTime", now, "endTime", now + minutes * 60_000L,
                "pkDurationId", minutes, "left", 0, "right", 0);
        c.state.store("pk").put(room.id, pk);
        c.server.push(List.copyOf(room.online), "5101", obj("liveid", room.id, "pkId", text(pk, "pkId"), "startTime", now,
                "endTime", number(pk, "endTime"), "currentTime", now, "status", 1));
        Thread timer = new Thread(() -> { // the backend's clock: the end is told once the time (endTime, as kept) is up
            try {
                while (c.state.store("pk").get(room.id) == pk) {
                    if (System.currentTimeMillis() >= number(pk, "endTime")) {
                        pkScore(c.server, room, "", 0);
                    }
                    Thread.sleep(200);
                }
            } catch (Exception stopped) {
                // the server stopped
            }
        }, "stand-in PK clock");
        timer.setDaemon(true);
        timer.start();
        return null;
    }

    /** A running PK's state as the seats and its progress messages carry it (RoomPKProgressBean). */
    static JsonObject pkProgress(Room room, JsonObject pk, boolean over) {
        return obj("liveid", room.id, "liveId", room.id, "pkId", text(pk, "pkId"), "startTime", number(pk, "startTime"),
                "endTime", number(pk, "endTime"), "currentTime", System.currentTimeMillis(), "pkDurationId", number(pk, "pkDurationId"),
                "campScore", obj("left", side(pk, "left", "right", over), "right", side(pk, "right", "left", over)));
    }

    /** Scores a gift to a seated user in a running PK, or ends a PK whose time is up. Called by the gift routes. */
    static synchronized void pkScore(StandInServer server, Room room, String receiver, long coins) {
        JsonObject pk = (JsonObject) server.state.store("pk").get(room.id);
        if (pk == null) {
            return;
        }
        boolean over = System.currentTimeMillis() >= number(pk, "endTime");
        int pos = room.seats.values().stream().filter(s -> receiver.equals(s.uid)).mapToInt(s -> s.position).findFirst().orElse(0);
        if (!over && pos >= 1 && pos <= 8) {
            String side = pos % 4 == 1 || pos % 4 == 2 ? "left" : "right";
            pk.addProperty(side, number(pk, side) + coins);
        }
        server.push(List.copyOf(room.online), over ? "5104" : "5102", pkProgress(room, pk, over));
        if (over) {
            server.state.store("pk").remove(room.id);
        }
    }

    private static JsonObject side(JsonObject pk, String mine, String other, boolean over) {
        return obj("score", number(pk, mine), "isWinner", over && number(pk, mine) > number(pk, other) ? 1 : 0);
    }

    /** Room exp; passing a level of seed "roomLevels" tells the room 270 (RoomLevelUpgradeInfo). */
    static void addExp(StandInServer server, Room room, long exp) {
        int before = level(server.state, room);
        room.info.addProperty("roomExp", number(room.info, "roomExp") + exp);
        int after = level(server.state, room);
        room.info.addProperty("roomLevel", after);
        if (after > before) {
            server.push(List.copyOf(room.online), "270", obj("liveId", room.id, "liveid", room.id, "newLevel", after, "newLevelIcon", ""));
        }
    }

    static int level(StandInState state, Room room) {
        List<Long> levels = roomLevels(state);
        int level = 0;
        while (level < levels.size() && number(room.info, "roomExp") >= levels.get(level)) {
            level++;
        }
        return level;
    }

    static List<Long> roomLevels(StandInState state) {
        return Seed.get(state, "roomLevels").stream().map(l -> number(l, "exp")).collect(Collectors.toList());
    }

    /** The room level from its exp against seed "roomLevels" (exp needed per level, ascending). */
    static Object levelInfo(StandInState state, Room room) {
        List<Long> levels = roomLevels(state);
        long exp = number(room.info, "roomExp");
        int level = level(state, room);
        long from = level == 0 ? 0 : levels.get(level - 1);
        long to = level < levels.size() ? levels.get(level) : from;
        JsonObject info = obj("nowLevel", level, "nextLevel", Math.min(level + 1, levels.size()), "currentProcessExp", exp - from,
                "totalProcessExp", to - from, "todayExp", exp, "todayCanExp", Math.max(0, to - exp), "nowLevelPic", "", "nowLevelIcon", "");
        return obj("levelInfo", info, "tasks", Seed.get(state, "roomLevelTasks"));
    }

    /** Staying in a room for the seed "roomOnlineTask" seconds completes a task: 1 running, 2 ready to claim. */
    static Object onlineTask(Call c, boolean reset) throws Fail {
        Room room = RoomRoutes.room(c);
        User user = c.user();
        Map<String, Long> started = c.state.store("roomTaskStart");
        String key = room.id + ":" + user.uid;
        if (reset || !started.containsKey(key)) {
            started.put(key, System.currentTimeMillis());
        }
        long total = number(config(c.state, "roomOnlineTask"), "seconds");
        long remaining = Math.max(0, total - (System.currentTimeMillis() - started.get(key)) / 1000);
        return obj("onlineTask", obj("taskNo", key, "taskStatus", total == 0 ? 0 : remaining > 0 ? 1 : 2,
                "remainingSeconds", remaining, "totalSeconds", total, "toast", ""));
    }

    /** Claims a finished online task: the room gains the task's exp (completeStatus 1) and the timer starts over. */
    static Object completeTask(Call c) throws Fail {
        JsonObject done = (JsonObject) onlineTask(c, false);
        JsonObject task = done.getAsJsonObject("onlineTask");
        if (number(task, "taskStatus") != 2 || !text(task, "taskNo").equals(c.param("taskNo"))) {
            return obj("completeStatus", 0, "onlineTask", task);
        }
        Room room = RoomRoutes.room(c);
        addExp(c.server, room, number(config(c.state, "roomOnlineTask"), "exp"));
        JsonObject next = ((JsonObject) onlineTask(c, true)).getAsJsonObject("onlineTask");
        return obj("completeStatus", 1, "onlineTask", next);
    }
}
