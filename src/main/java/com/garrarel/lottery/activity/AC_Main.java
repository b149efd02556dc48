/*
 * Hosts the app's bottom bar of up to five tabs and shows one fragment per tab in a single
 * container, hiding the others. A boolean read from preferences picks the mode: either the tabs
 * come from a comma-separated list of types stored beside it, or a fixed set of five fragments is
 * used with tags from a string array. Launch and new intents can switch to the first or score tab,
 * open the login screen, or open web detail pages chosen by a "bootType" extra. Event bus handlers
 * react to third-party login cleanup and token failures. The back key first returns to the first
 * tab, then needs a second press within two seconds to exit.
 */
package com.garrarel.lottery.activity;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.log.AppLogger;
import com.common.android.library_common.util_common.AppManager;
import com.common.android.library_common.util_common.message.EventBusUtils;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_Base;
import com.common.android.library_common.util_ui.AC_WebViewContainBase;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.my.login.FG_Login;
import com.garrarel.lottery.activity.tab.FG_DrawNumber_List;
import com.garrarel.lottery.activity.tab.FG_GodIndex;
import com.garrarel.lottery.activity.tab.FG_Home;
import com.garrarel.lottery.activity.tab.FG_InformationTab;
import com.garrarel.lottery.activity.tab.FG_My;
import com.garrarel.lottery.activity.tab.FG_Score;
import com.garrarel.lottery.activity.tab.FG_Trend_Chart;
import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.bean.ET_AC_Main_SpecialLogic;
import com.garrarel.lottery.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.garrarel.lottery.bean.tab.BN_Tab;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.upgrade.UpdateChecker;
import com.garrarel.lottery.utils.AppConstants;
import com.garrarel.lottery.utils.LogoutHelper;
import com.garrarel.lottery.utils.jpush.Jpush_constants_to_page;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * @description: 主窗口(首页)
 */

public class AC_Main extends AC_Base {

    /**
     * Boolean extras read by handleIntent; when both are true only KEY_BACK_TO_HOME takes effect,
     * because the score key is checked only in the else branch.
     */
    public static final String KEY_BACK_TO_HOME = "is_back_to_home";
    public static final String KEY_BACK_TO_SCORE = "is_back_to_score";
    /**
     * Read once in onCreate; every branch of selectTab and selectScoreTab, and initFragments,
     * checks it to choose between configured tabs and the fixed five.
     */
    boolean isVerifyTurn;
    String verifyTurnModule;
    /**
     * Filled only in the configured mode, so in the fixed mode it stays empty and updateTabViews
     * is never reached.
     */
    List<BN_Tab> tabs = new ArrayList<>();
    /**
     * Fragment tags, index-aligned with fragments: switchFragment reads tabTags[i] for every
     * fragment, so it needs at least as many entries as there are fragments.
     */
    private String[] tabTags = null;
    /**
     * Types other than the four matched here get a tab with only its type set, with no icons or
     * name assigned.
     */
    protected BN_Tab createTab(String type) {
        BN_Tab tab = new BN_Tab();
        tab.setType(type);
        if ("Score".equals(type)) {
            tab.setTabUnselected(R.drawable.icon_bifen);
            tab.setTabSelected(R.drawable.icon_bifen_2);
            tab.setTabName(getResources().getString(R.string.main_tab4));
        } else if ("OpenAward".equals(type)) {
            tab.setTabUnselected(R.drawable.icon_kj);
            tab.setTabSelected(R.drawable.icon_kj_2);
            tab.setTabName(getResources().getString(R.string.main_tab2));
        } else if ("News".equals(type)) {
            tab.setTabUnselected(R.drawable.footico6);
            tab.setTabSelected(R.drawable.footico6a);
            tab.setTabName(getResources().getString(R.string.information));
        } else if ("Trend".equals(type)) {
            tab.setTabUnselected(R.drawable.footico7);
            tab.setTabSelected(R.drawable.footico7a);
            tab.setTabName(getResources().getString(R.string.trend_chart));
        }
        return tab;
    }

