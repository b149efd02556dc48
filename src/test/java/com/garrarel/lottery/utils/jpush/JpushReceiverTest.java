/*
 * Feeds JpushReceiver registration and custom-message broadcasts under Robolectric and inspects
 * what it leaves behind: the stored registration id, the posted notification, and the intent its
 * PendingIntent would start. Each custom message carries a type and ids inside a nested JSON
 * extra, and the test maps each type to its target page. In the foreground the notification opens
 * the page directly; once the background flag is set, it opens AC_Main instead, which then starts
 * the same order page itself.
 */
package com.garrarel.lottery.utils.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.AC_WebViewContainBase;
import com.garrarel.lottery.activity.AC_Main;
import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.stubserver.StubServer;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.garrarel.lottery.utils.AppConstants;
import com.garrarel.lottery.utils.NotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JpushReceiverTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /** Delivers a custom message as the push client does and returns the notification it shows. */
    private Notification push(String type, String lott, String code) {
        // The extra's "m" field holds a second JSON object as an escaped string: "type" picks the
        // target, "code" and "lott" fill the route, and "mid"/"msid" are used only by type 4.
        String inner = "{\\\"code\\\":\\\"" + code + "\\\",\\\"title\\\":\\\"中奖通知\\\",\\\"type\\\":\\\"" + type
                + "\\\",\\\"mid\\\":\\\"g7\\\",\\\"msid\\\":\\\"o8\\\",\\\"lott\\\":\\\"" + lott + "\\\"}";
        return deliver("{\"m\":\"" + inner + "\"}");
    }

    /** Delivers a custom message with the given extra (none when null). */
    private Notification deliver(String extra) {
        Intent message = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_MESSAGE, "您的订单中奖了")
                .putExtra(JPushInterface.EXTRA_TITLE, "彩票")
                .putExtra(JPushInterface.EXTRA_EXTRA, extra);
        new JpushReceiver().onReceive(app, message);
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification back by its fixed id, so the result is null when the receiver
        // posted nothing.
        return shadowOf(nm).getNotification(NotificationHelper.NOTIFICATION_ID);
    }

    private static Intent target(Notification n) {
        // Unwraps the notification's PendingIntent to the intent it would start, or null when the
        // notification has no content intent.
        return n.contentIntent == null ? null : shadowOf(n.contentIntent).getSavedIntent();
    }

    private static String pageUrl(Intent target) {
        assertEquals(AC_WebViewContainBase.class.getName(), target.getComponent().getClassName());
        assertEquals(FG_WebviewPage.class.getName(), target.getStringExtra(AC_ContainFGBase.FRAGMENT_NAME));
        // Asserts that the intent opens FG_WebviewPage inside the web container, then returns the
        // page url from its arguments bundle.
        return target.getBundleExtra(AC_ContainFGBase.ARGUMENTS).getString("url");
    }

    @Test
    public void storesTheRegistrationIdAndNotifiesACustomMessage() {
        new JpushReceiver().onReceive(app, new Intent(JPushInterface.ACTION_REGISTRATION_ID)
                .putExtra(JPushInterface.EXTRA_REGISTRATION_ID, "rid-42"));
        // The id lands in the "jpushInfo" preferences under S_REGISTRATION_ID.
        assertEquals("rid-42", app.getSharedPreferences("jpushInfo", Context.MODE_PRIVATE).getString("S_REGISTRATION_ID", ""));

        Notification n = push("1", "1", "O1001");
        assertEquals("彩票", shadowOf(n).getContentTitle().toString());
        assertEquals("您的订单中奖了", shadowOf(n).getContentText().toString());
        assertEquals(AppConstants.baseUrl + AppConstants.fbDetailsRoute + "O1001", pageUrl(target(n)));
    }

    @Test
    public void foregroundTargetPerType() {
        assertEquals(AppConstants.baseUrl + AppConstants.pnornamlDetailsRoute + "O2", pageUrl(target(push("1", "5", "O2"))));
        // Type 2 builds its route from the lottery id and the code, joined by a slash.
        assertEquals(AppConstants.baseUrl + AppConstants.ballInfoDetailRoute + "3/2024001", pageUrl(target(push("2", "3", "2024001"))));
        Intent score = target(push("3", "1", "x"));
        assertEquals(AC_Main.class.getName(), score.getComponent().getClassName());
        assertTrue(score.getBooleanExtra("is_back_to_score", false));
        // Type 4 joins mid and msid as path parts, while type 5 ignores the code entirely.
        assertEquals(AppConstants.baseUrl + AppConstants.godDetailsRoute + "g7/o8", pageUrl(target(push("4", "1", "x"))));
        assertEquals(AppConstants.baseUrl + AppConstants.myRedEnvelopeRoute, pageUrl(target(push("5", "1", "x"))));
        // An unknown type still posts a notification, but one without a content intent.
        assertNull(target(push("9", "1", "x")));
    }

    @Test
    public void aMessageWithoutExtrasIsSkippedAndAnOrderWithoutLotteryOpensTheNormalDetail() {
        // Without an extra, no notification is posted at all.
        assertNull(deliver(null));
        Notification n = deliver("{\"m\":\"{\\\"code\\\":\\\"O4\\\",\\\"type\\\":\\\"1\\\"}\"}");
        assertEquals(AppConstants.baseUrl + AppConstants.pnornamlDetailsRoute + "O4", pageUrl(target(n)));
    }

    @Test
    public void inTheBackgroundTheNotificationOpensMainWhichOpensTheTarget() {
        // Sets the flag that switches the receiver to routing through AC_Main.
        Jpush_constants_to_page.setSPKey(app, true);
        Intent main = target(push("1", "2", "O3003"));
        assertEquals(AC_Main.class.getName(), main.getComponent().getClassName());
        // AC_Main receives the type, code and lottery id as boot extras instead of a page url.
        assertEquals("1", main.getStringExtra("bootType"));
        assertEquals("O3003", main.getStringExtra("bootCode"));
        assertEquals("2", main.getStringExtra("lotteryId"));

        StubServer.start();
        AC_Main activity = Robolectric.buildActivity(AC_Main.class, main).setup().get();
        // Runs the tasks posted to the main looper so that AC_Main's forwarding start has happened
        // before it is read.
        ShadowLooper.idleMainLooper();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The forwarded page uses H5_BASE_URL and URL_ORDER_DETAIL, not the foreground baseUrl
        // route.
        assertEquals(AppConstants.H5_BASE_URL + AppConstants.URL_ORDER_DETAIL + "O3003", pageUrl(opened));
    }
}
