package com.garrarel.lottery.bean.eventtypes;

import com.common.android.library_common.util_common.message.BaseMessage;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;

import java.util.UUID;

/**
 * Events of the JC (football and basketball) pick screens: option taps that open a dialog,
 * refreshes of the list and of the bottom count, the league filter and edits coming back from
 * the confirm screen.
 */
public class ET_JC_LotteryDetail_SpecialLogic extends BaseMessage {
    public static final int TASKID_BLEND = UUID.randomUUID().hashCode();     //混合过关弹窗
    public static final int TASKID_SCORE = UUID.randomUUID().hashCode();     //比分弹窗
    public static final int TASKID_BQC = UUID.randomUUID().hashCode();       //半全场弹窗
    public static final int TASKID_SFC = UUID.randomUUID().hashCode();       //胜分差弹窗
    public static final int TASKID_REFRESH = UUID.randomUUID().hashCode();   //刷新列表
    public static final int TASKID_REFRESH_BOTTOM_COUNT = UUID.randomUUID().hashCode();   //刷新底部场次
    public static final int TASKID_FOOTBALL_FILTER = UUID.randomUUID().hashCode();   //赛事筛选
    public static final int TASKID_FOOTBALL_MODIFY_REFRESH = UUID.randomUUID().hashCode();   //足球确认页返回修改
    public static final int TASKID_BASKETBALL_MODIFY_REFRESH = UUID.randomUUID().hashCode();   //篮球确认页返回修改

    public String jsonContent;
    private BN_Football_Game_Info game_info;
    private String selectedGame;

    public ET_JC_LotteryDetail_SpecialLogic(int mTaskId) {
        this.taskId = mTaskId;
    }

    public BN_Football_Game_Info getGame_info() {
        return game_info;
    }

    public void setGame_info(BN_Football_Game_Info game_info) {
        this.game_info = game_info;
    }

    public String getSelectedGame() {
        return selectedGame;
    }

    public void setSelectedGame(String selectedGame) {
        this.selectedGame = selectedGame;
    }
}
