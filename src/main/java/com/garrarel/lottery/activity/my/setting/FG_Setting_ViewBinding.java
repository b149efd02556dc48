/*
 * Binds the settings screen's views to fields of an FG_Setting target and routes their clicks,
 * using ButterKnife's lookup helpers. The constructor looks up each required view in source and
 * stores it on the target. For nine clickable rows it also keeps the view in a private field and
 * attaches a debounced listener that forwards to target.onClick. unbind reverses this: it nulls
 * every target field, detaches the nine listeners and drops the target, so a binding can be
 * cleared only once.
 */
package com.garrarel.lottery.activity.my.setting;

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
 * Generic in T so a subclass of FG_Setting can reuse this binding; the private view fields exist
 * only so unbind can reach the clickable views again.
 */
public class FG_Setting_ViewBinding<T extends FG_Setting> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value is how unbind detects a second call.
   */
  protected T target;

  /**
   * Kept only so unbind can detach this view's click listener; the other eight view fields below
   * serve the same purpose for their rows.
   */
  private View viewChangePwd;

  private View viewBindPhone;

  private View viewNotificationSet;

  private View viewFeedback;

  private View viewPingjia;

  private View viewAboutUs;

  private View viewCheckUpdate;

  private View viewCleanCache;

  private View viewLogout;

  /**
   * Must run on the UI thread with source already inflated. A missing id, or a view of the wrong
   * class, makes the Utils helpers throw IllegalStateException carrying the quoted field
   * description, so the layout ids and these lookups must stay in step.
   */
  @UiThread
  public FG_Setting_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ll_change_pwd, "field 'llChangePwd' and method 'onClick'");
    target.llChangePwd = Utils.castView(view, R.id.ll_change_pwd, "field 'llChangePwd'", LinearLayout.class);
    viewChangePwd = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the main thread
    // re-enables clicks after the previous one, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable row forwards to the same target.onClick, so the target must tell rows
        // apart by the id of v.
        target.onClick(v);
      }
    });
    // Display-only views like this one get no listener and no private field; only the target field
    // holds them.
    target.tv_pwd_title = Utils.findRequiredViewAsType(source, R.id.tv_pwd_title, "field 'tv_pwd_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bind_phone, "field 'llBindPhone' and method 'onClick'");
    target.llBindPhone = Utils.castView(view, R.id.ll_bind_phone, "field 'llBindPhone'", LinearLayout.class);
    viewBindPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_notification_set, "field 'llNotificationSet' and method 'onClick'");
    target.llNotificationSet = Utils.castView(view, R.id.ll_notification_set, "field 'llNotificationSet'", LinearLayout.class);
    viewNotificationSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "field 'llFeedback' and method 'onClick'");
    target.llFeedback = Utils.castView(view, R.id.ll_feedback, "field 'llFeedback'", LinearLayout.class);
    viewFeedback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_pingjia, "field 'llPingjia' and method 'onClick'");
    target.llPingjia = Utils.castView(view, R.id.ll_pingjia, "field 'llPingjia'", LinearLayout.class);
    viewPingjia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "field 'llAboutUs' and method 'onClick'");
    target.llAboutUs = Utils.castView(view, R.id.ll_about_us, "field 'llAboutUs'", LinearLayout.class);
    viewAboutUs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field tv_version_name is bound to id tv_version, so renaming either side means updating
    // this lookup.
    target.tv_version_name = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tv_version_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_check_update, "field 'llCheckUpdate' and method 'onClick'");
    target.llCheckUpdate = Utils.castView(view, R.id.ll_check_update, "field 'llCheckUpdate'", LinearLayout.class);
    viewCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The field tv_cache_size is likewise bound to the differently named id tv_cache.
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tv_cache_size'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_clean_cache, "field 'llCleanCache' and method 'onClick'");
    target.llCleanCache = Utils.castView(view, R.id.ll_clean_cache, "field 'llCleanCache'", LinearLayout.class);
    viewCleanCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The logout entry is cast to TextView rather than LinearLayout like the other clickable rows,
    // so the layout must keep it a TextView or castView throws.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onClick'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    viewLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tv_newest_version = Utils.findRequiredViewAsType(source, R.id.tv_newest_version, "field 'tv_newest_version'", TextView.class);
    target.ll_login_part = Utils.findRequiredViewAsType(source, R.id.ll_login_part, "field 'll_login_part'", LinearLayout.class);
    target.tv_bind_phone_num = Utils.findRequiredViewAsType(source, R.id.tv_bind_phone_num, "field 'tv_bind_phone_num'", TextView.class);
    target.iv_arrow_phone = Utils.findRequiredViewAsType(source, R.id.iv_arrow_phone, "field 'iv_arrow_phone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the target's fields lets the bound views be released while the target object itself
    // lives on.
    target.llChangePwd = null;
    target.tv_pwd_title = null;
    target.llBindPhone = null;
    target.llNotificationSet = null;
    target.llFeedback = null;
    target.llPingjia = null;
    target.llAboutUs = null;
    target.tv_version_name = null;
    target.llCheckUpdate = null;
    target.tv_cache_size = null;
    target.llCleanCache = null;
    target.tvLogout = null;
    target.tv_newest_version = null;
    target.ll_login_part = null;
    target.tv_bind_phone_num = null;
    target.iv_arrow_phone = null;

    // Each listener is removed before its field is nulled, because that field is this class's only
    // reference to the view.
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewBindPhone.setOnClickListener(null);
    viewBindPhone = null;
    viewNotificationSet.setOnClickListener(null);
    viewNotificationSet = null;
    viewFeedback.setOnClickListener(null);
    viewFeedback = null;
    viewPingjia.setOnClickListener(null);
    viewPingjia = null;
    viewAboutUs.setOnClickListener(null);
    viewAboutUs = null;
    viewCheckUpdate.setOnClickListener(null);
    viewCheckUpdate = null;
    viewCleanCache.setOnClickListener(null);
    viewCleanCache = null;
    viewLogout.setOnClickListener(null);
    viewLogout = null;

    // Cleared last, so a repeated unbind fails at the null check instead of partway through the
    // clearing.
    this.target = null;
  }
}
