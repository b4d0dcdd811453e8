// Stand-in for the app's backend (not reachable here): the H5 pages the app's web screens open (hosted at any host under /h5/).
package standin.server;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.List;
import java.util.Map;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Reply;
import standin.server.StandInState.User;

import static standin.server.RouteKit.text;

/**
 * /h5/{page} answers an HTML page named page, greeting the signed-in user (Cookie token) by
 * nickname, with its ETag; a request naming that tag (If-None-Match) gets 304. Cache-Control
 * max-age is the maxAge parameter (0 unless sent). Requests per page are counted in store
 * "h5Hits". The app's config lists this server's H5 host among the hosts its web screen opens.
 */
final class H5Routes {

    private H5Routes() {
    }

    static void register(StandInServer s) {
        s.state.store("config").put("whiteHostList", List.of(".service-two.example"));
        s.route("/h5/{page}", H5Routes::page);
    }

    static Reply page(Call c) throws Exception {
        String page = c.param("page");
        Map<String, Long> hits = c.state.store("h5Hits");
        hits.merge(page, 1L, Long::sum);
        User user = c.userOrNull();
        String html = "<html><head><title>" + page + "</title></head><body><p>" + page + "</p><p>"
                + (user == null ? "" : text(user.profile, "nickname")) + "</p></body></html>";
        byte[] body = html.getBytes(StandardCharsets.UTF_8);
        StringBuilder tag = new StringBuilder("\"");
        for (byte b : MessageDigest.getInstance("SHA-1").digest(body)) {
            tag.append(String.format("%02x", b));
        }
        String etag = tag.append('"').toString();
        Reply reply = etag.equals(c.header("if-none-match")) ? new Reply(304, "text/html; charset=utf-8", new byte[0])
                : new Reply(200, "text/html; charset=utf-8", body);
        reply.headers.put("ETag", etag);
        reply.headers.put("Cache-Control", "max-age=" + (c.param("maxAge").isEmpty() ? "0" : c.param("maxAge")));
        return reply;
    }
}
