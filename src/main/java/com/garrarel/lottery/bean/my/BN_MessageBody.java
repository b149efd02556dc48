/*
 * Wraps one page of messages in a field named Item.
 */
package com.garrarel.lottery.bean.my;

import java.util.List;

/**
 * 消息列表
 */
public class BN_MessageBody {
    private List<BN_Message> Item;

    public List<BN_Message> getItem() {
        return Item;
    }
}
