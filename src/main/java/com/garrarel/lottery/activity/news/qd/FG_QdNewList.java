/*
 * Shows the items for one issue chosen from a server-supplied list of issues, with a header to
 * step between issues or pick one from a dialog. onCreateView calls finishRefresh, which fetches
 * the issue list, builds the header and footer through initListView, selects index 0 and calls
 * loadData. loadData fetches the items for currentIssue, hands them to applyData, and updates the
 * header count and footer. issueIndex, currentIssue and issues are shared by the three header
 * listeners, and after each change to the index the code recomputes which step buttons are
 * enabled.
 */
package com.garrarel.lottery.activity.news.qd;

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
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_custom_dialog.CustomDialog;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.news.qd.adapter.QdNewsAdapter;
import com.garrarel.lottery.activity.tab.adapter.HomeIssueAdapter;
import com.garrarel.lottery.api.ContentRequests;
import com.garrarel.lottery.activity.FG_RefreshListview;
import com.garrarel.lottery.bean.news.BN_Qd_Issue_Body;
import com.garrarel.lottery.bean.news.BN_Qd_Newdetail;
import com.garrarel.lottery.bean.news.BN_Qd_Value;
import com.garrarel.lottery.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class FG_QdNewList extends FG_RefreshListview<BN_Qd_Value> {
    protected View footerView;
    protected View headerView;
    protected TextView preIssueView;
    protected TextView currentIssueView;
    protected TextView nextIssueView;
    /**
     * Position of currentIssue within issues; the pre button raises it and the next button lowers
     * it.
     */
    protected int issueIndex = 0;
    /**
     * Empty until the issue list arrives, and loadData does nothing while it is empty.
     */
    protected String currentIssue = "";
    /**
     * Replaced wholesale by the server's list and may then be null, so the two step listeners
     * check for null or empty before indexing.
     */
    protected List<String> issues = new ArrayList<>();
    LinearLayout preIssueLayout;
    LinearLayout nextIssueLayout;
    LinearLayout currentIssueLayout;
    protected boolean forceReload = true;

    /**
     * Kept in a field so both the list-item listener and the cancel button can dismiss the same
     * dialog.
     */
    CustomDialog issueDialog;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        lv_refresh.setPullLoadEnable(true);
        lv_refresh.setAutoLoadEnable(false);
        showEmptyState(R.drawable.nodata_nodata, R.string.no_more_data_3, 0);
        // The issue list must arrive before any item load, because loadData needs a non-empty
        // currentIssue.
        finishRefresh();
        return view;
    }

    /**
     * Fetches the issue list; on an error the server's description is shown as a toast and no
     * issue gets selected.
     */
    private void finishRefresh() {
        ContentRequests.requestQdIssues(getActivity(), new ApiSubscriber<BN_Qd_Issue_Body>(getActivity()) {
            @Override
            protected void onSuccess(BN_Qd_Issue_Body data) {
                issues = data.getValue();
                // Runs before the header text is set because it is what looks up currentIssueView
                // and the step views; it also runs when the list is empty, so the header appears
                // even with no issues.
                initListView();
                if (issues != null && issues.size() > 0) {
                    issueIndex = 0;
                    currentIssue = issues.get(0);
                    String day = DateUtils.formatDateWithFormat(DateUtils.parseDate(currentIssue, DateUtils.FORMAT_DATE), DateUtils.FORMAT_DATE_WEEKDAY);
                    // The item count is shown as 0 until loadData's response replaces this text.
                    currentIssueView.setText(AppContext.getContext().getResources().getString(R.string.football_title_hint_3,day,0));

                    // At the last index pre is disabled, and at index 0 next is disabled, greyed
                    // with color_04 instead of color_02. With 3 issues, index 0 enables only pre,
                    // index 2 only next and index 1 both; with a single issue both are disabled.
                    if (issueIndex == issues.size() - 1) {
                        preIssueLayout.setEnabled(false);
                        preIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                    } else {
                        preIssueLayout.setEnabled(true);
                        preIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                    }
                    if (issueIndex == 0) {
                        nextIssueLayout.setEnabled(false);
                        nextIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                    } else {
                        nextIssueLayout.setEnabled(true);
                        nextIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                    }
                    loadData(false);
                }
            }

            @Override
            protected void onBusinessError(BN_Exception e) {
                ToastUtils.showToast(getActivity(), e.getErrorDesc());

            }
        }, false, mLifeCycleEvents);
    }

    /**
     * Builds the header and footer and wires the three header listeners. It must run before
     * anything touches the header views, and each call adds another header and footer to
     * lv_refresh.
     */
    protected void initListView() {
        footerView = LayoutInflater.from(getActivity()).inflate(R.layout.qd_detail_footer, null);
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.view_football_head, null);
        preIssueLayout = (LinearLayout) headerView.findViewById(R.id.ll_pre_issue);
        nextIssueLayout = (LinearLayout) headerView.findViewById(R.id.ll_next_issue);
        currentIssueLayout = (LinearLayout) headerView.findViewById(R.id.ll_current_issue);
        preIssueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (issues == null || issues.size() == 0) {
                    return;
                }
                // Pre steps toward the end of the list: with 3 issues at index 1, it moves to 2,
                // loads that issue, then disables pre. If the index passes the end, it is set back
                // to 0 and nothing is loaded.
                issueIndex++;
                if (issueIndex < issues.size()) {
                    currentIssue = issues.get(issueIndex);
                    forceReload = true;
                    //加载数据
                    loadData(false);
                } else {
                    issueIndex = 0;
                }

                if (issueIndex == issues.size() - 1) {
                    preIssueLayout.setEnabled(false);
                    preIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                } else {
                    preIssueLayout.setEnabled(true);
                    preIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                }

                if (issueIndex == 0) {
                    nextIssueLayout.setEnabled(false);
                    nextIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                } else {
                    nextIssueLayout.setEnabled(true);
                    nextIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                }
            }
        });

        nextIssueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (issues == null || issues.size() == 0) {
                    return;
                }
                // Next steps toward index 0: at index 2 it moves to 1 and loads that issue; if the
                // index drops below 0, it is put back at 0 without a load.
                issueIndex--;
                if (issueIndex >= 0) {
                    currentIssue = issues.get(issueIndex);
                    forceReload = true;
                    //加载数据
                    loadData(false);
                } else {
                    issueIndex = 0;
                }

                if (issueIndex == issues.size() - 1) {
                    preIssueLayout.setEnabled(false);
                    preIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                } else {
                    preIssueLayout.setEnabled(true);
                    preIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                }

                if (issueIndex == 0) {
                    nextIssueLayout.setEnabled(false);
                    nextIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                } else {
                    nextIssueLayout.setEnabled(true);
                    nextIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                }
            }
        });

        currentIssueLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker lists every issue through HomeIssueAdapter; this ListView has no
                // header, so the tapped position is the index into issues.
                ListView mListView = new ListView(getActivity());
                final HomeIssueAdapter adapter = new HomeIssueAdapter(getActivity());
                mListView.setAdapter(adapter);
                adapter.setData(issues);
                mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // currentIssue and issueIndex are updated together, so later pre or next
                        // steps continue from the chosen issue.
                        currentIssue = issues.get(position);
                        issueIndex = position;

                        if (issueIndex == issues.size() - 1) {
                            preIssueLayout.setEnabled(false);
                            preIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                        } else {
                            preIssueLayout.setEnabled(true);
                            preIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                        }

                        if (issueIndex == 0) {
                            nextIssueLayout.setEnabled(false);
                            nextIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_04));
                        } else {
                            nextIssueLayout.setEnabled(true);
                            nextIssueView.setTextColor(AppContext.getContext().getResources().getColor(R.color.color_02));
                        }

                        // The request is asynchronous, so the dialog is dismissed before the
                        // chosen issue's items arrive.
                        loadData(false);

                        issueDialog.dismiss();
                    }
                });
                // The dialog uses the ListView as its content and has only a cancel button, which
                // just dismisses it.
                issueDialog = DialogUtils.getInstance(getContext()).createDialog(null, DialogUtils.DialogType.INFO, null, getResources().getString(R.string.cancel), null, mListView, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        issueDialog.dismiss();
                    }
                }, null);
                issueDialog.show();
            }
        });

        // These lookups follow the listener setup but come before any click or finishRefresh's
        // text update can use them.
        preIssueView = (TextView) headerView.findViewById(R.id.tv_pre_issue);
        currentIssueView = (TextView) headerView.findViewById(R.id.tv_current_issue);
        nextIssueView = (TextView) headerView.findViewById(R.id.tv_next_issue);
        // The header and footer are added only after their views are built, and they scroll with
        // the items.
        lv_refresh.addHeaderView(headerView);
        lv_refresh.addFooterView(footerView);
    }

    @Override
    protected void createAdapter() {
        adapter = new QdNewsAdapter(getActivity());
    }

    /**
     * Does nothing while currentIssue is empty, for example before the issue list arrives or when
     * that list was empty.
     */
    @Override
    protected void loadData(boolean b) {
        if(!TextUtils.isEmpty(currentIssue)) {
            // Captured so the reply can be checked against the selection at reply time: select A,
            // then B before A's reply comes back, and A's reply finds currentIssue is B and
            // returns without touching the list.
            final String requestedIssue = currentIssue;
            ContentRequests.requestQdNewsDetail(getActivity(), currentIssue, new ApiSubscriber<BN_Qd_Newdetail>(getActivity()) {
                @Override
                protected void onSuccess(final BN_Qd_Newdetail data) {
                    // A response for an issue that is no longer selected is dropped.
                    if (!requestedIssue.equals(currentIssue)) {
                        return;
                    }
                    // b is the caller's refresh flag; every call made in this class passes false.
                    applyData(data.getValue(), b);
                    //更改头部状态
                    String day = DateUtils.formatDateWithFormat(DateUtils.parseDate(currentIssue, DateUtils.FORMAT_DATE), DateUtils.FORMAT_DATE_WEEKDAY);
                    // The date string in currentIssue is parsed with FORMAT_DATE, reshown with
                    // FORMAT_DATE_WEEKDAY, and put into the header together with the response's
                    // item count.
                    currentIssueView.setText(AppContext.getContext().getResources().getString(R.string.football_title_hint_3,day,data.getCount()));
                    // The footer is hidden when the issue has no items and shown otherwise.
                    if (data.getCount() == 0) {
                        footerView.setVisibility(View.GONE);
                    } else {
                        footerView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                protected void onBusinessError(BN_Exception e) {
                    // Item-request errors are shown as a toast, as are issue-list errors.
                    ToastUtils.showToast(getActivity(), e.getErrorDesc());
                }
            }, false, mLifeCycleEvents);
        }
    }

    /**
     * Tapping an item row does nothing.
     */
    @Override
    protected void onItemSelected(BN_Qd_Value bodyBanner) {

    }
}
