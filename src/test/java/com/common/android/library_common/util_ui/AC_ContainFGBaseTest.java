package com.common.android.library_common.util_ui;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;

import com.common.android.library_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AC_ContainFGBaseTest {

    public static class FG_Sample extends FG_Base implements KeyEventListener {
        int lastKey = -1;

        @Override
        public void onKeyEvent(int keyCode, KeyEvent event) {
            lastKey = keyCode;
        }
    }

    @Test
    public void createIntentOpensTheNamedFragmentWithTitleAndArguments() {
        Bundle args = new Bundle();
        args.putInt("lotteryId", 3);
        Intent intent = AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(),
                FG_Sample.class.getName(), "开奖详情", args);

        AC_ContainFGBase activity = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();

        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);
        assertTrue(fragment instanceof FG_Sample);
        assertEquals(3, fragment.getArguments().getInt("lotteryId"));
        assertEquals("开奖详情", activity.getTitle().toString());
    }

    @Test
    public void backKeyGoesToTheHostedPageInsteadOfClosingTheScreen() {
        Intent intent = AC_ContainFGBase.createIntent(RuntimeEnvironment.getApplication(), FG_Sample.class.getName(), "");
        AC_ContainFGBase activity = Robolectric.buildActivity(AC_ContainFGBase.class, intent).setup().get();
        FG_Sample page = (FG_Sample) activity.getSupportFragmentManager().findFragmentById(R.id.fl_content);

        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        assertEquals(KeyEvent.KEYCODE_BACK, page.lastKey);
        assertFalse(activity.isFinishing());
    }
}
