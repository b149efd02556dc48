/*
 * Hosts the pick-5-of-11 order confirmation page and shows a countdown to the current issue's
 * closing time. It reads either a bet or a history flag plus a lottery id from its arguments, and
 * passes them on to a child FG_Lottery_5_0f_11_ConfirmOrder placed in ll_bet_content. It fetches
 * the issue time from the server and counts down to it; when the countdown ends it shows a dialog
 * and reloads the time, which starts a new countdown. The back key does not close the page
 * directly: it posts an event, and the activity finishes only when a finish-page event comes back.
 */
package com.garrarel.lottery.activity.lottery.bet;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.TimeUtils;
import com.common.android.library_common.util_ui.OnKeyDownListener;
import com.common.android.library_custom_dialog.CustomDialog;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_LotteryTime;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.utils.DateUtils;

import java.util.Date;

/**
 * 任选5确认详情页
 */
public class FG_Lottery_5_of_11_ConfirmOrder_Contianer extends FG_GarrarelBase implements OnKeyDownListener{
    /**
     * Only one timer is kept here; cancelCountDown clears it when the view is destroyed so ticks
     * stop touching the layout.
     */
    protected CountDownTimer countDownTimer;
    protected int lotteryId;
    protected BN_Shuangse_Ball_Bet bet;
    protected boolean haveHistory;

    CustomDialog confirmDialog;


    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_current_qi)
    TextView tv_current_qi;

    /**
     * Arguments for opening the page with a bet; haveHistory is absent, so it reads as false in
     * initBetFragment.
     */
    public static Bundle createBetArguments(BN_Shuangse_Ball_Bet bet, int lotteryId){
        Bundle bundle = new Bundle();
        bundle.putSerializable("BN_Shuangse_Ball_Bet", bet);
        bundle.putInt("lotteryId", lotteryId);
        return bundle;
    }

    /**
     * Arguments for opening without a bet; the child then gets no "BN_Shuangse_Ball_Bet" key.
     */
    public static Bundle createHistoryArguments(boolean need, int lotteryId){
        Bundle bundle = new Bundle();
        bundle.putBoolean("haveHistory", need);
        bundle.putInt("lotteryId", lotteryId);
        return bundle;
    }
    protected void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    /**
     * leftTime is in milliseconds and the text is refreshed once per second.
     */
    protected void startCountDown(long leftTime) {
        countDownTimer = new CountDownTimer(leftTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Slot 0 is printed followed by the day string, slots 1 to 3 as colon-separated
                // fields.
                String[] leftTime = TimeUtils.formatCountdown(millisUntilFinished);
                // The null check lets a tick arriving after the bound views are gone do nothing.
                if (tv_end_time != null) {
                    // Leading zero fields are dropped, so ["00","00","05","09"] shows "05:09",
                    // ["00","01","05","09"] shows "01:05:09", and a non-zero slot 0 puts the day
                    // text before the hours.
                    if (TextUtils.isEmpty(leftTime[0]) || leftTime[0].equals("00")) {
                        if (TextUtils.isEmpty(leftTime[1]) || leftTime[1].equals("00")) {
                            tv_end_time.setText(leftTime[2] + ":" + leftTime[3]);
                        } else {
                            tv_end_time.setText(leftTime[1] + ":" + leftTime[2] + ":" + leftTime[3]);
                        }
                    } else {
                        tv_end_time.setText(leftTime[0] + getResources().getString(R.string.day) + leftTime[1] + ":" + leftTime[2] + ":" + leftTime[3]);
                    }
                }

            }

            @Override
            public void onFinish() {
                tv_end_time.setText("00:00");
                // Dismissing any earlier dialog first keeps only one expiry dialog on screen.
                if(confirmDialog != null){
                    confirmDialog.dismiss();
                }
                confirmDialog = DialogUtils.getInstance(getContext()).createDialog(getString(R.string.xuan_5_of_11_hint_12),
                        DialogUtils.DialogType.INFO, getString(R.string.xuan_5_of_11_hint_13),
                        getString(R.string.str_ok), null, null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                }, null);
                confirmDialog.show();
                // Reloading fetches the next issue, whose onSuccess starts a fresh countdown.
                loadLotteryTime();//重新加载期数

            }
        };
        countDownTimer.start();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Enables event delivery so onEventMainThread receives ET_LotteryBetSpecialLogic events.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View contentView = bindView(R.layout.fg_xuan_5_of_11_bet, container);
        contentView = addChildView(contentView, "");
        mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.xuan_5_of_11_list));
        initBetFragment();
        return contentView;
    }
    private void initBetFragment(){
        Bundle bundle = getArguments();
        // Without arguments, lotteryId stays 0, bet stays null and haveHistory stays false.
        if(bundle!=null){
            bet = (BN_Shuangse_Ball_Bet) bundle.getSerializable("BN_Shuangse_Ball_Bet");
            haveHistory = bundle.getBoolean("haveHistory");
            lotteryId = bundle.getInt("lotteryId");
        }
        FG_Lottery_5_0f_11_ConfirmOrder fg = new FG_Lottery_5_0f_11_ConfirmOrder();
        Bundle targetArgs = new Bundle();
        targetArgs.putInt("lotteryId", lotteryId);
        // The bet key is only set when a bet exists, so the child can tell a bet launch from a
        // history launch.
        if(bet != null){
            targetArgs.putSerializable("BN_Shuangse_Ball_Bet", bet);
        }
        targetArgs.putBoolean(("haveHistory"), haveHistory);
        fg.setArguments(targetArgs);
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        transaction.replace(R.id.ll_bet_content, fg);
        // commitAllowingStateLoss lets the commit go through even after the state has been saved,
        // instead of throwing.
        transaction.commitAllowingStateLoss();
        // The issue time is loaded after lotteryId has been read from the arguments, since the
        // request needs it.
        loadLotteryTime();
    }
    private void loadLotteryTime(){
        LotteryApi.getLotteryTime(getActivity(), lotteryId, new ApiSubscriber<BN_LotteryTime>(getActivity()) {
            @Override
            protected void onSuccess(BN_LotteryTime data) {
                tv_current_qi.setText(getResources().getString(R.string.xuan_5_of_11_hint_1, data.getBaseName()));
                String endTime = data.getBaseEndTime();
                String nowTime = data.getNowTime();
                Date endDate = DateUtils.parseDate(endTime, DateUtils.FORMAT_SLASH_SECOND);
                Date nowDate = DateUtils.parseDate(nowTime, DateUtils.FORMAT_SLASH_SECOND);
                // Both times come from the server response, so the countdown follows the server
                // clock, not the device clock; end 12:00:00 and now 11:58:30 give 90000 ms.
                long leftTime = endDate.getTime() - nowDate.getTime();
                startCountDown(leftTime);
            }

            @Override
            protected void onBusinessError(BN_Exception e) {

            }
        }, false, mLifeCycleEvents);
    }

    @Override
    public void onBackEvent() {
        postBackEvent();
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            postBackEvent();
        }
    }
    protected void postBackEvent() {
        EventBusHolder.getInstance().post(new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_BACK_KEY_DOWN));
    }

    /**
     * Closes the activity only when another part of the page answers the back-key event with
     * TASKID_BACK_KEY_DOWN_FINISH_PAGE.
     */
    public void onEventMainThread(ET_LotteryBetSpecialLogic event) {
        if (event.taskId == ET_LotteryBetSpecialLogic.TASKID_BACK_KEY_DOWN_FINISH_PAGE) {
            finishActivity();
        }
    }
    @Override
    public void onDestroyView() {
        cancelCountDown();
        super.onDestroyView();
    }
}
