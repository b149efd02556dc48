/*
 * Single callback taking the request code, result code and result data intent from the container's
 * onActivityResult.
 */
package com.common.android.library_common.util_ui;

import android.content.Intent;

/**
 * 容器Activity的 onActivityResult 回调（通过 AC_ContainFGBase.setOnActivityForResultListener 注册）
 */
public interface OnActivityForResultListener {
    void activityForResultHandler(int requestCode, int resultCode, Intent data);
}
