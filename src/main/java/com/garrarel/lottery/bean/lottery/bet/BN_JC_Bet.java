/*
 * Serializable holder for the selected BN_Football_Game_Info entries.
 */
package com.garrarel.lottery.bean.lottery.bet;

import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 竞彩投注对象
 *
 */
public class BN_JC_Bet implements Serializable{

    private List<BN_Football_Game_Info> bets;

    /**
     * Starts with an empty list so a caller can add to getBets at once; setBets replaces it with
     * any reference, null included.
     */
    public BN_JC_Bet() {
        bets = new ArrayList<>();
    }

    public List<BN_Football_Game_Info> getBets() {
        return bets;
    }

    public void setBets(List<BN_Football_Game_Info> bets) {
        this.bets = bets;
    }
}
