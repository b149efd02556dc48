/*
 * Checks the server for a newer app version, decides whether to prompt, and shows a dialog that
 * starts a download or launches the installer. getInstance must run before init, and init before
 * checkUpdate, because the success callback writes through prefs, which init assigns. checkUpdate
 * stores the fetched version data, then calls checkNeedUpdate, which compares the saved reminder
 * date and version and may call showUpdateDialog. That dialog's cancel button writes the reminder
 * date and version that checkNeedUpdate reads on the next check. All of these share the static
 * appContext and the single dialog field.
 */
package com.garrarel.lottery.upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;
import android.widget.Toast;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.system.BN_AppVersion;
import com.garrarel.lottery.customview.GravityDialog;
import com.garrarel.lottery.system.api.SystemRequests;
import com.garrarel.lottery.utils.DateUtils;

import java.io.File;
import java.util.Calendar;

/**
 * app升级管理器
 */
public class UpdateChecker {
    /**
     * Created lazily on the first getInstance call and then reused for the life of the process.
     */
    private static UpdateChecker instance;
    /**
     * Set to true on every successful fetch, whatever version the server returns, and never reset
     * here.
     */
    public static boolean hasNewVersion;

    /**
     * Replaced on every getInstance call, so prefs, dialogs and intents use the context of the
     * most recent caller.
     */
    private static Context appContext;
    /**
     * Holds the most recently built dialog; showUpdateDialog dismisses it before creating a new
     * one.
     */
    public GravityDialog dialog;
    private SharedPreferences prefs;
    /**
     * When false, the dialog is shown on every check and the "don't remind" checkbox is hidden.
     */
    private boolean remindEnabled;  // 是否按保存的日期和版本决定提醒
    private boolean remindChecked;  // 是否勾选3天内不再提醒

    /**
     * The context is updated even when the instance already exists.
     */
    public static UpdateChecker getInstance(Context context) {
        if (instance == null) instance = new UpdateChecker();
        appContext = context;
        return instance;
    }

    /**
     * 开始检查是否有版本更新
     */
    public void init(boolean remindEnabled) {
        this.remindEnabled = remindEnabled;
        prefs = appContext.getSharedPreferences("garraRel", Context.MODE_PRIVATE);
        checkUpdate();
    }

    /**
     * 检查是否有版本更新
     */
    public void checkUpdate() {
        // On success, the fetched fields are saved under the "_v" keys, and the prompt check runs
        // only if no dialog is already showing; business errors are ignored, so no dialog appears.
        SystemRequests.fetchAppVersion(appContext, new ApiSubscriber<BN_AppVersion>(appContext) {
            @Override
            protected void onSuccess(BN_AppVersion data) {
                hasNewVersion = true;
                // Everything after this reads AppVersionHolder.appVersion rather than data, so a
                // null holder value skips saving and prompting.
                AppVersionHolder.set(data);
                if (AppVersionHolder.appVersion != null) {
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("versionName_v", AppVersionHolder.appVersion.getVersion());
                    editor.putString("updateLog_v", AppVersionHolder.appVersion.getRemark());
                    editor.putString("downloadUrl_v", AppVersionHolder.appVersion.getDownloadUrl());
                    editor.putBoolean("updateInstall_v", AppVersionHolder.appVersion.isCompel());
                    editor.putString("size_v", AppVersionHolder.appVersion.getSize());
                    // commit writes synchronously, so the values are stored before the prompt
                    // logic runs.
                    editor.commit();
                    if (hasNewVersion) {
                        if (dialog == null || !dialog.isShowing())
                            checkNeedUpdate();
                    }
                }
            }

            @Override
            protected void onBusinessError(BN_Exception exception) {
            }
        }, false, null);
    }

    /**
     * 检查是否需要提醒用户更新
     */
    private void checkNeedUpdate() {
        // These reminder keys come from string resources and differ from the "_v" keys written in
        // checkUpdate; the cancel button writes them.
        String updateDate = prefs.getString(appContext.getString(R.string.updateDate), "");
        String versionName = prefs.getString(appContext.getString(R.string.versionName), "");
        String dateTime = DateUtils.formatDateTime(Calendar.getInstance().getTime(), true);

        Log.i("", "当前日期：" + dateTime + "保存日期：" + updateDate);
        Log.i("", "当前获取的版本：" + AppVersionHolder.appVersion.getVersion() + "保存的版本：" + versionName);
        // The checks below are independent ifs, so several can call showUpdateDialog; each call
        // dismisses the previous dialog, leaving only the last one visible. For example, a forced
        // update with no saved version builds the dialog twice.
        if (AppVersionHolder.appVersion.isCompel() || !remindEnabled) { // 强制更新则弹出提示框
            showUpdateDialog();
        }
        // 本地保存的版本与服务器的不同，弹出界面
        if (versionName.equals(""))
            showUpdateDialog();
        else if (!versionName.equals(AppVersionHolder.appVersion.getVersion()))
            showUpdateDialog();

        // Cancelling without ticking the box saves an empty date, so the next check prompts again.
        // Ticking it saves today plus 3 days, so prompting resumes once the current date is on or
        // after that date.
        if (updateDate.equals(""))
            showUpdateDialog();
        else if (DateUtils.isNotBefore(dateTime, updateDate)) // 版本没变但是日期超了，继续弹出界面
            showUpdateDialog();
    }

