package com.tencent.sonic.sdk.room;

/**
 * One cached page of a sonic session (table SessionData, keyed by sessionId): the page's server
 * tag, its hash and size, when it was stored, until when it is served without asking the server,
 * and how often the cache was used.
 */
public class SessionData {
    private final String sessionId;
    private final String eTag;
    private final String templateTag;
    private final String htmlSha1;
    private final long htmlSize;
    private final long templateUpdateTime;
    private final long expiredTime;
    private final long unAvailableTime;
    private final int cacheHitCount;

    public SessionData(String sessionId, String eTag, String templateTag, String htmlSha1, long htmlSize,
                       long templateUpdateTime, long expiredTime, long unAvailableTime, int cacheHitCount) {
        this.sessionId = sessionId;
        this.eTag = eTag;
        this.templateTag = templateTag;
        this.htmlSha1 = htmlSha1;
        this.htmlSize = htmlSize;
        this.templateUpdateTime = templateUpdateTime;
        this.expiredTime = expiredTime;
        this.unAvailableTime = unAvailableTime;
        this.cacheHitCount = cacheHitCount;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getETag() {
        return eTag;
    }

    public String getTemplateTag() {
        return templateTag;
    }

    public String getHtmlSha1() {
        return htmlSha1;
    }

    public long getHtmlSize() {
        return htmlSize;
    }

    public long getTemplateUpdateTime() {
        return templateUpdateTime;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public long getUnAvailableTime() {
        return unAvailableTime;
    }

    public int getCacheHitCount() {
        return cacheHitCount;
    }
}
