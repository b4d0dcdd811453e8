package com.melrilia.livo.biz.syncpull;

import com.melrilia.livo.biz.syncpull.data.MultiSyncData;

/**
 * Sync pull: the client polls the sync host for keys whose value changed (MultiSyncRequest).
 */
public class BizSyncPull {

    public interface MultiSyncListener {
        void onSyncData(MultiSyncData syncData);
    }
}
