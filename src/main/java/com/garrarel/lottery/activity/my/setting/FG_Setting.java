/*
 * Builds the account settings screen. It shows password and phone rows shaped by the stored login
 * state, an app-version label, and a cache-size readout with a clear action, plus links to the
 * notification, feedback, about and password screens. A version lookup starts in onCreate and
 * fills the label when it returns. Cache size is measured on the calling thread and clearing runs
 * on a worker thread; both report through cacheHandler, which makes every change to tv_cache_size.
 * Logout fires a server call without waiting, then tears down the local login state and closes the
 * screen. Event-bus posts from the password and phone screens update the rows in place.
 */
package com.garrarel.lottery.activity.my.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.DeviceUtil;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_eventbus.EventBusHolder;
import com.qiyukf.unicorn.api.Unicorn;
import com.garrarel.lottery.R;
import com.garrarel.lottery.system.api.SystemRequests;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.my.FG_AboutUs;
import com.garrarel.lottery.activity.my.personinfo.FG_Bind_Mobile;
import com.garrarel.lottery.activity.my.personinfo.FG_Modify_Pwd;
import com.garrarel.lottery.activity.my.personinfo.FG_Setting_Pwd;
import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.bean.ET_AC_Main_SpecialLogic;
import com.garrarel.lottery.bean.eventtypes.ET_PersonSpecailLogic;
import com.garrarel.lottery.bean.eventtypes.ET_RegsiterOrLoginSpecailLogic;
import com.garrarel.lottery.bean.system.BN_AppVersion;
import com.garrarel.lottery.upgrade.AppVersionHolder;
import com.garrarel.lottery.upgrade.UpdateChecker;
import com.garrarel.lottery.utils.ImageFileCache;
import com.garrarel.lottery.utils.LogoutHelper;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.math.BigDecimal;

/**
 * @Name FG_Setting
 */
public class FG_Setting extends FG_GarrarelBase {

    @BindView(R.id.tv_newest_version)
    TextView tv_newest_version;

    @BindView(R.id.ll_login_part)
    LinearLayout ll_login_part;

    @BindView(R.id.ll_change_pwd)
    LinearLayout llChangePwd;

    @BindView(R.id.tv_pwd_title)
    TextView tv_pwd_title;

    @BindView(R.id.ll_bind_phone)
    LinearLayout llBindPhone;

    @BindView(R.id.tv_bind_phone_num)
    TextView tv_bind_phone_num;

    @BindView(R.id.iv_arrow_phone)
    ImageView iv_arrow_phone;

    @BindView(R.id.ll_notification_set)
    LinearLayout llNotificationSet;

    @BindView(R.id.ll_pingjia)
    LinearLayout llPingjia;

    @BindView(R.id.ll_feedback)
    LinearLayout llFeedback;

    @BindView(R.id.ll_about_us)
    LinearLayout llAboutUs;

    @BindView(R.id.ll_check_update)
    LinearLayout llCheckUpdate;

    @BindView(R.id.tv_version)
    TextView tv_version_name;

    @BindView(R.id.ll_clean_cache)
    LinearLayout llCleanCache;

    @BindView(R.id.tv_cache)
    TextView tv_cache_size;

    @BindView(R.id.tv_logout)
    TextView tvLogout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Opts this fragment in to event-bus delivery, which onEventMainThread relies on for
        // updates from the password and phone screens.
        setNeedEventBus(true);

