/*
 * Runs the "my" tab: avatar, nickname, balance with a show/hide eye, message badge, and links to
 * account, order and bank screens. User state is read into the base fields (ISLOGIN, TOKEN,
 * BALANCE, …) through getUserInfo. refreshUserInfo fetches the profile when a token exists, stores
 * it in userSharedPreferences and then redraws through updateUserViews. That refresh runs on
 * resume, when the tab is shown again, and after register or login events; a logout event only
 * redraws. Whether the balance is masked is kept in appSharedPreferences and mirrored in
 * balanceShown.
 */
package com.garrarel.lottery.activity.tab;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_custom_dialog.CustomDialog;
import com.common.android.library_imageloader.ImageLoaderManager;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.my.FG_H5Test;
import com.garrarel.lottery.activity.my.FG_MessageList;
import com.garrarel.lottery.activity.my.bank.FG_Bank_Drawing;
import com.garrarel.lottery.activity.my.bank.FG_Bind_Bank;
import com.garrarel.lottery.activity.my.personinfo.FG_Bind_ID_Card;
import com.garrarel.lottery.activity.my.personinfo.FG_PersonInfo;
import com.garrarel.lottery.activity.my.setting.FG_Setting;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.eventtypes.ET_HomePageDataSpecailLogic;
import com.garrarel.lottery.bean.eventtypes.ET_RegsiterOrLoginSpecailLogic;
import com.garrarel.lottery.bean.my.BN_Person_Info;
import com.garrarel.lottery.bean.my.bank.BN_Bank;
import com.garrarel.lottery.customview.BadgeView;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;

import java.util.List;

/**
 * @类名: 我的TAB
 */

public class FG_My extends FG_Tab {
    /**
     * Created on first need in refreshMessageBadge and reused afterwards; null until a badge has
     * been shown once.
     */
    protected BadgeView badge;
    @BindView(R.id.ll_head)
    LinearLayout        ll_head;
    @BindView(R.id.rl_head)
    RelativeLayout      rl_head;
    @BindView(R.id.view_head)
    View                view_head;
    @BindView(R.id.iv_head_shadow)
    ImageView           iv_head_shadow;
    @BindView(R.id.iv_bottom_shadow)
    ImageView           iv_bottom_shadow;
    @BindView(R.id.iv_head)
    ImageView           iv_head;
    @BindView(R.id.iv_eye)
    ImageView           iv_eye;
    @BindView(R.id.iv_message)
    ImageView           iv_message;
    @BindView(R.id.tv_custom_service)
    TextView            tv_custom_service;
    @BindView(R.id.tv_nickname)
    TextView            tv_nickname;
    @BindView(R.id.ll_improve)
    LinearLayout        ll_improve;
    @BindView(R.id.tv_balance_value)
    TextView            tv_balance_value;
    @BindView(R.id.fl_messagebox_total)
    FrameLayout         fl_messagebox_total;
    @BindView(R.id.ll_extend)
    LinearLayout        ll_extend;
    @BindView(R.id.view_extend_line)
    View                view_extend_line;

    @BindView(R.id.ll_h5_test)
    LinearLayout ll_h5_test;
    /**
     * Global-layout listeners fire on every layout pass and are never removed. These flags make
     * each shadow take its size from the first pass only.
     */
    boolean headShadowSized   = false;
    boolean bottomShadowSized = false;

    @BindView(R.id.ll_bottom_part)
    LinearLayout ll_bottom_part;

