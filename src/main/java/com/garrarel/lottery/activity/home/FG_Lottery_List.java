/*
 * Shows the home screen's grid of lotteries and opens the matching play or order page when a cell
 * is tapped. On view creation a background thread reads a cached JSON list from app preferences,
 * parses it with Gson and hands it to the UI thread, while a server request runs at the same time.
 * The serverListShown flag keeps the cached list from replacing a server list that arrived first,
 * and the cache key is emptied after it is read. A successful server load posts a load-finished
 * event, and a refresh event repeats the request.
 */
package com.garrarel.lottery.activity.home;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_common.view.MyGridView;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.common.android.library_eventbus.EventBusHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.home.adapter.LotteryGridAdapter;
import com.garrarel.lottery.activity.lottery.FG_DaLeTou;
import com.garrarel.lottery.activity.lottery.FG_Football_Lottery;
import com.garrarel.lottery.activity.lottery.FG_Fucai_3D;
import com.garrarel.lottery.activity.lottery.FG_Lottery_5_of_11;
import com.garrarel.lottery.activity.lottery.FG_Pailie_3;
import com.garrarel.lottery.activity.lottery.FG_Shuangse_Ball;
import com.garrarel.lottery.activity.lottery.basketball.FG_Basketball_Lottery;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryNumberConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryNumberLetouConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_Lottery_5_of_11_ConfirmOrder_Contianer;
import com.garrarel.lottery.activity.lottery.bet.FG_Lottery_Fucai_3D_ConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_Lottery_Pailie_3_ConfirmOrder;
import com.garrarel.lottery.activity.lottery.kuai3.FG_Kuai3;
import com.garrarel.lottery.bean.eventtypes.ET_HomePageSpecailLogic;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryList_SpecialLogic;
import com.garrarel.lottery.bean.home.lottery.BN_Lottery;

import java.util.List;

public class FG_Lottery_List extends FG_GarrarelBase {
    @BindView(R.id.mygridview)
    MyGridView mygridview;
    LotteryGridAdapter adapter;
    /**
     * Set to true by the server callback and read inside the runOnUiThread runnable, so both
     * happen on the main thread; it is reset to false on every view creation.
     */
    private boolean serverListShown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = bindView(R.layout.fg_home_lottery_grid, container);
        //设置content
        View view = addChildView(rootView, "");
        // Must run before the cache thread starts and before the request is made, because it
        // creates the adapter that showLotteries writes into.
        setupGridView();
        mygridview.setFocusable(false);
        serverListShown = false;

