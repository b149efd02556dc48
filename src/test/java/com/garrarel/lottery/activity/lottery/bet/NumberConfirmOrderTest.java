/*
 * Robolectric tests of the number-lottery confirm pages: building the bet list, the keypad
 * multiple and chase count, saving the list on leaving, the HM_LotteryBuy order handed to
 * FG_PayWebviewPage, and the smart chase plan. Bets are built from space-separated ball strings,
 * added or changed by posting ET_LotteryBetSpecialLogic events on the bus, and read back from the
 * page adapter and its summary text. buy sets the static login fields, waits for the issue,
 * presses buy and parses the payResult the pay page receives. logOut clears those static fields
 * and every open screen after each test.
 */
package com.garrarel.lottery.activity.lottery.bet;

import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.lottery.FG_Lottery_Smart_Zhuihao_Dialog;
import com.garrarel.lottery.activity.lottery.FG_Shuangse_Ball;
import com.garrarel.lottery.activity.lottery.LotteryScreens;
import com.garrarel.lottery.activity.lottery.FG_SmartZhuihao;
import com.garrarel.lottery.activity.lottery.adapter.SmartZhuihaoAdapter;
import com.garrarel.lottery.activity.my.login.FG_Login;
import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.bean.lottery.HM_LotteryBuy;
import com.garrarel.lottery.bean.lottery.HM_PayNumber;
import com.garrarel.lottery.bean.lottery.Xuan5_of_11_Enum;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.h5.ui.activity.home.FG_PayWebviewPage;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.garrarel.lottery.stubserver.StubServer;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

import static com.garrarel.lottery.activity.lottery.LotteryScreens.argsOf;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.click;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.nextStarted;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.open;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.pageOf;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.string;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.toast;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The number-lottery confirm screens: the bet list, multiple and chase, saving on the way out,
 * the order handed to the pay page, and the smart chase plan.
 */
@RunWith(RobolectricTestRunner.class)
public class NumberConfirmOrderTest {

    @BeforeClass
    public static void startServer() {
        // The StubServer starts once for the whole class, before any page opens.
        StubServer.start();
    }

    @After
    public void logOut() {
        LotteryScreens.closeAll();
        // ISLOGIN and TOKEN are static, so without this reset a later test would start logged in
        // and its login-page check would fail.
        FG_GarrarelBase.ISLOGIN = false;
        FG_GarrarelBase.TOKEN = null;
    }

    /**
     * An empty string gives an empty list, since "".split(" ") would yield one empty ball; each
     * ball is marked selected.
     */
    private static List<BN_Num> balls(String numbers) {
        List<BN_Num> out = new ArrayList<>();
        if (numbers.isEmpty()) return out;
        for (String n : numbers.split(" ")) {
            BN_Num ball = new BN_Num();
            ball.setBallNum(n);
            ball.setSelected(true);
            out.add(ball);
        }
        return out;
    }

    /**
     * A row given as "" stays empty, so a plain bet passes "" for both dantuo rows.
     */
    private static BN_Shuangse_Ball_Bet ball(String reds, String dantuoReds, String blues, String dantuoBlues) {
        BN_Shuangse_Ball_Bet bet = new BN_Shuangse_Ball_Bet();
        bet.setRedBalls(balls(reds));
        bet.setDantuoRedBalls(balls(dantuoReds));
        bet.setBlueBalls(balls(blues));
        bet.setDantuoBlueBalls(balls(dantuoBlues));
        return bet;
    }

    /**
     * The type picks the play: in these tests 0, 1 and 2 become play types 501, 502 and 503 in the
     * Fucai 3D order.
     */
    private static BN_Shuangse_Ball_Bet digits(int type, String first, String second, String third) {
        BN_Shuangse_Ball_Bet bet = new BN_Shuangse_Ball_Bet();
        bet.setFucai_3D_type(type);
        bet.setFucai_3D_1(balls(first));
        bet.setFucai_3D_2(balls(second));
        bet.setFucai_3D_3(balls(third));
        return bet;
    }