    /**
     * Mirrors the stored BALANCE_SHOW_STATUS value. It is written only in setBalanceHidden and its
     * initial load in initView; true means the balance text is shown unmasked.
     */
    private boolean balanceShown = true;    //余额是否显示

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Turned on before the view is built; the two onEventMainThread methods below handle
        // login/logout and red-point events.
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = bindView(R.layout.fg_my, container);
        View head = addChildView(rootView, "");
        // initView reads the bound view fields, so it has to run after bindView.
        initView();
        return head;
    }

    protected void initView() {
        rl_head.setBackgroundColor(getResources().getColor(R.color.app_head_color));
        view_head.setBackgroundColor(getResources().getColor(R.color.app_head_color));
        // The app_type string is parsed as an int. Values above 0 hide the customer-service line
        // and 0 or less show it; a non-numeric value throws NumberFormatException here.
        if (Integer.parseInt(getResources().getString(R.string.app_type)) > 0) {
            tv_custom_service.setVisibility(View.GONE);
        } else {
            tv_custom_service.setVisibility(View.VISIBLE);
        }
        tv_custom_service.setText(getResources().getString(R.string.custom_service_2, AppConstants.SERVICE_HOTLINE));

        GradientDrawable gd = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color
                .color_05), 0, 74);
        iv_head.setBackgroundDrawable(gd);
        GradientDrawable gd2 = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color
                .color_05), 0, 5);
        ll_head.setBackgroundDrawable(gd2);
        GradientDrawable gd3 = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color
                .color_05), 0, 5);
        ll_bottom_part.setBackgroundDrawable(gd3);
        // Measured sizes are 0 before the first layout, which is why the shadow is sized in this
        // callback and not directly in initView.
        ll_head.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!headShadowSized) {
                    // The shadow is the panel height plus 6 times getDensity(). A 200 px panel
                    // with a factor of 3 gives 218.
                    float v = ll_head.getMeasuredHeight() + getDensity() * 6;
                    iv_head_shadow.setMinimumHeight((int) v);
                    iv_head_shadow.setMinimumWidth(ll_head.getMeasuredWidth());
                    headShadowSized = true;
                }
            }
        });

        ll_bottom_part.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (!bottomShadowSized) {
                    // The bottom shadow adds 8 density units instead of 6: a 300 px panel at
                    // density 2 gives 316.
                    float v = ll_bottom_part.getMeasuredHeight() + getDensity() * 8;
                    iv_bottom_shadow.setMinimumHeight((int) v);
                    iv_bottom_shadow.setMinimumWidth(ll_bottom_part.getMeasuredWidth());
                    bottomShadowSized = true;
                }
            }
        });
        // The H5 test row is always hidden here, so its click case runs only if the row is made
        // visible elsewhere.
        ll_h5_test.setVisibility(View.GONE);
        // Passing the negation makes setBalanceHidden write back the same stored value. It also
        // leaves balanceShown equal to it and sets the matching icon.
        balanceShown = appSharedPreferences.getBoolean(AppConstants.BALANCE_SHOW_STATUS, true);
        setBalanceHidden(!balanceShown);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each time the fragment resumes, the profile is fetched again and the views are redrawn.
        refreshUserInfo();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing a hidden fragment does not call onResume, so tab switches refresh here instead.
        if (!hidden) {
            refreshUserInfo();
        }
    }

    /**
     * Kept as a field so the two button listeners can dismiss it; it is replaced each time
     * customer service is tapped.
     */
    CustomDialog dialog;

    /**
     * Every id listed here has a case in the switch. An id added here without a matching case
     * would do nothing when tapped.
     */
    @OnClick({R.id.ll_money/*资金明细*/, R.id.iv_service /*设置*/, R.id.ll_recharge /*充值*/, R.id.ll_drawing /*提现*/, R.id.ll_buy_list
        /*购买列表*/, R.id.ll_chase_num_list /*追号列表*/, R.id.ll_red_packet /*红包*/,
                       R.id.ll_follow_orders /*我的跟单*/, R.id.ll_setting /*设置*/, R.id.iv_head /*头像*/, R.id.ll_improve,/*完善信息*/
                       R.id.ll_extend/*我的推广*/, R.id.iv_message, R.id.tv_custom_service, R.id.tv_nickname /*昵称*/, R.id.iv_eye
            , R.id.ll_h5_test/*H5TEST*/})
    public void onClick(View view) {
        // Most cases open their page only when ISLOGIN is true and call toLogin otherwise. The
        // settings, improve-info, extend, eye and H5 test cases skip that check.
        switch (view.getId()) {
            //客服
            case R.id.tv_custom_service:
                // The number shown here, the one dialed below and the label text all come from
                // AppConstants.SERVICE_HOTLINE.
                dialog = DialogUtils.getInstance(getActivity()).createDialog(null, null, AppConstants.SERVICE_HOTLINE, getString(R.string
                        .cancel), getString(R.string.dialog_tel), null, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Any exception from dialing is printed and swallowed; the dialog is
                            // still dismissed afterwards.
                            DeviceUtil.callPhone(getActivity(), AppConstants.SERVICE_HOTLINE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        dialog.dismiss();
                    }
                });
                dialog.show();

                break;
            //昵称
            case R.id.tv_nickname:
                // When already logged in, a tap on the nickname does nothing.
                if (!ISLOGIN) {
                    toLogin();
                }
                break;
            case R.id.iv_eye://眼睛(显示/隐藏余额)
                // Passing the current state toggles it. If the balance is shown, true is passed,
                // so BALANCE_SHOW_STATUS becomes false, the closed-eye icon appears and the text
                // is masked.
                setBalanceHidden(balanceShown);
                break;
            //设置
            case R.id.iv_service:
                Intent intentSetting = AC_ContainFGBase.createIntent(getActivity(), FG_Setting.class.getName(), "");
                startActivity(intentSetting);
                break;

            case R.id.iv_message:
                if (ISLOGIN) {
                    Intent messageBoxIntent = AC_ContainFGBase.createIntent(getActivity(), FG_MessageList.class.getName(), getResources().getString(R.string
                            .item_viewflow_message));
                    startActivity(messageBoxIntent);
                } else {
                    toLogin();
                }

                break;
            //资金明细
            case R.id.ll_money:
                if (ISLOGIN) {
                    // The H5 pages are opened by joining h5BaseUrl and a route, plus a title and a
                    // PluginParams code specific to each entry.
                    H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.myDetailsRoute, getResources().getString(R
                            .string.money_order_detail), PluginParams.H5_ACCOUNT_DETAIL, true);
                } else {
                    toLogin();
                }

                break;
            //充值
            case R.id.ll_recharge:
                if (ISLOGIN) {
                    H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.rechargeRoute, getResources().getString(R.string
                            .recharge), PluginParams.H5_RECHARGE, true);
                } else {
                    toLogin();
                }

                break;
            //提现
            case R.id.ll_drawing:
                // Withdrawal is a chain. Without an ID card number the user is sent to bind one;
                // otherwise the bank list is fetched first, and its result picks the next screen.
                if (ISLOGIN) {
                    if (TextUtils.isEmpty(ID_CARD_NUM)) {
                        Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_Bind_ID_Card.class.getName(), "");
                        startActivity(intent);
                    } else {
                        LotteryApi.getBankList(getActivity(), TOKEN, new ApiSubscriber<List<BN_Bank>>(getActivity(), true) {
                            @Override
                            protected void onSuccess(List<BN_Bank> body) {
                                // A null or empty bank list opens the bind-bank screen with
                                // buildArguments(2); one or more banks open the drawing screen. A
                                // business error does nothing, so the tap has no visible effect.
                                if (body == null || body.size() == 0) {
                                    Bundle bundle = FG_Bind_Bank.buildArguments(2);
                                    Intent intent = AC_ContainFGBase.createIntent(FG_My.this.getActivity(), FG_Bind_Bank.class.getName(), "", bundle);
                                    startActivity(intent);
                                } else {
                                    Intent intent = AC_ContainFGBase.createIntent(FG_My.this.getActivity(), FG_Bank_Drawing.class.getName(), "");
                                    startActivity(intent);
                                }
                            }

                            @Override
                            protected void onBusinessError(BN_Exception exceptrion) {
                            }
                        }, false, mLifeCycleEvents);
                    }

                } else {
                    toLogin();
                }

                break;
            case R.id.ll_improve:
                Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_PersonInfo.class.getName(), "");
                startActivity(intent);

                break;
            case R.id.iv_head:
                if (ISLOGIN) {
                    Intent intent2 = AC_ContainFGBase.createIntent(getActivity(), FG_PersonInfo.class.getName(), "");
                    startActivity(intent2);
                } else {
                    toLogin();
                }
                break;
            //购买列表
            case R.id.ll_buy_list:
                if (ISLOGIN) {
                    H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.myOrderColorRoute, getResources().getString(R
                            .string.buy_list), PluginParams.H5_BUY_LIST, true);
                } else {
                    toLogin();
                }

                break;
            //追号列表
            case R.id.ll_chase_num_list:
                if (ISLOGIN) {
                    // Passes the same H5_BUY_LIST code as the buy-list entry, with a different
                    // route and title.
                    H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.myNumbersRoute, getResources().getString(R.string
                            .chase_num_list), PluginParams.H5_BUY_LIST, true);
                } else {
                    toLogin();
                }

                break;
            //红包
            case R.id.ll_red_packet:
                if (ISLOGIN) {
                    H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.myRedEnvelopeRoute, getResources().getString(R
                            .string.my_red_packet), PluginParams.PAGE_OUTER_LINLK, true);
                } else {
                    toLogin();
                }

                break;
            //我的跟单
            case R.id.ll_follow_orders:
                // Only this case reloads the user fields before testing ISLOGIN; the others test
                // the value as it was last loaded.
                getUserInfo();
                if (ISLOGIN) {

                    H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.myGodRoute, getResources().getString(R.string
                            .my_follow_order), PluginParams.PAGE_OUTER_LINLK, true);
                } else {
                    toLogin();
                }

                break;

            //我的推广
            case R.id.ll_extend:
                // No login check here. updateUserViews shows this row only for logged-in
                // UNION_USER accounts.
                H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.mySpreadRoute, getResources().getString(R.string
                        .my_extend), 2007, true);
                break;

            //设置
            case R.id.ll_setting:
                Intent intentSettings = AC_ContainFGBase.createIntent(getActivity(), FG_Setting.class.getName(), "");
                startActivity(intentSettings);
                break;
            case R.id.ll_h5_test:
                Intent intentH5 = AC_ContainFGBase.createIntent(getActivity(), FG_H5Test.class.getName(), "H5 test");
                startActivity(intentH5);
                break;

        }
    }

    /**
     * 接收注册登录的事件处理
     *
     * @param event 被观察者发送出的事件对象
     */
    public void onEventMainThread(ET_RegsiterOrLoginSpecailLogic event) {
        // After register or login the profile is fetched again from the server. After logout the
        // views are only redrawn from stored state, with no request.
        if (event.taskId == ET_RegsiterOrLoginSpecailLogic.TASKID_REGISTER_COMPLETE || event
                .taskId == ET_RegsiterOrLoginSpecailLogic.TASKID_LOGIN_COMPLETE) {
            /**注册完成登录完成再刷新一次信息*/
            refreshUserInfo();
        } else if (event.taskId == ET_RegsiterOrLoginSpecailLogic.TASKID_LOGOUT) {
            updateUserViews();
        }
    }

    /**
     * getUserInfo runs first so TOKEN is current. With an empty token the views are redrawn
     * straight away. Otherwise the redraw waits for the request, and a business error leaves the
     * views as they were.
     */
    private void refreshUserInfo() {
        getUserInfo();
        if (!TextUtils.isEmpty(TOKEN)) {
            LotteryApi.getPersonInfo(getActivity(), TOKEN, new ApiSubscriber<BN_Person_Info>(getActivity()) {
                @Override
                protected void onSuccess(BN_Person_Info body) {
                    // Twelve profile values are stored before updateUserViews, which calls
                    // getUserInfo again before drawing.
                    userSharedPreferences.put("headImageUrl", body.getFaceUrl());
                    userSharedPreferences.put("REAL_NAME", body.getRealityName());
                    userSharedPreferences.put("S_USER_PASSPORTID", body.getID());
                    userSharedPreferences.put("nickName", body.getNickName());
                    userSharedPreferences.put("mobile", body.getMobile());
                    userSharedPreferences.put("DIST_BALANCE", body.getDistillBalance());
                    userSharedPreferences.put("BALANCE", body.getBalance());
                    userSharedPreferences.put("ID_CARD_NUM", body.getIDCardNumber());
                    userSharedPreferences.put("ACCOUNT_NAME", body.getName());
                    userSharedPreferences.put("hav_nickName", body.isHavNickName());
                    userSharedPreferences.put("PWD_LOGIN", body.isHavPwd());
                    userSharedPreferences.put("HAV_PAY", body.isHavPay());
                    updateUserViews();
                }

                @Override
                protected void onBusinessError(BN_Exception exceptrion) {

                }
            }, false, mLifeCycleEvents);
        } else {
            updateUserViews();
        }
    }

    /**
     * 显示/隐藏余额
     */
    protected void setBalanceHidden(boolean hide) {
        // Both branches write the preference and the field together, so the two always agree after
        // this call.
        if (hide) {
            appSharedPreferences.put(AppConstants.BALANCE_SHOW_STATUS, false);
            balanceShown = false;
        } else {
            appSharedPreferences.put(AppConstants.BALANCE_SHOW_STATUS, true);
            balanceShown = true;
        }
        updateEyeIcon(hide);
    }

    /**
     * 切换眼睛
     */
    protected void updateEyeIcon(boolean masked) {
        // PasswordTransformationMethod draws each character as a dot without changing the text.
        // HideReturnsTransformationMethod draws it normally.
        if (masked) {
            iv_eye.setImageResource(R.drawable.icon_eyec);
            tv_balance_value.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            iv_eye.setImageResource(R.drawable.icon_eye);
            tv_balance_value.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * When logged in, the nickname falls back to the mobile number if empty. The improve-info row
     * hides only when both mobile and ID card number are set, and the extend row with its divider
     * shows only for UNION_USER.
     */
    private void updateUserViews() {
        getUserInfo();
        if (ISLOGIN) {
            updateEyeIcon(!balanceShown);
            iv_eye.setVisibility(View.VISIBLE);

            ImageLoaderManager.getInstance().getLoader().loadImage(getActivity(), HEAD_IMG, iv_head, R.drawable.img_head);

            if (TextUtils.isEmpty(NICKNAME)) {
                tv_nickname.setText(MOBILE);
            } else {
                tv_nickname.setText(NICKNAME);
            }
            tv_balance_value.setText(String.valueOf(BALANCE));
            refreshMessageBadge();
            if (!TextUtils.isEmpty(MOBILE) && !TextUtils.isEmpty(ID_CARD_NUM)) {
                ll_improve.setVisibility(View.GONE);
            } else {
                ll_improve.setVisibility(View.VISIBLE);
            }
            if (UNION_USER) {
                ll_extend.setVisibility(View.VISIBLE);
                view_extend_line.setVisibility(View.VISIBLE);
            } else {
                ll_extend.setVisibility(View.GONE);
                view_extend_line.setVisibility(View.GONE);
            }
        } else {
            // A logged-out user sees "--" unmasked whatever the saved preference, and the
            // preference itself is left unchanged.
            tv_balance_value.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            iv_eye.setVisibility(View.GONE);
            iv_head.setImageResource(R.drawable.img_head);
            tv_balance_value.setText("--");
            tv_nickname.setText(getResources().getString(R.string.register_or_login));
            ll_improve.setVisibility(View.GONE);
            ll_extend.setVisibility(View.GONE);
            view_extend_line.setVisibility(View.GONE);
        }
        // This resizes the head shadow on every redraw and caps it at the same size. Before the
        // first layout the measured height is 0, so at density 3 the shadow becomes 18 px tall.
        float v = ll_head.getMeasuredHeight() + getDensity() * 6;
        iv_head_shadow.setMinimumHeight((int) v);
        iv_head_shadow.setMinimumWidth(ll_head.getMeasuredWidth());
        iv_head_shadow.setMaxHeight((int) v);
        iv_head_shadow.setMaxWidth(ll_head.getMeasuredWidth());
    }

    public void onEventMainThread(ET_HomePageDataSpecailLogic event) {
        // Only the red-point task is handled; other task IDs of this event are ignored.
        if (event.taskId == ET_HomePageDataSpecailLogic.TASKID_REFRESH_RED_POINT) {
            refreshMessageBadge();
        }
    }

    public void refreshMessageBadge() {
        // iv_message is null until the views are bound, so an event arriving earlier does nothing.
        if (iv_message != null) {
            boolean haveReadTmp = userSharedPreferences.getBoolean("NEW_MSG", false);
            getUserInfo();
            // The badge shows only when NEW_MSG is true and a token exists; otherwise any visible
            // badge is hidden.
            if (haveReadTmp && !TextUtils.isEmpty(TOKEN)) {
                if (badge == null) {
                    badge = new BadgeView(getActivity(), fl_messagebox_total);
                    badge.setBackgroundColor(getResources().getColor(R.color.color_05));
                    badge.setBadgePosition(2);
                    badge.setWidth(20);
                    badge.setHeight(20);
                }
                // Checking isShown first avoids calling show on a badge that is already visible.
                if (!badge.isShown()) {
                    badge.show();
                }
            } else {
                if (badge != null && badge.isShown()) {
                    badge.hide();
                }
            }
        }
    }
}
