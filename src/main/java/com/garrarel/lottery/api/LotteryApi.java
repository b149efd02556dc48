/*
 * Static helpers that turn typed arguments into calls on the LotteryApi2 service built for
 * aspNetDomain. Most helpers pass an integer action code and a params string. toParams makes that
 * string from a request bean, a paramsOf map or null. The two upload helpers send multipart parts
 * instead and carry no action code. Every public helper hands its Observable to subscribe,
 * inherited from BaseApi, together with the caller's context, subscriber, forceUpdate flag and
 * lifecycle subject. Codes are grouped by hundreds per feature. Football and basketball variants
 * share a service method and result type and differ only in code (401/411, 402/412, 403/413).
 */
package com.garrarel.lottery.api;

import android.content.Context;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.http.ServiceFactory;
import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
import com.garrarel.lottery.bean.home.BN_VerifyTurn;
import com.garrarel.lottery.bean.home.hm.HM_VerifyTurn;
import com.garrarel.lottery.bean.home.lottery.BN_Home_Recommond;
import com.garrarel.lottery.bean.home.lottery.BN_Lottery;
import com.garrarel.lottery.bean.httpparams.HM_IssueId;
import com.garrarel.lottery.bean.httpparams.HM_IssueName;
import com.garrarel.lottery.bean.httpparams.HM_LotteryId;
import com.garrarel.lottery.bean.lottery.BN_Football_SP;
import com.garrarel.lottery.bean.lottery.BN_LotteryTime;
import com.garrarel.lottery.bean.lottery.BN_Max_Min_Prize;
import com.garrarel.lottery.bean.lottery.BN_Prize_Num;
import com.garrarel.lottery.bean.lottery.BN_Score_Bqc_SP;
import com.garrarel.lottery.bean.lottery.blend.BN_Game_Of_Day;
import com.garrarel.lottery.bean.lottery.hm.HM_Forecast;
import com.garrarel.lottery.bean.lottery.hm.HM_Prize;
import com.garrarel.lottery.bean.lottery.miss.BN_Misss_List;
import com.garrarel.lottery.bean.prize.BN_BasketballPrize;
import com.garrarel.lottery.bean.prize.BN_FootballPrize;
import com.garrarel.lottery.bean.prize.BN_HomePrize;
import com.garrarel.lottery.bean.prize.BN_Issue;
import com.garrarel.lottery.bean.prize.BN_LotteryPrizeDetail;
import com.garrarel.lottery.bean.prize.BN_NumLotteryListPrize;
import com.garrarel.lottery.activity.my.register.BN_Register;
import com.garrarel.lottery.bean.httpparams.HM_ValidatePhone;
import com.garrarel.lottery.bean.login.hm.HM_Third_Login;
import com.garrarel.lottery.bean.login.hm.HM_UserIDGuid;
import com.garrarel.lottery.bean.my.BN_MessageBody;
import com.garrarel.lottery.bean.my.BN_Person_Info;
import com.garrarel.lottery.bean.my.bank.BN_Bank;
import com.garrarel.lottery.bean.my.bank.BN_Select_Bank;
import com.garrarel.lottery.bean.my.bank.hm.HM_Bind_Bank;
import com.garrarel.lottery.bean.my.city.BN_Provice;
import com.garrarel.lottery.bean.my.hm.HM_Message;
import com.garrarel.lottery.bean.my.hm.HM_ModifyPerson;
import com.garrarel.lottery.bean.my.hm.HM_UnionImg;
import com.google.gson.Gson;

import java.io.File;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Observable;
import rx.subjects.BehaviorSubject;

/**
 * Static request helpers over {@link LotteryApi2}, in the form of ContentRequests: each call
 * sends its own action number and its params as JSON; the server stand-in reads the same numbers.
 */
public class LotteryApi extends BaseApi {

    /**
     * Handler.ashx 所在的域名，取自字符串资源 domian_api_asp_net
     */
    static String aspNetDomain;
    /**
     * One default-configured Gson instance, shared by every toParams call, so all requests
     * serialize their params the same way.
     */
    private static final Gson GSON = new Gson();

