// Stand-in for the app's backend (not reachable here): voice rooms (create, enter, seats, chat, audience, rankings, management).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.stream.Collectors;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInState.User;

import static standin.server.RouteKit.first;
import static standin.server.RouteKit.obj;
import static standin.server.RouteKit.text;

/**
 * A room is made by /personalRoom/create and kept in store "rooms" under its id, which is both
 * its prid and its liveid. Field names are those of RoomCreateResultBean, LiveFeed, LiveFeedInfo,
 * RoomInfo, BizMsgLinkInfo and the other room models.
 */
final class RoomRoutes {

    static final int ERRNO_NO_ROOM = 4018;
    static final int ERRNO_PASSWORD = 4021;
    /** errno of a user kicked out of the room (the room page closes). */
    static final int ERRNO_KICKED = 1505;
    static final int ERRNO_SILENCED = 1506;
    static final int ERRNO_NOT_ALLOWED = 403;
    static final int ERRNO_ROOM_TOKEN = 23001;
    static final int HEART_SECONDS = 5;
    /** IM group message types of RoomMessageManager. */
    static final int MSG_COMMENT = 9;
    static final int MSG_KICK = 0x25;
    static final int MSG_SILENCE = 43;
    static final int MSG_MEMBER_JOIN = 268;

    /** One room: its settings under LiveFeedInfo's names, and who is in it and on which seat. */
    static final class Room {
        final String id;
        final String owner;
        final JsonObject info = new JsonObject();
        final Set<String> online = new LinkedHashSet<>();
        final Map<Integer, Seat> seats = new TreeMap<>();
        final Set<String> admins = new LinkedHashSet<>();
        final Map<String, Long> kicked = new LinkedHashMap<>();
        final Map<String, Long> silenced = new LinkedHashMap<>();
        /** Coins of gifts sent in the room, by sender. */
        final Map<String, Long> senders = new HashMap<>();
        final List<JsonObject> chat = new ArrayList<>();
        /** The room's gifts: from, to, coins and day. */
        final List<JsonObject> gifts = new ArrayList<>();
        /** Coins of gifts received in the room, by receiver (the seat counts). */
        final Map<String, Long> received = new HashMap<>();
        /** Room tokens (RoomJoinHeartInfo.RoomToken) by user. */
        final Map<String, JsonObject> tokens = new HashMap<>();
        /** Seat applications waiting for a manager, by link id. */
        final Map<String, Seat> applies = new LinkedHashMap<>();
        long heat;
        long version;

        Room(String id, String owner) {
            this.id = id;
            this.owner = owner;
        }

        boolean live() {
            return RouteKit.number(info, "status") == 0;
        }
    }

    /**
     * One mic seat; uid is empty while nobody sits there. The same shape holds a seat link while it
     * waits: then closed means a manager has not accepted it yet.
     */
    static final class Seat {
        final int position;
        boolean closed;
        boolean micOff;
        String uid = "";
        String linkId = "";
        boolean audio = true;

        Seat(int position) {
            this.position = position;
        }
    }

