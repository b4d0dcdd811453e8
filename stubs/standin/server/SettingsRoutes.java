// Stand-in for the app's backend (not reachable here): settings (account deletion hint, chat and call prices, stranger and matchmaking switches, SVIP switches) and greeting phrases.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInState.User;

import static standin.server.RouteKit.list;
import static standin.server.RouteKit.number;
import static standin.server.RouteKit.obj;
import static standin.server.RouteKit.text;

/**
 * Each setting is kept per user in store "settings" (uid to an object of named values); prices
 * are chosen from seed lists whose entries open at a charm level. Greetings are audited against
 * the seed "bannedWords". Field names are those of DelAccountDescBean, ChatPriceBean (ChatPrice),
 * UserChatPriceBean, ChatSwitchApiBean, SVIPStatusBean and AuditGreet.
 */
final class SettingsRoutes {

    static final int REVIEWING = 0;
    static final int APPROVED = 1;
    static final int REJECTED = 2;

    private SettingsRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/userDestroy/getDestroyHint", c -> {
            User user = c.user();
            boolean money = user.coins + user.diamonds > 0;
            return obj("showAlert", money ? 1 : 0, "hint", money ? "coins " + user.coins + ", diamonds " + user.diamonds : "",
                    "confirmBtnText", "OK", "goto", "", "attentionType", money ? 1 : 0);
        });
        s.route("/chatPrice/getPrivateMsgPriceSettingV2", c -> prices(c, "msgPrices", "privateMsgPrice"));
        s.route("/chatPrice/getVideoCallPriceSettingV2", c -> prices(c, "callPrices", callKey(c)));
        s.route("/chatPrice/updateUserPrivateMsgPrice", c -> setPrice(c, "msgPrices", "privateMsgPrice"));
        s.route("/chatPrice/updateUserVideoCallPrice", c -> setPrice(c, "callPrices", callKey(c)));
        s.route("/chatPrice/getUserChatPrice", c -> {
            User user = RouteKit.userParam(c, "uid");
            return obj("privateMsgPrice", RouteKit.price(c.state, user, "privateMsgPrice"), "videoCallPrice", RouteKit.price(c.state, user, "videoCallPrice"),
                    "voiceCallPrice", RouteKit.price(c.state, user, "voiceCallPrice"));
        });
        s.route("/AllowStranger/getSwitch", c -> obj("status", RouteKit.setting(c.state, c.user(), "allowStranger", 1)));
        s.route("/AllowStranger/switch", c -> set(c, "allowStranger", RouteKit.num(c, "status", 1)));
        s.route("/loveMatchmaking/getSwitch", c -> obj("chat", RouteKit.setting(c.state, c.user(), "matchChat", 1),
                "videoCall", RouteKit.setting(c.state, c.user(), "matchVideoCall", 1)));
        s.route("/loveMatchmaking/switch", c -> {
            if (!c.param("chat").isEmpty()) {
                set(c, "matchChat", RouteKit.num(c, "chat", 1));
            }
            if (!c.param("videoCall").isEmpty()) {
                set(c, "matchVideoCall", RouteKit.num(c, "videoCall", 1));
            }
            return 1;
        });
        s.route("/switch/manage/switchStatus", SettingsRoutes::svipSwitches);
        s.route("/switch/manage/switch", SettingsRoutes::svipSwitch);
        s.route("/commonGreet/userConfigList", c -> greets(c.state, c.user()));
        s.route("/commonGreet/auditGreet", SettingsRoutes::auditGreet);
        s.route("/commonGreet/updateBasicInfo", c -> {
            JsonObject greet = greet(c);
            greet.addProperty("batchName", c.param("batchName"));
            return obj("status", number(greet, "status"));
        });
        s.route("/commonGreet/delete", c -> {
            greets(c.state, c.user()).remove(greet(c));
            return null;
        });
    }

    static Object set(Call c, String name, long value) throws Fail {
        RouteKit.settings(c.state, c.user()).addProperty(name, value);
        return String.valueOf(value);
    }

    /** businessType 3 is the voice call price, else the video call price. */
    static String callKey(Call c) {
        return "3".equals(c.param("businessType")) ? "voiceCallPrice" : "videoCallPrice";
    }

    /** The price choices (available from their charmLevel) with the user's current one. */
    static Object prices(Call c, String seed, String key) throws Fail {
        User user = c.user();
        long charm = RouteKit.level(c.state, user, "charm");
        long current = RouteKit.price(c.state, user, key);
        List<JsonObject> list = new ArrayList<>();
        int used = 0;
        for (JsonObject p : Seed.get(c.state, seed)) {
            if (number(p, "price") == current) {
                used = list.size();
            }
            list.add(obj("price", number(p, "price"), "priceDesc", number(p, "price") + " coins", "available", charm >= number(p, "charmLevel") ? 1 : 0,
                    "conditionDesc", "charm level " + number(p, "charmLevel")));
        }
        return obj("list", list, "usedPriceIndex", used, "currentPriceDesc", current + " coins", "currentIncomeDesc", current + " diamonds");
    }

    /** Sets the price when it is one of the choices the user's charm level opens. */
    static Object setPrice(Call c, String seed, String key) throws Fail {
        User user = c.user();
        long price = RouteKit.num(c, "price", -1);
        JsonObject choice = Seed.get(c.state, seed).stream().filter(p -> number(p, "price") == price).findFirst().orElse(null);
        if (choice == null || RouteKit.level(c.state, user, "charm") < number(choice, "charmLevel")) {
            throw new Fail(400, "price not available");
        }
        RouteKit.settings(c.state, user).addProperty(key, price);
        return prices(c, seed, key);
    }

    /** The SVIP switches (seed "svipSwitches"), each on (status 1) unless turned off. */
    static Object svipSwitches(Call c) throws Fail {
        User user = c.user();
        List<JsonObject> list = Seed.get(c.state, "svipSwitches").stream().map(sw -> {
            JsonObject item = sw.deepCopy();
            item.addProperty("status", RouteKit.setting(c.state, user, "switch:" + text(sw, "switchKey"), 1));
            return item;
        }).collect(Collectors.toList());
        return obj("uid", user.uid, "switchList", list);
    }

    /** Turns a switch (named by its key or name) on or off; it takes the SVIP level it asks for. */
    static Object svipSwitch(Call c) throws Fail {
        User user = c.user();
        String name = c.param("switchName");
        JsonObject sw = Seed.get(c.state, "svipSwitches").stream()
                .filter(x -> name.equals(text(x, "switchKey")) || name.equals(text(x, "switchName"))).findFirst()
                .orElseThrow(() -> new Fail(404, "no such switch: " + name));
        if (WalletRoutes.vipLevel(c.state, user) < number(sw, "vipLimit")) {
            throw new Fail(RoomRoutes.ERRNO_NOT_ALLOWED, "SVIP level too low");
        }
        RouteKit.settings(c.state, user).addProperty("switch:" + text(sw, "switchKey"), RouteKit.num(c, "switchStatus", 1));
        return null;
    }

    /** The user's greetings (AuditGreet), in store "greets". */
    static List<JsonObject> greets(StandInState state, User user) {
        return list(state, "greets", user.uid);
    }

    static JsonObject greet(Call c) throws Fail {
        return greets(c.state, c.user()).stream().filter(g -> text(g, "batchId").equals(c.param("batchId"))).findFirst()
                .orElseThrow(() -> new Fail(404, "no such greeting: " + c.param("batchId")));
    }

    /**
     * Adds a greeting (or changes the one of batchId): text holding a seed banned word is rejected
     * (status 2, textFailReason), else approved (1).
     */
    static Object auditGreet(Call c) throws Fail {
        User user = c.user();
        JsonObject greet = c.param("batchId").isEmpty() ? null
                : greets(c.state, user).stream().filter(g -> text(g, "batchId").equals(c.param("batchId"))).findFirst().orElse(null);
        if (greet == null) {
            greet = obj("batchId", c.state.nextId("greet"), "userid", user.uid);
            greets(c.state, user).add(greet);
        }
        String text = c.param("text");
        String banned = Seed.get(c.state, "bannedWords").stream().map(w -> text(w, "word"))
                .filter(w -> !w.isEmpty() && text.toLowerCase().contains(w)).findFirst().orElse("");
        for (String field : new String[]{"batchName", "text", "image", "audio"}) {
            greet.addProperty(field, c.param(field));
        }
        greet.addProperty("audioDuration", RouteKit.num(c, "audioDuration", 0));
        greet.addProperty("status", banned.isEmpty() ? APPROVED : REJECTED);
        greet.addProperty("textFailReason", banned.isEmpty() ? "" : "contains \"" + banned + "\"");
        return obj("status", number(greet, "status"), "textFailReason", text(greet, "textFailReason"), "imageFailReason", "");
    }
}
