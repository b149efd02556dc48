/*
 * Specializes the shared sports-lottery order confirmation screen for basketball. It picks the
 * list adapter by game type, keeps the recommendation view hidden, and turns each selected game's
 * five option lists (sf, rsf, dx, sfc guest, sfc major) into the pass-way menu, the per-game
 * option counts, the purchase JSON and the prize-estimate request. The base class calls these
 * overrides and supplies the shared state they read: betAdapter, gameType, etBei, chuanScheme and
 * the money and recommendation fields. betAdapter.getData() supplies the selected games to every
 * builder except buildPayJson, which receives its list as an argument. buildPayJson and
 * resolvePlayTypeId derive the play type ID by the same rule, so a change to one must be made in
 * both.
 */
package com.garrarel.lottery.activity.lottery.bet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.PropertiesUtil;
import com.common.android.library_eventbus.EventBusHolder;
import com.google.gson.Gson;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.lottery.basketball.FG_Lottery_Basketball_All_Dialog;
import com.garrarel.lottery.activity.lottery.bet.adapter.BasketballBetAdapter;
import com.garrarel.lottery.activity.lottery.bet.adapter.BasketballTypeBetAdapter;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_Score_Bqc_SP;
import com.garrarel.lottery.bean.lottery.BN_Select_Game;
import com.garrarel.lottery.bean.lottery.HM_LotteryBuy;
import com.garrarel.lottery.bean.lottery.HM_PayNumber;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.bean.lottery.hm.HM_Prize;
import com.garrarel.lottery.bean.lottery.hm.HM_Prize_Game;
import com.garrarel.lottery.bean.lottery.hm.HM_SP;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Basketball variant of the confirm-order fragment; the base class owns the layout, bindings and
 * purchase flow, and this subclass only overrides the basketball-specific steps.
 */
