/*
 * Holds four separate BN_Miss lists, named Red, Blue, Front and Back, and only stores and returns
 * them.
 */
package com.garrarel.lottery.bean.lottery.miss;

import java.util.List;

public class BN_Misss_List {

    /**
     * Unlike the lists in the football bean, these start as null, so a getter returns null for any
     * group that was never set.
     */
    private List<BN_Miss> Red;
    private List<BN_Miss> Blue;
    private List<BN_Miss> Front;
    private List<BN_Miss> Back;

    public List<BN_Miss> getRed() {
        return Red;
    }

    public void setRed(List<BN_Miss> red) {
        Red = red;
    }

    public List<BN_Miss> getBlue() {
        return Blue;
    }

    public void setBlue(List<BN_Miss> blue) {
        Blue = blue;
    }

    public List<BN_Miss> getFront() {
        return Front;
    }

    public void setFront(List<BN_Miss> front) {
        Front = front;
    }

    public List<BN_Miss> getBack() {
        return Back;
    }

    public void setBack(List<BN_Miss> back) {
        Back = back;
    }



}
