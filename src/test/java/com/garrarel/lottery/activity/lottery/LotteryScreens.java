/*
 * Opens a lottery page fragment inside a real AC_ContainFGBase activity built by Robolectric, then
 * acts on it as a user would: tapping grid cells and views, choosing entries from the title bar's
 * popups, and reading texts, toasts and started intents. Each action ends by idling the main
 * looper, so work the click posted has run before the caller asserts. Every activity controller
 * opened is kept in one static list until closeAll tears them all down, so tests call closeAll
 * after each test. waitUntil reaches work done on other threads by alternating looper idling with
 * short sleeps.
 */
package com.garrarel.lottery.activity.lottery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.BN_Lottery_Type;
import com.garrarel.lottery.head.HeadViewRelativeLayout;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.robolectric.Shadows.shadowOf;

/**
 * Drives the lottery screens as a user does: opens a page in its container activity, taps balls
 * and title-bar menus, and waits for the server stand-in's replies.
 */
public class LotteryScreens {
    /**
     * Static, so it collects controllers across every open call of a test until closeAll empties
     * it.
     */
    private static final List<ActivityController<AC_ContainFGBase>> opened = new ArrayList<>();

    /** Opens the page the way the app does, through AC_ContainFGBase. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T open(Class<T> page, Bundle args) {
        Intent intent = AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(), page.getName(), "", args);
        // setup drives the activity through creation to resumed, so the fragment is attached and
        // its view exists by the time it is looked up.
        ActivityController<AC_ContainFGBase> controller = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup();
        opened.add(controller);
        AC_ContainFGBase activity = controller.get();
        // The unchecked cast trusts that the container put an instance of the requested class in
        // fl_content; if not, the ClassCastException surfaces at the caller's assignment.
        return (T) activity.getSupportFragmentManager().findFragmentById(com.common.android.library_common.R.id.fl_content);
    }

    /** Closes the pages a test opened, so none of them stays on the event bus for the next test. */
    public static void closeAll() {
        for (ActivityController<AC_ContainFGBase> controller : opened) {
            // Pause, stop and destroy run in the normal lifecycle order, so each page's own
            // teardown callbacks run as they would on a device.
            controller.pause().stop().destroy();
        }
        opened.clear();
        // Runs anything the teardown posted, so it cannot run during the next test.
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main looper until the condition holds (server replies arrive on other threads). */
    public static void waitUntil(Callable<Boolean> condition) {
        try {
            // 250 rounds with a 20 ms sleep give the 5 seconds named in the failure; the condition
            // is checked after each idle so UI work posted by a reply has run first.
            for (int i = 0; i < 250; i++) {
                ShadowLooper.idleMainLooper();
                if (condition.call()) return;
                Thread.sleep(20);
            }
        } catch (Exception e) {
            // An exception from the condition or an interrupted sleep becomes a test failure
            // carrying it as the cause.
            throw new AssertionError(e);
        }
        throw new AssertionError("condition not met in 5 s");
    }

    public static void tap(RecyclerView grid, int... positions) {
        for (int position : positions) {
            // Measures at a fixed 1080-pixel width with unbounded height before each tap so the
            // rows get laid out; without a layout findViewHolderForAdapterPosition returns null
            // and the click throws. Repeating it per position picks up changes an earlier tap
            // made.
            grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            grid.layout(0, 0, 1080, grid.getMeasuredHeight());
            grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        }
        ShadowLooper.idleMainLooper();
    }

    public static void click(View root, int id) {
        root.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String toast() {
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    public static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static String pageOf(Intent intent) {
        return intent.getStringExtra(AC_ContainFGBase.FRAGMENT_NAME);
    }

    public static Bundle argsOf(Intent intent) {
        return intent.getBundleExtra(AC_ContainFGBase.ARGUMENTS);
    }

    /** Picks a play type from the title bar's drop-down grid. */
    public static void choosePlay(View page, int typeNameId) {
        HeadViewRelativeLayout head = (HeadViewRelativeLayout) page.findViewById(R.id.custom_head_view);
        // Opening the drop-down shows a popup; the application's newest popup window is taken to
        // be that one.
        head.findViewById(R.id.ll_slide_down).performClick();
        GridView grid = (GridView) latestPopup().getContentView().findViewById(R.id.gv_lottery_types);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // typeNameId is compared with each entry's type id, so callers pass the same string
            // resource id the entry carries, such as R.string.dan_tuo_bet.
            if (((BN_Lottery_Type) grid.getAdapter().getItem(i)).getTypeId() == typeNameId) {
                grid.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no play " + typeNameId);
    }

    /** Picks an entry of the title bar's "more" menu. */
    public static void chooseMenu(View page, int itemNameId) {
        page.findViewById(R.id.item_more_btn).performClick();
        ViewGroup items = (ViewGroup) latestPopup().getContentView().findViewById(R.id.layout_viewflowlist);
        for (int i = 0; i < items.getChildCount(); i++) {
            TextView name = (TextView) items.getChildAt(i).findViewById(R.id.tv_viewflow_name);
            // The menu rows are plain child views, so the wanted one is found by its displayed
            // text.
            if (name.getText().toString().equals(string(itemNameId))) {
                items.getChildAt(i).performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no menu item " + string(itemNameId));
    }

    public static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }
}
