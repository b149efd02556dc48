/*
 * Lets the user narrow a game list by ticking games, with shortcuts to select all, to invert, and
 * to show a preset group named in the five_big_games string array; the ticked names are posted on
 * the event bus. The games field holds the full parsed list, while the adapter may show either
 * that list or a separate list of copies built by getFiveBigGames. selectAll and reverseSelection
 * write to games, while the count and confirm read whatever the adapter shows. Each change to the
 * selection is followed by updateSelectedCount, which sums the game counts of the ticked games
 * into the header text.
 */
package com.garrarel.lottery.activity.lottery.football;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.common.android.library_eventbus.EventBusHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_Dialog_Base;
import com.garrarel.lottery.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_Select_Game;
import com.garrarel.lottery.customview.OnItemClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FG_Lottery_Buy_Scheme_Filter_Dialog extends FG_Dialog_Base implements View.OnClickListener {
    TextView sureButton;
    TextView cancelButton;
    TextView reverseAllButton;
    TextView allSelectedButton;
    TextView fiveBigGamesButton;
    TextView selectedGamesText;
    RecyclerView gameRecyclerView;
    List<BN_Select_Game> games = new ArrayList<>();
    AD_LotteryFootballFilter adapter;
    protected String filterJson;
    /**
     * Filled in createContentView before the background load starts.
     */
    protected List<String> fiveBigGameNames;

    public static Bundle createArguments(String filterJson) {
        Bundle bundle = new Bundle();
        bundle.putString("filterJson", filterJson);
        return bundle;
    }


    @Override
    protected View createContentView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            filterJson = bundle.getString("filterJson");

        }
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_lottery_buy_scheme_filter, null);
        reverseAllButton = (TextView) view.findViewById(R.id.tv_reverse_all_selected);
        allSelectedButton = (TextView) view.findViewById(R.id.tv_all_selected);
        fiveBigGamesButton = (TextView) view.findViewById(R.id.tv_five_big_games);
        selectedGamesText = (TextView) view.findViewById(R.id.tv_selected_games);
        gameRecyclerView = (RecyclerView) view.findViewById(R.id.gv_games);
        setupLayoutManager(gameRecyclerView);

        adapter = new AD_LotteryFootballFilter(getActivity(), games, new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // Toggles the object in the adapter's current list, which may be a preset copy,
                // then redraws that row and the count.
                BN_Select_Game game = adapter.getGameList().get(position);
                game.setSelected(!game.isSelected());
                adapter.notifyItemChanged(position);
                updateSelectedCount();
            }

        });
        gameRecyclerView.setAdapter(adapter);
        reverseAllButton.setOnClickListener(this);
        allSelectedButton.setOnClickListener(this);
        fiveBigGamesButton.setOnClickListener(this);

        cancelButton = (TextView) view.findViewById(R.id.tv_cancel);
        sureButton = (TextView) view.findViewById(R.id.tv_sure);
        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);
        String[] names = getResources().getStringArray(R.array.five_big_games);
        fiveBigGameNames = Arrays.asList(names);
        // Parses filterJson off the main thread. The adapter and the
        // count update only on the UI thread, and only if the fragment is still attached to an
        // activity.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                final List<BN_Select_Game> parsedGames = gson.fromJson(filterJson, new TypeToken<List<BN_Select_Game>>() {
                }.getType());
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            games = parsedGames;
                            adapter.setGameList(games);
                            adapter.notifyDataSetChanged();
                            updateSelectedCount();
                        }
                    });
                }
            }
        }).start();

        // Runs before the parse finishes, against the empty initial list, so the header first
        // shows a count of 0 and is redrawn once the parsed list arrives.
        updateSelectedCount();

        return view;
    }

    /**
     * Adds up getGameCount of each selected game rather than counting rows: two selected games
     * with counts 3 and 5 show 8.
     */
    private void updateSelectedCount() {
        int selectedCount = 0;
        for (BN_Select_Game game : adapter.getGameList()) {
            if (game.isSelected()) {
                selectedCount += game.getGameCount();
            }
        }
        String content = getResources().getString(R.string.had_selected_games, selectedCount);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
        // highlight the count, which sits just before the last three characters of the text
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)), content.length() - 3 - String.valueOf(selectedCount).length(), content.length() - 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        selectedGamesText.setText(spannableStringBuilder);
    }

    /**
     * Acts on the full games list, not on the adapter's current list, so callers hand games back
     * to the adapter to make the change visible.
     */
    protected void selectAll(boolean selected) {
        for (BN_Select_Game game : games) {
            game.setSelected(selected);
        }
    }

    /**
     * Inverts by name: it collects the names ticked in the adapter's list, ticks every game, then
     * unticks the first game in games matching each name. With A ticked and B and C not, the
     * result is B and C ticked. If the adapter shows preset copies, only their ticks are read, and
     * every game outside the preset becomes ticked.
     */
    protected void reverseSelection() {
        List<BN_Select_Game> tempGames = adapter.getGameList();
        List<String> selectedNames = new ArrayList<>();
        for (BN_Select_Game game : tempGames) {
            if (game.isSelected()) {
                selectedNames.add(game.getGameName());
            }
        }
        selectAll(true);
        for (String name : selectedNames) {
            for (BN_Select_Game game : games) {
                if (game.getGameName().equals(name)) {
                    game.setSelected(false);
                    break;
                }
            }
        }
    }

    /**
     * Builds new BN_Select_Game objects holding only the name and count of each game named in
     * fiveBigGameNames. Later taps change these copies rather than games, and their selected flag
     * is not taken from the originals.
     */
    protected List<BN_Select_Game> getFiveBigGames() {
        List<BN_Select_Game> temp = new ArrayList<>();
        for (BN_Select_Game game : games) {
            if (fiveBigGameNames.contains(game.getGameName())) {
                BN_Select_Game game1 = new BN_Select_Game();
                game1.setGameCount(game.getGameCount());
                game1.setGameName(game.getGameName());
                temp.add(game1);
            }
        }
        // When no game matches the preset, every game is unticked and the full list itself is
        // returned instead of copies.
        if (temp.size() == 0) {
            selectAll(false);
            temp = games;
        }
        return temp;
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
                // There is no check for an empty selection: with nothing ticked, the event carries
                // [].
                List<String> selectedList = new ArrayList<>();
                for (BN_Select_Game game : adapter.getGameList()) {
                    if (game.isSelected()) {
                        selectedList.add(game.getGameName());
                    }
                }
                Gson gson = new Gson();
                String sendMsg = gson.toJson(selectedList);

                ET_JC_LotteryDetail_SpecialLogic event = new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_FOOTBALL_FILTER);
                event.setSelectedGame(sendMsg);
                EventBusHolder.getDefault().post(event);
                this.dismiss();
                break;
            case R.id.tv_all_selected:
                selectAll(true);
                // Handing games back to the adapter also leaves the preset view, if it was
                // showing.
                adapter.setGameList(games);
                adapter.notifyDataSetChanged();
                updateSelectedCount();
                break;
            case R.id.tv_reverse_all_selected:
                reverseSelection();
                adapter.setGameList(games);
                adapter.notifyDataSetChanged();
                updateSelectedCount();
                break;
            case R.id.tv_five_big_games:
                // Shows the preset list. Later taps, the count and confirm all work on it until
                // select all or invert puts the full list back.
                List<BN_Select_Game> fiveBigGames = getFiveBigGames();
                adapter.setGameList(fiveBigGames);
                adapter.notifyDataSetChanged();
                updateSelectedCount();
                break;

            default:
                break;
        }

    }
}
