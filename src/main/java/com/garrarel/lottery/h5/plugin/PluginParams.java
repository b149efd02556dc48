/*
 * Constant holder for the H5 plugin layer. It groups integer page-type codes, string codes for
 * calls that start from Android, the two jump-type values, and the local directory where script
 * files are stored. Nothing here has behavior of its own; the values matter only where other code
 * passes or compares them.
 */
package com.garrarel.lottery.h5.plugin;

import android.os.Environment;

/**
 * 传参常量
 */
public final class PluginParams {

    /** 插件公共方法类名 */
    public static final String PLUGIN_COMMON_NAME = "PluginCommon";

    public static final int PAGE_STATIC = 2999;

    public static final int PAGE_OUTER_LINLK = 2023;

    /**
     * 页面跳转方式 type = 1 原生，2 h5
     */
    public static final int PAGE_JUMP_ORGINAL_ANDROID = 1;

    /**
     * 存储js路径
     */
    public static final String LOCAL_BASE_URL = Environment.getExternalStorageDirectory() + "/data/com.garrarel.lottery/js/";

    /**
     * 页面跳转方式 type = 1 原生，2 h5
     */
    public static final int PAGE_JUMP_H5 = 2;

    /**
     * This group of page codes is negative, from -15 to -21, and -20 is not declared among them.
     */
    public static final int PAGE_SLOW_DISEASE = -15;

    public static final int PAGE_SPECIAL_COLLECTION = -16;

    public static final int PAGE_HEALTH_INFO = -17;

    public static final int PAGE_SPECIAL_SHARE = -18;
    public static final int PAGE_STATIC_COUPON_HELP = -19;

    public static final int PAGE_HEALTH_CHECK_LIST = -21;

    /**
     * These invoke codes are Strings, not ints like the page codes, so they must be compared with
     * equals rather than ==.
     */
    public static final String INVOKE_FROM_ANDROID_ORDER_FILTER = "3001";

    public static final String INVOKE_FROM_ANDROID_ADD_SLOW_DISEASE = "3002";

    public static final String INVOKE_FROM_ANDROID_PRODUCT_SHARE = "3003";

    public static final int PAY_PARAMS = 1001;

    public static final int H5_ACCOUNT_DETAIL = 2003;

    public static final int H5_BUY_LIST = 2004;

    public static final int H5_RECHARGE = 2005;

    public static final int H5_PAY_PAGE = 2006;
    public static final int H5_BROKEN_PAGE = 2007;

    public static final int H5_BUY_LIST_DETAIL = 2008;


    public static final int H5_RECHARGE_SUCCESS = 2009;

    public static final int PHONE_BIND = 6012;
    public static final int EXTEND_PAGE = 6013;

    /**
     * The bet codes run from 6001 to 6007 and the order codes from 6008 to 6011. PHONE_BIND and
     * EXTEND_PAGE above take 6012 and 6013, so the range is filled up to 6013 and a new code
     * should avoid those values.
     */
    public static final int WebPageTypeSSQBet = 6001;
    public static final int WebPageTypeDLTBet = 6002;
    public static final int WebPageTypeFuCaiBet = 6003;
    public static final int WebPageTypePaiLieBet = 6004;
    public static final int WebPageTypeElevenPickBet = 6005;
    public static final int WebPageTypeFootBallBet = 6006;
    public static final int WebPageTypeBasketBallBet = 6007;

    public static final int WebPageTypeSSQOrder = 6008;
    public static final int WebPageTypeDLTOrder = 6009;
    public static final int WebPageTypeFuCaiOrder = 6010;
    public static final int WebPageTypePaiLieOrder = 6011;

}
