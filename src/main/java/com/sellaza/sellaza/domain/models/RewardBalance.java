package com.sellaza.sellaza.domain.models;

/**
 * The user's temperature balance.
 */
public class RewardBalance {
    public float balance;
}
