/*
 * Shows a list of football match scores for one issue, polling the server every five seconds and
 * animating score changes. loadData fetches a page of scores. It rebuilds the issue header and
 * passes matches whose score changed since the last fetch to collectGoalUpdates, which fills
 * pendingGoalQueue. pollHandler drives four loops on one message queue: the periodic refresh,
 * replaying queued goals every six seconds, clearing each goal highlight eight seconds later, and
 * blinking the live-status label. Events can stop and restart these loops, and onDestroyView
 * removes every pending message.
 */
package com.garrarel.lottery.activity.score;

import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.log.AppLogger;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.DialogUtils;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_custom_dialog.CustomDialog;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_RefreshListview;
import com.garrarel.lottery.activity.score.adapter.BaseScoreAdapter;
import com.garrarel.lottery.activity.tab.adapter.HomeIssueAdapter;
import com.garrarel.lottery.api.ContentRequests;
import com.garrarel.lottery.bean.eventtypes.ET_ScoreSpecialLogic;
import com.garrarel.lottery.bean.score.BN_Score;
import com.garrarel.lottery.bean.score.BN_Score_Detail;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * 足球页面
 */
public class FG_Football_Score_List extends FG_RefreshListview<BN_Score_Detail> {

    /**
     * Position of issue within issueList. It is recomputed from the server's issue after each
     * successful load. The header arrows and the picker dialog also change it.
     */
    protected int issueIndex = 0;

    /**
     * Issue sent with each request. It starts empty until the first response supplies one.
     */
    protected String issue = "";
    /**
     * Issue identifiers from the last response, in the order the header arrows walk them.
     */
    protected List<String> issueList;
    /**
     * Passed to the score request and used to choose page-one behaviour: the adapter flag, the
     * step-text prefix, the home-goal flag and whether goal events are posted.
     */
    protected int pageIndex = 1;
    /**
     * Gates the goal sound and decides whether stop/start poll events apply to this list.
     */
    protected String scoreType = "BEGIN";

    /**
     * Created lazily on the first goal that plays a sound, and released in onDestroyView.
     */
    protected SoundPool soundPool;

    /**
     * Issue picker dialog. It is kept in a field so both the item click and the cancel button can
     * dismiss it.
     */
    CustomDialog issueDialog;
    protected View headView;
    LinearLayout llPreIssue;
    LinearLayout llNextIssue;
    LinearLayout llCurrentIssue;
    protected TextView tvPreIssue;
    protected TextView tvCurrentIssue;
    protected TextView tvNextIssue;

    /**
     * 保存每次需要播放变化比分的队列
     */
    protected Queue<BN_Score_Detail> pendingGoalQueue = new LinkedList<>();

    /**
     * Turns on event-bus registration so onEventMainThread receives ET_ScoreSpecialLogic events.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    /**
     * Sets up the list and adds the issue header. It then starts the polling and blink loops, so
     * they begin as soon as the view exists.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Disables pull-to-refresh, because polling refreshes the list. Loading more is enabled,
        // but it does not start automatically.
        lv_refresh.setPullRefreshEnable(false);
        lv_refresh.setPullLoadEnable(true);
        lv_refresh.setAutoLoadEnable(false);
        showEmptyState(R.drawable.nodata_football, R.string.no_game_hint, 0);
        finishRefresh();
        initListView();
        return view;
    }

    /**
     * Message codes handled by pollHandler; each one keeps its own loop.
     */
    protected final static int MSG_POLL_REFRESH = 17;
    protected final static int MSG_PLAY_GOAL_QUEUE = 18;
    protected final static int MSG_GOAL_RESET = 19;
    protected final static int MSG_BLINK = 20;

