// Stand-in for the Facebook SDK (Facebook's services are not reachable here): app events, recorded locally in <filesDir>/facebook/app_events.log.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** One JSON line per event: name, time (ms) and the parameters. */
public class AppEventsLogger {
    private final File file;

    private AppEventsLogger(Context context) {
        File dir = new File(context.getFilesDir(), "facebook");
        dir.mkdirs();
        file = new File(dir, "app_events.log");
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context);
    }

    public void logEvent(String eventName) {
        logEvent(eventName, null);
    }

    public void logEvent(String eventName, Bundle parameters) {
        try {
            JSONObject line = new JSONObject().put("event", eventName).put("time", System.currentTimeMillis());
            if (parameters != null) {
                JSONObject params = new JSONObject();
                for (String key : parameters.keySet()) {
                    params.put(key, String.valueOf(parameters.get(key)));
                }
                line.put("params", params);
            }
            synchronized (AppEventsLogger.class) {
                try (FileOutputStream out = new FileOutputStream(file, true)) {
                    out.write((line + "\n").getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (JSONException | IOException ignored) {
            // An event that cannot be written is dropped, as the SDK drops what it cannot send.
        }
    }
}
