/*
 * Static helpers that let Robolectric tests open app screens inside AC_ContainFGBase, act on their
 * views, and wait on the main looper for answers from StubServer. context() starts StubServer
 * before it returns the application, and most helpers go through it. So any test that opens a
 * screen, makes a mobile or user, or signs in has the server running. Every controller built is
 * kept in OPENED so that closeAll can destroy it after the test. waitFor and settle alternate
 * looper time with real sleeps, so work on other threads can finish and post back. signIn writes a
 * session to preferences and must run before a screen that reads it is opened.
 */
package com.garrarel.lottery.activity.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.stubserver.AccountRoutes;
import com.garrarel.lottery.stubserver.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Opens the Me-tab screens in their container as the app does, drives them and waits for the
 * server stand-in's answers.
 */
public class MyScreens {
    /**
     * Static, so it outlives a single test; closeAll is what empties it between tests.
     */
    private static final List<ActivityController<AC_ContainFGBase>> OPENED = new ArrayList<>();
    /**
     * Holds the last mobile handed out. The start is offset by the clock: if nanoTime % 10000000
     * is 1234567, it starts at 13701234567 and the first newMobile returns 13701234568.
     */
    private static final AtomicLong MOBILES = new AtomicLong(13700000000L + System.nanoTime() % 10000000L);

    /**
     * Every caller gets StubServer.start() as a side effect, which is how screen, user and sign-in
     * helpers make sure the server runs before any request.
     */
    public static Context context() {
        StubServer.start();
        return RuntimeEnvironment.getApplication();
    }

    /**
     * A null args becomes an empty Bundle, and the title passed to the container is always the
     * empty string.
     */
    public static ActivityController<AC_ContainFGBase> controller(Class<? extends Fragment> page, Bundle args) {
        return controller(AC_ContainFGBase.createIntent(context(), page.getName(), "", args == null ? new Bundle() : args));
    }

    private static ActivityController<AC_ContainFGBase> controller(Intent intent) {
        // setup() takes the activity through create, start and resume, so the fragment's first
        // load has begun when this returns; recording it lets closeAll tear it down.
        ActivityController<AC_ContainFGBase> controller = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup();
        OPENED.add(controller);
        return controller;
    }

    /**
     * Destroys the screens a test opened, so that their views are unbound before the next test
     * (the code-cooldown threads keep ticking after a screen is gone).
     */
    public static void closeAll() {
        for (ActivityController<AC_ContainFGBase> controller : OPENED) {
            try {
                // Pause, stop and destroy run in that order, matching the lifecycle; a controller
                // the test destroyed itself throws here and is skipped.
                controller.pause().stop().destroy();
            } catch (RuntimeException alreadyDestroyed) {
                // destroyed by the test itself
            }
        }
        OPENED.clear();
    }

    public static AC_ContainFGBase open(Class<? extends Fragment> page, Bundle args) {
        // idle() runs the tasks the fragment posted during setup, so views reflect them before the
        // test looks.
        AC_ContainFGBase activity = controller(page, args).get();
        idle();
        return activity;
    }

    public static AC_ContainFGBase open(Intent started) {
        AC_ContainFGBase activity = controller(started).get();
        idle();
        return activity;
    }

    /**
     * Takes the first fragment in the container's manager; the unchecked cast means a wrong T
     * fails with ClassCastException only where the result is assigned.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T page(AC_ContainFGBase activity) {
        return (T) activity.getSupportFragmentManager().getFragments().get(0);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, its clock 2.5x real time, until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) {
        // Checks once before idling, so a condition that already holds costs no looper time.
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            // Each round advances the looper clock by 50 ms and sleeps 20 ms of real time. With at
            // most 500 rounds this gives 25 s of looper time over 10 s of real time, the 2.5x
            // ratio.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                // The real sleep lets threads outside the looper, such as network calls, finish
                // and post their results.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            met = condition.getAsBoolean();
        }
        // A condition still false after 500 rounds fails the test here.
        assertTrue(met);
    }

    /** Lets answers still on their way arrive (1 s). */
    public static void settle() {
        // 20 rounds of 50 ms looper time each with 30 ms real sleeps, so 1 s of looper clock
        // passes.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T view(Activity activity, int id) {
        return (T) activity.findViewById(id);
    }

    /**
     * Sets the text without idling; listeners run synchronously, but posted work waits for the
     * next idle or click.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        // Runs what the click posted to the main looper before returning.
        idle();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for a toast with the text. */
    public static void waitToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static void waitToast(int resId) {
        waitToast(context().getString(resId));
    }

    public static Intent waitStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // The one-element array lets the lambda keep the intent it found. getNextStartedActivity
        // removes the intent from the queue, so a second call waits for the next started activity.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /**
     * Returns the first fragment of the type in list order, or null if none matches.
     */
    public static <T> T child(List<Fragment> fragments, Class<T> type) {
        for (Fragment f : fragments) if (type.isInstance(f)) return type.cast(f);
        return null;
    }

    /**
     * Depth-first search in pre-order: root first, then each child subtree in index order; null if
     * no view matches.
     */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static String fragmentOf(Intent intent) {
        return intent.getStringExtra(AC_ContainFGBase.FRAGMENT_NAME);
    }

    /** Asks the screen for an SMS code and answers the code the stand-in sent, once the screen has its guid. */
    public static String fetchCode(Activity activity, String mobile, int type) {
        click(activity, com.garrarel.lottery.R.id.tv_fetch_code);
        // The button going disabled is taken as the sign that the code request went out, so
        // lastCode has a code to return.
        waitFor(() -> !activity.findViewById(com.garrarel.lottery.R.id.tv_fetch_code).isEnabled());
        return AccountRoutes.lastCode(mobile, type);
    }

    public static String newMobile() {
        // Called only to start StubServer before a user is made with this number.
        context();
        return String.valueOf(MOBILES.incrementAndGet());
    }

    /** A registered user with a mobile, a password and a real name, who has logged in before. */
    public static AccountRoutes.User newUser() {
        String mobile = newMobile();
        // The mobile is passed for both of the first two fields.
        AccountRoutes.User user = AccountRoutes.newUser(mobile, mobile, "abc123");
        user.realName = "李四";
        user.idCard = "110101199001011234";
        // Balance 200.00 and distill 150.00; the withdraw test takes 100 and expects 50.00 left.
        user.balance = new java.math.BigDecimal("200.00");
        user.distill = new java.math.BigDecimal("150.00");
        user.logins = 1;
        return user;
    }

    /** Stores a logged-in session the way a login does; answers the token. */
    public static String signIn(AccountRoutes.User user) {
        String token = AccountRoutes.tokenFor(user);
        SpHelper sp = new SpHelper(context(), "USER_INFO");
        sp.put("isLogin", true);
        sp.put("S_USER_TOKEN", token);
        sp.put("mobile", user.mobile);
        sp.put("nickName", user.nickName);
        sp.put("ACCOUNT_NAME", user.name);
        sp.put("REAL_NAME", user.realName);
        sp.put("ID_CARD_NUM", user.idCard);
        sp.put("BALANCE", user.balance.toPlainString());
        sp.put("DIST_BALANCE", user.distill.toPlainString());
        // PWD_LOGIN is true whenever the user has any password, so users from newUser sign in as
        // password users.
        sp.put("PWD_LOGIN", user.password != null);
        return token;
    }
}
