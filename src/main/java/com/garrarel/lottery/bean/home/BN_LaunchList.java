/*
 * Wraps the launch images in a field named newses, which stays null if never filled.
 */
package com.garrarel.lottery.bean.home;

import java.util.List;

/**
 * 启动图列表
 */
public class BN_LaunchList {
    private List<BN_Launch> newses;

    public List<BN_Launch> getNewses() {
        return newses;
    }
}
