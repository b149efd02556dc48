/*
 * Wraps a list of BN_Notices that stays null until setNewses is called; the getter hands back that
 * same list.
 */
package com.garrarel.lottery.bean.home.notice;

import java.util.List;

/**
 * 多条新闻
 *
 */
public class BN_NoticesList {
    private List<BN_Notices> newses;

    public List<BN_Notices> getNewses() {
        return newses;
    }

    public void setNewses(List<BN_Notices> newses) {
        this.newses = newses;
    }



}