    /**
     * rows[0] always fills the first row, later rows only when given; calling with no rows throws
     * ArrayIndexOutOfBoundsException.
     */
    private static BN_Shuangse_Ball_Bet xuan(Xuan5_of_11_Enum play, String... rows) {
        BN_Shuangse_Ball_Bet bet = new BN_Shuangse_Ball_Bet();
        bet.setXuan_5_of_11_type(play.value());
        bet.setXuan_5_of_11_1(balls(rows[0]));
        if (rows.length > 1) bet.setXuan_5_of_11_2(balls(rows[1]));
        if (rows.length > 2) bet.setXuan_5_of_11_3(balls(rows[2]));
        return bet;
    }

    private static void post(int taskId, BN_Shuangse_Ball_Bet bet) {
        ET_LotteryBetSpecialLogic event = new ET_LotteryBetSpecialLogic(taskId);
        event.ball_bet = bet;
        EventBusHolder.getDefault().post(event);
        // Idling the main looper lets the bus subscriber finish before the caller reads the
        // adapter or summary.
        ShadowLooper.idleMainLooper();
    }

    private static String shown(TextView view) {
        return view.getText().toString();
    }

    private static <T extends DialogFragment> T dialog(Fragment host, String tag) {
        // Blocks until the tag is attached; the cast is unchecked, so a wrong T fails only where
        // the result is assigned.
        waitUntil(() -> host.getChildFragmentManager().findFragmentByTag(tag) != null);
        @SuppressWarnings("unchecked") T dialog = (T) host.getChildFragmentManager().findFragmentByTag(tag);
        return dialog;
    }

    private static void keys(DialogFragment keyboard, int... ids) {
        for (int id : ids) keyboard.getDialog().findViewById(id).performClick();
        // One idle after all presses lets the keypad's updates reach its views.
        ShadowLooper.idleMainLooper();
    }

    /** Logs in and buys; the order is what the pay page receives. */
    private static HM_LotteryBuy buy(FG_LotteryNumberConfirmOrder page) {
        FG_GarrarelBase.ISLOGIN = true;
        FG_GarrarelBase.TOKEN = "token-1";
        // The order carries the page's issueName, so buy waits until it has loaded before pressing
        // buy.
        waitUntil(() -> page.issueName != null);
        click(page.getView(), R.id.tv_lottery_buy);
        Intent pay = nextStarted(page.getActivity());
        assertEquals(FG_PayWebviewPage.class.getName(), pageOf(pay));
        return new Gson().fromJson(argsOf(pay).getString("payResult"), HM_LotteryBuy.class);
    }

    private static void assertGroup(HM_PayNumber group, int playTypeId, String number, int money) {
        assertEquals(playTypeId, group.getPlayTypeID());
        assertEquals(number, group.getNumber());
        assertEquals(money, group.getMoney());
    }

