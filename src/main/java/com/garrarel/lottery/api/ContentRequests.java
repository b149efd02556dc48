/*
 * Static entry points that build ContentService calls and hand each resulting observable to the
 * inherited subscribe helper. A static block resolves a news host and a master host from string
 * resources once, when the class is first used, and each method picks one of them. Every method
 * passes its context, subscriber, forceUpdate flag and lifecycle subject to subscribe unchanged,
 * so only the host, endpoint and request arguments differ between them.
 */
package com.garrarel.lottery.api;

import android.content.Context;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.http.ServiceFactory;
import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
import com.garrarel.lottery.bean.home.banner.BN_HomeBannerBody;
import com.garrarel.lottery.bean.home.notice.BN_NoticesList;
import com.garrarel.lottery.bean.my.BN_SystemSet;
import com.garrarel.lottery.bean.my.hm.HM_Feedback;
import com.garrarel.lottery.bean.my.hm.HM_SystemSet;
import com.garrarel.lottery.bean.news.BN_New_Catalog_List;
import com.garrarel.lottery.bean.news.BN_Qd_Issue_Body;
import com.garrarel.lottery.bean.news.BN_Qd_Newdetail;
import com.garrarel.lottery.bean.score.BN_Score;
import com.garrarel.lottery.bean.score.hm.HM_ScoreFollow;

import rx.Observable;
import rx.subjects.BehaviorSubject;

public class ContentRequests extends BaseApi {

    /**
     * Host for announcements, banners, settings and all news calls; within this class it is
     * assigned only in the static block.
     */
    static String newsDomain;
    /**
     * Host for master validation, feedback and every score call, including follow and unfollow.
     */
    static String masterDomain;

    static {
        // Ids are looked up by resource name at runtime, so both strings must exist; getIdentifier
        // returns 0 for a missing name. AppContext must already hold a context when this class is
        // first touched, because this block runs during class initialization.
        int res_id_4_news_domain = AppContext.getContext().getResources().getIdentifier("domian_news_api", "string", AppContext.getContext().getPackageName());
        int res_id_4_master_domain = AppContext.getContext().getResources().getIdentifier("domian_master_api", "string", AppContext.getContext().getPackageName());

        // An id of 0 makes getString throw Resources.NotFoundException, which fails class
        // initialization; any later use of the class then throws NoClassDefFoundError.
        newsDomain = AppContext.getContext().getResources().getString(res_id_4_news_domain);
        masterDomain = AppContext.getContext().getResources().getString(res_id_4_master_domain);

    }

