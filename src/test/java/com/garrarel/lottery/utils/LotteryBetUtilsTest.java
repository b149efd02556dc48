/*
 * Checks the bet-counting, random-pick, prize and smart-chase helpers of LotteryBetUtils against
 * hand-worked numbers. Each count test reads a result's bet count and money as one pair, and a
 * null result stands for an invalid selection. The smart-chase test builds a plan and then edits
 * one row, so its last part depends on the plan made at its start.
 */
package com.garrarel.lottery.utils;

import com.garrarel.lottery.bean.lottery.BN_LotteryIssue;
import com.garrarel.lottery.bean.lottery.BN_LotteryResult;
import com.garrarel.lottery.bean.lottery.Xuan5_of_11_Enum;
import com.garrarel.lottery.bean.lottery.smartzhuihao.BN_SmartZhuihao;

import org.junit.Test;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The bet-count, random-pick, prize and smart-chase rules the number-lottery screens rest on.
 */
public class LotteryBetUtilsTest {

    /**
     * Packs count and money together so that one assertArrayEquals checks both, for example {14,
     * 28} means 14 bets costing 28.
     */
    private static int[] countAndMoney(BN_LotteryResult result) {
        return new int[]{result.getCount(), result.getAccountMoney()};
    }

    @Test
    public void shuangseCountsNeedSixRedsAndABlueOrAValidDanTuo() {
        assertNull(LotteryBetUtils.buildSixOneResult(5, 1, 2));
        assertNull(LotteryBetUtils.buildSixOneResult(6, 0, 2));
        assertArrayEquals(new int[]{1, 2}, countAndMoney(LotteryBetUtils.buildSixOneResult(6, 1, 2)));
        // With 7 reds there are 7 ways to choose 6, and 2 blues double that to 14 bets, which cost
        // 28 at 2 each.
        assertArrayEquals(new int[]{14, 28}, countAndMoney(LotteryBetUtils.buildSixOneResult(7, 2, 2)));
        // dan 1-5, tuo at least 2, dan + tuo at least 7, a blue
        assertNull(LotteryBetUtils.buildDantuoResult(0, 7, 1, 2));
        assertNull(LotteryBetUtils.buildDantuoResult(6, 2, 1, 2));
        assertNull(LotteryBetUtils.buildDantuoResult(2, 4, 1, 2));
        assertNull(LotteryBetUtils.buildDantuoResult(2, 5, 0, 2));
        // The 5 tuo fill the 4 free red places in 5 ways, and 1 blue keeps the count at 5; with 5
        // dan and 3 tuo there are 3 ways, doubled by 2 blues to 6.
        assertArrayEquals(new int[]{5, 10}, countAndMoney(LotteryBetUtils.buildDantuoResult(2, 5, 1, 2)));
        assertArrayEquals(new int[]{6, 12}, countAndMoney(LotteryBetUtils.buildDantuoResult(5, 3, 2, 2)));
    }

    @Test
    public void daletouCountsNeedFiveFrontsTwoBacksOrAValidDanTuo() {
        assertNull(LotteryBetUtils.buildFiveTwoResult(4, 2, 2));
        assertNull(LotteryBetUtils.buildFiveTwoResult(5, 1, 2));
        // 6 fronts give 6 ways to choose 5 and 3 backs give 3 ways to choose 2, so there are 18
        // bets costing 36.
        assertArrayEquals(new int[]{18, 36}, countAndMoney(LotteryBetUtils.buildFiveTwoResult(6, 3, 2)));
        // front dan 1-4, back dan at most 1; the add-on makes a bet cost 3
        assertNull(LotteryBetUtils.buildFiveTwoDantuoResult(5, 2, 0, 2, 2));
        assertNull(LotteryBetUtils.buildFiveTwoDantuoResult(2, 4, 2, 2, 2));
        // One dan plus four tuo covers only five fronts, and the assertion rejects it.
        assertNull(LotteryBetUtils.buildFiveTwoDantuoResult(1, 4, 0, 2, 2));
        // The 4 front tuo fill 3 places in 4 ways and the 3 back tuo fill 1 place in 3 ways,
        // giving 12 bets; the last argument is the price of one bet.
        assertArrayEquals(new int[]{12, 24}, countAndMoney(LotteryBetUtils.buildFiveTwoDantuoResult(2, 4, 1, 3, 2)));
        assertArrayEquals(new int[]{5, 15}, countAndMoney(LotteryBetUtils.buildFiveTwoDantuoResult(1, 5, 0, 2, 3)));
    }

    @Test
    public void threeDigitCountsForDirectGroupThreeAndGroupSix() {
        assertNull(LotteryBetUtils.buildProductResult(2, 0, 1, 2));
        // A direct bet multiplies the digits picked in each position, 2 × 3 × 1 = 6; the null case
        // above has a position left empty.
        assertArrayEquals(new int[]{6, 12}, countAndMoney(LotteryBetUtils.buildProductResult(2, 3, 1, 2)));
        assertNull(LotteryBetUtils.buildThreeResult(1, 2));
        // Group three with 4 digits is 4 × 3 = 12 ordered pair-and-single bets, and group six with
        // 5 digits is 5 choose 3 = 10.
        assertArrayEquals(new int[]{12, 24}, countAndMoney(LotteryBetUtils.buildThreeResult(4, 2)));
        assertNull(LotteryBetUtils.buildSixResult(2, 2));
        assertArrayEquals(new int[]{10, 20}, countAndMoney(LotteryBetUtils.buildSixResult(5, 2)));
    }

