/*
 * Single-method callback that receives the request code, result code and result intent passed on
 * by the container activity.
 */
package com.common.android.library_common.util_ui;

import android.content.Intent;

/**
 * 容器Activity的 onActivityResult 回调（可添加多个，通过 AC_ContainFGBase.addActivityResultListener 添加）
 */
public interface ActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
