/*
 * Builds the confirm-order screen for a five-red, two-blue number game on top of the shared
 * confirm-order fragment. It supplies that fragment's hooks: the list adapter, random bets,
 * per-bet cost, the stored-bets key, navigation back to picking, and the pay-order JSON. The
 * zhuihao flag is shared state: the toggle button flips it and stamps it onto every bet in the
 * adapter, and it is restored from the first saved bet. It picks the last argument (2 or 3) of
 * every cost call and the play-type IDs sent with the order.
 */
package com.garrarel.lottery.activity.lottery.bet;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.google.gson.Gson;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.lottery.FG_DaLeTou;
import com.garrarel.lottery.activity.lottery.bet.adapter.DantuoBetAdapter;
import com.garrarel.lottery.bean.lottery.BN_LotteryResult;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.bean.lottery.HM_LotteryBuy;
import com.garrarel.lottery.bean.lottery.HM_PayNumber;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FG_LotteryNumberLetouConfirmOrder extends FG_LotteryNumberConfirmOrder {
	/**
	 * Kept equal on this fragment and every bet in the adapter. New random bets copy it,
	 * onLetouZhuijiaClick flips it for all bets, and showBuyResult reloads it from the first saved
	 * bet.
	 */
	protected boolean zhuihao;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The superclass inflates the layout and binds the header and toggle views, so they can
		// only be configured after this call returns.
		View view = super.onCreateView(inflater,container,savedInstanceState);
		mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.daletou_ball_list));
		viewLetouZhuijia.setVisibility(View.VISIBLE);
		lotteryName = getResources().getString(R.string.da_le_tou);
		return view;
	}

	@Override
	protected void createAdapter() {
		adapter = new DantuoBetAdapter(getActivity());
	}

	@Override
	protected BN_Shuangse_Ball_Bet createRandomBet() {
		BN_Shuangse_Ball_Bet bean;
		bean = new BN_Shuangse_Ball_Bet();
		bean.setZhuihao(zhuihao);
		// Five reds drawn from 1..35 and two blues from 1..12. Sorting makes each list ascending,
		// so a draw of 17, 3, 29, 8, 22 is stored as 3, 8, 17, 22, 29, each passed through
		// padTwoDigits.
		int countRed = 5;
		int countBlue = 2;
		int[] red = LotteryBetUtils.randomDistinct(1, 35, countRed);
		int[] blue = LotteryBetUtils.randomDistinct(1, 12, countBlue);

		Arrays.sort(red);
		Arrays.sort(blue);

		List<BN_Num> redBalls = new ArrayList<>();
		List<BN_Num> blueBalls = new ArrayList<>();
		for (int i = 0; i < red.length; i++) {
			BN_Num num = new BN_Num();
			num.setRedBall(true);
			num.setBallNum(LotteryBetUtils.padTwoDigits(red[i]));
			num.setSelected(true);
			redBalls.add(num);
		}

		for (int i = 0; i < blue.length; i++) {
			BN_Num num = new BN_Num();
			num.setRedBall(false);
			num.setBallNum(LotteryBetUtils.padTwoDigits(blue[i]));
			num.setSelected(true);
			blueBalls.add(num);
		}

		bean.setRedBalls(redBalls);
		bean.setBlueBalls(blueBalls);
		return bean;
	}

	@Override
	protected BN_LotteryResult calculateBetResult(BN_Shuangse_Ball_Bet bet) {
        List<BN_Num> redNum = bet.getRedBalls();
        List<BN_Num> danTuoRed = bet.getDantuoRedBalls();
        List<BN_Num> blueNum = bet.getBlueBalls();
        List<BN_Num> danTuoBlue = bet.getDantuoBlueBalls();

		// A non-empty dantuo red list selects the dantuo cost, and then the dantuo blue list must
		// be non-null because its size is read. The last argument is 2 normally and 3 when the
		// bet's zhuihao flag is set.
		if (danTuoRed != null && danTuoRed.size() > 0) {
			return LotteryBetUtils.buildFiveTwoDantuoResult(redNum.size(), danTuoRed.size(),
					blueNum.size(), danTuoBlue.size(), !bet.isZhuihao() ? 2 : 3);
		} else {
			return LotteryBetUtils.buildFiveTwoResult(redNum.size(), blueNum.size(),
					!bet.isZhuihao() ? 2 : 3);
		}
	}

	@Override
	protected void onLetouZhuijiaClick() {
		// The icon is chosen from the value before the flip. False shows icon_hook_2 and then
		// becomes true, which matches showBuyResult, where true maps to icon_hook_2.
		if (zhuihao) {
			iv_zhuihao_selected.setImageResource(R.drawable.icon_hook);
		} else {
			iv_zhuihao_selected.setImageResource(R.drawable.icon_hook_2);
		}
		zhuihao = !zhuihao;
		// Every bet gets the new flag because buildPayOrderJson reads the play type from the first
		// bet of each group only. refreshTotal then recomputes the totals with the new cost
		// factor.
		for (BN_Shuangse_Ball_Bet bet : (List<BN_Shuangse_Ball_Bet>) adapter.getData()) {
			bet.setZhuihao(zhuihao);
		}
		adapter.notifyDataSetChanged();
		refreshTotal();
	}

	@Override
	protected void saveBets(SpHelper sp, String json) {
		// All three storage hooks share the "dalete_bet" key. Clearing writes an empty string, the
		// same value loadSavedBets returns as its default, so cleared and never-saved read the
		// same.
		sp.put("dalete_bet", (Object) json);
	}

	@Override
	protected void clearSavedBets(SpHelper sp) {
		sp.put("dalete_bet", (Object) "");
	}

	@Override
	protected String loadSavedBets(SpHelper sp) {
		return sp.getString("dalete_bet", "");
	}

	@Override
	protected void openContinueSelect() {
		// Continue-picking opens FG_DaLeTou with mode 2; openEditBet uses mode 3 and also passes
		// the bet being edited.
		Bundle args = FG_DaLeTou.createArgs(lotteryId, 2);
		startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_DaLeTou.class.getName(), "", args));
	}

	@Override
	protected void openEditBet(BN_Shuangse_Ball_Bet bet) {
		Bundle args = FG_DaLeTou.createArgs(lotteryId, 3, bet);
		startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_DaLeTou.class.getName(), "", args));
	}

	@Override
	protected void showBuyResult(int money, int count, String title, String playName) {
		String buyResultHint = getResources().getString(R.string.buy_money_result_hint_2, money, count);
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(buyResultHint);
		// Both spans assume the resource text has exactly one character before the money digits
		// and one after the count digits. For money 150 the first span is [1,4); for count 3 in a
		// 20-character hint the second is [18,19).
		spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), 1, String.valueOf(money).length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), buyResultHint.length() - 1 - String.valueOf(count).length(), buyResultHint.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
		tvBuyResult.setText(spannableStringBuilder);

		// Restores the shared flag and its icon from the first saved bet, so the toggle reflects
		// the bets loaded from storage.
		if (savedBets != null && savedBets.size() > 0) {
			BN_Shuangse_Ball_Bet bet = savedBets.get(0);
			zhuihao = bet.isZhuihao();
			if (zhuihao) {
				iv_zhuihao_selected.setImageResource(R.drawable.icon_hook_2);
			} else {
				iv_zhuihao_selected.setImageResource(R.drawable.icon_hook);
			}
		}
	}

	@Override
	protected String buildPayOrderJson() {
		HM_LotteryBuy data = new HM_LotteryBuy();
		data.setLotteryID(lotteryId);
		data.setIssueID(issueId);
		data.setLotteryName(lotteryName);
		data.setIssueName(issueName);

		// parseInt throws if the multiple field is empty or not a number.
		data.setMulti(Integer.parseInt(etBei.getText().toString()));
		data.setIsStopWin(0);
		// The chase count and the multiple are parsed again below to compute the total, so both
		// must stay numeric.
		data.setChaseCount(Integer.parseInt(getChaseCount()));
		data.setRecommend(0);
		data.setRecommendMsg("");
		data.setUserCode(TOKEN);

		List<HM_PayNumber> Number = new ArrayList<>();
		List<BN_Shuangse_Ball_Bet> executorPayNumberList = new ArrayList<>();
		List<BN_Shuangse_Ball_Bet> letouPayNumberList = new ArrayList<>();

		List<BN_Shuangse_Ball_Bet> bets = (List<BN_Shuangse_Ball_Bet>) adapter.getData();
		// A bet with any dantuo red ball goes to the dantuo group, and every other bet to the
		// plain group. Here getDantuoRedBalls must be non-null for every bet, unlike in
		// calculateBetResult.
		for (BN_Shuangse_Ball_Bet bet : bets) {
			if (bet.getDantuoRedBalls().size() > 0) {
                letouPayNumberList.add(bet);
            } else {
                executorPayNumberList.add(bet);
            }
		}

		int totalMoney = 0;

		if (executorPayNumberList.size() > 0) {
			HM_PayNumber pn = new HM_PayNumber();
			// The play type comes from the first bet of the group: plain bets use 401, or 403 with
			// zhuihao; dantuo bets use 402, or 404.
			if (executorPayNumberList.get(0).isZhuihao()) {
				pn.setPlayTypeID(403);
			} else {
				pn.setPlayTypeID(401);
			}
			String result = "";
			int money = 0;

			for (BN_Shuangse_Ball_Bet bet : executorPayNumberList) {
				List<BN_Num> redBalls = bet.getRedBalls();
				List<BN_Num> blueBalls = bet.getBlueBalls();

				// Cost counts only selected balls, but the number string below lists every ball in
				// the lists.
				int countRed = LotteryBetUtils.countSelected(redBalls);
				int countBlue = LotteryBetUtils.countSelected(blueBalls);

                money += LotteryBetUtils.buildFiveTwoResult(countRed, countBlue,
						bet.isZhuihao() ? 3 : 2).getAccountMoney();

                String red = "";
                String blue = "";
                for (BN_Num num : redBalls) {
                    red += num.getBallNum() + " ";
                }
                for (BN_Num num : blueBalls) {
                    blue += num.getBallNum() + " ";
                }

                // A plain bet of 03 08 17 22 29 with blues 04 11 becomes "03 08 17 22 29+04 11;".
                // Items are concatenated into one string for the group.
                String item = red.trim() + "+" + blue.trim()+";";
				result += item;
			}
			// The group is non-empty here, so result ends with ';' and substring drops only that
			// final separator.
			pn.setNumber(result.substring(0, result.length() - 1));
			pn.setMoney(money);
			Number.add(pn);
			totalMoney += money;
		}

		if (letouPayNumberList.size() > 0) {
			HM_PayNumber pn = new HM_PayNumber();
			if (letouPayNumberList.get(0).isZhuihao()) {
				pn.setPlayTypeID(404);
			} else {
				pn.setPlayTypeID(402);
			}
			String result = "";
			int money = 0;

			for (BN_Shuangse_Ball_Bet bet : letouPayNumberList) {
				List<BN_Num> redBalls = bet.getRedBalls();
				List<BN_Num> danTuoRedBalls = bet.getDantuoRedBalls();
				List<BN_Num> blueBalls = bet.getBlueBalls();
				List<BN_Num> danTuoBlueBalls = bet.getDantuoBlueBalls();

				int countRed = LotteryBetUtils.countSelected(redBalls);
				int countDanTuoRed = LotteryBetUtils.countSelected(danTuoRedBalls);
				int countBlue = LotteryBetUtils.countSelected(blueBalls);
				int countDanTuoBlue = LotteryBetUtils.countSelected(danTuoBlueBalls);

                money += LotteryBetUtils.buildFiveTwoDantuoResult(countRed, countDanTuoRed, countBlue, countDanTuoBlue,
                        bet.isZhuihao() ? 3 : 2).getAccountMoney();

                String red = "";
                String danTuoRed_ = "";
                String blue = "";
                String danTuoBlue_ = "";

                for (BN_Num num : redBalls) {
                    red += num.getBallNum() + " ";
                }
                // Reds become the first list, a comma, then the dantuo reds: 03 08 with 12 17 22
                // 25 gives "03 08,12 17 22 25". The later red.trim() leaves that comma in place.
                red = red.trim();
                red += ",";
                for (BN_Num num : danTuoRedBalls) {
                    danTuoRed_ += num.getBallNum() + " ";
                }
                for (BN_Num num : blueBalls) {
                    blue += num.getBallNum() + " ";
                }
                blue = blue.trim();

                // Dantuo blues are appended after a comma only when plain blues exist: 04 with 07
                // 11 gives "04,07 11", and no plain blue gives "07 11".
                if (danTuoBlueBalls.size() > 0) {
                    if (!TextUtils.isEmpty(blue)) {
                        blue += ",";
                    }
                    for (BN_Num num : danTuoBlueBalls) {
                        danTuoBlue_ += num.getBallNum() + " ";
                    }
                    blue += danTuoBlue_;
                }

                String item = red.trim() + danTuoRed_.trim() + "+" + blue.trim() +";";
				result += item;
			}
			pn.setNumber(result.substring(0, result.length() - 1));
			pn.setMoney(money);
			Number.add(pn);
			totalMoney += money;
		}

		// With group sums 8 and 12, three chase issues and a multiple of 2, the total is 3 * 20 *
		// 2 = 120.
		data.setNumber(Number);
		//期数*金额*倍数
		data.setTotalMoney(Integer.parseInt(getChaseCount()) * totalMoney
				* Integer.parseInt(etBei.getText().toString()));

		// Gson serializes the whole HM_LotteryBuy, including the Number list built above, into the
		// returned order JSON.
		String result = new Gson().toJson(data);

		return result;
	}


}
