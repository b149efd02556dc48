/*
 * Abstract fragment that shows a list of views in a ViewPager with a row of bar-shaped indicators
 * under it. Subclasses call setPages once the view exists; it installs an adapter over the list,
 * selects page 0 and rebuilds one indicator per page with the first highlighted. Each page
 * selection moves the highlight and then calls the subclass's onPageChosen.
 */
package com.garrarel.lottery.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.common.android.library_common.util_common.screen.ScreenUtils;
import com.garrarel.lottery.R;

import java.util.ArrayList;
import java.util.List;

public abstract class FG_ViewPager extends FG_GarrarelBase implements ViewPager.OnPageChangeListener {
	ViewPager viewPager;
	LinearLayout pointsLayout;
	

	/**
	 * 当前游标位置
	 */
	protected int currentPosition;
	/**
	 * 滑动页集合
	 */
	protected List<View> pageViews = new ArrayList<View>();
	/**
	 * 游标集合
	 */
	private View[] pointViews;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// super still runs so getUserInfo and event-bus registration happen, but the view returned
		// is this class's fg_viewpager layout rather than the base template.
		super.onCreateView(inflater, container, savedInstanceState);

		// Inflated with a null root, so layout params on the XML root element are not applied.
		View view = inflater.inflate(R.layout.fg_viewpager, null);
		viewPager = (ViewPager) view.findViewById(R.id.viewpager);
		pointsLayout = (LinearLayout) view.findViewById(R.id.ll_point);
		
		return view;
	}

	/**
	 * 设置显示页
	 * 
	 * @param pageViews
	 */
	protected void setPages(List<View> pageViews) {
		// Must run after onCreateView, since viewPager and pointsLayout are found there; the list
		// is kept by reference, not copied.
		this.pageViews = pageViews;
		initPager();
		initIndicators();
	}

	/**
	 * 初始化viewpager
	 */
	private void initPager() {
		AD_MyViewPager adapter = new AD_MyViewPager(pageViews);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(this);

		// onPageChosen(0) is called directly so the subclass handles the first page without
		// waiting for a selection event; an empty list skips both calls.
		if (pageViews.size() > 0) {
			onPageChosen(0);
			viewPager.setCurrentItem(0);
		}
	}
	
	/**
	 * 初始化指示状态位置
	 */
	private void initIndicators() {
		pointsLayout.removeAllViews();
		if (pageViews.size() == 0) {
			return;
		}
		pointViews = new View[pageViews.size()];
		// Density truncated to int sizes each bar at 15 by 3 units with a 5-unit gap: density 3.0
		// gives 45 by 9 pixels and a 15-pixel margin, while 1.5 truncates to 1 and gives 15 by 3.
		int dotSize = (int) ScreenUtils.getDensity(getActivity());
		LinearLayout.LayoutParams vlp = new LinearLayout.LayoutParams(dotSize * 15, dotSize * 3);

		vlp.setMargins(0, 0, dotSize * 5, 0);
		for (int i = 0; i < pageViews.size(); i++) {
			View v = new View(getActivity());
			v.setBackgroundColor(getResources().getColor(R.color.color_08));
			v.setLayoutParams(vlp);
			pointsLayout.addView(v);
			pointViews[i] = v;
		}
		// Resetting currentPosition keeps it matching the highlighted first bar.
		currentPosition = 0;
		pointViews[0].setBackgroundColor(getResources().getColor(R.color.color_02));
	}

	/**
	 * 将当前游标更换
	 * 
	 * @param index
	 */
	private void updateIndicator(int index) {
		// Out-of-range indices return early, which keeps pointViews access within bounds.
		if (index < 0 || index > pageViews.size() - 1)
			return;

		pointViews[index].setBackgroundColor(getResources().getColor(R.color.color_02));
		pointViews[currentPosition].setBackgroundColor(getResources().getColor(R.color.color_08));
		currentPosition = index;
	}

	/**
	 * 处理页所需事件
	 * 
	 * @param index
	 */
	protected abstract void onPageChosen(int index);

	/**
	 * ViewPager的适配器
	 */
	public class AD_MyViewPager extends PagerAdapter {
		private List<View> pageViews = new ArrayList<>();

		public AD_MyViewPager(List<View> pageViews) {
			this.pageViews = pageViews;
		}

		@Override
		public int getCount() {
			return pageViews.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// Identity comparison works because instantiateItem returns the page view itself as
			// its key.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(pageViews.get(position));
		}

		@Override
		public int getItemPosition(Object object) {
			return super.getItemPosition(object);
		}

		@Override
		public Object instantiateItem(ViewGroup arg0, int arg1) {
			arg0.addView(pageViews.get(arg1));
			return pageViews.get(arg1);
		}
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		updateIndicator(arg0);
		onPageChosen(arg0);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}
}
