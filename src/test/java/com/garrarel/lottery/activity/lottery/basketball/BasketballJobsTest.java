/*
 * Robolectric tests that drive the basketball match page and its confirm order screen through
 * shared helpers. openBasketball opens the page and blocks until games load, tap presses a play
 * cell of a game found by ID, onMessageForward switches the play type, and confirmTwoGames carries
 * two picks through to the confirm screen. The picks live on the game objects returned by
 * getCurrentGames, so assertions read them back from there after a dialog or the confirm screen
 * has written to them. Each test starts from an empty screen stack because closeScreens runs
 * closeAll after it.
 */
package com.garrarel.lottery.activity.lottery.basketball;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.lottery.basketball.adapter.BasketballAllAdapter;
import com.garrarel.lottery.activity.lottery.basketball.adapter.BasketballExpandableAdapter;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryBasketBall_ConfirmOrder;
import com.garrarel.lottery.activity.my.login.FG_Login;
import com.garrarel.lottery.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.garrarel.lottery.bean.lottery.bet.BN_JC_Bet;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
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
 * The basketball (JC) betting jobs on the server stand-in: the match list and its plays, the
 * mixed-play and score-difference dialogs, the confirm order and editing a bet from it. Games
 * 27311-27313 are on sale tomorrow; 27311 may be bet single except for the score difference and
 * 27313 has no win/lose sale.
 */
@RunWith(RobolectricTestRunner.class)
public class BasketballJobsTest {

    /**
     * Closing every screen after each test keeps an activity, and the picks on its games, from
     * carrying into the next test.
     */
    @After
    public void closeScreens() {
        closeAll();
    }


    static AC_ContainFGBase openBasketball() {
        // The same first argument, 2, is given to newArgsWithBet in aPassedBetOpensWithItsPicks.
        return openBasketball(FG_Basketball_Lottery.newArgs(2));
    }

    static AC_ContainFGBase openBasketball(Bundle args) {
        AC_ContainFGBase act = open(FG_Basketball_Lottery.class, args);
        FG_Basketball_Lottery page = page(act);
        // Taps look games up in getCurrentGames, so this waits until the adapter exists and at
        // least one group has loaded; returning earlier would leave tap with no row to find.
        waitFor(() -> page.adapter != null && page.getCurrentGames().size() > 0);
        return act;
    }

    /**
     * tap, game and position search these nested lists by game ID, and position gives null for an
     * ID that is not listed.
     */
    static List<List<BN_Football_Game_Info>> games(AC_ContainFGBase act) {
        return ((FG_Basketball_Lottery) page(act)).getCurrentGames();
    }

    static ExpandableListView list(AC_ContainFGBase act) {
        return (ExpandableListView) act.findViewById(R.id.elv_football);
    }

    /** Home win on 27311 and big score on 27312, confirmed. */
    static AC_ContainFGBase confirmTwoGames(AC_ContainFGBase pick) {
        tap(list(pick), games(pick), 27311, R.id.ll_num_1);
        tap(list(pick), games(pick), 27312, R.id.ll_num_4);
        click(pick, R.id.btn_sure);
        // next(pick) is the confirm activity started by btn_sure; waiting for its first recorded
        // page call makes sure that call, whose first argument is the pass type, exists before a
        // test reads or answers it.
        AC_ContainFGBase confirm = next(pick);
        waitFor(() -> lastPageCall(confirm) != null);
        return confirm;
    }

    @Test
    public void matchesInEachPlayWithTheGameCountAndTheOddsRefresh() {
        AC_ContainFGBase act = openBasketball();
        FG_Basketball_Lottery page = page(act);
        assertTrue(page.adapter instanceof BasketballAllAdapter);
        // In the all-plays list ll_num_1 on 27311 is one pick, and the hint already counts it as a
        // valid selection of 1.
        tap(list(act), games(act), 27311, R.id.ll_num_1);
        assertEquals(act.getString(R.string.football_had_selected_hint_2, 1), text(act, R.id.tv_buy_result));
        click(act, R.id.ll_clean);
        // After clearing, a pick on 27312 alone gives the fewer-than-two hint, and pressing sure
        // repeats it as a toast instead of moving on.
        tap(list(act), games(act), 27312, R.id.ll_num_0);
        assertEquals(act.getString(R.string.football_selected_less_2_hint_2), text(act, R.id.tv_buy_result));
        click(act, R.id.btn_sure);
        waitToast(R.string.football_selected_less_2_hint_2);

        // Switching to basketball_type_2 replaces the adapter with the expandable one and drops
        // 27313 from the list.
        page.onMessageForward(R.string.basketball_type_2);
        assertTrue(page.adapter instanceof BasketballExpandableAdapter);
        assertNull(position(games(act), 27313));
        tap(list(act), games(act), 27311, R.id.ll_num_0);
        assertEquals(act.getString(R.string.football_had_selected_hint_2, 1), text(act, R.id.tv_buy_result));
        // The pick made under type 2 survives the switch back to type 1, 27313 returns, and sure
        // now answers with football_hint_2.
        page.onMessageForward(R.string.basketball_type_1);
        assertNotNull(position(games(act), 27313));
        click(act, R.id.btn_sure);
        waitToast(R.string.football_hint_2);

        // The odds refresh is checked by overwriting the cached SPRFSF, letting a minute pass and
        // waiting until the page puts the earlier value back; asked(412) then shows request 412
        // went out.
        String odds = game(games(act), 27312).getSPRFSF();
        game(games(act), 27312).setSPRFSF("9.99,9.99,+0.5");
        minutePasses();
        waitFor(() -> odds.equals(game(games(act), 27312).getSPRFSF()));
        assertTrue(asked(412));
    }