    /**
     * Splits the configured list and keeps at most the first five entries, since there are only
     * five tab views; entries are compared without trimming. Example: "News,Score,Trend" gives
     * three tabs and sets scoreTabIndex to 1. A null or empty string gives an empty list, and ","
     * also gives an empty list because split drops the trailing empty strings. If no entry is
     * "Score", scoreTabIndex keeps its previous value.
     */
    protected List<BN_Tab> buildTabs(String types) {
        List<BN_Tab> list = new ArrayList<>();
        if (!TextUtils.isEmpty(types)) {
            if (types.contains(",")) {
                String[] array = types.split(",");
                int size = array.length <= 5 ? array.length : 5;
                for (int i = 0; i < size; i++) {
                    if (array[i].equals("Score")) {
                        scoreTabIndex = i;
                    }
                    list.add(createTab(array[i]));
                }
            } else {
                if (types.equals("Score")) {
                    scoreTabIndex = 0;
                }
                list.add(createTab(types));
            }
        }
        return list;
    }

    /**
     * Tab label, icon and click area for each of the five slots, bound by ButterKnife in onCreate.
     */
    @BindView(R.id.tv_tab_1)
    TextView tv_tab_1;
    @BindView(R.id.tv_tab_2)
    TextView tv_tab_2;
    @BindView(R.id.tv_tab_3)
    TextView tv_tab_3;
    @BindView(R.id.tv_tab_4)
    TextView tv_tab_4;
    @BindView(R.id.tv_tab_5)
    TextView tv_tab_5;
    @BindView(R.id.iv_tab_1)
    ImageView iv_tab_1;
    @BindView(R.id.iv_tab_2)
    ImageView iv_tab_2;
    @BindView(R.id.iv_tab_3)
    ImageView iv_tab_3;
    @BindView(R.id.iv_tab_4)
    ImageView iv_tab_4;
    @BindView(R.id.iv_tab_5)
    ImageView iv_tab_5;
    @BindView(R.id.ll_tab_1)
    LinearLayout ll_tab_1;
    @BindView(R.id.ll_tab_2)
    LinearLayout ll_tab_2;
    @BindView(R.id.ll_tab_3)
    LinearLayout ll_tab_3;
    @BindView(R.id.ll_tab_4)
    LinearLayout ll_tab_4;
    @BindView(R.id.ll_tab_5)
    LinearLayout ll_tab_5;

    /**
     * Hidden when the configured tab list is empty; fragments themselves are added to
     * R.id.ll_fragment, not to this view.
     */
    @BindView(R.id.fl_main)
    FrameLayout fl_main;