    @Test
    public void confirmAShuangseListAddModifyDeleteAndRemoveAll() {
        FG_LotteryNumberConfirmOrder page = open(FG_LotteryNumberConfirmOrder.class,
                FG_LotteryNumberConfirmOrder.buildBetArgs(ball("01 02 03 04 05 06 07", "", "08", ""), 3));
        assertEquals(1, page.adapter.getCount());
        // Seven reds and one blue are C(7,6) = 7 bets, shown as money 14, bets 7, multiple 1,
        // issues 1.
        assertEquals(string(R.string.buy_money_result_hint, 14, 7, "1", "1"), shown(page.tvBuyResult));

        click(page.getView(), R.id.ll_random_one);
        click(page.getView(), R.id.ll_random_five);
        // One random row and five more give 7 rows of six reds each; 7 + 6 = 13 bets, money 26.
        assertEquals(7, page.adapter.getCount());
        BN_Shuangse_Ball_Bet random = (BN_Shuangse_Ball_Bet) page.adapter.getItem(0);
        assertEquals(6, random.getRedBalls().size());
        assertEquals(string(R.string.buy_money_result_hint, 26, 13, "1", "1"), shown(page.tvBuyResult));

        // Row 6 still holds the seven-red bet because the random rows went ahead of it; the modify
        // page gets fromPage 3 and that position.
        page.lvSelectedLottery.performItemClick(null, 6, 6);
        Intent modify = nextStarted(page.getActivity());
        assertEquals(FG_Shuangse_Ball.class.getName(), pageOf(modify));
        assertEquals(3, argsOf(modify).getInt("fromPage"));
        assertEquals(6, ((BN_Shuangse_Ball_Bet) argsOf(modify).getSerializable("ball_bet")).getPosition());
        BN_Shuangse_Ball_Bet changed = ball("01 02 03 04 05 06", "", "09", "");
        changed.setPosition(6);
        // The changed bet at position 6 replaces the 7-bet row with a single: 13 - 7 + 1 = 7 bets,
        // money 14.
        post(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_MODIFY, changed);
        assertEquals(string(R.string.buy_money_result_hint, 14, 7, "1", "1"), shown(page.tvBuyResult));

        click(page.getView(), R.id.ll_continue_selected);
        // Continuing to select passes fromPage 2, unlike modify's 3; the added dantuo bet makes 8
        // rows.
        assertEquals(2, argsOf(nextStarted(page.getActivity())).getInt("fromPage"));
        post(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD, ball("01 02", "03 04 05 06 07", "10", ""));
        assertEquals(8, page.adapter.getCount());

        // The delete icon is reached by building row 0's view from the adapter.
        View row = page.adapter.getView(0, null, page.lvSelectedLottery);
        row.findViewById(R.id.iv_delete).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(7, page.adapter.getCount());

        // Remove all clears only after btn_confirm in its dialog, and then the empty view shows.
        click(page.getView(), R.id.iv_remove_all);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals(0, page.adapter.getCount());
        assertEquals(View.VISIBLE, page.ll_no_data.getVisibility());
    }

    @Test
    public void multipleComesFromTheKeypadAndTheChaseFieldStaysWithin1To50() {
        FG_LotteryNumberConfirmOrder page = open(FG_LotteryNumberConfirmOrder.class,
                FG_LotteryNumberConfirmOrder.buildBetArgs(ball("01 02 03 04 05 06", "", "08", ""), 3));
        click(page.getView(), R.id.et_bei);
        DialogFragment keyboard = dialog(page, "FG_Lottery_KeyBoard_Dialog");
        // a first 0 becomes 1; at most five digits
        keys(keyboard, R.id.tv_key_0, R.id.tv_key_2, R.id.tv_key_3, R.id.tv_key_4, R.id.tv_key_5, R.id.tv_key_6);
        assertEquals("12345", shown((TextView) keyboard.getDialog().findViewById(R.id.tv_bei_count)));
        // After 12345, the 50-multiple key gives 50, delete leaves 5, 8 makes 58, and tv_key_left
        // puts it into etBei.
        keys(keyboard, R.id.tv_50_bei, R.id.tv_key_delete, R.id.tv_key_8, R.id.tv_key_left);
        assertEquals("58", shown(page.etBei));

        // The chase field clamps 75 to 50 with a toast; the summary is 1 bet × 2 × 58 multiples ×
        // 50 issues = 5800.
        page.etQi.setText("75");
        assertEquals("50", page.etQi.getText().toString());
        assertEquals(string(R.string.max_zhuijia_hint, 50), toast());
        assertEquals(string(R.string.buy_money_result_hint, 5800, 1, "58", "50"), shown(page.tvBuyResult));
        // 0 becomes 1, and an empty field counts as one issue: 2 × 58 = 116.
        page.etQi.setText("0");
        assertEquals("1", page.etQi.getText().toString());
        page.etQi.setText("");
        assertEquals(string(R.string.buy_money_result_hint, 116, 1, "58", "1"), shown(page.tvBuyResult));
        click(page.getView(), R.id.rl_zhuihao_10);
        assertEquals("10", page.etQi.getText().toString());

        click(page.getView(), R.id.et_bei);
        keyboard = dialog(page, "FG_Lottery_KeyBoard_Dialog");
        // Two deletes empty "58", and applying an empty value leaves 1.
        keys(keyboard, R.id.tv_key_delete, R.id.tv_key_delete, R.id.tv_key_left);
        assertEquals("1", shown(page.etBei));
    }

