package com.garrarel.lottery.bean.eventtypes;

import com.common.android.library_common.util_common.message.BaseMessage;

/**
 * 找回密码的事件
 */
public class ET_SetingPwdSpecialLogic extends BaseMessage {
    /**
     * 新密码设置完成; 常量, 因为 FG_Find_Pwd 在 switch 中使用它
     */
    public static final int TASKID_SETTING_PWD = 0x5e7;

    public ET_SetingPwdSpecialLogic(int taskId) {
        this.taskId = taskId;
    }
}
