/*
 * Covers the app during a forced update and shows download progress received by broadcast. A
 * receiver is registered in onCreate and unregistered in onDestroy. Each broadcast carries a
 * percentage under "result", and at 100 the activity finishes itself. Back presses are ignored, so
 * the screen stays until the download completes.
 */
package com.garrarel.lottery.upgrade;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garrarel.lottery.R;

/**
 * 强制更新时盖住应用的透明页面: 显示 NotificationService 广播的下载进度, 下载完成前不能返回
 */
public class TranslucentActivity extends Activity {
    private ProgressBar pb_update;
    private TextView tv_update_progress;

    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without "result" counts as 0.
            int result = intent.getIntExtra("result", 0);
            pb_update.setProgress(result);
            tv_update_progress.setText(getString(R.string.update_downloading, result));
            // Only an exact 100 closes the screen.
            if (result == 100) {
                finish();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translucent);
        pb_update = (ProgressBar) findViewById(R.id.pb_update);
        tv_update_progress = (TextView) findViewById(R.id.tv_update_progress);
        tv_update_progress.setText(getString(R.string.update_downloading, 0));
        // Registered after the views are found, because the receiver updates them.
        registerReceiver(progressReceiver, new IntentFilter("com.android.qiangzhi_update"));
    }

    /**
     * The empty override swallows the back key.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onDestroy() {
        // Matches the registration in onCreate.
        unregisterReceiver(progressReceiver);
        super.onDestroy();
    }
}
