/*
 * Drives the order-confirmation screen for one lottery family by filling in the hooks of
 * FG_LotteryNumberConfirmOrder: it supplies the bet adapter, makes random bets, prices each bet,
 * keeps the bet list under one SpHelper key, and opens the selection, edit and smart-chase
 * screens. Each bet is a BN_Shuangse_Ball_Bet whose play type decides which of its three ball rows
 * are used and which LotteryBetUtils helper prices it. At payment time buildPayOrderJson groups
 * the adapter's bets by type and turns each group into one HM_PayNumber through the buildPay*
 * helpers. It wraps these in an HM_LotteryBuy and serializes that with Gson. Two fields carry
 * state between callbacks: betType, refreshed from the first listed bet, and stopWinChecked,
 * toggled by the UI and written into the order.
 */
package com.garrarel.lottery.activity.lottery.bet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.google.gson.Gson;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.lottery.FG_DaLeTou;
import com.garrarel.lottery.activity.lottery.FG_Fucai_3D;
import com.garrarel.lottery.activity.lottery.FG_Lottery_5_of_11;
import com.garrarel.lottery.activity.lottery.FG_SmartZhuihao;
import com.garrarel.lottery.activity.lottery.bet.adapter.Xuan5Of11BetAdapter;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_LotteryResult;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.bean.lottery.HM_LotteryBuy;
import com.garrarel.lottery.bean.lottery.HM_PayNumber;
import com.garrarel.lottery.bean.lottery.Xuan5_of_11_Enum;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 11选5
 * 确认订单界面
 */
public class FG_Lottery_5_0f_11_ConfirmOrder extends FG_LotteryNumberConfirmOrder {

    /**
     * Play type used for random bets and for the smart chase screen. It starts as XUAN_5_OF_11_1
     * and keeps its last value when the bet list becomes empty, because onBetsChanged only
     * overwrites it when a bet exists.
     */
    private int betType = Xuan5_of_11_Enum.XUAN_5_OF_11_1.value();
    /**
     * Whether the stop option is ticked. Its value goes into the order as isStopWin 1 or 0;
     * icon_hook_5 is shown while it is true and icon_hook_4 while it is false.
     */
    private boolean stopWinChecked = false;

