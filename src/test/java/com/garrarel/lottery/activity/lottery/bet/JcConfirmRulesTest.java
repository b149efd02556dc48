/*
 * Checks the JC confirm pages' rules by calling page methods directly on hand-built games. game
 * builds one game with fixed odds strings and a given single-sale state; football and basketball
 * open a confirm page from a Gson-serialized bet; offered swaps a pick list into the page adapter
 * and reads the pass types buildChuanGameOptions returns; number parses the first Number entry of
 * buildPayJson. pageCount checks the bet count on its own.
 */
package com.garrarel.lottery.activity.lottery.bet;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.lottery.BN_Select_Game;
import com.garrarel.lottery.bean.lottery.bet.BN_JC_Bet;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.garrarel.lottery.activity.lottery.JcScreens.pageCount;
import static com.garrarel.lottery.activity.my.MyScreens.closeAll;
import static com.garrarel.lottery.activity.my.MyScreens.open;
import static com.garrarel.lottery.activity.my.MyScreens.page;
import static org.junit.Assert.assertEquals;

/**
 * The rules of the JC confirm screens: the pass types offered for the picks, the order number
 * string of each play type, and the bet count of lottery_arith.html.
 */
@RunWith(RobolectricTestRunner.class)
public class JcConfirmRulesTest {

    /**
     * closeAll after each test leaves no screen open for the next test's open call.
     */
    @After
    public void closeScreens() {
        closeAll();
    }


    static BN_Football_Game_Info game(int no, String dgState) {
        BN_Football_Game_Info g = new BN_Football_Game_Info();
        g.setID(no);
        g.setIssueID(20270101);
        g.setIssueNo("20270101" + String.format("%03d", no));
        g.setWkName("周五");
        g.setMNo(String.format("%03d", no));
        g.setBaseEndTime("2027/01/01 20:00:00");
        g.setDGState(dgState);
        g.setSPSPF("2.10,3.10,3.30");
        g.setSPRQS("1.50,3.80,5.10,-1");
        g.setSPJQS("9.00,4.10,3.20,3.30,5.00,8.50,15.0,22.0");
        g.setSPBQC("3.1,15,30,4.5,4.6,9.1,25,15,6.2");
        g.setSPBF(String.join(",", Collections.nCopies(31, "12.5")));
        g.setSPSF("1.41,2.41");
        g.setSPRFSF("1.68,1.65,-3.5");
        g.setSPDXF("1.72,1.87,224.8");
        g.setSPSFC(String.join(",", Collections.nCopies(12, "8.8")));
        return g;
    }

    /**
     * Games are numbered 1 to count, so issue numbers end 001, 002 and so on.
     */
    static List<BN_Football_Game_Info> games(int count, String dgState) {
        List<BN_Football_Game_Info> out = new ArrayList<>();
        for (int i = 1; i <= count; i++) out.add(game(i, dgState));
        return out;
    }

    /**
     * The page opens with two win/draw/lose picks as its starting bet; offered and number then
     * work on other lists.
     */
    static FG_LotteryJC_ConfirmOrder football() {
        BN_JC_Bet bet = new BN_JC_Bet();
        bet.getBets().addAll(games(2, "0,0,0,0,0"));
        bet.getBets().get(0).getSpfList().add(0);
        bet.getBets().get(1).getSpfList().add(0);
        AC_ContainFGBase act = open(FG_LotteryJC_ConfirmOrder.class, FG_LotteryJC_ConfirmOrder.createArguments(new Gson().toJson(bet), 1, 1));
        return page(act);
    }

    /**
     * The basketball page starts from one win/lose pick under basketball_type_1.
     */
    static FG_LotteryBasketBall_ConfirmOrder basketball() {
        BN_JC_Bet bet = new BN_JC_Bet();
        bet.getBets().add(game(1, "0,0,0,0"));
        bet.getBets().get(0).getSfList().add(0);
        AC_ContainFGBase act = open(FG_LotteryBasketBall_ConfirmOrder.class,
                FG_LotteryBasketBall_ConfirmOrder.createArguments(new Gson().toJson(bet), 2, R.string.basketball_type_1));
        return page(act);
    }