    @Test
    public void mixedAndScoreDifferenceDialogsShowFreshOddsAndWriteBack() {
        AC_ContainFGBase act = openBasketball();
        FG_Basketball_Lottery page = page(act);
        // tv_selected_games on a row opens the mixed-play dialog, found by its fragment tag.
        tap(list(act), games(act), 27312, R.id.tv_selected_games);
        View all = dialog(page, "FG_Lottery_Basketball_All_Dialog");
        // The first guest score-difference cell shows entry 0 of SPSFC.
        assertEquals(game(games(act), 27312).getSPSFC().split(",")[0], text(all, R.id.tv_guest_sfc_sp_0));
        all.findViewById(R.id.ll_guest_sfc_num_0).performClick();
        all.findViewById(R.id.ll_dx_num_1).performClick();
        all.findViewById(R.id.tv_sure).performClick();
        // idle runs the work queued by tv_sure so the picks are on the game before the lists are
        // read: guest cell 0 and big/small cell 1 become [0] and [1].
        idle();
        assertEquals(Arrays.asList(0), game(games(act), 27312).getSfcGuestList());
        assertEquals(Arrays.asList(1), game(games(act), 27312).getDxList());

        page.onMessageForward(R.string.basketball_type_4);
        tap(list(act), games(act), 27311, R.id.tv_selected_areas);
        View sfc = dialog(page, "FG_Lottery_Basketball_SFC_Dialog");
        // In the score-difference dialog major cell 2 shows SPSFC entry 8, while guest cell 0
        // showed entry 0.
        assertEquals(game(games(act), 27311).getSPSFC().split(",")[8], text(sfc, R.id.tv_major_sfc_sp_2));
        sfc.findViewById(R.id.ll_major_sfc_num_2).performClick();
        sfc.findViewById(R.id.tv_sure).performClick();
        idle();
        assertEquals(Arrays.asList(2), game(games(act), 27311).getSfcMajorList());
    }

    @Test
    public void confirmCountsBetsAndPaysWithBasketballPlayTypes() throws Exception {
        AC_ContainFGBase confirm = confirmTwoGames(openBasketball());
        // The confirm screen first asks about 2串1; once answerPage supplies the reply, the price
        // line reads 1, 1, 2 and the predicted prize becomes a range with "~".
        assertEquals("2串1", lastPageCall(confirm)[0]);
        answerPage(confirm, "2串1");
        assertEquals(confirm.getString(R.string.football_price, 1, 1, 2), text(confirm, R.id.tv_price_num));
        waitFor(() -> text(confirm, R.id.tv_pre_price).contains("~"));
        assertEquals(View.GONE, confirm.findViewById(R.id.tv_recommond).getVisibility());

        // Without a login, buy opens FG_Login; after signIn the page needs getUserInfo before the
        // second buy starts the pay page.
        click(confirm, R.id.tv_lottery_buy);
        assertEquals(FG_Login.class.getName(), fragmentOf(waitStarted(confirm)));
        signIn(newUser());
        ((FG_LotteryBasketBall_ConfirmOrder) page(confirm)).getUserInfo();
        click(confirm, R.id.tv_lottery_buy);
        Bundle args = waitStarted(confirm).getBundleExtra(AC_ContainFGBase.ARGUMENTS);
        JsonObject order = JsonParser.parseString(args.getString("payResult")).getAsJsonObject();
        assertEquals(confirm.getString(R.string.jc_basketball), order.get("LotteryName").getAsString());
        assertEquals(2, order.get("TotalMoney").getAsInt());
        // Mixing win/lose and big/small in one order gives play type 209; the regex expects
        // win/lose code 3, then big/small with its line after # and code 1, then pass 2*1.
        JsonObject number = order.getAsJsonArray("Number").get(0).getAsJsonObject();
        assertEquals(209, number.get("PlayTypeID").getAsInt());
        assertTrue(number.get("Number").getAsString().matches("\\d+=1_3,\\d+=3#[\\d.]+_1\\|2\\*1"));
    }

