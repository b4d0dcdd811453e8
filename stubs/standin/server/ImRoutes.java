// Stand-in for the app's backend (not reachable here): the IM side requests (user states, quick replies, recall, profile cards, blocks, reports, remarks, groups, follow lists, call records, AI replies, view-once media).
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInState.User;

import static standin.server.RouteKit.list;
import static standin.server.RouteKit.number;
import static standin.server.RouteKit.obj;
import static standin.server.RouteKit.text;

/**
 * Blocks, remarks and reports are kept per user; follow lists come from the users' follows; call
 * records are those the call routes write (store "callRecords"). Field names are those of
 * BizImProfileCardInfo, UserGreet, BizUserFollowersResultInfo, BizUserGroupsResultInfo,
 * GroupCreateInfo, BizCallHistoryInfo (CallHistory), BizIMAIReplyInfo, BizImSnapshotInfo and
 * BizImSnapshotImageBean.
 */
final class ImRoutes {

    static final int ERRNO_VIEW_GONE = 5012;
    static final int ERRNO_NO_MESSAGE = 4004;
    /** The custom message type the app shows as a recalled message. */
    static final int XMESSAGE_RECALLED = 515;

    private ImRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/message/getUsersState", c -> states(c, "user_ids", u -> online(u) ? 1 : 0));
        s.route("/follow/getFollowState", c -> {
            User me = c.user();
            return states(c, "user_ids", u -> me.following.contains(u.uid));
        });
        s.route("/chat/quickReplyConfig", ImRoutes::quickReplyConfig);
        s.route("/chat/quickReply", ImRoutes::quickReply);
        s.route("/message/msgRecall", c -> {
            // the sender's message becomes a recall notice (type 515) for both sides, as a change of the IM message
            if (!c.server.imModify(c.user().uid, c.param("msgId"), obj("type", XMESSAGE_RECALLED, "text", ""))) {
                throw new Fail(ERRNO_NO_MESSAGE, "no such message of yours");
            }
            list(c.state, "recalled", c.user().uid).add(c.param("msgId"));
            return "";
        });
        s.route("/user/profileCard", c -> profileCard(c, RouteKit.userParam(c, "uid")));
        s.route("/blocked/add", c -> block(c, true));
        s.route("/blocked/cancel", c -> block(c, false));
        s.route("/report/add", c -> {
            list(c.state, "reports", c.user().uid).add(obj("uid", c.param("uid"), "reason", c.param("reason"), "from", c.param("from"),
                    "extension", c.param("extension"), "time", RouteKit.seconds()));
            return obj("targetUidList", List.of(c.param("uid")));
        });
        s.route("/userRelationRemark/update", c -> {
            User other = RouteKit.userParam(c, "uid");
            remarks(c.state, c.user()).put(other.uid, c.param("relationRemark"));
            return c.param("relationRemark");
        });
        s.route("/forbidden/getForbiddenDetailWitService", c -> obj("forbiddenInfo", c.state.store("forbidden").get(c.user().uid)));
        s.route("/groupChat/createCheck", c -> {
            c.user();
            return null;
        });
        s.route("/groupChat/getId", ImRoutes::newGroup);
        s.route("/groupChat/joinedGroup", ImRoutes::groups);
        s.route("/groupChat/notify", c -> {
            c.state.store("groupNotify").put(c.user().uid + ":" + c.param("group_id"), c.param("status"));
            return null;
        });
        s.route("/guild/manage/answerInvite", ImRoutes::answerGuildInvite);
        s.route("/tim/clean", c -> obj("uids", List.of(c.param("cleanUids").split(","))));
        s.route("/follow/getFollowings", c -> follows(c, u -> new ArrayList<>(u.following)));
        s.route("/follow/getFollowers", c -> follows(c, u -> c.state.users.values().stream()
                .filter(o -> o.following.contains(u.uid)).map(o -> o.uid).collect(Collectors.toList())));
        s.route("/follow/getFriends", c -> follows(c, u -> u.following.stream()
                .filter(f -> c.state.user(f) != null && c.state.user(f).following.contains(u.uid)).collect(Collectors.toList())));
        s.route("/videoCall/getRecord", ImRoutes::callRecords);
        s.route("/videoCall/getRecordUnRead", c -> obj("hasUnRead", unreadMissed(c.state, c.user()) ? 1 : 0));
        s.route("/videoCall/hideRecord", c -> {
            RouteKit.<JsonObject>list(c.state, "callRecords", c.user().uid).removeIf(r -> text(r, "id").equals(c.param("id")));
            return "";
        });
        s.route("/llm/assistantConfig", c -> obj("remainCount", aiLeft(c.state, c.user()), "subTitle", ""));
        s.route("/llm/chat", ImRoutes::aiReplies);
        s.route("/oneTimeView/create", ImRoutes::createViewOnce);
        s.route("/oneTimeView/view", ImRoutes::viewOnce);
    }

    static boolean online(User u) {
        return System.currentTimeMillis() - u.lastActive < 5 * 60 * 1000;
    }

    /** A map from each user of a comma-separated list to a value. */
    static Object states(Call c, String param, Function<User, Object> value) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (String uid : c.param(param).split(",")) {
            User u = c.state.user(uid.trim());
            if (u != null) {
                map.put(u.uid, value.apply(u));
            }
        }
        return map;
    }

    static Map<String, String> remarks(StandInState state, User user) {
        Map<String, Map<String, String>> all = state.store("remarks");
        return all.computeIfAbsent(user.uid, k -> new LinkedHashMap<>());
    }

    static Set<String> blocked(StandInState state, User user) {
        Map<String, Set<String>> all = state.store("blocked");
        return all.computeIfAbsent(user.uid, k -> new LinkedHashSet<>());
    }

    static Object block(Call c, boolean add) throws Fail {
        User other = RouteKit.userParam(c, "uid");
        Set<String> mine = blocked(c.state, c.user());
        if (add) {
            mine.add(other.uid);
            // a block ends the follows between the two
            c.user().following.remove(other.uid);
            other.following.remove(c.user().uid);
        } else {
            mine.remove(other.uid);
        }
        return obj("md5", String.valueOf(mine.hashCode()));
    }

    /** BizImProfileCardInfo of a user as the caller sees them. */
    static Object profileCard(Call c, User u) {
        JsonObject card = RouteKit.card(c, u);
        card.addProperty("nickName", text(card, "nickname"));
        card.add("photoWall", u.profile.get("photo_wall"));
        RoomRoutes.Room in = RoomRoutes.rooms(c.state).values().stream().filter(r -> r.live() && r.online.contains(u.uid)).findFirst().orElse(null);
        card.addProperty("liveid", in == null ? "" : in.id);
        card.addProperty("isForbidden", c.state.store("forbidden").containsKey(u.uid));
        return card;
    }

    /** The caller may answer a user who greeted them (and not been answered yet) with one of their approved greetings (status 1). */
    static Object quickReplyConfig(Call c) throws Fail {
        User me = c.user();
        User from = RouteKit.userParam(c, "targetUid");
        boolean greeted = list(c.state, "hiReceived", me.uid).contains(from.uid);
        List<JsonObject> mine = RouteKit.<JsonObject>list(c.state, "greets", me.uid).stream().filter(g -> number(g, "status") == 1)
                .collect(Collectors.toList());
        return obj("hasQuickReply", greeted && !mine.isEmpty(), "quickReplyConfig", mine);
    }

    /** Sends the greeting commonGreetBatchId to targetUid over IM; the greeting is answered then. */
    static Object quickReply(Call c) throws Fail {
        User me = c.user();
        User to = RouteKit.userParam(c, "targetUid");
        JsonObject greet = RouteKit.<JsonObject>list(c.state, "greets", me.uid).stream().filter(g -> text(g, "batchId").equals(c.param("commonGreetBatchId")))
                .findFirst().orElseThrow(() -> new Fail(404, "no such greeting"));
        list(c.state, "hiReceived", me.uid).remove(to.uid);
        c.server.im(me.uid, to.uid, false, obj("type", 101, "text", text(greet, "text"), "extends", greet));
        return "";
    }

    /** A new IM group id for the caller to create (GroupCreateInfo); the caller is its first member. */
    static Object newGroup(Call c) throws Fail {
        User user = c.user();
        long id = 800000 + c.state.nextId("groupChat");
        String name = text(user.profile, "nickname") + "'s group";
        c.state.store("groupChats").put(String.valueOf(id), obj("group_id", String.valueOf(id), "name", name, "owner", user.uid));
        user.groups.add(String.valueOf(id));
        return obj("group_id", id, "name", name);
    }

    /** The groups a user (uid 0: the caller) is in (BizUserGroupsResultInfo). */
    static Object groups(Call c) throws Fail {
        User user = "0".equals(c.param("uid")) || c.param("uid").isEmpty() ? c.user() : RouteKit.userParam(c, "uid");
        List<JsonObject> all = new ArrayList<>();
        for (String id : user.groups) {
            JsonObject g = (JsonObject) c.state.store("groupChats").get(id);
            all.add(obj("group_id", id, "name", g == null ? id : text(g, "name"), "intro", "", "avatar", "", "is_joined", "1"));
        }
        return obj("list", RouteKit.page(c, all), "more", RouteKit.more(c, all), "offset", RouteKit.next(c, all));
    }

    /** Accepts (action 1) or declines a guild invite of store "guildInvites" (id to {uid, guildId}). */
    static Object answerGuildInvite(Call c) throws Fail {
        User user = c.user();
        JsonObject invite = (JsonObject) c.state.store("guildInvites").get(c.param("inviteId"));
        if (invite == null || !user.uid.equals(text(invite, "uid"))) {
            throw new Fail(404, "no such invite");
        }
        c.state.store("guildInvites").remove(c.param("inviteId"));
        if ("1".equals(c.param("action"))) {
            c.state.store("guildMembers").put(user.uid, text(invite, "guildId"));
        }
        return "";
    }

    /** A page of users picked from the user named by uid (0: the caller), as BizUserFollowersResultInfo. */
    static Object follows(Call c, Function<User, List<String>> pick) throws Fail {
        User user = "0".equals(c.param("uid")) || c.param("uid").isEmpty() ? c.user() : RouteKit.userParam(c, "uid");
        List<User> users = pick.apply(user).stream().map(c.state::user).filter(u -> u != null).collect(Collectors.toList());
        JsonObject page = DiscoverRoutes.userPage(c, users, "users");
        page.addProperty("notice_num", 0);
        return page;
    }

    /** The caller's call records (answer 1: missed ones only), newest first; reading them clears the unread mark. */
    static Object callRecords(Call c) throws Fail {
        User me = c.user();
        List<JsonObject> records = RouteKit.<JsonObject>list(c.state, "callRecords", me.uid).stream()
                .filter(r -> !"1".equals(c.param("answer")) || isMissed(r))
                .sorted(Comparator.comparingLong((JsonObject r) -> number(r, "created_at")).reversed()).collect(Collectors.toList());
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : RouteKit.page(c, records)) {
            User peer = c.state.user(text(r, "peer"));
            JsonObject card = RouteKit.card(c, peer);
            list.add(obj("id", text(r, "id"), "uid", peer.uid, "nickname", text(card, "nickname"), "avatar", text(card, "avatar"),
                    "relationRemark", text(card, "relationRemark"), "gender", text(card, "gender"), "age", number(card, "age"),
                    "online", number(card, "online"), "duration", number(r, "duration"), "created_at", number(r, "created_at"),
                    "status", text(r, "status"), "business_type", text(r, "business_type"), "readStatus", 1));
            r.addProperty("read", 1);
        }
        return obj("list", list, "hasUnRead", unreadMissed(c.state, me) ? 1 : 0, "offset", RouteKit.next(c, records),
                "lastId", list.isEmpty() ? 0 : Long.parseLong(text(list.get(list.size() - 1), "id")), "more", RouteKit.more(c, records));
    }

    static boolean isMissed(JsonObject r) {
        return "Missed".equals(text(r, "status"));
    }

    static boolean unreadMissed(StandInState state, User user) {
        return RouteKit.<JsonObject>list(state, "callRecords", user.uid).stream().anyMatch(r -> isMissed(r) && number(r, "read") == 0);
    }

    /** AI replies left today (seed "aiAssistant" dailyCount). */
    static long aiLeft(StandInState state, User user) {
        Map<String, Long> used = state.store("aiUsed");
        return Math.max(0, number(RoomPlayRoutes.config(state, "aiAssistant"), "dailyCount")
                - used.getOrDefault(user.uid + ":" + LocalDate.now(), 0L));
    }

    /** Suggested replies to receiverUid: the seed phrases with the receiver's name, one of the day's uses. */
    static Object aiReplies(Call c) throws Fail {
        User me = c.user();
        User to = RouteKit.userParam(c, "receiverUid");
        if (aiLeft(c.state, me) <= 0) {
            return obj("isSuccess", 0, "subTitle", "", "suggestions", List.of());
        }
        Map<String, Long> used = c.state.store("aiUsed");
        used.merge(me.uid + ":" + LocalDate.now(), 1L, Long::sum);
        String batch = String.valueOf(c.state.nextId("llm"));
        List<JsonObject> suggestions = Seed.get(c.state, "aiSuggestions").stream()
                .map(p -> obj("content", text(p, "text").replace("{name}", text(to.profile, "nickname")), "llmBatchId", batch))
                .collect(Collectors.toList());
        return obj("isSuccess", 1, "subTitle", "", "suggestions", suggestions);
    }

    /** View-once media to toUser: one view id per path (BizImSnapshotInfo). */
    static Object createViewOnce(Call c) throws Fail {
        User me = c.user();
        User to = RouteKit.userParam(c, "toUser");
        List<JsonObject> out = new ArrayList<>();
        JsonArray paths = c.json != null && c.json.isJsonObject() && c.json.getAsJsonObject().has("pathList")
                ? c.json.getAsJsonObject().getAsJsonArray("pathList") : new JsonArray();
        for (var path : paths) {
            String id = String.valueOf(c.state.nextId("viewOnce"));
            c.state.store("viewOnce").put(id, obj("from", me.uid, "to", to.uid, "url", path.getAsString(), "status", 1));
            out.add(obj("viewId", id, "senderStatus", 1, "receiverStatus", 1));
        }
        return out;
    }

    /** The receiver sees view-once media once (status 2 after); anyone else is told 5012. */
    static Object viewOnce(Call c) throws Fail {
        User me = c.user();
        JsonObject view = (JsonObject) c.state.store("viewOnce").get(c.param("viewId"));
        if (view == null || !me.uid.equals(text(view, "to")) && !me.uid.equals(text(view, "from"))) {
            throw new Fail(ERRNO_VIEW_GONE, "gone");
        }
        String url = text(view, "url");
        if (!url.contains("://")) {
            // The app uploads to an OSS path; what it views is a URL it can load (the file host serves stored objects).
            url = "https://media.cdn.example/" + url.replaceFirst("^/", "");
        }
        JsonObject image = obj("viewId", c.param("viewId"), "viewTime", 10, "viewUrl", url,
                "viewType", url.matches("(?i).*\\.(mp4|mov|3gp)$") ? "VIDEO" : "IMAGE", "status", number(view, "status"));
        if (me.uid.equals(text(view, "to"))) {
            view.addProperty("status", 2);
        }
        return image;
    }
}
