/*
 * Holds app-wide string keys, H5 page paths and routes, numeric codes and resource file names, all
 * as static fields. The H5 URL fields read a string resource through AppContext.getContext() while
 * the class initializes, so that context must exist before any field here is first touched.
 * getInstance yields one shared object, but every member is static and can be reached without it.
 */
package com.garrarel.lottery.utils;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.util_common.CommonConstants;
import com.garrarel.lottery.R;

/**
 * Instances come only from getInstance; the class inherits from CommonConstants.
 */
public class AppConstants extends CommonConstants {
    private AppConstants() {
    }

    private static AppConstants instance = null;

    /**
     * The instance is built lazily, with construction done inside a lock on the class object.
     */
    public static AppConstants getInstance() {
        if (instance == null) {
            synchronized (AppConstants.class) {
                instance = new AppConstants();
            }
        }
        return instance;
    }

    /**
     * H5 页面的地址，取自字符串资源 h5_domian_api；下面各名称是页面里对它的不同叫法
     */
    public static String H5_BASE_URL = AppContext.getContext().getString(R.string.h5_domian_api);
    /**
     * Each alias copies the reference held by H5_BASE_URL at class initialization. Because these
     * fields are not final, assigning a new value to one later leaves all the others unchanged.
     */
    public static String h5BaseUrl = H5_BASE_URL;
    public static String h5Domain = H5_BASE_URL;
    public static String h5ApiDomain = H5_BASE_URL;
    public static String baseH5Url = H5_BASE_URL;
    public static String BASE_URL = H5_BASE_URL;
    public static String baseUrl = H5_BASE_URL;
    public static String webBaseUrl = H5_BASE_URL;
    public static String apiBaseUrl = H5_BASE_URL;
    public static String shareHost = H5_BASE_URL;

    /**
     * A relative path with no leading slash; whatever it is joined to must supply the separator.
     */
    public static String failHelpPage = "app/html/help/fail.html";

    /**
     * Ends with a slash, so a following segment can be appended directly.
     */
    public static String registerInfoPath = "registerinfo/";
    /**
     * Route values starting with "#/" form a URL fragment. Those ending in "/" take a trailing
     * path segment, and those ending in "=" take a query value, e.g. ballInfoRoute + "123" gives
     * "#/lottery/balllsinfo?IssueID=123".
     */
    public static String activityFfRoute = "#/activeties/ff";
    public static String payRoute = "#/security/pay";//支付
    public static String ballInfoRoute = "#/lottery/balllsinfo?IssueID=";// 赛程详情
    public static String newsListsRoute = "#/news/lists";//新闻列表
    /**
     * Same path as newsListsRoute, plus a trailing slash for an appended segment.
     */
    public static String newsListsPrefixRoute = "#/news/lists/";//新闻列表
    public static String myNumbersRoute = "#/my/numbers";
    public static String myOrderColorRoute = "#/my/ordercolor";
    public static String myRedEnvelopeRoute = "#/my/redenvelop";//个人红包
    public static String myDetailsRoute = "#/my/details";//个人明细
    public static String lotteryIndexRoute = "#/lottery/index";
    public static String rechargeRoute = "#/security/recharge";//充值
    public static String myMessagesRoute = "#/my/messages";//我的消息
    public static String godIndexRoute = "#/god/godindex";
    /**
     * godIndexRoute, godIndexRouteB and godIndexRouteC hold the same string, so they compare
     * equal.
     */
    public static String godIndexRouteB = "#/god/godindex";
    public static String godIndexRouteC = "#/god/godindex";
    public static String myInformationRoute = "#/my/information/";//个人信息
    public static String mySpreadRoute = "#/my/myspread/index";//我的推广
    public static String shareActivityRoute = "#/activeties/share?eid=";//分享类型活动
    public static String myGodRoute = "#/god/mygod";//我的大神
    public static String ballListsRoute = "#/lottery/balllists/";// 赛程列表
    /**
     * Same page as ballInfoRoute, but the identifier goes in a path segment instead of the IssueID
     * query parameter.
     */
    public static String ballInfoDetailRoute = "#/lottery/balllsinfo/";// 赛程详情
    public static String competListsRoute = "#/lottery/competlists/";
    public static String fbDetailsRoute = "#/my/fbdetails/";
    public static String pnornamlDetailsRoute = "#/my/pnornamldetails/";
    public static String godDetailsRoute = "#/god/goddetails/";
    public static String activeIndexRoute = "#/activeties/activeindex";//活动列表
    public static String payResultRoute = "#/security/payresult?paynumber=";

