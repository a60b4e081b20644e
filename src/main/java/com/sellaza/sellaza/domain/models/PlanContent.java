/*
 * Describes plan content: a plan type id, a when part, a where part with name and address,
 * hashtags text and a what text.
 */
package com.sellaza.sellaza.domain.models;

public class PlanContent {

    public Integer plan_type_id;

    public WhenType when_type;

    public WhereType where;

    public String hashtags;

    public String what;


    public static class WhenType{

        public Integer when_type_id;

        public String when_spec;
    }

    public static class WhereType{

        public Integer where_type_id;

        public String where_spec;

        public String where_name;

        public String where_address;
    }

}
