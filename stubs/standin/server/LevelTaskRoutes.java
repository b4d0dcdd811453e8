// Stand-in for the app's backend (not reachable here): user, wealth and charm levels with their rewards, the task center and the 7-day sign-in.
package standin.server;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Levels come from exp (store "exp": wealth from coins spent on gifts, charm from gifts received,
 * user from sign-ins and tasks) against the seed "levels" table; passing a level tells the user
 * 1014 (LevelMessage, type 1 wealth, 2 charm, 3 user). Tasks (seed "tasks") count the events
 * other routes report through {@link #progress}; a finished task pays its reward and tells the user
 * 1017. Field names are those of LevelInfo, LevelRewardItem, BizGiftWealthInfo, TaskCenterBean,
 * TaskInfo and DailySignInfo.
 */
final class LevelTaskRoutes {

    static final String[] KINDS = {"", "wealth", "charm", "user"};
    static final long EXP_PER_TASK = 10;

    private LevelTaskRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/level/getUserLevel", c -> levelInfo(c, "user"));
        s.route("/level/getWealthLevel", c -> levelInfo(c, "wealth"));
        s.route("/level/receiveUserReward", c -> receiveReward(c, "user"));
        s.route("/level/receiveWealthReward", c -> receiveReward(c, "wealth"));
        s.route("/level/getUserWealthLevelOnly", c -> {
            User user = c.user();
            int level = RouteKit.level(c.state, user, "wealth");
            return obj("uid", user.uid, "level", level, "exp", RouteKit.exp(c.state, user, "wealth"), "nextLevel", level + 1,
                    "nextExp", expOf(c.state, "wealth", level + 1), "levelIcon", "", "nextLevelIcon", "");
        });
        s.route("/task/taskCenter/list", c -> taskCenter(c.state, c.user(), false));
        s.route("/task/taskCenter/newUser", c -> taskCenter(c.state, c.user(), true));
        s.route("/task/taskCenter/tips", c -> {
            long coins = tasks(c.state, c.user()).stream().filter(t -> number(t, "status") == 0)
                    .mapToLong(t -> rewardCoins(t)).sum();
            return obj("currencyType", 4, "currencyNums", coins);
        });
        s.route("/task/taskCenter/extractGoto", c -> {
            String top = IntimacyRoutes.closest(c.state, c.user());
            return obj("goto", top.isEmpty() ? "" : "naco://livo.chat/goto/chatDialog?uid=" + top, "mark", c.param("from"));
        });
        s.route("/dailySign/info", c -> signInfo(c.state, c.user()));
        s.route("/dailySign/sign", LevelTaskRoutes::sign);
        s.route("/dailySign/push", c -> {
            RouteKit.settings(c.state, c.user()).addProperty("signPush", RouteKit.num(c, "open", 0));
            return obj("status", 1);
        });
    }

    static List<JsonObject> table(StandInState state, String kind) {
        return Seed.get(state, "levels").stream().filter(l -> kind.equals(text(l, "kind"))).collect(Collectors.toList());
    }

    /** The exp a level needs (the last level's when past the table). */
    static long expOf(StandInState state, String kind, int level) {
        return table(state, kind).stream().filter(l -> number(l, "level") <= level).mapToLong(l -> number(l, "exp")).max().orElse(0);
    }

    /** Adds exp of a kind; a level passed is told as 1014. */
    static void addExp(StandInServer server, User user, String kind, long amount) {
        int before = RouteKit.level(server.state, user, kind);
        RouteKit.addExp(server.state, user, kind, amount);
        int after = RouteKit.level(server.state, user, kind);
        user.profile.addProperty(kind + "Level", after);
        if (after > before) {
            int type = Arrays.asList(KINDS).indexOf(kind);
            server.push(user.uid, "1014", obj("level", after, "type", String.valueOf(type), "upgradeIcon", "", "levelPic", "",
                    "privilegeList", List.of()));
        }
    }

    static Map<String, Boolean> claimed(StandInState state) {
        return state.store("levelRewards");
    }

    /** LevelInfo of the user named by uid (the caller when empty). */
    static Object levelInfo(Call c, String kind) throws Fail {
        User user = c.param("uid").isEmpty() ? c.user() : RouteKit.userParam(c, "uid");
        int level = RouteKit.level(c.state, user, kind);
        List<JsonObject> levels = table(c.state, kind).stream().map(l -> obj("level", text(l, "level"), "bg", "", "color", "",
                "bg_name", "", "level_range", text(l, "exp"))).collect(Collectors.toList());
        List<JsonObject> rewards = Seed.get(c.state, "levelRewards").stream().filter(r -> kind.equals(text(r, "kind"))).map(r -> obj(
                "id", text(r, "id"), "level", text(r, "level"), "img", "", "type", text(r, "type"), "title", text(r, "title"),
                "can_received", level >= number(r, "level") ? "1" : "0",
                "received", claimed(c.state).containsKey(user.uid + ":" + text(r, "id")) ? "1" : "0", "isTreasure", "wealth".equals(kind)))
                .collect(Collectors.toList());
        return obj("levels", levels, "user_level", obj("level", String.valueOf(level), "bg", "", "bg_name", "", "color", ""), "current_level", String.valueOf(level),
                "current_level_exp", expOf(c.state, kind, level), "next_level", String.valueOf(level + 1),
                "next_level_exp", expOf(c.state, kind, level + 1), "my_exp", RouteKit.exp(c.state, user, kind), "rewards", rewards);
    }

    /** Claims a reached level's reward (id) once; a coins reward pays its amount. */
    static Object receiveReward(Call c, String kind) throws Fail {
        User user = c.user();
        JsonObject reward = Seed.find(c.state, "levelRewards", "id", c.param("id"));
        if (reward == null || !kind.equals(text(reward, "kind")) || RouteKit.level(c.state, user, kind) < number(reward, "level")
                || claimed(c.state).putIfAbsent(user.uid + ":" + text(reward, "id"), true) != null) {
            throw new Fail(400, "reward not available");
        }
        if ("coins".equals(text(reward, "type"))) {
            RouteKit.earn(c.state, user, "coins", number(reward, "amount"), text(reward, "title"));
        }
        return null;
    }

    /** The seed tasks with the user's progress today (daily) or overall (new-user tasks). */
    static List<JsonObject> tasks(StandInState state, User user) {
        Map<String, Long> counts = state.store("taskProgress");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject t : Seed.get(state, "tasks")) {
            JsonObject task = t.deepCopy();
            long reach = Math.min(counts.getOrDefault(progressKey(user, t), 0L), number(t, "processTargetNums"));
            task.addProperty("processReachNums", reach);
            task.addProperty("status", reach >= number(t, "processTargetNums") ? 1 : 0);
            task.addProperty("showProcess", 1);
            list.add(task);
        }
        return list;
    }

    static String progressKey(User user, JsonObject task) {
        return user.uid + ":" + text(task, "taskTsId") + ("newUser".equals(text(task, "group")) ? "" : ":" + LocalDate.now());
    }

    static long rewardCoins(JsonObject task) {
        long coins = 0;
        for (var r : task.getAsJsonArray("reward")) {
            coins += Long.parseLong(text(r.getAsJsonObject(), "itemRewardNums"));
        }
        return coins;
    }

    /** Counts an event (bizType) for the user's tasks; a task finished now pays its coins and user exp and tells the user 1017. */
    static void progress(StandInServer server, User user, String bizType) {
        Map<String, Long> counts = server.state.store("taskProgress");
        for (JsonObject task : Seed.get(server.state, "tasks")) {
            if (bizType.equals(text(task, "bizType"))) {
                long now = counts.merge(progressKey(user, task), 1L, Long::sum);
                if (now == number(task, "processTargetNums")) {
                    RouteKit.earn(server.state, user, "coins", rewardCoins(task), text(task, "taskName"));
                    addExp(server, user, "user", EXP_PER_TASK);
                    server.push(user.uid, "1017", obj("taskName", text(task, "taskName"), "showProcess", 1, "processReachNums", now,
                            "processTargetNums", now, "reward", task.get("reward")));
                }
            }
        }
    }

    static Object taskCenter(StandInState state, User user, boolean newUserOnly) {
        List<JsonObject> all = tasks(state, user);
        List<JsonObject> newUser = all.stream().filter(t -> "newUser".equals(text(t, "group"))).collect(Collectors.toList());
        List<JsonObject> daily = all.stream().filter(t -> "daily".equals(text(t, "group"))).collect(Collectors.toList());
        long coins = all.stream().filter(t -> number(t, "status") == 0).mapToLong(LevelTaskRoutes::rewardCoins).sum();
        return obj("currencyType", 4, "currencyNums", coins, "newUserTasks", newUser,
                "dailyTasksByFlatten", newUserOnly ? null : daily, "limitedTimeTasks", List.of());
    }

    /** The user's sign-in run (store "signIn": days signed in a row, last day). */
    static JsonObject signState(StandInState state, User user) {
        Map<String, JsonObject> all = state.store("signIn");
        JsonObject st = all.computeIfAbsent(user.uid, k -> obj("days", 0, "last", ""));
        LocalDate last = text(st, "last").isEmpty() ? null : LocalDate.parse(text(st, "last"));
        if (last == null || last.isBefore(LocalDate.now().minusDays(1)) || number(st, "days") >= 7 && last.isBefore(LocalDate.now())) {
            st.addProperty("days", 0);
        }
        return st;
    }

    /** DailySignInfo: the 7 days of seed "signPrizes", those signed marked. */
    static JsonObject signInfo(StandInState state, User user) {
        JsonObject st = signState(state, user);
        boolean today = LocalDate.now().toString().equals(text(st, "last"));
        long days = number(st, "days");
        List<JsonObject> prizes = Seed.get(state, "signPrizes");
        List<JsonObject> data = new ArrayList<>();
        for (int d = 1; d <= prizes.size(); d++) {
            long todayNo = today ? days : days + 1;
            data.add(obj("day", d, "isSign", d <= days ? 1 : 0, "isToday", d == todayNo ? 1 : 0,
                    "date", LocalDate.now().plusDays(d - todayNo).toString(), "prize", prizes.get(d - 1)));
        }
        return obj("status", 1, "summary", days, "isTodaySign", today ? 1 : 0, "signData", data,
                "isPush", RouteKit.setting(state, user, "signPush", 0), "rewardBoardType", 0);
    }

    /** Signs in for today once: the day's prize (type 4: coins) is paid and user exp added. */
    static Object sign(Call c) throws Fail {
        User user = c.user();
        JsonObject st = signState(c.state, user);
        if (LocalDate.now().toString().equals(text(st, "last"))) {
            throw new Fail(400, "signed in today already");
        }
        long day = number(st, "days") + 1;
        st.addProperty("days", day);
        st.addProperty("last", LocalDate.now().toString());
        JsonObject prize = Seed.get(c.state, "signPrizes").get((int) day - 1);
        if (number(prize, "type") == 4) {
            RouteKit.earn(c.state, user, "coins", number(prize, "num"), "sign-in");
        }
        addExp(c.server, user, "user", EXP_PER_TASK);
        progress(c.server, user, "signIn");
        return signInfo(c.state, user);
    }
}
