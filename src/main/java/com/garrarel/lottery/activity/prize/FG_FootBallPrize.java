/*
 * Shows football lottery draw results one issue at a time. The header above the list can step to
 * the previous or next issue, or pick an issue from a dialog. On creation the issue list is
 * fetched first, and only when it arrives is the header built, the first issue selected and its
 * matches loaded. issueIndex and issueName are state shared by every header click: navigation
 * updates them, redraws the arrows' enabled state and colour, and reloads through loadData, which
 * fetches that issue's matches and drops any reply for an issue no longer selected.
 */
package com.garrarel.lottery.activity.prize;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_custom_dialog.CustomDialog;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_RefreshListview;
import com.garrarel.lottery.activity.prize.adapter.FootballPrizeAdapter;
import com.garrarel.lottery.activity.tab.adapter.HomeIssueAdapter;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.httpparams.HM_IssueName;
import com.garrarel.lottery.bean.httpparams.HM_LotteryId;
import com.garrarel.lottery.bean.prize.BN_FootballPrize;
import com.garrarel.lottery.bean.prize.BN_Issue;
import com.garrarel.lottery.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 足彩开奖列表
 */
public class FG_FootBallPrize extends FG_RefreshListview<BN_FootballPrize> {
    /***
     * 前一期布局
     */
    LinearLayout preIssueLayout;
    /***
     * 后一期布局
     */
    LinearLayout nextIssueLayout;
    /***
     * 当前期次布局
     */
    LinearLayout currentIssueLayout;
    /***
     * 前一期文字
     */
    protected TextView preIssueText;
    /***
     * 后一期文字
     */
    protected TextView nextIssueText;
    /***
     * 当前期次文字
     */
    protected TextView currentIssueText;
    /***
     * 头布局
     */
    protected View headView;
    /***
     * 选择期次的索引
     */
    protected int issueIndex = 0;
    /***
     * 选择的期次
     */
    protected String issueName = "";
    /***
     * 期次列表
     */
    protected List<BN_Issue> issues = new ArrayList<>();

    /**
     * Kept in a field so the row listener and the cancel button inside the dialog can dismiss it;
     * it is assigned just before show, so it is set whenever those callbacks run.
     */
    CustomDialog issueDialog;


    protected boolean needRefreshIssue = true;

    /**
     * Inflates the header and wires its three clicks, which read the issues field at click time,
     * so this must run after the issue list has arrived, as finishRefresh does. The text views are
     * looked up after the listeners are set, which works because the listeners only touch them
     * when clicked.
     */
    protected void initListView() {
        //加载头布局
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_football_head, null);
        preIssueLayout = (LinearLayout) headView.findViewById(R.id.ll_pre_issue);
        nextIssueLayout = (LinearLayout) headView.findViewById(R.id.ll_next_issue);
        currentIssueLayout = (LinearLayout) headView.findViewById(R.id.ll_current_issue);
        //前一期
        preIssueLayout
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // An empty or missing list leaves the index and the arrows unchanged.
                        if (issues == null
                                || issues.size() == 0) {
                            return;
                        }
                        // The previous-issue arrow raises the index, since index 0 is the first
                        // entry of the fetched list. Example: with 3 issues at index 1, a click
                        // gives 2, loads issues.get(2) and then disables this arrow because 2
                        // equals size - 1.
                        issueIndex = issueIndex + 1;
                        // Past the end the index is set back to 0 and nothing is loaded; a
                        // disabled view gets no clicks, so this only matters if the arrow was left
                        // enabled at the last index.
                        if (issueIndex < issues.size()) {
                            issueName = issues.get(issueIndex).getIssueName();
                            needRefreshIssue = true;
                            loadData(false);
                        } else {
                            //回到第一期
                            issueIndex = 0;
                        }

                        // Arrow state is recomputed from the new index: the previous arrow is
                        // disabled and greyed with color_04 at the last index, the next arrow at
                        // index 0, and otherwise each is enabled with color_02. The same block
                        // repeats on every path that changes issueIndex.
                        if (issueIndex == issues.size() - 1) {
                            preIssueLayout.setEnabled(false);
                            preIssueText.setTextColor(AppContext.getContext().getResources()
                                    .getColor(R.color.color_04));
                        } else {
                            preIssueLayout.setEnabled(true);
                            preIssueText.setTextColor(AppContext.getContext().getResources()
                                    .getColor(R.color.color_02));
                        }

