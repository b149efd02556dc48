/*
 * Lets the user choose one of three tabs for how a scheme is shared, optionally enter a
 * recommendation text, and posts the choice on the event bus. recommondType holds the choice: 1
 * for the public tab, 2 for the secret tab, and 0 (or any other value on entry) for the private
 * tab. createContentView restores the type and text from the arguments and styles the tabs to
 * match. The tab clicks in onClick follow the same styling and visibility rules. The write-again
 * toggle hides the text field and drops the need for text. Confirm posts the type and the text;
 * cancel only dismisses.
 */
package com.garrarel.lottery.activity.lottery.football;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_Dialog_Base;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;

public class FG_Lottery_Buy_Scheme_Dialog extends FG_Dialog_Base implements View.OnClickListener {
    TextView sureButton;
    TextView cancelButton;
    FrameLayout publicLayout;
    FrameLayout secretLayout;
    FrameLayout privateLayout;
    ImageView publicIcon;
    ImageView secretIcon;
    ImageView privateIcon;
    TextView publicText;
    TextView secretText;
    TextView privateText;
    LinearLayout writeAgainLayout;
    ImageView selectedIcon;
    EditText contentEdit;


    /**
     * Defaults to 0, the private tab, and Bundle.getInt also yields 0 when the argument is absent.
     */
    protected int recommondType = 0;
    protected String recommondContent = "";
    /**
     * Starts false and flips on each click of the write-again row. While it is true, the text
     * field stays hidden on the public and secret tabs and confirming no longer needs text.
     */
    protected boolean writeAgain;

    public static Bundle createArguments(int recommondType, String recommondContent) {
        Bundle bundle = new Bundle();
        bundle.putInt("recommondType", recommondType);
        bundle.putString("recommondContent", recommondContent);
        return bundle;
    }


