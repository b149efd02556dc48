/*
 * Shows a smart chase-betting plan for one lottery and lets the user pay for it. The current issue
 * is fetched from the server, the following issue names are built on the client, and
 * LotteryBetUtils turns them into rows with a per-issue multiple and a cost; the fragment also
 * counts down to the current issue's close. Plan settings live in fields that a BN_Schema event
 * replaces before the plan is rebuilt, and per-row multiple edits return through a keyboard dialog
 * event. Buying merges the plan into the request JSON passed in the arguments and opens an H5 pay
 * page, or login.
 */
package com.garrarel.lottery.activity.lottery;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.log.AppLogger;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.TimeUtils;
import com.common.android.library_common.util_ui.KeyEventListener;
import com.common.android.library_custom_dialog.CustomDialog;
import com.common.android.library_eventbus.EventBusHolder;
import com.google.gson.Gson;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.lottery.adapter.SmartZhuihaoAdapter;
import com.garrarel.lottery.activity.lottery.bet.FG_Lottery_KeyBoard_Dialog;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_SmartZhuihaoSpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_LotteryIssue;
import com.garrarel.lottery.bean.lottery.BN_LotteryTime;
import com.garrarel.lottery.bean.lottery.BN_Schema;
import com.garrarel.lottery.bean.lottery.HM_LotteryBuy;
import com.garrarel.lottery.bean.lottery.HM_SmartZhuiHao;
import com.garrarel.lottery.bean.lottery.smartzhuihao.BN_SmartZhuihao;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;
import com.garrarel.lottery.utils.DateUtils;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * The hardware back key and the header back button both go through postBackEvent, so the activity
 * is finished only from the event handler.
 */
public class FG_SmartZhuihao extends FG_GarrarelBase implements KeyEventListener {

    /****************************上届面板*************************************/
    @BindView(R.id.lv_smart_zhuihao) ListView lv_smart_zhuihao;
    /**
     * Holds the plan rows; the code reads the last row's cast money as the plan total, both for
     * the money label and for the purchase.
     */
    SmartZhuihaoAdapter adapter;

    //当前期号
    @BindView(R.id.tv_current_qi) TextView tvCurrentQi;
    //初始归属的彩种
    protected int lotteryId;
    //初始的彩种类型
    protected int randomType;
    //初始选号内容
    protected String requestContent;
    //当前期的结束时间 距离 现在的时间
    @BindView(R.id.tv_end_time) TextView tvEndTime;

    //总投注金额
    @BindView(R.id.tv_buy_money) TextView tvBuyMoney;
    //止盈选项
    @BindView(R.id.iv_zhuihao_selected) ImageView ivZhuihaoSelected;
    //止盈选项区域
    @BindView(R.id.view_letou_zhuijia) LinearLayout viewLetouZhuijia;
    //开关状态
    protected boolean stopWinChecked;
    //计时器
    protected CountDownTimer countDownTimer;
    //支付按钮
    @BindView(R.id.tv_lottery_buy) TextView tvLotteryBuy;
    //追期详情
    @BindView(R.id.tv_zhuihao_rate) TextView tvZhuihaoRate;
    //期号信息
    protected BN_LotteryTime lotteryTime;
    //tips
    CustomDialog tipDialog;
    /****************************上届面板*************************************/
    /****************************默认追加模式*********************************/
    //追加期数
    private int zhuijiaCount = 10;
    //追中概率
    private int winRate = 30;
    //追加模式 true 概率 false 收益
    private boolean winRateFlag = true;
    //倍投数额
    private int beiCount = 1;
    //收益金额
    private int winMoney = 1;
    /****************************默认追加模式*********************************/
    int selectedPosition = 0;

