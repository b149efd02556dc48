package com.garrarel.lottery.bean.lottery;

/**
 * One request to the bet-count page: the pass type, the JSON arrays of option counts and maximum
 * odds per game, and how many pass types the round has.
 */
public class BN_Lottery_Js {

    private String passType;
    private String arrCount;
    private String arrMaxSP;
    private int arithCount;

    public String getPassType() {
        return passType;
    }

    public void setPassType(String passType) {
        this.passType = passType;
    }

    public String getArrCount() {
        return arrCount;
    }

    public void setArrCount(String arrCount) {
        this.arrCount = arrCount;
    }

    public String getArrMaxSP() {
        return arrMaxSP;
    }

    public void setArrMaxSP(String arrMaxSP) {
        this.arrMaxSP = arrMaxSP;
    }

    public int getArithCount() {
        return arithCount;
    }

    public void setArithCount(int arithCount) {
        this.arithCount = arithCount;
    }
}
