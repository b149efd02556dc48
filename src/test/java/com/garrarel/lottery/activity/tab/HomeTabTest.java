/*
 * Robolectric tests that start AC_Main, take its FG_Home fragment and drive it against StubServer:
 * the notice ticker, banner, lottery grid, both quick-buy panels, pull-to-refresh, the
 * customer-service badge and an expired login token. openHome waits for every first load and then
 * discards the intents already started, so each test's waitStarted sees only what its own clicks
 * start. Purchases are checked on the intent sent to FG_PayWebviewPage: payOrder parses its
 * payResult argument and payNumber reads the first bet entry. Request checks count only requests
 * after a saved log size, through countSince.
 */
package com.garrarel.lottery.activity.tab;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.android.library_autoscrollview.InfiniteIndicatorLayout;
import com.common.android.library_common.util_common.SpHelper;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.AC_Main;
import com.garrarel.lottery.activity.home.FG_HomePageBanner;
import com.garrarel.lottery.activity.home.FG_Home_Data;
import com.garrarel.lottery.activity.home.FG_Lottery_List;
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
import com.garrarel.lottery.activity.lottery.kuai3.FG_Kuai3;
import com.garrarel.lottery.activity.my.login.FG_Login;
import com.garrarel.lottery.bean.home.lottery.BN_Home_Recommond;
import com.garrarel.lottery.h5.ui.activity.home.FG_PayWebviewPage;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.garrarel.lottery.stubserver.AccountRoutes;
import com.garrarel.lottery.stubserver.StubServer;
import com.garrarel.lottery.utils.AppConstants;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import static com.garrarel.lottery.activity.lottery.LotteryScreens.argsOf;
import static com.garrarel.lottery.activity.my.MyScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The home tab's jobs, on the home tab as AC_Main shows it at start, with the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * Set by each openHome call; the tests wait on it for the screens their clicks start.
     */
    private AC_Main main;

    /**
     * Builds and sets up AC_Main, then waits until the grid holds eight lotteries, a notice is
     * shown, the recommended draw is visible and the banner carousel exists. The empty while loop
     * then pops every intent started during that load, so a later waitStarted(main) returns only
     * an intent the test itself caused.
     */
    private FG_Home openHome() {
        context();
        main = Robolectric.buildActivity(AC_Main.class).setup().get();
        idle();
        FG_Home home = child(main.getSupportFragmentManager().getFragments(), FG_Home.class);
        // the first loads: lottery grid, notices, recommendation and banners
        waitFor(() -> child(home.getChildFragmentManager().getFragments(), FG_Lottery_List.class) != null
                && ((AdapterView<?>) home.getView().findViewById(R.id.mygridview)).getCount() == 8
                && ((TextView) home.tv_notices.getCurrentView()).getText().length() > 0
                && home.rl_lottery_random.getVisibility() == View.VISIBLE
                && find(home.getView(), InfiniteIndicatorLayout.class) != null);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return home;
    }

    /**
     * Asserts the intent opens FG_PayWebviewPage at h5Domain plus payRoute, then parses its
     * payResult string argument as a JSON object.
     */
    private static JsonObject payOrder(Intent intent) {
        assertEquals(FG_PayWebviewPage.class.getName(), fragmentOf(intent));
        assertEquals(AppConstants.h5Domain + AppConstants.payRoute, argsOf(intent).getString("url"));
        return JsonParser.parseString(argsOf(intent).getString("payResult")).getAsJsonObject();
    }

    /**
     * Only the first entry of the order's Number array is read; the quick buys here check just
     * that entry.
     */
    private static JsonObject payNumber(JsonObject order) {
        return order.getAsJsonArray("Number").get(0).getAsJsonObject();
    }

    /**
     * Joins the seven ball texts with single spaces and trims the trailing one, so seven balls
     * give six separators and split(" ") later recovers the seven texts in order.
     */
    private static String balls(FG_Home home) {
        TextView[] views = {home.tv_random_1, home.tv_random_2, home.tv_random_3, home.tv_random_4, home.tv_random_5, home.tv_random_6, home.tv_random_7};
        StringBuilder out = new StringBuilder();
        for (TextView v : views) out.append(v.getText()).append(' ');
        return out.toString().trim();
    }

    private static void clickItem(AdapterView<?> list, int position) {
        // The clicked view is the list's child at position and the id is position too; getChildAt
        // counts laid-out children, so the view matches the item only while the list sits at its
        // top.
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    @Test
    public void noticeTickerShowsTheServersAnnouncementsAndOpensTheTappedOne() {
        FG_Home home = openHome();
        // The notice view's current child changes over time, so the test waits for this
        // announcement to be the one shown before tapping it.
        waitFor(() -> "双色球2017061期开奖公告".equals(((TextView) home.tv_notices.getCurrentView()).getText().toString()));
        assertEquals(View.VISIBLE, home.rl_notice.getVisibility());

        home.tv_notices.getCurrentView().performClick();

        Intent page = waitStarted(main);
        assertEquals(FG_WebviewPage.class.getName(), fragmentOf(page));
        // The tapped notice's id 101 follows the news-list route, with appCode=-1 as the query.
        assertEquals(AppConstants.h5Domain + AppConstants.newsListsPrefixRoute + "101?appCode=-1", argsOf(page).getString("url"));
    }

    @Test
    public void bannerShowsTheServersBannersAndOpensTheTappedOne() {
        FG_Home home = openHome();
        FG_HomePageBanner banner = child(home.getChildFragmentManager().getFragments(), FG_HomePageBanner.class);
        waitFor(() -> find(banner.getView(), InfiniteIndicatorLayout.class) != null);
        // Shows that the banners came from a /banner request answered by StubServer.
        assertTrue(StubServer.start().lastRequest("/banner") != null);

        // onPageChange is called directly with position 1; the page it must start is checked below
        // by its title.
        banner.onPageChange(1);

        Intent page = waitStarted(main);
        assertEquals(FG_WebviewPage.class.getName(), fragmentOf(page));
        assertEquals("竞彩足球串关攻略", argsOf(page).getString("title"));
    }

    @Test
    public void lotteryGridListsTheServersLotteriesAndOpensTheBetScreen() {
        FG_Home home = openHome();
        AdapterView<?> grid = home.getView().findViewById(R.id.mygridview);

        // Grid position 2 is the Shuangse lottery, which must reach the bet screen with lotteryId
        // 3.
        clickItem(grid, 2);

        Intent bet = waitStarted(main);
        assertEquals(FG_Shuangse_Ball.class.getName(), fragmentOf(bet));
        assertEquals(3, argsOf(bet).getInt("lotteryId"));
    }

    @Test
    public void lotteryGridOpensEachLotteryByIdOrItsConfirmScreenWhenABetListIsSaved() {
        FG_Home home = openHome();
        AdapterView<?> grid = home.getView().findViewById(R.id.mygridview);
        // grid positions of ids 1, 2, 3, 4, 5, 6, 7, 9 and their screens without and with a saved list
        Object[][] cases = {
                {0, FG_Football_Lottery.class, null, null},
                {1, FG_Basketball_Lottery.class, null, null},
                {2, FG_Shuangse_Ball.class, "shuangse_ball_bet", FG_LotteryNumberConfirmOrder.class},
                {3, FG_DaLeTou.class, "dalete_bet", FG_LotteryNumberLetouConfirmOrder.class},
                {4, FG_Fucai_3D.class, "FUCAI_3D_BET", FG_Lottery_Fucai_3D_ConfirmOrder.class},
                {5, FG_Pailie_3.class, "PAILIE_3D_BET", FG_Lottery_Pailie_3_ConfirmOrder.class},
                {6, FG_Lottery_5_of_11.class, "XUAN_5_OF_11_BET", FG_Lottery_5_of_11_ConfirmOrder_Contianer.class},
                {7, FG_Kuai3.class, null, null}};
        // Saved bet lists live in the garraRel preferences under the key in column 2; "[{}]" is a
        // JSON list of one empty object, enough for the second click to open the confirm screen in
        // column 3 instead.
        SpHelper saved = new SpHelper(context(), "garraRel");
        // Saved keys stay set for later cases, but each case uses a different key, so every first
        // click still finds no list of its own.
        for (Object[] c : cases) {
            clickItem(grid, (Integer) c[0]);
            assertEquals(((Class<?>) c[1]).getName(), fragmentOf(waitStarted(main)));
            if (c[2] != null) {
                saved.put((String) c[2], "[{}]");
                clickItem(grid, (Integer) c[0]);
                assertEquals(((Class<?>) c[3]).getName(), fragmentOf(waitStarted(main)));
            }
        }
    }

    @Test
    public void quickBuyOfTheNumberDrawAsksForLoginThenHandsTheRandomPickToThePayPage() {
        FG_Home home = openHome();
        // Logged out, the random buy opens the login screen instead of the pay page.
        home.btn_random_buy.performClick();
        idle();
        assertEquals(FG_Login.class.getName(), fragmentOf(waitStarted(main)));

        // The sign-in happens after the tab was built, and getUserInfo is called on the same
        // fragment before it is used as logged in.
        signIn(newUser());
        FG_Home loggedIn = home;
        loggedIn.getUserInfo();
        String first = balls(loggedIn);
        // The refresh button must draw a new random pick, so the shown balls change.
        loggedIn.iv_refresh.performClick();
        idle();
        assertNotEquals(first, balls(loggedIn));
        loggedIn.btn_random_buy.performClick();
        idle();

        JsonObject order = payOrder(waitStarted(main));
        assertEquals(3, order.get("LotteryID").getAsInt());
        assertEquals("17062", order.get("IssueID").getAsString());
        String[] shown = balls(loggedIn).split(" ");
        // The paid number is the first six balls, a plus sign, then the seventh: shown 01 05 12 20
        // 27 33 09 must be sent as 01 05 12 20 27 33+09.
        assertEquals(String.join(" ", java.util.Arrays.copyOf(shown, 6)) + "+" + shown[6], payNumber(order).get("Number").getAsString());
        // One random bet costs 2 yuan.
        assertEquals(2, order.get("TotalMoney").getAsInt());
    }

    @Test
    public void quickBuyOfTheMatchNeedsAPickThenHandsTheAmountToThePayPage() {
        signIn(newUser());
        FG_Home home = openHome();
        home.btn_buy.performClick();
        // Buying before any outcome is picked only shows this toast.
        waitToast(R.string.selected_less_one_item);

        home.ll_win.performClick();
        idle();
        home.ll_buy_price.performClick();
        idle();
        // Picks the third amount in the price dialog's list, which the next lines read back as 50
        // yuan with a bonus of 105.0.
        clickItem(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), 2);
        assertEquals("50元", home.tv_price.getText().toString());
        assertEquals("105.0", home.tv_bonus_price.getText().toString());
        home.btn_buy.performClick();
        idle();

        JsonObject order = payOrder(waitStarted(main));
        assertEquals(1, order.get("LotteryID").getAsInt());
        // Multi 25 at 2 yuan a bet gives the TotalMoney of 50.
        assertEquals(25, order.get("Multi").getAsInt());
        assertEquals(50, order.get("TotalMoney").getAsInt());
        assertEquals(101, payNumber(order).get("PlayTypeID").getAsInt());
        // The bet line is the issue 20170530, then =1_ and the rest of the pick, ending with |1*1.
        assertTrue(payNumber(order).get("Number").getAsString().matches("20170530=1_.+\\|1\\*1"));
    }

    @Test
    public void quickBuyOfTheMatchOrdersOnlyTheHandicapPlayOnceTheMatchTurnsHandicapped() {
        signIn(newUser());
        FG_Home home = openHome();
        home.ll_win.performClick();
        idle();
        // Replaces the recommended match with one whose RQState is 1 after ll_win was already
        // picked; ll_flat is then picked under the new state.
        home.showRecommond(new Gson().fromJson("{\"Recommend\":{\"LotteryID\":1,\"IssueID\":20170530,\"IssueNo\":\"20170530\",\"LeagueName\":\"英超\","
                + "\"HTeam\":\"阿森纳\",\"VTeam\":\"切尔西\",\"SP\":\"1.50,3.60,4.80,-1\",\"RQState\":1}}", BN_Home_Recommond.class));
        home.ll_flat.performClick();
        idle();
        home.btn_buy.performClick();
        idle();

        JsonObject order = payOrder(waitStarted(main));
        assertEquals(102, payNumber(order).get("PlayTypeID").getAsInt());
        // Play type 102 and pick code 2 are expected, and the character class allows no further _
        // or ^ after it, so no entry of the earlier win pick may remain in the line.
        assertTrue(payNumber(order).get("Number").getAsString().matches("20170530=2_[^_^]+\\|1\\*1"));
    }

    @Test
    public void quickBuyOrderRulesGivePlayTypeByLotteryAndAddOn() {
        signIn(newUser());
        FG_Home home = openHome();
        Gson gson = new Gson();
        // DaLeTou: 401 at 2 yuan a bet, 403 at 3 yuan with the add-on
        home.showRecommond(gson.fromJson("{\"Number\":{\"ID\":27062,\"LotteryID\":4,\"LotteryName\":\"大乐透\",\"Name\":\"2017062\",\"IsOpen\":0}}", BN_Home_Recommond.class));
        // The add-on toggle is shown for LotteryID 4 and must be hidden again below for LotteryID
        // 3.
        assertEquals(View.VISIBLE, home.view_letou_zhuijia.getVisibility());
        home.btn_random_buy.performClick();
        idle();
        JsonObject plain = payOrder(waitStarted(main));
        assertEquals(401, payNumber(plain).get("PlayTypeID").getAsInt());
        // Without the add-on a bet costs 2 yuan; after toggling it, the same random buy must cost
        // 3 and use play type 403.
        assertEquals(2, plain.get("TotalMoney").getAsInt());
        home.view_letou_zhuijia.performClick();
        idle();
        home.btn_random_buy.performClick();
        idle();
        JsonObject addOn = payOrder(waitStarted(main));
        assertEquals(403, payNumber(addOn).get("PlayTypeID").getAsInt());
        assertEquals(3, addOn.get("TotalMoney").getAsInt());
        // Five two-digit front numbers separated by spaces, a plus sign, then two two-digit back
        // numbers.
        assertTrue(payNumber(addOn).get("Number").getAsString().matches("(\\d\\d ){4}\\d\\d\\+\\d\\d \\d\\d"));
        // Shuangse: 301, no add-on
        home.showRecommond(gson.fromJson("{\"Number\":{\"ID\":17062,\"LotteryID\":3,\"Name\":\"2017062\",\"IsOpen\":0}}", BN_Home_Recommond.class));
        assertEquals(View.GONE, home.view_letou_zhuijia.getVisibility());
        home.btn_random_buy.performClick();
        idle();
        assertEquals(301, payNumber(payOrder(waitStarted(main))).get("PlayTypeID").getAsInt());
    }

    @Test
    public void pullToRefreshReloadsNoticesAndRecommendationAndTheGiftOpensTheActivities() {
        FG_Home home = openHome();
        StubServer server = StubServer.start();
        // The log size before the refresh marks where countSince starts, so the loads made by
        // openHome are not counted.
        int before = server.requests.size();

        home.onRefresh();

        // The refresh must send /announcement, /banner, and Handler.ashx requests with actions 103
        // and 102.
        waitFor(() -> countSince(server, before, "/announcement", null) > 0 && countSince(server, before, "Handler.ashx", "103") > 0
                && countSince(server, before, "/banner", null) > 0 && countSince(server, before, "Handler.ashx", "102") > 0);
        home.getView().findViewById(R.id.iv_gift).performClick();
        idle();
        Intent page = waitStarted(main);
        assertEquals(AppConstants.h5Domain + AppConstants.activeIndexRoute, argsOf(page).getString("url"));
    }

    /** Requests served since index from, to a path ending so, and to that action when one is given. */
    private static int countSince(StubServer server, int from, String path, String action) {
        int n = 0;
        // Reads the request log under the server's lock; subList spans from index from to the
        // current end, so from must not exceed the log's size or subList throws.
        synchronized (server) {
            for (StubServer.Request r : server.requests.subList(from, server.requests.size())) {
                // If query gives null for a request, equals is false and it never matches a given
                // action; with action null only the path ending is compared.
                if (r.path.endsWith(path) && (action == null || action.equals(r.query("action")))) n++;
            }
        }
        return n;
    }

    @Test
    public void customerServiceOpensWithTheUnreadBadgeTheServiceReports() throws Exception {
        signIn(newUser());
        FG_Home home = openHome();
        // The customer-service button is shown to a signed-in user, and opening it creates no
        // badge until a count is reported.
        assertEquals(View.VISIBLE, home.fl_custom.getVisibility());
        home.fl_custom.performClick();
        idle();
        assertNull(home.badgeView);

        // Reaches Unicorn's static listeners list by reflection and reports two unread messages to
        // each listener; toArray copies the list first, so the loop does not walk the live list
        // while callbacks run.
        Field listeners = Unicorn.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        for (Object l : ((List<?>) listeners.get(null)).toArray()) ((UnreadCountChangeListener) l).onUnreadCountChange(2);

        // A reported count must make the tab create and show its badge.
        assertTrue(home.badgeView.isShown());
    }

    @Test
    public void homeDataRefresherStartsWithTheHomeTabAndLogsOutAnExpiredToken() {
        AccountRoutes.User user = newUser();
        String token = signIn(user);
        StubServer server = StubServer.start();
        // Taken before openHome, so the launch config and action 708 requests below count only
        // from this start.
        int before = server.requests.size();
        FG_Home home = openHome();
        assertTrue(child(home.getChildFragmentManager().getFragments(), FG_Home_Data.class) != null);
        waitFor(() -> countSince(server, before, "config/launch", null) > 0 && countSince(server, before, "Handler.ashx", "708") > 0);

        // Removing the token from AccountRoutes.tokens is how this test expires it.
        AccountRoutes.tokens.remove(token);
        // Leaving for the second tab and returning to the first must run the home refresher again,
        // and its request with the removed token has to clear isLogin in USER_INFO.
        main.findViewById(R.id.ll_tab_2).performClick();
        idle();
        main.findViewById(R.id.ll_tab_1).performClick();
        idle();

        waitFor(() -> !new SpHelper(context(), "USER_INFO").getBoolean("isLogin", false));
    }
}
