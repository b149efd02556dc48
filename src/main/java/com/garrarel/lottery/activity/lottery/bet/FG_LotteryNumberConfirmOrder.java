/*
 * Runs the order-confirmation screen for a list of ball-lottery bets, each with red and blue balls
 * and optional dantuo red balls. The list lives in the adapter. Buttons, random picks and events
 * from the pick, edit and keypad screens all change it, and each change ends in refreshTotal,
 * which reprices every bet and rewrites the summary line. On creation the arguments are read first
 * and then the current issue is requested for that lotteryId. A background thread then reads any
 * bets stored in SharedPreferences and hands them to the main-thread handler to merge. Buying
 * turns the list into an order JSON for the H5 pay page. Leaving with bets listed asks whether to
 * store them for next time. Several protected methods are empty here, so a subclass can hook
 * chasing, extra-bet and bet-change behaviour.
 */
package com.garrarel.lottery.activity.lottery.bet;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.DialogUtils;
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
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.lottery.FG_Shuangse_Ball;
import com.garrarel.lottery.activity.lottery.bet.adapter.ShuangseBetAdapter;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_LotteryResult;
import com.garrarel.lottery.bean.lottery.BN_LotteryTime;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.bean.lottery.HM_LotteryBuy;
import com.garrarel.lottery.bean.lottery.HM_PayNumber;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.customview.adapter.BaseHolderAdapter;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FG_LotteryNumberConfirmOrder extends FG_GarrarelBase implements OnKeyDownListener {

    /**
     * Message code the worker thread sends once it has parsed stored bets into savedBets.
     */
    public static final int MSG_LOAD_SAVED_BETS = 9;
    /**
     * fromPage value that suppresses the stored-bets toast. A missing "fromPage" argument reads as
     * 0, so the toast is shown by default.
     */
    public static final int FROM_PAGE_NORMAL = 100;

    /**
     * Arguments for opening the screen with one bet already in the list. lotteryId must be set,
     * because loadLotteryTime uses it.
     */
    public static Bundle buildBetArgs(BN_Shuangse_Ball_Bet initialBet, int lotteryId) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("BN_Shuangse_Ball_Bet", initialBet);
        bundle.putInt("lotteryId", lotteryId);
        return bundle;
    }

    /**
     * Arguments for opening the screen without a starting bet. multiple falls back to 1 and
     * fromPage to 0 in initViews.
     */
    public static Bundle buildHistoryArgs(boolean haveHistory, int lotteryId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("haveHistory", haveHistory);
        bundle.putInt("lotteryId", lotteryId);
        return bundle;
    }

    /**
     * Arguments that also preset the multiple shown in etBei and the fromPage value checked by the
     * handler.
     */
    public static Bundle buildHistoryMultipleArgs(boolean haveHistory, int lotteryId, int multiple, int fromPage) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("haveHistory", haveHistory);
        bundle.putInt("lotteryId", lotteryId);
        bundle.putInt("multiple", multiple);
        bundle.putInt("fromPage", fromPage);
        return bundle;
    }

    @BindView(R.id.lv_selected_lottery)
    MyListView lvSelectedLottery;
    @BindView(R.id.ll_continue_selected)
    LinearLayout llContinueSelected;
    @BindView(R.id.et_bei)
    TextView etBei;

    @BindView(R.id.iv_zhuihao_selected)
    ImageView iv_zhuihao_selected;
    @BindView(R.id.iv_zhuihao_stop_selected)
    ImageView iv_zhuihao_stop_selected;
    @BindView(R.id.rl_zhuihao_5)
    RelativeLayout rl_zhuihao_5;
    @BindView(R.id.rl_zhuihao_10)
    RelativeLayout rl_zhuihao_10;
    @BindView(R.id.rl_zhuihao_20)
    RelativeLayout rl_zhuihao_20;
    @BindView(R.id.et_qi)
    EditText etQi;


    @BindView(R.id.view_letou_zhuijia)
    LinearLayout viewLetouZhuijia;
    @BindView(R.id.view_letou_line)
    View viewLetouLine;
    @BindView(R.id.tv_buy_result)
    TextView tvBuyResult;
    @BindView(R.id.tv_buy_protocl)
    TextView tvBuyProtocl;
    @BindView(R.id.iv_selected_protocl)
    ImageView ivSelectedProtocl;
    @BindView(R.id.tv_lottery_buy)
    TextView tvLotteryBuy;
    @BindView(R.id.iv_remove_all)
    ImageView ivRemoveAll;
    @BindView(R.id.ll_zhuihao)
    LinearLayout ll_zhuihao;
    @BindView(R.id.ll_zhuihao_stop)
    LinearLayout ll_zhuihao_stop;
    @BindView(R.id.ll_smart_zhuihao)
    LinearLayout ll_smart_zhuihao;

    @BindView(R.id.ll_no_data)
    LinearLayout ll_no_data;
    @BindView(R.id.sv_selected)
    ScrollView sv_selected;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;

    @BindView(R.id.ll_random_one)
    LinearLayout llRandomOne;
    @BindView(R.id.ll_random_five)
    LinearLayout llRandomFive;


    protected boolean haveHistory;

    /**
     * Bets parsed from storage on the worker thread. After the merge the adapter is given this
     * same list.
     */
    List<BN_Shuangse_Ball_Bet> savedBets;
    /**
     * Bet passed in the arguments. When present it becomes the first entry of selectedBets.
     */
    BN_Shuangse_Ball_Bet initialBet;
    BaseHolderAdapter adapter;

    protected int lotteryId;
    protected String lotteryName;
    protected String issueId;
    protected String issueName;
    /**
     * Multiple written into etBei at start. refreshTotal and buildPayOrderJson read the multiple
     * from etBei, not from this field.
     */
    protected int multiple = 1;
    protected int fromPage;

    CustomDialog confirmDialog;

    /**
     * First list handed to the adapter. It holds only initialBet, if one was given.
     */
    private List<BN_Shuangse_Ball_Bet> selectedBets = new ArrayList<>();

    /**
     * Created with the no-argument Handler constructor, so messages run on the Looper of the
     * thread that built the fragment. That lets the worker thread pass savedBets back to touch the
     * views.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_LOAD_SAVED_BETS:
                    // The getView() check drops a message that arrives after the view is gone. A
                    // null savedBets means nothing was parsed.
                    if (savedBets != null && getView() != null) {
                        // The stored list is given to the adapter after initViews has already set
                        // selectedBets, so the bets already listed are kept ahead of the stored
                        // bets.
                        savedBets.addAll(0, adapter.getData());
                        adapter.setData(savedBets);
                        refreshTotal();
                        // With no "fromPage" argument the value is 0, so the stored-numbers hint
                        // shows. FROM_PAGE_NORMAL hides it.
                        if (fromPage != FROM_PAGE_NORMAL) {
                            ToastUtils.showToast(getActivity(), getResources().getString(R.string.save_pre_num_hint));
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /////////////////////////// 基类方法覆写 //////////////////////////////

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers this fragment for events, so onEventMainThread receives the add, modify,
        // remove, multiple and finish tasks.
        setNeedEventBus(true);
        ((AC_ContainFGBase) getActivity()).setOnKeyDownListener(this);
        // Forwards hardware key presses to onKeyDown. The cast throws if the host activity is not
        // an AC_ContainFGBase.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View v = bindView(R.layout.fg_lottery_number_confirm_order, container);
        v = addChildView(v, getResources().getString(R.string.shuangse_ball_list));

        // Set before any order is built. buildPayOrderJson sends it as the lottery name.
        lotteryName = getResources().getString(R.string.shuangse_ball);

        // initViews must run before loadLotteryTime, because it reads lotteryId from the arguments
        // and the request sends that id.
        initViews();
        loadLotteryTime();

        return v;
    }

    @Override
    public void onDestroyView() {
        // Drops a pending merge message so it is not handled after the view is torn down.
        handler.removeMessages(MSG_LOAD_SAVED_BETS);
        super.onDestroyView();
    }

    /**
     * issueId and issueName stay null until this succeeds. A business error is ignored here, and
     * the buy button requests the time again instead of sending them as null.
     */
    private void loadLotteryTime() {
        LotteryApi.getLotteryTime(getActivity(), lotteryId, new ApiSubscriber<BN_LotteryTime>(getActivity()) {
            @Override
            protected void onSuccess(BN_LotteryTime bn_lotteryTime) {
                // The numeric issue ID is stored as a string. buildPayOrderJson passes it on as
                // is, and the buy button tests it for null.
                issueId = bn_lotteryTime.getID() + "";
                issueName = bn_lotteryTime.getName();
            }

            @Override
            protected void onBusinessError(BN_Exception e) {
            }
        }, false, mLifeCycleEvents);
    }


    /////////////////////////// 业务逻辑实现 //////////////////////////////

    private void initViews() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            initialBet = (BN_Shuangse_Ball_Bet) bundle.getSerializable("BN_Shuangse_Ball_Bet");
            haveHistory = bundle.getBoolean("haveHistory");
            lotteryId = bundle.getInt("lotteryId");
            // Defaults to 1 when the argument is missing, so etBei never starts empty.
            multiple = bundle.getInt("multiple", 1);
            fromPage = bundle.getInt("fromPage");

            if (initialBet != null) {
                selectedBets.add(initialBet);
            }
        }
        GradientDrawable gdBei = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_11), getResources().getColor(R.color.color_12), 1,
                2);
        etBei.setBackgroundDrawable(gdBei);
        etQi.setBackgroundDrawable(gdBei);
        etBei.setText(String.valueOf(multiple));

        // Puts the cursor after the existing digits so typing appends.
        DeviceUtil.setSelectionToEnd(etQi);

        etQi.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any text starting with "0" is replaced by "1", so a chase count can never be
                // zero or begin with a leading zero. Setting the text fires this listener again,
                // and "1" then passes the check and ends the cycle.
                if (!etQi.getText().toString().startsWith("0")) {
                    onChaseChanged();
                    // Caps the chase count at 50. For example, typing 7 after "8" gives "87",
                    // which is rewritten to "50" with a hint. That rewrite re-enters here, and
                    // "50" passes. Empty text counts as "1" through getChaseCount.
                    if (Integer.valueOf(getChaseCount()) > 50) {
                        etQi.setText(String.valueOf(50));
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.max_zhuijia_hint, 50));
                        DeviceUtil.setSelectionToEnd(etQi);
                    }
                } else {
                    etQi.setText("1");
                    DeviceUtil.setSelectionToEnd(etQi);
                }

                // Runs on every edit, including the re-entered ones, so the summary line always
                // matches the final text.
                refreshTotal();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etQi.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Called on focus loss as well as gain, so the chase panel is made visible either
                // way.
                focusChaseInput();
            }
        });
        // createAdapter may be overridden. The adapter must exist before the list and refreshTotal
        // use it.
        createAdapter();
        lvSelectedLottery.setAdapter(adapter);
        adapter.setData(selectedBets);
        // Prices the starting bet at once. With no arguments the list is empty and the total is 0.
        refreshTotal();

