/*
 * Runs the pick screen for an 11-number draw with twelve play modes. It shows the current period,
 * the last winning numbers and a countdown to the period's end, and it lets the user pick balls in
 * one, two or three grids, pricing the picks as they change. Server timing comes from
 * LotteryApi.getLotteryTime: refreshTimeInfo also restarts the CountDownTimer, while a Handler
 * loop calls refreshPrizeInfo every 5 seconds. Taps, shakes, random picks, clears and mode
 * switches all end in refreshBetSummary, which runs calculateResult and then showPrizeHint. The
 * mode is held in xuanType and saved to preferences, and it decides which grids are visible and
 * how their counts are combined. Confirming copies the selected balls into a BN_Shuangse_Ball_Bet,
 * which is then posted as an event or opened in the confirm-order screen, depending on fromPage.
 */
package com.garrarel.lottery.activity.lottery;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.TimeUtils;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.CustomDialog;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.lottery.adapter.AD_LotteryBallRecycle;
import com.garrarel.lottery.activity.lottery.bet.FG_Lottery_5_of_11_ConfirmOrder_Contianer;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_LotteryResult;
import com.garrarel.lottery.bean.lottery.BN_LotteryTime;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.bean.lottery.BN_Prize_Num;
import com.garrarel.lottery.bean.lottery.BN_WinSerial;
import com.garrarel.lottery.bean.lottery.Xuan5_of_11_Enum;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.customview.OnItemClickListener;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;
import com.garrarel.lottery.utils.DateUtils;
import com.garrarel.lottery.utils.LotteryBetUtils;
import com.garrarel.lottery.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements SensorEventListener so that shaking the phone triggers a random pick while the
 * fragment is resumed.
 */
