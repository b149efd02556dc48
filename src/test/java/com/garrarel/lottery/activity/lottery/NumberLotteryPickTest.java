/*
 * Opens each number-lottery pick page through LotteryScreens, taps balls in its grids and checks
 * the shown bet count and price, the toasts that refuse bad picks, the confirm screen and the bet
 * it is handed, the play saved in preferences, the issue countdown and miss data loaded from
 * StubServer, and random picks by button and by accelerometer shake. The server is started once
 * for the class. After each test every page opened is closed and the event catcher unregistered,
 * so pages and events do not reach the next test. Checks that depend on a server reply or a posted
 * event go through waitUntil, since those arrive on other threads.
 */
package com.garrarel.lottery.activity.lottery;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryNumberConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryNumberLetouConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_Lottery_Pailie_3_ConfirmOrder;
import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.bean.lottery.Xuan5_of_11_Enum;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.garrarel.lottery.activity.lottery.LotteryScreens.argsOf;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.choosePlay;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.chooseMenu;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.click;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.nextStarted;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.open;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.pageOf;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.string;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.tap;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.toast;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The number-lottery pick screens, driven through their balls, buttons and title-bar menus
 * against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberLotteryPickTest {

    /** Catches the bets a pick screen hands back to the confirm list. */
    public static class BetEvents {
        /**
         * volatile so a value set while the event is delivered on another thread is seen by the
         * test thread polling it in waitUntil.
         */
        public volatile ET_LotteryBetSpecialLogic last;

        /**
         * Keeps only the latest event; tests reset last to null before waiting for the next one.
         */
        public void onEvent(ET_LotteryBetSpecialLogic event) {
            last = event;
        }
    }

    /**
     * JUnit makes a new test instance per test and only one test registers it, so unregister
     * checks isRegistered first.
     */
    private final BetEvents events = new BetEvents();

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @After
    public void unregister() {
        // Pages are closed before the catcher is unregistered.
        LotteryScreens.closeAll();
        if (EventBusHolder.getDefault().isRegistered(events)) EventBusHolder.getDefault().unregister(events);
    }

    private static String shown(TextView view) {
        return view.getText().toString();
    }

    /**
     * Counts through the adapter's ball models rather than views, so balls that are not laid out
     * still count.
     */
    private static int selected(RecyclerView grid) {
        int count = 0;
        for (BN_Num ball : ((com.garrarel.lottery.activity.lottery.adapter.AD_LotteryBallRecycle) grid.getAdapter()).getBallNums()) {
            if (ball.isSelected()) count++;
        }
        return count;
    }

    @Test
    public void shuangsePickCountsBetsAndOpensTheConfirmScreen() {
        FG_Shuangse_Ball page = open(FG_Shuangse_Ball.class, FG_Shuangse_Ball.buildArguments(3));
        // Seven reds and two blues: C(7,6) = 7 red sets times 2 blues gives 14 bets, and at 2 per
        // bet the price is 28.
        tap(page.rv_normal_red_ball, 0, 1, 2, 3, 4, 5, 6);
        tap(page.rv_normal_blue_ball, 0, 1);

        assertEquals("14", shown(page.tv_lottery_num));
        assertEquals("28", shown(page.tv_lottery_price));
        click(page.getView(), R.id.btn_sure);

        // The pick page starts the confirm page as a new container intent; its fragment name and
        // arguments carry the bet.
        Intent confirm = nextStarted(page.getActivity());
        assertEquals(FG_LotteryNumberConfirmOrder.class.getName(), pageOf(confirm));
        BN_Shuangse_Ball_Bet bet = (BN_Shuangse_Ball_Bet) argsOf(confirm).getSerializable("BN_Shuangse_Ball_Bet");
        assertEquals(7, bet.getRedBalls().size());
        assertEquals("01", bet.getRedBalls().get(0).getBallNum());
        assertEquals(2, bet.getBlueBalls().size());
        // Handing the bet on finishes the pick page.
        assertTrue(page.getActivity().isFinishing());
    }

    @Test
    public void shuangseRefusesTooFewBallsAnAmountOver20000AndASixthDan() {
        FG_Shuangse_Ball page = open(FG_Shuangse_Ball.class, FG_Shuangse_Ball.buildArguments(3));
        // Five reds are fewer than the six a bet needs, so sure is refused with less_one_num.
        tap(page.rv_normal_red_ball, 0, 1, 2, 3, 4);
        tap(page.rv_normal_blue_ball, 0);
        click(page.getView(), R.id.btn_sure);
        assertEquals(string(R.string.less_one_num), toast());

        // 15 reds and 2 blues are 10010 bets, 20020 yuan
        tap(page.rv_normal_red_ball, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14);
        tap(page.rv_normal_blue_ball, 1);
        click(page.getView(), R.id.btn_sure);
        // The 20020 amount is refused and, unlike an accepted pick, the page stays open.
        assertEquals(string(R.string.max_buy_money), toast());
        assertFalse(page.getActivity().isFinishing());

        choosePlay(page.getView(), R.string.dan_tuo_bet);
        assertEquals(View.VISIBLE, page.ll_dan_tuo_ball.getVisibility());
        // The sixth dan tap is refused with ball_hint_2, leaving five dan reds.
        tap(page.rv_dan_tuo_red_ball_1, 0, 1, 2, 3, 4, 5);
        assertEquals(string(R.string.ball_hint_2), toast());
        assertEquals(5, selected(page.rv_dan_tuo_red_ball_1));
        // a number picked as tuo leaves the dan area
        tap(page.rv_dan_tuo_red_ball_2, 0, 10, 11);
        // Taking 01 as tuo drops it from the dan grid, leaving four dan against the three tuo 01,
        // 11 and 12.
        assertEquals(4, selected(page.rv_dan_tuo_red_ball_1));
        tap(page.rv_dan_tuo_blue_ball, 0);
        // 4 dan, 3 tuo, 1 blue: C(3,2) = 3 bets
        assertEquals("3", shown(page.tv_lottery_num));
        // an empty dan-tuo pick is not quick-picked into the hidden normal grids
        click(page.getView(), R.id.ll_clean);
        // With the grids cleared, sure shows less_one_num instead of picking for the user.
        click(page.getView(), R.id.btn_sure);
        assertEquals(string(R.string.less_one_num), toast());
    }

    @Test
    public void pickScreensOpenedToAddOrModifyHandTheBetBack() {
        // Registered before the page opens so the event posted by sure is caught.
        EventBusHolder.getDefault().register(events);
        // Opened in add mode, sure posts the bet on the event bus as TASKID_CONTINUE_ADD instead
        // of starting the confirm screen.
        FG_Shuangse_Ball add = open(FG_Shuangse_Ball.class, FG_Shuangse_Ball.buildArguments(3, FG_Shuangse_Ball.FROM_PAGE_ADD));
        tap(add.rv_normal_red_ball, 0, 1, 2, 3, 4, 5);
        tap(add.rv_normal_blue_ball, 3);
        click(add.getView(), R.id.btn_sure);
        waitUntil(() -> events.last != null);
        assertEquals(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD, events.last.taskId);
        // Blue position 3 shows as "04"; grid positions map to ball numbers one higher, as
        // position 0 was "01" above.
        assertEquals("04", events.last.ball_bet.getBlueBalls().get(0).getBallNum());

        BN_Shuangse_Ball_Bet old = events.last.ball_bet;
        // A position set on the bet before editing must come back unchanged, checked below.
        old.setPosition(4);
        events.last = null;
        FG_Shuangse_Ball modify = open(FG_Shuangse_Ball.class, FG_Shuangse_Ball.buildArguments(3, FG_Shuangse_Ball.FROM_PAGE_MODIFY, old));
        // Modify mode opens with the old six reds already selected; tapping position 6 adds a
        // seventh.
        assertEquals(6, selected(modify.rv_normal_red_ball));
        tap(modify.rv_normal_red_ball, 6);
        click(modify.getView(), R.id.btn_sure);
        waitUntil(() -> events.last != null);
        assertEquals(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_MODIFY, events.last.taskId);
        assertEquals(4, events.last.ball_bet.getPosition());
        assertEquals(7, events.last.ball_bet.getRedBalls().size());
    }

    @Test
    public void daletouDanTuoCountsWithItsOwnDanLimits() {
        FG_DaLeTou page = open(FG_DaLeTou.class, FG_DaLeTou.createArgs(4));
        choosePlay(page.getView(), R.string.dan_tuo_bet);
        // The fifth front dan tap is refused with ball_hint_3, leaving four; tapping 2 and 3 again
        // deselects them, so two front dan remain.
        tap(page.rv_dan_tuo_red_ball_1, 0, 1, 2, 3, 4);
        assertEquals(string(R.string.ball_hint_3), toast());
        tap(page.rv_dan_tuo_red_ball_1, 2, 3);
        tap(page.rv_dan_tuo_red_ball_2, 10, 11, 12, 13);
        // The second back dan is refused with ball_hint_4, leaving one.
        tap(page.rv_dan_tuo_blue_ball, 0, 1);
        assertEquals(string(R.string.ball_hint_4), toast());
        tap(page.rv_dan_tuo_blue_ball_2, 5, 6, 7);

        // fronts: 2 dan + C(4,3) from tuo; backs: 1 dan + C(3,1) from tuo
        assertEquals("12", shown(page.tv_lottery_num));
        // C(4,3) = 4 front sets times C(3,1) = 3 back sets gives 12 bets, 24 at 2 per bet.
        assertEquals("24", shown(page.tv_lottery_price));
        click(page.getView(), R.id.btn_sure);
        Intent confirm = nextStarted(page.getActivity());
        assertEquals(FG_LotteryNumberLetouConfirmOrder.class.getName(), pageOf(confirm));
        BN_Shuangse_Ball_Bet bet = (BN_Shuangse_Ball_Bet) argsOf(confirm).getSerializable("BN_Shuangse_Ball_Bet");
        // The dan-tuo lists sent on hold the four front tuo and three back tuo picks, not the dan
        // picks.
        assertEquals(4, bet.getDantuoRedBalls().size());
        assertEquals(3, bet.getDantuoBlueBalls().size());
    }

    @Test
    public void fucai3dPlaysCountBetsAndShowThePrizeMargin() {
        FG_Fucai_3D page = open(FG_Fucai_3D.class, FG_Fucai_3D.createArguments(5));
        tap(page.rv3d1, 1, 2);
        tap(page.rv3d2, 3);
        tap(page.rv3d3, 4, 5, 6);
        // Direct play multiplies the three positions: 2 x 1 x 3 = 6 bets; the hint shows the 1040
        // prize and 1040 - 12 = 1028 left after the stake.
        assertEquals("6", shown(page.tv_lottery_num));
        assertEquals(string(R.string.fucai_hint_5, 1040, 1028), shown(page.tv_prize_money_hint));

        choosePlay(page.getView(), R.string.zu_xuan_3);
        // This play hides the second position row.
        assertEquals(View.GONE, page.ll_3d_2.getVisibility());
        tap(page.rv3d1, 0, 1, 2, 3);
        // Four numbers give 12 bets (4 x 3 ordered choices of pair and single); 346 - 24 = 322.
        assertEquals("12", shown(page.tv_lottery_num));
        assertEquals(string(R.string.fucai_hint_5, 346, 322), shown(page.tv_prize_money_hint));

        choosePlay(page.getView(), R.string.zu_xuan_6);
        tap(page.rv3d1, 0, 1, 2, 3, 4);
        // Five numbers give C(5,3) = 10 bets.
        assertEquals("10", shown(page.tv_lottery_num));
        tap(page.rv3d1, 5, 6, 7, 8, 9);
        // C(10,3) = 120 bets cost 240, more than the 173 prize
        assertEquals(string(R.string.fucai_hint_6, 173, -67), shown(page.tv_prize_money_hint));
        // The play last chosen on this page is saved in the "garraRel" preferences, here as 2
        // after zu_xuan_6.
        assertEquals(2, new SpHelper(RuntimeEnvironment.getApplication(), "garraRel").getInt("FUCAI_3D_TYPE", 0));
    }

    @Test
    public void pailie3KeepsItsOwnPlayAndConfirmScreen() {
        // Pailie 3 takes the same argument bundle as the 3D page.
        FG_Pailie_3 page = open(FG_Pailie_3.class, FG_Fucai_3D.createArguments(6));
        choosePlay(page.getView(), R.string.zu_xuan_6);
        tap(page.rv3d1, 0, 4, 8);
        click(page.getView(), R.id.btn_sure);

        Intent confirm = nextStarted(page.getActivity());
        assertEquals(FG_Lottery_Pailie_3_ConfirmOrder.class.getName(), pageOf(confirm));
        // The bet carries the same play code 2 as the 3D page uses for zu_xuan_6, but it is saved
        // under PAILIE_3_TYPE while FUCAI_3D_TYPE stays absent and reads the -1 default.
        assertEquals(2, ((BN_Shuangse_Ball_Bet) argsOf(confirm).getSerializable("BN_Shuangse_Ball_Bet")).getFucai_3D_type());
        SpHelper prefs = new SpHelper(RuntimeEnvironment.getApplication(), "garraRel");
        assertEquals(2, prefs.getInt("PAILIE_3_TYPE", 0));
        assertEquals(-1, prefs.getInt("FUCAI_3D_TYPE", -1));
    }

    @Test
    public void elevenChooseFiveShowsTheIssueCountdownAndEachPlaysCount() {
        FG_Lottery_5_of_11 page = open(FG_Lottery_5_of_11.class, FG_Lottery_5_of_11.createArgs(7));
        // The countdown timer exists only once the issue reply has been shown.
        waitUntil(() -> page.countDownTimer != null);
        assertTrue(shown(page.tv_current_qi).matches("距\\d{10}期截止"));
        assertTrue(shown(page.tv_last_prize).matches("第\\d{10}期开奖"));
        assertTrue(shown(page.tv_prize_num_5).matches("\\d\\d"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // After a one-second tick the remaining time shows as mm:ss, or hh:mm:ss when an hour or
        // more is left.
        assertTrue(shown(page.tv_time_end).matches("(\\d\\d:)?\\d\\d:\\d\\d"));

        // 任二 with 3 numbers: 3 bets; at least 2 of them may be drawn (6) and at most 3 (18)
        tap(page.rv_5_of_11_1, 0, 1, 2);
        assertEquals("3", shown(page.tv_lottery_num));
        // Three bets cost 6, so the 6 to 18 prize range leaves 0 to 12 after the stake.
        assertEquals(string(R.string.xuan_5_of_11_hint_10, "6至18", "0至12"), shown(page.tv_prize_money_hint));

        choosePlay(page.getView(), R.string.xuan_5_of_11_9);
        assertEquals(View.VISIBLE, page.ll_5_of_11_2.getVisibility());
        tap(page.rv_5_of_11_1, 0);
        // the same number in the second position leaves the first
        tap(page.rv_5_of_11_2, 0);
        // Moving 01 to the second position leaves the first empty, so the hint that more numbers
        // are needed shows.
        assertEquals(View.VISIBLE, page.tv_less_lottery_hint.getVisibility());
        tap(page.rv_5_of_11_1, 1);
        assertEquals("1", shown(page.tv_lottery_num));
        // One bet costs 2, so the 130 prize leaves 128.
        assertEquals(string(R.string.xuan_5_of_11_hint_10, "130", "128"), shown(page.tv_prize_money_hint));

        choosePlay(page.getView(), R.string.xuan_5_of_11_12);
        tap(page.rv_5_of_11_1, 0, 1, 2, 3);
        assertEquals("4", shown(page.tv_lottery_num));
    }

    @Test
    public void editingAnElevenChooseFiveBetKeepsItsPicks() {
        FG_Lottery_5_of_11 page = open(FG_Lottery_5_of_11.class, FG_Lottery_5_of_11.createArgs(7));
        tap(page.rv_5_of_11_1, 0, 1, 2);
        click(page.getView(), R.id.btn_sure);
        BN_Shuangse_Ball_Bet bet = (BN_Shuangse_Ball_Bet) argsOf(nextStarted(page.getActivity())).getSerializable("BN_Shuangse_Ball_Bet");

        // Opening with the bet handed to the confirm screen restores its three picks and its
        // count.
        FG_Lottery_5_of_11 edit = open(FG_Lottery_5_of_11.class, FG_Lottery_5_of_11.createArgsWithBet(7, 3, bet));
        assertEquals(3, selected(edit.rv_5_of_11_1));
        assertEquals("3", shown(edit.tv_lottery_num));
    }

    @Test
    public void elevenChooseFiveReloadsTheIssueWhenItCloses() {
        StubServer server = StubServer.start();
        FG_Lottery_5_of_11 page = open(FG_Lottery_5_of_11.class, FG_Lottery_5_of_11.createArgs(7));
        waitUntil(() -> page.countDownTimer != null);
        // Counts the action 301 requests before the forced close, so a new one can be told apart.
        final int before = issueRequests(server);

        page.cancelCountDown();
        // A 1500 ms countdown replaces the server's one so idling two seconds runs it to the end.
        page.startCountDown(1500);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);

        // At zero the page shows the xuan_5_of_11_hint_13 dialog and 00:00, then asks the server
        // for the issue again and starts a new timer once the reply arrives.
        Dialog closed = ShadowDialog.getLatestDialog();
        assertTrue(closed.isShowing());
        assertEquals(string(R.string.xuan_5_of_11_hint_13), ((TextView) closed.findViewById(R.id.tv_message)).getText().toString());
        assertEquals("00:00", shown(page.tv_time_end));
        waitUntil(() -> issueRequests(server) > before && page.countDownTimer != null);
    }

    private static int issueRequests(StubServer server) {
        int count = 0;
        // Iterated under the server's lock so a request being recorded by another thread at the
        // same moment cannot break the loop.
        synchronized (server) {
            for (StubServer.Request r : server.requests) if ("301".equals(r.query("action"))) count++;
        }
        return count;
    }

    @Test
    public void randomPickByButtonAndByShakingThePhone() {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The accelerometer is added before the page opens so the page finds a sensor to listen
        // to.
        shadowOf(sensors).addSensor(accelerometer);
        FG_Shuangse_Ball page = open(FG_Shuangse_Ball.class, FG_Shuangse_Ball.buildArguments(3));

        click(page.getView(), R.id.ll_random);
        // The random button picks one full bet: six reds and one blue.
        assertEquals(6, selected(page.rv_normal_red_ball));
        assertEquals(1, selected(page.rv_normal_blue_ball));

        click(page.getView(), R.id.ll_clean);
        // A strong sideways reading counts as a shake: it makes one random bet and vibrates for
        // 300 ms.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{20f, 0f, 9.8f}).build());
        ShadowLooper.idleMainLooper();
        assertEquals("1", shown(page.tv_lottery_num));
        Vibrator vibrator = (Vibrator) page.getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(300, shadowOf(vibrator).getMilliseconds());

        // a second shake within a second is ignored; a tilt never counts
        click(page.getView(), R.id.ll_clean);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{0f, 25f, 9.8f}).build());
        ShadowLooper.idleMainLooper();
        assertEquals(0, selected(page.rv_normal_red_ball));
        // After a second, a reading of 9 and 9 on two axes still makes no pick, so it is treated
        // as a tilt and not a shake.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accelerometer)
                .setValues(new float[]{9f, 9f, 9.8f}).build());
        ShadowLooper.idleMainLooper();
        assertEquals(0, selected(page.rv_normal_red_ball));

        FG_Fucai_3D fucai = open(FG_Fucai_3D.class, FG_Fucai_3D.createArguments(5));
        click(fucai.getView(), R.id.ll_random);
        assertEquals("1", shown(fucai.tv_lottery_num));
        FG_Lottery_5_of_11 xuan = open(FG_Lottery_5_of_11.class, FG_Lottery_5_of_11.createArgs(7));
        click(xuan.getView(), R.id.ll_random);
        // On this page's first play the random button picks two numbers.
        assertEquals(2, selected(xuan.rv_5_of_11_1));
    }

    @Test
    public void shuangseShowsTheIssueTheMissCountsAndTheLastDraws() {
        FG_Shuangse_Ball page = open(FG_Shuangse_Ball.class, FG_Shuangse_Ball.buildArguments(3));
        // The issue line ending with the draw time shows the issue reply has arrived.
        waitUntil(() -> shown(page.tv_lottery_num_and_time).endsWith("20:00:00 "));

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        waitUntil(() -> page.missLoaded);
        // Miss counts appear on the balls only after the display_miss menu entry is chosen.
        chooseMenu(page.getView(), R.string.display_miss);
        List<BN_Num> reds = ((com.garrarel.lottery.activity.lottery.adapter.AD_LotteryBallRecycle) page.rv_normal_red_ball.getAdapter()).getBallNums();
        assertTrue(reds.get(0).isShowMiss());
        // 03 came up in the last draw, 02 four draws ago, 15 six draws ago (the longest)
        assertEquals("0", reds.get(2).getMiss());
        assertEquals("3", reds.get(1).getMiss());
        assertEquals("5", reds.get(14).getMiss());
        // Only the longest miss in the grid is flagged as the maximum.
        assertTrue(reds.get(14).isMaxMiss());
        assertFalse(reds.get(1).isMaxMiss());

        click(page.getView(), R.id.tv_prize_histroy);
        waitUntil(() -> page.getChildFragmentManager().findFragmentByTag("FG_HistoryPrizeDialog") != null);
        FG_HistoryPrizeDialog history = (FG_HistoryPrizeDialog) page.getChildFragmentManager().findFragmentByTag("FG_HistoryPrizeDialog");
        RecyclerView rows = (RecyclerView) history.getDialog().findViewById(R.id.rv_history_prize);
        // Eight past draws; the list is measured and laid out like the tap helper does so the
        // first row exists.
        assertEquals(8, rows.getAdapter().getItemCount());
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rows.layout(0, 0, 1080, rows.getMeasuredHeight());
        View first = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("第2017061期", ((TextView) first.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("03 09 14 22 27 31+08", ((TextView) first.findViewById(R.id.tv_lottery_num)).getText().toString());
    }

    @Test
    public void thePlayPopupSwitchesThePlayAndTheScreenReopensInIt() {
        FG_Lottery_5_of_11 page = open(FG_Lottery_5_of_11.class, FG_Lottery_5_of_11.createArgs(7));
        choosePlay(page.getView(), R.string.xuan_5_of_11_11);

        TextView title = (TextView) page.getView().findViewById(R.id.tv_slide_down);
        // Choosing the play also renames the title and shows the third position row with its hint.
        assertEquals("11选5-前三直选", title.getText().toString());
        assertEquals(View.VISIBLE, page.ll_5_of_11_3.getVisibility());
        assertEquals(string(R.string.third_hint), shown(page.tv_selected_num_3));

        FG_Lottery_5_of_11 again = open(FG_Lottery_5_of_11.class, FG_Lottery_5_of_11.createArgs(7));
        // A page opened afterwards starts in the play chosen last, read back from the saved
        // preference.
        assertEquals(Xuan5_of_11_Enum.XUAN_5_OF_11_11.value(), again.xuanType);
    }
}
