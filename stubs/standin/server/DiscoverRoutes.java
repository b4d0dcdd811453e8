// Stand-in for the app's backend (not reachable here): discover users, say hi, party room lists, topic rooms and search.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import standin.server.RoomRoutes.Room;
import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInState.User;

import static standin.server.RouteKit.list;
import static standin.server.RouteKit.more;
import static standin.server.RouteKit.next;
import static standin.server.RouteKit.obj;
import static standin.server.RouteKit.page;
import static standin.server.RouteKit.text;

/**
 * User lists come from the users the server holds (newest, most recently active, online), room
 * lists from the rooms created. Field names are those of DiscoverUsersInfo, UserListTabBean,
 * BannerBean, FeedCategoryInfo, FeedLivesResultInfo (LiveFeed), SearchResultListItemBean and
 * SearchResultUserBean.
 */
final class DiscoverRoutes {

    /** errno of a greeting the day's limit stops; errmsg carries SayHiLimitBean as JSON. */
    static final int ERRNO_HI_LIMIT = 1660;
    /** errno of a greeting the receiver does not take. */
    static final int ERRNO_HI_FAIL = 5020;

    private DiscoverRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/home/tab/list", c -> obj("list", Seed.get(c.state, "homeTabs")));
        s.route("/home/tab/index", c -> users(c, c.param("code")));
        s.route("/userRecommend/newUserList", c -> users(c, "new"));
        s.route("/userRecommend/list", c -> users(c, "recommend"));
        s.route("/recommend/banners", c -> Seed.get(c.state, "banners"));
        s.route("/Banner/audioList", c -> Seed.get(c.state, "banners"));
        s.route("/chat/hi", DiscoverRoutes::sayHi);
        s.route("/category/index", c -> categories(c.state));
        s.route("/feed/getLives", DiscoverRoutes::lives);
        s.route("/publicRoomV2/search/topic", c -> livePage(c, r -> topicIds(r).contains(c.param("topic_id"))));
        s.route("/publicRoomV2/search", c -> roomSearch(c, c.param("keywords")));
        s.route("/user/search", c -> userSearch(c, c.param("keywords")));
        s.route("/search/search", DiscoverRoutes::search);
    }

    /** Other users for a tab: "new" newest first, "online" those online, else the most recently active. */
    static Object users(Call c, String code) throws Fail {
        User me = c.user();
        List<User> all = new ArrayList<>(c.state.users.values());
        all.removeIf(u -> u == me);
        if ("new".equals(code)) {
            all.sort(Comparator.comparingLong((User u) -> Long.parseLong(u.uid)).reversed());
        } else {
            all.sort(Comparator.comparingLong((User u) -> u.lastActive).reversed());
        }
        if ("online".equals(code)) {
            all.removeIf(u -> RouteKit.number(RouteKit.card(c, u), "online") != 1);
        }
        return userPage(c, all, "users");
    }

    /** A page of user cards (type user; sayHi 1 for those the viewer greeted today). */
    static JsonObject userPage(Call c, List<User> all, String listName) {
        User me = c.userOrNull();
        List<String> greeted = me == null ? List.of() : list(c.state, "hi", me.uid + ":" + java.time.LocalDate.now());
        return obj(listName, page(c, all).stream().map(u -> {
            JsonObject card = RouteKit.card(c, u);
            card.addProperty("type", "user");
            card.addProperty("sayHi", greeted.contains(u.uid) ? 1 : 0);
            return card;
        }).collect(Collectors.toList()), "more", more(c, all), "offset", next(c, all));
    }

    /**
     * A greeting: the day's limit (seed "sayHi" dailyLimit) answers 1660; a receiver
     * who takes no strangers' greetings ("AllowStranger" off), or one greeted already, answers 5020.
     */
    static Object sayHi(Call c) throws Fail {
        User me = c.user();
        User to = RouteKit.userParam(c, "targetUid");
        String today = java.time.LocalDate.now().toString();
        List<String> sent = list(c.state, "hi", me.uid + ":" + today);
        long limit = RouteKit.number(RoomPlayRoutes.config(c.state, "sayHi"), "dailyLimit");
        if (sent.size() >= limit) {
            throw new Fail(ERRNO_HI_LIMIT, obj("title", "", "content", String.valueOf(limit), "icon", "", "goto", "recharge").toString());
        }
        boolean stranger = !to.following.contains(me.uid);
        if (sent.contains(to.uid) || stranger && RouteKit.setting(c.state, to, "allowStranger", 1) == 0) {
            throw new Fail(ERRNO_HI_FAIL, "");
        }
        sent.add(to.uid);
        LevelTaskRoutes.progress(c.server, me, "sayHi");
        list(c.state, "hiReceived", to.uid).add(me.uid);
        return obj("forbiddenInfo", null);
    }

    /** One category holding "all" and a child per room tag. */
    static Object categories(StandInState state) {
        List<JsonObject> children = new ArrayList<>();
        children.add(obj("pid", "1", "cat_id", "0", "cat_name", "All"));
        for (JsonObject tag : Seed.get(state, "roomTags")) {
            children.add(obj("pid", "1", "cat_id", text(tag, "id"), "cat_name", text(tag, "name")));
        }
        return List.of(obj("pid", "1", "cat_id", "1", "cat_name", "Party", "children", children));
    }

    /** Live rooms of a category (cate_id 0 all), of followed owners (source follow) or of friends (friendship). */
    static Object lives(Call c) throws Fail {
        User me = c.user();
        String cat = c.param("cate_id");
        String source = c.param("source");
        if (!c.param("topic_id").isEmpty()) {
            return livePage(c, r -> topicIds(r).contains(c.param("topic_id")));
        }
        return livePage(c, r -> (cat.isEmpty() || "0".equals(cat) || RoomRoutes.tagIds(r).contains(cat))
                && (!"follow".equals(source) || me.following.contains(r.owner))
                && (!"friendship".equals(source) || me.following.contains(r.owner) && followsBack(c.state, r.owner, me)));
    }

    private static boolean followsBack(StandInState state, String uid, User me) {
        User u = state.user(uid);
        return u != null && u.following.contains(me.uid);
    }

    static List<String> topicIds(Room room) {
        return List.of(text(room.info, "topic_ids").split(","));
    }

    /** Live rooms passing the filter, the fullest first, as FeedLivesResultInfo (more is 0 or 1). */
    static JsonObject livePage(Call c, Predicate<Room> filter) {
        List<Room> rooms = liveRooms(c.state, filter);
        return obj("list", page(c, rooms).stream().map(r -> feed(c.state, r)).collect(Collectors.toList()),
                "more", more(c, rooms) ? 1 : 0, "offset", next(c, rooms));
    }

    /** A room as LiveFeed, with its red packets still open (redEnvelope user: sent by users, heat: dropped by heat). */
    static JsonObject feed(StandInState state, Room room) {
        JsonObject feed = RoomRoutes.liveFeed(state, room);
        feed.add("redEnvelope", obj("user", openPackets(state, room, "user"), "heat", openPackets(state, room, "roomHeat")));
        return feed;
    }

    private static int openPackets(StandInState state, Room room, String caseBy) {
        return RoomPlayRoutes.packets(state).values().stream().anyMatch(p -> text(p, "relateId").equals(room.id)
                && caseBy.equals(text(p, "caseBy")) && RouteKit.number(p, "remainingNum") > 0) ? 1 : 0;
    }

    static List<Room> liveRooms(StandInState state, Predicate<Room> filter) {
        return RoomRoutes.rooms(state).values().stream().filter(Room::live).filter(filter)
                .sorted(Comparator.comparingInt((Room r) -> r.online.size()).reversed()).collect(Collectors.toList());
    }

    static boolean matches(String keyword, String... values) {
        String k = keyword.toLowerCase(Locale.ROOT);
        for (String v : values) {
            if (!k.isEmpty() && v.toLowerCase(Locale.ROOT).contains(k)) {
                return true;
            }
        }
        return false;
    }

    static JsonObject roomSearch(Call c, String keyword) {
        List<Room> rooms = liveRooms(c.state, r -> matches(keyword, r.id, text(r.info, "pr_name")));
        return obj("list", page(c, rooms).stream().map(r -> feed(c.state, r)).collect(Collectors.toList()),
                "more", more(c, rooms), "offset", next(c, rooms));
    }

    static JsonObject userSearch(Call c, String keyword) {
        List<User> users = c.state.users.values().stream()
                .filter(u -> matches(keyword, u.uid, text(u.profile, "nickname"), text(u.profile, "huajiao_id")))
                .collect(Collectors.toList());
        return userPage(c, users, "list");
    }

    /** Rooms and users matching the keywords, a section each (type "room", "user"). */
    static Object search(Call c) throws Fail {
        String keyword = c.param("keywords");
        List<JsonObject> sections = new ArrayList<>();
        JsonObject rooms = roomSearch(c, keyword);
        JsonObject users = userSearch(c, keyword);
        sections.add(obj("type", "room", "title", "Rooms", "list", rooms.get("list"), "more", rooms.get("more")));
        sections.add(obj("type", "user", "title", "Users", "list", users.get("list"), "more", users.get("more")));
        return sections;
    }
}
