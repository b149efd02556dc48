/*
 * Shows the user's followed football games by reusing the score list with scoreType
 * "MY_COLLECTION", a page size of 200 and its own empty state. loadData asks for followed scores
 * and rewrites the minute text of in-play games before applying them. Follow events reload the
 * list, and stop/start poll events cancel or reschedule messages on the inherited pollHandler.
 */
package com.garrarel.lottery.activity.score;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtils;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.score.adapter.ScoreDetailAdapter;
import com.garrarel.lottery.api.ContentRequests;
import com.garrarel.lottery.bean.eventtypes.ET_ScoreSpecialLogic;
import com.garrarel.lottery.bean.score.BN_Score;
import com.garrarel.lottery.bean.score.BN_Score_Detail;

import java.util.List;

/**
 * 我的比分 足球
 */

public class FG_Football_My_Score_List extends FG_Football_Score_List {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
        // The poll branches in onEventMainThread act only for "BEGIN" or "MY_COLLECTION", so this
        // value keeps polling active here.
        scoreType = "MY_COLLECTION";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        showEmptyState(R.drawable.nodata_heart, R.string.no_follow_game_hint, R.string.no_follow_game_hint_2);
        return rootView;
    }

    @Override
    protected void finishRefresh() {
        // Replaces the base behaviour without calling super. Each call adds one more blank header
        // view to lv_refresh.
        View headerView = new View(getActivity());
        lv_refresh.addHeaderView(headerView);
    }

    @Override
    protected void loadData(final boolean isLoadMore) {
        // issue is cleared before every request. onSuccess then replaces it with the issue
        // returned by the server.
        issue = "";
        // issue is sent empty, so the server picks the issue. The subscriber takes showProgress as
        // it stands at call time.
        ContentRequests.requestFollowedScores(getActivity(), pageIndex, issue, "", page, pageSize, new ApiSubscriber<BN_Score>(getActivity(), showProgress) {
            @Override
            protected void onSuccess(BN_Score result) {

                // showProgress is reset to true on both success and business error, so the next
                // request's subscriber gets true.
                showProgress = true;
                issue = result.getIssue();
                issueList = result.getIssues();
                result.getLeagues();
                List<BN_Score_Detail> list = result.getScores();
                for (BN_Score_Detail game : list) {
                    // In-play games (state 1) whose step has an apostrophe lose it. On page 1 the
                    // begining text is put in front if missing, so "67'" becomes the begining text
                    // plus "67". The goal toast reverses that form.
                    if (game.getState() == 1) {
                        if (game.getStep().contains("\'") || game.getStep().contains("\'")) {
                            String step = game.getStep().replace("'", "").replace("'", "");
                            if (pageIndex == 1 && !step.contains(getResources().getString(R.string.begining))) {
                                step = getResources().getString(R.string.begining) + step;
                            }
                            game.setStep(step);
                            game.setBeginAnimation(true);
                        }
                    }
                }
                applyData(list, isLoadMore);
                if (issueList != null && issueList.size() > 0) {
                    // indexOf returns -1 when the current issue is not in issueList. The index is
                    // left unchanged when the list is null or empty.
                    issueIndex = issueList.indexOf(issue);
                }
            }

            @Override
            protected void onBusinessError(BN_Exception e) {
                showProgress = true;
                // Only a toast is shown here. The list keeps its previous data.
                ToastUtils.showToast(getActivity(), e.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    @Override
    protected void createAdapter() {
        // The adapter's flag is true only on page 1. pageSize 200 lets a single request bring back
        // up to 200 followed games.
        adapter = new ScoreDetailAdapter(getActivity(), pageIndex == 1);
        pageSize = 200;
    }

    @Override
    public void onEventMainThread(ET_ScoreSpecialLogic eventbusContent) {
        if (eventbusContent.taskId == ET_ScoreSpecialLogic.TASKID_FOOTBALL_FOLLOW) {
            // false means a fresh load rather than an appended page, so follow changes replace the
            // list.
            loadData(false);
        } else if (eventbusContent.taskId == ET_ScoreSpecialLogic.TASKID_STOP_POLL) {
            if (scoreType.equals("BEGIN") || scoreType.equals("MY_COLLECTION")) {
                // All three pending messages, 17, 20 and 18, are removed, so no queued poll step
                // runs.
                pollHandler.removeMessages(17);
                pollHandler.removeMessages(20);
                pollHandler.removeMessages(18);
            }
        } else if (eventbusContent.taskId == ET_ScoreSpecialLogic.TASKID_START_POLL) {
            // Polling restarts only on page 1. 17 and 20 are cleared first to avoid duplicates,
            // then 20 is sent after 1 s and 17 after 5 s.
            if (pageIndex == 1) {
                if (scoreType.equals("BEGIN") || scoreType.equals("MY_COLLECTION")) {
                    pollHandler.removeMessages(17);
                    pollHandler.removeMessages(20);
                    pollHandler.sendEmptyMessageDelayed(17, 5 * 1000);
                    pollHandler.sendEmptyMessageDelayed(20, 1000);
                }
            }
        }
    }

}
