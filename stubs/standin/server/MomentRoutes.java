// Stand-in for the app's backend (not reachable here): moments (publish, feeds, likes, comments, reports, the interaction inbox, topics).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInState.User;

import static standin.server.RouteKit.list;
import static standin.server.RouteKit.number;
import static standin.server.RouteKit.obj;
import static standin.server.RouteKit.text;

/**
 * A moment is kept in store "moments" under its id with DynamicBean's field names (the likers and
 * comments beside them); feeds are built from them per viewer. Likes and comments land in the
 * owner's interaction inbox (store "interactions"), of which the inbox account 10000106 tells the owner over IM. Field names are those of DynamicBean,
 * DynamicListResultBean, CommentBean, DynamicMessageBean, DynamicCheckBean and Topic.
 */
final class MomentRoutes {

    static final int ERRNO_NOT_ALLOWED = 403;

    private MomentRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/moment/checkCreate", c -> {
            JsonObject allowed = c.user().profile.getAsJsonObject("permission_allowed");
            boolean ok = allowed == null || !allowed.has("feed") || allowed.get("feed").getAsBoolean();
            return obj("status", ok ? 0 : 1, "errMsg", ok ? "" : "posting is not allowed", "video", obj("status", ok ? 0 : 1, "errMsg", ""));
        });
        s.route("/moment/create", MomentRoutes::create);
        s.route("/moment/list", MomentRoutes::feed);
        s.route("/moment/userList", c -> {
            User owner = c.param("uid").isEmpty() ? c.user() : RouteKit.userParam(c, "uid");
            return page(c, m -> owner.uid.equals(text(m, "user_id")), newest());
        });
        s.route("/moment/detail", c -> obj("momentDetail", view(c, moment(c, "momentId"))));
        s.route("/moment/like", MomentRoutes::like);
        s.route("/moment/delete", c -> {
            JsonObject m = moment(c, "id");
            owner(c, m);
            moments(c.state).remove(text(m, "id"));
            return null;
        });
        s.route("/moment/report", c -> {
            list(c.state, "reports", c.user().uid).add(obj("moment", c.param("id"), "reason", c.param("reason"), "from", "moment"));
            return null;
        });
        s.route("/moment/comment/list", MomentRoutes::comments);
        s.route("/moment/comment", MomentRoutes::comment);
        s.route("/moment/comment/delete", MomentRoutes::deleteComment);
        s.route("/moment/changeCommentVisible", c -> {
            JsonObject m = moment(c, "momentId");
            owner(c, m);
            m.addProperty("commentVisible", RouteKit.num(c, "commentVisible", 1));
            return null;
        });
        s.route("/moment/interactive/session", c -> obj("sessionNo", String.valueOf(c.state.nextId("interactiveSession"))));
        s.route("/moment/interactive/list", MomentRoutes::inbox);
        s.route("/topic/list", c -> Seed.get(c.state, "topics").stream().map(t -> obj("id", text(t, "id"), "name", text(t, "name"),
                "count", String.valueOf(moments(c.state).values().stream().filter(m -> topicIds(m).contains(text(t, "id"))).count())))
                .collect(Collectors.toList()));
    }

    static Map<String, JsonObject> moments(StandInState state) {
        return state.store("moments");
    }

    static JsonObject moment(Call c, String param) throws Fail {
        JsonObject m = moments(c.state).get(c.param(param));
        if (m == null) {
            throw new Fail(404, "no such moment: " + c.param(param));
        }
        return m;
    }

    static void owner(Call c, JsonObject m) throws Fail {
        if (!c.user().uid.equals(text(m, "user_id"))) {
            throw new Fail(ERRNO_NOT_ALLOWED, "not yours");
        }
    }

    static List<String> topicIds(JsonObject m) {
        return text(m, "topic_ids").isEmpty() ? List.of() : List.of(text(m, "topic_ids").split(","));
    }

    static JsonArray array(String json) {
        try {
            JsonElement e = JsonParser.parseString(json);
            return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
        } catch (RuntimeException e) {
            return new JsonArray();
        }
    }

    /** A new moment: resource (images or videos) and sound as the publish page sends them. */
    static Object create(Call c) throws Fail {
        User user = c.user();
        JsonArray resource = new JsonArray();
        int videos = 0;
        for (JsonElement e : array(c.param("resource"))) {
            JsonObject r = e.getAsJsonObject();
            videos += "video".equals(text(r, "type")) ? 1 : 0;
            resource.add(obj("type", text(r, "type"), "url", text(r, "url"), "thumb", text(r, "cover").isEmpty() ? text(r, "url") : text(r, "cover"),
                    "cover", text(r, "cover"), "width", number(r, "width"), "height", number(r, "height")));
        }
        int n = resource.size();
        String contentType = n == 0 ? "1" : videos > 0 ? (n == 1 ? "4" : "5") : (n == 1 ? "2" : "3");
        String id = String.valueOf(c.state.nextId("moment"));
        JsonObject m = obj("id", id, "user_id", user.uid, "description", c.param("description"), "resource", resource,
                "contentType", contentType, "create_time", RouteKit.seconds(), "topic_ids", c.param("topic_ids"),
                "commentEnable", c.param("commentEnable").isEmpty() ? "1" : c.param("commentEnable"),
                "commentVisible", RouteKit.num(c, "commentVisible", 1), "likers", new JsonArray(), "comments", new JsonArray(),
                "giftCount", 0, "audit_status", 1);
        if (!c.param("sound").isEmpty()) {
            m.add("sound", JsonParser.parseString(c.param("sound")));
        }
        moments(c.state).put(id, m);
        LevelTaskRoutes.progress(c.server, user, "postMoment");
        return obj("feed_id", Long.parseLong(id));
    }

    /** A moment as the viewer sees it (DynamicBean). */
    static JsonObject view(Call c, JsonObject m) {
        User viewer = c.userOrNull();
        User owner = c.state.user(text(m, "user_id"));
        JsonObject v = m.deepCopy();
        JsonArray likers = m.getAsJsonArray("likers");
        v.remove("likers");
        v.remove("comments");
        v.addProperty("like_count", likers.size());
        v.addProperty("is_liked", viewer != null && likers.contains(new JsonPrimitive(viewer.uid)) ? 1 : 0);
        v.addProperty("totalCommentNums", m.getAsJsonArray("comments").size());
        v.addProperty("followed", viewer != null && viewer.following.contains(owner.uid));
        v.add("user", RouteKit.card(c, owner));
        v.add("topic_map", RouteKit.arr(topicIds(m).stream().map(id -> Seed.find(c.state, "topics", "id", id))
                .filter(t -> t != null).collect(Collectors.toList())));
        return v;
    }

    static Comparator<JsonObject> newest() {
        return Comparator.comparingLong((JsonObject m) -> number(m, "create_time")).thenComparingLong(m -> number(m, "id")).reversed();
    }

    static Object page(Call c, Predicate<JsonObject> filter, Comparator<JsonObject> order) {
        List<JsonObject> all = moments(c.state).values().stream().filter(filter).sorted(order).collect(Collectors.toList());
        return obj("list", RouteKit.page(c, all).stream().map(m -> view(c, m)).collect(Collectors.toList()),
                "more", RouteKit.more(c, all), "offset", RouteKit.next(c, all));
    }

    /** topic 3: moments of followed users; 2: newest; 1: the most liked first; topic_id narrows to a topic. */
    static Object feed(Call c) throws Fail {
        User me = c.user();
        String topicId = c.param("topic_id");
        Predicate<JsonObject> inTopic = m -> topicId.isEmpty() || topicIds(m).contains(topicId);
        if ("3".equals(c.param("topic"))) {
            return page(c, inTopic.and(m -> me.following.contains(text(m, "user_id"))), newest());
        }
        Comparator<JsonObject> order = "1".equals(c.param("topic"))
                ? Comparator.comparingInt((JsonObject m) -> m.getAsJsonArray("likers").size()).reversed().thenComparing(newest()) : newest();
        return page(c, inTopic, order);
    }

    /** The interaction inbox's IM account: its conversation on the Messages tab opens the inbox (DynamicMessageActivity). */
    static final String INBOX_ACCOUNT = "10000106";
    /** A notice of the inbox account (NotifyMessage's type 304, a PraiseMessage). */
    static final int MSG_INTERACTION = 304;

    /** Lands in the owner's inbox, and the inbox account tells the owner of it over IM. */
    static void interaction(Call c, JsonObject m, User from, String type, String text) {
        String owner = text(m, "user_id");
        if (!from.uid.equals(owner)) {
            list(c.state, "interactions", owner).add(0, obj("interactiveType", type, "from", from.uid, "moment", text(m, "id"),
                    "interactiveText", text, "interactiveTimestamp", RouteKit.seconds(), "isRead", 0));
            String name = text(from.profile, "nickname").isEmpty() ? from.uid : text(from.profile, "nickname");
            String notice = "like".equals(type) ? name + " liked your moment" : name + " commented: " + text;
            c.server.im(INBOX_ACCOUNT, owner, false, obj("type", MSG_INTERACTION, "text", notice, "micro_time", System.currentTimeMillis() * 1000,
                    "extends", obj("title", "", "contents", notice, "uid", from.uid, "nickname", name, "moment", text(m, "id"))));
        }
    }

    /** type 1 likes, 2 takes the like back. */
    static Object like(Call c) throws Fail {
        User me = c.user();
        JsonObject m = moment(c, "id");
        JsonArray likers = m.getAsJsonArray("likers");
        JsonPrimitive uid = new JsonPrimitive(me.uid);
        if ("2".equals(c.param("type"))) {
            likers.remove(uid);
        } else if (!likers.contains(uid)) {
            likers.add(uid);
            interaction(c, m, me, "like", "");
        }
        return null;
    }

    /** The comments; with commentVisible 0 only the owner sees others' comments. */
    static Object comments(Call c) throws Fail {
        User me = c.user();
        JsonObject m = moment(c, "momentId");
        boolean visible = number(m, "commentVisible") == 1 || me.uid.equals(text(m, "user_id"));
        List<JsonObject> all = new ArrayList<>();
        for (JsonElement e : m.getAsJsonArray("comments")) {
            JsonObject cm = e.getAsJsonObject();
            if (visible || me.uid.equals(text(cm, "uid"))) {
                all.add(obj("commentId", text(cm, "commentId"), "commentTimestamp", number(cm, "time"), "currentTimestamp", RouteKit.seconds(),
                        "content", text(cm, "content"), "userInfo", RouteKit.card(c, c.state.user(text(cm, "uid")))));
            }
        }
        return obj("commentList", RouteKit.page(c, all), "more", RouteKit.more(c, all), "offset", RouteKit.next(c, all),
                "commentVisible", number(m, "commentVisible"), "momentOwner", text(m, "user_id"));
    }

    static Object comment(Call c) throws Fail {
        User me = c.user();
        JsonObject m = moment(c, "momentId");
        if ("0".equals(text(m, "commentEnable")) && !me.uid.equals(text(m, "user_id"))) {
            throw new Fail(ERRNO_NOT_ALLOWED, "comments are closed");
        }
        JsonObject cm = obj("commentId", String.valueOf(c.state.nextId("comment")), "uid", me.uid, "content", c.param("text"),
                "time", RouteKit.seconds());
        m.getAsJsonArray("comments").add(cm);
        interaction(c, m, me, "comment", c.param("text"));
        return obj("comment", obj("commentId", text(cm, "commentId"), "commentTimestamp", number(cm, "time"),
                "currentTimestamp", RouteKit.seconds(), "content", text(cm, "content"), "userInfo", RouteKit.card(c, me)));
    }

    /** The commenter or the moment's owner removes a comment. */
    static Object deleteComment(Call c) throws Fail {
        User me = c.user();
        JsonObject m = moment(c, "momentId");
        JsonArray comments = m.getAsJsonArray("comments");
        for (int i = 0; i < comments.size(); i++) {
            JsonObject cm = comments.get(i).getAsJsonObject();
            if (text(cm, "commentId").equals(c.param("commentId"))) {
                if (!me.uid.equals(text(cm, "uid")) && !me.uid.equals(text(m, "user_id"))) {
                    throw new Fail(ERRNO_NOT_ALLOWED, "not yours");
                }
                comments.remove(i);
                return null;
            }
        }
        throw new Fail(404, "no such comment");
    }

    /** The caller's inbox (tabType all, or like, comment, gift alone), newest first; listing marks them read. */
    static Object inbox(Call c) throws Fail {
        User me = c.user();
        List<JsonObject> all = RouteKit.<JsonObject>list(c.state, "interactions", me.uid).stream()
                .filter(i -> c.param("tabType").isEmpty() || "all".equals(c.param("tabType")) || c.param("tabType").equals(text(i, "interactiveType"))).collect(Collectors.toList());
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject i : RouteKit.page(c, all)) {
            JsonObject m = moments(c.state).get(text(i, "moment"));
            JsonObject item = i.deepCopy();
            item.remove("from");
            item.addProperty("currentTimestamp", RouteKit.seconds());
            item.add("userInfo", RouteKit.card(c, c.state.user(text(i, "from"))));
            item.add("moment", m == null ? null : view(c, m));
            out.add(item);
            i.addProperty("isRead", 1);
        }
        return obj("interactiveList", out, "more", RouteKit.more(c, all), "offset", RouteKit.next(c, all));
    }
}
