/*
 * Robolectric tests of the input rules on the wallet and settings screens, run against the static
 * state of the StubServer routes: AccountRoutes users, BankRoutes.cards and
 * SystemRoutes.latestVersion. Most tests create a user, add cards with BankJobsTest.addCard, sign
 * in, open one fragment screen through the MyScreens helpers, and then type, click and wait for
 * toasts or list counts. Results are read both from the screen and from the route state, for
 * example user.distill or the cards owned by the user. The update test changes
 * SystemRoutes.latestVersion, so tearDown puts its fields back after each test.
 */
package com.garrarel.lottery.activity.my.bank;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.eventtypes.ET_BankSpecialLogic;
import com.garrarel.lottery.bean.my.bank.BN_Select_Bank;
import com.garrarel.lottery.activity.my.setting.FG_Feedback;
import com.garrarel.lottery.activity.my.setting.FG_Setting;
import com.garrarel.lottery.stubserver.AccountRoutes;
import com.garrarel.lottery.stubserver.BankRoutes;
import com.garrarel.lottery.stubserver.StubServer;
import com.garrarel.lottery.stubserver.SystemRoutes;
import com.garrarel.lottery.upgrade.UpdateChecker;

import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.garrarel.lottery.activity.my.MyScreens.*;
import static com.garrarel.lottery.activity.my.bank.BankJobsTest.addCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The rules the wallet and settings jobs rest on: the withdraw amount, how many cards, the missing
 * fields of a card, feedback length, and when an update is offered.
 */
@RunWith(RobolectricTestRunner.class)
public class BankRulesTest {

    @After
    public void tearDown() {
        // SystemRoutes.latestVersion is reached through the class and outlives the test instance,
        // so the version and compel values that aNewerVersionIsOffered... sets are reset here to
        // "1.1.0" and not forced, the state the next update check expects.
        closeAll();
        context();
        SystemRoutes.latestVersion.addProperty("version", "1.1.0");
        SystemRoutes.latestVersion.addProperty("compel", false);
    }

    @Test
    public void withdrawAmountIsAtLeastOneAndAtMostTheWithdrawableBalance() {
        AccountRoutes.User user = newUser();
        addCard(user, "1", "6222021001005555555", true);
        signIn(user);
        AC_ContainFGBase drawing = open(FG_Bank_Drawing.class, null);
        EditText money = view(drawing, R.id.et_bank_drawing_money);

        // The field corrects its own text as it is set: an amount below one, here 0, already reads
        // "1" when getText is called.
        money.setText("0");
        assertEquals("1", money.getText().toString());
        // An emptied field also falls back to 1 instead of staying blank.
        money.setText("");
        assertEquals("1", money.getText().toString());
        // 999 is more than this user's withdrawable 150 (the same 150.00 checked on user.distill
        // at the end), so the field is cut down to 150 and a hint toast is shown.
        money.setText("999");
        assertEquals("150", money.getText().toString());
        waitToast(R.string.drawing_hint_9);
        // The withdraw-all control fills in the whole withdrawable amount, which is again 150.
        click(drawing, R.id.tv_all_drawing);
        assertEquals("150", money.getText().toString());

        // A negative amount is caught by the check on submit: drawing_less_1 is shown, the screen
        // stays open and the user's balance on the server is still 150.00.
        money.setText("-5");
        click(drawing, R.id.btn_drawing);
        waitToast(R.string.drawing_less_1);
        assertFalse(drawing.isFinishing());
        assertEquals("150.00", user.distill.toPlainString());
    }

    @Test
    public void theLastCardStaysAndAddIsHiddenAtThreeCards() {
        AccountRoutes.User user = newUser();
        addCard(user, "1", "6222021001006666666", true);
        signIn(user);
        AC_ContainFGBase one = open(FG_My_Bank_List.class, null);
        ListView list = view(one, R.id.lv_bank);
        waitFor(() -> list.getAdapter().getCount() == 1);
        // getView builds a fresh row for the first item, and its delete control is clicked
        // directly, so the list does not have to be laid out.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        waitToast(R.string.save_less_one_bank_card);
        // The filter compares by identity with this test's User object, so only its cards are
        // counted; the one card is still there after the refusal.
        assertEquals(1, BankRoutes.cards.stream().filter(c -> c.user == user).count());

        // These cards are added after the first list screen loaded, so a second list screen is
        // opened to load all three.
        addCard(user, "2", "6217000010007777777", false);
        addCard(user, "3", "6228480010008888888", false);
        AC_ContainFGBase three = open(FG_My_Bank_List.class, null);
        ListView list3 = view(three, R.id.lv_bank);
        waitFor(() -> list3.getAdapter().getCount() == 3);
        assertEquals(View.GONE, three.findViewById(R.id.rl_add_bank).getVisibility());
    }

