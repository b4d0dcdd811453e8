// Stand-in for the app's backend (not reachable here): a voice room's mic seats (apply, invite, connect, leave, mute, lock, switch).
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.server.RoomRoutes.Room;
import standin.server.RoomRoutes.Seat;
import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInState.User;

import static standin.server.RouteKit.obj;
import static standin.server.RouteKit.text;

/**
 * A seat is taken in two steps, as BizLink does it: linkApply (or a manager's linkInvite) makes a
 * link, linkConnect puts its user on the seat. With mic_mode 1 a listener's apply waits for a
 * manager (socket 243 to the managers, 244 to the user when accepted, 245 when rejected); with
 * mic_mode 2, and for managers, the link is ready at once (244 to the user). Every seat change reaches everyone in
 * the room as socket 222 (BizMsgLinkInfo). Positions run from 1 to seatNum; 100 is the boss seat.
 */
final class SeatRoutes {

    static final int BOSS_SEAT = 100;

    private SeatRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/rtc/info", c -> {
            Room room = RoomRoutes.room(c);
            return obj("agora_channel_name", room.id, "agora_token", "rtc-" + c.user().token, "stream_id", c.user().uid);
        });
        s.route("/publicRoomV2/micInfoListWithPk", c -> linkInfo(c.state, RoomRoutes.room(c)));
        s.route("/publicRoomV2/linkApply", c -> apply(c, c.user(), false));
        s.route("/publicRoomV2/adminLinkIn", c -> apply(c, c.user(), true));
        s.route("/publicRoomV2/adminAssignLinkIn", SeatRoutes::assign);
        s.route("/publicRoomV2/getMoreApplies", SeatRoutes::applies);
        s.route("/publicRoomV2/linkInvite", SeatRoutes::invite);
        s.route("/publicRoomV2/linkConnect", SeatRoutes::connect);
        s.route("/publicRoomV2/linkReject", c -> end(c, "245"));
        s.route("/publicRoomV2/linkCancel", c -> end(c, "242"));
        s.route("/publicRoomV2/linkEnd", c -> end(c, "248"));
        s.route("/publicRoomV2/clearUserLinkStatus", c -> {
            Room room = RoomRoutes.rooms(c.state).get(RouteKit.first(c, "liveid", "liveId"));
            if (room != null && stand(room, c.user().uid)) {
                seatsChanged(c.server, room);
            }
            return null;
        });
        s.route("/publicRoomV2/changeStreamType", c -> {
            Seat seat = link(c);
            seat.audio = "1".equals(c.param("value"));
            seatsChanged(c.server, RoomRoutes.room(c));
            return "";
        });
        s.route("/publicRoomV2/micSeatSetting", SeatRoutes::seatSetting);
        s.route("/publicRoomV2/switchMic", SeatRoutes::switchSeat);
    }

    /** The room's seats as BizMsgLinkInfo, each seated user with their card. */
    static JsonObject linkInfo(StandInState state, Room room) {
        List<JsonObject> contents = new ArrayList<>();
        JsonObject boss = null;
        for (Seat seat : room.seats.values()) {
            JsonObject view = obj("position", seat.position, "closed", seat.closed ? 1 : 2, "micOff", seat.micOff ? 1 : 0,
                    "is_online", 1, "type", 2, "seat", String.valueOf(seat.position),
                    "content", seat.uid.isEmpty() ? null : obj("uid", seat.uid, "link_id", seat.linkId, "audio", seat.audio ? 1 : 0,
                            "count", room.received.getOrDefault(seat.uid, 0L),
                            "guest_user", UserRoutes.userInfo(state, state.user(seat.uid), null)));
            if (seat.position == BOSS_SEAT) {
                boss = obj("link_num", seat.uid.isEmpty() ? 0 : 1, "contents", List.of(view));
            } else {
                contents.add(view);
            }
        }
        JsonObject info = obj("liveid", room.id, "linkid", "", "version", String.valueOf(room.version), "sync", String.valueOf(room.version),
                "mode", text(room.info, "mode"), "layout_type", 2, "is_pk_mode", "4".equals(text(room.info, "mode")) ? 1 : 0,
                "link", obj("link_num", RoomRoutes.seated(room).size(), "contents", contents), "boss", boss);
        JsonObject pk = RoomPlayRoutes.pkRunning(state, room) ? (JsonObject) state.store("pk").get(room.id) : null;
        if (pk != null) { // a running PK: its seats and scores
            info.addProperty("pkMode", 1);
            info.add("pk", RoomPlayRoutes.pkProgress(room, pk, false));
        } else if ("4".equals(text(room.info, "mode"))) { // a PK room between battles: its PK, no score and no time left
            long now = System.currentTimeMillis();
            info.add("pk", RoomPlayRoutes.pkProgress(room, obj("pkId", "", "startTime", now, "endTime", now, "pkDurationId", 0,
                    "left", 0, "right", 0), false));
        }
        return info;
    }

    /** Everyone in the room hears the seats (222). */
    static void seatsChanged(StandInServer server, Room room) {
        room.version++;
        server.push(List.copyOf(room.online), "222", linkInfo(server.state, room));
    }

    /** Seats 1..seatNum (and the boss seat when bossSeatAmount is set); users past the end stand up. */
    static void resize(StandInServer server, Room room) {
        int count = (int) RouteKit.number(room.info, "seatNum");
        room.seats.keySet().removeIf(pos -> pos > count && pos != BOSS_SEAT);
        for (int pos = 1; pos <= count; pos++) {
            room.seats.computeIfAbsent(pos, Seat::new);
        }
        if (RouteKit.number(room.info, "bossSeatAmount") > 0) {
            room.seats.computeIfAbsent(BOSS_SEAT, Seat::new);
        } else {
            room.seats.remove(BOSS_SEAT);
        }
        seatsChanged(server, room);
    }

    /** Takes the user off any seat; true when they sat somewhere. */
    static boolean stand(Room room, String uid) {
        boolean stood = false;
        for (Seat seat : room.seats.values()) {
            if (uid.equals(seat.uid)) {
                seat.uid = "";
                seat.linkId = "";
                stood = true;
            }
        }
        return stood;
    }

    /** The free seat at pos, or the first free one when pos is not a free seat. */
    static Seat freeSeat(Room room, int pos) throws Fail {
        if (room.seats.isEmpty()) {
            int count = (int) RouteKit.number(room.info, "seatNum");
            for (int p = 1; p <= count; p++) {
                room.seats.put(p, new Seat(p));
            }
        }
        Seat wanted = room.seats.get(pos);
        if (wanted != null && wanted.uid.isEmpty() && !wanted.closed) {
            return wanted;
        }
        return room.seats.values().stream().filter(s -> s.uid.isEmpty() && !s.closed && s.position != BOSS_SEAT).findFirst()
                .orElseThrow(() -> new Fail(RoomRoutes.ERRNO_NOT_ALLOWED, "no free seat"));
    }

    /**
     * A link for the user at apply_pos (BizApplyInfo): ready at once for managers, in mic_mode 2 and
     * for the admin way in; otherwise it waits for a manager (isApply 1).
     */
    static Object apply(Call c, User user, boolean admin) throws Fail {
        Room room = RoomRoutes.room(c);
        boolean manager = RoomRoutes.manages(room, user.uid);
        if (admin && !manager) {
            throw new Fail(RoomRoutes.ERRNO_NOT_ALLOWED, "not a room manager");
        }
        Seat link = new Seat((int) RouteKit.num(c, "apply_pos", 0));
        link.uid = user.uid;
        link.linkId = String.valueOf(c.state.nextId("link"));
        room.applies.put(link.linkId, link);
        boolean waits = !manager && RouteKit.number(room.info, "mic_mode") != 2;
        if (waits) {
            link.closed = true;
            c.server.push(managersOnline(room), "243", obj("liveid", room.id, "linkid", link.linkId));
        } else { // ready at once: the user hears it as an accepted apply (244), which BizLink waits for to connect
            c.server.push(user.uid, "244", obj("liveid", room.id, "linkid", link.linkId, "is_manager_invite", 0));
        }
        return obj("linkid", link.linkId, "sub_errno", 0, "isApply", waits ? 1 : 0, "needMute", false);
    }

    static List<String> managersOnline(Room room) {
        List<String> managers = new ArrayList<>();
        for (String uid : room.online) {
            if (RoomRoutes.manages(room, uid)) {
                managers.add(uid);
            }
        }
        return managers;
    }

    /** The applications waiting (BizApplyListInfo). */
    static Object applies(Call c) throws Fail {
        Room room = RoomRoutes.room(c);
        List<Seat> waiting = new ArrayList<>();
        room.applies.values().stream().filter(l -> l.closed).forEach(waiting::add);
        List<JsonObject> list = new ArrayList<>();
        for (Seat l : RouteKit.page(c, waiting)) {
            list.add(obj("user", RouteKit.card(c, c.state.user(l.uid)), "linkid", l.linkId, "audio", 1,
                    "position", String.valueOf(l.position), "status", "2", "use_host", false, "boss_position", l.position == BOSS_SEAT));
        }
        return obj("applies", obj("more", RouteKit.more(c, waiting), "offset", RouteKit.next(c, waiting),
                "total", String.valueOf(waiting.size()), "list", list));
    }

    /** A manager accepts an application (linkid) or invites a listener (guest): the user hears 244. */
    static Object invite(Call c) throws Fail {
        Room room = RoomRoutes.manager(c);
        Seat link = room.applies.get(c.param("linkid"));
        boolean invited = link == null;
        if (invited) {
            User guest = RouteKit.userParam(c, "guest", "uid");
            link = new Seat(0);
            link.uid = guest.uid;
            link.linkId = String.valueOf(c.state.nextId("link"));
            room.applies.put(link.linkId, link);
        }
        link.closed = false;
        c.server.push(link.uid, "244", obj("liveid", room.id, "linkid", link.linkId, "is_manager_invite", invited ? 1 : 0));
        return null;
    }

    /** A manager seats a user directly at apply_pos. */
    static Object assign(Call c) throws Fail {
        Room room = RoomRoutes.manager(c);
        User user = RouteKit.userParam(c, "uid");
        stand(room, user.uid);
        Seat seat = freeSeat(room, (int) RouteKit.num(c, "apply_pos", 0));
        seat.uid = user.uid;
        seat.linkId = String.valueOf(c.state.nextId("link"));
        seatsChanged(c.server, room);
        return obj("linkid", seat.linkId);
    }

    /** The link's user sits down at its position (or the first free seat). */
    static Object connect(Call c) throws Fail {
        Seat link = link(c);
        Room room = roomOfLink(c.state, link.linkId);
        if (link.closed || !link.uid.equals(c.user().uid)) {
            throw new Fail(RoomRoutes.ERRNO_NOT_ALLOWED, "link not accepted");
        }
        room.applies.remove(link.linkId);
        stand(room, link.uid);
        Seat seat = freeSeat(room, link.position);
        seat.uid = link.uid;
        seat.linkId = link.linkId;
        seatsChanged(c.server, room);
        return null;
    }

    /** The link (waiting or seated) a linkid names. */
    static Seat link(Call c) throws Fail {
        String id = c.param("linkid");
        for (Room room : RoomRoutes.rooms(c.state).values()) {
            Seat link = room.applies.get(id);
            if (link != null) {
                return link;
            }
            for (Seat seat : room.seats.values()) {
                if (!id.isEmpty() && id.equals(seat.linkId)) {
                    return seat;
                }
            }
        }
        throw new Fail(404, "no such link: " + id);
    }

    static Room roomOfLink(StandInState state, String linkId) {
        return RoomRoutes.rooms(state).values().stream().filter(r -> r.applies.containsKey(linkId)
                || r.seats.values().stream().anyMatch(s -> linkId.equals(s.linkId))).findFirst().orElse(null);
    }

    /** Ends a link: a waiting one is dropped, a seated user stands up; the user hears the code when someone else ended it. */
    static Object end(Call c, String code) throws Fail {
        Seat link = link(c);
        Room room = roomOfLink(c.state, link.linkId);
        String uid = link.uid;
        if (!uid.equals(c.user().uid) && !RoomRoutes.manages(room, c.user().uid)) {
            throw new Fail(RoomRoutes.ERRNO_NOT_ALLOWED, "not a room manager");
        }
        if (room.applies.remove(link.linkId) == null && stand(room, uid)) {
            seatsChanged(c.server, room);
        }
        if (!uid.equals(c.user().uid)) {
            c.server.push(uid, code, obj("liveid", room.id, "linkid", link.linkId));
        }
        return List.of(uid);
    }

    /** A manager locks (closed 1) or opens a seat, or mutes (micOff 1) it. */
    static Object seatSetting(Call c) throws Fail {
        Room room = RoomRoutes.manager(c);
        Map<Integer, Seat> seats = room.seats;
        Seat seat = seats.get((int) RouteKit.num(c, "pos", -1));
        if (seat == null) {
            throw new Fail(404, "no such seat");
        }
        if (!c.param("closed").isEmpty()) {
            seat.closed = "1".equals(c.param("closed"));
        }
        if (!c.param("micOff").isEmpty()) {
            seat.micOff = "1".equals(c.param("micOff"));
        }
        seatsChanged(c.server, room);
        return 1;
    }

    /** A seated user moves to the free seat pos. */
    static Object switchSeat(Call c) throws Fail {
        Seat from = link(c);
        Room room = roomOfLink(c.state, from.linkId);
        Seat to = room.seats.get((int) RouteKit.num(c, "pos", -1));
        if (to == null || !to.uid.isEmpty() || to.closed || !from.uid.equals(c.user().uid)) {
            throw new Fail(RoomRoutes.ERRNO_NOT_ALLOWED, "seat not free");
        }
        to.uid = from.uid;
        to.linkId = from.linkId;
        from.uid = "";
        from.linkId = "";
        seatsChanged(c.server, room);
        return 1;
    }
}
