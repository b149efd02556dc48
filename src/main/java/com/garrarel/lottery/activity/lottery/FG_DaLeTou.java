/*
 * Runs the pick screen for a 5-from-35 front, 2-from-12 back number lottery, in either a normal
 * mode or a dan-tuo mode that splits each colour across two grids. Each grid is a RecyclerView
 * backed by an AD_LotteryBallRecycle whose BN_Num list holds the selection state. Taps, shakes and
 * random picks change those lists, and refreshResult then recomputes the bet count and price
 * through LotteryBetUtils. A delayed runnable builds any missing dan-tuo grids and loads miss
 * counts after setup. The confirm button copies the selected balls into a BN_Shuangse_Ball_Bet and
 * either posts it on the event bus or opens the confirm-order screen, depending on fromPage.
 */
package com.garrarel.lottery.activity.lottery;

import android.content.Context;
import android.content.Intent;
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
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.lottery.adapter.AD_LotteryBallRecycle;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryNumberLetouConfirmOrder;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_LotteryResult;
import com.garrarel.lottery.bean.lottery.BN_LotteryTime;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.bean.lottery.BN_Prize_Num;
import com.garrarel.lottery.bean.lottery.BN_WinSerial;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.bean.lottery.miss.BN_Miss;
import com.garrarel.lottery.bean.lottery.miss.BN_Misss_List;
import com.garrarel.lottery.customview.OnItemClickListener;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;
import com.garrarel.lottery.utils.LotteryBetUtils;
import com.garrarel.lottery.utils.MoneyUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 大乐透.
 */

public class FG_DaLeTou extends FG_GarrarelBase implements SensorEventListener {

    /**
     * Zero is also what getInt returns when the bundle has no "fromPage" key, so the one-argument
     * createArgs and a missing key both lead to the confirm-order branch in onClick.
     */
    public  static  final  int FROM_DEFAULT= 0;
    public  static  final  int FROM_CONTINUE_ADD=2;//从重新添加过来的
    public  static  final  int FROM_CONTINUE_MODIFY=3;//从修改过来的

    @BindView(R.id.ll_normal_ball)
    LinearLayout ll_normal_ball;
    @BindView(R.id.tv_red_normal_hint)
    TextView tv_red_normal_hint;
    @BindView(R.id.rv_normal_red_ball)
    RecyclerView rv_normal_red_ball;
    @BindView(R.id.rv_normal_blue_ball)
    RecyclerView rv_normal_blue_ball;

    @BindView(R.id.ll_dan_tuo_ball)
    LinearLayout ll_dan_tuo_ball;
    @BindView(R.id.tv_red_dantuo_hint)
    TextView tv_red_dantuo_hint;
    @BindView(R.id.rv_dan_tuo_red_ball_1)
    RecyclerView rv_dan_tuo_red_ball_1;
    @BindView(R.id.tv_red_dantuo_hint_2)
    TextView tv_red_dantuo_hint_2;
    @BindView(R.id.rv_dan_tuo_red_ball_2)
    RecyclerView rv_dan_tuo_red_ball_2;
    @BindView(R.id.tv_blue_dantuo_hint)
    TextView tv_blue_dantuo_hint;
    @BindView(R.id.rv_dan_tuo_blue_ball)
    RecyclerView rv_dan_tuo_blue_ball;
    @BindView(R.id.tv_blue_dantuo_hint_2)
    TextView tv_blue_dantuo_hint_2;
    @BindView(R.id.rv_dan_tuo_blue_ball_2)
    RecyclerView rv_dan_tuo_blue_ball_2;

    @BindView(R.id.tv_lottery_num_and_time)
    TextView tv_lottery_num_and_time;
    @BindView(R.id.tv_prize_histroy)
    TextView tv_prize_histroy;
    @BindView(R.id.ll_clean)
    LinearLayout ll_clean;
    @BindView(R.id.tv_lottery_num)
    TextView tv_lottery_num;
    @BindView(R.id.ll_lottery_num)
    LinearLayout ll_lottery_num;
    @BindView(R.id.tv_lottery_price)
    TextView tv_lottery_price;
    @BindView(R.id.ll_lottery_price)
    LinearLayout ll_lottery_price;
    @BindView(R.id.tv_less_lottery_hint)
    TextView tv_less_lottery_hint;
    @BindView(R.id.btn_sure)
    Button btn_sure;

    /**
     * Passed to every LotteryApi call here and appended to the prize-history route in
     * onMessageForward.
     */
    protected int lotteryId;
    protected String baseName;
    protected int fromPage;

    /**
     * Chooses which grids are shown and which grids counting, clearing and bet building read. It
     * is written by switchMode and onCreateView, and stays true when no arguments arrive.
     */
    protected boolean normalMode = true;