    @Override
    protected View createContentView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            recommondType = bundle.getInt("recommondType");
            recommondContent = bundle.getString("recommondContent");
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_lottery_buy_scheme, null);
        publicLayout = (FrameLayout) view.findViewById(R.id.fl_scheme_public);
        publicText = (TextView) view.findViewById(R.id.tv_scheme_public);
        publicIcon = (ImageView) view.findViewById(R.id.iv_scheme_public);
        secretLayout = (FrameLayout) view.findViewById(R.id.fl_scheme_secret);
        secretText = (TextView) view.findViewById(R.id.tv_scheme_secret);
        secretIcon = (ImageView) view.findViewById(R.id.iv_scheme_secret);
        privateLayout = (FrameLayout) view.findViewById(R.id.fl_scheme_private);
        privateText = (TextView) view.findViewById(R.id.tv_scheme_private);
        privateIcon = (ImageView) view.findViewById(R.id.iv_scheme_private);
        publicLayout.setOnClickListener(this);
        secretLayout.setOnClickListener(this);
        privateLayout.setOnClickListener(this);
        writeAgainLayout = (LinearLayout) view.findViewById(R.id.ll_next_write_again);
        contentEdit = (EditText) view.findViewById(R.id.et_scheme_content);
        GradientDrawable backDrawable = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_05), getResources().getColor(R.color.color_12), 1.0F, 0.0F);
        contentEdit.setBackgroundDrawable(backDrawable);
        // TextUtils.isEmpty also accepts null, which Bundle.getString returns when no text was
        // passed.
        if (!TextUtils.isEmpty(recommondContent)) {
            contentEdit.setText(recommondContent);
        }
        selectedIcon = (ImageView) view.findViewById(R.id.iv_selected);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        sureButton = (TextView) view.findViewById(R.id.tv_sure);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        writeAgainLayout.setOnClickListener(this);

        // The public and secret tabs show the text field and the write-again row. Any other type
        // falls to the private tab, where both are hidden.
        if (recommondType == 1) {
            setTabStyle(true, publicLayout, publicText, publicIcon);
            setTabStyle(false, secretLayout, secretText, secretIcon);
            setTabStyle(false, privateLayout, privateText, privateIcon);
            contentEdit.setVisibility(View.VISIBLE);
            writeAgainLayout.setVisibility(View.VISIBLE);
        } else if (recommondType == 2) {
            setTabStyle(false, publicLayout, publicText, publicIcon);
            setTabStyle(true, secretLayout, secretText, secretIcon);
            setTabStyle(false, privateLayout, privateText, privateIcon);
            contentEdit.setVisibility(View.VISIBLE);
            writeAgainLayout.setVisibility(View.VISIBLE);
        } else {
            setTabStyle(false, publicLayout, publicText, publicIcon);
            setTabStyle(false, secretLayout, secretText, secretIcon);
            setTabStyle(true, privateLayout, privateText, privateIcon);
            contentEdit.setVisibility(View.GONE);
            writeAgainLayout.setVisibility(View.GONE);
        }
        return view;
    }

    /**
     * Marks one tab as chosen or not. The chosen tab gets color_06 on its frame and text plus a
     * visible icon; the others get color_12 and color_01 with the icon hidden.
     */
    private void setTabStyle(boolean stylePosition, FrameLayout frameLayout, TextView textView, ImageView imageView) {
        if (stylePosition) {
            frameLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.color_06));
            textView.setTextColor(getActivity().getResources().getColor(R.color.color_06));
            textView.setBackgroundColor(getActivity().getResources().getColor(R.color.color_05));
            imageView.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.color_12));
            textView.setTextColor(getActivity().getResources().getColor(R.color.color_01));
            textView.setBackgroundColor(getActivity().getResources().getColor(R.color.color_05));
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_sure:
                // Public and secret shares need either a reason or the write-again flag. For
                // example, type 2 with an empty field and writeAgain false shows a hint and keeps
                // the dialog open, while type 0 always passes.
                if ((recommondType == 2 || recommondType == 1) && !writeAgain && TextUtils.isEmpty(contentEdit.getText().toString())) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.please_write_recommond_reason));
                } else {
                    // The text is read even when the field is hidden, so whatever was typed before
                    // switching tabs or ticking write-again is still sent.
                    String content = contentEdit.getText().toString();
                    ET_LotteryBetSpecialLogic event = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_FOOTBALL_RECOMMOND);
                    event.recommondType = recommondType;
                    event.recommondMsg = content;
                    EventBusHolder.getDefault().post(event);
                    this.dismiss();
                }
                break;
            case R.id.fl_scheme_public:
                setTabStyle(true, publicLayout, publicText, publicIcon);
                setTabStyle(false, secretLayout, secretText, secretIcon);
                setTabStyle(false, privateLayout, privateText, privateIcon);
                // Follows the write-again flag, so the field stays hidden while it is ticked.
                contentEdit.setVisibility(writeAgain ? View.GONE : View.VISIBLE);
                writeAgainLayout.setVisibility(View.VISIBLE);
                recommondType = 1;
                break;
            case R.id.fl_scheme_secret:
                setTabStyle(false, publicLayout, publicText, publicIcon);
                setTabStyle(true, secretLayout, secretText, secretIcon);
                setTabStyle(false, privateLayout, privateText, privateIcon);
                contentEdit.setVisibility(writeAgain ? View.GONE : View.VISIBLE);
                writeAgainLayout.setVisibility(View.VISIBLE);
                recommondType = 2;
                break;
            // Hides both the field and the write-again row but leaves writeAgain unchanged, so its
            // state comes back when switching to public or secret again.
            case R.id.fl_scheme_private:
                setTabStyle(false, publicLayout, publicText, publicIcon);
                setTabStyle(false, secretLayout, secretText, secretIcon);
                setTabStyle(true, privateLayout, privateText, privateIcon);
                contentEdit.setVisibility(View.GONE);
                writeAgainLayout.setVisibility(View.GONE);
                recommondType = 0;
                break;
            // Branches on the value before the flip. When writeAgain is false, the icon becomes
            // icon_hook_2, the field hides and the flag turns true; the next click restores
            // icon_hook, shows the field and turns the flag false.
            case R.id.ll_next_write_again:
                if (writeAgain) {
                    selectedIcon.setImageResource(R.drawable.icon_hook);
                    contentEdit.setVisibility(View.VISIBLE);
                } else {
                    selectedIcon.setImageResource(R.drawable.icon_hook_2);
                    contentEdit.setVisibility(View.GONE);
                }
                writeAgain = !writeAgain;
                break;

            default:
                break;
        }

    }


}
