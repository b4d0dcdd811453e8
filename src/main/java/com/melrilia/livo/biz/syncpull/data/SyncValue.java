package com.melrilia.livo.biz.syncpull.data;

import org.json.JSONObject;

/**
 * The current value of one synced key.
 */
public class SyncValue {
    public long version;
    public JSONObject data;

    public SyncValue(long version, JSONObject data) {
        this.version = version;
        this.data = data;
    }
}
