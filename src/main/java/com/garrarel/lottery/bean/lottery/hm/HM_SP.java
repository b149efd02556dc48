package com.garrarel.lottery.bean.lottery.hm;

/**
 * One picked option and its odds, e.g. Bet "1_3" with Value "2.15".
 */
public class HM_SP {

    private String Bet;
    private String Value;

    public void setBet(String bet) {
        Bet = bet;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}
