/*
 * Lets the user pick basketball bets over several days of games in one of five play types, then
 * hands the picks to an order screen as JSON. On view creation it reads the arguments and loads
 * game days from the API into titles and dayGames, which are index-aligned. It then merges picks
 * from a passed bet and derives pspfGames and psRqGames by PS state. The chosen play type decides
 * which list an adapter shows, and lotteryType is the value every later cast and lookup branches
 * on. A handler refreshes SP data once a minute and applies it by game ID to every list. Event-bus
 * events drive the selection count, league filtering, per-game dialogs and restoring picks from
 * JSON, all of which read or write the five pick lists held on each game object.
 */
package com.garrarel.lottery.activity.lottery.basketball;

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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.app.AppContext;
import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.activity.lottery.FG_Shuangse_Ball;
import com.garrarel.lottery.activity.lottery.basketball.adapter.BasketballExpandableAdapter;
import com.garrarel.lottery.activity.lottery.basketball.adapter.BasketballWinScoreDiffAdapter;
import com.garrarel.lottery.activity.lottery.basketball.adapter.BasketballAllAdapter;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryBasketBall_ConfirmOrder;
import com.garrarel.lottery.activity.lottery.bet.FG_LotteryNumberConfirmOrder;
import com.garrarel.lottery.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_Football_SP;
import com.garrarel.lottery.bean.lottery.BN_Score_Bqc_SP;
import com.garrarel.lottery.bean.lottery.BN_Select_Game;
import com.garrarel.lottery.bean.lottery.bet.BN_JC_Bet;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.bean.lottery.blend.BN_Game_Of_Day;
import com.garrarel.lottery.bean.lottery.blend.BN_Title;
import com.garrarel.lottery.h5.plugin.PluginParams;
import com.garrarel.lottery.h5.utils.H5_PageForward;
import com.garrarel.lottery.utils.AppConstants;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FG_Basketball_Lottery extends FG_GarrarelBase {

    /**
     * Builds arguments with only the lottery id, so initViews reads fromPage as 0 and finds no
     * bet, and the play type comes from the saved preference.
     */
    public static Bundle newArgs(int lotteryId) {
        Bundle bundle = new Bundle();
        bundle.putInt("lotteryId", lotteryId);
        return bundle;
    }

    public static Bundle newArgsWithPage(int lotteryId, int fromPage) {
        Bundle bundle = new Bundle();
        bundle.putInt("lotteryId", lotteryId);
        bundle.putInt("fromPage", fromPage);
        return bundle;
    }

    /**
     * Adds a bet to resume. When it is present, initViews takes its games as selectedGames and
     * leaves lotteryType at 1, so the first screen is play type 1 rather than the saved one.
     */
    public static Bundle newArgsWithBet(int lotteryId, int fromPage, BN_JC_Bet bet) {
        Bundle bundle = new Bundle();
        bundle.putInt("lotteryId", lotteryId);
        bundle.putInt("fromPage", fromPage);
        bundle.putSerializable("ball_bet", bet);
        return bundle;
    }

    @BindView(R.id.elv_football)
    ExpandableListView elvFootball;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.btn_shuangse_ball)
    Button btn_shuangse_ball;
    /**
     * Null until the first switchType. Its concrete class follows lotteryType, and getCurrentGames
     * and updateEmptyView cast it on that basis, so the two must always be changed together.
     */
    BaseExpandableListAdapter adapter;
    @BindView(R.id.tv_buy_result)
    TextView tvBuyResult;
    @BindView(R.id.ll_clean)
    LinearLayout llClean;
    @BindView(R.id.tv_hint)
    TextView tv_hint;
    @BindView(R.id.iv_nothing)
    ImageView iv_nothing;
    @BindView(R.id.ll_nothing)
    LinearLayout ll_nothing;
    @BindView(R.id.ll_lottery_content)
    LinearLayout ll_lottery_content;

    /**
     * Bet passed through the arguments; its games become selectedGames, whose picks are merged
     * into the loaded games.
     */
    protected BN_JC_Bet ballBet;
    protected int fromPage;
    protected int lotteryId;
    protected String lotteryName;
    /**
     * One title per loaded day, filled in step with dayGames so that index i of both refers to the
     * same date. removeEmptyDays and the adapters rely on this alignment.
     */
    private List<BN_Title> titles = new ArrayList<>();
    // 日期的赛事列表集合
    private List<List<BN_Football_Game_Info>> dayGames = new ArrayList<>();
    // games passing the PS state check at index 0
    private List<List<BN_Football_Game_Info>> pspfGames = new ArrayList<>();
    // games passing the PS state check at index 1
    private List<List<BN_Football_Game_Info>> psRqGames = new ArrayList<>();
    // cache selected games.
    protected List<BN_Football_Game_Info> selectedGames = new ArrayList<>();


    /**
     * Holds the plain play number 1 to 5 from the default or the preference until the first
     * switchType, and the string resource id of the shown type afterwards. toTypeResId converts
     * the first form; getCurrentGames, updateEmptyView and the league filter compare against the
     * second.
     */
    protected int lotteryType = 1;

    /**
     * The what code of the self-rescheduling SP refresh message; onDestroyView removes it to end
     * the cycle.
     */
    public static final int MSG_REFRESH = 17;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setNeedEventBus(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View viewGroup = bindView(R.layout.fg_football_lottery, container);
        View childView = addChildView(viewGroup, "");
        // Must run before loadGameDays, because it sets selectedGames and lotteryType, which the
        // load callback uses to merge picks and to choose the first play type.
        initViews();
        loadGameDays();
        return childView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the refresh chain. Each handled MSG_REFRESH posts the next one, so without this
        // removal the handler would keep calling the API and touching the adapter after the view
        // is gone.
        refreshHandler.removeMessages(MSG_REFRESH);
    }

    /**
     * Carries picks from earlier game objects onto freshly loaded ones with the same ID. For each
     * old game, the first matching new game receives its five pick list objects themselves, so
     * both games then share those lists. Old games with no match are dropped, and an empty
     * oldGames leaves newGames untouched.
     */
    protected void mergeGameInfo(List<BN_Football_Game_Info> oldGames, List<BN_Football_Game_Info> newGames) {
        for (BN_Football_Game_Info oldGame : oldGames) {
            for (BN_Football_Game_Info newGame : newGames) {
                if (oldGame.getID() == newGame.getID()) {
                    newGame.setSfList(oldGame.getSfList());
                    newGame.setRsfList(oldGame.getRsfList());
                    newGame.setDxList(oldGame.getDxList());
                    newGame.setSfcGuestList(oldGame.getSfcGuestList());
                    newGame.setSfcMajorList(oldGame.getSfcMajorList());
                    break;
                }
            }
        }
    }

    // 加载赛事日期
    private void loadGameDays() {
        // The success callback appends one title and one game list per day, keeping titles and
        // dayGames aligned by index.
        LotteryApi.getBasketballGameDays(getActivity(), new ApiSubscriber<List<BN_Game_Of_Day>>(getActivity(), true) {
            @Override
            protected void onSuccess(List<BN_Game_Of_Day> bn) {
                for (BN_Game_Of_Day gameOfDay : bn) {
                    BN_Title title = new BN_Title();
                    title.setWeek(gameOfDay.getWkName());
                    title.setDate(gameOfDay.getData());
                    title.setCount(gameOfDay.getMatchCount());
                    titles.add(title);
                    // Picks from a passed bet are merged before the split by PS state, so the
                    // split runs on games that already hold those picks.
                    mergeGameInfo(selectedGames, gameOfDay.getItem());
                    dayGames.add(gameOfDay.getItem());
                }
                // split the games by PS state
                pspfGames = filterByPsState(dayGames, true);
                // Position 0 of the check feeds play type 2 and position 1 feeds play type 3.
                // Either result may be dayGames itself when no game fails, and then picks on that
                // type land on the same game objects as dayGames.
                psRqGames = filterByPsState(dayGames, false);

                // lotteryType is still the plain number here. For example, a saved 3 becomes
                // basketball_type_3, and onMessageForward then shows psRqGames.
                int typeId = toTypeResId(lotteryType);
                FG_Basketball_Lottery.this.onMessageForward(typeId);
            }

            @Override
            protected void onBusinessError(BN_Exception e) {
                // 出错时仍按当前玩法展示
                if (FG_Basketball_Lottery.this.getActivity() != null) {
                    // On failure the screen is still built from whatever titles and dayGames hold.
                    // On a first load both are empty, so updateEmptyView shows the no-data layout.
                    // Only the switch is guarded by the activity check; the toast runs either way.
                    int typeId = toTypeResId(lotteryType);
                    FG_Basketball_Lottery.this.onMessageForward(typeId);
                }
                ToastUtils.showToast(FG_Basketball_Lottery.this.getActivity(), e.getErrorDesc());
            }
        }, false, mLifeCycleEvents);
        // The first refresh is scheduled 60 seconds out as soon as the request is sent, whether or
        // not the load succeeds.
        refreshHandler.sendEmptyMessageDelayed(MSG_REFRESH, 60000L);
    }

    // Refreshes the SP data of the games once a minute
    private Handler refreshHandler = new Handler() {
        // Each MSG_REFRESH fetches the SP list, applies it and posts the next message 60000 ms
        // later, giving a fixed one-minute cycle until onDestroyView removes it. API errors are
        // ignored and the cycle still continues.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_REFRESH:
                    LotteryApi.getBasketballSpList(getActivity(), new ApiSubscriber<List<BN_Football_SP>>(getActivity()) {
                        @Override
                        protected void onSuccess(List<BN_Football_SP> bn) {
                            // pspfGames and psRqGames may hold copies rather than the same objects
                            // as dayGames, so each SP entry is applied to all three and to the
                            // lists on screen, which may be league-filtered copies. When they
                            // share objects, the same game is simply updated more than once.
                            for (BN_Football_SP sp : bn) {
                                applySpData(sp, dayGames);
                                applySpData(sp, pspfGames);
                                applySpData(sp, psRqGames);
                                applySpData(sp, getCurrentGames());
                            }
                            // Redraws with the new states and SP values. Picks survive because
                            // applySpData writes only the state and SP fields.
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        protected void onBusinessError(BN_Exception e) {

                        }
                    }, false, mLifeCycleEvents);
                    // Rescheduled as soon as the request is sent, not when its response arrives.
                    sendEmptyMessageDelayed(MSG_REFRESH, 60000L);
                    break;
            }
        }
    };

    /**
     * Reads the arguments, restores the play type, styles the shuangse button and fills both
     * header menus.
     */
    private void initViews() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            lotteryId = arguments.getInt("lotteryId");
            fromPage = arguments.getInt("fromPage");
            ballBet = (BN_JC_Bet) arguments.getSerializable("ball_bet");
            if (ballBet != null) {
                // The field is replaced by the bet's own list, so mergeGameInfo later reads the
                // picks stored in the passed bet.
                selectedGames = ballBet.getBets();
            } else {
                // The saved type is used only when no bet is passed. The default 1 maps to the
                // all-plays type through toTypeResId.
                lotteryType = appSharedPreferences.getInt("BASKETBALL_TYPE", 1);
            }
        }
        iv_nothing.setImageResource(R.drawable.nodata_basketball);
        GradientDrawable gradientDrawable = ShapeUtils.createDrawable(getActivity(),
                ShapeUtils.ShapeType.RECTANGLE, getResources().getColor(R.color.color_06),
                getResources().getColor(R.color.color_06), 0.0F, 3.0F);
        btn_shuangse_ball.setBackgroundDrawable(gradientDrawable);
        tv_hint.setText(getResources().getString(R.string.basketball_hint_19));
        mHeadViewRelativeLayout.setMoreItemVisible(View.VISIBLE);
        List<String> items = new ArrayList<String>();
        // Header entries are the decimal text of string resource ids, the same ids that
        // onMessageForward switches on, in order for types 1 to 5.
        items.add(String.valueOf(R.string.basketball_type_1));
        items.add(String.valueOf(R.string.basketball_type_2));
        items.add(String.valueOf(R.string.basketball_type_3));
        items.add(String.valueOf(R.string.basketball_type_4));
        items.add(String.valueOf(R.string.basketball_type_5));

        mHeadViewRelativeLayout.setSlideDownItems(items);

        List<String> items2 = new ArrayList<>();
        // Prize history and play rule ids, both handled in onMessageForward by opening web pages.
        items2.add(String.valueOf(R.string.prize_history));
        items2.add(String.valueOf(R.string.play_rule));
        mHeadViewRelativeLayout.setMenuDonwItems(items2);

        // Drops the default group arrow; switchType expands every group itself.
        elvFootball.setGroupIndicator(null);
    }

    @OnClick({R.id.btn_shuangse_ball, R.id.btn_sure, R.id.ll_clean})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_shuangse_ball:
                // 如果没有投注过双色球, 先进入投注, 否则查看上一次投注详情
                SpHelper spHelper = new SpHelper(AppContext.getContext(), "garraRel");
                String betContent = spHelper.getString("shuangse_ball_bet", "");
                if (TextUtils.isEmpty(betContent)) {
                    Bundle bundle = FG_Shuangse_Ball.buildArguments(3);
                    startActivity(AC_ContainFGBase.createIntent(getActivity(),
                            FG_Shuangse_Ball.class.getName(), "", bundle));
                } else {
                    Bundle bundle = FG_LotteryNumberConfirmOrder.buildHistoryArgs(true, 3);
                    startActivity(AC_ContainFGBase.createIntent(getActivity(),
                            FG_LotteryNumberConfirmOrder.class.getName(), "", bundle));
                }
                finishActivity();
                break;
            case R.id.ll_clean:
                // Clears picks on all three source lists and, when an adapter exists, on the shown
                // lists, which after a league filter hold clone() results rather than the source
                // objects. The hint then returns to the empty text.
                clearSelections(dayGames);
                clearSelections(psRqGames);
                clearSelections(pspfGames);
                if (adapter != null) {
                    clearSelections(getCurrentGames());
                    adapter.notifyDataSetChanged();
                }
                tvBuyResult.setText(getResources().getString(R.string.football_hint_2));
                break;
            case R.id.btn_sure:
                if (adapter != null) {
                    // The count is -1 when a single picked game has a play that fails its DG state
                    // check, and 0 when nothing is picked. Otherwise it is the number of games
                    // with picks, and only that case builds an order.
                    int count = getSelectedCount();
                    if (count == -1) {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.football_selected_less_2_hint_2));
                    } else if (count == 0) {
                        ToastUtils.showToast(getActivity(), getResources().getString(R.string.football_hint_2));
                    } else {
                        // A local list that shadows the field. It holds the shown games that have
                        // at least one pick, in day order then list order.
                        List<BN_Football_Game_Info> selectedGames = getSelectedGames();
                        BN_JC_Bet ballBet = new BN_JC_Bet();
                        ballBet.setBets(selectedGames);
                        // The order screen gets the bet as JSON, plus lotteryId and lotteryType,
                        // which by now is a string resource id. The header's selected type name
                        // becomes its title.
                        String data = new Gson().toJson(ballBet);
                        int resId = mHeadViewRelativeLayout.getSelectedId();
                        String ptolNameStr = getResources().getString(resId);
                        Bundle bundle = FG_LotteryBasketBall_ConfirmOrder.createArguments(
                                data, lotteryId, lotteryType);
                        startActivity(AC_ContainFGBase.createIntent(getActivity(),
                                FG_LotteryBasketBall_ConfirmOrder.class.getName(), ptolNameStr, bundle));
                    }
                }
                break;
        }
    }

    /**
     * Keeps each shown game with at least one pick in any of its five lists, so a game with picks
     * in several plays appears once. size() is called on all five lists, so none of them may be
     * null.
     */
    protected List<BN_Football_Game_Info> getSelectedGames() {
        List<BN_Football_Game_Info> selectedGames = new ArrayList<>();
        List<List<BN_Football_Game_Info>> gamesList = getCurrentGames();

        for (List<BN_Football_Game_Info> games : gamesList) {
            for (BN_Football_Game_Info game : games) {
                List<Integer> sfList = game.getSfList();
                List<Integer> rsfList = game.getRsfList();
                List<Integer> dxList = game.getDxList();
                List<Integer> sfcGuestList = game.getSfcGuestList();
                List<Integer> sfcMajorList = game.getSfcMajorList();
                if (sfList.size() > 0 || rsfList.size() > 0 || dxList.size() > 0 || sfcGuestList.size() > 0 || sfcMajorList.size() > 0) {
                    selectedGames.add(game);
                }
            }
        }

        return selectedGames;
    }


    /**
     * Rebuilds the list for one play type: it resets picks and mode, stores typeId in lotteryType,
     * makes the matching adapter over the given titles and games, toggles the empty view and
     * expands every day.
     */
    protected void switchType(int typeId, List<BN_Title> titles, List<List<BN_Football_Game_Info>> dayGames) {
        // All three game lists and the passed one lose their picks on every switch, including when
        // a league filter is applied. The first build after loading has no adapter yet and keeps
        // the picks merged from a passed bet.
        if (adapter != null) {
            // Inside this method dayGames is the parameter, so this clears the list passed in.
            // That is the dayGames field only when onMessageForward passes it for types 1, 4 and
            // 5.
            clearSelections(dayGames);
            clearSelections(psRqGames);
            clearSelections(pspfGames);
        }
        // playMode is reset on every switch and set again only for type 2 (MODE_TWO) and type 3
        // (the value 1); the other types keep MODE_NONE.
        playMode = MODE_NONE;
        tvBuyResult.setText(getResources().getString(R.string.football_hint_2));
        lotteryType = typeId;

        switch (typeId) {
            case R.string.basketball_type_1:
                // Types 1 and 4 have adapters of their own. Types 2, 3 and 5 share
                // BasketballExpandableAdapter, told apart by the resource id passed to it.
                adapter = new BasketballAllAdapter(getActivity(), titles, dayGames);
                elvFootball.setAdapter(adapter);
                mHeadViewRelativeLayout.setTv_slide_down(getResources().getString(R.string.basketball_type_1));
                mHeadViewRelativeLayout.setSelectedId(R.string.basketball_type_1);
                break;
            case R.string.basketball_type_2:
                playMode = MODE_TWO;
                adapter = new BasketballExpandableAdapter(getActivity(), titles, dayGames, R.string.basketball_type_2);
                elvFootball.setAdapter(adapter);
                mHeadViewRelativeLayout.setTv_slide_down(getResources().getString(R.string.basketball_type_2));
                mHeadViewRelativeLayout.setSelectedId(R.string.basketball_type_2);
                break;
            case R.string.basketball_type_3:
                playMode = 1;
                adapter = new BasketballExpandableAdapter(getActivity(), titles, dayGames, R.string.basketball_type_3);
                elvFootball.setAdapter(adapter);
                mHeadViewRelativeLayout.setTv_slide_down(getResources().getString(R.string.basketball_type_3));
                mHeadViewRelativeLayout.setSelectedId(R.string.basketball_type_3);
                break;
            case R.string.basketball_type_4:
                adapter = new BasketballWinScoreDiffAdapter(getActivity(), titles, dayGames);
                elvFootball.setAdapter(adapter);
                mHeadViewRelativeLayout.setTv_slide_down(getResources().getString(R.string.basketball_type_4));
                mHeadViewRelativeLayout.setSelectedId(R.string.basketball_type_4);
                break;
            case R.string.basketball_type_5:
                adapter = new BasketballExpandableAdapter(getActivity(), titles, dayGames, R.string.basketball_type_5);
                elvFootball.setAdapter(adapter);
                mHeadViewRelativeLayout.setTv_slide_down(getResources().getString(R.string.basketball_type_5));
                mHeadViewRelativeLayout.setSelectedId(R.string.basketball_type_5);
                break;
        }
        // Must follow the adapter assignment, because updateEmptyView reads the games from the new
        // adapter.
        updateEmptyView();
        // Every group is expanded so all days show their games without a tap.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            elvFootball.expandGroup(i);
        }
    }

    /**
     * Chooses the adapter class from lotteryType, and any value other than types 1 to 4 falls to
     * the expandable adapter. Only a list with zero days shows the placeholder; days that exist
     * but hold no games still count as content.
     */
    protected void updateEmptyView() {
        List<List<BN_Football_Game_Info>> list = null;
        if (lotteryType == R.string.basketball_type_1) {
            list = ((BasketballAllAdapter) adapter).getGames();
        } else if (lotteryType == R.string.basketball_type_2 || lotteryType == R.string.basketball_type_3) {
            list = ((BasketballExpandableAdapter) adapter).getGames();
        } else if (lotteryType == R.string.basketball_type_4) {
            list = ((BasketballWinScoreDiffAdapter) adapter).getGames();
        } else {
            list = ((BasketballExpandableAdapter) adapter).getGames();
        }

        if (list == null || list.size() == 0) {
            ll_nothing.setVisibility(View.VISIBLE);
            ll_lottery_content.setVisibility(View.GONE);
        } else {
            ll_nothing.setVisibility(View.GONE);
            ll_lottery_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps the stored play number to its resource id. 2 to 5 get their own ids, and every other
     * value, 1 included, gets basketball_type_1. For example, 4 gives basketball_type_4 and 0
     * gives basketball_type_1.
     */
    protected int toTypeResId(int typeId) {
        int id = R.string.basketball_type_1;
        switch (typeId) {
            case 2:
                id = R.string.basketball_type_2;
                break;
            case 3:
                id = R.string.basketball_type_3;
                break;
            case 4:
                id = R.string.basketball_type_4;
                break;
            case 5:
                id = R.string.basketball_type_5;
                break;
        }
        return id;
    }

    @Override
    public void onMessageForward(int messageId) {
        super.onMessageForward(messageId);
        switch (messageId) {
            case R.string.basketball_type_1:
                switchType(messageId, titles, dayGames);
                // The saved value is the plain number, not the resource id; toTypeResId turns it
                // back into the id on the next start.
                appSharedPreferences.put("BASKETBALL_TYPE", Integer.valueOf(1));
                break;
            case R.string.basketball_type_2:
                switchType(messageId, titles, pspfGames);
                appSharedPreferences.put("BASKETBALL_TYPE", Integer.valueOf(2));
                break;
            case R.string.basketball_type_3:
                switchType(messageId, titles, psRqGames);
                appSharedPreferences.put("BASKETBALL_TYPE", Integer.valueOf(3));
                break;
            case R.string.basketball_type_4:
                switchType(messageId, titles, dayGames);
                appSharedPreferences.put("BASKETBALL_TYPE", Integer.valueOf(4));
                break;
            case R.string.basketball_type_5:
                switchType(messageId, titles, dayGames);
                appSharedPreferences.put("BASKETBALL_TYPE", Integer.valueOf(5));
                break;
            case R.string.prize_history:
                H5_PageForward.h5ForwardToH5Page(getActivity(),
                        AppConstants.h5BaseUrl + AppConstants.competListsRoute + lotteryId,
                        getResources().getString(R.string.prize_detail), PluginParams.PAGE_OUTER_LINLK, true);
                break;
            case R.string.play_rule:
                H5_PageForward.h5ForwardToH5Page(getActivity(),
                        AppConstants.h5BaseUrl + AppConstants.myInformationRoute + "44",
                        getResources().getString(R.string.play_rule), PluginParams.PAGE_OUTER_LINLK, true);
                break;
        }
    }

    /**
     * Empties all five pick lists of every game in place. The list objects stay, so a game sharing
     * those lists through mergeGameInfo, such as a passed bet's game, loses its picks too.
     */
    protected void clearSelections(List<List<BN_Football_Game_Info>> gamesList) {
        for (List<BN_Football_Game_Info> games : gamesList) {
            for (BN_Football_Game_Info game : games) {
                List<Integer> sfList = game.getSfList();
                List<Integer> rsfList = game.getRsfList();
                List<Integer> dxList = game.getDxList();
                List<Integer> sfcGuestList = game.getSfcGuestList();
                List<Integer> sfcMajorList = game.getSfcMajorList();
                sfList.clear();
                rsfList.clear();
                dxList.clear();
                sfcGuestList.clear();
                sfcMajorList.clear();
            }
        }
    }

    /**
     * Dispatches by taskId. Blend and SFC fetch one game's SP and open a dialog, the two refresh
     * tasks redraw or recount, the filter task rebuilds the list from league names, and the modify
     * task restores picks from JSON.
     */
    public void onEventMainThread(final ET_JC_LotteryDetail_SpecialLogic e) {
        if (e.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_BLEND || e.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_SFC) {
            final BN_Football_Game_Info game_info = e.getGame_info();
            // The dialog opens only after the per-game SP arrives. Errors are ignored, so on
            // failure nothing opens.
            LotteryApi.getBasketballGameSp(getActivity(), game_info.getID(), new ApiSubscriber<BN_Score_Bqc_SP>(getActivity(), true) {
                @Override
                protected void onSuccess(BN_Score_Bqc_SP bn) {
                    if (e.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_BLEND) {
                        FG_Lottery_Basketball_All_Dialog dialog = new FG_Lottery_Basketball_All_Dialog();
                        Bundle arguments = FG_Lottery_Basketball_All_Dialog.newArguments(bn, game_info);
                        dialog.setArguments(arguments);
                        dialog.show(FG_Basketball_Lottery.this.getChildFragmentManager(), "FG_Lottery_Basketball_All_Dialog");
                    }
                    if (e.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_SFC) {
                        FG_Lottery_Basketball_SFC_Dialog dialog = new FG_Lottery_Basketball_SFC_Dialog();
                        Bundle arguments = FG_Lottery_Basketball_SFC_Dialog.buildArguments(bn, game_info);
                        dialog.setArguments(arguments);
                        dialog.show(FG_Basketball_Lottery.this.getChildFragmentManager(), "FG_Lottery_Basketball_SFC_Dialog");
                    }
                }

                @Override
                protected void onBusinessError(BN_Exception bn) {

                }
            }, false, mLifeCycleEvents);
        } else if (e.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH) {
            // Redraws for picks changed elsewhere and updates the bottom hint with the same count
            // rules as the submit button.
            adapter.notifyDataSetChanged();
            refreshBottomCount();
        } else if (e.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH_BOTTOM_COUNT) {
            refreshBottomCount();
        } else if (e.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_FOOTBALL_FILTER) {
            // The event carries league names as a JSON array of strings, and a game is kept when
            // its league name equals one of them.
            String leagues = e.getSelectedGame();
            List<String> leagueList = new Gson().fromJson(leagues, new TypeToken<List<String>>() {
            }.getType());
            List<List<BN_Football_Game_Info>> tempList = null;

            // The filter starts from the unfiltered source of the current type, not from the shown
            // list, so choosing leagues again can widen the list as well as narrow it.
            if (lotteryType == R.string.basketball_type_2) {
                tempList = cloneGameLists(pspfGames);
            } else if (lotteryType == R.string.basketball_type_3) {
                tempList = cloneGameLists(psRqGames);
            } else {
                tempList = cloneGameLists(dayGames);
            }

            List<List<BN_Football_Game_Info>> filteredList = filterByLeague(tempList, leagueList);
            // A new titles list is built, so removeEmptyDays removes from it and leaves the titles
            // field whole for later type switches.
            List<BN_Title> filteredTitles = cloneTitles(titles);
            removeEmptyDays(filteredTitles, filteredList);
            // lotteryType is passed back unchanged, so the play type stays the same and only the
            // days and games shown change.
            switchType(lotteryType, filteredTitles, filteredList);
        } else if (e.taskId == ET_JC_LotteryDetail_SpecialLogic.TASKID_BASKETBALL_MODIFY_REFRESH) {
            // Picks on dayGames and on the current adapter's games, which may be copies, are wiped
            // first. Then picks from the JSON list are copied by game ID onto the current adapter's
            // games. Games in the JSON with no match are skipped, and matched games take the parsed
            // lists themselves.
            String betContent = e.jsonContent;
            clearSelections(dayGames);
            List<BN_Football_Game_Info> games = new Gson().fromJson(betContent, new TypeToken<List<BN_Football_Game_Info>>() {
            }.getType());
            List<List<BN_Football_Game_Info>> gamesList = getCurrentGames();
            clearSelections(gamesList);
            // Each parsed game is matched against every shown list without stopping at the first
            // hit, so a game that appears in several days takes the picks in each.
            for (BN_Football_Game_Info game : games) {
                for (List<BN_Football_Game_Info> gameInfos : gamesList) {
                    for (BN_Football_Game_Info gameInfo : gameInfos) {
                        if (gameInfo.getID() == game.getID()) {
                            gameInfo.setSfList(game.getSfList());
                            gameInfo.setRsfList(game.getRsfList());
                            gameInfo.setDxList(game.getDxList());
                            gameInfo.setSfcMajorList(game.getSfcMajorList());
                            gameInfo.setSfcGuestList(game.getSfcGuestList());
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the game lists held by the current adapter, cast according to lotteryType. A
     * lotteryType that is none of the five resource ids, such as the plain number before the first
     * switch, yields a new empty list.
     */
    protected List<List<BN_Football_Game_Info>> getCurrentGames() {
        List<List<BN_Football_Game_Info>> gamesList = new ArrayList<>();
        switch (lotteryType) {
            case R.string.basketball_type_1:
                gamesList = ((BasketballAllAdapter) adapter).getGames();
                break;
            case R.string.basketball_type_2:
                gamesList = ((BasketballExpandableAdapter) adapter).getGames();
                break;
            case R.string.basketball_type_3:
                gamesList = ((BasketballExpandableAdapter) adapter).getGames();
                break;
            case R.string.basketball_type_4:
                gamesList = ((BasketballWinScoreDiffAdapter) adapter).getGames();
                break;
            case R.string.basketball_type_5:
                gamesList = ((BasketballExpandableAdapter) adapter).getGames();
                break;
        }
        return gamesList;
    }

    protected int getSelectedCount() {
        return countSelected(getCurrentGames());
    }

    // Updates the bottom hint with the number of selected games.
    protected void refreshBottomCount() {
        int count = getSelectedCount();
        if (count == -1) {
            tvBuyResult.setText(getResources().getString(R.string.football_selected_less_2_hint_2));
        } else if (count == 0) {
            tvBuyResult.setText(getResources().getString(R.string.football_hint_2));
        } else {
            String contentHint = getResources().getString(R.string.football_had_selected_hint_2, count);
            String countString = String.valueOf(count);
            SpannableStringBuilder ssb = new SpannableStringBuilder(contentHint);
            ForegroundColorSpan fcs = new ForegroundColorSpan(getResources().getColor(R.color.color_06));
            // The count is colored on the assumption that it ends three characters before the end
            // of the formatted hint. For count 12 in a 20-character hint, the span runs from index
            // 15 to 17.
            ssb.setSpan(fcs, contentHint.length() - 3 - countString.length(), contentHint.length() - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvBuyResult.setText(ssb);
        }
    }

    /**
     * Counts games with at least one pick across the given lists. Two or more such games return
     * that number unchanged; exactly one game goes through the extra DG state check below, and
     * none returns 0.
     */
    protected int countSelected(List<List<BN_Football_Game_Info>> gamesList) {
        // 先计算选择的赛事的数量
        List<BN_Football_Game_Info> selectedGames = new ArrayList<>();
        for (List<BN_Football_Game_Info> games : gamesList) {
            for (BN_Football_Game_Info game : games) {
                List<Integer> sfList = game.getSfList();
                List<Integer> rsfList = game.getRsfList();
                List<Integer> dxList = game.getDxList();
                List<Integer> sfcGuestList = game.getSfcGuestList();
                List<Integer> sfcMajorList = game.getSfcMajorList();

                int selectCount = sfList.size() + rsfList.size() + dxList.size()
                        + sfcGuestList.size() + sfcMajorList.size();
                if (selectCount > 0) {
                    selectedGames.add(game);
                }
            }
        }

        int count = selectedGames.size();
        // Only one game selected: every chosen play must pass the check on its DG state
        if (count == 1) {
            BN_Football_Game_Info game = selectedGames.get(0);
            List<Integer> sfList = game.getSfList();
            List<Integer> rsfList = game.getRsfList();
            List<Integer> dxList = game.getDxList();
            List<Integer> sfcGuestList = game.getSfcGuestList();
            List<Integer> sfcMajorList = game.getSfcMajorList();
            String state = game.getDGState();

            // The sf picks are checked at position 0, rsf at 1, dx at 2, and both sfc lists at 3.
            // Any failing play turns the result into -1. For example, one game with a single sf
            // pick whose state fails position 0 returns -1 instead of 1.
            if (sfList.size() > 0 && !LotteryBetUtils.isNotZeroFour(state, 0)) {
                count = -1;
            }

            if (rsfList.size() > 0 && !LotteryBetUtils.isNotZeroFour(state, 1)) {
                count = -1;
            }

            if (dxList.size() > 0 && !LotteryBetUtils.isNotZeroFour(state, 2)) {
                count = -1;
            }

            if (sfcGuestList.size() > 0 && !LotteryBetUtils.isNotZeroFour(state, 3)) {
                count = -1;
            }

            if (sfcMajorList.size() > 0 && !LotteryBetUtils.isNotZeroFour(state, 3)) {
                count = -1;
            }
        }
        return count;
    }

    public static final int MODE_NONE = 0;
    public static final int MODE_TWO = 2;
    public static final int MODE_THREE = 3;
    protected int playMode = MODE_NONE;

    /**
     * Returns the day lists of games whose PS state passes isValidFour at position 0 when isSPF is
     * true, otherwise at position 1. When every game passes, allGames itself is returned and
     * shares its lists and game objects with the caller. Otherwise each day is rebuilt from
     * clone() results and the failing games are dropped.
     */
    public List<List<BN_Football_Game_Info>> filterByPsState(List<List<BN_Football_Game_Info>> allGames, boolean isSPF) {
        boolean isValidPsState = false;

        for (List<BN_Football_Game_Info> games : allGames) {
            for (BN_Football_Game_Info game : games) {
                if (!LotteryBetUtils.isValidFour(game.getPSState(), isSPF ? 0 : 1)) {
                    isValidPsState = true;
                }
            }
        }

        // Days that lose every game stay in place as empty lists, keeping the result aligned with
        // titles by index.
        if (isValidPsState) {
            List<List<BN_Football_Game_Info>> tempGames = new ArrayList<>();
            for (List<BN_Football_Game_Info> games : allGames) {
                List<BN_Football_Game_Info> tempList = new ArrayList<>();
                for (BN_Football_Game_Info game : games) {
                    tempList.add(game.clone());
                }
                tempGames.add(tempList);
            }
            // remove the copies whose PS state fails the check
            for (List<BN_Football_Game_Info> games : tempGames) {
                List<BN_Football_Game_Info> removeList = new ArrayList<>();
                for (BN_Football_Game_Info game : games) {
                    if (!LotteryBetUtils.isValidFour(game.getPSState(), isSPF ? 0 : 1)) {
                        removeList.add(game);
                    }
                }
                games.removeAll(removeList);
            }
            return tempGames;
        } else {
            return allGames;
        }
    }

    /**
     * Returns a new list of title clones, so removals on it leave the input list untouched.
     */
    protected List<BN_Title> cloneTitles(List<BN_Title> titles) {
        List<BN_Title> cloned = new ArrayList<>();
        for (BN_Title title : titles) {
            cloned.add(title.clone());
        }
        return cloned;
    }

    /**
     * Returns a new nested list holding clone() of each game, with the same day order and day
     * sizes as the input.
     */
    protected List<List<BN_Football_Game_Info>> cloneGameLists(List<List<BN_Football_Game_Info>> gameLists) {
        List<List<BN_Football_Game_Info>> copiedGameLists = new ArrayList<>();
        for (List<BN_Football_Game_Info> games : gameLists) {
            List<BN_Football_Game_Info> copiedGames = new ArrayList<>();
            for (BN_Football_Game_Info game : games) {
                copiedGames.add(game.clone());
            }
            copiedGameLists.add(copiedGames);
        }
        return copiedGameLists;
    }

    /**
     * Keeps, for each day, the games whose league name equals an entry in leagueList. Each kept
     * game is a clone() of a clone() of the input game. Every day stays in the result, empty when
     * nothing matched, so removeEmptyDays can drop days by index. An empty leagueList leaves every
     * day empty.
     */
    protected List<List<BN_Football_Game_Info>> filterByLeague(List<List<BN_Football_Game_Info>> oldGamesList, List<String> leagueList) {
        List<List<BN_Football_Game_Info>> copiedGamesList = new ArrayList<>();
        for (List<BN_Football_Game_Info> games : oldGamesList) {
            List<BN_Football_Game_Info> copiedGames = new ArrayList<>();
            for (BN_Football_Game_Info game : games) {
                copiedGames.add(game.clone());
            }
            copiedGamesList.add(copiedGames);
        }

        List<List<BN_Football_Game_Info>> filteredGamesList = new ArrayList<>();
        for (List<BN_Football_Game_Info> games : copiedGamesList) {
            List<BN_Football_Game_Info> legalGames = new ArrayList<>();
            for (BN_Football_Game_Info game : games) {
                for (String leagueName : leagueList) {
                    if (leagueName.equals(game.getLeagueName())) {
                        legalGames.add(game.clone());
                        break;
                    }
                }
            }
            filteredGamesList.add(legalGames);
        }
        return filteredGamesList;
    }

    /**
     * Copies the DG state, the PS state and the three SP values onto every game with the same ID,
     * leaving the pick lists alone. There is no break, so a game present in several day lists is
     * updated in each.
     */
    protected void applySpData(BN_Football_SP updatedSp, List<List<BN_Football_Game_Info>> allGameList) {
        for (List<BN_Football_Game_Info> gameList : allGameList) {
            for (BN_Football_Game_Info game : gameList) {
                if (updatedSp.getID() == game.getID()) {
                    game.setDGState(updatedSp.getDGState());
                    game.setPSState(updatedSp.getPSState());
                    game.setSPSF(updatedSp.getSPSF());
                    game.setSPRFSF(updatedSp.getSPRFSF());
                    game.setSPDXF(updatedSp.getSPDXF());
                }
            }
        }
    }

    /**
     * Counts games per league name in first-seen order, since LinkedHashMap keeps insertion order.
     * For leagues A, B, A the result is A with 2, then B with 1.
     */
    private List<BN_Select_Game> buildLeagueList(List<List<BN_Football_Game_Info>> gameData) {
        List<BN_Select_Game> leagueGames = new ArrayList<>();
        Map<String, Integer> gameMap = new LinkedHashMap<>();
        for (List<BN_Football_Game_Info> gameList : gameData) {
            for (BN_Football_Game_Info gameInfo : gameList) {
                String leagueName = gameInfo.getLeagueName();
                if (gameMap.containsKey(leagueName)) {
                    int gameCount = gameMap.get(leagueName);
                    gameMap.put(leagueName, gameCount + 1);
                } else {
                    gameMap.put(leagueName, 1);
                }
            }
        }

        Iterator<String> iterator = gameMap.keySet().iterator();
        while (iterator.hasNext()) {
            BN_Select_Game selectGame = new BN_Select_Game();
            String leagueName = iterator.next();
            selectGame.setGameName(leagueName);
            selectGame.setGameCount(gameMap.get(leagueName));
            leagueGames.add(selectGame);
        }

        return leagueGames;
    }

    /**
     * Removes days whose game list is null or empty from both lists, keeping them aligned.
     * titles.size() must not exceed gameInfos.size(). Example: titles Mon, Tue, Wed with games
     * [a], [], [b] leave Mon, Wed and [a], [b].
     */
    protected void removeEmptyDays(List<BN_Title> titles, List<List<BN_Football_Game_Info>> gameInfos) {
        List<BN_Title> removedTitles = new ArrayList<>();
        List<List<BN_Football_Game_Info>> removedGames = new ArrayList<>();
        for (int index = 0; index < titles.size(); index++) {
            if (gameInfos.get(index) == null || gameInfos.get(index).size() == 0) {
                removedTitles.add(titles.get(index));
                removedGames.add(gameInfos.get(index));
            }
        }
        // Removal runs after the scan so the indexes stay valid during the loop. removeAll on
        // gameInfos drops every null or empty entry, which are exactly the ones the scan marked.
        titles.removeAll(removedTitles);
        gameInfos.removeAll(removedGames);
    }
}
