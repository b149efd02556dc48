/*
 * Builds the number-picking screen for a three-digit lottery with three play modes. Mode 0 picks
 * digits for each of three positions from three grids; modes 1 and 2 use only the first grid and
 * hide the other two. Every selection change (tap, random pick, phone shake, clearing, or
 * restoring a passed-in bet) updates the BN_Num lists held by the three adapters and then calls
 * refreshPrize, which recounts through calculateResult and redraws the count, price and prize
 * hint. The chosen mode lives in playType and is saved to shared preferences. On confirmation the
 * selected numbers are copied into a bet, which is either posted as an event to an existing bet
 * list or handed to the order confirmation screen.
 */
package com.garrarel.lottery.activity.lottery;

import android.app.Activity;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.lottery.adapter.AD_LotteryBallRecycle;
import com.garrarel.lottery.activity.lottery.bet.FG_Lottery_Fucai_3D_ConfirmOrder;
import com.garrarel.lottery.activity.trendchart.FG_Fucai_3D_TrendChart;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_LotteryResult;
import com.garrarel.lottery.bean.lottery.BN_LotteryTime;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.bean.lottery.BN_Prize_Num;
import com.garrarel.lottery.bean.lottery.BN_WinSerial;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.customview.OnItemClickListener;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;
import com.garrarel.lottery.utils.LotteryBetUtils;
import com.garrarel.lottery.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 福彩3D
 */

public class FG_Fucai_3D extends FG_GarrarelBase implements SensorEventListener {


    /**
     * Three digit grids, one per position. Only the first is used in modes 1 and 2, where the
     * layouts holding the second and third (ll_3d_2, ll_3d_3) are set to GONE.
     */
    @BindView(R.id.rv_3d_1)
    RecyclerView rv3d1;
    @BindView(R.id.rv_3d_2)
    RecyclerView rv3d2;
    @BindView(R.id.rv_3d_3)
    RecyclerView rv3d3;
    @BindView(R.id.tv_less_lottery_hint)
    TextView tv_less_lottery_hint;
    @BindView(R.id.iv_selected_num_1)
    TextView iv_selected_num_1;
    @BindView(R.id.iv_selected_num_2)
    TextView iv_selected_num_2;
    @BindView(R.id.iv_selected_num_3)
    TextView iv_selected_num_3;
    @BindView(R.id.tv_selected_num_1)
    TextView tv_selected_num_1;
    @BindView(R.id.tv_selected_num_2)
    TextView tv_selected_num_2;
    @BindView(R.id.tv_selected_num_3)
    TextView tv_selected_num_3;
    @BindView(R.id.tv_miss_title_2)
    TextView tv_miss_title_2;
    @BindView(R.id.tv_miss_title_1)
    TextView tv_miss_title_1;
    @BindView(R.id.tv_miss_title_3)
    TextView tv_miss_title_3;
    @BindView(R.id.tv_lottery_num_and_time)
    TextView tv_lottery_num_and_time;
    @BindView(R.id.tv_prize_histroy)
    TextView tv_prize_histroy;
    @BindView(R.id.ll_random)
    LinearLayout llRandom;
    @BindView(R.id.ll_clean)
    LinearLayout ll_clean;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    @BindView(R.id.ll_lottery_num)
    LinearLayout ll_lottery_num;
    @BindView(R.id.ll_lottery_price)
    LinearLayout ll_lottery_price;
    @BindView(R.id.tv_prize_money_hint)
    TextView tv_prize_money_hint;
    @BindView(R.id.tv_red_normal_hint)
    TextView tv_red_normal_hint;
    @BindView(R.id.view_line_prize_hint)
    View view_line_prize_hint;
    @BindView(R.id.tv_lottery_num)
    TextView tv_lottery_num;
    @BindView(R.id.tv_lottery_price)
    TextView tv_lottery_price;
    @BindView(R.id.ll_3d_2)
    LinearLayout ll_3d_2;
    @BindView(R.id.ll_3d_3)
    LinearLayout ll_3d_3;

