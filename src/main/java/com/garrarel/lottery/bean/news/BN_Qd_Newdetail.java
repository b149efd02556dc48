/*
 * Response wrapper for one issue: a count and its BN_Qd_Value match recommendations. Nothing here
 * keeps count equal to value.size().
 */
package com.garrarel.lottery.bean.news;

import com.common.android.library_common.http.bean.BN_BaseObj;

import java.util.List;

/**
 * 一期的足球推荐
 */
public class BN_Qd_Newdetail extends BN_BaseObj {
    private int count;
    private List<BN_Qd_Value> value;

    public int getCount() {
        return count;
    }

    public List<BN_Qd_Value> getValue() {
        return value;
    }
}
