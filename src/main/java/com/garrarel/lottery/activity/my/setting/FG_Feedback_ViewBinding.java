/*
 * Binds the feedback screen: a ClearEditText for the text, a character-count label, two hint
 * labels, a content container and a submit button whose tap goes to onClick(View). While binding,
 * it also loads five strings from resources into target fields, so the target can build prompts
 * and messages without a context. Unbind clears the six view fields and the submit listener but
 * leaves the strings set, and it may be called only once.
 */
package com.garrarel.lottery.activity.my.setting;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;
import com.garrarel.lottery.customview.ClearEditText;

/**
 * Binds FG_Feedback's views and click handlers, and clears them again in unbind().
 */
public class FG_Feedback_ViewBinding<T extends FG_Feedback> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the target's field so unbind can detach the listener after it clears
   * btn_submit_feedback.
   */
  private View btnSubmitFeedbackView;

  @UiThread
  public FG_Feedback_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // The field name and the layout id differ. The view found at inputTextEt must be a
    // ClearEditText, or castView throws.
    target.contentEt = Utils.findRequiredViewAsType(source, R.id.inputTextEt, "field 'contentEt'", ClearEditText.class);
    target.fontNumTv = Utils.findRequiredViewAsType(source, R.id.fontNumTv, "field 'fontNumTv'", TextView.class);
    target.tv_hint_1 = Utils.findRequiredViewAsType(source, R.id.tv_hint_1, "field 'tv_hint_1'", TextView.class);
    target.tv_hint_2 = Utils.findRequiredViewAsType(source, R.id.tv_hint_2, "field 'tv_hint_2'", TextView.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    // The submit button is the only view here with a listener.
    view = Utils.findRequiredView(source, R.id.btn_submit_feedback, "field 'btn_submit_feedback' and method 'onClick'");
    target.btn_submit_feedback = Utils.castView(view, R.id.btn_submit_feedback, "field 'btn_submit_feedback'", Button.class);
    btnSubmitFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through to the shared onClick.
        target.onClick(p0);
      }
    });

    // Resources come from source, so the strings match the view's current configuration.
    Resources res = source.getResources();
    target.inputFeedback = res.getString(R.string.fg_about_ask_qsrfhnr);
    target.wellInput = res.getString(R.string.fg_about_ask_hkysr);
    target.word = res.getString(R.string.fg_about_ask_gz);
    target.submitOk = res.getString(R.string.fg_about_ask_tjcg);
    // These strings are not cleared by unbind and stay on the target afterwards.
    target.submit = res.getString(R.string.submit);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared, so this call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.contentEt = null;
    target.fontNumTv = null;
    target.tv_hint_1 = null;
    target.tv_hint_2 = null;
    target.rl_content = null;
    target.btn_submit_feedback = null;

    // The listener is removed through the private copy, because target.btn_submit_feedback is
    // already null.
    btnSubmitFeedbackView.setOnClickListener(null);
    btnSubmitFeedbackView = null;

    this.target = null;
  }
}