                        if (issueIndex == 0) {
                            nextIssueLayout.setEnabled(false);
                            nextIssueText.setTextColor(AppContext.getContext().getResources()
                                    .getColor(R.color.color_04));
                        } else {
                            nextIssueLayout.setEnabled(true);
                            nextIssueText.setTextColor(AppContext.getContext().getResources()
                                    .getColor(R.color.color_02));
                        }
                    }
                });

        //后一期
        nextIssueLayout
                .setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        if (issues == null
                                || issues.size() == 0) {
                            return;
                        }
                        // The next-issue arrow lowers the index toward 0; going below 0 snaps back
                        // to 0 without a load.
                        issueIndex = issueIndex - 1;
                        if (issueIndex >= 0) {
                            issueName = issues.get(issueIndex).getIssueName();
                            needRefreshIssue = true;
                            loadData(false);
                        } else {
                            //回到第一期
                            issueIndex = 0;
                        }

                        // Same recomputation as the previous arrow, so both arrows stay consistent
                        // with the new issueIndex.
                        if (issueIndex == issues.size() - 1) {
                            preIssueLayout.setEnabled(false);
                            preIssueText.setTextColor(AppContext.getContext().getResources()
                                    .getColor(R.color.color_04));
                        } else {
                            preIssueLayout.setEnabled(true);
                            preIssueText.setTextColor(AppContext.getContext().getResources()
                                    .getColor(R.color.color_02));
                        }

                        if (issueIndex == 0) {
                            nextIssueLayout.setEnabled(false);
                            nextIssueText.setTextColor(AppContext.getContext().getResources()
                                    .getColor(R.color.color_04));
                        } else {
                            nextIssueLayout.setEnabled(true);
                            nextIssueText.setTextColor(AppContext.getContext().getResources()
                                    .getColor(R.color.color_02));
                        }
                    }
                });

        //选择期次
        currentIssueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a null list is rejected; an empty list opens a dialog with no rows.
                if (issues == null) {
                    return;
                }
                final ListView listView = new ListView(getActivity());
                final HomeIssueAdapter issueAdapter = new HomeIssueAdapter(getActivity());
                listView.setAdapter(issueAdapter);
                // Names are copied in the same order as issues, so a row position in the dialog is
                // also the index of that issue in issues.
                List<String> strings = new ArrayList<>();
                for (BN_Issue issue : issues) {
                    strings.add(issue.getIssueName());
                }
                issueAdapter.setData(strings);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position,
                                            long id) {
                        // Selecting a row jumps straight to that index. Example: picking row 0
                        // selects the first issue and disables the next arrow.
                        issueName = issues.get(position).getIssueName();
                        issueIndex = position;
                        loadData(false);

                        if (issueIndex == issues.size() - 1) {
                            preIssueLayout.setEnabled(false);
                            preIssueText.setTextColor(AppContext.getContext().getResources()
                                    .getColor(R.color.color_04));
                        } else {
                            preIssueLayout.setEnabled(true);
                            preIssueText.setTextColor(AppContext.getContext().getResources()
                                    .getColor(R.color.color_02));
                        }

                        if (issueIndex == 0) {
                            nextIssueLayout.setEnabled(false);
                            nextIssueText.setTextColor(AppContext.getContext().getResources()
                                    .getColor(R.color.color_04));
                        } else {
                            nextIssueLayout.setEnabled(true);
                            nextIssueText.setTextColor(AppContext.getContext().getResources()
                                    .getColor(R.color.color_02));
                        }

                        // The dialog closes right after the load starts; the matches arrive later
                        // through loadData's callback.
                        issueDialog.dismiss();
                    }
                });

                // Builds an info dialog with the issue list as its content and a cancel button
                // whose only action is to dismiss it.
                issueDialog = DialogUtils.getInstance(getContext()).createDialog(null, DialogUtils
                                .DialogType.INFO, null,
                        getResources().getString(R.string.cancel), null,
                        listView, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                issueDialog.dismiss();
                            }
                        }, null);

                issueDialog.show();
            }
        });

        preIssueText = (TextView) headView.findViewById(R.id.tv_pre_issue);
        currentIssueText = (TextView) headView.findViewById(R.id.tv_current_issue);
        nextIssueText = (TextView) headView.findViewById(R.id.tv_next_issue);

        // Added as a list header, so the issue switcher scrolls above the match rows.
        lv_refresh.addHeaderView(headView);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Pull-to-refresh is off and loading more is on but not automatic; the empty-state image
        // and hint are set before any data arrives.
        mHeadViewRelativeLayout.setVisibility(View.VISIBLE);
        lv_refresh.setPullRefreshEnable(false);
        lv_refresh.setPullLoadEnable(true);
        // 不设置自动加载
        lv_refresh.setAutoLoadEnable(false);
        showEmptyState(R.drawable.nodata_football, R.string.no_game_hint, 0);

        // Starts the issue-list request; the header and match list are filled only once it
        // succeeds.
        finishRefresh();
        return v;
    }

    private void finishRefresh() {
        // Requests the issue list with lottery id 1; its reply drives the whole first screen.
        LotteryApi.getIssueList(getActivity(), new HM_LotteryId(1),
                new ApiSubscriber<List<BN_Issue>>(getActivity()) {
                    @Override
                    protected void onSuccess(final List<BN_Issue> issues) {
                        // The reply replaces the issues field that all header clicks read from.
                        FG_FootBallPrize.this.issues = issues;
                        //请求成功之后解析布局和初始化界面
                        initListView();

                        // With a non-empty list the first entry is selected and loaded; with null
                        // or empty the header is added but no matches are requested. Example: a
                        // single issue makes index 0 both first and last, so both arrows are
                        // disabled.
                        if (issues != null && issues.size() > 0) {
                            issueIndex = 0;
                            issueName = issues.get(0).getIssueName();
                            if (issueIndex == issues.size() - 1) {
                                preIssueLayout.setEnabled(false);
                                preIssueText.setTextColor(AppContext.getContext().getResources()
                                        .getColor(R.color.color_04));
                            } else {
                                preIssueLayout.setEnabled(true);
                                preIssueText.setTextColor(AppContext.getContext().getResources()
                                        .getColor(R.color.color_02));
                            }
                            if (issueIndex == 0) {
                                nextIssueLayout.setEnabled(false);
                                nextIssueText.setTextColor(AppContext.getContext().getResources()
                                        .getColor(R.color.color_04));
                            } else {
                                nextIssueLayout.setEnabled(true);
                                nextIssueText.setTextColor(AppContext.getContext().getResources()
                                        .getColor(R.color.color_02));
                            }
                            loadData(false);
                        }

                    }

                    // Business errors are ignored, so no header is built and nothing is loaded.
                    @Override
                    protected void onBusinessError(BN_Exception exception) {

                    }
                }, false, mLifeCycleEvents);
    }

    @Override
    protected void createAdapter() {
        // Match rows are drawn by FootballPrizeAdapter, which onItemSelected asks to redraw after
        // changing a row.
        adapter = new FootballPrizeAdapter(getActivity());
    }


    @Override
    protected void loadData(final boolean refresh) {
        // No request is made until issueName holds a name.
        if (!TextUtils.isEmpty(issueName)) {
            // The name is captured so the reply can be matched to the request that produced it.
            final String requestIssueName = issueName;
            LotteryApi.getFootballPrizeList(getActivity(), new HM_IssueName(requestIssueName),
                    new ApiSubscriber<List<BN_FootballPrize>>(getActivity()) {
                        @Override
                        protected void onSuccess(final List<BN_FootballPrize> data) {
                            // Drops stale replies: if the user picked issue B while issue A was
                            // loading, A's reply finds issueName equal to B and is discarded.
                            if (!requestIssueName.equals(issueName)) {
                                return;
                            }
                            // Only the first match is expanded; an empty reply expands nothing and
                            // the title then shows a count of 0.
                            if (data.size() > 0) {
                                //展开第一场
                                data.get(0).setExpend(true);
                            }
                            applyData(data,refresh);
                            // Each issue's matches come in one reply, so the list is marked as
                            // having no more to load.
                            lv_refresh.setNoMoreData(true);
                            // The issue name is parsed as a compact date and reformatted with its
                            // weekday for the header title, followed by the number of matches.
                            String formatDate = DateUtils.formatDateWithFormat(
                                    DateUtils.parseDate(issueName,DateUtils.FORMAT_COMPACT_DATE)
                                    , DateUtils.FORMAT_DATE_WEEKDAY);
                            currentIssueText.setText(AppContext.getContext().getResources()
                                    .getString(R.string.football_title_hint_3,
                                            formatDate, data.size()));
                        }

                        @Override
                        protected void onBusinessError(BN_Exception exception) {

                        }
                    }, false, mLifeCycleEvents);
        }
    }

    @Override
    protected void onItemSelected(BN_FootballPrize data) {
        // Tapping a match flips its expanded flag; notifyDataSetChanged redraws the list so its
        // details show or hide.
        if (data.isExpend()) {
            data.setExpend(false);
        } else {
            data.setExpend(true);
        }
        adapter.notifyDataSetChanged();
    }
}
