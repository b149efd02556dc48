/*
 * Opens the quick menu on a news page through showPopwindowItem and finds the shown popup through
 * the application's shadow. Each menu row is clicked on a freshly opened screen. The messages row
 * leads to the login screen for a logged-out user and to the message list once USER_INFO says
 * isLogin. The home row goes to AC_Main with is_back_to_home set.
 */
package com.garrarel.lottery.head;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.AC_Login;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.AC_Main;
import com.garrarel.lottery.activity.my.FG_MessageList;
import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.h5.WebPageDriver;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The quick menu (home, messages) a screen opens with FG_GarrarelBase.showPopwindowItem.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewFlowPopupTest {
    private WebPageDriver driver;

    @After
    public void tearDown() {
        if (driver != null) driver.close();
    }

    /** Opens the menu on a screen and returns its item rows (home first, then messages). */
    private ViewGroup openMenu() {
        // Starts from a new screen each time, so the next started intent read after a click
        // belongs to this menu alone.
        if (driver != null) driver.close();
        driver = WebPageDriver.open(WebPageDriver.started(new WebPageDriver.Opener() {
            @Override
            public void open(Activity from) {
                H5_PageForward.h5ForwardToH5Page(from, AppConstants.h5BaseUrl + "#/news", "资讯", 2999, false);
            }
        }));
        // The listener does nothing; the rows' own navigation is what the test checks.
        driver.page.showPopwindowItem(driver.view(R.id.custom_head_view), new ViewFlowPopup.OnItemClickListener() {
            @Override
            public void onItemClick(int textRes, int iconRes) {
            }
        }, true, null);
        // The application shadow tracks the most recently created popup window.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // The rows sit in layout_viewflowlist, in order home, then messages.
        return (ViewGroup) popup.getContentView().findViewById(R.id.layout_viewflowlist);
    }

    @Test
    public void menuGoesHomeOrToMessagesAskingForLoginFirst() {
        ViewGroup items = openMenu();
        assertEquals(2, items.getChildCount());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.item_viewflow_message),
                ((TextView) items.getChildAt(1).findViewById(R.id.tv_viewflow_name)).getText().toString());

        // The login flag has not been set yet here, so the messages row must lead to the login
        // screen.
        items.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Intent login = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(AC_Login.class.getName(), login.getComponent().getClassName());

        // After setting the login flag, the same row must open the message list.
        new SpHelper(RuntimeEnvironment.getApplication(), "USER_INFO").put("isLogin", true);
        items = openMenu();
        items.getChildAt(1).performClick();
        ShadowLooper.idleMainLooper();
        Intent messages = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(FG_MessageList.class.getName(), messages.getStringExtra(AC_ContainFGBase.FRAGMENT_NAME));

        items = openMenu();
        items.getChildAt(0).performClick();
        ShadowLooper.idleMainLooper();
        Intent home = shadowOf(driver.activity).getNextStartedActivity();
        assertEquals(AC_Main.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("is_back_to_home", false));
    }
}
