/*
 * Event message for the bank-card screens, carrying one of six task ids and, when the sender sets
 * them, a BN_Bank or a BN_Select_Bank. Each id is the hash of a random UUID drawn when the class
 * loads, so the numbers change between runs and must not be stored or written as literals.
 */
package com.garrarel.lottery.bean.eventtypes;

import com.common.android.library_common.util_common.message.BaseMessage;
import com.garrarel.lottery.bean.my.bank.BN_Bank;
import com.garrarel.lottery.bean.my.bank.BN_Select_Bank;

import java.util.UUID;

/**
 * 银行卡的事件
 */
public class ET_BankSpecialLogic extends BaseMessage {
    /**
     * 设为默认卡(bank)
     */
    public static final int TASKID_SET_DEFALUT = UUID.randomUUID().hashCode();

    /**
     * 删除银行卡(bank)
     */
    public static final int TASKID_DELETE = UUID.randomUUID().hashCode();

    /**
     * 绑定银行卡完成
     */
    public static final int TASKID_ADD = UUID.randomUUID().hashCode();

    /**
     * 选中了可绑定的银行(select_bank)
     */
    public static final int TASKID_SELECTED_BANK = UUID.randomUUID().hashCode();

    /**
     * 选中了提现的银行卡(bank)
     */
    public static final int TASKID_SELECTED_MY_BANK = UUID.randomUUID().hashCode();

    /**
     * 刷新提现页面的银行卡
     */
    public static final int TASKID_REFRESH_DRAWING_BANK = UUID.randomUUID().hashCode();

    /**
     * Neither field is set by the constructor, so a receiver sees null unless the sender assigns
     * the field before posting.
     */
    public BN_Bank bank;
    public BN_Select_Bank select_bank;

    public ET_BankSpecialLogic(int taskId) {
        this.taskId = taskId;
    }
}
