/*
 * Holds a coupon code and the two reward description strings that go with it.
 */
package com.sellaza.sellaza.data.datastores.net.entities;

public class CouponEntity {
    public String code;
    public String reward_description_for_you;
    public String reward_description_for_your_friend;
}
