/*
 * Wires an AC_Main instance to its layout in the Butter Knife style. The constructor looks up each
 * required view under source, stores it in the matching target field, and gives the five tab
 * layouts a debounced click listener that passes every tap to target.onClick. The tab views are
 * also kept here so that unbind can detach those listeners. unbind reverses the binding once: it
 * nulls the target's view fields, clears the listeners and drops the target, and any later call
 * throws.
 */
package com.garrarel.lottery.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class AC_Main_ViewBinding<T extends AC_Main> implements Unbinder {
  protected T target;

  /**
   * Holds the first tab's view only so that unbind can remove the listener set on it; viewTab2 to
   * viewTab5 do the same for the other tabs.
   */
  private View viewTab1;

  private View viewTab2;

  private View viewTab3;

  private View viewTab4;

  private View viewTab5;

  @UiThread
  public AC_Main_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when R.id.ll_tab_1 is not under source, so a layout that lacks any
    // of these ids fails at bind time and never leaves a null field; the string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.ll_tab_1, "field 'll_tab_1' and method 'onClick'");
    target.ll_tab_1 = Utils.castView(view, R.id.ll_tab_1, "field 'll_tab_1'", LinearLayout.class);
    viewTab1 = view;
    // The debouncing listener drops clicks that arrive before it re-enables on a later frame, so a
    // fast double tap reaches onClick once; all five tabs call the same onClick, which must tell
    // them apart by the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_2, "field 'll_tab_2' and method 'onClick'");
    target.ll_tab_2 = Utils.castView(view, R.id.ll_tab_2, "field 'll_tab_2'", LinearLayout.class);
    viewTab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_3, "field 'll_tab_3' and method 'onClick'");
    target.ll_tab_3 = Utils.castView(view, R.id.ll_tab_3, "field 'll_tab_3'", LinearLayout.class);
    viewTab3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_4, "field 'll_tab_4' and method 'onClick'");
    target.ll_tab_4 = Utils.castView(view, R.id.ll_tab_4, "field 'll_tab_4'", LinearLayout.class);
    viewTab4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_tab_5, "field 'll_tab_5' and method 'onClick'");
    target.ll_tab_5 = Utils.castView(view, R.id.ll_tab_5, "field 'll_tab_5'", LinearLayout.class);
    viewTab5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views need only a lookup and a cast; findRequiredViewAsType fails when a view is
    // missing or is not of the given class.
    target.iv_tab_1 = Utils.findRequiredViewAsType(source, R.id.iv_tab_1, "field 'iv_tab_1'", ImageView.class);
    target.iv_tab_2 = Utils.findRequiredViewAsType(source, R.id.iv_tab_2, "field 'iv_tab_2'", ImageView.class);
    target.iv_tab_3 = Utils.findRequiredViewAsType(source, R.id.iv_tab_3, "field 'iv_tab_3'", ImageView.class);
    target.iv_tab_4 = Utils.findRequiredViewAsType(source, R.id.iv_tab_4, "field 'iv_tab_4'", ImageView.class);
    target.iv_tab_5 = Utils.findRequiredViewAsType(source, R.id.iv_tab_5, "field 'iv_tab_5'", ImageView.class);
    target.tv_tab_1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_1, "field 'tv_tab_1'", TextView.class);
    target.tv_tab_2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_2, "field 'tv_tab_2'", TextView.class);
    target.tv_tab_3 = Utils.findRequiredViewAsType(source, R.id.tv_tab_3, "field 'tv_tab_3'", TextView.class);
    target.tv_tab_4 = Utils.findRequiredViewAsType(source, R.id.tv_tab_4, "field 'tv_tab_4'", TextView.class);
    target.tv_tab_5 = Utils.findRequiredViewAsType(source, R.id.tv_tab_5, "field 'tv_tab_5'", TextView.class);
    target.fl_main = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'fl_main'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying the field to a local and checking it for null makes a second unbind throw
    // IllegalStateException instead of touching views that were already released.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ll_tab_1 = null;
    target.ll_tab_2 = null;
    target.ll_tab_3 = null;
    target.ll_tab_4 = null;
    target.ll_tab_5 = null;
    target.iv_tab_1 = null;
    target.iv_tab_2 = null;
    target.iv_tab_3 = null;
    target.iv_tab_4 = null;
    target.iv_tab_5 = null;
    target.tv_tab_1 = null;
    target.tv_tab_2 = null;
    target.tv_tab_3 = null;
    target.tv_tab_4 = null;
    target.tv_tab_5 = null;
    target.fl_main = null;

    // Only the viewTab references still point at the tab views once the target fields are nulled,
    // so the listeners are removed through them, and each reference is dropped right after.
    viewTab1.setOnClickListener(null);
    viewTab1 = null;
    viewTab2.setOnClickListener(null);
    viewTab2 = null;
    viewTab3.setOnClickListener(null);
    viewTab3 = null;
    viewTab4.setOnClickListener(null);
    viewTab4 = null;
    viewTab5.setOnClickListener(null);
    viewTab5 = null;

    // Nulling target last is what the check at the top of this method uses to detect a binding
    // that is already cleared.
    this.target = null;
  }
}
