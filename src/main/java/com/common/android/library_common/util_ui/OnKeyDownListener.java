/*
 * Single callback receiving the key code and KeyEvent of a key press on the container.
 */
package com.common.android.library_common.util_ui;

import android.view.KeyEvent;

/**
 * 容器Activity的按键事件回调（通过 AC_ContainFGBase.setOnKeyDownListener 注册）
 */
public interface OnKeyDownListener {
    void onKeyDown(int keyCode, KeyEvent event);
}
