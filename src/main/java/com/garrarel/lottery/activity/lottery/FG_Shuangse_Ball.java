/*
 * Drives the two-color ball betting screen in two modes. Normal mode has one red grid and one blue
 * grid; dan-tuo mode has two red grids and one blue grid. onCreateView picks the mode from the
 * arguments or the saved preference, and initViews builds the normal adapters and restores any
 * passed bet. A delayed refreshTask then builds the dan-tuo adapters if needed and loads miss
 * counts into all five ball lists. Every tap, clear, quick pick or shake changes BN_Num selection
 * flags shared with the adapters and then calls refreshResultView, which recomputes bet count and
 * money. The confirm button turns the selection into a BN_Shuangse_Ball_Bet and passes it on,
 * either as an event or by opening the confirm-order screen.
 */
package com.garrarel.lottery.activity.lottery;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.lottery.adapter.AD_LotteryBallRecycle;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryNumberConfirmOrder;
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
 * 双色球 投注 (普通/胆拖).
 */
public class FG_Shuangse_Ball extends FG_GarrarelBase implements SensorEventListener {
    //投注数据. - 从哪个界面发起, 继续投注order,
    public static final int FROM_PAGE_ADD = 2;
    /**
     * onClick compares fromPage against these values. Any other value opens the confirm-order
     * screen, including FROM_PAGE_NORMAL and the 0 that getInt returns when the key is absent.
     */
    public static final int FROM_PAGE_MODIFY = 3;
    public static final int FROM_PAGE_NORMAL = 0;
    //是否 已经锁定. - 锁定后不进行摇一摇投注.
    boolean shakeLocked;
    //重力感应器
    SensorManager sensorManager;
    /**
     * Looked up in onStart and stays null on a device without an accelerometer. In that case
     * onResume registers no listener and shaking does nothing.
     */
    Sensor accelerometer;
    /**
     * Fetched in initViews and used for the 300 ms buzz after a shake pick.
     */
    Vibrator vibrator;
    //普通投注 蓝球的 recycle.
    AD_LotteryBallRecycle adapterBlue;
    //普通投注 红球的 recycle.
    AD_LotteryBallRecycle adapterRed;
    @BindView(R.id.btn_sure)
    Button btn_sure;
    /**
     * Dan-tuo blue grid. Like the two dan-tuo red adapters, it is null until initDanTuoViews runs
     * from initViews, switchMode(false) or refreshTask.
     */
    AD_LotteryBallRecycle danTuoAdapterBlue;
    //胆拖投注 红球的 distinct recycle.
    AD_LotteryBallRecycle danTuoAdapterRed1;
    //胆拖投注 红球的 dantuo recycle.
    AD_LotteryBallRecycle danTuoAdapterRed2;
    @BindView(R.id.ll_clean)
    LinearLayout ll_clean;
    @BindView(R.id.ll_dan_tuo_ball)
    LinearLayout ll_dan_tuo_ball;
    @BindView(R.id.ll_lottery_num)
    LinearLayout ll_lottery_num;
    @BindView(R.id.ll_lottery_price)
    LinearLayout ll_lottery_price;
    @BindView(R.id.ll_normal_ball)
    LinearLayout ll_normal_ball;
    //当前彩种id.
    protected int lotteryId;
    /**
     * 标识界面.
     */
    protected int fromPage;
    //获取到基本彩种名称.
    protected String lotteryBaseName;
    @BindView(R.id.rv_dan_tuo_blue_ball)
    RecyclerView rv_dan_tuo_blue_ball;
    @BindView(R.id.rv_dan_tuo_red_ball_1)
    RecyclerView rv_dan_tuo_red_ball_1;
    @BindView(R.id.rv_dan_tuo_red_ball_2)
    RecyclerView rv_dan_tuo_red_ball_2;
    @BindView(R.id.rv_normal_blue_ball)
    RecyclerView rv_normal_blue_ball;
    @BindView(R.id.rv_normal_red_ball)
    RecyclerView rv_normal_red_ball;
    //传入的投注信息bean类. - 用于还原选号.
    protected BN_Shuangse_Ball_Bet ballBet;
    @BindView(R.id.tv_blue_dantuo_hint)
    TextView tv_blue_dantuo_hint;
    @BindView(R.id.tv_less_lottery_hint)
    TextView tv_less_lottery_hint;
    @BindView(R.id.tv_lottery_num)
    TextView tv_lottery_num;
    @BindView(R.id.tv_lottery_num_and_time)
    TextView tv_lottery_num_and_time;
    @BindView(R.id.tv_lottery_price)
    TextView tv_lottery_price;
    @BindView(R.id.tv_prize_histroy)
    TextView tv_prize_histroy;
    @BindView(R.id.tv_red_dantuo_hint)
    TextView tv_red_dantuo_hint;
    @BindView(R.id.tv_red_dantuo_hint_2)
    TextView tv_red_dantuo_hint_2;
    @BindView(R.id.tv_red_normal_hint)
    TextView tv_red_normal_hint;
    //蓝球号码.
    protected int[] blues = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    /**
     * Set only by a successful loadMissData. Until then toggleMissDisplay shows a toast and
     * requests the data again instead of toggling.
     */
    protected boolean missLoaded = false;
    //记录是否显示 遗漏.
    protected boolean missShown = false;
    //是否为普通投注模式.
    protected boolean normalMode = true;
    /**
     * Runs one second after initViews and builds the three dan-tuo adapters only if they do not
     * exist yet, restoring the passed bet into them in dan-tuo mode. loadMissData comes last
     * because it reads all five adapters and needs the dan-tuo ones to exist.
     */
    protected Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            // The task fires a second after posting, so the fragment may already be detached by
            // then. Without this check the getActivity-based calls below would run with no host.
            if (getActivity() == null) {
                return;
            }
            //初始化红球的 2个rv, 蓝球胆拖投注.
            if (danTuoAdapterRed1 == null) {
                initDanTuoViews();
                if (!normalMode) {
                    //还原数据.
                    restoreBet(ballBet, normalMode);
                    refreshResultView();//刷新界面.
                }
            }
            loadMissData();
        }
    };
    //红球号码.
    protected int[] reds = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33};

    /**
     * Arguments for a fresh bet. With no fromPage key, onCreateView reads 0 (FROM_PAGE_NORMAL);
     * with no bet, the mode comes from the saved preference.
     */
    public static Bundle buildArguments(int lotteryId) {
        Bundle args = new Bundle();
        args.putInt("lotteryId", lotteryId);
        return args;
    }

    /**
     * 创建参数, 带上发起界面. - 继续投注/ 修改投注.
     */
    public static Bundle buildArguments(int lotteryId, int fromPage) {
        Bundle args = new Bundle();
        args.putInt("lotteryId", lotteryId);
        args.putInt("fromPage", fromPage);
        return args;
    }

    /**
     * Arguments carrying a bet to restore. The bet also decides the mode: a non-empty dan-tuo red
     * list opens dan-tuo mode, otherwise normal mode.
     */
    public static Bundle buildArguments(int lotteryId, int fromPage, BN_Shuangse_Ball_Bet ballBet) {
        Bundle args = new Bundle();
        args.putInt("lotteryId", lotteryId);
        args.putInt("fromPage", fromPage);
        args.putSerializable("ball_bet", ballBet);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            lotteryId = args.getInt("lotteryId");
            fromPage = args.getInt("fromPage");
            ballBet = (BN_Shuangse_Ball_Bet) args.getSerializable("ball_bet");
            if (ballBet != null) {
                // An empty dan-tuo red list means a normal bet. For example, a bet with 0 dan-tuo
                // reds opens normal mode and one with 3 opens dan-tuo mode. When a bet is passed,
                // the saved preference is ignored.
                normalMode = ballBet.getDantuoRedBalls().size() <= 0;
            } else {
//从本地配置读取上次的投注类型.
                String shuangse_ball_type = appSharedPreferences.getString("SHUANG_SE_BALL_TYPE", "SHUANG_SE_BALL_TYPE_NORMAL");
                if (shuangse_ball_type.equals("SHUANG_SE_BALL_TYPE_NORMAL")) {
                    normalMode = true;
                } else {
                    normalMode = false;
                }
            }

        }
        // The layout must be bound before initViews, which reads the bound views. The lottery time
        // request only fills a text view, so it can run afterwards.
        View root = addChildView(bindView(R.layout.fg_shuangse_ball_bet, container), "");
        initViews();
        loadLotteryTime();
        return root;
    }

    private void loadLotteryTime() {
        // Shows the issue name and purchase end time on the header line and stores the base name.
        // Business errors are ignored and leave the text unchanged.
        LotteryApi.getLotteryTime(getActivity(), lotteryId, new ApiSubscriber<BN_LotteryTime>(getActivity()) {

            @Override
            protected void onSuccess(BN_LotteryTime result) {
                String section = result.getName();
                String endtime = result.getBuyEndTime();
                result.getOpenTime();
                tv_lottery_num_and_time.setText(section + "  " + endtime + " ");
                lotteryBaseName = result.getBaseName();
            }

            @Override
            protected void onBusinessError(BN_Exception e) {

            }
        }, false, mLifeCycleEvents);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The sensor is resolved on every start, while registration happens in onResume so it
        // pairs with the unregister in onPause.
        sensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (sensorManager != null && accelerometer != null) {
            // With SENSOR_DELAY_UI, readings arrive at a rate meant for UI work, and each reading
            // goes to onSensorChanged.
            sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public void onPause() {
        if (sensorManager != null) {
            // Shake detection stops while paused, and onResume registers it again. A running
            // vibration is cut short as well.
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
//取消延时任务.
        if (handler != null) {
            // Removes a pending refreshTask so it cannot touch adapters and views after the view
            // is gone, for example when the screen closes within its first second.
            handler.removeCallbacks(refreshTask);
        }
    }

    /**
     * 设置 recycle的 layout.
     *
     * @param recycle
     */
    protected void setupLayoutManager(RecyclerView recycle) {
        // Seven columns per row. The 33 red balls take five rows (four full rows of 7, then 5),
        // and the 16 blue balls take three rows (two of 7, then 2).
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL);
        recycle.setLayoutManager(manager);
    }

    /**
     * 初始化页面.
     */
    private void initViews() {
        vibrator = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        //初始化文字信息.
        String hint = getResources().getString(R.string.shuangse_hint_1);
        SpannableStringBuilder builder = new SpannableStringBuilder(hint);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
        // Each span is placed by offsets counted back from the end of its string; length-8 to
        // length-7 colors exactly one character. Editing the tail of these string resources shifts
        // which characters get colored.
        builder.setSpan(redSpan, hint.length() - 8, hint.length() - 7, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.color_13));
        builder.setSpan(blueSpan, hint.length() - 4, hint.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_red_normal_hint.setText(builder);
        String hint_2 = getResources().getString(R.string.shuangse_hint_2);
        SpannableStringBuilder builder_2 = new SpannableStringBuilder(hint_2);
        ForegroundColorSpan redSpan_2 = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
        // This span covers three characters (length-4 to length-1), unlike the single-character
        // spans around it.
        builder_2.setSpan(redSpan_2, hint_2.length() - 4, hint_2.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_red_dantuo_hint.setText(builder_2);
        String hint_3 = getResources().getString(R.string.shuangse_hint_3);
        SpannableStringBuilder builder_3 = new SpannableStringBuilder(hint_3);
        ForegroundColorSpan redSpan_3 = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
        builder_3.setSpan(redSpan_3, hint_3.length() - 2, hint_3.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_red_dantuo_hint_2.setText(builder_3);
        String hint_4 = getResources().getString(R.string.shuangse_hint_4);
        SpannableStringBuilder builder_4 = new SpannableStringBuilder(hint_4);
        ForegroundColorSpan blueSpan2 = new ForegroundColorSpan(getResources().getColor(R.color.color_13));
        builder_4.setSpan(blueSpan2, hint_4.length() - 2, hint_4.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_blue_dantuo_hint.setText(builder_4);
        //更多. -
        mHeadViewRelativeLayout.setMoreItemVisible(View.VISIBLE);
        //投注类型下拉项.
        ArrayList<String> slideList = new ArrayList<>();
        // Header items are string resource ids turned into text. onMessageForward switches on the
        // same ids, so any id added here needs a matching case there.
        slideList.add(String.valueOf(R.string.normal_bet));
        slideList.add(String.valueOf(R.string.dan_tuo_bet));
        mHeadViewRelativeLayout.setSlideDownItems(slideList);
        ArrayList<String> menLists = new ArrayList<>();
        menLists.add(String.valueOf(R.string.prize_history));
        // display_miss must stay at index 1 of this list, because toggleMissDisplay swaps the item
        // at index 1 between display_miss and hide_miss. Adding trend_chart later puts it at index
        // 2, so index 1 is unaffected.
        menLists.add(String.valueOf(R.string.display_miss));
        if (selfApp()) {
            menLists.add(String.valueOf(R.string.trend_chart));
        }
        menLists.add(String.valueOf(R.string.play_rule));
        mHeadViewRelativeLayout.setMenuDonwItems(menLists);
//初始化rv的layout.
        setupLayoutManager(rv_normal_red_ball);
        setupLayoutManager(rv_normal_blue_ball);
        setupLayoutManager(rv_dan_tuo_red_ball_1);
        setupLayoutManager(rv_dan_tuo_red_ball_2);
        setupLayoutManager(rv_dan_tuo_blue_ball);
        //胆拖模式时初始化胆拖区域.
        if (!normalMode) {
            // The dan-tuo grids are built up front only when the screen opens in dan-tuo mode. In
            // normal mode refreshTask builds them a second later, because it finds
            // danTuoAdapterRed1 still null.
            initDanTuoViews();
        }
//根据gone/visible 初始化区域.
        switchMode(normalMode);
//初始化 "普通投注"
        adapterRed = new AD_LotteryBallRecycle(getActivity(), createBalls(reds, true), new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                toggleBall(adapterRed, position);
            }
        });
        adapterBlue = new AD_LotteryBallRecycle(getActivity(), createBalls(blues, false), new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                toggleBall(adapterBlue, position);
            }
        });
        rv_normal_red_ball.setAdapter(adapterRed);
        rv_normal_blue_ball.setAdapter(adapterBlue);
//主动刷新一次 投注数据.
        restoreBet(ballBet, normalMode);
        // Runs after restoreBet so the count and price reflect a restored selection right away
        // instead of waiting for the first tap.
        refreshResultView();
//延时加载 遗漏.
        handler.postDelayed(refreshTask, 1000);
    }

    /**
     * 加载显示 遗漏数据.
     */
    protected void loadMissData() {
        // The response's red and blue lists are written into all five ball lists, so every adapter
        // must exist when onSuccess runs. refreshTask calls this only after making sure the
        // dan-tuo adapters exist.
        LotteryApi.getMissList(getActivity(), lotteryId, new ApiSubscriber<BN_Misss_List>(getActivity()) {

            @Override
            protected void onSuccess(BN_Misss_List result) {
                // Counts are applied by position, so these lists are expected in ball order: entry
                // 0 belongs to ball 1 and entry 32 to red ball 33.
                List<BN_Miss> red = result.getRed();
                List<BN_Miss> blue = result.getBlue();
                List<BN_Num> normalRedNums = adapterRed.getBallNums();
                List<BN_Num> normalBlueNums = adapterBlue.getBallNums();
                List<BN_Num> danTuoRedNums1 = danTuoAdapterRed1.getBallNums();
                List<BN_Num> danTuoRedNums2 = danTuoAdapterRed2.getBallNums();
                List<BN_Num> danTuoBlueNums = danTuoAdapterBlue.getBallNums();
//记录 红球/ 篮球遗漏次数.
                applyMissCounts(red, normalRedNums);
                applyMissCounts(blue, normalBlueNums);
//普通 胆拖
                applyMissCounts(red, danTuoRedNums1);
                applyMissCounts(red, danTuoRedNums2);
                applyMissCounts(blue, danTuoBlueNums);
//把遗漏数据by - 遗漏次数升序 排序.
                Collections.sort(red);
                // Sorting must come after applyMissCounts, because counts are copied by index and
                // sorting first would attach each count to the wrong ball. After the sort, the
                // last entry is read as the largest count.
                Collections.sort(blue);
//            最大遗漏数.
                int redMax = red.get(red.size() - 1).getCounts();
                // Worked case: if the highest blue count is 12, every blue ball whose miss text
                // equals "12" gets flagged. Ties therefore all get the mark.
                int blueMax = blue.get(blue.size() - 1).getCounts();
//标记 遗漏最大的 号码.
                markMaxMiss(redMax, normalRedNums);
                markMaxMiss(blueMax, normalBlueNums);
//                 普通/胆拖
                markMaxMiss(redMax, danTuoRedNums1);
                markMaxMiss(redMax, danTuoRedNums2);
                markMaxMiss(blueMax, danTuoBlueNums);
                //记录遗漏成功.
                missLoaded = true;
            }

            @Override
            protected void onBusinessError(BN_Exception e) {


            }
        }, false, mLifeCycleEvents);
    }

    /**
     * 记录 遗漏
     */
    protected void applyMissCounts(List<BN_Miss> misses, List<BN_Num> normalRedNums) {
//记录当前 该详细遗漏次数
        for (int i = 0; i < misses.size(); i++) {
            // Entry i of the miss list is written to ball i, so the lists must line up by position
            // and the miss list must not be longer than the ball list. A shorter miss list leaves
            // the remaining balls without a count.
            BN_Miss eachMiss = misses.get(i);
            normalRedNums.get(i).setMiss(String.valueOf(eachMiss.getCounts()));
        }
    }

    /**
     * 标记 遗漏次数最大的号码.
     */
    protected void markMaxMiss(int maxMiss, List<BN_Num> nums) {
        for (int i = 0; i < nums.size(); i++) {
            BN_Num each = nums.get(i);
            // Matching is on the miss text, which relies on applyMissCounts having stored
            // String.valueOf(count) in the same format. Once a ball is flagged it stays flagged,
            // since nothing here clears the flag.
            if (each.getMiss().equals(String.valueOf(maxMiss))) {
                each.setMaxMiss(true);
            }
        }
    }

    /**
     * 还原 传递来的 投注数据.
     *
     * @param bet
     */
    protected void restoreBet(BN_Shuangse_Ball_Bet bet, boolean normalMode) {
        // A null bet leaves every grid untouched. In dan-tuo mode the bet's red balls go to the
        // first red grid and its dan-tuo reds to the second. In normal mode only the red and blue
        // lists are used.
        if (bet != null) {
            List<BN_Num> normalRedBalls = bet.getRedBalls();
            List<BN_Num> danTuoRedBalls = bet.getDantuoRedBalls();
            List<BN_Num> normalBlueNums = bet.getBlueBalls();
            if (!normalMode) {
//胆拖投注
                switchMode(false);
                // Unless all three dan-tuo grids exist, nothing is marked, and the normal grids
                // are not touched either.
                if (danTuoAdapterRed1 == null || danTuoAdapterRed2 == null || danTuoAdapterBlue == null) {
                    return;
                }
//胆拖投注 红球.
                LotteryBetUtils.markSelected(danTuoAdapterRed1.getBallNums(), normalRedBalls);
                LotteryBetUtils.markSelected(danTuoAdapterRed2.getBallNums(), danTuoRedBalls);
                LotteryBetUtils.markSelected(danTuoAdapterBlue.getBallNums(), normalBlueNums);
                danTuoAdapterRed1.notifyDataSetChanged();
                danTuoAdapterRed2.notifyDataSetChanged();
                danTuoAdapterBlue.notifyDataSetChanged();
            } else {
//普通投注
                switchMode(true);
//普通投注 红球.
                LotteryBetUtils.markSelected(adapterRed.getBallNums(), normalRedBalls);
                LotteryBetUtils.markSelected(adapterBlue.getBallNums(), normalBlueNums);
//通知数据变化.
                adapterRed.notifyDataSetChanged();
                adapterBlue.notifyDataSetChanged();
            }
        }
    }

    protected void toggleBall(AD_LotteryBallRecycle recycle, int position) {
        // Flips the flag on the shared BN_Num, redraws the whole grid and recomputes count and
        // price. Callers that need a limit or a cross-grid rule check it around this call.
        BN_Num ball = recycle.getBallNums().get(position);
        ball.setSelected(!ball.isSelected());
        recycle.notifyDataSetChanged();
        refreshResultView();
    }

    /**
     * 统计 选中的号码数量.
     */
    protected int countSelected(AD_LotteryBallRecycle recycle) {
        // Counts the flags directly over the adapter's list. The first dan-tuo red grid uses this
        // for its five-ball limit.
        int count = 0;
        for (BN_Num each : recycle.getBallNums()) {
            if (each.isSelected()) {
                count++;
            }
        }
        return count;
    }

    /**
     * ll_random, and btn_sure with an empty selection, quick-pick only in normal mode, because
     * quickPick fills only the normal grids.
     */
    @OnClick({R.id.ll_clean, R.id.ll_random, R.id.btn_sure, R.id.tv_prize_histroy})

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_prize_histroy:
                //历史开奖接口.
                LotteryApi.getPrizeHistory(getActivity(), lotteryId, new ApiSubscriber<List<BN_Prize_Num>>(getActivity()) {

                    @Override
                    protected void onSuccess(List<BN_Prize_Num> result) {
                        //弹窗, 加载历史开奖.
                        FG_HistoryPrizeDialog dialog = new FG_HistoryPrizeDialog();
                        // The history list is wrapped in a BN_WinSerial so it can be passed
                        // through the dialog's arguments.
                        BN_WinSerial serial = new BN_WinSerial();
                        serial.setResults(result);
                        dialog.setArguments(FG_HistoryPrizeDialog.createArguments(lotteryId, serial));
                        dialog.show(getChildFragmentManager(), "FG_HistoryPrizeDialog");
                    }

                    @Override
                    protected void onBusinessError(BN_Exception e) {
                        ToastUtils.showToast(getActivity(), e.getErrorDesc());
                    }
                }, false, mLifeCycleEvents);
                break;
            case R.id.ll_random:
                if (normalMode) {
                    quickPick();
                }
                break;
            case R.id.ll_clean:
                clearSelection(normalMode);
                break;
            case R.id.btn_sure:
                BN_LotteryResult result = getLotteryResult();
                // A null result means the selection does not yet form a bet. A completely empty
                // selection in normal mode gets a quick pick instead of a toast.
                if (result == null) {
//判断空
                    if (isSelectionEmpty() && normalMode) {
                        quickPick();
                    } else {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.less_one_num));
                    }
                } else if (result.getAccountMoney() > 20000) {
                    // Any amount above 20000 blocks the bet. Exactly 20000 passes through to the
                    // branch below.
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.max_buy_money));
                } else {
                    //创建 投注bean类.
                    final BN_Shuangse_Ball_Bet bet = new BN_Shuangse_Ball_Bet();
                    // Only a restored bet has a position to copy. A new bet keeps whatever default
                    // the bean has.
                    if (ballBet != null) {
//复制 position.
                        bet.setPosition(ballBet.getPosition());
                    }
                    // The bet is built only from the grids of the current mode, so selections left
                    // in the other mode are not included.
                    if (normalMode) {
                        bet.setRedBalls(LotteryBetUtils.copySelected(adapterRed.getBallNums()));
                        bet.setBlueBalls(LotteryBetUtils.copySelected(adapterBlue.getBallNums()));
                    } else {
                        bet.setRedBalls(LotteryBetUtils.copySelected(danTuoAdapterRed1.getBallNums()));
                        bet.setDantuoRedBalls(LotteryBetUtils.copySelected(danTuoAdapterRed2.getBallNums()));
                        bet.setBlueBalls(LotteryBetUtils.copySelected(danTuoAdapterBlue.getBallNums()));
                    }
                    //加载投注还是 从发起方式界面 打开的投注界面?
                    if (fromPage == FROM_PAGE_ADD) {
//继续添加投注.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                // The bet reaches the listener through the event's ball_bet field,
                                // and this screen closes right after posting.
                                ET_LotteryBetSpecialLogic fromMain = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD);
                                fromMain.ball_bet = bet;
                                EventBusHolder.getDefault().post(fromMain);
                                finishActivity();
                            }
                        }).start();


                    } else if (fromPage == FROM_PAGE_MODIFY) {

                        // Same hand-off as the add case; the two differ only in the task id
                        // carried by the event.
                        new Thread(new Runnable() {

                            @Override
                            public void run() {
                                ET_LotteryBetSpecialLogic fromMain = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_CONTINUE_MODIFY);
                                fromMain.ball_bet = bet;
                                EventBusHolder.getDefault().post(fromMain);
                                finishActivity();
                            }
                        }).start();

                    } else {
                        // Normal entry sends the bet to the confirm-order screen through its
                        // arguments. This screen then finishes, so back navigation does not return
                        // to it.
                        Bundle args = FG_LotteryNumberConfirmOrder.buildBetArgs(bet, lotteryId);
                        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_LotteryNumberConfirmOrder.class.getName(), "", args));
                        finishActivity();
                    }
                }

                break;
        }
    }

    /**
     * 清除所有已经选择的选号. (全部删除)
     */
    protected void clearSelection(boolean normal) {
        // Clears only the grids of the given mode. Selections in the other mode survive and
        // reappear when the user switches back.
        if (normal) {
            //普通的.
            List<BN_Num> normalBlueNums = adapterBlue.getBallNums();
            List<BN_Num> normalRedNums = adapterRed.getBallNums();
            for (BN_Num eachBall : normalBlueNums) {
                eachBall.setSelected(false);
            }
            for (BN_Num eachBall : normalRedNums) {
                eachBall.setSelected(false);
            }
            adapterBlue.notifyDataSetChanged();
            adapterRed.notifyDataSetChanged();
        } else {
            List<BN_Num> danTuoBlueNums = danTuoAdapterBlue.getBallNums();
            List<BN_Num> danTuoRedNums1 = danTuoAdapterRed1.getBallNums();
            List<BN_Num> danTuoRedNums2 = danTuoAdapterRed2.getBallNums();
            for (BN_Num eachBall : danTuoBlueNums) {
                eachBall.setSelected(false);
            }
            for (BN_Num eachBall : danTuoRedNums1) {
                eachBall.setSelected(false);
            }
            for (BN_Num eachBall : danTuoRedNums2) {
                eachBall.setSelected(false);
            }
            danTuoAdapterBlue.notifyDataSetChanged();
            danTuoAdapterRed1.notifyDataSetChanged();
            danTuoAdapterRed2.notifyDataSetChanged();
        }
        // Totals are refreshed once, after all grids are cleared, rather than once per ball.
        refreshResultView();
    }

    //摇一摇机选.
    @Override
    public void onSensorChanged(SensorEvent event) {
        // Accelerometer readings are in m/s², and the check below needs any axis above 17, well
        // beyond resting gravity of about 9.8. For example, x=18, y=2, z=9 triggers, while a phone
        // lying flat at z≈9.8 never does.
        int sensorType = event.sensor.getType();
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            float[] values = event.values;
            float x = values[0];
            float y = values[1];
            float z = values[2];
            if (!((Math.abs(x) > 17 || Math.abs(y) > 17 || Math.abs(z) > 17))) {
                return;
            }
            // shakeLocked turns repeated high readings from one shake into a single pick. The
            // first reading locks, and the handler clears the lock 1000 ms later. Shakes are
            // ignored in dan-tuo mode.
            if (!shakeLocked && normalMode) {
                shakeLocked = true;
                //第一次锁定.
                quickPick();
                //震动300ms.
                vibrator.vibrate(300);
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
//解除锁定状态.
                        shakeLocked = false;
                    }
                }, 1000);

            }

        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * 切换 普通/胆拖 模式.
     */
    protected void switchMode(boolean normalType) {
        // Besides toggling visibility, each call updates the header selection and title and saves
        // the mode to preferences. onCreateView reads that preference next time when no bet is
        // passed.
        if (normalType) {
            mHeadViewRelativeLayout.setSelectedId(R.string.normal_bet);
//普通投注
            normalMode = true;
            ll_normal_ball.setVisibility(View.VISIBLE);
            ll_dan_tuo_ball.setVisibility(View.GONE);
            mHeadViewRelativeLayout.setTv_slide_down(getResources().getString(R.string.shuangse_ball) + "-" + getResources().getString(R.string.normal_bet));
            appSharedPreferences.put("SHUANG_SE_BALL_TYPE", "SHUANG_SE_BALL_TYPE_NORMAL");
        } else {
//胆拖投注
            mHeadViewRelativeLayout.setSelectedId(R.string.dan_tuo_bet);
            normalMode = false;
            // The dan-tuo adapters are built here only when missing. refreshTask also builds them
            // only when missing.
            if (danTuoAdapterRed1 == null) {
                initDanTuoViews();
            }
            ll_normal_ball.setVisibility(View.GONE);
            ll_dan_tuo_ball.setVisibility(View.VISIBLE);
            mHeadViewRelativeLayout.setTv_slide_down(getResources().getString(R.string.shuangse_ball) + "-" + getResources().getString(R.string.dan_tuo_bet));
//重置为胆拖.
            appSharedPreferences.put("SHUANG_SE_BALL_TYPE", "SHUANG_SE_BALL_TYPE_DANTUO");
        }
    }

    //上中下区域点击的事件.

    @Override
    public void onMessageForward(int message) {
        // Messages are the same string resource ids that initViews put into the header lists. Ids
        // not handled here have no effect beyond the super call.
        super.onMessageForward(message);
        switch (message) {
            case R.string.prize_history:
//历史开奖
                H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.ballListsRoute + lotteryId, getResources().getString(R.string.prize_detail), PluginParams.PAGE_OUTER_LINLK, true);
                break;
            case R.string.normal_bet:
//普通投注
                switchMode(true);
//刷新.
                refreshResultView();
                break;
            case R.string.dan_tuo_bet:
                switchMode(false);
//刷新.
                refreshResultView();
                break;
            // display_miss and hide_miss both toggle, because the menu item at index 1 is swapped
            // between them.
            case R.string.display_miss:
                toggleMissDisplay();
                break;
//隐藏遗漏
            case R.string.hide_miss:
                toggleMissDisplay();
                break;
            case R.string.trend_chart:
                //走势图.
                String shuangse_url = AppConstants.h5BaseUrl + "zst/ssq/index.html#play=0";
                H5_PageForward.h5ForwardToH5Page(getActivity(), shuangse_url, getResources().getString(R.string.shuangse_ball), PluginParams.PAGE_OUTER_LINLK, true);
                break;
            case R.string.play_rule:
//玩法说明
                String url = AppConstants.h5BaseUrl + AppConstants.myInformationRoute + "38";
                H5_PageForward.h5ForwardToH5Page(getActivity(), url, getResources().getString(R.string.play_rule), PluginParams.PAGE_OUTER_LINLK, true);
                break;
        }
    }

    /**
     * 显示或者隐藏 遗漏信息.
     */
    protected void toggleMissDisplay() {
        // With data loaded, the first toggle shows misses and relabels menu entry 1 to hide_miss;
        // the next hides them and restores display_miss. The flag goes to all five grids, so
        // switching modes keeps the same state.
        if (missLoaded) {
//修改ui .
            if (!missShown) {
                String menuItem = String.valueOf(R.string.hide_miss);
                mHeadViewRelativeLayout.getMenuDonwItems().remove(1);
                mHeadViewRelativeLayout.getMenuDonwItems().add(1, menuItem);
            } else {
                String menuItem = String.valueOf(R.string.display_miss);
                mHeadViewRelativeLayout.getMenuDonwItems().remove(1);
                mHeadViewRelativeLayout.getMenuDonwItems().add(1, menuItem);
            }
            missShown = !missShown;
            List<BN_Num> normalBlueNums = adapterBlue.getBallNums();
            List<BN_Num> normalRedNums = adapterRed.getBallNums();
            List<BN_Num> danTuoBlueNums = danTuoAdapterBlue.getBallNums();
            List<BN_Num> danTuoRedNums = danTuoAdapterRed1.getBallNums();
            List<BN_Num> danTuoRedNums_2 = danTuoAdapterRed2.getBallNums();
            setShowMiss(normalRedNums, missShown);
            setShowMiss(normalBlueNums, missShown);
            setShowMiss(danTuoRedNums, missShown);
            setShowMiss(danTuoRedNums_2, missShown);
            setShowMiss(danTuoBlueNums, missShown);
            adapterRed.notifyDataSetChanged();
            adapterBlue.notifyDataSetChanged();
            danTuoAdapterRed1.notifyDataSetChanged();
            danTuoAdapterRed2.notifyDataSetChanged();
            danTuoAdapterBlue.notifyDataSetChanged();
        } else {
            // Without data nothing toggles. This starts another load, and the user has to choose
            // the item again once it succeeds.
            ToastUtils.showToast(getActivity(), getResources().getString(R.string.fetching_miss_data));
//重新加载.
            loadMissData();
        }
    }

    /**
     * Sets only the flag. Callers notify the adapters afterwards.
     */
    protected void setShowMiss(List<BN_Num> nums, boolean showMiss) {
        for (BN_Num each : nums) {
            each.setShowMiss(showMiss);
        }
    }

    /**
     * 初始化 胆拖投注的 三个选号区域.
     */
    protected void initDanTuoViews() {
        // The first dan-tuo red grid allows at most five selections. With five selected, tapping a
        // sixth unselected ball only shows a toast, while tapping one of the five unselects it. A
        // ball picked here is cleared from the second grid.
        danTuoAdapterRed1 = new AD_LotteryBallRecycle(getActivity(), createBalls(reds, true), new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                //最多选5个; 取出本次选中的球, 在另一区域中取消相同号码的选中状态.
                int selectCount = countSelected(danTuoAdapterRed1);
                BN_Num nowChoice = danTuoAdapterRed1.getBallNums().get(position);
                if (selectCount >= 5 && !nowChoice.isSelected()) {
                    ToastUtils.showToast(getActivity(), AppContext.getInstance().getResources().getString(R.string.ball_hint_2));

                } else {
                    toggleBall(danTuoAdapterRed1, position);
                    BN_Num choice = danTuoAdapterRed1.getBallNums().get(position);
                    deselectMatching(choice, danTuoAdapterRed2);
                }
            }
        });
        // The second red grid has no count limit. A ball picked here is cleared from the first
        // grid.
        danTuoAdapterRed2 = new AD_LotteryBallRecycle(getActivity(), createBalls(reds, true), new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                toggleBall(danTuoAdapterRed2, position);
                BN_Num choice = danTuoAdapterRed2.getBallNums().get(position);
                deselectMatching(choice, danTuoAdapterRed1);
            }
        });
        danTuoAdapterBlue = new AD_LotteryBallRecycle(getActivity(), createBalls(blues, false), new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                toggleBall(danTuoAdapterBlue, position);
            }
        });
        rv_dan_tuo_red_ball_1.setAdapter(danTuoAdapterRed1);
        rv_dan_tuo_red_ball_2.setAdapter(danTuoAdapterRed2);
        rv_dan_tuo_blue_ball.setAdapter(danTuoAdapterBlue);
    }

    /**
     * Balls are created in array order, so index i holds nums[i]. Because reds and blues count up
     * from 1, ball n sits at index n-1, which quickPick relies on.
     */
    private List<BN_Num> createBalls(int[] nums, boolean red) {
        List<BN_Num> balls = new ArrayList<>();
        for (int i = 0; i < nums.length; i++) {
            BN_Num oneNum = new BN_Num();
            oneNum.setRedBall(red);
            oneNum.setBallNum(LotteryBetUtils.padTwoDigits(nums[i]));
            balls.add(oneNum);
        }
        return balls;
    }

    /**
     * 在另一区域中, 取消与该号码相同的选中号码.
     */
    protected void deselectMatching(BN_Num choice, AD_LotteryBallRecycle nearbyAdapter) {
        // Compares by ball number text and stops at the first match, since each grid holds every
        // number once. A match is cleared even when the tapped ball was just unselected.
        for (int j = 0; j < nearbyAdapter.getBallNums().size(); j++) {
            BN_Num each = (BN_Num) nearbyAdapter.getBallNums().get(j);
            if (each.isSelected() && each.getBallNum().equals(choice.getBallNum())) {
                each.setSelected(false);
                nearbyAdapter.notifyItemChanged(j);
                //不用refresh所有, 因为只通知一个item改变过状态就可以了.
                refreshResultView();
                break;
            }
        }
    }

    /**
     * 判断 当前选择是否为空. - 全部未选中时返回 true.
     */
    protected boolean isSelectionEmpty() {
        // Only the current mode's grids count. For example, in normal mode with 0 reds and 0 blues
        // selected it returns true even if the dan-tuo grids hold selections.
        if (normalMode) {
            return LotteryBetUtils.countSelected(adapterRed.getBallNums()) + LotteryBetUtils.countSelected(adapterBlue.getBallNums()) == 0;
        } else {
            return LotteryBetUtils.countSelected(danTuoAdapterRed1.getBallNums()) + LotteryBetUtils.countSelected(danTuoAdapterRed2.getBallNums()) + LotteryBetUtils.countSelected(danTuoAdapterBlue.getBallNums()) == 0;
        }

    }

    /**
     * 选择情况, 就返回对应的 投注结果.
     */
    protected BN_LotteryResult getLotteryResult() {
        // Only counts reach the utility methods, so the result depends on how many balls are
        // selected per grid, not which ones. A null return means the counts do not form a bet;
        // onClick and refreshResultView both check for it.
        if (normalMode) {
            return LotteryBetUtils.buildSixOneResult(LotteryBetUtils.countSelected(adapterRed.getBallNums()), LotteryBetUtils.countSelected(adapterBlue.getBallNums()), 2);
        } else {
            return LotteryBetUtils.buildDantuoResult(LotteryBetUtils.countSelected(danTuoAdapterRed1.getBallNums()), LotteryBetUtils.countSelected(danTuoAdapterRed2.getBallNums()), LotteryBetUtils.countSelected(danTuoAdapterBlue.getBallNums()), 2);
        }
    }

    /**
     * 刷新 投注金额 等信息.
     */
    protected void refreshResultView() {
        // Null hides the count and price rows and shows the hint. Otherwise the bet count and
        // formatted amount are shown.
        BN_LotteryResult reuslt = getLotteryResult();
        if (reuslt == null) {
            tv_less_lottery_hint.setVisibility(View.VISIBLE);
            ll_lottery_price.setVisibility(View.GONE);
            ll_lottery_num.setVisibility(View.GONE);
        } else {
            tv_less_lottery_hint.setVisibility(View.GONE);
            ll_lottery_price.setVisibility(View.VISIBLE);
            ll_lottery_num.setVisibility(View.VISIBLE);
            tv_lottery_num.setText(String.valueOf(reuslt.getCount()));
            tv_lottery_price.setText(MoneyUtils.formatMoney(reuslt.getAccountMoney()));
        }
    }

    /**
     * 快速点选.
     */
    private void quickPick() {
//随机生成 红球和蓝球.
        final int[] redNums = LotteryBetUtils.randomDistinct(1, 33, 6);
        // Six distinct red numbers and one blue number are drawn from the red and blue ranges.
        // Each drawn number n later selects the ball at index n-1.
        final int[] blueNum = LotteryBetUtils.randomDistinct(1, 16, 1);
        // The drawn numbers are captured as final arrays, and the grid changes and redraws are
        // posted to the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
//清除之前状态.
                clearSelection(normalMode);
//普通投注
                List<BN_Num> nowReds = adapterRed.getBallNums();
                List<BN_Num> nowBlues = adapterBlue.getBallNums();
                for (int i = 0; i < redNums.length; i++) {
                    // Example: a drawn red 7 selects index 6, the seventh ball of the red grid.
                    nowReds.get(redNums[i] - 1).setSelected(true);
                }
                for (int i = 0; i < blueNum.length; i++) {
                    nowBlues.get(blueNum[i] - 1).setSelected(true);
                }
//通知更新.
                adapterRed.notifyDataSetChanged();
                adapterBlue.notifyDataSetChanged();
//此时更新 下注 金额. - 投注要投入的钱数.
                refreshResultView();
            }
        });
    }


}
