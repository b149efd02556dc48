/*
 * Lets a PagerAdapter reuse page views. destroyItem removes a page from the container and keeps
 * its view, and instantiateItem hands the most recently kept view to the subclass's getView as
 * convertView. Each page's key object is its view, so isViewFromObject is a plain identity check.
 * Views are reused whatever slide made them, so getView must check that a convertView fits before
 * using it.
 */
package com.common.android.library_autoscrollview.salvage;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 回收页面 View 的 PagerAdapter：移出的页面 View 交给下一次 getView 复用
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {

    /**
     * 页面上的触摸被滑动取消（未形成点击）
     */
    public interface OnPageItemClickListener {
        void onPullCancel();
    }

    private final List<View> recycledViews = new ArrayList<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Takes from the end of the list, the last view kept, and passes null when nothing is
        // kept.
        View convertView = recycledViews.isEmpty() ? null : recycledViews.remove(recycledViews.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        recycledViews.add(view);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