    /**
     * request for annoucements
     *
     */
    public static void requestAnnouncements(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Retrofit only builds the observable here; the HTTP request runs once something
        // subscribes to it.
        Observable<HttpResult<BN_NoticesList>> observable = ServiceFactory.create(ContentService.class, newsDomain).fetchAnnouncements();
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * request for information banners
     *
     */
    public static void requestBanners(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Uses the /banner path; requestNewsBanner4, requestNewsBanners and requestNewsList decode
        // the same BN_HomeBannerBody type from other news paths.
        Observable<HttpResult<BN_HomeBannerBody>> observable = ServiceFactory.create(ContentService.class, newsDomain).fetchBanners();
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * request for check master valid
     *
     */
    public static void requestMasterValid(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Goes to the master host and yields only the generic BN_BaseObj result.
        Observable<HttpResult<BN_BaseObj>> observable = ServiceFactory.create(ContentService.class, masterDomain).checkMasterValid();
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * post user feedback
     *
     */
    public static void postFeedback(Context context, HM_Feedback hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Posted to the master host, although the settings calls that share the /system path
        // prefix go to the news host.
        Observable<HttpResult<BN_BaseObj>> observable = ServiceFactory.create(ContentService.class, masterDomain).postFeedback(hm);
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * post system settings
     *
     */
    public static void postSystemSet(Context context, HM_SystemSet hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Writes to the same host and /system/set path that requestSystemSet reads with GET.
        Observable<HttpResult<BN_BaseObj>> observable = ServiceFactory.create(ContentService.class, newsDomain).postSystemSet(hm);
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * request for systme settings
     *
     */
    public static void requestSystemSet(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Decodes to BN_SystemSet, while postSystemSet sends HM_SystemSet to the same path.
        Observable<HttpResult<BN_SystemSet>> observable = ServiceFactory.create(ContentService.class, newsDomain).fetchSystemSet();
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * request for instant scores
     *
     */
    public static void requestInstantScores(Context context,int lotteryId, String issue, String league, int page, int pageSize, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Filters become query parameters. For example, lotteryId 1, a null issue and league, page
        // 2 and pageSize 20 give /score/instant?lotteryId=1&page=2&pageSize=20, because Retrofit
        // omits null query values.
        Observable<HttpResult<BN_Score>> observable = ServiceFactory.create(ContentService.class, masterDomain)
                .fetchInstantScores(lotteryId, issue, league, page, pageSize);
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * request for ending scores
     *
     */
    public static void requestEndingScores(Context context, int lotteryId,String issue, String league, int page, int pageSize, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Same argument order and BN_Score result as requestInstantScores, but on /score/ending;
        // the positional int and String arguments must stay aligned with fetchEndingScores.
        Observable<HttpResult<BN_Score>> observable = ServiceFactory.create(ContentService.class, masterDomain)
                .fetchEndingScores(lotteryId,issue,league,page,pageSize);
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * request for followed scores
     *
     */
    public static void requestFollowedScores(Context context, int lotteryId, String issue, String league, int page, int pageSize, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Reads /score/follow with GET; followScore posts to that same path, so the verb alone
        // separates listing from adding.
        Observable<HttpResult<BN_Score>> observable = ServiceFactory.create(ContentService.class, masterDomain)
                .fetchFollowedScores(lotteryId,issue,league,page,pageSize);
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * submit follow score infor to server
     *
     */
    public static void followScore(Context context, HM_ScoreFollow hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // The result is only a BN_BaseObj; the updated list comes from requestFollowedScores.
        Observable<HttpResult<BN_BaseObj>> observable = ServiceFactory.create(ContentService.class, masterDomain)
                .followScore(hm);
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * submit unfollow score infor to server
     *
     */
    public static void unfollowScore(Context context, HM_ScoreFollow hm, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Same body type as followScore, sent to /score/unfollow.
        Observable<HttpResult<BN_BaseObj>> observable = ServiceFactory.create(ContentService.class, masterDomain)
                .unfollowScore(hm);
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 头条 轮播数据
     */
    public static void requestNewsBanner4(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // The /banner/4news path is separate from the /banner path used by requestBanners, though
        // both decode to BN_HomeBannerBody.
        Observable<HttpResult<BN_HomeBannerBody>> observable = ServiceFactory.create(ContentService.class, newsDomain).fetchNewsBanner4();
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 资讯分类
     */
    public static void requestNewsCategories(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Sends no filters or paging.
        Observable<HttpResult<BN_New_Catalog_List>> observable = ServiceFactory.create(ContentService.class, newsDomain).fetchNewsCategories();
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * Pages through /news/hot; page and pageSize are sent as given, so any bounds are left to the
     * server.
     */
    public static void requestNewsBanners(Context context, int page, int pageSize, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        Observable<HttpResult<BN_HomeBannerBody>> observable = ServiceFactory.create(ContentService.class, newsDomain).fetchNewsBanners(page, pageSize);
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * 最新资讯的新闻列表
     */
    public static void requestNewsList(Context context, String code, int page, int pageSize, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // code, page and pageSize go to /news/list as query values; a null code is left out of the
        // URL.
        Observable<HttpResult<BN_HomeBannerBody>> observable = ServiceFactory.create(ContentService.class, newsDomain).fetchNewsList(code, page, pageSize);
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     * Qd资讯的期号
     */
    public static void requestQdIssues(Context context, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // Requested with no parameters from a path whose :all text is sent literally.
        Observable<HttpResult<BN_Qd_Issue_Body>> observable = ServiceFactory.create(ContentService.class, newsDomain).fetchQdIssues();
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

    /**
     *  Qd资讯的根据期号查看详情
     */
    public static void requestQdNewsDetail(Context context, String issueName, ApiSubscriber subscriber, boolean forceUpdate, final BehaviorSubject<LifecycleEvent> lifecycleAction) {
        // issueName travels as a query parameter; the :listByIssue text in the path is sent as is,
        // since Retrofit substitutes only {name} placeholders.
        Observable<HttpResult<BN_Qd_Newdetail>> observable = ServiceFactory.create(ContentService.class, newsDomain).fetchQdNewsDetail(issueName);
        subscribe(context, observable, subscriber, forceUpdate, lifecycleAction);
    }

}
