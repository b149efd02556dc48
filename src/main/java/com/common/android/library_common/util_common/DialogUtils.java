/*
 * Builds and shows dialogs through static helpers. The loading dialog and the pay-check dialog
 * share one static slot, so showing either first dismisses whatever that slot holds. Only the
 * loading dialog's dismiss listener clears the slot, and it does so only when the slot still
 * refers to that same dialog. List dialogs use a separate static field, so they never replace or
 * close the loading dialog. createDialog is the one instance method; getInstance returns a new
 * object holding the context that this method uses.
 */
package com.common.android.library_common.util_common;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_common.R;
import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.Cancelable;
import com.common.android.library_common.util_common.screen.ScreenUtils;
import com.common.android.library_custom_dialog.CustomDialog;

import java.io.IOException;

import pl.droidsonroids.gif.GifDrawable;

public class DialogUtils {
	
    /**
     * Shared by both showLoadingDialog and showPayCheckDialog; dismissLoadingDialog and
     * isDialogShowing act on whichever of the two was created last.
     */
    public static Dialog dialog = null;

    /**
     * 对话框类型，决定标题图标
     */
    public enum DialogType {
        INFO, ALERT
    }

    private Context context;

    /**
     * Creates a new object on every call instead of caching one; the stored context is only read
     * by createDialog.
     */
    public static DialogUtils getInstance(Context context) {
        DialogUtils utils = new DialogUtils();
        utils.context = context;
        return utils;
    }

    /**
     * 创建提示对话框（未 show）。文字为空的按钮不显示；按钮未给监听时点击即关闭。
     */
    public CustomDialog createDialog(String title, DialogType type, String message, String cancelText, String confirmText,
                                     View customView, View.OnClickListener cancelListener, View.OnClickListener confirmListener) {
        // Style values are collected once and then copied onto the CustomDialog one by one below.
        DialogStyle style = new DialogStyle.Builder(context)
                .setDialogColor(R.color.color_05).setTitleBackgroundColor(R.color.color_05)
                .setAlertIcon(android.R.drawable.ic_dialog_alert).setInfoIcon(android.R.drawable.ic_dialog_info)
                .setButtonTextColor(R.color.color_01).setTitleColor(R.color.color_03).build();
        CustomDialog.clearInstance();
        CustomDialog customDialog = CustomDialog.getInstance(context);
        customDialog.setCancelableOnTouchOutside(true);
        customDialog.setDialogColor(style.getDialogColor());
        customDialog.setTitleColor(style.getTitleColor());
        customDialog.setTitleBackgroundColor(style.getTitleBackgroundColor());
        customDialog.setButtonTextColor(style.getButtonTextColor());
        customDialog.setTitleText(title);
        customDialog.setMessageText(message);
        if (customView != null) {
            customDialog.setCustomView(customView, context);
        }
        // A null type leaves the icon unset; any type other than ALERT gets the info icon.
        if (type != null) {
            customDialog.setIcon(type == DialogType.ALERT ? style.getAlertIcon() : style.getInfoIcon());
        }
        customDialog.setCancelText(cancelText);
        customDialog.setCancelClickListener(cancelListener);
        customDialog.setConfirmText(confirmText);
        customDialog.setConfirmClickListener(confirmListener);
        return customDialog;
    }

    /**
     * Dismiss loading dialog.
     */
    public static void dismissLoadingDialog() {
    	// A dismissed loading dialog also clears the static field through its dismiss listener.
    	if(dialog != null && dialog.isShowing()) {
    		dialog.dismiss();
    	}
    }

    /**
     * Show loading dialog.
     * @param context
     */
    public static void showLoadingDialog(Context context) {
    	showLoadingDialog(context, null);
    }

