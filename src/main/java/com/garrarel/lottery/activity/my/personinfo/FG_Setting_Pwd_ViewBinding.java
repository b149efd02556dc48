/*
 * Wires FG_Setting_Pwd's fields and click handler to views found in a source view, and undoes that
 * in unbind. The constructor looks up each required id and stores the views on the target. It
 * routes btn_modify clicks through a debouncing listener to target.onClick().
 */
package com.garrarel.lottery.activity.my.personinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class FG_Setting_Pwd_ViewBinding<T extends FG_Setting_Pwd> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can detach the click listener after the target's own button field is cleared.
   */
  private View modifyButtonView;

  @UiThread
  public FG_Setting_Pwd_ViewBinding(final T target, View source) {
    this.target = target;

    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etSureNewPwd = Utils.findRequiredViewAsType(source, R.id.et_sure_new_pwd, "field 'etSureNewPwd'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onClick'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    modifyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etNewPwd = null;
    target.etSureNewPwd = null;
    target.btnModify = null;

    modifyButtonView.setOnClickListener(null);
    modifyButtonView = null;

    this.target = null;
  }
}
