/*
 * Base fragment that wraps each screen's content in a shared template with a title bar and no-data
 * and no-network panels, and copies the stored login profile into static fields. onCreateView may
 * register with the event bus, reloads the profile from the USER_INFO preferences, inflates the
 * template and routes head-bar callbacks to this fragment. Subclasses then inflate their own
 * layout with bindView and hand it to addChildView, returning the parent view it gives back.
 * Lifecycle callbacks push a LifecycleEvent into a BehaviorSubject before calling super, and
 * onDestroyView releases ButterKnife and the event bus. The static fields are shared by every
 * instance, so any fragment that builds its view refreshes them for all.
 */
package com.garrarel.lottery.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.common.android.library_common.http.LifecycleEvent;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_ui.FG_Base;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.my.login.FG_Login;
import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.head.HeadViewRelativeLayout;
import com.garrarel.lottery.head.ViewFlowPopup;

import rx.subjects.BehaviorSubject;

import java.util.LinkedHashMap;

public class FG_GarrarelBase extends FG_Base implements
        HeadViewRelativeLayout.HeadViewEvent {
    public static int appHeadColor;
    /**
     * 标识app是否已登录
     */
    public static boolean ISLOGIN = false;
    /**
     * 用户登录密钥
     */
    public static String TOKEN;
    /**
     * 用户Id
     */
    public static int PASSPORTID;
    /**
     * 用户等级
     */
    public static int LEVEL;
    /**
     * 用户昵称
     */
    public static String NICKNAME;
    /**
     * 用户性别
     */
    public static String SEX;
    /**
     * 加密的用户ID
     */
    public static String ENCRYPT_USER_ID;
    /**
     * 用户头像
     */
    public static String HEAD_IMG;
    /**
     * 用户绑定的手机号
     */
    public static String MOBILE;
    /**
     * Holds an empty string until getUserInfo runs; after that it is the stored LOGIN_TYPE value,
     * or login_mobile when none is stored.
     */
    public static String LOGIN_TYPE = "";
    /**
     * 用户余额
     */
    public static String BALANCE;
    /**
     * Like the other profile statics, DIST_BALANCE, PWD_LOGIN, HAV_PAY and UNION_USER are filled
     * by getUserInfo, each from a USER_INFO key of the same name.
     */
    public static String DIST_BALANCE;
    /**
     * 用户实名
     */
    public static String REAL_NAME;
    /**
     * 用户身份证号
     */
    public static String ID_CARD_NUM;
    /**
     * 标识用户是否第三方登录
     */
    public static boolean THIRD_LOGIN;
    public static boolean PWD_LOGIN;
    /**
     * 用户账户名
     */
    public static String ACCOUNT_NAME;
    /**
     * 标识用户是否已经设置 nickName
     */
    public static boolean HAV_NICKNAME;
    public static boolean HAV_PAY;
    public static boolean UNION_USER;
    /**
     * 自定义的标题帮助类
     */
    protected HeadViewRelativeLayout mHeadViewRelativeLayout;
    /* 根容器*/
    protected LinearLayout ll_root;
    /**
     * Content area of the template where addChildView appends the subclass's view; it stays null
     * until onCreateView has run.
     */
    protected LinearLayout ll_content;
    /* 无网络展示页面*/
    protected LinearLayout ll_no_network;
    /* 无数据展示页面*/
    protected LinearLayout ll_no_data;
    /**
     * The no-data and no-network image and text views are set through initNoDataView and
     * initNoNetworkView, which must run after onCreateView or these fields are still null.
     */
    protected ImageView iv_no_data;
    protected ImageView iv_no_network;
    protected TextView tv_no_data;
    protected TextView tv_no_network;
    /**
     * Set by bindView and released in onDestroyView.
     */
    protected Unbinder mUnbinder;
    //受控制的父类view
    private LinearLayout parentView;
    /**
     * appSharedPreferences opens garraRel and sp_location opens location_info in onCreate, while
     * userSharedPreferences opens USER_INFO each time getUserInfo runs.
     */
    protected SpHelper appSharedPreferences;
    protected SpHelper sp_location;
    protected SpHelper userSharedPreferences;
    /**
     * Must be set through setNeedEventBus before onCreateView, since registration happens there;
     * onDestroyView unregisters only when it is still true.
     */
    private boolean needEventBus;
    /**
     * A BehaviorSubject replays the latest lifecycle event to each new subscriber, so a subscriber
     * added mid-life still learns the current state.
     */
    protected BehaviorSubject<LifecycleEvent> mLifeCycleEvents = BehaviorSubject
            .create();
    public void onCreate(Bundle savedInstanceState) {
        // The event is emitted before super.onCreate, so subscribers see CREATE ahead of the
        // parent class's own work.
        mLifeCycleEvents.onNext(LifecycleEvent.CREATE);
        super.onCreate(savedInstanceState);
        sp_location = new SpHelper(getActivity(), "location_info");
        appSharedPreferences = new SpHelper(getActivity(), "garraRel");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Unregistering first leaves a single registration when the view is rebuilt while the
        // fragment is still registered, for example on return from the back stack.
        if (needEventBus) {
            if (EventBusHolder.getDefault().isRegistered(this)) {
                EventBusHolder.getDefault().unregister(this);
            }
            EventBusHolder.getDefault().register(this);
        }
        //获取用户的头像昵称等信息
        getUserInfo();
        // The parent's returned view is ignored; this class builds and returns its own template
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflated with attachToRoot false, so the fragment framework attaches parentView to the
        // container itself.
        parentView = (LinearLayout) inflater.inflate(R.layout.fg_garrarel_base, container, false);
        //标题初始化
        mHeadViewRelativeLayout = (HeadViewRelativeLayout) parentView.findViewById(R.id.custom_head_view);
        // Head-bar callbacks arrive at this fragment, so subclasses react by overriding the
        // HeadViewEvent methods below.
        mHeadViewRelativeLayout.setHeadViewEvent(this);
        //是否显示更多功能
        mHeadViewRelativeLayout.setMoreItemVisible(View.GONE);
        //是否有背景色
        mHeadViewRelativeLayout.setBgColor(R.color.app_head_color);
        ll_no_network = (LinearLayout) parentView.findViewById(R.id.ll_no_network);
        ll_content = (LinearLayout) parentView.findViewById(R.id.ll_content);
        ll_no_data = (LinearLayout) parentView.findViewById(R.id.ll_no_data);
        iv_no_data = (ImageView) parentView.findViewById(R.id.iv_no_data);
        iv_no_network = (ImageView) parentView.findViewById(R.id.iv_no_network);
        tv_no_data = (TextView) parentView.findViewById(R.id.tv_no_data);
        tv_no_network = (TextView) parentView.findViewById(R.id.tv_no_network);
        ll_root = (LinearLayout) parentView.findViewById(R.id.ll_root);
        // Subclasses normally call super, then bindView and addChildView, and return the view
        // addChildView hands back, which is this same parentView.
        return parentView;
    }

    @Override
    public void onStart() {
        mLifeCycleEvents.onNext(LifecycleEvent.START);
        super.onStart();
    }

    @Override
    public void onResume() {
        mLifeCycleEvents.onNext(LifecycleEvent.RESUME);
        super.onResume();
    }

    @Override
    public void onPause() {
        mLifeCycleEvents.onNext(LifecycleEvent.PAUSE);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifeCycleEvents.onNext(LifecycleEvent.STOP);
        super.onStop();
    }

    /**
     * @param drawable_res_id 没数据时展示的图片
     * @param txt_res_id      提示文字信息
     */
    protected void initNoDataView(int drawable_res_id, int txt_res_id) {
        // getString throws Resources.NotFoundException for an unknown id, so both ids must be
        // valid string resources.
        iv_no_data.setImageResource(drawable_res_id);
        tv_no_data.setText(getResources().getString(txt_res_id));
    }

    /**
     * @param drawable_res_id 没有网络图片
     * @param txt_res_id      提示文字信息
     */
    protected void initNoNetworkView(int drawable_res_id, int txt_res_id) {
        iv_no_network.setImageResource(drawable_res_id);
        tv_no_network.setText(getResources().getString(txt_res_id));
    }

    /**
     * 将普通的布局加入到fragment中，即根据模板来包括内容区域
     *
     * @param child
     * @param title
     * @return 返回父布局视图 view
     */
    protected View addChildView(View child, String title) {
        // Must follow onCreateView, since ll_content and the head view are created there; each
        // call appends, so two calls stack two children.
        ll_content.addView(child);
        mHeadViewRelativeLayout.setTitle(title);
        return parentView;
    }

    /**
     * Binds this fragment's ButterKnife fields to the new view; the view is not attached to
     * container, and the caller passes it on to addChildView.
     */
    protected View bindView(int resId, ViewGroup container) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View contentView = inflater.inflate(resId, container, false);
        mUnbinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    //是否隐藏标题view
    protected void setHeadViewVisable(int visable) {
        // Before onCreateView the head view is null and the call is ignored.
        if (mHeadViewRelativeLayout != null) {
            mHeadViewRelativeLayout.setVisibility(visable);
        }

    }

    /**
     * Reads each profile value from USER_INFO into the static fields, using defaults such as false
     * for isLogin, 0 for level and M for sex when a key is missing.
     */
    public void getUserInfo() {
        userSharedPreferences = new SpHelper(getActivity(), "USER_INFO");
        ISLOGIN = userSharedPreferences.getBoolean(
                "isLogin", false);
        TOKEN = userSharedPreferences.getString(
                "S_USER_TOKEN", "");
        LEVEL = userSharedPreferences.getInt("level", 0);
        NICKNAME = userSharedPreferences.getString("nickName",
                "");
        SEX = userSharedPreferences.getString("sex", "M");
        PASSPORTID = userSharedPreferences.getInt(
                "S_USER_PASSPORTID", 0);
        HEAD_IMG = userSharedPreferences.getString("headImageUrl",
                "");
        MOBILE = userSharedPreferences.getString("mobile", "");
        LOGIN_TYPE = userSharedPreferences.getString("LOGIN_TYPE",
                "login_mobile");
        BALANCE = userSharedPreferences.getString("BALANCE", "");
        DIST_BALANCE = userSharedPreferences.getString("DIST_BALANCE",
                "");
        REAL_NAME = userSharedPreferences.getString("REAL_NAME", "");
        ID_CARD_NUM = userSharedPreferences.getString("ID_CARD_NUM",
                "");
        THIRD_LOGIN = userSharedPreferences
                .getBoolean("THIRD_LOGIN", false);
        PWD_LOGIN = userSharedPreferences.getBoolean("PWD_LOGIN",
                false);
        ACCOUNT_NAME = userSharedPreferences.getString(
                "ACCOUNT_NAME", "");
        HAV_NICKNAME = userSharedPreferences.getBoolean(
                "hav_nickName", false);
        HAV_PAY = userSharedPreferences.getBoolean(
                "HAV_PAY", false);
        ENCRYPT_USER_ID = userSharedPreferences.getString(
                "ENCRYPT_USER_ID", "");
        UNION_USER = userSharedPreferences.getBoolean("UNION_USER", false);
    }

    @Override
    public void onDestroyView() {
        mLifeCycleEvents.onNext(LifecycleEvent.DESTROY);
        // DESTROY is emitted when the view is destroyed, before super, so subscribers are told
        // before the view is torn down.
        super.onDestroyView();
        if (mUnbinder != null)
            mUnbinder.unbind();
        // The needEventBus check mirrors registration in onCreateView; isRegistered guards against
        // unregistering twice.
        if (needEventBus && EventBusHolder.getDefault().isRegistered(this)) {
            EventBusHolder.getDefault().unregister(this);
        }
    }

    public void setNeedEventBus(boolean needEventBus) {
        this.needEventBus = needEventBus;
    }

    protected void hideActionBar() {
        try {
            // A host that is not an ActionBarActivity throws ClassCastException here, which the
            // catch turns into a printed stack trace instead of a crash.
            ActionBarActivity actionBarActivity = (ActionBarActivity) getActivity();
            if (actionBarActivity != null && actionBarActivity.getSupportActionBar() != null)
                actionBarActivity.getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * invalidateOptionsMenu makes the host rebuild its options menu so the menu callbacks run
     * again; the host must be an ActionBarActivity or the cast throws.
     */
    @TargetApi(11)
    protected void dynamicCreateMenu() {
        ((ActionBarActivity) getActivity()).invalidateOptionsMenu();
    }

    public void skipHome() {
        Intent i = new Intent(getActivity(), AC_Main.class);
        // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing AC_Main and delivers
        // this intent to it through onNewIntent rather than creating a new instance.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        i.putExtra("is_back_to_home", true);
        startActivity(i);
    }

    /**
     * 显示可选择功能菜单
     *
     * @param parent
     * @param onItemClickListener
     * @param viewFlow            是否支持消息中心
     */
    public void showPopwindowItem(View parent,
                                  ViewFlowPopup.OnItemClickListener onItemClickListener, boolean viewFlow,
                                  LinkedHashMap<String, Integer> items) {
        // Home is first, the message entry second only when viewFlow is true, then the caller's
        // items in their order; keys are string resource ids turned into text. A caller key equal
        // to an earlier key replaces its icon but keeps its place, because LinkedHashMap keeps
        // first-insertion order.
        LinkedHashMap<String, Integer> items2 = new LinkedHashMap<String, Integer>();
        items2.put(String.valueOf(R.string.item_viewflow_home),
                R.drawable.icon_home);
        if (viewFlow)
            items2.put(String.valueOf(R.string.item_viewflow_message),
                    R.drawable.img_message);
        if (items != null)
            items2.putAll(items);
        ViewFlowPopup pw_item_view = new ViewFlowPopup(getActivity(), items2,
                onItemClickListener);
        pw_item_view.toggleAtLocation(parent);
    }

    /**
     * 界面跳转动画的处理
     *
     * @param activity
     * @param type     in:显示 out退出 noAnimation 无动画
     */
    public void setGo(Context activity, String type) {
        // Constant-first equals is null-safe, so null or any other type leaves the transition
        // unchanged. overridePendingTransition only takes effect right after startActivity or
        // finish, and the Context must be an Activity.
        if ("in".equals(type)) {
            ((Activity) activity).overridePendingTransition(R.anim.zoomin,
                    R.anim.zoomout);
        } else if ("out".equals(type)) {
            ((Activity) activity).overridePendingTransition(R.anim.backin,
                    R.anim.backout);
        } else if ("noAnimation".equals(type)) {
            ((Activity) activity).overridePendingTransition(0, 0);
        }
    }

    /**
     * 获取手机屏幕的密度放大值
     */
    protected float getDensity() {
        // This returns the density scale factor. For example, a 480 dpi screen
        // gives 3.0.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay()
                .getMetrics(dm);
        return dm.density;
    }

    @Override
    public void onBackEvent() {
        // Back in the head bar is handled by finishActivity from the parent class.
        finishActivity();
    }


    @Override
    public void onScannerEvent() {
    }

    @Override
    public void onCustomTextEvent() {

    }

    @Override
    public void onSearchEvent() {

    }

    @Override
    public void onAvatorEvent() {
    }

    public void forwardToLoginPage() {
        toLogin();
    }


    @Override
    public void onImageEvent() {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void toLogin() {
        // setInBackground(false) is applied only when not logged in; the login page opens either
        // way.
        if (!ISLOGIN) {
            LotteryApplication.getInstance().setInBackground(false);
        }
        FG_Login.launch(getActivity());
    }

    public void toLogin(String from_tag, String msg) {
    }

    @Override
    public void onMoreBtnEvent() {
    }

    @Override
    public void onShoppingCartEvent() {
    }

    @Override
    public void onCenterEvent() {
    }

    public void onMessageForward(int type) {

    }

    public void toast(String content) {
        ToastUtils.showToast(getActivity(), content);
    }

    public void toast(int res_id) {
        ToastUtils.showToast(getActivity(), res_id);
    }

    /**
     * 判断app类型
     *
     * @return app_type 不为 -1、-2、-3 时返回 true
     */
    protected boolean selfApp() {
        String appType = getResources().getString(R.string.app_type);
        // For example, app_type -2 gives false, while 7 gives true.
        return !appType.equals("-1") && !appType.equals("-3") && !appType.equals("-2");
    }
}
