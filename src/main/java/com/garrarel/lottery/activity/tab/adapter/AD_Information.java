/*
 * Supplies the pages of a swipeable tab strip. Page 0 and page 1 are fixed fragment types. Every
 * later page is a list fragment keyed by the code of the catalog at its index. Every title comes
 * from that same catalog index.
 */
package com.garrarel.lottery.activity.tab.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.garrarel.lottery.activity.news.FG_Information_List;
import com.garrarel.lottery.activity.news.qd.FG_QdNewList;
import com.garrarel.lottery.activity.tab.FG_Hot_Information;
import com.garrarel.lottery.bean.news.BN_New_Catalog;

import java.util.ArrayList;
import java.util.List;

public class AD_Information extends FragmentStatePagerAdapter {

    /**
     * The page count equals this list's size, so pages 0 and 1 still need catalog entries for
     * their titles.
     */
    private List<BN_New_Catalog> catalogs = new ArrayList<>();

    public AD_Information(FragmentActivity ac, FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new FG_Hot_Information();

        } else if (position == 1) {
            return new FG_QdNewList();
        } else {
            return FG_Information_List.newInstance(catalogs.get(position).getCode());
        }
    }

    @Override
    public int getCount() {
        return catalogs.size();
    }

    @Override
    public int getItemPosition(Object newPager) {
        // Reporting every page as gone makes the pager drop and recreate all pages after
        // notifyDataSetChanged, so a replaced catalog list takes effect.
        return POSITION_NONE;
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return catalogs.get(position).getName();
    }

    public void setCatalogs(List<BN_New_Catalog> catalogs) {
        if (catalogs != null) {
            this.catalogs.clear();
            this.catalogs.addAll(catalogs);
            this.notifyDataSetChanged();
        }
    }

}
