/*
 * Request params for one page of messages: the user token, the page index and size, and a type
 * filter where 1 means system messages.
 */
package com.garrarel.lottery.bean.my.hm;

import com.garrarel.lottery.bean.httpparams.BN_ParamsBase;

/**
 * 消息列表的参数
 */
public class HM_Message extends BN_ParamsBase {
    public String UserIDGuid;
    public int PageIndex;
    public int PageSize;
    /** 消息类型, 1:系统消息 */
    public int TypeID;

    public void setUserIDGuid(String userIDGuid) {
        UserIDGuid = userIDGuid;
    }

    /**
     * Stored as given, with no range check here.
     */
    public void setPageIndex(int pageIndex) {
        PageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        PageSize = pageSize;
    }

    public void setTypeID(int typeID) {
        TypeID = typeID;
    }
}
