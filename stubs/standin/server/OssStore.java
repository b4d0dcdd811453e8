// Stand-in for Aliyun OSS (not reachable here): keeps what the app's OSS client uploads and serves it back at the returned URLs.
package standin.server;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;
import java.util.UUID;

import standin.server.StandInServer.Call;
import standin.server.StandInServer.Reply;

/**
 * The OSS calls the app makes: PutObject, GetObject, DeleteObject and the multipart upload
 * (initiate, upload part, complete, abort), signed with the STS keys that /oss/getAuthInfo hands
 * out. An object is kept under its path, so the app's own URLs for it (files.example/img/...,
 * media.assets.example/video/...) serve it back through any of its clients.
 */
public final class OssStore {

    public static final class StoredObject {
        public final byte[] bytes;
        public final String contentType;

        public StoredObject(byte[] bytes, String contentType) {
            this.bytes = bytes;
            this.contentType = contentType;
        }
    }

    /** Objects by path, e.g. "/img/123451000001700000000000.jpg". */
    public final Map<String, StoredObject> objects = new HashMap<>();
    private final Map<String, TreeMap<Integer, byte[]>> uploads = new HashMap<>();
    private final Set<String> accessKeys = new HashSet<>();

    void register(StandInServer server) {
        StandInServer.Handler authInfo = c -> {
            c.user();
            String keyId = "STS." + UUID.randomUUID().toString().replace("-", "");
            accessKeys.add(keyId);
            SimpleDateFormat utc = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            utc.setTimeZone(TimeZone.getTimeZone("UTC"));
            JsonObject auth = new JsonObject();
            auth.addProperty("AccessKeyId", keyId);
            auth.addProperty("AccessKeySecret", UUID.randomUUID().toString());
            auth.addProperty("SecurityToken", UUID.randomUUID().toString());
            auth.addProperty("Expiration", utc.format(new Date(System.currentTimeMillis() + 3600_000L)));
            return auth;
        };
        server.route("/oss/getAuthInfo", authInfo);
        server.route("/oss/getAuthInfo4Private", authInfo);
    }

    /** A request of the OSS client (Authorization: OSS keyId:signature). */
    Reply handle(Call c) throws Exception {
        String auth = c.header("authorization");
        int colon = auth.indexOf(':');
        // Only the key id before the colon is checked against the ids handed out. The signature
        // after it, the security token and the key's expiry are not checked here, whereas Aliyun
        // OSS rejects a request whose signature does not match or whose STS token has expired.
        if (colon < 0 || !accessKeys.contains(auth.substring("OSS ".length(), colon).trim())) {
            return error(c, 403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist in our records.");
        }
        String uploadId = c.params.get("uploadId");
        if (c.params.containsKey("uploads") && c.method.equals("POST")) {
            String id = UUID.randomUUID().toString().replace("-", "");
            uploads.put(id, new TreeMap<>());
            return xml("InitiateMultipartUploadResult", c, "<UploadId>" + id + "</UploadId>");
        }
        if (uploadId != null) {
            TreeMap<Integer, byte[]> parts = uploads.get(uploadId);
            if (parts == null) {
                return error(c, 404, "NoSuchUpload", "The specified upload does not exist.");
            }
            switch (c.method) {
                case "PUT":
                    parts.put(Integer.parseInt(c.param("partNumber")), c.body);
                    return etag(new Reply(200, "text/plain", new byte[0]), c.body);
                case "POST":
                    // The part list in the completion request is not read here; every uploaded
                    // part is joined in part-number order. Aliyun OSS instead takes only the parts
                    // and ETags listed in the request body and rejects a list that does not match.
                    ByteArrayOutputStream all = new ByteArrayOutputStream();
                    for (byte[] part : parts.values()) {
                        all.write(part);
                    }
                    uploads.remove(uploadId);
                    objects.put(c.path, new StoredObject(all.toByteArray(), contentType(c)));
                    return xml("CompleteMultipartUploadResult", c, "<Location>https://" + c.host + c.path + "</Location><ETag>\""
                            + md5(all.toByteArray()) + "\"</ETag>");
                // Any other method, GET included, discards the upload and answers 204. Aliyun OSS
                // aborts an upload only on DELETE and answers GET with the upload's part list
                // (ListParts).
                default:
                    uploads.remove(uploadId);
                    return new Reply(204, "text/plain", new byte[0]);
            }
        }
        switch (c.method) {
            case "PUT":
                objects.put(c.path, new StoredObject(c.body, contentType(c)));
                return etag(new Reply(200, "text/plain", new byte[0]), c.body);
            case "DELETE":
                objects.remove(c.path);
                return new Reply(204, "text/plain", new byte[0]);
            default:
                Reply stored = serve(c);
                return stored != null ? stored : error(c, 404, "NoSuchKey", "The specified key does not exist.");
        }
    }

    /**
     * A stored object asked for by GET or HEAD at its path on any host; a file (a name with an extension) not
     * stored is not found (HTTP 404, as a file host answers, so no player or cache keeps the answer); else null.
     */
    Reply serve(Call c) throws Exception {
        StoredObject object = objects.get(c.path);
        if (!(c.method.equals("GET") || c.method.equals("HEAD"))) {
            return null;
        }
        if (object == null) {
            return c.path.substring(c.path.lastIndexOf('/') + 1).contains(".") ? new Reply(404, "text/plain", new byte[0]) : null;
        }
        return etag(new Reply(200, object.contentType, object.bytes), object.bytes);
    }

    private static String contentType(Call c) {
        return c.header("content-type").isEmpty() ? "application/octet-stream" : c.header("content-type");
    }

    private static Reply etag(Reply reply, byte[] bytes) throws Exception {
        reply.headers.put("ETag", "\"" + md5(bytes) + "\"");
        reply.headers.put("x-oss-request-id", UUID.randomUUID().toString());
        return reply;
    }

    private static Reply xml(String root, Call c, String inner) {
        String bucket = c.host.contains(".") ? c.host.substring(0, c.host.indexOf('.')) : c.host;
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<" + root + "><Bucket>" + bucket + "</Bucket><Key>"
                + c.path.substring(1) + "</Key>" + inner + "</" + root + ">";
        Reply reply = new Reply(200, "application/xml", body.getBytes(StandardCharsets.UTF_8));
        reply.headers.put("x-oss-request-id", UUID.randomUUID().toString());
        return reply;
    }

    private static Reply error(Call c, int status, String code, String message) {
        String body = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + UUID.randomUUID() + "</RequestId><HostId>" + c.host + "</HostId></Error>";
        return new Reply(status, "application/xml", body.getBytes(StandardCharsets.UTF_8));
    }

    private static String md5(byte[] bytes) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