    @Test
    public void editingABetFromTheConfirmScreenKeepsItsPicks() {
        AC_ContainFGBase pick = openBasketball();
        AC_ContainFGBase confirm = confirmTwoGames(pick);
        FG_LotteryBasketBall_ConfirmOrder page = page(confirm);
        ListView rows = (ListView) confirm.findViewById(R.id.lv_selected_lottery);
        // Clicking row 0 opens the mixed-play dialog for 27311 from the confirm screen, and guest
        // cell 1 is added beside its win pick.
        rows.performItemClick(null, 0, 0);
        View all = dialog(page, "FG_Lottery_Basketball_All_Dialog");
        all.findViewById(R.id.ll_guest_sfc_num_1).performClick();
        all.findViewById(R.id.tv_sure).performClick();
        idle();

        // rl_add_game finishes the confirm screen; the list page's games then hold sf [1] from
        // ll_num_1, guest [1] from the dialog and big/small [0] from ll_num_4.
        click(confirm, R.id.rl_add_game);
        assertTrue(confirm.isFinishing());
        BN_Football_Game_Info first = game(games(pick), 27311);
        assertEquals(Arrays.asList(1), first.getSfList());
        assertEquals(Arrays.asList(1), first.getSfcGuestList());
        assertEquals(Arrays.asList(0), game(games(pick), 27312).getDxList());
    }

    @Test
    public void aPassedBetOpensWithItsPicks() {
        BN_Football_Game_Info picked = new BN_Football_Game_Info();
        picked.setID(27311);
        picked.getSfList().add(1);
        BN_JC_Bet bet = new BN_JC_Bet();
        bet.setBets(Arrays.asList(picked));
        // The bet's game has only ID 27311 and sfList [1]; the loaded 27311 on the page then shows
        // that pick.
        AC_ContainFGBase act = openBasketball(FG_Basketball_Lottery.newArgsWithBet(2, 0, bet));
        assertEquals(Arrays.asList(1), game(games(act), 27311).getSfList());
    }

    @Test
    public void aLeagueFilterInTheHandicapPlayShowsOnlyThatLeague() {
        AC_ContainFGBase act = openBasketball();
        ((FG_Basketball_Lottery) page(act)).onMessageForward(R.string.basketball_type_3);
        // The filter event carries league names as a JSON array; idle lets the bus subscriber run
        // before the group count is read.
        ET_JC_LotteryDetail_SpecialLogic filter = new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_FOOTBALL_FILTER);
        filter.setSelectedGame("[\"CBA\"]");
        EventBusHolder.getDefault().post(filter);
        idle();
        // With only CBA kept, one group remains, holding 27313 but not 27311.
        assertEquals(1, list(act).getExpandableListAdapter().getGroupCount());
        assertNotNull(position(games(act), 27313));
        assertNull(position(games(act), 27311));
    }

    @Test
    public void aGameRemovedOnTheConfirmScreenLosesItsPickInTheWinLosePlay() {
        AC_ContainFGBase pick = openBasketball();
        ((FG_Basketball_Lottery) page(pick)).onMessageForward(R.string.basketball_type_2);
        tap(list(pick), games(pick), 27311, R.id.ll_num_0);
        tap(list(pick), games(pick), 27312, R.id.ll_num_0);
        // a first return from the confirm screen hands the on-screen copies lists of their own
        click(pick, R.id.btn_sure);
        click(next(pick), R.id.rl_add_game);
        click(pick, R.id.btn_sure);
        AC_ContainFGBase confirm = next(pick);
        ListView rows = (ListView) confirm.findViewById(R.id.lv_selected_lottery);
        // The row view for index 1 is built from the adapter, and its close button removes 27312
        // from the order.
        rows.getAdapter().getView(1, null, rows).findViewById(R.id.iv_close).performClick();
        idle();
        // After returning, 27312's win/lose pick is empty while 27311 keeps [0].
        click(confirm, R.id.rl_add_game);
        assertEquals(Arrays.asList(0), game(games(pick), 27311).getSfList());
        assertTrue(game(games(pick), 27312).getSfList().isEmpty());
    }
}
