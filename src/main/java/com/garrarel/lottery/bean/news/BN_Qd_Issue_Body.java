/*
 * Response wrapper on BN_BaseObj exposing one read-only list of issue strings. The list stays null
 * when the field is not filled.
 */
package com.garrarel.lottery.bean.news;

import com.common.android.library_common.http.bean.BN_BaseObj;

import java.util.List;

/**
 * 足球推荐的期号（yyyy-MM-dd），最新的在前
 */
public class BN_Qd_Issue_Body extends BN_BaseObj {
    private List<String> value;

    public List<String> getValue() {
        return value;
    }
}