public class FG_LotteryBasketBall_ConfirmOrder extends FG_LotteryJC_ConfirmOrder {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates and binds the views, so tv_recommond exists only after this call. Hiding
        // it here, together with the empty refreshRecommendVisibility override, keeps it hidden
        // for the whole screen.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        tv_recommond.setVisibility(View.GONE);
        return view;
    }

    @Override
    protected void refreshRecommendVisibility() {
        // Recommendation view stays hidden for basketball
    }

    @Override
    protected void createAdapter() {
        // Game types 2, 3 and 5 use the adapter that is told the game type; every other type uses
        // the general basketball adapter.
        if (gameType == R.string.basketball_type_2 || gameType == R.string.basketball_type_3 || gameType == R.string.basketball_type_5) {
            betAdapter = new BasketballTypeBetAdapter(getActivity(), gameType);
        } else {
            betAdapter = new BasketballBetAdapter(getActivity());
        }
    }

    @Override
    protected int countChuanCombinations(List<List<BN_Football_Game_Info>> originalSelected) {
        // Pass-way counting is delegated to countOpenSpfGames, applied to the grouped selections
        // the base class passes in.
        return LotteryBetUtils.countOpenSpfGames(originalSelected);
    }

    @Override
    protected void sendModifyRefresh() {
        // Serializes the games currently in the adapter with Gson and posts them on the event bus
        // under the basketball modify-refresh task ID, so a subscriber can rebuild its selection
        // from the JSON.
        List<BN_Football_Game_Info> show = betAdapter.getData();
        Gson gson = new Gson();
        String jsonContent = gson.toJson(show);
        ET_JC_LotteryDetail_SpecialLogic logic = new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_BASKETBALL_MODIFY_REFRESH);
        logic.jsonContent = jsonContent;
        EventBusHolder.getDefault().post(logic);
    }

    @Override
    protected void showGameDetail(final BN_Football_Game_Info gameInfo) {
        // Types 2 and 3 show no detail dialog. For other types the game's SP data is fetched
        // first, and the dialog opens only when that fetch succeeds.
        if (gameType == R.string.basketball_type_2 || gameType == R.string.basketball_type_3) {
            return;
        }

        LotteryApi.getBasketballGameSp(getActivity(), gameInfo.getID(), new ApiSubscriber<BN_Score_Bqc_SP>(getActivity(), true) {

            @Override
            protected void onSuccess(BN_Score_Bqc_SP bn_score_bqc_sp) {
                FG_Lottery_Basketball_All_Dialog dialogFragment = new FG_Lottery_Basketball_All_Dialog();
                // The dialog receives the fetched SP, the game, the constant 3 and the current
                // game type.
                dialogFragment.setArguments(FG_Lottery_Basketball_All_Dialog.newArguments(bn_score_bqc_sp, gameInfo, 3, gameType));
                dialogFragment.show(getChildFragmentManager(), FG_Lottery_Basketball_All_Dialog.class.getSimpleName());
            }

            // Business errors are ignored, so a failed fetch shows nothing to the user.
            @Override
            protected void onBusinessError(BN_Exception error) {
            }
        },false,mLifeCycleEvents);
    }

    @Override
    protected String buildArrCountJson() {
        // Produces one count per game, in adapter order: the total number of options selected
        // across all five lists. For example, 2 sf picks plus 1 dx pick give 3, so two such games
        // serialize as [3,3].
        List<Integer> arrCount = new ArrayList<>();
        List<BN_Football_Game_Info> allSelectedGames = betAdapter.getData();
        for (BN_Football_Game_Info bean : allSelectedGames) {
            int count = bean.getSfList().size() + bean.getRsfList().size() + bean.getDxList().size() + bean.getSfcGuestList().size();
            arrCount.add(count + bean.getSfcMajorList().size());
        }
        Gson gson = new Gson();
        return gson.toJson(arrCount);
    }

    @Override
    protected List<BN_Select_Game> buildChuanGameOptions() {
        List<BN_Select_Game> beans = new ArrayList<>();

        // The title entry is shown by default. It is withdrawn when there are no games, or when
        // any game has a selection in a play whose index fails isNotZeroFour on that game's DG
        // state.
        boolean isShowTitleChuan = true;
        // Set once any game has an sfc selection in either list, which makes buildChuanGames
        // receive 4 instead of 8.
        boolean isShowChuan4 = false;
        List<BN_Football_Game_Info> mAllSelectedGames = betAdapter.getData();

        if (mAllSelectedGames.size() == 0) {
            isShowTitleChuan = false;
        } else {
            for (BN_Football_Game_Info item : mAllSelectedGames) {
                List<Integer> sfBetListSfption = item.getSfList();
                List<Integer> rfBetListSfption = item.getRsfList();
                List<Integer> dxBetListSfption = item.getDxList();
                List<Integer> mSfcGuestSelectedOptioncelled = item.getSfcGuestList();
                List<Integer> mSfcMajorSelectedOptioncelled = item.getSfcMajorList();

                // Indexes passed to isNotZeroFour are 0 for sf, 1 for rsf, 2 for dx, and 3 for
                // both sfc lists.
                if (sfBetListSfption.size() > 0 && !LotteryBetUtils.isNotZeroFour(item.getDGState(), 0)) {
                    isShowTitleChuan = false;
                }
                if (rfBetListSfption.size() > 0 && !LotteryBetUtils.isNotZeroFour(item.getDGState(), 1)) {
                    isShowTitleChuan = false;
                }
                if (dxBetListSfption.size() > 0 && !LotteryBetUtils.isNotZeroFour(item.getDGState(), 2)) {
                    isShowTitleChuan = false;
                }
                if (mSfcGuestSelectedOptioncelled.size() > 0) {
                    if (!LotteryBetUtils.isNotZeroFour(item.getDGState(), 3)) {
                        isShowTitleChuan = false;
                    }
                    isShowChuan4 = true;
                }
                if (mSfcMajorSelectedOptioncelled.size() > 0) {
                    if (!LotteryBetUtils.isNotZeroFour(item.getDGState(), 3)) {
                        isShowTitleChuan = false;
                    }
                    isShowChuan4 = true;
                }
            }
        }

        List<BN_Select_Game> gameOptions = buildChuanGames(isShowChuan4 ? 4 : 8);
        if (isShowTitleChuan) {
            BN_Select_Game title = new BN_Select_Game();
            // The title text comes from key "8" of chuan_title.properties and is inserted at
            // position 0, ahead of the built options.
            title.setGameName(PropertiesUtil.getValue(getActivity(), "8", "chuan_title.properties"));
            gameOptions.add(0, title);
        }
        return gameOptions;
    }

    @Override
    protected String buildPayJson(List<BN_Football_Game_Info> newAllSelectedGames, String[] chuanArray) {
        HM_LotteryBuy hmLotteryBuy = new HM_LotteryBuy();
        hmLotteryBuy.setLotteryID(lotteryId);
        hmLotteryBuy.setLotteryName(getResources().getString(R.string.jc_basketball));
        hmLotteryBuy.setIssueName("");
        // Assumes newAllSelectedGames is non-empty: the issue ID is taken from the first game, and
        // get(0) throws on an empty list.
        hmLotteryBuy.setIssueID(newAllSelectedGames.get(0).getIssueID() + "");
        // Parses the multiplier from the etBei text; text that is not an integer throws
        // NumberFormatException.
        hmLotteryBuy.setMulti(Integer.parseInt(etBei.getText().toString()));
        hmLotteryBuy.setIsStopWin(0);
        hmLotteryBuy.setChaseCount(0);
        hmLotteryBuy.setRecommend(recommendType);
        hmLotteryBuy.setRecommendMsg(recommendMsg);
        hmLotteryBuy.setTotalMoney(totalMoney);
        hmLotteryBuy.setUserCode(TOKEN);
        hmLotteryBuy.setExpectWinMoney(expectWinRange);

        // Gets one type ID per game for each play that has selections, so IDs repeat across games.
        List<Integer> newTypeIDList = new ArrayList<>();
        List<HM_PayNumber> number = new ArrayList<>();
        HM_PayNumber hm_payNumber = new HM_PayNumber();
        hm_payNumber.setMoney(payMoney);
        StringBuffer numberReadyForPay = new StringBuffer();
        for (BN_Football_Game_Info item : newAllSelectedGames) {
            StringBuffer numberStr = new StringBuffer();
            List<Integer> sfBetListSfption = item.getSfList();
            List<Integer> rfBetListSfption = item.getRsfList();
            List<Integer> dxBetListSfption = item.getDxList();
            List<Integer> mSfcGuestSelectedOptioncelled = item.getSfcGuestList();
            List<Integer> mSfcMajorSelectedOptioncelled = item.getSfcMajorList();

            // Sorts the lists in place before joining, so options appear in ascending order in the
            // bet string.
            Collections.sort(sfBetListSfption);
            Collections.sort(rfBetListSfption);
            Collections.sort(dxBetListSfption);
            Collections.sort(mSfcGuestSelectedOptioncelled);
            Collections.sort(mSfcMajorSelectedOptioncelled);

            // Each game's segment starts with its issue number and "=", followed by one block per
            // play with selections. Every block after the first is preceded by "^", because by
            // then the buffer already holds the "_" that ends an earlier prefix.
            numberStr.append(item.getIssueNo() + "=");
            if (sfBetListSfption.size() > 0) {
                newTypeIDList.add(201);
                if (numberStr.toString().contains("_")) {
                    numberStr.append("^");
                }
                numberStr.append(LotteryBetUtils.joinLabels(getActivity(), sfBetListSfption, item.getIssueNo(), "basketball_sf.properties", "1_"));
            }
            if (rfBetListSfption.size() > 0) {
                newTypeIDList.add(202);
                if (numberStr.toString().contains("_")) {
                    numberStr.append("^");
                }
                // The handicap is the third comma-separated field of the SP string. With any other
                // field count it stays empty, and the prefix becomes "2#_".
                String[] rfSp = item.getSPRFSF().split(",");
                String handicap = "";
                if (rfSp.length == 3) {
                    handicap = rfSp[2];
                }
                numberStr.append(LotteryBetUtils.joinLabels(getActivity(), rfBetListSfption, item.getIssueNo(), "basketball_sf.properties", "2#" + handicap + "_"));
            }
            if (dxBetListSfption.size() > 0) {
                newTypeIDList.add(203);
                if (numberStr.toString().contains("_")) {
                    numberStr.append("^");
                }
                String[] dxSp = item.getSPDXF().split(",");
                String handicap = "";
                if (dxSp.length == 3) {
                    handicap = dxSp[2];
                }
                numberStr.append(LotteryBetUtils.joinLabels(getActivity(), dxBetListSfption, item.getIssueNo(), "basketball_dx.properties", "3#" + handicap + "_"));
            }

            // Guest and major sfc picks share one block with the prefix "4_". The major part is
            // joined with no prefix and is separated by "/" only when both lists have picks.
            if (mSfcGuestSelectedOptioncelled.size() > 0 || mSfcMajorSelectedOptioncelled.size() > 0) {
                newTypeIDList.add(204);
                if (numberStr.toString().contains("_")) {
                    numberStr.append("^");
                }
                numberStr.append(LotteryBetUtils.joinLabels(getActivity(), mSfcGuestSelectedOptioncelled, item.getIssueNo(), "basketball_sfc_guest.properties", "4_"));
                if (mSfcGuestSelectedOptioncelled.size() > 0 && mSfcMajorSelectedOptioncelled.size() > 0) {
                    numberStr.append("/");
                }
                numberStr.append(LotteryBetUtils.joinLabels(getActivity(), mSfcMajorSelectedOptioncelled, item.getIssueNo(), "basketball_sfc_major.properties", ""));
            }
            // Games are separated by commas; the trailing comma is removed after the loop.
            numberReadyForPay.append(numberStr).append(",");
        }

        // A single ID, or several IDs that are all equal, is sent as is, while mixed IDs become
        // 209. For example, [201,201] gives 201 and [201,203] gives 209. get(0) needs at least one
        // selection across all games.
        if (newTypeIDList.size() != 1) {
            boolean isAllTheSame = true;
            int firstTypeId = newTypeIDList.get(0);
            for (int i : newTypeIDList) {
                if (i != firstTypeId) {
                    isAllTheSame = false;
                    break;
                }
            }
            if (isAllTheSame) {
                hm_payNumber.setPlayTypeID(newTypeIDList.get(0));
            } else {
                hm_payNumber.setPlayTypeID(209);
            }
        } else {
            hm_payNumber.setPlayTypeID(newTypeIDList.get(0));
        }

        String betNumber = numberReadyForPay.substring(0, numberReadyForPay.length() - 1);
        String CHUAN = getResources().getString(R.string.chuan);
        StringBuffer chuanScheme = new StringBuffer("|");
        for (int i = 0; i < chuanArray.length; i++) {
            String item = chuanArray[i];
            // Each pass entry containing the chuan string has it replaced by "*", so m + chuan + n
            // becomes m*n. Any entry without the chuan string becomes "1*1".
            item = item.contains(CHUAN) ? item.replace(CHUAN, "*") : "1*1";
            chuanScheme.append(item).append(",");
        }
        // The number is the bets, then "|", then the pass ways, e.g. "A=...,B=...|2*1,3*1". With
        // an empty chuanArray the substring is empty, so nothing follows the bets.
        betNumber = betNumber + chuanScheme.substring(0, chuanScheme.length() - 1);
        hm_payNumber.setNumber(betNumber);
        number.add(hm_payNumber);
        hmLotteryBuy.setNumber(number);

        Gson gson = new Gson();
        return gson.toJson(hmLotteryBuy);
    }

    @Override
    protected HM_Prize buildPrize() {
        List<HM_Prize_Game> betData = new ArrayList<>();
        HM_Prize prize = new HM_Prize();
        List<BN_Football_Game_Info> allSelectedTeams = betAdapter.getData();
        // The play type comes from resolvePlayTypeId, which follows the same rule buildPayJson
        // uses for the purchase.
        int playTypeID = resolvePlayTypeId(allSelectedTeams);
        int multiBet = Integer.parseInt(etBei.getText().toString());
        // splitChuan may return null, in which case no pass way is set. Entries equal to the
        // chuan_1_1 string are replaced with the chuan_1_1_value string.
        String[] chuan = splitChuan(chuanScheme);
        if (chuan != null) {
            for (int i = 0; i < chuan.length; i++) {
                if (chuan[i].equals(getResources().getString(R.string.chuan_1_1))) {
                    chuan[i] = getResources().getString(R.string.chuan_1_1_value);
                }
            }
            prize.setPassWay(Arrays.asList(chuan));
        }

        for (BN_Football_Game_Info item : allSelectedTeams) {
            HM_Prize_Game hmPrize_game = new HM_Prize_Game();
            List<Integer> sfSelected = item.getSfList();
            List<Integer> rfSelected = item.getRsfList();
            List<Integer> sfcSelected = item.getSfcGuestList();
            List<Integer> dxSelected = item.getDxList();
            List<Integer> mSfcMajorSelectedOptioncelled = item.getSfcMajorList();


            List<HM_SP> list_sp = new ArrayList<>();
            List<Double> spList = new ArrayList<>();
            // Each selected option becomes an HM_SP built from the play's properties file, its
            // prefix, the game's SP string and the option index. Its value is also parsed as a
            // double for the max/min below.
            if (sfSelected.size() > 0) {
                for (int i : sfSelected) {
                    HM_SP hm_sp = buildSp("basketball_sf.properties", "1_", item.getSPSF(), i);
                    list_sp.add(hm_sp);
                    spList.add(Double.parseDouble(hm_sp.getValue()));
                }
            }
            if (rfSelected.size() > 0) {
                for (int i : rfSelected) {
                    HM_SP hm_sp = buildSp("basketball_sf.properties", "2_", item.getSPRFSF(), i);
                    list_sp.add(hm_sp);
                    spList.add(Double.parseDouble(hm_sp.getValue()));
                }
            }
            if (dxSelected.size() > 0) {
                for (int i : dxSelected) {
                    HM_SP hm_sp = buildSp("basketball_dx.properties", "3_", item.getSPDXF(), i);
                    list_sp.add(hm_sp);
                    spList.add(Double.parseDouble(hm_sp.getValue()));
                }
            }
            if (sfcSelected.size() > 0) {
                for (int i : sfcSelected) {
                    // Guest and major sfc both read SPSFC with the prefix "4_". Major options pass
                    // index i + 6, so major option 0 is looked up at index 6.
                    HM_SP hm_sp = buildSp("basketball_sfc_guest.properties", "4_", item.getSPSFC(), i);
                    list_sp.add(hm_sp);
                    spList.add(Double.parseDouble(hm_sp.getValue()));
                }
            }
            if (mSfcMajorSelectedOptioncelled.size() > 0) {
                for (int i : mSfcMajorSelectedOptioncelled) {
                    HM_SP hm_sp = buildSp("basketball_sfc_major.properties", "4_", item.getSPSFC(), i + 6);
                    list_sp.add(hm_sp);
                    spList.add(Double.parseDouble(hm_sp.getValue()));
                }
            }
            hmPrize_game.setCname(item.getWkName() + item.getMNo());
            hmPrize_game.setSp(list_sp);
            // Collections.max and min throw on an empty list, so every game must have at least one
            // selection.
            hmPrize_game.setSpMax(Collections.max(spList));
            hmPrize_game.setSpMin(Collections.min(spList));
            // rq is always sent as "0" for basketball games.
            hmPrize_game.setRq("0");

            betData.add(hmPrize_game);
        }

        prize.setPlayID(playTypeID);
        prize.setMultiple(multiBet);
        prize.setBetData(betData);

        return prize;
    }

    @Override
    protected int resolvePlayTypeId(List<BN_Football_Game_Info> allSelected) {
        // Uses the same derivation as buildPayJson: one ID per game for each play with selections.
        // It returns 0 when nothing is selected, the shared ID when all IDs match, and 209
        // otherwise.
        List<Integer> newTypeIdList = new ArrayList<>();
        for (BN_Football_Game_Info item : allSelected) {
            List<Integer> sfSelected = item.getSfList();
            List<Integer> rfSelected = item.getRsfList();
            List<Integer> dxSelected = item.getDxList();
            List<Integer> sfcSelected = item.getSfcGuestList();
            List<Integer> mSfcMajorSelectedOptioncelled = item.getSfcMajorList();
            if (sfSelected.size() > 0) {
                newTypeIdList.add(201);
            }
            if (rfSelected.size() > 0) {
                newTypeIdList.add(202);
            }
            if (dxSelected.size() > 0) {
                newTypeIdList.add(203);
            }
            if (sfcSelected.size() > 0 || mSfcMajorSelectedOptioncelled.size() > 0) {
                newTypeIdList.add(204);
            }
        }
        if (newTypeIdList.size() == 0) {
            return 0;
        } else if (newTypeIdList.size() != 1) {
            boolean isAllTheSame = true;
            int firstTypeId = newTypeIdList.get(0);
            for (int i : newTypeIdList) {
                // There is no break here, unlike in buildPayJson. The result is the same; only the
                // scan runs to the end.
                if (i != firstTypeId) {
                    isAllTheSame = false;
                }
            }
            return isAllTheSame ? newTypeIdList.get(0) : 209;
        } else {
            return newTypeIdList.get(0);
        }
    }
}
