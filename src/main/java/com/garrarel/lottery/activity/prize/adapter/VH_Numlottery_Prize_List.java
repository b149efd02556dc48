/*
 * Binds one row of a numeric lottery's draw list: the draw name and reformatted end date, the
 * winning numbers as styled balls and as a result line, and for some lottery types the winner
 * count, prize money and jackpot. The lottery type is fixed per holder at construction and picks
 * one of four layouts inside bindData. The row position only decides whether the ball strip or the
 * text result shows, and which colour the issue line uses. Every bind first clears the ball and
 * result texts, so a recycled row keeps nothing from an earlier draw when parsing fails.
 */
package com.garrarel.lottery.activity.prize.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.prize.BN_NumLotteryListPrize;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;
import com.garrarel.lottery.utils.DateUtils;
import com.garrarel.lottery.utils.LotteryBetUtils;

public class VH_Numlottery_Prize_List extends BaseViewHolder<BN_NumLotteryListPrize> {

    @BindView(R.id.tv_prize_result)
    TextView tv_prize_result;// 中奖结果
    @BindView(R.id.tv_lottery_issue_time)
    TextView tv_lottery_issue_time;// 期数和时间
    @BindView(R.id.ll_prize_num_money)
    LinearLayout ll_prize_num_money;// 中奖数和奖金
    @BindView(R.id.ll_balls)
    LinearLayout ll_balls;// 球号
    @BindView(R.id.tv_prize_num_and_money)
    TextView tv_prize_num_and_money;// 中奖数和奖金
    @BindView(R.id.tv_prize_jackpot)
    TextView tv_prize_jackpot;// 奖池
    @BindView(R.id.tv_ball_1)
    TextView tv_ball_1;
    @BindView(R.id.tv_ball_2)
    TextView tv_ball_2;
    @BindView(R.id.tv_ball_3)
    TextView tv_ball_3;
    @BindView(R.id.tv_ball_4)
    TextView tv_ball_4;
    @BindView(R.id.tv_ball_5)
    TextView tv_ball_5;
    @BindView(R.id.tv_ball_6)
    TextView tv_ball_6;
    @BindView(R.id.tv_ball_7)
    TextView tv_ball_7;// 彩球
    @BindView(R.id.iv_arrow)
    ImageView iv_arrow;// 箭头

    /**
     * Used only for resource lookups: strings, colours and the ball styles applied through
     * LotteryBetUtils.
     */
    private Context mContext;
    /**
     * Read on every bind. 3 and 4 show seven balls plus count, money and jackpot. 5 and 6 show
     * three balls. 7 shows five balls with the arrow hidden but still taking space. Any other
     * value matches no branch.
     */
    protected int mType;// 彩种类型

    /**
     * 构造方法
     *
     * @param context 上下文
     * @param type    彩种类型
     */
    public VH_Numlottery_Prize_List(Context context, int type) {
        mContext = context;
        mType = type;
    }

