/*
 * One province with id PID, name PN and its cities in CL, which stays null if never filled.
 */
package com.garrarel.lottery.bean.my.city;

import java.util.List;

/**
 * 省份及其城市
 */
public class BN_Provice {
    private int PID;
    private String PN;
    private List<BN_City> CL;

    public int getPID() {
        return PID;
    }

    public String getPN() {
        return PN;
    }

    public List<BN_City> getCL() {
        return CL;
    }
}
