/*
 * Pairs a User with a Moment and the date it was marked favourite. Natural ordering reverses
 * FAVDATE, so the most recent favourite comes first.
 */
package com.sellaza.sellaza.domain.models;

import java.util.Comparator;
import java.util.Date;

public class UserMoment implements Comparable<UserMoment> {
    public Integer id;

    public Date favouriteMomentDate;

    public User user;

    public Moment moment;

    @Override
    public int compareTo(UserMoment other) {
        return -Comparators.FAVDATE.compare(this, other); // reversed: most recent favourite first
    }

    public static class Comparators {
        /**
         * Both favouriteMomentDate values must be non-null, because compareTo is called on them
         * directly.
         */
        public static Comparator<UserMoment> FAVDATE = (u1, u2) -> u1.favouriteMomentDate.compareTo(u2.favouriteMomentDate);
    }
}
