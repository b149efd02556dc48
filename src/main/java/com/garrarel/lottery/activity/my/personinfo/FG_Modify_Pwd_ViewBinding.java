/*
 * Binds the password-change screen: three password fields and a modify button whose tap calls the
 * target's no-argument onClick. That handler gets nothing from the binding, so it must read the
 * three fields itself. Unbind nulls the four fields, detaches the button listener and drops the
 * target, once only.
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

/**
 * Binds FG_Modify_Pwd's views and click handlers, and clears them again in unbind().
 */
public class FG_Modify_Pwd_ViewBinding<T extends FG_Modify_Pwd> implements Unbinder {
  protected T target;

  /**
   * A separate reference so the listener can be removed after target.btnModify is nulled.
   */
  private View btnModifyView;

  @UiThread
  public FG_Modify_Pwd_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'etNewPwd'", EditText.class);
    target.etSureNewPwd = Utils.findRequiredViewAsType(source, R.id.et_sure_new_pwd, "field 'etSureNewPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_modify, "field 'btnModify' and method 'onClick'");
    target.btnModify = Utils.castView(view, R.id.btn_modify, "field 'btnModify'", Button.class);
    btnModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is not passed on, because only one view routes to this handler.
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeat unbind throws, since target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etSureNewPwd = null;
    target.btnModify = null;

    // Removing the listener drops its reference to the target.
    btnModifyView.setOnClickListener(null);
    btnModifyView = null;

    this.target = null;
  }
}
