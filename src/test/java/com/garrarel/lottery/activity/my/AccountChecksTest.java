/*
 * Exercises the validation and session handling of the login, register, password and profile
 * screens through the MyScreens helpers. Each check types values into a screen, clicks its button
 * and waits for one toast, given by resource or by literal text. It ends by asserting that the
 * screen stayed open or that the AccountRoutes user was not changed. The last test logs in and
 * follows the stored token into an action 607 request. It then removes the token from
 * AccountRoutes and waits for the invalid-token event, the cleared preferences and a started login
 * screen.
 */
package com.garrarel.lottery.activity.my;

import android.content.Intent;

import com.common.android.library_common.http.bean.ET_TokenLogic;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.AC_Main;
import com.garrarel.lottery.activity.my.login.FG_Find_Pwd;
import com.garrarel.lottery.activity.my.login.FG_Login;
import com.garrarel.lottery.activity.my.login.FG_Register;
import com.garrarel.lottery.activity.my.login.FG_SettingPwd;
import com.garrarel.lottery.activity.my.personinfo.FG_Bind_ID_Card;
import com.garrarel.lottery.activity.my.personinfo.FG_EditPerson;
import com.garrarel.lottery.activity.my.personinfo.FG_Modify_Pwd;
import com.garrarel.lottery.activity.my.personinfo.FG_Setting_Pwd;
import com.garrarel.lottery.activity.tab.FG_My;
import com.garrarel.lottery.stubserver.AccountRoutes;
import com.garrarel.lottery.stubserver.StubServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import static com.garrarel.lottery.activity.my.MyScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/**
 * The input checks of the account screens, each message once, and the session rules: the token
 * stored and sent, and a token the server no longer knows clears the stored user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountChecksTest {

    /**
     * Receives events through the onEvent method; the task ids go into a CopyOnWriteArrayList, so
     * appends from the posting thread and reads inside waitFor do not conflict.
     */
    public static class TokenEvents {
        final List<Integer> taskIds = new CopyOnWriteArrayList<>();

        public void onEvent(ET_TokenLogic event) {
            taskIds.add(event.taskId);
        }
    }

    /**
     * Only the token test registers this subscriber, so tearDown checks isRegistered before
     * unregistering.
     */
    private final TokenEvents tokenEvents = new TokenEvents();

    @After
    public void tearDown() {
        closeAll();
        if (EventBusHolder.getDefault().isRegistered(tokenEvents)) EventBusHolder.getDefault().unregister(tokenEvents);
    }

    @Test
    public void loginChecks() {
        // The new user's password is abc123, as the later login in this class and the final
        // password assertion rely on.
        AccountRoutes.User user = newUser();
        AC_ContainFGBase activity = open(FG_Login.class, null);
        // An empty account field gives the not-null toast for account or password.
        type(activity, R.id.et_login_name, "");
        click(activity, R.id.btn_login);
        waitToast(R.string.user_account_or_pwd_not_null);

        type(activity, R.id.et_login_name, user.mobile);
        type(activity, R.id.et_login_pwd, "wrong1");
        click(activity, R.id.btn_login);
        // Wrong credentials are reported with a plain text message rather than a string resource.
        waitToast("账号或密码错误");

        // Switches the same screen to SMS login, whose phone and code fields are checked on their
        // own.
        click(activity, R.id.tv_no_pwd_login);
        type(activity, R.id.et_phone, "12345");
        click(activity, R.id.tv_fetch_code);
        waitToast(R.string.user_phone_not_true);
        type(activity, R.id.et_phone, user.mobile);
        type(activity, R.id.et_phone_code, "12");
        click(activity, R.id.btn_login);
        waitToast(R.string.code_error);
        // After every failed attempt the login screen must still be open.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void registerChecks() {
        AC_ContainFGBase activity = open(FG_Register.class, null);
        // Clicking the agreement box unselects it, so fetching a code first asks for the
        // agreement; the second click selects it again for the rest of the checks.
        click(activity, R.id.iv_selected);
        type(activity, R.id.et_phone, newMobile());
        click(activity, R.id.tv_fetch_code);
        waitToast(R.string.first_selected_protocl);
        click(activity, R.id.iv_selected);

        type(activity, R.id.et_phone, "2345");
        click(activity, R.id.tv_fetch_code);
        waitToast(R.string.user_phone_not_true);

        // An empty code with a filled password gives the general missing-info toast rather than
        // the code toast.
        type(activity, R.id.et_phone_code, "");
        type(activity, R.id.et_login_pwd, "abc123");
        click(activity, R.id.btn_register);
        waitToast(R.string.register_info_not_null);

        type(activity, R.id.et_phone, newMobile());
        type(activity, R.id.et_phone_code, "12");
        click(activity, R.id.btn_register);
        waitToast(R.string.code_error);

        // With the phone and a six-digit code filled in, a three-character password fails only the
        // length rule.
        type(activity, R.id.et_phone_code, "123456");
        type(activity, R.id.et_login_pwd, "abc");
        click(activity, R.id.btn_register);
        waitToast(R.string.password_length);
        assertFalse(activity.isFinishing());
    }

    @Test
    public void passwordScreenChecks() {
        AC_ContainFGBase find = open(FG_Find_Pwd.class, null);
        type(find, R.id.et_phone, "99");
        click(find, R.id.btn_next);
        waitToast(R.string.user_phone_not_true);
        type(find, R.id.et_phone, newMobile());
        type(find, R.id.et_phone_code, "x1");
        click(find, R.id.btn_next);
        waitToast(R.string.code_error);

        // Opens the reset screen directly, with a mobile, a code and a guid as its arguments.
        AC_ContainFGBase reset = open(FG_SettingPwd.class, FG_SettingPwd.newArguments(newMobile(), "123456", "guid"));
        type(reset, R.id.et_phone_pwd, "abc");
        type(reset, R.id.et_phone_pwd_again, "abc");
        click(reset, R.id.btn_submit);
        waitToast(R.string.password_length);
        type(reset, R.id.et_phone_pwd, "abc1234");
        type(reset, R.id.et_phone_pwd_again, "abc1235");
        click(reset, R.id.btn_submit);
        waitToast(R.string.pwd_not_same);

        AccountRoutes.User user = newUser();
        signIn(user);
        AC_ContainFGBase modify = open(FG_Modify_Pwd.class, null);
        // Clicking with all three fields empty gives pwd_not_null.
        click(modify, R.id.btn_modify);
        waitToast(R.string.pwd_not_null);
        type(modify, R.id.et_old_pwd, "abc123");
        // Matching new passwords in this form are still rejected, with the activity_login_password
        // message.
        type(modify, R.id.et_new_pwd, "new_pwd!");
        type(modify, R.id.et_sure_new_pwd, "new_pwd!");
        click(modify, R.id.btn_modify);
        waitToast(R.string.activity_login_password);
        // A well-formed new password paired with a wrong old one fails on the old password, again
        // shown as plain text.
        type(modify, R.id.et_old_pwd, "wrong99");
        type(modify, R.id.et_new_pwd, "newpwd1");
        type(modify, R.id.et_sure_new_pwd, "newpwd1");
        click(modify, R.id.btn_modify);
        waitToast("原密码错误");

        // Mismatched entries on the set-password screen.
        AC_ContainFGBase set = open(FG_Setting_Pwd.class, null);
        type(set, R.id.et_new_pwd, "newpwd1");
        type(set, R.id.et_sure_new_pwd, "newpwd2");
        click(set, R.id.btn_modify);
        waitToast(R.string.pwd_not_null);
        // The user still has abc123, so none of the rejected submissions changed it.
        assertEquals("abc123", user.password);
    }

    @Test
    public void profileChecks() {
        AccountRoutes.User user = newUser();
        user.nickName = "";
        signIn(user);
        AC_ContainFGBase edit = open(FG_EditPerson.class, FG_EditPerson.createArguments(""));
        click(edit, R.id.btn_submit_feedback);
        waitToast(R.string.nickname_hint);
        // Twelve characters fill the nickname field; a thirteenth inserted at the end is dropped,
        // so the text stays as set.
        android.widget.EditText nickname = view(edit, R.id.inputTextEt);
        nickname.setText("一二三四五六七八九十一二");
        nickname.setSelection(12);
        nickname.getText().insert(12, "三");
        assertEquals("一二三四五六七八九十一二", nickname.getText().toString());

        // Certification checks run in field order: the name, then the ID number, then its format.
        AC_ContainFGBase id = open(FG_Bind_ID_Card.class, null);
        click(id, R.id.btn_cert);
        waitToast(R.string.hint_account_name);
        type(id, R.id.et_real_name, "张三");
        click(id, R.id.btn_cert);
        waitToast(R.string.hint_identify);
        type(id, R.id.tv_id_card, "123");
        click(id, R.id.btn_cert);
        waitToast("身份证号格式不正确");
        // The nickname held in AccountRoutes stays empty after the rejected submit.
        assertEquals("", user.nickName);
    }

    @Test
    public void theTokenIsStoredAndSentAndATokenTheServerForgotClearsTheUser() {
        AccountRoutes.User user = newUser();
        AC_ContainFGBase login = open(FG_Login.class, null);
        type(login, R.id.et_login_name, user.mobile);
        type(login, R.id.et_login_pwd, "abc123");
        click(login, R.id.btn_login);
        // The login screen finishing is the signal that the login answer was handled and stored.
        waitFor(login::isFinishing);
        String token = new SpHelper(context(), "USER_INFO").getString("S_USER_TOKEN", "");
        // The stored token maps to this user in the AccountRoutes token table.
        assertEquals(user, AccountRoutes.tokens.get(token));

        StubServer server = StubServer.start();
        open(FG_My.class, null);
        // Opening the Me tab sends action 607; the token must appear both in its params query and
        // in its token header.
        waitFor(() -> server.lastRequest("action=607") != null
                && server.lastRequest("action=607").query("params").contains(token));
        assertEquals(token, server.lastRequest("action=607").header("token"));

        // After the token is removed, AccountRoutes no longer knows it, so the next request
        // carries a forgotten session.
        AccountRoutes.tokens.remove(token);
        EventBusHolder.getDefault().register(tokenEvents);
        // A main activity is built so the invalid-token handling has an activity from which to
        // start the login screen.
        AC_Main main = Robolectric.buildActivity(AC_Main.class).setup().get();
        open(FG_My.class, null);
        waitFor(() -> tokenEvents.taskIds.contains(ET_TokenLogic.TASKID_TOKEN_INVALIDE));
        waitFor(() -> !new SpHelper(context(), "USER_INFO").getBoolean("isLogin", false));
        assertEquals("", new SpHelper(context(), "USER_INFO").getString("S_USER_TOKEN", ""));
        // Other screens may be started first, so the loop keeps waiting for started intents until
        // one targets the login fragment.
        Intent started = waitStarted(main);
        while (!FG_Login.class.getName().equals(fragmentOf(started))) started = waitStarted(main);
        // The main activity was built outside open, so it is finished here.
        main.finish();
    }
}
