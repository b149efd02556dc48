/*
 * Seeds the USER_INFO preferences with a logged-in user and opens an account page. It then plays
 * the page's calls. Token.getToken must answer callback t1 with status 1 and the user's context,
 * and Login.login must start the login screen for a result. Once that result carries a new token,
 * callback l1 must be answered with it.
 */
package com.garrarel.lottery.h5.plugin;

import android.app.Activity;
import android.content.Intent;

import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.AC_Login;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.my.login.FG_Login;
import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.h5.WebPageDriver;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A page asks the app for the user context (PI_Token) and for a login (PI_Login).
 */
@RunWith(RobolectricTestRunner.class)
public class H5PluginsTest {
    private WebPageDriver driver;

    @After
    public void tearDown() {
        // The driver is null when a test fails before its page opens.
        if (driver != null) driver.close();
    }

    private void openPage() {
        driver = WebPageDriver.open(WebPageDriver.started(new WebPageDriver.Opener() {
            @Override
            public void open(Activity from) {
                H5_PageForward.h5ForwardToH5Page(from, AppConstants.h5BaseUrl + "#/account", "账户明细", 2003, true);
            }
        }));
    }

    @Test
    public void pageGetsTheUserContextAndLogsInForAToken() throws Exception {
        // These keys are the ones whose values the token answer is expected to carry back to the
        // page.
        SpHelper user = new SpHelper(RuntimeEnvironment.getApplication(), "USER_INFO");
        user.put("isLogin", true);
        user.put("S_USER_TOKEN", "tk-1");
        user.put("mobile", "13800000001");
        user.put("BALANCE", "12.50");
        user.put("ENCRYPT_USER_ID", "E-1");
        openPage();

        // "[]" is an empty JSON argument array.
        driver.exec("Token", "getToken", "t1", "[]");
        JSONObject result = driver.lastCallback("t1");
        assertEquals(1, result.getInt("status"));
        // The message is JSON text inside a string, so it is parsed a second time.
        JSONObject context = new JSONObject(result.getString("message"));
        assertEquals("tk-1", context.getString("token"));
        assertEquals("13800000001", context.getString("mobile"));
        assertEquals("12.50", context.getString("balance"));
        assertEquals("E-1", context.getString("EncryptUserID"));
        // Compared with the app_type resource rather than a literal, so the check holds for any
        // build's value.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_type), context.getString("appCode"));

        driver.exec("Login", "login", "l1", "[]");
        // Consumes the recorded start; request code 200 is what routes the login result back.
        ShadowActivity.IntentForResult login = shadowOf(driver.activity).getNextStartedActivityForResult();
        assertEquals(200, login.requestCode);
        assertEquals(AC_Login.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(FG_Login.class.getName(), login.intent.getStringExtra(AC_ContainFGBase.FRAGMENT_NAME));

        // Feeds the login result to the web activity, which must relay the token to the page under
        // the original callback id l1.
        shadowOf(driver.activity).receiveResult(login.intent, Activity.RESULT_OK, new Intent().putExtra("token", "tk-2"));
        assertEquals("tk-2", driver.lastCallback("l1").getString("message"));
    }
}