public class FG_Lottery_5_of_11 extends FG_GarrarelBase implements SensorEventListener {
    @BindView(R.id.tv_miss_title_1)
    TextView tv_miss_title_1;
    @BindView(R.id.tv_miss_title_2)
    TextView tv_miss_title_2;
    @BindView(R.id.tv_miss_title_3)
    TextView tv_miss_title_3;
    @BindView(R.id.tv_prize_num_1)
    TextView tv_prize_num_1;
    @BindView(R.id.tv_prize_num_2)
    TextView tv_prize_num_2;
    @BindView(R.id.tv_prize_num_3)
    TextView tv_prize_num_3;
    @BindView(R.id.tv_prize_num_4)
    TextView tv_prize_num_4;
    @BindView(R.id.tv_prize_num_5)
    TextView tv_prize_num_5;
    @BindView(R.id.rv_5_of_11_1)
    RecyclerView rv_5_of_11_1;
    @BindView(R.id.rv_5_of_11_2)
    RecyclerView rv_5_of_11_2;
    @BindView(R.id.rv_5_of_11_3)
    RecyclerView rv_5_of_11_3;
    @BindView(R.id.tv_red_normal_hint)
    TextView tv_red_normal_hint;
    @BindView(R.id.ll_5_of_11_2)
    LinearLayout ll_5_of_11_2;
    @BindView(R.id.ll_5_of_11_3)
    LinearLayout ll_5_of_11_3;
    @BindView(R.id.tv_last_prize)
    TextView tv_last_prize;
    @BindView(R.id.ll_random)
    LinearLayout llRandom;
    @BindView(R.id.ll_clean)
    LinearLayout ll_clean;
    @BindView(R.id.tv_prize_money_hint)
    TextView tv_prize_money_hint;
    @BindView(R.id.ll_history_prize)
    LinearLayout ll_history_prize;
    @BindView(R.id.tv_current_qi)
    TextView tv_current_qi;
    @BindView(R.id.tv_lottery_num)
    TextView tv_lottery_num;
    @BindView(R.id.ll_lottery_num)
    LinearLayout ll_lottery_num;
    @BindView(R.id.tv_lottery_price)
    TextView tv_lottery_price;
    @BindView(R.id.ll_lottery_price)
    LinearLayout ll_lottery_price;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.tv_time_end)
    TextView tv_time_end;
    @BindView(R.id.tv_less_lottery_hint)
    TextView tv_less_lottery_hint;
    @BindView(R.id.tv_selected_num_1)
    TextView tv_selected_num_1;
    @BindView(R.id.tv_selected_num_2)
    TextView tv_selected_num_2;
    @BindView(R.id.tv_selected_num_3)
    TextView tv_selected_num_3;
    @BindView(R.id.view_line_prize_hint)
    View view_line_prize_hint;
    // 摇晃时震动反馈
    Vibrator vibrator;
    // Sensor, 当活动在前台时注册, 后台时注销
    SensorManager sensorManager;
    /**
     * Accelerometer looked up in onResume. It stays null on devices without one, and then no
     * listener is registered.
     */
    Sensor sensor;
    // 摇晃触发后锁定, 1秒后解除, 避免重复触发
    boolean shakeLocked;
    /**
     * Bundle.getInt returns 0 when the key is absent, so fromPage also ends up with this value.
     * Any fromPage other than the two constants below opens the confirm-order screen on confirm.
     */
    public static final int FROM_DEFAULT = 0;

    /**
     * 点击"继续投注"
     */
    public static final int FROM_CONTINUE_ADD = 2;

    /**
     * 点击修改投注
     */
    public static final int FROM_CONTINUE_MODIFY = 3;
    /**
     * 彩种id
     */
    protected int lotteryId;

    /**
     * Current play mode as a Xuan5_of_11_Enum value. It keeps 2 only when the fragment has no
     * arguments; otherwise onCreateView overwrites it from the saved bet or from preferences.
     */
    protected int xuanType = 2;

    /**
     * Lottery name followed by "-". It is set in onCreateView before initView runs, and
     * switchXuanType puts it in front of the mode name in the header title.
     */
    protected String titlePrefix;

    /**
     * Name of the current period, rewritten by both fetch callbacks on each successful response.
     */
    protected String baseName;

    /**
     * Dialog shown when a period ends. onFinish dismisses the earlier dialog before building a new
     * one, so this field holds one dialog at a time.
     */
    CustomDialog dialog;

    /**
     * Arguments for a plain entry. fromPage and ball_bet are absent, so fromPage reads as
     * FROM_DEFAULT and no selection is restored.
     */
    public static Bundle createArgs(int lotteryId) {
        Bundle args = new Bundle();
        args.putInt("lotteryId", lotteryId);
        return args;
    }

    /**
     * On confirm, fromPage decides whether the bet is posted back as an event or opens the
     * confirm-order screen.
     */
    public static Bundle createArgsWithPage(int lotteryId, int fromPage) {
        Bundle args = new Bundle();
        args.putInt("lotteryId", lotteryId);
        args.putInt("fromPage", fromPage);
        return args;
    }

    /**
     * Reopens a bet for editing. onCreateView takes the mode from the bet, initView marks its
     * balls again, and on confirm the bet's position is copied into the new bet.
     */
    public static Bundle createArgsWithBet(int lotteryId, int fromPage, BN_Shuangse_Ball_Bet bet) {
        Bundle args = new Bundle();
        args.putInt("lotteryId", lotteryId);
        args.putInt("fromPage", fromPage);
        args.putSerializable("ball_bet", bet);
        return args;
    }

    /**
     * 从投注转换界面来的标识
     */
    protected int fromPage;
    /**
     * Bet passed in through ball_bet for editing, or null on a fresh entry.
     */
    protected BN_Shuangse_Ball_Bet savedBet;

    /**
     * 红球数字
     */
    protected int[] ballNumbers = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};

    /**
     * Timer for the current period. Each startCountDown replaces it, and cancelCountDown clears it
     * in onDestroyView.
     */
    protected CountDownTimer countDownTimer;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, lotteryId stays 0, fromPage stays FROM_DEFAULT and xuanType keeps its
        // default of 2.
        if (null != args) {
            lotteryId = args.getInt("lotteryId");
            fromPage = args.getInt("fromPage");
            savedBet = (BN_Shuangse_Ball_Bet) args.getSerializable("ball_bet");
            // A bet being edited takes priority over the stored preference, so the grids reopen in
            // the bet's own mode.
            if (savedBet != null) {
                xuanType = savedBet.getXuan_5_of_11_type();
            } else {
                // Falls back to the mode chosen last time, which switchXuanType saves under this
                // same key. When nothing is stored, mode 1 is used.
                xuanType = appSharedPreferences.getInt("XUAN_5_OF_11_TYPE", Xuan5_of_11_Enum.XUAN_5_OF_11_1.value());
            }
        }
        // Must be set before initView, because switchXuanType builds the header title from it.
        titlePrefix = getResources().getString(R.string.xuan_5_of_11) + "-";
        View v = bindView(R.layout.fg_lottery_5_of_11, container);
        v = addChildView(v, "");
        // initView relies on the views bound by bindView above, so the two calls must stay in this
        // order.
        initView();
        // The first fetch also starts the countdown. The 5-second Handler loop started on the next
        // line refreshes only the period and the last result, not the timer.
        refreshTimeInfo();
        refreshHandler.sendEmptyMessageDelayed(refreshWhat, 5000);
        return v;
    }

    /**
     * 仅刷新奖项信息
     */
    private void refreshPrizeInfo() {
        // Does the same display update as refreshTimeInfo but leaves the countdown alone, so the
        // 5-second poll never restarts the timer.
        LotteryApi.getLotteryTime(getActivity(), lotteryId, new ApiSubscriber<BN_LotteryTime>(getActivity()) {
            @Override
            protected void onSuccess(BN_LotteryTime bn_lotteryTime) {
                tv_current_qi.setText(getResources().getString(R.string.xuan_5_of_11_hint_1, bn_lotteryTime.getBaseName()));
                tv_last_prize.setText(getResources().getString(R.string.xuan_5_of_11_hint_2, bn_lotteryTime.getPreName()));
                baseName = bn_lotteryTime.getBaseName();
                String preResultNum = bn_lotteryTime.getPreWinNumber();
                // 把开出的彩票号码拆分出来
                if (preResultNum.contains(",")) {
                    // A single drawable instance is applied to all five result slots.
                    GradientDrawable gradientDrawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 10);
                    String[] nums = preResultNum.split(",");
                    tv_prize_num_1.setText(nums[0]);
                    tv_prize_num_2.setText(nums[1]);
                    tv_prize_num_3.setText(nums[2]);
                    tv_prize_num_4.setText(nums[3]);
                    tv_prize_num_5.setText(nums[4]);
                    tv_prize_num_1.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_2.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_3.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_4.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_5.setBackgroundDrawable(gradientDrawable);
                } else {
                    GradientDrawable gradientDrawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 10);
                    tv_prize_num_1.setText(getResources().getString(R.string.line_null));
                    tv_prize_num_2.setText(getResources().getString(R.string.line_null));
                    tv_prize_num_3.setText(getResources().getString(R.string.line_null));
                    tv_prize_num_4.setText(getResources().getString(R.string.line_null));
                    tv_prize_num_5.setText(getResources().getString(R.string.line_null));
                    tv_prize_num_1.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_2.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_3.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_4.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_5.setBackgroundDrawable(gradientDrawable);
                }
            }

            // Business errors are ignored, so the previous text stays on screen until the next
            // poll.
            @Override
            protected void onBusinessError(BN_Exception e) {
            }
        }, false, mLifeCycleEvents);
    }

    // 同时刷新奖期信息和时间信息
    private void refreshTimeInfo() {
        // Fetches the period data and, unlike refreshPrizeInfo, also restarts the countdown. It is
        // called at creation and again each time the countdown finishes.
        LotteryApi.getLotteryTime(getActivity(), lotteryId, new ApiSubscriber<BN_LotteryTime>(getActivity()) {
            @Override
            protected void onSuccess(BN_LotteryTime bn_lotteryTime) {
                tv_current_qi.setText(getResources().getString(R.string.xuan_5_of_11_hint_1, bn_lotteryTime.getBaseName()));
                tv_last_prize.setText(getResources().getString(R.string.xuan_5_of_11_hint_2, bn_lotteryTime.getPreName()));
                baseName = bn_lotteryTime.getBaseName();
                String preResultNum = bn_lotteryTime.getPreWinNumber();
                // 把开出的彩票号码拆分出来
                if (preResultNum.contains(",")) {
                    GradientDrawable gradientDrawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 10);
                    String[] nums = preResultNum.split(",");
                    tv_prize_num_1.setText(nums[0]);
                    tv_prize_num_2.setText(nums[1]);
                    tv_prize_num_3.setText(nums[2]);
                    tv_prize_num_4.setText(nums[3]);
                    tv_prize_num_5.setText(nums[4]);
                    tv_prize_num_1.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_2.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_3.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_4.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_5.setBackgroundDrawable(gradientDrawable);
                } else {
                    GradientDrawable gradientDrawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 10);
                    tv_prize_num_1.setText(getResources().getString(R.string.line_null));
                    tv_prize_num_2.setText(getResources().getString(R.string.line_null));
                    tv_prize_num_3.setText(getResources().getString(R.string.line_null));
                    tv_prize_num_4.setText(getResources().getString(R.string.line_null));
                    tv_prize_num_5.setText(getResources().getString(R.string.line_null));
                    tv_prize_num_1.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_2.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_3.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_4.setBackgroundDrawable(gradientDrawable);
                    tv_prize_num_5.setBackgroundDrawable(gradientDrawable);
                }
                // Both times come from the server response and are parsed with the same pattern,
                // so the countdown does not depend on the device clock.
                String endTime = bn_lotteryTime.getBaseEndTime();
                String currentTime = bn_lotteryTime.getNowTime();
                Date endData = DateUtils.parseDate(endTime, DateUtils.FORMAT_SLASH_SECOND);
                Date currentData = DateUtils.parseDate(currentTime, DateUtils.FORMAT_SLASH_SECOND);
                // Example: an end time of 10:00:00 with a server time of 09:58:30 gives 90000 ms,
                // which is 90 seconds left in the period.
                long leftTime = endData.getTime() - currentData.getTime();
                startCountDown(leftTime);
            }

            @Override
            protected void onBusinessError(BN_Exception e) {
            }
        }, false, mLifeCycleEvents);
    }

    /**
     * Nulling the field after cancel turns a second call into a no-op.
     */
    protected void cancelCountDown() {
        if (null != countDownTimer) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Ticks once per second for millisInFuture ms. A span of zero or less goes straight to
     * onFinish, and onFinish then refetches the period.
     */
    protected void startCountDown(final long millisInFuture) {
        countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // The first element of the split is followed by the day label, and the remaining
                // three are joined with colons.
                String[] remainTime = TimeUtils.splitTime(millisUntilFinished);
                // Skips the display when the view field is null.
                if (null != tv_time_end) {
                    // Drops leading parts that are empty or "00". A nonzero first part shows all
                    // four parts with the day label. A nonzero second part shows three
                    // colon-separated parts. Otherwise only the last two are shown.
                    if (!TextUtils.isEmpty(remainTime[0]) && !remainTime[0].equals("00")) {
                        tv_time_end.setText(remainTime[0] + getResources().getString(R.string.day) + remainTime[1] + ":" + remainTime[2] + ":" + remainTime[3]);
                    } else if (!TextUtils.isEmpty(remainTime[1]) && !remainTime[1].equals("00")) {
                        tv_time_end.setText(remainTime[1] + ":" + remainTime[2] + ":" + remainTime[3]);
                    } else {
                        tv_time_end.setText(remainTime[2] + ":" + remainTime[3]);
                    }
                }
            }

            @Override
            public void onFinish() {
                // When the period ends, shows an info dialog and refetches, so the next period's
                // countdown starts from the new server times.
                if (null != tv_time_end) {
                    tv_time_end.setText("00:00");
                    // Dismissing the earlier dialog first keeps dialogs from piling up when
                    // several periods end while the screen stays open.
                    if (dialog != null)
                        dialog.dismiss();
                    dialog = DialogUtils.getInstance(getContext()).createDialog(getString(R.string.xuan_5_of_11_hint_12), DialogUtils.DialogType.INFO,
                            getString(R.string.xuan_5_of_11_hint_13), getString(R.string.str_ok),
                            null, null, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            }, null);
                    dialog.show();
                    // The next countdown is started from this fetch's onSuccess.
                    refreshTimeInfo();
                }
            }
        };
        countDownTimer.start();
    }

    /**
     * Shake detection is active only while the fragment is resumed, and onPause undoes this
     * registration.
     */
    @Override
    public void onResume() {
        super.onResume();
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                // SENSOR_DELAY_UI delivers events at a rate suited to user interface updates
                // rather than the fastest rate.
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    public void onPause() {
        // Unregistering stops shake picks while the fragment is in the background, and cancel
        // stops any vibration still running.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (vibrator != null) {
            // cancel vibrator
            vibrator.cancel();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Stops both the countdown and the 5-second poll, since both callbacks write to views that
        // are going away.
        cancelCountDown();
        if (null != refreshHandler) {
            refreshHandler.removeMessages(refreshWhat);
        }
        super.onDestroyView();
    }

    /**
     * 初始化棋盘
     */
    protected void setupGridLayout(RecyclerView recyclerView) {
        // Six columns, so the 11 balls fill one full row of 6 and a second row of 5.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(6,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * 高亮提示文本
     *
     * @param id     字符串资源ID
     * @param number 需要高亮的数字
     */
    protected void highlightHintResource(int id, int number) {
        // Colors the number that sits just before the string's last character. The span starts
        // number-of-digits plus one characters from the end and stops one character before the
        // end. Example: a 20-character string with number 130 gives the span 16 to 19. The string
        // is used unformatted, so the figure must already be written into the resource.
        String originalText = getResources().getString(id);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(originalText);
        ForegroundColorSpan numberSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
        spannableString.setSpan(numberSpan,
                originalText.length() - 1 - String.valueOf(number).length(),
                originalText.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_red_normal_hint.setText(spannableString);
    }

    protected void highlightHintText(String originalText, int number) {
        // Applies the same span rule to text that is already formatted. number must match the
        // digits at that spot, as with 6 in mode 1's text.
        SpannableStringBuilder spannableString = new SpannableStringBuilder(originalText);
        ForegroundColorSpan numberSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
        spannableString.setSpan(numberSpan,
                originalText.length() - 1 - String.valueOf(number).length(),
                originalText.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_red_normal_hint.setText(spannableString);
    }

    /**
     * Styles the result and miss views, fills the header menus, builds the three ball grids with
     * their tap rules, and then applies the starting mode and any saved picks.
     */
    private void initView() {
        GradientDrawable gradientDrawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_12), getResources().getColor(R.color.color_12), 0, 10);
        tv_miss_title_1.setBackgroundDrawable(gradientDrawable);
        tv_miss_title_2.setBackgroundDrawable(gradientDrawable);
        tv_miss_title_3.setBackgroundDrawable(gradientDrawable);
        // The miss titles start hidden, and no code in this class shows them again.
        tv_miss_title_1.setVisibility(View.GONE);
        tv_miss_title_2.setVisibility(View.GONE);
        tv_miss_title_3.setVisibility(View.GONE);
        GradientDrawable gradientDrawable1 = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0, 10);
        tv_prize_num_1.setBackgroundDrawable(gradientDrawable1);
        tv_prize_num_2.setBackgroundDrawable(gradientDrawable1);
        tv_prize_num_3.setBackgroundDrawable(gradientDrawable1);
        tv_prize_num_4.setBackgroundDrawable(gradientDrawable1);
        tv_prize_num_5.setBackgroundDrawable(gradientDrawable1);
        // Kept for the 300 ms vibration that onSensorChanged triggers.
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        mHeadViewRelativeLayout.setMoreItemVisible(View.VISIBLE);
        // Header items are passed as string forms of R.string IDs, and onMessageForward switches
        // on those same IDs. The twelve mode entries and the two menu entries must therefore stay
        // matched with its cases.
        List<String> titles = new ArrayList<>();
        titles.add(String.valueOf(R.string.xuan_5_of_11_1));
        titles.add(String.valueOf(R.string.xuan_5_of_11_2));
        titles.add(String.valueOf(R.string.xuan_5_of_11_3));
        titles.add(String.valueOf(R.string.xuan_5_of_11_4));
        titles.add(String.valueOf(R.string.xuan_5_of_11_5));
        titles.add(String.valueOf(R.string.xuan_5_of_11_6));
        titles.add(String.valueOf(R.string.xuan_5_of_11_7));
        titles.add(String.valueOf(R.string.xuan_5_of_11_8));
        titles.add(String.valueOf(R.string.xuan_5_of_11_9));
        titles.add(String.valueOf(R.string.xuan_5_of_11_10));
        titles.add(String.valueOf(R.string.xuan_5_of_11_11));
        titles.add(String.valueOf(R.string.xuan_5_of_11_12));
        mHeadViewRelativeLayout.setSlideDownItems(titles);
        titles = new ArrayList<>();
        titles.add(String.valueOf(R.string.prize_history));
        titles.add(String.valueOf(R.string.play_rule));
        mHeadViewRelativeLayout.setMenuDonwItems(titles);

        setupGridLayout(rv_5_of_11_1);
        setupGridLayout(rv_5_of_11_2);
        setupGridLayout(rv_5_of_11_3);
        // Modes 9 and 11 use one grid per position, and a number may be picked in only one of
        // those grids. Picking a number here clears the same number in the other grids that the
        // mode uses. Example: in mode 9, tapping 5 here while 5 is picked in the second grid
        // unselects it there.
        recycleFirst = new AD_LotteryBallRecycle(getActivity(), buildBallList(ballNumbers, true), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toggleBall(recycleFirst, position);
                if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
                    BN_Num ball = recycleFirst.getBallNums().get(position);
                    deselectMatchingBall(ball, recycleSecond);
                } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
                    BN_Num ball = recycleFirst.getBallNums().get(position);
                    deselectMatchingBall(ball, recycleSecond);
                    deselectMatchingBall(ball, recycleThird);
                }
            }
        });
        recycleSecond = new AD_LotteryBallRecycle(getActivity(), buildBallList(ballNumbers, true), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toggleBall(recycleSecond, position);
                if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
                    BN_Num ball = recycleSecond.getBallNums().get(position);
                    deselectMatchingBall(ball, recycleFirst);
                } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
                    BN_Num ball = recycleSecond.getBallNums().get(position);
                    deselectMatchingBall(ball, recycleFirst);
                    deselectMatchingBall(ball, recycleThird);
                }
            }
        });

        // The third grid is visible only in mode 11, so only that mode needs cross-clearing from
        // here.
        recycleThird = new AD_LotteryBallRecycle(getActivity(), buildBallList(ballNumbers, true), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toggleBall(recycleThird, position);
                if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
                    BN_Num ball = recycleThird.getBallNums().get(position);
                    deselectMatchingBall(ball, recycleFirst);
                    deselectMatchingBall(ball, recycleSecond);
                }
            }
        });

        rv_5_of_11_1.setAdapter(recycleFirst);
        rv_5_of_11_2.setAdapter(recycleSecond);
        rv_5_of_11_3.setAdapter(recycleThird);
        // switchXuanType needs the adapters in place because it clears them. restoreSelectedBalls
        // then marks the saved picks, and refreshBetSummary prices the result.
        switchXuanType(xuanType);
        restoreSelectedBalls(savedBet, xuanType);
        refreshBetSummary();
    }

    /**
     * 恢复选中的球
     */
    protected void restoreSelectedBalls(BN_Shuangse_Ball_Bet originalBet, int type) {
        // With no saved bet, nothing changes. Otherwise the mode is switched first, which clears
        // every grid, and only after that are the saved lists marked. Reversing the order would
        // wipe the restored picks.
        if (originalBet != null) {
            List<BN_Num> first = originalBet.getXuan_5_of_11_1();
            List<BN_Num> second = originalBet.getXuan_5_of_11_2();
            List<BN_Num> third = originalBet.getXuan_5_of_11_3();
            switchXuanType(type);
            // Mode 11 fills three grids, mode 9 fills two, and every other mode fills only the
            // first, matching the grids that switchXuanType made visible.
            if (type == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
                if (recycleFirst != null && recycleSecond != null && recycleThird != null) {
                    LotteryBetUtils.markSelected(recycleFirst.getBallNums(), first);
                    LotteryBetUtils.markSelected(recycleSecond.getBallNums(), second);
                    LotteryBetUtils.markSelected(recycleThird.getBallNums(), third);
                    recycleFirst.notifyDataSetChanged();
                    recycleSecond.notifyDataSetChanged();
                    recycleThird.notifyDataSetChanged();
                }
            } else if (type == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
                LotteryBetUtils.markSelected(recycleFirst.getBallNums(), first);
                LotteryBetUtils.markSelected(recycleSecond.getBallNums(), second);
                recycleFirst.notifyDataSetChanged();
                recycleSecond.notifyDataSetChanged();
            } else {
                LotteryBetUtils.markSelected(recycleFirst.getBallNums(), first);
                recycleFirst.notifyDataSetChanged();
            }
        }
    }

    protected void toggleBall(AD_LotteryBallRecycle recycle, int position) {
        // Flips one ball, refreshes the whole adapter and reprices. Callers add the cross-grid
        // clearing afterwards.
        BN_Num ball = recycle.getBallNums().get(position);
        ball.setSelected(!ball.isSelected());
        recycle.notifyDataSetChanged();
        refreshBetSummary();
    }

    /**
     * 创建数字球列表
     */
    private List<BN_Num> buildBallList(int[] list, boolean isRed) {
        // Creates one BN_Num per entry of list, in order, so position i holds list[i]. With
        // ballNumbers this makes each position equal to its number minus one, which randomPick
        // relies on.
        List<BN_Num> result = new ArrayList<>();
        for (int i = 0, len = list.length; i < len; i++) {
            BN_Num ball = new BN_Num();
            ball.setRedBall(isRed);
            ball.setBallNum(LotteryBetUtils.padTwoDigits(list[i]));
            result.add(ball);
        }
        return result;
    }

    /**
     * 切换选号模式
     */
    protected void switchXuanType(int type) {
        // The selection is cleared before the new type is stored, so the refreshBetSummary inside
        // clearSelection still prices with the old mode. The callers in onMessageForward and
        // initView reprice again afterwards.
        clearSelection();
        xuanType = type;
        updateSelectedHints();
        // Saved so that the next opening without a bet resumes in this mode.
        appSharedPreferences.put("XUAN_5_OF_11_TYPE", Integer.valueOf(type));
        // Mode 9 shows two grids, mode 11 shows three, and all other modes show only the first.
        if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
            ll_5_of_11_2.setVisibility(View.VISIBLE);
            ll_5_of_11_3.setVisibility(View.GONE);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
            ll_5_of_11_2.setVisibility(View.VISIBLE);
            ll_5_of_11_3.setVisibility(View.VISIBLE);
        } else {
            ll_5_of_11_2.setVisibility(View.GONE);
            ll_5_of_11_3.setVisibility(View.GONE);
        }
        if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_1.value()) {
            mHeadViewRelativeLayout.setSelectedId(R.string.xuan_5_of_11_1);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.xuan_5_of_11_1));
            // Modes 1 to 7 format their own figures into the hint and highlight the last one,
            // which must land just before the string's final character. Modes 8 to 12 pass
            // unformatted strings, so the highlighted figure must already sit at that spot in the
            // resource text.
            highlightHintText(getResources().getString(R.string.xuan_5_of_11_hint_3, 2, 2, 6), 6);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_2.value()) {
            mHeadViewRelativeLayout.setSelectedId(R.string.xuan_5_of_11_2);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.xuan_5_of_11_2));
            highlightHintText(getResources().getString(R.string.xuan_5_of_11_hint_3, 3, 3, 19), 19);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_3.value()) {
            mHeadViewRelativeLayout.setSelectedId(R.string.xuan_5_of_11_3);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.xuan_5_of_11_3));
            highlightHintText(getResources().getString(R.string.xuan_5_of_11_hint_3, 4, 4, 78), 78);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_4.value()) {
            mHeadViewRelativeLayout.setSelectedId(R.string.xuan_5_of_11_4);
            highlightHintText(getResources().getString(R.string.xuan_5_of_11_hint_4, 5, 540), 540);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.xuan_5_of_11_4));
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_5.value()) {
            mHeadViewRelativeLayout.setSelectedId(R.string.xuan_5_of_11_5);
            highlightHintText(getResources().getString(R.string.xuan_5_of_11_hint_4, 6, 90), 90);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.xuan_5_of_11_5));
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_6.value()) {
            mHeadViewRelativeLayout.setSelectedId(R.string.xuan_5_of_11_6);
            highlightHintText(getResources().getString(R.string.xuan_5_of_11_hint_4, 7, 26), 26);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.xuan_5_of_11_6));
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_7.value()) {
            mHeadViewRelativeLayout.setSelectedId(R.string.xuan_5_of_11_7);
            highlightHintText(getResources().getString(R.string.xuan_5_of_11_hint_4, 8, 9), 9);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.xuan_5_of_11_7));
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_8.value()) {
            mHeadViewRelativeLayout.setSelectedId(R.string.xuan_5_of_11_8);
            highlightHintResource(R.string.xuan_5_of_11_hint_5, 13);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.xuan_5_of_11_8));
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
            mHeadViewRelativeLayout.setSelectedId(R.string.xuan_5_of_11_9);
            highlightHintResource(R.string.xuan_5_of_11_hint_6, 130);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.xuan_5_of_11_9));
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_10.value()) {
            mHeadViewRelativeLayout.setSelectedId(R.string.xuan_5_of_11_10);
            highlightHintResource(R.string.xuan_5_of_11_hint_7, 65);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.xuan_5_of_11_10));
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
            mHeadViewRelativeLayout.setSelectedId(R.string.xuan_5_of_11_11);
            highlightHintResource(R.string.xuan_5_of_11_hint_8, 1170);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.xuan_5_of_11_11));
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_12.value()) {
            mHeadViewRelativeLayout.setSelectedId(R.string.xuan_5_of_11_12);
            highlightHintResource(R.string.xuan_5_of_11_hint_9, 195);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.xuan_5_of_11_12));
        }
    }

    @Override
    public void onMessageForward(int id) {
        super.onMessageForward(id);
        switch (id) {
            case R.string.play_rule:
                H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5ApiDomain + AppConstants.myInformationRoute + "42",
                        getResources().getString(R.string.play_rule), PluginParams.PAGE_OUTER_LINLK, true);
                break;
            case R.string.prize_history:
                // The history page route ends with this screen's lotteryId.
                H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5ApiDomain + AppConstants.ballListsRoute + lotteryId,
                        getResources().getString(R.string.prize_detail), PluginParams.PAGE_OUTER_LINLK, true);
                break;
            case R.string.xuan_5_of_11_1:
                switchXuanType(Xuan5_of_11_Enum.XUAN_5_OF_11_1.value());
                refreshBetSummary();
                break;
            case R.string.xuan_5_of_11_2:
                switchXuanType(Xuan5_of_11_Enum.XUAN_5_OF_11_2.value());
                refreshBetSummary();
                break;
            case R.string.xuan_5_of_11_3:
                switchXuanType(Xuan5_of_11_Enum.XUAN_5_OF_11_3.value());
                refreshBetSummary();
                break;
            case R.string.xuan_5_of_11_4:
                switchXuanType(Xuan5_of_11_Enum.XUAN_5_OF_11_4.value());
                refreshBetSummary();
                break;
            case R.string.xuan_5_of_11_5:
                switchXuanType(Xuan5_of_11_Enum.XUAN_5_OF_11_5.value());
                refreshBetSummary();
                break;
            case R.string.xuan_5_of_11_6:
                switchXuanType(Xuan5_of_11_Enum.XUAN_5_OF_11_6.value());
                refreshBetSummary();
                break;
            case R.string.xuan_5_of_11_7:
                switchXuanType(Xuan5_of_11_Enum.XUAN_5_OF_11_7.value());
                refreshBetSummary();
                break;
            case R.string.xuan_5_of_11_8:
                switchXuanType(Xuan5_of_11_Enum.XUAN_5_OF_11_8.value());
                refreshBetSummary();
                break;
            case R.string.xuan_5_of_11_9:
                switchXuanType(Xuan5_of_11_Enum.XUAN_5_OF_11_9.value());
                refreshBetSummary();
                break;
            case R.string.xuan_5_of_11_10:
                switchXuanType(Xuan5_of_11_Enum.XUAN_5_OF_11_10.value());
                refreshBetSummary();
                break;
            case R.string.xuan_5_of_11_11:
                switchXuanType(Xuan5_of_11_Enum.XUAN_5_OF_11_11.value());
                refreshBetSummary();
                break;
            case R.string.xuan_5_of_11_12:
                switchXuanType(Xuan5_of_11_Enum.XUAN_5_OF_11_12.value());
                refreshBetSummary();
                break;
        }
    }

    /**
     * Returns null when xuanType matches no branch, and otherwise whatever the LotteryBetUtils
     * builder returns. On null, callers hide the count and price rows, and on confirm they show
     * the less_one_num toast. Modes 1 to 7 pass the mode value to buildCombResult, modes 8, 10 and
     * 12 pass 1, 2 and 3, and modes 9 and 11 count each grid separately. Every call passes 2 as
     * its last argument.
     */
    protected BN_LotteryResult calculateResult() {
        BN_LotteryResult result = null;
        if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_1.value()) {
            int red = LotteryBetUtils.countSelected(recycleFirst.getBallNums());
            result = LotteryBetUtils.buildCombResult(red, xuanType, 2);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_2.value()) {
            int red = LotteryBetUtils.countSelected(recycleFirst.getBallNums());
            result = LotteryBetUtils.buildCombResult(red, xuanType, 2);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_3.value()) {
            int red = LotteryBetUtils.countSelected(recycleFirst.getBallNums());
            result = LotteryBetUtils.buildCombResult(red, xuanType, 2);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_4.value()) {
            int red = LotteryBetUtils.countSelected(recycleFirst.getBallNums());
            result = LotteryBetUtils.buildCombResult(red, xuanType, 2);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_5.value()) {
            int red = LotteryBetUtils.countSelected(recycleFirst.getBallNums());
            result = LotteryBetUtils.buildCombResult(red, xuanType, 2);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_6.value()) {
            int red = LotteryBetUtils.countSelected(recycleFirst.getBallNums());
            result = LotteryBetUtils.buildCombResult(red, xuanType, 2);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_7.value()) {
            int red = LotteryBetUtils.countSelected(recycleFirst.getBallNums());
            result = LotteryBetUtils.buildCombResult(red, xuanType, 2);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_8.value()) {
            int red = LotteryBetUtils.countSelected(recycleFirst.getBallNums());
            // Passes 1 here rather than xuanType; modes 10 and 12 below do the same with 2 and 3.
            result = LotteryBetUtils.buildCombResult(red, 1, 2);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_10.value()) {
            int red = LotteryBetUtils.countSelected(recycleFirst.getBallNums());
            result = LotteryBetUtils.buildCombResult(red, 2, 2);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_12.value()) {
            int red = LotteryBetUtils.countSelected(recycleFirst.getBallNums());
            result = LotteryBetUtils.buildCombResult(red, 3, 2);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
            // Positional modes hand the per-grid counts to the builder and let it combine them.
            int first = LotteryBetUtils.countSelected(recycleFirst.getBallNums());
            int second = LotteryBetUtils.countSelected(recycleSecond.getBallNums());
            result = LotteryBetUtils.buildDoubleProductResult(first, second, 2);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
            int first = LotteryBetUtils.countSelected(recycleFirst.getBallNums());
            int second = LotteryBetUtils.countSelected(recycleSecond.getBallNums());
            int third = LotteryBetUtils.countSelected(recycleThird.getBallNums());
            result = LotteryBetUtils.buildTripleProductResult(first, second, third, 2);
        }
        return result;
    }

    protected void refreshBetSummary() {
        // A null result swaps the count and price rows for the hint text. The prize hint is
        // refreshed in both cases, so it also hides when there is no valid bet.
        BN_LotteryResult result = calculateResult();
        if (result == null) {
            tv_less_lottery_hint.setVisibility(View.VISIBLE);
            ll_lottery_price.setVisibility(View.GONE);
            ll_lottery_num.setVisibility(View.GONE);
        } else {
            tv_less_lottery_hint.setVisibility(View.GONE);
            ll_lottery_price.setVisibility(View.VISIBLE);
            ll_lottery_num.setVisibility(View.VISIBLE);
            tv_lottery_num.setText(String.valueOf(result.getCount()));
            // Shows the result's account money formatted by MoneyUtils.
            tv_lottery_price.setText(MoneyUtils.formatMoney(result.getAccountMoney()));
        }
        showPrizeHint(tv_prize_money_hint, xuanType, result);
    }

    @OnClick({R.id.ll_random, R.id.ll_clean, R.id.btn_sure, R.id.ll_history_prize})
    public void onClick(View v) {
        // Handles the four bound buttons: random pick, history, clear and confirm.
        switch (v.getId()) {
            case R.id.ll_random:
                randomPick();
                break;
            case R.id.ll_history_prize:
                // History is fetched again on each tap, wrapped in a BN_WinSerial and shown as a
                // dialog in the child fragment manager.
                LotteryApi.getPrizeHistory(getActivity(), lotteryId, new ApiSubscriber<List<BN_Prize_Num>>(getActivity()) {
                    @Override
                    protected void onSuccess(List<BN_Prize_Num> bn_winDetailses) {
                        FG_HistoryPrizeDialog fg_historyPrizeDialog = new FG_HistoryPrizeDialog();
                        BN_WinSerial bn_winSerials = new BN_WinSerial();
                        bn_winSerials.setResults(bn_winDetailses);
                        fg_historyPrizeDialog.setArguments(FG_HistoryPrizeDialog.createArguments(lotteryId, bn_winSerials));
                        fg_historyPrizeDialog.show(getChildFragmentManager(), "FG_HistoryPrizeDialog");
                    }

                    @Override
                    protected void onBusinessError(BN_Exception e) {
                    }
                }, false, mLifeCycleEvents);
                break;
            case R.id.ll_clean:
                // clearSelection also reprices, so the summary returns to the hint state.
                clearSelection();
                break;
            case R.id.btn_sure:
                // The bet is recomputed from the grids rather than read from the views, so confirm
                // uses the current picks.
                BN_LotteryResult result = calculateResult();
                if (null == result) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.less_one_num));
                    return;
                } else {
                    final BN_Shuangse_Ball_Bet bet = new BN_Shuangse_Ball_Bet();
                    // Carries over the position of the bet being edited, and a fresh bet leaves it
                    // unset.
                    if (savedBet != null) {
                        bet.setPosition(savedBet.getPosition());
                    }
                    bet.setXuan_5_of_11_type(xuanType);
                    // Copies only the grids that the mode uses, in the same layout
                    // restoreSelectedBalls reads back.
                    if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
                        bet.setXuan_5_of_11_1(LotteryBetUtils.copySelected(recycleFirst.getBallNums()));
                        bet.setXuan_5_of_11_2(LotteryBetUtils.copySelected(recycleSecond.getBallNums()));
                    } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
                        bet.setXuan_5_of_11_1(LotteryBetUtils.copySelected(recycleFirst.getBallNums()));
                        bet.setXuan_5_of_11_2(LotteryBetUtils.copySelected(recycleSecond.getBallNums()));
                        bet.setXuan_5_of_11_3(LotteryBetUtils.copySelected(recycleThird.getBallNums()));
                    } else {
                        bet.setXuan_5_of_11_1(LotteryBetUtils.copySelected(recycleFirst.getBallNums()));
                    }
                    // Continue-add and modify both hand the bet back through EventBus with
                    // different task IDs and then close this screen. Any other fromPage opens the
                    // confirm-order screen and then closes this one.
                    if (fromPage == FROM_CONTINUE_ADD) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ET_LotteryBetSpecialLogic eventType = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD);
                                eventType.ball_bet = bet;
                                EventBusHolder.getInstance().post(eventType);
                                finishActivity();
                            }
                        }).start();
                        return;
                    } else if (fromPage == FROM_CONTINUE_MODIFY) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                ET_LotteryBetSpecialLogic eventType = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_MODIFY);
                                eventType.ball_bet = bet;
                                EventBusHolder.getInstance().post(eventType);
                                finishActivity();
                            }
                        }).start();
                        return;
                    } else {
                        openConfirmOrder(bet);
                        finishActivity();
                    }
                }
                break;
        }
    }

    /**
     * Hosts the confirm-order container in a generic AC_ContainFGBase activity, passing the bet
     * and lotteryId as its arguments.
     */
    protected void openConfirmOrder(BN_Shuangse_Ball_Bet bet) {
        Bundle args = FG_Lottery_5_of_11_ConfirmOrder_Contianer.createBetArguments(bet, lotteryId);
        Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_Lottery_5_of_11_ConfirmOrder_Contianer.class.getName(), "", args);
        startActivity(intent);
    }

    protected void clearSelection() {
        // Checks only recycleFirst because initView creates all three adapters together; before
        // then the method does nothing. It unselects every ball in all three grids, visible or
        // not, and then reprices.
        if (recycleFirst != null) {
            List<BN_Num> firstList = recycleFirst.getBallNums();
            List<BN_Num> secondList = recycleSecond.getBallNums();
            List<BN_Num> thirdList = recycleThird.getBallNums();
            for (BN_Num ball : firstList) {
                ball.setSelected(false);
            }
            for (BN_Num ball : secondList) {
                ball.setSelected(false);
            }
            for (BN_Num ball : thirdList) {
                ball.setSelected(false);
            }
            recycleFirst.notifyDataSetChanged();
            recycleSecond.notifyDataSetChanged();
            recycleThird.notifyDataSetChanged();
            refreshBetSummary();
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Only accelerometer events are handled, even though the listener interface receives every
        // registered sensor.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            // 读取x,y,z方向上的加速度
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // A reading above 17 m/s² on any axis counts as a shake. The reading includes gravity,
            // about 9.8 on whichever axis points down, so a phone at rest stays below the
            // threshold.
            if ((Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17)) {
                // 避免重复活动
                if (!shakeLocked) {
                    // Locks before picking, so events arriving in the next second are ignored. The
                    // unlock is posted on handler to run 1000 ms later.
                    shakeLocked = true;
                    randomPick();
                    vibrator.vibrate(300);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            shakeLocked = false;
                        }
                    }, 1000);
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * 随机选取
     */
    public void randomPick() {
        // Clears first, so the random picks replace the current ones instead of adding to them.
        clearSelection();
        // Modes 1 to 7 pass the mode value as the last argument, and modes 8, 10 and 12 pass 1, 2
        // and 3, the same figures that calculateResult gives buildCombResult.
        if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_1.value()) {
            LotteryBetUtils.selectRandomBalls(recycleFirst, 1, 11, xuanType);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_2.value()) {
            LotteryBetUtils.selectRandomBalls(recycleFirst, 1, 11, xuanType);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_3.value()) {
            LotteryBetUtils.selectRandomBalls(recycleFirst, 1, 11, xuanType);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_4.value()) {
            LotteryBetUtils.selectRandomBalls(recycleFirst, 1, 11, xuanType);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_5.value()) {
            LotteryBetUtils.selectRandomBalls(recycleFirst, 1, 11, xuanType);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_6.value()) {
            LotteryBetUtils.selectRandomBalls(recycleFirst, 1, 11, xuanType);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_7.value()) {
            LotteryBetUtils.selectRandomBalls(recycleFirst, 1, 11, xuanType);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_8.value()) {
            LotteryBetUtils.selectRandomBalls(recycleFirst, 1, 11, 1);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
            // Distinct numbers go into different grids, which keeps the rule that a number is
            // picked in only one position. Value v maps to position v-1 because the grids list 1
            // to 11 in order. Example: {4, 9} selects position 3 in the first grid and position 8
            // in the second.
            int[] result = LotteryBetUtils.randomDistinct(1, 11, 2);
            LotteryBetUtils.selectBall(recycleFirst, result[0] - 1);
            LotteryBetUtils.selectBall(recycleSecond, result[1] - 1);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_10.value()) {
            LotteryBetUtils.selectRandomBalls(recycleFirst, 1, 11, 2);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
            int[] result = LotteryBetUtils.randomDistinct(1, 11, 3);
            LotteryBetUtils.selectBall(recycleFirst, result[0] - 1);
            LotteryBetUtils.selectBall(recycleSecond, result[1] - 1);
            LotteryBetUtils.selectBall(recycleThird, result[2] - 1);
        } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_12.value()) {
            LotteryBetUtils.selectRandomBalls(recycleFirst, 1, 11, 3);
        }
        refreshBetSummary();
    }

    /**
     * 预计奖金
     */
    protected void showPrizeHint(TextView hint, int xuanType, BN_LotteryResult result) {
        // Builds the expected-prize line. maxPrize, and for modes 1 and 2 also minPrize, come from
        // LotteryBetUtils using the selection count and are compared with the bet cost. When the
        // cost is more than can be won, canWin turns false and the difference is colored color_13
        // instead of color_06.
        boolean canWin = true;
        if (result != null) {
            // The count is taken from the first grid only.
            int count = LotteryBetUtils.countSelected(recycleFirst.getBallNums());
            int maxPrize = LotteryBetUtils.getMaxPrize(count, xuanType);
            String prizeStr;
            String des;
            String text;
            // Modes other than 1 to 3 show a single maximum and its gap to the cost. A maxPrize
            // below the cost uses hint_11, and otherwise hint_10 is used.
            if (xuanType != Xuan5_of_11_Enum.XUAN_5_OF_11_1.value()
                    && xuanType != Xuan5_of_11_Enum.XUAN_5_OF_11_2.value()
                    && xuanType != Xuan5_of_11_Enum.XUAN_5_OF_11_3.value()) {
                prizeStr = String.valueOf(maxPrize);
                if (maxPrize < result.getAccountMoney()) {
                    des = String.valueOf(Math.abs(maxPrize - result.getAccountMoney()));
                    text = getResources().getString(R.string.xuan_5_of_11_hint_11, prizeStr, des);
                    canWin = false;
                } else {
                    des = String.valueOf(Math.abs(maxPrize - result.getAccountMoney()));
                    text = getResources().getString(R.string.xuan_5_of_11_hint_10, prizeStr, des);
                }
            } else {
                int minPrize;
                if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_1.value()) {
                    minPrize = LotteryBetUtils.getMinPrize(count, xuanType);
                } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_2.value()) {
                    minPrize = LotteryBetUtils.getMinPrize(count, xuanType);
                } else if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_3.value()) {
                    // Mode 3 uses a fixed 78, the same figure that its pick hint highlights.
                    minPrize = 78;
                } else {
                    minPrize = 0;
                }
                // Picking all 11 numbers always uses the hint_11 text with canWin false, whatever
                // the figures.
                if (count == 11) {
                    prizeStr = String.valueOf(maxPrize);
                    des = String.valueOf(Math.abs(maxPrize - result.getAccountMoney()));
                    text = getResources().getString(R.string.xuan_5_of_11_hint_11, prizeStr, des);
                    canWin = false;
                } else if (count > xuanType) {
                    prizeStr = getResources().getString(R.string.prize_between_and, minPrize, maxPrize);
                    // The range is marked as a loss only when both ends are below the cost, and
                    // both gaps are then shown as absolute values.
                    if (minPrize - result.getAccountMoney() < 0 && maxPrize - result.getAccountMoney() < 0) {
                        des = getResources().getString(R.string.prize_between_and,
                                Math.abs(minPrize - result.getAccountMoney()),
                                Math.abs(maxPrize - result.getAccountMoney()));
                        text = getResources().getString(R.string.xuan_5_of_11_hint_11, prizeStr, des);
                        canWin = false;
                    } else {
                        des = getResources().getString(R.string.prize_between_and, minPrize - result.getAccountMoney(),
                                Math.abs(maxPrize - result.getAccountMoney()));
                        text = getResources().getString(R.string.xuan_5_of_11_hint_10, prizeStr, des);
                    }
                } else {
                    prizeStr = String.valueOf(maxPrize);
                    if (maxPrize < result.getAccountMoney()) {
                        des = String.valueOf(Math.abs(maxPrize - result.getAccountMoney()));
                        text = getResources().getString(R.string.xuan_5_of_11_hint_11, prizeStr, des);
                        canWin = false;
                    } else {
                        des = String.valueOf(Math.abs(maxPrize - result.getAccountMoney()));
                        text = getResources().getString(R.string.xuan_5_of_11_hint_10, prizeStr, des);
                    }
                }
            }

            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            ForegroundColorSpan desSpan = !canWin ? new ForegroundColorSpan(getResources().getColor(R.color.color_13)) :
                    new ForegroundColorSpan(getResources().getColor(R.color.color_06));
            // des is taken to end one character before the end of text, the same
            // trailing-character rule that the pick hints use.
            spannableString.setSpan(desSpan, text.length() - 1 - des.length(),
                    text.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan prizeSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
            // prizeStr is taken to start at character 6 of the formatted text, and the span covers
            // exactly its length.
            spannableString.setSpan(prizeSpan, 6, prizeStr.length() + 6, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            hint.setText(spannableString);
            tv_prize_money_hint.setVisibility(View.VISIBLE);
            view_line_prize_hint.setVisibility(View.VISIBLE);
        } else {
            // With no valid bet, the hint line and its divider are both hidden.
            hint.setText(getResources().getString(R.string.fucai_hint_4));
            tv_prize_money_hint.setVisibility(View.GONE);
            view_line_prize_hint.setVisibility(View.GONE);
        }
    }

    /**
     * One adapter per grid. All three exist after initView, although each mode uses one, two or
     * three of them.
     */
    AD_LotteryBallRecycle recycleFirst,
            recycleSecond, recycleThird;

    /**
     * Positional modes 9 and 11 label the grids as first, second and third. Other modes use the
     * generic selected_num label on all three.
     */
    protected void updateSelectedHints() {
        if (xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()
                || xuanType == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
            tv_selected_num_1.setText(getResources().getString(R.string.first_hint));
            tv_selected_num_2.setText(getResources().getString(R.string.second_hint));
            tv_selected_num_3.setText(getResources().getString(R.string.third_hint));
        } else {
            tv_selected_num_1.setText(getResources().getString(R.string.selected_num));
            tv_selected_num_2.setText(getResources().getString(R.string.selected_num));
            tv_selected_num_3.setText(getResources().getString(R.string.selected_num));
        }
    }

    /**
     * Matches balls by their text, so all grids must format their numbers the same way. It stops
     * at the first hit because each grid holds each number once, then updates just that item and
     * reprices.
     */
    protected void deselectMatchingBall(BN_Num ball, AD_LotteryBallRecycle target) {
        for (int i = 0; i < target.getBallNums().size(); i++) {
            BN_Num entry = target.getBallNums().get(i);
            if (entry.isSelected() && entry.getBallNum().equals(ball.getBallNum())) {
                entry.setSelected(false);
                target.notifyItemChanged(i);
                refreshBetSummary();
                break;
            }
        }
    }

    /**
     * Message code for the poll. A final int with a constant initializer is a compile-time
     * constant, which the case label below requires.
     */
    protected final int refreshWhat = 17;

    /**
     * Each message refreshes the period info and schedules the next message 5000 ms later. A
     * single message keeps the loop running until onDestroyView removes it.
     */
    protected Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case refreshWhat:
                    refreshPrizeInfo();
                    // The next message is scheduled right after the request is sent, so the
                    // 5-second cadence does not wait for the response.
                    refreshHandler.sendEmptyMessageDelayed(refreshWhat, 5000);
                    break;
                default:
                    break;
            }
        }
    };
}
