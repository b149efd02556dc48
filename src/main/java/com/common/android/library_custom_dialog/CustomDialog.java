/*
 * Dialog with a title row (icon plus title), a message or a custom view, and cancel and confirm
 * buttons, built from the custom_dialog layout with the loading_dialog style. Each setter both
 * fills a view and sets its visibility: empty texts hide their views, and the title row shows
 * whenever it has text or an icon. A button click goes to the listener set for that button and
 * otherwise dismisses the dialog. A static instance lets callers share one dialog through
 * getInstance; dismiss and clearInstance release it, so the next getInstance builds a new one.
 */
package com.common.android.library_custom_dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_common.R;

/**
 * 通用对话框：图标 + 标题、内容文字或自定义 View、两个按钮（无文字的按钮不显示）。
 * 颜色与图标参数均为资源 id。
 */
public class CustomDialog extends Dialog {

    /**
     * Shared dialog for getInstance; reset to null by clearInstance or when that same dialog is
     * dismissed.
     */
    private static CustomDialog instance;

    private final LinearLayout llDialog;
    private final LinearLayout llTitle;
    private final ImageView ivIcon;
    private final TextView tvTitle;
    private final TextView tvMessage;
    private final FrameLayout flCustom;
    private final Button btnCancel;
    private final Button btnConfirm;
    private View.OnClickListener cancelClickListener;
    private View.OnClickListener confirmClickListener;

    public CustomDialog(Context context) {
        super(context, R.style.loading_dialog);
        setContentView(R.layout.custom_dialog);
        llDialog = (LinearLayout) findViewById(R.id.ll_dialog);
        llTitle = (LinearLayout) findViewById(R.id.ll_title);
        ivIcon = (ImageView) findViewById(R.id.iv_icon);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        flCustom = (FrameLayout) findViewById(R.id.fl_custom);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        // With no listener a button just dismisses the dialog; a listener replaces that dismiss,
        // so it must call dismiss itself if the dialog should close.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(v);
                } else {
                    dismiss();
                }
            }
        });
        // Width is 85% of the screen: on a 1080 px wide screen, (int) (1080 * 0.85f) = 918 px; the
        // height wraps the content.
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85f);
        getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 同一实例一直复用，直到 clearInstance 或关闭
     */
    public static CustomDialog getInstance(Context context) {
        // The context is used only when no instance exists yet; a later call with another context
        // returns the existing dialog.
        if (instance == null) {
            instance = new CustomDialog(context);
        }
        return instance;
    }

    public static void clearInstance() {
        instance = null;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Clears the shared slot only when this dialog is the shared one, so dismissing a
        // separately constructed dialog leaves getInstance's dialog in place.
        if (instance == this) {
            instance = null;
        }
    }

    public void setCancelableOnTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }

    public void setDialogColor(int colorRes) {
        llDialog.setBackgroundColor(getContext().getResources().getColor(colorRes));
    }

    public void setTitleText(CharSequence title) {
        tvTitle.setText(title);
        updateTitleVisibility();
    }

    public void setTitleColor(int colorRes) {
        tvTitle.setTextColor(getContext().getResources().getColor(colorRes));
    }

    public void setTitleBackgroundColor(int colorRes) {
        llTitle.setBackgroundColor(getContext().getResources().getColor(colorRes));
    }

    public void setIcon(int drawableRes) {
        ivIcon.setImageResource(drawableRes);
        ivIcon.setVisibility(View.VISIBLE);
        updateTitleVisibility();
    }

    private void updateTitleVisibility() {
        // The row shows if the title text is non-empty or the icon is visible; nothing here hides
        // the icon again, so after setIcon the row stays shown.
        boolean show = !TextUtils.isEmpty(tvTitle.getText()) || ivIcon.getVisibility() == View.VISIBLE;
        llTitle.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setMessageText(CharSequence message) {
        tvMessage.setText(message);
        // Null or empty text hides the message so it takes no space.
        tvMessage.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    public void setCustomView(View view, Context context) {
        // Replaces any earlier custom view; the message view is not hidden, so both can show at
        // once.
        flCustom.removeAllViews();
        flCustom.addView(view);
        flCustom.setVisibility(View.VISIBLE);
    }

    /**
     * 对话框距屏幕顶部的距离（px）
     */
    public void setTopMargin(int topMargin) {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Gravity TOP makes params.y an offset from the top of the screen rather than from the
        // centred position.
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        params.y = topMargin;
        getWindow().setAttributes(params);
    }

    public void setButtonTextColor(int colorRes) {
        int color = getContext().getResources().getColor(colorRes);
        btnCancel.setTextColor(color);
        btnConfirm.setTextColor(color);
    }

    public void setCancelText(CharSequence text) {
        btnCancel.setText(text);
        // Empty text hides the button, so a one-button dialog sets only one of the two texts.
        btnCancel.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setConfirmText(CharSequence text) {
        btnConfirm.setText(text);
        btnConfirm.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    public void setCancelClickListener(View.OnClickListener listener) {
        cancelClickListener = listener;
    }

    public void setConfirmClickListener(View.OnClickListener listener) {
        confirmClickListener = listener;
    }
}
