/*
 * Small helpers used around the app. They read manifest meta-data, the Android ID, the version
 * name and the saved new-message flag, check phone numbers, passwords and codes with regular
 * expressions, move an EditText cursor to the end and open the dialer. Several methods are aliases
 * that call one main method.
 */
package com.common.android.library_common.util_common;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.widget.EditText;

/**
 * Device and app facts, input checks and small input helpers.
 */
public class DeviceUtil {

    /**
     * A meta-data value of the manifest's application, as text; "" when absent.
     */
    public static String getMetaData(Context context, String name) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Meta-data values may be numbers or booleans: an integer value 5 comes back as "5".
            Object value = info.metaData == null ? null : info.metaData.get(name);
            return value == null ? "" : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceId(Context context) {
        // ANDROID_ID is read from secure settings, and null becomes "" so callers always get text.
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        try {
            // A missing package name gives "" instead of the exception.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 1 when the message list holds a message not opened yet (USER_INFO NEW_MSG), else 0.
     */
    public static int getNewMessageCount(Context context) {
        // This is a yes or no flag turned into 0 or 1, not a real count. The flag is NEW_MSG in
        // the USER_INFO store, and it defaults to false.
        return new SpHelper(context, "USER_INFO").getBoolean("NEW_MSG", false) ? 1 : 0;
    }

    /**
     * Same result as getNewMessageCount.
     */
    public static int getUnreadMessageCount(Context context) {
        return getNewMessageCount(context);
    }

    /** 11 digits starting with 1. */
    public static boolean isMobileNumber(String phone) {
        // matches needs the whole string to fit: "12345678901" passes, while a leading space or a
        // twelfth digit fails.
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * isPhoneNumber, isMobile and isPhoneValid all use the same 11-digit check.
     */
    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isMobile(String phone) {
        return isMobileNumber(phone);
    }

    public static boolean isPhoneValid(String phone) {
        return isMobileNumber(phone);
    }

    /** 6 to 16 letters or digits. */
    public static boolean isValidPassword(String pwd) {
        // Only ASCII letters and digits: "abc123" passes, while "abc12" is too short and "abc 123"
        // has a space.
        return pwd != null && pwd.matches("[A-Za-z0-9]{6,16}");
    }

    /** A verification code of 4 to 6 digits. */
    public static boolean isVerifyCode(String code) {
        // "1234" passes, while "123" and "1234567" fail.
        return code != null && code.matches("\\d{4,6}");
    }

    /**
     * isValidCode and isCodeValid call the same digit check.
     */
    public static boolean isValidCode(String code) {
        return isVerifyCode(code);
    }

    public static boolean isCodeValid(String code) {
        return isVerifyCode(code);
    }

    public static void moveCursorToEnd(EditText et) {
        // The cursor goes after the last character, so typing continues at the end.
        et.setSelection(et.getText().length());
    }

    public static void setSelectionToEnd(EditText et) {
        moveCursorToEnd(et);
    }

    public static void setCursorToEnd(EditText et) {
        moveCursorToEnd(et);
    }

    /**
     * Opens the dialer with the number filled in.
     */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // ACTION_DIAL only fills in the number and needs no call permission. NEW_TASK lets a
        // non-Activity context start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as callPhone; it opens the dialer without placing the call.
     */
    public static void dial(Context context, String phone) {
        callPhone(context, phone);
    }
}
