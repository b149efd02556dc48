/*
 * Helpers such as open, page, tap, click, next, waitFor and dialog are used unqualified and come
 * from the static imports of JcScreens and MyScreens. Each test opens the football page, picks
 * options by match ID and reads the results from the page's game lists, its dialogs and the texts
 * on screen. openFootball, confirmThreeGames and payOrder chain the usual path from the match list
 * through the confirm screen to the arguments of the screen that buying opens. closeAll runs after
 * every test.
 */
package com.garrarel.lottery.activity.lottery;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.lottery.adapter.LotteryAllAdapter;
import com.garrarel.lottery.activity.lottery.adapter.WinFlatLoseExpandableAdapter;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryJC_ConfirmOrder;
import com.garrarel.lottery.activity.lottery.football.AD_LotteryFootballFilter;
import com.garrarel.lottery.activity.my.login.FG_Login;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_Select_Game;
import com.garrarel.lottery.bean.lottery.bet.BN_JC_Bet;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.stubserver.AccountRoutes;
import com.garrarel.lottery.stubserver.JcRoutes;
import com.common.android.library_eventbus.EventBusHolder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.garrarel.lottery.activity.lottery.JcScreens.*;
import static com.garrarel.lottery.activity.my.MyScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The football (JC) betting jobs on the server stand-in: the match list and its plays, the option
 * dialogs, the league filter, the confirm order with its pass types and the recommendation.
 * Matches 15172-15176 are on sale tomorrow and the day after; 15173 may be bet single, 15174 has
 * no win/draw/lose sale and 15176 no half/full time or correct score sale.
 */
@RunWith(RobolectricTestRunner.class)
public class FootballJobsTest {

    @After
    public void closeScreens() {
        // Closes whatever screens the test left open, so the next test starts with none.
        closeAll();
    }


    /**
     * Every test here opens the page through buildArguments(1); the first test finds the
     * mixed-play LotteryAllAdapter with it.
     */
    static AC_ContainFGBase openFootball() {
        return openFootball(FG_Football_Lottery.buildArguments(1));
    }

    static AC_ContainFGBase openFootball(Bundle args) {
        AC_ContainFGBase act = open(FG_Football_Lottery.class, args);
        FG_Football_Lottery page = page(act);
        waitFor(() -> page.adapter != null && page.getCurrentGames().size() > 0);
        return act;
    }

    /**
     * The outer list holds days and each inner list holds that day's matches.
     */
    static List<List<BN_Football_Game_Info>> games(AC_ContainFGBase act) {
        return ((FG_Football_Lottery) page(act)).getCurrentGames();
    }

    static ExpandableListView list(AC_ContainFGBase act) {
        return (ExpandableListView) act.findViewById(R.id.elv_football);
    }

    /** Picks on 15172, 15173 and 15175 in the mixed play, confirms and opens the confirm screen. */
    static AC_ContainFGBase confirmThreeGames(AC_ContainFGBase pick) {
        // These three picks make a 3串1 order with one bet, as the confirm test shows.
        tap(list(pick), games(pick), 15172, R.id.ll_num_0);
        tap(list(pick), games(pick), 15173, R.id.ll_num_5);
        tap(list(pick), games(pick), 15175, R.id.ll_num_1);
        click(pick, R.id.btn_sure);
        AC_ContainFGBase confirm = next(pick);
        FG_LotteryJC_ConfirmOrder page = page(confirm);
        // Waits until lastPageCall reports a call and the confirm page has child fragments, so
        // callers can read and answer that call at once.
        waitFor(() -> lastPageCall(confirm) != null && page.getChildFragmentManager().getFragments().size() > 0);
        return confirm;
    }

    static JsonObject payOrder(AC_ContainFGBase confirm) {
        click(confirm, R.id.tv_lottery_buy);
        // The screen that buying opens carries the order as JSON text under payResult, which is
        // parsed here.
        Bundle args = waitStarted(confirm).getBundleExtra(AC_ContainFGBase.ARGUMENTS);
        return JsonParser.parseString(args.getString("payResult")).getAsJsonObject();
    }

