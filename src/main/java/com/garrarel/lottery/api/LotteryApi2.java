/*
 * Retrofit interface for a handler-style backend, where nearly every call goes to Handler.ashx. An
 * integer action code selects the server operation, and the arguments are packed into one params
 * string. Both values travel as query parameters even for POST, which then sends an empty body.
 * Methods with the same path and parameters differ only in verb and declared result type, and that
 * type decides how the HttpResult payload is decoded. The two multipart upload methods are the
 * exceptions: they send parts instead of action and params, and one of them targets
 * UnionHandler.ashx.
 */
package com.garrarel.lottery.api;

import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.HttpResult;
import com.garrarel.lottery.activity.my.register.BN_Register;
import com.garrarel.lottery.bean.home.BN_VerifyTurn;
import com.garrarel.lottery.bean.home.lottery.BN_Home_Recommond;
import com.garrarel.lottery.bean.home.lottery.BN_Lottery;
import com.garrarel.lottery.bean.lottery.BN_Football_SP;
import com.garrarel.lottery.bean.lottery.BN_LotteryTime;
import com.garrarel.lottery.bean.lottery.BN_Max_Min_Prize;
import com.garrarel.lottery.bean.lottery.BN_Prize_Num;
import com.garrarel.lottery.bean.lottery.BN_Score_Bqc_SP;
import com.garrarel.lottery.bean.lottery.blend.BN_Game_Of_Day;
import com.garrarel.lottery.bean.lottery.miss.BN_Misss_List;
import com.garrarel.lottery.bean.my.BN_MessageBody;
import com.garrarel.lottery.bean.my.BN_Person_Info;
import com.garrarel.lottery.bean.my.bank.BN_Bank;
import com.garrarel.lottery.bean.my.bank.BN_Select_Bank;
import com.garrarel.lottery.bean.my.city.BN_Provice;
import com.garrarel.lottery.bean.prize.BN_BasketballPrize;
import com.garrarel.lottery.bean.prize.BN_FootballPrize;
import com.garrarel.lottery.bean.prize.BN_HomePrize;
import com.garrarel.lottery.bean.prize.BN_Issue;
import com.garrarel.lottery.bean.prize.BN_LotteryPrizeDetail;
import com.garrarel.lottery.bean.prize.BN_NumLotteryListPrize;

import java.util.List;

import rx.Observable;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Paths have no leading slash, so Retrofit appends them to the base URL's path; a base path ending
 * in api/ gives api/Handler.ashx. The base URL must end with a slash, or Retrofit rejects it.
 */
public interface LotteryApi2 {

    /**
     * 注册
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<BN_Register>> submitRegisterForm(@Query("action") int action, @Query("params") String params);

    /**
     * A GET with no body that still declares a JSON Content-type; the action and params pair
     * selects what the server returns, decoded here as a list of BN_HomePrize.
     */
    @Headers("Content-type: application/json")
    @GET("Handler.ashx")
    Observable<HttpResult<List<BN_HomePrize>>> fetchHomePrizes(@Query("action") int action, @Query("params") String params);

    /**
     * Same wire shape as fetchHomePrizes, so only the action code passed in makes the server
     * return a single BN_LotteryPrizeDetail instead of a list; a code that does not match this
     * return type shows up only when the response is decoded.
     */
    @Headers("Content-type: application/json")
    @GET("Handler.ashx")
    Observable<HttpResult<BN_LotteryPrizeDetail>> fetchLotteryPrizeDetail(@Query("action") int action, @Query("params") String params);

    /**
     * 数字彩开奖中奖获奖者
     */
    @Headers("Content-type: application/json")
    @GET("Handler.ashx")
    Observable<HttpResult<List<BN_NumLotteryListPrize>>> fetchNumLotteryPrizes(@Query("action") int action, @Query("params") String params);

    /**
     * 竞彩中奖中奖者
     */
    @Headers("Content-type: application/json")
    @GET("Handler.ashx")
    Observable<HttpResult<List<BN_FootballPrize>>> fetchFootballPrizes(@Query("action") int action, @Query("params") String params);

    /**
     * Same GET pattern as the football winner call above, differing only in the element type
     * BN_BasketballPrize.
     */
    @Headers("Content-type: application/json")
    @GET("Handler.ashx")
    Observable<HttpResult<List<BN_BasketballPrize>>> fetchBasketballPrizes(@Query("action") int action, @Query("params") String params);

    /**
     * Retrofit URL-encodes the params string, so JSON braces and quotes in it reach the server
     * percent-encoded.
     */
    @Headers("Content-type: application/json")
    @GET("Handler.ashx")
    Observable<HttpResult<List<BN_Issue>>> fetchIssues(@Query("action") int action, @Query("params") String params);