    /**
     * Set in onCreate to a resource string plus "-", and put before the mode name in the header
     * drop-down title. onMessageForward also checks it when choosing the play-rule page.
     */
    protected String playTypePrefix;


    protected int lotteryId;

    /**
     * 0 is the zhi_xuan mode with three positions, 1 is zu_xuan_3 and 2 is zu_xuan_6. Values other
     * than these match no branch in switchPlayType, calculateResult or randomPick.
     */
    protected int playType = 0;//玩法

    /**
     * Each adapter owns the BN_Num list for its grid. Selection state is kept only as the
     * isSelected flag on those objects, so clearing, restoring, counting and copying a bet all
     * read or write these lists.
     */
    AD_LotteryBallRecycle ballAdapter1;
    AD_LotteryBallRecycle ballAdapter2;
    AD_LotteryBallRecycle ballAdapter3;

    /**
     * The bet passed in through arguments when editing or re-adding. It may be null. When present,
     * it fixes the starting play mode, and its position is carried over to the bet built on
     * confirmation.
     */
    protected BN_Shuangse_Ball_Bet ballBet;

    /**
     * Read from the "fromPage" argument. An absent key reads as 0, which gives default behaviour:
     * on confirmation the order screen opens instead of posting an event.
     */
    public static final int FROM_PAGE_DEFAULT = 0;
    public static final int FROM_PAGE_ADD = 2;
    public static final int FROM_PAGE_MODIFY = 3;
    protected int fromPage;

    Vibrator vibrator;
    SensorManager sensorManager;
    Sensor accelerometer;

    /**
     * Filled from the lottery-time response in loadLotteryTime. It stays null until that request
     * succeeds.
     */
    protected String baseName;//同类彩种

    /**
     * Used as the ball values for all three grids, so list position i holds digit i.
     */
    protected int[] digits = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

    /**
     * The keys written by these three builders are the ones read back in onCreateView. A missing
     * "ball_bet" gives a null ballBet, and the mode is then loaded from preferences.
     */
    public static Bundle createArguments(int lotteryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("lotteryId", lotteryId);
        return bundle;
    }

    public static Bundle createArguments(int lotteryId, int fromPage) {
        Bundle bundle = new Bundle();
        bundle.putInt("lotteryId", lotteryId);
        bundle.putInt("fromPage", fromPage);
        return bundle;
    }

    public static Bundle createArguments(int lotteryId, int fromPage, BN_Shuangse_Ball_Bet ballBet) {
        Bundle bundle = new Bundle();
        bundle.putInt("lotteryId", lotteryId);
        bundle.putInt("fromPage", fromPage);
        bundle.putSerializable("ball_bet", ballBet);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The prefix has to exist before initViews runs switchPlayType, which puts it into the
        // header title. onCreate runs before onCreateView, so this order holds.
        playTypePrefix = getResources().getString(R.string.notification_hint_4) + "-";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        if (null != bundle) {
            lotteryId = bundle.getInt("lotteryId");
            fromPage = bundle.getInt("fromPage");
            // With a bet, its own type wins over the saved preference. Without any arguments
            // bundle, playType keeps its default of 0 and preferences are not read.
            ballBet = (BN_Shuangse_Ball_Bet) bundle.getSerializable("ball_bet");
            if (ballBet != null) {
                this.playType = ballBet.getFucai_3D_type();
            } else {
                loadPlayType();
            }
        }
        View view = bindView(R.layout.fg_fucai_3d, container);
        View viewReal = addChildView(view, "");
        // initViews needs lotteryId and playType from the arguments above. The lottery-time
        // request is sent only after the views it writes to are bound.
        initViews();
        loadLotteryTime();
        return viewReal;
    }

    protected void loadPlayType() {
        // Defaults to mode 0 when nothing was saved. The key is the same one savePlayType writes
        // on every mode switch.
        playType = appSharedPreferences.getInt("FUCAI_3D_TYPE", 0);
    }

    protected void savePlayType(int playType) {
        appSharedPreferences.put("FUCAI_3D_TYPE", playType);
    }

