/*
 * Payload-free message. Its only defined task id, TASKID_REFRESH, is a UUID hash fixed when the
 * class loads.
 */
package com.garrarel.lottery.bean.eventtypes;

import com.common.android.library_common.util_common.message.BaseMessage;

import java.util.UUID;

/**
 * 首页彩种列表的事件
 */
public class ET_LotteryList_SpecialLogic extends BaseMessage {

    /**
     * 刷新彩种列表
     */
    public static final int TASKID_REFRESH = UUID.randomUUID().hashCode();

    public ET_LotteryList_SpecialLogic(int mTaskId) {
        this.taskId = mTaskId;
    }
}
