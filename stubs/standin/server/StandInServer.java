// Stand-in for the app's backend (not reachable here): its REST hosts, WebSocket and OSS uploads, served on loopback.
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A plain HTTP/1.1 and WebSocket server on loopback. The app's OkHttp clients reach it through
 * {@link StandInRedirect} once the system property {@link StandInRedirect#PROPERTY} holds {@link #url()}.
 * <p>
 * Endpoints live in a route table: {@code route("/path", call -> data)}. A handler returns the data of
 * the success envelope {@code {"errno":0,"errmsg":"","consume":ms,"time":seconds,"data":...}}, or a
 * {@link Reply} for a raw answer, or throws {@link Fail} for an error envelope. Handlers run one at a
 * time, so they may use {@link #state} freely.
 */
public final class StandInServer {

    public static final String WS_PATH = "/ws";
    /** The errno of an endpoint the stand-in does not serve; the app shows its errmsg like any failure. */
    public static final int ERRNO_UNKNOWN_ENDPOINT = 404;

    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Answers a text message a user sent on the socket; a non-null result is sent back on that socket. */
    public interface SocketHandler {
        Object handle(String uid, JsonObject message) throws Exception;
    }

    /** An error envelope: errno, errmsg and, when given, data. */
    public static final class Fail extends Exception {
        public final int errno;
        public final Object data;

        public Fail(int errno, String errmsg) {
            this(errno, errmsg, null);
        }

        public Fail(int errno, String errmsg, Object data) {
            super(errmsg);
            this.errno = errno;
            this.data = data;
        }
    }

    /**
     * Where the IM messages the backend sends (room chat, gifts, cards) go. The IM stand-in sets it to
     * deliver them as custom messages; they are also kept in {@link #imSent}.
     */
    public interface ImRelay {
        void send(String from, String to, boolean group, String data);

        /** Gives a message the sender sent new custom content (a recall); false when there is no such message. */
        default boolean modify(String from, String msgId, String data) {
            return false;
        }
    }

    public static volatile ImRelay imRelay;

    /** A raw HTTP answer. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public final StandInState state = new StandInState();
    public final OssStore oss = new OssStore();
    final Gson gson = new Gson();
    /** Every IM message sent, as {from, to, group, data}. */
    public final List<JsonObject> imSent = new CopyOnWriteArrayList<>();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final Map<String, SocketHandler> socketRoutes = new ConcurrentHashMap<>();
    private final Map<String, List<WebSocket>> sockets = new ConcurrentHashMap<>();
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final ServerSocket serverSocket;

    private StandInServer() throws IOException {
        serverSocket = new ServerSocket(0, 50, InetAddress.getByName("localhost"));
        route("/ws/connect", c -> {
            JsonObject info = new JsonObject();
            info.addProperty("connectAddress", "ws" + url().substring("http".length()) + WS_PATH);
            info.addProperty("token", c.user().token);
            return info;
        });
        onSocket("0", (uid, message) -> message("1", null));
        Seed.load(state, oss);
        UserRoutes.register(this);
        MainRoutes.register(this);
        DiscoverRoutes.register(this);
        RoomRoutes.register(this);
        GiftRoutes.register(this);
        WalletRoutes.register(this);
        ImRoutes.register(this);
        CallRoutes.register(this);
        MomentRoutes.register(this);
        ProfileRoutes.register(this);
        SettingsRoutes.register(this);
        IntimacyRoutes.register(this);
        LevelTaskRoutes.register(this);
        PlatformRoutes.register(this);
        KbRoutes.register(this);
        H5Routes.register(this);
        oss.register(this);
        Thread acceptor = new Thread(this::acceptLoop, "stand-in server");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    /** Starts a server on a free loopback port. */
    public static StandInServer start() throws IOException {
        return new StandInServer();
    }

    /** The base URL to put in the system property, e.g. http://localhost:41234 */
    public String url() {
        return "http://localhost:" + serverSocket.getLocalPort();
    }

    public void stop() throws IOException {
        serverSocket.close();
        for (Socket s : open) {
            s.close();
        }
    }

    /** Adds an endpoint. The key is a path ("/user/getUserInfo"), or host and path where two hosts share a path; {name} segments take any value. */
    public void route(String key, Handler handler) {
        routes.put(key, handler);
    }

    /** Adds an answer to the socket messages of one type. */
    public void onSocket(String type, SocketHandler handler) {
        socketRoutes.put(type, handler);
    }

    /** A socket message as SocketManager reads it: type, time (ms) and extends. */
    public JsonObject message(String type, Object extendsData) {
        JsonObject m = new JsonObject();
        m.addProperty("type", type);
        m.addProperty("time", System.currentTimeMillis());
        if (extendsData != null) {
            m.add("extends", gson.toJsonTree(extendsData));
        }
        return m;
    }

    /** Pushes a message to every socket the user has open; returns how many got it. */
    public int push(String uid, String type, Object extendsData) {
        String text = message(type, extendsData).toString();
        int sent = 0;
        for (WebSocket ws : sockets.getOrDefault(uid, List.of())) {
            if (ws.send(text)) {
                sent++;
            }
        }
        return sent;
    }

    /** Drops every socket the user has open, as a lost network does (no close frame); returns how many. */
    public int drop(String uid) {
        int dropped = 0;
        for (WebSocket ws : sockets.getOrDefault(uid, List.of())) {
            try {
                ws.out.close();
                dropped++;
            } catch (IOException e) {
                // gone already
            }
        }
        return dropped;
    }

    /** Pushes a message to each of the users. */
    public void push(Iterable<String> uids, String type, Object extendsData) {
        for (String uid : uids) {
            push(uid, type, extendsData);
        }
    }

    /** Sends a custom IM message (to a group, or to one user) as the backend's IM calls would. */
    public void im(String from, String to, boolean group, Object message) {
        String data = gson.toJson(message);
        JsonObject sent = new JsonObject();
        sent.addProperty("from", from);
        sent.addProperty("to", to);
        sent.addProperty("group", group);
        sent.addProperty("data", data);
        imSent.add(sent);
        ImRelay relay = imRelay;
        if (relay != null) {
            relay.send(from, to, group, data);
        }
    }

    /** Changes a message from's IM message msgId into this custom message, as the backend's IM calls would; false: none. */
    public boolean imModify(String from, String msgId, Object message) {
        ImRelay relay = imRelay;
        return relay != null && relay.modify(from, msgId, gson.toJson(message));
    }

    /** One request: where it went, what it carried and who sent it. */
    public static final class Call {
        public final StandInServer server;
        public final StandInState state;
        public final String method;
        public final String path;
        /** The host the app named; the Host header where the request came straight here. */
        public final String host;
        /** Header names in lower case. */
        public final Map<String, String> headers;
        /** Query, form fields and the top-level members of a JSON body; the first value of a name wins. */
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        /** The body when it is JSON, else null. */
        public final JsonElement json;

        Call(StandInServer server, String method, String target, Map<String, String> headers, byte[] body) {
            this.server = server;
            this.state = server.state;
            this.method = method;
            this.headers = headers;
            this.body = body;
            int q = target.indexOf('?');
            this.path = decode(q < 0 ? target : target.substring(0, q));
            String via = headers.get(StandInRedirect.HOST_HEADER.toLowerCase());
            this.host = via != null ? via : header("host").replaceFirst(":\\d+$", "");
            if (q >= 0) {
                parse(target.substring(q + 1));
            }
            String type = header("content-type");
            String text = new String(body, StandardCharsets.UTF_8).trim();
            JsonElement parsed = null;
            if (type.startsWith("application/x-www-form-urlencoded")) {
                parse(text);
            } else if (text.startsWith("{") || text.startsWith("[")) {
                try {
                    parsed = JsonParser.parseString(text);
                } catch (RuntimeException e) {
                    parsed = null;
                }
                if (parsed != null && parsed.isJsonObject()) {
                    parsed.getAsJsonObject().entrySet().forEach(e -> params.putIfAbsent(e.getKey(),
                            e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString()));
                }
            }
            this.json = parsed;
        }

        private void parse(String query) {
            for (String pair : query.split("&")) {
                if (pair.isEmpty()) {
                    continue;
                }
                int eq = pair.indexOf('=');
                params.putIfAbsent(decode(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        public String header(String name) {
            return headers.getOrDefault(name.toLowerCase(), "");
        }

        /** A parameter, or "" when it was not sent. */
        public String param(String name) {
            return params.getOrDefault(name, "");
        }

        /** The token of the Cookie header (token=...), else of the query. */
        public String token() {
            for (String cookie : header("cookie").split(";")) {
                String c = cookie.trim();
                if (c.startsWith("token=") && c.length() > "token=".length()) {
                    return c.substring("token=".length());
                }
            }
            return param("token");
        }

        /** The signed-in user, or null. */
        public StandInState.User userOrNull() {
            return state.byToken(token());
        }

        /** The signed-in user; without one the app is told its token is invalid (errno 1104). */
        public StandInState.User user() throws Fail {
            StandInState.User user = userOrNull();
            if (user == null) {
                throw new Fail(StandInState.ERRNO_TOKEN_INVALID, "token invalid");
            }
            return user;
        }
    }

    static String decode(String s) {
        return URLDecoder.decode(s.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket s = serverSocket.accept();
                open.add(s);
                Thread t = new Thread(() -> serve(s), "stand-in connection");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    private void serve(Socket socket) {
        try (socket) {
            InputStream in = new BufferedInputStream(socket.getInputStream());
            OutputStream out = socket.getOutputStream();
            String[] line = readLine(in).split(" ");
            if (line.length < 2) {
                return;
            }
            Map<String, String> headers = new LinkedHashMap<>();
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int colon = h.indexOf(':');
                String name = h.substring(0, colon).trim().toLowerCase();
                headers.merge(name, h.substring(colon + 1).trim(), (a, b) -> a + (name.equals("cookie") ? "; " : ", ") + b);
            }
            if ("100-continue".equalsIgnoreCase(headers.get("expect"))) {
                out.write("HTTP/1.1 100 Continue\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
            }
            byte[] body;
            if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                for (int n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); n > 0;
                     n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                    all.write(in.readNBytes(n));
                    readLine(in);
                }
                while (!readLine(in).isEmpty()) {
                    // trailers
                }
                body = all.toByteArray();
            } else {
                body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
            }
            Call call = new Call(this, line[0], line[1], headers, body);
            if ("websocket".equalsIgnoreCase(headers.get("upgrade"))) {
                webSocket(call, in, out);
            } else {
                write(out, call.method, dispatch(call));
            }
        } catch (IOException e) {
            // the peer went away
        } finally {
            open.remove(socket);
        }
    }

    private Reply dispatch(Call call) {
        long started = System.currentTimeMillis();
        try {
            synchronized (state) {
                if (call.header("authorization").startsWith("OSS")) {
                    return oss.handle(call);
                }
                Handler handler = routes.getOrDefault(call.host + call.path, routes.get(call.path));
                if (handler == null) {
                    handler = patternRoute(call);
                }
                if (handler == null) {
                    Reply stored = oss.serve(call);
                    if (stored != null) {
                        return stored;
                    }
                    System.err.println("stand-in server: no endpoint for " + call.method + " " + call.host + call.path);
                    throw new Fail(ERRNO_UNKNOWN_ENDPOINT, "no such endpoint: " + call.path);
                }
                Object data = handler.handle(call);
                return data instanceof Reply ? (Reply) data : envelope(0, "", data, started);
            }
        } catch (Fail f) {
            return envelope(f.errno, f.getMessage(), f.data, started);
        } catch (Exception e) {
            e.printStackTrace();
            return envelope(500, String.valueOf(e), null, started);
        }
    }

    /**
     * A route whose key has {name} segments ("/lg/collect/{id}/json") takes any value there; the
     * values go into the call's params under those names.
     */
    private Handler patternRoute(Call call) {
        String[] got = call.path.split("/", -1);
        for (Map.Entry<String, Handler> route : routes.entrySet()) {
            String[] want = route.getKey().split("/", -1);
            if (!route.getKey().contains("{") || want.length != got.length) {
                continue;
            }
            Map<String, String> values = new LinkedHashMap<>();
            boolean match = true;
            for (int i = 0; i < want.length && match; i++) {
                if (want[i].startsWith("{") && want[i].endsWith("}")) {
                    values.put(want[i].substring(1, want[i].length() - 1), got[i]);
                } else {
                    match = want[i].equals(got[i]);
                }
            }
            if (match) {
                call.params.putAll(values);
                return route.getValue();
            }
        }
        return null;
    }

    Reply envelope(int errno, String errmsg, Object data, long started) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("errmsg", errmsg);
        o.addProperty("consume", System.currentTimeMillis() - started);
        o.addProperty("time", System.currentTimeMillis() / 1000);
        if (data != null) {
            o.add("data", gson.toJsonTree(data));
        }
        return new Reply(200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void write(OutputStream out, String method, Reply reply) throws IOException {
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(reply.status).append(reply.status < 300 ? " OK" : " Error")
                .append("\r\nContent-Type: ").append(reply.contentType)
                .append("\r\nContent-Length: ").append(reply.body.length);
        reply.headers.forEach((k, v) -> head.append("\r\n").append(k).append(": ").append(v));
        out.write(head.append("\r\nConnection: close\r\n\r\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        if (!"HEAD".equals(method)) {
            out.write(reply.body);
        }
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != '\n'; b = in.read()) {
            if (b < 0) {
                if (line.size() == 0) {
                    throw new IOException("end of stream");
                }
                break;
            }
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.ISO_8859_1);
    }

    // ---- WebSocket (RFC 6455): the handshake, unfragmented text frames, ping and close ----

    private static final class WebSocket {
        private final OutputStream out;

        WebSocket(OutputStream out) {
            this.out = out;
        }

        synchronized boolean frame(int opcode, byte[] payload) {
            try {
                out.write(0x80 | opcode);
                if (payload.length < 126) {
                    out.write(payload.length);
                } else if (payload.length < 65536) {
                    out.write(126);
                    out.write(payload.length >> 8);
                    out.write(payload.length & 0xff);
                } else {
                    out.write(127);
                    for (int shift = 56; shift >= 0; shift -= 8) {
                        out.write((int) ((long) payload.length >> shift) & 0xff);
                    }
                }
                out.write(payload);
                out.flush();
                return true;
            } catch (IOException e) {
                return false;
            }
        }

        boolean send(String text) {
            return frame(1, text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private void webSocket(Call call, InputStream in, OutputStream out) throws IOException {
        StandInState.User user = call.userOrNull();
        if (user == null || !WS_PATH.equals(call.path)) {
            write(out, call.method, new Reply(user == null ? 401 : 404, "text/plain", new byte[0]));
            return;
        }
        String accept;
        try {
            accept = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-1").digest(
                    (call.header("sec-websocket-key") + "258EAFA5-E914-47DA-95CA-C5AB0DC85B11").getBytes(StandardCharsets.ISO_8859_1)));
        } catch (Exception e) {
            throw new IOException(e);
        }
        out.write(("HTTP/1.1 101 Switching Protocols\r\nUpgrade: websocket\r\nConnection: Upgrade\r\nSec-WebSocket-Accept: "
                + accept + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
        out.flush();
        WebSocket ws = new WebSocket(out);
        List<WebSocket> mine = sockets.computeIfAbsent(user.uid, k -> new CopyOnWriteArrayList<>());
        mine.add(ws);
        try {
            while (true) {
                int b0 = in.read();
                int b1 = in.read();
                if (b0 < 0 || b1 < 0) {
                    return;
                }
                long length = b1 & 0x7f;
                if (length >= 126) {
                    byte[] ext = in.readNBytes(length == 126 ? 2 : 8);
                    length = 0;
                    for (byte b : ext) {
                        length = (length << 8) | (b & 0xff);
                    }
                }
                byte[] mask = (b1 & 0x80) != 0 ? in.readNBytes(4) : null;
                byte[] payload = in.readNBytes((int) length);
                for (int i = 0; mask != null && i < payload.length; i++) {
                    payload[i] ^= mask[i % 4];
                }
                int opcode = b0 & 0x0f;
                if (opcode == 8) {
                    ws.frame(8, payload);
                    return;
                } else if (opcode == 9) {
                    ws.frame(10, payload);
                } else if (opcode == 1) {
                    onSocketText(user.uid, ws, new String(payload, StandardCharsets.UTF_8));
                }
            }
        } finally {
            mine.remove(ws);
        }
    }

    private void onSocketText(String uid, WebSocket ws, String text) {
        try {
            JsonObject message = JsonParser.parseString(text).getAsJsonObject();
            String type = message.has("type") ? message.get("type").getAsString() : "";
            SocketHandler handler = socketRoutes.get(type);
            if (handler == null) {
                System.err.println("stand-in server: no socket answer for type " + type);
                return;
            }
            Object reply;
            synchronized (state) {
                reply = handler.handle(uid, message);
            }
            if (reply != null) {
                ws.send(gson.toJson(reply));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