    /**
     * These copy the route references when the class initializes; reassigning a route field
     * afterwards does not change the matching URL_ field.
     */
    public static String URL_ORDER_DETAIL = fbDetailsRoute;//竞彩订单详情
    public static String URL_ORDER_DETAIL_LOTTERY = pnornamlDetailsRoute;//数字彩订单详情
    public static String URL_PRIZE_DETAIL = ballInfoDetailRoute;//开奖详情
    public static String URL_GOD_ORDER_DETAIL = godDetailsRoute;//大神订单详情
    public static String URL_RED_PACKET_LIST = myRedEnvelopeRoute;//红包列表
    public static String URL_PLAY_RULE = myInformationRoute;//玩法规则

    /**
     * From here on the fields are static final compile-time constants, which Java inlines into the
     * classes that use them; changing a value means recompiling those classes.
     */
    public static final String SERVICE_HOTLINE = "400-400-400";
    public static final String TRUE_FLAG = "true";
    public static final int FLAG_ONE = 1;
    public static final String PAY_FILE = "PAY_FILE";
    public static final String FROM_PAGE = "FROM_PAGE";
    public static final String ALIPAY_TYPE = "alipay";
    public static final String WECHAT_TYPE = "wechat";
    public static final String WX_TYPE = "WX";
    public static final String QQ_TYPE = "QQ";
    public static final String WB_TYPE = "WB";
    public static final String ZFB_TYPE = "ZFB";
    public static final String LOGIN_MOBILE_TAG = "login_mobile";
    public static final String NO_PWD_LOGIN = "no_pwd_login";
    public static final String TC_USER = "TC_USER";
    public static final String TC_USER_ID = "TC_USER_ID";
    public static final String REG_ACTION = "reg";
    public static final String RESET_ACTION = "reset";
    public static final String BIND_ACTION = "bind";
    public static final String MESSAGE_LIST_IDS = "MESSAGE_LIST_IDS";
    /**
     * These are plain string tokens. The value, not the constant name, is what any equals
     * comparison or map lookup sees.
     */
    public static final String IS_LOGIN = "isLogin";
    public static final String NICK_NAME = "nickName";
    public static final String HEAD_IMAGE_URL = "headImageUrl";
    public static final String SEX = "sex";
    public static final String LEVEL = "level";
    public static final String REAL_NAME = "REAL_NAME";
    public static final String LOGIN_TYPE = "LOGIN_TYPE";
    public static final String GUEST_NAME = "GUEST_NAME";
    public static final String BALANCE = "BALANCE";
    public static final String DIST_BALANCE = "DIST_BALANCE";
    public static final String ID_CARD_NUM = "ID_CARD_NUM";
    public static final String ACCOUNT_NAME = "ACCOUNT_NAME";
    public static final String THIRD_LOGIN = "THIRD_LOGIN";
    public static final String PWD_LOGIN = "PWD_LOGIN";
    public static final String HAV_NICK_NAME = "hav_nickName";
    public static final String HAV_PAY = "HAV_PAY";
    public static final String ENCRYPT_USER_ID = "ENCRYPT_USER_ID";
    public static final String UNION_USER = "UNION_USER";
    public static final String BALANCE_SHOW_STATUS = "BALANCE_SHOW_STATUS";
    public static final String PAY_COIN = "PAY_COIN";
    public static final String H5_HYBIRD = "H5_HYBIRD";
    public static final String LOCATION_INFO = "location_info";
    public static final String LOCATION_LAT = "location_lat";
    public static final String LOCATION_LNG = "location_lng";
    public static final String LOCATION_CITY_PREFIX = "location_city_prefix";
    public static final String LOCATION_DESC = "location_desc";
    public static final String VERIFY_TURN = "VERIFY_TURN";
    public static final String SYSTEM_INFO = "SYSTEM_INFO";
    public static final String COS_APP_ID = "COS_APP_ID";
    public static final String SERVICE_TEL = "SERVICE_TEL";
    public static final String GIF_CONFIG = "GIF_CONFIG";
    public static final String GIF_VERSION = "GIF_VERSION";
    public static final String GIF_CONTENT = "GIF_CONTENT";
    public static final String VERSION = "VERSION";
    public static final String VERSION_CODE = "versionCode";
    public static final String APP_SYSTEM_MESSAGE = "APP_SYSTEM_MESSAGE";
    public static final String APP_SYSTEM_MESSAGE_READ = "APP_SYSTEM_MESSAGE_READ";
    public static final String SHUANG_SE_BALL_TYPE = "SHUANG_SE_BALL_TYPE";
    public static final String SHUANG_SE_BALL_TYPE_NORMAL = "SHUANG_SE_BALL_TYPE_NORMAL";
    public static final String SHUANG_SE_BALL_TYPE_DANTUO = "SHUANG_SE_BALL_TYPE_DANTUO";
    public static final String DALETOU_TYPE = "DALETOU_TYPE";
    public static final String DALETOU_TYPE_NORMAL = "DALETOU_TYPE_NORMAL";
    public static final String DALETOU_TYPE_DANTUO = "DALETOU_TYPE_DANTUO";
    public static final String FUCAI_3D_TYPE = "FUCAI_3D_TYPE";
    public static final String PAILIE_3_TYPE = "PAILIE_3_TYPE";
    public static final String XUAN_5_OF_11_TYPE = "XUAN_5_OF_11_TYPE";
    public static final String FOOTBALL_TYPE = "FOOTBALL_TYPE";
    public static final String BASKETBALL_TYPE = "BASKETBALL_TYPE";
    public static final String NEW_MSG = "NEW_MSG";
    public static final String S_USER_TOKEN = "S_USER_TOKEN";
    public static final String S_USER_PASSPORTID = "S_USER_PASSPORTID";
    public static final String MOBILE = "mobile";

