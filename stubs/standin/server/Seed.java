// Stand-in for the app's backend (not reachable here): the configuration no app request creates (catalogues, tags, tabs), built at start.
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static standin.server.RouteKit.obj;

/**
 * Small catalogues kept in store "seed" under a name each; a test may replace or extend them
 * before the app asks. Names and prices are plain placeholders.
 */
final class Seed {

    private Seed() {
    }

    static void load(StandInState state) {
        Map<String, List<JsonObject>> seed = state.store("seed");
        seed.put("roomTags", List.of(
                obj("id", "1", "name", "Chat", "icon", ""),
                obj("id", "2", "name", "Music", "icon", "")));
        seed.put("homeTabs", List.of(obj("code", "recommend", "name", "Recommend"),
                obj("code", "new", "name", "New"), obj("code", "online", "name", "Online")));
        seed.put("banners", new ArrayList<>());
        seed.put("roomBackgrounds", List.of(obj("id", "1", "name", "Night", "min_img", "", "max_img", "")));
    }

    /** A catalogue by name (empty when none is loaded). */
    static List<JsonObject> get(StandInState state, String name) {
        Map<String, List<JsonObject>> seed = state.store("seed");
        return seed.getOrDefault(name, List.of());
    }

    /** The catalogue entry whose field holds value, or null. */
    static JsonObject find(StandInState state, String name, String field, String value) {
        return get(state, name).stream().filter(o -> value.equals(RouteKit.text(o, field))).findFirst().orElse(null);
    }
}