        // The reply can arrive before onCreateView binds the views, so both callbacks skip the
        // label while tv_newest_version is still null.
        SystemRequests.fetchAppVersion(getActivity(), new ApiSubscriber<BN_AppVersion>(getActivity()) {
            @Override
            protected void onSuccess(BN_AppVersion bn) {
                // A successful reply stores the version in AppVersionHolder and shows
                // check_new_version in color_06.
                AppVersionHolder.set(bn);
                if (tv_newest_version != null) {
                    tv_newest_version.setText(getResources().
                            getString(R.string.check_new_version));
                    tv_newest_version.setTextColor(getResources().
                            getColor(R.color.color_06));
                    tv_newest_version.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onBusinessError(BN_Exception e) {
                // Only error code 17041211 shows is_newest_version in color_03; any other business
                // error leaves the label as the layout set it.
                if (e.getErrorCode() == 17041211 && tv_newest_version != null) {
                    tv_newest_version.setText(getResources().
                            getString(R.string.is_newest_version));
                    tv_newest_version.setTextColor(getResources().
                            getColor(R.color.color_03));
                    tv_newest_version.setVisibility(View.VISIBLE);
                }
            }
        }, false, mLifeCycleEvents);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addChildView(bindView(R.layout.fg_setting, container), getResources().getString(R.string.setting));

        // Called after the layout is bound, because it writes to the rows directly.
        refreshViews();
        return view;
    }

    /**
     * refresh views.
     */
    private void refreshViews() {
        // Runs first so that ISLOGIN, THIRD_LOGIN, MOBILE and PWD_LOGIN below hold what
        // getUserInfo reads.
        getUserInfo();
        if (ISLOGIN) {
            // Password row rules: a third-party login with no phone hides the row; otherwise the
            // row shows, titled setting_pwd when PWD_LOGIN is false and change_pwd when it is
            // true. For example, a third-party user with a bound phone and no password sees
            // setting_pwd.
            if (THIRD_LOGIN) {
                if (TextUtils.isEmpty(MOBILE)) {
                    llChangePwd.setVisibility(View.GONE);
                } else {
                    if (!PWD_LOGIN) {
                        llChangePwd.setVisibility(View.VISIBLE);
                        tv_pwd_title.setText(getResources().getString(R.string.setting_pwd));
                    } else {
                        llChangePwd.setVisibility(View.VISIBLE);
                        tv_pwd_title.setText(getResources().getString(R.string.change_pwd));
                    }
                }
            } else {
                if (!PWD_LOGIN) {
                    llChangePwd.setVisibility(View.VISIBLE);
                    tv_pwd_title.setText(getResources().getString(R.string.setting_pwd));
                } else {
                    llChangePwd.setVisibility(View.VISIBLE);
                    tv_pwd_title.setText(getResources().getString(R.string.change_pwd));
                }
            }

            // A bound phone shows its number and disables the row so it cannot be opened again;
            // without one, the row shows not_bind with its arrow.
            if (!TextUtils.isEmpty(MOBILE)) {
                tv_bind_phone_num.setText(MOBILE);
                iv_arrow_phone.setVisibility(View.GONE);
                llBindPhone.setEnabled(false);
            } else {
                tv_bind_phone_num.setText(getResources().getString(R.string.not_bind));
                iv_arrow_phone.setVisibility(View.VISIBLE);
            }
        } else {
            // When logged out, the whole account block and the logout button are hidden.
            ll_login_part.setVisibility(View.GONE);
            tvLogout.setVisibility(View.GONE);
        }

        tv_version_name.setText(getResources().getString(R.string.version_hint, DeviceUtil.getVersionName(getActivity())));

        // Ends by measuring the cache; the result reaches the label through cacheHandler.
        calculateCacheSize();
    }

    @OnClick({R.id.ll_change_pwd, R.id.ll_bind_phone, R.id.ll_notification_set, R.id.ll_feedback, R.id.ll_pingjia,
            R.id.ll_about_us, R.id.ll_check_update, R.id.ll_clean_cache, R.id.tv_logout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_change_pwd:
                // Re-reads the user info at tap time, so the choice uses the current PWD_LOGIN
                // rather than the value refreshViews saw.
                getUserInfo();
                if (!PWD_LOGIN) {
                    startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Setting_Pwd.class.getName(), ""));
                } else {
                    startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Modify_Pwd.class.getName(), ""));
                }
                break;

            case R.id.ll_bind_phone:
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Bind_Mobile.class.getName(), ""));
                break;

            case R.id.ll_notification_set:
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_NotificationSetting.class.getName(), ""));
                break;

            case R.id.ll_feedback:
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Feedback.class.getName(), ""));
                break;

            case R.id.ll_pingjia:
                // market://details?id=<package_name>
                try {
                    // If no installed app handles this URI, startActivity throws and the catch
                    // shows fg_about_wfpf instead.
                    Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showToast(getActivity(), getString(R.string.fg_about_wfpf));
                    e.printStackTrace();
                }
                break;

            case R.id.ll_about_us:
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_AboutUs.class.getName(), ""));
                break;

            case R.id.ll_check_update:
                UpdateChecker.getInstance(getActivity()).init(true);
                break;

            case R.id.ll_clean_cache:
                // Decides by the label's text: only an exact 0KB, as written by cacheHandler,
                // counts as empty, and any other text starts clearCache.
                if (tv_cache_size.getText().equals("0KB"))
                    ToastUtils.showToast(getActivity(), R.string.my_account_no_cache);
                else clearCache();
                break;

            case R.id.tv_logout:
                // The server logout is not waited on and its callbacks are empty, so the local
                // sign-out below goes ahead whether the call succeeds or fails.
                LotteryApi.logout(getActivity(), TOKEN, new ApiSubscriber<String>(getActivity(), true) {
                    @Override
                    protected void onSuccess(String bn_baseObj) {
                    }

                    @Override
                    protected void onBusinessError(BN_Exception e) {
                    }
                }, false, mLifeCycleEvents);

                Unicorn.logout();

                // TOKEN and LOGIN_TYPE are used before the stored user preferences are cleared
                // below. WX, QQ and WB each post a third-party event from a worker thread, and any
                // other type skips this step.
                if (LOGIN_TYPE.equals("WX"))
                    loginWithWeixin();
                else if (LOGIN_TYPE.equals("QQ"))
                    loginWithQq();
                else if (LOGIN_TYPE.equals("WB"))
                    loginWithWeibo();

                userSharedPreferences.clear();

                // Other subscribers receive the logout event before LogoutHelper runs and the
                // screen is finished.
                EventBusHolder.getDefault().post(
                        new ET_RegsiterOrLoginSpecailLogic(
                                ET_RegsiterOrLoginSpecailLogic.TASKID_LOGOUT));

                LogoutHelper.getInstance(getActivity()).logout();

                finishActivity();
                break;
        }
    }

    /**
     * Measures the image_cache folder inside the app cache dir and converts bytes to whole KB by
     * integer division; for example, 1500 bytes become 1. The count goes out as message 22 so
     * cacheHandler formats it. Any exception is only printed, and the label keeps its previous
     * text.
     */
    protected void calculateCacheSize() {
        try {
            long cacheSize = ImageFileCache.getDirSize(new File(LotteryApplication.
                    getInstance().getCacheDir(), "image_cache")) / 1024;
            Message msg = new Message();
            msg.what = 22;
            msg.obj = cacheSize;
            cacheHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deletes the whole app cache directory, not only image_cache, on a new thread. Message 11
     * then goes through cacheHandler, so the label is set on the handler's thread rather than the
     * worker's.
     */
    private void clearCache() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ImageFileCache.deleteRecursively(LotteryApplication.getInstance().getCacheDir());
                cacheHandler.sendEmptyMessage(11);
            }
        }).start();
    }

    //    update cache size.
    private Handler cacheHandler = new Handler() {
        // Runs on the looper of the thread that constructed the fragment. Message 11 marks a
        // finished clear and shows 0KB with a toast; message 22 carries a KB count as a long.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 11:
                    tv_cache_size.setText("0KB");
                    ToastUtils.showToast(getActivity(), R.string.my_account_clear_local_cache_finished);
                    break;

                case 22:
                    double size;
                    long sizeTemp = (long) msg.obj;
                    // Below 1024 KB the count is shown in KB with one decimal: 512 shows 512.0KB,
                    // and 0 becomes 0KB. From 1024 KB up it is divided by 1024 and rounded half-up
                    // to one place, so 3417 KB gives 3.3369 and shows 3.3MB.
                    if ((int) sizeTemp < 1024) {
                        size = new BigDecimal(sizeTemp).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        if (String.valueOf(size).equals("0.0")) {
                            tv_cache_size.setText("0KB");
                        } else {
                            tv_cache_size.setText(size + "KB");
                        }
                    } else {
                        double cacheTmp = new BigDecimal(sizeTemp / 1024.0).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
                        tv_cache_size.setText(cacheTmp + "MB");
                    }
                    break;
            }
        }
    };

    // 处理其他界面接受到通知刷新本界面
    public void onEventMainThread(ET_PersonSpecailLogic obj) {
        // A finished password reset switches the row title to change_pwd. A completed phone
        // binding shows the number, locks the phone row, and reveals the password row titled
        // setting_pwd.
        if (obj.taskId == ET_PersonSpecailLogic.TASKID_RESET_PWD) {
            tv_pwd_title.setText(getResources().getString(R.string.change_pwd));
            getUserInfo();
        } else if (obj.taskId == ET_PersonSpecailLogic.TASKID_BIND_MOBILE_COMPLETE) {
            // getUserInfo runs before MOBILE is read, so the newly bound number is the one shown.
            getUserInfo();
            tv_bind_phone_num.setText(MOBILE);
            iv_arrow_phone.setVisibility(View.GONE);
            llBindPhone.setEnabled(false);
            llChangePwd.setVisibility(View.VISIBLE);
            tv_pwd_title.setText(getResources().getString(R.string.setting_pwd));
        }
    }

    /**
     * Each of the three login methods starts a new thread whose only work is posting the mapped
     * event through notifyThirdLogin.
     */
    public void loginWithWeibo() {
        new Thread() {
            @Override
            public void run() {
                notifyThirdLogin(SHARE_MEDIA.SINA);
            }
        }.start();
    }

    public void loginWithQq() {
        new Thread() {
            @Override
            public void run() {
                notifyThirdLogin(SHARE_MEDIA.QQ);
            }
        }.start();
    }

    public void loginWithWeixin() {
        new Thread() {
            @Override
            public void run() {
                notifyThirdLogin(SHARE_MEDIA.WEIXIN);
            }
        }.start();
    }

    /**
     * Maps the platform to the type code carried by the event: QQ 1, WEIXIN 2, SINA 3, anything
     * else -1. For example, a WB logout posts 3.
     */
    private void notifyThirdLogin(SHARE_MEDIA which) {
        int type;
        if (which == SHARE_MEDIA.QQ)
            type = 1;
        else if (which == SHARE_MEDIA.WEIXIN)
            type = 2;
        else if (which == SHARE_MEDIA.SINA)
            type = 3;
        else type = -1;
        EventBusHolder.getDefault().post(new ET_AC_Main_SpecialLogic(
                ET_AC_Main_SpecialLogic.TASKID_THIRD_LOGIN, type));
    }
}
