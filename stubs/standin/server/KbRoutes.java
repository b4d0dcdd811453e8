// Stand-in for the kotlinbox app's backend (com.zenlefen.kb_*; not reachable here): users, articles, projects and collections, built from what is sent.
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInServer.Reply;

/**
 * The kb API answers in its own envelope {"data":...,"errorCode":0,"errorMsg":""}. Users register and
 * log in (the session is the cookie kb_token); a signed-in user shares articles (under a chapter and a
 * top chapter) and projects (under a category), and collects any of them. Lists are newest first,
 * pages count from 0. Field names are those of the kb beans (Article, Project, MyCollect, Navi, Sys).
 */
final class KbRoutes {

    static final int ERROR = -1;
    static final int NOT_LOGGED_IN = -1001;
    static final String COOKIE = "kb_token";

    static final class KbUser {
        String name;
        String password;
        /** Item ids, in the order collected. */
        final Set<Integer> collected = new LinkedHashSet<>();
    }

    /** An article or a project. */
    static final class Item {
        int id;
        boolean project;
        String title;
        String link;
        String author;
        String shareUser;
        String desc;
        String envelopePic;
        int chapterId;
        String chapterName;
        int superChapterId;
        String superChapterName;
        long time;
    }

    private interface Handler {
        Object handle(Call call) throws Fail;
    }

    private KbRoutes() {
    }

    static void register(StandInServer s) {
        route(s, "/user/register", KbRoutes::registerUser);
        route(s, "/user/login", KbRoutes::login);
        route(s, "/lg/user_article/add/json", c -> add(c, false));
        route(s, "/lg/project/add/json", c -> add(c, true));
        route(s, "/banner/json", KbRoutes::banners);
        route(s, "/article/list/{page}/json", c -> page(c, i -> !i.project));
        route(s, "/project/tree/json", c -> chapters(c, true));
        route(s, "/project/list/{page}/json", c -> page(c, i -> i.project && String.valueOf(i.chapterId).equals(c.param("cid"))));
        route(s, "/navi/json", KbRoutes::navi);
        route(s, "/tree/json", KbRoutes::tree);
        route(s, "/lg/collect/{id}/json", c -> collect(c, true));
        route(s, "/lg/uncollect_originId/{id}/json", c -> collect(c, false));
        route(s, "/lg/collect/list/{page}/json", KbRoutes::collected);
    }

    private static void route(StandInServer s, String path, Handler handler) {
        s.route(path, c -> {
            try {
                Object data = handler.handle(c);
                return data instanceof Reply ? data : envelope(s, 0, "", data);
            } catch (Fail f) {
                return envelope(s, f.errno, f.getMessage(), null);
            }
        });
    }

