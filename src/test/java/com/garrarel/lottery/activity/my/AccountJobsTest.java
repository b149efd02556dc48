/*
 * Runs the account tasks of the Me tab end to end on Robolectric, each from its own screen, and
 * checks their effects on the AccountRoutes and SystemRoutes tables and on the USER_INFO
 * preferences. Most tests create a user with newUser, sign it in with signIn or log in through the
 * UI, open a screen, type and click, then wait for the screen to finish or for a server-side field
 * to change. LoginEvents records login and logout events when a test registers it. tearDown closes
 * every screen and unregisters the subscriber.
 */
package com.garrarel.lottery.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.method.PasswordTransformationMethod;
import android.widget.TextView;

import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_common.util_ui.AC_Login;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.my.bank.FG_Bank_Drawing;
import com.garrarel.lottery.activity.my.bank.FG_Bind_Bank;
import com.garrarel.lottery.activity.my.login.FG_Find_Pwd;
import com.garrarel.lottery.activity.my.login.FG_Login;
import com.garrarel.lottery.activity.my.login.FG_Register;
import com.garrarel.lottery.activity.my.login.FG_SettingPwd;
import com.garrarel.lottery.activity.my.personinfo.FG_Bind_ID_Card;
import com.garrarel.lottery.activity.my.personinfo.FG_Bind_Mobile;
import com.garrarel.lottery.activity.my.personinfo.FG_EditPerson;
import com.garrarel.lottery.activity.my.personinfo.FG_Modify_Pwd;
import com.garrarel.lottery.activity.my.personinfo.FG_PersonInfo;
import com.garrarel.lottery.activity.my.personinfo.FG_Setting_Pwd;
import com.garrarel.lottery.activity.my.setting.FG_Setting;
import com.garrarel.lottery.activity.tab.FG_My;
import com.garrarel.lottery.bean.eventtypes.ET_RegsiterOrLoginSpecailLogic;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.garrarel.lottery.stubserver.AccountRoutes;
import com.garrarel.lottery.stubserver.SystemRoutes;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.garrarel.lottery.activity.my.MyScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The account jobs of the Me tab, each from its screen on the server stand-in: logins, register,
 * forgot password, the Me tab itself, the profile, completing it and logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Collects task ids from login and logout events in a CopyOnWriteArrayList, so appends and the
     * reads inside waitFor do not conflict.
     */
    public static class LoginEvents {
        final List<Integer> taskIds = new CopyOnWriteArrayList<>();

        public void onEvent(ET_RegsiterOrLoginSpecailLogic event) {
            taskIds.add(event.taskId);
        }
    }

    private final LoginEvents events = new LoginEvents();

    @After
    public void tearDown() {
        closeAll();
        // Only some tests register the subscriber, so tearDown unregisters it only when it is
        // registered.
        if (EventBusHolder.getDefault().isRegistered(events)) EventBusHolder.getDefault().unregister(events);
    }

    /**
     * Reads FG_My's private badge field by reflection; a missing or unreadable field becomes an
     * IllegalStateException, so the test fails at once.
     */
    private static android.view.View badgeOf(FG_My my) {
        try {
            java.lang.reflect.Field badge = FG_My.class.getDeclaredField("badge");
            badge.setAccessible(true);
            return (android.view.View) badge.get(my);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns "" when no token is stored, which the third-party test uses to show that no login
     * happened.
     */
    private static String token() {
        return new SpHelper(context(), "USER_INFO").getString("S_USER_TOKEN", "");
    }

    @Test
    public void passwordLoginStoresTheUserRegistersTheDeviceAndAFirstLoginOpensProfileCompletion() {
        // Registering before the login lets the test see the login-complete event.
        EventBusHolder.getDefault().register(events);
        AccountRoutes.User user = newUser();
        // Zero previous logins makes this a first login, which the profile-completion screen
        // started at the end depends on.
        user.logins = 0;
        AC_ContainFGBase activity = open(FG_Login.class, null);

        type(activity, R.id.et_login_name, user.mobile);
        type(activity, R.id.et_login_pwd, "abc123");
        click(activity, R.id.btn_login);

        waitFor(activity::isFinishing);
        assertEquals(user, AccountRoutes.tokens.get(token()));
        assertTrue(new SpHelper(activity, "USER_INFO").getBoolean("isLogin", false));
        // The device's push registration id is sent to the server; the test waits until the device
        // table holds that id.
        String pushId = new SpHelper(activity, "jpushInfo").getString("S_REGISTRATION_ID", "");
        waitFor(() -> SystemRoutes.devices.containsKey(pushId));
        assertTrue(events.taskIds.contains(ET_RegsiterOrLoginSpecailLogic.TASKID_LOGIN_COMPLETE));
        assertEquals(FG_Improve_PersonInfo.class.getName(), fragmentOf(waitStarted(activity)));
    }

    @Test
    public void smsLoginWithTheCodeSentAndTheCooldownHoldsAcrossReopening() {
        AccountRoutes.User user = newUser();
        AC_ContainFGBase activity = open(FG_Login.class, null);
        click(activity, R.id.tv_no_pwd_login);
        type(activity, R.id.et_phone, user.mobile);
        // fetchCode returns the code issued for this mobile, which is typed straight into the code
        // field; its last argument differs from screen to screen.
        type(activity, R.id.et_phone_code, fetchCode(activity, user.mobile, 4));
        click(activity, R.id.btn_login);
        waitFor(activity::isFinishing);
        assertEquals(user, AccountRoutes.tokens.get(token()));

        // A controller is used instead of open so that this screen can be paused, stopped and
        // destroyed after it starts a countdown.
        ActivityController<AC_ContainFGBase> first = controller(FG_Login.class, null);
        click(first.get(), R.id.tv_no_pwd_login);
        type(first.get(), R.id.et_phone, user.mobile);
        fetchCode(first.get(), user.mobile, 4);
        first.pause().stop().destroy();
        AC_ContainFGBase again = open(FG_Login.class, null);
        // A freshly opened login screen still has the fetch button disabled and showing the
        // countdown text, so the cooldown outlives the screen that started it.
        assertFalse(again.findViewById(R.id.tv_fetch_code).isEnabled());
        assertTrue(text(again, R.id.tv_fetch_code).startsWith(again.getString(R.string.after_second_send_verification_code)));
    }

    @Test
    public void thirdPartyLoginShowsThatTheOtherAppIsNotInstalled() {
        // Each third-party button only shows its not-installed toast, and no token is stored.
        AC_ContainFGBase activity = open(FG_Login.class, null);
        click(activity, R.id.iv_weixin);
        waitToast(R.string.no_install_weixin);
        click(activity, R.id.iv_qq);
        waitToast(R.string.no_install_qq);
        assertEquals("", token());
    }

    @Test
    public void registerWithPhoneCodeAndPasswordLogsIn() {
        String mobile = newMobile();
        AC_ContainFGBase activity = open(FG_Register.class, null);
        type(activity, R.id.et_phone, mobile);
        // After fetch and register, AccountRoutes holds a user with the typed password; that user
        // is logged in and, as on a first login, profile completion starts.
        String code1 = fetchCode(activity, mobile, 1);
        type(activity, R.id.et_phone_code, code1);
        type(activity, R.id.et_login_pwd, "pass1234");
        click(activity, R.id.btn_register);

        waitFor(activity::isFinishing);
        AccountRoutes.User user = AccountRoutes.findByMobile(mobile);
        assertEquals("pass1234", user.password);
        assertEquals(user, AccountRoutes.tokens.get(token()));
        assertEquals(FG_Improve_PersonInfo.class.getName(), fragmentOf(waitStarted(activity)));
    }

    @Test
    public void forgotPasswordResetsItAndTheNewOneLogsIn() {
        AccountRoutes.User user = newUser();
        AC_ContainFGBase find = open(FG_Find_Pwd.class, null);
        type(find, R.id.et_phone, user.mobile);
        String code3 = fetchCode(find, user.mobile, 3);
        type(find, R.id.et_phone_code, code3);
        click(find, R.id.btn_next);
        // Passing the code check starts the reset screen instead of finishing this one.
        Intent next = waitStarted(find);
        assertEquals(FG_SettingPwd.class.getName(), fragmentOf(next));

        // Opening the started intent carries its arguments into the reset screen.
        AC_ContainFGBase reset = open(next);
        type(reset, R.id.et_phone_pwd, "newpass9");
        type(reset, R.id.et_phone_pwd_again, "newpass9");
        click(reset, R.id.btn_submit);
        waitFor(reset::isFinishing);
        // Submitting the new password finishes both the reset screen and the forgot-password
        // screen beneath it.
        waitFor(find::isFinishing);

        AC_ContainFGBase login = open(FG_Login.class, null);
        type(login, R.id.et_login_name, user.mobile);
        type(login, R.id.et_login_pwd, "newpass9");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        assertEquals(user, AccountRoutes.tokens.get(token()));
    }

    @Test
    public void meTabShowsTheAccountAndAsksForLoginWhenLoggedOut() {
        // Logged out, the Me tab shows the register-or-login label and -- as the balance, and the
        // money entry starts AC_Login.
        AC_ContainFGBase loggedOut = open(FG_My.class, null);
        assertEquals(loggedOut.getString(R.string.register_or_login), text(loggedOut, R.id.tv_nickname));
        assertEquals("--", text(loggedOut, R.id.tv_balance_value));
        click(loggedOut, R.id.ll_money);
        assertEquals(AC_Login.class.getName(), waitStarted(loggedOut).getComponent().getClassName());

        AccountRoutes.User user = newUser();
        // With an empty nickname, the tab shows the mobile in its place.
        user.nickName = "";
        signIn(user);
        // Setting NEW_MSG before the tab opens makes the badge show.
        new SpHelper(context(), "USER_INFO").put("NEW_MSG", true);
        AC_ContainFGBase activity = open(FG_My.class, null);
        waitFor(() -> user.mobile.equals(text(activity, R.id.tv_nickname)));
        assertEquals("200.00", text(activity, R.id.tv_balance_value));
        TextView balance = view(activity, R.id.tv_balance_value);
        // The mask state is read first, so the check holds whichever way the balance starts; one
        // click on the eye must flip it.
        boolean masked = balance.getTransformationMethod() instanceof PasswordTransformationMethod;
        click(activity, R.id.iv_eye);
        assertEquals(!masked, balance.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(badgeOf(page(activity)).isShown());

        // The buy list opens a web page fragment; customer service opens a dialog.
        click(activity, R.id.ll_buy_list);
        Intent h5 = waitStarted(activity);
        assertEquals(FG_WebviewPage.class.getName(), fragmentOf(h5));
        click(activity, R.id.tv_custom_service);
        assertNotNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withdrawGoesToIdCardThenBankCardThenWithdrawal() {
        // Withdraw routing depends on what the user has: without a real name and an ID card, the
        // ID screen opens.
        AccountRoutes.User noId = newUser();
        noId.realName = "";
        noId.idCard = "";
        signIn(noId);
        AC_ContainFGBase activity = open(FG_My.class, null);
        click(activity, R.id.ll_drawing);
        assertEquals(FG_Bind_ID_Card.class.getName(), fragmentOf(waitStarted(activity)));
        closeAll(); // the screen's profile answer would overwrite the next user's

        signIn(newUser());
        activity = open(FG_My.class, null);
        click(activity, R.id.ll_drawing);
        // A user with an ID but no bank step yet goes to bank binding, and fromPage tells that
        // screen it came from withdrawal.
        Intent bind = waitStarted(activity);
        assertEquals(FG_Bind_Bank.class.getName(), fragmentOf(bind));
        assertEquals(FG_Bind_Bank.FROM_DRAWING, bind.getBundleExtra(AC_ContainFGBase.ARGUMENTS).getInt("fromPage"));
        closeAll();

        // The preset account with this mobile reaches the withdrawal screen directly.
        signIn(AccountRoutes.findByMobile("13800138000"));
        activity = open(FG_My.class, null);
        click(activity, R.id.ll_drawing);
        assertEquals(FG_Bank_Drawing.class.getName(), fragmentOf(waitStarted(activity)));
    }

    @Test
    public void profileChangesAvatarAndNicknameOnce() throws Exception {
        AccountRoutes.User user = newUser();
        user.nickName = "";
        signIn(user);
        AC_ContainFGBase info = open(FG_PersonInfo.class, null);
        // Any bytes serve as the photo; the file is written to the cache dir so that Uri.fromFile
        // points at real data.
        File photo = new File(info.getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Hands the page a result with request code 0x22 that carries the photo URI; the upload
        // then sets a face URL under /upload/head/, and the same value is stored as headImageUrl.
        page(info).onActivityResult(0x22, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitFor(() -> user.faceUrl.contains("/upload/head/"));
        waitFor(() -> user.faceUrl.equals(new SpHelper(context(), "USER_INFO").getString("headImageUrl", "")));

        click(info, R.id.ll_nickname);
        // The nickname row starts an intent, and opening it must yield the edit fragment.
        AC_ContainFGBase edit = open(waitStarted(info));
        assertTrue(page(edit) instanceof FG_EditPerson);
        type(edit, R.id.inputTextEt, "好运连连");
        click(edit, R.id.btn_submit_feedback);
        waitFor(edit::isFinishing);
        assertEquals("好运连连", user.nickName);
        waitFor(() -> "好运连连".equals(text(info, R.id.tv_user_nickname)));
        // After one change the nickname row is disabled, so this screen allows the nickname to be
        // set only once.
        assertFalse(info.findViewById(R.id.ll_nickname).isEnabled());
    }

    @Test
    public void profileBindsMobileWithACodeAndIdCardThroughTheKeyboard() {
        // A QQ_ account with no mobile and one previous login.
        AccountRoutes.User user = AccountRoutes.newUser("QQ_" + newMobile(), "", null);
        user.logins = 1;
        signIn(user);
        String mobile = newMobile();
        AC_ContainFGBase bind = open(FG_Bind_Mobile.class, null);
        type(bind, R.id.et_phone_num, mobile);
        String code2 = fetchCode(bind, mobile, 2);
        type(bind, R.id.et_phone_code, code2);
        click(bind, R.id.btn_cert);
        waitFor(bind::isFinishing);
        // The bound mobile is saved both in AccountRoutes and in USER_INFO.
        assertEquals(mobile, user.mobile);
        assertEquals(mobile, new SpHelper(context(), "USER_INFO").getString("mobile", ""));

        AC_ContainFGBase id = open(FG_Bind_ID_Card.class, null);
        type(id, R.id.et_real_name, "张三");
        // Tapping the ID field opens the numeric keyboard dialog as a child fragment tagged
        // FG_KeyBoard_Dialog.
        click(id, R.id.tv_id_card);
        FG_KeyBoard_Dialog keyboard = (FG_KeyBoard_Dialog) page(id).getChildFragmentManager().findFragmentByTag("FG_KeyBoard_Dialog");
        // Seventeen digits go in one by one as c - '0', and the decimal key appends X; idle runs
        // the queued main-thread work so the field shows the result.
        for (char c : "11010119900101123".toCharArray()) keyboard.onNumberInput(c - '0');
        keyboard.onDecimalInput();
        idle();
        assertEquals("11010119900101123X", text(id, R.id.tv_id_card));
        click(id, R.id.btn_cert);
        waitFor(id::isFinishing);
        assertEquals("11010119900101123X", user.idCard);
        assertEquals("张三", user.realName);
    }

    @Test
    public void profileChangesThePasswordOrSetsAFirstOne() {
        AccountRoutes.User user = newUser();
        signIn(user);
        AC_ContainFGBase modify = open(FG_Modify_Pwd.class, null);
        // The old password is newUser's abc123.
        type(modify, R.id.et_old_pwd, "abc123");
        type(modify, R.id.et_new_pwd, "xyz789");
        type(modify, R.id.et_sure_new_pwd, "xyz789");
        click(modify, R.id.btn_modify);
        waitFor(modify::isFinishing);
        assertEquals("xyz789", user.password);

        // A WX_ account sets a first password on the set-password screen; afterwards PWD_LOGIN is
        // stored as true.
        AccountRoutes.User third = AccountRoutes.newUser("WX_" + newMobile(), newMobile(), null);
        signIn(third);
        AC_ContainFGBase set = open(FG_Setting_Pwd.class, null);
        type(set, R.id.et_new_pwd, "first12");
        type(set, R.id.et_sure_new_pwd, "first12");
        click(set, R.id.btn_modify);
        waitFor(set::isFinishing);
        assertEquals("first12", third.password);
        assertTrue(new SpHelper(context(), "USER_INFO").getBoolean("PWD_LOGIN", false));
    }

    @Test
    public void completingTheProfileInIdModeAndInPhoneMode() {
        AccountRoutes.User user = newUser();
        user.realName = "";
        user.idCard = "";
        signIn(user);
        // true opens ID mode, which hides the phone row; submitting stores the real name locally
        // and the ID card in AccountRoutes, then shows a dialog containing the recharge view.
        AC_ContainFGBase idMode = open(FG_Improve_PersonInfo.class, FG_Improve_PersonInfo.newArguments(true));
        assertEquals(android.view.View.GONE, idMode.findViewById(R.id.ll_phone).getVisibility());
        type(idMode, R.id.et_real_name, "王五");
        type(idMode, R.id.tv_id_card, "110101199001011234");
        click(idMode, R.id.btn_get_packet);
        waitFor(() -> "王五".equals(new SpHelper(context(), "USER_INFO").getString("REAL_NAME", "")));
        assertEquals("110101199001011234", user.idCard);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.view_recharege));

        AccountRoutes.User third = AccountRoutes.newUser("WB_" + newMobile(), "", null);
        signIn(third);
        String mobile = newMobile();
        // false opens phone mode: the mobile with its code, the name and the ID card go in one
        // submit, which binds both the mobile and the ID card to the WB_ account.
        AC_ContainFGBase phoneMode = open(FG_Improve_PersonInfo.class, FG_Improve_PersonInfo.newArguments(false));
        type(phoneMode, R.id.et_phone, mobile);
        String code2 = fetchCode(phoneMode, mobile, 2);
        type(phoneMode, R.id.et_phone_code, code2);
        type(phoneMode, R.id.et_real_name, "赵六");
        type(phoneMode, R.id.tv_id_card, "11010119900101567X");
        click(phoneMode, R.id.btn_get_packet);
        waitFor(() -> mobile.equals(third.mobile));
        assertEquals("11010119900101567X", third.idCard);
    }

    @Test
    public void logoutClearsTheStoredUserAndTellsTheServer() {
        EventBusHolder.getDefault().register(events);
        String token = signIn(newUser());
        AC_ContainFGBase activity = open(FG_Setting.class, null);
        click(activity, R.id.tv_logout);

        // Finishing, the cleared isLogin flag and the logout event are checked without waiting, so
        // they happen within the click; removal of the token from AccountRoutes is awaited.
        assertTrue(activity.isFinishing());
        assertFalse(new SpHelper(context(), "USER_INFO").getBoolean("isLogin", false));
        assertTrue(events.taskIds.contains(ET_RegsiterOrLoginSpecailLogic.TASKID_LOGOUT));
        waitFor(() -> !AccountRoutes.tokens.containsKey(token));
        assertNull(AccountRoutes.tokens.get(token));
    }
}
