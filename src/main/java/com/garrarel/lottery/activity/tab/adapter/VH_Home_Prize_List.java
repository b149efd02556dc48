/*
 * Fills one row of the home prize list from a BN_HomePrize. bindData formats the end time and
 * shows the name. It then uses the lottery id to choose between a match block and a ball row: ids
 * 1 and 2 get a background image and score text, and for the others the visible ball count and
 * style follow the id. The view fields are filled by VH_Home_Prize_List_ViewBinding, and bindData
 * dereferences all of them, so that binding must be done first.
 */
package com.garrarel.lottery.activity.tab.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.prize.BN_HomePrize;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;
import com.garrarel.lottery.utils.DateUtils;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.Date;

/**
 * 首页开奖信息--列表项
 */

public class VH_Home_Prize_List extends BaseViewHolder<BN_HomePrize> {

    @BindView(R.id.tv_lottery_name)
    TextView tv_lottery_name;

    @BindView(R.id.tv_lottery_issue_time)
    TextView tv_lottery_issue_time;

    /**
     * Container for the seven ball views; shown for every id other than 1 and 2.
     */
    @BindView(R.id.ll_balls)
    LinearLayout ll_balls;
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
    TextView tv_ball_7;

    /**
     * Match block holding the score and background image; shown only for ids 1 and 2.
     */
    @BindView(R.id.ll_jc)
    RelativeLayout ll_jc;

    @BindView(R.id.tv_score)
    TextView tv_score;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    /**
     * Used to read string resources and to style the balls.
     */
    private Context context;

    public VH_Home_Prize_List(Context context) {
        this.context = context;
    }


