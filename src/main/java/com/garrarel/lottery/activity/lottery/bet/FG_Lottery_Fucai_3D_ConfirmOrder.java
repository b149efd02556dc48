/*
 * Adapts the shared number confirm-order screen to Fucai 3D, which has three play types: one digit
 * list per position (0), a two-number group (1) and a three-number group (2). It supplies the
 * adapter, random bets matching the first listed bet's type, the per-bet cost rule, the storage
 * key for saved bets and the screens for adding or editing bets. On payment it splits the listed
 * bets by type and writes one HM_PayNumber per non-empty type. That entry carries the play type
 * id, the joined numbers and the summed money, and everything is serialised to JSON with Gson.
 */
package com.garrarel.lottery.activity.lottery.bet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.google.gson.Gson;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.lottery.FG_DaLeTou;
import com.garrarel.lottery.activity.lottery.FG_Fucai_3D;
import com.garrarel.lottery.activity.lottery.bet.adapter.Fucai3DBetAdapter;
import com.garrarel.lottery.bean.lottery.BN_LotteryResult;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.bean.lottery.HM_LotteryBuy;
import com.garrarel.lottery.bean.lottery.HM_PayNumber;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 福彩3D确认订单
 */
public class FG_Lottery_Fucai_3D_ConfirmOrder extends FG_LotteryNumberConfirmOrder {

