// Stand-in for the app's backend (not reachable here): the in-memory state the stand-in server builds from what is sent.
package standin.server;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Users, their sessions and follows, and named stores that the endpoints of each part fill. The
 * server calls handlers one at a time, so nothing here locks.
 */
public final class StandInState {

    /** The errno the app takes for an expired or unknown token: it logs the user out. */
    public static final int ERRNO_TOKEN_INVALID = 1104;

    public static final class User {
        public final String uid;
        /** The session token the app sends as Cookie: token=... */
        public String token;
        /** What the profile calls return: the fields profile edits sent, under the names they were sent. */
        public final JsonObject profile = new JsonObject();
        public final Set<String> following = new LinkedHashSet<>();
        /** IM groups the user is in. */
        public final Set<String> groups = new LinkedHashSet<>();
        /** True for a new user until a profile sync finishes the guide. */
        public boolean guide = true;
        public String pushToken = "";
        /** Wallet balances: coins buy gifts, diamonds are what received gifts earn. */
        public long coins;
        public long diamonds;
        public long lastActive;

        User(String uid) {
            this.uid = uid;
        }
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> accounts = new HashMap<>();
    private final Map<String, Map<String, Object>> stores = new java.util.concurrent.ConcurrentHashMap<>();
    private final Map<String, Long> counters = new HashMap<>();

    /** A store for one kind of thing (rooms, moments, orders...), created on first use. */
    @SuppressWarnings("unchecked")
    public <T> Map<String, T> store(String name) {
        return (Map<String, T>) (Map<String, ?>) stores.computeIfAbsent(name, k -> java.util.Collections.synchronizedMap(new LinkedHashMap<>()));
    }

    /** 1, 2, 3... for each name. */
    public long nextId(String name) {
        return counters.merge(name, 1L, Long::sum);
    }

    public User user(String uid) {
        return users.get(uid);
    }

    public User byToken(String token) {
        return token == null ? null : users.get(tokens.get(token));
    }

    /** The user an account (login way and id) belongs to, or null. */
    public User account(String account) {
        return users.get(accounts.get(account));
    }

    /** Makes a user for a new account. */
    public User createUser(String account) {
        User user = new User(String.valueOf(100000 + nextId("uid")));
        users.put(user.uid, user);
        accounts.put(account, user.uid);
        return user;
    }

    /** Lets a second account sign in to an existing user. */
    public void bind(String account, User user) {
        accounts.put(account, user.uid);
    }

    /** Starts a new session: a fresh token, the old one stops working. */
    public String newToken(User user) {
        tokens.remove(user.token);
        user.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(user.token, user.uid);
        return user.token;
    }

    public long followers(User user) {
        return users.values().stream().filter(u -> u.following.contains(user.uid)).count();
    }
}