    /**
     * Each CODE_ value equals the number in its name.
     */
    public static final int CODE_1 = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3 = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_5 = 5;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;
    public static final int CODE_8 = 8;
    public static final int CODE_109 = 109;

    public static final String LOCATION_CITY_NAME = "location_cityName";
    public static final String LOCATION_CITY_CODE = "location_cityCode";
    public static final String LOCATION_PROVINCE = "location_province";
    public static final String LOCATION_DISTRICT = "location_district";
    public static final String LOCATION_STATUS = "location_status";
    public static final String BIND_BANK = "BIND_BNAK";
    public static final String FORGET_MOBILE = "FORGEOT_MOBILE";
    public static final String RESET_MOBILE = "RESET_MOBILE";
    public static final String BIND_MOBILE = "BIND_MOBILE";
    public static final String LOGIN_MOBILE_NAME = "LOGIN_MOBILE";
    public static final String VERIFY_MOBILE = "VERIFY_MOBILE";
    public static final String VERIFY_MOBILE_DATE = "VERIFY_MOBILE_DATE";
    public static final String VERIFY_MOBILE_COUNT = "VERIFY_MOBILE_COUNT";
    public static final String VERIFY_MOBILE_START = "VERIFY_MOBILE_START";
    /**
     * The SUB_CODE_, SUB_B_CODE_ and SUB_C_CODE_ groups reuse the same small integers. A value
     * alone does not tell the groups apart, and one switch cannot list equal constants from two
     * groups, since duplicate case labels fail to compile.
     */
    public static final int SUB_CODE_2 = 2;
    public static final int SUB_CODE_3 = 3;
    public static final int SUB_CODE_4 = 4;
    public static final int SUB_CODE_5 = 5;
    public static final int SUB_CODE_6 = 6;
    public static final int SUB_B_CODE_1 = 1;
    public static final int SUB_B_CODE_2 = 2;
    public static final int SUB_B_CODE_3 = 3;
    public static final int SUB_B_CODE_4 = 4;
    public static final int SUB_B_CODE_5 = 5;
    public static final int SUB_C_CODE_1 = 1;
    public static final int SUB_C_CODE_2 = 2;
    public static final int SUB_C_CODE_0 = 0;
    public static final String FOOTBALL_BET = "FOOTBALL_BET";
    public static final String BASKETBALL_BET = "BASKETBALL_BET";
    public static final String SHUANGSE_BALL_BET = "shuangse_ball_bet";
    public static final String DALETE_BET = "dalete_bet";

    public static final String FUCAI_3D_BET = "FUCAI_3D_BET";
    public static final String PAILIE_3D_BET = "PAILIE_3D_BET";
    public static final String XUAN_5_OF_11_BET = "XUAN_5_OF_11_BET";
    /**
     * Three consecutive int states, 0 to 2.
     */
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    /**
     * STRING_ONE equals STRING_1 below. Both are compile-time literals and therefore interned, so
     * even == reports them as the same object.
     */
    public static final String STRING_ONE = "1";
    public static final String STRING_ZERO = "0";

    /**
     * This and the three-digit codes below are plain int values matching their names; they are
     * grouped by hundreds in declaration order.
     */
    public static final int CODE_209 = 209;

