/*
 * Container activity for login pages; createIntent hands the fragment name, title and arguments to
 * createIntentForClass with AC_Login.class as the activity class.
 */
package com.common.android.library_common.util_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 登录页容器
 */
public class AC_Login extends AC_ContainFGBase {

    public static Intent createIntent(Context context, String fragmentName, String title, Bundle args) {
        return createIntentForClass(context, fragmentName, title, args, AC_Login.class);
    }
}
