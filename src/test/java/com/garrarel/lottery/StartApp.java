/*
 * The start runs as one loop: startActivity builds and fully sets up an activity, settle pumps the
 * main looper until that activity starts another, shoot draws the window and logs its texts, and
 * the started Intent becomes the next current activity. The loop ends when a screen starts nothing
 * within its wait. The guide is the exception: pressGuideStart gets one more try there. screenNo
 * is shared by every shoot call, so picture names keep the order in which screens were visited.
 */
package com.garrarel.lottery;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garrarel.lottery.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README, "Start the app"): starts the server stand-in, lets Robolectric create
 * the manifest's Application and launcher activity, follows every activity the app starts, and for
 * each screen it reaches writes a PNG to target/start-app/ and prints its visible texts. On the
 * guide it pages to the end and presses the start button, as a user would, so the main window is
 * reached too. Not a test: it asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(application = com.garrarel.lottery.application.LotteryApplication.class)
public class StartApp {

    /**
     * Output folder, which the system property start.out can override; a relative path resolves
     * against the working directory.
     */
    private final File outDir = new File(System.getProperty("start.out", "target/start-app"));
    /**
     * Pictures taken so far; shoot pre-increments it, so the first file is numbered 01.
     */
    private int screenNo;

    @Test
    public void start() throws Exception {
        StubServer.start();
        outDir.mkdirs();
        // The package manager's launch intent names the manifest's launcher activity explicitly,
        // which startActivity needs.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity current = startActivity(launch);
        while (current != null) {
            // The picture is taken after settle, so it shows the screen as it was when it started
            // the next one or when the wait ran out.
            Intent next = settle(current, 8000);
            shoot(current);
            // Only the guide gets a simulated press; any other screen that starts nothing ends the
            // run.
            if (next == null && current.getClass().getSimpleName().equals("GuideActivity")) {
                next = pressGuideStart(current);
            }
            current = next == null ? null : startActivity(next);
        }
        System.out.println("[start] done, screens in " + outDir.getAbsolutePath());
    }

    private Activity startActivity(Intent intent) throws Exception {
        // The intent must name a component; the class is loaded by name, and asSubclass throws
        // ClassCastException if it is not an Activity.
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("[start] " + cls.getSimpleName());
        // setup() drives create, start, post-create, resume and visible, so the window exists for
        // drawing on return.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Runs the main looper (the clock 5x as fast as real time) until the activity starts another. */
    private Intent settle(Activity activity, long maxMillis) throws InterruptedException {
        // t counts real milliseconds in steps of 20 while each pass advances the looper clock 100
        // ms, so maxMillis 8000 is 400 passes and 40 s of looper time; the sleep gives other
        // threads time to finish.
        for (long t = 0; t < maxMillis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            // getNextStartedActivity removes the intent from the queue, so an intent without a
            // component is dropped and waiting goes on.
            if (next != null && next.getComponent() != null) return next;
            Thread.sleep(20);
        }
        return null;
    }

    private Intent pressGuideStart(Activity guide) throws InterruptedException {
        ViewPager pager = (ViewPager) guide.findViewById(R.id.guidePages);
        if (pager == null) return null;
        // Jumps to the last page without animation; the short settle lets the page change show
        // before the picture is taken.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
        settle(guide, 200);
        shoot(guide);
        // The click should make the guide start the main window, which the 2000 ms settle then
        // returns.
        guide.findViewById(R.id.iv_close_guide).performClick();
        return settle(guide, 2000);
    }

    private void shoot(Activity activity) {
        try {
            View decor = activity.getWindow().getDecorView();
            DisplayMetrics dm = activity.getResources().getDisplayMetrics();
            // The decor is measured and laid out at the full display size here, so drawing into
            // the bitmap does not depend on a layout pass having run.
            decor.measure(View.MeasureSpec.makeMeasureSpec(dm.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(dm.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, dm.widthPixels, dm.heightPixels);
            Bitmap bitmap = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(bitmap));
            // For example, the third picture, taken on GuideActivity, is named
            // 03-GuideActivity.png.
            File png = new File(outDir, String.format("%02d-%s.png", ++screenNo, activity.getClass().getSimpleName()));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            List<String> texts = new ArrayList<>();
            collectTexts(decor, texts);
            System.out.println("[start] screen " + png.getName() + ": " + texts);
        } catch (Exception e) {
            // Any failure while drawing or saving is only logged, and the run continues with the
            // next screen.
            System.out.println("[start] no picture of " + activity.getClass().getSimpleName() + ": " + e);
        }
    }

    private static void collectTexts(View view, List<String> texts) {
        // A view that is not shown is skipped together with all its children; empty texts are left
        // out.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
