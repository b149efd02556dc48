/*
 * Opens the pay page with a fixed order and drives each payment route to a failure that the screen
 * reports as the toast 支付失败. Alipay is reached in two ways: through Pay.sendUrl, and through the
 * WebView client when the page navigates to a cashier address. Both answer late, so the test polls
 * for the toast. SwiftPass goes through a started activity whose result is fed back by hand.
 * getPayResult must return the order unchanged.
 */
package com.garrarel.lottery.h5.plugin;

import android.app.Activity;

import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.h5.WebPageDriver;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;
import com.switfpass.pay.activity.PayPlugin;
import com.switfpass.pay.activity.PayPluginActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The pay page hands the order to Alipay or SwiftPass; here neither can be paid, and the page
 * says so.
 */
@RunWith(RobolectricTestRunner.class)
public class PI_PayTest {
    /**
     * getPayResult must return this text character for character, so it is compared as a string,
     * not as parsed JSON.
     */
    private static final String ORDER = "{\"orderNo\":\"D100\",\"money\":20}";
    private WebPageDriver driver;

    @After
    public void tearDown() {
        if (driver != null) driver.close();
    }

    private void openPayPage() {
        driver = WebPageDriver.open(WebPageDriver.started(new WebPageDriver.Opener() {
            @Override
            public void open(Activity from) {
                // The order goes in as an extra of the pay page, together with the page type 1001.
                H5_PageForward.h5PayPage(from, AppConstants.h5BaseUrl + AppConstants.payRoute, "支付", 1001, true, ORDER);
            }
        }));
    }

    @Test
    public void alipayAndSwiftPassAnswerUnpaid() throws Exception {
        openPayPage();
        driver.exec("Pay", "sendUrl", "p1", "[{\"url\":\"https://mclient.alipay.com/h5pay?order_no=D100&total=20\"}]");
        // The Alipay answer arrives asynchronously, so the loop drains the main looper every 20 ms
        // for up to 3 s (about 150 rounds) before the final assertion.
        long end = System.currentTimeMillis() + 3000;
        while (!"支付失败".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());

        // Clears the first toast so the SwiftPass check cannot pass on it.
        ShadowToast.reset();
        driver.exec("Pay", "weifutongPay", "p2", "[{\"token_id\":\"tk9\",\"trade_type\":\"pay.weixin.wappay\",\"paynumber\":\"D100\"}]");
        ShadowActivity.IntentForResult pay = shadowOf(driver.activity).getNextStartedActivityForResult();
        // The pay window must be started for a result with the plugin's own request code.
        assertEquals(PayPlugin.REQUEST_CODE_PAY, pay.requestCode);
        // Creates the SwiftPass activity from the started intent and relays whatever result code
        // and data it has set by then to the web activity.
        PayPluginActivity payWindow = Robolectric.buildActivity(PayPluginActivity.class, pay.intent).create().get();
        shadowOf(driver.activity).receiveResult(pay.intent, shadowOf(payWindow).getResultCode(), shadowOf(payWindow).getResultIntent());
        // Lets the result handling post its toast before the check.
        ShadowLooper.idleMainLooper();
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payPageGivesThePageItsOrder() throws Exception {
        openPayPage();
        driver.exec("Pay", "getPayResult", "p3", "[]");
        JSONObject result = driver.lastCallback("p3");
        // payResult sits inside the JSON text of the callback message.
        assertEquals(ORDER, new JSONObject(result.getString("message")).getString("payResult"));
    }

    @Test
    public void alipayCashierAddressInThePayPageGoesToAlipay() throws Exception {
        openPayPage();
        String cashier = "https://mclient.alipay.com/cashier/mobilepay.htm?alipay_exterface_invoke_assign_target=invoke_1";
        // Calls the client's override hook directly, as the WebView would when the page navigates
        // to the cashier address.
        shadowOf(driver.page.appView).getWebViewClient().shouldOverrideUrlLoading(driver.page.appView, cashier);
        long end = System.currentTimeMillis() + 3000;
        while (!"支付失败".equals(ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    }
}
