/*
 * Carries only the task id inherited from BaseMessage and no payload. The constructor accepts any
 * int, so a value other than these six constants matches none of them and is ignored by receivers
 * that compare against the constants.
 */
package com.garrarel.lottery.bean.eventtypes;

import com.common.android.library_common.util_common.message.BaseMessage;

import java.util.UUID;

/**
 * 首页后台数据（消息、个人信息、token、启动图）的事件，taskId 每次运行随机生成，只能通过这些常量比较
 */
public class ET_HomePageDataSpecailLogic extends BaseMessage {

    /**
     * 刷新新消息红点
     */
    public static final int TASKID_REFRESH_RED_POINT = UUID.randomUUID().hashCode();

    /**
     * 获取消息列表
     */
    public static final int TASKID_FETCH_MESSAGE_LIST = UUID.randomUUID().hashCode();

    /**
     * 获取个人信息
     */
    public static final int TASKID_FETCH_PERSON_INFO = UUID.randomUUID().hashCode();

    /**
     * 校验 token
     */
    public static final int TASKID_CHECK_TOKEN = UUID.randomUUID().hashCode();

    /**
     * 下载启动图
     */
    public static final int TASKID_LAUNCH_PIC = UUID.randomUUID().hashCode();

    /**
     * 刷新结束
     */
    public static final int TASKID_REFRESH_END = UUID.randomUUID().hashCode();

    public ET_HomePageDataSpecailLogic(int taskId) {
        this.taskId = taskId;
    }
}
