/*
 * Runs the betting screen for one lottery, whose id comes from the fragment arguments. It polls
 * the server every 5 s for the current issue and the previous draw, and counts down to the close
 * of the current issue. It also builds the number grids for the play type picked from the header
 * drop-down. onCreateView reads the id, and initHeadMenu applies lotteryType through
 * setLotteryType (title, hints, saved preference) before setupRecyclers builds adapters from
 * buildBetNums. The big/small/single/twin toggles share four flags that markSelectedNums turns
 * into a pre-selected list for primaryAdapter. The handler poll and the CountDownTimer both call
 * the fetch methods and coordinate through whether countDownTimer is null; onDestroyView stops
 * both.
 */
package com.garrarel.lottery.activity.lottery.kuai3;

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
import android.support.annotation.Nullable;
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
import com.common.android.library_common.util_common.PropertiesUtil;
import com.common.android.library_common.util_common.TimeUtils;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_custom_dialog.CustomDialog;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.lottery.kuai3.adapter.AD_LotteryKuai3Recycle;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.lottery.BN_LotteryTime;
import com.garrarel.lottery.bean.lottery.kuai3.BN_Kuai3_BetNum;
import com.garrarel.lottery.bean.lottery.kuai3.Kuai3_Enum;
import com.garrarel.lottery.customview.OnItemClickListener;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;
import com.garrarel.lottery.utils.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Implements SensorEventListener so that onStart can register the fragment itself for
 * accelerometer readings; onPause removes that registration again.
 */
public class FG_Kuai3 extends FG_GarrarelBase implements SensorEventListener {

    @BindView(R.id.ll_lottery_num)
    LinearLayout ll_lottery_num;

    @BindView(R.id.tv_lottery_num)
    TextView tv_lottery_num;

    @BindView(R.id.tv_lottery_price)
    TextView tv_lottery_price;

    @BindView(R.id.ll_clean)
    LinearLayout ll_clean;

    @BindView(R.id.btn_sure)
    Button btn_sure;

    /**
     * 当前期号
     */
    @BindView(R.id.tv_current_qi)
    TextView tv_current_qi;
    /**
     * 结束时间
     */
    @BindView(R.id.tv_time_end)
    TextView tv_time_end;

    /**
     * 上期中奖号码
     */
    @BindView(R.id.ll_history_prize)
    LinearLayout ll_history_prize;

    /**
     * 上期中奖
     */
    @BindView(R.id.tv_last_prize)
    TextView tv_last_prize;
    /**
     * 上期中奖号码
     */
    @BindView(R.id.tv_prize_num_1)
    TextView tv_prize_num_1;
    @BindView(R.id.tv_prize_num_2)
    TextView tv_prize_num_2;
    @BindView(R.id.tv_prize_num_3)
    TextView tv_prize_num_3;

    /**
     * Feeds rv_kuai3_1 in every play type that setupRecyclers knows. The filter toggles in onClick
     * replace its list through markSelectedNums, so it must already be built for the current type
     * when a toggle is tapped.
     */
    AD_LotteryKuai3Recycle primaryAdapter;
    /**
     * Feeds rv_kuai3_2 and is created only for the combined 2/3 screen and for type 7. Other types
     * leave the previous instance in this field.
     */
    AD_LotteryKuai3Recycle secondaryAdapter;
    AD_LotteryKuai3Recycle tertiaryAdapter;

    // 彩种id
    protected int lotteryId;
    // 当前期号
    protected String currentIssue;

    /**
     * Set by startCountDown. It is cleared by cancelCountDown, and by onFinish when tv_time_end is
     * still non-null. The handler reads null as "no countdown running" and then fetches with a
     * countdown instead of only refreshing the labels.
     */
    protected CountDownTimer countDownTimer;

    /**
     * Starts at 0, and initHeadMenu applies it before any grid is built. setupRecyclers and
     * buildBetNums compare it against Kuai3_Enum values: a value matching none of their branches
     * builds no adapter and yields an empty list.
     */
    protected int lotteryType = 0;

