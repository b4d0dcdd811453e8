package com.melrilia.livo.testing;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.UncheckedIOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.StandInServer;

/**
 * Another phone on the backend stand-in: calls made with its own session (the token its user signed in with),
 * as its app would make them, while this app runs as a different user.
 */
public final class OtherPhone {
    private static final OkHttpClient HTTP = new OkHttpClient();

    private OtherPhone() {
    }

    /** A form call (name, value, name, value...); returns the answer's data, failing on an errno. */
    public static JsonObject call(StandInServer server, String token, String path, String... params) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i + 1 < params.length; i += 2) {
            form.add(params[i], params[i + 1]);
        }
        Request request = new Request.Builder().url(server.url() + path).header("Cookie", "token=" + token)
                .post(form.build()).build();
        try (Response response = HTTP.newCall(request).execute()) {
            JsonObject envelope = JsonParser.parseString(response.body().string()).getAsJsonObject();
            if (envelope.get("errno").getAsInt() != 0) {
                throw new AssertionError(path + ": " + envelope);
            }
            return envelope.has("data") && envelope.get("data").isJsonObject() ? envelope.getAsJsonObject("data") : new JsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