    /**
     * Builds the base view first so the inherited views exist, then hides the header and
     * llRandomFive and sets lotteryName, which buildPayOrderJson later copies into the order. The
     * app_type resource decides two things: "-1" starts with the stop option ticked, and "-1",
     * "-2" or "-3" hide ll_smart_zhuihao while any other value shows it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View ret = super.onCreateView(inflater, container, savedInstanceState);
        mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.xuan_5_of_11_list));
        mHeadViewRelativeLayout.setVisibility(View.GONE);
        llRandomFive.setVisibility(View.GONE);
        lotteryName = getResources().getString(R.string.xuan_5_of_11);
        // 初始化追中即停框选中状态
        if (getResources().getString(R.string.app_type).equals("-1")) {
            // Image and flag are set together so the icon matches the state that onStopChaseClick
            // will flip.
            iv_zhuihao_stop_selected.setImageResource(R.drawable.icon_hook_5);
            stopWinChecked = true;
        }
        if (getResources().getString(R.string.app_type).equals("-2") || getResources().getString(R.string.app_type).equals("-1")
                || getResources().getString(R.string.app_type).equals("-3"))
            ll_smart_zhuihao.setVisibility(View.GONE);
        else
            ll_smart_zhuihao.setVisibility(View.VISIBLE);
        return ret;
    }

    @Override
    protected void createAdapter() {
        // Xuan5Of11BetAdapter holds the BN_Shuangse_Ball_Bet items that every other method here
        // reads through adapter.getData().
        adapter = new Xuan5Of11BetAdapter(getActivity());
    }

    @Override
    protected void onBetsChanged() {
        // Copies the first bet's play type into betType so a new random bet matches the head of
        // the list; with no bets the field is left unchanged.
        if (adapter.getData().size() > 0)
            betType = ((BN_Shuangse_Ball_Bet) adapter.getData().get(0)).getXuan_5_of_11_type();
    }

    @Override
    protected BN_Shuangse_Ball_Bet createRandomBet() {
        // Refreshes betType before use, so if a bet of type XUAN_5_OF_11_3 is first in the list,
        // the new bet is also of that type.
        onBetsChanged();
        BN_Shuangse_Ball_Bet bet = new BN_Shuangse_Ball_Bet();
        bet.setXuan_5_of_11_type(betType);
        // For these seven types the type value itself is the number of balls drawn into row one.
        // calculateBetResult passes the same value to buildCombResult, so generation and pricing
        // agree.
        if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_1.value()
                || betType == Xuan5_of_11_Enum.XUAN_5_OF_11_2.value()
                || betType == Xuan5_of_11_Enum.XUAN_5_OF_11_3.value()
                || betType == Xuan5_of_11_Enum.XUAN_5_OF_11_4.value()
                || betType == Xuan5_of_11_Enum.XUAN_5_OF_11_5.value()
                || betType == Xuan5_of_11_Enum.XUAN_5_OF_11_6.value()
                || betType == Xuan5_of_11_Enum.XUAN_5_OF_11_7.value()) {
            bet.setXuan_5_of_11_1(randomBalls(betType));
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_8.value()) {
            // Types 8, 10 and 12 draw 1, 2 and 3 balls into row one, the same values that
            // calculateBetResult and buildPayOrderJson pass to buildCombResult for them.
            bet.setXuan_5_of_11_1(randomBalls(1));
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_10.value()) {
            bet.setXuan_5_of_11_1(randomBalls(2));
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
            // 两行各随机一个不重复的号码
            int[] nums = LotteryBetUtils.randomDistinct(1, 11, 2);
            // One randomDistinct call supplies both numbers, so the two rows cannot repeat each
            // other. nums[0] goes to row one and nums[1] to row two, each as a one-ball selected
            // list.
            for (int i = 0; i < nums.length; i++) {
                List<BN_Num> ballItems = new ArrayList<>();
                BN_Num bN_ball = new BN_Num();
                bN_ball.setRedBall(true);
                bN_ball.setBallNum(LotteryBetUtils.padTwoDigits(nums[i]));
                bN_ball.setSelected(true);
                ballItems.add(bN_ball);
                if (i == 0)
                    bet.setXuan_5_of_11_1(ballItems);
                else
                    bet.setXuan_5_of_11_2(ballItems);
            }
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
            // 三行各随机一个不重复的号码
            int[] nums = LotteryBetUtils.randomDistinct(1, 11, 3);
            // Same as the two-row case but with three numbers from one draw: index 0 fills row
            // one, 1 fills row two and 2 fills row three.
            for (int i = 0; i < nums.length; i++) {
                List<BN_Num> ballItems = new ArrayList<>();
                BN_Num bN_ball = new BN_Num();
                bN_ball.setRedBall(true);
                bN_ball.setBallNum(LotteryBetUtils.padTwoDigits(nums[i]));
                bN_ball.setSelected(true);
                ballItems.add(bN_ball);
                if (i == 0)
                    bet.setXuan_5_of_11_1(ballItems);
                else {
                    if (i == 1)
                        bet.setXuan_5_of_11_2(ballItems);
                    else
                        bet.setXuan_5_of_11_3(ballItems);
                }
            }
        }
        else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_12.value()) {
            bet.setXuan_5_of_11_1(randomBalls(3));
        }
        // A type outside the twelve handled values yields a bet that carries only its type, with
        // no rows filled.
        return bet;
    }

    /**
     * 随机生成投注号码
     */
    protected List<BN_Num> randomBalls(int count) {
        List<BN_Num> ballItems = new ArrayList<>();
        // Draws count distinct values with bounds 1 and 11; each becomes a red, selected BN_Num
        // whose text comes from padTwoDigits.
        int[] nums = LotteryBetUtils.randomDistinct(1, 11, count);
        for (int i = 0; i < nums.length; i++) {
            BN_Num bN_Num = new BN_Num();
            bN_Num.setRedBall(true);
            bN_Num.setBallNum(LotteryBetUtils.padTwoDigits(nums[i]));
            bN_Num.setSelected(true);
            ballItems.add(bN_Num);
        }
        // Collections.sort orders the balls by BN_Num's own compareTo, so the row is shown, and
        // later joined into the order string, in that order rather than in draw order.
        Collections.sort(ballItems);
        return ballItems;
    }

