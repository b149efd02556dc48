/*
 * Handles a web page's request to leave the hybrid page. execute reads title, url, page type, jump
 * type and params from the first argument, completes relative urls and hands them to skipApp.
 * skipApp opens another H5 page when the jump type is 2. Otherwise it picks a native lottery or
 * account screen by page type and usually finishes the current activity. Bet page types choose
 * between a picking screen and a confirm-order screen by whether a bet string is saved under the
 * game's key in the "garraRel" store; order page types convert params with createBallBet and write
 * that key first. onActivityResult passes a successful request-200 result back to the JS side
 * through the common plugin.
 */
package com.garrarel.lottery.h5.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.google.gson.Gson;
import com.garrarel.lottery.activity.lottery.FG_DaLeTou;
import com.garrarel.lottery.activity.lottery.FG_Football_Lottery;
import com.garrarel.lottery.activity.lottery.FG_Fucai_3D;
import com.garrarel.lottery.activity.lottery.FG_Lottery_5_of_11;
import com.garrarel.lottery.activity.lottery.FG_Pailie_3;
import com.garrarel.lottery.activity.lottery.FG_Shuangse_Ball;
import com.garrarel.lottery.activity.lottery.basketball.FG_Basketball_Lottery;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryNumberConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryNumberLetouConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_Lottery_5_of_11_ConfirmOrder_Contianer;
import com.garrarel.lottery.activity.lottery.bet.FG_Lottery_Fucai_3D_ConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_Lottery_Pailie_3_ConfirmOrder;
import com.garrarel.lottery.activity.my.FG_Extend_Page;
import com.garrarel.lottery.activity.my.personinfo.FG_Bind_Mobile;
import com.garrarel.lottery.bean.h5.BN_LotteryList;
import com.garrarel.lottery.bean.h5.BN_LotteryNumber;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.h5.droidpluginapi.Plugin;
import com.garrarel.lottery.h5.droidpluginapi.PluginResult;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PI_SkipApp extends Plugin{

    public static final String COMMON_SUCCESS = "commonSuccess";

    /**
     * Holds the callback id of the most recent execute call; each call overwrites it.
     */
    private String callbackId;

    /**
     * Every call, whatever the id, answers NO_RESULT and keeps the callback open; only the id
     * "startSkipApp" triggers a jump.
     */
    @Override
	public PluginResult execute(String id, JSONArray args, String callbackId) {
        this.callbackId = callbackId;
		// These defaults stay in force for any field the parse below does not reach. optString and
		// optInt return empty text and 0 for absent keys, so a missing "jumpType" leads to the
		// native branch.
		String title = "";// 标题
        int pageType = 0;
        String url = "";
		int skipType = 0;// 跳转类型  2：h5  其他：原生
        JSONObject params = null;

        try {
			// getJSONObject throws when the array has no object at index 0. The catch then leaves
			// every default in place, so url stays empty and becomes just the base url below.
			JSONObject jArgs = args.getJSONObject(0);
            title = jArgs.optString("title");
            pageType = jArgs.optInt("pageType");
            url = jArgs.optString("url");
            skipType = jArgs.optInt("jumpType");
            params = jArgs.optJSONObject("params");
            jArgs.optBoolean("progressbar");
		} catch (JSONException e) {
			e.printStackTrace();
		}

        // The contains check keeps any url that holds "http:" or "https:" anywhere as it is. For
        // example "page/detail.html" becomes H5_BASE_URL followed by "page/detail.html".
        if (id.equals("startSkipApp")) {
            // 相对地址补全为完整地址
            if (!url.contains("http:") && !url.contains("https:"))
                url = AppConstants.H5_BASE_URL + url;
            // progress is always true on this path, so H5 pages opened through execute get the
            // progress flag set.
            skipApp(title,  url, pageType, skipType, params, true);
		}

        PluginResult result = new PluginResult(PluginResult.Status.NO_RESULT);
        result.setKeepCallback(true);
        return result;
    }

    /**
     * Dispatches one jump. bundle starts empty and each branch replaces it with its own arguments.
     * In the native path a pageType that matches no branch does nothing at all.
     */
    public void skipApp(String title, String url, int pageType, int skipType, JSONObject params, boolean progress) {
        Bundle bundle = new Bundle();

            if (skipType == 2) {
                // The pay page goes through h5ForwardToThirdH5Page with a fixed true in place of
                // progress. Every other H5 page goes through h5ForwardToH5Page with the caller's
                // progress flag and the "H5_HYBIRD" tag.
                if (pageType == PluginParams.H5_PAY_PAGE) {
                    H5_PageForward.h5ForwardToThirdH5Page(ctx.getActivity(), url, title, pageType, true);
                } else {
                    H5_PageForward.h5ForwardToH5Page(ctx.getActivity(), url, title, pageType, progress,"H5_HYBIRD");
                }
            } else {
                // The five bet branches share one pattern. Each opens the "garraRel" store and
                // reads the game's key. If it is empty, the picking screen opens; otherwise the
                // confirm-order screen opens with history args. Both use the same number, here 3.
                // The current activity is finished after startActivity, so it does not remain
                // under the new screen.
                if (pageType == PluginParams.WebPageTypeSSQBet) {//双色球
                    SpHelper sp = new SpHelper(AppContext.getContext(), "garraRel");
                    String shuangseBallBetBean = sp.getString("shuangse_ball_bet", "");
                    // TextUtils.isEmpty counts both a missing key (default "") and a stored empty
                    // string as no saved bet.
                    if (TextUtils.isEmpty(shuangseBallBetBean)) {
                        bundle = FG_Shuangse_Ball.buildArguments(3);
                        Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_Shuangse_Ball.class.getName()
                                , "", bundle);
                        ctx.getActivity().startActivity(intent);
                    } else {
                        bundle = FG_LotteryNumberConfirmOrder.buildHistoryArgs(true, 3);
                        Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_LotteryNumberConfirmOrder.class.getName()
                                , "", bundle);
                        ctx.getActivity().startActivity(intent);
                    }
                    ctx.getActivity().finish();
                } else if (pageType == PluginParams.WebPageTypeDLTBet) {//大乐透
                    SpHelper sp = new SpHelper(AppContext.getContext(), "garraRel");
                    String shuangseBallBetBean = sp.getString("dalete_bet", "");
                    if (TextUtils.isEmpty(shuangseBallBetBean)) {
                        bundle = FG_DaLeTou.createArgs(4);
                        Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_DaLeTou.class.getName()
                                , "", bundle);
                        ctx.getActivity().startActivity(intent);
                    } else {
                        bundle = FG_LotteryNumberLetouConfirmOrder.buildHistoryArgs(true, 4);
                        Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_LotteryNumberLetouConfirmOrder.class.getName()
                                , "", bundle);
                        ctx.getActivity().startActivity(intent);
                    }
                    ctx.getActivity().finish();
                } else if (pageType == PluginParams.WebPageTypeFuCaiBet) {//福彩3D
                    SpHelper sp = new SpHelper(AppContext.getContext(), "garraRel");
                    String shuangseBallBetBean = sp.getString("FUCAI_3D_BET", "");
                    if (TextUtils.isEmpty(shuangseBallBetBean)) {
                        bundle = FG_Fucai_3D.createArguments(5);
                        Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_Fucai_3D.class.getName()
                                , "", bundle);
                        ctx.getActivity().startActivity(intent);
                    } else {
                        bundle = FG_Lottery_Fucai_3D_ConfirmOrder.buildHistoryArgs(true, 5);
                        Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_Lottery_Fucai_3D_ConfirmOrder.class.getName()
                                , "", bundle);
                        ctx.getActivity().startActivity(intent);
                    }
                    ctx.getActivity().finish();
                } else if (pageType == PluginParams.WebPageTypePaiLieBet) {//排列3
                    SpHelper sp = new SpHelper(AppContext.getContext(), "garraRel");
                    String shuangseBallBetBean = sp.getString("PAILIE_3D_BET", "");
                    if (TextUtils.isEmpty(shuangseBallBetBean)) {
                        bundle = FG_Pailie_3.createArguments(6);
                        Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_Pailie_3.class.getName()
                                , "", bundle);
                        ctx.getActivity().startActivity(intent);
                    } else {
                        bundle = FG_Lottery_Pailie_3_ConfirmOrder.buildHistoryArgs(true, 6);
                        Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_Lottery_Pailie_3_ConfirmOrder.class.getName()
                                , "", bundle);
                        ctx.getActivity().startActivity(intent);
                    }
                    ctx.getActivity().finish();
                } else if (pageType == PluginParams.WebPageTypeElevenPickBet) {//11选5
                    SpHelper sp = new SpHelper(AppContext.getContext(), "garraRel");
                    String shuangseBallBetBean = sp.getString("XUAN_5_OF_11_BET", "");
                    if (TextUtils.isEmpty(shuangseBallBetBean)) {
                        bundle = FG_Lottery_5_of_11.createArgs(7);
                        Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_Lottery_5_of_11.class.getName()
                                , "", bundle);
                        ctx.getActivity().startActivity(intent);
                    } else {
                        bundle = FG_Lottery_5_of_11_ConfirmOrder_Contianer.createHistoryArguments(true,7);
                        Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_Lottery_5_of_11_ConfirmOrder_Contianer.class.getName()
                                , "", bundle);
                        ctx.getActivity().startActivity(intent);
                    }
                    ctx.getActivity().finish();
                } else if (pageType == PluginParams.WebPageTypeFootBallBet) {//竞彩足球
                    bundle = FG_Football_Lottery.buildArguments(1);
                    Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_Football_Lottery.class.getName()
                            , "", bundle);
                    ctx.getActivity().startActivity(intent);
                    ctx.getActivity().finish();
                } else if (pageType == PluginParams.WebPageTypeBasketBallBet) {//竞彩篮球
                    bundle = FG_Basketball_Lottery.newArgs(2);
                    Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_Basketball_Lottery.class.getName()
                            , "", bundle);
                    ctx.getActivity().startActivity(intent);
                    ctx.getActivity().finish();
                } else if (pageType == PluginParams.WebPageTypeSSQOrder) {//双色球跳转投注我的彩票
                    Gson gson = new Gson();
                    // Requires params to be non-null: optJSONObject yields null when "params" is
                    // absent or not an object.
                    String s = params.toString();
                    BN_LotteryList bean = gson.fromJson(s, BN_LotteryList.class);
                    int multiple = bean.getMultiple();// 倍数
                    String shuangseBallBet = gson.toJson(createBallBet(bean.getContext()));
                    SpHelper sp = new SpHelper(AppContext.getContext(), "garraRel");
                    sp.put("shuangse_ball_bet", shuangseBallBet);
                    bundle = FG_LotteryNumberConfirmOrder.buildHistoryMultipleArgs(true, 3, multiple, 100);
                    Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_LotteryNumberConfirmOrder.class.getName()
                            , "", bundle);
                    ctx.getActivity().startActivity(intent);
                    ctx.getActivity().finish();
                } else if (pageType == PluginParams.WebPageTypeDLTOrder) {//大乐透跳转投注我的彩票
                    Gson gson = new Gson();
                    String s = params.toString();
                    BN_LotteryList bean = gson.fromJson(s, BN_LotteryList.class);
                    int multiple = bean.getMultiple();// 倍数
                    String shuangseBallBet = gson.toJson(createBallBet(bean.getContext()));
                    SpHelper sp = new SpHelper(AppContext.getContext(), "garraRel");
                    sp.put("dalete_bet", shuangseBallBet);
                    bundle = FG_LotteryNumberLetouConfirmOrder.buildHistoryMultipleArgs(true, 4, multiple, 100);
                    Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_LotteryNumberLetouConfirmOrder.class.getName()
                            , "", bundle);
                    ctx.getActivity().startActivity(intent);
                    ctx.getActivity().finish();
                } else if (pageType == PluginParams.WebPageTypeFuCaiOrder) {//福彩3D跳转投注我的彩票
                    Gson gson = new Gson();
                    String s = params.toString();
                    BN_LotteryList bean = gson.fromJson(s, BN_LotteryList.class);
                    int multiple = bean.getMultiple();// 倍数
                    String shuangseBallBet = gson.toJson(createBallBet(bean.getContext()));
                    SpHelper sp = new SpHelper(AppContext.getContext(), "garraRel");
                    sp.put("FUCAI_3D_BET", shuangseBallBet);
                    bundle = FG_Lottery_Fucai_3D_ConfirmOrder.buildHistoryMultipleArgs(true, 5, multiple, 100);
                    Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_Lottery_Fucai_3D_ConfirmOrder.class.getName()
                            , "", bundle);
                    ctx.getActivity().startActivity(intent);
                    ctx.getActivity().finish();
                } else if (pageType == PluginParams.WebPageTypePaiLieOrder) {// 排列3跳转投注我的彩票
                    Gson gson = new Gson();
                    String s = params.toString();
                    BN_LotteryList bean = gson.fromJson(s, BN_LotteryList.class);
                    int multiple = bean.getMultiple();// 倍数
                    String shuangseBallBet = gson.toJson(createBallBet(bean.getContext()));
                    SpHelper sp = new SpHelper(AppContext.getContext(), "garraRel");
                    sp.put("PAILIE_3D_BET", shuangseBallBet);
                    bundle = FG_Lottery_Pailie_3_ConfirmOrder.buildHistoryMultipleArgs(true, 6, multiple, 100);
                    Intent intent = AC_ContainFGBase.createIntent(ctx.getActivity(), FG_Lottery_Pailie_3_ConfirmOrder.class.getName()
                            , "", bundle);
                    ctx.getActivity().startActivity(intent);
                    ctx.getActivity().finish();
                } else if (pageType == PluginParams.PHONE_BIND) {//未绑定手机号
                    Intent intent = AC_ContainFGBase.createIntentWithoutBundle(ctx.getActivity(), FG_Bind_Mobile.class.getName(), "");
                    ctx.startActivity(intent);
                } else if (pageType == PluginParams.EXTEND_PAGE) {//推广页
                    Intent intent = AC_ContainFGBase.createIntentWithoutBundle(ctx.getActivity(), FG_Extend_Page.class.getName(), "");
                    ctx.startActivity(intent);
                }
            }
    }

    /**
     * Only RESULT_OK with request code 200 has an effect; any other request code falls through the
     * switch with nothing done.
     */
    @Override
    public void onActivityResult(int reqCode, int resCode, Intent intent) {
        if (!(resCode == Activity.RESULT_OK))
            return ;

        switch (reqCode) {
            case 200:
                // The cast requires ctx to be an FG_WebviewPage. The common plugin is looked up by
                // PluginParams.PLUGIN_COMMON_NAME and told to invoke JS with "3001".
                PI_Android2JS plugin = (PI_Android2JS) ((FG_WebviewPage)ctx).pluginManager.getPlugin(PluginParams.PLUGIN_COMMON_NAME);
                plugin.invokeJsFromAndroid("3001");
                break;
        }
    }

    /**
     * Converts each BN_LotteryNumber into a BN_Shuangse_Ball_Bet by parsing its buyDetail text
     * according to its play type id. Every number becomes a BN_Num marked selected, holding the
     * string split from buyDetail. An entry with an unlisted play type, or whose buyDetail lacks
     * the separator its case checks for, adds nothing. The result can therefore be shorter than
     * the input, or empty.
     */
    protected List<BN_Shuangse_Ball_Bet> createBallBet(List<BN_LotteryNumber> betNumbers) {
        List<BN_Shuangse_Ball_Bet> bets = new ArrayList<>();
        for (BN_LotteryNumber betNumber : betNumbers) {
            BN_Shuangse_Ball_Bet bet = new BN_Shuangse_Ball_Bet();
            int playTypeId = betNumber.getPlayTypeID();
            String buyDetail = betNumber.getBuyDetail();
            List<BN_Num> redBalls;
            List<BN_Num> dantuoRedBalls;
            List<BN_Num> blueBalls;
            List<BN_Num> dantuoBlueBalls;
            switch (playTypeId) {
                // 301, 401 and 403 use "reds+blues" with spaces inside each part. For example "01
                // 02 03 04 05 06+07" gives six red BN_Num and one blue. 403 also sets zhuihao.
                case 301:
                case 401:
                case 403:
                    if (playTypeId == 403) {
                        bet.setZhuihao(true);
                    }
                    if (buyDetail.contains("+")) {
                        // split takes a regex, so the plus must be escaped. Only indexes 0 and 1
                        // are read, so text after a second "+" is ignored.
                        String[] allArray = buyDetail.split("\\+");
                        String redBallsStr = allArray[0];
                        String blueBallsStr = allArray[1];
                        String[] redBallArray = redBallsStr.split(" ");
                        String[] blueBallArray = blueBallsStr.split(" ");
                        redBalls = new ArrayList<>();
                        for (int i = 0; i < redBallArray.length; i++) {
                            BN_Num totalNum = new BN_Num();
                            totalNum.setRedBall(true);
                            totalNum.setBallNum(redBallArray[i]);
                            totalNum.setSelected(true);
                            redBalls.add(totalNum);
                        }
                        blueBalls = new ArrayList<>();
                        for (int i = 0; i < blueBallArray.length; i++) {
                            BN_Num totalNum = new BN_Num();
                            totalNum.setRedBall(false);
                            totalNum.setBallNum(blueBallArray[i]);
                            totalNum.setSelected(true);
                            blueBalls.add(totalNum);
                        }
                        bet.setRedBalls(redBalls);
                        bet.setBlueBalls(blueBalls);
                        bets.add(bet);
                    }
                    break;

                // 302 adds a comma inside the red part. "01 02,03 04 05 06 07+08" puts 01 and 02
                // into redBalls, 03 through 07 into dantuoRedBalls and 08 into blueBalls. 302
                // never sets zhuihao.
                case 302:
                    if (buyDetail.contains("+")) {
                        String[] allArray = buyDetail.split("\\+");
                        String redStr = allArray[0];
                        String blueBallsStr = allArray[1];
                        String[] redStrArray = redStr.split(",");
                        String totalRedStr = redStrArray[0];
                        String dantuoRedStr = redStrArray[1];

                        String[] redBallArray = totalRedStr.split(" ");
                        String[] dantuoRedBallArray = dantuoRedStr.split(" ");
                        String[] blueBallArray = blueBallsStr.split(" ");

                        redBalls = new ArrayList<>();
                        for (int i = 0; i < redBallArray.length; i++) {
                            BN_Num totalNum = new BN_Num();
                            totalNum.setRedBall(true);
                            totalNum.setBallNum(redBallArray[i]);
                            totalNum.setSelected(true);
                            redBalls.add(totalNum);
                        }
                        dantuoRedBalls = new ArrayList<>();
                        for (int i = 0; i < dantuoRedBallArray.length; i++) {
                            BN_Num totalNum = new BN_Num();
                            totalNum.setRedBall(true);
                            totalNum.setBallNum(dantuoRedBallArray[i]);
                            totalNum.setSelected(true);
                            dantuoRedBalls.add(totalNum);
                        }
                        blueBalls = new ArrayList<>();
                        for (int i = 0; i < blueBallArray.length; i++) {
                            BN_Num totalNum = new BN_Num();
                            totalNum.setRedBall(false);
                            totalNum.setBallNum(blueBallArray[i]);
                            totalNum.setSelected(true);
                            blueBalls.add(totalNum);
                        }

                        bet.setRedBalls(redBalls);
                        bet.setDantuoRedBalls(dantuoRedBalls);
                        bet.setBlueBalls(blueBalls);
                        bets.add(bet);
                    }
                    break;
                // 402 and 404 split both parts on a comma. "01,02 03 04 05 06+07,08 09" gives red
                // 01, dantuo red 02 to 06, blue 07 and dantuo blue 08 and 09. 404 also sets
                // zhuihao.
                case 402:
                case 404:
                    if (playTypeId == 404) {
                        bet.setZhuihao(true);
                    }
                    if (buyDetail.contains("+")) {
                        String[] allArray = buyDetail.split("\\+");
                        String redBallsStr = allArray[0];
                        String blueBallsStr = allArray[1];
                        String[] redStrArray = redBallsStr.split(",");
                        String[] blueStrArray = blueBallsStr.split(",");
                        String totalRedStr = redStrArray[0];
                        String dantuoRedStr = redStrArray[1];
                        String[] redBallArray = totalRedStr.split(" ");
                        String[] dantuoRedBallArray = dantuoRedStr.split(" ");
                        String totalBlueStr = blueStrArray[0];
                        String dantuoBlueStr = blueStrArray[1];
                        String[] blueBallArray = totalBlueStr.split(" ");
                        String[] dantuoBlueBallArray = dantuoBlueStr.split(" ");
                        redBalls = new ArrayList<>();
                        for (int i = 0; i < redBallArray.length; i++) {
                            BN_Num totalNum = new BN_Num();
                            totalNum.setRedBall(true);
                            totalNum.setBallNum(redBallArray[i]);
                            totalNum.setSelected(true);
                            redBalls.add(totalNum);
                        }
                        dantuoRedBalls = new ArrayList<>();
                        for (int i = 0; i < dantuoRedBallArray.length; i++) {
                            BN_Num totalNum = new BN_Num();
                            totalNum.setRedBall(true);
                            totalNum.setBallNum(dantuoRedBallArray[i]);
                            totalNum.setSelected(true);
                            dantuoRedBalls.add(totalNum);
                        }
                        blueBalls = new ArrayList<>();
                        dantuoBlueBalls = new ArrayList<>();
                        for (int i = 0; i < blueBallArray.length; i++) {
                            BN_Num totalNum = new BN_Num();
                            totalNum.setRedBall(false);
                            totalNum.setBallNum(blueBallArray[i]);
                            totalNum.setSelected(true);
                            blueBalls.add(totalNum);
                        }
                        for (int i = 0; i < dantuoBlueBallArray.length; i++) {
                            BN_Num totalNum = new BN_Num();
                            totalNum.setRedBall(false);
                            totalNum.setBallNum(dantuoBlueBallArray[i]);
                            totalNum.setSelected(true);
                            dantuoBlueBalls.add(totalNum);
                        }
                        bet.setRedBalls(redBalls);
                        bet.setDantuoRedBalls(dantuoRedBalls);
                        bet.setBlueBalls(blueBalls);
                        bet.setDantuoBlueBalls(dantuoBlueBalls);
                        bets.add(bet);
                    }
                    break;
                // 501 and 601 set type 0 and expect three "|"-separated groups, one list per
                // position. "1 2|3|4 5" fills fucai3D_1 with 1 and 2, fucai3D_2 with 3 and
                // fucai3D_3 with 4 and 5. The pipe is escaped for the same regex reason as the
                // plus, and every number here is marked as a red ball.
                case 501:
                case 601:
                    bet.setFucai_3D_type(0);
                    if (buyDetail.contains("|")) {
                        String[] allArray = buyDetail.split("\\|");
                        List<BN_Num> fucai3D_1;
                        List<BN_Num> fucai3D_2;
                        List<BN_Num> fucai3D_3;
                        String ballsStr1 = allArray[0];
                        String ballsStr2 = allArray[1];
                        String ballsStr3 = allArray[2];
                        String[] ballsArray1 = ballsStr1.split(" ");
                        String[] ballsArray2 = ballsStr2.split(" ");
                        String[] ballsArray3 = ballsStr3.split(" ");
                        fucai3D_1 = new ArrayList<>();
                        fucai3D_2 = new ArrayList<>();
                        fucai3D_3 = new ArrayList<>();
                        for (int i = 0; i < ballsArray1.length; i++) {
                            BN_Num totalNum = new BN_Num();
                            totalNum.setRedBall(true);
                            totalNum.setBallNum(ballsArray1[i]);
                            totalNum.setSelected(true);
                            fucai3D_1.add(totalNum);
                        }
                        for (int i = 0; i < ballsArray2.length; i++) {
                            BN_Num totalNum = new BN_Num();
                            totalNum.setRedBall(true);
                            totalNum.setBallNum(ballsArray2[i]);
                            totalNum.setSelected(true);
                            fucai3D_2.add(totalNum);
                        }
                        for (int i = 0; i < ballsArray3.length; i++) {
                            BN_Num totalNum = new BN_Num();
                            totalNum.setRedBall(true);
                            totalNum.setBallNum(ballsArray3[i]);
                            totalNum.setSelected(true);
                            fucai3D_3.add(totalNum);
                        }
                        bet.setFucai_3D_1(fucai3D_1);
                        bet.setFucai_3D_2(fucai3D_2);
                        bet.setFucai_3D_3(fucai3D_3);
                        bets.add(bet);
                    }
                    break;
                // 502/602 and 503/603 differ only in the type they set, 1 versus 2. The whole
                // buyDetail is one space-separated list filling fucai3D_1. A single number such as
                // "5" has no space and so adds no bet.
                case 502:
                case 602:
                    bet.setFucai_3D_type(1);
                    if (buyDetail.contains(" ")) {
                        List<BN_Num> fucai3D_1;
                        String[] ballsArray = buyDetail.split(" ");
                        fucai3D_1 = new ArrayList<>();
                        for (int i = 0; i < ballsArray.length; i++) {
                            BN_Num totalNum = new BN_Num();
                            totalNum.setRedBall(true);
                            totalNum.setBallNum(ballsArray[i]);
                            totalNum.setSelected(true);
                            fucai3D_1.add(totalNum);
                        }
                        bet.setFucai_3D_1(fucai3D_1);
                        bets.add(bet);
                    }
                    break;
                case 503:
                case 603:
                    bet.setFucai_3D_type(2);
                    if (buyDetail.contains(" ")) {
                        List<BN_Num> fucai3D_1;
                        String[] ballsArray = buyDetail.split(" ");
                        fucai3D_1 = new ArrayList<>();
                        for (int i = 0; i < ballsArray.length; i++) {
                            BN_Num totalNum = new BN_Num();
                            totalNum.setRedBall(true);
                            totalNum.setBallNum(ballsArray[i]);
                            totalNum.setSelected(true);
                            fucai3D_1.add(totalNum);
                        }
                        bet.setFucai_3D_1(fucai3D_1);
                        bets.add(bet);
                    }
                    break;
            }
        }
        // Bets keep the input order, apart from the skipped entries.
        return bets;
    }
}
