/*
 * Describes one status box: which of five content kinds it shows, plus a User and the dashboard
 * config. The no-argument constructor leaves all three null.
 */
package com.sellaza.sellaza.domain.models.dynamicdash;

import com.sellaza.sellaza.domain.models.User;

public class StatusBoxModel{
    public enum TypeContent{
         VISIBILITY, NOTIFICATIONS, TEMPERATURE, GPS, RADIUS
    };


    public StatusBoxModel() {
    }

    public StatusBoxModel(TypeContent type, User infoBox, ConfigModel config) {
        this.type = type;
        this.infoBox = infoBox;
        this.config = config;
    }

    public TypeContent type;
    public User infoBox;
    public ConfigModel config;
}
