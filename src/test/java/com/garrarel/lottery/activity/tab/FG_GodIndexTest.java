/*
 * Robolectric tests that host FG_GodIndex alone in an AC_ContainFGBase and check its embedded web
 * page and its follow button. openTab builds the host from an intent naming the fragment and
 * drains the main looper, so the tab and its child FG_WebviewPage exist before any lookup. With no
 * login flag saved, the follow button must start AC_Login carrying FG_Login. With isLogin set in
 * USER_INFO, the same click must start a host carrying FG_WebviewPage with the my-god route as its
 * url argument.
 */
package com.garrarel.lottery.activity.tab;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.AC_Login;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.my.login.FG_Login;
import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.garrarel.lottery.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FG_GodIndexTest {

    private AC_ContainFGBase openTab() {
        Intent intent = AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(), FG_GodIndex.class.getName(), "");
        AC_ContainFGBase activity = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
        // Runs the work posted during setup, such as fragment commits, before the tests look
        // fragments up.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void showsThePredictionPageAndMyFollowAsksForLoginWhenLoggedOut() {
        AC_ContainFGBase activity = openTab();
        Fragment tab = activity.getSupportFragmentManager().getFragments().get(0);
        // The web page is the tab's child in the ll_content_webview container, not a fragment of
        // the host activity.
        FG_WebviewPage page = (FG_WebviewPage) tab.getChildFragmentManager().findFragmentById(R.id.ll_content_webview);
        assertEquals(AppConstants.h5BaseUrl + AppConstants.godIndexRoute, shadowOf(page.appView).getLastLoadedUrl());

        tab.getView().findViewById(R.id.tv_my_follow_order).performClick();
        ShadowLooper.idleMainLooper();
        // Returns the intent recorded for the click, or null if nothing was started, in which case
        // the next line throws.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(AC_Login.class.getName(), login.getComponent().getClassName());
        assertEquals(FG_Login.class.getName(), login.getStringExtra(AC_ContainFGBase.FRAGMENT_NAME));
    }

    @Test
    public void myFollowOpensMyExpertsPageWhenLoggedIn() {
        // Set before openTab builds the tab, in the same preferences file and key that the
        // logged-out test leaves unset.
        new SpHelper(RuntimeEnvironment.getApplication(), "USER_INFO").put("isLogin", true);
        AC_ContainFGBase activity = openTab();
        Fragment tab = activity.getSupportFragmentManager().getFragments().get(0);
        tab.getView().findViewById(R.id.tv_my_follow_order).performClick();
        ShadowLooper.idleMainLooper();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(FG_WebviewPage.class.getName(), page.getStringExtra(AC_ContainFGBase.FRAGMENT_NAME));
        assertEquals(AppConstants.h5BaseUrl + AppConstants.myGodRoute,
                page.getBundleExtra(AC_ContainFGBase.ARGUMENTS).getString("url"));
    }
}
