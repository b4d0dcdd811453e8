package com.melrilia.livo.webview;

import android.content.Context;
import android.net.Uri;

import androidx.room.Room;

import com.tencent.sonic.sdk.room.SessionDatabase;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import okhttp3.OkHttpClient;

/**
 * Makes the H5 pages' views: SonicHelper.with(context).setConfig(config).create(url). Keeps the
 * session cache they share: the database of kept pages and their HTML files under cache/sonic.
 */
public class SonicHelper {

    /** What every page is loaded with. */
    public static class Config {
        public final String userAgent;

        public Config(String userAgent) {
            this.userAgent = userAgent;
        }
    }

    private static SessionDatabase database;
    private static Context databaseContext;
    private static OkHttpClient client;
    private final Context context;
    private Config config;

    private SonicHelper(Context context) {
        this.context = context;
    }

    public static SonicHelper with(Context context) {
        return new SonicHelper(context);
    }

    public SonicHelper setConfig(Config config) {
        this.config = config;
        return this;
    }

    public SonicWebView create(String url) {
        return new SonicWebView(context, config, url);
    }

    static synchronized SessionDatabase database(Context context) {
        if (database == null || databaseContext != context.getApplicationContext()) {
            databaseContext = context.getApplicationContext();
            database = Room.databaseBuilder(databaseContext, SessionDatabase.class, "sonic_session.db").build();
        }
        return database;
    }

    static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new standin.server.StandInRedirect()).build();
        }
        return client;
    }

    /** A page's session is its address without query or fragment, so launch parameters share one copy. */
    static String sessionId(String url) {
        Uri uri = Uri.parse(url);
        return uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();
    }

    static File htmlFile(Context context, String sessionId) {
        File dir = new File(context.getCacheDir(), "sonic");
        dir.mkdirs();
        return new File(dir, sha1(sessionId.getBytes(StandardCharsets.UTF_8)) + ".html");
    }

    /** The kept HTML, or null when the file is gone or no longer matches its hash. */
    static String readVerified(File file, String sha1) {
        try {
            byte[] html = Files.readAllBytes(file.toPath());
            return sha1(html).equals(sha1) ? new String(html, StandardCharsets.UTF_8) : null;
        } catch (IOException e) {
            return null;
        }
    }

    static String sha1(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