    private RoomRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/personalRoom/create", RoomRoutes::create);
        s.route("/personalRoom/tags", c -> roomTags(c.state, c.param("prid").isEmpty() ? null : room(c, c.param("prid"))));
        s.route("/personalRoom/bgResources", c -> Seed.get(c.state, "roomBackgrounds"));
        s.route("/personalRoom/auth", c -> {
            Room room = roomOf(c.state, c.user().uid);
            return room == null ? obj("can_create_room", 1, "status", 0) : obj("can_create_room", 2, "status", room.live() ? 1 : 0,
                    "data", obj("prid", room.id, "live_id", room.id, "cover", text(room.info, "pr_cover"), "prname", text(room.info, "pr_name")));
        });
        s.route("/personalRoom/startLive", c -> live(c, true));
        s.route("/personalRoom/stopLive", c -> live(c, false));
        s.route("/feed/getFeedInfo", c -> roomInfo(c, true));
        s.route("/feed/getSimpleFeedInfo", c -> roomInfo(c, false));
        s.route("/feed/getFeedProperty", c -> obj("hasPassword", hasPassword(room(c)) ? "1" : "0"));
        s.route("/room/cliJoin", c -> {
            join(c, room(c), c.user());
            return new JsonArray();
        });
        s.route("/room/join", RoomRoutes::joinWithToken);
        s.route("/room/refreshToken", RoomRoutes::refreshToken);
        s.route("/room/inRoomHeart", c -> {
            join(c, room(c), c.user());
            return obj("waittime", HEART_SECONDS);
        });
        s.onSocket("201", (uid, m) -> heart(s, uid, m));
        s.route("/publicRoomV2/quit", c -> leave(c.server, room(c), c.user().uid));
        s.route("/publicRoomV2/close", RoomRoutes::close);
        s.route("/publicRoomV2/onlineUserList", RoomRoutes::audience);
        s.route("/userInfo/batchGetUserOnlineStatus", RoomRoutes::onlineStatus);
        s.route("/chat/send", RoomRoutes::sendComment);
        s.route("/chat/recentMsg", c -> obj("recent_msg", room(c).chat));
        s.route("/chat/getLiveSafeTip", c -> obj("text", text(RoomPlayRoutes.config(c.state, "roomSafeTip"), "text")));
        s.route("/publicRoomV2/clearPublicMsg", c -> {
            Room room = manager(c);
            room.chat.clear();
            return 1;
        });
        s.route("/manage/kick", c -> punish(c, "kick", true));
        s.route("/manage/cancelKick", c -> punish(c, "kick", false));
        s.route("/manage/silence", c -> punish(c, "silence", true));
        s.route("/manage/cancelSilence", c -> punish(c, "silence", false));
        s.route("/publicRoomV2/punish/users", RoomRoutes::punished);
        s.route("/PublicRoomV2/roleUsers", RoomRoutes::admins);
        s.route("/PublicRoomV2/roleUsers/add", c -> admin(c, RouteKit.userParam(c, "huajiao_id", "uid"), true));
        s.route("/PublicRoomV2/roleUsers/remove", c -> admin(c, RouteKit.userParam(c, "uid", "huajiao_id"), false));
        s.route("/PublicRoomV2/getMyPermission", RoomRoutes::permissions);
        s.route("/publicRoomV2/roomOpLog", c -> {
            List<JsonObject> log = RouteKit.list(c.state, "roomOpLog", room(c).id);
            return obj("data", RouteKit.page(c, log), "more", RouteKit.more(c, log), "offset", RouteKit.next(c, log));
        });
        s.route("/publicRoomV2/updateRoomInfo", RoomRoutes::updateInfo);
        s.route("/personalRoom/uploadCustomBgImg", c -> {
            Room room = manager(c);
            room.info.addProperty("customBgImg", c.param("customBgImg"));
            roomChanged(c, room);
            return 1;
        });
        s.route("/publicRoomV2/switchMode", RoomRoutes::switchMode);
        s.route("/personalRoom/changeMicMode", c -> {
            Room room = manager(c);
            room.info.addProperty("mic_mode", RouteKit.num(c, "mic_mode", 1));
            roomChanged(c, room);
            return null;
        });
        s.route("/app/resource", c -> RoomPlayRoutes.config(c.state, "appResources"));
        s.route("/publicRoomV2/shareLiveMsgSend", RoomRoutes::share);
        s.route("/userPortrait/my", c -> RouteKit.list(c.state, "portraits", c.user().uid));
        // the picker shows three category tabs (it reads the first three)
        s.route("/portrait/getPortrait", c -> obj("key", "people", "list", List.of("Male", "Female", "Other").stream().map(name -> {
            String id = String.valueOf(List.of("Male", "Female", "Other").indexOf(name) + 1);
            return obj("category_id", id, "category_name", name, "list", Seed.get(c.state, "portraits").stream()
                    .filter(p -> id.equals(text(p, "category"))).collect(Collectors.toList()));
        }).collect(Collectors.toList())));
        s.route("/userPortrait/apply", RoomRoutes::applyPortrait);
        SeatRoutes.register(s);
        RoomPlayRoutes.register(s);
    }

    static Map<String, Room> rooms(StandInState state) {
        return state.store("rooms");
    }

    /** The room of an id; a missing one is errno 4018, which closes the room page. */
    static Room room(Call c, String id) throws Fail {
        Room room = rooms(c.state).get(id);
        if (room == null) {
            throw new Fail(ERRNO_NO_ROOM, "no such room: " + id);
        }
        return room;
    }

    /** The room a call names under any of the app's names for it. */
    static Room room(Call c) throws Fail {
        return room(c, first(c, "liveid", "live_id", "liveId", "relateid", "prid", "room_id", "roomId", "groupId"));
    }

    /** The user's own room, or null. */
    static Room roomOf(StandInState state, String uid) {
        return rooms(state).values().stream().filter(r -> r.owner.equals(uid)).findFirst().orElse(null);
    }

    /** One room a user owns; a second create answers the first with its id. */
    static Object create(Call c) throws Fail {
        User user = c.user();
        Room room = roomOf(c.state, user.uid);
        if (room == null) {
            room = new Room(String.valueOf(7000000 + c.state.nextId("room")), user.uid);
            rooms(c.state).put(room.id, room);
            room.info.addProperty("status", 0);
            room.info.addProperty("mode", "1");
            room.info.addProperty("seatNum", 8);
            room.info.addProperty("mic_mode", 1);
            room.info.addProperty("create_time", RouteKit.seconds());
            SeatRoutes.resize(c.server, room);
        }
        room.info.addProperty("pr_name", c.param("prname"));
        room.info.addProperty("pr_cover", c.param("cover"));
        room.info.addProperty("pr_bg_img", c.param("bg_img"));
        room.info.addProperty("content", c.param("content"));
        room.info.addProperty("tags", c.param("tags"));
        room.info.addProperty("pr_mode", c.param("mode"));
        room.info.addProperty("password", c.param("password"));
        return obj("liveid", room.id, "cover", c.param("cover"), "sub_errno", 0);
    }

    /** The tag catalogue, those of the room checked. */
    static List<JsonObject> roomTags(StandInState state, Room room) {
        Set<String> chosen = room == null ? Set.of() : tagIds(room);
        return Seed.get(state, "roomTags").stream().map(t -> {
            JsonObject tag = t.deepCopy();
            tag.addProperty("is_checked", chosen.contains(text(t, "id")) ? 1 : 0);
            return tag;
        }).collect(Collectors.toList());
    }

    static Set<String> tagIds(Room room) {
        Set<String> ids = new LinkedHashSet<>();
        for (String id : text(room.info, "tags").split(",")) {
            if (!id.isBlank()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** The room's tags as BizTags. */
    static JsonArray bizTags(StandInState state, Room room) {
        JsonArray tags = new JsonArray();
        for (String id : tagIds(room)) {
            JsonObject tag = Seed.find(state, "roomTags", "id", id);
            if (tag != null) {
                tags.add(obj("id", id, "name", text(tag, "name"), "icon", text(tag, "icon")));
            }
        }
        return tags;
    }

    static boolean hasPassword(Room room) {
        return !text(room.info, "password").isEmpty();
    }

    /** Users seated now, in seat order. */
    static List<String> seated(Room room) {
        return room.seats.values().stream().filter(s -> !s.uid.isEmpty()).map(s -> s.uid).collect(Collectors.toList());
    }

    /** The room as the lists show it (LiveFeed). */
    static JsonObject liveFeed(StandInState state, Room room) {
        JsonArray tagNames = new JsonArray();
        bizTags(state, room).forEach(t -> tagNames.add(text(t.getAsJsonObject(), "name")));
        JsonObject feed = obj("prid", room.id, "liveid", room.id, "out_id", room.id,
                "prname", text(room.info, "pr_name"), "cover", text(room.info, "pr_cover"),
                "content", text(room.info, "content"), "online_num", room.online.size(),
                "link_num", seated(room).size(), "hasPassword", hasPassword(room) ? "1" : "0",
                "isPk", "4".equals(text(room.info, "mode")) ? "1" : "0", "feed_type", 1);
        feed.add("tags", tagNames);
        feed.add("room_tag", tagNames);
        feed.add("roomTags", bizTags(state, room));
        feed.add("online", avatars(state, room.online));
        feed.add("links", avatars(state, seated(room)));
        return feed;
    }

    static JsonArray avatars(StandInState state, Iterable<String> uids) {
        JsonArray list = new JsonArray();
        for (String uid : uids) {
            User u = state.user(uid);
            if (u != null) {
                list.add(obj("uid", uid, "avatar", text(u.profile, "avatar"), "nickname", text(u.profile, "nickname")));
            }
        }
        return list;
    }
    static boolean manages(Room room, String uid) {
        return room.owner.equals(uid) || room.admins.contains(uid);
    }

    /** The room named by the call, which the caller must own or administer. */
    static Room manager(Call c) throws Fail {
        Room room = room(c);
        if (!manages(room, c.user().uid)) {
            throw new Fail(ERRNO_NOT_ALLOWED, "not a room manager");
        }
        return room;
    }

    /** Adds a line to the room's operation log (RoomRecordBean.Record). */
    static void log(Call c, Room room, int type, User operator, User target, String text) {
        RouteKit.<JsonObject>list(c.state, "roomOpLog", room.id).add(0, obj("type", type, "createdAt", RouteKit.seconds(),
                "recordText", text, "operator", logUser(room, operator), "user", target == null ? null : logUser(room, target)));
    }

    private static JsonObject logUser(Room room, User u) {
        return obj("uid", u.uid, "nickname", text(u.profile, "nickname"),
                "roleName", room.owner.equals(u.uid) ? "owner" : room.admins.contains(u.uid) ? "admin" : "");
    }

    /** The owner's room goes live again (status 0) or off (1). */
    static Object live(Call c, boolean on) throws Fail {
        Room room = room(c);
        if (!room.owner.equals(c.user().uid)) {
            throw new Fail(ERRNO_NOT_ALLOWED, "not the owner");
        }
        room.info.addProperty("status", on ? 0 : 1);
        if (!on) {
            c.server.push(List.copyOf(room.online), "206", obj("liveid", room.id));
            room.online.clear();
            room.seats.values().forEach(seat -> seat.uid = "");
        }
        return on ? obj("live_id", room.id, "sub_errno", 0) : null;
    }

    /** RoomInfo (disco_h5: the seed config "discoPage"'s url); entering checks the password (4021) and kicks (1505), and the owner's entry puts the room live. */
    static Object roomInfo(Call c, boolean entering) throws Fail {
        Room room = room(c);
        User user = c.user();
        if (entering) {
            if (room.kicked.containsKey(user.uid)) {
                throw new Fail(ERRNO_KICKED, "kicked out of this room");
            }
            if (hasPassword(room) && !manages(room, user.uid) && !text(room.info, "password").equals(c.param("password"))) {
                throw new Fail(ERRNO_PASSWORD, "wrong password");
            }
            if (room.owner.equals(user.uid)) {
                room.info.addProperty("status", 0);
            }
        }
        User owner = c.state.user(room.owner);
        JsonObject info = obj("group", obj("group_id", room.id, "name", text(room.info, "pr_name"),
                        "avatar", text(room.info, "pr_cover"), "is_joined", room.online.contains(user.uid) ? "1" : "0"),
                "feed", feedInfo(c.state, room, user), "author", RouteKit.card(c, owner), "trtc_sig", "trtc-" + user.token,
                "setting", obj("roomVoice", true), "config", RoomPlayRoutes.config(c.state, "roomConfig"),
                "disco_h5", text(RoomPlayRoutes.config(c.state, "discoPage"), "url"));
        return info;
    }

    /** The room under LiveFeedInfo's names. */
    static JsonObject feedInfo(StandInState state, Room room, User viewer) {
        JsonObject feed = room.info.deepCopy();
        feed.remove("tags");
        feed.remove("topic_ids");
        feed.addProperty("prid", room.id);
        feed.addProperty("liveid", room.id);
        feed.addProperty("sn", room.id);
        feed.addProperty("owner_uid", room.owner);
        feed.addProperty("image", text(room.info, "pr_cover"));
        feed.addProperty("giftCount", room.received.values().stream().mapToLong(Long::longValue).sum());
        feed.add("roomTags", bizTags(state, room));
        feed.add("topic_ids", RouteKit.arr(topics(room)));
        feed.addProperty("followStatus", viewer != null && viewer.following.contains(room.owner));
        if (viewer == null || !manages(room, viewer.uid)) {
            feed.remove("password");
        }
        return feed;
    }

    static List<String> topics(Room room) {
        return text(room.info, "topic_ids").isEmpty() ? List.of() : List.of(text(room.info, "topic_ids").split(","));
    }

    /** A user comes in: listed online, greeted in the room's IM group, the audience count pushed. */
    static void join(Call c, Room room, User user) throws Fail {
        if (room.kicked.containsKey(user.uid)) {
            throw new Fail(ERRNO_KICKED, "kicked out of this room");
        }
        user.lastActive = System.currentTimeMillis();
        if (room.online.add(user.uid)) {
            c.server.im(user.uid, room.id, true, groupMessage(room, MSG_MEMBER_JOIN, obj("liveid", room.id, "userid", user.uid,
                    "nickname", text(user.profile, "nickname"), "avatar", text(user.profile, "avatar"),
                    "watches", room.online.size(), "joinSource", "room", "enterMessageTime", System.currentTimeMillis())));
            audienceChanged(c.server, room);
        }
    }

    /** An IM group message as RoomMessageManager reads it (BizMsgGroupInfo). */
    static JsonObject groupMessage(Room room, int type, JsonObject extendsData) {
        return obj("roomid", room.id, "type", type, "text", "", "time", RouteKit.seconds(), "traceid", UUID.randomUUID().toString(),
                "extends", extendsData);
    }

    static void audienceChanged(StandInServer server, Room room) {
        server.push(List.copyOf(room.online), "224", obj("liveid", room.id, "num", String.valueOf(room.online.size())));
    }

    /** /room/join: joins and hands out a room token (RoomJoinHeartInfo). */
    static Object joinWithToken(Call c) throws Fail {
        Room room = room(c);
        User user = c.user();
        join(c, room, user);
        return obj("roomToken", newToken(room, user), "heartbeatTimeout", HEART_SECONDS * 3, "pkStatus", "4".equals(text(room.info, "mode")) ? 1 : 0);
    }

    static JsonObject newToken(Room room, User user) {
        long now = System.currentTimeMillis();
        JsonObject token = obj("accessToken", UUID.randomUUID().toString(), "refreshToken", UUID.randomUUID().toString(),
                "createdAt", now, "expireAt", now + 3600_000L);
        room.tokens.put(user.uid, token);
        return token;
    }

    /** A new room token for the refresh token handed out last; any other is errno 23001. */
    static Object refreshToken(Call c) throws Fail {
        Room room = room(c);
        User user = c.user();
        JsonObject token = room.tokens.get(user.uid);
        if (token == null || !text(token, "refreshToken").equals(c.param("refreshToken"))) {
            throw new Fail(ERRNO_ROOM_TOKEN, "room token invalid");
        }
        return newToken(room, user);
    }

    /** Socket heartbeat 201 {groupId, micSeat}: 202 with the time while the user is in the room, else 203 to rejoin. */
    static Object heart(StandInServer s, String uid, JsonObject m) {
        JsonObject ext = m.has("extends") && m.get("extends").isJsonObject() ? m.getAsJsonObject("extends") : new JsonObject();
        Room room = rooms(s.state).get(text(ext, "groupId"));
        User user = s.state.user(uid);
        if (room == null || user == null || !room.online.contains(uid)) {
            return s.message("203", obj("liveid", text(ext, "groupId")));
        }
        user.lastActive = System.currentTimeMillis();
        return s.message("202", obj("liveid", room.id));
    }

    /** A user leaves: off the seat and the audience. */
    static Object leave(StandInServer server, Room room, String uid) {
        boolean seated = SeatRoutes.stand(room, uid);
        if (room.online.remove(uid)) {
            audienceChanged(server, room);
        }
        if (seated) {
            SeatRoutes.seatsChanged(server, room);
        }
        return null;
    }

    /** The owner closes the room: it goes off and everyone in it hears 206. */
    static Object close(Call c) throws Fail {
        live(c, false);
        return 1;
    }

    static Object audience(Call c) throws Fail {
        Room room = room(c);
        List<String> online = new ArrayList<>(room.online);
        return obj("list", cards(c, room, RouteKit.page(c, online)), "more", RouteKit.more(c, online),
                "offset", RouteKit.next(c, online), "total", online.size(), "list_cap", "");
    }

    /** Users as room lists show them: the card with their role and seat. */
    static List<JsonObject> cards(Call c, Room room, List<String> uids) {
        List<JsonObject> list = new ArrayList<>();
        for (String uid : uids) {
            User u = c.state.user(uid);
            if (u != null) {
                JsonObject card = RouteKit.card(c, u);
                card.addProperty("role", room.owner.equals(uid) ? "room_master" : room.admins.contains(uid) ? "personal_admin" : "");
                card.addProperty("seat", room.seats.values().stream().filter(seat -> uid.equals(seat.uid)).mapToInt(seat -> seat.position).findFirst().orElse(0));
                list.add(card);
            }
        }
        return list;
    }

    /** The users of userIdList (comma separated) with their online and room state (UserOnline). */
    static Object onlineStatus(Call c) {
        List<JsonObject> list = new ArrayList<>();
        for (String uid : c.param("userIdList").split(",")) {
            User u = c.state.user(uid.trim());
            if (u != null) {
                JsonObject card = RouteKit.card(c, u);
                Room in = rooms(c.state).values().stream().filter(r -> r.live() && r.online.contains(u.uid)).findFirst().orElse(null);
                card.addProperty("in_live", in == null ? 0 : 1);
                card.addProperty("liveid", in == null ? "" : in.id);
                card.addProperty("hasPhotoWall", u.profile.has("photo_wall") ? 1 : 0);
                list.add(card);
            }
        }
        return list;
    }

    /**
     * A public comment (type 2: an emoticon, content its id, which uses one the user owns): kept for
     * recentMsg and sent to the room's IM group as type 9 (RoomCommentMsgInfo).
     */
    static Object sendComment(Call c) throws Fail {
        Room room = room(c);
        User user = c.user();
        if (room.silenced.containsKey(user.uid)) {
            throw new Fail(ERRNO_SILENCED, "silenced in this room");
        }
        User appointed = c.state.user(c.param("appoint_uid"));
        boolean emoji = "2".equals(c.param("type"));
        JsonObject comment = commentInfo(c, room, user, emoji ? "" : c.param("content"),
                emoji ? GiftRoutes.useEmoji(c.state, user, c.param("content")) : "");
        if (appointed != null) {
            comment.add("appoint_user_info", obj("uid", appointed.uid, "nickname", text(appointed.profile, "nickname")));
        }
        room.chat.add(comment);
        if (room.chat.size() > 50) {
            room.chat.remove(0);
        }
        c.server.im(user.uid, room.id, true, groupMessage(room, MSG_COMMENT, comment));
        return obj("waittime", "0", "msg", "");
    }

    static JsonObject commentInfo(Call c, Room room, User user, String content, String image) {
        JsonObject card = RouteKit.card(c, user);
        return obj("liveid", room.id, "userid", user.uid, "msg_id", String.valueOf(c.state.nextId("roomMsg")), "content", content,
                "img_content", image, "nickname", text(card, "nickname"), "avatar", text(card, "avatar"), "gender", text(card, "gender"),
                "wealthLevel", RouteKit.number(card, "wealthLevel"), "charmLevel", RouteKit.number(card, "charmLevel"),
                "vipLevel", RouteKit.number(card, "vipLevel"), "chatType", 1);
    }

    /** Kick or silence (and their undoing) by a manager of the room; the room's IM group hears it. */
    static Object punish(Call c, String what, boolean on) throws Fail {
        Room room = manager(c);
        User target = RouteKit.userParam(c, "uid");
        if (room.owner.equals(target.uid)) {
            throw new Fail(ERRNO_NOT_ALLOWED, "the owner cannot be punished");
        }
        Map<String, Long> list = "kick".equals(what) ? room.kicked : room.silenced;
        if (!on) {
            list.remove(target.uid);
            log(c, room, "kick".equals(what) ? 4 : 6, c.user(), target, "cancel " + what);
            return new JsonArray();
        }
        list.put(target.uid, RouteKit.seconds());
        JsonObject notice = obj("liveid", room.id, "userid", target.uid, "nickname", text(target.profile, "nickname"));
        c.server.im(c.user().uid, room.id, true, groupMessage(room, "kick".equals(what) ? MSG_KICK : MSG_SILENCE, notice));
        log(c, room, "kick".equals(what) ? 3 : 5, c.user(), target, what);
        if ("kick".equals(what)) {
            c.server.push(target.uid, "205", obj("liveid", room.id, "isKickOwner", "0"));
            leave(c.server, room, target.uid);
        }
        return new JsonArray();
    }

    static JsonObject roleUsers(Call c, Room room, List<String> uids, boolean canOp, int max) {
        List<JsonObject> users = new ArrayList<>();
        for (String uid : RouteKit.page(c, uids)) {
            User u = c.state.user(uid);
            if (u != null) {
                JsonObject card = RouteKit.card(c, u);
                users.add(obj("uid", uid, "nickname", text(card, "nickname"), "avatar", text(card, "avatar"),
                        "gender", text(card, "gender"), "age", RouteKit.number(card, "age"), "create_time", ""));
            }
        }
        return obj("can_op", canOp, "count", uids.size(), "max", max, "more", RouteKit.more(c, uids), "users", users,
                "offset", RouteKit.next(c, uids));
    }

    static Object punished(Call c) throws Fail {
        Room room = room(c);
        Map<String, Long> list = "kick".equals(c.param("type")) ? room.kicked : room.silenced;
        return roleUsers(c, room, new ArrayList<>(list.keySet()), manages(room, c.user().uid), 0);
    }

    static Object admins(Call c) throws Fail {
        Room room = room(c);
        return roleUsers(c, room, new ArrayList<>(room.admins), room.owner.equals(c.user().uid), MAX_ADMINS);
    }

    static final int MAX_ADMINS = 10;

    /** The owner adds or removes an administrator. */
    static Object admin(Call c, User target, boolean add) throws Fail {
        Room room = room(c);
        if (!room.owner.equals(c.user().uid)) {
            throw new Fail(ERRNO_NOT_ALLOWED, "not the owner");
        }
        if (add && room.admins.size() >= MAX_ADMINS) {
            throw new Fail(ERRNO_NOT_ALLOWED, "too many administrators");
        }
        if (add ? room.admins.add(target.uid) : room.admins.remove(target.uid)) {
            log(c, room, add ? 1 : 2, c.user(), target, add ? "add admin" : "remove admin");
        }
        return null;
    }

    /** The owner may do everything; an administrator kick, silence and seat users; others nothing. A PK may be started (activeCount 1) by the owner while none runs. */
    static Object permissions(Call c) throws Fail {
        Room room = room(c);
        String uid = c.user().uid;
        List<String> names = room.owner.equals(uid) ? List.of("kick", "silence", "link_invite", "assign_link_in", "pk", "as_dj")
                : room.admins.contains(uid) ? List.of("kick", "silence", "link_invite", "assign_link_in") : List.of();
        return obj("permissions", names.stream().map(n -> obj("name", n, "title", n, "description", "")).collect(Collectors.toList()),
                "config", obj("pk", obj("durationOptionId", RoomPlayRoutes.pkDurations(c.state), "activeCount",
                        names.contains("pk") && !RoomPlayRoutes.pkRunning(c.state, room) ? 1 : 0)));
    }

    /**
     * The fields of profiles (a JSON object: prname, contents, cover, bg_img, tags, topic_ids,
     * seatNum, password, bossSeatAmount) change the room; everyone in it hears 221.
     */
    static Object updateInfo(Call c) throws Fail {
        Room room = manager(c);
        JsonObject profiles = JsonParser.parseString(c.param("profiles").isEmpty() ? "{}" : c.param("profiles")).getAsJsonObject();
        String[][] names = {{"prname", "pr_name"}, {"contents", "content"}, {"cover", "pr_cover"}, {"bg_img", "pr_bg_img"},
                {"tags", "tags"}, {"topic_ids", "topic_ids"}, {"seatNum", "seatNum"}, {"password", "password"}, {"bossSeatAmount", "bossSeatAmount"}};
        for (String[] n : names) {
            if (profiles.has(n[0])) {
                room.info.add(n[1], profiles.get(n[0]));
            }
        }
        if (profiles.has("seatNum")) {
            SeatRoutes.resize(c.server, room);
        }
        roomChanged(c, room);
        return null;
    }

    /** Pushes 221 (RoomPRoomInfo) to everyone in the room. */
    static void roomChanged(Call c, Room room) {
        JsonObject info = obj("prid", room.id, "liveid", room.id, "prname", text(room.info, "pr_name"), "mode", text(room.info, "mode"),
                "content", text(room.info, "content"), "cover", text(room.info, "pr_cover"), "avatar", text(room.info, "pr_cover"),
                "seatNum", RouteKit.number(room.info, "seatNum"), "mic_mode", RouteKit.number(room.info, "mic_mode"),
                "password", text(room.info, "password"), "topic_ids", topics(room), "roomTags", bizTags(c.state, room),
                "background", text(room.info, "customBgImg").isEmpty() ? text(room.info, "pr_bg_img") : text(room.info, "customBgImg"),
                "pr_mode", text(room.info, "pr_mode"), "bossSeatAmount", RouteKit.number(room.info, "bossSeatAmount"), "sn", room.id);
        c.server.push(List.copyOf(room.online), "221", info);
    }

    /** mode 1 free, 2 host, 3 couple, 4 PK, with its seat count; the seats start empty. */
    static Object switchMode(Call c) throws Fail {
        Room room = manager(c);
        room.info.addProperty("mode", c.param("mode"));
        room.info.addProperty("seatNum", RouteKit.num(c, "seatNum", RouteKit.number(room.info, "seatNum")));
        room.seats.clear();
        SeatRoutes.resize(c.server, room);
        roomChanged(c, room);
        return null;
    }

    /** Invites friends (to: comma separated uids) to the room with an IM card each (type 508, BizImRoomInviteInfo); answers how many were sent. */
    static Object share(Call c) throws Fail {
        Room room = room(c);
        User user = c.user();
        int sent = 0;
        for (String uid : c.param("to").split(",")) {
            if (c.state.user(uid.trim()) != null) {
                JsonObject card = liveFeed(c.state, room);
                card.addProperty("prName", text(room.info, "pr_name"));
                card.addProperty("goto", "naco://livo.chat/goto/room?liveid=" + room.id);
                card.add("tags", bizTags(c.state, room));
                c.server.im(user.uid, uid.trim(), false, obj("type", 508, "extends", card));
                sent++;
            }
        }
        return sent;
    }

    /** resources {"people": id} of the seed "portraits" becomes the user's portrait in use. */
    static Object applyPortrait(Call c) throws Fail {
        User user = c.user();
        String people = text(JsonParser.parseString(c.param("resources")).getAsJsonObject(), "people");
        JsonObject chosen = Seed.find(c.state, "portraits", "id", people);
        if (chosen == null) {
            throw new Fail(404, "no such portrait: " + people);
        }
        List<JsonObject> mine = RouteKit.list(c.state, "portraits", user.uid);
        mine.forEach(p -> p.addProperty("used", 0));
        mine.removeIf(p -> text(p, "id").equals(c.param("id")));
        mine.add(0, obj("id", String.valueOf(c.state.nextId("portrait")), "resources", obj("people", chosen), "used", 1));
        return obj("people", text(chosen, "url"), "movements", "");
    }
}