    @Test
    public void matchesByDayInEachPlayWithTheGameCountAndTheOddsRefresh() {
        AC_ContainFGBase act = openFootball();
        FG_Football_Lottery page = page(act);
        assertTrue(page.adapter instanceof LotteryAllAdapter);
        // Every match in a day list has the same issue ID as the day's first match.
        for (List<BN_Football_Game_Info> day : games(act)) {
            for (BN_Football_Game_Info g : day) assertEquals(day.get(0).getIssueID(), g.getIssueID());
        }

        // With one match picked, the summary and the toast on confirming both use
        // football_selected_less_2_hint_2.
        tap(list(act), games(act), 15172, R.id.ll_num_0);
        assertEquals(act.getString(R.string.football_selected_less_2_hint_2), text(act, R.id.tv_buy_result));
        click(act, R.id.btn_sure);
        waitToast(R.string.football_selected_less_2_hint_2);
        tap(list(act), games(act), 15173, R.id.ll_num_3);
        assertEquals(act.getString(R.string.football_had_selected_hint_2, 2), text(act, R.id.tv_buy_result));
        // Clearing removes every pick, so confirming shows football_hint_2 instead.
        click(act, R.id.ll_clean);
        click(act, R.id.btn_sure);
        waitToast(R.string.football_hint_2);

        // The football_type_3 play uses the win/draw/lose adapter and leaves out 15174, which has
        // no such sale; the match is back in football_type_1.
        page.onMessageForward(R.string.football_type_3);
        assertTrue(page.adapter instanceof WinFlatLoseExpandableAdapter);
        assertNull(position(games(act), 15174));
        tap(list(act), games(act), 15173, R.id.ll_num_2);
        // Only the pick on 15173 in this play counts, so the summary says 1.
        assertEquals(act.getString(R.string.football_had_selected_hint_2, 1), text(act, R.id.tv_buy_result));
        page.onMessageForward(R.string.football_type_1);
        assertNotNull(position(games(act), 15174));

        String odds = game(games(act), 15172).getSPSPF();
        game(games(act), 15172).setSPSPF("9.99,9.99,9.99");
        minutePasses();
        waitFor(() -> odds.equals(game(games(act), 15172).getSPSPF()));
        assertTrue(asked(402));
    }

    @Test
    public void optionDialogsShowFreshOddsAndOnlyPlaysOnSaleAndWriteBack() {
        AC_ContainFGBase act = openFootball();
        FG_Football_Lottery page = page(act);
        // 15176 has no half/full time or correct score sale, so the two sections for those plays
        // are hidden in the all-plays dialog while type_2 stays.
        tap(list(act), games(act), 15176, R.id.tv_selected_games);
        View all = dialog(page, "FG_Lottery_All_Dialog");
        assertEquals(View.GONE, all.findViewById(R.id.ll_football_type_3).getVisibility());
        assertEquals(View.GONE, all.findViewById(R.id.ll_football_type_4).getVisibility());
        assertEquals(View.VISIBLE, all.findViewById(R.id.ll_football_type_2).getVisibility());
        all.findViewById(R.id.ll_jq_num_2).performClick();
        all.findViewById(R.id.tv_sure).performClick();
        idle();
        // Picking ll_jq_num_2 and confirming writes the value 2 into the game's total-score list.
        assertEquals(Arrays.asList(2), game(games(act), 15176).getTotalScore());

        page.onMessageForward(R.string.football_type_4);
        tap(list(act), games(act), 15172, R.id.tv_selected_areas);
        View bf = dialog(page, "FG_Lottery_BF_Dialog");
        // The correct-score odds string has 31 comma-separated values; tv_guest_num_sp_0 shows
        // index 18, and picking it stores 18 in bfList.
        String[] scores = game(games(act), 15172).getSPBF().split(",");
        assertEquals(31, scores.length);
        assertEquals(scores[18], text(bf, R.id.tv_guest_num_sp_0));
        bf.findViewById(R.id.ll_guest_num_0).performClick();
        bf.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals(Arrays.asList(18), game(games(act), 15172).getBfList());
        assertEquals(act.getString(R.string.football_had_selected_hint_2, 1), text(act, R.id.tv_buy_result));

        page.onMessageForward(R.string.football_type_6);
        tap(list(act), games(act), 15173, R.id.tv_selected_areas);
        View bqc = dialog(page, "FG_Lottery_BQC_Dialog");
        // ll_flat_lose is stored as index 5 in bqcList.
        bqc.findViewById(R.id.ll_flat_lose).performClick();
        bqc.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals(Arrays.asList(5), game(games(act), 15173).getBqcList());
    }