    /**
     * Ball texts are set for every position even though only position 0 shows the ball strip, and
     * the result text is set even though position 0 hides it.
     */
    @Override
    public void bindData(int position, final BN_NumLotteryListPrize data) {
        // 第一条显示球号，文字颜色不一样
        if (position == 0) {
            ll_balls.setVisibility(View.VISIBLE);
            tv_prize_result.setVisibility(View.GONE);
            tv_lottery_issue_time.setTextColor(mContext.getResources().getColor(R.color.color_01));
        } else {
            ll_balls.setVisibility(View.GONE);
            tv_prize_result.setVisibility(View.VISIBLE);
            tv_lottery_issue_time.setTextColor(mContext.getResources().getColor(R.color.color_03));
        }

        // 期数和日期
        String endTime = data.getEndTime();
        // The end date is parsed with the slash pattern and re-rendered with the short weekday
        // pattern, so data.getEndTime() must follow the slash pattern.
        String time = DateUtils.formatDate(DateUtils.parseDate(endTime, DateUtils.FORMAT_SLASH_DATE), DateUtils.FORMAT_SHORT_DATE_WEEKDAY);
        // The draw name and the formatted date fill the num_lottery_time template in that order.
        String winIssue = mContext.getResources().getString(R.string.num_lottery_time, data.getName(), time);
        tv_lottery_issue_time.setText(winIssue);

        // 中奖号码，+号后面是特码
        String[] winNumber = LotteryBetUtils.splitNumbers(data.getWinNumber());
        // A reused row keeps no number of an earlier draw: each type below fills what it parses.
        tv_ball_1.setText("");
        tv_ball_2.setText("");
        tv_ball_3.setText("");
        tv_ball_4.setText("");
        tv_ball_5.setText("");
        tv_ball_6.setText("");
        tv_ball_7.setText("");
        // The result text is cleared too. Types 3 and 4 set it only when the number has a '+', and
        // types 5 to 7 set it only on an exact part count.
        tv_prize_result.setText("");
        // This branch splits data.getWinNumber() itself instead of using the winNumber array.
        if (mType == 3) {// 6个号码+1个特码
            iv_arrow.setVisibility(View.VISIBLE);
            ll_prize_num_money.setVisibility(View.VISIBLE);
            tv_ball_1.setVisibility(View.VISIBLE);
            tv_ball_2.setVisibility(View.VISIBLE);
            tv_ball_3.setVisibility(View.VISIBLE);
            tv_ball_4.setVisibility(View.VISIBLE);
            tv_ball_5.setVisibility(View.VISIBLE);
            tv_ball_6.setVisibility(View.VISIBLE);
            tv_ball_7.setVisibility(View.VISIBLE);

            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_1);
            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_2);
            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_3);
            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_4);
            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_5);
            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_6);// 号码
            LotteryBetUtils.applyStateStyle(mContext, false, tv_ball_7);// 特码

            // Only a number containing "+" is split. Without it, the balls and result text stay
            // empty.
            if (data.getWinNumber().contains("+")) {
                // Example: "01 05 12 20 28 33+07" gives ball = ["01 05 12 20 28 33", "07"]. The
                // part before '+' must hold at least six space-separated entries and some text
                // must follow '+', or the indexing below throws ArrayIndexOutOfBoundsException.
                String[] ball = data.getWinNumber().split("\\+");
                String[] numbers_0 = ball[0].split(" ");
                // The text after '+', up to any further '+', is kept whole as the one special
                // number.
                String[] numbers_1 = {ball[1]};

                tv_ball_1.setText(numbers_0[0]);
                tv_ball_2.setText(numbers_0[1]);
                tv_ball_3.setText(numbers_0[2]);
                tv_ball_4.setText(numbers_0[3]);
                tv_ball_5.setText(numbers_0[4]);
                tv_ball_6.setText(numbers_0[5]);
                tv_ball_7.setText(numbers_1[0]);
                //======================================文案处理===================================
                String message = mContext.getResources().getString(R.string.lottery_result, numbers_0[0], numbers_0[1], numbers_0[2], numbers_0[3], numbers_0[4], numbers_0[5], numbers_1[0]);
                // With a 30-character message and special "07", color_06 covers [0, 27) and
                // color_13 covers [28, 30). Index 27, just before the special number, stays
                // uncoloured. This works only if lottery_result ends with the special number.
                SpannableStringBuilder builder = new SpannableStringBuilder(message);
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_06)), 0, message.length() - numbers_1[0].length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_13)), message.length() - numbers_1[0].length(), message.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_prize_result.setText(builder);
            }

            //======================================文案处理===================================
            String moneyDes = mContext.getResources().getString(R.string.nums_and_money, data.getAmount(), data.getMoney());
            // The amount is coloured from index 0 over its own length, and the money over its
            // length ending one character before the end. For example, amount "12", money "500"
            // and a 20-character text give spans [0, 2) and [16, 19).
            SpannableStringBuilder betBuilder = new SpannableStringBuilder(moneyDes);
            betBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_06)), 0, data.getAmount().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 中奖注数
            betBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_06)), moneyDes.length() - data.getMoney().length() - 1, moneyDes.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 中奖金额
            tv_prize_num_and_money.setText(betBuilder);

            //======================================文案处理===================================
            String jackpotDes = mContext.getResources().getString(R.string.prize_money, data.getTotalMoney());
            // Only as many leading characters as the jackpot string has get color_06, so
            // prize_money must begin with the jackpot value.
            SpannableStringBuilder jackpotBuilder = new SpannableStringBuilder(jackpotDes);
            jackpotBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_06)), 0, data.getTotalMoney().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 奖池金额
            tv_prize_jackpot.setText(jackpotBuilder);

        } else if (mType == 4) {// 5个号码+2个特码
            iv_arrow.setVisibility(View.VISIBLE);
            ll_prize_num_money.setVisibility(View.VISIBLE);
            tv_ball_1.setVisibility(View.VISIBLE);
            tv_ball_2.setVisibility(View.VISIBLE);
            tv_ball_3.setVisibility(View.VISIBLE);
            tv_ball_4.setVisibility(View.VISIBLE);
            tv_ball_5.setVisibility(View.VISIBLE);
            tv_ball_6.setVisibility(View.VISIBLE);
            tv_ball_7.setVisibility(View.VISIBLE);

            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_1);
            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_2);
            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_3);
            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_4);
            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_5);
            LotteryBetUtils.applyStateStyle(mContext, false, tv_ball_6);
            LotteryBetUtils.applyStateStyle(mContext, false, tv_ball_7);
            if (data.getWinNumber().contains("+")) {
                // Example: "03 11 19 25 34+02 09" gives five main entries and numbers_1 = ["02",
                // "09"]. Fewer than five main or two special entries makes the indexing throw
                // ArrayIndexOutOfBoundsException.
                String[] ball = data.getWinNumber().split("\\+");
                String[] numbers_0 = ball[0].split(" ");
                String[] numbers_1 = ball[1].split(" ");

                tv_ball_1.setText(numbers_0[0]);
                tv_ball_2.setText(numbers_0[1]);
                tv_ball_3.setText(numbers_0[2]);
                tv_ball_4.setText(numbers_0[3]);
                tv_ball_5.setText(numbers_0[4]);
                tv_ball_6.setText(numbers_1[0]);
                tv_ball_7.setText(numbers_1[1]);
                //======================================文案处理===================================
                String message = mContext.getResources().getString(R.string.lottery_result, numbers_0[0], numbers_0[1], numbers_0[2], numbers_0[3], numbers_0[4], numbers_1[0], numbers_1[1]);
                // Both spans meet at length - len0 - len1 - 2. With a 30-character message and
                // specials "02" and "09", color_06 covers [0, 24) and color_13 covers [24, 30),
                // which includes the separators before each special.
                SpannableStringBuilder builder = new SpannableStringBuilder(message);
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_06)), 0, message.length() - numbers_1[0].length() - numbers_1[1].length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                builder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_13)), message.length() - numbers_1[0].length() - numbers_1[1].length() - 2, message.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_prize_result.setText(builder);
            }

            tv_prize_num_and_money.setText(mContext.getResources().getString(R.string.nums_and_money, data.getAmount(), data.getMoney()));
            tv_prize_jackpot.setText(mContext.getResources().getString(R.string.prize_money, data.getTotalMoney()));

            //======================================文案处理===================================
            String moneyDes = mContext.getResources().getString(R.string.nums_and_money, data.getAmount(), data.getMoney());
            // Uses the same span arithmetic as type 3. These spanned texts are what the two views
            // end up showing.
            SpannableStringBuilder betBuilder = new SpannableStringBuilder(moneyDes);
            betBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_06)), 0, data.getAmount().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 中奖注数
            betBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_06)), moneyDes.length() - data.getMoney().length() - 1, moneyDes.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 中奖金额
            tv_prize_num_and_money.setText(betBuilder);

            //======================================文案处理===================================
            String jackpotDes = mContext.getResources().getString(R.string.prize_money, data.getTotalMoney());
            SpannableStringBuilder jackpotBuilder = new SpannableStringBuilder(jackpotDes);
            jackpotBuilder.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.color_06)), 0, data.getTotalMoney().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);// 奖池金额
            tv_prize_jackpot.setText(jackpotBuilder);

        } else if (mType == 5 || mType == 6) {// 3个号码
            iv_arrow.setVisibility(View.VISIBLE);
            ll_prize_num_money.setVisibility(View.GONE);// 没有注数和中奖金额
            tv_ball_1.setVisibility(View.VISIBLE);
            tv_ball_2.setVisibility(View.VISIBLE);
            tv_ball_3.setVisibility(View.VISIBLE);
            tv_ball_4.setVisibility(View.GONE);
            tv_ball_5.setVisibility(View.GONE);
            tv_ball_6.setVisibility(View.GONE);
            tv_ball_7.setVisibility(View.GONE);

            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_1);
            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_2);
            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_3);

            // Balls and result are set only when exactly three parts come back. Null or any other
            // count leaves them empty.
            if (winNumber != null && winNumber.length == 3) {
                tv_ball_1.setText(winNumber[0]);
                tv_ball_2.setText(winNumber[1]);
                tv_ball_3.setText(winNumber[2]);
                // The whole result is coloured color_06 through setTextColor rather than spans.
                String message = mContext.getResources().getString(R.string.lottery_result_3, winNumber[0], winNumber[1], winNumber[2]);
                tv_prize_result.setText(message);
                tv_prize_result.setTextColor(mContext.getResources().getColor(R.color.color_06));
            }
        } else if (mType == 7) {// 5个号码
            // INVISIBLE hides the arrow but keeps its space in the row, unlike GONE.
            iv_arrow.setVisibility(View.INVISIBLE);
            ll_prize_num_money.setVisibility(View.GONE);// 没有注数和中奖金额
            tv_ball_1.setVisibility(View.VISIBLE);
            tv_ball_2.setVisibility(View.VISIBLE);
            tv_ball_3.setVisibility(View.VISIBLE);
            tv_ball_4.setVisibility(View.VISIBLE);
            tv_ball_5.setVisibility(View.VISIBLE);
            tv_ball_6.setVisibility(View.GONE);
            tv_ball_7.setVisibility(View.GONE);

            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_1);
            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_2);
            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_3);
            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_4);
            LotteryBetUtils.applyStateStyle(mContext, true, tv_ball_5);
            // Exactly five parts are required. Otherwise the balls and result stay empty.
            if (winNumber != null && winNumber.length == 5) {
                tv_ball_1.setText(winNumber[0]);
                tv_ball_2.setText(winNumber[1]);
                tv_ball_3.setText(winNumber[2]);
                tv_ball_4.setText(winNumber[3]);
                tv_ball_5.setText(winNumber[4]);
                String message = mContext.getResources().getString(R.string.lottery_result_5, winNumber[0], winNumber[1], winNumber[2], winNumber[3], winNumber[4]);
                tv_prize_result.setText(message);
                tv_prize_result.setTextColor(mContext.getResources().getColor(R.color.color_06));
            }
        }
    }
}
