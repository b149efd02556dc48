/*
 * Opens FG_WebviewPage for the order list address with different titles and page types, and checks
 * what it shows and does. Covered are the first load with title and progress, and an outer link
 * (type 2023) that shows its share button only after the page has sent its share info. Also
 * covered are the no-network layout and its retry, back on a recharge-success page (type 2009)
 * going home, and a paid SwiftPass result on the pay page (type 2006) loading the pay result
 * address. tearDown clears the static paid flag on PayPluginActivity so it does not carry over to
 * other tests.
 */
package com.garrarel.lottery.h5.ui.activity.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.AC_Main;
import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.h5.WebPageDriver;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;
import com.switfpass.pay.activity.PayPluginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FG_WebviewPageTest {
    private static final String URL = AppConstants.h5BaseUrl + "#/order/list";
    private WebPageDriver driver;

    @After
    public void tearDown() {
        // The paid flag is static, so it is cleared after every test, whether or not the test set
        // it.
        PayPluginActivity.setPaidForTest(false);
        if (driver != null) driver.close();
    }

    private WebPageDriver open(final String title, final int pageType) {
        driver = WebPageDriver.open(WebPageDriver.started(new WebPageDriver.Opener() {
            @Override
            public void open(Activity from) {
                // Every page here opens with the same address; only the title and the page type
                // vary.
                H5_PageForward.h5ForwardToH5Page(from, URL, title, pageType, true);
            }
        }));
        return driver;
    }

    @Test
    public void pageLoadsItsAddressUnderTitleAndProgress() {
        open("购彩记录", 2004);
        assertEquals(URL, driver.lastLoadedUrl());
        assertEquals("购彩记录", ((TextView) driver.view(R.id.chat_title)).getText().toString());
        assertEquals(View.VISIBLE, driver.view(R.id.custom_text).getVisibility());
        // The progress view is taken to be the first child of the WebView's parent.
        View progress = ((ViewGroup) driver.page.appView.getParent()).getChildAt(0);
        assertEquals(View.VISIBLE, progress.getVisibility());
    }

    @Test
    public void outerLinkShowsShareButtonOnceThePageSendsItsShareInfo() {
        open("", 2023);
        // An outer link starts with no share button.
        assertEquals(View.GONE, driver.view(R.id.iv_avator_btn).getVisibility());
        // Finishing the load makes the page run a javascript: URL asking the page to hand its
        // share info back through invokeShareContent.
        driver.pageFinished();
        assertTrue(driver.lastLoadedUrl().startsWith("javascript:"));
        assertTrue(driver.lastLoadedUrl().contains("window.myInterfaceName.invokeShareContent"));

        // Fields are separated by " _#QZJS#_", with one after the last field; the ninth field,
        // 活动页, must become the title, and the button must appear.
        driver.invokeShareContent("活动标题 _#QZJS#_http://share/a _#QZJS#_内容 _#QZJS#_http://img/a _#QZJS#_1 _#QZJS#_0 _#QZJS#_7 _#QZJS#_false _#QZJS#_活动页 _#QZJS#_");
        assertEquals(View.VISIBLE, driver.view(R.id.iv_avator_btn).getVisibility());
        assertEquals("活动页", ((TextView) driver.view(R.id.chat_title)).getText().toString());

        driver.view(R.id.iv_avator_btn).performClick();
        // The share panel commits as a fragment transaction, so the looper runs before the tag
        // lookup.
        ShadowLooper.idleMainLooper();
        assertNotNull(driver.page.getChildFragmentManager().findFragmentByTag("shareView"));
    }

    @Test
    public void noNetworkShowsRetryWhichReloadsThePage() {
        // Keeps the real network info so it can be restored mid-test.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network makes the page open in its no-network state, with the web
        // container hidden.
        shadowOf(cm).setActiveNetworkInfo(null);
        open("开奖", 2999);
        assertEquals(View.VISIBLE, driver.view(R.id.nonetwork_layout).getVisibility());
        assertEquals(View.GONE, driver.view(R.id.webview_contain).getVisibility());

        // Retrying while still offline only toasts network_unnormal.
        driver.view(R.id.nonetwork_layout).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.network_unnormal), ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(network);
        // Once online, a retry reloads the address at once, and the page counts as not loaded
        // until onPageFinished.
        driver.view(R.id.nonetwork_layout).performClick();
        assertEquals(URL, driver.lastLoadedUrl());
        assertTrue(!driver.page.loadFinish());
        driver.pageFinished();
        // Only after the load finishes does the no-network layout give way to the web container.
        assertEquals(View.GONE, driver.view(R.id.nonetwork_layout).getVisibility());
        assertEquals(View.VISIBLE, driver.view(R.id.webview_contain).getVisibility());
    }

    @Test
    public void backOnRechargeSuccessGoesHome() {
        open("充值成功", 2009);
        // On a recharge-success page, back starts AC_Main with is_back_to_home set instead of only
        // closing.
        driver.page.onBackEvent();
        Intent home = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(AC_Main.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("is_back_to_home", false));
    }

    @Test
    public void paidSwiftPassPaymentReloadsThePayResult() {
        // With the paid flag set, the SwiftPass result must make the page load webBaseUrl +
        // payResultRoute + "P2024" and toast 支付成功.
        PayPluginActivity.setPaidForTest(true);
        open("支付", 2006);
        driver.exec("Pay", "weifutongPay", "p1", "[{\"token_id\":\"tk9\",\"trade_type\":\"pay.weixin.wappay\",\"paynumber\":\"P2024\"}]");

        ShadowActivity.IntentForResult pay = shadowOf(driver.activity).getNextStartedActivityForResult();
        // Only creates the pay window; its result code and data, as they stand after creation, are
        // relayed to the web activity.
        PayPluginActivity payWindow = Robolectric.buildActivity(PayPluginActivity.class, pay.intent).create().get();
        shadowOf(driver.activity).receiveResult(pay.intent, shadowOf(payWindow).getResultCode(), shadowOf(payWindow).getResultIntent());
        ShadowLooper.idleMainLooper();

        assertEquals(AppConstants.webBaseUrl + AppConstants.payResultRoute + "P2024", driver.lastLoadedUrl());
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
    }
}
