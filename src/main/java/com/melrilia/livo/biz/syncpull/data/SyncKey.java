package com.melrilia.livo.biz.syncpull.data;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One key of a multi-pull and the version of it the client holds; the server answers only keys
 * that changed since.
 */
public class SyncKey {
    public String key;
    public long version;

    public SyncKey(String key, long version) {
        this.key = key;
        this.version = version;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("version", version);
        return json;
    }
}