    Unbinder unbinder;
    /**
     * Stays null when onCreate returns early or the configured tab list is empty, which turns
     * switchFragment into a no-op.
     */
    private Fragment[] fragments;
    /**
     * Read by handleBackPress to decide between returning to the first tab and exiting, so every
     * path that selects a tab for the user also updates it.
     */
    int selectedTabIndex = 0; // 默认显示[购彩大厅]
    /**
     * Position of the "Score" tab in the configured mode, written by buildTabs and used by
     * selectScoreTab; it stays 0 when no such tab exists.
     */
    int scoreTabIndex = 0;
    /**
     * Records the index last shown by switchFragment.
     */
    private int currentFragmentIndex = 0;
    private FragmentManager fragmentManager;
    /**
     * Starts at 0, so the first back press on the first tab always falls outside the two-second
     * window and only shows the toast.
     */
    private long lastBackPressTime;
    /**
     * Obtained in onCreate; it receives activity results and removes third-party authorization in
     * the event handler.
     */
    UMShareAPI shareApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().getDecorView().setBackgroundResource(R.color.color_01);
        // Registers this activity so the onEventMainThread methods below receive posted events.
        EventBusUtils.registerEvent(this);
        setContentView(R.layout.ac_main);
        unbinder = ButterKnife.bind(this);
        shareApi = UMShareAPI.get(AC_Main.this);
        /* 查询是否需要切换tab */
        final SpHelper spHelper = new SpHelper(this, "garraRel");
        isVerifyTurn = spHelper.getBoolean("VERIFY_TURN", false);
        verifyTurnModule = spHelper.getString("VERIFY_TURN_MODULE", "");
        if (isVerifyTurn) { // 过审状态，不采用预期底部tab
            // Built before the empty check; an empty module string yields an empty list.
            tabs = buildTabs(verifyTurnModule);
            // With no configured tabs, the content is hidden and onCreate returns early, so
            // fragments are never created and handleIntent, the guest name and the update check
            // are skipped.
            if (TextUtils.isEmpty(verifyTurnModule)) {
                fl_main.setVisibility(View.GONE);
                ToastUtils.showToast(this, getResources().getString(R.string.tab_setting));
                return;
            } else {
                // All five slots are hidden first, then only the first tabs.size() are shown
                // again; buildTabs caps that size at five.
                ll_tab_1.setVisibility(View.GONE);
                ll_tab_2.setVisibility(View.GONE);
                ll_tab_3.setVisibility(View.GONE);
                ll_tab_4.setVisibility(View.GONE);
                ll_tab_5.setVisibility(View.GONE);
                tabTags = new String[tabs.size()];
                for (int i = 0; i < tabs.size(); i++) {
                    // Tab display names double as fragment tags in this mode, so switchFragment
                    // finds each fragment by its tab's name.
                    tabTags[i] = tabs.get(i).getTabName();
                    if (i == 0) {
                        ll_tab_1.setVisibility(View.VISIBLE);
                    } else if (i == 1) {
                        ll_tab_2.setVisibility(View.VISIBLE);
                    } else if (i == 2) {
                        ll_tab_3.setVisibility(View.VISIBLE);
                    } else if (i == 3) {
                        ll_tab_4.setVisibility(View.VISIBLE);
                    } else if (i == 4) {
                        ll_tab_5.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            tabTags = getResources().getStringArray(R.array.tab_fragment_tag);
        }
        // Runs after tabTags is set, because the selectTab calls inside it reach switchFragment,
        // which reads tabTags.
        initFragments();//初始化fragment
        // Sets the stored flag to false while this activity runs; exitApp sets it back to true.
        Jpush_constants_to_page.setSPKey(AC_Main.this, false);
        Random random = new Random();
        // nextInt gives 0..999999, the modulo maps that to 0..900000, and adding 100000 gives
        // 100000..1000000. Example: 950000 % 900001 = 49999, stored as 149999. A new value is
        // written on every onCreate.
        spHelper.put("GUEST_NAME", (Object) (100000 + (random.nextInt(1000000) % 900001)));
        // Handled after initFragments so any tab switch it asks for has fragments to show.
        handleIntent(getIntent());

        // 延迟执行检测更新
        handler.postDelayed(new Runnable() {
            public void run() {
                UpdateChecker.getInstance(AC_Main.this).init(true);
            }
        }, 1000);

    }

    @Override
    protected void onStart() {
        super.onStart();
        AppLogger.log("TCLog", "mainactivity onstart");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    private void initFragments() {
        fragmentManager = getSupportFragmentManager();
        if (isVerifyTurn) {
            // Guards lists such as "," that are non-empty but produce no tabs; fragments then
            // stays null.
            if (tabs.size() == 0) {
                return;
            }
            fragments = new Fragment[tabs.size()];
            for (int i = 0; i < tabs.size(); i++) {
                BN_Tab tab = tabs.get(i);
                if (tab.getType().equals("News")) {
                    fragments[i] = new FG_InformationTab();
                } else if (tab.getType().equals("OpenAward")) {
                    fragments[i] = new FG_DrawNumber_List();
                } else if (tab.getType().equals("Score")) {
                    fragments[i] = new FG_Score();
                } else if (tab.getType().equals("Trend")) {
                    fragments[i] = new FG_Trend_Chart();
                }
            }
            // Shows the first configured tab; the other fragments are only added when first
            // selected.
            selectTab(0);
        } else {
            fragments = new Fragment[]{new FG_Home(), new FG_DrawNumber_List(), new FG_GodIndex(), new FG_Score(), new FG_My()};
            // Selecting 2, then 1, then 0 adds the third, second and first fragments up front and
            // leaves the first visible; the fourth and fifth are added on first selection.
            selectTab(2);
            selectTab(1);
            selectTab(0);
        }
    }

    @OnClick({R.id.ll_tab_1, R.id.ll_tab_2, R.id.ll_tab_3, R.id.ll_tab_4, R.id.ll_tab_5})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_tab_1:
                selectedTabIndex = 0;
                selectTab(selectedTabIndex);
                break;
            case R.id.ll_tab_2:
                selectedTabIndex = 1;
                selectTab(selectedTabIndex);
                break;
            case R.id.ll_tab_3:
                selectedTabIndex = 2;
                selectTab(selectedTabIndex);
                break;
            case R.id.ll_tab_4:
                selectedTabIndex = 3;
                selectTab(selectedTabIndex);
                break;
            case R.id.ll_tab_5:
                selectedTabIndex = 4;
                selectTab(selectedTabIndex);
                break;
        }
    }

    /**
     * Used only in the configured mode: it walks the configured tabs, gives the slot at index its
     * selected icon and the rest their unselected icons, and sets each name. Slots past
     * tabs.size() are left untouched.
     */
    protected void updateTabViews(int index) {
        for (int i = 0; i < tabs.size(); i++) {
            BN_Tab tab = tabs.get(i);
            if (i == 0) {
                if (i == index) {
                    iv_tab_1.setImageResource(tabs.get(i).getTabSelected());
                } else {
                    iv_tab_1.setImageResource(tabs.get(i).getTabUnselected());
                }
                tv_tab_1.setText(tab.getTabName());
            } else if (i == 1) {
                if (i == index) {
                    iv_tab_2.setImageResource(tabs.get(i).getTabSelected());
                } else {
                    iv_tab_2.setImageResource(tabs.get(i).getTabUnselected());
                }
                tv_tab_2.setText(tab.getTabName());
            } else if (i == 2) {
                if (i == index) {
                    iv_tab_3.setImageResource(tabs.get(i).getTabSelected());
                } else {
                    iv_tab_3.setImageResource(tabs.get(i).getTabUnselected());
                }
                tv_tab_3.setText(tab.getTabName());
            } else if (i == 3) {
                if (i == index) {
                    iv_tab_4.setImageResource(tabs.get(i).getTabSelected());
                } else {
                    iv_tab_4.setImageResource(tabs.get(i).getTabUnselected());
                }
                tv_tab_4.setText(tab.getTabName());
            } else if (i == 4) {
                if (i == index) {
                    iv_tab_5.setImageResource(tabs.get(i).getTabSelected());
                } else {
                    iv_tab_5.setImageResource(tabs.get(i).getTabUnselected());
                }
                tv_tab_5.setText(tab.getTabName());
            }
        }
    }

    /**
     * Each branch sets icons (fixed drawables, or updateTabViews in the configured mode), colours
     * the chosen label color_06 and the other four color_03, then switches the fragment. Example:
     * selectTab(3) in the fixed mode gives iv_tab_4 icon_bifen_2. An index outside 0..4 changes
     * nothing.
     */
    protected void selectTab(int tabIndex) {
        if (tabIndex == 0) {
            if (isVerifyTurn) {
                updateTabViews(tabIndex);
            } else {
                iv_tab_1.setImageResource(R.drawable.icon_goucai_2);
                iv_tab_2.setImageResource(R.drawable.icon_kj);
                iv_tab_3.setImageResource(R.drawable.icon_yuce);
                iv_tab_4.setImageResource(R.drawable.icon_bifen);
                iv_tab_5.setImageResource(R.drawable.icon_wode);
            }
            // All five label colours are set in both modes, including labels of hidden slots.
            tv_tab_1.setTextColor(getResources().getColor(R.color.color_06));
            tv_tab_2.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_3.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_4.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_5.setTextColor(getResources().getColor(R.color.color_03));

            switchFragment(tabIndex);
        } else if (tabIndex == 1) {
            if (isVerifyTurn) {
                updateTabViews(tabIndex);
            } else {
                iv_tab_1.setImageResource(R.drawable.icon_goucai);
                iv_tab_2.setImageResource(R.drawable.icon_kj_2);
                iv_tab_3.setImageResource(R.drawable.icon_yuce);
                iv_tab_4.setImageResource(R.drawable.icon_bifen);
                iv_tab_5.setImageResource(R.drawable.icon_wode);
            }
            tv_tab_1.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_2.setTextColor(getResources().getColor(R.color.color_06));
            tv_tab_3.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_4.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_5.setTextColor(getResources().getColor(R.color.color_03));
            switchFragment(tabIndex);
        } else if (tabIndex == 2) {
            if (isVerifyTurn) {
                updateTabViews(tabIndex);
            } else {
                iv_tab_1.setImageResource(R.drawable.icon_goucai);
                iv_tab_2.setImageResource(R.drawable.icon_kj);
                iv_tab_3.setImageResource(R.drawable.icon_yuce_2);
                iv_tab_4.setImageResource(R.drawable.icon_bifen);
                iv_tab_5.setImageResource(R.drawable.icon_wode);
            }
            tv_tab_1.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_2.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_3.setTextColor(getResources().getColor(R.color.color_06));
            tv_tab_4.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_5.setTextColor(getResources().getColor(R.color.color_03));
            switchFragment(tabIndex);
        } else if (tabIndex == 3) {
            if (isVerifyTurn) {
                updateTabViews(tabIndex);
            } else {
                iv_tab_1.setImageResource(R.drawable.icon_goucai);
                iv_tab_2.setImageResource(R.drawable.icon_kj);
                iv_tab_3.setImageResource(R.drawable.icon_yuce);
                iv_tab_4.setImageResource(R.drawable.icon_bifen_2);
                iv_tab_5.setImageResource(R.drawable.icon_wode);
            }
            tv_tab_1.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_2.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_3.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_4.setTextColor(getResources().getColor(R.color.color_06));
            tv_tab_5.setTextColor(getResources().getColor(R.color.color_03));
            switchFragment(tabIndex);
        } else if (tabIndex == 4) {
            if (isVerifyTurn) {
                updateTabViews(tabIndex);
            } else {
                iv_tab_1.setImageResource(R.drawable.icon_goucai);
                iv_tab_2.setImageResource(R.drawable.icon_kj);
                iv_tab_3.setImageResource(R.drawable.icon_yuce);
                iv_tab_4.setImageResource(R.drawable.icon_bifen);
                iv_tab_5.setImageResource(R.drawable.icon_wode_2);
            }
            tv_tab_1.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_2.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_3.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_4.setTextColor(getResources().getColor(R.color.color_03));
            tv_tab_5.setTextColor(getResources().getColor(R.color.color_06));
            switchFragment(tabIndex);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so getIntent returns it, then applies the same handling as at
        // launch.
        setIntent(intent);
        handleIntent(getIntent());
    }

    /**
     * 处理从极光推送获得的数据
     */
    private void handleIntent(Intent intent) {
        if (null != intent) {
            // 返回首页或比分页
            if (intent.getBooleanExtra(KEY_BACK_TO_HOME, false)) {
                selectedTabIndex = 0;
                selectTab(selectedTabIndex);
            } else if (intent.getBooleanExtra(KEY_BACK_TO_SCORE, false)) {
                selectScoreTab();
            }
            // Login opens after any tab switch above, so the tab change happens behind the login
            // screen.
            boolean needLogin = intent.getBooleanExtra("needLogin", false);
            // 登录
            if (needLogin) {
                FG_Login.launch(AC_Main.this);
            }
            String bootType = intent.getStringExtra("bootType"); // 点击方式
            String bootTitle = intent.getStringExtra("bootTitle"); // 博彩类别
            String bootCode = intent.getStringExtra("bootCode"); // 期号
            String bootLotteryId = intent.getStringExtra("lotteryId"); // 彩种id
            String godId = intent.getStringExtra("godId");
            String godOrderId = intent.getStringExtra("godOrderId");
            // Deep-link handling runs only for a non-empty bootType. Types 1, 2 and 4 open a web
            // page in a separate activity with a title and built URL, 3 switches tab, and 5 opens
            // the red packet list.
            if (!TextUtils.isEmpty(bootType)) {
                String url;
                if ("1".equals(bootType)) { // 跳转到相应的博彩详情
                    // Lottery ids 1 and 2 use the order-detail path followed only by the issue
                    // code. Any other id is joined straight to the code with no separator.
                    if (String.valueOf(2).equals(bootLotteryId)
                            || String.valueOf(1).equals(bootLotteryId)) {
                        url = AppConstants.H5_BASE_URL + AppConstants.URL_ORDER_DETAIL + bootCode;
                    } else {
                        url = AppConstants.H5_BASE_URL + AppConstants.URL_ORDER_DETAIL_LOTTERY + bootLotteryId + bootCode;
                    }
                    Intent openResultIntent = AC_WebViewContainBase.createIntent(AC_Main.this, FG_WebviewPage.class.getName(), ""
                            , FG_WebviewPage.createWithTitleBundle(getResources().getString(R.string.order_detail), url, true, PluginParams.PAGE_OUTER_LINLK, ""), AC_WebViewContainBase.class);
                    startActivity(openResultIntent);
                } else if ("2".equals(bootType)) { // 跳转到中奖详情
                    // Example: lotteryId "3" and code "100" give the base URL plus the prize path
                    // plus "3/100".
                    url = AppConstants.H5_BASE_URL + AppConstants.URL_PRIZE_DETAIL + bootLotteryId + "/" + bootCode;
                    Intent openResultIntent = AC_WebViewContainBase.createIntent(AC_Main.this, FG_WebviewPage.class.getName(), ""
                            , FG_WebviewPage.createWithTitleBundle(getResources().getString(R.string.prize_detail), url, true, PluginParams.PAGE_OUTER_LINLK, ""), AC_WebViewContainBase.class);
                    startActivity(openResultIntent);
                } else if ("3".equals(bootType)) { // 跳转到开奖赛事界面
                    selectScoreTab();
                } else if ("4".equals(bootType)) { // 跳转到大神订单详情
                    // A missing godId or godOrderId is concatenated as the text "null" in the URL.
                    url = AppConstants.H5_BASE_URL + AppConstants.URL_GOD_ORDER_DETAIL + godId + "/" + godOrderId;
                    Intent openResultIntent = AC_WebViewContainBase.createIntent(AC_Main.this, FG_WebviewPage.class.getName(), ""
                            , FG_WebviewPage.createWithTitleBundle(getResources().getString(R.string.gold_order_detail), url, true, PluginParams.PAGE_OUTER_LINLK, ""), AC_WebViewContainBase.class);
                    startActivity(openResultIntent);
                } else if ("5".equals(bootType)) {
                    String urlRedPacketList = AppConstants.H5_BASE_URL + AppConstants.URL_RED_PACKET_LIST;
                    H5_PageForward.h5ForwardToH5Page(AC_Main.this, urlRedPacketList, getResources().getString(R.string.my_red_packet), PluginParams.PAGE_OUTER_LINLK, true);
                } else if ("5".equals(bootType)) {
                    String urlRedPacketList = AppConstants.H5_BASE_URL + AppConstants.URL_RED_PACKET_LIST;
                    H5_PageForward.h5ForwardToH5Page(AC_Main.this, urlRedPacketList, getResources().getString(R.string.my_red_packet), PluginParams.PAGE_OUTER_LINLK, true);
                }
                // Runs for every non-empty bootType, whether or not a branch above matched.
                LogoutHelper.getInstance(AC_Main.this).process();
            }

        }
    }

    /**
     * 到比分页（开奖赛事界面）
     */
    private void selectScoreTab() {
        // In the configured mode the target is scoreTabIndex, which falls back to the first tab
        // when no "Score" type was configured; the fixed mode always uses slot 3.
        if (isVerifyTurn) {
            selectedTabIndex = scoreTabIndex;
            selectTab(selectedTabIndex);
        } else {
            /* 到比分等界面 */
            selectedTabIndex = 3; // 默认显示[比分等]
            selectTab(3);
        }
    }

    protected void switchFragment(int index) {
        // Null when no fragments were created, so tab selection then changes only the bar.
        if (fragments == null) {
            return;
        }
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hides every fragment already added under its tag; fragments not yet added return null
        // and are skipped.
        for (int i = 0; i < fragments.length; i++) {
            Fragment fragment = fragmentManager.findFragmentByTag(tabTags[i]);
            if (fragment != null) {
                ft.hide(fragment);
            }
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tabTags[index]);
        // First selection adds the fragment under its tag so later lookups find it; after that it
        // is only shown.
        if (fragment == null) {
            /* 通过tag来初始化Fragment */
            ft.add(R.id.ll_fragment, fragments[index], tabTags[index]);
        } else {
            ft.show(fragment);
        }

        // Allows the commit after state has been saved, for example when a new intent arrives
        // while stopped, at the cost of the change not being restored.
        ft.commitAllowingStateLoss();
        // Runs the transaction now, so the next switchFragment call, such as the consecutive calls
        // in initFragments, finds fragments just added by tag instead of adding them twice.
        fragmentManager.executePendingTransactions();

        currentFragmentIndex = index;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards results to UMShareAPI so its third-party login and share flows get their
        // callbacks.
        shareApi.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Passed to deleteOauth; every callback is empty, so the result of removing an authorization
     * is ignored.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
        }
    };

    /**
     * 重写按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key's down action is intercepted, and it always returns true, so the
        // superclass never handles back.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event
                .getAction() == KeyEvent.ACTION_DOWN)) {
            return handleBackPress();
        }
        return super.onKeyDown(keyCode, event);// 继续执行父类其他点击事件
    }

    /**
     * 功能描述：返回键处理
     */
    private boolean handleBackPress() {
        // The first tab is position 0, which in the configured mode is the first configured tab.
        if (selectedTabIndex == 0) { // 当前为首页
            exitApp();
        } else {
            selectedTabIndex = 0; // 回到首页
            selectTab(selectedTabIndex);
        }
        return true;
    }

    /**
     * 功能描述：退出应用
     */
    private void exitApp() {
        // Two presses within 2000 ms exit. Example: a press at 10000 ms toasts and stores 10000; a
        // press at 11500 (difference 1500) exits, while one at 12500 (difference 2500) toasts
        // again and restarts the window.
        if (System.currentTimeMillis() - lastBackPressTime > 2000) {
            Toast.makeText(AC_Main.this, "再按一次退出", Toast.LENGTH_SHORT).show();
            lastBackPressTime = System.currentTimeMillis();
        } else {
            // Before exiting, all notifications are cancelled and the stored flag set in onCreate
            // is set back to true.
            NotificationManager mgr = (NotificationManager) AC_Main.this
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            mgr.cancelAll();
            AppManager.getInstance().exitApp(true);
            Jpush_constants_to_page.setSPKey(AC_Main.this, true);
        }
    }

    /**
     * Handles only TASKID_THIRD_LOGIN: platform 1 maps to QQ, 2 to WEIXIN and any other value to
     * SINA, then that platform's authorization is removed.
     */
    public void onEventMainThread(final ET_AC_Main_SpecialLogic eventBetEntury) {
        if (eventBetEntury.taskId == ET_AC_Main_SpecialLogic.TASKID_THIRD_LOGIN) {
            SHARE_MEDIA share_media;
            if (eventBetEntury.platform == 1) {
                share_media = SHARE_MEDIA.QQ;
            } else if (eventBetEntury.platform == 2) {
                share_media = SHARE_MEDIA.WEIXIN;
            } else {
                share_media = SHARE_MEDIA.SINA;
            }
            shareApi.deleteOauth(AC_Main.this, share_media, umAuthListener);
        }
    }


    /**
     * Called by the event bus on the main thread for token and network failures.
     */
    public void onEventMainThread(ET_TokenLogic eventBetEntury) {
        if (eventBetEntury.taskId == ET_TokenLogic.TASKID_TOKEN_INVALIDE) {// Token失效
            //更新登录状态
            if (new SpHelper(AC_Main.this, "USER_INFO").getBoolean("isLogin", false)) {
                LotteryApplication.getInstance().setLogin(false);
            }
            new SpHelper(AC_Main.this, "USER_INFO").clear();
            EventBusHolder.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_REFRESH_RED_POINT));
            // 弹出登录界面
            FG_Login.launch(AC_Main.this);
        } else if (eventBetEntury.taskId == ET_TokenLogic.TASKID_NETWORK_INVALIDE) {
            // Uses the application context, so the toast does not depend on this activity's
            // window; the error description is appended to the server error text.
            Toast.makeText(AppContext.getContext(), AppContext.getContext().getResources().getString(R.string.server_error) + eventBetEntury.getErrorDesc(), Toast.LENGTH_SHORT).show();
        } else if (eventBetEntury.taskId == ET_TokenLogic.TASKID_TOKEN_LESS) {
            //更新登录状态
            if (new SpHelper(AC_Main.this, "USER_INFO").getBoolean("isLogin", false)) {
                LotteryApplication.getInstance().setLogin(false);
            }
            //清除用户信息
            new SpHelper(AC_Main.this, "USER_INFO").clear();
            EventBusHolder.getDefault().post(new ET_HomePageDataSpecailLogic(ET_HomePageDataSpecailLogic.TASKID_REFRESH_RED_POINT));
            // CLEAR_TOP with SINGLE_TOP brings the existing instance forward and delivers this
            // intent to onNewIntent, where handleIntent selects the first tab and opens login.
            Intent intent = new Intent(AC_Main.this, AC_Main.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra(KEY_BACK_TO_HOME, true);
            intent.putExtra("needLogin", true);
            AC_Main.this.startActivity(intent);
        }
    }
}
