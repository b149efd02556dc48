/*
 * Shows one lottery's football matches, grouped by day in an expandable list, and lets the user
 * pick outcomes in one of six play types before sending the picks to the order confirmation page.
 * After initViews reads the arguments, loadGames fetches the matches per day and builds
 * index-aligned titles and allGames. It then derives two PSState-based subsets and calls
 * onMessageForward, which chooses the source list and has setupAdapter build the matching adapter.
 * Picks live inside the BN_Football_Game_Info objects as five integer lists, so clearing,
 * counting, collecting and restoring picks all read or mutate those objects. footballType and the
 * adapter's class must agree, because getCurrentGames and updateEmptyState cast the adapter by
 * footballType. Bus events drive the per-match dialogs, hint refreshes, league filtering and
 * restoring edited picks, while messageHandler polls SP data every 60 seconds until the view is
 * destroyed.
 */
package com.garrarel.lottery.activity.lottery;

import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.lottery.adapter.LotteryAllAdapter;
import com.garrarel.lottery.activity.lottery.adapter.LotteryScoreOrHalfAdapter;
import com.garrarel.lottery.activity.lottery.adapter.TotalScoreExpandableAdapter;
import com.garrarel.lottery.activity.lottery.adapter.WinFlatLoseExpandableAdapter;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryJC_ConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryNumberConfirmOrder;
import com.garrarel.lottery.activity.lottery.football.FG_Lottery_Buy_Scheme_Filter_Dialog;
import com.garrarel.lottery.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_Football_SP;
import com.garrarel.lottery.bean.lottery.BN_Score_Bqc_SP;
import com.garrarel.lottery.bean.lottery.BN_Select_Game;
import com.garrarel.lottery.bean.lottery.bet.BN_JC_Bet;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.bean.lottery.blend.BN_Game_Of_Day;
import com.garrarel.lottery.bean.lottery.blend.BN_Title;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FG_Football_Lottery extends FG_GarrarelBase {
    /**
     * Read from the "fromPage" argument in initViews; it is 0 when the argument is absent.
     */
    protected int fromPage;
    /**
     * Replaced by the bets of ballBet when a bet is passed; mergeGameInfo copies their picks onto
     * the freshly loaded matches with the same ID.
     */
    protected List<BN_Football_Game_Info> selectedGames;//从订单确认页点击修改带过来的球赛
    protected String lotteryBaseName;
    /**
     * Non-null only when the "ball_bet" argument was passed; its presence also keeps footballType
     * at 1 instead of the saved preference.
     */
    protected BN_JC_Bet ballBet; // 编辑投注内容
    /**
     * Values for playType: setupAdapter sets TYPE_TWO for play type 2, the literal 1 for play type
     * 3, and TYPE_DEFAULT for the others.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    protected int playType;
    /**
     * Current play type from 1 to 6, matching R.string.football_type_1 to football_type_6. It is
     * set in setupAdapter and saved under "FOOTBALL_TYPE" by onMessageForward, and it decides
     * which adapter class getCurrentGames and updateEmptyState cast to.
     */
    protected int footballType;
    @BindView(R.id.tv_buy_result)
    TextView tvBuyResult;
    @BindView(R.id.ll_clean)
    LinearLayout llClean;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * One of four adapter classes, chosen by footballType; null until the first setupAdapter call,
     * which is why the click and avatar handlers check it for null.
     */
    BaseExpandableListAdapter adapter;
    @BindView(R.id.elv_football)
    ExpandableListView elvFootball;
    @BindView(R.id.btn_shuangse_ball)
    Button btn_shuangse_ball;
    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    @BindView(R.id.ll_lottery_content)
    LinearLayout ll_lottery_content;
    /**
     * One entry per day from loadGames; titles index i describes allGames index i. The same holds
     * for the two subsets, because filterByPsState keeps every day list even when it is empty.
     */
    private List<BN_Title> titles;
    private List<List<BN_Football_Game_Info>> allGames;
    /**
     * Games that pass LotteryBetUtils.isValidFive(PSState, 0), shown for play type 3; this may be
     * the same list instance as allGames when no game is filtered out.
     */
    private List<List<BN_Football_Game_Info>> pendingGames;
    /**
     * Games that pass LotteryBetUtils.isValidFive(PSState, 1), shown for play type 2; this may be
     * the same list instance as allGames when no game is filtered out.
     */
    private List<List<BN_Football_Game_Info>> finishedGames;
    /**
     * Taken from the arguments; sent to the confirm page and appended to the prize history URL.
     */
    protected int lotteryId;

    /**
     * The what code of the periodic SP refresh message; the same code is used to post, re-post and
     * cancel it.
     */
    public static final int MSG_REFRESH_GAMES = 17;

    /**
     * Bundle with only the lottery id, so initViews reads fromPage as 0 and finds no bet.
     */
    public static Bundle buildArguments(int lotteryId) {
        Bundle args = new Bundle();
        args.putInt("lotteryId", lotteryId);
        return args;
    }

    public static Bundle buildArguments(int lotteryId, int from) {
        Bundle args = new Bundle();
        args.putInt("lotteryId", lotteryId);
        args.putInt("fromPage", from);
        return args;
    }

    /**
     * Reopens the selection screen with an existing bet; the bet travels through putSerializable,
     * and its games' picks are later merged into the loaded matches.
     */
    public static Bundle buildArguments(int lotteryId, int from, BN_JC_Bet betBalls) {
        Bundle args = new Bundle();
        args.putInt("lotteryId", lotteryId);
        args.putInt("fromPage", from);
        args.putSerializable("ball_bet", betBalls);
        return args;
    }

    /**
     * The collections are created up front, so the load callback and clearSelections can iterate
     * them before any data arrives; footballType starts at 1 and stays there when a bet is passed.
     */
    public FG_Football_Lottery() {
        titles = new ArrayList<>();
        allGames = new ArrayList<>();
        pendingGames = new ArrayList<>();
        finishedGames = new ArrayList<>();
        playType = TYPE_DEFAULT;
        fromPage = 0;
        selectedGames = new ArrayList<>();
        footballType = 1;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // initViews must run before loadGames: it fills selectedGames and footballType, which the
        // load callback uses to merge picks and to choose the first adapter.
        View v = addChildView(bindView(R.layout.fg_football_lottery, container), "");
        initViews();
        loadGames();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the 60-second polling chain; handleMessage re-posts itself after each run, so
        // without this the SP request and the adapter refresh would keep firing after the view is
        // gone.
        messageHandler.removeMessages(MSG_REFRESH_GAMES);
    }

    /**
     * For each previously selected game, copies its five pick lists onto the first game in this
     * day's list with the same ID, then stops searching. For example, a selected game with ID 42
     * and spfList [3] gives the loaded game with ID 42 that spfList. Selected games with no match
     * in this day are skipped, and loadGames calls this once per day.
     */
    protected void mergeGameInfo(List<BN_Football_Game_Info> selectedGames, List<BN_Football_Game_Info> games) {
        for (BN_Football_Game_Info bean : selectedGames) {
            for (int i = 0; i < games.size(); i++) {
                if (bean.getID() == games.get(i).getID()) {
                    games.get(i).setTotalScore(bean.getTotalScore());
                    games.get(i).setBfList(bean.getBfList());
                    games.get(i).setBqcList(bean.getBqcList());
                    games.get(i).setRqspfList(bean.getRqspfList());
                    games.get(i).setSpfList(bean.getSpfList());
                    break;
                }
            }
        }
    }

    private void loadGames() {
        // Each day adds one title and one game list at the same index, after picks from an edited
        // bet are merged in.
        LotteryApi.getGamesOfDay(getActivity(), new ApiSubscriber<List<BN_Game_Of_Day>>(getActivity(), true) {
            @Override
            protected void onSuccess(List<BN_Game_Of_Day> bn_game_of_days) {
                for (BN_Game_Of_Day game : bn_game_of_days) {
                    BN_Title title = new BN_Title();
                    title.setWeek(game.getWkName());
                    title.setDate(game.getData());
                    title.setCount(game.getMatchCount());
                    titles.add(title);
                    mergeGameInfo(selectedGames, game.getItem());
                    allGames.add(game.getItem());
                }
                // The subsets are derived only after every day is added, so both keep the same day
                // count as titles.
                pendingGames = filterByPsState(allGames, true);
                finishedGames = filterByPsState(allGames, false);
                // This is the first setupAdapter call, so adapter is still null and the picks
                // merged from a passed bet survive.
                onMessageForward(footballTypeName(footballType));
            }


            @Override
            protected void onBusinessError(BN_Exception exception) {
                // The adapter is still built on error, so the possibly empty list and the
                // empty-state panel appear; the getActivity check skips this once the fragment is
                // detached.
                if (null != getActivity())
                    onMessageForward(footballTypeName(footballType));
                ToastUtils.showToast(getActivity(), exception.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
        // Posted when the request starts rather than when it finishes, so the first SP refresh
        // runs about 60000 ms after loadGames however long the load takes.
        messageHandler.sendEmptyMessageDelayed(MSG_REFRESH_GAMES, 1000 * 60);
    }

    /**
     * Maps play types 1 to 6 to the string resource ids that onMessageForward and setupAdapter use
     * as menu codes; any other value falls back to football_type_1.
     */
    protected int footballTypeName(int type) {
        int typeName = R.string.football_type_1;
        switch (type) {
            case 1:
                typeName = R.string.football_type_1;
                break;
            case 2:
                typeName = R.string.football_type_2;
                break;
            case 3:
                typeName = R.string.football_type_3;
                break;
            case 4:
                typeName = R.string.football_type_4;
                break;
            case 5:
                typeName = R.string.football_type_5;
                break;
            case 6:
                typeName = R.string.football_type_6;
                break;
            default:
                break;
        }
        return typeName;
    }

    private void initViews() {
        Bundle args = getArguments();
        if (args != null) {
            lotteryId = args.getInt("lotteryId");
            fromPage = args.getInt("fromPage");
            ballBet = (BN_JC_Bet) args.getSerializable("ball_bet");
            // With a passed bet the saved play type is ignored and footballType stays 1, so an
            // edit opens in play type 1; otherwise the last type saved by onMessageForward is
            // restored, defaulting to 1.
            if (ballBet != null) {
                selectedGames = ballBet.getBets();
            } else {
                footballType = appSharedPreferences.getInt("FOOTBALL_TYPE", 1);
            }
        }
        // Background for the button that leads to the FG_Shuangse_Ball flow, filled and stroked
        // with color_06.
        GradientDrawable bg = ShapeUtils.createDrawable(getActivity(), ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06), getResources().getColor(R.color.color_06), 0f, 3f);
        btn_shuangse_ball.setBackgroundDrawable(bg);
        mHeadViewRelativeLayout.setAvatorBtnIcon(R.drawable.img_screen);
        mHeadViewRelativeLayout.setMoreItemVisible(View.VISIBLE);
        List<String> titles_top = new ArrayList<>();
        // The header receives the resource ids as decimal strings, not the resolved text; their
        // order matches play types 1 to 6.
        titles_top.add(String.valueOf(R.string.football_type_1));
        titles_top.add(String.valueOf(R.string.football_type_2));
        titles_top.add(String.valueOf(R.string.football_type_3));
        titles_top.add(String.valueOf(R.string.football_type_4));
        titles_top.add(String.valueOf(R.string.football_type_5));
        titles_top.add(String.valueOf(R.string.football_type_6));
        mHeadViewRelativeLayout.setSlideDownItems(titles_top);
        List<String> titles_right = new ArrayList<>();//标题栏右边的文字
        // Right-hand menu entries, also passed as resource ids in string form and handled by the
        // prize_history and play_rule cases of onMessageForward.
        titles_right.add(String.valueOf(R.string.prize_history));
        titles_right.add(String.valueOf(R.string.play_rule));
        mHeadViewRelativeLayout.setMenuDonwItems(titles_right);
        // Removes the default expand/collapse arrow; setupAdapter expands the groups itself.
        elvFootball.setGroupIndicator(null);
    }

    @OnClick({R.id.btn_shuangse_ball, R.id.ll_clean, R.id.btn_sure})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_shuangse_ball:
                // Any non-empty value under "shuangse_ball_bet" in the "garraRel" preferences
                // counts as a history bet and opens the confirm page in history mode instead of
                // the number picker.
                SpHelper spHelper = new SpHelper(AppContext.getInstance(), "garraRel");
                String historyBet = spHelper.getString("shuangse_ball_bet", "");
                if (!TextUtils.isEmpty(historyBet)) {
                    // 有历史投注记录
                    final Bundle args = FG_LotteryNumberConfirmOrder.buildHistoryArgs(true, 3);
                    startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_LotteryNumberConfirmOrder.class.getName(), "", args));
                } else {
                    final Bundle args = FG_Shuangse_Ball.buildArguments(3);
                    startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Shuangse_Ball.class.getName(), "", args));
                }
                // Finishes the hosting activity after starting the next one, so this screen is
                // replaced rather than kept underneath.
                finishActivity();
                break;
            case R.id.ll_clean:
                // The three source lists and the adapter's own lists are cleared separately,
                // because after a league filter the displayed games are clones that the sources do
                // not reach.
                clearSelections(allGames);
                clearSelections(finishedGames);
                clearSelections(pendingGames);
                if (adapter != null) {
                    clearSelections(getCurrentGames());
                    adapter.notifyDataSetChanged();
                }
                // Resets the bottom hint to the nothing-selected text, the same text setupAdapter
                // shows.
                tvBuyResult.setText(getResources().getString(R.string.football_hint_2));
                break;
            case R.id.btn_sure:
                if (adapter != null) {
                    // getSelectedCount returns -1 or 0 for the two cases that block ordering; any
                    // positive count goes on to the confirm page.
                    int num = getSelectedCount();
                    if (num == -1) {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.football_selected_less_2_hint_2));
                    } else if (num == 0) {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.football_hint_2));
                    } else {
                        // Only games with at least one pick are sent, wrapped in a BN_JC_Bet and
                        // passed as JSON; this local ballBet is new and leaves the field
                        // untouched.
                        List<BN_Football_Game_Info> games = collectSelectedGames();
                        BN_JC_Bet ballBet = new BN_JC_Bet();
                        ballBet.setBets(games);
                        Gson gson = new Gson();
                        String json = gson.toJson(ballBet);

                        //跳转时使用的标题回到选择的标题，而不是默认标题
                        int selectedId = mHeadViewRelativeLayout.getSelectedId();
                        String title = getResources().getString(selectedId);
                        Bundle args = FG_LotteryJC_ConfirmOrder.createArguments(json, lotteryId, footballType);
                        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_LotteryJC_ConfirmOrder.class.getName(), title, args));
                    }
                }
                break;
        }
    }

    @Override
    public void onAvatorEvent() {
        super.onAvatorEvent();
        // Runs only once an adapter exists. Counts games per league over allGames, then marks each
        // league that still has games in the displayed lists as selected. For example, with
        // leagues A(3) and B(2) and only A shown after a filter, the dialog gets A selected and B
        // unselected.
        if (adapter != null) {
            //根据allGames数据获取所有联赛名称
            List<BN_Select_Game> list_all = buildLeagueSelectItems(allGames);
            List<List<BN_Football_Game_Info>> currentGames = getCurrentGames();
            //根据展示的每一种数据的类型来表明当前选中的item
            List<BN_Select_Game> currentBN_Select_Game = buildLeagueSelectItems(currentGames);
            int currentSize = currentBN_Select_Game.size();//当前显示的标题的size
            // The inner scan stops at the first name match; names in list_all are unique because
            // they come from a map's keys.
            for (int i = 0; i < currentSize; i++) {
                for (int j = 0; j < list_all.size(); j++) {
                    if ((currentBN_Select_Game.get(i).getGameName()).equals(list_all.get(j).getGameName())) {
                        list_all.get(j).setSelected(true);
                        break;
                    }
                }
            }
            // The league list reaches the filter dialog as JSON in its arguments.
            Gson gson = new Gson();
            String football_crt_json = gson.toJson(list_all);
            FG_Lottery_Buy_Scheme_Filter_Dialog dialogFragment = new FG_Lottery_Buy_Scheme_Filter_Dialog();
            Bundle bdl = FG_Lottery_Buy_Scheme_Filter_Dialog.createArguments(football_crt_json);
            dialogFragment.setArguments(bdl);
            dialogFragment.show(getChildFragmentManager(), "filterDialog");
        }
    }

    /**
     * Walks the displayed lists day by day and keeps the live game objects that have any non-empty
     * pick list; all five lists must be non-null.
     */
    protected List<BN_Football_Game_Info> collectSelectedGames() {
        List<BN_Football_Game_Info> games = new ArrayList<>();
        List<List<BN_Football_Game_Info>> currentGames = getCurrentGames();
        for (List<BN_Football_Game_Info> ele : currentGames) {
            for (BN_Football_Game_Info info : ele) {
                List<Integer> totalScore = info.getTotalScore();
                List<Integer> bqcList = info.getBqcList();
                List<Integer> rqspfList = info.getRqspfList();
                List<Integer> spfList = info.getSpfList();
                List<Integer> bfList = info.getBfList();
                if (totalScore.size() > 0 || bqcList.size() > 0 || rqspfList.size() > 0 || spfList.size() > 0 || bfList.size() > 0) {
                    games.add(info);
                }
            }
        }
        return games;
    }

    /**
     * Rebuilds the list for a play type given as a string resource id. It resets the picks and
     * playType, sets footballType together with the matching adapter, and updates the header's
     * label and selected id.
     */
    protected void setupAdapter(int type, List<BN_Title> titles, List<List<BN_Football_Game_Info>> games) {
        // The first build after loading has no adapter yet and keeps the picks merged from a
        // passed bet.
        if (adapter != null) {
            // Switching type or filtering discards picks: the passed list and both PSState subsets
            // are cleared in place, while allGames is cleared only through the passed list or
            // through objects it shares with a subset.
            clearSelections(games);//先清除所有选择项
            clearSelections(finishedGames);
            clearSelections(pendingGames);
        }
        // Reset before the switch; only types 2 and 3 set a non-default playType.
        playType = TYPE_DEFAULT;
        tvBuyResult.setText(getResources().getString(R.string.football_hint_2));
        switch (type) {
            // Each case sets footballType to match the adapter class it creates, which
            // getCurrentGames and updateEmptyState rely on when they cast.
            case R.string.football_type_1:
                footballType = 1;
                adapter = new LotteryAllAdapter(getActivity(), titles, games);
                elvFootball.setAdapter(adapter);
                mHeadViewRelativeLayout.setTv_slide_down(getResources().getString(R.string.football_type_1));
                mHeadViewRelativeLayout.setSelectedId(R.string.football_type_1);
                break;
            case R.string.football_type_2:
                footballType = 2;
                playType = TYPE_TWO;
                // The boolean chooses between the two WinFlatLoseExpandableAdapter variants: true
                // for type 2, false for type 3.
                adapter = new WinFlatLoseExpandableAdapter(getActivity(), titles, games, true);
                elvFootball.setAdapter(adapter);
                mHeadViewRelativeLayout.setTv_slide_down(getResources().getString(R.string.football_type_2));
                mHeadViewRelativeLayout.setSelectedId(R.string.football_type_2);
                break;
            case R.string.football_type_3:
                footballType = 3;
                playType = 1;
                adapter = new WinFlatLoseExpandableAdapter(getActivity(), titles, games, false);
                elvFootball.setAdapter(adapter);
                mHeadViewRelativeLayout.setTv_slide_down(getResources().getString(R.string.football_type_3));
                mHeadViewRelativeLayout.setSelectedId(R.string.football_type_3);
                break;
            case R.string.football_type_4:
                footballType = 4;
                // Types 4 and 6 share LotteryScoreOrHalfAdapter and are told apart by this flag.
                adapter = new LotteryScoreOrHalfAdapter(getActivity(), titles, games, true);
                elvFootball.setAdapter(adapter);
                mHeadViewRelativeLayout.setTv_slide_down(getResources().getString(R.string.football_type_4));
                mHeadViewRelativeLayout.setSelectedId(R.string.football_type_4);
                break;
            case R.string.football_type_5:
                footballType = 5;
                adapter = new TotalScoreExpandableAdapter(getActivity(), titles, games);
                elvFootball.setAdapter(adapter);
                mHeadViewRelativeLayout.setTv_slide_down(getResources().getString(R.string.football_type_5));
                mHeadViewRelativeLayout.setSelectedId(R.string.football_type_5);
                break;
            case R.string.football_type_6:
                footballType = 6;
                adapter = new LotteryScoreOrHalfAdapter(getActivity(), titles, games, false);
                elvFootball.setAdapter(adapter);
                mHeadViewRelativeLayout.setTv_slide_down(getResources().getString(R.string.football_type_6));
                mHeadViewRelativeLayout.setSelectedId(R.string.football_type_6);
                break;
            default:
                break;
        }
        // 切换玩法的时候没有数据的时候，没有数据提示的显示与隐藏
        updateEmptyState();
        // 数据列表根据不同玩法展开操作
        int groupCount = adapter.getGroupCount();
        // Expects type to be one of the six play-type ids, so that adapter is set when its group
        // count is read.
        for (int i = 0; i < groupCount; i++) {
            elvFootball.expandGroup(i);
        }
    }

    /**
     * @description 没有数据的时候，没有数据提示的显示与隐藏
     */
    protected void updateEmptyState() {
        List<List<BN_Football_Game_Info>> list = null;
        if (footballType == 1) {
            list = ((LotteryAllAdapter) adapter).getChildGames();
        } else if (footballType == 2 || footballType == 3) {
            list = ((WinFlatLoseExpandableAdapter) adapter).getGameLists();
        } else if (footballType == 4 || footballType == 6) {
            list = ((LotteryScoreOrHalfAdapter) adapter).getChildGames();
        } else if (footballType == 5) {
            list = ((TotalScoreExpandableAdapter) adapter).getGameLists();
        }

        // Only the outer day list is checked, so days with empty inner lists still show the
        // content panel; for example, two days with no qualifying games give size 2 and hide
        // ll_nothing.
        if (list == null || list.size() == 0) {
            ll_nothing.setVisibility(View.VISIBLE);
            ll_lottery_content.setVisibility(View.GONE);
        } else {
            ll_nothing.setVisibility(View.GONE);
            ll_lottery_content.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMessageForward(int menuMesg) {
        super.onMessageForward(menuMesg);
        // Play types 2 and 3 show finishedGames and pendingGames, the others allGames. Each choice
        // is saved under "FOOTBALL_TYPE" so initViews can restore it, and ids matching no case are
        // ignored.
        switch (menuMesg) {
            case R.string.football_type_1:
                setupAdapter(R.string.football_type_1, titles, allGames);
                // Saved only after setupAdapter has run, so the stored type always has a matching
                // adapter built.
                appSharedPreferences.put("FOOTBALL_TYPE", 1);
                break;
            case R.string.football_type_2:
                setupAdapter(R.string.football_type_2, titles, finishedGames);
                appSharedPreferences.put("FOOTBALL_TYPE", 2);
                break;
            case R.string.football_type_3:
                setupAdapter(R.string.football_type_3, titles, pendingGames);
                appSharedPreferences.put("FOOTBALL_TYPE", 3);
                break;
            case R.string.football_type_4:
                setupAdapter(R.string.football_type_4, titles, allGames);
                appSharedPreferences.put("FOOTBALL_TYPE", 4);
                break;
            case R.string.football_type_5:
                setupAdapter(R.string.football_type_5, titles, allGames);
                appSharedPreferences.put("FOOTBALL_TYPE", 5);
                break;
            case R.string.football_type_6:
                setupAdapter(R.string.football_type_6, titles, allGames);
                appSharedPreferences.put("FOOTBALL_TYPE", 6);
                break;
            case R.string.prize_history:
                // Both menu entries open H5 pages built from AppConstants routes; the prize page
                // appends lotteryId to its route.
                H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.competListsRoute + lotteryId, getResources().getString(R.string.prize_detail), 0x7e7, true);
                break;
            case R.string.play_rule:
                H5_PageForward.h5ForwardToH5Page(getActivity(), AppConstants.h5BaseUrl + AppConstants.myInformationRoute + "43", getResources().getString(R.string.play_rule), 0x7e7, true);
                break;
        }
    }

    /**
     * Empties all five pick lists of every game in place, so adapters holding the same objects
     * show no picks after notifyDataSetChanged; each list must be non-null.
     */
    protected void clearSelections(List<List<BN_Football_Game_Info>> currentGames) {
        for (List<BN_Football_Game_Info> mItem : currentGames) {
            for (BN_Football_Game_Info mInfo : mItem) {
                mInfo.getSpfList().clear();
                mInfo.getRqspfList().clear();
                mInfo.getTotalScore().clear();
                mInfo.getBfList().clear();
                mInfo.getBqcList().clear();
            }
        }

    }

    /**
     * Dispatches bus events by taskId; ids outside the handled set are ignored.
     */
    public void onEventMainThread(ET_JC_LotteryDetail_SpecialLogic event) {
        if (event.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_BLEND
                || event.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_SCORE
                || event.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_BQC) {
            //胜平负等玩法专属点击能够弹出弹窗的点击事件
            final BN_Football_Game_Info bn_game_info = event.getGame_info();
            // Fetches the score and half-time SP for the tapped match first, then shows the dialog
            // that matches the same taskId; on a business error nothing is shown.
            LotteryApi.getScoreBqcSp(getActivity(), bn_game_info.getID(), new ApiSubscriber<BN_Score_Bqc_SP>(getActivity(), true) {
                @Override
                protected void onSuccess(BN_Score_Bqc_SP data) {
                    // event is read inside the callback, so the parameter must stay effectively
                    // final.
                    if (event.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_BLEND) {
                        FG_Lottery_All_Dialog dialog = new FG_Lottery_All_Dialog();
                        Bundle args = FG_Lottery_All_Dialog.createArguments(data, bn_game_info);
                        dialog.setArguments(args);
                        dialog.show(getChildFragmentManager(), "FG_Lottery_All_Dialog");
                    } else if (event.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_SCORE) {
                        FG_Lottery_BF_Dialog dialog = new FG_Lottery_BF_Dialog();
                        Bundle args = FG_Lottery_BF_Dialog.newArguments(data, bn_game_info);
                        dialog.setArguments(args);
                        dialog.show(getChildFragmentManager(), "FG_Lottery_BF_Dialog");
                    } else if (event.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_BQC) {
                        FG_Lottery_BQC_Dialog dialog = new FG_Lottery_BQC_Dialog();
                        Bundle args = FG_Lottery_BQC_Dialog.createArguments(data, bn_game_info);
                        dialog.setArguments(args);
                        dialog.show(getChildFragmentManager(), "FG_Lottery_BQC_Dialog");
                    }
                }

                @Override
                protected void onBusinessError(BN_Exception exception) {
                }
            }, false, mLifeCycleEvents);
        } else if (event.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH) {
            //通知页面刷新 adater.notifyDataSetChanged()
            adapter.notifyDataSetChanged();
            //刷新选择的结果提示部分
            refreshSelectedHint();
        } else if (event.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH_BOTTOM_COUNT) {
            //刷新选择的结果提示部分
            refreshSelectedHint();
        } else if (event.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_FOOTBALL_FILTER) {
            // The payload is a JSON array of the league names to keep.
            String json = event.getSelectedGame();
            Gson gson = new Gson();
            List<String> cur_list_names = gson.fromJson(json, new TypeToken<List<String>>() {
            }.getType());
            //选择的过滤时，当前状态下的集合
            List<List<BN_Football_Game_Info>> cur_game_list;
            // Filtering starts from a copy of the full source list for the current type, not from
            // the displayed lists, so a later filter can bring back leagues that an earlier one
            // hid.
            if (footballType == 3) {
                cur_game_list = deepCopyGames(pendingGames);
            } else if (footballType == 2) {
                cur_game_list = deepCopyGames(finishedGames);
            } else {
                cur_game_list = deepCopyGames(allGames);
            }
            //过滤之后的集合games
            List<List<BN_Football_Game_Info>> filtered_games = filterByLeague(cur_game_list, cur_list_names);
            // Titles are copied so dropping days leaves the titles field intact; removeEmptyDays
            // drops a title and its day together, keeping the indices aligned.
            List<BN_Title> titles_cur = copyTitles(titles);
            removeEmptyDays(titles_cur, filtered_games);
            // Rebuilds with the same play type; because adapter is already set, setupAdapter
            // clears the picks, so applying a filter resets the user's choices.
            setupAdapter(footballTypeName(footballType), titles_cur, filtered_games);
        } else if (event.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_FOOTBALL_MODIFY_REFRESH) {
            // Replaces all displayed picks with those of the games in the JSON payload, matched by
            // ID.
            String json = event.jsonContent;
            Gson gson = new Gson();
            List<BN_Football_Game_Info> cur_game_list = gson.fromJson(json, new TypeToken<List<BN_Football_Game_Info>>() {
            }.getType());
            List<List<BN_Football_Game_Info>> games = getCurrentGames();
            for (List<BN_Football_Game_Info> mItem : games) {
                for (BN_Football_Game_Info mInfo : mItem) {
                    mInfo.getSpfList().clear();
                    mInfo.getRqspfList().clear();
                    mInfo.getBqcList().clear();
                    mInfo.getBfList().clear();
                    mInfo.getTotalScore().clear();
                }
            }
            // There is no break, so every displayed game with a matching ID, in any day, takes
            // that game's picks.
            for (BN_Football_Game_Info cur_one_match : cur_game_list) {
                for (List<BN_Football_Game_Info> gamesx : games) {
                    for (BN_Football_Game_Info info : gamesx) {
                        if (info.getID() == cur_one_match.getID()) {
                            info.setSpfList(cur_one_match.getSpfList());
                            info.setRqspfList(cur_one_match.getRqspfList());
                            info.setBqcList(cur_one_match.getBqcList());
                            info.setBfList(cur_one_match.getBfList());
                            info.setTotalScore(cur_one_match.getTotalScore());
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the live lists the current adapter displays, so callers that mutate them change what
     * is on screen. An unknown footballType gives a fresh empty list, and the adapter's class must
     * match footballType or the cast fails.
     */
    protected List<List<BN_Football_Game_Info>> getCurrentGames() {
        List<List<BN_Football_Game_Info>> currentGames = new ArrayList<>();
        switch (footballType) {
            case 1:
                currentGames = ((LotteryAllAdapter) adapter).getChildGames();
                break;
            case 2:
            case 3:
                currentGames = ((WinFlatLoseExpandableAdapter) adapter).getGameLists();
                break;
            case 4:
            case 6:
                currentGames = ((LotteryScoreOrHalfAdapter) adapter).getChildGames();
                break;
            case 5:
                currentGames = ((TotalScoreExpandableAdapter) adapter).getGameLists();
                break;
            default:
                break;
        }
        return currentGames;
    }

    /**
     * @return 一共选中多少场比赛。
     */
    protected int getSelectedCount() {
        // Callers treat -1 and 0 as the two cases that block ordering and show a hint for each.
        return LotteryBetUtils.countOpenGoalGames(getCurrentGames());
    }

    /**
     * Shows the -1 or 0 hint, or the formatted count with its digits colored in color_06.
     */
    protected void refreshSelectedHint() {
        int num = getSelectedCount();
        if (num == -1) {
            tvBuyResult.setText(getResources().getString(R.string.football_selected_less_2_hint_2));
        } else if (num == 0) {
            tvBuyResult.setText(getResources().getString(R.string.football_hint_2));
        } else {
            String str = getResources().getString(R.string.football_had_selected_hint_2, num);
            String str_num = String.valueOf(num);
            SpannableStringBuilder spanString = new SpannableStringBuilder(str);
            // 高亮文案末尾三个字符之前的数字
            spanString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_06)),
                    str.length() - 3 - str_num.length(), str.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvBuyResult.setText(spanString);
        }
    }

    /**
     * @param all_list 总的集合
     * @return 过滤后的集合的结果
     */
    public List<List<BN_Football_Game_Info>> filterByPsState(List<List<BN_Football_Game_Info>> all_list, boolean ifUnpaidOrPaied) {
        // The flag true tests isValidFive against 0 and false against 1. A first pass only checks
        // whether any game fails; if none does, the input list itself is returned and shares its
        // lists and objects with allGames.
        boolean ifFilter = false;
        for (List<BN_Football_Game_Info> eles : all_list) {
            for (BN_Football_Game_Info ele : eles) {
                boolean per_state_value = LotteryBetUtils.isValidFive(ele.getPSState(), ifUnpaidOrPaied ? 0 : 1);
                if (!per_state_value) {
                    ifFilter = true;
                    continue;
                }
            }
        }
        if (!ifFilter) {
            return all_list;
        } else {
            // Otherwise every game is cloned and failing clones are removed day by day. Each day
            // list is kept, possibly empty, so the result stays index-aligned with titles: [[a,
            // b], [c]] with b failing gives [[a'], [c']].
            List<List<BN_Football_Game_Info>> copy_all_list = new ArrayList<>();
            for (List<BN_Football_Game_Info> ele : all_list) {
                List<BN_Football_Game_Info> new_date = new ArrayList<>();
                for (BN_Football_Game_Info one_ele : ele) {
                    BN_Football_Game_Info copy = one_ele.clone();
                    new_date.add(copy);
                }
                copy_all_list.add(new_date);
            }
            for (List<BN_Football_Game_Info> ele : copy_all_list) {
                List<BN_Football_Game_Info> removeList = new ArrayList<>();
                for (BN_Football_Game_Info one_ele : ele) {

                    boolean per_state_value = LotteryBetUtils.isValidFive(one_ele.getPSState(), ifUnpaidOrPaied ? 0 : 1);
                    if (!per_state_value) {
                        removeList.add(one_ele);
                    }
                }
                ele.removeAll(removeList);
            }
            return copy_all_list;
        }

    }

    /**
     * Builds new outer and inner lists holding clone() of each game, so removing games from the
     * result leaves the source lists untouched; how much of each game is copied depends on
     * BN_Football_Game_Info.clone.
     */
    protected List<List<BN_Football_Game_Info>> deepCopyGames(List<List<BN_Football_Game_Info>> games) {
        List<List<BN_Football_Game_Info>> cur_games = new ArrayList<>();
        for (List<BN_Football_Game_Info> mItems : games) {
            List<BN_Football_Game_Info> new_children = new ArrayList<>();
            for (BN_Football_Game_Info mInfo : mItems) {
                BN_Football_Game_Info copyInfo = mInfo.clone();
                new_children.add(copyInfo);
            }
            cur_games.add(new_children);
        }
        return cur_games;
    }

    /**
     * Clones each title into a new list, so removeEmptyDays can drop entries without touching the
     * titles field.
     */
    protected List<BN_Title> copyTitles(List<BN_Title> new_title_list) {
        List<BN_Title> title_list_cur = new ArrayList<>();
        for (BN_Title ele : new_title_list) {
            BN_Title bnTitle = ele.clone();
            title_list_cur.add(bnTitle);
        }
        return title_list_cur;
    }

    /**
     * Keeps, for each day, clones of the games whose league name equals one of cur_list_names.
     * Every day is kept even if empty, so indices still match the titles; an empty name list
     * empties every day, and a game with a null league name never matches.
     */
    protected List<List<BN_Football_Game_Info>> filterByLeague(List<List<BN_Football_Game_Info>> games, List<String> cur_list_names) {
        List<List<BN_Football_Game_Info>> new_data = new ArrayList<>();
        for (List<BN_Football_Game_Info> mItem : games) {
            List<BN_Football_Game_Info> new_children = new ArrayList<>();
            for (BN_Football_Game_Info mInfo : mItem) {
                BN_Football_Game_Info new_info = mInfo.clone();
                new_children.add(new_info);
            }
            new_data.add(new_children);
        }
        // The input was cloned above and kept games are cloned again here, so the result never
        // shares game objects with the input.
        List<List<BN_Football_Game_Info>> filtered_Games = new ArrayList<>();
        for (List<BN_Football_Game_Info> mItem : new_data) {
            List<BN_Football_Game_Info> cur_list = new ArrayList<>();
            for (BN_Football_Game_Info mInfo : mItem) {
                for (String name : cur_list_names) {
                    if (name.equals(mInfo.getLeagueName())) {
                        cur_list.add(mInfo.clone());
                        break;
                    }
                }
            }
            filtered_Games.add(cur_list);
        }
        return filtered_Games;
    }

    /**
     * Copies the refreshed states and SP values onto every game in source with the same ID; there
     * is no break, so duplicates in other days are updated too.
     */
    protected void applySpData(BN_Football_SP data, List<List<BN_Football_Game_Info>> source) {
        for (List<BN_Football_Game_Info> mItem : source) {
            for (BN_Football_Game_Info mInfo : mItem) {
                if (data.getID() == mInfo.getID()) {
                    mInfo.setDGState(data.getDGState());
                    mInfo.setPSState(data.getPSState());
                    mInfo.setSPRQS(data.getSPRQS());
                    mInfo.setSPSPF(data.getSPSPF());
                    mInfo.setSPJQS(data.getSPJQS());
                }
            }
        }
    }

    /**
     * LinkedHashMap keeps leagues in first-seen order with their game counts; for example, leagues
     * A, B, A give [A:2, B:1].
     */
    private List<BN_Select_Game> buildLeagueSelectItems(List<List<BN_Football_Game_Info>> source) {
        List<BN_Select_Game> cur_league_list_total = new ArrayList<>();
        Map<String, Integer> leagueCounts = new LinkedHashMap<>();
        for (List<BN_Football_Game_Info> mItem : source) {
            for (BN_Football_Game_Info mInfo : mItem) {
                String curLeague = mInfo.getLeagueName();
                if (leagueCounts.containsKey(curLeague)) {
                    leagueCounts.put(curLeague, leagueCounts.get(curLeague) + 1);
                } else {
                    leagueCounts.put(curLeague, 1);
                }
            }
        }
        Set<String> keys = leagueCounts.keySet();
        for (String str : keys) {
            BN_Select_Game bn_select_game = new BN_Select_Game();
            bn_select_game.setGameName(str);
            bn_select_game.setGameCount(leagueCounts.get(str));
            cur_league_list_total.add(bn_select_game);
        }
        return cur_league_list_total;
    }

    /**
     * titles and games must be index-aligned, and games must be at least as long as titles.
     * Matches are collected first and removed afterwards, because removing by index inside the
     * loop would shift later positions.
     */
    protected void removeEmptyDays(List<BN_Title> titles, List<List<BN_Football_Game_Info>> games) {
        List<BN_Title> removeTitles = new ArrayList<>();
        List<List<BN_Football_Game_Info>> removeGames = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            List<BN_Football_Game_Info> cur_item_list = games.get(i);
            if (cur_item_list == null || cur_item_list.size() == 0) {
                removeTitles.add(titles.get(i));
                removeGames.add(games.get(i));
            }
        }
        titles.removeAll(removeTitles);
        // Empty lists are all equal under List.equals, so removeAll drops every empty day list,
        // which is exactly the set collected above.
        games.removeAll(removeGames);
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that constructs the
     * fragment. Each MSG_REFRESH_GAMES run requests fresh SP data and re-posts itself, so the poll
     * continues until onDestroyView removes the message.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH_GAMES:
                    LotteryApi.getFootballSp(getActivity(), new ApiSubscriber<List<BN_Football_SP>>(getActivity()) {
                        @Override
                        protected void onSuccess(List<BN_Football_SP> bn_football_sps) {
                            for (BN_Football_SP item : bn_football_sps) {
                                // Applied to the three sources and to the displayed lists, because
                                // after a league filter the displayed games are clones that the
                                // sources do not reach.
                                applySpData(item, allGames);
                                applySpData(item, pendingGames);
                                applySpData(item, finishedGames);
                                applySpData(item, getCurrentGames());
                            }
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        protected void onBusinessError(BN_Exception exception) {

                        }
                    }, false, mLifeCycleEvents);
                    // Re-posted at once, without waiting for the response and whatever its
                    // outcome.
                    sendEmptyMessageDelayed(MSG_REFRESH_GAMES, 1000 * 60);
                    break;
            }
        }
    };
}
