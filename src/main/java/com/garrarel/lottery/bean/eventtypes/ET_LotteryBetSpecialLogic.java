/*
 * Message for bet page events, where the task id picks the event and public fields carry its data.
 * Senders set only the fields their event needs; the rest keep their defaults of null, 0 or -1.
 */
package com.garrarel.lottery.bean.eventtypes;

import com.common.android.library_common.util_common.message.BaseMessage;
import com.garrarel.lottery.bean.lottery.bet.BN_JC_Bet;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;

import java.util.UUID;

public class ET_LotteryBetSpecialLogic extends BaseMessage {
    /**
     * Like every id here, this is made at class load, so it differs on each launch and cannot be a
     * switch case label.
     */
    public static final int TASKID_REMOVE_ONE_POSITION = UUID.randomUUID().hashCode();  //移除某一个position的信息
    public static final int TASKID_CONTINUE_ADD = UUID.randomUUID().hashCode();     //继续添加号码
    public static final int TASKID_CONTINUE_MODIFY = UUID.randomUUID().hashCode();     //继续修改号码
    public static final int TASKID_MODIFY_BEI = UUID.randomUUID().hashCode();     //修改倍数
    public static final int TASKID_BACK_KEY_DOWN = UUID.randomUUID().hashCode();  //按下返回键
    public static final int TASKID_BACK_KEY_DOWN_FINISH_PAGE = UUID.randomUUID().hashCode();    //点击返回键关闭当前页面
    public static final int TASKID_FOOTBALL_MODIFY = UUID.randomUUID().hashCode();   //足球修改赔率
    public static final int TASKID_FOOTBALL_CHUAN = UUID.randomUUID().hashCode();   //足球串关
    public static final int TASKID_FOOTBALL_COUNT = UUID.randomUUID().hashCode();   //足球注数
    public static final int TASKID_FOOTBALL_RECOMMOND = UUID.randomUUID().hashCode();   //足球推荐胆码
    public static final int TASKID_BOTTOM_REFRESH = UUID.randomUUID().hashCode();   //刷新几注几倍等信息

    public BN_Shuangse_Ball_Bet ball_bet;
    public BN_JC_Bet jc_bet;
    public int position;
    public int count;
    public String beiCount;
    /**
     * Starts at -1, unlike the other int fields, which start at 0.
     */
    public int arithCount = -1;   //算一次注数
    //足球
    public int recommondType;
    public String recommondMsg;
    public String chuanList;
    /**
     * Sets only the task id; the payload fields are assigned directly afterwards.
     */
    public ET_LotteryBetSpecialLogic(int mTaskId) {
        this.taskId = mTaskId;
    }
}