    @Override
    protected BN_LotteryResult calculateBetResult(BN_Shuangse_Ball_Bet item) {
        // Rows two and three are read for every type but only used by the product types 9 and 11.
        List<BN_Num> balls1 = item.getXuan_5_of_11_1();
        List<BN_Num> balls2 = item.getXuan_5_of_11_2();
        List<BN_Num> balls3 = item.getXuan_5_of_11_3();
        // Stays null for a type not matched below, and that null is what the method returns.
        BN_LotteryResult result = null;
        // This local shadows the betType field, so pricing follows the item's own type and not the
        // type of the first listed bet.
        int betType = item.getXuan_5_of_11_type();
        if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_1.value()
                || betType == Xuan5_of_11_Enum.XUAN_5_OF_11_2.value()
                || betType == Xuan5_of_11_Enum.XUAN_5_OF_11_3.value()
                || betType == Xuan5_of_11_Enum.XUAN_5_OF_11_4.value()
                || betType == Xuan5_of_11_Enum.XUAN_5_OF_11_5.value()
                || betType == Xuan5_of_11_Enum.XUAN_5_OF_11_6.value()
                || betType == Xuan5_of_11_Enum.XUAN_5_OF_11_7.value()) {
            // Only selected balls are counted. The second argument equals the number of balls
            // createRandomBet draws for the type.
            result = LotteryBetUtils.buildCombResult(LotteryBetUtils.countSelected(balls1), betType, 2);
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_8.value()) {
            result = LotteryBetUtils.buildCombResult(LotteryBetUtils.countSelected(balls1), 1, 2);
        }
        else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_10.value()) {
            result = LotteryBetUtils.buildCombResult(LotteryBetUtils.countSelected(balls1), 2, 2);
        }
        else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_12.value()) {
            result = LotteryBetUtils.buildCombResult(LotteryBetUtils.countSelected(balls1), 3, 2);
        }
        else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
            // Type 9 is priced from the selected counts of rows one and two together, and type 11
            // below from all three rows.
            result = LotteryBetUtils.buildDoubleProductResult(LotteryBetUtils.countSelected(balls1), LotteryBetUtils.countSelected(balls2), 2);
        }
        else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
            result = LotteryBetUtils.buildTripleProductResult(LotteryBetUtils.countSelected(balls1), LotteryBetUtils.countSelected(balls2), LotteryBetUtils.countSelected(balls3), 2);
        }
        return result;
    }

    @Override
    protected void saveBets(SpHelper spHelper, String json) {
        // saveBets, clearSavedBets and loadSavedBets share the key "XUAN_5_OF_11_BET"; clearing
        // writes an empty string instead of removing the key.
        spHelper.put("XUAN_5_OF_11_BET", (Object) json);
    }

    @Override
    protected void clearSavedBets(SpHelper spHelper) {
        spHelper.put("XUAN_5_OF_11_BET", (Object) "");
    }

    @Override
    protected String loadSavedBets(SpHelper spHelper) {
        // Returns "" both after clearSavedBets and when nothing was ever saved, so callers cannot
        // tell the two apart.
        return spHelper.getString("XUAN_5_OF_11_BET", "");
    }

    @Override
    protected void openContinueSelect() {
        // Arguments come from FG_DaLeTou's createArgs helper, called with lotteryId and 2, even
        // though the screen opened is FG_Lottery_5_of_11.
        Bundle bl = FG_DaLeTou.createArgs(lotteryId, 2);
        Activity activity = getActivity();
        String name = FG_Lottery_5_of_11.class.getName();
        Intent intent = AC_ContainFGBase.createIntent(activity, name, "", bl);
        startActivity(intent);
    }

    @Override
    protected void openEditBet(BN_Shuangse_Ball_Bet topBet) {
        // Opens the same selection screen as openContinueSelect, but passes 3 instead of 2 and
        // packs the bet to edit into the arguments.
        Bundle bundle = FG_Lottery_5_of_11.createArgsWithBet(lotteryId, 3, topBet);
        Activity activity = getActivity();
        String name = FG_Lottery_5_of_11.class.getName();
        Intent intent = AC_ContainFGBase.createIntent(activity, name, "", bundle);
        startActivity(intent);
    }

    @Override
    public void onEventMainThread(ET_LotteryBetSpecialLogic specialLogic) {
        // The base handling runs first; only the back-key task also asks for exit confirmation
        // here.
        super.onEventMainThread(specialLogic);
        if (specialLogic.taskId == ET_LotteryBetSpecialLogic.TASKID_BACK_KEY_DOWN)
            showExitConfirm();
    }

    @Override
    protected void onChaseChanged() {
        // Shows the stop option row whenever the chase changes; nothing in this class hides it
        // again.
        ll_zhuihao_stop.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onStopChaseClick() {
        // The image is chosen from the value before the flip: when the option is ticked,
        // icon_hook_4 is shown and the flag becomes false.
        if (stopWinChecked)
            iv_zhuihao_stop_selected.setImageResource(R.drawable.icon_hook_4);
        else
            iv_zhuihao_stop_selected.setImageResource(R.drawable.icon_hook_5);
        stopWinChecked = !stopWinChecked;
    }

    @Override
    protected String buildPayOrderJson() {
        // 订单总体信息
        HM_LotteryBuy lotteryBuy = new HM_LotteryBuy();
        // Identity fields come from inherited state (lotteryId, issueId, issueName, TOKEN) and
        // from lotteryName set in onCreateView.
        lotteryBuy.setLotteryID(lotteryId);
        lotteryBuy.setIssueID(issueId);
        lotteryBuy.setLotteryName(lotteryName);
        lotteryBuy.setIssueName(issueName);
        // etBei must hold a plain integer, because Integer.parseInt throws NumberFormatException
        // on empty or non-numeric text. The same parse is repeated for the total below.
        lotteryBuy.setMulti(Integer.parseInt(etBei.getText().toString()));
        lotteryBuy.setIsStopWin(stopWinChecked ? 1 : 0);
        // getChaseCount returns text, so it too must parse as an integer, both here and again in
        // the total.
        lotteryBuy.setChaseCount(Integer.parseInt(getChaseCount()));
        lotteryBuy.setRecommend(0);
        lotteryBuy.setRecommendMsg("");
        lotteryBuy.setUserCode(TOKEN);

        // 订单详情信息
        List<HM_PayNumber> numbers = new ArrayList<>();

        // One list per play type. Each non-empty list later becomes exactly one HM_PayNumber, so
        // bets of the same type share a single order line.
        List<BN_Shuangse_Ball_Bet> type1Bets = new ArrayList<>();
        List<BN_Shuangse_Ball_Bet> type2Bets = new ArrayList<>();
        List<BN_Shuangse_Ball_Bet> type3Bets = new ArrayList<>();
        List<BN_Shuangse_Ball_Bet> type4Bets = new ArrayList<>();
        List<BN_Shuangse_Ball_Bet> type5Bets = new ArrayList<>();
        List<BN_Shuangse_Ball_Bet> type6Bets = new ArrayList<>();
        List<BN_Shuangse_Ball_Bet> type7Bets = new ArrayList<>();
        List<BN_Shuangse_Ball_Bet> type8Bets = new ArrayList<>();
        List<BN_Shuangse_Ball_Bet> type9Bets = new ArrayList<>();
        List<BN_Shuangse_Ball_Bet> type10Bets = new ArrayList<>();
        List<BN_Shuangse_Ball_Bet> type11Bets = new ArrayList<>();
        List<BN_Shuangse_Ball_Bet> type12Bets = new ArrayList<>();

        // A bet whose type matches none of the twelve values lands in no list and is left out of
        // the order and its total.
        for (BN_Shuangse_Ball_Bet bet : (List<BN_Shuangse_Ball_Bet>) adapter.getData()) {
            if (bet.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_1.value()) {
                type1Bets.add(bet);
            } else if (bet.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_2.value()) {
                type2Bets.add(bet);
            } else if (bet.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_3.value()) {
                type3Bets.add(bet);
            } else if (bet.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_4.value()) {
                type4Bets.add(bet);
            } else if (bet.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_5.value()) {
                type5Bets.add(bet);
            } else if (bet.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_6.value()) {
                type6Bets.add(bet);
            } else if (bet.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_7.value()) {
                type7Bets.add(bet);
            } else if (bet.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_8.value()) {
                type8Bets.add(bet);
            } else if (bet.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
                type9Bets.add(bet);
            } else if (bet.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_10.value()) {
                type10Bets.add(bet);
            } else if (bet.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
                type11Bets.add(bet);
            } else if (bet.getXuan_5_of_11_type() == Xuan5_of_11_Enum.XUAN_5_OF_11_12.value()) {
                type12Bets.add(bet);
            }
        }

        // Sum of the group costs for one period at multiple 1.
        int total = 0;
        if (type1Bets.size() > 0) {
            // Types 1 to 7 go through buildPayNumberForType, which prices each bet by its own type
            // value; they are sent with play type IDs 702 to 708.
            HM_PayNumber payNumber = buildPayNumberForType(type1Bets, 702);
            numbers.add(payNumber);
            total += payNumber.getMoney();
        }
        if (type2Bets.size() > 0) {
            HM_PayNumber payNumber = buildPayNumberForType(type2Bets, 703);
            numbers.add(payNumber);
            total += payNumber.getMoney();
        }
        if (type3Bets.size() > 0) {
            HM_PayNumber payNumber = buildPayNumberForType(type3Bets, 704);
            numbers.add(payNumber);
            total += payNumber.getMoney();
        }
        if (type4Bets.size() > 0) {
            HM_PayNumber payNumber = buildPayNumberForType(type4Bets, 705);
            numbers.add(payNumber);
            total += payNumber.getMoney();
        }
        if (type5Bets.size() > 0) {
            HM_PayNumber payNumber = buildPayNumberForType(type5Bets, 706);
            numbers.add(payNumber);
            total += payNumber.getMoney();
        }
        if (type6Bets.size() > 0) {
            HM_PayNumber payNumber = buildPayNumberForType(type6Bets, 707);
            numbers.add(payNumber);
            total += payNumber.getMoney();
        }
        if (type7Bets.size() > 0) {
            HM_PayNumber payNumber = buildPayNumberForType(type7Bets, 708);
            numbers.add(payNumber);
            total += payNumber.getMoney();
        }
        if (type8Bets.size() > 0) {
            // Types 8, 10 and 12 pass a fixed 1, 2 and 3 to buildCombResult instead of the type
            // value.
            HM_PayNumber payNumber = buildPayNumber(type8Bets, 701, 1);
            numbers.add(payNumber);
            total += payNumber.getMoney();
        }
        if (type10Bets.size() > 0) {
            HM_PayNumber payNumber = buildPayNumber(type10Bets, 711, 2);
            numbers.add(payNumber);
            total += payNumber.getMoney();
        }
        if (type12Bets.size() > 0) {
            HM_PayNumber payNumber = buildPayNumber(type12Bets, 712, 3);
            numbers.add(payNumber);
            total += payNumber.getMoney();
        }
        // The product types are added last, so the order list runs types 1–7, 8, 10, 12, 9, 11
        // rather than in numeric type order.
        if (type9Bets.size() > 0) {
            HM_PayNumber payNumber = buildDoublePayNumber(type9Bets, 709);
            numbers.add(payNumber);
            total += payNumber.getMoney();
        }
        if (type11Bets.size() > 0) {
            HM_PayNumber payNumber = buildTriplePayNumber(type11Bets, 710);
            numbers.add(payNumber);
            total += payNumber.getMoney();
        }

        lotteryBuy.setNumber(numbers);
        // The charge is the sum of all groups times the period count times the multiple. For
        // example, groups costing 4 and 6 with 3 periods and multiple 2 give 10 × 3 × 2 = 60.
        lotteryBuy.setTotalMoney(total * Integer.parseInt(getChaseCount()) * Integer.parseInt(etBei.getText().toString()));

        // The resulting string serves both as the payment request and as the params handed to the
        // smart chase screen.
        Gson bN_request = new Gson();
        return bN_request.toJson(lotteryBuy);
    }

    /**
     * Builds one order line for single-row bets. Each bet's row-one balls are joined with spaces
     * and bets are separated by ";", so bets 01 03 and 05 07 give "01 03;05 07". A dans of 0
     * prices each bet with its own type as buildCombResult's second argument; any other value is
     * used for every bet.
     */
    protected HM_PayNumber buildPayNumber(List<BN_Shuangse_Ball_Bet> bets, int playIndex, int dans) {
        HM_PayNumber payNumber = new HM_PayNumber();
        payNumber.setPlayTypeID(playIndex);
        String balls = "";
        int totalInBets = 0;
        for (BN_Shuangse_Ball_Bet bet : bets) {
            List<BN_Num> ballItems1 = bet.getXuan_5_of_11_1();
            // dans 为 0 时按投注自身的玩法计算
            BN_LotteryResult result = LotteryBetUtils.buildCombResult(LotteryBetUtils.countSelected(ballItems1), dans == 0 ? bet.getXuan_5_of_11_type() : dans, 2);
            // Money is the sum of each bet's getAccountMoney, so a group of two bets costing 4 and
            // 6 yields 10.
            totalInBets += result.getAccountMoney();
            // Every ball in the row is written, while the price above counts only selected balls.
            String sub = "";
            for (BN_Num ball : ballItems1)
                sub += ball.getBallNum() + " ";
            balls += sub.trim() + ";";
        }
        // Removes the trailing ";". With no bets, balls would be "" and substring(0, -1) would
        // throw, so callers pass only non-empty groups.
        payNumber.setNumber(balls.substring(0, balls.length() - 1));
        payNumber.setMoney(totalInBets);
        return payNumber;
    }

    /**
     * Delegates with dans 0 so each bet is priced by its own type value.
     */
    protected HM_PayNumber buildPayNumberForType(List<BN_Shuangse_Ball_Bet> bets, int playIndex) {
        return buildPayNumber(bets, playIndex, 0);
    }

    /**
     * Order line for two-row bets: rows are joined with "|" and bets with ";", so bets [01]/[02]
     * and [03 04]/[05] give "01|02;03 04|05". Cost is the sum of buildDoubleProductResult over
     * each bet's selected counts.
     */
    protected HM_PayNumber buildDoublePayNumber(List<BN_Shuangse_Ball_Bet> bets, int playIndex) {
        HM_PayNumber payNumber = new HM_PayNumber();
        payNumber.setPlayTypeID(playIndex);
        String balls = "";
        int totalInBets = 0;
        for (BN_Shuangse_Ball_Bet bet : bets) {
            List<BN_Num> ballItems1 = bet.getXuan_5_of_11_1();
            List<BN_Num> ballItems2 = bet.getXuan_5_of_11_2();
            BN_LotteryResult result = LotteryBetUtils.buildDoubleProductResult(LotteryBetUtils.countSelected(ballItems1), LotteryBetUtils.countSelected(ballItems2), 2);
            totalInBets += result.getAccountMoney();
            String sub1 = "";
            for (BN_Num ball : ballItems1)
                sub1 += ball.getBallNum() + " ";
            String sub2 = "";
            for (BN_Num ball : ballItems2)
                sub2 += ball.getBallNum() + " ";
            balls += sub1.trim() + "|" + sub2.trim() + ";";
        }
        // Strips the trailing ";"; the caller passes only non-empty groups, so there is always one
        // to strip.
        payNumber.setNumber(balls.substring(0, balls.length() - 1));
        payNumber.setMoney(totalInBets);
        return payNumber;
    }

    /**
     * Three-row form of buildDoublePayNumber: a bet with rows 01, 02 and 03 becomes "01|02|03",
     * bets are joined with ";", and cost sums buildTripleProductResult over the three selected
     * counts.
     */
    protected HM_PayNumber buildTriplePayNumber(List<BN_Shuangse_Ball_Bet> bets, int playIndex) {
        HM_PayNumber payNumber = new HM_PayNumber();
        payNumber.setPlayTypeID(playIndex);
        String balls = "";
        int totalInBets = 0;
        for (BN_Shuangse_Ball_Bet bet : bets) {
            List<BN_Num> ballItems1 = bet.getXuan_5_of_11_1();
            List<BN_Num> ballItems2 = bet.getXuan_5_of_11_2();
            List<BN_Num> ballItems3 = bet.getXuan_5_of_11_3();
            BN_LotteryResult result = LotteryBetUtils.buildTripleProductResult(LotteryBetUtils.countSelected(ballItems1), LotteryBetUtils.countSelected(ballItems2), LotteryBetUtils.countSelected(ballItems3), 2);
            totalInBets += result.getAccountMoney();
            String sub1 = "";
            for (BN_Num ball : ballItems1)
                sub1 += ball.getBallNum() + " ";
            String sub2 = "";
            for (BN_Num ball : ballItems2)
                sub2 += ball.getBallNum() + " ";
            String sub3 = "";
            for (BN_Num ball : ballItems3)
                sub3 += ball.getBallNum() + " ";
            balls += sub1.trim() + "|" + sub2.trim() + "|" + sub3.trim() +  ";";
        }
        // Same trailing-";" removal as in the other builders.
        payNumber.setNumber(balls.substring(0, balls.length() - 1));
        payNumber.setMoney(totalInBets);
        return payNumber;
    }

    @Override
    protected void onSmartChaseClick() {
        // Smart chase needs exactly one bet: with none nothing happens, and with more than one
        // quick_zhuihao_hint_1 is shown.
        if (adapter.getData().size() > 0) {
            if (adapter.getData().size() > 1)
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.quick_zhuihao_hint_1));
            else {
                // The single bet must pass exceedsBetLimit first, which shows its own hint when
                // the bet fails.
                BN_Shuangse_Ball_Bet bet = (BN_Shuangse_Ball_Bet) ((Xuan5Of11BetAdapter) adapter).getData().get(0);
                if (!exceedsBetLimit(bet)) {
                    // betType is set from this bet before the JSON is built, so FG_SmartZhuihao
                    // receives the same type as the order it gets in params.
                    betType = bet.getXuan_5_of_11_type();
                    String params = buildPayOrderJson();
                    Bundle bl = FG_SmartZhuihao.createArguments(lotteryId, betType, params);
                    Activity activity = getActivity();
                    String name = FG_SmartZhuihao.class.getName();
                    Intent intent = AC_ContainFGBase.createIntent(activity, name, "", bl);
                    startActivity(intent);
                }
            }
        }
    }

    /**
     * Returns true, after showing quick_zhuihao_hint_1, when a row holds more balls than the type
     * allows for smart chase; otherwise it returns false. Types 1 to 7 allow 2 to 8 balls in row
     * one, type 8 allows one, type 10 two, type 12 three, and types 9 and 11 one ball per row. For
     * example, a type 2 bet with 4 balls returns true.
     */
    protected boolean exceedsBetLimit(BN_Shuangse_Ball_Bet item) {
        // Starts as true, so each branch only has to clear it when the bet is within its limit.
        boolean ret = true;
        // Limits are checked on list sizes, so unselected balls in a row count too.
        int size1 = item.getXuan_5_of_11_1().size();
        int size2 = item.getXuan_5_of_11_2().size();
        int size3 = item.getXuan_5_of_11_3().size();
        int betType = item.getXuan_5_of_11_type();
        if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_1.value()) {
            if (size1 > 2)
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.quick_zhuihao_hint_1));
            else
                ret = false;
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_2.value()) {
            if (size1 > 3)
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.quick_zhuihao_hint_1));
            else
                ret = false;
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_3.value()) {
            if (size1 > 4)
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.quick_zhuihao_hint_1));
            else
                ret = false;
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_4.value()) {
            if (size1 > 5)
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.quick_zhuihao_hint_1));
            else
                ret = false;
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_5.value()) {
            if (size1 > 6)
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.quick_zhuihao_hint_1));
            else
                ret = false;
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_6.value()) {
            if (size1 > 7)
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.quick_zhuihao_hint_1));
            else
                ret = false;
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_7.value()) {
            if (size1 > 8)
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.quick_zhuihao_hint_1));
            else
                ret = false;
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_8.value()) {
            if (size1 > 1)
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.quick_zhuihao_hint_1));
            else
                ret = false;
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
            if (size1 > 1 || size2 > 1)
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.quick_zhuihao_hint_1));
            else
                ret = false;
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
            if (size1 > 1 || size2 > 1 || size3 > 1)
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.quick_zhuihao_hint_1));
            else
                ret = false;
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_10.value()) {
            if (size1 > 2)
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.quick_zhuihao_hint_1));
            else
                ret = false;
        } else if (betType == Xuan5_of_11_Enum.XUAN_5_OF_11_12.value()) {
            if (size1 > 3)
                ToastUtils.showToast(getActivity(), getResources().getString(R.string.quick_zhuihao_hint_1));
            else
                ret = false;
        } else {
            // Types outside the twelve have no limit and pass.
            ret = false;
        }
        return ret;
    }
}
