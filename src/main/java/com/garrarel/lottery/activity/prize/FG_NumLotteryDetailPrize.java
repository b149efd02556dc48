/*
 * Shows the draw result of one lottery issue. The lottery id and issue id arrive as fragment
 * arguments. onCreateView binds the layout, setupViews shows or hides sections by lottery id and
 * by a stored flag, and loadPrizeDetail fetches the issue and fills the header, the number balls,
 * the sales figures and the prize grid. The fetched prize rows are kept in prizeItems so that
 * onClick can switch the grid back to them after showing the fixed table from buildMappedPrizes.
 * The buy button opens either a number-picking screen or a confirm-order screen for the same
 * lottery id, chosen by whether a saved bet string exists in shared preferences.
 */
package com.garrarel.lottery.activity.prize;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.view.MyGridView;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.lottery.FG_DaLeTou;
import com.garrarel.lottery.activity.lottery.FG_Fucai_3D;
import com.garrarel.lottery.activity.lottery.FG_Pailie_3;
import com.garrarel.lottery.activity.lottery.FG_Shuangse_Ball;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryNumberConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryNumberLetouConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_Lottery_Fucai_3D_ConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_Lottery_Pailie_3_ConfirmOrder;
import com.garrarel.lottery.activity.prize.adapter.PrizeAdapter;
import com.garrarel.lottery.bean.httpparams.HM_IssueId;
import com.garrarel.lottery.bean.prize.BN_LotteryPrizeDetail;
import com.garrarel.lottery.utils.DateUtils;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.ArrayList;
import java.util.List;

public class FG_NumLotteryDetailPrize extends FG_GarrarelBase {

    /**
     * Jackpot row; setupViews hides it, together with ll_sales and ll_prize_title, when the
     * lottery id is 5 or 6.
     */
    @BindView(R.id.ll_total_jackpot)
    LinearLayout ll_total_jackpot;
    @BindView(R.id.ll_sales)
    LinearLayout ll_sales;
    @BindView(R.id.ll_prize_title)
    LinearLayout ll_prize_title;
    /**
     * Receives the issue name plus the end date reformatted by DateUtils once the detail request
     * succeeds.
     */
    @BindView(R.id.tv_lottery_issue_time)
    TextView tvLotteryIssueTime;
    @BindView(R.id.ll_prize_mapped)
    LinearLayout ll_prize_mapped;
    @BindView(R.id.tv_lottery_name)
    TextView tvLotteryName;
    @BindView(R.id.tv_this_sales)
    TextView tvThisSales;
    /**
     * Single-line sales text that is made visible and filled only for lottery ids 5 and 6, which
     * have no separate sales and jackpot rows.
     */
    @BindView(R.id.tv_this_sales_1)
    TextView tv_this_sales_1;
    @BindView(R.id.tv_total_jackpot)
    TextView tvTotalJackpot;
    /**
     * tvPrizeDetail and tvPrizeMapped act as two tabs over gvPrize; onClick gives the selected one
     * color_06 and shows its underline view, and gives the other color_02 with its underline made
     * invisible.
     */
    @BindView(R.id.tv_prize_detail)
    TextView tvPrizeDetail;
    @BindView(R.id.tv_prize_mapped)
    TextView tvPrizeMapped;
    @BindView(R.id.view_prize_line)
    View viewPrizeLine;
    @BindView(R.id.view_prize_mapped_line)
    View viewPrizeMappedLine;
    /**
     * Row holding the number views; it is made visible at the end of every successful load,
     * whatever the lottery id.
     */
    @BindView(R.id.ll_balls)
    LinearLayout llBalls;
    /**
     * tvBall1 to tvBall7 show the winning numbers; ids 3 and 4 use all seven, ids 5 and 6 use the
     * first three and set the rest to GONE.
     */
    @BindView(R.id.tv_ball_1)
    TextView tvBall1;
    @BindView(R.id.tv_ball_2)
    TextView tvBall2;
    @BindView(R.id.tv_ball_3)
    TextView tvBall3;
    @BindView(R.id.tv_ball_4)
    TextView tvBall4;
    @BindView(R.id.tv_ball_5)
    TextView tvBall5;
    @BindView(R.id.tv_ball_6)
    TextView tvBall6;
    @BindView(R.id.tv_ball_7)
    TextView tvBall7;
    /**
     * Buy button; setupViews hides it when the stored VERIFY_TURN flag is true.
     */
    @BindView(R.id.tv_buy_lottery)
    TextView tv_buy_lottery;
    @BindView(R.id.gv_prize)
    MyGridView gvPrize;
    /**
     * Replaced by a new instance whenever the grid content changes; the boolean passed to the
     * constructor is false for fetched rows and true for the mapped table.
     */
    PrizeAdapter prizeAdapter;
    /**
     * Read from the arguments and used to pick the drawing branch, the visible sections and the
     * buy target; if no arguments are set it stays 0, and then no branch in onSuccess or onClick
     * matches.
     */
    protected int lotteryId;
    protected int issueId;
    /**
     * Fetched prize rows with a header row inserted at index 0; set in onSuccess and reused by the
     * detail tab in onClick.
     */
    List<BN_LotteryPrizeDetail.ItemBean> prizeItems;
    boolean verifyTurn;

