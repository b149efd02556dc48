/*
 * Container activity for web pages; createIntent forwards fragment name, title and arguments to
 * createIntentForClass with an activity class the caller chooses, which must extend
 * AC_ContainFGBase.
 */
package com.common.android.library_common.util_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 网页容器
 */
public class AC_WebViewContainBase extends AC_ContainFGBase {

    public static Intent createIntent(Context context, String fragmentName, String title, Bundle args,
                                      Class<? extends AC_ContainFGBase> cls) {
        return createIntentForClass(context, fragmentName, title, args, cls);
    }
}
