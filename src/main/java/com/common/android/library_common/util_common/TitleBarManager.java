/*
 * Keeps one process-wide title bar style: with returns the single shared instance whatever context
 * is passed, and apply replaces the stored TitleBarConfig.
 */
package com.common.android.library_common.util_common;

import android.content.Context;

/**
 * 保存全局标题栏样式
 */
public class TitleBarManager {

    private static final TitleBarManager INSTANCE = new TitleBarManager();

    private TitleBarConfig config;

    public static TitleBarManager with(Context context) {
        return INSTANCE;
    }

    public void apply(TitleBarConfig config) {
        // Overwrites the previous config; null is accepted.
        this.config = config;
    }
}
