package com.garrarel.lottery.bean.lottery;

/**
 * One choice in the league filter or the pass-type dialog: its name, how many games it covers and
 * whether it is ticked.
 */
public class BN_Select_Game {

    private String gameName;
    private int gameCount;
    private boolean selected;

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public int getGameCount() {
        return gameCount;
    }

    public void setGameCount(int gameCount) {
        this.gameCount = gameCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
