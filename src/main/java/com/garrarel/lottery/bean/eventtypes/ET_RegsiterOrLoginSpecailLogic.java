/*
 * Payload-free message for account state changes. Senders pass one of three task ids, each a UUID
 * hash drawn when the class loads, so listeners must compare against these constants rather than
 * literal numbers.
 */
package com.garrarel.lottery.bean.eventtypes;

import com.common.android.library_common.util_common.message.BaseMessage;

import java.util.UUID;

/**
 * 注册、登录、登出的事件
 */
public class ET_RegsiterOrLoginSpecailLogic extends BaseMessage {
    /**
     * 登录完成
     */
    public static final int TASKID_LOGIN_COMPLETE = UUID.randomUUID().hashCode();

    /**
     * 注册完成
     */
    public static final int TASKID_REGISTER_COMPLETE = UUID.randomUUID().hashCode();

    /**
     * 退出登录
     */
    public static final int TASKID_LOGOUT = UUID.randomUUID().hashCode();

    public ET_RegsiterOrLoginSpecailLogic(int taskId) {
        this.taskId = taskId;
    }
}