    /**
     * setData replaces the adapter list, so the options reflect only these picks; names keep the
     * returned order.
     */
    static List<String> offered(FG_LotteryJC_ConfirmOrder page, List<BN_Football_Game_Info> picked) {
        page.betAdapter.setData(picked);
        List<String> names = new ArrayList<>();
        for (BN_Select_Game way : page.buildChuanGameOptions()) names.add(way.getGameName());
        return names;
    }

    /**
     * ways(2, 4) gives 2串1, 3串1, 4串1.
     */
    static List<String> ways(int from, int to) {
        List<String> out = new ArrayList<>();
        for (int m = from; m <= to; m++) out.add(m + "串1");
        return out;
    }

    static JsonObject number(FG_LotteryJC_ConfirmOrder page, List<BN_Football_Game_Info> picked, String... passWays) {
        JsonObject order = JsonParser.parseString(page.buildPayJson(picked, passWays)).getAsJsonObject();
        return order.getAsJsonArray("Number").get(0).getAsJsonObject();
    }

    static void assertNumber(int playType, String text, JsonObject number) {
        assertEquals(playType, number.get("PlayTypeID").getAsInt());
        assertEquals(text, number.get("Number").getAsString());
    }

    @Test
    public void footballPassTypesGoUpToTheMostRestrictivePlayWithTheSinglePassFirstWhenAllowed() {
        FG_LotteryJC_ConfirmOrder page = football();
        List<BN_Football_Game_Info> spf = games(3, "1,1,1,1,1");
        for (BN_Football_Game_Info g : spf) g.getSpfList().add(0);
        // Clearing the first single-sale flag on one game removes 单关; when all three games allow
        // it, 单关 comes first.
        spf.get(2).setDGState("0,1,1,1,1");
        assertEquals(ways(2, 3), offered(page, spf));
        spf.get(2).setDGState("1,1,1,1,1");
        assertEquals(Arrays.asList("单关", "2串1", "3串1"), offered(page, spf));

        List<BN_Football_Game_Info> many = games(9, "0,0,0,0,0");
        // Nine handicap picks stop at 8串1; one total-goals pick lowers the cap to 6 and one
        // half/full pick to 4, so the tightest picked play sets the cap.
        for (BN_Football_Game_Info g : many) g.getRqspfList().add(1);
        assertEquals(ways(2, 8), offered(page, many));
        many.get(0).getTotalScore().add(2);
        assertEquals(ways(2, 6), offered(page, many));
        many.get(1).getBqcList().add(4);
        assertEquals(ways(2, 4), offered(page, many));
        // One game not sold single gives no options at all.
        assertEquals(Collections.emptyList(), offered(page, many.subList(0, 1)));
    }

    @Test
    public void basketballScoreDifferenceLimitsPassTypesAndBlocksTheSinglePassWhenNotSoldSingle() {
        FG_LotteryBasketBall_ConfirmOrder page = basketball();
        // The fourth flag is 0, so a win/lose pick alone may go single, but adding a
        // score-difference pick leaves nothing.
        List<BN_Football_Game_Info> one = games(1, "1,1,1,0");
        one.get(0).getSfList().add(1);
        assertEquals(Collections.singletonList("单关"), offered(page, one));
        one.get(0).getSfcGuestList().add(0);
        assertEquals(Collections.emptyList(), offered(page, one));

        List<BN_Football_Game_Info> six = games(6, "0,0,0,0");
        for (BN_Football_Game_Info g : six) g.getDxList().add(0);
        // Six big/small picks reach 6串1; one score-difference pick lowers that to 4串1.
        assertEquals(ways(2, 6), offered(page, six));
        six.get(5).getSfcMajorList().add(3);
        assertEquals(ways(2, 4), offered(page, six));
    }