    /**
     * The keys "lotteryId" and "IssueID" must match the ones read in onCreateView, case included;
     * for example createArguments(3, 1024) makes onCreateView set lotteryId 3 and issueId 1024.
     */
    public static Bundle createArguments(int lotteryId, int issueId) {
        Bundle arg = new Bundle();
        arg.putInt("lotteryId", lotteryId);
        arg.putInt("IssueID", issueId);
        return arg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments both ids keep their default of 0.
        if (args!= null){
            lotteryId = args.getInt("lotteryId");
            issueId = args.getInt("IssueID");
        }
        View v = bindView(R.layout.layout_home_prize_detail, container);
        // addChildView wraps the bound layout under the prize_detail title, and the wrapper vv,
        // not v, is returned as the fragment's root.
        View vv = addChildView(v, getResources().getString(R.string.prize_detail));
        // Called before the request starts so that sections are already shown or hidden by lottery
        // id when the data arrives.
        setupViews();
        loadPrizeDetail();
        return vv;
    }

     /**
      * The request is keyed only by issueId; lotteryId is not sent and only decides how the
      * response is drawn.
      */
     private void loadPrizeDetail() {
         LotteryApi.getLotteryPrizeDetail(getActivity(), new HM_IssueId(issueId),
                new ApiSubscriber<BN_LotteryPrizeDetail>(getActivity(), true) {
                    @Override
                    protected void onSuccess(BN_LotteryPrizeDetail bN_prizeDetail) {
                        // The buy button text is built from the lottery name in the response.
                        tv_buy_lottery.setText(getResources().getString(R.string.buy_lottery_hint, bN_prizeDetail.getLotteryName()));
                        tvLotteryName.setText(bN_prizeDetail.getLotteryName());
                        // The end time is parsed with the slash-date pattern and written back with
                        // the short date-and-weekday pattern, both DateUtils constants.
                        String time = DateUtils.formatDateWithFormat(DateUtils.parseDate(bN_prizeDetail.getEndTime(), DateUtils.FORMAT_SLASH_DATE), DateUtils.FORMAT_SHORT_DATE_WEEKDAY);
                        String quan = getResources().getString(R.string.num_lottery_time, bN_prizeDetail.getIssueName(), time);
                        tvLotteryIssueTime.setText(quan);
                        if (lotteryId == 3) {
                            tvBall1.setVisibility(View.VISIBLE);
                            tvBall2.setVisibility(View.VISIBLE);
                            tvBall3.setVisibility(View.VISIBLE);
                            tvBall4.setVisibility(View.VISIBLE);
                            tvBall5.setVisibility(View.VISIBLE);
                            tvBall6.setVisibility(View.VISIBLE);
                            tvBall7.setVisibility(View.VISIBLE);
                            // Style true for the first six balls and false for the seventh gives
                            // the last ball a different look from the others.
                            LotteryBetUtils.applyStateStyle(getActivity(), true, tvBall1);
                            LotteryBetUtils.applyStateStyle(getActivity(), true, tvBall2);
                            LotteryBetUtils.applyStateStyle(getActivity(), true, tvBall3);
                            LotteryBetUtils.applyStateStyle(getActivity(), true, tvBall4);
                            LotteryBetUtils.applyStateStyle(getActivity(), true, tvBall5);
                            LotteryBetUtils.applyStateStyle(getActivity(), true, tvBall6);
                            LotteryBetUtils.applyStateStyle(getActivity(), false, tvBall7);
                            // Balls get text only when the win number contains '+'; without it the
                            // seven balls show no numbers and sales, jackpot and grid are left
                            // unfilled for this id.
                            if (bN_prizeDetail.getWinNumber().contains("+")) {
                                // split takes a regex, so '+' is escaped; for "01 02 03 04 05
                                // 06+07" this gives "01 02 03 04 05 06" and "07", and the first
                                // part split on single spaces gives the six numbers for tvBall1 to
                                // tvBall6.
                                String[] winNums = bN_prizeDetail.getWinNumber().split("\\+");
                                String redBall = winNums[0];
                                String blueBall = winNums[1];
                                String[] redBalls = redBall.split(" ");
                                // The part after '+' is not split; it is used whole as the seventh
                                // ball's text.
                                String[] blueBalls = {blueBall};
                                tvBall1.setText(redBalls[0]);
                                tvBall2.setText(redBalls[1]);
                                tvBall3.setText(redBalls[2]);
                                tvBall4.setText(redBalls[3]);
                                tvBall5.setText(redBalls[4]);
                                tvBall6.setText(redBalls[5]);
                                tvBall7.setText(blueBalls[0]);

                                String saleMount = getResources().getString(R.string.yuan_hint, bN_prizeDetail.getSaleMoney());
                                SpannableStringBuilder styleSaleAmount = new SpannableStringBuilder(saleMount);
                                // The colour span runs from index 0 to length minus 1, so every
                                // character except the last is coloured; for an 8-character string
                                // indices 0 to 6 get color_06.
                                styleSaleAmount.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), 0, saleMount.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                tvThisSales.setText(styleSaleAmount);

                                String totalAmount = getResources().getString(R.string.yuan_hint, bN_prizeDetail.getTotalMoney());
                                SpannableStringBuilder styleTotalAmount = new SpannableStringBuilder(totalAmount);
                                styleTotalAmount.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), 0, totalAmount.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                tvTotalJackpot.setText(styleTotalAmount);

                                // The header row with the column titles is inserted at index 0 of
                                // the response list itself, so the grid's first cells are labels
                                // and prizeItems holds the header followed by the fetched rows.
                                prizeItems = bN_prizeDetail.getItem();
                                BN_LotteryPrizeDetail.ItemBean bean = new BN_LotteryPrizeDetail.ItemBean();
                                bean.setWinLevel(getResources().getString(R.string.prize_name));
                                bean.setWinCount(getResources().getString(R.string.lottery_nums));
                                bean.setWinMoney(getResources().getString(R.string.one_lottery_prize));
                                prizeItems.add(0, bean);

                                // A false adapter is set before its data, the same order the
                                // detail tab uses in onClick.
                                prizeAdapter = new PrizeAdapter(getActivity(), false);
                                gvPrize.setAdapter(prizeAdapter);
                                prizeAdapter.setData(prizeItems);
                            }
                        } else if (lotteryId == 4) {
                            tvBall1.setVisibility(View.VISIBLE);
                            tvBall2.setVisibility(View.VISIBLE);
                            tvBall3.setVisibility(View.VISIBLE);
                            tvBall4.setVisibility(View.VISIBLE);
                            tvBall5.setVisibility(View.VISIBLE);
                            tvBall6.setVisibility(View.VISIBLE);
                            tvBall7.setVisibility(View.VISIBLE);
                            LotteryBetUtils.applyStateStyle(getActivity(), true, tvBall1);
                            LotteryBetUtils.applyStateStyle(getActivity(), true, tvBall2);
                            LotteryBetUtils.applyStateStyle(getActivity(), true, tvBall3);
                            LotteryBetUtils.applyStateStyle(getActivity(), true, tvBall4);
                            LotteryBetUtils.applyStateStyle(getActivity(), true, tvBall5);
                            // Unlike id 3, the last two balls get the false style here, matching
                            // the two numbers after '+'.
                            LotteryBetUtils.applyStateStyle(getActivity(), false, tvBall6);
                            LotteryBetUtils.applyStateStyle(getActivity(), false, tvBall7);
                            if (bN_prizeDetail.getWinNumber().contains("+")) {
                                String[] winNums = bN_prizeDetail.getWinNumber().split("\\+");
                                String redBall = winNums[0];
                                String blueBall = winNums[1];
                                String[] redBalls = redBall.split(" ");
                                // The part after '+' is split on a space, so "01 02 03 04 05+06
                                // 07" gives five numbers for tvBall1 to tvBall5 and "06" and "07"
                                // for tvBall6 and tvBall7.
                                String[] blueBalls = blueBall.split(" ");
                                tvBall1.setText(redBalls[0]);
                                tvBall2.setText(redBalls[1]);
                                tvBall3.setText(redBalls[2]);
                                tvBall4.setText(redBalls[3]);
                                tvBall5.setText(redBalls[4]);
                                tvBall6.setText(blueBalls[0]);
                                tvBall7.setText(blueBalls[1]);

                                String saleMount = getResources().getString(R.string.yuan_hint, bN_prizeDetail.getSaleMoney());
                                SpannableStringBuilder styleSaleAmount = new SpannableStringBuilder(saleMount);
                                styleSaleAmount.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), 0, saleMount.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                tvThisSales.setText(styleSaleAmount);

                                String totalAmount = getResources().getString(R.string.yuan_hint, bN_prizeDetail.getTotalMoney());
                                SpannableStringBuilder styleTotalAmount = new SpannableStringBuilder(totalAmount);
                                styleTotalAmount.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), 0, totalAmount.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                                tvTotalJackpot.setText(styleTotalAmount);

                                prizeItems = bN_prizeDetail.getItem();
                                BN_LotteryPrizeDetail.ItemBean bean = new BN_LotteryPrizeDetail.ItemBean();
                                bean.setWinLevel(getResources().getString(R.string.prize_name));
                                bean.setWinCount(getResources().getString(R.string.lottery_nums));
                                bean.setWinMoney(getResources().getString(R.string.one_lottery_prize));
                                prizeItems.add(0, bean);

                                prizeAdapter = new PrizeAdapter(getActivity(), false);
                                gvPrize.setAdapter(prizeAdapter);
                                prizeAdapter.setData(prizeItems);
                            }

                        } else if (lotteryId == 5 || lotteryId == 6) {
                            // Ids 5 and 6 use one combined sales line in tv_this_sales_1 instead
                            // of the separate sales and jackpot rows hidden in setupViews.
                            String saleMount = getResources().getString(R.string.sale_content_hint, bN_prizeDetail.getSaleMoney());
                            SpannableStringBuilder styleSaleAmount = new SpannableStringBuilder(saleMount);
                            // The span starts at index 3 and ends before the last character, so
                            // the first three characters and the final one keep the default
                            // colour; for a 10-character string indices 3 to 8 are coloured.
                            styleSaleAmount.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), 3, saleMount.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            tv_this_sales_1.setText(styleSaleAmount);
                            tvBall1.setVisibility(View.VISIBLE);
                            tvBall2.setVisibility(View.VISIBLE);
                            tvBall3.setVisibility(View.VISIBLE);
                            // Balls four to seven are set to GONE so the row shows three numbers.
                            tvBall4.setVisibility(View.GONE);
                            tvBall5.setVisibility(View.GONE);
                            tvBall6.setVisibility(View.GONE);
                            tvBall7.setVisibility(View.GONE);
                            LotteryBetUtils.applyStateStyle(getActivity(), true, tvBall1);
                            LotteryBetUtils.applyStateStyle(getActivity(), true, tvBall2);
                            LotteryBetUtils.applyStateStyle(getActivity(), true, tvBall3);
                            String[] tmpNumbers = LotteryBetUtils.splitNumbers(bN_prizeDetail.getWinNumber());
                            // The draw is shown only when splitNumbers returns exactly three
                            // parts; otherwise the three balls stay blank.
                            if (tmpNumbers != null && tmpNumbers.length == 3) {
                                tvBall1.setText(tmpNumbers[0]);
                                tvBall2.setText(tmpNumbers[1]);
                                tvBall3.setText(tmpNumbers[2]);
                            }
                            // The header row and grid are filled for these ids whether or not the
                            // number check above passed.
                            prizeItems = bN_prizeDetail.getItem();
                            BN_LotteryPrizeDetail.ItemBean bean = new BN_LotteryPrizeDetail.ItemBean();
                            bean.setWinLevel(getResources().getString(R.string.prize_name));
                            bean.setWinCount(getResources().getString(R.string.lottery_nums));
                            bean.setWinMoney(getResources().getString(R.string.one_lottery_prize));
                            prizeItems.add(0, bean);
                            prizeAdapter = new PrizeAdapter(getActivity(), false);
                            gvPrize.setAdapter(prizeAdapter);
                            prizeAdapter.setData(prizeItems);
                        }
                        // Runs for every lottery id, including one that matched no branch.
                        llBalls.setVisibility(View.VISIBLE);
                    }

                    @Override
                    protected void onBusinessError(BN_Exception exception) {
                        ToastUtils.showToast(getActivity(), exception.getErrorDesc());
                    }
                }, false, mLifeCycleEvents);
    }

    private void setupViews() {
        // The grid takes no focus, in touch mode or otherwise.
        gvPrize.setFocusable(false);
        gvPrize.setFocusableInTouchMode(false);
        // Sections hidden here for ids 5 and 6 are never shown again by this code, so the choice
        // is fixed for the fragment's life.
        if (lotteryId == 5 || lotteryId == 6) {
            ll_prize_title.setVisibility(View.GONE);
            tv_this_sales_1.setVisibility(View.VISIBLE);
            ll_sales.setVisibility(View.GONE);
            ll_total_jackpot.setVisibility(View.GONE);
        }
        // Reads the boolean VERIFY_TURN from the same preferences file that onClick reads the
        // saved bets from, with false as the default, so the buy button shows unless the flag is
        // stored as true.
        SpHelper sp = new SpHelper(getActivity(), "garraRel");
        verifyTurn = sp.getBoolean("VERIFY_TURN", false);
        if (verifyTurn) {
            tv_buy_lottery.setVisibility(View.GONE);
        } else {
            tv_buy_lottery.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.tv_prize_detail, R.id.tv_prize_mapped, R.id.tv_buy_lottery})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_prize_detail:
                tvPrizeDetail.setTextColor(getResources().getColor(R.color.color_06));
                viewPrizeLine.setVisibility(View.VISIBLE);
                tvPrizeMapped.setTextColor(getResources().getColor(R.color.color_02));
                viewPrizeMappedLine.setVisibility(View.INVISIBLE);
                prizeAdapter = new PrizeAdapter(getActivity(), false);
                gvPrize.setAdapter(prizeAdapter);
                // Shows the rows kept from the last successful load, header row included.
                prizeAdapter.setData(prizeItems);
                break;
            case R.id.tv_prize_mapped:
                tvPrizeDetail.setTextColor(getResources().getColor(R.color.color_02));
                viewPrizeLine.setVisibility(View.INVISIBLE);
                tvPrizeMapped.setTextColor(getResources().getColor(R.color.color_06));
                viewPrizeMappedLine.setVisibility(View.VISIBLE);
                prizeAdapter = new PrizeAdapter(getActivity(), true);
                gvPrize.setAdapter(prizeAdapter);
                // true is passed only for lottery id 3, so id 3 gets the ssq images and any other
                // id, including 4, gets the dlt images.
                List<BN_LotteryPrizeDetail.ItemBean> list = buildMappedPrizes(lotteryId == 3);
                prizeAdapter.setData(list);
                break;
            // Each id checks its own saved bet key; an empty string opens that lottery's picking
            // screen, and a non-empty one opens its confirm-order screen with history arguments
            // built with true.
            case R.id.tv_buy_lottery:
                if (lotteryId == 3) {
                    if (TextUtils.isEmpty(new SpHelper(AppContext.getContext(), "garraRel").getString("shuangse_ball_bet", ""))) {
                        Bundle arg = FG_Shuangse_Ball.buildArguments(lotteryId);
                        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Shuangse_Ball.class.getName(), "", arg));
                    } else {
                        Bundle arg = FG_LotteryNumberConfirmOrder.buildHistoryArgs(true, lotteryId);
                        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_LotteryNumberConfirmOrder.class.getName(), "", arg));
                    }
                } else if (lotteryId == 4) {
                    if (TextUtils.isEmpty(new SpHelper(AppContext.getContext(), "garraRel").getString("dalete_bet", ""))) {
                        Bundle arg = FG_DaLeTou.createArgs(lotteryId);
                        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_DaLeTou.class.getName(), "", arg));
                    } else {
                        Bundle arg = FG_LotteryNumberLetouConfirmOrder.buildHistoryArgs(true, lotteryId);
                        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_LotteryNumberLetouConfirmOrder.class.getName(), "", arg));
                    }
                } else if (lotteryId == 5) {
                    if (TextUtils.isEmpty(new SpHelper(AppContext.getContext(), "garraRel").getString("FUCAI_3D_BET", ""))) {
                        Bundle arg = FG_Fucai_3D.createArguments(lotteryId);
                        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Fucai_3D.class.getName(), "", arg));
                    } else {
                        Bundle arg = FG_Lottery_Fucai_3D_ConfirmOrder.buildHistoryArgs(true, lotteryId);
                        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Lottery_Fucai_3D_ConfirmOrder.class.getName(), "", arg));
                    }
                } else if (lotteryId == 6) {
                    if (TextUtils.isEmpty(new SpHelper(AppContext.getContext(), "garraRel").getString("PAILIE_3D_BET", ""))) {
                        Bundle arg = FG_Pailie_3.createArguments(lotteryId);
                        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Pailie_3.class.getName(), "", arg));
                    } else {
                        Bundle arg = FG_Lottery_Pailie_3_ConfirmOrder.buildHistoryArgs(true, lotteryId);
                        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Lottery_Pailie_3_ConfirmOrder.class.getName(), "", arg));
                    }
                }
                break;
        }
    }

    /**
     * Builds a new seven-row list: a header row with name, condition and fixed-money titles, then
     * prize levels one to six in display order. Levels one and two get the change_prize text and
     * levels three to six fixed amount strings. isRed picks the ssq or dlt image set for the
     * condition column. The list is new on each call, so switching tabs never changes prizeItems.
     */
    protected List<BN_LotteryPrizeDetail.ItemBean> buildMappedPrizes(boolean isRed) {
        List<BN_LotteryPrizeDetail.ItemBean> items = new ArrayList<>();
        BN_LotteryPrizeDetail.ItemBean bean = new BN_LotteryPrizeDetail.ItemBean();
        bean.setWinLevel(getResources().getString(R.string.prize_name));
        bean.setWinCount(getResources().getString(R.string.prize_condition));
        bean.setWinMoney(getResources().getString(R.string.prize_static_money));
        items.add(bean);

        BN_LotteryPrizeDetail.ItemBean bean2 = new BN_LotteryPrizeDetail.ItemBean();
        bean2.setWinLevel(getResources().getString(R.string.first_level_prize));
        // Level rows set an image resource instead of a win count; only the header row carries a
        // text condition.
        bean2.setResId(isRed ? R.drawable.ssq1 : R.drawable.dlt1);
        bean2.setWinMoney(getResources().getString(R.string.change_prize));
        BN_LotteryPrizeDetail.ItemBean bean3 = new BN_LotteryPrizeDetail.ItemBean();
        bean3.setWinLevel(getResources().getString(R.string.second_level_prize));
        bean3.setResId(isRed ? R.drawable.ssq2 : R.drawable.dlt2);
        bean3.setWinMoney(getResources().getString(R.string.change_prize));
        BN_LotteryPrizeDetail.ItemBean bean4 = new BN_LotteryPrizeDetail.ItemBean();
        bean4.setWinLevel(getResources().getString(R.string.third_level_prize));
        bean4.setResId(isRed ? R.drawable.ssq3 : R.drawable.dlt3);
        bean4.setWinMoney(getResources().getString(R.string.prize_3000));
        BN_LotteryPrizeDetail.ItemBean bean5 = new BN_LotteryPrizeDetail.ItemBean();
        bean5.setWinLevel(getResources().getString(R.string.four_level_prize));
        bean5.setResId(isRed ? R.drawable.ssq4 : R.drawable.dlt4);
        bean5.setWinMoney(getResources().getString(R.string.prize_200));
        BN_LotteryPrizeDetail.ItemBean bean6 = new BN_LotteryPrizeDetail.ItemBean();
        bean6.setWinLevel(getResources().getString(R.string.five_level_prize));
        bean6.setResId(isRed ? R.drawable.ssq5 : R.drawable.dlt5);
        bean6.setWinMoney(getResources().getString(R.string.prize_10));
        BN_LotteryPrizeDetail.ItemBean bean7 = new BN_LotteryPrizeDetail.ItemBean();
        bean7.setWinLevel(getResources().getString(R.string.six_level_prize));
        bean7.setResId(isRed ? R.drawable.ssq6 : R.drawable.dlt6);
        bean7.setWinMoney(getResources().getString(R.string.prize_5));
        // The header is added first, and the level rows follow in this order, which is the order
        // the grid shows them.
        items.add(bean2);
        items.add(bean3);
        items.add(bean4);
        items.add(bean5);
        items.add(bean6);
        items.add(bean7);
        return items;
    }

}
