/*
 * Robolectric tests of the score tab inside AC_Main: switching between football and basketball,
 * the in-play, finished and followed lists, polling of /score/instant, the goal alert, issue
 * paging and following a match. openScoreTab writes review-mode flags into the "garraRel"
 * preferences so that the score tab comes first, sets ScoreRoutes' clock to 0 and keeps the
 * FG_Score fragment. The helpers find nested child fragments by exact class, read rows out of each
 * list's adapter and count StubServer requests by path and lotteryId. Tests move the clock forward
 * so the server answers later match states, and then wait for the lists to catch up by polling.
 */
package com.garrarel.lottery.activity.score;

import android.graphics.Typeface;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.BaseListAdapter;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.AC_Main;
import com.garrarel.lottery.activity.tab.FG_Score;
import com.garrarel.lottery.bean.score.BN_Score_Detail;
import com.garrarel.lottery.stubserver.ScoreRoutes;
import com.garrarel.lottery.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import static com.garrarel.lottery.activity.my.MyScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The live-scores tab of AC_Main with its football and basketball lists, against the server
 * stand-in, whose clock the tests set (minutes after it started; data/score.json's matches kick off relative to it).
 */
@RunWith(RobolectricTestRunner.class)
public class ScoreTabTest {
    /**
     * Built fresh before each test by openScoreTab.
     */
    private AC_Main screen;
    /**
     * The FG_Score among AC_Main's top-level fragments; it stays null if none is one.
     */
    private FG_Score score;

    /** AC_Main in review mode with the tabs "Score,News": scores first. */
    @Before
    public void openScoreTab() {
        // The flags are written before buildActivity so that AC_Main reads them when it is
        // created.
        SpHelper sp = new SpHelper(context(), "garraRel");
        sp.put("VERIFY_TURN", true);
        sp.put("VERIFY_TURN_MODULE", "Score,News");
        // At clock 0 the in-play row used below stands at 1:0 in minute 31. The minute follows the
        // clock: clock 3 gives 34, clock 1 gives 32 and clock 10 gives 41.
        ScoreRoutes.setClock(0);
        screen = Robolectric.buildActivity(AC_Main.class).setup().get();
        idle();
        // Only top-level fragments are searched here. The lists nested inside FG_Score are found
        // later through find.
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof FG_Score) score = (FG_Score) f;
        }
    }

    /**
     * Depth-first search of the child fragment managers for a fragment whose class is exactly
     * type. Subclasses do not match, so list(FG_Football_Score_List.class) never returns one of
     * the basketball, finished or followed lists that list's bound shows to extend it. Answers
     * null when nothing matches.
     */
    private static <T> T find(Fragment parent, Class<T> type) {
        List<Fragment> children = parent.getChildFragmentManager().getFragments();
        // A null list from getFragments is treated as having no children.
        if (children == null) return null;
        for (Fragment f : children) {
            if (f == null) continue;
            if (f.getClass() == type) return type.cast(f);
            T inner = find(f, type);
            if (inner != null) return inner;
        }
        return null;
    }

    private <T extends FG_Football_Score_List> T list(Class<T> type) {
        // find runs again on every poll because the fragment may not be attached yet. Its view
        // must exist as well, because rows are read through the view's ListView.
        waitFor(() -> find(score, type) != null && find(score, type).getView() != null);
        return find(score, type);
    }

    private static ListView listView(Fragment list) {
        return (ListView) list.getView().findViewById(R.id.lv_refresh);
    }

    @SuppressWarnings("unchecked")
    private static List<BN_Score_Detail> rows(FG_Football_Score_List list) {
        Adapter adapter = listView(list).getAdapter();
        if (adapter instanceof HeaderViewListAdapter) adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        return ((BaseListAdapter<BN_Score_Detail>) adapter).getItems();
    }

    private static BN_Score_Detail row(FG_Football_Score_List list, String home) {
        // Answers the first row whose home name equals home, or null. Several waits check for null
        // first because the row is missing before the first load.
        for (BN_Score_Detail d : rows(list)) if (d.getHomeName().equals(home)) return d;
        return null;
    }

    private static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Taps the star on a list's row. */
    private static void star(FG_Football_Score_List list, int row) {
        ListView lv = listView(list);
        // row is an item index, but getView positions count header views too, so the header count
        // is added. A fresh row view is built and its star clicked without any layout.
        View view = lv.getAdapter().getView(row + lv.getHeaderViewsCount(), null, lv);
        view.findViewById(R.id.iv_star).performClick();
    }

    private static int requests(String path, String lotteryId) {
        StubServer server = StubServer.start();
        // The log is iterated while holding the server's lock, as DrawResultsTest also does when
        // it reads requests. lotteryId "1" is the football in-play list's query.
        synchronized (server) {
            int n = 0;
            for (StubServer.Request r : server.requests) if (r.path.equals(path) && lotteryId.equals(r.query("lotteryId"))) n++;
            return n;
        }
    }

    /**
     * Depth-first search of a view tree for the first ListView. It is used to reach the issue list
     * inside a dialog whose layout ids the test does not name.
     */
    private static ListView findList(View root) {
        if (root instanceof ListView) return (ListView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                ListView l = findList(g.getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void switchesSportsAndTheirInPlayFinishedAndFollowedLists() {
        FG_Football_Tab football = find(score, FG_Football_Tab.class);
        FG_Basketball_Tab basketball = find(score, FG_Basketball_Tab.class);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_score_football).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_score_basketball).getVisibility());
        FG_Football_Score_List inPlay = list(FG_Football_Score_List.class);
        // Football in-play has four rows at clock 0; basketball in-play has two.
        waitFor(() -> rows(inPlay).size() == 4);

        click(screen, R.id.tv_baksetball);
        assertEquals(View.GONE, screen.findViewById(R.id.ll_score_football).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_score_basketball).getVisibility());
        FG_Basketball_Score_List basketInPlay = list(FG_Basketball_Score_List.class);
        waitFor(() -> rows(basketInPlay).size() == 2);
        assertEquals("骑士", row(basketInPlay, "勇士").getVisitingName());

        // Inside the basketball tab, the finished tab shows its frame and hides the in-play frame.
        // Its list then holds one match with a score of 98:104.
        basketball.getView().findViewById(R.id.tv_score_end).performClick();
        idle();
        assertEquals(View.VISIBLE, basketball.getView().findViewById(R.id.fl_score_end).getVisibility());
        assertEquals(View.GONE, basketball.getView().findViewById(R.id.fl_score_begin).getVisibility());
        FG_BasketballScoreEnd basketEnd = list(FG_BasketballScoreEnd.class);
        waitFor(() -> rows(basketEnd).size() == 1 && rows(basketEnd).get(0).getScore().equals("98:104"));

        // Back on football, the followed tab hides both the in-play and the finished frames.
        click(screen, R.id.tv_footabll);
        football.getView().findViewById(R.id.tv_score_follow).performClick();
        idle();
        assertEquals(View.VISIBLE, football.getView().findViewById(R.id.fl_score_follow).getVisibility());
        assertEquals(View.GONE, football.getView().findViewById(R.id.fl_score_begin).getVisibility());
        assertEquals(View.GONE, football.getView().findViewById(R.id.fl_score_end).getVisibility());
    }

    @Test
    public void inPlayScoresRefreshEvery5sAndPageThroughIssues() {
        FG_Football_Score_List inPlay = list(FG_Football_Score_List.class);
        waitFor(() -> rows(inPlay).size() == 4 && "1:0".equals(row(inPlay, "皇家马德里").getScore()));
        assertEquals("进行中31", row(inPlay, "皇家马德里").getStep());
        // The first 8 characters of the issue label identify today's issue, so later waits can
        // tell whether the label moved away from today and back.
        String today = text(inPlay, R.id.tv_current_issue).substring(0, 8);

        // Nothing is clicked after the clock moves: the row only reaches minute 34 because the
        // list polls again on its own.
        ScoreRoutes.setClock(3);
        waitFor(() -> "进行中34".equals(row(inPlay, "皇家马德里").getStep()));

        // The previous issue has no in-play rows.
        inPlay.getView().findViewById(R.id.ll_pre_issue).performClick();
        waitFor(() -> !text(inPlay, R.id.tv_current_issue).startsWith(today));
        assertEquals(0, rows(inPlay).size());
        inPlay.getView().findViewById(R.id.ll_current_issue).performClick();
        idle();
        // The current-issue control opens a dialog listing three issues. Picking the first one
        // returns the list to today with its four rows.
        ListView issues = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertEquals(3, issues.getAdapter().getCount());
        issues.performItemClick(issues.getChildAt(0), 0, 0);
        waitFor(() -> text(inPlay, R.id.tv_current_issue).startsWith(today) && rows(inPlay).size() == 4);
    }

    @Test
    public void aGoalBetweenTwoPollsPlaysTheSoundAndShowsTheBanner() {
        FG_Football_Game_Begining begining = find(score, FG_Football_Game_Begining.class);
        FG_Football_Score_List inPlay = list(FG_Football_Score_List.class);
        waitFor(() -> row(inPlay, "皇家马德里") != null && "1:0".equals(row(inPlay, "皇家马德里").getScore()));

        // One minute later the score is unchanged, so no row is marked as a goal and the banner
        // stays hidden.
        ScoreRoutes.setClock(1);
        waitFor(() -> row(inPlay, "皇家马德里") != null && "进行中32".equals(row(inPlay, "皇家马德里").getStep()));
        assertFalse(row(inPlay, "皇家马德里").isGoalStatus());
        assertEquals(View.GONE, begining.rlGoalToast.getVisibility());

        // By clock 10 the guest side has scored, 1:1. Only that row is marked, as an away goal,
        // and the banner shows the guest name in bold, the guest's score 1 and the minute 41' (31
        // plus 10).
        ScoreRoutes.setClock(10);
        waitFor(() -> row(inPlay, "皇家马德里") != null && "1:1".equals(row(inPlay, "皇家马德里").getScore()) && begining.rlGoalToast.getVisibility() == View.VISIBLE);
        BN_Score_Detail goal = row(inPlay, "皇家马德里");
        assertTrue(goal.isGoalStatus());
        assertFalse(goal.isHomeGoal());
        assertFalse(row(inPlay, "拜仁慕尼黑").isGoalStatus());
        assertEquals("巴塞罗那", begining.tvGuestName.getText().toString());
        assertEquals("1", begining.tvGuestGoal.getText().toString());
        assertEquals("41'", begining.tvGameTime.getText().toString());
        assertEquals(Typeface.BOLD, begining.tvGuestName.getTypeface().getStyle());
        // The shadow pool is told that R.raw.duan finished loading before the test checks that it
        // was played.
        shadowOf(inPlay.soundPool).notifyResourceLoaded(R.raw.duan, true);
        assertTrue(shadowOf(inPlay.soundPool).wasResourcePlayed(R.raw.duan));

        // the banner hides after 4 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
        // 4100 ms is just past the banner's 4 s.
        assertEquals(View.GONE, begining.rlGoalToast.getVisibility());
    }

    @Test
    public void pollingStopsWhileTheTabIsHiddenAndResumesWhenShown() {
        FG_Football_Score_List inPlay = list(FG_Football_Score_List.class);
        waitFor(() -> rows(inPlay).size() == 4);
        int before = requests("/score/instant", "1");
        // A new request after the baseline shows that polling is running before the tab is hidden.
        waitFor(() -> requests("/score/instant", "1") > before);

        click(screen, R.id.ll_tab_2);
        assertTrue(score.isHidden());
        // settle lets requests already in flight finish before the hidden count is taken.
        settle();
        int hidden = requests("/score/instant", "1");
        // 12 s spans more than two 5 s cycles, yet the count does not change while the tab is
        // hidden.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        settle();
        assertEquals(hidden, requests("/score/instant", "1"));

        // Showing the tab again makes the count grow, so polling resumes.
        click(screen, R.id.ll_tab_1);
        waitFor(() -> requests("/score/instant", "1") > hidden);
    }

    @Test
    public void aRecreatedMainWindowPollsOnceACycleWhenItsScoreTabIsShownAgain() {
        // the five-tab main window beside openScoreTab's: recreated (as on a rotation), it hides its
        // score tab before the tab's lists are back, so they poll already when the tab is shown
        new SpHelper(context(), "garraRel").put("VERIFY_TURN", false);
        // Without review mode the main window has five tabs, and ll_tab_4 shows its score tab.
        ActivityController<AC_Main> main = Robolectric.buildActivity(AC_Main.class).setup();
        click(main.get(), R.id.ll_tab_4);
        settle();
        main.recreate();
        click(main.get(), R.id.ll_tab_4);
        settle();
        int before = requests("/score/instant", "1");
        // 5 s is one poll cycle, the interval that the in-play refresh test's name gives.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        settle();
        // one poll each for the in-play lists of the two windows
        assertEquals(before + 2, requests("/score/instant", "1"));
    }

    @Test
    public void finishedMatchesByIssue() {
        // The finished tab's list loads one match; its half-time score 1:0 shows up in the row's
        // status text next to the full-time 2:1.
        FG_Football_Tab football = find(score, FG_Football_Tab.class);
        football.getView().findViewById(R.id.tv_score_end).performClick();
        FG_FootballScoreEnd end = list(FG_FootballScoreEnd.class);
        waitFor(() -> rows(end).size() == 1);
        BN_Score_Detail arsenal = rows(end).get(0);
        assertEquals("2:1", arsenal.getScore());
        assertEquals("1:0", arsenal.getHalfScore());
        ListView lv = listView(end);
        View row = lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
        assertEquals("完场(半场1:0)", ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
        String today = text(end, R.id.tv_current_issue).substring(0, 8);
        // The issue label ends with the number of matches in that issue, here 1.
        assertTrue(text(end, R.id.tv_current_issue).endsWith("共1场"));

        // The previous issue has two finished matches. Going forward again returns to today, where
        // the next-issue control is disabled because there is no later issue.
        end.getView().findViewById(R.id.ll_pre_issue).performClick();
        waitFor(() -> rows(end).size() == 2 && !text(end, R.id.tv_current_issue).startsWith(today));
        assertEquals("1:2", row(end, "曼联").getScore());
        assertEquals("3:1", row(end, "广州恒大").getScore());
        end.getView().findViewById(R.id.ll_next_issue).performClick();
        waitFor(() -> rows(end).size() == 1 && text(end, R.id.tv_current_issue).startsWith(today));
        assertFalse(end.getView().findViewById(R.id.ll_next_issue).isEnabled());
    }

    @Test
    public void followAMatchWithItsStarAndUnfollowItFromTheFollowedList() {
        FG_Football_Score_List inPlay = list(FG_Football_Score_List.class);
        FG_Football_My_Score_List followed = list(FG_Football_My_Score_List.class);
        waitFor(() -> rows(inPlay).size() == 4);
        // The followed list starts empty for this test.
        assertEquals(0, rows(followed).size());

        // Starring the first in-play row adds that match, by issue number and marked as followed,
        // to the followed list.
        star(inPlay, 0);
        BN_Score_Detail match = rows(inPlay).get(0);
        waitFor(() -> rows(followed).size() == 1);
        assertEquals(match.getIssueNo(), rows(followed).get(0).getIssueNo());
        assertTrue(rows(followed).get(0).isFollow());

        // Starring it in the followed list removes it there and clears the in-play row's follow
        // flag. The /score/unfollow request body carries the match's issue number.
        star(followed, 0);
        waitFor(() -> rows(followed).isEmpty() && !row(inPlay, match.getHomeName()).isFollow());
        settle();
        assertEquals(0, rows(followed).size());
        assertTrue(StubServer.start().lastRequest("/score/unfollow").body.contains(match.getIssueNo()));
    }
}
