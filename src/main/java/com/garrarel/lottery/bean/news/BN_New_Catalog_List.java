/*
 * Response wrapper that adds a list of news categories to BN_BaseObj. It has no setter, so the
 * list stays null until the field is filled from outside.
 */
package com.garrarel.lottery.bean.news;

import com.common.android.library_common.http.bean.BN_BaseObj;

import java.util.List;

public class BN_New_Catalog_List extends BN_BaseObj {
    private List<BN_New_Catalog> categories;

    public List<BN_New_Catalog> getCategories() {
        return categories;
    }
}
