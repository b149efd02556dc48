/*
 * Drives the Kuai3 fragment under Robolectric against StubServer and checks what it shows and how
 * its quick filters mark cells. The test opens the page with argument 9 and waits for the
 * countdown timer as the sign that issue data has arrived. It then reads the labels, the primary
 * adapter's cells and their prizes. Next it clicks the size and parity filters in turn, switches
 * the play, and checks the second cell panel and the play index stored in preferences.
 */
package com.garrarel.lottery.activity.lottery.kuai3;

import android.view.View;
import android.widget.TextView;

import com.common.android.library_common.util_common.SpHelper;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.lottery.LotteryScreens;
import com.garrarel.lottery.application.LotteryApplication;
import com.garrarel.lottery.bean.lottery.kuai3.BN_Kuai3_BetNum;
import com.garrarel.lottery.stubserver.StubServer;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.garrarel.lottery.activity.lottery.LotteryScreens.choosePlay;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.click;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.open;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.string;
import static com.garrarel.lottery.activity.lottery.LotteryScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The Kuai3 screen: its issue and last dice from the server stand-in, its cells and the
 * big/small/odd/even filters.
 */
@RunWith(RobolectricTestRunner.class)
public class FG_Kuai3Test {

    @BeforeClass
    public static void startServer() {
        // StubServer is started once for the whole class, not before each test.
        StubServer.start();
    }

    @After
    public void close() {
        // Closing every opened screen after each test keeps one test's fragments from handling
        // later answers.
        LotteryScreens.closeAll();
    }

    private static String shown(TextView view) {
        return view.getText().toString();
    }

    /**
     * Collects the content of each selected cell in adapter order, so the assertions below also
     * fix the order of the marks.
     */
    private static List<String> marked(FG_Kuai3 page) {
        List<String> out = new ArrayList<>();
        for (BN_Kuai3_BetNum cell : page.primaryAdapter.getBetNums()) if (cell.isSelected()) out.add(cell.getBetNumContent());
        return out;
    }

    @Test
    public void kuai3ShowsTheIssueTheLastDiceAndCellsAndMarksSumsByFilter() {
        FG_Kuai3 page = open(FG_Kuai3.class, FG_Kuai3.createArguments(9));
        // Only a non-null timer is awaited; its presence is taken as the point where the issue and
        // the last draw are bound to the views.
        waitUntil(() -> page.countDownTimer != null);
        // The issue label must hold exactly ten digits inside its fixed text, and each shown die
        // must be a value from 1 to 6.
        assertTrue(shown(page.tv_current_qi).matches("距\\d{10}期截止"));
        assertTrue(shown(page.tv_prize_num_1).matches("[1-6]"));
        assertTrue(shown(page.tv_prize_num_3).matches("[1-6]"));

        List<BN_Kuai3_BetNum> sums = page.primaryAdapter.getBetNums();
        // The four filter results below together list the sums 3 to 18, one per cell, which makes
        // sixteen.
        assertEquals(16, sums.size());
        assertEquals("奖金240元", sums.get(0).getPrizeContent());
        assertEquals("奖金9元", sums.get(7).getPrizeContent());

        click(page.getView(), R.id.tv_big_selected);
        assertEquals(Arrays.asList("11", "12", "13", "14", "15", "16", "17", "18"), marked(page));
        // Filters combine: with big still on, odd keeps only 11, 13, 15 and 17 out of 11 to 18.
        click(page.getView(), R.id.tv_single_selected);
        assertEquals(Arrays.asList("11", "13", "15", "17"), marked(page));
        // Small replaces big while odd stays, giving 3, 5, 7 and 9; even then replaces odd, giving
        // 4, 6, 8 and 10.
        click(page.getView(), R.id.tv_small_selected);
        assertEquals(Arrays.asList("3", "5", "7", "9"), marked(page));
        click(page.getView(), R.id.tv_twin_selected);
        assertEquals(Arrays.asList("4", "6", "8", "10"), marked(page));

        choosePlay(page.getView(), R.string.kuai3_type_3);
        // This play shows the second panel, puts a kuai3_type_2 cell first in the primary list,
        // and makes 666 the sixth cell of the secondary list.
        assertEquals(View.VISIBLE, page.ll_kuai3_2.getVisibility());
        assertEquals(string(R.string.kuai3_type_2), page.primaryAdapter.getBetNums().get(0).getBetNumContent());
        assertEquals("666", page.secondaryAdapter.getBetNums().get(5).getBetNumContent());
        assertEquals("奖金240元", page.secondaryAdapter.getBetNums().get(5).getPrizeContent());
        SpHelper prefs = new SpHelper(RuntimeEnvironment.getApplication(), "garraRel");
        // The chosen play is kept as index 2 in the garraRel preferences, while the other game's
        // key stays unset, so getInt returns the -1 default.
        assertEquals(2, prefs.getInt("KUAI3_TYPE", -1));
        assertEquals(-1, prefs.getInt("XUAN_5_OF_11_TYPE", -1));
    }
}