    /**
     * 足球刷新时间
     */
    protected final static int REFRESH_INTERVAL_MS = 5000;
    /**
     * Inflates the issue header, wires its three click areas, and adds it to the list as a header
     * view. This header is one reason the blink loop offsets child positions.
     */
    protected void finishRefresh() {
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.view_football_head, null);
        llPreIssue = (LinearLayout) headView.findViewById(R.id.ll_pre_issue);
        llNextIssue = (LinearLayout) headView.findViewById(R.id.ll_next_issue);
        llCurrentIssue = (LinearLayout) headView.findViewById(R.id.ll_current_issue);
        llPreIssue.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Until the first response fills issueList there is nothing to step
                        // through, so clicks are ignored.
                        if (issueList == null || issueList.size() == 0) {
                            return;
                        }
                        // The previous-issue arrow moves to a higher index. Past the end it resets
                        // the index to 0 without loading; normally onSuccess disables this arrow
                        // at the last index.
                        issueIndex++;
                        if (issueIndex < issueList.size()) {
                            issue = issueList.get(issueIndex);
                            showProgress = true;
                            loadData(false);
                        } else {
                            issueIndex = 0;
                        }
                    }
                });

        llNextIssue.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (issueList == null || issueList.size() == 0) {
                            return;
                        }
                        // The next-issue arrow moves to a lower index. Below zero it resets to 0
                        // without loading; onSuccess disables it at index 0.
                        issueIndex--;
                        if (issueIndex >= 0) {
                            issue = issueList.get(issueIndex);
                            showProgress = true;
                            loadData(false);
                        } else {
                            issueIndex = 0;
                        }
                    }
                });

        llCurrentIssue.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Builds a picker listing every issue. Choosing one sets issue and
                        // issueIndex, reloads, and closes the dialog.
                        ListView listView = new ListView(getActivity());

                        HomeIssueAdapter selectIssueAdapter = new HomeIssueAdapter(getActivity());
                        listView.setAdapter(selectIssueAdapter);
                        selectIssueAdapter.setData(issueList);
                        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                // issueList is read at click time, so positions match the adapter
                                // data set when the dialog opened only while no refresh has
                                // replaced the list.
                                issue = issueList.get(position);
                                issueIndex = position;
                                loadData(false);
                                issueDialog.dismiss();
                            }
                        });
                        // Shows the list inside an info dialog whose only button is cancel.
                        issueDialog = DialogUtils
                                .getInstance(getContext())
                                .createDialog(null, DialogUtils.DialogType.INFO, null, getResources().getString(R.string.cancel), null, listView,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                issueDialog.dismiss();
                                            }
                                        }, null
                                );
                        issueDialog.show();
                    }
                });
        tvPreIssue = (TextView) headView.findViewById(R.id.tv_pre_issue);
        tvCurrentIssue = (TextView) headView.findViewById(R.id.tv_current_issue);
        tvNextIssue = (TextView) headView.findViewById(R.id.tv_next_issue);
        // Adds the issue header above the score rows.
        lv_refresh.addHeaderView(headView);
    }


    /**
     * 启动数据轮询刷新和直播状态闪烁任务
     */
    protected void initListView() {
        // The first refresh runs 5000 ms after the view is created, and the first blink runs after
        // 1000 ms.
        pollHandler.sendEmptyMessageDelayed(MSG_POLL_REFRESH, REFRESH_INTERVAL_MS);
        pollHandler.sendEmptyMessageDelayed(MSG_BLINK, 1000);
    }

    /**
     * Decides whether the next request shows a progress dialog. Polling clears it, and onSuccess
     * and onBusinessError set it back, so only loads the user starts show progress.
     */
    protected boolean showProgress = true;
    /**
     * Each case reschedules its own message, so a loop keeps running until its message is removed.
     * The blink loop stops by itself once lv_refresh is null.
     */
    protected Handler pollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_POLL_REFRESH:
                    // Background refreshes run without a progress dialog.
                    showProgress = false;
                    loadData(false);
                    // Reschedules before the response arrives, so refreshes keep a fixed 5000 ms
                    // rhythm whatever the request does.
                    this.sendEmptyMessageDelayed(MSG_POLL_REFRESH, REFRESH_INTERVAL_MS);
                    break;
                case MSG_PLAY_GOAL_QUEUE:
                    // Plays one queued goal per message. When the queue is empty no new message is
                    // sent, so the loop ends. loadData then restarts it when it finds new changes.
                    if (pendingGoalQueue.size() > 0) {
                        final BN_Score_Detail scoreDetail = pendingGoalQueue.poll();
                        // The reset carries the match's issue number, not the object, so it still
                        // finds the row after the adapter data has been replaced by later
                        // refreshes.
                        Message message = new Message();
                        message.what = MSG_GOAL_RESET;
                        message.obj = scoreDetail.getIssueNo();
                        // The highlight lasts 8000 ms while the next goal plays after 6000 ms, so
                        // two highlights can overlap for about two seconds.
                        this.sendMessageDelayed(message, 8000);
                        // Only scores in "home:away" form get the sound and the goal event; the
                        // reset and the next play are scheduled either way.
                        if (scoreDetail.getScore().contains(":")) {
                            // BEGIN 类型时播放短促提示声
                            if ("BEGIN".equals(scoreType)) {
                                // One pool of up to 10 streams on the system stream, created the
                                // first time it is needed.
                                if (soundPool == null) {
                                    soundPool = new SoundPool(10, AudioManager.STREAM_SYSTEM, 5);
                                }
                                int res_cushion = R.raw.duan;
                                soundPool.load(getActivity(), res_cushion, 1);
                                soundPool.setOnLoadCompleteListener(new SoundPool.OnLoadCompleteListener() {
                                    @Override
                                    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
                                        soundPool.play(1, 1.0f, 1.0f, 0, 0, 1.0f);
                                    }
                                });
                            }
                            // Posts the goal event from a worker thread. Subscribers using the
                            // main-thread event method still receive it on the UI thread.
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    // pageIndex 为 1 时发送进球事件
                                    if (pageIndex == 1) {
                                        ET_ScoreSpecialLogic et_scoreSpecialLogic = new ET_ScoreSpecialLogic(ET_ScoreSpecialLogic.TASKID_FOOTBALL_GOAL);
                                        et_scoreSpecialLogic.score_detail = scoreDetail;
                                        EventBusHolder.getInstance().post(et_scoreSpecialLogic);
                                    }
                                }
                            }).start();

                        }
                        //延迟从队列取数据显示
                        this.sendEmptyMessageDelayed(MSG_PLAY_GOAL_QUEUE, 6000);
                    }
                    break;
                case MSG_GOAL_RESET:
                    // This local issue hides the field of the same name; it holds the issue number
                    // of the match to clear.
                    String issue = (String) msg.obj;
                    // Clears the goal highlight on the first row with that issue number and
                    // redraws. If no row matches, nothing changes.
                    for (BN_Score_Detail scoreDetail : adapter.getItems()) {
                        if (scoreDetail.getIssueNo().equals(issue)) {
                            scoreDetail.setGoalStatus(false);
                            adapter.notifyDataSetChanged();
                            break;
                        }
                    }
                    break;

                case MSG_BLINK:
                    if (lv_refresh != null) {
                        // Walks only the visible children and maps each child back to its data
                        // row. For example, if firstVisible is 3 and i is 1, the index is 3 + 1 -
                        // 2 = 2.
                        int firstVisibleItemId = lv_refresh.getFirstVisiblePosition();
                        int lastVisibleItemId = lv_refresh.getLastVisiblePosition();
                        for (int i = 0; i <= lastVisibleItemId - firstVisibleItemId; i++) {
                            View view = lv_refresh.getChildAt(i);
                            if (view != null) {
                                TextView tvLiveStatus = (TextView) view.findViewById(R.id.tv_living_status);
                                if (tvLiveStatus != null) {
                                    // 减去 ListView 头视图占用的位置
                                    int index = i + firstVisibleItemId - 2;
                                    // Skips header children and footer positions, whose computed
                                    // index falls outside the adapter data.
                                    if (index >= 0 && index <= adapter.getItems().size() - 1) {
                                        BN_Score_Detail scoreDetail = adapter.getItems().get(index);
                                        // Only in-progress matches flagged in onSuccess toggle the
                                        // label between visible and invisible each tick; other
                                        // rows keep it hidden.
                                        if (scoreDetail.getState() == 1 && scoreDetail.isBeginAnimation()) {
                                            if (tvLiveStatus.getVisibility() == View.VISIBLE) {
                                                tvLiveStatus.setVisibility(View.INVISIBLE);
                                            } else {
                                                tvLiveStatus.setVisibility(View.VISIBLE);
                                            }
                                        } else {
                                            tvLiveStatus.setVisibility(View.INVISIBLE);
                                        }
                                    }
                                }
                            }

                        }
                        // Later blinks run every 1200 ms, and the first one runs after 1000 ms.
                        this.sendEmptyMessageDelayed(MSG_BLINK, 1200);
                    }
                    break;
            }
        }
    };

    protected void clearState() {
    }

    @Override
    protected void createAdapter() {
        // The adapter's flag is fixed from pageIndex when it is created. A page size of 200 asks
        // for one large page.
        adapter = new BaseScoreAdapter(getActivity(), pageIndex == 1);
        pageSize = 200;
    }

    @Override
    protected void loadData(boolean isAppend) {
        // Passes pageIndex, issue, page and pageSize to the request. The lifecycle events let the
        // subscription end with the fragment.
        ContentRequests.requestInstantScores(getActivity(), pageIndex, issue, "", page, pageSize, new ApiSubscriber<BN_Score>(getActivity(), showProgress) {
            @Override
            protected void onSuccess(BN_Score data) {
                // Restores the default so the next load the user starts shows progress again.
                showProgress = true;
                int count = data.getCounts();
                String date = data.getDate();
                issue = data.getIssue();
                issueList = data.getIssues();
                data.getLeagues();
                List<BN_Score_Detail> dataList = data.getScores();
                for (BN_Score_Detail scoreDetail : dataList) {
                    // For in-progress matches whose step has quote marks, removes them and flags
                    // the row for the blink loop. On page one it also adds the "begining" text if
                    // it is missing.
                    if (scoreDetail.getState() == 1 && (scoreDetail.getStep().contains("'") || scoreDetail.getStep().contains("'"))) {
                        String text = scoreDetail.getStep().replace("'", "").replace("'", "");

                        if (pageIndex == 1 && !text.contains(getResources().getString(R.string.begining))) {
                            text = getResources().getString(R.string.begining) + text;
                        }

                        scoreDetail.setStep(text);
                        scoreDetail.setBeginAnimation(true);
                    }
                }
                // 获取需要播放变化比分的队列
                // While goals are still playing, new ones join the queue instead of replacing it.
                if (pollHandler.hasMessages(MSG_PLAY_GOAL_QUEUE)) {
                    pendingGoalQueue.addAll(collectGoalUpdates(adapter.getItems(), dataList));
                } else {
                    pendingGoalQueue = collectGoalUpdates(adapter.getItems(), dataList);
                }
                // Schedules the first playback only when nothing is already scheduled, so a
                // running queue is not started twice. Changes found on other pages are queued but
                // never played.
                if (pendingGoalQueue.size() > 0 && pageIndex == 1 && !pollHandler.hasMessages(MSG_PLAY_GOAL_QUEUE)) {
                    pollHandler.sendEmptyMessageDelayed(MSG_PLAY_GOAL_QUEUE, 100);
                }

                // collectGoalUpdates read adapter.getItems() before this call, so it compares the
                // previous list with the new one.
                applyData(dataList, isAppend);

                if (issueList != null && issueList.size() > 0) {
                    // Rebuilds the index from the server's current issue. indexOf returns -1 if
                    // that issue is missing, and then both arrows stay enabled.
                    issueIndex = issueList.indexOf(issue);

                    // The last index disables the previous arrow and greys its text.
                    if (issueIndex == issueList.size() - 1) {
                        llPreIssue.setEnabled(false);
                        tvPreIssue.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_04));
                    } else {
                        llPreIssue.setEnabled(true);
                        tvPreIssue.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_02));
                    }

                    // Index 0 disables the next arrow.
                    if (issueIndex == 0) {
                        llNextIssue.setEnabled(false);
                        tvNextIssue.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_04));
                    } else {
                        llNextIssue.setEnabled(true);
                        tvNextIssue.setTextColor(AppContext.getInstance().getResources().getColor(R.color.color_02));
                    }
                }

                // The header shows issue, date and match count from the same response.
                tvCurrentIssue.setText(AppContext.getInstance().getResources().getString(R.string.football_title_hint, issue, date, count));
            }

            @Override
            protected void onBusinessError(BN_Exception exception) {
                // Re-enables progress for the next user load and shows the server's error text.
                showProgress = true;
                ToastUtils.showToast(getActivity(), exception.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
    }

    @Override
    protected void onItemSelected(BN_Score_Detail updated) {
    }

    /**
     * 比较新数据和老数据，找出那些数据需要播放比分变化动画
     */
    protected Queue<BN_Score_Detail> collectGoalUpdates(List<BN_Score_Detail> old, List<BN_Score_Detail> refreshed) {
        // Compares each in-progress old match with refreshed matches that are in progress and have
        // a score. A match is queued when its score differs. For example, old "1:0" and new "1:1"
        // queues the new match, with its home-goal flag set false on page one.
        Queue<BN_Score_Detail> queue = new LinkedList<>();
        for(BN_Score_Detail oldMatch : old) {
            // Matches that were not in progress in the old list are never queued, even when they
            // start with a score.
            if (oldMatch.getState()==1) {
                for (BN_Score_Detail newMatch : refreshed) {
                    if (!TextUtils.isEmpty(newMatch.getScore()) && newMatch.getState() == 1) {
                        //newMatch 进入进行中或开始
                        if (newMatch.getIssueNo().equals(oldMatch.getIssueNo())) {
                            //同一场赛事
                            if (!newMatch.getScore().equals(oldMatch.getScore())) {
                                //比分不同
                                queue.offer(newMatch);
                                // The home-goal flag is set only when both scores have a colon; it
                                // is inverted when pageIndex is not 1.
                                if(newMatch.getScore().contains(":") && oldMatch.getScore().contains(":")){
                                    String[] newScoreParts = newMatch.getScore().split(":");
                                    String[] oldScoreParts = oldMatch.getScore().split(":");
                                    //冒号前的比分相同
                                    if(newScoreParts[0].equals(oldScoreParts[0])){
                                        if(pageIndex == 1){
                                            newMatch.setHomeGoal(false);
                                        }else{
                                            newMatch.setHomeGoal(true);
                                        }
                                    }else{
                                        //冒号前的比分不同
                                        if(pageIndex == 1){
                                            newMatch.setHomeGoal(true);
                                        }else{
                                            newMatch.setHomeGoal(false);
                                        }
                                    }
                                }
                                // Marks the row for highlighting until the MSG_GOAL_RESET for its
                                // issue number clears it.
                                newMatch.setGoalStatus(true);
                                // Stops after the first changed match with this issue number.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return queue;
    }

    @Override
    public void onDestroyView() {
        if (pollHandler != null) {
            // Stops all handler loops so nothing further runs for a destroyed view.
            pollHandler.removeCallbacksAndMessages(null);
        }
        // Frees the loaded sounds and clears the field, so a new view creates a fresh pool.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        super.onDestroyView();
    }



    /**
     * Follow-cancel reloads the list. Stop and start poll events only act on "BEGIN" and
     * "MY_COLLECTION" lists.
     */
    public void onEventMainThread(ET_ScoreSpecialLogic event) {
        if (event.taskId == ET_ScoreSpecialLogic.TASKID_FOOTBALL_FOLLOW_CANCEL) {
            loadData(false);
        } else if (event.taskId == ET_ScoreSpecialLogic.TASKID_STOP_POLL) {
            // Stops the refresh, blink and goal-playback loops. Pending highlight resets still run
            // and clear their rows.
            if (scoreType.equals("BEGIN") || scoreType.equals("MY_COLLECTION")) {
                pollHandler.removeMessages(MSG_POLL_REFRESH);
                pollHandler.removeMessages(MSG_BLINK);
                pollHandler.removeMessages(MSG_PLAY_GOAL_QUEUE);
            }
        } else if (event.taskId == ET_ScoreSpecialLogic.TASKID_START_POLL) {
            // Restarts polling only on page one. It removes existing messages first so that a
            // repeated start event does not create a second loop.
            if (pageIndex == 1 && (scoreType.equals("BEGIN") || scoreType.equals("MY_COLLECTION"))) {
                pollHandler.removeMessages(MSG_POLL_REFRESH);
                pollHandler.removeMessages(MSG_BLINK);
                // Uses the same 5000 ms and 1000 ms delays as initListView.
                pollHandler.sendEmptyMessageDelayed(MSG_POLL_REFRESH, REFRESH_INTERVAL_MS);
                pollHandler.sendEmptyMessageDelayed(MSG_BLINK, 1000);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppLogger.log("score onresume");
    }

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("score onPause");

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        AppLogger.log("score onHiddenChanged " + hidden);
    }
}
