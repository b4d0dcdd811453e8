package com.tencent.sonic.sdk.room;

import java.util.List;

/**
 * The cached sub-resources. ResourceDao_Impl (checked in, as Room generates it) holds the SQL.
 */
public interface ResourceDao {
    void insertOrUpdate(ResourceData resourceData);

    void update(ResourceData resourceData);

    void delete(ResourceData resourceData);

    void deleteByResourceId(String resourceId);

    void deleteAll();

    ResourceData getResourceById(String resourceId);

    List<ResourceData> getAllResources();

    List<ResourceData> getAllOrderedByExpiredTime();
}
