/*
 * Binds the ID-card screen's name field and two clickable views, btn_cert and tv_id_card. Both
 * send taps to the same onClick(View), so the target has to tell the two apart by the view it
 * receives. Unbind clears the three fields first, then detaches both listeners through private
 * copies, then drops the target. A second call throws.
 */
package com.garrarel.lottery.activity.my.personinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Binds FG_Bind_ID_Card's views and click handlers, and clears them again in unbind().
 */
public class FG_Bind_ID_Card_ViewBinding<T extends FG_Bind_ID_Card> implements Unbinder {
  protected T target;

  /**
   * These copies outlive the target's fields, so unbind can still reach the views to remove their
   * listeners.
   */
  private View btnCertView;
  private View tvIdCardView;

  @UiThread
  public FG_Bind_ID_Card_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_cert, "field 'btnCert' and method 'onClick'");
    target.btnCert = Utils.castView(view, R.id.btn_cert, "field 'btnCert'", Button.class);
    btnCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on, which lets the shared handler check which view was tapped.
        target.onClick(p0);
      }
    });
    // view is reused for the second clickable. Its listener is separate but calls the same
    // onClick.
    view = Utils.findRequiredView(source, R.id.tv_id_card, "field 'tv_id_card' and method 'onClick'");
    target.tv_id_card = Utils.castView(view, R.id.tv_id_card, "field 'tv_id_card'", TextView.class);
    tvIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target acts as the bound flag. Null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etRealName = null;
    target.btnCert = null;
    target.tv_id_card = null;

    // The listeners are removed only after the fields are cleared, which works because the private
    // copies still hold the views.
    btnCertView.setOnClickListener(null);
    btnCertView = null;
    tvIdCardView.setOnClickListener(null);
    tvIdCardView = null;

    this.target = null;
  }
}