    /**
     * Clears the field as well as cancelling, so later calls from loadLotteryTime or onDestroyView
     * do nothing when no timer is running.
     */
    protected void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Counts down value milliseconds, ticking every second. It does not cancel an earlier timer,
     * so callers must call cancelCountDown first.
     */
    protected void startCountDown(final long value) {
        countDownTimer = new CountDownTimer(value, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Index 0 is shown with the day word and the rest are joined by colons; leading
                // zero parts are dropped, e.g. {"00","01","05","09"} shows "01:05:09" and
                // {"00","00","05","09"} shows "05:09".
                String[] result = TimeUtils.splitTime(millisUntilFinished);
                // The bound view can be null here, and then the tick only skips the label update.
                if (tvEndTime != null) {
                    if (TextUtils.isEmpty(result[0]) || result[0].equals("00")) {
                        if (TextUtils.isEmpty(result[1]) || result[1].equals("00")) {
                            tvEndTime.setText(result[2] + ":" + result[3]);
                        } else {
                            tvEndTime.setText(result[1] + ":" + result[2] + ":" + result[3]);
                        }
                    } else {
                        tvEndTime.setText(result[0] + getResources().getString(R.string.day) + result[1] + ":" + result[2] + ":" + result[3]);
                    }
                }
            }

            @Override
            public void onFinish() {
                tvEndTime.setText("00:00");
                // Any earlier tip is closed first, so two expiry dialogs are never stacked.
                if (tipDialog != null) {
                    tipDialog.dismiss();
                }
                tipDialog = DialogUtils.getInstance(getContext())
                        .createDialog(getString(R.string.xuan_5_of_11_hint_12), DialogUtils.DialogType.INFO,
                                getString(R.string.xuan_5_of_11_hint_13), getString(R.string.str_ok), null, null, new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        tipDialog.dismiss();
                                    }
                                }, null);
                tipDialog.show();
                // Fetching the next issue rebuilds the plan and starts a new countdown.
                loadLotteryTime();
            }
        };
        countDownTimer.start();
    }

    /**
     * These keys must match the ones read in onCreateView; requestContent is later parsed as the
     * JSON of an HM_LotteryBuy.
     */
    public static Bundle createArguments(int lotteryId, int randomType, String requestContent) {
        Bundle bundle = new Bundle();
        bundle.putInt("lotteryId", lotteryId);
        bundle.putInt("randomType", randomType);
        bundle.putString("requestContent", requestContent);
        return bundle;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turns on event bus handling in the base fragment; both onEventMainThread handlers below
        // depend on it.
        setNeedEventBus(true);
    }

    /**
     * 拉取当前期信息
     */
    private void loadLotteryTime() {
        LotteryApi.getLotteryTime(getActivity(), lotteryId, new ApiSubscriber<BN_LotteryTime>(getActivity()) {
            @Override
            protected void onSuccess(BN_LotteryTime bn) {
                // Stored before buildIssues runs, because buildIssues reads this field.
                lotteryTime = bn;
                // buildIssues adds the current issue plus count more, so passing zhuijiaCount - 1
                // gives zhuijiaCount issues, e.g. 10 gives the current issue and 9 following ones.
                List<BN_LotteryIssue> issues = buildIssues(zhuijiaCount - 1);
                // Mode 2 is the win-rate plan and mode 1 is the profit plan, matching winRateFlag.
                List<BN_SmartZhuihao> smartZhuihaos = LotteryBetUtils.buildSmartZhuihao(winRateFlag ? 2 : 1, issues, beiCount, LotteryBetUtils.getUnitPrize(randomType), winMoney, winRate);
                adapter.setData(smartZhuihaos);
                // Uses the size of the built plan rather than zhuijiaCount.
                showRateHint(smartZhuihaos.size());
                // An empty plan leaves the previous total on screen.
                if (smartZhuihaos.size() > 0) {
                    tvBuyMoney.setText(getResources().getString(R.string.buy_money_result_hint_3, smartZhuihaos.get(smartZhuihaos.size() - 1).getCastMoney()));
                }
                tvCurrentQi.setText(getResources().getString(R.string.xuan_5_of_11_hint_1, bn.getBaseName()));
                //设置计时器
                String endTime = bn.getBaseEndTime();
                String nowTime = bn.getNowTime();
                Date endDate = DateUtils.parseDate(endTime, DateUtils.FORMAT_SLASH_SECOND);
                Date nowDate = DateUtils.parseDate(nowTime, DateUtils.FORMAT_SLASH_SECOND);
                // Both times come from the server response, so the device clock does not affect
                // the countdown.
                long value = endDate.getTime() - nowDate.getTime();
                // Cancelling first keeps two timers from updating the same label.
                cancelCountDown();
                startCountDown(value);
            }

            @Override
            protected void onBusinessError(BN_Exception exception) {
                // An empty list makes the buy button return early.
                adapter.setData(new ArrayList<BN_SmartZhuihao>());
            }
        }, false, mLifeCycleEvents);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = bindView(R.layout.fg_smart_zhuihao, container);
        view = addChildView(view, getResources().getString(R.string.smart_zhuihao));
        //解析参数
        Bundle bundle = getArguments();
        // Without arguments, lotteryId and randomType stay 0 and requestContent stays null.
        if (bundle != null) {
            lotteryId = bundle.getInt("lotteryId");
            randomType = bundle.getInt("randomType");
            requestContent = bundle.getString("requestContent");
        }
        // initViews must create the adapter before loadLotteryTime, whose success callback writes
        // into it.
        initViews();
        loadLotteryTime();
        return view;
    }

    private void initViews() {
        // The header's avatar button becomes a help icon, handled in onAvatorEvent.
        mHeadViewRelativeLayout.setAvatorBtnIcon(R.drawable.help);
        // A new adapter is created on every call, including after a schema change, so any edited
        // multiples are dropped.
        adapter = new SmartZhuihaoAdapter(getActivity());
        lv_smart_zhuihao.setAdapter(adapter);
        // Shows the configured count until the server-built plan replaces it.
        showRateHint(zhuijiaCount);
    }

    /**
     * 展示提示
     */
    protected void showRateHint(int count) {
        String changeInfo;
        String whole;
        if (winRateFlag) {
            changeInfo = "(" + winRate + "%)";
            whole = getResources().getString(R.string.quick_zhuihao_hint_2, count, changeInfo);
        } else {
            changeInfo = String.valueOf(winMoney);
            whole = getResources().getString(R.string.quick_zhuihao_hint_3, count, changeInfo);
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(whole);
        // The count is coloured from index 1, so the resource text must put it right after its
        // first character; e.g. count 10 colours [1, 3).
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), 1, String.valueOf(count).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Win-rate mode colours the trailing "(30%)"-style text. Profit mode colours the amount
        // that ends two characters before the end, e.g. winMoney 1 colours [length - 3, length -
        // 2).
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), winRateFlag ? whole.length() - changeInfo.length() : whole.length() - changeInfo.length() - 2,
                winRateFlag ? whole.length() : whole.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvZhuihaoRate.setText(builder);
    }

    @Override
    public void onAvatorEvent() {
        super.onAvatorEvent();
        //webview 加载 帮助页面
        H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.myInformationRoute + "1590",
                getResources().getString(R.string.smart_help), PluginParams.PAGE_OUTER_LINLK, true);
    }

    @OnClick(value = {R.id.view_letou_zhuijia, R.id.tv_modify_schema, R.id.tv_lottery_buy})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_letou_zhuijia:    //止盈选择
                // The flag only changes the check icon here; it is sent as isStopWin 1 or 0 when
                // buying.
                stopWinChecked = !stopWinChecked;
                if (stopWinChecked) {
                    ivZhuihaoSelected.setImageResource(R.drawable.icon_hook_2);
                } else {
                    ivZhuihaoSelected.setImageResource(R.drawable.icon_hook);
                }
                break;
            case R.id.tv_modify_schema: //修改计划对话框
                // The dialog starts from the current settings; new settings are applied by
                // onEventMainThread(BN_Schema), which rebuilds the plan.
                FG_Lottery_Smart_Zhuihao_Dialog smartZhuihaoDialog = new FG_Lottery_Smart_Zhuihao_Dialog();
                BN_Schema bn_schema = new BN_Schema();
                bn_schema.setZhuijiaCount(zhuijiaCount);
                bn_schema.setWinMoney(winMoney);
                bn_schema.setWinRate(winRate);
                bn_schema.setBeiCount(beiCount);
                bn_schema.setWinRateFlag(winRateFlag);
                smartZhuihaoDialog.setArguments(FG_Lottery_Smart_Zhuihao_Dialog.createArguments(bn_schema));
                smartZhuihaoDialog.show(getChildFragmentManager(), "FG_Lottery_Smart_Zhuihao_Dialog");
                break;
            case R.id.tv_lottery_buy:
                //请求选号信息详情
                if (adapter.getData() == null || adapter.getData().size() == 0) return;
                Gson gson = new Gson();
                // The selection made before this screen is the base of the order; the chase fields
                // are added on top of it.
                HM_LotteryBuy hm = gson.fromJson(requestContent, HM_LotteryBuy.class);
                hm.setChaseCount(adapter.getData().size());  //追号期数
                // The last row's cast money is sent as the chase total.
                hm.setTotalMoney(adapter.getData().get(adapter.getData().size() - 1).getCastMoney());   //追号总金额
                hm.setIsStopWin(stopWinChecked ? 1 : 0);   //是否中奖停盈
                // The first row is the current issue, so the order starts there.
                hm.setIssueName(adapter.getData().get(0).getIssueName());
                List<HM_SmartZhuiHao> chaseDetail = new ArrayList<>();
                for (BN_SmartZhuihao bn : adapter.getData()) {
                    HM_SmartZhuiHao it = new HM_SmartZhuiHao();
                    // Each issue's money is its multiple times 2, e.g. multiple 3 gives 6.
                    it.setMoney(bn.getMultiple() * 2);
                    it.setMultiple(bn.getMultiple());
                    it.setIssueName(bn.getIssueName());
                    chaseDetail.add(it);
                }
                hm.setChaseDetail(chaseDetail);
                String payJson = gson.toJson(hm);
                // Logged-in users go to the H5 pay page with the JSON; others are sent to login
                // and the order is not kept.
                if (ISLOGIN) {//启动H5支付
                    H5_PageForward.h5PayPage(getActivity(), AppConstants.h5BaseUrl + AppConstants.payRoute,
                            getResources().getString(R.string.pay_page), PluginParams.PAY_PARAMS, true, payJson);
                    AppLogger.debug("payRESULT", payJson);
                } else {
                    toLogin();
                }
                break;
        }
    }

    @Override
    public void onBackEvent() {
        // Goes through the event bus so that the back handling happens in onEventMainThread.
        postBackEvent();
    }

    @Override
    public void onKeyEvent(int keyCode, KeyEvent event) {
        // Only the back key is handled; other keys are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            postBackEvent();
        }
    }

    /**
     * 发送返回事件
     */
    protected void postBackEvent() {
        EventBusHolder.getDefault().post(new ET_SmartZhuihaoSpecialLogic(ET_SmartZhuihaoSpecialLogic.TASKID_BACK));
    }

    public void onEventMainThread(ET_SmartZhuihaoSpecialLogic events) {
        if (events.taskId == ET_SmartZhuihaoSpecialLogic.TASKID_BACK) {
            finishActivity();
        } else if (events.taskId == ET_SmartZhuihaoSpecialLogic.TASKID_MODIFY_BEI) {
        } else if (events.taskId == ET_SmartZhuihaoSpecialLogic.TASKID_POP_INPUT_KEYBOARD) {
            //准备将位置记录下来
            selectedPosition = events.getPosition();
            //弹出倍投输入框
            FG_Lottery_KeyBoard_Dialog keyBoardDialog = new FG_Lottery_KeyBoard_Dialog();
            // The dialog gets the row's current multiple and the task id it replies with, which
            // the FETCH_INPUT_VALUE branch handles.
            keyBoardDialog.setArguments(FG_Lottery_KeyBoard_Dialog.createBeiTaskArguments(String.valueOf(events.getBeiCount()),
                    ET_SmartZhuihaoSpecialLogic.TASKID_FETCH_INPUT_VALUE));
            keyBoardDialog.show(getChildFragmentManager(), "FG_Lottery_KeyBoard_Dialog");
        } else if (events.taskId == ET_SmartZhuihaoSpecialLogic.TASKID_FETCH_INPUT_VALUE) {
            //获取输入的倍投数量
            int beiCount = events.getBeiCount();
            // selectedPosition was saved when the keyboard opened, because the reply is matched to
            // that stored row.
            adapter.getData().get(selectedPosition).setMultiple(beiCount);
            // Recalculates the plan from the edited row, since later rows depend on it.
            LotteryBetUtils.recalcZhuihao(adapter.getData(), selectedPosition);
            adapter.notifyDataSetChanged();
            // The total is read again from the last row after the recalculation.
            tvBuyMoney.setText(getResources().getString(R.string.buy_money_result_hint_3, adapter.getData().get(adapter.getData().size() - 1).getCastMoney()));
        }
    }

    @Override
    public void onDestroyView() {
        // Stops ticks before the views are released.
        cancelCountDown();
        super.onDestroyView();
    }

    /******************客户端模拟期号*************************/
    protected List<BN_LotteryIssue> buildIssues(int count) {
        // Returns an empty list when no issue time has loaded yet. Otherwise the first entry is
        // the current issue, followed by count client-built names made of the date plus a
        // two-digit number.
        List<BN_LotteryIssue> result = new ArrayList<>();
        if (lotteryTime != null) {
            BN_LotteryIssue bn = new BN_LotteryIssue();
            bn.setIssueName(lotteryTime.getBaseName());
            result.add(bn);
            String nowTime = lotteryTime.getNowTime();
            Date nowDate = DateUtils.parseDate(nowTime, DateUtils.FORMAT_SLASH_SECOND);
            int baseNameNo = lotteryTime.getBaseNameNo();
            String dateFormat = DateUtils.formatDate(nowDate, DateUtils.FORMAT_COMPACT_DATE);

            for (int i = 0; i < count; i++) {
                BN_LotteryIssue model = new BN_LotteryIssue();
                String issueName;
                // Numbers run up to 84 per day, then restart at 01 on the day after nowTime. E.g.
                // date D, number 83 and count 3 give D84, then N01 and N02, where N is the next
                // day.
                if (baseNameNo < 84) {
                    baseNameNo = baseNameNo + 1;
                    // Single-digit numbers get a leading zero, e.g. 5 becomes "05".
                    if (String.valueOf(baseNameNo).length() == 1) {
                        issueName = dateFormat + "0" + baseNameNo;
                    } else {
                        issueName = dateFormat + baseNameNo;
                    }
                } else {
                    // The next day is counted from the server's now time, not from the current
                    // issue's date.
                    dateFormat = DateUtils.formatDate(DateUtils.addDays(nowTime, DateUtils.FORMAT_SLASH_SECOND, 1), DateUtils.FORMAT_COMPACT_DATE);
                    baseNameNo = 1;
                    if (String.valueOf(baseNameNo).length() == 1) {
                        issueName = dateFormat + "0" + baseNameNo;
                    } else {
                        issueName = dateFormat + baseNameNo;
                    }
                }
                model.setIssueName(issueName);
                result.add(model);
            }
        }
        return result;
    }
    public void onEventMainThread(BN_Schema eventBus) {
        // Replaces all five plan settings at once; no values are checked here.
        beiCount = eventBus.getBeiCount();
        zhuijiaCount = eventBus.getZhuijiaCount();
        winMoney = eventBus.getWinMoney();
        winRate = eventBus.getWinRate();
        winRateFlag = eventBus.isWinRateFlag();
        // Recreates the adapter and the hint, then fetches the issue time again, which rebuilds
        // the plan and restarts the countdown.
        initViews();
        loadLotteryTime();
    }
}
