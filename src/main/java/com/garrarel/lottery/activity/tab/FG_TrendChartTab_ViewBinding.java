/*
 * Binds FG_TrendChartTab's list view and forwards item taps to the target's onItemClick with the
 * row position only.
 */
package com.garrarel.lottery.activity.tab;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garrarel.lottery.R;

public class FG_TrendChartTab_ViewBinding<T extends FG_TrendChartTab> implements Unbinder {
  protected T target;

  /**
   * The list as found for the listener, kept so unbind can remove it after the target is dropped.
   */
  private View lvTrendChartView;

  @UiThread
  public FG_TrendChartTab_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.lv_trend_chart = Utils.findRequiredViewAsType(source, R.id.lv_trend_chart, "field 'lv_trend_chart'", ListView.class);
    // The same id is looked up again for the listener; the cast to AdapterView relies on the view
    // being the ListView checked just above.
    view = Utils.findRequiredView(source, R.id.lv_trend_chart, "method 'onItemClick'");
    lvTrendChartView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_trend_chart = null;

    ((AdapterView<?>) lvTrendChartView).setOnItemClickListener(null);
    lvTrendChartView = null;
  }
}
