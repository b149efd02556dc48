/*
 * Lets the user pick bet options for one football match across five groups, whose odds arrive as
 * comma-separated strings in scoreBqcSp. createContentView reads the arguments, copies the match's
 * saved selections into five working lists, writes the latest odds into gameInfo, hides blocks by
 * gameType and sale state, and calls a bind method for each group on sale. Each bind method fills
 * odds by index, tags every option view with an integer code, paints it from gameInfo's saved
 * codes and wires bindOptionClick, which toggles that code in the group's working list. The sure
 * button hands the lists back to gameInfo and posts one of two refresh events; cancel only
 * dismisses.
 */
package com.garrarel.lottery.activity.lottery;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_Dialog_Base;
import com.garrarel.lottery.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_Score_Bqc_SP;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each option code is used in three places that must stay in step: the index into the odds string,
 * the tag on the option view, and the integer kept in the working list. Changing a code in one
 * place without the others shows the wrong odds or restores the wrong selection. Members are
 * protected, so a subclass can override a single group's binding or the two helpers.
 */
public class FG_Lottery_All_Dialog extends FG_Dialog_Base {
    /**
     * Value of fromPage for which the sure button posts ET_LotteryBetSpecialLogic with
     * TASKID_FOOTBALL_MODIFY; every other value, including the default 0, posts
     * ET_JC_LotteryDetail_SpecialLogic with TASKID_REFRESH instead.
     */
    public static final int FROM_PAGE_FOOTBALL_MODIFY = 3;//足彩修改查看推荐

    /**
     * Odds source for the dialog, read from the "score_bqc_sp" argument; each bind method splits
     * one of its strings on commas and reads fixed indexes, so each string must carry at least as
     * many entries as its group has options.
     */
    protected BN_Score_Bqc_SP scoreBqcSp;
    /**
     * The match being edited, read from "game_info"; its saved selection lists seed both the
     * working lists and the initial highlighting, and it receives the odds strings at creation and
     * the working lists when the sure button is pressed.
     */
    protected BN_Football_Game_Info gameInfo;
    /**
     * Read from the "fromPage" argument, 0 when absent; only compared with
     * FROM_PAGE_FOOTBALL_MODIFY to pick which event the sure button posts.
     */
    protected int fromPage;
    /**
     * Chooses which block stays visible: 4, 5 and 6 each leave one block showing, while any other
     * value, including this default 1, keeps the layout's own visibility, subject to the sale
     * checks.
     */
    protected int gameType = 1;
    //列表选择
    protected List<Integer> totalScoreList = new ArrayList<>();// 总进球数
    protected List<Integer> spfList = new ArrayList<>();//胜平负
    protected List<Integer> rqspfList = new ArrayList<>();//让球胜平负
    protected List<Integer> bqcList = new ArrayList<>();//半全场
    /**
     * Holds codes from all three score groups: 0 to 12 from bindBfOptions, 13 to 17 from
     * bindBfFlatScoreOptions and 18 to 30 from bindBfGuestScoreOptions, each code also being its
     * index in the SPCBF odds string.
     */
    protected List<Integer> bfList = new ArrayList<>();//比分

    /**
     * Builds arguments with only the odds and the match; fromPage then reads as 0 and gameType as
     * 1, so the sure button posts the detail-page refresh event and the gameType check changes no
     * visibility.
     */
    public static Bundle createArguments(BN_Score_Bqc_SP bn_score_bqc_sp, BN_Football_Game_Info gameInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("score_bqc_sp", bn_score_bqc_sp);
        bundle.putSerializable("game_info", gameInfo);
        return bundle;
    }

