/*
 * Read-only wrapper for one issue name. With no setter, the value comes only from filling the
 * field.
 */
package com.garrarel.lottery.bean.prize;

/**
 * 竞彩期次
 */
public class BN_Issue {
    /** 期号, yyyyMMdd */
    private String IssueName;

    public String getIssueName() {
        return IssueName;
    }
}