    /**
     * 弹出升级提示框
     */
    private void showUpdateDialog() {
        // Dismissing first keeps at most one update dialog on screen when checkNeedUpdate calls
        // this repeatedly.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();

        View view = LayoutInflater.from(appContext).inflate(R.layout.dialog_update_notice, null);
        dialog = new GravityDialog(appContext, R.style.family_dialog_theme, view, Gravity.CENTER, 4);

        TextView versionNameTv = (TextView) view.findViewById(R.id.versionNameTv);
        TextView logTv = (TextView) view.findViewById(R.id.logTv);
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkBox);
        Button cancelBtn = (Button) view.findViewById(R.id.cancelBtn);
        Button updateBtn = (Button) view.findViewById(R.id.updateBtn);

        versionNameTv.setText("版本号：" + AppVersionHolder.appVersion.getVersion());
        // The server's remark text is rendered as HTML.
        logTv.setText(Html.fromHtml(AppVersionHolder.appVersion.getRemark()));
        // For a forced update, the checkbox and cancel button are hidden and the dialog cannot be
        // dismissed, leaving the update button as the only way out.
        if (AppVersionHolder.appVersion.isCompel()) {
            checkBox.setVisibility(View.GONE);
            cancelBtn.setText("暂不升级");
            dialog.setCanceledOnTouchOutside(false);
            dialog.setCancelable(false);
            cancelBtn.setVisibility(View.GONE);
        } else {
            dialog.setCanceledOnTouchOutside(true);
            cancelBtn.setText("以后再说");
            checkBox.setVisibility(View.VISIBLE);
        }
        if (!remindEnabled) { // 隐藏下次提醒
            checkBox.setVisibility(View.GONE);
        }

        // 下次不再提醒
        remindChecked = false;
        // remindChecked is reset above for each new dialog and is only read by the cancel handler.
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                remindChecked = isChecked;
            }
        });

        // For an optional update with reminders enabled, this saves the next reminder date (empty
        // unless the box was ticked) and the current server version. For a forced update, the
        // process exits.
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (!AppVersionHolder.appVersion.isCompel()) {
                    // 保存下次通知日期
                    if (remindEnabled) {
                        String updateDate = "";
                        if (remindChecked) {
                            Calendar calendar = Calendar.getInstance();
                            calendar.add(Calendar.DATE, 3);// 增加3天
                            updateDate = DateUtils.formatDateTime(calendar.getTime(), true);
                        }
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putString(appContext.getString(R.string.updateDate), updateDate);
                        editor.putString(appContext.getString(R.string.versionName), AppVersionHolder.appVersion.getVersion());
                        editor.commit();

                        if (remindChecked) {
                            Toast.makeText(appContext, "3天内将不再提醒您更新！", Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    System.exit(0);
                }

            }
        });

        // The APK is expected at <external storage>/<package>/update/<version>.apk. It is
        // installed only if the file exists and the download-complete flag is true; otherwise
        // NotificationService is started.
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                String filePathDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appContext.getPackageName() + "/update/";
                String fileFullName = AppVersionHolder.appVersion.getVersion() + ".apk";
                File file = new File(filePathDir + fileFullName);

                boolean downloadComplete = prefs.getBoolean(appContext.getString(R.string.download_complete_flag), false);
                Log.i("", "是否下载完整：" + downloadComplete + " 文件是否存在：" + file.exists());
                if (file.exists() && downloadComplete) {
                    //判断是否是AndroidN以及更高的版本
                    if (Build.VERSION.SDK_INT >= 24) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        Uri apkUri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", file);
                        //添加这一句表示对目标应用临时授权该Uri所代表的文件
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        appContext.startActivity(intent);
                    } else {
                        installApk(filePathDir + fileFullName);
                    }
                    // After the installer is launched for a forced update, the app process exits
                    // so the old version cannot keep running.
                    if (AppVersionHolder.appVersion.isCompel()) {
                        System.exit(0);
                    }
                } else {
                    // 启动服务下载更新
                    Intent intent = new Intent(appContext, NotificationService.class);
                    appContext.startService(intent);
                }

            }
        });

        dialog.show();
    }

    /**
     * 安装新版本应用
     */
    private void installApk(String fileName) {
        File file = new File(fileName);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // 创建URI
            Uri uri = Uri.parse("file://" + file.toString());
            // 添加URI设置数据类型
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
            // 执行安装
            appContext.startActivity(intent);
        }
    }
}