    private void loadLotteryTime() {
        // Shows the lottery name and purchase end time, joined by two spaces, in the header row,
        // and keeps baseName. Business errors are ignored, so the text stays as laid out.
        LotteryApi.getLotteryTime(getActivity(), lotteryId, new ApiSubscriber<BN_LotteryTime>(getActivity()) {
            @Override
            protected void onSuccess(BN_LotteryTime bn) {
                String lotteryName = bn.getName();
                String nowTime = bn.getBuyEndTime();
                bn.getOpenTime();
                tv_lottery_num_and_time.setText(lotteryName + "  " + nowTime);
                baseName = bn.getBaseName();
            }

            @Override
            protected void onBusinessError(BN_Exception e) {

            }
        }, false, mLifeCycleEvents);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is registered on every resume. Devices without an accelerometer simply get
        // no shake picking.
        sensorManager = (SensorManager) getActivity().getSystemService(Activity.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (accelerometer != null) {
                sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    public void onPause() {
        if (sensorManager != null) {
            // Stopping the accelerometer here pairs with the registration in onResume, so a paused
            // screen gets no shake picks. Any vibration from a shake still running is cancelled.
            sensorManager.unregisterListener(this);
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        super.onPause();
    }

    protected void setupRecyclerLayout(RecyclerView recyclerView) {
        // Six columns per row, so the ten digits fill one row of 6 and a second row of 4.
        StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(gridLayoutManager);
    }

    private void initViews() {
        // The vibrator is fetched here, before the accelerometer listener is registered in
        // onResume, because onSensorChanged uses it without a null check.
        vibrator = (Vibrator) getActivity().getSystemService(Activity.VIBRATOR_SERVICE);
        //三个球区
        String hint = getResources().getString(R.string.fucai_hint_1);
        SpannableStringBuilder builder = new SpannableStringBuilder(hint);
        //ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
        ForegroundColorSpan yellowSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
        // Colours four characters ending one before the last character. For a 20-character hint
        // that is indices 15 to 18, leaving index 19 plain. switchPlayType repeats this for mode
        // 0.
        int startIndex = hint.length() - 5;
        builder.setSpan(yellowSpan, startIndex, startIndex + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_red_normal_hint.setText(builder);
        //bar
        mHeadViewRelativeLayout.setMoreItemVisible(View.VISIBLE);
        List<String> pickItems = new ArrayList<>();
        // Menu items are passed as the decimal text of string resource ids. These same ids are the
        // cases onMessageForward switches on.
        pickItems.add(String.valueOf(R.string.zhi_xuan));
        pickItems.add(String.valueOf(R.string.zu_xuan_3));
        pickItems.add(String.valueOf(R.string.zu_xuan_6));
        mHeadViewRelativeLayout.setSlideDownItems(pickItems);
        List<String> optionItems = new ArrayList<>();
        optionItems.add(String.valueOf(R.string.prize_history));
        // The trend-chart entry is offered only when selfApp() is true. Otherwise the menu has
        // just prize history and play rule.
        if (selfApp()) {
            optionItems.add(String.valueOf(R.string.trend_chart));
        }
        optionItems.add(String.valueOf(R.string.play_rule));
        mHeadViewRelativeLayout.setMenuDonwItems(optionItems);
        setupRecyclerLayout(rv3d1);
        setupRecyclerLayout(rv3d2);
        setupRecyclerLayout(rv3d3);
        // The adapters must exist before switchPlayType below, because it calls clearSelection and
        // refreshPrize, and both read all three adapters.
        ballAdapter1 = new AD_LotteryBallRecycle(getActivity(), buildBallList(digits, true), new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                toggleBall(ballAdapter1, position);
            }
        });
        ballAdapter2 = new AD_LotteryBallRecycle(getActivity(), buildBallList(digits, true), new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                toggleBall(ballAdapter2, position);
            }
        });
        ballAdapter3 = new AD_LotteryBallRecycle(getActivity(), buildBallList(digits, true), new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                toggleBall(ballAdapter3, position);
            }
        });
        rv3d1.setAdapter(ballAdapter1);
        rv3d2.setAdapter(ballAdapter2);
        rv3d3.setAdapter(ballAdapter3);
        //玩法
        switchPlayType(this.playType);
        //恢复投注号码
        restoreBet(ballBet, this.playType);
        // markSelected only marks numbers as selected, so the count and price are recomputed
        // here.
        refreshPrize();
    }

    /**
     * Marks the numbers of a saved bet in the grids that belong to its play mode. Modes 1 and 2
     * restore only the first list, matching what onClick stores for those modes. It does nothing
     * when ballBet is null.
     */
    protected void restoreBet(BN_Shuangse_Ball_Bet ballBet, int thisPlayType) {
        if (ballBet != null) {
            List<BN_Num> number11 = ballBet.getFucai_3D_1();
            List<BN_Num> number12 = ballBet.getFucai_3D_2();
            List<BN_Num> number13 = ballBet.getFucai_3D_3();
            //恢复playType选项卡对应的投注模式，其他模式的投注隐藏，恢复投注好还原
            switchPlayType(thisPlayType);
            if (thisPlayType == 0) {
                if (null == ballAdapter1 || null == ballAdapter2 || null == ballAdapter3) {
                    return;
                }
                LotteryBetUtils.markSelected(ballAdapter1.getBallNums(), number11);
                LotteryBetUtils.markSelected(ballAdapter2.getBallNums(), number12);
                LotteryBetUtils.markSelected(ballAdapter3.getBallNums(), number13);
                ballAdapter1.notifyDataSetChanged();
                ballAdapter2.notifyDataSetChanged();
                ballAdapter3.notifyDataSetChanged();
            } else if (thisPlayType == 1) {
                LotteryBetUtils.markSelected(ballAdapter1.getBallNums(), number11);
                ballAdapter1.notifyDataSetChanged();
            } else if (thisPlayType == 2) {
                LotteryBetUtils.markSelected(ballAdapter1.getBallNums(), number11);
                ballAdapter1.notifyDataSetChanged();
            }
        }
    }

    /**
     * Flips one ball and recomputes the totals at once, so the count and price always reflect the
     * current grid. The whole adapter is redrawn, not just the changed item.
     */
    protected void toggleBall(AD_LotteryBallRecycle adapter, int position) {
        List<BN_Num> numList = adapter.getBallNums();
        BN_Num num = numList.get(position);
        num.setSelected(!num.isSelected());
        adapter.notifyDataSetChanged();
        refreshPrize();
    }

    /**
     * Creates one unselected BN_Num per array entry, in array order. Every call here passes true
     * for isRedBall.
     */
    private List<BN_Num> buildBallList(int[] numberArray, boolean isRedBall) {
        List<BN_Num> numList = new ArrayList<>();
        for (int i = 0; i < numberArray.length; i++) {
            BN_Num num = new BN_Num();
            num.setRedBall(isRedBall);
            int ball = numberArray[i];
            num.setBallNum(String.valueOf(ball));
            numList.add(num);
        }
        return numList;
    }

    /**
     * Clears every grid, saves the mode to preferences, and sets the hint text, the header
     * selection, the labels and grid visibility for it. clearSelection's refreshPrize runs while
     * playType still holds the old mode, so callers that need totals for the new mode call
     * refreshPrize again afterwards.
     */
    protected void switchPlayType(int xzPlayType) {
        clearSelection();
        savePlayType(xzPlayType);
        if (xzPlayType == 0) {
            String hint = getResources().getString(R.string.fucai_hint_1);
            SpannableStringBuilder builder = new SpannableStringBuilder(hint);
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
            // Modes 1 and 2 below colour three characters ending one before the last, starting at
            // length - 4. Mode 0 colours four, starting at length - 5.
            int startIndex = hint.length() - 5;
            builder.setSpan(yellowSpan, startIndex, startIndex + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_red_normal_hint.setText(builder);
            mHeadViewRelativeLayout.setSelectedId(R.string.zhi_xuan);
            this.playType = 0;
            // playType is assigned just before this call because updateSelectedLabels reads the
            // field, not the argument.
            updateSelectedLabels();
            ll_3d_2.setVisibility(View.VISIBLE);
            ll_3d_3.setVisibility(View.VISIBLE);
            mHeadViewRelativeLayout.setTv_slide_down(playTypePrefix + (getResources().getString(R.string.zhi_xuan)));
        } else if (xzPlayType == 1) {
            String hint = getResources().getString(R.string.fucai_hint_2);
            SpannableStringBuilder builder = new SpannableStringBuilder(hint);
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
            int startIndex = hint.length() - 4;
            builder.setSpan(yellowSpan, startIndex, startIndex + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_red_normal_hint.setText(builder);
            mHeadViewRelativeLayout.setSelectedId(R.string.zu_xuan_3);
            this.playType = 1;
            updateSelectedLabels();
            ll_3d_2.setVisibility(View.GONE);
            ll_3d_3.setVisibility(View.GONE);
            mHeadViewRelativeLayout.setTv_slide_down(playTypePrefix + (getResources().getString(R.string.zu_xuan_3)));
        } else if (xzPlayType == 2) {
            String hint = getResources().getString(R.string.fucai_hint_3);
            SpannableStringBuilder builder = new SpannableStringBuilder(hint);
            ForegroundColorSpan yellowSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
            int startIndex = hint.length() - 4;
            builder.setSpan(yellowSpan, startIndex, startIndex + 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_red_normal_hint.setText(builder);
            mHeadViewRelativeLayout.setSelectedId(R.string.zu_xuan_6);
            this.playType = 2;
            updateSelectedLabels();
            ll_3d_2.setVisibility(View.GONE);
            ll_3d_3.setVisibility(View.GONE);
            mHeadViewRelativeLayout.setTv_slide_down(playTypePrefix + (getResources().getString(R.string.zu_xuan_6)));
        }
    }

    @Override
    public void onMessageForward(int messageId) {
        super.onMessageForward(messageId);
        switch (messageId) {
            case R.string.zhi_xuan:
                //切换玩法
                switchPlayType(0);
                // Needed after switching: the refresh inside clearSelection ran while playType
                // still held the previous mode, so the prize hint would show that mode's figures.
                refreshPrize();
                break;
            case R.string.zu_xuan_3:
                switchPlayType(1);
                refreshPrize();
                break;
            case R.string.zu_xuan_6:
                switchPlayType(2);
                refreshPrize();
                break;
            case R.string.play_rule:
                String rulePrefix = null;
                // playTypePrefix is built in onCreate from this same string plus "-", so with that
                // value the check holds and the rule page suffix is "40". "41" is used for any
                // prefix without it.
                if (playTypePrefix.contains(getResources().getString(R.string.notification_hint_4))) {
                    rulePrefix = "40";
                } else {
                    rulePrefix = "41";
                }
                H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.H5_BASE_URL + AppConstants.URL_PLAY_RULE + rulePrefix, getResources().getString(R.string.play_rule), PluginParams.PAGE_OUTER_LINLK, true);
                break;
            case R.string.trend_chart:
                openTrendChart();
                break;
            case R.string.prize_history:
                // The prize-detail page is picked by appending lotteryId to the URL.
                H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.H5_BASE_URL + AppConstants.URL_PRIZE_DETAIL + (lotteryId), getResources().getString(R.string.prize_detail), PluginParams.PAGE_OUTER_LINLK, true);
                break;
        }
    }


    protected void openTrendChart() {
        // The query suffix picks the chart for the current mode. For a playType outside 0 to 2 the
        // URL stays empty.
        String url = "";
        if (playType == 0) {
            url = AppConstants.H5_BASE_URL + "zst/fc3d/index.html?z1";
        } else if (playType == 2) {
            url = AppConstants.H5_BASE_URL + "zst/fc3d/index.html?f6";
        } else if (playType == 1) {
            url = AppConstants.H5_BASE_URL + "zst/fc3d/index.html?f3";
        }
        Bundle bundle = FG_Fucai_3D_TrendChart.createArguments(url, 0);
        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Fucai_3D_TrendChart.class.getName(), "", bundle));
    }

    /**
     * Counts selected balls per grid and lets LotteryBetUtils build the count and money. Mode 0
     * combines all three position counts; modes 1 and 2 use only the first grid. A null result is
     * what callers treat as not enough numbers chosen.
     */
    protected BN_LotteryResult calculateResult() {
        //校验是否选满
        BN_LotteryResult result = null;
        if (playType == 0) {
            result = LotteryBetUtils.buildProductResult(LotteryBetUtils.countSelected(ballAdapter1.getBallNums()), LotteryBetUtils.countSelected(ballAdapter2.getBallNums()), LotteryBetUtils.countSelected(ballAdapter3.getBallNums()), 2);
        } else if (playType == 1) {
            result = LotteryBetUtils.buildThreeResult(LotteryBetUtils.countSelected(ballAdapter1.getBallNums()), 2);
        } else if (playType == 2) {
            result = LotteryBetUtils.buildSixResult(LotteryBetUtils.countSelected(ballAdapter1.getBallNums()), 2);
        }
        return result;
    }

    /**
     * A null result shows the "not enough numbers" hint and hides the count and price rows.
     * Otherwise it shows the count and the money formatted by MoneyUtils. The prize hint is
     * updated in both cases.
     */
    protected void refreshPrize() {
        BN_LotteryResult result = calculateResult();
        //刷新提示
        if (result == null) {
            tv_less_lottery_hint.setVisibility(View.VISIBLE);
            ll_lottery_price.setVisibility(View.GONE);
            ll_lottery_num.setVisibility(View.GONE);
        } else {
            tv_less_lottery_hint.setVisibility(View.GONE);
            ll_lottery_price.setVisibility(View.VISIBLE);
            ll_lottery_num.setVisibility(View.VISIBLE);
            tv_lottery_num.setText(String.valueOf(result.getCount()));
            tv_lottery_price.setText(MoneyUtils.formatMoney(result.getAccountMoney()));
        }
        showPrizeHint(tv_prize_money_hint, playType, result);
    }

    @OnClick({R.id.tv_prize_histroy, R.id.ll_random, R.id.ll_clean, R.id.btn_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_prize_histroy:
                LotteryApi.getPrizeHistory(getActivity(), lotteryId, new ApiSubscriber<List<BN_Prize_Num>>(getActivity()) {
                    @Override
                    protected void onSuccess(List<BN_Prize_Num> bn) {
                        // The fetched history list is wrapped in a BN_WinSerial and passed with
                        // lotteryId as dialog arguments. A business error shows nothing.
                        FG_HistoryPrizeDialog dialog = new FG_HistoryPrizeDialog();
                        BN_WinSerial serial = new BN_WinSerial();
                        serial.setResults(bn);
                        dialog.setArguments(FG_HistoryPrizeDialog.createArguments(lotteryId, serial));
                        dialog.show(getChildFragmentManager(), "FG_HistoryPrizeDialog");
                    }

                    @Override
                    protected void onBusinessError(BN_Exception e) {

                    }
                }, false, mLifeCycleEvents);
                break;
            case R.id.ll_random:
                randomPick();
                break;
            case R.id.ll_clean:
                clearSelection();
                break;
            case R.id.btn_sure:
                // The selection is recomputed here instead of reusing the last refresh, so a bet
                // is built only if the current grids pass the same check that drives the hint.
                BN_LotteryResult result = calculateResult();
                if (result == null) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.less_one_num));
                } else {
                    final BN_Shuangse_Ball_Bet bet = new BN_Shuangse_Ball_Bet();
                    // Keeps the edited bet's position, so the bet list can tell which entry a
                    // modify event replaces.
                    if (ballBet != null) {
                        bet.setPosition(ballBet.getPosition());
                    }
                    bet.setFucai_3D_type(playType);
                    // Only the lists for the current mode are filled. In modes 1 and 2 the second
                    // and third lists stay unset even if those grids had selections before the
                    // switch.
                    if (playType == 0) {
                        bet.setFucai_3D_1(LotteryBetUtils.copySelected(ballAdapter1.getBallNums()));
                        bet.setFucai_3D_2(LotteryBetUtils.copySelected(ballAdapter2.getBallNums()));
                        bet.setFucai_3D_3(LotteryBetUtils.copySelected(ballAdapter3.getBallNums()));
                    } else if (playType == 1) {
                        bet.setFucai_3D_1(LotteryBetUtils.copySelected(ballAdapter1.getBallNums()));
                    } else if (playType == 2) {
                        bet.setFucai_3D_1(LotteryBetUtils.copySelected(ballAdapter1.getBallNums()));
                    }
                    if (fromPage == FROM_PAGE_ADD) {
                        // Add and modify post a task event carrying the bet, for the bet-list
                        // screen that opened this one, and then close this screen. The bet is
                        // final so the runnable can capture it.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //发一个消息，让投注列表FG收到消息后，添加自己的注单列表
                                ET_LotteryBetSpecialLogic et = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD);
                                et.ball_bet = bet;
                                EventBusHolder.getDefault().post(et);
                                finishActivity();
                            }
                        }).start();
                    } else if (fromPage == FROM_PAGE_MODIFY) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                //发一个消息，让投注列表FG收到消息后，修改对应的注单
                                ET_LotteryBetSpecialLogic et = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_MODIFY);
                                et.ball_bet = bet;
                                EventBusHolder.getDefault().post(et);
                                finishActivity();
                            }
                        }).start();
                    } else {
                        // From the default entry, a new confirmation screen is started before this
                        // one finishes.
                        openConfirmOrder(bet);
                        finishActivity();
                    }
                }
                break;
        }
    }

    protected void openConfirmOrder(BN_Shuangse_Ball_Bet ballBet) {
        Bundle bundle = FG_Lottery_Fucai_3D_ConfirmOrder.buildBetArgs(ballBet, lotteryId);
        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Lottery_Fucai_3D_ConfirmOrder.class.getName(), "", bundle));
    }

    /**
     * Resets all three grids whatever the mode, so switching modes never leaves hidden selections
     * that calculateResult or a later confirmation could pick up. It needs all adapters to be
     * non-null.
     */
    protected void clearSelection() {
        List<BN_Num> reds1 = ballAdapter1.getBallNums();
        List<BN_Num> reds2 = ballAdapter2.getBallNums();
        List<BN_Num> reds3 = ballAdapter3.getBallNums();
        for (BN_Num num : reds1) {
            num.setSelected(false);
        }
        for (BN_Num num : reds2) {
            num.setSelected(false);
        }
        for (BN_Num num : reds3) {
            num.setSelected(false);
        }
        ballAdapter1.notifyDataSetChanged();
        ballAdapter2.notifyDataSetChanged();
        ballAdapter3.notifyDataSetChanged();
        refreshPrize();
    }

    /**
     * Set when a shake is handled and cleared one second later, so one physical shake producing
     * many readings triggers only one random pick.
     */
    boolean shaking;

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float[] values = event.values;
            // 获取3个方向值
            float x = values[0];
            float y = values[1];
            float z = values[2];
            // Triggers when any single axis goes past 17 in magnitude (m/s² for the
            // accelerometer). For example, x = -18.2 counts, while x = 12, y = 12, z = 12 does
            // not, even though the combined force is larger.
            if (Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) {
                if (shaking) {
                    return;
                } else {
                    shaking = true;
                }
                randomPick();
                // Vibrates for 300 ms as feedback. The shaking flag is released 1000 ms later
                // through handler.
                vibrator.vibrate(300);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shaking = false;
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Clears first, so a random pick replaces the current choice rather than adding to it. The
     * last argument is 1 for each of the three grids in mode 0, 2 in mode 1 and 3 in mode 2, all
     * with bounds 0 and 9 to match digits.
     */
    public void randomPick() {
        clearSelection();
        if (playType == 0) {
            LotteryBetUtils.selectRandomBalls(ballAdapter1, 0, 9, 1);
            LotteryBetUtils.selectRandomBalls(ballAdapter2, 0, 9, 1);
            LotteryBetUtils.selectRandomBalls(ballAdapter3, 0, 9, 1);
        } else if (playType == 1) {
            LotteryBetUtils.selectRandomBalls(ballAdapter1, 0, 9, 2);
        } else if (playType == 2) {
            LotteryBetUtils.selectRandomBalls(ballAdapter1, 0, 9, 3);
        }
        refreshPrize();
    }

    /**
     * Compares the bet money with a fixed figure per mode: 1040 for mode 0, 346 for mode 1 and 173
     * for any other mode. The difference picks which of two format strings is used and its colour.
     * For example, mode 0 with money 2 gives cha 1038 and fucai_hint_5; money 2000 gives cha -960
     * and fucai_hint_6.
     */
    protected void showPrizeHint(TextView tv_prize_money_hint, int playType, BN_LotteryResult result) {
        if (result != null) {
            int maxPrize = 0;
            int cha = 0;
            boolean toBePrize = true;
            if (playType == 0) {
                maxPrize = 1040;
                cha = maxPrize - result.getAccountMoney();
            } else if (playType == 1) {
                maxPrize = 346;
                cha = maxPrize - result.getAccountMoney();
            } else {
                maxPrize = 173;
                cha = maxPrize - result.getAccountMoney();
            }
            if (cha < 0) {
                toBePrize = false;
            }
            String hint = "";
            if (toBePrize) {
                hint = getResources().getString(R.string.fucai_hint_5, maxPrize, cha);
            } else {
                hint = getResources().getString(R.string.fucai_hint_6, maxPrize, cha);
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(hint);
            ForegroundColorSpan spanBigRedMoney = null;
            if (toBePrize) {
                spanBigRedMoney = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
            } else {
                spanBigRedMoney = new ForegroundColorSpan(getResources().getColor(R.color.color_13));
            }
            // Colours the cha digits, which are taken to sit just before the hint's last
            // character. For cha 1038 the span covers the four characters before the last one; for
            // -960 it includes the minus sign.
            int startIndex = hint.length() - 1 - String.valueOf(cha).length();
            builder.setSpan(spanBigRedMoney, startIndex, hint.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            ForegroundColorSpan spanBigRed = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
            // The second span assumes maxPrize starts at character 6 of the formatted hint, and
            // covers as many characters as it has digits: four for 1040, three for 346 and 173.
            int startPrizeIndex = 6;
            builder.setSpan(spanBigRed, startPrizeIndex, startPrizeIndex + String.valueOf(maxPrize).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_prize_money_hint.setText(builder);
            tv_prize_money_hint.setVisibility(View.VISIBLE);
            view_line_prize_hint.setVisibility(View.VISIBLE);
        } else {
            // The text is reset even though the view is hidden right after, so it shows the
            // default hint if something makes it visible again before the next result.
            tv_prize_money_hint.setText(getResources().getString(R.string.fucai_hint_4));
            tv_prize_money_hint.setVisibility(View.GONE);
            view_line_prize_hint.setVisibility(View.GONE);
        }
    }

    /**
     * Mode 0 labels the three rows with their positions. The group modes give all three the same
     * label, though only the first row is visible then.
     */
    protected void updateSelectedLabels() {
        if (this.playType == 0) {
            iv_selected_num_1.setText(getResources().getString(R.string.place_1));
            iv_selected_num_2.setText(getResources().getString(R.string.place_2));
            iv_selected_num_3.setText(getResources().getString(R.string.place_3));
        } else {
            iv_selected_num_1.setText(getResources().getString(R.string.selected_num));
            iv_selected_num_2.setText(getResources().getString(R.string.selected_num));
            iv_selected_num_3.setText(getResources().getString(R.string.selected_num));
        }
    }
}
