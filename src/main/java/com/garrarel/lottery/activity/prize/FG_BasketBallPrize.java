/*
 * Shows basketball results for one issue picked from a list the server supplies. On creation the
 * issue list is fetched first. Its success builds the header through initListView, selects index 0
 * and loads that issue's games. The header's previous and next buttons and an issue-picker dialog
 * all change the shared issueIndex and issueName fields and then call loadData. loadData fetches
 * the games for the current issueName and throws away answers to requests that a newer selection
 * has replaced. After every change of index, the same block sets which arrows are enabled and
 * grey.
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
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_custom_dialog.CustomDialog;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_RefreshListview;
import com.garrarel.lottery.activity.prize.adapter.BasketballPrizeAdapter;
import com.garrarel.lottery.activity.tab.adapter.HomeIssueAdapter;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.httpparams.HM_IssueName;
import com.garrarel.lottery.bean.httpparams.HM_LotteryId;
import com.garrarel.lottery.bean.prize.BN_BasketballPrize;
import com.garrarel.lottery.bean.prize.BN_Issue;
import com.garrarel.lottery.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:篮球开奖
 */

public class FG_BasketBallPrize extends FG_RefreshListview<BN_BasketballPrize> {

    protected View headView;
    protected TextView currentIssueText;
    LinearLayout preIssueLayout;
    LinearLayout nextIssueLayout;
    LinearLayout currentIssueLayout;
    protected TextView preIssueText;
    protected TextView nextIssueText;
    /**
     * Position in issueList. Previous moves the index up and next moves it down, so index 0 has no
     * next and the last index has no previous.
     */
    protected int issueIndex = 0;
    /**
     * While this is empty, loadData returns at once, so nothing loads before the issue list
     * arrives.
     */
    protected String issueName = "";
    protected List<BN_Issue> issueList = new ArrayList<>();
    CustomDialog issueDialog;
    protected boolean reloadFlag = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mHeadViewRelativeLayout.setVisibility(View.VISIBLE);
        lv_refresh.setPullLoadEnable(true);
        lv_refresh.setAutoLoadEnable(false);
        // The no-data image and hint are set up front, so an issue with no games shows them in
        // place of a blank list.
        showEmptyState(R.drawable.nodata_basketball, R.string.no_game_hint, 0);
        // The games cannot load until this issue-list request succeeds, because they need an issue
        // name.
        finishRefresh();
        return view;
    }


    protected void initListView() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_football_head, null);
        preIssueLayout = (LinearLayout) headView.findViewById(R.id.ll_pre_issue);
        nextIssueLayout = (LinearLayout) headView.findViewById(R.id.ll_next_issue);
        currentIssueLayout = (LinearLayout) headView.findViewById(R.id.ll_current_issue);

        preIssueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks that arrive before the issue list loads, or when it is empty, do nothing.
                if (issueList == null || issueList.size() == 0) {
                    return;
                }

                // If stepping up runs past the end, the index wraps to 0 but issueName is not
                // changed and nothing reloads. Normally the disabled button stops this.
                issueIndex++;
                if (issueIndex < issueList.size()) {
                    issueName = issueList.get(issueIndex).getIssueName();
                    reloadFlag = true;
                    loadData(false);
                } else {
                    issueIndex = 0;
                }
                // Arrow states, for example with 3 issues: at index 2 previous is greyed and
                // disabled; at index 0 next is; at index 1 both are enabled. With a single issue
                // both are disabled.
                if (issueIndex == issueList.size() - 1) {
                    preIssueLayout.setEnabled(false);
                    preIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                } else {
                    preIssueLayout.setEnabled(true);
                    preIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                }
                if (issueIndex == 0) {
                    nextIssueLayout.setEnabled(false);
                    nextIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                } else {
                    nextIssueLayout.setEnabled(true);
                    nextIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                }

            }
        });


        nextIssueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (issueList == null || issueList.size() == 0) {
                    return;
                }

                // This mirrors the previous button. Stepping below 0 resets to 0 without a reload.
                issueIndex--;
                if (issueIndex >= 0) {
                    issueName = issueList.get(issueIndex).getIssueName();
                    reloadFlag = true;
                    loadData(false);
                } else {
                    issueIndex = 0;
                }

                if (issueIndex == issueList.size() - 1) {
                    preIssueLayout.setEnabled(false);
                    preIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                } else {
                    preIssueLayout.setEnabled(true);
                    preIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                }
                if (issueIndex == 0) {
                    nextIssueLayout.setEnabled(false);
                    nextIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                } else {
                    nextIssueLayout.setEnabled(true);
                    nextIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                }
            }
        });

        currentIssueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a null list is guarded here; an empty list opens a dialog with no rows.
                if (issueList == null) {
                    return;
                }
                ListView listView = new ListView(getActivity());
                final HomeIssueAdapter adapter = new HomeIssueAdapter(getActivity());
                listView.setAdapter(adapter);
                final List<String> issueNameList = new ArrayList<>();
                // The picker rows are built in issueList order, so a row's position is the
                // issueIndex it selects.
                for (BN_Issue issue : issueList) {
                    issueNameList.add(issue.getIssueName());
                }
                adapter.setData(issueNameList);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // The picked issue becomes current before loadData runs, because loadData
                        // reads issueName for its request.
                        issueName = issueList.get(position).getIssueName();
                        issueIndex = position;

                        if (issueIndex == issueList.size() - 1) {
                            preIssueLayout.setEnabled(false);
                            preIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                        } else {
                            preIssueLayout.setEnabled(true);
                            preIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                        }
                        if (issueIndex == 0) {
                            nextIssueLayout.setEnabled(false);
                            nextIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                        } else {
                            nextIssueLayout.setEnabled(true);
                            nextIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                        }
                        loadData(false);
                        issueDialog.dismiss();
                    }
                });
                // The dialog's only button is cancel, which just closes it. A pick closes it
                // through the item listener above.
                issueDialog = DialogUtils.getInstance(getContext()).createDialog(null, DialogUtils.DialogType.INFO, null,
                        getResources().getString(R.string.cancel), null, listView, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                issueDialog.dismiss();
                            }
                        }, null);
                issueDialog.show();

            }
        });

        // These lookups come after the listeners are set. That is fine because the listeners only
        // read the views when clicked.
        preIssueText = (TextView) headView.findViewById(R.id.tv_pre_issue);
        currentIssueText = (TextView) headView.findViewById(R.id.tv_current_issue);
        nextIssueText = (TextView) headView.findViewById(R.id.tv_next_issue);

        // The header is added each time the issue-list request succeeds, since initListView runs
        // from that callback.
        lv_refresh.addHeaderView(headView);
    }

    private void finishRefresh() {
        // The issue list is requested once. Every later issue change reuses it and only refetches
        // games.
        LotteryApi.getIssueList(getActivity(), new HM_LotteryId(2), new ApiSubscriber<List<BN_Issue>>(getActivity()) {
            @Override
            protected void onSuccess(List<BN_Issue> bean) {
                // The list is stored before initListView so the header listeners see it. It can be
                // null, which the click guards handle.
                issueList = bean;
                initListView();
                if (bean != null && bean.size() > 0) {
                    // Each successful fetch starts at index 0, the first issue the server
                    // returned.
                    issueIndex = 0;
                    issueName = bean.get(0).getIssueName();
                    if (issueIndex == bean.size() - 1) {
                        preIssueLayout.setEnabled(false);
                        preIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                    } else {
                        preIssueLayout.setEnabled(true);
                        preIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                    }
                    if (issueIndex == 0) {
                        nextIssueLayout.setEnabled(false);
                        nextIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                    } else {
                        nextIssueLayout.setEnabled(true);
                        nextIssueText.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                    }

                    // This call only happens when at least one issue exists. Otherwise issueName
                    // stays empty and the empty state remains.
                    loadData(false);
                }
            }

            @Override
            protected void onBusinessError(BN_Exception e) {
            }
        }, false, mLifeCycleEvents);
    }

    @Override
    protected void createAdapter() {
        adapter = new BasketballPrizeAdapter(getActivity());
    }


    @Override
    protected void loadData(final boolean isLoadMore) {
        if (TextUtils.isEmpty(issueName)) {
            return;
        }

        // The issue this request was made for is captured here, so the reply can be matched to it
        // later.
        final String requestIssueName = issueName;
        LotteryApi.getBasketballPrizeList(getActivity(), new HM_IssueName(requestIssueName),
                new ApiSubscriber<List<BN_BasketballPrize>>(getActivity()) {


                    @Override
                    protected void onSuccess(final List<BN_BasketballPrize> list) {
                        // Drops replies to superseded requests. Example: the user is on A, presses
                        // previous to B, and A's reply arrives after B was chosen; A's games are
                        // discarded instead of overwriting B's.
                        if (!requestIssueName.equals(issueName)) {
                            return;
                        }
                        // The first game opens expanded by default.
                        if (list.size() > 0) {
                            list.get(0).setExpend(true);
                        }
                        // isLoadMore is only passed through. Each issue comes back in a single
                        // response.
                        applyData(list, isLoadMore);

                        // Paging is turned off because a response already holds the whole issue.
                        lv_refresh.setNoMoreData(true);
                        // issueName is parsed with FORMAT_COMPACT_DATE and shown with
                        // FORMAT_DATE_WEEKDAY, next to the number of games returned.
                        String text = DateUtils.formatDate(DateUtils.parseDate(issueName, DateUtils.FORMAT_COMPACT_DATE),
                                DateUtils.FORMAT_DATE_WEEKDAY);
                        // The heading combines the formatted date with the number of games
                        // returned, for example the weekday date and 12 when the list holds 12
                        // games.
                        currentIssueText.setText(AppContext.getContext().getResources().getString(R.string.football_title_hint_3, text, list.size()));
                    }

                    @Override
                    protected void onBusinessError(BN_Exception e) {
                    }
                }, false, mLifeCycleEvents);
    }

    @Override
    protected void onItemSelected(BN_BasketballPrize value) {
        // A tap flips that game's expanded flag, then the whole list is redrawn so the row's
        // height changes.
        if (value.isExpend()) {
            value.setExpend(false);
        } else {
            value.setExpend(true);
        }
        adapter.notifyDataSetChanged();

    }
}
