/*
 * Request body holding seven push-notification switches, each an int written through its setter
 * and read back through its getter. The class has no logic and no defaults of its own, so a switch
 * that is never set stays at Java's 0, which reads as off.
 */
package com.garrarel.lottery.bean.my.hm;

/**
 * 推送设置的请求体, 每项 1:开 0:关
 */
public class HM_SystemSet {
    /**
     * Each switch holds 1 for on or 0 for off. Nothing here rejects other values, so callers must
     * keep to those two.
     */
    private int hit;
    private int ssq;
    private int dlt;
    private int fc3d;
    private int pl3;
    private int goal;
    private int master;

    public int getHit() {
        return hit;
    }

    public void setHit(int hit) {
        this.hit = hit;
    }

    public int getSsq() {
        return ssq;
    }

    public void setSsq(int ssq) {
        this.ssq = ssq;
    }

    public int getDlt() {
        return dlt;
    }

    public void setDlt(int dlt) {
        this.dlt = dlt;
    }

    public int getFc3d() {
        return fc3d;
    }

    public void setFc3d(int fc3d) {
        this.fc3d = fc3d;
    }

    public int getPl3() {
        return pl3;
    }

    public void setPl3(int pl3) {
        this.pl3 = pl3;
    }

    public int getGoal() {
        return goal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public int getMaster() {
        return master;
    }

    public void setMaster(int master) {
        this.master = master;
    }
}