    static {
        // The resource is looked up by name at run time, so AppContext must already hold a context
        // when this class is first touched. If no such string exists, getIdentifier returns 0 and
        // getString(0) throws. Inside a static initializer that failure leaves the whole class
        // unusable for the rest of the process.
        int res_id_4_asp_net_domain = AppContext.getContext().getResources().getIdentifier("domian_api_asp_net", "string", AppContext.getContext().getPackageName());
        aspNetDomain = AppContext.getContext().getResources().getString(res_id_4_asp_net_domain);
    }

    /**
     * Handler.ashx 的服务
     */
    private static LotteryApi2 service() {
        // Called once per helper invocation with the current aspNetDomain. The field is non-final
        // and package-visible, so reassigning it changes the host for every request built
        // afterwards.
        return ServiceFactory.create(LotteryApi2.class, aspNetDomain);
    }

    /**
     * 请求参数序列化为 params 的 JSON，没有参数时为 ""
     */
    private static String toParams(Object hm) {
        // A null argument gives the empty string, while an empty map gives "{}". For example,
        // Collections.singletonMap("ID", 123) becomes {"ID":123}.
        return hm == null ? "" : GSON.toJson(hm);
    }

    // --- start, home and lottery list (actions 100-199) ---

    /**
     * 审核开关（启动页、引导页）
     */
    public static void getVerifyTurn(Context context, HM_VerifyTurn hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // The caller supplies the HM_VerifyTurn bean, and action 101 returns a single
        // BN_VerifyTurn rather than a list.
        Observable<HttpResult<BN_VerifyTurn>> observable = service().fetchVerifyTurn(101, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 彩种列表
     */
    public static void fetchLotteryList(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // No request data is needed for action 102, so toParams(null) sends the empty string.
        Observable<HttpResult<List<BN_Lottery>>> observable = service().fetchLotteryList(102, toParams(null));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 首页推荐（数字彩推荐号码和竞彩推荐比赛）
     */
    public static void getHomeRecommend(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 103 also sends empty params and goes through fetchRecommend, with the result
        // typed as BN_Home_Recommond.
        Observable<HttpResult<BN_Home_Recommond>> observable = service().fetchRecommend(103, toParams(null));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    // --- number lotteries (actions 300-399) ---

    /**
     * 当前期号、截止时间和服务器时间（数字彩选号、确认订单、智能追号）
     */
    public static void getLotteryTime(Context context, int lotteryId, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // The int lotteryId is wrapped in a new HM_LotteryId, so the JSON keys follow that bean's
        // fields. getMissList and getPrizeHistory build the same params and differ only in action
        // code and result type.
        Observable<HttpResult<BN_LotteryTime>> observable = service().fetchLotteryTime(301, toParams(new HM_LotteryId(lotteryId)));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 号码遗漏（双色球、大乐透）
     */
    public static void getMissList(Context context, int lotteryId, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Same HM_LotteryId params as getLotteryTime, but action 302 returns BN_Misss_List.
        Observable<HttpResult<BN_Misss_List>> observable = service().fetchMissList(302, toParams(new HM_LotteryId(lotteryId)));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 历史开奖号码
     */
    public static void getPrizeHistory(Context context, int lotteryId, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 303 returns a list of BN_Prize_Num. getNumLotteryPrizeList (505) instead takes a
        // ready-made HM_LotteryId and returns BN_NumLotteryListPrize.
        Observable<HttpResult<List<BN_Prize_Num>>> observable = service().fetchPrizeNumbers(303, toParams(new HM_LotteryId(lotteryId)));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    // --- football and basketball (actions 400-499) ---

    /**
     * 竞彩足球按日期分组的在售赛事
     */
    public static void getGamesOfDay(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Football's day list uses code 401 with empty params. getBasketballGameDays calls the
        // same fetchGamesOfDay with 411, so both sports arrive as BN_Game_Of_Day.
        Observable<HttpResult<List<BN_Game_Of_Day>>> observable = service().fetchGamesOfDay(401, toParams(null));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 竞彩足球最新赔率与销售状态（每分钟刷新）
     */
    public static void getFootballSp(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Code 402 fetches football odds. Basketball reuses fetchFootballSp and the BN_Football_SP
        // type under 412, so any change to that type affects both sports.
        Observable<HttpResult<List<BN_Football_SP>>> observable = service().fetchFootballSp(402, toParams(null));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 一场足球赛事各玩法的赔率（比分、半全场等弹窗）
     */
    public static void getScoreBqcSp(Context context, int gameId, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // The game id is sent as a one-entry map under the key "ID": gameId 123 gives params
        // {"ID":123}. The basketball counterpart sends the same shape under 413.
        Observable<HttpResult<BN_Score_Bqc_SP>> observable = service().fetchBqcScoreSp(403, toParams(Collections.singletonMap("ID", gameId)));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 竞彩订单的最高最低奖金
     */
    public static void requestPrize(Context context, HM_Prize hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 404 serializes the whole HM_Prize bean and returns one BN_Max_Min_Prize holding
        // both bounds.
        Observable<HttpResult<BN_Max_Min_Prize>> observable = service().fetchMaxMinPrize(404, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 发起推荐前提交投注内容
     */
    public static void requestForecast(Context context, HM_Forecast hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // postText returns the reply as a plain String. It is shared by this call (405), logout
        // (609) and uploadUnionImg (710), which differ only in code and params.
        Observable<HttpResult<String>> observable = service().postText(405, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 竞彩篮球按日期分组的在售赛事
     */
    public static void getBasketballGameDays(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Only code 411 separates this from getGamesOfDay. Passing 401 by mistake would still
        // type-check and would return football days in the same type.
        Observable<HttpResult<List<BN_Game_Of_Day>>> observable = service().fetchGamesOfDay(411, toParams(null));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 竞彩篮球最新赔率与销售状态（每分钟刷新）
     */
    public static void getBasketballSpList(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Identical to getFootballSp apart from code 412, so basketball odds are read into
        // BN_Football_SP objects.
        Observable<HttpResult<List<BN_Football_SP>>> observable = service().fetchFootballSp(412, toParams(null));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 一场篮球赛事各玩法的赔率（混合过关、胜分差弹窗）
     */
    public static void getBasketballGameSp(Context context, int gameId, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // The params have the same {"ID": gameId} shape as getScoreBqcSp, and the result is also
        // BN_Score_Bqc_SP; only code 413 differs.
        Observable<HttpResult<BN_Score_Bqc_SP>> observable = service().fetchBqcScoreSp(413, toParams(Collections.singletonMap("ID", gameId)));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    // --- draw results (actions 500-599) ---

    /**
     * 各彩种最新一期开奖（开奖结果 tab）
     */
    public static void getHomePrizes(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 501 needs no params and returns one BN_HomePrize per lottery.
        Observable<HttpResult<List<BN_HomePrize>>> observable = service().fetchHomePrizes(501, toParams(null));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 竞彩的期次列表，最新的在前
     */
    public static void getIssueList(Context context, HM_LotteryId hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Unlike getLotteryTime, the caller passes a prebuilt HM_LotteryId here. Action 502
        // returns BN_Issue entries.
        Observable<HttpResult<List<BN_Issue>>> observable = service().fetchIssues(502, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 竞彩足球一期的赛果
     */
    public static void getFootballPrizeList(Context context, HM_IssueName hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // An HM_IssueName picks the issue. Code 503 returns football results, and
        // getBasketballPrizeList sends the same bean type under 504.
        Observable<HttpResult<List<BN_FootballPrize>>> observable = service().fetchFootballPrizes(503, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 竞彩篮球一期的赛果
     */
    public static void getBasketballPrizeList(Context context, HM_IssueName hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Same params bean as getFootballPrizeList, but 504 returns BN_BasketballPrize entries.
        Observable<HttpResult<List<BN_BasketballPrize>>> observable = service().fetchBasketballPrizes(504, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 数字彩的开奖历史
     */
    public static void getNumLotteryPrizeList(Context context, HM_LotteryId hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 505 returns the number-lottery history as BN_NumLotteryListPrize, a different
        // type from getPrizeHistory's BN_Prize_Num.
        Observable<HttpResult<List<BN_NumLotteryListPrize>>> observable = service().fetchNumLotteryPrizes(505, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 数字彩一期的开奖详情和奖级
     */
    public static void getLotteryPrizeDetail(Context context, HM_IssueId hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // An HM_IssueId, not an issue name, selects the draw. Action 506 returns a single
        // BN_LotteryPrizeDetail.
        Observable<HttpResult<BN_LotteryPrizeDetail>> observable = service().fetchLotteryPrizeDetail(506, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    // --- account: login, register, profile (actions 600-699) ---

    /**
     * 多个参数的 params，键值依次给出
     */
    private static Map<String, Object> paramsOf(Object... keyValues) {
        // LinkedHashMap keeps insertion order, so the JSON keys come out in argument order.
        // paramsOf("Mobile", "m", "TypeID", 1) serializes as {"Mobile":"m","TypeID":1}.
        Map<String, Object> map = new LinkedHashMap<>();
        // Keys sit at even indexes and are cast to String, and values sit at odd indexes. An odd
        // argument count throws ArrayIndexOutOfBoundsException on the last key, and a non-String
        // key throws ClassCastException. A repeated key keeps its first position but takes the
        // later value.
        for (int i = 0; i < keyValues.length; i += 2) map.put((String) keyValues[i], keyValues[i + 1]);
        return map;
    }

    /**
     * 账号密码登录
     */
    public static void loginByPassword(Context context, String name, String pwd, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // With name "u" and pwd "p" the params are {"UserName":"u","Password":"p"}. The reply is a
        // BN_Register, the same type the phone, third-party and register paths return through
        // other service methods.
        Observable<HttpResult<BN_Register>> observable = service().fetchRegisterInfo(601, toParams(paramsOf("UserName", name, "Password", pwd)));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 手机号验证码登录
     */
    public static void loginByPhoneCode(Context context, HM_ValidatePhone hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 602 goes through fetchRegisterStatus. The HM_ValidatePhone bean carries the phone
        // and code the caller collected.
        Observable<HttpResult<BN_Register>> observable = service().fetchRegisterStatus(602, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 第三方登录
     */
    public static void thirdLogin(Context context, HM_Third_Login hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 603 serializes the HM_Third_Login bean as is and goes through
        // fetchRegisterResult.
        Observable<HttpResult<BN_Register>> observable = service().fetchRegisterResult(603, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 手机号注册，mobileToken 为获取验证码时返回的 guid
     */
    public static void register(Context context, String mobile, String pwd, String code, String mobileToken, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Four pairs are sent in a fixed order. mobileToken travels under the key RandomGuid, next
        // to the code under ValidCode.
        Observable<HttpResult<BN_Register>> observable = service().submitRegisterForm(604,
                toParams(paramsOf("Mobile", mobile, "Password", pwd, "ValidCode", code, "RandomGuid", mobileToken)));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 发送短信验证码，返回本次验证码的 guid；type：1 注册，2 绑定手机/完善信息，3 找回密码，4 验证码登录，5 绑定银行卡
     */
    public static void sendVerifyCode(Context context, String mobile, int type, String token, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // TypeID is an int, so it serializes as a JSON number, as in
        // {"Mobile":"m","TypeID":1,"UserIDGuid":"t"}. The string returned here is the guid that
        // register and checkVerifyCode later send back.
        Observable<HttpResult<String>> observable = service().fetchSessionToken(605, toParams(paramsOf("Mobile", mobile, "TypeID", type, "UserIDGuid", token)));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 校验短信验证码（找回密码）
     */
    public static void checkVerifyCode(Context context, String mobile, String code, String randomGuid, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Unlike register, this wraps mobile, code and randomGuid in HM_ValidatePhone, the bean
        // type loginByPhoneCode takes, and sends it under 606.
        Observable<HttpResult<String>> observable = service().fetchHandlerStatus(606, toParams(new HM_ValidatePhone(mobile, code, randomGuid)));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 用户信息
     */
    public static void getPersonInfo(Context context, String token, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // The token is wrapped in HM_UserIDGuid, the same wrapper logout and getBankList build
        // from a bare token.
        Observable<HttpResult<BN_Person_Info>> observable = service().fetchPersonInfo(607, toParams(new HM_UserIDGuid(token)));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 修改个人信息，按 TypeID 修改不同的项
     */
    public static void modifyPerson(Context context, HM_ModifyPerson hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 608 answers with a String only, so this call does not return an updated
        // BN_Person_Info.
        Observable<HttpResult<String>> observable = service().updateUserInfo(608, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 上传头像（multipart：UserID 和图片文件），返回图片地址
     */
    public static void uploadHeadImage(Context context, String userId, String path, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // The path is not checked here. OkHttp's file body opens the file only when the request is
        // written, so a missing or unreadable path fails at send time, not in this method.
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        // No action code is involved: uploadAvatar takes the user id as a separate text/plain part
        // beside the image part.
        Observable<HttpResult<String>> observable = service().uploadAvatar(RequestBody.create(MediaType.parse("text/plain"), userId), part);
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 退出登录
     */
    public static void logout(Context context, String token, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Logout sends the token wrapper under 609 and expects only a text reply through postText.
        Observable<HttpResult<String>> observable = service().postText(609, toParams(new HM_UserIDGuid(token)));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 校验 token 是否有效，失效时 errorCode 为 -1
     */
    public static void checkToken(Context context, HM_UserIDGuid hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 610 goes through postBaseObj, so the result is a bare BN_BaseObj rather than a
        // feature-specific bean.
        Observable<HttpResult<BN_BaseObj>> observable = service().postBaseObj(610, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    // --- bank cards, withdrawal, messages (actions 700-799) ---

    /**
     * 我绑定的银行卡
     */
    public static void getBankList(Context context, String token, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // The token is wrapped in HM_UserIDGuid, and action 701 returns the user's cards as
        // BN_Bank entries.
        Observable<HttpResult<List<BN_Bank>>> observable = service().fetchBankList(701, toParams(new HM_UserIDGuid(token)));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 可绑定的银行
     */
    public static void getSelectableBanks(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 702 sends empty params, because the list of selectable banks does not depend on
        // the user.
        Observable<HttpResult<List<BN_Select_Bank>>> observable = service().fetchSelectBankList(702, toParams(null));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 省份及其城市
     */
    public static void getProvinceList(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 703 sends empty params and returns BN_Provice entries.
        Observable<HttpResult<List<BN_Provice>>> observable = service().fetchProvinceList(703, toParams(null));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 绑定银行卡
     */
    public static void bindBank(Context context, HM_Bind_Bank hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // The same HM_Bind_Bank type serves bind (704), set default (705), delete (706) and
        // withdraw (707). The action code alone tells the server which operation to run.
        Observable<HttpResult<String>> observable = service().addBankCard(704, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 设为默认银行卡
     */
    public static void setDefaultBank(Context context, HM_Bind_Bank hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 705 reuses HM_Bind_Bank, and only a String comes back.
        Observable<HttpResult<String>> observable = service().setDefaultBank(705, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 删除银行卡
     */
    public static void deleteBank(Context context, HM_Bind_Bank hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 706 reuses HM_Bind_Bank, and only a String comes back.
        Observable<HttpResult<String>> observable = service().deleteBankCard(706, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 提现到银行卡
     */
    public static void applyDrawing(Context context, HM_Bind_Bank hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 707 reuses HM_Bind_Bank for the withdrawal request.
        Observable<HttpResult<String>> observable = service().submitWithdraw(707, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 消息列表
     */
    public static void getMessageList(Context context, HM_Message hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // HM_Message is serialized as is, and action 708 returns one BN_MessageBody wrapper rather
        // than a bare list.
        Observable<HttpResult<BN_MessageBody>> observable = service().fetchMessageBody(708, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 推广合图的地址，没有上传过时为 ""
     */
    public static void getUserIdGuid(Context context, HM_UserIDGuid hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 709 goes through fetchHandlerText and yields the reply text directly.
        Observable<HttpResult<String>> observable = service().fetchHandlerText(709, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 保存推广合图的地址
     */
    public static void uploadUnionImg(Context context, HM_UnionImg hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Action 710 sends the HM_UnionImg bean through postText.
        Observable<HttpResult<String>> observable = service().postText(710, toParams(hm));
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 上传图片到 UnionHandler.ashx，返回图片的相对地址
     */
    public static void uploadImage(Context context, String path, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // The file is handled the same way as in uploadHeadImage, but no user id part is sent.
        File file = new File(path);
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file));
        // uploadUnionFile takes only the image part and no action code.
        Observable<HttpResult<String>> observable = service().uploadUnionFile(part);
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    // --- web plugins, pay, push (actions 800-899) ---
}
