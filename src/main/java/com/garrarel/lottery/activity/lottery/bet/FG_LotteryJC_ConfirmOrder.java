/*
 * Shows a confirm-order screen for selected football matches and keeps its bottom bar in step with
 * them: match count, earliest end time, pass scheme, bet count, money and predicted prize range.
 * Matches come from the fragment arguments and may be replaced by a cached preference entry read
 * on a background thread. Most clicks and EventBus events change the adapter list, the multiple in
 * etBei or chuanScheme, then call refreshBottomBar, which picks a scheme, posts one arithmetic
 * event per scheme part and requests the prize range. TASKID_FOOTBALL_COUNT events sum bet counts
 * into gameCount and set the money fields that the buy and recommend paths read. On buy, the
 * selections become a "|"-suffixed number string inside JSON handed to an H5 pay page.
 */
package com.garrarel.lottery.activity.lottery.bet;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.PropertiesUtil;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_common.view.MyListView;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.OnKeyDownListener;
import com.common.android.library_custom_dialog.CustomDialog;
import com.common.android.library_eventbus.EventBusHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.ContentRequests;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.lottery.FG_Lottery_All_Dialog;
import com.garrarel.lottery.activity.lottery.bet.adapter.ChuanBetAdapter;
import com.garrarel.lottery.activity.lottery.bet.adapter.DefaultBetAdapter;
import com.garrarel.lottery.activity.lottery.football.FG_Lottery_Buy_Chuan_Dialog;
import com.garrarel.lottery.activity.lottery.football.FG_Lottery_Buy_Scheme_Dialog;
import com.garrarel.lottery.bean.eventtypes.ET_H5_Lottery_Arith_SpecialLogic;
import com.garrarel.lottery.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.eventtypes.ET_RegsiterOrLoginSpecailLogic;
import com.garrarel.lottery.bean.lottery.BN_Lottery_Js;
import com.garrarel.lottery.bean.lottery.BN_Max_Min_Prize;
import com.garrarel.lottery.bean.lottery.BN_Score_Bqc_SP;
import com.garrarel.lottery.bean.lottery.BN_Select_Game;
import com.garrarel.lottery.bean.lottery.HM_LotteryBuy;
import com.garrarel.lottery.bean.lottery.HM_PayNumber;
import com.garrarel.lottery.bean.lottery.bet.BN_JC_Bet;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.bean.lottery.hm.HM_Forecast;
import com.garrarel.lottery.bean.lottery.hm.HM_Prize;
import com.garrarel.lottery.bean.lottery.hm.HM_Prize_Game;
import com.garrarel.lottery.bean.lottery.hm.HM_SP;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.ui.activity.home.FG_Lottery_Arithmetic;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;
import com.garrarel.lottery.utils.DateUtils;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * @des 竞彩确认订单Fragment
 */
public class FG_LotteryJC_ConfirmOrder extends FG_GarrarelBase implements OnKeyDownListener
{
    /**
     * Chooses the adapter, whether match details open, whether the recommend button shows and
     * which rules isRecommendAllowed uses. It is read from the arguments and stays 0 when the
     * "gameType" key is absent, as with the two-argument createArguments.
     */
    protected int               gameType = 0;
    protected int               lotteryId = 0;
    /**
     * Both are in the same unit as the price text: payMoney = bet count × 2 and totalMoney =
     * multiple × bet count × 2. For example, 3 bets at multiple 5 give payMoney 6 and totalMoney
     * 30.
     */
    protected int               totalMoney = 0;
    protected int               payMoney = 0;
    /**
     * Set only by a successful prize response; until then minPrize is 0, so the recommend click
     * toasts whenever totalMoney is above 0.
     */
    protected float             minPrize = 0;
    /**
     * Holds "min~max" after a prize response, or "0" after a business error, and is sent as the
     * expected win money in buildPayJson; it is null before any response.
     */
    protected String            expectWinRange;
    //传递过来的数据
    BN_JC_Bet                   jcBet;
    protected boolean           haveHistory = false;
    BaseHolderAdapter    betAdapter;
    /**
     * Written on the cache-reading thread and applied on the main thread only through the
     * MSG_SAVE_PRE_NUM message.
     */
    List<BN_Shuangse_Ball_Bet>  cachedBets;                                                                             //从preference中读取缓存的购彩数据
    /**
     * Kept as a field so both dialog button listeners can dismiss the same dialog instance.
     */
    CustomDialog                confirmDialog;

    /**
     * Its text is the bet multiple, parsed with Integer.parseInt in several places, so it must
     * always hold a decimal integer.
     */
    @BindView(R.id.et_bei)
    TextView            etBei;
    @BindView(R.id.tv_pre_price)
    TextView            tv_pre_price;
    @BindView(R.id.tv_recommond)
    TextView            tv_recommond;
    @BindView(R.id.tv_buy_chuan)
    TextView            tv_buy_chuan;
    @BindView(R.id.tv_lottery_buy)
    TextView            tvLotteryBuy;
    @BindView(R.id.tv_buy_protocl)
    TextView            tvBuyProtocl;
    @BindView(R.id.iv_selected_protocl)
    ImageView           ivSelectedProtocl;
    @BindView(R.id.tv_price_num)
    TextView            tv_price_num;
    @BindView(R.id.tv_game_count)
    TextView            tv_game_count;
    @BindView(R.id.tv_game_end_time)
    TextView            tv_game_end_time;
    @BindView(R.id.iv_remove_all)
    ImageView           ivRemoveAll;
    @BindView(R.id.sv_selected)
    ScrollView          sv_selected;
    @BindView(R.id.lv_selected_lottery)
    MyListView          lv_selected_lottery;
    @BindView(R.id.fl_content)
    FrameLayout         fl_content;
    @BindView(R.id.ll_nodata)
    LinearLayout        ll_nodata;
    @BindView(R.id.ll_chuan)
    LinearLayout        ll_chuan;                           //显示选择串关的布局

    /**
     * Seeded from the arguments and handed to the adapter; a TASKID_CONTINUE_ADD event replaces it
     * with the event's bet list.
     */
    private List<BN_Football_Game_Info> selectedGames = new ArrayList<>();
    /**
     * Comma-separated scheme names; empty means no scheme is chosen, and splitChuan then returns
     * null.
     */
    protected String            chuanScheme = "";                       //串关方式
    /**
     * Summed from count events, and reset to 0 when the list is cleared or no combination exists.
     */
    protected int               gameCount = 0;                          //注数
    /**
     * One-shot flag: a false value makes the next refreshBottomBar keep the current scheme, and
     * that call sets it back to true.
     */
    protected boolean           refreshChuan = true;                    //控制是否重新刷新串关方式，当仅仅只是赛事倍数的增减时，不用刷新串关方式
    protected String            recommendMsg = "";
    protected int               recommendType = 0;                      //代购类型：0私密，1公开，2保密
    protected boolean           firstLoad = true;
    /**
     * Recomputed on each prize response and read by the recommend click.
     */
    protected boolean           recommendEnabled = false;               //是否可以发起代购

