package com.common.android.library_common.util_common;

import android.app.Activity;
import android.view.View;
import com.common.android.library_custom_dialog.CustomDialog;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
@Config(application = com.common.android.library_common.app.AppContext.class)
public class ScratchLibuiTest {
    @Test public void loading() {
        Activity a = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        DialogUtils.showLoadingDialog(a);
        assertTrue(DialogUtils.isDialogShowing());
        DialogUtils.dismissLoadingDialog();
        DialogUtils.showPayCheckDialog(a);
        assertTrue(DialogUtils.isDialogShowing());
        CustomDialog d = DialogUtils.getInstance(a).createDialog("t", DialogUtils.DialogType.ALERT, "m", "取消", null, null, null, null);
        d.show();
        assertTrue(d.isShowing());
        assertEquals(View.GONE, d.findViewById(com.common.android.library_common.R.id.btn_confirm).getVisibility());
        d.findViewById(com.common.android.library_common.R.id.btn_cancel).performClick();
        assertFalse(d.isShowing());
    }
}
