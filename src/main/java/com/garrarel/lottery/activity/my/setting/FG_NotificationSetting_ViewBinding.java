/*
 * Binds seven ImageView switches on the notification-settings screen. Each tap on any of them goes
 * to one onClick(View), which must work out from the view which switch was tapped. Each lookup
 * follows the same steps: find the view, cast it to ImageView, store it on the target and in a
 * private copy, then attach a debouncing listener. Unbind clears the seven target fields first,
 * then uses the private copies to remove the seven listeners, and finally drops the target. It may
 * be called once only.
 */
package com.garrarel.lottery.activity.my.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

/**
 * Binds FG_NotificationSetting's views and click handlers, and clears them again in unbind().
 */
public class FG_NotificationSetting_ViewBinding<T extends FG_NotificationSetting> implements Unbinder {
  protected T target;

  /**
   * Each switch has a private copy, so unbind can remove its listener after the matching target
   * field is cleared.
   */
  private View ivPrizeNotifView;
  private View ivShuangseballNotifView;
  private View ivLetouNotifView;
  private View ivFucai3dNotifView;
  private View ivPailie3NotifView;
  private View ivJinqiuNotifView;
  private View ivFadanNotifView;

  @UiThread
  public FG_NotificationSetting_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id or a view that is not an ImageView throws IllegalStateException here, with the
    // field name in the message.
    view = Utils.findRequiredView(source, R.id.iv_prize_notif, "field 'ivPrizeNotif' and method 'onClick'");
    target.ivPrizeNotif = Utils.castView(view, R.id.iv_prize_notif, "field 'ivPrizeNotif'", ImageView.class);
    ivPrizeNotifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every switch passes its own view, which is the only way the shared handler can tell them
        // apart.
        target.onClick(p0);
      }
    });
    // The same find, cast, store and listen steps repeat for each remaining switch, and the local
    // view variable is reused.
    view = Utils.findRequiredView(source, R.id.iv_shuangseball_notif, "field 'ivShuangseballNotif' and method 'onClick'");
    target.ivShuangseballNotif = Utils.castView(view, R.id.iv_shuangseball_notif, "field 'ivShuangseballNotif'", ImageView.class);
    ivShuangseballNotifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_letou_notif, "field 'ivLetouNotif' and method 'onClick'");
    target.ivLetouNotif = Utils.castView(view, R.id.iv_letou_notif, "field 'ivLetouNotif'", ImageView.class);
    ivLetouNotifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fucai_3d_notif, "field 'ivFucai3dNotif' and method 'onClick'");
    target.ivFucai3dNotif = Utils.castView(view, R.id.iv_fucai_3d_notif, "field 'ivFucai3dNotif'", ImageView.class);
    ivFucai3dNotifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pailie_3_notif, "field 'ivPailie3Notif' and method 'onClick'");
    target.ivPailie3Notif = Utils.castView(view, R.id.iv_pailie_3_notif, "field 'ivPailie3Notif'", ImageView.class);
    ivPailie3NotifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_jinqiu_notif, "field 'ivJinqiuNotif' and method 'onClick'");
    target.ivJinqiuNotif = Utils.castView(view, R.id.iv_jinqiu_notif, "field 'ivJinqiuNotif'", ImageView.class);
    ivJinqiuNotifView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the last of the seven switches, and it has the same routing as the others.
    view = Utils.findRequiredView(source, R.id.iv_fadan_notif, "field 'ivFadanNotif' and method 'onClick'");
    target.ivFadanNotif = Utils.castView(view, R.id.iv_fadan_notif, "field 'ivFadanNotif'", ImageView.class);
    ivFadanNotifView = view;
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
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // The target's fields are nulled before any listener is removed, which is why the private
    // copies are needed.
    target.ivPrizeNotif = null;
    target.ivShuangseballNotif = null;
    target.ivLetouNotif = null;
    target.ivFucai3dNotif = null;
    target.ivPailie3Notif = null;
    target.ivJinqiuNotif = null;
    target.ivFadanNotif = null;

    // Removing each listener drops the anonymous class's reference to the target.
    ivPrizeNotifView.setOnClickListener(null);
    ivPrizeNotifView = null;
    ivShuangseballNotifView.setOnClickListener(null);
    ivShuangseballNotifView = null;
    ivLetouNotifView.setOnClickListener(null);
    ivLetouNotifView = null;
    ivFucai3dNotifView.setOnClickListener(null);
    ivFucai3dNotifView = null;
    ivPailie3NotifView.setOnClickListener(null);
    ivPailie3NotifView = null;
    ivJinqiuNotifView.setOnClickListener(null);
    ivJinqiuNotifView = null;
    ivFadanNotifView.setOnClickListener(null);
    ivFadanNotifView = null;

    this.target = null;
  }
}
