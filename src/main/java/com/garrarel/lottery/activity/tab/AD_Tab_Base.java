/*
 * Pager adapter whose page count and tab labels come from a replaceable title array; it starts
 * empty, so it reports zero pages until titles are set.
 */
package com.garrarel.lottery.activity.tab;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class AD_Tab_Base extends FragmentPagerAdapter {

    protected String[] titles;

    public Context context;

    public AD_Tab_Base(Context mContext, FragmentManager fm) {
        super(fm);
        this.context = mContext;
        titles = new String[0];
    }

    /**
     * Null is ignored and the old titles stay; a new array triggers notifyDataSetChanged so the
     * pager reads getCount again.
     */
    public void setTitles(String[] titles) {
        if (titles != null) {
            this.titles = titles;
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position wraps by modulo, e.g. position 4 with 3 titles reads index 1.
        return titles[position % titles.length];
    }
}