    @Test
    public void leagueFilterChoosesLeaguesAndClearsThePicks() {
        AC_ContainFGBase act = openFootball();
        FG_Football_Lottery page = page(act);
        tap(list(act), games(act), 15172, R.id.ll_num_0);
        // onAvatorEvent opens the league filter dialog.
        page.onAvatorEvent();
        View filter = dialog(page, "filterDialog");
        RecyclerView grid = (RecyclerView) filter.findViewById(R.id.gv_games);
        AD_LotteryFootballFilter leagues = (AD_LotteryFootballFilter) grid.getAdapter();
        waitFor(() -> leagues.getItemCount() > 0);
        int total = 0;
        // total is the sum of game counts over all leagues before any filtering.
        for (BN_Select_Game g : leagues.getGameList()) total += g.getGameCount();

        // The five-big-leagues shortcut leaves only the names listed in five_big_games.
        filter.findViewById(R.id.tv_five_big_games).performClick();
        for (BN_Select_Game g : leagues.getGameList()) {
            assertTrue(Arrays.asList(act.getResources().getStringArray(R.array.five_big_games)).contains(g.getGameName()));
        }
        // Choosing one league and confirming shows only its matches and clears every earlier pick,
        // so the summary goes back to football_hint_2.
        leagues.getGameList().get(0).setSelected(true);
        String chosen = leagues.getGameList().get(0).getGameName();
        filter.findViewById(R.id.tv_sure).performClick();
        idle();
        for (List<BN_Football_Game_Info> day : games(act)) {
            for (BN_Football_Game_Info g : day) {
                assertEquals(chosen, g.getLeagueName());
                assertTrue(g.getSpfList().isEmpty());
            }
        }
        assertEquals(act.getString(R.string.football_hint_2), text(act, R.id.tv_buy_result));

        page.onAvatorEvent();
        View again = dialog(page, "filterDialog");
        // After reverse selection the selected count is total minus the games now shown, which the
        // test takes from the first day list.
        again.findViewById(R.id.tv_reverse_all_selected).performClick();
        int shown = games(act).get(0).size();
        assertTrue(text(again, R.id.tv_selected_games).contains(String.valueOf(total - shown)));
        again.findViewById(R.id.tv_all_selected).performClick();
        assertTrue(text(again, R.id.tv_selected_games).contains(String.valueOf(total)));
    }

    @Test
    public void confirmCountsBetsPerPassTypeShowsThePrizeRangeAndPaysAfterLogin() throws Exception {
        AC_ContainFGBase confirm = confirmThreeGames(openFootball());
        FG_LotteryJC_ConfirmOrder page = page(confirm);
        // For three games the confirm page first asks for the 3串1 figures.
        assertEquals("3串1", lastPageCall(confirm)[0]);
        answerPage(confirm, "3串1");
        // football_price gets bets, multiple and money: one 3串1 bet, multiple 1, 2 in all.
        assertEquals(confirm.getString(R.string.football_price, 1, 1, 2), text(confirm, R.id.tv_price_num));
        waitFor(() -> text(confirm, R.id.tv_pre_price).contains("~"));
        assertTrue(asked(404));

        click(confirm, R.id.ll_chuan);
        View chuan = dialog(page, "FG_Lottery_Buy_Chuan_Dialog");
        RecyclerView grid = (RecyclerView) chuan.findViewById(R.id.gv_games);
        AD_LotteryFootballFilter waysAdapter = (AD_LotteryFootballFilter) grid.getAdapter();
        // With three games the pass-type dialog offers two types, 2串1 first.
        waitFor(() -> waysAdapter.getGameList().size() == 2);
        List<BN_Select_Game> offered = waysAdapter.getGameList();
        assertEquals("2串1", offered.get(0).getGameName());
        // Confirming with no type selected is refused with chuan_hint; with both selected, the
        // page asks once per type.
        for (BN_Select_Game w : offered) w.setSelected(false);
        chuan.findViewById(R.id.tv_sure).performClick();
        waitToast(R.string.chuan_hint);
        for (BN_Select_Game w : offered) w.setSelected(true);
        chuan.findViewById(R.id.tv_sure).performClick();
        idle();
        answerPage(confirm, "2串1");
        answerPage(confirm, "3串1");
        // 2串1 over three games gives 3 bets, plus 1 for 3串1, so 4 bets at 2 each make 8.
        assertEquals(confirm.getString(R.string.football_price, 4, 1, 8), text(confirm, R.id.tv_price_num));

        // The multiple changes through the event bus to beiCount 3: 4 bets x 3 x 2 = 24.
        ET_LotteryBetSpecialLogic bei = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_MODIFY_BEI);
        bei.beiCount = "3";
        EventBusHolder.getDefault().post(bei);
        idle();
        answerPage(confirm, "2串1");
        answerPage(confirm, "3串1");
        assertEquals(confirm.getString(R.string.football_price, 4, 3, 24), text(confirm, R.id.tv_price_num));

