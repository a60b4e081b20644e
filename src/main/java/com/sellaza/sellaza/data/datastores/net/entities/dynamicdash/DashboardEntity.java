/*
 * Top-level dashboard response: the current user, display config, counters, blog posts, hashtags
 * and four lists of mixed user-or-moment items, which DashboardMapper turns into a DashboardModel.
 */
package com.sellaza.sellaza.data.datastores.net.entities.dynamicdash;

import com.sellaza.sellaza.data.datastores.net.entities.UserEntity;

import java.util.List;

public class DashboardEntity {
    public UserEntity.Response me;
    public ConfigEntity config;
    public CountersEntity counters;
    public List<PostEntity> blog;
    public List<TagEntity> hashtags;
    public List<MixedEntity> plans;
    public List<MixedEntity> nearby_users;
    public List<MixedEntity> for_you;
    public List<MixedEntity> high_quality;
}
