/*
 * Fragment base giving subclasses a Handler and a helper that closes the host activity.
 */
package com.common.android.library_common.util_ui;

import android.os.Handler;
import android.support.v4.app.Fragment;

/**
 * Fragment 基类
 */
public class FG_Base extends Fragment {

    /**
     * 主线程 Handler
     */
    protected Handler handler = new Handler();

    /**
     * 关闭承载当前页面的 Activity
     */
    public void finishActivity() {
        // getActivity is null once the fragment is detached, so the finish is then skipped.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }
}
