/*
 * Retrofit interface declaring the content, news, settings, feedback and score endpoints that
 * ContentRequests calls against either the news or the master host. Every method returns an RxJava
 * Observable of HttpResult wrapping its payload type. Every POST sends its @Body object with a
 * JSON Content-type header. Each path begins with a slash, so Retrofit resolves it against the
 * host root and drops any path segment carried by the base URL.
 */
package com.garrarel.lottery.api;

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

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ContentService {

    // 系统配置项
    @GET("/system/set")
    Observable<HttpResult<BN_SystemSet>> fetchSystemSet();

    // 新闻公告
    @GET("/announcement")
    Observable<HttpResult<BN_NoticesList>> fetchAnnouncements();

    // 焦点图
    @GET("/banner")
    Observable<HttpResult<BN_HomeBannerBody>> fetchBanners();

    /**
     * Hot news decoded into the banner body type; page 1 and pageSize 10, for example, produce
     * /news/hot?page=1&pageSize=10.
     */
    @GET("/news/hot")
    Observable<HttpResult<BN_HomeBannerBody>> fetchNewsBanners(@Query("page") int page, @Query("pageSize") int pageSize);

    // 头条 轮播数据
    @GET("/banner/4news")
    Observable<HttpResult<BN_HomeBannerBody>> fetchNewsBanner4();

    // 新闻的分类
    @GET("/news/category")
    Observable<HttpResult<BN_New_Catalog_List>> fetchNewsCategories();

    // 获取新闻列表
    @GET("/news/list")
    Observable<HttpResult<BN_HomeBannerBody>> fetchNewsList(@Query("code") String code, @Query("page") int page, @Query("pageSize") int pageSize);

    // Qd资讯的期号
    @GET("/news/qd/issue/:all")
    Observable<HttpResult<BN_Qd_Issue_Body>> fetchQdIssues();

    // Qd资讯的根据期号查看详情
    @GET("/news/qd/:listByIssue")
    Observable<HttpResult<BN_Qd_Newdetail>> fetchQdNewsDetail(@Query("issueName") String issueName);

    // 大师验证
    @GET("/master/valid")
    Observable<HttpResult<BN_BaseObj>> checkMasterValid();

    // 提交反馈
    @Headers("Content-type: application/json")
    @POST("/system/feedback")
    Observable<HttpResult<BN_BaseObj>> postFeedback(@Body HM_Feedback hm);

    // 修改设置
    @Headers("Content-type: application/json")
    @POST("/system/set")
    Observable<HttpResult<BN_BaseObj>> postSystemSet(@Body HM_SystemSet hm);

    // 获取速报
    @GET("/score/instant")
    Observable<HttpResult<BN_Score>> fetchInstantScores(@Query("lotteryId") int lotteryId, @Query("issue") String issue, @Query("league") String league, @Query("page") int page, @Query("pageSize") int pageSize);

    // 获取收单
    @GET("/score/ending")
    Observable<HttpResult<BN_Score>> fetchEndingScores(@Query("lotteryId") int lotteryId,@Query("issue") String issue, @Query("league") String league, @Query("page") int page, @Query("pageSize") int pageSize);

    // 获取关注
    @GET("/score/follow")
    Observable<HttpResult<BN_Score>> fetchFollowedScores(@Query("lotteryId") int lotteryId,@Query("issue") String issue, @Query("league") String league, @Query("page") int page, @Query("pageSize") int pageSize);

    // 添加关注
    @Headers("Content-type: application/json")
    @POST("/score/follow")
    Observable<HttpResult<BN_BaseObj>> followScore(@Body HM_ScoreFollow hm);

    // 删除关注
    @Headers("Content-type: application/json")
    @POST("/score/unfollow")
    Observable<HttpResult<BN_BaseObj>> unfollowScore(@Body HM_ScoreFollow hm);

}
