package com.sellaza.sellaza.domain.models;

import java.util.Date;

/**
 * One movement of the temperature balance; value is negative for a spend.
 */
public class HistoricReward {
    public String comment;
    public Date date;
    public float value;
}
