/*
 * Message that asks the home banner to refresh; its task id is random per launch, so compare it
 * only against this constant.
 */
package com.garrarel.lottery.bean.eventtypes;

import com.common.android.library_common.util_common.message.BaseMessage;

import java.util.UUID;

/**
 * 专门处理主页轮播图的逻辑
 */

public class ET_BannerSpecialLogic extends BaseMessage {

    public static final int TASKID_REFRESH = UUID.randomUUID().hashCode();

    public ET_BannerSpecialLogic(int mTaskId){
        this.taskId = mTaskId;
    }

}
