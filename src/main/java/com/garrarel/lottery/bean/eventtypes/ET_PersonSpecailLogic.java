/*
 * Message for profile changes. Four task ids mark finished edits, and three drive the ID-card
 * keypad (type, delete and close). Every id is a UUID hash drawn at class load, so receivers can
 * match them only against these constants. params1 is the only payload and is used with the typing
 * id.
 */
package com.garrarel.lottery.bean.eventtypes;

import com.common.android.library_common.util_common.message.BaseMessage;

import java.util.UUID;

/**
 * 个人信息的事件
 */
public class ET_PersonSpecailLogic extends BaseMessage {
    /**
     * 修改昵称完成
     */
    public static final int TASKID_MODIFY_NICKNAME = UUID.randomUUID().hashCode();

    /**
     * 实名认证完成
     */
    public static final int TASKID_BIND_IDCARD = UUID.randomUUID().hashCode();

    /**
     * 绑定手机完成
     */
    public static final int TASKID_BIND_MOBILE_COMPLETE = UUID.randomUUID().hashCode();

    /**
     * 设置密码完成
     */
    public static final int TASKID_RESET_PWD = UUID.randomUUID().hashCode();

    /**
     * 身份证键盘输入一个字符(params1)
     */
    public static final int TASKID_UPDATE_IDCARD_INPUT = UUID.randomUUID().hashCode();

    /**
     * 身份证键盘删除一个字符
     */
    public static final int TASKID_DELETE_IDCARD = UUID.randomUUID().hashCode();

    /**
     * 身份证键盘关闭
     */
    public static final int TASKID_ID_CARD_CLOSE = UUID.randomUUID().hashCode();

    /**
     * Public and left null by the constructor; the sender must assign it before posting a typing
     * event.
     */
    public String params1;

    public ET_PersonSpecailLogic(int taskId) {
        this.taskId = taskId;
    }
}
