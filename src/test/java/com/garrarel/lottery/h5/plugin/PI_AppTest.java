/*
 * Opens a buy page and sends PI_App calls through its bridge. Each call carries one JSON object
 * whose type field selects an effect on the screen, with message, url or params as input. Tests
 * then check views in the page layout, toasts, dialogs, started intents and whether the activity
 * is finishing. A title passed in when the page opens takes priority over a title the page sends.
 */
package com.garrarel.lottery.h5.plugin;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.common.android.library_common.util_common.DialogUtils;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.AC_Main;
import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.h5.WebPageDriver;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PI_App as a page calls it: {type, message, url, params} picks what the screen does.
 */
@RunWith(RobolectricTestRunner.class)
public class PI_AppTest {
    private WebPageDriver driver;

    @After
    public void tearDown() {
        // DialogUtils tracks its dialog statically, so a pay dialog left open by one test would
        // still count as showing in the next.
        DialogUtils.dismissPayCheckDialog();
        if (driver != null) driver.close();
    }

    private void openPage(final String title) {
        driver = WebPageDriver.open(WebPageDriver.started(new WebPageDriver.Opener() {
            @Override
            public void open(Activity from) {
                // The page opens with type 2004; the title is the test's choice, and an empty
                // title lets the page set its own.
                H5_PageForward.h5ForwardToH5Page(from, AppConstants.h5BaseUrl + "#/buy", title, 2004, false);
            }
        }));
    }

    private void app(String json) {
        // Every call uses callback id a1 and wraps the object in a one-element array, since exec
        // takes a JSON array of arguments.
        driver.exec("App", "app", "a1", "[" + json + "]");
    }

    private String text(int id) {
        // The view with this id must be a TextView, or the cast throws.
        return ((TextView) driver.view(id)).getText().toString();
    }

    @Test
    public void titleTypes() {
        openPage("");
        app("{\"type\":1,\"message\":\"页面标题\"}");
        assertEquals("页面标题", text(R.id.chat_title));
        // Type 14 replaces the title the same way type 1 sets it.
        app("{\"type\":14,\"message\":\"新标题\"}");
        assertEquals("新标题", text(R.id.chat_title));

        // Type 19 writes the message into custom_text and shows it; type 20 hides it and needs no
        // message.
        app("{\"type\":19,\"message\":\"已中奖\"}");
        assertEquals("已中奖", text(R.id.custom_text));
        assertEquals(View.VISIBLE, driver.view(R.id.custom_text).getVisibility());
        app("{\"type\":20}");
        assertEquals(View.GONE, driver.view(R.id.custom_text).getVisibility());
    }

    @Test
    public void titleFromThePageKeepsATitlePassedIn() {
        openPage("购彩记录");
        app("{\"type\":1,\"message\":\"页面标题\"}");
        // The title passed in when the page opened stays, even though the page sent another.
        assertEquals("购彩记录", text(R.id.chat_title));
    }

    @Test
    public void toastProgressAndPayLoadingTypes() {
        openPage("购彩记录");
        app("{\"type\":4,\"message\":\"投注成功\"}");
        assertEquals("投注成功", ShadowToast.getTextOfLatestToast());

        // Type 6 shows the progress row and type 12 the pay loading dialog; one type 7 must then
        // hide both.
        app("{\"type\":6}");
        assertEquals(View.VISIBLE, driver.view(R.id.ll_progressBar).getVisibility());
        app("{\"type\":12}");
        assertTrue(DialogUtils.isDialogShowing());
        app("{\"type\":7}");
        assertEquals(View.GONE, driver.view(R.id.ll_progressBar).getVisibility());
        assertFalse(DialogUtils.isDialogShowing());
    }

    @Test
    public void shareTypes() {
        openPage("购彩记录");
        // Type 9 shows the share button and type 5 hides it again.
        app("{\"type\":9}");
        assertEquals(View.VISIBLE, driver.view(R.id.iv_avator_btn).getVisibility());
        app("{\"type\":5}");
        assertEquals(View.GONE, driver.view(R.id.iv_avator_btn).getVisibility());

        // The share panel is added by a fragment transaction that commits on the main looper,
        // hence the extra idle before the tag lookup.
        app("{\"type\":3,\"url\":\"http://share/o\",\"params\":{\"title\":\"晒单\",\"shareType\":1,\"content\":\"中奖了\",\"img_url\":\"\",\"objId\":\"9\"}}");
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertNotNull(driver.page.getChildFragmentManager().findFragmentByTag("shareView"));
    }

    @Test
    public void callTypeAsksBeforeDialling() {
        openPage("充值");
        // Only checks that a confirmation dialog is showing; no dialling intent is expected before
        // the user answers it.
        app("{\"type\":2,\"message\":\"400-400-400\"}");
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void navigationTypes() {
        openPage("购彩记录");
        // Type 21 starts AC_Main with is_back_to_home set to true.
        app("{\"type\":21}");
        Intent home = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(AC_Main.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("is_back_to_home", false));

        // after type 22 the page acts as the given page type: back on 2009 goes home
        app("{\"type\":22,\"params\":{\"pageType\":2009}}");
        // Calls the page's back handler directly, as a back press would.
        driver.page.onBackEvent();
        assertTrue(shadowOf(driver.activity).getNextStartedActivity().getBooleanExtra("is_back_to_home", false));

        // Type 8 finishes the web activity.
        app("{\"type\":8}");
        assertTrue(driver.activity.isFinishing());
    }
}
