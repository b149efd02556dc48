/*
 * Builds a title bar style out of resource ids for colors and icons. The nested Builder writes
 * into a single TitleBarConfig that it creates up front, and build() returns that same instance.
 * Values that are never set stay 0, and the class offers no getters.
 */
package com.common.android.library_common.util_common;

import android.content.Context;

/**
 * 标题栏样式（颜色、图标均为资源 id），由 TitleBarManager 全局保存
 */
public class TitleBarConfig {

    private int backgroundColor;
    private int titleColor;
    private int leftIcon;
    private int rightIcon;
    private int leftTextColor;
    private int rightTextColor;

    public static class Builder {
        /**
         * Every setter changes this one object, so calling build() twice gives the same config.
         */
        private final TitleBarConfig config = new TitleBarConfig();

        /**
         * The context is not used.
         */
        public Builder(Context context) {
        }

        public Builder setBackgroundColor(int backgroundColor) {
            config.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTitleColor(int titleColor) {
            config.titleColor = titleColor;
            return this;
        }

        public Builder setLeftIcon(int leftIcon) {
            config.leftIcon = leftIcon;
            return this;
        }

        public Builder setRightIcon(int rightIcon) {
            config.rightIcon = rightIcon;
            return this;
        }

        public Builder setLeftTextColor(int leftTextColor) {
            config.leftTextColor = leftTextColor;
            return this;
        }

        public Builder setRightTextColor(int rightTextColor) {
            config.rightTextColor = rightTextColor;
            return this;
        }

        public TitleBarConfig build() {
            return config;
        }
    }
}
