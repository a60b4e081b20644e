/*
 * Common base for profile moment entries, giving each one a user field.
 */
package com.sellaza.sellaza.domain.models;

public abstract class MomentInProfileModel {
    public User user;
}
