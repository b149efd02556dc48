/*
 * Shows a feedback form whose text box is capped at maxLength characters, keeps a live counter of
 * characters left, and posts the text to the server on submit. The watcher's onTextChanged stores
 * the edited text in currentText, which afterTextChanged then reads to update the counter and trim
 * overflow. A successful post closes the screen; a business error only shows the server's message
 * and leaves the text in place.
 */
package com.garrarel.lottery.activity.my.setting;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.http.bean.BN_BaseObj;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.util_common.ToastUtils;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.ContentRequests;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.bean.my.hm.HM_Feedback;
import com.garrarel.lottery.customview.ClearEditText;

/**
 * @Name FG_Feedback
 */
public class FG_Feedback extends FG_GarrarelBase {

    @BindString(R.string.fg_about_ask_qsrfhnr)
    String inputFeedback;

    @BindString(R.string.fg_about_ask_hkysr)
    String wellInput;

    @BindString(R.string.fg_about_ask_gz)
    String word;

    @BindString(R.string.fg_about_ask_tjcg)
    String submitOk;

    @BindString(R.string.submit)
    String submit;

    @BindView(R.id.inputTextEt)//意见反馈输入框
    protected ClearEditText contentEt;

    @BindView(R.id.fontNumTv)//字数提示
    protected TextView fontNumTv;

    @BindView(R.id.tv_hint_1)
    protected TextView tv_hint_1;

    @BindView(R.id.tv_hint_2)
    protected TextView tv_hint_2;

    @BindView(R.id.rl_content)
    protected RelativeLayout rl_content;

    @BindView(R.id.btn_submit_feedback)
    protected Button btn_submit_feedback;

    /* change size */
    private CharSequence currentText;
    /**
     * Cap on the feedback length; both the counter and the trim in afterTextChanged are computed
     * from it.
     */
    protected int maxLength = 200;
    private int selectionStart;
    private int selectionEnd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // initContentWatcher runs only after the layout is inflated and added, because it sets
        // text on fontNumTv and attaches to contentEt.
        View view = addChildView(bindView(R.layout.fg_feedback, container), getResources().getString(R.string.feedback));
        initContentWatcher();
        return view;
    }

    protected void initContentWatcher() {
        // Fills the counter's format string with 0 and maxLength before any edit has happened.
        fontNumTv.setText(getResources().getString(R.string.font_num_hint, 0, maxLength));
        contentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Kept for afterTextChanged, which Android calls after this method for the same
                // edit.
                currentText = s;
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The cursor is read after the edit has been applied, so for typed input it sits
                // just past the new character.
                selectionStart = contentEt.getSelectionStart();
                selectionEnd = contentEt.getSelectionEnd();

                // Example with maxLength 200: 150 characters give 50 in the counter, and a 201st
                // character gives -1 until the trim below runs.
                int remaining = maxLength - currentText.length();
                fontNumTv.setText(getResources().getString(R.string.font_num_hint, remaining, maxLength));

                // Deletes from one before the cursor up to the selection end, which is the
                // character just typed when nothing is selected. setText fires this watcher again,
                // so the counter is recomputed from the shortened text, and the cursor position
                // saved before setText is then passed to setSelection.
                if (currentText.length() > maxLength) {
                    //删除多余输入的字
                    s.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionStart;
                    contentEt.setText(s);
                    contentEt.setSelection(tempSelection);
                }
            }
        });
    }

    @Override
    public void onBackEvent() {
        super.onBackEvent();
        // After the base back handling, the hosting activity is finished.
        getActivity().finish();
    }

    @OnClick({R.id.btn_submit_feedback})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_feedback:
                submitFeedback();
                break;
            default:
                break;
        }
    }

    protected void submitFeedback() {
        // Empty text is rejected locally with the inputFeedback prompt and no request is made;
        // whitespace-only text is not empty and is sent.
        if (TextUtils.isEmpty(contentEt.getText().toString())) {
            ToastUtils.showToast(getActivity(), inputFeedback);
            return;
        }

        // On success a toast is shown and the activity closes; on a business error the screen
        // stays open with the server's error description, so the user can try again.
        ContentRequests.postFeedback(getActivity(), new HM_Feedback(contentEt.getText().toString()),
                new ApiSubscriber<BN_BaseObj>(getActivity(), true) {
                    @Override
                    protected void onSuccess(BN_BaseObj bn_baseObj) {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.submit_success));
                        finishActivity();
                    }

                    @Override
                    protected void onBusinessError(BN_Exception e) {
                        ToastUtils.showToast(getActivity(), e.getErrorDesc());
                    }
                }, false, mLifeCycleEvents);
    }
}
