/*
 * Downloads an update APK described by values cached in the garraRel shared preferences, shows
 * progress in a custom notification, and starts the package installer at 100%. Unless the
 * completion flag is set and the file exists, onStartCommand posts the notification, runs a
 * DownloadTask on a new thread and clears the flag. The worker sends progress to the handler as
 * messages delayed by 500 ms. The handler redraws the notification and broadcasts progress for
 * forced updates; on completion it sets the flag, swaps in a tap-to-install notification and
 * launches the installer. A connectivity receiver stops the download when the network is lost and
 * restarts the same task when it returns.
 */
package com.garrarel.lottery.upgrade;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.common.android.library_common.util_common.NetworkUtils;
import com.garrarel.lottery.R;
import com.garrarel.lottery.utils.DateUtils;
import com.garrarel.lottery.utils.ImageFileCache;

import java.io.File;
import java.math.BigDecimal;

public class NotificationService extends Service {
    /**
     * One id is used for progress, completion and cancel, so each notify replaces, and each cancel
     * removes, the same notification.
     */
    private static final int NOTIFICATION_ID = 0x0;
    private static final int MSG_START = 1;
    private static final int MSG_PROGRESS = 3;
    private static final int MSG_CANCEL = 4;
    /**
     * This message falls through to the MSG_CANCEL branch in the handler.
     */
    private static final int MSG_FAILED = -1;

    /**
     * Set to the service itself in onCreate.
     */
    Context appContext;
    /**
     * Set only when a download starts; the completion branch builds the install file from it.
     */
    private String apkPath;
    private UpdateInfo updateInfo;
    /**
     * Kept so the network receiver can run the same task again after reconnecting.
     */
    private DownloadTask downloadTask;
    private NotificationManager notificationManager;
    Notification notification;              // 通知栏消息
    private String apkName;
    IntentFilter connectivityFilter;
    private boolean pendingNetworkRetry;    // 是否等待网络恢复标识

