/*
 * A host activity that shows one fragment named in its launch intent. The createIntent helpers put
 * the fragment class name, the title and an optional argument bundle into the extras, and onCreate
 * instantiates that class into a full-screen FrameLayout. After the activity is recreated, the
 * fragment manager restores the fragment, so onCreate looks it up instead of adding a new one.
 * Keys go to an OnKeyDownListener if one is set, otherwise to a KeyEventListener fragment,
 * otherwise to the default handling; results go to every registered listener.
 */
package com.common.android.library_common.util_ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.widget.FrameLayout;

import com.common.android.library_common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 承载 Fragment 的容器 Activity：intent 中给出 Fragment 类名、标题和参数
 */
public class AC_ContainFGBase extends AC_BaseActionBar {

    /**
     * Extra keys read back in onCreate; any caller that builds its own intent must use these same
     * keys.
     */
    public static final String FRAGMENT_NAME = "fragmentName";
    public static final String TITLE = "title";
    public static final String ARGUMENTS = "arguments";

    protected Fragment fragment;
    private OnKeyDownListener onKeyDownListener;
    private OnActivityForResultListener onActivityForResultListener;
    private final List<ActivityResultListener> activityResultListeners = new ArrayList<>();

    public static Intent createIntent(Context context, String fragmentName, String title) {
        return createIntent(context, fragmentName, title, null);
    }

    public static Intent createIntent(Context context, String fragmentName, String title, Bundle args) {
        return createIntentForClass(context, fragmentName, title, args, AC_ContainFGBase.class);
    }

    /**
     * Builds the same intent as createIntent with args.
     */
    public static Intent createIntentWithArgs(Context context, String fragmentName, String title, Bundle args) {
        return createIntent(context, fragmentName, title, args);
    }

    public static Intent createIntentWithoutBundle(Context context, String fragmentName, String title) {
        return createIntent(context, fragmentName, title);
    }

    /**
     * @param cls 承载的容器 Activity（AC_ContainFGBase 或其子类）
     */
    public static Intent createIntentForClass(Context context, String fragmentName, String title, Bundle args,
                                              Class<? extends AC_ContainFGBase> cls) {
        // cls lets a subclass host the fragment while reusing these extras.
        Intent intent = new Intent(context, cls);
        intent.putExtra(FRAGMENT_NAME, fragmentName);
        intent.putExtra(TITLE, title);
        // Left out when null, so getBundleExtra returns null and the fragment gets no arguments.
        if (args != null) {
            intent.putExtra(ARGUMENTS, args);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fixed id lets the fragment manager find the fragment again after the activity is
        // recreated.
        container.setId(R.id.fl_content);
        setContentView(container);
        // A missing title extra gives a null title.
        setTitle(getIntent().getStringExtra(TITLE));
        // 页面自带标题栏
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
        // Only on first creation; otherwise a second fragment would be added on top of the
        // restored one.
        if (savedInstanceState == null) {
            // Fragment.instantiate needs a public class with an empty constructor; an unknown
            // class name throws at launch.
            fragment = Fragment.instantiate(this, getIntent().getStringExtra(FRAGMENT_NAME),
                    getIntent().getBundleExtra(ARGUMENTS));
            getSupportFragmentManager().beginTransaction().add(R.id.fl_content, fragment).commit();
        } else {
            fragment = getSupportFragmentManager().findFragmentById(R.id.fl_content);
        }
    }

    public void setOnKeyDownListener(OnKeyDownListener onKeyDownListener) {
        this.onKeyDownListener = onKeyDownListener;
    }

    public void setOnActivityForResultListener(OnActivityForResultListener onActivityForResultListener) {
        this.onActivityForResultListener = onActivityForResultListener;
    }

    public void addActivityResultListener(ActivityResultListener listener) {
        // This class never removes listeners, and each one added is called on every result,
        // including duplicates.
        activityResultListeners.add(listener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key listener takes precedence and the fragment is then not told of the key; once
        // either one has run, Back is reported as consumed, while other keys still reach the
        // default handling.
        if (onKeyDownListener != null) {
            onKeyDownListener.onKeyDown(keyCode, event);
        } else if (fragment instanceof KeyEventListener) {
            ((KeyEventListener) fragment).onKeyEvent(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
        // 返回键交给页面处理
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first so that FragmentActivity can pass results on to the fragments that
        // started the requests.
        super.onActivityResult(requestCode, resultCode, data);
        if (onActivityForResultListener != null) {
            onActivityForResultListener.activityForResultHandler(requestCode, resultCode, data);
        }
        // Called in the order they were added, after the single OnActivityForResultListener.
        for (ActivityResultListener listener : activityResultListeners) {
            listener.onActivityResult(requestCode, resultCode, data);
        }
    }
}
