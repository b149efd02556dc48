package com.garrarel.lottery.bean.lottery.hm;

import java.util.List;

/**
 * The prize-range request of a JC order: its pass ways, play id, multiple and the picked odds of
 * every game.
 */
public class HM_Prize {

    private List<String> PassWay;
    private int PlayID;
    private int Multiple;
    private List<HM_Prize_Game> BetData;

    public void setPassWay(List<String> passWay) {
        PassWay = passWay;
    }

    public void setPlayID(int playID) {
        PlayID = playID;
    }

    public void setMultiple(int multiple) {
        Multiple = multiple;
    }

    public void setBetData(List<HM_Prize_Game> betData) {
        BetData = betData;
    }
}
