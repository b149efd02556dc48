/*
 * Lists finished matches for one issue, with buttons that step to neighbouring issues. loadData
 * requests ended scores for the current pageIndex, issue, page and pageSize. On success it stores
 * the returned issue and issue list and hands the scores to applyData. It then enables or greys
 * the previous and next buttons from the issue's position and writes the title line.
 */
package com.garrarel.lottery.activity.score;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtils;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.ContentRequests;
import com.garrarel.lottery.bean.score.BN_Score;
import com.garrarel.lottery.bean.score.BN_Score_Detail;

import java.util.List;

public class FG_FootballScoreEnd
        extends FG_Football_Score_List {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate, so any value the parent's onCreate assigns is overwritten.
        scoreType = "END";
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void loadData(final boolean refresh) {
        ContentRequests.requestEndingScores(getActivity(), pageIndex, issue, "", page, pageSize, new ApiSubscriber<BN_Score>(getActivity(), showProgress) {
            @Override
            protected void onSuccess(BN_Score data) {
                // The first request uses whatever showProgress held when the subscriber was built.
                // Any response, success or business error, sets it to true for later requests.
                showProgress = true;
                int counts = data.getCounts();
                String date = data.getDate();
                issue = data.getIssue();
                issueList = data.getIssues();
                data.getLeagues();
                List<BN_Score_Detail> score_list = data.getScores();

                applyData(score_list, refresh);
                if (issueList != null && issueList.size() > 0) {
                    // indexOf returns -1 when the issue is missing, which enables both buttons.
                    // With 5 issues, index 4 disables previous, index 0 disables next, and a
                    // one-issue list disables both.
                    issueIndex = issueList.indexOf(issue);
                    //==================================上一期、下一期按钮设置
                    if (issueIndex == issueList.size() - 1) {
                        llPreIssue.setEnabled(false);
                        tvPreIssue.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_04));
                    } else {
                        llPreIssue.setEnabled(true);
                        tvPreIssue.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_02));
                    }

                    if (issueIndex == 0) {
                        llNextIssue.setEnabled(false);
                        tvNextIssue.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_04));
                    } else {
                        llNextIssue.setEnabled(true);
                        tvNextIssue.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_02));
                    }
                }
                // Written on every success, even when the issue list is null or empty.
                tvCurrentIssue.setText(AppContext.getInstance().getResources().getString(R.string.football_title_hint, issue, date, counts));
            }

            @Override
            protected void onBusinessError(BN_Exception exception) {
                showProgress = true;
                ToastUtils.showToast(FG_FootballScoreEnd.this.getActivity(), exception.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    /**
     * Left empty, so neither this page nor FG_BasketballScoreEnd, which inherits it, runs the
     * parent's list setup.
     */
    @Override
    protected void initListView() {
    }

}
