/*
 * Carries one score-page event through BaseMessage: the constructor stores a task id, and
 * receivers compare it against the static ids. score_detail carries the match for the goal and
 * cancel-follow events. Each id is the hash of a fresh random UUID, so the values change on every
 * class load and cannot serve as switch labels or be stored.
 */
package com.garrarel.lottery.bean.eventtypes;

import com.common.android.library_common.util_common.message.BaseMessage;
import com.garrarel.lottery.bean.score.BN_Score_Detail;

import java.util.UUID;

/**
 * 比分页的事件：轮询开关、进球、关注变化
 */
public class ET_ScoreSpecialLogic extends BaseMessage {
    /**
     * 比分页显示时开始轮询
     */
    public static final int TASKID_START_POLL = UUID.randomUUID().hashCode();
    /**
     * 比分页隐藏时停止轮询
     */
    public static final int TASKID_STOP_POLL = UUID.randomUUID().hashCode();
    /**
     * 足球进球(score_detail)
     */
    public static final int TASKID_FOOTBALL_GOAL = UUID.randomUUID().hashCode();
    /**
     * 篮球得分(score_detail)
     */
    public static final int TASKID_BASKETBALL_GOAL = UUID.randomUUID().hashCode();
    /**
     * 足球关注变化
     */
    public static final int TASKID_FOOTBALL_FOLLOW = UUID.randomUUID().hashCode();
    /**
     * 篮球关注变化
     */
    public static final int TASKID_BASKETBALL_FOLLOW = UUID.randomUUID().hashCode();
    /**
     * 足球取消关注(score_detail)
     */
    public static final int TASKID_FOOTBALL_FOLLOW_CANCEL = UUID.randomUUID().hashCode();
    /**
     * 篮球取消关注(score_detail)
     */
    public static final int TASKID_BASKETBALL_FOLLOW_CANCEL = UUID.randomUUID().hashCode();

    /**
     * Left null by the constructor; the sender fills it for the events whose notes mention
     * score_detail.
     */
    public BN_Score_Detail score_detail;

    public ET_ScoreSpecialLogic(int taskId) {
        // taskId is not declared here, so it is the field inherited from BaseMessage.
        this.taskId = taskId;
    }
}
