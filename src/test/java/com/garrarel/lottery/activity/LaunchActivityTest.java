package com.garrarel.lottery.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.AC_Login;
import com.common.android.library_common.util_ui.AC_WebViewContainBase;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.tab.FG_Home;
import com.garrarel.lottery.activity.tab.FG_Score;
import com.garrarel.lottery.stubserver.LaunchRoutes;
import com.garrarel.lottery.stubserver.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, from LaunchActivity, on the server stand-in: guide on a new version, launch ad with
 * countdown, the tabs the verify-turn answer decides, and the main window's tab rules.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchActivityTest {

    /**
     * The Robolectric application, used for preferences and the cache folder.
     */
    private Context context;

    @Before
    public void setUp() {
        StubServer.start();
        // Emptied before and after each test so that a version one test adds cannot turn on review
        // mode in another.
        LaunchRoutes.reviewVersions.clear();
        context = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        LaunchRoutes.reviewVersions.clear();
    }

    /** Runs the main looper, its clock 5x real time, until the condition holds (at most 5 s). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Checked once before any looper time passes, so a condition that already holds returns at
        // once.
        boolean met = condition.getAsBoolean();
        // Up to 250 passes of 100 ms looper time and 20 ms sleep: 25 s on the looper clock and 5 s
        // real.
        for (int i = 0; i < 250 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            met = condition.getAsBoolean();
        }
        assertTrue(met);
    }

    private static Intent nextStarted(Activity activity) throws InterruptedException {
        // One-element array so the lambda can keep the intent; getNextStartedActivity removes it
        // from the queue, so it cannot be fetched a second time.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private void seenVersion() {
        // Version code 1 is what the guide stores, as the first test checks, so a launch after
        // this skips the guide.
        new SpHelper(context, "VERSION").put("versionCode", 1);
    }

    @Test
    public void firstStartOfNewVersionShowsGuideThenMainAndNextStartSkipsIt() throws Exception {
        // With no version code stored yet, the launch counts as the first start of a new version
        // and starts the guide.
        LaunchActivity launch = start(LaunchActivity.class, null);
        Intent guideIntent = nextStarted(launch);
        assertEquals(GuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        GuideActivity guide = start(GuideActivity.class, guideIntent);
        waitFor(() -> guide.findViewById(R.id.guidePages) != null);
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
        View close = guide.findViewById(R.id.iv_close_guide);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.GONE, close.getVisibility());
        // Index 2 is the last of the three pages, and the close button only becomes visible there.
        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertEquals(AC_Main.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, (int) new SpHelper(context, "VERSION").getInt("versionCode", 0));

        // The same test launches again and now finds the stored version, so the launch goes
        // straight to the main window.
        LaunchActivity again = start(LaunchActivity.class, null);
        assertEquals(AC_Main.class.getName(), nextStarted(again).getComponent().getClassName());
    }

    @Test
    public void launchAdCountsDownSkipsAndOpensItsPageAndCachesHomeData() throws Exception {
        seenVersion();
        SpHelper version = new SpHelper(context, "VERSION");
        // The ad's image URL, the page a tap opens and its title go in VERSION, where the launch
        // reads them.
        version.put("PreUrl", "http://localhost:18080/res/launch_ssq.png");
        version.put("connurl", "http://localhost:18080/activity/ssq_award.html");
        version.put("title", "双色球2亿派奖");
        // the ad's image as a finished download leaves it
        File ad = new File(context.getCacheDir(), "launch_ssq.png");
        // A 30x20 image, so its width later identifies it on the ImageView.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", ad);
        // The download record is keyed by the hex hashCode of the image URL and names the folder
        // and file that hold the image.
        context.getSharedPreferences("dl_file_info", Context.MODE_PRIVATE).edit().putString(Integer.toHexString("http://localhost:18080/res/launch_ssq.png".hashCode()),
                "{\"savePath\":\"" + ad.getParent() + "\",\"fileName\":\"launch_ssq.png\"}").commit();

        LaunchActivity launch = start(LaunchActivity.class, null);
        View skip = launch.findViewById(R.id.ll_jump_over);
        TextView time = (TextView) launch.findViewById(R.id.tv_time);
        waitFor(() -> skip.getVisibility() == View.VISIBLE);
        // The countdown shows 4s first and drops to 3s as looper time passes.
        assertEquals("4s", time.getText().toString());
        waitFor(() -> "3s".equals(time.getText().toString()));
        ImageView image = (ImageView) launch.findViewById(R.id.im_first_top);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 30);
        SpHelper garraRel = new SpHelper(context, "garraRel");
        waitFor(() -> !garraRel.getString("LOTTERY_JSON", "").isEmpty()
                && !garraRel.getString("RECOMMOND_JSON", "").isEmpty()
                && garraRel.getString("BANNER_JSON", "").contains("新用户注册送彩金")
                && garraRel.getString("NOTICE_JSON", "").contains("双色球2017061期开奖公告"));
        assertTrue(garraRel.getString("RECOMMOND_JSON", "").contains("2017062"));

        skip.performClick();
        // idle runs the work the click posted, so the start of the main window and the finish are
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AC_Main.class.getName(), shadowOf(launch).getNextStartedActivity().getComponent().getClassName());
        assertTrue(launch.isFinishing());

        // A second launch checks a tap on the ad image instead of a skip.
        LaunchActivity tapped = start(LaunchActivity.class, null);
        waitFor(() -> tapped.findViewById(R.id.ll_jump_over).getVisibility() == View.VISIBLE);
        tapped.findViewById(R.id.im_first_top).performClick();
        // The tap starts the ad's web page and then the main window, so the two come off the queue
        // in that order.
        Intent page = shadowOf(tapped).getNextStartedActivity();
        assertEquals(AC_WebViewContainBase.class.getName(), page.getComponent().getClassName());
        assertEquals("http://localhost:18080/activity/ssq_award.html",
                page.getBundleExtra(AC_ContainFGBase.ARGUMENTS).getString("url"));
        assertEquals(AC_Main.class.getName(), shadowOf(tapped).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void verifyTurnAnswerDecidesTheTabs() throws Exception {
        seenVersion();
        // With no review versions the answer stores VERIFY_TURN false, and the main window shows
        // its normal fifth tab.
        LaunchActivity normal = start(LaunchActivity.class, null);
        Intent main = nextStarted(normal);
        assertFalse(new SpHelper(context, "garraRel").getBoolean("VERIFY_TURN", true));
        AC_Main normalMain = start(AC_Main.class, main);
        assertEquals(View.VISIBLE, normalMain.ll_tab_5.getVisibility());
        assertEquals("我的", normalMain.tv_tab_5.getText().toString());

        LaunchRoutes.reviewVersions.add("1.0");
        LaunchActivity review = start(LaunchActivity.class, null);
        AC_Main reviewMain = start(AC_Main.class, nextStarted(review));
        assertTrue(new SpHelper(context, "garraRel").getBoolean("VERIFY_TURN", false));
        assertEquals("资讯", reviewMain.tv_tab_1.getText().toString());
        assertEquals("开奖", reviewMain.tv_tab_2.getText().toString());
        assertEquals("比分", reviewMain.tv_tab_3.getText().toString());
        assertEquals("走势图", reviewMain.tv_tab_4.getText().toString());
        assertEquals(View.GONE, reviewMain.ll_tab_5.getVisibility());
        // Score is the third of the four review tabs, hence index 2.
        assertEquals(2, reviewMain.scoreTabIndex);

        // VERIFY_TURN is still true from the previous launch, so an empty module list leaves no
        // tabs: the content area is hidden and a toast gives the reason.
        new SpHelper(context, "garraRel").put("VERIFY_TURN_MODULE", "");
        AC_Main empty = start(AC_Main.class, null);
        assertEquals(View.GONE, empty.fl_main.getVisibility());
        assertEquals("暂未配置底部栏目", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewModeWithoutModulesSurvivesATapOnABottomTab() {
        // Review mode is set directly without a launch, as no server answer is needed here.
        SpHelper garraRel = new SpHelper(context, "garraRel");
        garraRel.put("VERIFY_TURN", true);
        garraRel.put("VERIFY_TURN_MODULE", "");
        AC_Main empty = start(AC_Main.class, null);

        // Tapping a tab when none were built must neither finish the activity nor show the content
        // area.
        empty.ll_tab_1.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(empty.isFinishing());
        assertEquals(View.GONE, empty.fl_main.getVisibility());
    }

    @Test
    public void mainSwitchesTabsGoesBackHomeExitsOnDoubleBackAndAnswersTokenAndExtras() throws Exception {
        seenVersion();
        LaunchActivity launch = start(LaunchActivity.class, null);
        // The controller is kept so that newIntent can deliver later intents to this same AC_Main
        // instance.
        ActivityController<AC_Main> controller = Robolectric.buildActivity(AC_Main.class, nextStarted(launch)).setup();
        AC_Main main = controller.get();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("FG_Home").isVisible());

        main.ll_tab_2.performClick();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("FG_DrawNumber_List").isVisible());
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("FG_Home").isHidden());
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back on a tab other than home returns to FG_Home instead of starting the exit prompt.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("FG_Home").isVisible());

        // KEY_BACK_TO_SCORE, KEY_BACK_TO_HOME and bootType each pick a tab through newIntent, on
        // the existing instance.
        controller.newIntent(new Intent(main, AC_Main.class).putExtra(AC_Main.KEY_BACK_TO_SCORE, true));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("FG_Score") instanceof FG_Score);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("FG_Score").isVisible());
        controller.newIntent(new Intent(main, AC_Main.class).putExtra(AC_Main.KEY_BACK_TO_HOME, true));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("FG_Home") instanceof FG_Home);
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("FG_Home").isVisible());
        // bootType "3" leads to the score tab, the same code the push message uses for scores.
        controller.newIntent(new Intent(main, AC_Main.class).putExtra("bootType", "3"));
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("FG_Score").isVisible());
        // Back from the score tab returns home, so the double-back check below starts on the home
        // tab.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);

        // A logged-in user is stored first, so the token-invalid event has a login to undo.
        new SpHelper(main, "USER_INFO").put("isLogin", true);
        // Starts recorded earlier are cleared, so the next one read is the login screen.
        shadowOf(main).clearNextStartedActivities();
        // The token-invalid event on the event bus logs the user out and opens the login screen;
        // idle runs the work it posts.
        EventBusHolder.getDefault().post(new ET_TokenLogic(ET_TokenLogic.TASKID_TOKEN_INVALIDE));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(new SpHelper(main, "USER_INFO").getBoolean("isLogin", false));
        assertEquals(AC_Login.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // On home, the first back only shows the prompt; a second back with no time passing
        // finishes the activity.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(main.isFinishing());
    }
}