    @Test
    public void leavingAsksToSaveAndTheSavedListReopens() {
        FG_LotteryNumberConfirmOrder page = open(FG_LotteryNumberConfirmOrder.class,
                FG_LotteryNumberConfirmOrder.buildBetArgs(ball("01 02 03 04 05 06", "", "08", ""), 3));
        // The back key on the activity goes through the save dialog.
        page.getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(string(R.string.save_num_hint), shown((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_message)));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        assertEquals(string(R.string.auto_read_hint), toast());
        assertTrue(page.getActivity().isFinishing());
        // Confirming saves the list under shuangse_ball_bet in the garraRel preferences as a JSON
        // array, here of one bet.
        SpHelper prefs = new SpHelper(RuntimeEnvironment.getApplication(), "garraRel");
        assertEquals(1, new Gson().fromJson(prefs.getString("shuangse_ball_bet", ""), BN_Shuangse_Ball_Bet[].class).length);

        // buildHistoryArgs(true, 3) reloads the saved list and shows save_pre_num_hint.
        FG_LotteryNumberConfirmOrder reopened = open(FG_LotteryNumberConfirmOrder.class, FG_LotteryNumberConfirmOrder.buildHistoryArgs(true, 3));
        waitUntil(() -> reopened.adapter.getCount() == 1);
        assertEquals(string(R.string.save_pre_num_hint), toast());
        reopened.onBackEvent();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        // Cancel on leaving clears the saved key to "", and the default "x" tells a cleared value
        // from a missing one.
        assertEquals("", prefs.getString("shuangse_ball_bet", "x"));
    }

    @Test
    public void aFreshBetIsListedAheadOfTheSavedList() {
        BN_Shuangse_Ball_Bet saved = ball("01 02 03 04 05 06", "", "08", "");
        // Two saved singles plus a fresh seven-red bet: the fresh bet is row 0, and 7 + 1 + 1 = 9
        // bets, money 18.
        new SpHelper(RuntimeEnvironment.getApplication(), "garraRel").put("shuangse_ball_bet", new Gson().toJson(new BN_Shuangse_Ball_Bet[]{saved, saved}));
        FG_LotteryNumberConfirmOrder page = open(FG_LotteryNumberConfirmOrder.class,
                FG_LotteryNumberConfirmOrder.buildBetArgs(ball("01 02 03 04 05 06 07", "", "08", ""), 3));
        waitUntil(() -> string(R.string.save_pre_num_hint).equals(toast()));
        assertEquals(3, page.adapter.getCount());
        assertEquals(7, ((BN_Shuangse_Ball_Bet) page.adapter.getItem(0)).getRedBalls().size());
        assertEquals(string(R.string.buy_money_result_hint, 18, 9, "1", "1"), shown(page.tvBuyResult));
    }

    @Test
    public void buyingNeedsBetsAndALoginThenHandsTheOrderToThePayPage() {
        FG_LotteryNumberConfirmOrder empty = open(FG_LotteryNumberConfirmOrder.class, FG_LotteryNumberConfirmOrder.buildHistoryArgs(false, 3));
        // A history page opened with false has no bets, so buy only toasts.
        click(empty.getView(), R.id.tv_lottery_buy);
        assertEquals(string(R.string.buy_list_not_null), toast());

        FG_LotteryNumberConfirmOrder page = open(FG_LotteryNumberConfirmOrder.class,
                FG_LotteryNumberConfirmOrder.buildBetArgs(ball("01 02 03 04 05 06", "", "07", ""), 3));
        // Logged out, buy opens FG_Login instead of paying; the protocol link opens the plain web
        // page.
        click(page.getView(), R.id.tv_lottery_buy);
        assertEquals(FG_Login.class.getName(), pageOf(nextStarted(page.getActivity())));
        click(page.getView(), R.id.tv_buy_protocl);
        assertEquals(FG_WebviewPage.class.getName(), pageOf(nextStarted(page.getActivity())));

        // Group money is per issue, 2 for the single and 20 for the dantuo bet, and two issues
        // make the total (2 + 20) × 2 = 44.
        post(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD, ball("01 02", "03 04 05 06 07", "08 09", ""));
        page.etQi.setText("2");
        HM_LotteryBuy order = buy(page);
        assertEquals(3, order.getLotteryID());
        assertEquals(page.issueName, order.getIssueName());
        assertEquals("token-1", order.getUserCode());
        assertEquals(2, order.getChaseCount());
        assertGroup(order.getNumber().get(0), 301, "01 02 03 04 05 06+07", 2);
        // 2 dan, 5 tuo, 2 blues: C(5,4) x 2 = 10 bets
        assertGroup(order.getNumber().get(1), 302, "01 02,03 04 05 06 07+08 09", 20);
        assertEquals(44, order.getTotalMoney());
    }