    /**
     * Each PREFIX_ value is a digit followed by an underscore, ready to be placed in front of
     * another string.
     */
    public static final String PREFIX_ONE = "1_";
    public static final String PREFIX_TWO = "2_";
    public static final String PREFIX_THREE = "3_";
    public static final String PREFIX_FOUR = "4_";
    public static final String PREFIX_FIVE = "5_";

    public static final int CODE_301 = 301;
    public static final int CODE_302 = 302;
    public static final int CODE_401 = 401;
    public static final int CODE_402 = 402;
    public static final int CODE_403 = 403;
    public static final int CODE_404 = 404;
    public static final int CODE_501 = 501;
    public static final int CODE_502 = 502;
    public static final int CODE_503 = 503;
    public static final int CODE_601 = 601;
    public static final int CODE_602 = 602;
    public static final int CODE_603 = 603;
    public static final int CODE_701 = 701;
    public static final int CODE_702 = 702;
    public static final int CODE_703 = 703;
    public static final int CODE_704 = 704;
    public static final int CODE_705 = 705;
    public static final int CODE_706 = 706;
    public static final int CODE_707 = 707;
    public static final int CODE_708 = 708;
    public static final int CODE_709 = 709;
    public static final int CODE_710 = 710;
    public static final int CODE_711 = 711;
    public static final int CODE_712 = 712;

    /**
     * File names with the .properties extension, given without any directory.
     */
    public static final String SPF_PROPERTIES = "spf.properties";
    public static final String BF_PROPERTIES = "bf.properties";
    public static final String ZJQ_PROPERTIES = "zjq.properties";
    public static final String BQC_PROPERTIES = "bqc.properties";
    /**
     * The _TITLE_ names parallel the four names above, one title file for each.
     */
    public static final String SPF_TITLE_PROPERTIES = "spf_title.properties";
    public static final String BF_TITLE_PROPERTIES = "bf_title.properties";
    public static final String ZJQ_TITLE_PROPERTIES = "zjq_title.properties";
    public static final String BQC_TITLE_PROPERTIES = "bqc_title.properties";
    public static final String BASKETBALL_SF_PROPERTIES = "basketball_sf.properties";
    public static final String BASKETBALL_DX_PROPERTIES = "basketball_dx.properties";
    public static final String BASKETBALL_SFC_GUEST_PROPERTIES = "basketball_sfc_guest.properties";
    public static final String BASKETBALL_SFC_MAJOR_PROPERTIES = "basketball_sfc_major.properties";
    /**
     * Same values as PREFIX_ONE, PREFIX_TWO and PREFIX_FOUR above, so either name yields an equal
     * string.
     */
    public static final String PREFIX_1_ALT = "1_";
    public static final String PREFIX_2_ALT = "2_";
    /**
     * PREFIX_4_ALT is declared before PREFIX_3_ALT; declaration order has no effect on the values.
     */
    public static final String PREFIX_4_ALT = "4_";//让分胜负
    public static final String PREFIX_3_ALT = "3_";//大小分
    public static final String STRING_1 = "1";
    public static final String STRING_2 = "2";
    public static final String STRING_3 = "3";
    public static final String STRING_4 = "4";
    public static final String STRING_8 = "8";

    /**
     * SUB_CODE_1 completes the SUB_CODE_ sequence from 1 to 6.
     */
    public static final int SUB_CODE_1 = 1;
    public static final String BANNER_JSON = "BANNER_JSON";
    public static final String NOTICE_JSON = "NOTICE_JSON";
    public static final String RECOMMOND_JSON = "RECOMMOND_JSON";
    public static final String LOTTERY_JSON = "LOTTERY_JSON";
    /**
     * Nine consecutive numeric strings, "38" to "46", each matching its name's suffix.
     */
    public static final String STRING_38 = "38";
    public static final String STRING_39 = "39";
    public static final String STRING_40 = "40";
    public static final String STRING_41 = "41";
    public static final String STRING_42 = "42";
    public static final String STRING_43 = "43";
    public static final String STRING_44 = "44";
    public static final String STRING_45 = "45";
    public static final String STRING_46 = "46";

    public static final String LOGIN_ACCOUNT = "LOGIN_ACCOUNT";


    /**
     * QUOTE_LEFT and QUOTE_RIGHT are the same single-quote character.
     */
    public static final String QUOTE_LEFT = "'";
    public static final String QUOTE_RIGHT = "'";
    public static final String BEGIN = "BEGIN";
    public static final String END = "END";
    public static final String MY_COLLECTION = "MY_COLLECTION";
    /**
     * An int constant whose value matches its name.
     */
    public static final int LIMIT_20000 = 20000;

}