        // Not signed in yet, so buying opens the login page first; after signIn, getUserInfo
        // refreshes the page's user before paying.
        click(confirm, R.id.tv_lottery_buy);
        assertEquals(FG_Login.class.getName(), fragmentOf(waitStarted(confirm)));
        signIn(newUser());
        page.getUserInfo();
        JsonObject order = payOrder(confirm);
        assertEquals(24, order.get("TotalMoney").getAsInt());
        assertEquals(3, order.get("Multi").getAsInt());
        JsonObject number = order.getAsJsonArray("Number").get(0).getAsJsonObject();
        // Money holds the per-multiple amount, 8, and the number ends with the two pass types.
        assertEquals(109, number.get("PlayTypeID").getAsInt());
        assertEquals(8, number.get("Money").getAsInt());
        assertTrue(number.get("Number").getAsString().endsWith("|2*1,3*1"));
    }

    @Test
    public void aMasterRecommendsTheOrderPubliclyWithAReason() throws Exception {
        AccountRoutes.User master = newUser();
        JcRoutes.masters.add(master.name);
        String token = signIn(master);
        AC_ContainFGBase pick = openFootball();
        tap(list(pick), games(pick), 15172, R.id.ll_num_0);
        tap(list(pick), games(pick), 15173, R.id.ll_num_0);
        click(pick, R.id.btn_sure);
        AC_ContainFGBase confirm = next(pick);
        FG_LotteryJC_ConfirmOrder page = page(confirm);
        waitFor(() -> confirm.findViewById(R.id.tv_recommond).getVisibility() == View.VISIBLE);
        answerPage(confirm, "2串1");
        waitFor(() -> text(confirm, R.id.tv_pre_price).contains("~"));

        click(confirm, R.id.tv_recommond);
        View scheme = dialog(page, "FG_Lottery_Buy_Scheme_Dialog");
        // Opening the scheme dialog sends a forecast request with the user's token as UserCode.
        assertEquals(token, JcRoutes.forecasts.get(JcRoutes.forecasts.size() - 1).get("UserCode"));
        // Choosing public without a reason is refused; once a reason is given the dialog closes
        // and the button text changes to scheme_public_2.
        scheme.findViewById(R.id.fl_scheme_public).performClick();
        scheme.findViewById(R.id.tv_sure).performClick();
        waitToast(R.string.please_write_recommond_reason);
        ((android.widget.EditText) scheme.findViewById(R.id.et_scheme_content)).setText("主队状态好");
        scheme.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals(confirm.getString(R.string.scheme_public_2), text(confirm, R.id.tv_recommond));

        JsonObject order = payOrder(confirm);
        assertEquals(1, order.get("Recommend").getAsInt());
        assertEquals("主队状态好", order.get("RecommendMsg").getAsString());
    }

    @Test
    public void aPassedBetOpensWithItsPicks() {
        // A bet built in code, with option 0 on 15172, is passed through buildArguments so the
        // page opens with that pick already made.
        BN_Football_Game_Info picked = new BN_Football_Game_Info();
        picked.setID(15172);
        picked.getSpfList().add(0);
        BN_JC_Bet bet = new BN_JC_Bet();
        bet.setBets(Arrays.asList(picked));
        AC_ContainFGBase act = openFootball(FG_Football_Lottery.buildArguments(1, 0, bet));
        assertEquals(Arrays.asList(0), game(games(act), 15172).getSpfList());
    }
}