    /**
     * Created without a Looper argument, so the handler runs on the thread that creates the
     * service; worker-thread progress is therefore drawn there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PROGRESS:
                    final int result = msg.getData().getInt("result");
                    final int fileTotalSize = msg.getData().getInt("fileTotalSize");
                    //发送消息到通知栏广播
                    if (updateInfo.isCompel()) {
                        Intent intent = new Intent();
                        intent.setAction("com.android.qiangzhi_update");
                        intent.putExtra("result", result);
                        intent.putExtra("fileTotalSize", fileTotalSize);
                        sendBroadcast(intent);
                    }

                    //固定远程视图为我们自己的xml文件
                    RemoteViews rv = new RemoteViews(appContext.getPackageName(), R.layout.notification_version);
                    //固定视图后，就可以往视图里面填充数据，如下配置：
                    notification.contentView = rv;
                    rv.setTextViewText(R.id.n_process_per, result + "%");                   //设置进度条百分比
                    rv.setProgressBar(R.id.n_progress, 100, result, false);                 //设置进度条
                    rv.setTextViewText(R.id.n_time, DateUtils.currentHourMinute());         //设置进度条显示时的时间
                    String total = ImageFileCache.formatFileSize(fileTotalSize);            // 显示文件大小
                    if (!TextUtils.isEmpty(total)) {
                        //换算单位使用M
                        double v = Double.parseDouble(total.substring(0, total.length() - 2));
                        rv.setTextViewText(R.id.n_process_per_total, new BigDecimal(v * result / 100d).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "M/" + total);
                    }
                    // 100%完成时操作
                    if (result == 100) {   //下载完成，执行安装
                        Toast.makeText(appContext, "下载完成", Toast.LENGTH_SHORT).show();

                        //记录下载完成标志
                        SharedPreferences.Editor editor = appContext.getSharedPreferences("garraRel", Context.MODE_PRIVATE).edit();
                        // This flag lets a later onStartCommand skip downloading while the file
                        // still exists.
                        editor.putBoolean(appContext.getString(R.string.download_complete_flag), true);
                        editor.commit();


                        notification.flags = Notification.FLAG_AUTO_CANCEL;
                        notification.contentView = null;

                        //点击安装
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.putExtra("apkFilePath", apkPath);
                        File apkFile = new File(apkPath);
                        Uri apkUri = Build.VERSION.SDK_INT >= 24
                                ? FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", apkFile)
                                : Uri.fromFile(apkFile);
                        intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent
                        // with the same request code 0.
                        PendingIntent contentIntent = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                        android.app.Notification.Builder builder = new android.app.Notification.Builder(appContext)
                                .setSmallIcon(R.drawable.ic_launcher)
                                .setContentTitle(appContext.getResources().getString(R.string.app_name))
                                .setContentText("已下载完成")
                                .setContentIntent(contentIntent)
                                .setAutoCancel(true);
                        notification = builder.getNotification();

                        // The installer is also launched at once, besides the tap-to-install
                        // notification.
                        if (Build.VERSION.SDK_INT >= 24) {
                            installApkWithProvider(apkPath);
                        } else {
                            installApkLegacy(apkPath);
                        }
                    }
                    // The same id lets the completion notification replace the progress one.
                    notificationManager.notify(NOTIFICATION_ID, notification);
                    break;
                case MSG_FAILED:
                    Toast.makeText(appContext, "下载失败", Toast.LENGTH_SHORT).show();
                    // then takes the progress notification down, as MSG_CANCEL does
                case MSG_CANCEL:
                    // notificationManager is set only by showDownloadNotification, and onDestroy
                    // or the receiver may post a cancel before any download started.
                    if (notificationManager != null) {
                        notificationManager.cancel(NOTIFICATION_ID);
                    }
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        connectivityFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver stays registered for the service's lifetime and is unregistered in
        // onDestroy.
        registerReceiver(networkReceiver, connectivityFilter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 获取更新信息
        SharedPreferences preferences = appContext.getSharedPreferences("garraRel", Context.MODE_PRIVATE);
        boolean isComplete = preferences.getBoolean(appContext.getString(R.string.download_complete_flag), false);

        updateInfo = new UpdateInfo();
        updateInfo.setVersion(preferences.getString("versionName_v", ""));
        updateInfo.setNote(preferences.getString("updateLog_v", ""));
        updateInfo.setDownloadUrl(preferences.getString("downloadUrl_v", ""));
        updateInfo.setCompel(preferences.getBoolean("updateInstall_v", false));
        // The update details come from keys with the _v suffix, written elsewhere before the
        // service starts.
        updateInfo.setSize(preferences.getString("size_v", ""));
        // 判断是否存在未下载完毕的安装包
        String baseUrl = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + appContext.getPackageName() + "/update/";
        apkName = updateInfo.getVersion() + ".apk";
        File downloadFile = new File(baseUrl + apkName);

        // The download is skipped only when the completion flag is set and the file is present.
        if (!isComplete || !downloadFile.exists()) {
            if (!NetworkUtils.isNetworkConnected(appContext)) {
                // Without a network nothing is posted or started, so downloadTask keeps its
                // earlier value.
                return super.onStartCommand(intent, flags, startId);
            }
            showDownloadNotification();
            if (updateInfo.isCompel()) {  //强制更新弹出开启透明进度条的activity
                Intent intent_compel = new Intent(NotificationService.this, TranslucentActivity.class);
                intent_compel.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);  //从Service启动activity需要新的任务栈
                startActivity(intent_compel);
            }

            // Without mounted external storage only a toast appears, while the notification posted
            // above stays.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(baseUrl);
                if (!dir.exists()) {
                    dir.mkdirs();
                }
                apkPath = baseUrl + apkName;
                // The task gets the directory, and FileDownloader takes apkName as the file name,
                // which matches apkPath.
                downloadTask = new DownloadTask(updateInfo.getDownloadUrl(), dir);
                new Thread(downloadTask).start();                                                        // 开始下载

                //重置下载完成标志
                SharedPreferences.Editor editor = appContext.getSharedPreferences("garraRel", Context.MODE_PRIVATE).edit();
                // The flag is cleared after the task starts, so an interrupted download is not
                // treated as complete.
                editor.putBoolean(appContext.getString(R.string.download_complete_flag), false);
                editor.commit();
            } else {
                Toast.makeText(appContext, "没有内存卡", Toast.LENGTH_SHORT).show();
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onDestroy() {    // 服务关闭时 注销广播
        unregisterReceiver(networkReceiver);
        if (downloadTask != null) {
            downloadTask.cancel();
        }
        // The delay lets this cancel run after progress messages the worker queued with a 500 ms
        // delay just before stopping.
        handler.sendEmptyMessageDelayed(MSG_CANCEL, 600);
        super.onDestroy();
    }

    // 自定义通知的处理
    public void showDownloadNotification() {
        //新建状态栏通知
        notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        notification = new Notification(R.drawable.app_icon, getResources().getString(R.string.app_name) + "下载中...", System.currentTimeMillis());     //通知图标
        //固定远程视图为我们自己的xml文件
        RemoteViews rv = new RemoteViews(getPackageName(), R.layout.notification_version);
        //固定视图后，就可以往视图里面填充数据，如下配置：
        notification.contentView = rv;
        // Tapping the progress notification fires an empty intent.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);   // 绑定一个空意图
        notification.contentIntent = contentIntent;
        notificationManager.notify(NOTIFICATION_ID, notification);   //显示进度条
    }

    /**
     * 高版本安装应用，通过FileProvider获取安装包的Uri
     */
    private void installApkWithProvider(String apkFilePath) {
        // Does nothing if the file is missing. NEW_TASK is needed because the activity is started
        // from a service context.
        File file = new File(apkFilePath);
        if (file.exists()) {
            Intent install = new Intent();
            install.setAction(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri apkUri = FileProvider.getUriForFile(appContext, appContext.getPackageName() + ".fileprovider", file);
            //授予临时读取权限
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // 设置安装包的数据和类型
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
            appContext.startActivity(install);
        }
    }

    /**
     * 低版本安装应用
     */
    private void installApkLegacy(String apkFilePath) {
        File file = new File(apkFilePath);
        if (file.exists()) {
            Intent install = new Intent();
            install.setAction(Intent.ACTION_VIEW);
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            install.setDataAndType(Uri.parse("file://" + file.toString()), "application/vnd.android.package-archive");
            appContext.startActivity(install);
        }
    }

    // 下载任务
    private final class DownloadTask implements Runnable {
        private String downloadUrl;                     // 下载地址
        private FileDownloader downloader;              // 下载器
        private File targetFile;                        // 文件存放路径

        /**
         * targetFile is the update directory; the file name comes from apkName when the task runs.
         */
        public DownloadTask(String downloadUrl, File targetFile) {
            this.downloadUrl = downloadUrl;
            this.targetFile = targetFile;
        }

        @Override
        public void run() {
            try {
                // 实例化一个文件下载器
                downloader = new FileDownloader(appContext, downloadUrl, targetFile, 1, apkName);
                // 开始下载
                downloader.download(new DownloadProgressListener() {
                    @Override
                    public void onDownloadSize(int downloadedSize) {
                        // For example, 2,500,000 of 10,000,000 gives 0.25 * 100 = 25. A zero file
                        // size yields NaN or infinity, which the cast turns into 0 or
                        // Integer.MAX_VALUE.
                        int result = (int) (((float) downloadedSize / downloader.getFileSize()) * 100);
                        Message message = new Message();
                        message.what = MSG_PROGRESS;
                        message.getData().putInt("result", result);
                        message.getData().putInt("fileTotalSize", downloader.getFileSize());
                        handler.sendMessageDelayed(message, 500);
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                // after the progress messages still queued, so none of them shows the notification again
                handler.sendMessageDelayed(handler.obtainMessage(MSG_FAILED), 500);
            }
        }

        /**
         * Stops the downloader only if run has already created one.
         */
        public void cancel() {
            if (downloader != null) {
                downloader.stop();
            }
        }
    }

    // 添加一个广播接受者，负责监听网络变化
    BroadcastReceiver networkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtils.isNetworkConnected(context)) {
                if (pendingNetworkRetry) {      // 标志处理的一次网络断网与恢复的消息传递
                    pendingNetworkRetry = false;
                    // The completion flag is checked again so that a finished download is not
                    // restarted.
                    boolean isComplete = context.getSharedPreferences("garraRel", Context.MODE_PRIVATE).getBoolean(context.getString(R.string.download_complete_flag), false);
                    Log.i("", "是否下载完整：" + isComplete);
                    if (!isComplete) {
                        // The same task object runs on a new thread, and its run creates a new
                        // downloader.
                        new Thread(downloadTask).start();
                    }
                }
            } else {
                // On disconnection the next reconnect triggers one restart, and the flag is
                // cleared when that restart is attempted.
                pendingNetworkRetry = true;      // 等待网络恢复
                if (downloadTask != null) {
                    downloadTask.cancel();
                }
                // The delay lets this cancel follow progress messages already queued with a 500 ms
                // delay.
                handler.sendEmptyMessageDelayed(MSG_CANCEL, 1500);
            }
        }
    };
}
