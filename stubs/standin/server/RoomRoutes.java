// Stand-in for the app's backend (not reachable here): voice rooms (create, enter, seats, chat, audience, rankings, management).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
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
        long heat;

        Room(String id, String owner) {
            this.id = id;
            this.owner = owner;
        }

        boolean live() {
            return RouteKit.number(info, "status") == 0;
        }
    }

    /** One mic seat; uid is empty while nobody sits there. */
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
}