    /**
     * Same as the two-argument version plus fromPage and gameType; pass FROM_PAGE_FOOTBALL_MODIFY
     * to route the sure button to the modify event, and 4, 5 or 6 as gameType to show only one
     * block.
     */
    public static Bundle createArguments(BN_Score_Bqc_SP bn_score_bqc_sp, BN_Football_Game_Info gameInfo, int fromPage, int gameType) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("score_bqc_sp", bn_score_bqc_sp);
        bundle.putSerializable("game_info", gameInfo);
        bundle.putInt("fromPage", fromPage);
        bundle.putInt("gameType", gameType);
        return bundle;
    }

    /**
     * Builds the whole dialog view in one pass: arguments first, then the fixed buttons, then
     * block visibility, then the option groups. Every bind method and both button listeners read
     * scoreBqcSp and gameInfo, which are only set in the bundle branch, so the arguments must
     * carry both objects.
     */
    @Override
    protected View createContentView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Both casts need the stored objects to be of these types; a missing key gives null
            // here.
            scoreBqcSp = (BN_Score_Bqc_SP) bundle.getSerializable("score_bqc_sp");
            gameInfo = (BN_Football_Game_Info) bundle.getSerializable("game_info");
            // getInt returns 0 for a missing key, which is why fromPage defaults to 0 while
            // gameType below asks for 1 explicitly.
            fromPage = bundle.getInt("fromPage");
            gameType = bundle.getInt("gameType", 1);
            //初始化各个列表中已经选择的选项
            bfList.addAll(gameInfo.getBfList());
            bqcList.addAll(gameInfo.getBqcList());
            rqspfList.addAll(gameInfo.getRqspfList());
            spfList.addAll(gameInfo.getSpfList());
            totalScoreList.addAll(gameInfo.getTotalScore());
            //更新gameInfo 赔率
            gameInfo.setSPSPF(scoreBqcSp.getSPSPF());
            gameInfo.setSPRQS(scoreBqcSp.getSPRQS());
            gameInfo.setSPBQC(scoreBqcSp.getSPBQC());
            // The score odds come from getSPCBF but are stored through setSPBF; the bind methods
            // read them from scoreBqcSp, not from gameInfo.
            gameInfo.setSPBF(scoreBqcSp.getSPCBF());
            gameInfo.setSPJQS(scoreBqcSp.getSPJQS());
        }

        // Inflated with no parent view, so the root element's layout_ attributes from the XML are
        // not applied here.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_expend_list_child_all_dialog, null);

        TextView tvMajorName = (TextView) view.findViewById(R.id.tv_major_name);//主
        TextView tvGuestName = (TextView) view.findViewById(R.id.tv_guest_name);//客

        // 底部按钮
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        // Cancel only dismisses: the working lists go away with the dialog and gameInfo keeps its
        // saved selections, though it still holds the odds written above.
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // 确定
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        // Commits the edits: the five working lists are passed to gameInfo's setters, one event is
        // posted to the default EventBusHolder bus so the screen showing the selections can
        // refresh, and then the dialog closes.
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All five groups are written back even when a group's block was hidden, in which
                // case its list still holds the codes copied from gameInfo.
                gameInfo.setBfList(bfList);
                gameInfo.setSpfList(spfList);
                gameInfo.setRqspfList(rqspfList);
                gameInfo.setBqcList(bqcList);
                gameInfo.setTotalScore(totalScoreList);
                //刷新列表
                if (fromPage == FROM_PAGE_FOOTBALL_MODIFY) {
                    //足彩修改 刷新推荐控件
                    EventBusHolder.getDefault().post(new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_FOOTBALL_MODIFY));
                } else {
                    //刷新父页面
                    EventBusHolder.getDefault().post(new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH));
                }
                // Both event branches end here, so confirming always closes the dialog.
                dismiss();
            }
        });

        //按玩法只显示对应区域
        LinearLayout layoutFooballType01 = (LinearLayout) view.findViewById(R.id.ll_football_type_0_1);
        LinearLayout layoutFooballType2 = (LinearLayout) view.findViewById(R.id.ll_football_type_2);
        LinearLayout layoutFooballType3 = (LinearLayout) view.findViewById(R.id.ll_football_type_3);
        LinearLayout layoutFooballType4 = (LinearLayout) view.findViewById(R.id.ll_football_type_4);
        LinearLayout layoutFlatContent = (LinearLayout) view.findViewById(R.id.ll_flat_content);
        // Clears whatever padding the layout gives this container.
        layoutFlatContent.setPadding(0, 0, 0, 0);
        // Only the values 4, 5 and 6 change visibility here: 4 keeps block 4, 5 keeps block 2 and
        // 6 keeps block 3, hiding the others each time; for any other gameType all blocks keep
        // their layout visibility. The sale checks below only ever hide blocks, so a block hidden
        // here never comes back.
        if (gameType == 4) {
            layoutFooballType01.setVisibility(View.GONE);
            layoutFooballType2.setVisibility(View.GONE);
            layoutFooballType3.setVisibility(View.GONE);
            layoutFooballType4.setVisibility(View.VISIBLE);
        } else if (gameType == 5) {
            layoutFooballType01.setVisibility(View.GONE);
            layoutFooballType2.setVisibility(View.VISIBLE);
            layoutFooballType3.setVisibility(View.GONE);
            layoutFooballType4.setVisibility(View.GONE);
        } else if (gameType == 6) {
            layoutFooballType01.setVisibility(View.GONE);
            layoutFooballType2.setVisibility(View.GONE);
            layoutFooballType4.setVisibility(View.GONE);
            layoutFooballType3.setVisibility(View.VISIBLE);
        }

        LinearLayout layoutSPF = (LinearLayout) view.findViewById(R.id.ll_spf);//胜平负区域
        LinearLayout layoutRQSPF = (LinearLayout) view.findViewById(R.id.ll_rqspf);//让球胜平负区域
        LinearLayout layoutWinTitle = (LinearLayout) view.findViewById(R.id.ll_win_title);//胜
        LinearLayout layoutFlatTitle = (LinearLayout) view.findViewById(R.id.ll_flat_title);//平
        LinearLayout layoutLoseTitle = (LinearLayout) view.findViewById(R.id.ll_lose_title);//负
        // The three title rows are hidden in every case; nothing later in this class shows them
        // again.
        layoutWinTitle.setVisibility(View.GONE);
        layoutFlatTitle.setVisibility(View.GONE);
        layoutLoseTitle.setVisibility(View.GONE);

        // Team names come from gameInfo directly, not from the odds object.
        tvMajorName.setText(gameInfo.getHTeam());
        tvGuestName.setText(gameInfo.getVTeam());

        //赛事是否开售
        boolean isAllowSPF = LotteryBetUtils.isValidFive(gameInfo.getPSState(), 0);
        boolean isAllowRQSPF = LotteryBetUtils.isValidFive(gameInfo.getPSState(), 1);
        boolean isAllowJQS = LotteryBetUtils.isValidFive(gameInfo.getPSState(), 2);
        boolean isAllowBQC = LotteryBetUtils.isValidFive(gameInfo.getPSState(), 3);
        boolean isAllowBF = LotteryBetUtils.isValidFive(gameInfo.getPSState(), 4);

        // Only the SPF row is hidden here; block 01 is hidden later, and only when RQSPF is off
        // sale too.
        if (isAllowSPF) {
            bindSpfOptions(view);
        } else {
            layoutSPF.setVisibility(View.GONE);
        }

        if (isAllowRQSPF) {
            bindRqspfOptions(view);
        } else {
            layoutRQSPF.setVisibility(View.GONE);
        }
        // With one of the two groups still on sale, block 01 stays as gameType left it.
        if (!isAllowSPF && !isAllowRQSPF) {//隐藏标题
            layoutFooballType01.setVisibility(View.GONE);
        }

        // An off-sale JQS group hides block 2, BQC block 3 and BF block 4, each as a whole.
        if (isAllowJQS) {
            bindTotalScoreOptions(view);
        } else {
            layoutFooballType2.setVisibility(View.GONE);
        }

        if (isAllowBQC) {
            bindBqcOptions(view);
        } else {
            layoutFooballType3.setVisibility(View.GONE);
        }

        // The score group is bound in three calls that share bfList and the SPCBF string but cover
        // separate code ranges, 0 to 12, 13 to 17 and 18 to 30, so no option is toggled by two
        // groups.
        if (isAllowBF) {
            bindBfOptions(view);
            bindBfFlatScoreOptions(view);
            bindBfGuestScoreOptions(view);
        } else {
            layoutFooballType4.setVisibility(View.GONE);
        }

        // The view goes back fully bound; its listeners edit this fragment's working lists until
        // the dialog is dismissed.
        return view;
    }

    //region 胜平负
    protected void bindSpfOptions(View view) {
        // Binds the three SPF options to codes 0, 1 and 2. Odds are filled only when SPSPF is
        // non-empty, otherwise the odds views keep their layout text; a non-empty string needs at
        // least three comma-separated values or the array read throws.
        LinearLayout layoutMajorWin = (LinearLayout) view.findViewById(R.id.ll_major_win);
        TextView tvMajorWin = (TextView) view.findViewById(R.id.tv_major_win);
        TextView tvMajorWinSp = (TextView) view.findViewById(R.id.tv_major_win_sp);

        LinearLayout layoutFlat = (LinearLayout) view.findViewById(R.id.ll_flat);
        TextView tvFlat = (TextView) view.findViewById(R.id.tv_flat);
        TextView tvFlatSp = (TextView) view.findViewById(R.id.tv_flat_sp);

        LinearLayout layoutGuestWin = (LinearLayout) view.findViewById(R.id.ll_guest_win);
        TextView tvGuestWin = (TextView) view.findViewById(R.id.tv_guest_win);
        TextView tvGuestWinSp = (TextView) view.findViewById(R.id.tv_guest_win_sp);

        String szSpSPF = scoreBqcSp.getSPSPF();
        if (!TextUtils.isEmpty(szSpSPF)) {
            // split drops trailing empty strings, so "1.5,3.2," yields two entries and reading
            // index 2 fails; every position must hold some text.
            String[] szSpSPFArray = szSpSPF.split(",");

            tvMajorWinSp.setText(szSpSPFArray[0]);
            tvFlatSp.setText(szSpSPFArray[1]);
            tvGuestWinSp.setText(szSpSPFArray[2]);
        }

        //可选选项
        layoutMajorWin.setTag(0);//主胜
        // Together with the main-win tag 0, these tags are the option codes; bindOptionClick reads
        // them back at click time, so tagging has to come before the listeners are wired.
        layoutFlat.setTag(1);//平
        layoutGuestWin.setTag(2);//主负

        //初始化已经选择内容
        setOptionSelected(false, layoutMajorWin, tvMajorWin, tvMajorWinSp);
        // All three options, the main-win one included, are first painted unselected, so only
        // codes found in the saved list end up highlighted.
        setOptionSelected(false, layoutFlat, tvFlat, tvFlatSp);
        setOptionSelected(false, layoutGuestWin, tvGuestWin, tvGuestWinSp);

        // Codes other than 0, 1 and 2 match no branch and are ignored; a code listed twice just
        // paints the same option twice. Example: a saved list of [0, 2] highlights main win and
        // guest win and leaves flat plain.
        for (Integer value : gameInfo.getSpfList()) {
            if (value == 0) {
                setOptionSelected(true, layoutMajorWin, tvMajorWin, tvMajorWinSp);
            } else if (value == 1) {
                setOptionSelected(true, layoutFlat, tvFlat, tvFlatSp);
            } else if (value == 2) {
                setOptionSelected(true, layoutGuestWin, tvGuestWin, tvGuestWinSp);
            }
        }

        //对每个选选择结果绑定点击事件
        bindOptionClick(layoutMajorWin, tvMajorWin, tvMajorWinSp, spfList);
        // Every option, the main-win one included, toggles its own code in spfList, the working
        // copy, not in gameInfo's list.
        bindOptionClick(layoutFlat, tvFlat, tvFlatSp, spfList);
        bindOptionClick(layoutGuestWin, tvGuestWin, tvGuestWinSp, spfList);
    }

    //endregion

    //region让球胜平负
    protected void bindRqspfOptions(View view) {

        // Binds the three RQSPF options to codes 0, 1 and 2 in rqspfList; the codes repeat SPF's
        // values but live in a separate list, so the two groups never clash. The odds string
        // carries a fourth value, the handicap count shown in its own box.
        LinearLayout layoutRqCount = (LinearLayout) view.findViewById(R.id.ll_rq_count);
        TextView tvRqCount = (TextView) view.findViewById(R.id.tv_rq_count);

        LinearLayout layoutRqMajorWin = (LinearLayout) view.findViewById(R.id.ll_rq_major_win);
        TextView tvRqMajorWin = (TextView) view.findViewById(R.id.tv_rq_major_win);
        TextView tvRqMajorWinSp = (TextView) view.findViewById(R.id.tv_rq_major_win_sp);

        LinearLayout layoutRqFlat = (LinearLayout) view.findViewById(R.id.ll_rq_flat);
        TextView tvRqFlat = (TextView) view.findViewById(R.id.tv_rq_flat);
        TextView tvRqFlatSp = (TextView) view.findViewById(R.id.tv_rq_flat_sp);

        LinearLayout layoutRqGuestWin = (LinearLayout) view.findViewById(R.id.ll_rq_guest_win);
        TextView tvRqGuestWin = (TextView) view.findViewById(R.id.tv_rq_guest_win);
        TextView tvRqGuestWinSp = (TextView) view.findViewById(R.id.tv_rq_guest_win_sp);

        String szSpRQS = scoreBqcSp.getSPRQS();
        if (!TextUtils.isEmpty(szSpRQS)) {
            // When non-empty, the string needs at least four entries, and index 3 must parse as an
            // integer or parseInt throws NumberFormatException.
            String[] szSpRQSArray = szSpRQS.split(",");
            tvRqMajorWinSp.setText(szSpRQSArray[0]);
            tvRqFlatSp.setText(szSpRQSArray[1]);
            tvRqGuestWinSp.setText(szSpRQSArray[2]);
            // Example: "1.80,3.40,3.90,-1" gives -1, not above zero, so the box uses color_13; "1"
            // or "+1" would give color_06. The raw text, sign included, is shown as is.
            int rqCount = Integer.parseInt(szSpRQSArray[3]);
            if (rqCount > 0) {
                layoutRqCount.setBackgroundColor(getResources().getColor(R.color.color_06));
            } else {
                layoutRqCount.setBackgroundColor(getResources().getColor(R.color.color_13));
            }
            tvRqCount.setText(szSpRQSArray[3]);
        }
        //可选选项
        layoutRqMajorWin.setTag(0);
        // Same 0, 1, 2 tags as SPF, with RQ main win tagged 0 just before.
        layoutRqFlat.setTag(1);
        layoutRqGuestWin.setTag(2);
        //初始化已经选择内容
        setOptionSelected(false, layoutRqMajorWin, tvRqMajorWin, tvRqMajorWinSp);
        // Reset first, then highlight saved codes, as in the SPF group.
        setOptionSelected(false, layoutRqFlat, tvRqFlat, tvRqFlatSp);
        setOptionSelected(false, layoutRqGuestWin, tvRqGuestWin, tvRqGuestWinSp);

        // Reads gameInfo's RQSPF list, which holds the same codes as rqspfList at this point since
        // no click has happened yet.
        for (Integer value : gameInfo.getRqspfList()) {
            if (value == 0) {
                setOptionSelected(true, layoutRqMajorWin, tvRqMajorWin, tvRqMajorWinSp);
            } else if (value == 1) {
                setOptionSelected(true, layoutRqFlat, tvRqFlat, tvRqFlatSp);
            } else if (value == 2) {
                setOptionSelected(true, layoutRqGuestWin, tvRqGuestWin, tvRqGuestWinSp);
            }
        }
        //对每个选选择结果绑定点击事件
        bindOptionClick(layoutRqMajorWin, tvRqMajorWin, tvRqMajorWinSp, rqspfList);
        // Clicks on all three options toggle codes in rqspfList.
        bindOptionClick(layoutRqFlat, tvRqFlat, tvRqFlatSp, rqspfList);
        bindOptionClick(layoutRqGuestWin, tvRqGuestWin, tvRqGuestWinSp, rqspfList);
    }

    //endregion

    //region 总进球数
    protected void bindTotalScoreOptions(View view) {
        // Binds eight total-goals options coded 0 to 7, where each code is also the index of its
        // odds in SPJQS and the number in the view ids. The string is split without an emptiness
        // check, so whenever this group is on sale SPJQS must hold at least eight comma-separated
        // values.
        LinearLayout layoutJqNumSp0 = (LinearLayout) view.findViewById(R.id.ll_jq_num_0);
        TextView tvJqNum0 = (TextView) view.findViewById(R.id.tv_jq_num_0);
        TextView tvJqNumSp0 = (TextView) view.findViewById(R.id.tv_jq_num_sp_0);

        LinearLayout layoutJqNumSp1 = (LinearLayout) view.findViewById(R.id.ll_jq_num_1);
        TextView tvJqNum1 = (TextView) view.findViewById(R.id.tv_jq_num_1);
        TextView tvJqNumSp1 = (TextView) view.findViewById(R.id.tv_jq_num_sp_1);

        LinearLayout layoutJqNumSp2 = (LinearLayout) view.findViewById(R.id.ll_jq_num_2);
        TextView tvJqNum2 = (TextView) view.findViewById(R.id.tv_jq_num_2);
        TextView tvJqNumSp2 = (TextView) view.findViewById(R.id.tv_jq_num_sp_2);

        LinearLayout layoutJqNumSp3 = (LinearLayout) view.findViewById(R.id.ll_jq_num_3);
        TextView tvJqNum3 = (TextView) view.findViewById(R.id.tv_jq_num_3);
        TextView tvJqNumSp3 = (TextView) view.findViewById(R.id.tv_jq_num_sp_3);

        LinearLayout layoutJqNumSp4 = (LinearLayout) view.findViewById(R.id.ll_jq_num_4);
        TextView tvJqNum4 = (TextView) view.findViewById(R.id.tv_jq_num_4);
        TextView tvJqNumSp4 = (TextView) view.findViewById(R.id.tv_jq_num_sp_4);

        LinearLayout layoutJqNumSp5 = (LinearLayout) view.findViewById(R.id.ll_jq_num_5);
        TextView tvJqNum5 = (TextView) view.findViewById(R.id.tv_jq_num_5);
        TextView tvJqNumSp5 = (TextView) view.findViewById(R.id.tv_jq_num_sp_5);

        LinearLayout layoutJqNumSp6 = (LinearLayout) view.findViewById(R.id.ll_jq_num_6);
        TextView tvJqNum6 = (TextView) view.findViewById(R.id.tv_jq_num_6);
        TextView tvJqNumSp6 = (TextView) view.findViewById(R.id.tv_jq_num_sp_6);

        LinearLayout layoutJqNumSp7 = (LinearLayout) view.findViewById(R.id.ll_jq_num_7);
        TextView tvJqNum7 = (TextView) view.findViewById(R.id.tv_jq_num_7);
        TextView tvJqNumSp7 = (TextView) view.findViewById(R.id.tv_jq_num_sp_7);

        String szSpJqs = scoreBqcSp.getSPJQS();
        // An empty SPJQS splits into a single empty string, so the read at index 1 throws.
        String[] szSpJqsArray = szSpJqs.split(",");

        tvJqNumSp0.setText(szSpJqsArray[0]);
        tvJqNumSp1.setText(szSpJqsArray[1]);
        tvJqNumSp2.setText(szSpJqsArray[2]);
        tvJqNumSp3.setText(szSpJqsArray[3]);
        tvJqNumSp4.setText(szSpJqsArray[4]);
        tvJqNumSp5.setText(szSpJqsArray[5]);
        tvJqNumSp6.setText(szSpJqsArray[6]);
        tvJqNumSp7.setText(szSpJqsArray[7]);
        //界面可选选项
        layoutJqNumSp0.setTag(0);
        // Tags run 0 to 7 in the same order as the odds indexes above, starting with the view
        // tagged 0 just before.
        layoutJqNumSp1.setTag(1);
        layoutJqNumSp2.setTag(2);
        layoutJqNumSp3.setTag(3);
        layoutJqNumSp4.setTag(4);
        layoutJqNumSp5.setTag(5);
        layoutJqNumSp6.setTag(6);
        layoutJqNumSp7.setTag(7);

        //设置界面已选项
        setOptionSelected(false, layoutJqNumSp0, tvJqNum0, tvJqNumSp0);
        // All eight are reset to unselected before the saved codes are applied.
        setOptionSelected(false, layoutJqNumSp1, tvJqNum1, tvJqNumSp1);
        setOptionSelected(false, layoutJqNumSp2, tvJqNum2, tvJqNumSp2);
        setOptionSelected(false, layoutJqNumSp3, tvJqNum3, tvJqNumSp3);
        setOptionSelected(false, layoutJqNumSp4, tvJqNum4, tvJqNumSp4);
        setOptionSelected(false, layoutJqNumSp5, tvJqNum5, tvJqNumSp5);
        setOptionSelected(false, layoutJqNumSp6, tvJqNum6, tvJqNumSp6);
        setOptionSelected(false, layoutJqNumSp7, tvJqNum7, tvJqNumSp7);

        // Each saved code from 0 to 7 highlights the option with the same number; anything outside
        // that range is skipped. Example: [3, 7] highlights options 3 and 7.
        for (Integer value : gameInfo.getTotalScore()) {
            if (value == 0) {
                setOptionSelected(true, layoutJqNumSp0, tvJqNum0, tvJqNumSp0);
            } else if (value == 1) {
                setOptionSelected(true, layoutJqNumSp1, tvJqNum1, tvJqNumSp1);
            } else if (value == 2) {
                setOptionSelected(true, layoutJqNumSp2, tvJqNum2, tvJqNumSp2);
            } else if (value == 3) {
                setOptionSelected(true, layoutJqNumSp3, tvJqNum3, tvJqNumSp3);
            } else if (value == 4) {
                setOptionSelected(true, layoutJqNumSp4, tvJqNum4, tvJqNumSp4);
            } else if (value == 5) {
                setOptionSelected(true, layoutJqNumSp5, tvJqNum5, tvJqNumSp5);
            } else if (value == 6) {
                setOptionSelected(true, layoutJqNumSp6, tvJqNum6, tvJqNumSp6);
            } else if (value == 7) {
                setOptionSelected(true, layoutJqNumSp7, tvJqNum7, tvJqNumSp7);
            }
        }

        //绑定点击可选选择事件
        bindOptionClick(layoutJqNumSp0, tvJqNum0, tvJqNumSp0, totalScoreList);
        // All eight options feed totalScoreList.
        bindOptionClick(layoutJqNumSp1, tvJqNum1, tvJqNumSp1, totalScoreList);
        bindOptionClick(layoutJqNumSp2, tvJqNum2, tvJqNumSp2, totalScoreList);
        bindOptionClick(layoutJqNumSp3, tvJqNum3, tvJqNumSp3, totalScoreList);
        bindOptionClick(layoutJqNumSp4, tvJqNum4, tvJqNumSp4, totalScoreList);
        bindOptionClick(layoutJqNumSp5, tvJqNum5, tvJqNumSp5, totalScoreList);
        bindOptionClick(layoutJqNumSp6, tvJqNum6, tvJqNumSp6, totalScoreList);
        bindOptionClick(layoutJqNumSp7, tvJqNum7, tvJqNumSp7, totalScoreList);
    }

    //endregion

    //region 半全场
    protected void bindBqcOptions(View view) {
        // Binds nine half/full-time options coded 0 to 8 in three rows of three; the code is row
        // times three plus column, with rows and columns both ordered win, flat, lose. SPBQC must
        // hold at least nine values in that same order whenever this group is on sale.
        LinearLayout layoutWinWin = (LinearLayout) view.findViewById(R.id.ll_win_win);
        TextView tvWinWin = (TextView) view.findViewById(R.id.tv_win_win);
        TextView tvWinWinSp = (TextView) view.findViewById(R.id.tv_win_win_sp);

        LinearLayout layoutWinFlat = (LinearLayout) view.findViewById(R.id.ll_win_flat);
        TextView tvWinFlat = (TextView) view.findViewById(R.id.tv_win_flat);
        TextView tvWinFlatSp = (TextView) view.findViewById(R.id.tv_win_flat_sp);

        LinearLayout layoutWinLose = (LinearLayout) view.findViewById(R.id.ll_win_lose);
        TextView tvWinLose = (TextView) view.findViewById(R.id.tv_win_lose);
        TextView tvWinLoseSp = (TextView) view.findViewById(R.id.tv_win_lose_sp);

        LinearLayout layoutFlatWin = (LinearLayout) view.findViewById(R.id.ll_flat_win);
        TextView tvFlatWin = (TextView) view.findViewById(R.id.tv_flat_win);
        TextView tvFlatWinSp = (TextView) view.findViewById(R.id.tv_flat_win_sp);

        LinearLayout layoutFlatFlat = (LinearLayout) view.findViewById(R.id.ll_flat_flat);
        TextView tvFlatFlat = (TextView) view.findViewById(R.id.tv_flat_flat);
        TextView tvFlatFlatSp = (TextView) view.findViewById(R.id.tv_flat_flat_sp);

        LinearLayout layoutFlatLose = (LinearLayout) view.findViewById(R.id.ll_flat_lose);
        TextView tvFlatLose = (TextView) view.findViewById(R.id.tv_flat_lose);
        TextView tvFlatLoseSp = (TextView) view.findViewById(R.id.tv_flat_lose_sp);

        LinearLayout layoutLoseWin = (LinearLayout) view.findViewById(R.id.ll_lose_win);
        TextView tvLoseWin = (TextView) view.findViewById(R.id.tv_lose_win);
        TextView tvLoseWinSp = (TextView) view.findViewById(R.id.tv_lose_win_sp);

        LinearLayout layoutLoseFlat = (LinearLayout) view.findViewById(R.id.ll_lose_flat);
        TextView tvLoseFlat = (TextView) view.findViewById(R.id.tv_lose_flat);
        TextView tvLoseFlatSp = (TextView) view.findViewById(R.id.tv_lose_flat_sp);

        LinearLayout layoutLoseLose = (LinearLayout) view.findViewById(R.id.ll_lose_lose);
        TextView tvLoseLose = (TextView) view.findViewById(R.id.tv_lose_lose);
        TextView tvLoseLoseSp = (TextView) view.findViewById(R.id.tv_lose_lose_sp);

        String szSpBqc = scoreBqcSp.getSPBQC();
        // Split without an emptiness check, as in the total-goals group.
        String[] szSpBqcArray = szSpBqc.split(",");

        // Index order follows the code rule: lose-flat is row 2, column 1, so 2×3+1 = 7, matching
        // tvLoseFlatSp and the tag below.
        tvWinWinSp.setText(szSpBqcArray[0]);
        tvWinFlatSp.setText(szSpBqcArray[1]);
        tvWinLoseSp.setText(szSpBqcArray[2]);

        tvFlatWinSp.setText(szSpBqcArray[3]);
        tvFlatFlatSp.setText(szSpBqcArray[4]);
        tvFlatLoseSp.setText(szSpBqcArray[5]);

        tvLoseWinSp.setText(szSpBqcArray[6]);
        tvLoseFlatSp.setText(szSpBqcArray[7]);
        tvLoseLoseSp.setText(szSpBqcArray[8]);
        //页面可选选项
        layoutWinWin.setTag(0);
        // Tags repeat the odds indexes, so tag and odds stay paired by position.
        layoutWinFlat.setTag(1);
        layoutWinLose.setTag(2);

        layoutFlatWin.setTag(3);
        layoutFlatFlat.setTag(4);
        layoutFlatLose.setTag(5);

        layoutLoseWin.setTag(6);
        layoutLoseFlat.setTag(7);
        layoutLoseLose.setTag(8);

        //设置已选选项
        setOptionSelected(false, layoutWinWin, tvWinWin, tvWinWinSp);
        // Reset all nine before highlighting.
        setOptionSelected(false, layoutWinFlat, tvWinFlat, tvWinFlatSp);
        setOptionSelected(false, layoutWinLose, tvWinLose, tvWinLoseSp);

        setOptionSelected(false, layoutFlatWin, tvFlatWin, tvFlatWinSp);
        setOptionSelected(false, layoutFlatFlat, tvFlatFlat, tvFlatFlatSp);
        setOptionSelected(false, layoutFlatLose, tvFlatLose, tvFlatLoseSp);

        setOptionSelected(false, layoutLoseWin, tvLoseWin, tvLoseWinSp);
        setOptionSelected(false, layoutLoseFlat, tvLoseFlat, tvLoseFlatSp);
        setOptionSelected(false, layoutLoseLose, tvLoseLose, tvLoseLoseSp);

        // Saved codes 0 to 8 map to the same cells; for example [4] highlights only flat-flat.
        for (Integer value : gameInfo.getBqcList()) {
            if (value == 0) {
                setOptionSelected(true, layoutWinWin, tvWinWin, tvWinWinSp);
            } else if (value == 1) {
                setOptionSelected(true, layoutWinFlat, tvWinFlat, tvWinFlatSp);
            } else if (value == 2) {
                setOptionSelected(true, layoutWinLose, tvWinLose, tvWinLoseSp);
            } else if (value == 3) {
                setOptionSelected(true, layoutFlatWin, tvFlatWin, tvFlatWinSp);
            } else if (value == 4) {
                setOptionSelected(true, layoutFlatFlat, tvFlatFlat, tvFlatFlatSp);
            } else if (value == 5) {
                setOptionSelected(true, layoutFlatLose, tvFlatLose, tvFlatLoseSp);
            } else if (value == 6) {
                setOptionSelected(true, layoutLoseWin, tvLoseWin, tvLoseWinSp);
            } else if (value == 7) {
                setOptionSelected(true, layoutLoseFlat, tvLoseFlat, tvLoseFlatSp);
            } else if (value == 8) {
                setOptionSelected(true, layoutLoseLose, tvLoseLose, tvLoseLoseSp);
            }
        }
        //绑定点击可选选择事件
        bindOptionClick(layoutWinWin, tvWinWin, tvWinWinSp, bqcList);
        // All nine cells toggle codes in bqcList.
        bindOptionClick(layoutWinFlat, tvWinFlat, tvWinFlatSp, bqcList);
        bindOptionClick(layoutWinLose, tvWinLose, tvWinLoseSp, bqcList);

        bindOptionClick(layoutFlatWin, tvFlatWin, tvFlatWinSp, bqcList);
        bindOptionClick(layoutFlatFlat, tvFlatFlat, tvFlatFlatSp, bqcList);
        bindOptionClick(layoutFlatLose, tvFlatLose, tvFlatLoseSp, bqcList);

        bindOptionClick(layoutLoseWin, tvLoseWin, tvLoseWinSp, bqcList);
        bindOptionClick(layoutLoseFlat, tvLoseFlat, tvLoseFlatSp, bqcList);
        bindOptionClick(layoutLoseLose, tvLoseLose, tvLoseLoseSp, bqcList);
    }

    //endregion

    //region 比分
    protected void bindBfOptions(View view) {
        // Binds the first thirteen score options, codes 0 to 12, which are also indexes 0 to 12 of
        // SPCBF. The same string is split again by the flat and guest methods for indexes 13 to
        // 30, so it must hold at least 31 values whenever the score group is on sale.
        LinearLayout layoutWinNum0 = (LinearLayout) view.findViewById(R.id.ll_win_num_0);
        TextView tvWinNum0 = (TextView) view.findViewById(R.id.tv_win_num_0);
        TextView tvWinNumSp0 = (TextView) view.findViewById(R.id.tv_win_num_sp_0);

        LinearLayout layoutWinNum1 = (LinearLayout) view.findViewById(R.id.ll_win_num_1);
        TextView tvWinNum1 = (TextView) view.findViewById(R.id.tv_win_num_1);
        TextView tvWinNumSp1 = (TextView) view.findViewById(R.id.tv_win_num_sp_1);

        LinearLayout layoutWinNum2 = (LinearLayout) view.findViewById(R.id.ll_win_num_2);
        TextView tvWinNum2 = (TextView) view.findViewById(R.id.tv_win_num_2);
        TextView tvWinNumSp2 = (TextView) view.findViewById(R.id.tv_win_num_sp_2);

        LinearLayout layoutWinNum3 = (LinearLayout) view.findViewById(R.id.ll_win_num_3);
        TextView tvWinNum3 = (TextView) view.findViewById(R.id.tv_win_num_3);
        TextView tvWinNumSp3 = (TextView) view.findViewById(R.id.tv_win_num_sp_3);

        LinearLayout layoutWinNum4 = (LinearLayout) view.findViewById(R.id.ll_win_num_4);
        TextView tvWinNum4 = (TextView) view.findViewById(R.id.tv_win_num_4);
        TextView tvWinNumSp4 = (TextView) view.findViewById(R.id.tv_win_num_sp_4);

        LinearLayout layoutWinNum5 = (LinearLayout) view.findViewById(R.id.ll_win_num_5);
        TextView tvWinNum5 = (TextView) view.findViewById(R.id.tv_win_num_5);
        TextView tvWinNumSp5 = (TextView) view.findViewById(R.id.tv_win_num_sp_5);

        LinearLayout layoutWinNum6 = (LinearLayout) view.findViewById(R.id.ll_win_num_6);
        TextView tvWinNum6 = (TextView) view.findViewById(R.id.tv_win_num_6);
        TextView tvWinNumSp6 = (TextView) view.findViewById(R.id.tv_win_num_sp_6);

        LinearLayout layoutWinNum7 = (LinearLayout) view.findViewById(R.id.ll_win_num_7);
        TextView tvWinNum7 = (TextView) view.findViewById(R.id.tv_win_num_7);
        TextView tvWinNumSp7 = (TextView) view.findViewById(R.id.tv_win_num_sp_7);

        LinearLayout layoutWinNum8 = (LinearLayout) view.findViewById(R.id.ll_win_num_8);
        TextView tvWinNum8 = (TextView) view.findViewById(R.id.tv_win_num_8);
        TextView tvWinNumSp8 = (TextView) view.findViewById(R.id.tv_win_num_sp_8);

        LinearLayout layoutWinNum9 = (LinearLayout) view.findViewById(R.id.ll_win_num_9);
        TextView tvWinNum9 = (TextView) view.findViewById(R.id.tv_win_num_9);
        TextView tvWinNumSp9 = (TextView) view.findViewById(R.id.tv_win_num_sp_9);

        LinearLayout layoutWinNum10 = (LinearLayout) view.findViewById(R.id.ll_win_num_10);
        TextView tvWinNum10 = (TextView) view.findViewById(R.id.tv_win_num_10);
        TextView tvWinNumSp10 = (TextView) view.findViewById(R.id.tv_win_num_sp_10);

        LinearLayout layoutWinNum11 = (LinearLayout) view.findViewById(R.id.ll_win_num_11);
        TextView tvWinNum11 = (TextView) view.findViewById(R.id.tv_win_num_11);
        TextView tvWinNumSp11 = (TextView) view.findViewById(R.id.tv_win_num_sp_11);

        LinearLayout layoutWinNum12 = (LinearLayout) view.findViewById(R.id.ll_win_num_12);
        TextView tvWinNum12 = (TextView) view.findViewById(R.id.tv_win_num_12);
        TextView tvWinNumSp12 = (TextView) view.findViewById(R.id.tv_win_num_sp_12);

        String szSpBf = scoreBqcSp.getSPCBF();
        // Each of the three score methods splits SPCBF on its own; they read disjoint index ranges
        // of the same array.
        String[] szSpBfArray = szSpBf.split(",");

        tvWinNumSp0.setText(szSpBfArray[0]);
        tvWinNumSp1.setText(szSpBfArray[1]);
        tvWinNumSp2.setText(szSpBfArray[2]);
        tvWinNumSp3.setText(szSpBfArray[3]);
        tvWinNumSp4.setText(szSpBfArray[4]);
        tvWinNumSp5.setText(szSpBfArray[5]);
        tvWinNumSp6.setText(szSpBfArray[6]);
        tvWinNumSp7.setText(szSpBfArray[7]);
        tvWinNumSp8.setText(szSpBfArray[8]);
        tvWinNumSp9.setText(szSpBfArray[9]);
        tvWinNumSp10.setText(szSpBfArray[10]);
        tvWinNumSp11.setText(szSpBfArray[11]);
        tvWinNumSp12.setText(szSpBfArray[12]);
        //页面上可选选项
        layoutWinNum0.setTag(0);
        // View number n gets tag n, matching odds index n above.
        layoutWinNum1.setTag(1);
        layoutWinNum2.setTag(2);
        layoutWinNum3.setTag(3);
        layoutWinNum4.setTag(4);
        layoutWinNum5.setTag(5);
        layoutWinNum6.setTag(6);
        layoutWinNum7.setTag(7);
        layoutWinNum8.setTag(8);
        layoutWinNum9.setTag(9);
        layoutWinNum10.setTag(10);
        layoutWinNum11.setTag(11);
        layoutWinNum12.setTag(12);

        //设置已选选项
        setOptionSelected(false, layoutWinNum0, tvWinNum0, tvWinNumSp0);
        // Reset all thirteen before applying saved codes.
        setOptionSelected(false, layoutWinNum1, tvWinNum1, tvWinNumSp1);
        setOptionSelected(false, layoutWinNum2, tvWinNum2, tvWinNumSp2);
        setOptionSelected(false, layoutWinNum3, tvWinNum3, tvWinNumSp3);
        setOptionSelected(false, layoutWinNum4, tvWinNum4, tvWinNumSp4);
        setOptionSelected(false, layoutWinNum5, tvWinNum5, tvWinNumSp5);
        setOptionSelected(false, layoutWinNum6, tvWinNum6, tvWinNumSp6);
        setOptionSelected(false, layoutWinNum7, tvWinNum7, tvWinNumSp7);
        setOptionSelected(false, layoutWinNum8, tvWinNum8, tvWinNumSp8);
        setOptionSelected(false, layoutWinNum9, tvWinNum9, tvWinNumSp9);
        setOptionSelected(false, layoutWinNum10, tvWinNum10, tvWinNumSp10);
        setOptionSelected(false, layoutWinNum11, tvWinNum11, tvWinNumSp11);
        setOptionSelected(false, layoutWinNum12, tvWinNum12, tvWinNumSp12);

        // Only codes 0 to 12 are handled here; codes 13 to 30 in the same bfList are left to the
        // other two score methods, so the shared list is read three times with each pass picking
        // its own range.
        for (Integer value : gameInfo.getBfList()) {
            if (value == 0) {
                setOptionSelected(true, layoutWinNum0, tvWinNum0, tvWinNumSp0);
            } else if (value == 1) {
                setOptionSelected(true, layoutWinNum1, tvWinNum1, tvWinNumSp1);
            } else if (value == 2) {
                setOptionSelected(true, layoutWinNum2, tvWinNum2, tvWinNumSp2);
            } else if (value == 3) {
                setOptionSelected(true, layoutWinNum3, tvWinNum3, tvWinNumSp3);
            } else if (value == 4) {
                setOptionSelected(true, layoutWinNum4, tvWinNum4, tvWinNumSp4);
            } else if (value == 5) {
                setOptionSelected(true, layoutWinNum5, tvWinNum5, tvWinNumSp5);
            } else if (value == 6) {
                setOptionSelected(true, layoutWinNum6, tvWinNum6, tvWinNumSp6);
            } else if (value == 7) {
                setOptionSelected(true, layoutWinNum7, tvWinNum7, tvWinNumSp7);
            } else if (value == 8) {
                setOptionSelected(true, layoutWinNum8, tvWinNum8, tvWinNumSp8);
            } else if (value == 9) {
                setOptionSelected(true, layoutWinNum9, tvWinNum9, tvWinNumSp9);
            } else if (value == 10) {
                setOptionSelected(true, layoutWinNum10, tvWinNum10, tvWinNumSp10);
            } else if (value == 11) {
                setOptionSelected(true, layoutWinNum11, tvWinNum11, tvWinNumSp11);
            } else if (value == 12) {
                setOptionSelected(true, layoutWinNum12, tvWinNum12, tvWinNumSp12);
            }
        }
        //绑定点击可选选择事件
        bindOptionClick(layoutWinNum0, tvWinNum0, tvWinNumSp0, bfList);
        // Every option shares bfList with the other two score methods.
        bindOptionClick(layoutWinNum1, tvWinNum1, tvWinNumSp1, bfList);
        bindOptionClick(layoutWinNum2, tvWinNum2, tvWinNumSp2, bfList);
        bindOptionClick(layoutWinNum3, tvWinNum3, tvWinNumSp3, bfList);
        bindOptionClick(layoutWinNum4, tvWinNum4, tvWinNumSp4, bfList);
        bindOptionClick(layoutWinNum5, tvWinNum5, tvWinNumSp5, bfList);
        bindOptionClick(layoutWinNum6, tvWinNum6, tvWinNumSp6, bfList);
        bindOptionClick(layoutWinNum7, tvWinNum7, tvWinNumSp7, bfList);
        bindOptionClick(layoutWinNum8, tvWinNum8, tvWinNumSp8, bfList);
        bindOptionClick(layoutWinNum9, tvWinNum9, tvWinNumSp9, bfList);
        bindOptionClick(layoutWinNum10, tvWinNum10, tvWinNumSp10, bfList);
        bindOptionClick(layoutWinNum11, tvWinNum11, tvWinNumSp11, bfList);
        bindOptionClick(layoutWinNum12, tvWinNum12, tvWinNumSp12, bfList);
    }

    /**
     * Binds five score options coded 13 to 17: view number n gets code and odds index n plus 13,
     * so view 0 is code 13 and view 4 is code 17.
     */
    protected void bindBfFlatScoreOptions(View view) {
        LinearLayout layoutFlatNum0 = (LinearLayout) view.findViewById(R.id.ll_flat_num_0);
        TextView tvFlatNum0 = (TextView) view.findViewById(R.id.tv_flat_num_0);
        TextView tvFlatNumSp0 = (TextView) view.findViewById(R.id.tv_flat_num_sp_0);

        LinearLayout layoutFlatNum1 = (LinearLayout) view.findViewById(R.id.ll_flat_num_1);
        TextView tvFlatNum1 = (TextView) view.findViewById(R.id.tv_flat_num_1);
        TextView tvFlatNumSp1 = (TextView) view.findViewById(R.id.tv_flat_num_sp_1);

        LinearLayout layoutFlatNum2 = (LinearLayout) view.findViewById(R.id.ll_flat_num_2);
        TextView tvFlatNum2 = (TextView) view.findViewById(R.id.tv_flat_num_2);
        TextView tvFlatNumSp2 = (TextView) view.findViewById(R.id.tv_flat_num_sp_2);

        LinearLayout layoutFlatNum3 = (LinearLayout) view.findViewById(R.id.ll_flat_num_3);
        TextView tvFlatNum3 = (TextView) view.findViewById(R.id.tv_flat_num_3);
        TextView tvFlatNumSp3 = (TextView) view.findViewById(R.id.tv_flat_num_sp_3);

        LinearLayout layoutFlatNum4 = (LinearLayout) view.findViewById(R.id.ll_flat_num_4);
        TextView tvFlatNum4 = (TextView) view.findViewById(R.id.tv_flat_num_4);
        TextView tvFlatNumSp4 = (TextView) view.findViewById(R.id.tv_flat_num_sp_4);

        String szSpBf = scoreBqcSp.getSPCBF();
        // Reads indexes 13 to 17 of the same SPCBF string, so this method alone needs at least 18
        // values.
        String[] szSpBfArray = szSpBf.split(",");

        tvFlatNumSp0.setText(szSpBfArray[13]);
        tvFlatNumSp1.setText(szSpBfArray[14]);
        tvFlatNumSp2.setText(szSpBfArray[15]);
        tvFlatNumSp3.setText(szSpBfArray[16]);
        tvFlatNumSp4.setText(szSpBfArray[17]);
        //页面上可选选项
        layoutFlatNum0.setTag(13);
        // Tags are offset by 13, matching the odds indexes above, so a tap on view 2 stores 15 in
        // bfList.
        layoutFlatNum1.setTag(14);
        layoutFlatNum2.setTag(15);
        layoutFlatNum3.setTag(16);
        layoutFlatNum4.setTag(17);

        //设置已选选项
        setOptionSelected(false, layoutFlatNum0, tvFlatNum0, tvFlatNumSp0);
        // Reset all five before highlighting.
        setOptionSelected(false, layoutFlatNum1, tvFlatNum1, tvFlatNumSp1);
        setOptionSelected(false, layoutFlatNum2, tvFlatNum2, tvFlatNumSp2);
        setOptionSelected(false, layoutFlatNum3, tvFlatNum3, tvFlatNumSp3);
        setOptionSelected(false, layoutFlatNum4, tvFlatNum4, tvFlatNumSp4);

        // Codes 13 to 17 are handled here; every other code in bfList belongs to another score
        // method and is skipped.
        for (Integer value : gameInfo.getBfList()) {
            if (value == 13) {
                setOptionSelected(true, layoutFlatNum0, tvFlatNum0, tvFlatNumSp0);
            } else if (value == 14) {
                setOptionSelected(true, layoutFlatNum1, tvFlatNum1, tvFlatNumSp1);
            } else if (value == 15) {
                setOptionSelected(true, layoutFlatNum2, tvFlatNum2, tvFlatNumSp2);
            } else if (value == 16) {
                setOptionSelected(true, layoutFlatNum3, tvFlatNum3, tvFlatNumSp3);
            } else if (value == 17) {
                setOptionSelected(true, layoutFlatNum4, tvFlatNum4, tvFlatNumSp4);
            }
        }
        //绑定点击可选选择事件
        bindOptionClick(layoutFlatNum0, tvFlatNum0, tvFlatNumSp0, bfList);
        // Toggles go into bfList, shared with the other score groups, so its order mixes codes
        // from all three in tap order.
        bindOptionClick(layoutFlatNum1, tvFlatNum1, tvFlatNumSp1, bfList);
        bindOptionClick(layoutFlatNum2, tvFlatNum2, tvFlatNumSp2, bfList);
        bindOptionClick(layoutFlatNum3, tvFlatNum3, tvFlatNumSp3, bfList);
        bindOptionClick(layoutFlatNum4, tvFlatNum4, tvFlatNumSp4, bfList);

    }

    /**
     * Binds the last thirteen score options, codes 18 to 30: view number n gets code and odds
     * index n plus 18, so view 12 is code 30 and needs SPCBF to hold at least 31 values.
     */
    protected void bindBfGuestScoreOptions(View view) {
        LinearLayout layoutGuestNum0 = (LinearLayout) view.findViewById(R.id.ll_guest_num_0);
        TextView tvGuestNum0 = (TextView) view.findViewById(R.id.tv_guest_num_0);
        TextView tvGuestNumSp0 = (TextView) view.findViewById(R.id.tv_guest_num_sp_0);

        LinearLayout layoutGuestNum1 = (LinearLayout) view.findViewById(R.id.ll_guest_num_1);
        TextView tvGuestNum1 = (TextView) view.findViewById(R.id.tv_guest_num_1);
        TextView tvGuestNumSp1 = (TextView) view.findViewById(R.id.tv_guest_num_sp_1);

        LinearLayout layoutGuestNum2 = (LinearLayout) view.findViewById(R.id.ll_guest_num_2);
        TextView tvGuestNum2 = (TextView) view.findViewById(R.id.tv_guest_num_2);
        TextView tvGuestNumSp2 = (TextView) view.findViewById(R.id.tv_guest_num_sp_2);

        LinearLayout layoutGuestNum3 = (LinearLayout) view.findViewById(R.id.ll_guest_num_3);
        TextView tvGuestNum3 = (TextView) view.findViewById(R.id.tv_guest_num_3);
        TextView tvGuestNumSp3 = (TextView) view.findViewById(R.id.tv_guest_num_sp_3);

        LinearLayout layoutGuestNum4 = (LinearLayout) view.findViewById(R.id.ll_guest_num_4);
        TextView tvGuestNum4 = (TextView) view.findViewById(R.id.tv_guest_num_4);
        TextView tvGuestNumSp4 = (TextView) view.findViewById(R.id.tv_guest_num_sp_4);

        LinearLayout layoutGuestNum5 = (LinearLayout) view.findViewById(R.id.ll_guest_num_5);
        TextView tvGuestNum5 = (TextView) view.findViewById(R.id.tv_guest_num_5);
        TextView tvGuestNumSp5 = (TextView) view.findViewById(R.id.tv_guest_num_sp_5);

        LinearLayout layoutGuestNum6 = (LinearLayout) view.findViewById(R.id.ll_guest_num_6);
        TextView tvGuestNum6 = (TextView) view.findViewById(R.id.tv_guest_num_6);
        TextView tvGuestNumSp6 = (TextView) view.findViewById(R.id.tv_guest_num_sp_6);

        LinearLayout layoutGuestNum7 = (LinearLayout) view.findViewById(R.id.ll_guest_num_7);
        TextView tvGuestNum7 = (TextView) view.findViewById(R.id.tv_guest_num_7);
        TextView tvGuestNumSp7 = (TextView) view.findViewById(R.id.tv_guest_num_sp_7);

        LinearLayout layoutGuestNum8 = (LinearLayout) view.findViewById(R.id.ll_guest_num_8);
        TextView tvGuestNum8 = (TextView) view.findViewById(R.id.tv_guest_num_8);
        TextView tvGuestNumSp8 = (TextView) view.findViewById(R.id.tv_guest_num_sp_8);

        LinearLayout layoutGuestNum9 = (LinearLayout) view.findViewById(R.id.ll_guest_num_9);
        TextView tvGuestNum9 = (TextView) view.findViewById(R.id.tv_guest_num_9);
        TextView tvGuestNumSp9 = (TextView) view.findViewById(R.id.tv_guest_num_sp_9);

        LinearLayout layoutGuestNum10 = (LinearLayout) view.findViewById(R.id.ll_guest_num_10);
        TextView tvGuestNum10 = (TextView) view.findViewById(R.id.tv_guest_num_10);
        TextView tvGuestNumSp10 = (TextView) view.findViewById(R.id.tv_guest_num_sp_10);

        LinearLayout layoutGuestNum11 = (LinearLayout) view.findViewById(R.id.ll_guest_num_11);
        TextView tvGuestNum11 = (TextView) view.findViewById(R.id.tv_guest_num_11);
        TextView tvGuestNumSp11 = (TextView) view.findViewById(R.id.tv_guest_num_sp_11);

        LinearLayout layoutGuestNum12 = (LinearLayout) view.findViewById(R.id.ll_guest_num_12);
        TextView tvGuestNum12 = (TextView) view.findViewById(R.id.tv_guest_num_12);
        TextView tvGuestNumSp12 = (TextView) view.findViewById(R.id.tv_guest_num_sp_12);

        String szSpBf = scoreBqcSp.getSPCBF();
        // Third separate split of SPCBF; this one reads its highest indexes, 18 to 30.
        String[] szSpBfArray = szSpBf.split(",");

        tvGuestNumSp0.setText(szSpBfArray[18]);
        tvGuestNumSp1.setText(szSpBfArray[19]);
        tvGuestNumSp2.setText(szSpBfArray[20]);
        tvGuestNumSp3.setText(szSpBfArray[21]);
        tvGuestNumSp4.setText(szSpBfArray[22]);
        tvGuestNumSp5.setText(szSpBfArray[23]);
        tvGuestNumSp6.setText(szSpBfArray[24]);
        tvGuestNumSp7.setText(szSpBfArray[25]);
        tvGuestNumSp8.setText(szSpBfArray[26]);
        tvGuestNumSp9.setText(szSpBfArray[27]);
        tvGuestNumSp10.setText(szSpBfArray[28]);
        tvGuestNumSp11.setText(szSpBfArray[29]);
        tvGuestNumSp12.setText(szSpBfArray[30]);
        //页面上可选选项
        layoutGuestNum0.setTag(18);
        // Tags are offset by 18; for example view 5 is tagged 23 and shows odds index 23.
        layoutGuestNum1.setTag(19);
        layoutGuestNum2.setTag(20);
        layoutGuestNum3.setTag(21);
        layoutGuestNum4.setTag(22);
        layoutGuestNum5.setTag(23);
        layoutGuestNum6.setTag(24);
        layoutGuestNum7.setTag(25);
        layoutGuestNum8.setTag(26);
        layoutGuestNum9.setTag(27);
        layoutGuestNum10.setTag(28);
        layoutGuestNum11.setTag(29);
        layoutGuestNum12.setTag(30);

        //设置已选选项
        setOptionSelected(false, layoutGuestNum0, tvGuestNum0, tvGuestNumSp0);
        // Reset all thirteen before highlighting.
        setOptionSelected(false, layoutGuestNum1, tvGuestNum1, tvGuestNumSp1);
        setOptionSelected(false, layoutGuestNum2, tvGuestNum2, tvGuestNumSp2);
        setOptionSelected(false, layoutGuestNum3, tvGuestNum3, tvGuestNumSp3);
        setOptionSelected(false, layoutGuestNum4, tvGuestNum4, tvGuestNumSp4);
        setOptionSelected(false, layoutGuestNum5, tvGuestNum5, tvGuestNumSp5);
        setOptionSelected(false, layoutGuestNum6, tvGuestNum6, tvGuestNumSp6);
        setOptionSelected(false, layoutGuestNum7, tvGuestNum7, tvGuestNumSp7);
        setOptionSelected(false, layoutGuestNum8, tvGuestNum8, tvGuestNumSp8);
        setOptionSelected(false, layoutGuestNum9, tvGuestNum9, tvGuestNumSp9);
        setOptionSelected(false, layoutGuestNum10, tvGuestNum10, tvGuestNumSp10);
        setOptionSelected(false, layoutGuestNum11, tvGuestNum11, tvGuestNumSp11);
        setOptionSelected(false, layoutGuestNum12, tvGuestNum12, tvGuestNumSp12);

        // Codes 18 to 30 are handled here; codes 0 to 17 are left for the other score methods.
        for (Integer value : gameInfo.getBfList()) {
            if (value == 18) {
                setOptionSelected(true, layoutGuestNum0, tvGuestNum0, tvGuestNumSp0);
            } else if (value == 19) {
                setOptionSelected(true, layoutGuestNum1, tvGuestNum1, tvGuestNumSp1);
            } else if (value == 20) {
                setOptionSelected(true, layoutGuestNum2, tvGuestNum2, tvGuestNumSp2);
            } else if (value == 21) {
                setOptionSelected(true, layoutGuestNum3, tvGuestNum3, tvGuestNumSp3);
            } else if (value == 22) {
                setOptionSelected(true, layoutGuestNum4, tvGuestNum4, tvGuestNumSp4);
            } else if (value == 23) {
                setOptionSelected(true, layoutGuestNum5, tvGuestNum5, tvGuestNumSp5);
            } else if (value == 24) {
                setOptionSelected(true, layoutGuestNum6, tvGuestNum6, tvGuestNumSp6);
            } else if (value == 25) {
                setOptionSelected(true, layoutGuestNum7, tvGuestNum7, tvGuestNumSp7);
            } else if (value == 26) {
                setOptionSelected(true, layoutGuestNum8, tvGuestNum8, tvGuestNumSp8);
            } else if (value == 27) {
                setOptionSelected(true, layoutGuestNum9, tvGuestNum9, tvGuestNumSp9);
            } else if (value == 28) {
                setOptionSelected(true, layoutGuestNum10, tvGuestNum10, tvGuestNumSp10);
            } else if (value == 29) {
                setOptionSelected(true, layoutGuestNum11, tvGuestNum11, tvGuestNumSp11);
            } else if (value == 30) {
                setOptionSelected(true, layoutGuestNum12, tvGuestNum12, tvGuestNumSp12);
            }
        }
        //绑定点击可选选择事件
        bindOptionClick(layoutGuestNum0, tvGuestNum0, tvGuestNumSp0, bfList);
        // These complete the score group: taps in any of the three score methods edit the same
        // bfList.
        bindOptionClick(layoutGuestNum1, tvGuestNum1, tvGuestNumSp1, bfList);
        bindOptionClick(layoutGuestNum2, tvGuestNum2, tvGuestNumSp2, bfList);
        bindOptionClick(layoutGuestNum3, tvGuestNum3, tvGuestNumSp3, bfList);
        bindOptionClick(layoutGuestNum4, tvGuestNum4, tvGuestNumSp4, bfList);
        bindOptionClick(layoutGuestNum5, tvGuestNum5, tvGuestNumSp5, bfList);
        bindOptionClick(layoutGuestNum6, tvGuestNum6, tvGuestNumSp6, bfList);
        bindOptionClick(layoutGuestNum7, tvGuestNum7, tvGuestNumSp7, bfList);
        bindOptionClick(layoutGuestNum8, tvGuestNum8, tvGuestNumSp8, bfList);
        bindOptionClick(layoutGuestNum9, tvGuestNum9, tvGuestNumSp9, bfList);
        bindOptionClick(layoutGuestNum10, tvGuestNum10, tvGuestNumSp10, bfList);
        bindOptionClick(layoutGuestNum11, tvGuestNum11, tvGuestNumSp11, bfList);
        bindOptionClick(layoutGuestNum12, tvGuestNum12, tvGuestNumSp12, bfList);
    }

    //endregion

    /**
     * 已选择状态的设置
     *
     * @param isSelected true 已选择 false 未选择
     */
    protected void setOptionSelected(boolean isSelected, LinearLayout chooseLayout, TextView tvNum, TextView tvSp) {
        // Paints one option by colour alone and changes no list. Selected: background color_06,
        // name and odds text color_05; unselected: background color_05, name text color_01, odds
        // text color_03. It calls getActivity(), so it needs the fragment to be attached.
        if (isSelected) {
            chooseLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.color_06));
            tvNum.setTextColor(getActivity().getResources().getColor(R.color.color_05));
            tvSp.setTextColor(getActivity().getResources().getColor(R.color.color_05));
        } else {
            chooseLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.color_05));
            tvNum.setTextColor(getActivity().getResources().getColor(R.color.color_01));
            tvSp.setTextColor(getActivity().getResources().getColor(R.color.color_03));
        }
    }

    /**
     * 绑定点击可选选择事件
     *
     * @param chooseLayout 可选布局
     * @param tvNum        可选项名称
     * @param selectedList 选项分组所关联的推荐的列表 选择后需要添加或者移除
     */
    protected void bindOptionClick(final LinearLayout chooseLayout, final TextView tvNum, final TextView tvSp, final List<Integer> selectedList) {
        // Turns an option into a toggle on its group's list. The code comes from the tag at click
        // time, so the tag set in the bind method decides what is stored. Example: with spfList
        // [0], tapping flat (tag 1) finds no match, appends 1 and highlights, giving [0, 1];
        // tapping main win (tag 0) then removes it and paints it plain, giving [1].
        chooseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast unboxes the Integer set by setTag; an untagged view, or one tagged with
                // another type, fails here.
                int value = (int) chooseLayout.getTag();
                boolean isOriginSelected = false;
                // Scans for the first entry equal to the code; comparing with the int value
                // unboxes each Integer, so equal numbers match. Only the first match is removed
                // before the loop stops, so a code saved twice needs two taps to leave the list.
                for (int i = 0; i < selectedList.size(); i++) {// 如果之前已经选择过
                    if (selectedList.get(i) == value) {
                        isOriginSelected = true;
                        // remove(i) takes the int overload, removing by position, not by value.
                        selectedList.remove(i);//清除已选
                        setOptionSelected(false, chooseLayout, tvNum, tvSp);
                        break;
                    }
                }
                // Reached when nothing matched, including on an empty list, so the code is
                // appended at the end and the option highlighted.
                if (!isOriginSelected) {
                    //之前未选择
                    selectedList.add(value);
                    setOptionSelected(true, chooseLayout, tvNum, tvSp);
                }
            }
        });
    }
}
