/*
 * Groups what one dashboard needs: the current user, lists of people, tags, posts and three kinds
 * of moments, the display config, and a title string per section. Nothing is initialised, so every
 * list starts null.
 */
package com.sellaza.sellaza.domain.models.dynamicdash;

import com.sellaza.sellaza.domain.models.Moment;
import com.sellaza.sellaza.domain.models.User;

import java.util.List;

public class DashboardModel {
    public User me;
    public List<User> peopleModels;
    public List<TagModel> tagModels;
    public List<PostModel> postModels;
    public List<Moment> momentsModels;
    public List<Moment> highQualityMomentsModels;
    public List<Moment> planModels;
    public ConfigModel config;
    public String plansTitle;
    public String peopleTitle;
    public String tagsTitle;
    public String newsTitle;
    public String momentsTitle;
    public String highQualityMomentsTitle;
    public String shareTitle;
}