//        补充从备忘录中取号码的逻辑
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Reads stored bets off the main thread. It uses the same preferences file and key
                // that showExitConfirm writes through saveBets.
                SpHelper sp = new SpHelper(AppContext.getInstance(), "garraRel");
                String json = loadSavedBets(sp);
                // An empty string, which is both the default and what clearSavedBets writes, means
                // nothing is stored, so no message is sent.
                if (!TextUtils.isEmpty(json)) {
                    Gson gson = new Gson();
                    savedBets = gson.fromJson(json, new TypeToken<List<BN_Shuangse_Ball_Bet>>() {
                    }.getType());
                    handler.sendEmptyMessage(MSG_LOAD_SAVED_BETS);
                }
            }
        }).start();


    }

    protected void onChaseChanged() {//定义追号状态
    }

    protected void onLetouZhuijiaClick() {//定义双色球追加
    }

    protected void createAdapter() {
        adapter = new ShuangseBetAdapter(getActivity());
    }

    protected void onSmartChaseClick() {//智能追号
    }

    /**
     * One handler for every clickable control, dispatched on the view id.
     */
    @OnClick({R.id.iv_remove_all, R.id.ll_random_one, R.id.ll_random_five, R.id.ll_continue_selected, R.id.tv_lottery_buy, R.id.et_bei, R.id.rl_zhuihao_5, R.id.rl_zhuihao_10, R.id.rl_zhuihao_20, R.id.ll_zhuihao_stop, R.id.ll_smart_zhuihao, R.id.tv_buy_protocl, R.id.view_letou_zhuijia})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_letou_zhuijia:
                onLetouZhuijiaClick();
                break;
            case R.id.iv_remove_all:
                confirmDialog = DialogUtils.getInstance(getContext()).createDialog(getString(R.string.delete_num_title), DialogUtils.DialogType.ALERT, getString(R.string.delete_num_message), getString(R.string.cancel), getString(R.string.sure),
                        null, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                confirmDialog.dismiss();
                            }
                        }, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // onBetsChanged runs before the list is emptied. An override still
                                // sees the old bets at that point.
                                onBetsChanged();
                                showBetList(false);
                                // Clears the adapter's current list in place, so later adds go to
                                // the same list object.
                                adapter.getData().clear();
                                adapter.notifyDataSetChanged();
                                refreshTotal();
                                confirmDialog.dismiss();
                            }
                        });
                confirmDialog.show();
                break;
            case R.id.ll_random_one:
                showBetList(true);
                ll_no_data.setVisibility(View.GONE);
                sv_selected.setVisibility(View.VISIBLE);
                // Inserts at index 0, so the newest random bet is shown first.
                adapter.getData().add(0, createRandomBet());
                adapter.notifyDataSetChanged();
                refreshTotal();
                break;
            case R.id.ll_random_five:
                showBetList(true);
                // Each of the five bets goes to index 0, so the last one generated ends up at the
                // top.
                for (int i = 0; i < 5; i++) {
                    adapter.getData().add(0, createRandomBet());
                    adapter.notifyDataSetChanged();
                }
                refreshTotal();
                break;
            case R.id.ll_continue_selected:
                openContinueSelect();
                break;
            case R.id.tv_lottery_buy:
                List<BN_Shuangse_Ball_Bet> bets = adapter.getData();

                // An empty order is refused before the login and issue checks.
                if (bets == null || bets.size() == 0) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.buy_list_not_null));
                    return;
                }
                if (ISLOGIN) {
                    // Without an issue the order cannot be filled in. The time is requested again,
                    // and the user must tap buy once more after it arrives.
                    if (issueId == null) {
                        loadLotteryTime();
                        return;
                    }
                    // Builds the order from the current list, etBei and the chase count. The JSON
                    // goes to the pay page as its parameter.
                    String result = buildPayOrderJson();
                    H5_PageForward.h5PayPage(getActivity(), AppConstants.baseUrl + AppConstants.payRoute, getResources().getString(R.string.pay_page), PluginParams.PAY_PARAMS, true, result);
                }else{
                    toLogin();
                }
                break;
            case R.id.et_bei:
                // Opens the keypad seeded with the current multiple. A new value comes back as a
                // TASKID_MODIFY_BEI event, which writes etBei.
                Bundle args = FG_Lottery_KeyBoard_Dialog.createBeiArguments(etBei.getText().toString());
                FG_Lottery_KeyBoard_Dialog dialog = new FG_Lottery_KeyBoard_Dialog();
                dialog.setArguments(args);
                dialog.show(getChildFragmentManager(), "FG_Lottery_KeyBoard_Dialog");
                break;
            case R.id.rl_zhuihao_5:
                // Setting the text fires the chase watcher, which refreshes as well, so the total
                // is computed twice.
                etQi.setText(getResources().getString(R.string.num_5));
                DeviceUtil.setSelectionToEnd(etQi);
                refreshTotal();
                break;
            case R.id.rl_zhuihao_10:
                etQi.setText(getResources().getString(R.string.num_10));
                DeviceUtil.setSelectionToEnd(etQi);
                refreshTotal();
                break;
            case R.id.rl_zhuihao_20:
                etQi.setText(getResources().getString(R.string.num_20));
                DeviceUtil.setSelectionToEnd(etQi);
                refreshTotal();
                break;
            case R.id.ll_zhuihao_stop:
                onStopChaseClick();
                break;
            case R.id.ll_smart_zhuihao:
                onSmartChaseClick();
                break;
            case R.id.tv_buy_protocl:
                // The protocol page opens only when the app_type resource is none of "1", "2" or
                // "3". For those values the tap does nothing.
                if (!(getResources().getString(R.string.app_type).equals("1"))
                        && !getResources().getString(R.string.app_type).equals("2")
                        && !getResources().getString(R.string.app_type).equals("3")) {
                    H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.baseUrl + AppConstants.myInformationRoute + "46", getResources().getString(R.string.service_hint_1), PluginParams.PAGE_OUTER_LINLK, true);
                }

                break;
            default:
                break;
        }
    }

    protected void onStopChaseClick() {
    }//追号停止


    @OnItemClick({R.id.lv_selected_lottery})
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BN_Shuangse_Ball_Bet bet = (BN_Shuangse_Ball_Bet) adapter.getData().get(position);
        // Stores the row index in the bet. The TASKID_CONTINUE_MODIFY event reads it back to find
        // which row to overwrite.
        bet.setPosition(position);
        openEditBet(bet);

    }

    protected void onBetsChanged() {
    }//投注改变走的方法

    /**
     * Switches between the empty-state view and the bet list together with the content frame.
     */
    protected void showBetList(boolean isShow) {
        if (isShow) {
            ll_no_data.setVisibility(View.GONE);
            sv_selected.setVisibility(View.VISIBLE);
            fl_content.setVisibility(View.VISIBLE);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            sv_selected.setVisibility(View.GONE);
            fl_content.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBackEvent() {
        // The toolbar back and the hardware back key both go through the same save prompt.
        showExitConfirm();
    }

    @Override
    public void onKeyDown(int keyCode, KeyEvent event) {//点击物理退出按钮
        // Only the back key is handled. Other keys are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitConfirm();
        }
    }

    protected void showExitConfirm() {
        // The prompt appears only when bets are listed. An empty list closes the screen at once
        // and leaves any stored bets as they are.
        if (adapter.getData().size() > 0) {
            confirmDialog = DialogUtils.getInstance(getContext()).createDialog(getString(R.string.out_hint), DialogUtils.DialogType.ALERT, getString(R.string.save_num_hint), getString(R.string.not_save_hint), getString(R.string.save_hint), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点击不保存

                    SpHelper sp = new SpHelper(AppContext.getInstance(), "garraRel");
                    // Choosing not to save also wipes bets stored earlier, so the next visit
                    // starts without them.
                    clearSavedBets(sp);
                    // Posts the finish task to every subscriber, and this fragment also handles it
                    // by finishing. The finishActivity call that follows it covers the same
                    // ground.
                    EventBusHolder.getDefault().post(new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_BACK_KEY_DOWN_FINISH_PAGE));
                    finishActivity();
                    confirmDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {//点击保存
                    Gson gson = new Gson();
                    // Serializes the adapter's current list. initViews later parses it back with a
                    // TypeToken for List<BN_Shuangse_Ball_Bet>.
                    String json = gson.toJson(adapter.getData());

                    SpHelper sp = new SpHelper(AppContext.getInstance(), "garraRel");
                    saveBets(sp, json);
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.auto_read_hint));
                    EventBusHolder.getDefault().post(new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_BACK_KEY_DOWN_FINISH_PAGE));
                    finishActivity();
                    confirmDialog.dismiss();
                }
            });
            confirmDialog.show();
        } else {
            EventBusHolder.getDefault().post(new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_BACK_KEY_DOWN_FINISH_PAGE));
            finishActivity();
        }
    }

    /**
     * The null check covers calls made before the views are bound.
     */
    protected void focusChaseInput() {
        if (etQi != null) {
            etQi.setFocusable(true);
            etQi.setFocusableInTouchMode(true);
            ll_zhuihao.setVisibility(View.VISIBLE);
            DeviceUtil.setSelectionToEnd(etQi);
        }
    }

    protected void openContinueSelect() {
        // The argument 2 and the lotteryId go to the pick screen. Bets it creates come back as
        // TASKID_CONTINUE_ADD events.
        Bundle args = FG_Shuangse_Ball.buildArguments(lotteryId, 2);
        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Shuangse_Ball.class.getName(), "", args));
    }

    protected void openEditBet(BN_Shuangse_Ball_Bet bet) {
        // Passes 3 together with the tapped bet, whose position was set just before. Edits return
        // as TASKID_CONTINUE_MODIFY.
        Bundle args = FG_Shuangse_Ball.buildArguments(lotteryId, 3, bet);
        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Shuangse_Ball.class.getName(), "", args));
    }

    /////////////////////////// 备忘方法 //////////////////////////////

    protected void saveBets(SpHelper sp, String betJson) {
        // Single key for the stored list. saveBets, clearSavedBets and loadSavedBets must use the
        // same key, and a subclass overriding one should override all three.
        sp.put("shuangse_ball_bet", betJson);
    }

    protected void clearSavedBets(SpHelper sp) {
        // Writes an empty string rather than removing the key. loadSavedBets returns it, and
        // initViews's isEmpty check skips it.
        sp.put("shuangse_ball_bet", "");
    }

    protected String loadSavedBets(SpHelper sp) {
        return sp.getString("shuangse_ball_bet", "");
    }

    /////////////////////////// 随机投注 //////////////////////////////

    protected BN_Shuangse_Ball_Bet createRandomBet() {
        BN_Shuangse_Ball_Bet bet = new BN_Shuangse_Ball_Bet();
        // Asks for 6 red values between 1 and 33 and 1 blue value between 1 and 16. Both arrays
        // are sorted next, so balls are stored in ascending order.
        int[] red = LotteryBetUtils.randomDistinct(1, 33, 6);
        int[] blue = LotteryBetUtils.randomDistinct(1, 16, 1);

        List<BN_Num> redBalls = new ArrayList<>();
        List<BN_Num> blueBalls = new ArrayList<>();

        Arrays.sort(red);
        Arrays.sort(blue);

        for (int i = 0; i < red.length; i++) {
            BN_Num ball = new BN_Num();
            ball.setRedBall(true);
            // padTwoDigits gives numbers their string form. Those strings are joined into the
            // order number text by buildPayOrderJson.
            ball.setBallNum(LotteryBetUtils.padTwoDigits(red[i]));
            // Marked selected so the countSelected calls in buildPayOrderJson count these balls
            // when pricing.
            ball.setSelected(true);
            redBalls.add(ball);
        }
        for (int j = 0; j < blue.length; j++) {
            BN_Num ball = new BN_Num();
            ball.setRedBall(false);
            ball.setBallNum(LotteryBetUtils.padTwoDigits(blue[j]));
            ball.setSelected(true);
            blueBalls.add(ball);
        }

        bet.setRedBalls(redBalls);
        bet.setBlueBalls(blueBalls);
        return bet;
    }


    /////////////////////////// 工具方法 //////////////////////////////

    protected String getChaseCount() {//获取追号期数
        String result = etQi.getText().toString();
        if (TextUtils.isEmpty(result))
            return "1";
        return result;
    }

    protected void refreshTotal() {//刷新
        int totalMoney = 0;
        int totalCount = 0;

        // Both values come from the inputs, not from fields. The chase count falls back to "1"
        // when empty.
        int bei = Integer.valueOf(etBei.getText().toString());
        int qi = Integer.valueOf(getChaseCount());

        List<BN_Shuangse_Ball_Bet> bets = adapter.getData();
        for (BN_Shuangse_Ball_Bet bet : bets) {
            // Each bet is priced through calculateBetResult, so a subclass that overrides it
            // changes the totals too.
            BN_LotteryResult result = calculateBetResult(bet);
            totalMoney += result.getAccountMoney();
            totalCount += result.getCount();
        }
        // The money is the summed bet money times the multiple times the chase count. For example,
        // bets summing to 6 with multiple 2 and 10 periods show 120. The bet count is not
        // multiplied.
        showBuyResult(totalMoney * bei * qi, totalCount, etBei.getText().toString(), getChaseCount());
    }

    protected void showBuyResult(int money, int zhushu, String bei, String qi) {//提示语文本
        // Colours the numbers in the formatted text by counting from its end. The offsets hold
        // only if the resource text has one character before the money, three characters between
        // each pair of values, and two after the period count.
        String source = getResources().getString(R.string.buy_money_result_hint, money, zhushu, bei, qi);
        SpannableStringBuilder ssb = new SpannableStringBuilder(source);
        // Period count span. With qi "5" it covers the single character three places before the
        // end.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), source.length() - 2 - getChaseCount().length(), source.length() - 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Multiple span. It ends 5 + qi length characters before the end, skipping qi, its
        // two-character tail and the three-character gap.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), source.length() - 5 - getChaseCount().length() - etBei.getText().toString().length(), source.length() - 5 - getChaseCount().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Bet count span. It ends 8 + qi length + multiple length characters before the end.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), source.length() - 8 - getChaseCount().length() - etBei.getText().toString().length() - String.valueOf(zhushu)
                .length(), source.length() - 8 - getChaseCount().length() - etBei.getText().toString().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // Money span, starting after the first character of the text.
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), 1, String.valueOf(money).length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvBuyResult.setText(ssb);
    }

    /**
     * A bet with any dantuo red balls is priced with buildDantuoResult, otherwise with
     * buildSixOneResult. Both use 2 as the last argument. Here the raw list sizes are used, not
     * the selected counts.
     */
    protected BN_LotteryResult calculateBetResult(BN_Shuangse_Ball_Bet bet) {//计算双色球玩法
        List<BN_Num> red = bet.getRedBalls();
        List<BN_Num> danRed = bet.getDantuoRedBalls();
        List<BN_Num> blue = bet.getBlueBalls();

        // A null dantuo list counts as a plain bet, the same as an empty one.
        if (danRed != null && danRed.size() > 0) {
            return LotteryBetUtils.buildDantuoResult(red.size(), danRed.size(), blue.size(), 2);
        } else {
            return LotteryBetUtils.buildSixOneResult(red.size(), blue.size(), 2);
        }
    }

    /////////////////////////// EventBus //////////////////////////////

    public void onEventMainThread(ET_LotteryBetSpecialLogic event) {
        // Removes the row by index, then shows the empty state once nothing is left.
        if (event.taskId == ET_LotteryBetSpecialLogic.TASKID_REMOVE_ONE_POSITION) {//删除号码操作
            int position = event.position;
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
            onBetsChanged();
            if (adapter.getData().size() == 0) {
                showBetList(false);
            }
            refreshTotal();
        } else if (event.taskId == ET_LotteryBetSpecialLogic.TASKID_CONTINUE_ADD) {//继续添加号码
            BN_Shuangse_Ball_Bet bet = event.ball_bet;
            // Bets added from the pick screen go to the top, like random picks.
            adapter.getData().add(0, bet);
            adapter.notifyDataSetChanged();
            showBetList(true);
            refreshTotal();

        } else if (event.taskId == ET_LotteryBetSpecialLogic.TASKID_CONTINUE_MODIFY) {//修改号码
            BN_Shuangse_Ball_Bet bet = event.ball_bet;
            int position = bet.getPosition();
            // Overwrites the fields of the existing row object instead of replacing it, so the bet
            // stays in the same row.
            copyBetFields((BN_Shuangse_Ball_Bet) adapter.getData().get(position), bet);
            showBetList(true);
            adapter.notifyDataSetChanged();
            refreshTotal();
        } else if (event.taskId == ET_LotteryBetSpecialLogic.TASKID_MODIFY_BEI) {//修改倍数
            // The multiple arrives as text and is written straight into etBei. refreshTotal parses
            // it from there.
            String bei = event.beiCount;
            etBei.setText(bei);
            refreshTotal();
        } else if (event.taskId == ET_LotteryBetSpecialLogic.TASKID_BACK_KEY_DOWN_FINISH_PAGE) {//关闭页面
            finishActivity();
        }
    }

    /**
     * Copies the fields of every lottery type the bet model holds, so an edit coming back from any
     * play mode replaces the whole selection.
     */
    protected void copyBetFields(BN_Shuangse_Ball_Bet target, BN_Shuangse_Ball_Bet origin) {//号码投注类赋值
        target.setRedBalls(origin.getRedBalls());
        target.setDantuoRedBalls(origin.getDantuoRedBalls());
        target.setBlueBalls(origin.getBlueBalls());
        target.setDantuoBlueBalls(origin.getDantuoBlueBalls());

        target.setFucai_3D_1(origin.getFucai_3D_1());
        target.setFucai_3D_2(origin.getFucai_3D_2());
        target.setFucai_3D_3(origin.getFucai_3D_3());
        target.setFucai_3D_type(origin.getFucai_3D_type());

        target.setXuan_5_of_11_type(origin.getXuan_5_of_11_type());
        target.setXuan_5_of_11_1(origin.getXuan_5_of_11_1());
        target.setXuan_5_of_11_2(origin.getXuan_5_of_11_2());
        target.setXuan_5_of_11_3(origin.getXuan_5_of_11_3());
    }

    /**
     * Builds the pay-page order. Plain bets are grouped under play type 301 and dantuo bets under
     * 302, each with its own number string and money. The total is the summed money times the
     * multiple times the chase count.
     */
    protected String buildPayOrderJson() {
        HM_LotteryBuy buyOrder = new HM_LotteryBuy();
        buyOrder.setLotteryID(lotteryId);
        buyOrder.setIssueID(issueId);
        buyOrder.setLotteryName(lotteryName);
        buyOrder.setIssueName(issueName);
        buyOrder.setMulti(Integer.parseInt(etBei.getText().toString()));//总倍数
        // Stop-after-win is fixed at 0 here, whatever the chase inputs show.
        buyOrder.setIsStopWin(0);//中奖后终止，默认传0
        buyOrder.setChaseCount(Integer.parseInt(getChaseCount()));//追号期数
        buyOrder.setRecommend(0);//推荐ID，默认传0
        buyOrder.setRecommendMsg("");//推荐理由，默认传""
        buyOrder.setUserCode(TOKEN);//用户token


        List<HM_PayNumber> listNum = new ArrayList<>();//所有HM_PayNumber bean的集合
        List<BN_Shuangse_Ball_Bet> listDavid = new ArrayList<>();//单
        List<BN_Shuangse_Ball_Bet> listMultiple = new ArrayList<>();//胆拖

        String numberDavid;
        String numberMultiple;

        int sumDavidDance = 0;
        int sumMultipleDance = 0;
        HM_PayNumber davidNumber = new HM_PayNumber();
        HM_PayNumber multipleNumber = new HM_PayNumber();

        List<BN_Shuangse_Ball_Bet> DavidAndMultiple = adapter.getData();//所有注数的集合
        for (BN_Shuangse_Ball_Bet bet : DavidAndMultiple) {
            List<BN_Num> dantuo = bet.getDantuoRedBalls();

            // Bets with at least one dantuo red ball go to the 302 group and all others to the 301
            // group. Within each group the list order is kept.
            if (dantuo.size() > 0) {
                listMultiple.add(bet);
            } else {
                listDavid.add(bet);
            }

        }

        if (listDavid.size() > 0) {//如果单的注数大于0  计算单的号码和总金额

            davidNumber.setPlayTypeID(301);
            numberDavid = "";

            for (BN_Shuangse_Ball_Bet bet : listDavid) {
                List<BN_Num> redBall = bet.getRedBalls();
                List<BN_Num> blueBall = bet.getBlueBalls();

                // Pricing counts only selected balls, while the number string below lists every
                // ball in the list.
                int redBallSize = LotteryBetUtils.countSelected(redBall);
                int blueBallSize = LotteryBetUtils.countSelected(blueBall);
                int danCount = LotteryBetUtils.buildSixOneResult(redBallSize, blueBallSize, 2).getAccountMoney();
                sumDavidDance += danCount;//单的总金额


                String red = "";
                for (BN_Num aRedBall : redBall) {
                    red += aRedBall.getBallNum() + " ";
                }

                String blue = "";
                for (BN_Num aBlueBall : blueBall) {
                    blue += aBlueBall.getBallNum() + " ";
                }

                // Each plain bet becomes its red numbers, then "+", then its blue numbers, with
                // ";" after each bet. For example, "01 02 03 04 05 06+07;" follows each bet.
                numberDavid += red.trim() + "+" + blue.trim() + ";";
            }


            // Drops the final ";". This is safe because the group has at least one bet whenever
            // this block runs.
            davidNumber.setNumber(numberDavid.substring(0, numberDavid.length() - 1));//去除末尾分号
            davidNumber.setMoney(sumDavidDance);
            listNum.add(davidNumber);//将单的HM_PayNumber bean 添加到集合中
        }

        if (listMultiple.size() > 0) {//如果胆拖的注数大于0 计算胆拖的号码和总金额
            multipleNumber.setPlayTypeID(302);
            numberMultiple = "";

            for (BN_Shuangse_Ball_Bet bet : listMultiple) {
                List<BN_Num> redBall = bet.getRedBalls();//红球
                List<BN_Num> dantuoRedBall = bet.getDantuoRedBalls();//胆拖红球
                List<BN_Num> blueBall = bet.getBlueBalls();//蓝球

                int redBallSize = LotteryBetUtils.countSelected(redBall);
                int dantuoRedBallSize = LotteryBetUtils.countSelected(dantuoRedBall);
                int blueBallSize = LotteryBetUtils.countSelected(blueBall);
                int MultipleCount = LotteryBetUtils.buildDantuoResult(redBallSize, dantuoRedBallSize, blueBallSize, 2).getAccountMoney();
                sumMultipleDance += MultipleCount;//胆拖的总金额


                String red = "";//红球
                String dantuo = "";//胆拖
                String blue = "";//藍球
                for (BN_Num aRedBall : redBall) {
                    red += aRedBall.getBallNum() + " ";
                }
                // The red list comes first, followed by "," and then the dantuo red list. For
                // example, one bet gives "01 02,03 04 05 06+07;" before the last ";" is dropped.
                dantuo = red.trim() + ",";
                for (BN_Num aDantuoRedBall : dantuoRedBall) {
                    dantuo += aDantuoRedBall.getBallNum() + " ";
                }
                for (BN_Num aBlueBall : blueBall) {
                    blue += aBlueBall.getBallNum() + " ";
                }

                numberMultiple += dantuo.trim() + "+" + blue.trim() + ";";

            }

            multipleNumber.setNumber(numberMultiple.substring(0, numberMultiple.length() - 1));//去除末尾分号
            multipleNumber.setMoney(sumMultipleDance);
            listNum.add(multipleNumber);
        }
        buyOrder.setNumber(listNum);
        // For example, a plain group summing to 4 and a dantuo group summing to 12, with multiple
        // 2 and 3 periods, give (4 + 12) × 2 × 3 = 96.
        int totalMoney = (sumDavidDance+sumMultipleDance)* Integer.parseInt(etBei.getText().toString()) ;//金额乘倍数
        int chaseCount = Integer.parseInt(getChaseCount());//期数
        int totalChaseCount = totalMoney * chaseCount;
        buyOrder.setTotalMoney(totalChaseCount);
        Gson gson = new Gson();
        // Serialized with Gson. buildPayOrderJson's result is passed as the pay page's parameter
        // string.
        return gson.toJson(buyOrder);
    }
}