    // 定时刷新彩种信息的消息
    protected final int refreshMessageCode = 17;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * messages run on that thread.
     */
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only refreshMessageCode is handled. Each handling reposts the same message, so the
            // single post from onCreateView keeps a 5 s poll alive until onDestroyView removes it.
            switch (msg.what) {
                case refreshMessageCode: {
                    // A null timer occurs in two cases: the first fetch has not returned yet, or
                    // the last fetch found no time left (end not after now). The poll then keeps
                    // retrying the countdown fetch every 5 s until a positive span starts a timer.
                    if (countDownTimer == null) {
                        refreshLotteryInfoWithCountdown();
                    } else {
                        refreshLotteryInfo();
                    }
                    // The repost happens here rather than in the fetch callbacks. This keeps the 5
                    // s cadence going even when a fetch ends in onBusinessError, which does
                    // nothing.
                    handler.sendEmptyMessageDelayed(refreshMessageCode, 5 * 1000);
                }
                break;
            }
        }
    };

    /**
     * 摇一摇震动效果变量
     */
    Vibrator vibrator;
    /**
     * Looked up again on every onStart; onPause unregisters the listener through this same
     * reference.
     */
    SensorManager sensorManager;
    Sensor sensor;
    boolean shakeEnabled;

    /**
     * Holds the sums of three dice, 3 through 18. buildBetNums derives big/small and single from
     * the array index, not from the parsed value, so reordering this array changes those flags.
     */
    protected String[] sumNumbers = new String[]{"3", "4", "5", "6", "7", "8", "9", "10", "11",
            "12", "13", "14", "15", "16", "17", "18"};

    /**
     * The type 3 grid. Every cell gets the same fixed prize text.
     */
    protected String[] tripleNumbers = new String[]{
            "111", "222", "333", "444", "555", "666"
    };

    /**
     * The upper grid of type 7, built when buildBetNums is called with reset true.
     */
    protected String[] pairNumbers = new String[]{
            "11", "22", "33", "44", "55", "66"
    };

    /**
     * Used by types 4 and 8, and by the lower grid of type 7 when reset is false.
     */
    protected String[] singleNumbers = new String[]{
            "1", "2", "3", "4", "5", "6"
    };

    /**
     * The type 6 grid, shown in 3 columns.
     */
    protected String[] pairStarNumbers = new String[]{
            "11*", "22*", "33*", "44*", "55*", "66*"
    };

    /**
     * 快三 chooser container
     */
    @BindView(R.id.ll_kuai3_2)
    LinearLayout ll_kuai3_2;
    @BindView(R.id.ll_kuai3_3)
    LinearLayout ll_kuai3_3;
    @BindView(R.id.rv_kuai3_1)
    RecyclerView rv_kuai3_1;
    @BindView(R.id.rv_kuai3_2)
    RecyclerView rv_kuai3_2;
    @BindView(R.id.rv_kuai3_3)
    RecyclerView rv_kuai3_3;
    @BindView(R.id.tv_same_hint_1)
    TextView tv_same_hint_1;
    @BindView(R.id.tv_same_hint_3)
    TextView tv_same_hint_3;
    @BindView(R.id.view_line_prize_hint)
    View view_line_prize_hint;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.tv_hint_2)
    TextView tv_hint_2;
    @BindView(R.id.tv_single_twin_type)
    TextView tv_single_twin_type;
    @BindView(R.id.tv_single_selected)
    TextView tv_single_selected;
    @BindView(R.id.tv_twin_selected)
    TextView tv_twin_selected;

    @BindView(R.id.tv_single_twin_type_2)
    TextView tv_single_twin_type_2;
    @BindView(R.id.ll_lottery_price)
    LinearLayout ll_lottery_price;

    @BindView(R.id.ll_random)
    LinearLayout ll_random;

    @BindView(R.id.tv_miss_title_1)
    TextView tv_miss_title_1;
    @BindView(R.id.tv_miss_title_2)
    TextView tv_miss_title_2;
    @BindView(R.id.tv_selected_num_1)
    TextView tv_selected_num_1;
    @BindView(R.id.tv_selected_num_2)
    TextView tv_selected_num_2;
    /**
     * These two views form one exclusive toggle pair, and tv_single_selected/tv_twin_selected form
     * the other. onClick keeps their colours in step with the four flags below.
     */
    @BindView(R.id.tv_big_selected)
    TextView tv_big_selected;
    @BindView(R.id.tv_small_selected)
    TextView tv_small_selected;

    @BindView(R.id.tv_less_lottery_hint)
    TextView tv_less_lottery_hint;
    @BindView(R.id.tv_prize_money_hint)
    TextView tv_prize_money_hint;

    /*** 工作变量 */
    protected boolean bigSelected;
    /**
     * In this class, each toggle in onClick clears its partner, so big and small are never both
     * set, and neither are single and twin. The flags are not reset when the play type changes,
     * and the type 1 switch re-applies them.
     */
    protected boolean smallSelected;
    protected boolean singleSelected;
    protected boolean twinSelected;

    // 参数
    public static Bundle createArguments(int lotteryId) {
        // onCreateView reads the same "lotteryId" key; if no arguments are passed, lotteryId stays
        // 0 for every fetch and URL.
        Bundle bundle = new Bundle();
        bundle.putInt("lotteryId", lotteryId);
        return bundle;
    }

    // 更新彩种信息
    private void refreshLotteryInfo() {

        // Updates only the issue labels, currentIssue and the previous draw, and leaves any
        // running countdown alone. Results arrive in the subscriber's onSuccess, and
        // mLifeCycleEvents is passed through to the API call.
        LotteryApi.getLotteryTime(getActivity(), lotteryId,
                new ApiSubscriber<BN_LotteryTime>(getActivity()) {
                    @Override
                    protected void onSuccess(BN_LotteryTime bn_lotteryTime) {

                        tv_current_qi.setText(getResources().getString(R.string.xuan_5_of_11_hint_1, bn_lotteryTime.getBaseName()));
                        tv_last_prize.setText(getResources().getString(R.string.xuan_5_of_11_hint_2, bn_lotteryTime.getPreName()));

                        // Overwritten on every successful poll, so it tracks the server's current
                        // issue even while a countdown for an earlier response is still running.
                        currentIssue = bn_lotteryTime.getBaseName();

                        // A previous draw containing a comma is split into three dice: "2,4,6"
                        // puts 2, 4 and 6 into the three labels. Any string without a comma shows
                        // the line_null text in all three.
                        String preNum = bn_lotteryTime.getPreWinNumber();
                        if (preNum.contains(",")){
                            // Both branches build the same color_06 rectangle, and one drawable
                            // instance is set as the background of all three labels.
                            GradientDrawable gd = ShapeUtils.createDrawable(
                                    getActivity(),
                                    ShapeUtils.ShapeType.RECTANGLE,
                                    getResources().getColor(R.color.color_06),
                                    getResources().getColor(R.color.color_06),
                                    0,
                                    10
                            );

                            // Only parts 0 to 2 are displayed; for "1,2,3,4" the fourth part is
                            // ignored.
                            String[] temp = preNum.split(",");

                            tv_prize_num_1.setText(temp[0]);
                            tv_prize_num_2.setText(temp[1]);
                            tv_prize_num_3.setText(temp[2]);

                            tv_prize_num_1.setBackgroundDrawable(gd);
                            tv_prize_num_2.setBackgroundDrawable(gd);
                            tv_prize_num_3.setBackgroundDrawable(gd);

                        }else{
                            GradientDrawable gd = ShapeUtils.createDrawable(
                                    getActivity(),
                                    ShapeUtils.ShapeType.RECTANGLE,
                                    getResources().getColor(R.color.color_06),
                                    getResources().getColor(R.color.color_06),
                                    0,
                                    10
                            );

                            tv_prize_num_1.setText(getResources().getString(R.string.line_null));
                            tv_prize_num_2.setText(getResources().getString(R.string.line_null));
                            tv_prize_num_3.setText(getResources().getString(R.string.line_null));

                            tv_prize_num_1.setBackgroundDrawable(gd);
                            tv_prize_num_2.setBackgroundDrawable(gd);
                            tv_prize_num_3.setBackgroundDrawable(gd);
                        }
                    }

                    // On a business error the labels keep their previous values, and the handler's
                    // next poll tries again.
                    @Override
                    protected void onBusinessError(BN_Exception bn_exception) {

                    }
                }, false, mLifeCycleEvents);
    }

    /**
     * This does the same refresh as refreshLotteryInfo, then starts a countdown to the current
     * issue's end time. It runs once when the view is created, again each time a countdown
     * finishes, and from the 5 s poll while no countdown is running.
     */
    private void refreshLotteryInfoWithCountdown() {

        LotteryApi.getLotteryTime(getActivity(), lotteryId,
                new ApiSubscriber<BN_LotteryTime>(getActivity()) {
                    @Override
                    protected void onSuccess(BN_LotteryTime bn_lotteryTime) {

                        tv_current_qi.setText(getResources().getString(R.string.xuan_5_of_11_hint_1, bn_lotteryTime.getBaseName()));
                        tv_last_prize.setText(getResources().getString(R.string.xuan_5_of_11_hint_2, bn_lotteryTime.getPreName()));
                        currentIssue = bn_lotteryTime.getBaseName();

                        String preNum = bn_lotteryTime.getPreWinNumber();
                        if (preNum.contains(",")){
                            GradientDrawable gd = ShapeUtils.createDrawable(
                                    getActivity(),
                                    ShapeUtils.ShapeType.RECTANGLE,
                                    getResources().getColor(R.color.color_06),
                                    getResources().getColor(R.color.color_06),
                                    0,
                                    10
                            );

                            String[] temp = preNum.split(",");

                            tv_prize_num_1.setText(temp[0]);
                            tv_prize_num_2.setText(temp[1]);
                            tv_prize_num_3.setText(temp[2]);

                            tv_prize_num_1.setBackgroundDrawable(gd);
                            tv_prize_num_2.setBackgroundDrawable(gd);
                            tv_prize_num_3.setBackgroundDrawable(gd);
                        }else{
                            GradientDrawable gd = ShapeUtils.createDrawable(
                                    getActivity(),
                                    ShapeUtils.ShapeType.RECTANGLE,
                                    getResources().getColor(R.color.color_06),
                                    getResources().getColor(R.color.color_06),
                                    0,
                                    10
                            );

                            tv_prize_num_1.setText(getResources().getString(R.string.line_null));
                            tv_prize_num_2.setText(getResources().getString(R.string.line_null));
                            tv_prize_num_3.setText(getResources().getString(R.string.line_null));

                            tv_prize_num_1.setBackgroundDrawable(gd);
                            tv_prize_num_2.setBackgroundDrawable(gd);
                            tv_prize_num_3.setBackgroundDrawable(gd);
                        }

                        // 开始倒计时

                        String endTime = bn_lotteryTime.getBaseEndTime();//本期结束
                        // Both timestamps come from the same server response, so the countdown
                        // length is based on server time and does not depend on the device clock.
                        String nowTime = bn_lotteryTime.getNowTime();//当前时间
                        // Both strings are parsed with the same FORMAT_SLASH_SECOND pattern, and
                        // their difference is in milliseconds. For example, an end of 10:05:00 and
                        // a now of 10:04:30 give 30000, a 30 s countdown.
                        Date endDate = DateUtils.parseDate(endTime, DateUtils.FORMAT_SLASH_SECOND);
                        Date nowDate = DateUtils.parseDate(nowTime, DateUtils.FORMAT_SLASH_SECOND);
                        long endLong = endDate.getTime() - nowDate.getTime();

                        // A zero or negative span starts nothing, so countDownTimer stays null and
                        // the handler's next poll takes the countdown path again.
                        if (endLong > 0) {
                            startCountDown(endLong);
                        }
                    }

                    @Override
                    protected void onBusinessError(BN_Exception bn_exception) {

                    }
                }, false, mLifeCycleEvents);
    }

    /**
     * 停止倒计时
     */
    protected void cancelCountDown() {
        // Setting the field to null after cancelling is what tells the handler that no countdown
        // is running. Calling this with no timer does nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * 开始倒计时
     *
     * @param time
     */
    protected void startCountDown(long time) {
        // Cancelling first means a new fetch replaces any older timer, so only one timer writes to
        // tv_time_end.
        cancelCountDown();
        // Ticks every 1000 ms; millisUntilFinished runs down from the given span.
        countDownTimer = new CountDownTimer(time, 1 * 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Index 0 is followed by the day string, so it holds days, and the last three
                // parts are joined with colons. Leading parts that are empty or "00" are dropped:
                // with times[0] and times[1] both "00", only times[2]:times[3] is shown.
                String[] times = TimeUtils.splitTime(millisUntilFinished);
                if (tv_time_end != null) {
                    if (!TextUtils.isEmpty(times[0]) && !times[0].equals("00")) {
                        tv_time_end.setText(times[0] + getResources().getString(R.string.day) + times[1] + ":" + times[2] + ":" + times[3]);
                    } else {
                        if (!TextUtils.isEmpty(times[1]) && !times[1].equals("00")) {
                            tv_time_end.setText(times[1] + ":" + times[2] + ":" + times[3]);
                        } else {
                            tv_time_end.setText(times[2] + ":" + times[3]);
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                // When tv_time_end is null, this whole block is skipped, including the dialog, the
                // timer reset and the refetch.
                if (tv_time_end != null) {
                    tv_time_end.setText("00:00");

                    // Dismissing any earlier notice before replacing the field keeps at most one
                    // close notice on screen.
                    if (dialog != null) {
                        dialog.dismiss();
                    }

                    // 投注结束
                    dialog = DialogUtils.getInstance(getContext()).createDialog(
                            getString(R.string.xuan_5_of_11_hint_12),
                            DialogUtils.DialogType.INFO,
                            getString(R.string.xuan_5_of_11_hint_13),
                            getString(R.string.str_ok),
                            null,
                            null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the field when clicked, so it dismisses whichever
                                    // dialog is stored there at that moment.
                                    dialog.dismiss();
                                }
                            },
                            null
                    );

                    dialog.show();
                    // Cleared before the refetch, so if the handler's poll fires before that fetch
                    // returns, it also takes the countdown path rather than only refreshing
                    // labels.
                    countDownTimer = null;
                    // Loads the next issue and starts its countdown if the server reports time
                    // remaining.
                    refreshLotteryInfoWithCountdown();
                }
            }
        };

        countDownTimer.start();
    }

    /**
     * Holds the latest close notice; only onFinish in startCountDown creates, shows or dismisses
     * it.
     */
    CustomDialog dialog;

    @Override
    public void onStart() {
        super.onStart();

        // 晃动摇一摇...
        sensorManager = (SensorManager) (getActivity().getSystemService(getActivity().SENSOR_SERVICE));
        // If the service or the accelerometer is unavailable, nothing is registered and
        // onSensorChanged is never called.
        if (sensorManager != null) {
            sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                // SENSOR_DELAY_UI delivers readings at a rate suited to UI updates rather than at
                // the fastest rate.
                sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @Override
    public void onPause() {
        if (sensorManager != null) {
            // unregisterListener(this) removes this listener from every sensor it was registered
            // on.
            sensorManager.unregisterListener(this);
        }
        // Stops any vibration still in progress when the fragment is paused.
        if (vibrator != null) {
            vibrator.cancel();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // Cancels the timer and removes the pending poll message, so no further tick or poll is
        // scheduled after the view is destroyed.
        cancelCountDown();
        if (handler != null) {
            handler.removeMessages(refreshMessageCode);
        }
        super.onDestroyView();
    }

    /**
     * With a vertical StaggeredGridLayoutManager, row is the span count, which means the number of
     * columns. For example, 4 lays out the 16 sums as 4 rows of 4.
     */
    protected void setLayoutSpan(RecyclerView recyclerView, int row) {
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(
                row, StaggeredGridLayoutManager.VERTICAL
        );

        recyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Set in onCreate, which runs before onCreateView calls setLotteryType. For type 1 the title
     * becomes the kuai3 string, a hyphen, and then the type name; the combined 2/3 title is set
     * without this prefix.
     */
    protected String titlePrefix;

    /****** Lifecycle *******/

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        titlePrefix = getResources().getString(R.string.kuai3) + "-";
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // 标题头部menu
        View rootView = addChildView(bindView(R.layout.fg_lottery_kuai3, container), "");
        // Arguments normally come from createArguments. lotteryId has to be read here, before the
        // first fetch below uses it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            lotteryId = bundle.getInt("lotteryId");
        }

        // initHeadMenu reads views such as ll_kuai3_2 and tv_hint, so it has to run after the
        // layout above has been inflated.
        initHeadMenu();

        // The first fetch also starts the countdown. The handler's 5 s poll after it only updates
        // the issue number and the previous draw while a countdown runs, and fetches with a
        // countdown otherwise.
        refreshLotteryInfoWithCountdown();

        //定时刷新彩种更新信息
        handler.sendEmptyMessageDelayed(refreshMessageCode, 5 * 1000);

        return rootView;
    }

    /**
     * Called once from onCreateView. It applies the current type, fills both header menus, and
     * then builds the grids.
     */
    private void initHeadMenu() {
        // 声明震动服务
        vibrator = (Vibrator) (getActivity().getSystemService(getActivity().VIBRATOR_SERVICE));

        // Applied before setupRecyclers because setupRecyclers also reads lotteryType, and its
        // visibility calls must come after those made in setLotteryType.
        setLotteryType(lotteryType);

        // 右边图标点击后下拉项的初始化
        mHeadViewRelativeLayout.setMoreItemVisible(View.VISIBLE);
        // Each item is a string resource id written as decimal text, and onMessageForward switches
        // on the same R.string ids. Adding a play type therefore needs both an entry here and a
        // case there.
        List<String> slideDownItems = new ArrayList<>();
        slideDownItems.add(String.valueOf(R.string.kuai3_type_1));
        slideDownItems.add(String.valueOf(R.string.kuai3_type_2));
        slideDownItems.add(String.valueOf(R.string.kuai3_type_3));
        slideDownItems.add(String.valueOf(R.string.kuai3_type_4));
        slideDownItems.add(String.valueOf(R.string.kuai3_type_5));
        mHeadViewRelativeLayout.setSlideDownItems(slideDownItems);

        // These two entries correspond to the prize_history and play_rule cases in
        // onMessageForward.
        List<String> menuDownItems = new ArrayList<>();
        menuDownItems.add(String.valueOf(R.string.prize_history));
        menuDownItems.add(String.valueOf(R.string.play_rule));

        mHeadViewRelativeLayout.setMenuDonwItems(menuDownItems);

        setupRecyclers();
    }

    /**
     * Returns a new list on each call, so selection flags set by markSelectedNums never carry over
     * between calls. slide chooses the play type, and reset matters only for type 7. A slide with
     * no matching branch returns an empty list.
     */
    protected List<BN_Kuai3_BetNum> buildBetNums(int slide, boolean reset) {

        List<BN_Kuai3_BetNum> betNums = new ArrayList<>();
        if (slide == Kuai3_Enum.KUAI3_TYPE_1.value()) { // 1> 和值
            // [3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18]

            for (int i = 0; i < sumNumbers.length; i++) {
                BN_Kuai3_BetNum betNum = new BN_Kuai3_BetNum();
                // Indexes 0 to 7 hold sums 3 to 10 and are marked small, while 11 to 18 are marked
                // big. For example, index 7 ("10") is small and index 8 ("11") is big.
                if (i < 8) {
                    betNum.setBig(false);
                } else {
                    betNum.setBig(true);
                }
                // Because the array starts at 3, even indexes hold odd sums. "3" at index 0 gets
                // single true, and "4" at index 1 gets single false.
                if (i % 2 == 0) {
                    betNum.setSingle(true);
                } else {
                    betNum.setSingle(false);
                }

                String temp = sumNumbers[i];
                // The prize for each sum is looked up in kuai3_totalvalue.properties using the sum
                // string as the key, such as "10". It is then formatted through the kuai3_prize
                // string.
                String prize = PropertiesUtil.getValue(getActivity(), temp, "kuai3_totalvalue.properties");
                String prizeX = getResources().getString(R.string.kuai3_prize, prize);

                betNum.setBetNumContent(temp);
                betNum.setPrizeContent(prizeX);

                betNums.add(betNum);
            }
        } else if (slide == Kuai3_Enum.KUAI3_TYPE_2.value()) {

            // Types 2 and 5 each show one cell whose content is the play type's own name, with no
            // prize text.
            BN_Kuai3_BetNum bn_kuai3_betNum = new BN_Kuai3_BetNum();
            bn_kuai3_betNum.setBetNumContent(getResources().getString(R.string.kuai3_type_2));
            betNums.add(bn_kuai3_betNum);

        } else if (slide == Kuai3_Enum.KUAI3_TYPE_3.value()) {

            for (int i = 0; i < tripleNumbers.length; i++) {
                BN_Kuai3_BetNum betNum = new BN_Kuai3_BetNum();

                String temp = tripleNumbers[i];

                betNum.setBetNumContent(temp);
                // Each of the six triples shows the same prize, formatted from the fixed "240".
                betNum.setPrizeContent(getResources().getString(R.string.kuai3_prize, "240"));

                betNums.add(betNum);
            }

        } else if (slide == Kuai3_Enum.KUAI3_TYPE_4.value() || slide == Kuai3_Enum.KUAI3_TYPE_8.value()) {

            // Type 8 reuses the single-digit list of type 4. setupRecyclers lays type 4 out in 6
            // columns and type 8 in 3.
            for (int i = 0; i < singleNumbers.length; i++) {
                BN_Kuai3_BetNum betNum = new BN_Kuai3_BetNum();

                String temp = singleNumbers[i];

                betNum.setBetNumContent(temp);

                betNums.add(betNum);
            }

        } else if (slide == Kuai3_Enum.KUAI3_TYPE_5.value()) {

            BN_Kuai3_BetNum bn_kuai3_betNum = new BN_Kuai3_BetNum();
            bn_kuai3_betNum.setBetNumContent(getResources().getString(R.string.kuai3_type_5));
            betNums.add(bn_kuai3_betNum);

        } else if (slide == Kuai3_Enum.KUAI3_TYPE_6.value()) {

            for (int i = 0; i < pairStarNumbers.length; i++) {
                BN_Kuai3_BetNum betNum = new BN_Kuai3_BetNum();

                String temp = pairStarNumbers[i];

                betNum.setBetNumContent(temp);

                betNums.add(betNum);
            }
        } else if (slide == Kuai3_Enum.KUAI3_TYPE_7.value()) {

            // setupRecyclers builds type 7 twice: reset true gives the pair row 11 to 66 for the
            // upper grid, and false gives the digits 1 to 6 for the lower one.
            if (reset) {
                for (int i = 0; i < pairNumbers.length; i++) {
                    BN_Kuai3_BetNum betNum = new BN_Kuai3_BetNum();

                    String temp = pairNumbers[i];

                    betNum.setBetNumContent(temp);

                    betNums.add(betNum);
                }
            } else {
                for (int i = 0; i < singleNumbers.length; i++) {
                    BN_Kuai3_BetNum betNum = new BN_Kuai3_BetNum();

                    String temp = singleNumbers[i];

                    betNum.setBetNumContent(temp);

                    betNums.add(betNum);
                }
            }

        }

        return betNums;
    }

    /**
     * Creates new adapters for lotteryType, so any earlier on-screen selection is dropped. It also
     * sets the visibility of the second and third sections; because this runs after
     * setLotteryType, these visibility values are the ones that stick.
     */
    protected void setupRecyclers() {

        if (lotteryType == Kuai3_Enum.KUAI3_TYPE_1.value()) {//   1> 和值

            // 16 sums in 4 columns give 4 rows.
            setLayoutSpan(rv_kuai3_1, 4);
            // Item clicks have no handler here; selection changes come only from the filter
            // toggles in onClick.
            primaryAdapter = new AD_LotteryKuai3Recycle(getActivity(), buildBetNums(lotteryType, true), new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });

            rv_kuai3_1.setAdapter(primaryAdapter);

            ll_kuai3_2.setVisibility(View.GONE);
            ll_kuai3_3.setVisibility(View.VISIBLE);

        } else if (lotteryType == Kuai3_Enum.KUAI3_TYPE_2.value()
                || lotteryType == Kuai3_Enum.KUAI3_TYPE_3.value()) {

            // Types 2 and 3 share one screen: the single type-2 cell on top, and the six triples
            // below in 3 columns (2 rows). The active type of the two does not change the layout.
            setLayoutSpan(rv_kuai3_1, 1);
            primaryAdapter = new AD_LotteryKuai3Recycle(getActivity(), buildBetNums(Kuai3_Enum.KUAI3_TYPE_2.value(), true), new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });
            rv_kuai3_1.setAdapter(primaryAdapter);
            setLayoutSpan(rv_kuai3_2, 3);

            secondaryAdapter = new AD_LotteryKuai3Recycle(getActivity(), buildBetNums(Kuai3_Enum.KUAI3_TYPE_3.value(), true), new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });
            rv_kuai3_2.setAdapter(secondaryAdapter);

            ll_kuai3_2.setVisibility(View.VISIBLE);
            ll_kuai3_3.setVisibility(View.VISIBLE);

        } else if (lotteryType == Kuai3_Enum.KUAI3_TYPE_4.value()) {

            // Six digits in 6 columns fit on one row.
            setLayoutSpan(rv_kuai3_1, 6);
            primaryAdapter = new AD_LotteryKuai3Recycle(getActivity(), buildBetNums(lotteryType, true), new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });

            rv_kuai3_1.setAdapter(primaryAdapter);

            ll_kuai3_2.setVisibility(View.GONE);
            ll_kuai3_3.setVisibility(View.GONE);

        } else if (lotteryType == Kuai3_Enum.KUAI3_TYPE_5.value()) {

            // Type 5 shows a single full-width cell and hides both extra sections.
            setLayoutSpan(rv_kuai3_1, 1);
            primaryAdapter = new AD_LotteryKuai3Recycle(getActivity(), buildBetNums(lotteryType, true), new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });

            rv_kuai3_1.setAdapter(primaryAdapter);

            ll_kuai3_2.setVisibility(View.GONE);
            ll_kuai3_3.setVisibility(View.GONE);

        } else if (lotteryType == Kuai3_Enum.KUAI3_TYPE_7.value()) {

            // Type 7 uses two 6-column grids, each with one row: pairs in the upper grid and
            // single digits in the lower one.
            setLayoutSpan(rv_kuai3_1, 6);
            setLayoutSpan(rv_kuai3_2, 6);

            primaryAdapter = new AD_LotteryKuai3Recycle(getActivity(), buildBetNums(lotteryType, true), new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });

            secondaryAdapter = new AD_LotteryKuai3Recycle(getActivity(), buildBetNums(lotteryType,
                    false), new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });

            rv_kuai3_1.setAdapter(primaryAdapter);
            rv_kuai3_2.setAdapter(secondaryAdapter);

            ll_kuai3_2.setVisibility(View.VISIBLE);
            ll_kuai3_3.setVisibility(View.GONE);

        } else if (lotteryType == Kuai3_Enum.KUAI3_TYPE_6.value()
                || lotteryType == Kuai3_Enum.KUAI3_TYPE_8.value()) {

            // Types 6 and 8 both use 3 columns, so each set of six cells forms 2 rows.
            setLayoutSpan(rv_kuai3_1, 3);
            primaryAdapter = new AD_LotteryKuai3Recycle(getActivity(), buildBetNums(lotteryType, true), new OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                }
            });

            rv_kuai3_1.setAdapter(primaryAdapter);

            ll_kuai3_2.setVisibility(View.GONE);
            ll_kuai3_3.setVisibility(View.GONE);
        }

    }

    @Override
    public void onMessageForward(int messageCode) {
        // The base class sees every code first; this switch then handles the header menu ids added
        // in initHeadMenu.
        super.onMessageForward(messageCode);

        switch (messageCode) {
            case R.string.prize_history:
                // The history page address ends with the lottery id, so lottery 5 appends "5"
                // after ballListsRoute.
                String prize_history_url = AppConstants.h5ApiDomain + AppConstants.ballListsRoute + lotteryId;
                H5_PageForward.h5ForwardToH5Page(getActivity(), prize_history_url, getResources().getString(R.string.prize_detail), PluginParams.PAGE_OUTER_LINLK, true);
                break;
            case R.string.play_rule:
                // The rule page uses a fixed id that does not depend on lotteryId.
                String play_rule_url = AppConstants.h5ApiDomain + AppConstants.myInformationRoute + "42";
                H5_PageForward.h5ForwardToH5Page(getActivity(), play_rule_url, getResources().getString(R.string.play_rule), PluginParams.PAGE_OUTER_LINLK, true);
                break;
            case R.string.kuai3_type_1:

                // 1> 和值
                setLotteryType(Kuai3_Enum.KUAI3_TYPE_1.value());
                ll_random.setVisibility(View.VISIBLE);
                setupRecyclers();
                // setupRecyclers has just built a list with nothing selected, so this re-applies
                // any big/small/single/twin filter still set from before.
                primaryAdapter.setBetNums(markSelectedNums());

                break;
            case R.string.kuai3_type_2:

                setLotteryType(Kuai3_Enum.KUAI3_TYPE_2.value());
                ll_random.setVisibility(View.GONE);
                setupRecyclers();

                break;
            case R.string.kuai3_type_3:

                setLotteryType(Kuai3_Enum.KUAI3_TYPE_3.value());
                ll_random.setVisibility(View.VISIBLE);
                setupRecyclers();

                break;
            case R.string.kuai3_type_4:

                setLotteryType(Kuai3_Enum.KUAI3_TYPE_4.value());
                ll_random.setVisibility(View.VISIBLE);
                setupRecyclers();

                break;
            case R.string.kuai3_type_5:

                setLotteryType(Kuai3_Enum.KUAI3_TYPE_5.value());
                ll_random.setVisibility(View.GONE);
                setupRecyclers();

                break;
        }
    }

    @OnClick({2131689955, 2131689780, 2131690557, 2131690558, 2131690006, 2131690007, 2131690008, 2131690009})
    public void onClick(View view) {

        // Only the four big/small/single/twin ids have cases; any other bound view id matches no
        // case and does nothing.
        switch (view.getId()) {

            case R.id.tv_big_selected:
                // A tap flips this side and always clears its partner. A second tap on big turns
                // the big filter off and leaves small off.
                bigSelected = !bigSelected;
                smallSelected = false;

                if (bigSelected) {
                    tv_big_selected.setTextColor(getResources().getColor(R.color.color_05));
                    tv_big_selected.setBackgroundResource(R.drawable.rectangle_color6_corner_4);
                } else {
                    tv_big_selected.setTextColor(getResources().getColor(R.color.color_02));
                    tv_big_selected.setBackgroundResource(R.drawable.rectangle_corner_4);
                }
                // The partner is always repainted as unselected, which keeps its colours in step
                // with the flag just cleared.
                tv_small_selected.setTextColor(getResources().getColor(R.color.color_02));
                tv_small_selected.setBackgroundResource(R.drawable.rectangle_corner_4);

                // Rebuilds the whole primary list with the current filters applied, so the adapter
                // must exist for the current type.
                primaryAdapter.setBetNums(markSelectedNums());
                break;
            case R.id.tv_small_selected:
                smallSelected = !smallSelected;
                bigSelected = false;

                if (smallSelected) {
                    tv_small_selected.setTextColor(getResources().getColor(R.color.color_05));
                    tv_small_selected.setBackgroundResource(R.drawable.rectangle_color6_corner_4);
                } else {
                    tv_small_selected.setTextColor(getResources().getColor(R.color.color_02));
                    tv_small_selected.setBackgroundResource(R.drawable.rectangle_corner_4);
                }
                tv_big_selected.setTextColor(getResources().getColor(R.color.color_02));
                tv_big_selected.setBackgroundResource(R.drawable.rectangle_corner_4);

                primaryAdapter.setBetNums(markSelectedNums());
                break;
            case R.id.tv_single_selected:
                singleSelected = !singleSelected;
                twinSelected = false;

                if (singleSelected) {
                    tv_single_selected.setTextColor(getResources().getColor(R.color.color_05));
                    tv_single_selected.setBackgroundResource(R.drawable.rectangle_color6_corner_4);
                } else {
                    tv_single_selected.setTextColor(getResources().getColor(R.color.color_02));
                    tv_single_selected.setBackgroundResource(R.drawable.rectangle_corner_4);
                }
                tv_twin_selected.setTextColor(getResources().getColor(R.color.color_02));
                tv_twin_selected.setBackgroundResource(R.drawable.rectangle_corner_4);

                primaryAdapter.setBetNums(markSelectedNums());
                break;
            case R.id.tv_twin_selected:
                twinSelected = !twinSelected;
                singleSelected = false;

                if (twinSelected) {
                    tv_twin_selected.setTextColor(getResources().getColor(R.color.color_05));
                    tv_twin_selected.setBackgroundResource(R.drawable.rectangle_color6_corner_4);
                } else {
                    tv_twin_selected.setTextColor(getResources().getColor(R.color.color_02));
                    tv_twin_selected.setBackgroundResource(R.drawable.rectangle_corner_4);
                }
                tv_single_selected.setTextColor(getResources().getColor(R.color.color_02));
                tv_single_selected.setBackgroundResource(R.drawable.rectangle_corner_4);

                primaryAdapter.setBetNums(markSelectedNums());
                break;
        }
    }

    /**
     * Starts from a fresh unselected list from buildBetNums and marks the cells that match the
     * active flags. For example, big plus single selects 11, 13, 15 and 17, big alone selects 11
     * through 18, and with no flag set nothing is marked.
     */
    protected List<BN_Kuai3_BetNum> markSelectedNums() {

        List<BN_Kuai3_BetNum> targets = buildBetNums(lotteryType, true);
        for (BN_Kuai3_BetNum betNum : targets) {
            if (bigSelected) {
                if (singleSelected) {
                    if (betNum.isBig() && betNum.isSingle()) {
                        betNum.setSelected(true);
                    }
                } else if (twinSelected) {
                    if (betNum.isBig() && !betNum.isSingle()) {
                        betNum.setSelected(true);
                    }
                } else {
                    if (betNum.isBig()) {
                        betNum.setSelected(true);
                    }
                }
            } else if (smallSelected) {
                if (singleSelected) {
                    if (!betNum.isBig() && betNum.isSingle()) {
                        betNum.setSelected(true);
                    }
                } else if (twinSelected) {
                    if (!betNum.isBig() && !betNum.isSingle()) {
                        betNum.setSelected(true);
                    }
                } else {
                    if (!betNum.isBig()) {
                        betNum.setSelected(true);
                    }
                }
            } else if (singleSelected) {
                if (bigSelected) {
                    if (betNum.isSingle() && betNum.isBig()) {
                        betNum.setSelected(true);
                    }
                } else if (smallSelected) {
                    if (betNum.isSingle() && !betNum.isBig()) {
                        betNum.setSelected(true);
                    }
                } else {
                    if (betNum.isSingle()) {
                        betNum.setSelected(true);
                    }
                }
            } else if (twinSelected) {
                if (bigSelected) {
                    if (!betNum.isSingle() && betNum.isBig()) {
                        betNum.setSelected(true);
                    }
                } else if (smallSelected) {
                    if (!betNum.isSingle() && !betNum.isBig()) {
                        betNum.setSelected(true);
                    }
                } else {
                    if (!betNum.isSingle()) {
                        betNum.setSelected(true);
                    }
                }
            }
        }

        return targets;
    }

    /**
     * Stores the type in the field and in shared preferences under "KUAI3_TYPE", then updates the
     * header selection, title and hint text. It does not rebuild the grids, so callers follow it
     * with setupRecyclers.
     */
    protected void setLotteryType(int type) {
        lotteryType = type;
        appSharedPreferences.put("KUAI3_TYPE", Integer.valueOf(type));

        // Sets an initial visibility for the second section; the 2/3 branch below shows it as
        // well, and setupRecyclers sets it again afterwards.
        if (lotteryType == Kuai3_Enum.KUAI3_TYPE_7.value()) {
            ll_kuai3_2.setVisibility(View.VISIBLE);
        } else {
            ll_kuai3_2.setVisibility(View.GONE);
        }

        // 标题与玩法提示
        if (lotteryType == Kuai3_Enum.KUAI3_TYPE_1.value()) {
            // Type 1 replaces only tv_hint. tv_hint_2 keeps whatever the 2/3 branch last put
            // there.
            mHeadViewRelativeLayout.setSelectedId(R.string.kuai3_type_1);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.kuai3_type_1));
            String temp = getResources().getString(R.string.kuai3_hint_1);
            tv_hint.setText(temp);
        } else if (lotteryType == Kuai3_Enum.KUAI3_TYPE_2.value()
                || lotteryType == Kuai3_Enum.KUAI3_TYPE_3.value()) {

            ll_kuai3_2.setVisibility(View.VISIBLE);
            ll_kuai3_2.setVisibility(View.VISIBLE);

            mHeadViewRelativeLayout.setSelectedId(R.string.kuai3_type_2);
            mHeadViewRelativeLayout.setTv_slide_down(getResources().getString(R.string.kuai3_type_2));
            String temp = getResources().getString(R.string.kuai3_hint_2);
            SpannableStringBuilder ssb = new SpannableStringBuilder(temp);
            // The offsets count characters of kuai3_hint_2, so they depend on its exact wording.
            // Character 5 is coloured, plus the two characters before the last one; in a
            // 20-character string those are indexes 17 and 18.
            ssb.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_06)),
                    5,
                    6,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );
            ssb.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_06)),
                    temp.length() - 3,
                    temp.length() - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            tv_hint_2.setText(ssb);

            // The second hint applies the same one-character span at index 5 to kuai3_hint_3.
            String temp_2 = getResources().getString(R.string.kuai3_hint_3);
            SpannableStringBuilder ssb_2 = new SpannableStringBuilder(temp_2);
            ssb_2.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_06)),
                    5,
                    6,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            tv_hint.setText(ssb_2);

        } else if (lotteryType == Kuai3_Enum.KUAI3_TYPE_3.value()) {

            mHeadViewRelativeLayout.setSelectedId(R.string.kuai3_type_3);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.kuai3_type_3));
        } else if (lotteryType == Kuai3_Enum.KUAI3_TYPE_4.value()) {

            mHeadViewRelativeLayout.setSelectedId(R.string.kuai3_type_4);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.kuai3_type_4));

            String temp = getResources().getString(R.string.kuai3_hint_4);
            SpannableStringBuilder ssb = new SpannableStringBuilder(temp);
            // Colours the character at index 1 and the two characters before the last one of
            // kuai3_hint_4.
            ssb.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_06)),
                    1,
                    2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            ssb.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_06)),
                    temp.length() - 3,
                    temp.length() - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            tv_hint.setText(ssb);

        } else if (lotteryType == Kuai3_Enum.KUAI3_TYPE_5.value()) {

            mHeadViewRelativeLayout.setSelectedId(R.string.kuai3_type_5);
            mHeadViewRelativeLayout.setTv_slide_down(titlePrefix + getResources().getString(R.string.kuai3_type_5));

            String temp = getResources().getString(R.string.kuai3_hint_5);
            SpannableStringBuilder ssb = new SpannableStringBuilder(temp);
            // Colours indexes 4 through 19, so kuai3_hint_5 must be at least 20 characters long,
            // or setSpan throws.
            ssb.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_06)),
                    4,
                    20,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            ssb.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_06)),
                    temp.length() - 3,
                    temp.length() - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            tv_hint.setText(ssb);

        } else if (lotteryType == Kuai3_Enum.KUAI3_TYPE_6.value()) {

            // Types 6, 7 and 8 update only tv_hint and leave the header title and selected id as
            // they were.
            String temp = getResources().getString(R.string.kuai3_hint_6);
            SpannableStringBuilder ssb = new SpannableStringBuilder(temp);

            ssb.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_06)),
                    temp.length() - 3,
                    temp.length() - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            tv_hint.setText(ssb);

        } else if (lotteryType == Kuai3_Enum.KUAI3_TYPE_7.value()) {

            String temp = getResources().getString(R.string.kuai3_hint_7);
            SpannableStringBuilder ssb = new SpannableStringBuilder(temp);

            ssb.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_06)),
                    temp.length() - 3,
                    temp.length() - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            tv_hint.setText(ssb);
        } else if (lotteryType == Kuai3_Enum.KUAI3_TYPE_8.value()) {

            String temp = getResources().getString(R.string.kuai3_hint_8);
            SpannableStringBuilder ssb = new SpannableStringBuilder(temp);

            ssb.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_06)),
                    1,
                    2,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            // kuai3_hint_8 gets three one-character spans: index 1, the seventh character from the
            // end, and the second from the end. In a 30-character hint these are indexes 1, 23 and
            // 28.
            ssb.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_06)),
                    temp.length() - 7,
                    temp.length() - 6,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            ssb.setSpan(
                    new ForegroundColorSpan(getResources().getColor(R.color.color_06)),
                    temp.length() - 2,
                    temp.length() - 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            );

            tv_hint.setText(ssb);
        }
    }
}
