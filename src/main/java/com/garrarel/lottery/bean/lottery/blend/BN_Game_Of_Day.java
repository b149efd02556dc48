/*
 * Groups the matches of one day under a weekday name and a Data string, along with a stored
 * MatchCount.
 */
package com.garrarel.lottery.bean.lottery.blend;

import java.util.List;

public class BN_Game_Of_Day {

    private String WkName;
    private String Data;
    private int MatchCount;

    public String getWkName() {
        return WkName;
    }

    public void setWkName(String wkName) {
        WkName = wkName;
    }

    public String getData() {
        return Data;
    }

    public void setData(String data) {
        Data = data;
    }

    public int getMatchCount() {
        return MatchCount;
    }

    public void setMatchCount(int matchCount) {
        MatchCount = matchCount;
    }

    /**
     * MatchCount is set separately and is not derived from Item, so the two can disagree, and Item
     * is null until setItem runs.
     */
    public List<BN_Football_Game_Info> getItem() {
        return Item;
    }

    public void setItem(List<BN_Football_Game_Info> item) {
        Item = item;
    }

    private List<BN_Football_Game_Info> Item;
}
