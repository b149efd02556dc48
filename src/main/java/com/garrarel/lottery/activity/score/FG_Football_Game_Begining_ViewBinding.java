/*
 * Connects an FG_Football_Game_Begining instance to its inflated layout. The constructor looks up
 * eleven views by id in the source view and stores each in the matching field of the target.
 * unbind sets those fields back to null and drops the target. The binding is built on the UI
 * thread once the layout exists. unbind may run only once, since a second call finds the target
 * gone and throws.
 */
package com.garrarel.lottery.activity.score;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class FG_Football_Game_Begining_ViewBinding<T extends FG_Football_Game_Begining> implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the binding as cleared.
   */
  protected T target;

  @UiThread
  public FG_Football_Game_Begining_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type fails here with the quoted
    // field name in the message, so layout ids and field types must stay in step.
    target.llGameList = Utils.findRequiredViewAsType(source, R.id.ll_game_list, "field 'llGameList'", LinearLayout.class);
    target.llBottomPart = Utils.findRequiredViewAsType(source, R.id.ll_bottom_part, "field 'llBottomPart'", LinearLayout.class);
    target.ivBottomShadow = Utils.findRequiredViewAsType(source, R.id.iv_bottom_shadow, "field 'ivBottomShadow'", ImageView.class);
    target.tvGameTime = Utils.findRequiredViewAsType(source, R.id.tv_game_time, "field 'tvGameTime'", TextView.class);
    target.tvLeageName = Utils.findRequiredViewAsType(source, R.id.tv_leage_name, "field 'tvLeageName'", TextView.class);
    target.tvWeekName = Utils.findRequiredViewAsType(source, R.id.tv_week_name, "field 'tvWeekName'", TextView.class);
    target.tvMajorName = Utils.findRequiredViewAsType(source, R.id.tv_major_name, "field 'tvMajorName'", TextView.class);
    target.tvGuestName = Utils.findRequiredViewAsType(source, R.id.tv_guest_name, "field 'tvGuestName'", TextView.class);
    target.tvMajorGoal = Utils.findRequiredViewAsType(source, R.id.tv_major_goal, "field 'tvMajorGoal'", TextView.class);
    target.tvGuestGoal = Utils.findRequiredViewAsType(source, R.id.tv_guest_goal, "field 'tvGuestGoal'", TextView.class);
    target.rlGoalToast = Utils.findRequiredViewAsType(source, R.id.rl_goal_toast, "field 'rlGoalToast'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llGameList = null;
    target.llBottomPart = null;
    target.ivBottomShadow = null;
    target.tvGameTime = null;
    target.tvLeageName = null;
    target.tvWeekName = null;
    target.tvMajorName = null;
    target.tvGuestName = null;
    target.tvMajorGoal = null;
    target.tvGuestGoal = null;
    target.rlGoalToast = null;

    this.target = null;
  }
}
