/*
 * Robolectric tests that drive the wallet and settings screens through the MyScreens helpers,
 * against routes in BankRoutes and AccountRoutes. Each test seeds a fresh user and sometimes
 * cards, signs in, opens a screen and acts on its views. It then checks both what the screen shows
 * and what the routes recorded in their static collections (cards, withdrawals, feedbacks,
 * systemSets). Those collections are shared across tests, so assertions look at the last entry or
 * at objects the test made itself. The update tests start NotificationService by hand, and the
 * share tests look up the sheet by its fragment tag.
 */
package com.garrarel.lottery.activity.my.bank;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_imageloader.ImageLoaderManager;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_Share_View;
import com.garrarel.lottery.activity.my.FG_AboutUs;
import com.garrarel.lottery.activity.my.FG_Extend_Page;
import com.garrarel.lottery.activity.my.FG_MessageList;
import com.garrarel.lottery.activity.my.setting.FG_Feedback;
import com.garrarel.lottery.activity.my.setting.FG_NotificationSetting;
import com.garrarel.lottery.activity.my.setting.FG_Setting;
import com.garrarel.lottery.bean.my.BN_Message;
import com.garrarel.lottery.customview.wv.WheelView;
import com.garrarel.lottery.h5.ui.activity.home.FG_WebviewPage;
import com.garrarel.lottery.stubserver.AccountRoutes;
import com.garrarel.lottery.stubserver.BankRoutes;
import com.garrarel.lottery.upgrade.NotificationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.imageio.ImageIO;

