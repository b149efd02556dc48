/*
 * Message for home page loading events. Each task id is a random int made at class load, so
 * senders and receivers must share these constants, and the values change on every launch.
 */
package com.garrarel.lottery.bean.eventtypes;

import com.common.android.library_common.util_common.message.BaseMessage;

import java.util.UUID;

public class ET_HomePageSpecailLogic extends BaseMessage {
    /**
     * bannerlayout加载完毕
     */
    public static final int TASKID_BANNERREFRESH_COMPLETE = UUID.randomUUID().hashCode();

    /**
     * 数据加载完毕
     */
    public static final int TASKID_LOTTERY_LIST_LOAD_FINISH = UUID.randomUUID().hashCode();

    /**
     * 列表数据无更多
     */
    public static final int TASKID_NO_MORE_DATA = UUID.randomUUID().hashCode();

    /**
     * 列表数据有更多
     */
    public static final int TASKID_MORE_DATA = UUID.randomUUID().hashCode();

    /**
     * 加载完成
     */
    public static final int TASKID_LOAD_FINISH = UUID.randomUUID().hashCode();

    /**
     * home下拉刷新列表之前
     */
    public static final int TASKID_LOTTERY_PREPARE_LOAD = UUID.randomUUID().hashCode();

    /**
     * Carries only the task id, with no other payload.
     */
    public ET_HomePageSpecailLogic(int taskId){
        this.taskId = taskId;
    }
}
