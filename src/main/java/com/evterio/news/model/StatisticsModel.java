/*
 * Holds a single int counter, attention, which reads 0 until set and is stored unchecked.
 */
package com.evterio.news.model;

/**
 * Counters of an account.
 */
public class StatisticsModel {

    private int attention;

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }
}
