/*
 * One city in the picker: numeric id CID and name CN.
 */
package com.garrarel.lottery.bean.my.city;

/**
 * 城市
 */
public class BN_City {
    private int CID;
    private String CN;

    public int getCID() {
        return CID;
    }

    public String getCN() {
        return CN;
    }
}
