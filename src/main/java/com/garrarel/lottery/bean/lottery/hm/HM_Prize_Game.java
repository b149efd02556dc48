package com.garrarel.lottery.bean.lottery.hm;

import java.util.List;

/**
 * One game of a prize-range request: its name, the picked options with their odds, the highest
 * and lowest of those odds and the handicap.
 */
public class HM_Prize_Game {

    private String Cname;
    private List<HM_SP> Sp;
    private double SpMax;
    private double SpMin;
    private String Rq;

    public void setCname(String cname) {
        Cname = cname;
    }

    public void setSp(List<HM_SP> sp) {
        Sp = sp;
    }

    public void setSpMax(double spMax) {
        SpMax = spMax;
    }

    public void setSpMin(double spMin) {
        SpMin = spMin;
    }

    public void setRq(String rq) {
        Rq = rq;
    }
}
