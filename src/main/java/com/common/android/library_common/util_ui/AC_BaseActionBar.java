package com.common.android.library_common.util_ui;

import android.support.v7.app.ActionBarActivity;

/**
 * 带 ActionBar 的 Activity 基类
 */
public class AC_BaseActionBar extends ActionBarActivity {
}
