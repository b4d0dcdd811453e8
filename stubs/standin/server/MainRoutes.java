// Stand-in for the app's backend (not reachable here): the main shell's endpoints (red dots, popups, guild home, channel).
package standin.server;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInState.User;

import static standin.server.RouteKit.list;
import static standin.server.RouteKit.number;
import static standin.server.RouteKit.obj;
import static standin.server.RouteKit.seconds;
import static standin.server.RouteKit.text;

/**
 * Field names are those of DynamicFollowDotBean, GuildHomeInfo, ActivePopupInfo (PopupData) and
 * NobleUserInfo. Popups wait in store "popups" (uid to a list of ActivePopupInfo objects) until
 * /app/popup hands them out; a test or another route puts them there.
 */
final class MainRoutes {

    private MainRoutes() {
    }

    static void register(StandInServer s) {
        s.route("/moment/followRedDot", MainRoutes::followRedDot);
        s.route("/moment/readFollow", c -> {
            c.state.store("readFollow").put(c.user().uid, seconds());
            return null;
        });
        s.route("/guild/home", MainRoutes::guildHome);
        s.route("/app/popup", MainRoutes::popups);
        s.route("/app/isNobleUser", c -> obj("isNobleUser", number(c.user().profile, "vipLevel") > 0 ? 1 : 0));
        s.route("/goodReputation/report", c -> {
            list(c.state, "goodReputation", c.user().uid).add(c.json);
            return null;
        });
        s.route("/userInfo/syncChannel", c -> {
            c.user().profile.addProperty("customChannel", c.param("customChannel"));
            return c.param("customChannel");
        });
    }

    /** A dot while a followed user has posted a moment since the last /moment/readFollow. */
    static Object followRedDot(Call c) throws Fail {
        User user = c.user();
        Object read = c.state.store("readFollow").getOrDefault(user.uid, 0L);
        Map<String, JsonObject> moments = c.state.store("moments");
        boolean dot = moments.values().stream().anyMatch(m -> user.following.contains(text(m, "user_id"))
                && number(m, "create_time") > (Long) read);
        return obj("hasRedDot", dot ? 1 : 0);
    }

    /** The guild page of the guild the user joined (store "guildMembers", uid to guild id), else "". */
    static Object guildHome(Call c) throws Fail {
        Object guild = c.state.store("guildMembers").get(c.user().uid);
        return obj("homeUrl", guild == null ? "" : "https://h5.chatapp.example/h5/guild?id=" + guild);
    }

    /** The popups waiting for the user, handed out once. */
    static Object popups(Call c) throws Fail {
        List<JsonObject> waiting = list(c.state, "popups", c.user().uid);
        List<JsonObject> out = List.copyOf(waiting);
        waiting.clear();
        return out;
    }
}
