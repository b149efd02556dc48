/*
 * Shows a bottom-anchored dialog holding a KeyBoardView and turns each key press into an
 * ET_PersonSpecailLogic event on the shared event bus: digits and X mean append, and delete means
 * remove. FG_Improve_PersonInfo receives these in onEventMainThread and edits its ID card text.
 * The close event posted on dismiss makes the fragment's edit fields focusable again. The dialog
 * keeps no text of its own.
 */
package com.garrarel.lottery.activity.my;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_Dialog_Base;
import com.garrarel.lottery.bean.eventtypes.ET_PersonSpecailLogic;
import com.garrarel.lottery.customview.KeyBoardView;

public class FG_KeyBoard_Dialog extends FG_Dialog_Base implements KeyBoardView.KeyBoardListener {

    /**
     * Packs an ID card string under the key idcard.
     */
    public static Bundle newArguments(String idCard) {
        Bundle args = new Bundle();
        args.putString("idcard", idCard);

        return args;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Full width at the bottom of the screen with its own animation. Touching outside cancels
        // the dialog, which also leads to onDismiss.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(createContentView());
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(lp);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Posted on every dismissal, including outside touches, so the fragment gets its focus
        // back however the dialog closes.
        EventBusHolder.getInstance().post(new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_ID_CARD_CLOSE));
        super.onDismiss(dialog);
    }

    @Override
    protected View createContentView() {
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.fg_keyboard_dialog, null);
        KeyBoardView view = (KeyBoardView) contentView.findViewById(R.id.ll_keyboard);
        view.setKeyBoardType(2);
        // This dialog is the listener, so key presses arrive in the three methods below.
        view.setListener(this);
        return contentView;
    }

    @Override
    public void onNumberInput(int number) {
        ET_PersonSpecailLogic data = new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_UPDATE_IDCARD_INPUT);
        // Example: pressing 7 posts params1 "7", which the fragment appends to the ID text.
        data.params1 = String.valueOf(number);
        EventBusHolder.getInstance().post(data);
    }


    @Override
    public void onDeleteInput() {
        ET_PersonSpecailLogic data = new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_DELETE_IDCARD);
        EventBusHolder.getInstance().post(data);
    }

    @Override
    public void onDecimalInput() {
        ET_PersonSpecailLogic data = new ET_PersonSpecailLogic(ET_PersonSpecailLogic.TASKID_UPDATE_IDCARD_INPUT);
        // The decimal key posts the letter X instead of a point.
        data.params1 = "X";
        EventBusHolder.getInstance().post(data);

    }
}
