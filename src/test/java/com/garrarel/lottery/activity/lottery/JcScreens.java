package com.garrarel.lottery.activity.lottery;

import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.stubserver.StubServer;

import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static com.garrarel.lottery.activity.my.MyScreens.idle;
import static com.garrarel.lottery.activity.my.MyScreens.open;
import static com.garrarel.lottery.activity.my.MyScreens.waitFor;
import static com.garrarel.lottery.activity.my.MyScreens.waitStarted;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the JC pick and confirm screens: finds a match's row, taps its options, reads the dialogs
 * and answers the hidden bet-count page through its JS interface with the page's own script run
 * by Node.js.
 */
public class JcScreens {

    /** The (group, child) of the match with this ID among the adapter's days, or null. */
    public static int[] position(List<List<BN_Football_Game_Info>> days, int id) {
        for (int g = 0; g < days.size(); g++) {
            for (int c = 0; c < days.get(g).size(); c++) {
                if (days.get(g).get(c).getID() == id) return new int[]{g, c};
            }
        }
        return null;
    }

    public static BN_Football_Game_Info game(List<List<BN_Football_Game_Info>> days, int id) {
        int[] at = position(days, id);
        assertNotNull("match " + id, at);
        return days.get(at[0]).get(at[1]);
    }

    /** Taps a view of the match's row as the list would show it. */
    public static void tap(ExpandableListView list, List<List<BN_Football_Game_Info>> days, int id, int viewId) {
        int[] at = position(days, id);
        assertNotNull("match " + id, at);
        BaseExpandableListAdapter adapter = (BaseExpandableListAdapter) list.getExpandableListAdapter();
        View row = adapter.getChildView(at[0], at[1], false, null, list);
        row.findViewById(viewId).performClick();
        idle();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Waits for a dialog of the host page and answers its content. */
    public static View dialog(Fragment host, String tag) {
        DialogFragment[] dialog = new DialogFragment[1];
        waitFor(() -> (dialog[0] = (DialogFragment) host.getChildFragmentManager().findFragmentByTag(tag)) != null
                && dialog[0].getDialog() != null);
        return dialog[0].getDialog().findViewById(android.R.id.content);
    }

    /** Runs the clock past the one-minute odds refresh. */
    public static void minutePasses() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
    }

    /** Whether the server stand-in was asked for this Handler.ashx action. */
    public static boolean asked(int action) {
        return StubServer.start().lastRequest("action=" + action) != null;
    }

    /** The last call the confirm screen made into the hidden page: pass type, counts, odds. */
    public static String[] lastPageCall(AC_ContainFGBase confirm) {
        ShadowWebView web = shadowOf((WebView) confirm.findViewById(R.id.wv_lottery_arithmetic));
        String url = web.getLastLoadedUrl();
        Matcher m = Pattern.compile("javascript:lotteryMaxPrize\\('(.*)','(.*)','(.*)'\\)").matcher(url == null ? "" : url);
        return m.matches() ? new String[]{m.group(1), m.group(2), m.group(3)} : null;
    }

    /** Answers one pass type the way lottery_arith.html does: its count from the page's script. */
    public static void answerPage(AC_ContainFGBase confirm, String passType) throws Exception {
        waitFor(() -> lastPageCall(confirm) != null);
        String[] call = lastPageCall(confirm);
        int count = pageCount(passType, call[1], call[2]);
        Object js = shadowOf((WebView) confirm.findViewById(R.id.wv_lottery_arithmetic)).getJavascriptInterface("AndroidWebView");
        Method answer = js.getClass().getMethod("getBuyLotteryInfoFromJs", int.class, float.class);
        answer.setAccessible(true);
        answer.invoke(js, count, 0f);
        idle();
    }

    /** Runs lotteryMaxPrize of assets/lottery_arith.html with Node.js; answers the bet count. */
    public static int pageCount(String passType, String arrCount, String arrMaxSP) throws IOException, InterruptedException {
        String html = new String(Files.readAllBytes(new File("src/main/assets/lottery_arith.html").toPath()), StandardCharsets.UTF_8);
        String script = html.substring(html.indexOf("<script>") + 8, html.indexOf("</script>"));
        String run = "var window = {};" + script + "console.log(lotteryMaxPrize(process.argv[1], process.argv[2], process.argv[3]));";
        Process node = new ProcessBuilder("node", "-e", run, passType, arrCount, arrMaxSP).redirectErrorStream(true).start();
        String out = new String(node.getInputStream().readAllBytes(), StandardCharsets.UTF_8).trim();
        node.waitFor();
        return Integer.parseInt(out);
    }

    /** Opens the screen a tap started, in its container. */
    public static AC_ContainFGBase next(AC_ContainFGBase from) {
        return open(waitStarted(from));
    }
}
