/*
 * Builds AC_Main and calls buildTabs and createTab on it directly. The checks are that the list
 * stops at five, that scoreTabIndex follows the position of the Score entry, and that an unknown
 * type still gives a tab with no name and no icon.
 */
package com.garrarel.lottery.activity;

import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.tab.BN_Tab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The rules that turn the review mode's module list into bottom tabs.
 */
@RunWith(RobolectricTestRunner.class)
public class AC_MainTest {

    @Test
    public void buildTabsKeepsFiveFindsScoreAndCreateTabNamesOnlyKnownTypes() {
        // get() without setup returns the activity before onCreate runs, so the tab methods are
        // used here without any lifecycle having happened.
        AC_Main main = Robolectric.buildActivity(AC_Main.class).get();

        // Six entries go in, but only the first five come out; Score is the fourth, hence index 3.
        List<BN_Tab> tabs = main.buildTabs("News,OpenAward,Trend,Score,News,OpenAward");
        assertEquals(5, tabs.size());
        assertEquals(3, main.scoreTabIndex);
        assertEquals("Score", tabs.get(3).getType());
        assertEquals("比分", tabs.get(3).getTabName());
        assertEquals(R.drawable.icon_bifen_2, tabs.get(3).getTabSelected());

        // Each call sets scoreTabIndex again, so a lone Score tab moves it to 0.
        List<BN_Tab> single = main.buildTabs("Score");
        assertEquals(1, single.size());
        assertEquals(0, main.scoreTabIndex);

        // An empty string and null both give an empty list rather than an error.
        assertTrue(main.buildTabs("").isEmpty());
        assertTrue(main.buildTabs(null).isEmpty());

        // Lottery has no mapping but still becomes a tab, keeping its type, with a null name and
        // icon 0.
        BN_Tab unknown = main.buildTabs("Lottery,Trend").get(0);
        assertEquals("Lottery", unknown.getType());
        assertNull(unknown.getTabName());
        assertEquals(0, unknown.getTabSelected());
        assertEquals("走势图", main.createTab("Trend").getTabName());
    }
}
