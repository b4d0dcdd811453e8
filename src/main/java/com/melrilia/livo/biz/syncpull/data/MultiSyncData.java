package com.melrilia.livo.biz.syncpull.data;

import java.util.Map;

/**
 * The values one multi-pull returned, by key.
 */
public class MultiSyncData {
    public final Map<String, SyncValue> values;

    public MultiSyncData(Map<String, SyncValue> values) {
        this.values = values;
    }

    /**
     * Null when the key did not change in this round.
     */
    public SyncValue getSyncValue(String key) {
        return values.get(key);
    }
}
