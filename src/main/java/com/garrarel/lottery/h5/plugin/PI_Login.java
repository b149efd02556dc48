/*
 * Lets a web page ask for login: execute opens the login screen for a result and replies OK at
 * once without a token, and onActivityResult later sends the token on the saved callback id.
 * Request code 200 links the two steps.
 */
package com.garrarel.lottery.h5.plugin;

import android.app.Activity;
import android.content.Intent;

import com.common.android.library_common.log.AppLogger;
import com.common.android.library_common.util_ui.AC_Login;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.my.login.FG_Login;
import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.h5.droidpluginapi.Plugin;
import com.garrarel.lottery.h5.droidpluginapi.PluginResult;

import org.json.JSONArray;

public class PI_Login extends Plugin {

    PluginResult pluginResult = null;
    private String callbackId;


    @Override
    public PluginResult execute(String action, JSONArray data, String callbackId) {
        // Saved for onActivityResult, which runs after this call has already returned.
        this.callbackId = callbackId;
        AppLogger.log("login plugin");
        login();
        pluginResult = new PluginResult(PluginResult.Status.OK);
        pluginResult.setKeepCallback(false);
        return pluginResult;
    }

    public void login() {
        Intent intent = AC_Login.createIntent(ctx.getActivity(), FG_Login.class.getName(), ctx.getResources().getString(R.string.login), null);
        ctx.startActivityForResult(this, intent, 200);
        LotteryApplication.getInstance().setInBackground(true);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled or failed login sends nothing back, so the page receives no token.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 200) {
                String token = intent.getStringExtra("token");
                PluginResult r = new PluginResult(PluginResult.Status.OK, token);
                // Keep-callback is set here, unlike the immediate reply from execute, which clears
                // it.
                r.setKeepCallback(true);
                success(r, callbackId);
            }
        }
    }

    public void logout() {
    }


}
