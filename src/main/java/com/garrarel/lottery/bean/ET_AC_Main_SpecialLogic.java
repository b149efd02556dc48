/*
 * Message for main screen events that carries a task id and, for third-party login, a platform
 * number that defaults to 0.
 */
package com.garrarel.lottery.bean;

import com.common.android.library_common.util_common.message.BaseMessage;

import java.util.UUID;

/**
 * 界面的特殊回调
 */

public class ET_AC_Main_SpecialLogic extends BaseMessage {

    /**
     * Random at class load, so the value differs on each launch and cannot be used as a switch
     * case label.
     */
    public static final int TASKID_NEW_MESSAGE = UUID.randomUUID().hashCode();

    /**
     * 三方登录
     */
    public static final int TASKID_THIRD_LOGIN = UUID.randomUUID().hashCode();

    public int platform = 0;

    public ET_AC_Main_SpecialLogic(int mTaskId){
        this.taskId = mTaskId;
    }

    public ET_AC_Main_SpecialLogic(int mTaskId, int mPlatform) {
        this.taskId = mTaskId;
        this.platform = mPlatform;
    }

}