    /**
     * 注册提交
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<BN_Register>> fetchRegisterResult(@Query("action") int action, @Query("params") String params);

    /**
     * 注册状态验证
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<BN_Register>> fetchRegisterStatus(@Query("action") int action, @Query("params") String params);

    /**
     * 注册信息验证
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<BN_Register>> fetchRegisterInfo(@Query("action") int action, @Query("params") String params);

    /**
     * Declared as POST, and its payload is a bare String inside HttpResult rather than a typed
     * object; any structure inside the token is left to the caller.
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<String>> fetchSessionToken(@Query("action") int action, @Query("params") String params);

    /**
     * 修改昵称
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<String>> fetchNickname(@Query("action") int action, @Query("params") String params);

    /**
     * 用户信息
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<BN_Person_Info>> fetchPersonInfo(@Query("action") int action, @Query("params") String params);

    /**
     * 获取彩种列表
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<List<BN_Lottery>>> fetchLotteryList(@Query("action") int action, @Query("params") String params);

    /**
     * Declared POST while the prize queries above use GET, yet the server receives the same action
     * and params query either way.
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<BN_LotteryTime>> fetchLotteryTime(@Query("action") int action, @Query("params") String params);

    /**
     * The element type must match what the chosen action emits, because the converter maps the
     * payload by this signature.
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<List<BN_Prize_Num>>> fetchPrizeNumbers(@Query("action") int action, @Query("params") String params);

    /**
     * 遗漏
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<BN_Misss_List>> fetchMissList(@Query("action") int action, @Query("params") String params);

    /**
     * Any further arguments, such as a day, must be folded into params, since the method takes
     * nothing else.
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<List<BN_Game_Of_Day>>> fetchGamesOfDay(@Query("action") int action, @Query("params") String params);

    /**
     * 获取竞彩赔率列表
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<List<BN_Football_SP>>> fetchFootballSp(@Query("action") int action, @Query("params") String params);

    /**
     * 获取半全场与比分的赔率列表
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<BN_Score_Bqc_SP>> fetchBqcScoreSp(@Query("action") int action, @Query("params") String params);

    /**
     * 最高最低彩种派奖信息
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<BN_Max_Min_Prize>> fetchMaxMinPrize(@Query("action") int action, @Query("params") String params);

    /**
     * 更新用户信息
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<String>> updateUserInfo(@Query("action") int action, @Query("params") String params);

    /**
     * 修改密码
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<String>> changePassword(@Query("action") int action, @Query("params") String params);

    /**
     * 获取银行卡列表
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<List<BN_Bank>>> fetchBankList(@Query("action") int action, @Query("params") String params);

    /**
     * 获取银行列表
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<List<BN_Select_Bank>>> fetchSelectBankList(@Query("action") int action, @Query("params") String params);

    /**
     * 添加银行卡
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<String>> addBankCard(@Query("action") int action, @Query("params") String params);

    /**
     * 删除银行卡
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<String>> deleteBankCard(@Query("action") int action, @Query("params") String params);

    /**
     * 修改银行卡
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<String>> updateBankCard(@Query("action") int action, @Query("params") String params);

    /**
     * 设置默认银行
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<String>> setDefaultBank(@Query("action") int action, @Query("params") String params);

    /**
     * 提交提款
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<String>> submitWithdraw(@Query("action") int action, @Query("params") String params);

    /**
     * 提交充值
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<String>> submitRecharge(@Query("action") int action, @Query("params") String params);

    /**
     * 获取省份列表
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<List<BN_Provice>>> fetchProvinceList(@Query("action") int action, @Query("params") String params);

    /**
     * A GET returning the payload as a String; fetchHandlerText has exactly the same signature and
     * annotations, so only the action code tells the two apart.
     */
    @Headers("Content-type: application/json")
    @GET("Handler.ashx")
    Observable<HttpResult<String>> fetchHandlerStatus(@Query("action") int action, @Query("params") String params);

    /**
     * Sends exactly what fetchHandlerStatus sends for the same arguments.
     */
    @Headers("Content-type: application/json")
    @GET("Handler.ashx")
    Observable<HttpResult<String>> fetchHandlerText(@Query("action") int action, @Query("params") String params);

    /**
     * A GET that decodes a BN_VerifyTurn object from the same Handler.ashx path.
     */
    @Headers("Content-type: application/json")
    @GET("Handler.ashx")
    Observable<HttpResult<BN_VerifyTurn>> fetchVerifyTurn(@Query("action") int action, @Query("params") String params);

    /**
     * 消息详情
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<BN_MessageBody>> fetchMessageBody(@Query("action") int action, @Query("params") String params);

    @Multipart
    @POST("UnionHandler.ashx")
    Observable<HttpResult<String>> uploadUnionFile(@Part MultipartBody.Part file);


    /**
     * 上传头像
     */
    @Multipart
    @POST("Handler.ashx")
    Observable<HttpResult<String>> uploadAvatar(@Part("UserID") RequestBody userID,@Part MultipartBody.Part file);

    /**
     * Generic POST that returns the payload as a String for any action; postBaseObj does the same
     * with a BN_BaseObj payload, so choose between them by the shape the action returns.
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<String>> postText(@Query("action") int action, @Query("params") String params);

    /**
     * 获取base对象的方法
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<BN_BaseObj>> postBaseObj(@Query("action") int action, @Query("params") String params);


    /**
     * 获取热门推荐列表
     */
    @Headers("Content-type: application/json")
    @POST("Handler.ashx")
    Observable<HttpResult<BN_Home_Recommond>> fetchRecommend(@Query("action") int action, @Query("params") String params);


}
