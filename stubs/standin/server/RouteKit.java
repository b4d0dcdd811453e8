// Stand-in plumbing for the app's backend (not reachable here): the helpers the stand-in server's route classes share.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Fail;
import standin.server.StandInState.User;

/** JSON building, paging, per-key lists and user lookups for the route classes. */
final class RouteKit {

    private static final Gson GSON = new Gson();

    private RouteKit() {
    }

    /** An object from name, value pairs; a null value is left out. */
    static JsonObject obj(Object... pairs) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i + 1] != null) {
                o.add((String) pairs[i], GSON.toJsonTree(pairs[i + 1]));
            }
        }
        return o;
    }

    static JsonArray arr(Collection<?> items) {
        return GSON.toJsonTree(items).getAsJsonArray();
    }

    static long seconds() {
        return System.currentTimeMillis() / 1000;
    }

    /** A whole-number parameter, or def when it was not sent or is not a number. */
    static long num(Call c, String name, long def) {
        try {
            return c.param(name).isEmpty() ? def : (long) Double.parseDouble(c.param(name));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The first of the parameters that was sent, or "". */
    static String first(Call c, String... names) {
        for (String name : names) {
            if (!c.param(name).isEmpty()) {
                return c.param(name);
            }
        }
        return "";
    }

    /** The user the parameter names; a missing one is an error. */
    static User userParam(Call c, String... names) throws Fail {
        User user = c.state.user(first(c, names));
        if (user == null) {
            throw new Fail(404, "no such user: " + first(c, names));
        }
        return user;
    }

    /** A user as another user sees them: the profile fields with counts, relations, the viewer's remark and blocks. */
    static JsonObject card(Call c, User user) {
        User viewer = c.userOrNull();
        JsonObject card = UserRoutes.userInfo(c.state, user, viewer);
        if (viewer != null) {
            Map<String, Map<String, String>> remarks = c.state.store("remarks");
            Map<String, Set<String>> blocked = c.state.store("blocked");
            card.addProperty("relationRemark", remarks.getOrDefault(viewer.uid, Map.of()).getOrDefault(user.uid, ""));
            card.addProperty("blocked", blocked.getOrDefault(viewer.uid, Set.of()).contains(user.uid));
            card.addProperty("blocked_me", blocked.getOrDefault(user.uid, Set.of()).contains(viewer.uid));
        }
        return card;
    }

    static String text(JsonObject o, String name) {
        JsonElement e = o == null ? null : o.get(name);
        return e != null && e.isJsonPrimitive() ? e.getAsString() : "";
    }

    static long number(JsonObject o, String name) {
        try {
            return o != null && o.has(name) ? o.get(name).getAsLong() : 0;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * A route whose request body and answer are AES-encrypted with the key the app's code names
     * (HttpEncryptUtils: the body in AES/PKCS5, the answer in AES/ECB padded with spaces, both
     * Base64). The key is the system property livo.key.<name> when set (as HttpEncryptUtils reads it), else the
     * name. A key AES cannot take (not 16, 24 or 32 bytes) leaves the answer plain.
     */
    static StandInServer.Handler sealed(String name, StandInServer.Handler handler) {
        return c -> {
            String key = System.getProperty("livo.key." + name, name);
            String body = new String(c.body, StandardCharsets.UTF_8).trim().replaceAll("^\"|\"$", "");
            if (!body.isEmpty() && c.json == null && !c.header("content-type").startsWith("application/x-www-form-urlencoded")) {
                try {
                    Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                    cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES"));
                    String json = new String(cipher.doFinal(Base64.getMimeDecoder().decode(body)), StandardCharsets.UTF_8);
                    JsonParser.parseString(json).getAsJsonObject().entrySet().forEach(e -> c.params.putIfAbsent(e.getKey(),
                            e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
                } catch (Exception e) {
                    // not sealed with this key: the parameters stay as sent
                }
            }
            long started = System.currentTimeMillis();
            StandInServer.Reply reply;
            try {
                reply = c.server.envelope(0, "", handler.handle(c), started);
            } catch (Fail f) {
                reply = c.server.envelope(f.errno, f.getMessage(), f.data, started);
            }
            int length = key.length();
            if (length != 16 && length != 24 && length != 32) {
                return reply;
            }
            byte[] plain = new String(reply.body, StandardCharsets.UTF_8).getBytes(StandardCharsets.UTF_8);
            byte[] padded = Arrays.copyOf(plain, (plain.length + 15) / 16 * 16);
            Arrays.fill(padded, plain.length, padded.length, (byte) ' ');
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.US_ASCII), "AES"));
            byte[] sealedBody = Base64.getEncoder().encode(cipher.doFinal(padded));
            return new StandInServer.Reply(200, "text/plain; charset=utf-8", sealedBody);
        };
    }

    /** errno of a payment the coins do not cover; the app opens its charge dialog. */
    static final int ERRNO_BALANCE = 2202;

    /** Takes coins from the user's wallet, with a bill line; too few coins is errno 2202. */
    static void spend(StandInState state, User user, long coins, String title) throws Fail {
        if (coins < 0 || user.coins < coins) {
            throw new Fail(ERRNO_BALANCE, "insufficient balance");
        }
        user.coins -= coins;
        bill(state, user, "coins", -coins, title);
    }

    /** Adds coins or diamonds to the user's wallet, with a bill line. */
    static void earn(StandInState state, User user, String currency, long amount, String title) {
        if ("diamonds".equals(currency)) {
            user.diamonds += amount;
        } else {
            user.coins += amount;
        }
        bill(state, user, currency, amount, title);
    }

    private static void bill(StandInState state, User user, String currency, long amount, String title) {
        RouteKit.<JsonObject>list(state, "bills", user.uid).add(0, obj("id", state.nextId("bill"), "currency", currency,
                "amount", amount, "title", title, "time", seconds(),
                "balance", "diamonds".equals(currency) ? user.diamonds : user.coins));
    }

    /** Level exp of one kind (user, wealth, charm) by user, in store "exp". */
    static void addExp(StandInState state, User user, String kind, long amount) {
        Map<String, Long> exp = state.store("exp");
        exp.merge(user.uid + ":" + kind, amount, Long::sum);
    }

    static long exp(StandInState state, User user, String kind) {
        Map<String, Long> exp = state.store("exp");
        return exp.getOrDefault(user.uid + ":" + kind, 0L);
    }

    /** The user's settings (named values) in store "settings". */
    static JsonObject settings(StandInState state, User user) {
        Map<String, JsonObject> all = state.store("settings");
        return all.computeIfAbsent(user.uid, k -> new JsonObject());
    }

    static long setting(StandInState state, User user, String name, long def) {
        JsonObject settings = settings(state, user);
        return settings.has(name) ? settings.get(name).getAsLong() : def;
    }

    /** The level of a kind (user, wealth, charm) the user's exp reaches in the seed "levels" table. */
    static int level(StandInState state, User user, String kind) {
        long exp = exp(state, user, kind);
        return (int) Seed.get(state, "levels").stream().filter(l -> kind.equals(text(l, "kind")) && exp >= number(l, "exp"))
                .mapToLong(l -> number(l, "level")).max().orElse(0);
    }

    /** The user's price of one kind (privateMsgPrice, videoCallPrice, voiceCallPrice), the first seed price when unset. */
    static long price(StandInState state, User user, String key) {
        List<JsonObject> list = Seed.get(state, key.equals("privateMsgPrice") ? "msgPrices" : "callPrices");
        return setting(state, user, key, list.isEmpty() ? 0 : number(list.get(0), "price"));
    }

    /** The list kept under key in a store, created on first use. */
    static <T> List<T> list(StandInState state, String store, String key) {
        Map<String, List<T>> lists = state.store(store);
        return lists.computeIfAbsent(key, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    /** One page of items: from offset (or page, counted from 1), num (or pageSize, size, limit) long, 20 when not sent. */
    static <T> List<T> page(Call c, List<T> items) {
        int[] w = window(c);
        return page(items, w[0], w[1]);
    }

    static <T> List<T> page(List<T> items, int from, int size) {
        return from >= items.size() ? new ArrayList<>() : new ArrayList<>(items.subList(from, Math.min(items.size(), from + size)));
    }

    /** Whether items hold more after the page the call asked for. */
    static boolean more(Call c, List<?> items) {
        int[] w = window(c);
        return w[0] + w[1] < items.size();
    }

    /** The offset after the page the call asked for. */
    static int next(Call c, List<?> items) {
        int[] w = window(c);
        return Math.min(items.size(), w[0] + w[1]);
    }

    private static int[] window(Call c) {
        int size = (int) num(c, firstName(c, "num", "pageSize", "size", "limit"), 20);
        long page = Math.max(num(c, firstName(c, "page", "pageNum", "pageNo"), 1), 1);
        int from = (int) (c.param("offset").isEmpty() ? (page - 1) * size : num(c, "offset", 0));
        return new int[]{Math.max(from, 0), Math.max(size, 1)};
    }

    private static String firstName(Call c, String... names) {
        for (String name : names) {
            if (!c.param(name).isEmpty()) {
                return name;
            }
        }
        return names[0];
    }
}