    static Reply envelope(StandInServer s, int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.add("data", s.gson.toJsonTree(data));
        o.addProperty("errorCode", code);
        o.addProperty("errorMsg", msg);
        return new Reply(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Map<String, KbUser> users(Call c) {
        return c.state.store("kb.users");
    }

    private static Map<String, Item> items(Call c) {
        return c.state.store("kb.items");
    }

    private static String need(Call c, String name) throws Fail {
        String value = c.param(name).trim();
        if (value.isEmpty()) {
            throw new Fail(ERROR, name + " is empty");
        }
        return value;
    }

    static Object registerUser(Call c) throws Fail {
        String name = need(c, "username");
        if (users(c).containsKey(name)) {
            throw new Fail(ERROR, "user name taken");
        }
        KbUser user = new KbUser();
        user.name = name;
        user.password = need(c, "password");
        users(c).put(name, user);
        return Map.of("username", name);
    }

    /** A new session for each login; earlier sessions keep working. */
    static Reply login(Call c) throws Fail {
        KbUser user = users(c).get(c.param("username"));
        if (user == null || !user.password.equals(c.param("password"))) {
            throw new Fail(ERROR, "wrong user name or password");
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        c.state.<String>store("kb.sessions").put(token, user.name);
        Reply reply = envelope(c.server, 0, "", Map.of("username", user.name));
        reply.headers.put("Set-Cookie", COOKIE + "=" + token + "; Path=/");
        return reply;
    }

    static KbUser userOrNull(Call c) {
        for (String cookie : c.header("cookie").split(";")) {
            String[] kv = cookie.trim().split("=", 2);
            if (kv.length == 2 && kv[0].equals(COOKIE)) {
                return users(c).get(c.state.<String>store("kb.sessions").get(kv[1]));
            }
        }
        return null;
    }

    static KbUser user(Call c) throws Fail {
        KbUser user = userOrNull(c);
        if (user == null) {
            throw new Fail(NOT_LOGGED_IN, "please log in first");
        }
        return user;
    }

    /** The id of a chapter (or category) name, made on first use. */
    private static int chapterId(Call c, String name) {
        return c.state.<Integer>store("kb.chapters").computeIfAbsent(name, k -> (int) c.state.nextId("kb.chapter"));
    }

    static Object add(Call c, boolean project) throws Fail {
        KbUser user = user(c);
        Item item = new Item();
        item.id = (int) c.state.nextId("kb.item");
        item.project = project;
        item.title = need(c, "title");
        item.link = need(c, "link");
        item.author = project ? user.name : "";
        item.shareUser = project ? "" : user.name;
        item.desc = c.param("desc");
        item.envelopePic = c.param("envelopePic");
        item.chapterName = need(c, project ? "category" : "chapterName");
        item.chapterId = chapterId(c, item.chapterName);
        item.superChapterName = project ? "" : c.param("superChapterName");
        item.superChapterId = item.superChapterName.isEmpty() ? 0 : chapterId(c, item.superChapterName);
        item.time = System.currentTimeMillis();
        items(c).put(String.valueOf(item.id), item);
        return json(item, user);
    }

    private static JsonObject json(Item item, KbUser user) {
        JsonObject o = new JsonObject();
        o.addProperty("id", item.id);
        o.addProperty("title", item.title);
        o.addProperty("link", item.link);
        o.addProperty("author", item.author);
        o.addProperty("shareUser", item.shareUser);
        o.addProperty("desc", item.desc);
        o.addProperty("envelopePic", item.envelopePic);
        o.addProperty("chapterId", item.chapterId);
        o.addProperty("chapterName", item.chapterName);
        o.addProperty("superChapterId", item.superChapterId);
        o.addProperty("superChapterName", item.superChapterName);
        o.addProperty("niceDate", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(new Date(item.time)));
        o.addProperty("fresh", System.currentTimeMillis() - item.time < 24 * 3600 * 1000L);
        o.addProperty("collect", user != null && user.collected.contains(item.id));
        return o;
    }

    /** Items of one kind, newest first. */
    private static List<Item> newest(Call c, Predicate<Item> which) {
        List<Item> list = new ArrayList<>();
        for (Item item : items(c).values()) {
            if (which.test(item)) {
                list.add(0, item);
            }
        }
        return list;
    }

    /** Page {page} of the list, page_size items (10 unless sent) a page. */
    private static Object page(Call c, List<Item> list) throws Fail {
        int page;
        int size;
        try {
            page = Integer.parseInt(c.param("page"));
            size = c.param("page_size").isEmpty() ? 10 : Integer.parseInt(c.param("page_size"));
        } catch (NumberFormatException e) {
            throw new Fail(ERROR, "bad page");
        }
        KbUser user = userOrNull(c);
        JsonArray datas = new JsonArray();
        for (int i = page * size; i >= 0 && i < Math.min((page + 1) * size, list.size()); i++) {
            datas.add(json(list.get(i), user));
        }
        JsonObject o = new JsonObject();
        o.add("datas", datas);
        o.addProperty("curPage", page);
        o.addProperty("over", (page + 1) * size >= list.size());
        return o;
    }

    private static Object page(Call c, Predicate<Item> which) throws Fail {
        return page(c, newest(c, which));
    }

    /** The newest three articles. */
    static Object banners(Call c) {
        List<Map<String, String>> banners = new ArrayList<>();
        for (Item item : newest(c, i -> !i.project)) {
            if (banners.size() < 3) {
                banners.add(Map.of("title", item.title, "url", item.link));
            }
        }
        return banners;
    }

    /** The chapters (of projects: the categories) in the order they were first used, each with its items, oldest first. */
    private static Map<Integer, List<Item>> byChapter(Call c, boolean project) {
        Map<Integer, List<Item>> chapters = new LinkedHashMap<>();
        for (Item item : items(c).values()) {
            if (item.project == project) {
                chapters.computeIfAbsent(item.chapterId, k -> new ArrayList<>()).add(item);
            }
        }
        return chapters;
    }

    private static JsonObject chapter(int id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("name", name);
        o.add("children", new JsonArray());
        return o;
    }

    static Object chapters(Call c, boolean project) {
        JsonArray list = new JsonArray();
        byChapter(c, project).forEach((id, items) -> list.add(chapter(id, items.get(0).chapterName)));
        return list;
    }

    static Object navi(Call c) {
        JsonArray list = new JsonArray();
        byChapter(c, false).forEach((id, items) -> {
            JsonObject o = new JsonObject();
            o.addProperty("cid", id);
            o.addProperty("name", items.get(0).chapterName);
            JsonArray articles = new JsonArray();
            items.forEach(i -> articles.add(json(i, null)));
            o.add("articles", articles);
            list.add(o);
        });
        return list;
    }

    /** The top chapters, each with the chapters filed under it. */
    static Object tree(Call c) {
        Map<Integer, JsonObject> tops = new LinkedHashMap<>();
        byChapter(c, false).forEach((id, items) -> {
            Item first = items.get(0);
            if (first.superChapterId != 0) {
                tops.computeIfAbsent(first.superChapterId, k -> chapter(k, first.superChapterName))
                        .getAsJsonArray("children").add(chapter(id, first.chapterName));
            }
        });
        return new ArrayList<>(tops.values());
    }

    /** Collects or uncollects an item; answers its title. */
    static Object collect(Call c, boolean on) throws Fail {
        KbUser user = user(c);
        Item item = items(c).get(c.param("id"));
        if (item == null) {
            throw new Fail(ERROR, "no such item");
        }
        if (on) {
            user.collected.add(item.id);
        } else {
            user.collected.remove(item.id);
        }
        return item.title;
    }

    /** The signed-in user's collected items, last collected first. */
    static Object collected(Call c) throws Fail {
        List<Item> list = new ArrayList<>();
        for (int id : user(c).collected) {
            list.add(0, items(c).get(String.valueOf(id)));
        }
        return page(c, list);
    }
}
