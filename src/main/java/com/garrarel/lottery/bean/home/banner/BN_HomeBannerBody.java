/*
 * Response body that holds the home banner list; getNewses returns null until setNewses is called.
 */
package com.garrarel.lottery.bean.home.banner;

import com.common.android.library_common.http.bean.BN_BaseObj;

import java.util.List;

public class BN_HomeBannerBody extends BN_BaseObj {
    private List<BN_HomeBanner> newses;

    public List<BN_HomeBanner> getNewses() {
        return newses;
    }

    public void setNewses(List<BN_HomeBanner> newses) {
        this.newses = newses;
    }
}
