/*
 * ButterKnife binding for VH_Qd_Detail_List. The constructor looks up fourteen views in the row's
 * view tree and stores them in the holder's fields, and unbind clears those fields and the held
 * target. The constructor has to run before the holder reads any of these fields, and unbind may
 * be called only once for each binding object.
 */
package com.garrarel.lottery.activity.news.qd.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.common.android.library_common.util_common.view.MyListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class VH_Qd_Detail_List_ViewBinding<T extends VH_Qd_Detail_List> implements Unbinder {
  /**
   * The holder whose fields are filled. unbind sets it to null, which marks this binding as spent.
   */
  protected T target;

  /**
   * Must be called on the main thread, as UiThread marks. Each view is looked up by id under
   * source. Utils.findRequiredViewAsType throws IllegalStateException, with the quoted field
   * description in its message, if an id is absent or the view is not of the given class. The row
   * layout must therefore hold all fourteen ids with matching view types.
   */
  @UiThread
  public VH_Qd_Detail_List_ViewBinding(T target, View source) {
    this.target = target;

    target.tv_game_time = Utils.findRequiredViewAsType(source, R.id.tv_game_time, "field 'tv_game_time'", TextView.class);
    target.tv_major_name = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tv_major_name'", TextView.class);
    target.tv_guest_name = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tv_guest_name'", TextView.class);
    target.tv_game_result = Utils.findRequiredViewAsType(source, R.id.tv_game_result, "field 'tv_game_result'", TextView.class);
    target.tv_hit_result = Utils.findRequiredViewAsType(source, R.id.tv_hit_result, "field 'tv_hit_result'", TextView.class);
    target.tv_game_type_result = Utils.findRequiredViewAsType(source, R.id.tv_game_type_result, "field 'tv_game_type_result'", TextView.class);
    target.iv_result = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
    target.lv_news = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'lv_news'", MyListView.class);
    target.ll_relation = Utils.findRequiredViewAsType(source, R.id.ll_relation, "field 'll_relation'", LinearLayout.class);
    target.iv_major = Utils.findRequiredViewAsType(source, R.id.iv_major, "field 'iv_major'", ImageView.class);
    target.iv_guest = Utils.findRequiredViewAsType(source, R.id.iv_guest, "field 'iv_guest'", ImageView.class);
    target.tv_game_type_result_hint = Utils.findRequiredViewAsType(source, R.id.tv_game_type_result_hint, "field 'tv_game_type_result_hint'", TextView.class);
    target.tv_game_name = Utils.findRequiredViewAsType(source, R.id.tv_game_name, "field 'tv_game_name'", TextView.class);
    target.ll_hits = Utils.findRequiredViewAsType(source, R.id.ll_hits, "field 'll_hits'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies target to a local so the null check and the clearing below use one reference. A
    // second call finds it null and throws.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tv_game_time = null;
    target.tv_major_name = null;
    target.tv_guest_name = null;
    target.tv_game_result = null;
    target.tv_hit_result = null;
    target.tv_game_type_result = null;
    target.iv_result = null;
    target.lv_news = null;
    target.ll_relation = null;
    target.iv_major = null;
    target.iv_guest = null;
    target.tv_game_type_result_hint = null;
    target.tv_game_name = null;
    target.ll_hits = null;

    // Dropped last, so the binding no longer keeps the holder reachable and any later unbind call
    // fails the check above.
    this.target = null;
  }
}
