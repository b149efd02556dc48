/*
 * Binds the personal-info screen. Four clickable rows, for the icon, nickname, phone and ID, all
 * send taps to one onClick(View), which must tell them apart by the view it receives. Seven more
 * views only show data: the icon image, nickname, phone, ID card text and three arrows. Every
 * lookup throws IllegalStateException if an id is missing or has the wrong type. Unbind clears all
 * eleven fields, then detaches the four listeners through private copies, then nulls the target.
 * It may be called only once.
 */
package com.garrarel.lottery.activity.my.personinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Binds FG_PersonInfo's views and click handlers, and clears them again in unbind().
 */
public class FG_PersonInfo_ViewBinding<T extends FG_PersonInfo> implements Unbinder {
  protected T target;

  /**
   * Four private copies, one for each clickable row, kept so that unbind can remove listeners
   * after the target's fields are null.
   */
  private View llChangeIconView;
  private View llNicknameView;
  private View llPhoneCertView;
  private View llIdCertView;

  @UiThread
  public FG_PersonInfo_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each clickable row is found, cast to LinearLayout, stored, and given its own debouncing
    // listener. The local view variable is reassigned for each row.
    view = Utils.findRequiredView(source, R.id.ll_change_icon, "field 'llChangeIcon' and method 'onClick'");
    target.llChangeIcon = Utils.castView(view, R.id.ll_change_icon, "field 'llChangeIcon'", LinearLayout.class);
    llChangeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped row is passed through, so the shared handler can tell which row was tapped.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "field 'llNickname' and method 'onClick'");
    target.llNickname = Utils.castView(view, R.id.ll_nickname, "field 'llNickname'", LinearLayout.class);
    llNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone_cert, "field 'llPhoneCert' and method 'onClick'");
    target.llPhoneCert = Utils.castView(view, R.id.ll_phone_cert, "field 'llPhoneCert'", LinearLayout.class);
    llPhoneCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_id_cert, "field 'llIdCert' and method 'onClick'");
    target.llIdCert = Utils.castView(view, R.id.ll_id_cert, "field 'llIdCert'", LinearLayout.class);
    llIdCertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These display views get no listener, so unbind only nulls them.
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", ImageView.class);
    target.tvUserNickname = Utils.findRequiredViewAsType(source, R.id.tv_user_nickname, "field 'tvUserNickname'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserIdcard = Utils.findRequiredViewAsType(source, R.id.tv_user_idcard, "field 'tvUserIdcard'", TextView.class);
    // Three arrows, numbered 0 to 2, are bound for four rows. This binding does not say which rows
    // they go with.
    target.iv_arrow_0 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_0, "field 'iv_arrow_0'", ImageView.class);
    target.iv_arrow_1 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_1, "field 'iv_arrow_1'", ImageView.class);
    target.iv_arrow_2 = Utils.findRequiredViewAsType(source, R.id.iv_arrow_2, "field 'iv_arrow_2'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target serves as the bound flag. If it is null, unbind has already run and this call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are cleared before listeners are removed. The private copies keep the clickable views
    // reachable.
    target.llChangeIcon = null;
    target.llNickname = null;
    target.llPhoneCert = null;
    target.llIdCert = null;
    target.ivUserIcon = null;
    target.tvUserNickname = null;
    target.tvUserPhone = null;
    target.tvUserIdcard = null;
    target.iv_arrow_0 = null;
    target.iv_arrow_1 = null;
    target.iv_arrow_2 = null;

    // Each clickable row's listener is removed, and then the row reference is dropped.
    llChangeIconView.setOnClickListener(null);
    llChangeIconView = null;
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;
    llPhoneCertView.setOnClickListener(null);
    llPhoneCertView = null;
    llIdCertView.setOnClickListener(null);
    llIdCertView = null;

    this.target = null;
  }
}