        //先取缓存
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread, so the preference read and the Gson parse do not block
                // the UI.
                String jsonStr = appSharedPreferences.getString("LOTTERY_JSON", "");
                Gson gson = new Gson();
                if (!TextUtils.isEmpty(jsonStr)) {
                    final List<BN_Lottery> tempLotterys = gson.fromJson(jsonStr, new TypeToken<List<BN_Lottery>>() {
                    }.getType());
                    // The activity can be null if the fragment has been detached by the time
                    // parsing ends; the cached list is then not shown.
                    Activity activity = getActivity();
                    if (activity != null) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!serverListShown) {
                                    showLotteries(tempLotterys);
                                }
                            }
                        });
                    }
                    // The cache is emptied after one read, even when its list was not shown, so a
                    // later view creation finds no cache unless something writes it again.
                    appSharedPreferences.put("LOTTERY_JSON", "");
                }
            }
        }).start();
        // Starts right after the cache thread. If the server list arrives first, the flag makes
        // the cached list's UI step skip itself.
        requestLotteryList();
        return view;
    }

    /**
     * Replaces the whole grid content with the given list.
     */
    protected void showLotteries(List<BN_Lottery> data) {
        adapter.setData(data);
    }

    protected void requestLotteryList() {
        LotteryApi.fetchLotteryList(getActivity(), new ApiSubscriber<List<BN_Lottery>>(getActivity()) {
            @Override
            protected void onSuccess(List<BN_Lottery> bean) {
                // The flag is set before the list is shown, so any cached-list runnable still
                // queued will not overwrite it.
                serverListShown = true;
                showLotteries(bean);
                // The load-finished event is posted only on success.
                EventBusHolder.getDefault().post(new ET_HomePageSpecailLogic(ET_HomePageSpecailLogic.TASKID_LOTTERY_LIST_LOAD_FINISH));
            }

            // Errors are ignored, so the grid keeps the cached list, or stays empty if there was
            // none.
            @Override
            protected void onBusinessError(BN_Exception exception) {
            }
        }, false, mLifeCycleEvents);
    }

    protected void setupGridView() {
        // Hides the header view that the base fragment provides.
        mHeadViewRelativeLayout.setVisibility(View.GONE);
        createAdapter();
        mygridview.setAdapter(adapter);
    }

    protected void createAdapter() {
        adapter = new LotteryGridAdapter(getActivity());
    }

    /**
     * The position indexes the adapter's current data, which is either the cached list or the
     * server list, whichever was shown last.
     */
    @OnItemClick(R.id.mygridview)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        BN_Lottery bean = (BN_Lottery) adapter.getData().get(position);
        final int lottyerId = bean.getLotteryID();
        // For lotteries with a saved bet string in "garraRel" prefs (IDs 3, 4, 5, 6, 7), a
        // non-empty value opens the confirm-order page with history args. Otherwise the
        // number-selection page opens. An empty string counts as no saved bet.
        if (lottyerId == 3) {
            // Each branch reads the saved bet through a new SpHelper built on the application
            // context, not the activity.
            SpHelper spHelper = new SpHelper(AppContext.getContext(), "garraRel");
            String shuangSe = spHelper.getString("shuangse_ball_bet", "");
            if (TextUtils.isEmpty(shuangSe)) {
                Bundle args = FG_Shuangse_Ball.buildArguments(lottyerId);
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Shuangse_Ball.class.getName(), "", args));
            } else {
                Bundle args = FG_LotteryNumberConfirmOrder.buildHistoryArgs(true, lottyerId);
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_LotteryNumberConfirmOrder.class.getName(), "", args));
            }
        } else if (lottyerId == 4) {
            SpHelper spHelper = new SpHelper(AppContext.getContext(), "garraRel");
            String daLeTou = spHelper.getString("dalete_bet", "");
            if (TextUtils.isEmpty(daLeTou)) {
                Bundle args = FG_DaLeTou.createArgs(lottyerId);
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_DaLeTou.class.getName(), "", args));
            } else {
                Bundle args = FG_LotteryNumberLetouConfirmOrder.buildHistoryArgs(true, lottyerId);
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_LotteryNumberLetouConfirmOrder.class.getName(), "", args));
            }
        } else if (lottyerId == 1) {

            // Football (ID 1) has no saved-bet check and always opens its play page.
            Bundle args = FG_Football_Lottery.buildArguments(lottyerId);
            startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Football_Lottery.class.getName(), "", args));
        } else if (lottyerId == 2) {
            Bundle args = FG_Basketball_Lottery.newArgs(lottyerId);
            startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Basketball_Lottery.class.getName(), "", args));
        } else if (lottyerId == 5) {
            SpHelper spHelper = new SpHelper(AppContext.getContext(), "garraRel");
            String fucai3D = spHelper.getString("FUCAI_3D_BET", "");
            if (TextUtils.isEmpty(fucai3D)) {
                Bundle args = FG_Fucai_3D.createArguments(lottyerId);
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Fucai_3D.class.getName(), "", args));
            } else {
                Bundle args = FG_Lottery_Fucai_3D_ConfirmOrder.buildHistoryArgs(true, lottyerId);
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Lottery_Fucai_3D_ConfirmOrder.class.getName(), "", args));
            }
        } else if (lottyerId == 6) {
            SpHelper spHelper = new SpHelper(AppContext.getContext(), "garraRel");
            String pailie3D = spHelper.getString("PAILIE_3D_BET", "");
            if (TextUtils.isEmpty(pailie3D)) {
                Bundle args = FG_Pailie_3.createArguments(lottyerId);
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Pailie_3.class.getName(), "", args));
            } else {
                Bundle args = FG_Lottery_Pailie_3_ConfirmOrder.buildHistoryArgs(true, lottyerId);
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Lottery_Pailie_3_ConfirmOrder.class.getName(), "", args));
            }
        } else if (lottyerId == 7) {
            SpHelper spHelper = new SpHelper(AppContext.getContext(), "garraRel");
            String lotterys = spHelper.getString("XUAN_5_OF_11_BET", "");
            if (TextUtils.isEmpty(lotterys)) {
                Bundle args = FG_Lottery_5_of_11.createArgs(lottyerId);
                startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Lottery_5_of_11.class.getName(), "", args));
            } else {
                // ID 7 goes to a container fragment, and its history bundle comes from
                // createHistoryArguments instead of buildHistoryArgs.
                Bundle args = FG_Lottery_5_of_11_ConfirmOrder_Contianer.createHistoryArguments(true,lottyerId);
                startActivity(AC_ContainFGBase.createIntent(getActivity(),FG_Lottery_5_of_11_ConfirmOrder_Contianer.class.getName(),"",args));
            }
        } else if (lottyerId == 9) {
            // ID 9 has no saved-bet check either.
            Bundle args = FG_Kuai3.createArguments(lottyerId);
            startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Kuai3.class.getName(), "", args));
        }
    }

    public void onEventMainThread(ET_LotteryList_SpecialLogic event) {
        // A refresh only repeats the server request; it does not read the cache again.
        if (event.taskId == ET_LotteryList_SpecialLogic.TASKID_REFRESH) {
            requestLotteryList();
        }
    }
}
