/*
 * Wraps past draws so the whole list can be passed as one Serializable object. For that to work,
 * the list and every item in it must serialize.
 */
package com.garrarel.lottery.bean.lottery;

import java.io.Serializable;
import java.util.List;

/**
 * 历史开奖列表, 用于传给开奖弹窗
 */
public class BN_WinSerial implements Serializable {
    private List<BN_Prize_Num> results;

    public List<BN_Prize_Num> getResults() {
        return results;
    }

    public void setResults(List<BN_Prize_Num> results) {
        this.results = results;
    }
}
