/*
 * Lets the user pick one or more games from a list and posts the picked names on the event bus.
 * createContentView reads the game-list JSON and the already picked names from the arguments and
 * shows an empty three-column grid. It then parses the JSON on a background thread and passes the
 * preselected result to the adapter on the UI thread. Tapping a row flips that game's selected
 * flag. Confirming collects the selected names and posts them, and cancelling only dismisses.
 */
package com.garrarel.lottery.activity.lottery.football;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_eventbus.EventBusHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_Dialog_Base;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_Select_Game;
import com.garrarel.lottery.customview.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class FG_Lottery_Buy_Chuan_Dialog extends FG_Dialog_Base implements View.OnClickListener {
    TextView sureButton;
    TextView cancelButton;
    RecyclerView gameRecyclerView;
    /**
     * Starts empty so the adapter has a list to show before the background parse replaces it.
     */
    List<BN_Select_Game> games = new ArrayList<>();
    AD_LotteryFootballFilter adapter;

    protected String filterJson;
    protected String selectedContent;

    /**
     * These keys must match the ones read back in createContentView.
     */
    public static Bundle createArguments(String filterJson, String selectedContent) {
        Bundle bundle = new Bundle();
        bundle.putString("filterJson", filterJson);
        bundle.putString("selectedContent", selectedContent);
        return bundle;
    }

    /**
     * Returns null for null or empty input, and otherwise the comma-separated parts: "A,B" gives
     * [A, B] and "A" gives [A]. String.split drops trailing empty parts, so "A," gives [A].
     */
    protected List<String> splitSelected(String selectedContent) {
        List<String> selectedList = new ArrayList<>();
        if (TextUtils.isEmpty(selectedContent)) {
            selectedList = null;
        } else {
            if (selectedContent.contains(",")) {
                String[] temp = selectedContent.split(",");
                for (int i = 0; i < temp.length; i++) {
                    selectedList.add(temp[i]);
                }
            } else {
                selectedList.add(selectedContent);
            }
        }
        return selectedList;
    }

    @Override
    protected View createContentView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            filterJson = bundle.getString("filterJson");
            selectedContent = bundle.getString("selectedContent");
        }

        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_lottery_buy_scheme_chuan, null);
        gameRecyclerView = (RecyclerView) view.findViewById(R.id.gv_games);
        setupLayoutManager(gameRecyclerView);
        adapter = new AD_LotteryFootballFilter(getActivity(), games, new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Reads from the adapter's current list, which is the parsed list once it has been
                // handed over, and redraws only the tapped row.
                BN_Select_Game game = adapter.getGameList().get(position);
                game.setSelected(!game.isSelected());
                adapter.notifyItemChanged(position);
            }
        });
        gameRecyclerView.setAdapter(adapter);
        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        sureButton = (TextView) view.findViewById(R.id.tv_sure);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        // Runs off the main thread so Gson parsing does not hold up the UI. The games field is
        // reassigned here while the adapter still shows the earlier empty list.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                games = gson.fromJson(filterJson, new TypeToken<List<BN_Select_Game>>() {
                }.getType());

                // For each preselected name, only the first game with that name is marked; names
                // with no matching game are ignored.
                List<String> selectedList = splitSelected(selectedContent);
                if (selectedList != null) {
                    for (String selectedGameName : selectedList) {
                        for (BN_Select_Game game : games) {
                            if (game.getGameName().equals(selectedGameName)) {
                                game.setSelected(true);
                                break;
                            }
                        }
                    }
                }
                // If the fragment has been detached by now there is no activity, and the parsed
                // list never reaches the adapter.
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setGameList(games);
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
        }).start();
        return view;
    }

    protected void setupLayoutManager(RecyclerView gameRecyclerView) {
        gameRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_sure:
                // Names are taken in list order: with games A, B and C and only A and C selected,
                // the event carries the JSON array ["A","C"].
                List<String> selectedList = new ArrayList<>();
                for (BN_Select_Game game : adapter.getGameList()) {
                    if (game.isSelected()) {
                        selectedList.add(game.getGameName());
                    }
                }
                // With nothing selected the dialog stays open and only shows a hint.
                if (selectedList.size() == 0) {
                    ToastUtils.showToast(getActivity(), getResources().getString(R.string.chuan_hint));
                } else {
                    Gson gson = new Gson();
                    String sendMsg = gson.toJson(selectedList);
                    ET_LotteryBetSpecialLogic event = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_FOOTBALL_CHUAN);
                    event.chuanList = sendMsg;
                    EventBusHolder.getDefault().post(event);
                    this.dismiss();
                }
                break;
            default:
                break;
        }

    }
}
