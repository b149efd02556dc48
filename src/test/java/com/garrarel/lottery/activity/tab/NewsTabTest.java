/*
 * Robolectric tests for the news tab and its pages as StubServer serves them: the category pager
 * inside AC_Main, the hot-news page with its carousel and paged list, the football-tips issue
 * list, and one category list. Pages other than the pager are hosted alone through open and page.
 * Each row tap is checked by pageUrl, which expects an FG_WebviewPage whose url ends with newsUrl
 * of the row's id. rows leaves header and footer views out of the adapter count, so waits on it
 * count only news rows.
 */
package com.garrarel.lottery.activity.tab;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.AC_Main;
import com.garrarel.lottery.activity.news.FG_Information_List;
import com.garrarel.lottery.activity.news.qd.FG_QdNewList;
import com.garrarel.lottery.bean.home.banner.BN_HomeBanner;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.garrarel.lottery.stubserver.StubServer;
import com.garrarel.lottery.utils.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.garrarel.lottery.activity.my.MyScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The news tab (review mode's "News"), its pages and the server stand-in's news.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    /**
     * The adapter count includes header and footer views, so they are subtracted: one header and
     * ten news give 11 - 1 - 0 = 10 rows.
     */
    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The news page a started intent opens. */
    private static String pageUrl(AC_ContainFGBase screen) {
        // Waits for the started intent, asserts it hosts FG_WebviewPage and returns its url
        // argument.
        Intent started = waitStarted(screen);
        assertEquals(FG_WebviewPage.class.getName(), fragmentOf(started));
        return started.getBundleExtra(AC_ContainFGBase.ARGUMENTS).getString("url");
    }

    private static String newsUrl(String id) {
        // The id follows the news-list route, and appCode is the app_type string resource.
        return AppConstants.newsListsPrefixRoute + id + "?appCode=" + context().getString(R.string.app_type);
    }

    /**
     * Depth-first search returning the first ListView met in child order, or null when the tree
     * holds none.
     */
    private static ListView findList(View root) {
        if (root instanceof ListView) return (ListView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                ListView l = findList(((ViewGroup) root).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    @Test
    public void categoryTabsAreHotAndTipsThenTheServersCategories() {
        // VERIFY_TURN and its module list News,Score are saved before AC_Main is built, so the
        // activity starts with FG_InformationTab among its fragments.
        SpHelper sp = new SpHelper(context(), "garraRel");
        sp.put("VERIFY_TURN", true);
        sp.put("VERIFY_TURN_MODULE", "News,Score");
        AC_Main main = Robolectric.buildActivity(AC_Main.class).setup().get();
        idle();
        // If several FG_InformationTab fragments exist, the last one in the list is kept.
        FG_InformationTab tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FG_InformationTab) tab = (FG_InformationTab) f;
        }
        ViewPager pager = (ViewPager) main.findViewById(R.id.mViewPager);
        // Before the categories arrive the pager already has at least two pages; the server's
        // categories bring it to five.
        assertTrue(pager.getAdapter().getCount() >= 2);
        waitFor(() -> pager.getAdapter().getCount() == 5);
        String[] titles = {"热门", "足球推荐", "足彩", "篮彩", "数字彩"};
        for (int i = 0; i < titles.length; i++) assertEquals(titles[i], pager.getAdapter().getPageTitle(i));

        // Selecting page 3 makes the pager create that page's fragment, found below by its lancai
        // code argument.
        pager.setCurrentItem(3);
        idle();
        List<Fragment> pages = tab.getChildFragmentManager().getFragments();
        FG_Information_List lancai = null;
        for (Fragment f : pages) {
            if (f instanceof FG_Information_List && "lancai".equals(f.getArguments().getString("code"))) lancai = (FG_Information_List) f;
        }
        ListView list = lancai.getView().findViewById(R.id.lv_refresh);
        waitFor(() -> rows(list) == 8);
    }

    @Test
    public void hotNewsShowTheCarouselAndThePagedListWhoseRowsOpenTheirPage() {
        AC_ContainFGBase screen = open(FG_Hot_Information.class, null);
        FG_Hot_Information hot = page(screen);
        // Waits for four carousel banners and a first page of at least twenty news.
        waitFor(() -> hot.bannerAdapter.getRealCount() == 4 && hot.newsAdapter.getCount() >= 20);
        assertEquals(View.VISIBLE, hot.fl_banner.getVisibility());
        assertEquals(hot.banners.get(0).getTitle(), hot.tvTitle.getText().toString());
        // the recommended draw shows only once its issue is drawn; the stand-in's current one is not
        assertEquals("103", StubServer.start().lastRequest("action=103").query("action"));
        assertEquals(View.GONE, hot.rl_lottery_random.getVisibility());

        BN_HomeBanner first = hot.newsAdapter.getItems().get(0);
        // The list is clicked at position 0 with no view; that row must open the first item's
        // page.
        hot.lvHotListview.performItemClick(null, 0, 0);
        assertTrue(pageUrl(screen).endsWith(newsUrl(first.getId())));
    }

    /**
     * Counts requests whose path is exactly /news/hot, reading the log under the server's lock.
     */
    private static int hotRequests() {
        StubServer server = StubServer.start();
        synchronized (server) {
            return (int) server.requests.stream().filter(r -> r.path.equals("/news/hot")).count();
        }
    }

    @Test
    public void hotNewsLoadMoreStopsAtTheEndOfTheList() {
        AC_ContainFGBase screen = open(FG_Hot_Information.class, null);
        FG_Hot_Information hot = page(screen);
        ViewGroup wrapper = (ViewGroup) hot.xScrollveiw.getChildAt(0);
        // The footer is the last child of the scroll view's first child.
        TextView footer = (TextView) wrapper.getChildAt(wrapper.getChildCount() - 1);
        // once the first page is in, the footer loads the next, short last page, unless the scroll
        // view has already done so by reaching its end
        waitFor(() -> hot.newsAdapter.getCount() >= 20);
        footer.performClick();
        // 25 rows is the first page of 20 plus a last page of 5, after which the footer must show
        // the no-more text.
        waitFor(() -> hot.newsAdapter.getCount() == 25
                && context().getString(R.string.xlistview_footer_no_more).equals(footer.getText().toString()));
        assertEquals("2", StubServer.start().lastRequest("/news/hot").query("page"));
        assertEquals(2, hot.pageIndex);
        // Requests so far; a further click on the finished footer must add none and leave the 25
        // rows.
        int sent = hotRequests();

        footer.performClick();
        settle();
        assertEquals(25, hot.newsAdapter.getCount());
        assertEquals(sent, hotRequests());
    }

    @Test
    public void hotNewsPullToRefreshShowsEachNewsOnce() {
        FG_Hot_Information hot = page(open(FG_Hot_Information.class, null));
        waitFor(() -> hot.newsAdapter.getCount() >= 20);
        settle();
        int sent = hotRequests();
        hot.onRefresh();
        // Waits for the refresh's request, then settles before checking the list.
        waitFor(() -> hotRequests() > sent);
        settle();
        List<BN_HomeBanner> items = hot.newsAdapter.getItems();
        assertTrue(items.size() >= 20);
        // Each id appearing once shows the refreshed page did not add a second copy of items
        // already listed.
        assertEquals(items.size(), items.stream().map(BN_HomeBanner::getId).distinct().count());
    }

    @Test
    public void footballTipsPageThroughIssuesAndTheirNewsOpenTheirPage() {
        AC_ContainFGBase screen = open(FG_QdNewList.class, null);
        ListView list = (ListView) screen.findViewById(R.id.lv_refresh);
        // The issue header and the current issue's two matches must both be in.
        waitFor(() -> list.getHeaderViewsCount() > 0 && rows(list) == 2);
        View root = screen.getWindow().getDecorView();
        assertTrue(text(root, R.id.tv_current_issue).startsWith("2017-05-29"));
        assertTrue(text(root, R.id.tv_current_issue).endsWith("共2场比赛"));
        // Row views are built straight from the adapter at the header offset, so they need not be
        // on screen.
        View brazil = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        assertEquals("主胜", text(brazil, R.id.tv_game_type_result));
        assertEquals(View.VISIBLE, brazil.findViewById(R.id.iv_result).getVisibility());
        View argentina = list.getAdapter().getView(list.getHeaderViewsCount() + 1, null, list);
        assertEquals("80%", text(argentina, R.id.tv_game_type_result));
        assertEquals(View.GONE, argentina.findViewById(R.id.ll_relation).getVisibility());

        ListView news = brazil.findViewById(R.id.lv_news);
        // Position 0 of the Brazil row's inner news list must open the news page for id 1001.
        news.performItemClick(null, 0, 0);
        assertTrue(pageUrl(screen).endsWith(newsUrl("1001")));

        click(screen, R.id.ll_pre_issue);
        waitFor(() -> rows(list) == 1 && text(root, R.id.tv_current_issue).startsWith("2017-05-28"));
        click(screen, R.id.ll_current_issue);
        // The current-issue tap opens a dialog of issues; its third entry is an issue with no
        // matches.
        ListView issues = findList(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        issues.performItemClick(issues.getChildAt(2), 2, 2);
        waitFor(() -> rows(list) == 0 && text(root, R.id.tv_current_issue).startsWith("2017-05-27"));
        assertTrue(text(root, R.id.tv_current_issue).endsWith("共0场比赛"));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_nothing).getVisibility());
    }

    @Test
    public void longPressingTheFootballTipsIssueHeaderIsHarmless() {
        AC_ContainFGBase screen = open(FG_QdNewList.class, null);
        ListView list = (ListView) screen.findViewById(R.id.lv_refresh);
        waitFor(() -> list.getHeaderViewsCount() > 0 && rows(list) == 2);
        View header = list.getAdapter().getView(0, null, list);
        // Position 0 is the header; the long press must report it unhandled and change nothing.
        assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, header, 0, 0));
        assertEquals(2, rows(list));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void categoryListRowsOpenTheirPage() {
        Bundle args = new Bundle();
        args.putString("code", "shuzi");
        AC_ContainFGBase screen = open(FG_Information_List.class, args);
        ListView list = (ListView) screen.findViewById(R.id.lv_refresh);
        waitFor(() -> rows(list) == 10);
        // The first news follows the header views in adapter positions.
        BN_HomeBanner first = (BN_HomeBanner) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("双色球第2017061期开奖：头奖开出6注", first.getTitle());

        // The clicked position includes the header count, matching the item read above.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertTrue(pageUrl(screen).endsWith(newsUrl(first.getId())));
    }
}