    /**
     * Values run 1..35 in order, so the ball at index i shows i + 1. randomPick relies on this
     * when it indexes with value - 1.
     */
    protected int[] redNumbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35};
    /**
     * Values run 1..12 in order, with the same value-to-index rule as the red array.
     */
    protected int[] blueNumbers = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    /**
     * Created in initViews, so these two grids exist before any tap, miss load or bet build.
     */
    AD_LotteryBallRecycle normalRedAdapter;
    AD_LotteryBallRecycle normalBlueAdapter;

    /**
     * Stay null until initDanTuoAdapters runs, which happens in initViews for dan-tuo mode, in
     * switchMode(false), or in refreshRunnable one second after setup. The first grid of each
     * colour is capped by its click handler: four red picks and one blue pick.
     */
    AD_LotteryBallRecycle danTuoRedAdapter1;
    AD_LotteryBallRecycle danTuoRedAdapter2;
    AD_LotteryBallRecycle danTuoBlueAdapter1;
    AD_LotteryBallRecycle danTuoBlueAdapter2;

    Vibrator vibrator;
    SensorManager sensorManager;
    Sensor accelerometer;
    /**
     * Set when a shake triggers a random pick and cleared by a handler post 1000 ms later, so one
     * shake gesture yields one pick.
     */
    boolean shakeCoolingDown;

    /**
     * Bet handed in for editing. Its balls prefill the grids, and its position is copied onto the
     * new bet in onClick.
     */
    protected BN_Shuangse_Ball_Bet ballBet;
    /**
     * missLoaded turns true only after a successful miss fetch. missShown tracks whether miss
     * counts are currently displayed, and it picks the menu label in toggleMissDisplay.
     */
    protected boolean missLoaded = false;
    protected boolean missShown = false;

    /**
     * Writes the "lotteryId" key that onCreateView reads. With no "fromPage" key, fromPage reads
     * as 0 (FROM_DEFAULT).
     */
    public static Bundle createArgs(int lotteryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("lotteryId", lotteryId);
        return bundle;
    }

    /**
     * @param fromPage 来源页面标识
     */
    public static Bundle createArgs(int lotteryId, int fromPage){
        // Pass FROM_CONTINUE_ADD or FROM_CONTINUE_MODIFY here to make the confirm button post an
        // event and finish, instead of opening the confirm-order screen.
        Bundle bundle = new Bundle();
        bundle.putInt("lotteryId", lotteryId);
        bundle.putInt("fromPage",fromPage);
        return bundle;
    }

    /**
     * Also stores the bet under "ball_bet". onCreateView casts it back and uses its dan-tuo red
     * list to choose the starting mode.
     */
    public static Bundle createArgs(int lotteryId, int fromPage, BN_Shuangse_Ball_Bet mBallBet) {
        Bundle bundle = new Bundle();
        bundle.putInt("lotteryId", lotteryId);
        bundle.putInt("fromPage",fromPage);
        bundle.putSerializable("ball_bet", mBallBet);
        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before bindView and initViews because initViews uses normalMode to
        // decide whether to build the dan-tuo grids at once.
        super.onCreateView(inflater, container, savedInstanceState);

        Bundle arg = getArguments();
        if (arg != null) {
            lotteryId = getArguments().getInt("lotteryId");
            fromPage=arg.getInt("fromPage");
            ballBet = (BN_Shuangse_Ball_Bet) arg.getSerializable("ball_bet");

            if (null != ballBet) {
                // A bet with any dan-tuo red balls opens in dan-tuo mode. An empty dan-tuo red
                // list opens normal mode. getDantuoRedBalls must not return null here, or size()
                // throws.
                normalMode = ballBet.getDantuoRedBalls().size() <= 0 ? true : false;
            } else {
                // Without a bet, the mode comes from the value switchMode last saved under
                // "DALETOU_TYPE". The mode defaults to normal when nothing is saved. Any stored
                // value other than "DALETOU_TYPE_NORMAL" selects dan-tuo.
                String caidanBetType = appSharedPreferences.getString("DALETOU_TYPE", "DALETOU_TYPE_NORMAL");
                if (caidanBetType.equals("DALETOU_TYPE_NORMAL")) {
                    normalMode = true;
                } else {
                    normalMode = false;
                }
            }
        }

        // The layout must be bound before initViews, because initViews touches the bound views
        // straight away. The draw-time request is then started in the background.
        View view = addChildView(bindView(R.layout.fg_daletou_bet, container), "");
        initViews();
        loadLotteryTime();
        return view;
    }

    private void loadLotteryTime() {
        // Fetches the current draw and fills the header. The subscriber is tied to
        // mLifeCycleEvents, and the false argument is passed through unchanged.
        LotteryApi.getLotteryTime(getActivity(), lotteryId, new ApiSubscriber<BN_LotteryTime>(getActivity()) {

            @Override
            protected void onSuccess(BN_LotteryTime data) {
                String lotteryTime1 = data.getName();
                String lotteryTime2 = data.getBuyEndTime();
                String lotteryTime3 = data.getOpenTime();
                // The header shows the draw name and the purchase end time, separated by two
                // spaces.
                tv_lottery_num_and_time.setText(lotteryTime1 + "  " + lotteryTime2 + " ");
                // Kept as a field for later use. Nothing in this class reads it after the request.
                baseName = data.getBaseName();
            }

            @Override
            protected void onBusinessError(BN_Exception e) {

            }
        }, false, mLifeCycleEvents);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Only looks up the sensor here. Registration waits for onResume so that listening matches
        // the visible period.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both checks are needed: a device may lack an accelerometer, and getDefaultSensor returns
        // null for a missing sensor type.
        if (sensorManager != null && accelerometer != null) {
            // Registered on every resume, and removed again in onPause.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onPause() {
        // Unregistering stops shake picks while the screen is paused. Cancelling the vibrator ends
        // any 300 ms buzz that is still running.
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (vibrator != null) {
            vibrator.cancel();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Stops the one-second refreshRunnable if the view goes away before it runs, so it cannot
        // reach views that no longer exist.
        if (handler != null) {
            handler.removeCallbacks(refreshRunnable);
        }
    }

    protected void setupLayoutManager(RecyclerView recyclerView) {
        // Seven columns per row. The 35 red balls fill five full rows; the 12 blue balls fill one
        // full row plus five.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL));
    }

    private void initViews() {
        // Kept for the shake feedback in onSensorChanged.
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        String s1 = getResources().getString(R.string.daletou_hint_1);
        SpannableStringBuilder spannableStringBuilder1 = new SpannableStringBuilder(s1);
        ForegroundColorSpan foregroundColorSpan1 = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
        // Spans are placed by offset from the end of the localized string. This one colours the
        // single character eight from the end and the single character four from the end. Changing
        // the string resource can shift these offsets.
        spannableStringBuilder1.setSpan(foregroundColorSpan1, s1.length() - 8, s1.length() - 7,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_13));
        spannableStringBuilder1.setSpan(foregroundColorSpan2, s1.length() - 4, s1.length() - 3,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_red_normal_hint.setText(spannableStringBuilder1);

        String s2 = getResources().getString(R.string.daletou_hint_2);
        SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(s2);
        ForegroundColorSpan foregroundColorSpan3 = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
        // Colours the three characters that end one before the last character of the second hint.
        spannableStringBuilder2.setSpan(foregroundColorSpan3, s2.length() - 4, s2.length() - 1,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_red_dantuo_hint.setText(spannableStringBuilder2);

        String s3 = getResources().getString(R.string.daletou_hint_3);
        SpannableStringBuilder spannableStringBuilder3 = new SpannableStringBuilder(s3);
        ForegroundColorSpan foregroundColorSpan4 = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
        // The three remaining hints each colour one character, the one just before the last
        // character, with the red or the blue colour.
        spannableStringBuilder3.setSpan(foregroundColorSpan4, s3.length() - 2, s3.length() - 1,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_red_dantuo_hint_2.setText(spannableStringBuilder3);

        String s4 = getResources().getString(R.string.daletou_hint_4);
        SpannableStringBuilder spannableStringBuilder4 = new SpannableStringBuilder(s4);
        ForegroundColorSpan foregroundColorSpan5 = new ForegroundColorSpan(getResources().getColor(R.color.color_13));
        spannableStringBuilder4.setSpan(foregroundColorSpan5, s4.length() - 2, s4.length() - 1,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_blue_dantuo_hint.setText(spannableStringBuilder4);

        String s5 = getResources().getString(R.string.daletou_hint_5);
        SpannableStringBuilder spannableStringBuilder5 = new SpannableStringBuilder(s5);
        ForegroundColorSpan foregroundColorSpan6 = new ForegroundColorSpan(getResources().getColor(R.color.color_13));
        spannableStringBuilder5.setSpan(foregroundColorSpan6, s5.length() - 2, s5.length() - 1,  Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_blue_dantuo_hint_2.setText(spannableStringBuilder5);

        //选中下拉菜单
        mHeadViewRelativeLayout.setMoreItemVisible(View.VISIBLE);
        // In dan-tuo mode the dan-tuo grids are built before switchMode and before applyBetToBalls
        // below, so the incoming bet can be applied to them in this same pass.
        if (!normalMode) {
            initDanTuoAdapters();
        }
        switchMode(normalMode);
        // Entries are string resource ids written as decimal text, not the strings themselves.
        // onMessageForward switches on the same ids.
        List<String> slideUpList = new ArrayList<>();
        slideUpList.add(String.valueOf(R.string.normal_bet));
        slideUpList.add(String.valueOf(R.string.dan_tuo_bet));
        mHeadViewRelativeLayout.setSlideDownItems(slideUpList);
        List<String> menuItems = new ArrayList<>();
        // Order matters: the miss toggle must sit at index 1, because toggleMissDisplay swaps its
        // label by removing and inserting at that index.
        menuItems.add(String.valueOf(R.string.prize_history));
        menuItems.add(String.valueOf(R.string.display_miss));
        // The trend-chart entry, and so its case in onMessageForward, appears only when selfApp()
        // is true.
        if (selfApp()) {
            menuItems.add(String.valueOf(R.string.trend_chart));
        }
        menuItems.add(String.valueOf(R.string.play_rule));
        mHeadViewRelativeLayout.setMenuDonwItems(menuItems);

        setupLayoutManager(rv_normal_red_ball);
        setupLayoutManager(rv_normal_blue_ball);
        setupLayoutManager(rv_dan_tuo_red_ball_1);
        setupLayoutManager(rv_dan_tuo_red_ball_2);
        setupLayoutManager(rv_dan_tuo_blue_ball);
        setupLayoutManager(rv_dan_tuo_blue_ball_2);

        // Normal-mode grids have no pick cap here. Any tap flips the ball and refreshes the count
        // and price.
        normalRedAdapter = new AD_LotteryBallRecycle(getActivity(), buildBalls(redNumbers, true), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toggleBall(normalRedAdapter, position);
            }
        });
        normalBlueAdapter = new AD_LotteryBallRecycle(getActivity(), buildBalls(blueNumbers, false), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toggleBall(normalBlueAdapter, position);
            }
        });

        rv_normal_red_ball.setAdapter(normalRedAdapter);
        rv_normal_blue_ball.setAdapter(normalBlueAdapter);

        // Prefills the grids from the incoming bet (a null bet is a no-op), then refreshResult
        // shows either the count and price or the not-enough hint.
        applyBetToBalls(ballBet, normalMode);
        refreshResult();

        // Deferred by 1000 ms, so in normal mode the dan-tuo grids and the miss request are built
        // after the first screen is up.
        handler.postDelayed(refreshRunnable, 1000);
    }

    /**
     * Runs once, one second after initViews. It builds the dan-tuo adapters only if they do not
     * exist yet, and then re-applies the incoming bet in dan-tuo mode, because applyBetToBalls
     * skips the dan-tuo grids while their adapters are null.
     */
    protected Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (getActivity() != null) {
                if (danTuoRedAdapter1 == null) {
                    initDanTuoAdapters();
                    if (!normalMode) {
                        applyBetToBalls(ballBet, normalMode);
                        refreshResult();
                    }
                }
                loadMissData();
            }
        }
    };

    protected void loadMissData() {
        // Miss counts come as a front list and a back list. Each is written by position onto every
        // grid of its colour, in both modes, so the dan-tuo adapters must exist before this
        // succeeds.
        LotteryApi.getMissList(getActivity(), lotteryId, new ApiSubscriber<BN_Misss_List>(getActivity()) {

            @Override
            protected void onSuccess(BN_Misss_List data) {
                List<BN_Miss> frontMissList = data.getFront();
                List<BN_Miss> backMissList = data.getBack();

                List<BN_Num> frontNormalBalls = normalRedAdapter.getBallNums();
                List<BN_Num> backNormalBalls = normalBlueAdapter.getBallNums();
                List<BN_Num> frontDantuoBalls1 = danTuoRedAdapter1.getBallNums();
                List<BN_Num> frontDantuoBalls2 = danTuoRedAdapter2.getBallNums();
                List<BN_Num> backDantuoBalls1 = danTuoBlueAdapter1.getBallNums();
                List<BN_Num> backDantuoBalls2 = danTuoBlueAdapter2.getBallNums();

                // Counts are copied before sorting because applyMissCounts maps by index. After
                // the in-place sort, index i would no longer belong to ball i + 1.
                applyMissCounts(frontMissList, frontNormalBalls);
                applyMissCounts(backMissList, backNormalBalls);
                applyMissCounts(frontMissList, frontDantuoBalls1);
                applyMissCounts(frontMissList, frontDantuoBalls2);
                applyMissCounts(backMissList, backDantuoBalls1);
                applyMissCounts(backMissList, backDantuoBalls2);

                // 正序排列，取最后一个为最大遗漏值
                Collections.sort(frontMissList);
                Collections.sort(backMissList);
                // Per the existing comment, the sort is ascending, so the last entry holds the
                // largest count. With counts {3, 12, 7}, sorting gives {3, 7, 12} and the maximum
                // is 12.
                int frontMax = frontMissList.get(frontMissList.size() - 1).getCounts();
                int backMax = backMissList.get(backMissList.size() - 1).getCounts();

                // Every ball whose count equals the maximum is flagged, so ties all get the
                // highlight.
                markMaxMiss(frontMax, frontNormalBalls);
                markMaxMiss(backMax, backNormalBalls);
                markMaxMiss(frontMax, frontDantuoBalls1);
                markMaxMiss(frontMax, frontDantuoBalls2);
                markMaxMiss(backMax, backDantuoBalls1);
                markMaxMiss(backMax, backDantuoBalls2);

                // Set only on success. While it is false, toggleMissDisplay shows a toast and
                // retries the fetch instead of toggling.
                missLoaded = true;
            }

            @Override
            protected void onBusinessError(BN_Exception e) {

            }
        }, false, mLifeCycleEvents);
    }

    /**
     * 按位置将遗漏次数赋值给对应的球
     */
    protected void applyMissCounts(List<BN_Miss> missList, List<BN_Num> balls) {
        // Position i in the miss list is given to ball i. For example, missList.get(0) lands on
        // ball "01". The balls list must be at least as long as the miss list, or get(i) throws.
        for (int i = 0; i < missList.size(); i++) {
            BN_Miss bn_miss = missList.get(i);
            balls.get(i).setMiss(String.valueOf(bn_miss.getCounts()));
        }
    }

    /**
     * Compares as text, because miss counts are stored as strings by applyMissCounts. With
     * frontMax 12, only balls whose miss is exactly "12" get setMaxMiss(true). The flag is only
     * ever set here, never cleared.
     */
    protected void markMaxMiss(int frontMax, List<BN_Num> frontNormalBalls) {
        for (int i = 0; i < frontNormalBalls.size(); i++) {
            BN_Num ball = frontNormalBalls.get(i);
            if (ball.getMiss().equals(String.valueOf(frontMax))) {
                ball.setMaxMiss(true);
            }
        }
    }

    /**
     * Flips miss display on all six grids in one step, so normal and dan-tuo stay in step when the
     * mode changes later.
     */
    protected void toggleMissDisplay() {
        if (missLoaded) {
            if (!missShown) {
                String menuItem = String.valueOf(R.string.hide_miss);
                // Index 1 is the display/hide miss entry placed by initViews. Removing and
                // re-inserting there swaps its label between "hide" and "display".
                mHeadViewRelativeLayout.getMenuDonwItems().remove(1);
                mHeadViewRelativeLayout.getMenuDonwItems().add(1, menuItem);
            } else {
                String menuItem = String.valueOf(R.string.display_miss);
                mHeadViewRelativeLayout.getMenuDonwItems().remove(1);
                mHeadViewRelativeLayout.getMenuDonwItems().add(1, menuItem);
            }
            // The flipped missShown value is what gets passed to setShowMiss below.
            missShown = !missShown;

            List<BN_Num> backNormalBalls = normalBlueAdapter.getBallNums();
            List<BN_Num> frontNormalBalls = normalRedAdapter.getBallNums();
            List<BN_Num> backDantuoBalls1 = danTuoBlueAdapter1.getBallNums();
            List<BN_Num> frontDantuoBalls1 = danTuoRedAdapter1.getBallNums();
            List<BN_Num> frontDantuoBalls2 = danTuoRedAdapter2.getBallNums();
            List<BN_Num> backDantuoBalls2 = danTuoBlueAdapter2.getBallNums();

            setShowMiss(frontNormalBalls, missShown);
            setShowMiss(backNormalBalls, missShown);
            setShowMiss(frontDantuoBalls1, missShown);
            setShowMiss(frontDantuoBalls2, missShown);
            setShowMiss(backDantuoBalls1, missShown);
            setShowMiss(backDantuoBalls2, missShown);

            // All six adapters are redrawn, hidden grids included, so switching mode shows the
            // current miss state without another refresh.
            normalRedAdapter.notifyDataSetChanged();
            normalBlueAdapter.notifyDataSetChanged();
            danTuoRedAdapter1.notifyDataSetChanged();
            danTuoRedAdapter2.notifyDataSetChanged();

            danTuoBlueAdapter1.notifyDataSetChanged();
            danTuoBlueAdapter2.notifyDataSetChanged();
        } else {
            // When data has not loaded yet, this tap only starts a new fetch. The user must pick
            // the menu item again after it succeeds to see the counts.
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.fetching_miss_data));
            loadMissData();
        }
    }

    protected void setShowMiss(List<BN_Num> ballNums, boolean show) {
        for (BN_Num bn_num : ballNums) {
            bn_num.setShowMiss(show);
        }
    }

    /**
     * Marks grid balls that match the bet's lists. In dan-tuo mode the bet's red and blue lists go
     * to the first grids and its dan-tuo lists to the second grids, which mirrors how onClick
     * builds a bet, so an edited bet comes back as it was saved.
     */
    protected void applyBetToBalls(BN_Shuangse_Ball_Bet ballBet, boolean normalMode) {
        if (null != ballBet) {
            List<BN_Num> redNormalBalls1 = ballBet.getRedBalls();
            List<BN_Num> redDantuoBalls1 = ballBet.getDantuoRedBalls();
            List<BN_Num> blueNormalBalls1 = ballBet.getBlueBalls();
            List<BN_Num> blueDantuoBalls1 = ballBet.getDantuoBlueBalls();

            if (normalMode) {
                switchMode(true);
                List<BN_Num> redNormalBalls = normalRedAdapter.getBallNums();
                List<BN_Num> blueNormalBalls = normalBlueAdapter.getBallNums();
                LotteryBetUtils.markSelected(redNormalBalls, redNormalBalls1);
                LotteryBetUtils.markSelected(blueNormalBalls, blueNormalBalls1);
                normalRedAdapter.notifyDataSetChanged();
                normalBlueAdapter.notifyDataSetChanged();
            } else {
                switchMode(false);

                // When the dan-tuo adapters are still null, only the mode switch happens.
                // refreshRunnable re-applies the bet once it builds them.
                if (danTuoRedAdapter1 != null && danTuoRedAdapter2 != null && danTuoBlueAdapter1 != null) {
                    List<BN_Num> redDantuoBalls = danTuoRedAdapter1.getBallNums();
                    List<BN_Num> redDantuoBalls2 = danTuoRedAdapter2.getBallNums();
                    List<BN_Num> blueDantuoBalls = danTuoBlueAdapter1.getBallNums();
                    List<BN_Num> blueDantuoBalls2 = danTuoBlueAdapter2.getBallNums();

                    LotteryBetUtils.markSelected(redDantuoBalls, redNormalBalls1);
                    LotteryBetUtils.markSelected(redDantuoBalls2, redDantuoBalls1);
                    LotteryBetUtils.markSelected(blueDantuoBalls, blueNormalBalls1);
                    LotteryBetUtils.markSelected(blueDantuoBalls2, blueDantuoBalls1);

                    danTuoRedAdapter1.notifyDataSetChanged();
                    danTuoRedAdapter2.notifyDataSetChanged();
                    danTuoBlueAdapter1.notifyDataSetChanged();
                    danTuoBlueAdapter2.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Sets the field, the shown grid, the header title and the persisted "DALETOU_TYPE" value
     * together. onCreateView reads that value the next time no bet is passed.
     */
    protected void switchMode(boolean normalMode) {
        if (normalMode) {
            mHeadViewRelativeLayout.setSelectedId(R.string.normal_bet);
            this.normalMode = true;
            ll_normal_ball.setVisibility(View.VISIBLE);
            ll_dan_tuo_ball.setVisibility(View.GONE);
            String title = getResources().getString(R.string.da_le_tou) + "-" + getResources().getString(R.string.normal_bet);
            mHeadViewRelativeLayout.setTv_slide_down(title);
            appSharedPreferences.putValue("DALETOU_TYPE", "DALETOU_TYPE_NORMAL");
        } else {
            mHeadViewRelativeLayout.setSelectedId(R.string.dan_tuo_bet);
            this.normalMode = false;
            // Builds the dan-tuo grids on first entry to dan-tuo mode, so a later refreshResult
            // never reads null adapters.
            if (danTuoRedAdapter1 == null) {
                initDanTuoAdapters();
            }
            ll_normal_ball.setVisibility(View.GONE);
            ll_dan_tuo_ball.setVisibility(View.VISIBLE);
            String title = getResources().getString(R.string.da_le_tou) + "-" + getResources().getString(R.string.dan_tuo_bet);
            mHeadViewRelativeLayout.setTv_slide_down(title);
            appSharedPreferences.putValue("DALETOU_TYPE", "DALETOU_TYPE_DANTUO");
        }
    }

    /**
     * Flips one ball and redraws the whole grid. Caps and pair rules are enforced by the callers
     * before they call this.
     */
    protected void toggleBall(AD_LotteryBallRecycle adapter, int position) {
        BN_Num ball = adapter.getBallNums().get(position);
        ball.setSelected(!ball.isSelected());
        adapter.notifyDataSetChanged();
        refreshResult();
    }

    /**
     * Walks this adapter's balls. Dan-tuo click handlers use it to enforce their caps before a
     * ball is toggled.
     */
    protected int countSelected(AD_LotteryBallRecycle adapter) {
        int num = 0;
        List<BN_Num> ballNumList = adapter.getBallNums();
        for (BN_Num ballNum : ballNumList) {
            if (ballNum.isSelected()) {
                num++;
            }
        }
        return num;
    }

    /**
     * Clears the first selected ball in the other grid of a pair whose number text equals mBall's,
     * then stops. Numbers are compared as strings such as "07". The refresh runs only when a match
     * is found.
     */
    protected void deselectMatching(BN_Num mBall, AD_LotteryBallRecycle adapter) {
        for (int i = 0; i < adapter.getBallNums().size(); i++) {
            BN_Num adapterB = adapter.getBallNums().get(i);
            if(adapterB.isSelected() && adapterB.getBallNum().equals(mBall.getBallNum())) {
                adapterB.setSelected(false);
                adapter.notifyItemChanged(i);
                refreshResult();
                break;
            }
        }
    }

    /**
     * Builds fresh ball lists for all four grids, so any earlier selection or miss values on
     * dan-tuo balls are replaced.
     */
    protected void initDanTuoAdapters() {
        danTuoRedAdapter1 = new AD_LotteryBallRecycle(getActivity(), buildBalls(redNumbers, true), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The cap counts picks before the tap. With four already picked, tapping a fifth
                // unpicked ball only shows the toast, while tapping one of the four still clears
                // it.
                int selectedNum = countSelected(danTuoRedAdapter1);
                BN_Num ball = danTuoRedAdapter1.getBallNums().get(position);
                //只能选择最多 4 个号码
                if (selectedNum >= 4 && !ball.isSelected()) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.ball_hint_3));
                } else {
                    toggleBall(danTuoRedAdapter1, position);
                    BN_Num mBall = danTuoRedAdapter1.getBallNums().get(position);
                    // Whatever the new state, the same number is cleared from the second red grid.
                    // Through taps, a red number therefore never stays picked in both dan-tuo red
                    // grids.
                    deselectMatching(mBall, danTuoRedAdapter2);
                }
            }
        });

        danTuoRedAdapter2 = new AD_LotteryBallRecycle(getActivity(), buildBalls(redNumbers, true), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The second red grid has no cap, but picking a number here clears it from the
                // first red grid.
                toggleBall(danTuoRedAdapter2, position);
                BN_Num ball = danTuoRedAdapter2.getBallNums().get(position);
                deselectMatching(ball, danTuoRedAdapter1);
            }
        });

        danTuoBlueAdapter1 = new AD_LotteryBallRecycle(getActivity(), buildBalls(blueNumbers, false), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same rule as the first red grid, with a cap of one: once a blue ball is picked,
                // another one can be chosen only after the first is tapped off.
                int selectedNum = countSelected(danTuoBlueAdapter1);
                BN_Num ball = danTuoBlueAdapter1.getBallNums().get(position);
                //只能选择最多 1 个号码
                if (selectedNum >= 1 && !ball.isSelected()) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.ball_hint_4));
                } else {
                    toggleBall(danTuoBlueAdapter1, position);
                    BN_Num mBall = danTuoBlueAdapter1.getBallNums().get(position);
                    deselectMatching(mBall, danTuoBlueAdapter2);
                }
            }
        });

        danTuoBlueAdapter2 = new AD_LotteryBallRecycle(getActivity(), buildBalls(blueNumbers, false), new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Uncapped like the second red grid, and it clears the matching number from the
                // first blue grid.
                toggleBall(danTuoBlueAdapter2, position);
                BN_Num mBall = danTuoBlueAdapter2.getBallNums().get(position);
                deselectMatching(mBall, danTuoBlueAdapter1);
            }
        });

        rv_dan_tuo_red_ball_1.setAdapter(danTuoRedAdapter1);
        rv_dan_tuo_red_ball_2.setAdapter(danTuoRedAdapter2);
        rv_dan_tuo_blue_ball.setAdapter(danTuoBlueAdapter1);
        rv_dan_tuo_blue_ball_2.setAdapter(danTuoBlueAdapter2);
    }

    /**
     * Ball numbers are stored as two-digit text from padTwoDigits, which is the form
     * deselectMatching and markMaxMiss compare against.
     */
    private List<BN_Num> buildBalls(int[] numArray, boolean redBall) {
        List<BN_Num> ballList = new ArrayList<>();
        for (int i = 0; i < numArray.length; i++) {
            BN_Num bN = new BN_Num();
            bN.setRedBall(redBall);
            bN.setBallNum(LotteryBetUtils.padTwoDigits(numArray[i]));
            ballList.add(bN);
        }
        return ballList;
    }

    @Override
    public void onMessageForward(int message) {
        super.onMessageForward(message);
        // Message values are the string resource ids placed in the slide-down and menu lists in
        // initViews.
        switch (message) {
            case R.string.trend_chart:
                String daletouZst = AppConstants.h5BaseUrl + "zst/dlt/index.html";
                H5_PageForward.h5ForwardToH5Page(getActivity(), daletouZst, getResources().getString(R.string.da_le_tou), PluginParams.PAGE_OUTER_LINLK, true);
                break;
            case R.string.normal_bet: {
                // refreshResult follows each mode switch because counting reads a different set of
                // grids after the switch.
                switchMode(true);
                refreshResult();
                break;
            }
            case R.string.dan_tuo_bet: {
                switchMode(false);
                if (danTuoRedAdapter1 == null) {
                    initDanTuoAdapters();
                }
                refreshResult();
                break;
            }
            case R.string.prize_history: {
                // The prize-history page address is the H5 base plus the ball-list route and the
                // numeric lotteryId.
                String prizeDetail = AppConstants.h5BaseUrl + AppConstants.ballListsRoute + lotteryId;
                H5_PageForward.h5ForwardToH5Page(getActivity(), prizeDetail, getResources().getString(R.string.prize_detail), PluginParams.PAGE_OUTER_LINLK, true);
                break;
            }
            case R.string.play_rule: {
                String danjutou_Rule = AppConstants.h5BaseUrl + AppConstants.myInformationRoute + "39";
                H5_PageForward.h5ForwardToH5Page(getActivity(), danjutou_Rule, getResources().getString(R.string.play_rule), PluginParams.PAGE_OUTER_LINLK, true);
                break;
            }
            // Both labels go to the same toggle, because the menu entry at index 1 carries either
            // id depending on missShown.
            case R.string.display_miss:
                toggleMissDisplay();
                break;
            case R.string.hide_miss:
                toggleMissDisplay();
                break;
        }
    }

    /**
     * True only when every grid of the current mode has zero picks. btn_sure uses this to tell an
     * untouched screen from an incomplete pick.
     */
    protected boolean isSelectionEmpty() {
        if (normalMode) {
            List<BN_Num> normalRedBalls = normalRedAdapter.getBallNums();
            List<BN_Num> normalBlueBalls = normalBlueAdapter.getBallNums();
            int selectedRedCount = LotteryBetUtils.countSelected(normalRedBalls);
            int selectedBlueCount = LotteryBetUtils.countSelected(normalBlueBalls);
            if (selectedRedCount + selectedBlueCount == 0) {
                return true;
            }
        } else {
            int selectedRedCount1 = LotteryBetUtils.countSelected(danTuoRedAdapter1.getBallNums());
            int selectedRedCount2 = LotteryBetUtils.countSelected(danTuoRedAdapter2.getBallNums());
            int selectedBlueCount1 = LotteryBetUtils.countSelected(danTuoBlueAdapter1.getBallNums());
            int selectedBlueCount2 = LotteryBetUtils.countSelected(danTuoBlueAdapter2.getBallNums());
            if (selectedRedCount1 + selectedRedCount2 + selectedBlueCount1 + selectedBlueCount2 == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts the picked balls in the active grids. In dan-tuo mode the four counts are passed in
     * the order first red, second red, first blue, second blue, whatever the local names suggest.
     * Callers treat a null result as too few picks.
     */
    protected BN_LotteryResult computeLotteryResult() {
        BN_LotteryResult lotteryResult;
        if (normalMode) {
            List<BN_Num> normalRedBalls = normalRedAdapter.getBallNums();
            List<BN_Num> normalBlueBalls = normalBlueAdapter.getBallNums();
            int selectedRedCount = LotteryBetUtils.countSelected(normalRedBalls);
            int selectedBlueCount = LotteryBetUtils.countSelected(normalBlueBalls);
            lotteryResult = LotteryBetUtils.buildFiveTwoResult(selectedRedCount, selectedBlueCount, 2);
        } else {
            List<BN_Num> redDantuoBalls = danTuoRedAdapter1.getBallNums();
            List<BN_Num> redDantuoBalls2 = danTuoRedAdapter2.getBallNums();
            List<BN_Num> blueDantuoBalls = danTuoBlueAdapter1.getBallNums();
            List<BN_Num> blueDantuoBalls2 = danTuoBlueAdapter2.getBallNums();
            int selectedRedCount = LotteryBetUtils.countSelected(redDantuoBalls);
            int selectedBlueCount = LotteryBetUtils.countSelected(redDantuoBalls2);
            int selectedDantuoRedCount = LotteryBetUtils.countSelected(blueDantuoBalls);
            int selectedDantuoBlueCount = LotteryBetUtils.countSelected(blueDantuoBalls2);
            lotteryResult = LotteryBetUtils.buildFiveTwoDantuoResult(selectedRedCount, selectedBlueCount, selectedDantuoRedCount, selectedDantuoBlueCount, 2);
        }
        return lotteryResult;
    }

    /**
     * A null result hides the count and price rows and shows the not-enough hint. Otherwise it
     * prints the count and the formatted price.
     */
    protected void refreshResult() {
        BN_LotteryResult lotteryResult = computeLotteryResult();
        if (lotteryResult == null) {
            tv_less_lottery_hint.setVisibility(View.VISIBLE);
            ll_lottery_price.setVisibility(View.GONE);
            ll_lottery_num.setVisibility(View.GONE);
        } else {
            tv_less_lottery_hint.setVisibility(View.GONE);
            ll_lottery_price.setVisibility(View.VISIBLE);
            ll_lottery_num.setVisibility(View.VISIBLE);
            tv_lottery_num.setText(String.valueOf(lotteryResult.getCount()));
            tv_lottery_price.setText(MoneyUtils.formatMoney(lotteryResult.getAccountMoney()));
        }
    }

    @OnClick({R.id.tv_prize_histroy, R.id.ll_clean, R.id.btn_sure, R.id.ll_random})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_prize_histroy:
                // Fetches past draw results on each tap and shows them in a dialog. Failures are
                // ignored, so no dialog appears.
                LotteryApi.getPrizeHistory(getActivity(), lotteryId, new ApiSubscriber<List<BN_Prize_Num>>(getActivity()) {
                    @Override
                    protected void onSuccess(List<BN_Prize_Num> data) {
                        FG_HistoryPrizeDialog fg_historyPrizeDialog = new FG_HistoryPrizeDialog();
                        BN_WinSerial bN_WinSerial = new BN_WinSerial();
                        bN_WinSerial.setResults(data);
                        Bundle args = FG_HistoryPrizeDialog.createArguments(lotteryId, bN_WinSerial);
                        fg_historyPrizeDialog.setArguments(args);
                        fg_historyPrizeDialog.show(getChildFragmentManager(), "FG_HistoryPrizeDialog");
                    }

                    @Override
                    protected void onBusinessError(BN_Exception e) {
                    }
                }, false, mLifeCycleEvents);
                break;
            case R.id.ll_clean:
                clearSelection(normalMode);
                break;
            case R.id.ll_random:
                if (normalMode) {
                    randomPick();
                }
                break;
            case R.id.btn_sure:
                // A null result with nothing picked at all in normal mode turns the tap into a
                // random pick instead of a bet. Otherwise it only shows a hint.
                final BN_LotteryResult lotteryResult = computeLotteryResult();
                if (lotteryResult == null) {
                    // 在用户既没有选择任何号码也未点击机选的情况下点击了投注，则做随机投注
                    if (isSelectionEmpty() && normalMode) {
                        randomPick();
                    } else {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.less_one_num));
                    }
                    return;
                } else if (lotteryResult.getAccountMoney() > 20000) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.max_buy_money));
                    return;
                }

                final BN_Shuangse_Ball_Bet bet = new BN_Shuangse_Ball_Bet();
                // Carries over the edited bet's position, so a modify flow can tell which entry to
                // replace.
                if (ballBet != null) {
                    bet.setPosition(ballBet.getPosition());
                }
                // Only picked balls are copied into the bet, in the same grid-to-list mapping that
                // applyBetToBalls reads back.
                if (normalMode) {
                    List<BN_Num> normalRedBalls = normalRedAdapter.getBallNums();
                    List<BN_Num> normalBlueBalls = normalBlueAdapter.getBallNums();
                    bet.setRedBalls(LotteryBetUtils.copySelected(normalRedBalls));
                    bet.setBlueBalls(LotteryBetUtils.copySelected(normalBlueBalls));
                } else {
                    List<BN_Num> redDantuoBalls = danTuoRedAdapter1.getBallNums();
                    List<BN_Num> redDantuoBalls2 = danTuoRedAdapter2.getBallNums();
                    List<BN_Num> blueDantuoBalls = danTuoBlueAdapter1.getBallNums();
                    List<BN_Num> blueDantuoBalls2 = danTuoBlueAdapter2.getBallNums();
                    bet.setRedBalls(LotteryBetUtils.copySelected(redDantuoBalls));
                    bet.setDantuoRedBalls(LotteryBetUtils.copySelected(redDantuoBalls2));
                    bet.setBlueBalls(LotteryBetUtils.copySelected(blueDantuoBalls));
                    bet.setDantuoBlueBalls(LotteryBetUtils.copySelected(blueDantuoBalls2));
                }

                // Add and modify flows post the bet on the event bus from a new thread and then
                // finish, instead of opening a new screen.
                if (fromPage == FROM_CONTINUE_ADD) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ET_LotteryBetSpecialLogic et_lotteryBetSpecialLogic = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD);
                            et_lotteryBetSpecialLogic.ball_bet = bet;
                            EventBusHolder.getInstance().post(et_lotteryBetSpecialLogic);
                            finishActivity();
                        }
                    }).start();
                } else if (fromPage == FROM_CONTINUE_MODIFY) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            ET_LotteryBetSpecialLogic et_lotteryBetSpecialLogic = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_MODIFY);
                            et_lotteryBetSpecialLogic.ball_bet = bet;
                            EventBusHolder.getInstance().post(et_lotteryBetSpecialLogic);
                            finishActivity();
                        }
                    }).start();
                } else {
                    // Default flow, including fromPage 0 or any other value: open the
                    // confirm-order screen with this bet, then close this one.
                    Bundle bundle = FG_LotteryNumberLetouConfirmOrder.buildBetArgs(bet, lotteryId);
                    Intent i = AC_ContainFGBase.createIntent(getActivity(), FG_LotteryNumberLetouConfirmOrder.class.getName(), "", bundle);
                    startActivity(i);
                    finishActivity();
                }
                break;
        }
    }

    /**
     * Clears every grid of the given mode, then refreshes, so the not-enough hint shows again.
     */
    protected void clearSelection(boolean normalMode) {
        if (normalMode) {
            List<BN_Num> normalBlueBalls = normalBlueAdapter.getBallNums();
            List<BN_Num> normalRedBalls = normalRedAdapter.getBallNums();
            for (BN_Num ballNum : normalBlueBalls) {
                ballNum.setSelected(false);
            }
            for (BN_Num ballNum : normalRedBalls) {
                ballNum.setSelected(false);
            }
            normalBlueAdapter.notifyDataSetChanged();
            normalRedAdapter.notifyDataSetChanged();
        } else {
            List<BN_Num> blueDantuoBalls = danTuoBlueAdapter1.getBallNums();
            List<BN_Num> redDantuoBalls = danTuoRedAdapter1.getBallNums();
            List<BN_Num> redDantuoBalls2 = danTuoRedAdapter2.getBallNums();
            List<BN_Num> blueDantuoBalls2 = danTuoBlueAdapter2.getBallNums();
            for (BN_Num ballNum : blueDantuoBalls) {
                ballNum.setSelected(false);
            }
            for (BN_Num ballNum : blueDantuoBalls2) {
                ballNum.setSelected(false);
            }
            for (BN_Num ballNum : redDantuoBalls) {
                ballNum.setSelected(false);
            }
            for (BN_Num ballNum : redDantuoBalls2) {
                ballNum.setSelected(false);
            }
            danTuoBlueAdapter1.notifyDataSetChanged();
            danTuoBlueAdapter2.notifyDataSetChanged();
            danTuoRedAdapter1.notifyDataSetChanged();
            danTuoRedAdapter2.notifyDataSetChanged();
        }
        refreshResult();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Shake detection uses only accelerometer events. The values are in m/s² per axis.
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            float x = event.values[0];
            float y = event.values[1];
            float z = event.values[2];
            // 摇一摇机选，仅普通投注时生效
            if ((Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17) && !shakeCoolingDown && normalMode) {
                shakeCoolingDown = true;
                randomPick();
                // A 300 ms buzz confirms the pick. onPause cancels any buzz that is still running.
                vibrator.vibrate(300);
                // Cool-down ends 1000 ms later through the shared handler, so a continuous shake
                // yields about one pick per second.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        shakeCoolingDown = false;
                    }
                }, 1000);
            }
        }
    }

    /**
     * Required by SensorEventListener. Accuracy changes are ignored.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Picks 5 distinct front values in 1..35 and 2 distinct back values in 1..12. Value v is the
     * ball at position v - 1 in the normal ball lists, and only the normal grids are filled.
     */
    private void randomPick() {
        final int[] front = LotteryBetUtils.randomDistinct(1, 35, 5);
        final int[] back = LotteryBetUtils.randomDistinct(1, 12, 2);
        // Selection changes run on the UI thread, so this is safe to call from the sensor callback
        // and from button taps alike.
        getActivity().runOnUiThread(new Runnable() {
            @Override
                    public void run() {
                        // Clears first so the pick replaces the current one. Every caller reaches
                        // this only in normal mode, so the normal grids are the ones cleared.
                        clearSelection(normalMode);
                        List<BN_Num> normalRedBalls = normalRedAdapter.getBallNums();
                        List<BN_Num> normalBlueBalls = normalBlueAdapter.getBallNums();
                        for (int i = 0; i < front.length; i++) {
                            // Uses the value-to-index rule: value 7 marks index 6, the ball
                            // showing "07".
                            normalRedBalls.get(front[i] - 1).setSelected(true);
                        }
                        for (int i = 0; i < back.length; i++) {
                            normalBlueBalls.get(back[i] - 1).setSelected(true);
                        }

                        normalRedAdapter.notifyDataSetChanged();
                        normalBlueAdapter.notifyDataSetChanged();
                        refreshResult();
                    }
                });
    }

}