    private int playType = 0;//0:每位各选号码,1:选2个号码,2:选3个号码
    /**
     * Protected, so subclasses can send different play type ids for the three groups.
     */
    protected int directPlayId = 501;
    protected int groupTwoPlayId = 502;
    protected int groupThreePlayId = 503;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.fucai_3d_list));
        llRandomFive.setVisibility(View.GONE);
        lotteryName = getResources().getString(R.string.notification_hint_4);
        return view;
    }

    @Override
    protected void createAdapter() {
        adapter = new Fucai3DBetAdapter(getActivity());
    }

    @Override
    protected void onBetsChanged() {
        // playType follows the first bet in the list; with an empty list it keeps its last value,
        // which starts at 0.
        if (adapter.getData().size() > 0) {
            playType = ((BN_Shuangse_Ball_Bet) adapter.getData().get(0)).getFucai_3D_type();
        }
    }

    @Override
    protected BN_Shuangse_Ball_Bet createRandomBet() {
        // Refreshes playType first so a random bet has the same play type as the bets already
        // listed.
        onBetsChanged();
        BN_Shuangse_Ball_Bet bet = new BN_Shuangse_Ball_Bet();
        bet.setFucai_3D_type(playType);
        // Type 0 draws a single value from 0 to 9 for each of the three positions; type 1 draws 2
        // values and any other type draws 3, all into the first list.
        if (playType == 0) {
            //每位各取一个随机数
            int[] ints = LotteryBetUtils.randomDistinct(0, 9, 1);
            int[] ints1 = LotteryBetUtils.randomDistinct(0, 9, 1);
            int[] ints2 = LotteryBetUtils.randomDistinct(0, 9, 1);
            List<BN_Num> proList = new ArrayList<>();
            List<BN_Num> proList1 = new ArrayList<>();
            List<BN_Num> proList2 = new ArrayList<>();
            for (int i = 0; i < ints.length; i++) {
                BN_Num num = new BN_Num();
                num.setRedBall(true);
                num.setBallNum(String.valueOf(ints[i]));
                num.setSelected(true);
                proList.add(num);
            }
            for (int i = 0; i < ints1.length; i++) {
                BN_Num num = new BN_Num();
                num.setRedBall(true);
                num.setBallNum(String.valueOf(ints1[i]));
                num.setSelected(true);
                proList1.add(num);
            }
            for (int i = 0; i < ints2.length; i++) {
                BN_Num num = new BN_Num();
                num.setRedBall(true);
                num.setBallNum(String.valueOf(ints2[i]));
                num.setSelected(true);
                proList2.add(num);
            }
            // The lists are sorted; for type 0 each holds one number, while for types 1 and 2 this
            // orders the drawn values.
            Collections.sort(proList);
            Collections.sort(proList1);
            Collections.sort(proList2);
            bet.setFucai_3D_1(proList);
            bet.setFucai_3D_2(proList1);
            bet.setFucai_3D_3(proList2);
        }else if(playType == 1){
            int[] ints = LotteryBetUtils.randomDistinct(0, 9, 2);
            List<BN_Num> proList = new ArrayList<>();
            for (int i = 0; i < ints.length; i++) {
                BN_Num num = new BN_Num();
                num.setRedBall(true);
                num.setBallNum(String.valueOf(ints[i]));
                num.setSelected(true);
                proList.add(num);
            }
            Collections.sort(proList);
            bet.setFucai_3D_1(proList);
        }else{
            int[] ints = LotteryBetUtils.randomDistinct(0, 9, 3);
            List<BN_Num> proList = new ArrayList<>();
            for (int i = 0; i < ints.length; i++) {
                BN_Num num = new BN_Num();
                num.setRedBall(true);
                num.setBallNum(String.valueOf(ints[i]));
                num.setSelected(true);
                proList.add(num);
            }
            Collections.sort(proList);
            bet.setFucai_3D_1(proList);
        }

        return bet;
    }

    @Override
    protected BN_LotteryResult calculateBetResult(BN_Shuangse_Ball_Bet bet) {
        BN_LotteryResult result;
        List<BN_Num> list1 = bet.getFucai_3D_1();
        List<BN_Num> list2 = bet.getFucai_3D_2();
        List<BN_Num> list3 = bet.getFucai_3D_3();

        // Cost depends on the play type: a product of the three list sizes for type 0, and a group
        // rule on the first list's size otherwise; the last argument is 3 for a chase bet and 2
        // otherwise.
        if (bet.getFucai_3D_type() == 0) {
            result = LotteryBetUtils.buildProductResult(list1.size(), list2.size(), list3.size(), bet.isZhuihao() ? 3 : 2);
        } else if (bet.getFucai_3D_type() == 1) {
            result = LotteryBetUtils.buildThreeResult(list1.size(), bet.isZhuihao() ? 3 : 2);
        } else {
            result = LotteryBetUtils.buildSixResult(list1.size(), bet.isZhuihao() ? 3 : 2);
        }
        return result;
    }

    @Override
    protected void saveBets(SpHelper spHelper, String json) {
        spHelper.put("FUCAI_3D_BET", json);
    }

    @Override
    protected void clearSavedBets(SpHelper spHelper) {
        // Clearing writes an empty string, which is also loadSavedBets's default, so cleared and
        // never-saved look the same.
        spHelper.put("FUCAI_3D_BET", "");
    }

    @Override
    protected String loadSavedBets(SpHelper spHelper) {
        return spHelper.getString("FUCAI_3D_BET", "");
    }

    @Override
    protected void openContinueSelect() {
        // Adding more bets opens the Fucai 3D picker with arguments built by FG_DaLeTou.createArgs
        // and mode 2.
        Bundle arguments = FG_DaLeTou.createArgs(lotteryId, 2);
        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Fucai_3D.class.getName(), "", arguments));
    }

    @Override
    protected void openEditBet(BN_Shuangse_Ball_Bet bet) {
        // Editing opens the same picker with mode 3 and the bet to change.
        Bundle arguments = FG_Fucai_3D.createArguments(lotteryId, 3, bet);
        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Fucai_3D.class.getName(), "", arguments));
    }

    @Override
    protected String buildPayOrderJson() {
        HM_LotteryBuy buy = new HM_LotteryBuy();
        buy.setLotteryID(lotteryId);
        buy.setIssueID(issueId);
        buy.setLotteryName(lotteryName);
        buy.setIssueName(issueName);
        // etBei must hold a decimal integer here, because parseInt throws on empty or non-numeric
        // text.
        buy.setMulti(Integer.parseInt(etBei.getText().toString()));
        buy.setIsStopWin(0);
        // getChaseCount also has to return decimal digits; it is parsed again for the total below.
        buy.setChaseCount(Integer.parseInt(getChaseCount()));
        buy.setRecommend(0);
        buy.setRecommendMsg("");
        buy.setUserCode(TOKEN);
        //处理投注信息
        List<HM_PayNumber> numbers = new ArrayList<>();
        List<BN_Shuangse_Ball_Bet> directList = new ArrayList<>();
        List<BN_Shuangse_Ball_Bet> group2List = new ArrayList<>();
        List<BN_Shuangse_Ball_Bet> group3List = new ArrayList<>();
        // Only types 0, 1 and 2 are sorted into a list, so a bet with any other type value is not
        // sent.
        for (BN_Shuangse_Ball_Bet bet : (List<BN_Shuangse_Ball_Bet>) adapter.getData()) {
            if (bet.getFucai_3D_type() == 0) {
                directList.add(bet);
            } else if (bet.getFucai_3D_type() == 1) {
                group2List.add(bet);
            } else if (bet.getFucai_3D_type() == 2) {
                group3List.add(bet);
            }
        }
        int totalMoney = 0;
        if (directList.size() > 0) {
            HM_PayNumber pn1 = new HM_PayNumber();
            pn1.setPlayTypeID(directPlayId);
            String number = "";
            int money = 0;
            for (BN_Shuangse_Ball_Bet bet : directList) {
                List<BN_Num> list1 = bet.getFucai_3D_1();
                List<BN_Num> list2 = bet.getFucai_3D_2();
                List<BN_Num> list3 = bet.getFucai_3D_3();
                // Per-bet money uses the non-chase argument 2 in every case, unlike
                // calculateBetResult.
                int betCount = LotteryBetUtils.buildProductResult(list1.size(), list2.size(), list3.size(), 2).getAccountMoney();
                money += betCount;
                String red1 = "";
                String red2 = "";
                String red3 = "";
                for (BN_Num num : list1) {
                    red1 += num.getBallNum() + " ";
                }
                for (BN_Num num : list2) {
                    red2 += num.getBallNum() + " ";
                }
                for (BN_Num num : list3) {
                    red3 += num.getBallNum() + " ";
                }
                // Positions are joined with "|" and bets end in ";", so bets [1,2],[3],[4] and
                // [5],[6],[7] give "1 2|3|4;5|6|7;".
                number += red1.trim() + "|" + red2.trim() + "|" + red3.trim() + ";";
            }
            // Drops the last ";"; the size check above guarantees at least one ";", so the end
            // index is never negative.
            pn1.setNumber(number.substring(0, number.length() - 1));
            pn1.setMoney(money);
            numbers.add(pn1);
            totalMoney += money;
        }
        if (group2List.size() > 0) {
            HM_PayNumber pn2 = new HM_PayNumber();
            pn2.setPlayTypeID(groupTwoPlayId);
            String number = "";
            int money = 0;
            for (BN_Shuangse_Ball_Bet bet : group2List) {
                List<BN_Num> list1 = bet.getFucai_3D_1();
                int betCount = LotteryBetUtils.buildThreeResult(list1.size(), 2).getAccountMoney();
                money += betCount;
                String red1 = "";
                for (BN_Num num : list1) {
                    red1 += num.getBallNum() + " ";
                }
                // Group bets list their numbers separated by spaces, e.g. "1 5;2 8;" becomes "1
                // 5;2 8".
                number += red1.trim() + ";";
            }
            pn2.setNumber(number.substring(0, number.length() - 1));
            pn2.setMoney(money);
            numbers.add(pn2);
            totalMoney += money;
        }
        if (group3List.size() > 0) {
            HM_PayNumber pn3 = new HM_PayNumber();
            pn3.setPlayTypeID(groupThreePlayId);
            String number = "";
            int money = 0;
            for (BN_Shuangse_Ball_Bet bet : group3List) {
                List<BN_Num> list1 = bet.getFucai_3D_1();
                int betCount = LotteryBetUtils.buildSixResult(list1.size(), 2).getAccountMoney();
                money += betCount;
                String red1 = "";
                for (BN_Num num : list1) {
                    red1 += num.getBallNum() + " ";
                }
                number += red1.trim() + ";";
            }
            pn3.setNumber(number.substring(0, number.length() - 1));
            pn3.setMoney(money);
            numbers.add(pn3);
            totalMoney += money;
        }
        buy.setNumber(numbers);
        // Total is chase count times summed money times multiple: 2 chases, money 4 and multiple 5
        // give 40.
        buy.setTotalMoney(Integer.parseInt(getChaseCount()) *
                totalMoney * Integer.parseInt(etBei.getText().toString()));
        return new Gson().toJson(buy);
    }
}