    @Override
    public void bindData(int position, BN_HomePrize t) {

        // 格式化时间
        Date d = DateUtils.parseDate(t.getEndTime(), DateUtils.FORMAT_SLASH_DATE);
        // The end time is parsed with the slash-date pattern and reprinted with the weekday
        // pattern, and that text becomes the issue-time label.
        String timeTip = DateUtils.formatDateWithFormat(d, DateUtils.FORMAT_DATE_WEEKDAY);

        String lotteryName = t.getLotteryName();
        tv_lottery_name.setText(lotteryName);
        tv_lottery_issue_time.setText(timeTip);

        // Each branch sets both containers' visibility because the row may be recycled from an
        // item with a different id.
        if (t.getLotteryID() == 2) {
            //篮球
            ll_jc.setVisibility(View.VISIBLE);
            ll_balls.setVisibility(View.GONE);

            iv_bg.setImageResource(R.drawable.bsktbbg);

            // prize_score takes three format arguments in order: home team, the rz value, visiting
            // team.
            String rz =  context.getResources().getString(R.string.prize_score,t.getHTeam(),t.getRz(),t.getVTeam());
            tv_score.setText(rz);

       } else if(t.getLotteryID() == 1){
            //足球
            ll_jc.setVisibility(View.VISIBLE);
            ll_balls.setVisibility(View.GONE);

            iv_bg.setImageResource(R.drawable.footbbg);

            String rz = context.getResources().getString(R.string.prize_score,t.getHTeam(),t.getRz(),t.getVTeam());
            tv_score.setText(rz);
        }
        else
            //其他
        {
            ll_jc.setVisibility(View.GONE);
            ll_balls.setVisibility(View.VISIBLE);

            // The split result is used only by ids 5, 6 and 7; ids 3 and 4 split the raw string
            // themselves.
            String[] strArr = LotteryBetUtils.splitNumbers(t.getWinNumber());

            // Id 3 styles six balls with true and the seventh with false. With winNumber "01 02 03
            // 04 05 06+07", splitting on the plus sign gives "01 02 03 04 05 06" and "07". The
            // first part splits on spaces into six texts for balls 1 to 6, and "07" goes to ball
            // 7.
            if (t.getLotteryID() == 3) {
                // 7个号码 6+1
                tv_ball_1.setVisibility(View.VISIBLE);
                tv_ball_2.setVisibility(View.VISIBLE);
                tv_ball_3.setVisibility(View.VISIBLE);
                tv_ball_4.setVisibility(View.VISIBLE);
                tv_ball_5.setVisibility(View.VISIBLE);
                tv_ball_6.setVisibility(View.VISIBLE);
                tv_ball_7.setVisibility(View.VISIBLE);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_1);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_2);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_3);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_4);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_5);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_6);
                LotteryBetUtils.applyStateStyle(context, false, tv_ball_7);
                // Without a plus sign no text is set, so the balls keep any text from an earlier
                // bind of this recycled row.
                if (t.getWinNumber().contains("+")) {
                    //获取号码
                    String str[] = t.getWinNumber().split("\\+");
                    String red[] = str[0].split(" ");
                    String blue[] = {str[1]};
                    tv_ball_1.setText(red[0]);
                    tv_ball_2.setText(red[1]);
                    tv_ball_3.setText(red[2]);
                    tv_ball_4.setText(red[3]);
                    tv_ball_5.setText(red[4]);
                    tv_ball_6.setText(red[5]);
                    tv_ball_7.setText(blue[0]);
                }

            } else if (t.getLotteryID() == 4) {
                // 7个号码 5+2
                tv_ball_1.setVisibility(View.VISIBLE);
                tv_ball_2.setVisibility(View.VISIBLE);
                tv_ball_3.setVisibility(View.VISIBLE);
                tv_ball_4.setVisibility(View.VISIBLE);
                tv_ball_5.setVisibility(View.VISIBLE);
                tv_ball_6.setVisibility(View.VISIBLE);
                tv_ball_7.setVisibility(View.VISIBLE);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_1);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_2);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_3);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_4);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_5);
                LotteryBetUtils.applyStateStyle(context, false, tv_ball_6);
                LotteryBetUtils.applyStateStyle(context, false, tv_ball_7);
                if (t.getWinNumber().contains("+")) {
                    //获取号码
                    String str[] = t.getWinNumber().split("\\+");
                    String red[] = str[0].split(" ");
                    String blue[] = str[1].split(" ");
                    tv_ball_1.setText(red[0]);
                    tv_ball_2.setText(red[1]);
                    tv_ball_3.setText(red[2]);
                    tv_ball_4.setText(red[3]);
                    tv_ball_5.setText(red[4]);
                    tv_ball_6.setText(blue[0]);
                    tv_ball_7.setText(blue[1]);
                }

            } else if (t.getLotteryID() == 5 || t.getLotteryID() == 6) {
                // 3个号码
                tv_ball_1.setVisibility(View.VISIBLE);
                tv_ball_2.setVisibility(View.VISIBLE);
                tv_ball_3.setVisibility(View.VISIBLE);
                tv_ball_4.setVisibility(View.GONE);
                tv_ball_5.setVisibility(View.GONE);
                tv_ball_6.setVisibility(View.GONE);
                tv_ball_7.setVisibility(View.GONE);
                // Only the visible balls are restyled; hidden ones keep their previous style.
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_1);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_2);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_3);
                if (strArr != null && strArr.length == 3) {
                    tv_ball_1.setText(strArr[0]);
                    tv_ball_2.setText(strArr[1]);
                    tv_ball_3.setText(strArr[2]);
                }

            } else if (t.getLotteryID() == 7) {
                // 5个号码
                tv_ball_1.setVisibility(View.VISIBLE);
                tv_ball_2.setVisibility(View.VISIBLE);
                tv_ball_3.setVisibility(View.VISIBLE);
                tv_ball_4.setVisibility(View.VISIBLE);
                tv_ball_5.setVisibility(View.VISIBLE);
                tv_ball_6.setVisibility(View.GONE);
                tv_ball_7.setVisibility(View.GONE);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_1);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_2);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_3);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_4);
                LotteryBetUtils.applyStateStyle(context, true, tv_ball_5);
                if (strArr != null && strArr.length == 5) {
                    tv_ball_1.setText(strArr[0]);
                    tv_ball_2.setText(strArr[1]);
                    tv_ball_3.setText(strArr[2]);
                    tv_ball_4.setText(strArr[3]);
                    tv_ball_5.setText(strArr[4]);


                }

            }


        }

    }
}