    @Test
    public void bindingACardNamesEachMissingFieldInOrder() {
        AccountRoutes.User user = newUser();
        user.mobile = "";
        signIn(user);
        AC_ContainFGBase bind = open(FG_Bind_Bank.class, FG_Bind_Bank.buildArguments(FG_Bind_Bank.FROM_DEFAULT));
        // Each click of bind with the next field still empty shows a different toast, so the order
        // of the toasts is the order of the checks: card number, then check code, then bank, then
        // bank_hint_9.
        click(bind, R.id.btn_bind);
        waitToast(R.string.bank_hint_4);
        type(bind, R.id.et_bank_number, "6217000010009999999");
        click(bind, R.id.btn_bind);
        waitToast(R.string.activity_login_phone_code);
        type(bind, R.id.et_check_code, "123456");
        click(bind, R.id.btn_bind);
        waitToast(R.string.bank_hint_6);
        // The bank is chosen by posting a TASKID_SELECTED_BANK event on the default bus, carrying
        // a bean parsed from JSON with ID 1 and a name. idle lets the screen's subscriber handle
        // it before bind is clicked again.
        ET_BankSpecialLogic chosen = new ET_BankSpecialLogic(ET_BankSpecialLogic.TASKID_SELECTED_BANK);
        chosen.select_bank = new Gson().fromJson("{\"ID\":1,\"Name\":\"中国工商银行\"}", BN_Select_Bank.class);
        EventBusHolder.getDefault().post(chosen);
        idle();
        click(bind, R.id.btn_bind);
        waitToast(R.string.bank_hint_9);

        // A three-digit phone number fails the format check on the fetch-code control. Through all
        // these steps the user still has no card on the server.
        type(bind, R.id.et_phone, "123");
        click(bind, R.id.tv_fetch_code);
        waitToast(R.string.user_phone_not_true);
        assertEquals(0, BankRoutes.cards.stream().filter(c -> c.user == user).count());
    }

    @Test
    public void feedbackIsRequiredAndCutAtTwoHundredCharacters() {
        AC_ContainFGBase feedback = open(FG_Feedback.class, null);
        click(feedback, R.id.btn_submit_feedback);
        waitToast(R.string.fg_about_ask_qsrfhnr);
        EditText content = view(feedback, R.id.inputTextEt);
        StringBuilder text = new StringBuilder();
        // 200 characters fill the limit exactly. One more inserted at the end is refused, so the
        // length stays 200 and the counter is formatted from font_num_hint with 0 and 200.
        for (int i = 0; i < 200; i++) text.append('好');
        content.setText(text);
        content.setSelection(200);
        content.getText().insert(200, "多");
        assertEquals(200, content.getText().length());
        assertEquals(feedback.getString(R.string.font_num_hint, 0, 200), text(feedback, R.id.fontNumTv));
    }

    /**
     * Opens a settings screen, runs the update check on it with false, then waits until
     * ShadowDialog's latest dialog exists and is showing, and answers that dialog. It suits only a
     * server version that leads to a dialog.
     */
    private static Dialog checkUpdate() {
        AC_ContainFGBase activity = open(FG_Setting.class, null);
        UpdateChecker.getInstance(activity).init(false);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aNewerVersionIsOfferedAForcedOneBlocksAndTheSameOneIsNot() {
        context();
        Dialog newer = checkUpdate();
        // The optional update dialog shows a cancel button, and clicking it closes the dialog.
        assertEquals(View.VISIBLE, newer.findViewById(R.id.cancelBtn).getVisibility());
        newer.findViewById(R.id.cancelBtn).performClick();
        assertFalse(newer.isShowing());

        // With compel set, the dialog hides cancel and stays open after a back press.
        SystemRoutes.latestVersion.addProperty("compel", true);
        Dialog forced = checkUpdate();
        assertEquals(View.GONE, forced.findViewById(R.id.cancelBtn).getVisibility());
        forced.onBackPressed();
        assertTrue(forced.isShowing());

        // The server now reports version 1.0, and settings shows is_newest_version once it has
        // checked.
        SystemRoutes.latestVersion.addProperty("version", "1.0");
        forced.dismiss();
        AC_ContainFGBase same = open(FG_Setting.class, null);
        waitFor(() -> same.getString(R.string.is_newest_version).equals(text(same, R.id.tv_newest_version)));
        // asked marks how long the server's request log is before the check, so the wait ends once
        // the check's own request has arrived. settle then lets its answer be handled.
        StubServer server = StubServer.start();
        int asked = server.requests.size();
        UpdateChecker.getInstance(same).init(false);
        waitFor(() -> server.requests.size() > asked);
        settle();
        // No new dialog appeared: the latest one is still the dismissed forced dialog, so version
        // 1.0 is not offered.
        assertSame(forced, ShadowDialog.getLatestDialog());
        assertFalse(forced.isShowing());
    }
}
