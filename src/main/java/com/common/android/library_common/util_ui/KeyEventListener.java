/*
 * Single callback receiving the key code and KeyEvent forwarded by the container.
 */
package com.common.android.library_common.util_ui;

import android.view.KeyEvent;

/**
 * 由容器Activity托管的Fragment实现时，收到容器的按键事件
 */
public interface KeyEventListener {
    void onKeyEvent(int keyCode, KeyEvent event);
}