    @Test
    public void randomPicksAreDistinctAndCoverBothEndsOfTheRange() {
        int[] all = LotteryBetUtils.randomDistinct(1, 11, 11);
        Set<Integer> seen = new HashSet<>();
        for (int n : all) seen.add(n);
        assertEquals(11, seen.size());
        assertTrue(seen.contains(1) && seen.contains(11));

        Set<Integer> digits = new HashSet<>();
        // Repeating 200 three-digit draws gives every value from 0 to 9 a chance to show up, so
        // the set can confirm that both ends of the range are reachable.
        for (int i = 0; i < 200; i++) {
            int[] three = LotteryBetUtils.randomDistinct(0, 9, 3);
            assertEquals(3, new HashSet<>(java.util.Arrays.asList(three[0], three[1], three[2])).size());
            for (int n : three) {
                assertTrue(n >= 0 && n <= 9);
                digits.add(n);
            }
        }
        assertEquals(10, digits.size());
        // Asking for 6 distinct values from a range of only 5 returns null.
        assertNull(LotteryBetUtils.randomDistinct(1, 5, 6));
    }

    @Test
    public void elevenChooseFivePrizeTableAndMinMaxPrize() {
        int[] prizes = {6, 19, 78, 540, 90, 26, 9, 13, 130, 65, 1170, 195};
        Xuan5_of_11_Enum[] plays = Xuan5_of_11_Enum.values();
        // Matches the prize array by index to the enum's declaration order, so reordering the enum
        // breaks this loop.
        for (int i = 0; i < plays.length; i++) {
            assertEquals(plays[i].name(), prizes[i], LotteryBetUtils.getUnitPrize(plays[i].value()));
        }
        int any2 = Xuan5_of_11_Enum.XUAN_5_OF_11_1.value();
        // 7 picked: at most all 5 drawn numbers are among them, at least 1
        assertEquals(60, LotteryBetUtils.getMaxPrize(7, any2));
        assertEquals(6, LotteryBetUtils.getMinPrize(7, any2));
        // 9 picked: at least 3 drawn numbers are among them
        assertEquals(18, LotteryBetUtils.getMinPrize(9, any2));
        // Each of these maximums equals the play's single unit prize from the table.
        assertEquals(90, LotteryBetUtils.getMaxPrize(6, Xuan5_of_11_Enum.XUAN_5_OF_11_5.value()));
        assertEquals(26, LotteryBetUtils.getMaxPrize(7, Xuan5_of_11_Enum.XUAN_5_OF_11_6.value()));
        assertEquals(1170, LotteryBetUtils.getMaxPrize(1, Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()));
    }

    /**
     * Builds the given number of issues, each with its own name.
     */
    private static List<BN_LotteryIssue> issues(int count) {
        List<BN_LotteryIssue> issues = new ArrayList<>();
        for (int i = 1; i <= count; i++) {
            BN_LotteryIssue issue = new BN_LotteryIssue();
            issue.setIssueName("201706150" + i);
            issues.add(issue);
        }
        return issues;
    }

    private static int[] multiples(List<BN_SmartZhuihao> plan) {
        int[] out = new int[plan.size()];
        for (int i = 0; i < out.length; i++) out[i] = plan.get(i).getMultiple();
        return out;
    }

    @Test
    public void smartChaseRaisesTheMultipleUntilProfitOrRateIsReachedAndStopsPast999() {
        List<BN_SmartZhuihao> byProfit = LotteryBetUtils.buildSmartZhuihao(1, issues(3), 1, 10, 5, 0);
        // With 2 per multiple and a prize of 10, the cumulative cost is 2, 4, then 6 with only 4
        // profit, below 5, so the third issue moves to multiple 2: cost 8, income 20 − 8 = 12.
        assertArrayEquals(new int[]{1, 1, 2}, multiples(byProfit));
        assertEquals(8, byProfit.get(2).getCastMoney());
        assertEquals(12, byProfit.get(2).getIncome());

        List<BN_SmartZhuihao> byRate = LotteryBetUtils.buildSmartZhuihao(2, issues(4), 1, 10, 0, 30);
        // The rate is income over cumulative cost: the fourth issue at multiple 1 costs 8 in total
        // and earns 2 (25%), so multiple 2 costs 10 and earns 20 − 10 = 10, which is 100.
        assertArrayEquals(new int[]{1, 1, 1, 2}, multiples(byRate));
        assertEquals("100", byRate.get(3).getIncomeRate());

        // a prize of 3 per multiple needs the multiple to triple each issue; 2187 is past the cap
        List<BN_SmartZhuihao> capped = LotteryBetUtils.buildSmartZhuihao(1, issues(10), 1, 3, 1, 0);
        // Each multiple must exceed the cost so far, which runs 2, 8, 26 and so on, so the next
        // multiple would be 2187, and the plan stops after 7 rows.
        assertArrayEquals(new int[]{1, 3, 9, 27, 81, 243, 729}, multiples(capped));

        // editing one row's multiple re-plans the running totals from that row on
        byProfit.get(1).setMultiple(3);
        // Row 0 keeps its cost of 2, row 1 becomes 2 + 6 = 8 with income 30 − 8 = 22, and row 2
        // keeps multiple 2 for a cost of 8 + 4 = 12.
        LotteryBetUtils.recalcZhuihao(byProfit, 1);
        assertEquals(8, byProfit.get(1).getCastMoney());
        assertEquals(22, byProfit.get(1).getIncome());
        assertEquals(12, byProfit.get(2).getCastMoney());
    }
}
