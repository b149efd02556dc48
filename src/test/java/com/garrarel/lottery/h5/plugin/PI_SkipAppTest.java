/*
 * Each call to skip opens a fresh orders page and sends one SkipApp.startSkipApp call. It then
 * returns the next intent the web activity started, and tests read the fragment name and the
 * arguments bundle from it. jumpType 2 opens another web page; otherwise pageType picks a native
 * screen. A reorder also rewrites the saved two-colour-ball bet in the garraRel preferences. Some
 * jumps finish the web page and others keep it.
 */
package com.garrarel.lottery.h5.plugin;

import android.app.Activity;
import android.content.Intent;

import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.activity.lottery.FG_Shuangse_Ball;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryNumberConfirmOrder;
import com.garrarel.lottery.activity.my.FG_Extend_Page;
import com.garrarel.lottery.activity.my.personinfo.FG_Bind_Mobile;
import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.h5.WebPageDriver;
import com.garrarel.lottery.h5.ui.activity.home.FG_PayWebviewPage;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * PI_SkipApp.startSkipApp as a page calls it: jumpType 2 opens another page, else pageType picks
 * a native screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PI_SkipAppTest {
    private WebPageDriver driver;

    @After
    public void tearDown() {
        if (driver != null) driver.close();
    }

    /**
     * Closes any earlier driver, so one test can check several jumps, each from a new activity.
     * The result is null if the call started nothing.
     */
    private Intent skip(String json) {
        if (driver != null) driver.close();
        driver = WebPageDriver.open(WebPageDriver.started(new WebPageDriver.Opener() {
            @Override
            public void open(Activity from) {
                H5_PageForward.h5ForwardToH5Page(from, AppConstants.h5BaseUrl + "#/my/orders", "我的彩票", 2004, false);
            }
        }));
        driver.exec("SkipApp", "startSkipApp", "s1", "[" + json + "]");
        // Consumes the recorded start, so each skip sees only its own jump.
        return shadowOf(driver.activity).getNextStartedActivity();
    }

    private static String fragmentOf(Intent intent) {
        return intent.getStringExtra(AC_ContainFGBase.FRAGMENT_NAME);
    }

    @Test
    public void reorderRebuildsTheSavedBetAndOpensItsConfirmWithTheMultiple() {
        // Trace: "01 02 03 04 05 06+07" gives six red balls and blue 07. "01 02,03 04 05 06 07+08
        // 09" gives two red balls before the comma, five dantuo red balls before the plus, and
        // blue balls 08 and 09, as the assertions below expect.
        Intent confirm = skip("{\"jumpType\":1,\"pageType\":6008,\"params\":{\"Multiple\":5,\"Context\":["
                + "{\"PlayTypeID\":301,\"BuyDetail\":\"01 02 03 04 05 06+07\"},"
                + "{\"PlayTypeID\":302,\"BuyDetail\":\"01 02,03 04 05 06 07+08 09\"}]}}");

        assertEquals(FG_LotteryNumberConfirmOrder.class.getName(), fragmentOf(confirm));
        // Multiple 5 must reach the confirm screen as its multiple argument, with lotteryId 3.
        assertEquals(5, confirm.getBundleExtra(AC_ContainFGBase.ARGUMENTS).getInt("multiple"));
        assertEquals(3, confirm.getBundleExtra(AC_ContainFGBase.ARGUMENTS).getInt("lotteryId"));
        // The rebuilt bets are read back from the garraRel preferences as a JSON array under
        // shuangse_ball_bet.
        BN_Shuangse_Ball_Bet[] bets = new Gson().fromJson(new SpHelper(RuntimeEnvironment.getApplication(), "garraRel")
                .getString("shuangse_ball_bet", ""), BN_Shuangse_Ball_Bet[].class);
        assertEquals(2, bets.length);
        assertEquals(6, bets[0].getRedBalls().size());
        assertEquals("07", bets[0].getBlueBalls().get(0).getBallNum());
        assertEquals(2, bets[1].getRedBalls().size());
        assertEquals(5, bets[1].getDantuoRedBalls().size());
        assertEquals(2, bets[1].getBlueBalls().size());
        // A reorder finishes the web page after starting the confirm screen.
        assertTrue(driver.activity.isFinishing());
    }

    @Test
    public void h5JumpsCompleteRelativeAddresses() {
        // A relative address starting with # gets H5_BASE_URL put in front, and the page is marked
        // as coming from H5_HYBIRD.
        Intent page = skip("{\"jumpType\":2,\"pageType\":2003,\"title\":\"账户明细\",\"url\":\"#/my/account\"}");
        assertEquals(FG_WebviewPage.class.getName(), fragmentOf(page));
        assertEquals(AppConstants.H5_BASE_URL + "#/my/account", page.getBundleExtra(AC_ContainFGBase.ARGUMENTS).getString("url"));
        assertEquals("H5_HYBIRD", page.getBundleExtra(AC_ContainFGBase.ARGUMENTS).getString("pageFrom"));

        // An absolute address is kept unchanged, and page type 2006 selects the pay web page
        // fragment.
        Intent pay = skip("{\"jumpType\":2,\"pageType\":2006,\"title\":\"支付\",\"url\":\"https://pay.example/h5\"}");
        assertEquals(FG_PayWebviewPage.class.getName(), fragmentOf(pay));
        assertEquals("https://pay.example/h5", pay.getBundleExtra(AC_ContainFGBase.ARGUMENTS).getString("url"));
    }

    @Test
    public void betPageTypeOpensTheBetScreenOrTheSavedBet() {
        // With an empty saved bet, 6001 opens the bet screen; with "[{}]" saved, it opens the
        // confirm screen with haveHistory set.
        new SpHelper(RuntimeEnvironment.getApplication(), "garraRel").put("shuangse_ball_bet", "");
        assertEquals(FG_Shuangse_Ball.class.getName(), fragmentOf(skip("{\"jumpType\":1,\"pageType\":6001}")));
        assertTrue(driver.activity.isFinishing());

        new SpHelper(RuntimeEnvironment.getApplication(), "garraRel").put("shuangse_ball_bet", "[{}]");
        Intent confirm = skip("{\"jumpType\":1,\"pageType\":6001}");
        assertEquals(FG_LotteryNumberConfirmOrder.class.getName(), fragmentOf(confirm));
        assertTrue(confirm.getBundleExtra(AC_ContainFGBase.ARGUMENTS).getBoolean("haveHistory"));
    }

    @Test
    public void bindMobileAndPromotionPageTypes() {
        // Binding a mobile number keeps the web page open, unlike the bet jumps.
        assertEquals(FG_Bind_Mobile.class.getName(), fragmentOf(skip("{\"jumpType\":1,\"pageType\":6012}")));
        assertFalse(driver.activity.isFinishing());
        assertEquals(FG_Extend_Page.class.getName(), fragmentOf(skip("{\"jumpType\":1,\"pageType\":6013}")));
    }
}
