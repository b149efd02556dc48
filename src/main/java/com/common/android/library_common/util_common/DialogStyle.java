/*
 * Holds the resource ids for a dialog's colors and icons. A caller fills them through the nested
 * Builder's chained setters and takes the result from build(). The Builder writes straight into
 * one DialogStyle it creates up front, so build() returns that same object each time, and later
 * setter calls still change it. Fields that are never set stay 0.
 */
package com.common.android.library_common.util_common;

import android.content.Context;

/**
 * 对话框样式（颜色、图标均为资源 id）
 */
public class DialogStyle {

    private int dialogColor;
    private int titleBackgroundColor;
    private int titleColor;
    private int buttonTextColor;
    private int alertIcon;
    private int infoIcon;

    public int getDialogColor() {
        return dialogColor;
    }

    public int getTitleBackgroundColor() {
        return titleBackgroundColor;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public int getButtonTextColor() {
        return buttonTextColor;
    }

    public int getAlertIcon() {
        return alertIcon;
    }

    public int getInfoIcon() {
        return infoIcon;
    }

    public static class Builder {
        /**
         * Created once per Builder; every setter changes this instance, and build() hands it out
         * without copying it.
         */
        private final DialogStyle style = new DialogStyle();

        /**
         * The context is not used.
         */
        public Builder(Context context) {
        }

        public Builder setDialogColor(int dialogColor) {
            style.dialogColor = dialogColor;
            return this;
        }

        public Builder setTitleBackgroundColor(int titleBackgroundColor) {
            style.titleBackgroundColor = titleBackgroundColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            style.titleColor = titleColor;
            return this;
        }

        public Builder setButtonTextColor(int buttonTextColor) {
            style.buttonTextColor = buttonTextColor;
            return this;
        }

        public Builder setAlertIcon(int alertIcon) {
            style.alertIcon = alertIcon;
            return this;
        }

        public Builder setInfoIcon(int infoIcon) {
            style.infoIcon = infoIcon;
            return this;
        }

        public DialogStyle build() {
            return style;
        }
    }
}
