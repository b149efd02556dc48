/*
 * Carries one smart chase-number page event. The task id picks the action, and for multiple edits
 * beiCount and position say which row gets which multiple. Ids are random UUID hashes that change
 * on every class load, so they cannot serve as switch labels.
 */
package com.garrarel.lottery.bean.eventtypes;

import com.common.android.library_common.util_common.message.BaseMessage;

import java.util.UUID;

/**
 * 智能追号页面事件
 */
public class ET_SmartZhuihaoSpecialLogic extends BaseMessage {
    public static final int TASKID_BACK = UUID.randomUUID().hashCode();   //返回
    public static final int TASKID_MODIFY_BEI = UUID.randomUUID().hashCode();   //修改倍数
    public static final int TASKID_POP_INPUT_KEYBOARD = UUID.randomUUID().hashCode();   //弹出倍数键盘
    public static final int TASKID_FETCH_INPUT_VALUE = UUID.randomUUID().hashCode();   //键盘输入的倍数

    /**
     * Defaults to 0 when the sender never sets it.
     */
    public int beiCount;
    /**
     * Defaults to 0, the same as the first index, so an unset position cannot be told apart from
     * row 0.
     */
    public int position;

    public ET_SmartZhuihaoSpecialLogic(int mTaskId) {
        this.taskId = mTaskId;
    }

    public int getBeiCount() {
        return beiCount;
    }

    public void setBeiCount(int beiCount) {
        this.beiCount = beiCount;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
