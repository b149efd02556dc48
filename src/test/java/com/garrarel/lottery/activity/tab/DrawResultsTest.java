/*
 * Robolectric tests of the draw-results tab of AC_Main, the prize screens its rows start, the
 * number-lottery detail with its buy button, and the trend-chart tab. openDrawResults builds the
 * main window, switches to the tab, waits for its seven rows and drains the activity intents
 * already started, so that later waitStarted calls see only the intents the test causes. Rows are
 * clicked through performItemClick with header offsets added. Each started intent is checked by
 * the fragment class it carries (fragmentOf) and its arguments (argsOf) before it is opened as an
 * AC_ContainFGBase screen.
 */
package com.garrarel.lottery.activity.tab;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.AC_Main;
import com.garrarel.lottery.activity.lottery.FG_DaLeTou;
import com.garrarel.lottery.activity.lottery.FG_Fucai_3D;
import com.garrarel.lottery.activity.lottery.FG_Pailie_3;
import com.garrarel.lottery.activity.lottery.FG_Shuangse_Ball;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryNumberConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryNumberLetouConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_Lottery_Fucai_3D_ConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_Lottery_Pailie_3_ConfirmOrder;
import com.garrarel.lottery.activity.prize.FG_BasketBallPrize;
import com.garrarel.lottery.activity.prize.FG_FootBallPrize;
import com.garrarel.lottery.activity.prize.FG_NumLotteryDetailPrize;
import com.garrarel.lottery.activity.prize.FG_NumLotteryListPrize;
import com.garrarel.lottery.activity.trendchart.FG_Fucai_3D_TrendChart;
import com.garrarel.lottery.activity.trendchart.FG_Pailie3_TrendChart;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.garrarel.lottery.stubserver.StubServer;
import com.garrarel.lottery.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static com.garrarel.lottery.activity.lottery.LotteryScreens.argsOf;
import static com.garrarel.lottery.activity.my.MyScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The draw-results tab, the prize screens it opens and the trend-chart tab, as AC_Main hosts them,
 * with the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class DrawResultsTest {
    /**
     * Set by openDrawResults and by the trend-chart test; other tests use it to read the intents
     * the main window started.
     */
    private AC_Main main;

    /** Opens AC_Main and its draw-results tab; answers the list of latest draws. */
    private ListView openDrawResults() {
        context();
        main = Robolectric.buildActivity(AC_Main.class).setup().get();
        idle();
        main.findViewById(R.id.ll_tab_2).performClick();
        idle();
        // child picks the draw-results fragment out of AC_Main's top-level fragments. Its inner
        // listPrize fragment and view appear later, hence the wait.
        FG_DrawNumber_List tab = child(main.getSupportFragmentManager().getFragments(), FG_DrawNumber_List.class);
        waitFor(() -> tab.listPrize != null && tab.listPrize.getView() != null);
        ListView list = tab.listPrize.getView().findViewById(R.id.lv_refresh);
        // Seven data rows once headers and footers are subtracted, the same count that rows
        // computes.
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 7);
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return list;
    }

    private static void clickRow(ListView list, int row) {
        // row counts data rows only, so the header count is added. The position is passed as both
        // position and id, and idle lets the work the click posts run.
        int position = row + list.getHeaderViewsCount();
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** Opens the screen of a started intent; answers its list. */
    private static ListView listOf(AC_ContainFGBase screen) {
        return (ListView) screen.findViewById(R.id.lv_refresh);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void drawResultsTabListsTheLatestDrawsAndReloadsWhenShownAgain() {
        ListView list = openDrawResults();
        // The third data row is built with getView to read its lottery name and its seventh ball,
        // "08".
        View shuangse = list.getAdapter().getView(2 + list.getHeaderViewsCount(), null, list);
        assertEquals("双色球", text(shuangse, R.id.tv_lottery_name));
        assertEquals("08", text(shuangse, R.id.tv_ball_7));
        StubServer server = StubServer.start();
        // before marks the request log, so that only requests made after the tab is shown again
        // are searched.
        int before = server.requests.size();

        main.findViewById(R.id.ll_tab_1).performClick();
        idle();
        main.findViewById(R.id.ll_tab_2).performClick();
        idle();

        // The tab reloads on being shown again when a request with action 501 appears after the
        // mark. The sublist is read under the server's lock, as in ScoreTabTest.requests.
        waitFor(() -> {
            synchronized (server) {
                for (StubServer.Request r : server.requests.subList(before, server.requests.size())) {
                    if ("501".equals(r.query("action"))) return true;
                }
            }
            return false;
        });
    }

    @Test
    public void footballResultsPageThroughIssuesAndExpandAMatch() {
        clickRow(openDrawResults(), 0);
        Intent started = waitStarted(main);
        assertEquals(FG_FootBallPrize.class.getName(), fragmentOf(started));
        AC_ContainFGBase screen = open(started);
        ListView list = listOf(screen);
        // The latest football issue has two matches. The wait also covers the issue label, which
        // may not exist yet when the list fills.
        waitFor(() -> rows(list) == 2 && screen.findViewById(R.id.tv_current_issue) != null);
        assertTrue(text(screen.getWindow().getDecorView(), R.id.tv_current_issue).startsWith("2017-05-29"));

        // One issue back there is a single match.
        click(screen, R.id.ll_pre_issue);
        waitFor(() -> rows(list) == 1 && text(screen.getWindow().getDecorView(), R.id.tv_current_issue).startsWith("2017-05-28"));

        click(screen, R.id.ll_current_issue);
        // The issue dialog's third entry is the issue two back. The next click collapses the match
        // that opens expanded.
        clickRow(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class), 2);
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.tv_current_issue).startsWith("2017-05-27"));

        View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(View.VISIBLE, row.findViewById(R.id.ll_content).getVisibility());
        clickRow(list, 0);
        // The row is built again after the click, since the earlier view does not reflect the new
        // expanded state.
        row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals(View.GONE, row.findViewById(R.id.ll_content).getVisibility());
    }

    @Test
    public void basketballResultsPageThroughIssuesAndExpandAMatch() {
        clickRow(openDrawResults(), 1);
        Intent started = waitStarted(main);
        assertEquals(FG_BasketBallPrize.class.getName(), fragmentOf(started));
        AC_ContainFGBase screen = open(started);
        ListView list = listOf(screen);
        // The latest basketball issue has one match; the previous issue has two.
        waitFor(() -> rows(list) == 1 && screen.findViewById(R.id.ll_pre_issue) != null);

        click(screen, R.id.ll_pre_issue);
        waitFor(() -> rows(list) == 2 && text(screen.getWindow().getDecorView(), R.id.tv_current_issue).startsWith("2017-05-26"));
        View second = list.getAdapter().getView(1 + list.getHeaderViewsCount(), null, list);
        assertEquals(View.GONE, second.findViewById(R.id.ll_content).getVisibility());
        // The second match opens collapsed, and a click expands it to show its over/under result.
        clickRow(list, 1);
        second = list.getAdapter().getView(1 + list.getHeaderViewsCount(), null, list);
        assertEquals(View.VISIBLE, second.findViewById(R.id.ll_content).getVisibility());
        assertEquals("小 1.75", text(second, R.id.tv_dx_result));
    }

    @Test
    public void numberLotteryHistoryOpensTheDrawDetailWithItsPrizeTableAndBuyButton() {
        clickRow(openDrawResults(), 2);
        Intent started = waitStarted(main);
        assertEquals(FG_NumLotteryListPrize.class.getName(), fragmentOf(started));
        AC_ContainFGBase history = open(started);
        ListView list = listOf(history);
        waitFor(() -> rows(list) == 2);
        // the whole history came at once: the end of the list loads nothing more
        TextView footer = (TextView) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        footer.performClick();
        waitFor(() -> history.getString(R.string.xlistview_footer_no_more).equals(footer.getText().toString()));
        assertEquals(2, rows(list));

        // The second history row carries issue 17060 into the detail screen as IssueID.
        clickRow(list, 1);
        Intent detailIntent = waitStarted(history);
        assertEquals(FG_NumLotteryDetailPrize.class.getName(), fragmentOf(detailIntent));
        assertEquals(17060, argsOf(detailIntent).getInt("IssueID"));
        AC_ContainFGBase detail = open(detailIntent);
        // The detail shows seven balls from "01" to "12" and a prize grid with seven entries.
        waitFor(() -> "01".equals(text(detail.getWindow().getDecorView(), R.id.tv_ball_1)));
        assertEquals("12", text(detail.getWindow().getDecorView(), R.id.tv_ball_7));
        assertEquals(7, ((AdapterView<?>) detail.findViewById(R.id.gv_prize)).getAdapter().getCount());

        // Buy starts the number-picking screen for the same lottery, lotteryId 3.
        click(detail, R.id.tv_buy_lottery);
        Intent buy = waitStarted(detail);
        assertEquals(FG_Shuangse_Ball.class.getName(), fragmentOf(buy));
        assertEquals(3, argsOf(buy).getInt("lotteryId"));
    }

    @Test
    public void issuePagingStopsAtBothEnds() {
        AC_ContainFGBase screen = open(FG_FootBallPrize.class, null);
        waitFor(() -> rows(listOf(screen)) == 2 && screen.findViewById(R.id.ll_pre_issue) != null);
        View prev = screen.findViewById(R.id.ll_pre_issue);
        View next = screen.findViewById(R.id.ll_next_issue);
        // On the latest of the three issues, next is disabled and previous is enabled.
        assertFalse(next.isEnabled());
        assertTrue(prev.isEnabled());

        click(screen, R.id.ll_pre_issue);
        click(screen, R.id.ll_pre_issue);
        // Two steps back reach the oldest issue. The enabled states change as soon as the click
        // happens, before the new issue's label has loaded.
        assertFalse(prev.isEnabled());
        assertTrue(next.isEnabled());
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.tv_current_issue).startsWith("2017-05-27"));

        click(screen, R.id.ll_next_issue);
        click(screen, R.id.ll_next_issue);
        // Two steps forward return to the latest issue, where next is disabled again.
        assertFalse(next.isEnabled());
        waitFor(() -> text(screen.getWindow().getDecorView(), R.id.tv_current_issue).startsWith("2017-05-29"));
    }

    @Test
    public void buyButtonOpensTheBetOrConfirmScreenByLotteryIdAndIsHiddenInReviewMode() {
        // issue ids of a draw of lotteries 3, 4, 5, 6 with their bet key and screens
        Object[][] cases = {
                {3, 17061, "shuangse_ball_bet", FG_Shuangse_Ball.class, FG_LotteryNumberConfirmOrder.class},
                {4, 27061, "dalete_bet", FG_DaLeTou.class, FG_LotteryNumberLetouConfirmOrder.class},
                {5, 37150, "FUCAI_3D_BET", FG_Fucai_3D.class, FG_Lottery_Fucai_3D_ConfirmOrder.class},
                {6, 47150, "PAILIE_3D_BET", FG_Pailie_3.class, FG_Lottery_Pailie_3_ConfirmOrder.class}};
        SpHelper garraRel = new SpHelper(context(), "garraRel");
        // Each lottery's bet key is different, so a key saved for one lottery does not change the
        // screen that a later lottery's buy button opens.
        for (Object[] c : cases) {
            AC_ContainFGBase detail = open(FG_NumLotteryDetailPrize.class, FG_NumLotteryDetailPrize.createArguments((Integer) c[0], (Integer) c[1]));
            click(detail, R.id.tv_buy_lottery);
            // With nothing saved under the bet key, buy opens the number-picking screen.
            assertEquals(((Class<?>) c[3]).getName(), fragmentOf(waitStarted(detail)));
            // Once a one-entry list is saved under the key, buy opens that lottery's
            // order-confirmation screen instead.
            garraRel.put((String) c[2], "[{}]");
            click(detail, R.id.tv_buy_lottery);
            assertEquals(((Class<?>) c[4]).getName(), fragmentOf(waitStarted(detail)));
        }
        // In review mode the detail screen hides its buy button.
        garraRel.put("VERIFY_TURN", true);
        AC_ContainFGBase review = open(FG_NumLotteryDetailPrize.class, FG_NumLotteryDetailPrize.createArguments(3, 17061));
        assertEquals(View.GONE, review.findViewById(R.id.tv_buy_lottery).getVisibility());
    }

    @Test
    public void trendChartsOpenTheirPagesAnd3DSwitchesBetweenDirectAndGroupCharts() {
        SpHelper garraRel = new SpHelper(context(), "garraRel");
        garraRel.put("VERIFY_TURN", true);
        // Review mode with these modules puts the trend-chart tab first, so its list is present
        // without any tab click.
        garraRel.put("VERIFY_TURN_MODULE", "Trend,OpenAward");
        main = Robolectric.buildActivity(AC_Main.class).setup().get();
        waitFor(() -> main.findViewById(R.id.lv_trend_chart) != null);
        ListView charts = (ListView) main.findViewById(R.id.lv_trend_chart);
        assertEquals(4, charts.getAdapter().getCount());

        // The first chart opens a web page whose url is H5_BASE_URL followed by the chart's path
        // and a play fragment.
        clickRow(charts, 0);
        Intent ssq = waitStarted(main);
        assertEquals(FG_WebviewPage.class.getName(), fragmentOf(ssq));
        assertEquals(AppConstants.H5_BASE_URL + "zst/ssq/index.html#play=0", argsOf(ssq).getString("url"));
        // The fourth and third rows open their native chart screens.
        clickRow(charts, 3);
        assertEquals(FG_Pailie3_TrendChart.class.getName(), fragmentOf(waitStarted(main)));
        clickRow(charts, 2);
        Intent fc3d = waitStarted(main);
        assertEquals(FG_Fucai_3D_TrendChart.class.getName(), fragmentOf(fc3d));

        AC_ContainFGBase screen = open(fc3d);
        FG_Fucai_3D_TrendChart page = page(screen);
        // The title joins notification_hint_4 and the chosen play with "-". It starts at zhi_xuan.
        String prefix = screen.getString(R.string.notification_hint_4) + "-";
        assertEquals(prefix + screen.getString(R.string.zhi_xuan), text(screen.getWindow().getDecorView(), R.id.tv_slide_down));
        // Forwarding zu_xuan_6 changes the title to that play and makes the web view load the 3D
        // chart page at h5ApiDomain with the f6 query.
        page.onMessageForward(R.string.zu_xuan_6);
        idle();
        assertEquals(prefix + screen.getString(R.string.zu_xuan_6), text(screen.getWindow().getDecorView(), R.id.tv_slide_down));
        WebView web = find(screen.getWindow().getDecorView(), WebView.class);
        assertEquals(AppConstants.h5ApiDomain + "zst/fc3d/index.html?f6", shadowOf(web).getLastLoadedUrl());
    }
}