import static com.garrarel.lottery.activity.my.MyScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The wallet and settings jobs on the server stand-in: binding a card, withdrawing, managing
 * cards, messages, settings, the update check, the promotion page and the share sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class BankJobsTest {

    /**
     * Destroys every screen opened by the test so their views are not updated after it ends.
     */
    @After
    public void tearDown() {
        closeAll();
    }

    /**
     * Adds the card straight to the shared BankRoutes.cards list. A random bindId keeps cards from
     * different tests apart, and every card gets the same cityId.
     */
    static BankRoutes.Card addCard(AccountRoutes.User user, String bankId, String number, boolean isDefault) {
        BankRoutes.Card card = new BankRoutes.Card();
        card.bindId = java.util.UUID.randomUUID().toString();
        card.bankId = bankId;
        card.cardNumber = number;
        card.cityId = "1101";
        card.isDefault = isDefault;
        card.user = user;
        BankRoutes.cards.add(card);
        return card;
    }

    static void clickItem(ListView list, int position) {
        // Waits until the adapter exists and has an item at position before clicking, since the
        // list fills only after the server answers.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > position);
        // No row view is passed and the id equals the position, so the click listener must work
        // from the position alone.
        list.performItemClick(null, position, position);
        idle();
    }

    @Test
    public void bindACardWithBankCityNumberAndCode() {
        AccountRoutes.User user = newUser();
        signIn(user);
        AC_ContainFGBase bind = open(FG_Bind_Bank.class, FG_Bind_Bank.buildArguments(FG_Bind_Bank.FROM_DEFAULT));
        assertEquals(user.mobile, text(bind, R.id.et_phone));

        // Choosing the bank opens a second screen; open(waitStarted(bind)) builds it from the
        // intent the bind screen started.
        click(bind, R.id.ll_add_bank_name);
        AC_ContainFGBase banks = open(waitStarted(bind));
        clickItem(view(banks, R.id.lv_refresh), 1);
        // Picking an item finishes the bank list, and the bind screen then shows the chosen bank's
        // name.
        waitFor(banks::isFinishing);
        waitFor(() -> "中国建设银行".equals(text(bind, R.id.tv_add_bank_name)));

        click(bind, R.id.ll_add_city_name);
        // The picker is found by its province wheel so that a different dialog showing first does
        // not satisfy the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.wv_provice) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        ((WheelView) picker.findViewById(R.id.wv_provice)).setCurrentItem(2);
        ((WheelView) picker.findViewById(R.id.wv_city)).setCurrentItem(1);
        picker.findViewById(R.id.btn_confirm).performClick();
        // Wheel indices 2 and 1 select the province and city shown here, and they later give
        // cityId 4403 on the stored card.
        assertEquals("广东省 深圳市", text(bind, R.id.tv_add_bank_city));

        type(bind, R.id.et_bank_number, "6217000010001234567");
        // Code type 5 is the one this bind screen requests, and the code is read back for the same
        // mobile and type.
        String code5 = fetchCode(bind, user.mobile, 5);
        type(bind, R.id.et_check_code, code5);
        click(bind, R.id.btn_bind);

        waitFor(bind::isFinishing);
        // The new card is taken as the last one added to the shared list.
        BankRoutes.Card card = BankRoutes.cards.get(BankRoutes.cards.size() - 1);
        assertEquals(user, card.user);
        assertEquals("2", card.bankId);
        assertEquals("4403", card.cityId);
        assertTrue(card.isDefault);
    }

    @Test
    public void withdrawToAChangedCard() {
        AccountRoutes.User user = newUser();
        // The first card is the default, so the drawing screen opens showing its bank.
        addCard(user, "1", "6222021001001111111", true);
        BankRoutes.Card second = addCard(user, "5", "6225880100002222222", false);
        signIn(user);
        AC_ContainFGBase drawing = open(FG_Bank_Drawing.class, null);
        waitFor(() -> text(drawing, R.id.tv_bank_number).startsWith("中国工商银行"));

        click(drawing, R.id.ll_bank_number);
        AC_ContainFGBase select = open(waitStarted(drawing));
        // Position 1 is the second card. The select screen finishes at once inside the click, so
        // no wait is needed.
        clickItem(view(select, R.id.lv_bank), 1);
        assertTrue(select.isFinishing());
        // The label is the bank name with the last nine digits of the card number, 002222222 from
        // 6225880100002222222.
        waitFor(() -> text(drawing, R.id.tv_bank_number).equals("招商银行(002222222)"));

        type(drawing, R.id.et_bank_drawing_money, "100");
        click(drawing, R.id.btn_drawing);
        waitFor(drawing::isFinishing);
        // Distill was 150.00 from newUser; withdrawing 100 leaves 50.00.
        assertEquals("50.00", user.distill.toPlainString());
        // Each withdrawal is recorded as user id, bind id and amount joined by commas, so this
        // proves the changed card was used.
        assertEquals(user.id + "," + second.bindId + ",100", BankRoutes.withdrawals.get(BankRoutes.withdrawals.size() - 1));
        // After a successful withdrawal the drawing screen also starts a web page.
        assertEquals(FG_WebviewPage.class.getName(), fragmentOf(waitStarted(drawing)));
    }

    @Test
    public void manageCardsSetsTheDefaultAndDeletesAfterConfirming() {
        AccountRoutes.User user = newUser();
        BankRoutes.Card first = addCard(user, "1", "6222021001003333333", true);
        BankRoutes.Card second = addCard(user, "2", "6217000010004444444", false);
        signIn(user);
        AC_ContainFGBase activity = open(FG_My_Bank_List.class, null);
        ListView list = view(activity, R.id.lv_bank);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_add_bank).getVisibility());

        // The row is built straight from the adapter to reach its buttons; set-default on row 1
        // makes the second card the default and clears the first.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ll_set_default).performClick();
        waitFor(() -> second.isDefault && !first.isDefault);

        // Delete only shows a dialog; the card must still be in the list until the dialog is
        // answered.
        list.getAdapter().getView(0, null, list).findViewById(R.id.tv_delete).performClick();
        idle();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(BankRoutes.cards.contains(first));
        // The dialog's btn_cancel button is the one that carries out the deletion, as the
        // following waits show.
        confirm.findViewById(R.id.btn_cancel).performClick();
        waitFor(() -> !BankRoutes.cards.contains(first));
        waitFor(() -> list.getAdapter().getCount() == 1);
    }

    @Test
    public void aRecycledCardRowActsOnTheCardItNowShows() {
        AccountRoutes.User user = newUser();
        BankRoutes.Card first = addCard(user, "1", "6222021001005555555", true);
        BankRoutes.Card second = addCard(user, "2", "6217000010006666666", false);
        signIn(user);
        AC_ContainFGBase activity = open(FG_My_Bank_List.class, null);
        ListView list = view(activity, R.id.lv_bank);
        waitFor(() -> list.getAdapter().getCount() == 2);

        // Builds row 0, then row 1, then rebinds row 0's view to position 1 as ListView recycling
        // would. The click on the reused view must act on the second card, not the one it first
        // showed.
        View row = list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(1, null, list);
        list.getAdapter().getView(1, row, list).findViewById(R.id.ll_set_default).performClick();
        waitFor(() -> second.isDefault && !first.isDefault);
    }

    @Test
    public void messagesTrackWhatWasReadAndOpenTheirLink() {
        signIn(newUser());
        AC_ContainFGBase activity = open(FG_MessageList.class, null);
        ListView list = view(activity, R.id.lv_refresh);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
        // Item positions passed to performItemClick count header views, so header is the offset of
        // the first message.
        int header = list.getHeaderViewsCount();
        list.performItemClick(null, header + 1, header + 1);
        Intent link = waitStarted(activity);
        assertEquals(FG_WebviewPage.class.getName(), fragmentOf(link));
        SpHelper user = new SpHelper(context(), "USER_INFO");
        // Opening the message at header+1 records id 2 as read. NEW_MSG is still true because
        // other messages are unread.
        assertEquals("2", user.getString("MESSAGE_LIST_IDS", ""));
        assertTrue(user.getBoolean("NEW_MSG", false));

        AC_ContainFGBase again = open(FG_MessageList.class, null);
        ListView list2 = view(again, R.id.lv_refresh);
        waitFor(() -> list2.getAdapter() != null && list2.getAdapter().getCount() >= 3);
        // A freshly opened list restores read state from the saved ids.
        assertTrue(((BN_Message) list2.getAdapter().getItem(header + 1)).isRead());
        assertFalse(((BN_Message) list2.getAdapter().getItem(header)).isRead());
        list2.performItemClick(null, header, header);
        list2.performItemClick(null, header + 2, header + 2);
        // Ids join in click order with the separator: 2 first, then 3 at header, then 1 at
        // header+2. Once all three are read, NEW_MSG becomes false.
        assertEquals("2_#QZSP#_3_#QZSP#_1", user.getString("MESSAGE_LIST_IDS", ""));
        assertFalse(user.getBoolean("NEW_MSG", true));
    }

    @Test
    public void settingsShowTheVersionRateAboutAndClearTheImageCache() throws Exception {
        signIn(newUser());
        File cache = new File(context().getCacheDir(), "image_cache");
        // Glide keeps one instance and one disk cache for the whole run: start both in this test
        Method tearDown = Glide.class.getDeclaredMethod("tearDown");
        tearDown.setAccessible(true);
        tearDown.invoke(null);
        // Clearing the static wrapper makes the disk cache be created again under this test's
        // cache directory.
        Field wrapper = DiskLruCacheWrapper.class.getDeclaredField("wrapper");
        wrapper.setAccessible(true);
        wrapper.set(null, null);
        // an image the app's loader has shown stays in its disk cache
        File picture = new File(context().getFilesDir(), "picture.png");
        BufferedImage pixels = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        // Pixels vary so the encoded PNG has content worth caching.
        for (int i = 0; i < 64 * 64; i++) pixels.setRGB(i % 64, i / 64, i * 7919);
        ImageIO.write(pixels, "png", picture);
        ImageView view = new ImageView(context());
        view.setLayoutParams(new ViewGroup.LayoutParams(64, 64));
        ImageLoaderManager.getInstance().getLoader().loadImage(context(), picture.getPath(), view, 0);
        // Once the image shows, the loader's disk cache is no longer empty, which the settings
        // screen then reports as a size other than 0KB.
        waitFor(() -> view.getDrawable() != null);
        AC_ContainFGBase activity = open(FG_Setting.class, null);
        assertEquals(activity.getString(R.string.version_hint, "1.0"), text(activity, R.id.tv_version));
        // The newest-version text changes only after the server's version answer arrives, hence
        // the wait.
        waitFor(() -> activity.getString(R.string.check_new_version).equals(text(activity, R.id.tv_newest_version)));
        assertNotEquals("0KB", text(activity, R.id.tv_cache));

        click(activity, R.id.ll_pingjia);
        // Rating starts an intent whose data is the market URI for this app's own package.
        assertEquals("market://details?id=" + activity.getPackageName(), waitStarted(activity).getDataString());
        click(activity, R.id.ll_about_us);
        AC_ContainFGBase about = open(waitStarted(activity));
        assertTrue(page(about) instanceof FG_AboutUs);
        assertTrue(text(about, R.id.tv_copyright).contains(about.getString(R.string.app_name)));

        click(activity, R.id.ll_clean_cache);
        waitToast(R.string.my_account_clear_local_cache_finished);
        assertEquals("0KB", text(activity, R.id.tv_cache));
        // Clearing removes the whole image_cache directory, not just its files.
        assertFalse(cache.exists());
        click(activity, R.id.ll_clean_cache);
        // A second clear finds nothing to remove and shows the no-cache toast.
        waitToast(R.string.my_account_no_cache);
    }

    @Test
    public void notificationSwitchesAreSavedAndReadBackAndFeedbackIsSent() {
        AccountRoutes.User user = newUser();
        signIn(user);
        AC_ContainFGBase first = open(FG_NotificationSetting.class, null);
        ImageView prize = view(first, R.id.iv_prize_notif);
        // The switch's state is read from the drawable resource it was created from; it starts at
        // bth_2 once the settings load.
        waitFor(() -> shadowOf(prize.getDrawable()).getCreatedFromResId() == R.drawable.bth_2);
        click(first, R.id.iv_prize_notif);
        assertEquals(R.drawable.bth_1, shadowOf(prize.getDrawable()).getCreatedFromResId());
        // Toggling sends the change to the server, which stores hit as 0 for this user.
        waitFor(() -> BankRoutes.systemSets.containsKey(user) && BankRoutes.systemSets.get(user).get("hit").getAsInt() == 0);

        AC_ContainFGBase again = open(FG_NotificationSetting.class, null);
        ImageView prizeAgain = view(again, R.id.iv_prize_notif);
        ImageView ssq = view(again, R.id.iv_shuangseball_notif);
        // Waiting on a second switch confirms the reopened screen has loaded its settings from the
        // server before the prize switch is checked.
        waitFor(() -> shadowOf(ssq.getDrawable()).getCreatedFromResId() == R.drawable.bth_2);
        assertEquals(R.drawable.bth_1, shadowOf(prizeAgain.getDrawable()).getCreatedFromResId());

        AC_ContainFGBase feedback = open(FG_Feedback.class, null);
        type(feedback, R.id.inputTextEt, "希望增加更多彩种");
        click(feedback, R.id.btn_submit_feedback);
        waitFor(feedback::isFinishing);
        assertEquals("希望增加更多彩种", BankRoutes.feedbacks.get(BankRoutes.feedbacks.size() - 1));
    }

    @Test
    public void aNewerVersionIsDownloadedWithProgressAndHandedToTheInstaller() {
        // The update path needs mounted external storage to download to.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AC_ContainFGBase activity = open(FG_Setting.class, null);
        click(activity, R.id.ll_check_update);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog shows the version name the server reports.
        assertEquals("版本号：1.1.0", ((android.widget.TextView) dialog.findViewById(R.id.versionNameTv)).getText().toString());
        dialog.findViewById(R.id.updateBtn).performClick();

        // Robolectric records started services without running them, so the test builds the
        // service and calls onStartCommand itself.
        Intent start = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(NotificationService.class.getName(), start.getComponent().getClassName());
        NotificationService service = Robolectric.buildService(NotificationService.class, start).create().get();
        service.onStartCommand(start, 0, 1);
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // One notification is posted while the download runs.
        assertEquals(1, shadowOf(notifications).size());
        // The download_complete_flag in the garraRel preferences is set when the download
        // finishes, and then the package installer intent is started.
        waitFor(() -> new SpHelper(context(), "garraRel").getBoolean(context().getString(R.string.download_complete_flag), false));
        assertEquals("application/vnd.android.package-archive", waitStarted(activity).getType());
    }

    @Test
    public void aFailedDownloadTakesItsProgressDownAndSaysSo() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The service reads the version and URL from these preferences, so an empty intent is
        // enough; the URL points at a file the test expects the download to fail on.
        context().getSharedPreferences("garraRel", Context.MODE_PRIVATE).edit()
                .putString("versionName_v", "9.9.9").putString("downloadUrl_v", "http://localhost:18080/update/missing.apk").commit();
        NotificationService service = Robolectric.buildService(NotificationService.class).create().get();
        service.onStartCommand(new Intent(), 0, 1);
        NotificationManager notifications = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        waitFor(() -> "下载失败".equals(ShadowToast.getTextOfLatestToast()));
        // After the failure toast, the progress notification is cancelled.
        assertEquals(0, shadowOf(notifications).size());
    }

    @Test
    public void promotionPageShowsTheLinkAndItsQrCodeCopiesAndSharesThePoster() {
        AccountRoutes.User user = newUser();
        // unionUser lets the promotion page show the link, QR code and share buttons.
        user.unionUser = true;
        signIn(user);
        AC_ContainFGBase activity = open(FG_Extend_Page.class, null);
        String link = text(activity, R.id.tv_link);
        assertTrue(link.contains("&appCode="));
        assertNotNull(((ImageView) activity.findViewById(R.id.iv_rq_code)).getDrawable());

        click(activity, R.id.tv_copy);
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getText().toString());

        click(activity, R.id.btn_link_share);
        Fragment page = page(activity);
        assertTrue(page.getChildFragmentManager().findFragmentByTag("shareView") instanceof FG_Share_View);

        // The poster URL is filled in on the user only after the page uploads it, so the second
        // share must wait for it.
        waitFor(() -> user.unionImg.contains("/upload/union/"));
        ((DialogFragment) page.getChildFragmentManager().findFragmentByTag("shareView")).dismiss();
        click(activity, R.id.btn_link_share_2);
        FG_Share_View poster = (FG_Share_View) page.getChildFragmentManager().findFragmentByTag("shareView");
        assertEquals(user.unionImg, poster.getArguments().getString("url"));
    }

    @Test
    public void theShareSheetHandsTheLinkToAnInstalledAppAndReportsAMissingOne() {
        AccountRoutes.User user = newUser();
        user.unionUser = true;
        signIn(user);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering the package makes the app see it as installed, so the matching sheet entry
        // can target it.
        shadowOf(context().getPackageManager()).installPackage(wechat);
        AC_ContainFGBase activity = open(FG_Extend_Page.class, null);
        click(activity, R.id.btn_link_share);
        Dialog sheet = ((DialogFragment) page(activity).getChildFragmentManager().findFragmentByTag("shareView")).getDialog();

        sheet.findViewById(R.id.ll_wechat).performClick();
        Intent sent = waitStarted(activity);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        // The shared text is the promotion link shown on the page.
        assertEquals(text(activity, R.id.tv_link), sent.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(" 分享成功啦", ShadowToast.getTextOfLatestToast());

        sheet.findViewById(R.id.ll_qq).performClick();
        // The other entry's package is not installed, so a failure toast appears and no activity
        // is started.
        assertEquals(" 分享失败啦", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
