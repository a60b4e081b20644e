/*
 * Holds search filter preferences: age and height ranges, radius, a GPS flag, the wanted gender
 * and the wanted relations. Request sends gender and relations as Integer codes, while Response
 * returns them as Type objects, so values read back must be turned into codes before they are sent
 * again.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

import com.sellaza.sellaza.domain.models.Type;

import java.util.ArrayList;

public class PreferenceEntity {

    public static class Request{
        public Integer min_age;
        public Integer max_age;
        public Integer min_height;
        public Integer max_height;
        public Integer filter_radius;
        public Boolean filter_by_gps;
        public Integer gender_want;
        public Integer[] relations_wanted;
    }

    public static class Response{
        public Integer min_age;
        public Integer max_age;
        public Integer min_height;
        public Integer max_height;
        public Boolean filter_by_gps;
        public Integer filter_radius;
        public Type gender_want;
        public ArrayList<Type> relations_wanted;
    }
}
