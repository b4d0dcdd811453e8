/*
 * Immutable record of one cached sub-resource, with its id, content hash, size and two timestamps,
 * all set only through the constructor.
 */
package com.tencent.sonic.sdk.room;

/**
 * One cached sub-resource of the pages (table ResourceData, keyed by resourceId).
 */
public class ResourceData {
    private final String resourceId;
    private final String resourceSha1;
    private final long resourceSize;
    private final long lastUpdateTime;
    /**
     * Plain longs: nothing here checks their unit or that expiredTime comes after lastUpdateTime.
     */
    private final long expiredTime;

    /**
     * Takes all five values with no checks, so a null id or hash is stored as given.
     */
    public ResourceData(String resourceId, String resourceSha1, long resourceSize, long lastUpdateTime, long expiredTime) {
        this.resourceId = resourceId;
        this.resourceSha1 = resourceSha1;
        this.resourceSize = resourceSize;
        this.lastUpdateTime = lastUpdateTime;
        this.expiredTime = expiredTime;
    }

    public String getResourceId() {
        return resourceId;
    }

    public String getResourceSha1() {
        return resourceSha1;
    }

    public long getResourceSize() {
        return resourceSize;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }
}