    @Test
    public void footballOrderNumberPerPlayType() {
        FG_LotteryJC_ConfirmOrder page = football();
        List<BN_Football_Game_Info> two = games(2, "0,0,0,0,0");
        two.get(0).getSpfList().addAll(Arrays.asList(1, 0));
        two.get(1).getSpfList().add(2);
        // Win/draw/lose indexes 0, 1, 2 write 3, 1, 0; the list [1, 0] comes out as 3/1, in index
        // order, not add order. Games join with commas and the pass follows |.
        assertNumber(101, "20270101001=1_3/1,20270101002=1_0|2*1", number(page, two, "2串1"));

        two = games(2, "0,0,0,0,0");
        two.get(0).getRqspfList().add(0);
        two.get(1).getRqspfList().add(1);
        assertNumber(102, "20270101001=2_3,20270101002=2_1|2*1", number(page, two, "2串1"));

        two = games(2, "0,0,0,0,0");
        two.get(0).getBfList().add(0);
        two.get(1).getBfList().add(30);
        // Correct-score index 0 writes 10 and index 30 writes 09.
        assertNumber(103, "20270101001=3_10,20270101002=3_09|2*1", number(page, two, "2串1"));

        two = games(2, "0,0,0,0,0");
        two.get(0).getTotalScore().add(7);
        two.get(1).getTotalScore().add(0);
        assertNumber(104, "20270101001=4_7,20270101002=4_0|2*1", number(page, two, "2串1"));

        two = games(2, "0,0,0,0,0");
        two.get(0).getBqcList().add(4);
        two.get(1).getBqcList().add(8);
        // Half/full index 4 writes 11 and index 8 writes 00; two pass ways give 2*1,1*1.
        assertNumber(105, "20270101001=5_11,20270101002=5_00|2*1,1*1", number(page, two, "2串1", "单关"));

        two = games(2, "0,0,0,0,0");
        two.get(0).getSpfList().add(0);
        two.get(0).getBfList().add(13);
        two.get(1).getTotalScore().add(3);
        // Two plays on one game join with ^: win/draw/lose 3 and correct score 13 as 00, giving
        // play type 109.
        assertNumber(109, "20270101001=1_3^3_00,20270101002=4_3|2*1", number(page, two, "2串1"));
    }

    @Test
    public void basketballOrderNumberPerPlayType() {
        FG_LotteryBasketBall_ConfirmOrder page = basketball();
        List<BN_Football_Game_Info> two = games(2, "0,0,0,0");
        two.get(0).getSfList().add(1);
        two.get(1).getSfList().add(0);
        // Basketball win/lose index 1 writes 3 and index 0 writes 0.
        assertNumber(201, "20270101001=1_3,20270101002=1_0|2*1", number(page, two, "2串1"));

        List<BN_Football_Game_Info> one = games(1, "1,1,1,1");
        one.get(0).getRsfList().add(0);
        // Handicap and big/small put the game's line after #: rsf index 0 gives 2#-3.5_0, and dx
        // index 1 gives 3#224.8_2.
        assertNumber(202, "20270101001=2#-3.5_0|1*1", number(page, one, "单关"));

        one = games(1, "1,1,1,1");
        one.get(0).getDxList().add(1);
        assertNumber(203, "20270101001=3#224.8_2|1*1", number(page, one, "单关"));

        one = games(1, "1,1,1,1");
        one.get(0).getSfcGuestList().add(0);
        one.get(0).getSfcMajorList().add(5);
        // Score-difference guest index 0 and major index 5 write 01 and 16, joined by /.
        assertNumber(204, "20270101001=4_01/16|1*1", number(page, one, "单关"));

        one.get(0).getSfList().add(1);
        // Adding a win/lose pick to the same game makes it the mixed type 209.
        assertNumber(209, "20270101001=1_3^4_01/16|1*1", number(page, one, "单关"));
    }

    @Test
    public void thePageCountsTheBetsOfEveryCombinationOfMGames() throws Exception {
        // The count adds, over each set of m games, the product of their pick counts: for [2,1,3],
        // 1串1 is 6, 2串1 is 2+6+3 = 11, 3串1 is 6, and 4串1 is 0 with only three games.
        assertEquals(2 + 1 + 3, pageCount("1串1", "[2,1,3]", "[2,1,3]"));
        assertEquals(2 * 1 + 2 * 3 + 1 * 3, pageCount("2串1", "[2,1,3]", "[2,1,3]"));
        assertEquals(2 * 1 * 3, pageCount("3串1", "[2,1,3]", "[2,1,3]"));
        assertEquals(0, pageCount("4串1", "[2,1,3]", "[2,1,3]"));
    }
}
