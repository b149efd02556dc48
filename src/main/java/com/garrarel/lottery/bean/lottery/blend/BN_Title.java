package com.garrarel.lottery.bean.lottery.blend;

/**
 * The heading of one match day: week name, date and the number of matches that day.
 */
public class BN_Title implements Cloneable {

    private String week;
    private String date;
    private int count;

    public String getWeek() {
        return week;
    }

    public void setWeek(String week) {
        this.week = week;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public BN_Title clone() {
        try {
            return (BN_Title) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new RuntimeException(e);
        }
    }
}
