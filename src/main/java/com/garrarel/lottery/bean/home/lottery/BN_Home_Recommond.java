/*
 * Pairs the home page's two recommendations, a numbered-lottery issue and a JC football match;
 * each marks itself empty with an id of 0.
 */
package com.garrarel.lottery.bean.home.lottery;

/**
 * 首页推荐: 一期数字彩和一场竞彩足球
 */
public class BN_Home_Recommond {
    /** 推荐的数字彩 */
    private BN_Recommond_Lottery_Number Number;
    /** 推荐的竞彩赛事 */
    private BN_Recommond_JC Recommend;

    public BN_Recommond_Lottery_Number getNumber() {
        return Number;
    }

    public BN_Recommond_JC getRecommend() {
        return Recommend;
    }
}