    /**
     * Calls getUserInfo before testing TOKEN; with an empty token it sends nothing and leaves the
     * button as it is. Otherwise the master-valid check decides visibility: success shows it, a
     * business error hides it.
     */
    protected void refreshRecommendVisibility()
    {
        getUserInfo();
        if (!TextUtils.isEmpty(TOKEN))
        {
            ContentRequests.requestMasterValid(getActivity(), new ApiSubscriber<BN_BaseObj>(getActivity())
            {
                @Override
                protected void onSuccess(BN_BaseObj t)
                {
                    // Game types 4, 5 and 6 keep the button hidden even when the check succeeds.
                    if (gameType == 4 || gameType == 5 || gameType == 6)
                    {
                        tv_recommond.setVisibility(View.GONE);
                    }
                    else
                    {
                        tv_recommond.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                protected void onBusinessError(BN_Exception ex)
                {
                    if (tv_recommond != null)
                    {
                        tv_recommond.setVisibility(View.GONE);
                    }
                }
            },false,mLifeCycleEvents);
        }
    }

    /**
     * Builds the forecast number string from the adapter list and sends it with TOKEN. The
     * response text is not used: success only opens the scheme dialog seeded with the current
     * recommendType and recommendMsg.
     */
    protected void showBuySchemeDialog()
    {
        String number = buildNumberString(this.betAdapter.getData());

        HM_Forecast forecast = new HM_Forecast();
        forecast.setUserCode(TOKEN);
        forecast.setNumber(number);
        LotteryApi.requestForecast(getActivity(), forecast, new ApiSubscriber<String>(getActivity())
        {
            @Override
            protected void onSuccess(String s)
            {//显示确认代购界面
                FG_Lottery_Buy_Scheme_Dialog buySchemeDialog = new FG_Lottery_Buy_Scheme_Dialog();
                buySchemeDialog.setArguments(FG_Lottery_Buy_Scheme_Dialog
                        .createArguments(recommendType, recommendMsg));
                buySchemeDialog.show(getChildFragmentManager(), "FG_Lottery_Buy_Scheme_Dialog");
            }

            @Override
            protected void onBusinessError(BN_Exception ex)
            {//请求失败
                // On failure the button label reverts to the private-scheme text; the toast
                // appears only when the view reference is still set.
                if (tv_recommond != null)
                {
                    tv_recommond.setText(getResources().getString(R.string.scheme_private));
                    ToastUtils.showToast(getActivity(), ex.getErrorDesc());
                }
            }
        },false,mLifeCycleEvents);
    }

    /**
     * The "what" value of the message the cache thread sends once it has parsed a non-empty cache.
     */
    public static final int MSG_SAVE_PRE_NUM = 9;
    /**
     * A no-argument Handler is bound to the Looper of the thread that creates it, so messages from
     * the cache thread are handled on that thread.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case MSG_SAVE_PRE_NUM:
                    // Skipped when nothing was parsed or the view is gone; onDestroyView also
                    // removes pending messages for the same reason.
                    if (cachedBets == null || getView() == null) break;
                    // Cached bets replace the adapter data entirely, overriding the matches taken
                    // from the arguments.
                    FG_LotteryJC_ConfirmOrder.this.betAdapter.setData(cachedBets);
                    refreshBottomBar();
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.save_pre_num_hint));

                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Stores the keys initData reads. Neither factory sets "title", so onCreateView passes null to
     * addChildView unless a caller adds that key itself.
     */
    public static Bundle createArguments(String jcBet, int lotteryId,int gameType)
    {
        Bundle b = new Bundle();
        b.putString("BN_JC_Bet", jcBet);
        b.putInt("lotteryId",lotteryId);
        b.putInt("gameType",gameType);
        return b;
    }

    //定义选择过的赛事传过来的bundle内容和初始化
    public static Bundle createArguments(boolean haveHistory, int lotteryId)
    {
        Bundle b = new Bundle();
        b.putBoolean("haveHistory", haveHistory);
        b.putInt("lotteryId",lotteryId);
        return b;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Event bus delivery is switched on so the onEventMainThread methods receive events. The
        // next line casts the host activity, so this fragment needs an AC_ContainFGBase host to
        // receive key presses.
        setNeedEventBus(true);
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        Bundle bundle = getArguments();
        String title = "";
        if (bundle != null)
        {
            title = bundle.getString("title");
        }
        View view = addChildView(bindView(R.layout.fg_lottery_jc_confirm_order, container), title);
        // The arithmetic fragment is added as a child into R.id.fl_arithmetic; commit() schedules
        // the transaction rather than running it at once.
        getChildFragmentManager().beginTransaction().add(R.id.fl_arithmetic, new FG_Lottery_Arithmetic()).commit();

        // initData needs the bound views such as etBei and the list, so it must run after
        // bindView.
        initData();
        refreshRecommendVisibility();

        return view;
    }

    @Override
    public void onDestroyView()
    {
        // Drops the pending cache message and the delayed refresh runnables so none of them
        // touches views after they are destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroyView();
    }

    private void initData()
    {
        Bundle bundle = getArguments();
        if (bundle != null)
        {
            String asString = bundle.getString("BN_JC_Bet");
            // Gson returns null for a null JSON string, which is why jcBet is checked before its
            // bets are copied.
            jcBet   = new Gson().fromJson(asString, BN_JC_Bet.class);

            haveHistory = bundle.getBoolean("haveHistory");
            lotteryId   = bundle.getInt("lotteryId");
            gameType    = bundle.getInt("gameType");

            // addAll copies into the existing list instead of reusing the argument's list object.
            if (jcBet != null) selectedGames.addAll(jcBet.getBets());
        }

        GradientDrawable beiNormalDrawable = ShapeUtils.createDrawable(getActivity(),
                ShapeUtils.ShapeType.RECTANGLE,
                getResources().getColor(R.color.color_11)
                , getResources().getColor(R.color.color_12), 1, 2);
        // A bordered rectangle built from two color resources becomes the multiple box background.
        etBei.setBackgroundDrawable(beiNormalDrawable);

        //显示所选的赛事
        createAdapter();
        lv_selected_lottery.setAdapter(betAdapter);
        betAdapter.setData(selectedGames);
        //读取缓存的投注数据
        new Thread(new Runnable()
        {
            @Override
            public void run()
            {
                SpHelper sphelper = new SpHelper(AppContext.getContext(), "garraRel");
                String asStringJson = loadBetCache(sphelper);
                if (!TextUtils.isEmpty(asStringJson))
                {
                    Gson gson = new Gson();
                    cachedBets = gson.fromJson(asStringJson, new TypeToken<List<BN_Football_Game_Info>>()
                    {
                    }.getType());
                    handler.sendEmptyMessage(MSG_SAVE_PRE_NUM);//通过handler回到主线程刷新
                }
            }
        }).start();
        // Runs refreshBottomBar once after 500 ms whether or not a cache exists; if the cache
        // message lands first, the bar refreshes twice.
        handler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                refreshBottomBar();
            }
        }, 500);
    }

    /**
     * Game types 2 and 3 use ChuanBetAdapter, with its flag true only for type 2; every other type
     * uses DefaultBetAdapter.
     */
    protected void createAdapter()
    {
        if (gameType == 2 || gameType == 3)
            betAdapter = new ChuanBetAdapter(getActivity(), gameType == 2);
        else
            betAdapter = new DefaultBetAdapter(getActivity());
    }

    /**
     * Sorts the adapter's list in place by base end time, which also reorders the rows on screen,
     * then shows the earliest time. Only the time part at the end of the text is colored; if the
     * formatted time is 11 characters, the span covers the last 11. An empty list makes the label
     * INVISIBLE, so it keeps its layout space.
     */
    protected void updateGameEndTime()
    {
        List<BN_Football_Game_Info> items = betAdapter.getData();
        if (items.size() != 0)
        {//还有赛事 进行排序 显示最小的期末时间
            Collections.sort(items, new Comparator()
            {
                @Override
                public int compare(Object o1, Object o2)
                {
                    return compareByEndTime((BN_Football_Game_Info) o1, (BN_Football_Game_Info) o2);
                }

                public int compareByEndTime(BN_Football_Game_Info m1, BN_Football_Game_Info m2)
                {
                    return DateUtils.parseDate(m1.getBaseEndTime(), DateUtils.FORMAT_SLASH_SECOND).compareTo(DateUtils
                            .parseDate(m2.getBaseEndTime(), DateUtils.FORMAT_SLASH_SECOND));
                }
            });
            // The sort changed row order in the shared list, so the adapter must be told before
            // the list redraws.
            betAdapter.notifyDataSetChanged();//当显示的选项变化时，listview的本质依然是通知adapter发生内容的变化

            String foot_stop_time = DateUtils.formatDate(
                    DateUtils.parseDate((items.get(0)).getBaseEndTime(), DateUtils.FORMAT_SLASH_SECOND), DateUtils.FORMAT_MONTH_DAY_TIME);
            String stopTime = getResources().getString(R.string.jc_stop_time, foot_stop_time);
            SpannableStringBuilder spanStr = new SpannableStringBuilder(stopTime);
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), stopTime.length() - foot_stop_time.length(),
                    stopTime.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_game_end_time.setText(spanStr);
            tv_game_end_time.setVisibility(View.VISIBLE);
        }
        else
        {
            tv_game_end_time.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * After a login completes, the recommend button visibility is checked again with the new
     * token.
     */
    public void onEventMainThread(ET_RegsiterOrLoginSpecailLogic eventTypes)
    {
        if (eventTypes.taskId == ET_RegsiterOrLoginSpecailLogic.TASKID_LOGIN_COMPLETE)
        {
            refreshRecommendVisibility();
        }
    }
    /**
     * One handler serves every bound view; the view id selects the branch.
     */
    @OnClick({R.id.rl_add_game, R.id.tv_lottery_buy, R.id.ll_chuan, R.id.tv_recommond, R.id.et_bei,R.id.iv_remove_all
    ,R.id.tv_buy_protocl})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_buy_protocl:
                String type = getResources().getString(R.string.app_type);
                // The protocol page opens only when the app_type resource is none of "1", "2" or
                // "3"; otherwise the click does nothing.
                if (!type.equals("1") && !type.equals("2") && !type.equals("3"))
                {
                    H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.myInformationRoute + "46",
                            getResources().getString(R.string.service_hint_1), PluginParams.PAGE_OUTER_LINLK, true);
                }
                break;
            case R.id.rl_add_game:
                // The current selection is posted back before finishing so the match-choosing
                // screen can rebuild from it.
                sendModifyRefresh();
                finishActivity();
                break;
            case R.id.iv_remove_all:
                confirmDialog = DialogUtils.getInstance(getContext()).createDialog(getString(R.string.delete_num_title), DialogUtils.DialogType.ALERT
                        , getString(R.string.delete_jc_message), getString(R.string.cancel),getString(R.string.sure), null
                        , new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        confirmDialog.dismiss();
                    }
                }, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View view)
                    {
                        // onSelectionChanged is an empty hook here; it runs before the list is
                        // cleared, so an overriding class still sees the old selection.
                        onSelectionChanged();

                        // Also zeroes gameCount, so the refresh that follows starts from an empty
                        // total.
                        setContentVisible(false);
                        List<BN_Football_Game_Info> items = betAdapter.getData();
                        // Clears the list returned by getData in place rather than handing the
                        // adapter a new one.
                        items.clear();
                        betAdapter.notifyDataSetChanged();
                        refreshBottomBar();
                        confirmDialog.dismiss();
                    }
                });
                confirmDialog.show();
                break;
            case R.id.tv_lottery_buy:
                // Checks run in order: login, at least one match, a scheme, then a nonzero total;
                // only when all pass is the pay JSON built.
                if (ISLOGIN)
                {
                    String[] chuanParams = LotteryBetUtils.splitNumbers(chuanScheme);
                    List<BN_Football_Game_Info> items = betAdapter.getData();
                    if (items.size() == 0)
                    {//一场也未选时
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.football_selected_less_2_hint_2));
                    }
                    else if (chuanParams == null)
                    {//存在选中的赛事而未选择串关方式时
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.please_write_buy_scheme));
                    }
                    else if (totalMoney == 0)
                    {//总金额为0时，重新刷新后再提示
                        refreshBottomBar();
                        // The refresh may produce new count events, so the toast waits 200 ms and
                        // appears only if totalMoney is still 0.
                        handler.postDelayed(new Runnable()
                        {
                            @Override
                            public void run()
                            {
                                if (totalMoney == 0)
                                {
                                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.game_count_less));
                                }
                            }
                        }, 200);
                    }
                    else
                    {
                        String payJson = buildPayJson(items, chuanParams);

                            H5_PageForward.h5PayPage(getActivity(), AppConstants
                                    .h5BaseUrl+AppConstants.payRoute, getResources().getString(R.string.pay_page), PluginParams.PAY_PARAMS, true,payJson);

                    }
                }
                else
                {//前往登录
                    toLogin();
                }
                break;
            case R.id.et_bei:
                // Opens the number keyboard seeded with the current multiple text; a
                // TASKID_MODIFY_BEI event later writes a new multiple into etBei.
                FG_Lottery_KeyBoard_Dialog beiDialog = new FG_Lottery_KeyBoard_Dialog();
                beiDialog.setArguments(FG_Lottery_KeyBoard_Dialog.createBeiArguments(etBei.getText()
                        .toString()));
                beiDialog.show(getChildFragmentManager(), "FG_Lottery_KeyBoard_Dialog");
                break;
            case R.id.ll_chuan:
                Gson gson = new Gson();
                // 设置串关的最大数量
                List<BN_Select_Game> bacKGameNums = buildChuanGameOptions();
                String chuanOptionGames = gson.toJson(bacKGameNums);

                FG_Lottery_Buy_Chuan_Dialog backDialog = new FG_Lottery_Buy_Chuan_Dialog();

                //传递当前串关方式
                backDialog.setArguments(FG_Lottery_Buy_Chuan_Dialog.createArguments(chuanOptionGames, chuanScheme));
                backDialog.show(getChildFragmentManager(), "FG_Lottery_Buy_Chuan_Dialog");
                break;
            case R.id.tv_recommond:
                if (ISLOGIN)
                {
                    // Uses the last prize response: recommending is refused while the smallest
                    // prize is below the stake, then recommendEnabled decides between the dialog
                    // and a refusal toast.
                    if (minPrize < totalMoney)
                    {//中奖最小奖金小于投注金额
                        ToastUtils.showToast(getActivity(), AppContext.getContext().getResources().getString(R.string.recommond_hint_2));
                    }
                    else
                    {
                        if (recommendEnabled)
                        {//可以参与代购
                            showBuySchemeDialog();
                        }
                        else
                        {//不可以参与代购
                            tv_recommond.setText(getResources().getString(R.string.scheme_private));
                            ToastUtils.showToast(getActivity(), AppContext.getContext().getResources().getString(R.string.recommond_hint));
                        }
                    }
                }
                else
                {
                    toLogin();
                }
                break;
        }
    }

    //构建付款接口所需要调用的json参数，构建拼接过号，串关方式，拼接元素后的投注内容
    protected String buildPayJson(List<BN_Football_Game_Info> items, String[] chuanParams)
    {
        //构建参数
        HM_LotteryBuy buy = new HM_LotteryBuy();
        buy.setLotteryID(lotteryId);
        buy.setLotteryName(getResources().getString(R.string.jc_football));
        buy.setIssueName("");
        // The issue id is taken from the first match only, so items must not be empty; the buy
        // path checks this first.
        buy.setIssueID(items.get(0).getIssueID() + "");
        // The multiple comes straight from the etBei text and must parse as an int.
        buy.setMulti(Integer.parseInt(etBei.getText().toString()));
        buy.setIsStopWin(0);
        buy.setChaseCount(0);
        buy.setRecommend(recommendType);
        buy.setRecommendMsg(recommendMsg);
        buy.setTotalMoney(totalMoney);
        buy.setUserCode(TOKEN);
        buy.setExpectWinMoney(expectWinRange);

        List<HM_PayNumber> numbers = new ArrayList<>();
        HM_PayNumber number = new HM_PayNumber();
        // The number carries payMoney, the per-multiple amount, while the order carries
        // totalMoney.
        number.setMoney(payMoney);
        // 拿到数据以拼装接口
        StringBuffer mergeStr = new StringBuffer();
        for (BN_Football_Game_Info kind : items)
        {
            StringBuffer temp = new StringBuffer();
            // 获取选择的条目数据
            List<Integer> score = kind.getTotalScore();
            List<Integer> bf = kind.getBfList();
            List<Integer> bqc = kind.getBqcList();
            List<Integer> spf = kind.getSpfList();
            List<Integer> rqspf = kind.getRqspfList();

            Collections.sort(score);
            Collections.sort(bf);
            Collections.sort(bqc);
            Collections.sort(spf);
            Collections.sort(rqspf);

            temp.append(kind.getIssueNo() + "=");
            if (spf.size() > 0)
            {
                // 判断是否存上一个条目
                if (temp.toString().contains("_"))
                {
                    temp.append("^");
                }
                temp.append(LotteryBetUtils.joinLabels(getActivity(), spf, kind.getIssueNo(), "spf.properties", "1_"));
            }
            if (rqspf.size() > 0)
            {
                if (temp.toString().contains("_"))
                {
                    temp.append("^");
                }
                temp.append(LotteryBetUtils.joinLabels(getActivity(), rqspf, kind.getIssueNo(), "spf.properties", "2_"));
            }
            if (bf.size() > 0)
            {
                if (temp.toString().contains("_"))
                {
                    temp.append("^");
                }
                temp.append(LotteryBetUtils.joinLabels(getActivity(), bf, kind.getIssueNo(), "bf.properties", "3_"));
            }
            if (score.size() > 0)
            {
                if (temp.toString().contains("_"))
                {
                    temp.append("^");
                }
                temp.append(LotteryBetUtils.joinLabels(getActivity(), score, kind.getIssueNo(), "zjq.properties", "4_"));
            }
            if (bqc.size() > 0)
            {
                if (temp.toString().contains("_"))
                {
                    temp.append("^");
                }
                temp.append(LotteryBetUtils.joinLabels(getActivity(), bqc, kind.getIssueNo(), "bqc.properties", "5_"));
            }
            // Every match ends with a comma, which the substring below removes once; on an empty
            // list substring(0, -1) would throw.
            mergeStr.append(temp + ",");
        }
        //计算后台所需要的玩法编号
        number.setPlayTypeID(resolvePlayTypeId(items));
        String betNumber = mergeStr.substring(0, mergeStr.length() - 1);
        // 字符串拼装
        String chuan = getResources().getString(R.string.chuan);
        // Each scheme part containing the R.string.chuan text has that text replaced with "*"; any
        // other part becomes "1*1". For example, parts "2<chuan>1" and a single-match part give
        // "|2*1,1*1".
        StringBuffer betCount = new StringBuffer("|");
        for (int i = 0; i < chuanParams.length; i++)
        {
            String must = chuanParams[i];
            if (must.contains(chuan))
            {
                betCount.append(must.replace(chuan, "*"));
            }
            else
            {
                betCount.append("1*1");
            }
            betCount.append(",");
        }
        betNumber += betCount.substring(0, betCount.length() - 1);

        number.setNumber(betNumber);
        numbers.add(number);
        buy.setNumber(numbers);

        return new Gson().toJson(buy);
    }

    //拼装预测所需要的投注内容
    protected String buildNumberString(List<BN_Football_Game_Info> items)
    {
        StringBuffer mergeStr = new StringBuffer();
        for (BN_Football_Game_Info kind : items)
        {
            StringBuffer temp = new StringBuffer();
            // 获取选择的条目数据
            List<Integer> score = kind.getTotalScore();
            List<Integer> bf = kind.getBfList();
            List<Integer> bqc = kind.getBqcList();
            List<Integer> spf = kind.getSpfList();
            List<Integer> rqspf = kind.getRqspfList();

            temp.append(kind.getIssueNo() + "=");
            if (spf.size() > 0)
            {
                // 判断是否存上一个条目
                if (temp.toString().contains("_"))
                {
                    temp.append("^");

                }
                temp.append(LotteryBetUtils.joinLabels(getActivity(), spf, kind.getIssueNo(), "spf.properties", "1_"));

            }
            if (rqspf.size() > 0)
            {
                if (temp.toString().contains("_"))
                {
                    temp.append("^");
                }
                temp.append(LotteryBetUtils.joinLabels(getActivity(), rqspf, kind.getIssueNo(), "spf.properties", "2_"));

            }
            if (bf.size() > 0)
            {
                if (temp.toString().contains("_"))
                {
                    temp.append("^");
                }
                temp.append(LotteryBetUtils.joinLabels(getActivity(), bf, kind.getIssueNo(), "bf.properties", "3_"));

            }
            if (score.size() > 0)
            {
                if (temp.toString().contains("_"))
                {
                    temp.append("^");
                }
                temp.append(LotteryBetUtils.joinLabels(getActivity(), score, kind.getIssueNo(), "zjq.properties", "4_"));

            }
            if (bqc.size() > 0)
            {
                if (temp.toString().contains("_"))
                {
                    temp.append("^");
                }
                temp.append(LotteryBetUtils.joinLabels(getActivity(), bqc, kind.getIssueNo(), "bqc.properties", "5_"));

            }

            mergeStr.append(temp + ",");
        }

        // Drops the trailing comma left by the last match.
        String betNumber = mergeStr.substring(0, mergeStr.length() - 1);

        // 字符串拼装
        String[] must_chuan_ways = splitChuan(chuanScheme);
        String chuan = getResources().getString(R.string.chuan);
        StringBuffer betCount = new StringBuffer("|");
        for (int i = 0; i < must_chuan_ways.length; i++)
        {
            String must = must_chuan_ways[i];
            if (must.contains(chuan))
            {
                betCount.append(must.replace(chuan, "*"));
            }
            else
            {
                betCount.append("1*1");
            }
            betCount.append(",");
        }
        betNumber += betCount.substring(0, betCount.length() - 1);

        return betNumber;
    }


    /**
     * Writes the row index into the item before opening its detail, so the detail dialog receives
     * the position with the item.
     */
    @OnItemClick(R.id.lv_selected_lottery)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        List<BN_Football_Game_Info> selectedItems = betAdapter.getData();
        BN_Football_Game_Info item = selectedItems.get(position);
        item.setPosition(position);
        showGameDetail(item);
    }

    //设置串关的最大数量
    protected List<BN_Select_Game> buildChuanGameOptions()
    {
        List<BN_Select_Game> backGames = new ArrayList<>();//可选的串关方式
        List<BN_Football_Game_Info> items = betAdapter.getData();
        boolean isBqcBf = false;
        boolean isZjq = false;
        boolean isSpf = false;
        boolean isDan = false;
        if (items.size() != 0)
        {
            // isDan starts true only when matches exist and turns false if any selected play fails
            // isNotZeroFive for that play's index in the match's DGState.
            isDan = true;
            for (BN_Football_Game_Info kind : items)
            {
                List<Integer> bqc = kind.getBqcList();//半 全
                List<Integer> score = kind.getTotalScore();//总进球数单关
                List<Integer> spf = kind.getSpfList();//主承负
                List<Integer> rqspf = kind.getRqspfList();//主承负让球
                List<Integer> bf = kind.getBfList();//比分

                /**
                 * if (score.size() > 0)填充分为两部分
                 * 1、当前关中存在总进球玩法
                 * 2、进行总进球是否可以走单关的判断
                 */
                if (bqc.size() > 0)
                {
                    isBqcBf = true;
                    if (!LotteryBetUtils.isNotZeroFive(kind.getDGState(), 3))
                    {//只要有一场存在该玩法走固定玩法的赛事即不能单关
                        isDan = false;
                    }
                }
                if (bf.size() > 0)
                {
                    isBqcBf = true;
                    if (!LotteryBetUtils.isNotZeroFive(kind.getDGState(), 4))
                    {//只要有一场存在该玩法走固定玩法的赛事即不能单关
                        isDan = false;
                    }
                }

                if (score.size() > 0)
                {
                    isZjq = true;
                    if (!LotteryBetUtils.isNotZeroFive(kind.getDGState(), 2))
                    {//只要有一场存在该玩法走固定玩法的赛事即不能单关
                        isDan = false;
                    }
                }
                if (spf.size() > 0)
                {
                    isSpf = true;
                    if (!LotteryBetUtils.isNotZeroFive(kind.getDGState(), 0))
                    {//只要有一场存在该玩法走固定玩法的赛事即不能单关
                        isDan = false;
                    }
                }
                if (rqspf.size() > 0)
                {
                    isSpf = true;
                    if (!LotteryBetUtils.isNotZeroFive(kind.getDGState(), 1))
                    {//只要有一场存在该玩法走固定玩法的赛事即不能单关
                        isDan = false;
                    }
                }
            }
        }
        // The first matching flag wins, so mixing score with spf still caps at 4.
        if (isBqcBf) backGames = buildChuanGames(4);
        else if (isZjq) backGames = buildChuanGames(6);
        else if (isSpf) backGames = buildChuanGames(8);

        // When isDan survives, the entry named by key "8" is put at the front, so the last entry
        // stays the largest scheme from buildChuanGames.
        if (isDan)
        {
            BN_Select_Game chuan = new BN_Select_Game();
            chuan.setGameName(PropertiesUtil.getValue(getActivity(), "8", "chuan_title.properties"));
            backGames.add(0, chuan);
        }
        return backGames;
    }

    //max为串关的最大场次数，不超过所选赛事数量
    protected List<BN_Select_Game> buildChuanGames(int max)
    {
        List<BN_Select_Game> select = new ArrayList<>();
        List<BN_Football_Game_Info> items = betAdapter.getData();
        if (items.size() <= max)
        {
            max = items.size();
        }
        for (int i = 1; i < max; i++)
        {
            //从1开始生成条目
            BN_Select_Game item = new BN_Select_Game();
            item.setGameName(PropertiesUtil.getValue(getActivity(), i + "", "chuan_title.properties"));
            select.add(item);
        }
        return select;
    }

    protected void onSelectionChanged()
    {

    }


    // 设置当清空或者没有赛事时显示空界面
    protected void setContentVisible(boolean ifHasData)
    {
        if (ifHasData)
        {
            ll_nodata.setVisibility(View.GONE);
            fl_content.setVisibility(View.VISIBLE);
        }
        else
        {
            gameCount = 0;
            ll_nodata.setVisibility(View.VISIBLE);
            fl_content.setVisibility(View.GONE);
        }
    }

    /**
     * The title-bar back action and the hardware back key both end in exitWithBackEvent.
     */
    @Override
    public void onBackEvent()
    {
        exitWithBackEvent();
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event)
    {
        // Only the back key acts; other key codes are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            exitWithBackEvent();
        }
    }

    protected void exitWithBackEvent()
    {
        // Posts the back event before finishing so listeners learn of the exit.
        EventBusHolder.getDefault().post(new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_BACK_KEY_DOWN));
        finishActivity();
    }

    //发送通知，刷新赛事选择
    protected void sendModifyRefresh()
    {
        List<BN_Football_Game_Info> items = betAdapter.getData();
        Gson gson = new Gson();
        String selectedGame = gson.toJson(items);

        ET_JC_LotteryDetail_SpecialLogic eventTypes = new ET_JC_LotteryDetail_SpecialLogic(
                ET_JC_LotteryDetail_SpecialLogic.TASKID_FOOTBALL_MODIFY_REFRESH);
        eventTypes.jsonContent = selectedGame;
        EventBusHolder.getDefault().post(eventTypes);
    }

    /**
     * 展示条目详情
     */
    protected void showGameDetail(final BN_Football_Game_Info baseFootallGameInfo)
    {
        // Game types 2 and 3 never open the detail dialog.
        if (gameType == 2 || gameType == 3)
            return;

        // Fetches the score and half/full odds for the match id; the dialog is built only from a
        // successful response, and business errors are ignored.
        LotteryApi.getScoreBqcSp(getActivity(), baseFootallGameInfo.getID(), new ApiSubscriber<BN_Score_Bqc_SP>(getActivity(),true)
        {
            @Override
            protected void onSuccess(BN_Score_Bqc_SP fg)
            {
                FG_Lottery_All_Dialog scoreDialog = new FG_Lottery_All_Dialog();
                scoreDialog.setArguments(FG_Lottery_All_Dialog.createArguments(fg, baseFootallGameInfo,
                        3,gameType));
                scoreDialog.show(getChildFragmentManager(), "FG_Lottery_All_Dialog");
            }

            @Override
            protected void onBusinessError(BN_Exception ex)
            {

            }
        },false,mLifeCycleEvents);
    }

    /**
     * All three helpers use the same preference key; clearing writes an empty string, which
     * initData's isEmpty check treats as no cache.
     */
    protected void saveBetCache(SpHelper spHelper, String jsonString)
    {
        spHelper.put("FOOTBALL_BET", jsonString);
    }

    protected void clearBetCache(SpHelper spHelper)
    {
        spHelper.put("FOOTBALL_BET", "");
    }

    protected String loadBetCache(SpHelper spHelper)
    {
        return spHelper.getString("FOOTBALL_BET", "");
    }



    /**
     * 刷新底部显示
     */
    protected void refreshBottomBar()
    {
        int selectedSize = 0;
        if (betAdapter.getData() != null)
        {
            selectedSize = betAdapter.getData().size();
        }
        if (selectedSize == 0)
        {
            tv_game_count.setVisibility(View.INVISIBLE);
        }
        else
        {
            tv_game_count.setVisibility(View.VISIBLE);
        }

        String str = getResources().getString(R.string.selected_foot_game_num, selectedSize);
        SpannableStringBuilder spanStr = new SpannableStringBuilder(str);
        // The span covers the count digits ending one character before the end, so the string
        // resource must have exactly one character after the number. Example: size 12 in a
        // 10-character string colors characters 7 to 8.
        spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), str.length() - 1 - String.valueOf(selectedSize).length()
                , str.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_game_count.setText(spanStr);

        updateGameEndTime();
        //刷新赛事显示后，刷新串关
        List<BN_Select_Game> back_way = buildChuanGameOptions();

        if (refreshChuan)
        {
            //这里只有当所选赛事数量不同时更会刷新串关方式，而当仅增减倍数与否不会去刷新串关方式
            if (back_way.size() == 0)
            {
                chuanScheme = "";
            }
            else
            {
                // 设置串关名，取最后面的一个和同方式
                BN_Select_Game kind = back_way.get(back_way.size() - 1);
                chuanScheme = kind.getGameName();
            }
        }
        // Restored before returning, so a skipped scheme refresh never carries over to later
        // calls.
        refreshChuan = true;
        refreshChuanText();
        //重置串关方式后需要重新请求去更新单注和倍数，金额和最大最小奖金
        requestArithForChuan(chuanScheme);//请求单注和倍数总金额
        List<List<BN_Football_Game_Info>> listAll = new ArrayList<>();
        listAll.add(betAdapter.getData());
        // The single match list is wrapped as one group because the counting helper takes a list
        // of lists.
        int back_num = countChuanCombinations(listAll);
        if (back_num <= 0)
        {
            tv_buy_chuan.setText(getResources().getString(R.string.game_count_less));

            // With no combination the price is rebuilt with zero bets, so payMoney and totalMoney
            // drop to 0 and the buy path refuses.
            int bei = Integer.parseInt(etBei.getText().toString());
            gameCount = 0;

            String price = getResources().getString(R.string.football_price, gameCount, bei, bei * gameCount * 2);
            payMoney = gameCount * 2;
            totalMoney = bei * gameCount * 2;
            tv_price_num.setText(price);

            ll_chuan.setEnabled(false);
        }
        else
        {
            ll_chuan.setEnabled(true);
        }
        requestMaxPrize();
    }

    /**
     * Protected so an overriding class can count combinations its own way.
     */
    protected int countChuanCombinations(List<List<BN_Football_Game_Info>> items)
    {
        return LotteryBetUtils.countOpenGoalGames(items);
    }

    /**
     * With no scheme the label shows the prompt with the must-select part colored; otherwise it
     * shows the scheme text as is.
     */
    protected void refreshChuanText()
    {
        //刷新串关方式
        if (TextUtils.isEmpty(chuanScheme))
        {//存在至少一场赛事，但是未选择串关方式
            String all = getResources().getString(R.string.buy_scheme);
            String must = getResources().getString(R.string.must_selected);
            SpannableStringBuilder spanStr = new SpannableStringBuilder(all + must);
            spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), all.length()
                    , all.length() + must.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_buy_chuan.setText(spanStr);
        }
        else
        {//存在一场赛事，选择了串关方式，则直接展示串关方式
            tv_buy_chuan.setText(chuanScheme);
        }
    }

    /*--------------------------------------event handle------------------------------------------*/

    public void onEventMainThread(ET_LotteryBetSpecialLogic eventTypes)
    {
        if (eventTypes.taskId == ET_LotteryBetSpecialLogic.TASKID_BOTTOM_REFRESH)
        {
            refreshBottomBar();
        }
        else if (eventTypes.taskId == ET_LotteryBetSpecialLogic.TASKID_REMOVE_ONE_POSITION)
        {//当用户确认删除某场赛事
            int position = eventTypes.position;
            List<BN_Football_Game_Info> items = betAdapter.getData();
            // Removes by index from the adapter's list, so the event position must be a valid row.
            items.remove(position);
            betAdapter.notifyDataSetChanged();
            onSelectionChanged();

            if (betAdapter.getData().size() == 0)
            {
                // 如果办全部删除，则背景切换
                setContentVisible(false);
            }
            refreshBottomBar();
        }
        else if (eventTypes.taskId == ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD)
        {
            // The event's bet list replaces the selection outright, and the content view is shown
            // again.
            selectedGames = eventTypes.jc_bet.getBets();
            betAdapter.setData(selectedGames);
            setContentVisible(true);
            refreshBottomBar();
        }
        else if (eventTypes.taskId == ET_LotteryBetSpecialLogic.TASKID_MODIFY_BEI)
        {
            String beiCount = eventTypes.beiCount;
            etBei.setText(beiCount);
            // A multiple change keeps the chosen scheme; only money and prize are recomputed.
            refreshChuan = false;
            refreshBottomBar();
        }
        else if (eventTypes.taskId == ET_LotteryBetSpecialLogic.TASKID_FOOTBALL_MODIFY)
        {
            // 显示内容并刷新
            setContentVisible(true);
            betAdapter.notifyDataSetChanged();
            refreshBottomBar();
        }
        else if (eventTypes.taskId == ET_LotteryBetSpecialLogic.TASKID_FOOTBALL_CHUAN)
        {
            // 串关操作
            String chuan_string = eventTypes.chuanList;
            // Joins the chosen names with commas, e.g. ["a","b"] becomes "a,b", then keeps that
            // scheme through the next refresh.
            List<String> chuan = new Gson().fromJson(chuan_string, new TypeToken<List<String>>()
            {
            }.getType());
            StringBuffer buffer = new StringBuffer();
            for (String method : chuan)
            {
                buffer.append(method + ",");
            }
            chuanScheme = buffer.substring(0, buffer.length() - 1);
            refreshChuanText();

            refreshChuan = false;
            refreshBottomBar();
        }
        else if (eventTypes.taskId == ET_LotteryBetSpecialLogic.TASKID_FOOTBALL_COUNT)
        {//刷新计算出来的注数和金额

            int count = eventTypes.count;//返回的注数

            //累加每种串关方式返回的注数，全部返回后计数归零
            int arithCount = eventTypes.arithCount;
            // arithCount is the number of scheme parts in one round. The first event of a round
            // zeroes gameCount, each event adds its count, and the counter resets after arithCount
            // events. With 2 parts returning 3 and 4, gameCount becomes 3, then 7. Events with
            // arithCount 0 or less leave gameCount as is but still redraw the price.
            if (arithCount > 0)
            {
                if (chuanCounter == 0)
                {
                    gameCount = 0;
                }
                chuanCounter++;
                gameCount += count;

                if (chuanCounter == arithCount)
                {
                    chuanCounter = 0;
                }
            }

            //刷新底部的注数、倍数和金额
            int bei = Integer.parseInt(etBei.getText().toString());
            String price = getResources().getString(R.string.football_price, gameCount, bei, 2 * bei * gameCount);
            payMoney = gameCount * 2;
            totalMoney = bei * gameCount * 2;
            tv_price_num.setText(price);
        }
        else if (eventTypes.taskId == ET_LotteryBetSpecialLogic.TASKID_FOOTBALL_RECOMMOND)
        {
            // Types 1, 2 and 0 map to their label strings; any other type clears the button text.
            recommendMsg = eventTypes.recommondMsg;
            recommendType = eventTypes.recommondType;
            String btnText = "";
            if (recommendType == 1)
            {
                btnText = getResources().getString(R.string.scheme_public_2);
            }
            else if (recommendType == 2)
            {
                btnText = getResources().getString(R.string.scheme_secret_2);
            }
            else if (recommendType == 0)
            {
                btnText = getResources().getString(R.string.scheme_private);
            }
            tv_recommond.setText(btnText);
        }
    }

    /**
     * Counts the count events received so far in the current round; it returns to 0 once a round
     * completes.
     */
    int chuanCounter = 0;

    //计算玩法的编号，多种玩法混合时为109
    protected int resolvePlayTypeId(List<BN_Football_Game_Info> items)
    {
        int playTypeId = 0;
        List<Integer> playTypeIdList = new ArrayList<>();
        for (BN_Football_Game_Info item : items)
        {
            List<Integer> score = item.getTotalScore();
            List<Integer> bf = item.getBfList();
            List<Integer> bqc = item.getBqcList();
            List<Integer> spf = item.getSpfList();
            List<Integer> rqspf = item.getRqspfList();

            if (spf.size() > 0) playTypeIdList.add(101);
            if (rqspf.size() > 0) playTypeIdList.add(102);
            if (bf.size() > 0) playTypeIdList.add(103);
            if (score.size() > 0) playTypeIdList.add(104);
            if (bqc.size() > 0) playTypeIdList.add(105);
        }

        if (playTypeIdList.size() == 0)
        {//赛事列表为空时，玩法编号为0
            playTypeId = 0;
        }
        else if (playTypeIdList.size() == 1)
        {
            playTypeId = playTypeIdList.get(0);
        }
        else
        {
            int first = playTypeIdList.get(0);
            boolean isSimple = true;
            for (int i : playTypeIdList)
            {
                if (i != first)
                {
                    isSimple = false;
                    break;
                }
            }
            if (isSimple)
            {
                playTypeId = playTypeIdList.get(0);
            }
            else
            {
                playTypeId = 109;//混合过关
            }
        }
        return playTypeId;
    }

    /**
     * The label comes from the properties file and prefix, and the value is the index-th part of
     * the match's SP string; the index must fall inside that split result.
     */
    protected HM_SP buildSp(String suffix, String prefix, String value, int index)
    {
        HM_SP hmSP = new HM_SP();
        hmSP.setBet(LotteryBetUtils.buildLabel(getActivity(), index, suffix, prefix));
        hmSP.setValue(LotteryBetUtils.splitNumbers(value)[index]);
        return hmSP;
    }

    /**
     * Builds the prize request: the multiple, the play id, the pass ways with the single-match
     * text replaced by the value the backend reads, and per match its labelled odds with their max
     * and min. When chuanScheme is empty the pass way is not set.
     */
    protected HM_Prize buildPrize()
    {
        List<HM_Prize_Game>   betData = new ArrayList<>();
        List<BN_Football_Game_Info> items = betAdapter.getData();
        int                         playId = resolvePlayTypeId(items);
        int                         multiple = Integer.parseInt(etBei.getText().toString());
        String[]                    passWayArray = splitChuan(chuanScheme);
        String[]                    tempWay = null;
        HM_Prize                    prize = new HM_Prize();

        if (passWayArray != null)
        {
            //将单关替换为后台可解析的值
            tempWay = new String[passWayArray.length];
            for (int i = 0; i < passWayArray.length; i++)
            {
                if (passWayArray[i].equals(getResources().getString(R.string.chuan_1_1)))
                {
                    // The array from splitChuan is new on each call, so overwriting entries does
                    // not change chuanScheme.
                    passWayArray[i] = getResources().getString(R.string.chuan_1_1_value);
                }
                tempWay[i] = passWayArray[i];
            }
            prize.setPassWay(Arrays.asList(tempWay));
        }

        for (BN_Football_Game_Info item : items)
        {
            HM_Prize_Game hmGame = new HM_Prize_Game();

            List<Integer> score = item.getTotalScore();
            List<Integer> bf = item.getBfList();
            List<Integer> bqc = item.getBqcList();
            List<Integer> spf = item.getSpfList();
            List<Integer> rqspf = item.getRqspfList();

            // Sorted in place, as in buildPayJson, so both requests list options in the same
            // order.
            Collections.sort(score);
            Collections.sort(bf);
            Collections.sort(bqc);
            Collections.sort(spf);
            Collections.sort(rqspf);

            List<HM_SP> sps = new ArrayList<>();
            List<Double> ps = new ArrayList<>();

            if (spf.size() > 0)
            {
                for (Integer i : spf)
                {
                    HM_SP sp = buildSp("spf.properties", "1_", item.getSPSPF(), i);
                    sps.add(sp);
                    ps.add(Double.parseDouble((sp.getValue())));
                }
            }
            if (rqspf.size() > 0)
            {
                for (Integer i : rqspf)
                {
                    HM_SP sp = buildSp("spf.properties", "2_", item.getSPRQS(), i);
                    sps.add(sp);
                    ps.add(Double.parseDouble(sp.getValue()));
                }
            }
            if (bf.size() > 0)
            {
                for (Integer i : bf)
                {
                    HM_SP sp = buildSp("bf.properties", "3_", item.getSPBF(), i);
                    sps.add(sp);
                    ps.add(Double.parseDouble(sp.getValue()));
                }
            }
            if (score.size() > 0)
            {
                for (Integer i : score)
                {
                    HM_SP sp = buildSp("zjq.properties", "4_", item.getSPJQS(), i);
                    sps.add(sp);
                    ps.add(Double.parseDouble(sp.getValue()));
                }
            }
            if (bqc.size() > 0)
            {
                for (Integer i : bqc)
                {
                    HM_SP sp = buildSp("bqc.properties", "5_", item.getSPBQC(), i);
                    sps.add(sp);
                    ps.add(Double.parseDouble(sp.getValue()));
                }
            }

            hmGame.setCname(item.getWkName() + item.getMNo());
            hmGame.setSp(sps);
            // Collections.max and min throw on an empty list, so every match needs at least one
            // selected option.
            hmGame.setSpMax(Collections.max(ps));
            hmGame.setSpMin(Collections.min(ps));

            String[] rq = LotteryBetUtils.splitNumbers(item.getSPRQS());
            // The handicap is taken from the fourth part only when the rqspf SP string splits into
            // exactly four parts.
            if (rq != null && rq.length == 4) hmGame.setRq(rq[3]);

            betData.add(hmGame);
        }

        prize.setPlayID(playId);
        prize.setMultiple(multiple);
        prize.setBetData(betData);
        return prize;
    }

    /**
     * On success it stores minPrize and the "min~max" range, colors the range in the label, and
     * decides recommendEnabled; on a business error the range shows "0".
     */
    protected void requestMaxPrize()
    {
        HM_Prize prize = buildPrize();
        LotteryApi.requestPrize(getActivity(), prize, new ApiSubscriber<BN_Max_Min_Prize>(getActivity())
        {
            @Override
            protected void onSuccess(BN_Max_Min_Prize t)
            {
                float max = t.getMaxPrize();
                minPrize = t.getMinPrize();
                // The floats are concatenated as is, e.g. 12.5 and 300.0 give "12.5~300.0".
                expectWinRange=minPrize + "~" + max;

                String label = getResources().getString(R.string.forecast_prize, expectWinRange);
                SpannableStringBuilder spanStr = new SpannableStringBuilder(label);
                // The colored span ends one character before the end of the label, matching a
                // resource with one trailing character after the range.
                spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)),
                        label.length() - 1 - expectWinRange.length(), label.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tv_pre_price.setText(spanStr);

                if (minPrize < totalMoney)
                {//最小中奖金额小于投注金额时，不能参与代购
                    recommendEnabled = false;
                }
                else
                {//最小中奖金额不小于投注金额时，根据场次和串关方式判定
                    // With the stake covered, recommending further depends on the match count,
                    // plays and scheme.
                    recommendEnabled = isRecommendAllowed();

                }
                if (!recommendEnabled)
                {//用户不可以参与代购时
                    tv_recommond.setText(getResources().getString(R.string.scheme_private));
                }
            }

            @Override
            protected void onBusinessError(BN_Exception ex)
            {
                expectWinRange = "0";
                // Checked because the error can arrive after the fragment is detached, when
                // getResources would fail.
                if (getActivity() != null)
                {
                    String label = getResources().getString(R.string.forecast_prize, expectWinRange);
                    SpannableStringBuilder spanStr = new SpannableStringBuilder(label);
                    spanStr.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)),
                            label.length() - 1 - expectWinRange.length(), label.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    tv_pre_price.setText(spanStr);
                }
            }
        },false,mLifeCycleEvents);
    }

    /**
     * Posts one request per scheme part and passes the part count, so the count handler knows how
     * many replies complete a round.
     */
    protected void requestArithForChuan(String chuanChooseText)
    {
        String[] passWayArray = splitChuan(chuanChooseText);
        if (passWayArray != null)
        {
            for (int i = 0; i < passWayArray.length; i++)
            {
                String key = passWayArray[i];
                postArithRequest(key, passWayArray.length);
            }
        }
    }

    /**
     * Empty text returns null, so callers must check before using the length. Text with commas is
     * split, e.g. "a,b" gives two parts; any other text becomes a single part.
     */
    protected String[] splitChuan(String chuanChooseText)
    {
        String[] passWayArray = null;
        if (TextUtils.isEmpty(chuanChooseText))
        {
            //该字段为空的时候（原因是此时没选择场次），切记不能进行字符串截取操作，否则必须优先null合法校验
        }
        else if (chuanChooseText.contains(","))
            passWayArray = chuanChooseText.split(",");
        else
            passWayArray = new String[]{chuanChooseText};
        return passWayArray;
    }

    /**
     * The single-match text is swapped for its backend value, and the per-match selection counts
     * are sent both as arrMaxSP and as arrCount.
     */
    protected void postArithRequest(String text, int allGames)
    {
        if (text.equals(getResources().getString(R.string.chuan_1_1)))
        {
            text = getResources().getString(R.string.chuan_1_1_value);
        }
        String freeArrCount = buildArrCountJson();
        BN_Lottery_Js lott = new BN_Lottery_Js();
        lott.setArrMaxSP(freeArrCount);
        lott.setPassType(text);
        //每次请求会收到计算arithmetical之后的数据
        lott.setArithCount(allGames);
        lott.setArrCount(freeArrCount);
        ET_H5_Lottery_Arith_SpecialLogic eventTypes = new ET_H5_Lottery_Arith_SpecialLogic(
                ET_H5_Lottery_Arith_SpecialLogic.TASKID_ARITH_LOTTERY_MAX_PRIZE);
        eventTypes.setLottery_js(lott);
        EventBusHolder.getDefault().post(eventTypes);
    }

    //通过所选条目情况计算每个条目的选择总数
    protected String buildArrCountJson()
    {
        List<Integer> freeArrCount = new ArrayList<Integer>();
        List<BN_Football_Game_Info> items = betAdapter.getData();
        for (BN_Football_Game_Info item : items)
        {
            int count = 0;
            List<Integer> bqc = item.getBqcList();
            List<Integer> bf = item.getBfList();
            List<Integer> rqspf = item.getRqspfList();
            List<Integer> spf = item.getSpfList();
            List<Integer> score = item.getTotalScore();
            count += bqc.size() + bf.size() + rqspf.size() + spf.size();
            count += score.size();
            freeArrCount.add(count);
        }
        Gson gson = new Gson();
        return gson.toJson(freeArrCount);
    }

    //用于限定当前场次当前串关方式是否能代购
    protected boolean isRecommendAllowed()
    {
        boolean isAllowed = false;
        //最多三场允许代购
        if (betAdapter.getData().size() > 3)
            return isAllowed;

        if (gameType == 2 || gameType == 3)
        {
            //只限定串关方式
            if (!chuanScheme.contains(","))
            {
                if (betAdapter.getData().size() > 1)
                {
                    String multiSchemeText = String.valueOf(betAdapter.getData().size());
                    isAllowed = chuanScheme.contains(multiSchemeText);
                }
                else
                {
                    // For a single match this allows only a scheme without the chuan text. With
                    // zero matches the first test is true, so the result is allowed.
                    isAllowed = betAdapter.getData().size() != 1
                            || !chuanScheme.contains(getResources().getString(R.string.chuan));
                }
            }
        }
        else if (gameType == 1)
        {
            //限定玩法和串关方式
            isAllowed = true;
            for (BN_Football_Game_Info everyGame : (List<BN_Football_Game_Info>) betAdapter.getData())
            {
                List<Integer> bf = everyGame.getBfList();
                List<Integer> bqc = everyGame.getBqcList();
                List<Integer> tpf = everyGame.getTotalScore();
                if ((bf.size() > 0) || (bqc.size() > 0) || (tpf.size() > 0))
                {//包含有比分、半全场、总进球的场次不可以发起代购
                    isAllowed = false;
                }
            }
            if (isAllowed)
            {
                // Several schemes refuse. Otherwise a multi-match scheme must contain the match
                // count, and a single match must not use the chuan text.
                if (chuanScheme.contains(","))
                {
                    isAllowed = false;
                }
                else if (betAdapter.getData().size() > 1)
                {
                    if (!chuanScheme.contains(String.valueOf(betAdapter.getData().size())))
                    {
                        isAllowed = false;
                    }
                }
                else if (betAdapter.getData().size() == 1
                        && chuanScheme.contains(getResources().getString(R.string.chuan)))
                {
                    isAllowed = false;
                }
            }
        }
        return isAllowed;
    }
}
