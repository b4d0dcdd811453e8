// Stand-in for the OpenInstall SDK internals (vendor jar, not served; no install service here): a deep link: its data is read from the intent's URI.
package io.openinstall.sdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class br {
    private final q core;
    private final Uri uri;
    private final bl callback;

    public br(q core, Uri uri, bl callback) {
        this.core = core;
        this.uri = uri;
        this.callback = callback;
    }

    /**
     * The query parameter channelCode (or c) gives the channel code; every other query parameter goes
     * into the bind data, as a JSON object. The answer comes on the main thread.
     */
    public void l() {
        bh result;
        try {
            JSONObject bind = new JSONObject();
            JSONObject data = new JSONObject();
            for (String name : uri.getQueryParameterNames()) {
                String value = uri.getQueryParameter(name);
                if (name.equals("channelCode") || name.equals("c")) {
                    data.put("channelCode", value);
                } else {
                    bind.put(name, value);
                }
            }
            data.put("bind", bind.toString());
            result = bh.success(data.toString());
        } catch (JSONException | UnsupportedOperationException e) {
            result = bh.a_2.REQUEST_ERROR.a("cannot read " + uri + ": " + e.getMessage());
        }
        final bh answer = result;
        new Handler(Looper.getMainLooper()).post(() -> callback.onResult(answer));
    }
}
