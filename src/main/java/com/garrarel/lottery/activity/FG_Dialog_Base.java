/*
 * Base for bottom-anchored dialog fragments. onCreateDialog builds a dialog with no title around
 * the view the subclass returns from createContentView, places it at the bottom at full width with
 * the bottom animation style, and lets an outside touch cancel it. onResume sets full width and
 * content height again before each resume.
 */
package com.garrarel.lottery.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.common.android.library_custom_dialog.CustomDialog;
import com.garrarel.lottery.R;

public abstract class FG_Dialog_Base extends DialogFragment {

    private CustomDialog dialog;

    /**
     * Builds an arguments bundle for a subclass, storing userId under the key "authorId".
     */
    public static Bundle newArguments(int userId) {
        Bundle args = new Bundle();
        args.putInt("authorId", userId);
        return args;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BottomTransparentDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // createContentView runs while the dialog is being created, so any state the subclass
        // reads to build its view must already be set.
        dialog.setContentView(createContentView());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(wl);
        return dialog;
    }


    @Override
    public void onResume() {
        ViewGroup.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The attributes are written back before super.onResume, so each resume replaces the
        // window's width and height with full width and wrap-content height.
        getDialog().getWindow().setAttributes((WindowManager.LayoutParams) params);
        super.onResume();
    }

    protected abstract View createContentView();

}