    /**
     * Show loading dialog.<br>
     * @param context
     * @param cancelable
     */
    public static void showLoadingDialog(Context context, final Cancelable cancelable) {
        // Show loading dialog.
        dismissLoadingDialog();

        // The check comes after dismissLoadingDialog, so a null context still closes the current
        // dialog before returning.
        if (context == null) {
            return;
        }
        // Inflated with the application context, while the Dialog itself below uses the caller's
        // context.
        View loadingView = LayoutInflater.from(AppContext.getContext()).inflate(R.layout.loading_dialog_new, null);
        ImageView showImage = (ImageView) loadingView.findViewById(R.id.iv_rotate);

        GifDrawable gifFromResource = null;
        // If the GIF fails to load, the IOException is printed, the image keeps its layout
        // defaults and the dialog is still shown; drawable then stays null, so the dismiss
        // listener skips it.
        try {
            gifFromResource = new GifDrawable(context.getResources(), R.drawable.load);
            showImage.setVisibility(View.VISIBLE);
            showImage.setImageDrawable(gifFromResource);
            gifFromResource.setSpeed(0.8f);
            // Speed 0.8 plays the GIF at 80% of its normal rate; the loop count caps how many
            // times it repeats.
            gifFromResource.setLoopCount(1800);
        } catch (IOException e) {
            e.printStackTrace();
        }


        dialog = new Dialog(context, R.style.loading_dialog);
        // Back press or an outside touch cancels the dialog, which runs the cancel listener and
        // then the dismiss listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        dialog.setContentView(loadingView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        final GifDrawable drawable = gifFromResource;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface arg0) {

                if (drawable != null) {
                    // Stop the animation playing.
                    drawable.pause();
                    drawable.stop();
                }
                // A newer loading dialog may already sit in the field when an older one finishes
                // dismissing; the identity check keeps that newer reference.
                if (dialog == arg0) {
                    dialog = null;
                }
            }
        });

        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                // Runs only on user cancellation; a programmatic dismiss() does not reach this
                // listener, so the Cancelable is left alone then.
                if (cancelable != null) {
                    cancelable.cancel();
                }
            }
        });

        if (dialog != null && !dialog.isShowing()) {
            // show() can throw when the context's window is gone; the field is then reset so later
            // calls do not act on a dialog that never appeared.
            try {
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                dialog = null;
            }
        }
    }

    /**
     * Show pay result check dialog.
     * @param context
     */
    public static void showPayCheckDialog(Context context) {
        // Uses the check_pay_state string as the message.
        showPayCheckDialog(context, context.getResources().getString(R.string.check_pay_state));
    }

    /**
     * Show pay result check dialog.
     * @param context
     * @param message
     */
    public static void showPayCheckDialog(Context context, String message) {
        // Show loading dialog.
        dismissPayCheckDialog();

        // Inflated with the caller's context with no null check, so context must be non-null here.
        View loadingView = LayoutInflater.from(context).inflate(R.layout.dialog_pay_check_state, null);
        ImageView showImage = (ImageView) loadingView.findViewById(R.id.iv_rotate2);
        TextView mTextView = (TextView) loadingView.findViewById(R.id.tv_content);
        mTextView.setText(message);
        // The cast requires the layout's iv_rotate2 image to hold an AnimationDrawable; the
        // animation starts before the dialog is shown.
        AnimationDrawable anim = (AnimationDrawable) showImage.getDrawable();
        anim.start();

        dialog = new Dialog(context, R.style.loading_dialog);
        // The user cannot close this dialog; only dismissPayCheckDialog or dismissLoadingDialog
        // closes it. With no dismiss listener, the field keeps referring to it after dismissal,
        // while isDialogShowing reports false.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        // Sizes the content to the full screen width and height from ScreenUtils.
        LinearLayout.LayoutParams loadParams = new LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
        dialog.setContentView(loadingView, loadParams);

        showCurrentDialog();
    }

    /**
     * Dismiss pay result check dialog.
     */
    public static void dismissPayCheckDialog() {
        // Any exception from dismiss is printed and swallowed, so the caller continues.
        if (dialog != null && dialog.isShowing()){
            try {
                dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Show the current dialog if it is not already showing.
     */
    private static void showCurrentDialog() {
        // Only BadTokenException is caught here, whereas the loading path catches any Exception.
        if (dialog != null && !dialog.isShowing()) {
            try {
                dialog.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Dialog is show or not.
     */
    public static boolean isDialogShowing() {
        // Returns false both when no dialog was created and when the last one is no longer
        // showing.
        if(dialog != null) {
            return dialog.isShowing();
        } else {
            return false;
        }
    }

    /**
     * Kept apart from dialog so a list dialog and a loading dialog can be open at the same time.
     */
    private static AlertDialog alertDialog;

    /**
     * 显示列表对话框
     *
     * @param context
     * @param items
     * @param listener
     */
    public static void showListDialog(final Context context, String[] items, DialogInterface.OnClickListener listener) {
        // Closes any earlier list dialog so only the newest one stays referenced.
        dismissListDialog();

        alertDialog = createAlertBuilder(context)
                .setItems(items, listener)
                .create();
        // The buttons are styled in onShow because AlertDialog creates its buttons only when the
        // dialog is shown.
        alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                alertDialog.setInverseBackgroundForced(true);
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(context.getResources().getColor(R.color.color_02));
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(context.getResources().getColor(R.color.color_02));
                alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            }
        });
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.show();
    }

    /**
     * 创建生成对话框builder对象
     * @param context  上下文
     * @return  返回builder对象
     */
    @SuppressLint("NewApi")
    public static AlertDialog.Builder createAlertBuilder(final Context context) {
        // API 11 and above get the Holo light theme; older versions use the default builder.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.HONEYCOMB){
            return new AlertDialog.Builder(context,AlertDialog.THEME_HOLO_LIGHT);
        }else {
            return new AlertDialog.Builder(context);
        }
    }

    /**
     * 关闭列表对话框
     */
    public static void dismissListDialog() {
        // Only IllegalArgumentException from dismiss is caught and printed.
        if (alertDialog != null && alertDialog.isShowing()){
            try {
                alertDialog.dismiss();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
    }
}