    @Test
    public void theOrderOfEachNumberLottery() {
        FG_LotteryNumberLetouConfirmOrder daletou = open(FG_LotteryNumberLetouConfirmOrder.class,
                FG_LotteryNumberConfirmOrder.buildBetArgs(ball("01 02 03 04 05", "", "06 07", ""), 4));
        post(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD, ball("01", "02 03 04 05 06", "07", "08 09"));
        click(daletou.getView(), R.id.view_letou_zhuijia);
        // the add-on makes a bet cost 3: 1 + C(5,4) x C(2,1) = 11 bets
        assertEquals(string(R.string.buy_money_result_hint_2, 33, 11), shown(daletou.tvBuyResult));
        // Group money includes the add-on: the single is 3 and the 10 dantuo bets are 30; dantuo
        // rows put dan and tuo apart with a comma on both sides of +.
        HM_LotteryBuy order = buy(daletou);
        assertGroup(order.getNumber().get(0), 403, "01 02 03 04 05+06 07", 3);
        assertGroup(order.getNumber().get(1), 404, "01,02 03 04 05 06+07,08 09", 30);

        LotteryScreens.closeAll();
        // Direct type 0 with 2 × 1 × 2 = 4 bets is money 8; "5 6" of type 1 is money 4 and "1 2 3
        // 4" of type 2 is money 8, so one issue totals 20, with groups in the order added.
        FG_Lottery_Fucai_3D_ConfirmOrder fucai = open(FG_Lottery_Fucai_3D_ConfirmOrder.class,
                FG_LotteryNumberConfirmOrder.buildBetArgs(digits(0, "1 2", "3", "4 5"), 5));
        post(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD, digits(1, "5 6", "", ""));
        post(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD, digits(2, "1 2 3 4", "", ""));
        // an empty chase field counts as one issue
        fucai.etQi.setText("");
        order = buy(fucai);
        assertEquals(1, order.getChaseCount());
        assertGroup(order.getNumber().get(0), 501, "1 2|3|4 5", 8);
        assertGroup(order.getNumber().get(1), 502, "5 6", 4);
        assertGroup(order.getNumber().get(2), 503, "1 2 3 4", 8);
        assertEquals(20, order.getTotalMoney());

        LotteryScreens.closeAll();
        FG_Lottery_Pailie_3_ConfirmOrder pailie = open(FG_Lottery_Pailie_3_ConfirmOrder.class,
                FG_LotteryNumberConfirmOrder.buildBetArgs(digits(2, "0 7 9", "", ""), 6));
        // Pailie 3 type 2 with 0 7 9 gives play type 603 and money 2.
        assertGroup(buy(pailie).getNumber().get(0), 603, "0 7 9", 2);

        LotteryScreens.closeAll();
        FG_Lottery_5_of_11_ConfirmOrder_Contianer container = open(FG_Lottery_5_of_11_ConfirmOrder_Contianer.class,
                FG_Lottery_5_of_11_ConfirmOrder_Contianer.createBetArguments(xuan(Xuan5_of_11_Enum.XUAN_5_OF_11_9, "01", "02 03"), 7));
        // The countdown exists once the issue has loaded; after one idled second the end time
        // shows minutes and seconds, optionally led by hours.
        waitUntil(() -> container.countDownTimer != null);
        assertTrue(shown(container.tv_current_qi).matches("距\\d{10}期截止"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shown(container.tv_end_time).matches("(\\d\\d:)?\\d\\d:\\d\\d"));
        // The order page is the child fragment inside ll_bet_content, and bets posted to the bus
        // land in its list.
        FG_Lottery_5_0f_11_ConfirmOrder xuan = (FG_Lottery_5_0f_11_ConfirmOrder) container.getChildFragmentManager().findFragmentById(R.id.ll_bet_content);
        post(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD, xuan(Xuan5_of_11_Enum.XUAN_5_OF_11_2, "01 02 03 04"));
        post(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD, xuan(Xuan5_of_11_Enum.XUAN_5_OF_11_8, "05 06"));
        order = buy(xuan);
        // app_type -1 starts with stop-on-win on
        assertEquals(1, order.getIsStopWin());
        // In 5-of-11 the newest bet comes first: the 703 and 701 groups precede the starting 709
        // bet.
        assertGroup(order.getNumber().get(0), 703, "01 02 03 04", 8);
        assertGroup(order.getNumber().get(1), 701, "05 06", 4);
        assertGroup(order.getNumber().get(2), 709, "01|02 03", 4);
        // ll_zhuihao_stop turns stop-on-win off for the next order.
        click(xuan.getView(), R.id.ll_zhuihao_stop);
        assertEquals(0, buy(xuan).getIsStopWin());
    }

    @Test
    public void smartChasePlansTheIssuesEditsARowAndPaysWithTheChaseDetail() {
        FG_Lottery_5_of_11_ConfirmOrder_Contianer container = open(FG_Lottery_5_of_11_ConfirmOrder_Contianer.class,
                FG_Lottery_5_of_11_ConfirmOrder_Contianer.createBetArguments(xuan(Xuan5_of_11_Enum.XUAN_5_OF_11_8, "05"), 7));
        FG_Lottery_5_0f_11_ConfirmOrder xuan = (FG_Lottery_5_0f_11_ConfirmOrder) container.getChildFragmentManager().findFragmentById(R.id.ll_bet_content);
        // Smart chase needs the issue, so the test waits for issueName first.
        waitUntil(() -> xuan.issueName != null);
        click(xuan.getView(), R.id.ll_smart_zhuihao);
        Intent smart = nextStarted(xuan.getActivity());
        assertEquals(FG_SmartZhuihao.class.getName(), pageOf(smart));

        // The test opens FG_SmartZhuihao itself with the arguments the button passed; the default
        // plan has 10 issues.
        final FG_SmartZhuihao page = open(FG_SmartZhuihao.class, argsOf(smart));
        waitUntil(() -> plan(page).getCount() == 10);
        assertEquals(string(R.string.quick_zhuihao_hint_2, 10, "(30%)"), shown((TextView) page.getView().findViewById(R.id.tv_zhuihao_rate)));

        click(page.getView(), R.id.tv_modify_schema);
        FG_Lottery_Smart_Zhuihao_Dialog schema = dialog(page, "FG_Lottery_Smart_Zhuihao_Dialog");
        EditText issues = (EditText) schema.getDialog().findViewById(R.id.tv_bei_count_qi);
        // The issue field clamps 60 to 50 with a toast, as the confirm page does.
        issues.setText("60");
        assertEquals("50", issues.getText().toString());
        assertEquals(string(R.string.max_zhuijia_hint, 50), toast());
        issues.setText("5");
        // iv_win_money switches to the win-money option, set to 20, before tv_sure rebuilds a
        // 5-issue plan.
        schema.getDialog().findViewById(R.id.iv_win_money).performClick();
        ((EditText) schema.getDialog().findViewById(R.id.tv_win_money)).setText("20");
        schema.getDialog().findViewById(R.id.tv_sure).performClick();
        waitUntil(() -> plan(page).getCount() == 5);
        SmartZhuihaoAdapter rows = plan(page);
        // a prize of 13: two multiples are the least that earn 20 on the first issue
        assertEquals(2, rows.getItem(0).getMultiple());

        View row = rows.getView(1, null, (ListView) page.getView().findViewById(R.id.lv_smart_zhuihao));
        row.findViewById(R.id.tv_bei_count).performClick();
        DialogFragment keyboard = dialog(page, "FG_Lottery_KeyBoard_Dialog");
        keys(keyboard, R.id.tv_key_8, R.id.tv_key_left);
        // Row 1 at 8 multiples costs 8 × 2 = 16, and cast money accumulates, so row 1 is row 0
        // plus 16; the total label shows row 4's running amount.
        assertEquals(8, rows.getItem(1).getMultiple());
        assertEquals(rows.getItem(0).getCastMoney() + 16, rows.getItem(1).getCastMoney());
        assertEquals(string(R.string.buy_money_result_hint_3, rows.getItem(4).getCastMoney()), shown((TextView) page.getView().findViewById(R.id.tv_buy_money)));

        // Only ISLOGIN is set here; the order gets 5 chase issues, row 4's cast money as total, 16
        // for the second chase entry and row 0's issue.
        FG_GarrarelBase.ISLOGIN = true;
        click(page.getView(), R.id.tv_lottery_buy);
        Intent pay = nextStarted(page.getActivity());
        HM_LotteryBuy order = new Gson().fromJson(argsOf(pay).getString("payResult"), HM_LotteryBuy.class);
        assertEquals(5, order.getChaseCount());
        assertEquals(rows.getItem(4).getCastMoney(), order.getTotalMoney());
        assertEquals(16, order.getChaseDetail().get(1).getMoney());
        assertEquals(rows.getItem(0).getIssueName(), order.getIssueName());
        // The group holds one bet's money, 2, not the plan's multiples.
        assertGroup(order.getNumber().get(0), 701, "05", 2);
    }

    private static SmartZhuihaoAdapter plan(FG_SmartZhuihao page) {
        // The plan rows come from the adapter of lv_smart_zhuihao.
        return (SmartZhuihaoAdapter) ((ListView) page.getView().findViewById(R.id.lv_smart_zhuihao)).getAdapter();
    }

    @Test
    public void smartChaseNeedsOneSingleBet() {
        FG_Lottery_5_of_11_ConfirmOrder_Contianer container = open(FG_Lottery_5_of_11_ConfirmOrder_Contianer.class,
                FG_Lottery_5_of_11_ConfirmOrder_Contianer.createBetArguments(xuan(Xuan5_of_11_Enum.XUAN_5_OF_11_1, "01 02 03"), 7));
        FG_Lottery_5_0f_11_ConfirmOrder xuan = (FG_Lottery_5_0f_11_ConfirmOrder) container.getChildFragmentManager().findFragmentById(R.id.ll_bet_content);
        click(xuan.getView(), R.id.ll_smart_zhuihao);
        // A 5-of-11 type 1 bet with three numbers is turned away with quick_zhuihao_hint_1.
        assertEquals(string(R.string.quick_zhuihao_hint_1), toast());

        // group plays are single bets with two or three numbers in one row
        for (BN_Shuangse_Ball_Bet single : new BN_Shuangse_Ball_Bet[]{xuan(Xuan5_of_11_Enum.XUAN_5_OF_11_10, "01 02"),
                xuan(Xuan5_of_11_Enum.XUAN_5_OF_11_12, "01 02 03"), xuan(Xuan5_of_11_Enum.XUAN_5_OF_11_9, "01", "02")}) {
            // Clearing the adapter data leaves exactly one bet before each try.
            xuan.adapter.getData().clear();
            post(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD, single);
            click(xuan.getView(), R.id.ll_smart_zhuihao);
            assertEquals(FG_SmartZhuihao.class.getName(), pageOf(nextStarted(xuan.getActivity())));
        }
        xuan.adapter.getData().clear();
        post(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD, xuan(Xuan5_of_11_Enum.XUAN_5_OF_11_11, "01 02", "03", "04"));
        // A type 11 bet over three rows opens nothing, so nextStarted gives null.
        click(xuan.getView(), R.id.ll_smart_zhuihao);
        assertEquals(null, nextStarted(xuan.getActivity()));
        // A second bet is added, so the list is no longer a single bet and the hint shows again.
        post(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD, xuan(Xuan5_of_11_Enum.XUAN_5_OF_11_8, "01"));
        click(xuan.getView(), R.id.ll_smart_zhuihao);
        assertEquals(string(R.string.quick_zhuihao_hint_1), toast());
    }
}
