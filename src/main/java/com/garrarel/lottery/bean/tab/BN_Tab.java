/*
 * Holds the data for one tab: a name, a type string and a pair of ints for its selected and
 * unselected states, each behind a plain getter and setter that stores or returns the value
 * unchanged.
 */
package com.garrarel.lottery.bean.tab;

public class BN_Tab {
    /**
     * Fixed type strings for tabs; setType accepts any string, so matching one of these is left to
     * the caller.
     */
    public static final String TAB_NEWS = "News";
    public static final String TAB_SCORE = "Score";
    public static final String TAB_TREND = "Trend";
    public static final String TAB_OPENAWARD = "OpenAward";
    private int tabSelected;
    private int tabUnselected;

    private String tabName;

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTabSelected() {
        return tabSelected;
    }

    public void setTabSelected(int tabSelected) {
        this.tabSelected = tabSelected;
    }

    public int getTabUnselected() {
        return tabUnselected;
    }

    public void setTabUnselected(int tabUnselected) {
        this.tabUnselected = tabUnselected;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
