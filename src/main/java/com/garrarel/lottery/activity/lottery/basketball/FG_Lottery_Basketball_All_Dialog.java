/*
 * Shows a dialog for choosing basketball betting options on one game, in up to five sections of
 * tappable cells that each show an SP value taken from the BN_Score_Bqc_SP strings.
 * createContentView reads the arguments built by newArguments and copies the game's current
 * selection lists into the five selected* fields. It then binds each section whose PSState
 * position is valid and hides the rest. Each bind method fills the SP text, tags every cell with
 * its index, paints the starting state through updateItemState and attaches bindItemToggle, which
 * adds or removes that index in the section's working list. Only the sure button hands the lists
 * back to gameInfo and posts an EventBus event; cancel just dismisses.
 */
package com.garrarel.lottery.activity.lottery.basketball;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
 * Holds the selections being edited and the data they come from; all fields and bind methods are
 * protected, so a subclass can reach and override them.
 */
public class FG_Lottery_Basketball_All_Dialog extends FG_Dialog_Base {

    /**
     * A fromPage value that makes the sure button post ET_LotteryBetSpecialLogic; any other value,
     * including the 0 that getInt returns when the key is absent, posts the refresh event instead.
     */
    public static final int FROM_BET_MODIFY = 3;

    /**
     * Source of the comma-separated SP strings; each bind method splits its own string and reads
     * the parts by position.
     */
    protected BN_Score_Bqc_SP scoreBqcSp;
    /**
     * The game being edited: its selection lists seed the dialog and receive the result on sure,
     * and its team names and PSState drive the labels and which sections show.
     */
    protected BN_Football_Game_Info gameInfo;

    protected int fromPage;
    /**
     * Holds a string resource id, not an ordinal; it is compared only against
     * R.string.basketball_type_4.
     */
    protected int gameType;

    /**
     * Working copies changed by the cell toggles, kept as separate list objects until sure hands
     * them to gameInfo, so cancel drops the edits; the first three hold cell indices 0 or 1, the
     * last two 0 to 5.
     */
    protected List<Integer> selectedSfList = new ArrayList<>();
    protected List<Integer> selectedRsfList = new ArrayList<>();
    protected List<Integer> selectedDxList = new ArrayList<>();
    protected List<Integer> selectedSfcGuestList = new ArrayList<>();
    protected List<Integer> selectedSfcMajorList = new ArrayList<>();

    /**
     * Short form for callers that pass neither fromPage nor gameType; the dialog then reads
     * fromPage as 0 and gameType as R.string.basketball_type_1, so sure posts the refresh event
     * and no section is forced hidden by type.
     */
    public static Bundle newArguments(BN_Score_Bqc_SP scoreBqcSp, BN_Football_Game_Info gameInfo) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("score_bqc_sp", scoreBqcSp);
        arguments.putSerializable("game_info", gameInfo);
        return arguments;
    }

    /**
     * These keys must match the ones read in createContentView, and gameType should be an R.string
     * id because it is compared with such ids.
     */
    public static Bundle newArguments(BN_Score_Bqc_SP scoreBqcSp, BN_Football_Game_Info gameInfo, int fromPage, int gameType) {
        Bundle arguments = new Bundle();
        arguments.putSerializable("score_bqc_sp", scoreBqcSp);
        arguments.putSerializable("game_info", gameInfo);
        arguments.putInt("fromPage", fromPage);
        arguments.putInt("gameType", gameType);
        return arguments;
    }

    /**
     * Builds the whole view once: reads the arguments and prepares state, wires both buttons, then
     * either binds or hides each section.
     */
    @Override
    protected View createContentView() {

        Bundle args = getArguments();
        if (args!=null) {
            scoreBqcSp = (BN_Score_Bqc_SP) args.getSerializable("score_bqc_sp");
            gameInfo = (BN_Football_Game_Info) args.getSerializable("game_info");
            fromPage = args.getInt("fromPage");
            // The second argument is the fallback used when the bundle has no "gameType", as with
            // the two-argument newArguments.
            gameType = args.getInt("gameType",R.string.basketball_type_1);

            //copy to local
            selectedSfList.addAll(gameInfo.getSfList());
            selectedRsfList.addAll(gameInfo.getRsfList());
            selectedDxList.addAll(gameInfo.getDxList());
            selectedSfcGuestList.addAll(gameInfo.getSfcGuestList());
            selectedSfcMajorList.addAll(gameInfo.getSfcMajorList());

            // The SP strings are copied onto gameInfo here, before either button is pressed, so
            // the game keeps them even if the user cancels.
            gameInfo.setSPSF(scoreBqcSp.getSPSF());
            gameInfo.setSPRFSF(scoreBqcSp.getSPRFSF());
            gameInfo.setSPDXF(scoreBqcSp.getSPDXF());
            gameInfo.setSPSFC(scoreBqcSp.getSPSFC());
        }

        // Inflated with a null parent; placing this view inside the dialog is left to the base
        // class.
        View view_root = LayoutInflater.from(getActivity()).inflate(R.layout.fg_expend_list_basketball_all_dialog, null);

        TextView tv_major_name = (TextView) view_root.findViewById(R.id.tv_major_name);
        TextView tv_guest_name = (TextView) view_root.findViewById(R.id.tv_guest_name);
        TextView tv_cancel = (TextView) view_root.findViewById(R.id.tv_cancel);
        TextView tv_sure = (TextView) view_root.findViewById(R.id.tv_sure);

        //bind cancel button
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the game's selection lists as they were; only the SP strings set earlier
                // in createContentView remain on gameInfo.
                dismiss();
            }
        });

        //bind sure button
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the five working lists to gameInfo in one step, so the game's selection
                // changes only when the user confirms.
                gameInfo.setSfList(selectedSfList);
                gameInfo.setRsfList(selectedRsfList);
                gameInfo.setDxList(selectedDxList);
                gameInfo.setSfcGuestList(selectedSfcGuestList);
                gameInfo.setSfcMajorList(selectedSfcMajorList);

                //生成event，告知已经选中过了
                if (fromPage == FROM_BET_MODIFY) {
                    // Reached only when fromPage equals FROM_BET_MODIFY; every other value takes
                    // the TASKID_REFRESH branch below.
                    EventBusHolder.getInstance().post(new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_FOOTBALL_MODIFY));
                }else{
                    EventBusHolder.getInstance().post(new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH));
                }
                // Dismissed after posting, so no toggle can change the lists once they have been
                // handed over.
                dismiss();
            }
        });

        //5个选项层
        final LinearLayout ll_basketball_type_0 = (LinearLayout) view_root.findViewById(R.id.ll_basketball_type_0);//胜负
        final LinearLayout ll_basketball_type_1 = (LinearLayout) view_root.findViewById(R.id.ll_basketball_type_1);//让球胜负
        final LinearLayout ll_basketball_type_2 = (LinearLayout) view_root.findViewById(R.id.ll_basketball_type_2);//大小分
        final LinearLayout ll_basketball_type_3 = (LinearLayout) view_root.findViewById(R.id.ll_basketball_type_3);//胜分胜差客
        final LinearLayout ll_basketball_type_4 = (LinearLayout) view_root.findViewById(R.id.ll_basketball_type_4);//胜分胜差主队

        // For basketball_type_4 only the two sfc rows are made visible; the option checks below
        // run afterwards and can still hide them, because those checks only ever hide a section.
        if (gameType==R.string.basketball_type_4){
            ll_basketball_type_0.setVisibility(View.GONE);
            ll_basketball_type_1.setVisibility(View.GONE);
            ll_basketball_type_2.setVisibility(View.GONE);
            ll_basketball_type_3.setVisibility(View.VISIBLE);
            ll_basketball_type_4.setVisibility(View.VISIBLE);
        }


        //显示主客队名称
        tv_major_name.setText(gameInfo.getHTeam());
        tv_guest_name.setText(gameInfo.getVTeam());

        //选项列表数据有效性判断
        boolean option1 = LotteryBetUtils.isValidFour(gameInfo.getPSState(),0);//胜负
        // Each flag is LotteryBetUtils.isValidFour's answer for one position, 0 to 3, of the
        // game's PSState; position 3 covers both sfc rows, so they show or hide together.
        boolean option2 = LotteryBetUtils.isValidFour(gameInfo.getPSState(),1);//让球胜负
        boolean option3 = LotteryBetUtils.isValidFour(gameInfo.getPSState(),2);//大小分
        boolean option4 = LotteryBetUtils.isValidFour(gameInfo.getPSState(),3);//胜分胜差


        //每个类型独立处理
        if (option1){
            // Only valid sections are bound; a hidden section's cells get no listener, so its
            // working list keeps exactly what was copied from the game.
            bindWinLoseSection(view_root);//胜负section
        }else{
            ll_basketball_type_0.setVisibility(View.GONE);//现在隐藏胜负选项
        }

        if (option2) {
            bindRangWinLoseSection(view_root);//rang win lose section
        }else{
            ll_basketball_type_1.setVisibility(View.GONE);//现在隐藏让球胜负选项
        }

        if (option3) {
            bindTotalScoreSection(view_root);//total score section
        }else{
            ll_basketball_type_2.setVisibility(View.GONE);//现在隐藏大小分选项
        }

        // One flag drives both sfc sections because they read the same SPSFC string.
        if (option4) {
            bindGuestSfcSection(view_root);//guest sfc section
            bindMajorSfcSection(view_root);//major sfc section
        }else{
            ll_basketball_type_3.setVisibility(View.GONE);//现在隐藏胜分胜差客队选项
            ll_basketball_type_4.setVisibility(View.GONE);//现在隐藏胜分胜差主队选项
        }

        return view_root;
    }



    //胜负栏部分
    protected void bindWinLoseSection(View view_root) {
        //定义预定控件
        LinearLayout ll_win_lose_num_0 = (LinearLayout) view_root.findViewById(R.id.ll_win_lose_num_0);
        TextView tv_win_lose_num_0 = (TextView) view_root.findViewById(R.id.tv_win_lose_num_0);
        TextView tv_win_lose_sp_0 = (TextView) view_root.findViewById(R.id.tv_win_lose_sp_0);

        LinearLayout ll_win_lose_num_1 = (LinearLayout) view_root.findViewById(R.id.ll_win_lose_num_1);
        TextView tv_win_lose_num_1 = (TextView) view_root.findViewById(R.id.tv_win_lose_num_1);
        TextView tv_win_lose_sp_1 = (TextView) view_root.findViewById(R.id.tv_win_lose_sp_1);


        // SPSF must split into at least two parts, part 0 for cell 0 and part 1 for cell 1; a null
        // or empty string leaves the layout's default SP text.
        String strSPSF = scoreBqcSp.getSPSF();
        if (!TextUtils.isEmpty(strSPSF)) {
            String[] parts = strSPSF.split(",");
            tv_win_lose_sp_0.setText(parts[0]);
            tv_win_lose_sp_1.setText(parts[1]);
        }

        // The tag is the value the toggle stores in selectedSfList, so cell 0 stands for value 0
        // and cell 1 for value 1.
        ll_win_lose_num_0.setTag(0);
        ll_win_lose_num_1.setTag(1);
        // Both cells are reset to unselected first, so the loop below only has to highlight.
        updateItemState(false,ll_win_lose_num_0,tv_win_lose_num_0,tv_win_lose_sp_0);
        updateItemState(false,ll_win_lose_num_1,tv_win_lose_num_1,tv_win_lose_sp_1);

        //set initial status
        for (int value : gameInfo.getSfList()) {
            // Reads gameInfo's list, not the working copy; at this point both hold the same
            // values. Values other than 0 and 1 match no cell and are ignored.
            if (value == 0) {
                updateItemState(true, ll_win_lose_num_0, tv_win_lose_num_0, tv_win_lose_sp_0);
            } else if (value == 1) {
                updateItemState(true, ll_win_lose_num_1, tv_win_lose_num_1, tv_win_lose_sp_1);
            }
        }

        // Both cells share one list, so the user can select neither, either or both.
        bindItemToggle(ll_win_lose_num_0,tv_win_lose_num_0,tv_win_lose_sp_0,selectedSfList);
        bindItemToggle(ll_win_lose_num_1,tv_win_lose_num_1,tv_win_lose_sp_1,selectedSfList);
    }


    //让分胜负栏部分
    protected void bindRangWinLoseSection(View view_root) {
        //定义预定控件
        LinearLayout ll_rang_win_lose_num_0 = (LinearLayout) view_root.findViewById(R.id.ll_rang_win_lose_num_0);
        TextView tv_rang_win_lose_num_0 = (TextView) view_root.findViewById(R.id.tv_rang_win_lose_num_0);
        TextView tv_rang_win_lose_sp_0 = (TextView) view_root.findViewById(R.id.tv_rang_win_lose_sp_0);

        LinearLayout ll_rang_win_lose_num_1 = (LinearLayout) view_root.findViewById(R.id.ll_rang_win_lose_num_1);
        TextView tv_rang_win_lose_num_1 = (TextView) view_root.findViewById(R.id.tv_rang_win_lose_num_1);
        TextView tv_rang_win_lose_sp_1 = (TextView) view_root.findViewById(R.id.tv_rang_win_lose_sp_1);

        TextView tv_rang_score = (TextView) view_root.findViewById(R.id.tv_rang_score);


        // Needs at least three parts: two SP values, then the handicap at part 2, which
        // Float.parseFloat must be able to read.
        String strSPRFSF = scoreBqcSp.getSPRFSF();
        if (!TextUtils.isEmpty(strSPRFSF)) {
            String[] parts = strSPRFSF.split(",");
            tv_rang_win_lose_sp_0.setText(parts[0]);
            tv_rang_win_lose_sp_1.setText(parts[1]);

            String score = parts[2];
            String strHint = getResources().getString(R.string.basketball_hint_1,score);
            // Example: "+5.5" parses to 5.5, which is greater than 0, and takes color_06; "-5.5"
            // or "0" take color_13.
            int color = Float.parseFloat(score)>0?getResources().getColor(R.color.color_06):getResources().getColor(R.color.color_13);

            SpannableStringBuilder ssb = new SpannableStringBuilder(strHint);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);

            // The span ends one character before the end of the formatted hint and is as long as
            // the raw handicap, so it colors the handicap only when the string resource puts it
            // just before one trailing character. A 12-character hint with "-5.5" (length 4)
            // colors characters 7 to 10 and leaves character 11 plain.
            ssb.setSpan(foregroundColorSpan, strHint.length()-1-parts[2].length(),strHint.length()-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_rang_score.setText(ssb);
        }

        // Tags 0 and 1 are the values stored in selectedRsfList for these two cells.
        ll_rang_win_lose_num_0.setTag(0);
        ll_rang_win_lose_num_1.setTag(1);
        // Same reset-then-highlight pass as the win-lose section, driven by the game's RsfList.
        updateItemState(false,ll_rang_win_lose_num_0,tv_rang_win_lose_num_0,tv_rang_win_lose_sp_0);
        updateItemState(false,ll_rang_win_lose_num_1,tv_rang_win_lose_num_1,tv_rang_win_lose_sp_1);

        //set initial status
        for (int value : gameInfo.getRsfList()) {

            if (value == 0) {
                updateItemState(true, ll_rang_win_lose_num_0, tv_rang_win_lose_num_0, tv_rang_win_lose_sp_0);

            } else if (value == 1) {
                updateItemState(true, ll_rang_win_lose_num_1, tv_rang_win_lose_num_1, tv_rang_win_lose_sp_1);
            }
        }

        // Both cells share selectedRsfList, so any mix of the two can be picked.
        bindItemToggle(ll_rang_win_lose_num_0, tv_rang_win_lose_num_0, tv_rang_win_lose_sp_0, selectedRsfList);
        bindItemToggle(ll_rang_win_lose_num_1, tv_rang_win_lose_num_1, tv_rang_win_lose_sp_1, selectedRsfList);
    }


    //大小分部分
    protected void bindTotalScoreSection(View view_root) {
        //定义预定控件
        LinearLayout ll_dx_num_0 = (LinearLayout) view_root.findViewById(R.id.ll_dx_num_0);
        TextView tv_dx_num_0 = (TextView) view_root.findViewById(R.id.tv_dx_num_0);
        TextView tv_dx_sp_0 = (TextView) view_root.findViewById(R.id.tv_dx_sp_0);

        LinearLayout ll_dx_num_1 = (LinearLayout) view_root.findViewById(R.id.ll_dx_num_1);
        TextView tv_dx_num_1 = (TextView) view_root.findViewById(R.id.tv_dx_num_1);
        TextView tv_dx_sp_1 = (TextView) view_root.findViewById(R.id.tv_dx_sp_1);

        TextView tv_pre_total_score = (TextView) view_root.findViewById(R.id.tv_pre_total_score);


        String strSPDXF = scoreBqcSp.getSPDXF();
        if (!TextUtils.isEmpty(strSPDXF)) {
            String[] parts = strSPDXF.split(",");
            tv_dx_sp_0.setText(parts[0]);
            tv_dx_sp_1.setText(parts[1]);

            String score = parts[2];
            // Every plus sign is removed before formatting, so "+210.5" is shown as "210.5"; the
            // span below uses this stripped length.
            String scorex = score.replace("+","");
            String strHint = getResources().getString(R.string.basketball_hint_6,scorex);
            // Unlike the handicap hint, the color here does not depend on the sign of the value.
            int color = getResources().getColor(R.color.color_06);

            SpannableStringBuilder ssb = new SpannableStringBuilder(strHint);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(color);

            // Same end-minus-one rule as the handicap hint: a 15-character hint with scorex
            // "210.5" (length 5) colors characters 9 to 13.
            ssb.setSpan(foregroundColorSpan, strHint.length()-1-scorex.length(),strHint.length()-1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tv_pre_total_score.setText(ssb);
        }

        // Tags 0 and 1 become the values held in selectedDxList.
        ll_dx_num_0.setTag(0);
        ll_dx_num_1.setTag(1);
        updateItemState(false,ll_dx_num_0,tv_dx_num_0,tv_dx_sp_0);
        updateItemState(false,ll_dx_num_1,tv_dx_num_1,tv_dx_sp_1);

        //set initial status
        for (int value : gameInfo.getDxList()) {
            if (value == 0) {
                updateItemState(true, ll_dx_num_0, tv_dx_num_0, tv_dx_sp_0);
            } else if (value == 1) {
                updateItemState(true, ll_dx_num_1, tv_dx_num_1, tv_dx_sp_1);
            }
        }

        // The toggles edit selectedDxList, while the highlight loop above read the game's own
        // DxList.
        bindItemToggle(ll_dx_num_0, tv_dx_num_0, tv_dx_sp_0,selectedDxList);
        bindItemToggle(ll_dx_num_1, tv_dx_num_1, tv_dx_sp_1,selectedDxList);
    }


    //胜分胜差客部分
    protected void bindGuestSfcSection(View view_root) {
        //定义预定控件
        LinearLayout ll_guest_sfc_num_0 = (LinearLayout) view_root.findViewById(R.id.ll_guest_sfc_num_0);
        TextView tv_guest_sfc_num_0 = (TextView) view_root.findViewById(R.id.tv_guest_sfc_num_0);
        TextView tv_guest_sfc_sp_0 = (TextView) view_root.findViewById(R.id.tv_guest_sfc_sp_0);

        LinearLayout ll_guest_sfc_num_1 = (LinearLayout) view_root.findViewById(R.id.ll_guest_sfc_num_1);
        TextView tv_guest_sfc_num_1 = (TextView) view_root.findViewById(R.id.tv_guest_sfc_num_1);
        TextView tv_guest_sfc_sp_1= (TextView) view_root.findViewById(R.id.tv_guest_sfc_sp_1);

        LinearLayout ll_guest_sfc_num_2 = (LinearLayout) view_root.findViewById(R.id.ll_guest_sfc_num_2);
        TextView tv_guest_sfc_num_2 = (TextView) view_root.findViewById(R.id.tv_guest_sfc_num_2);
        TextView tv_guest_sfc_sp_2 = (TextView) view_root.findViewById(R.id.tv_guest_sfc_sp_2);

        LinearLayout ll_guest_sfc_num_3 = (LinearLayout) view_root.findViewById(R.id.ll_guest_sfc_num_3);
        TextView tv_guest_sfc_num_3 = (TextView) view_root.findViewById(R.id.tv_guest_sfc_num_3);
        TextView tv_guest_sfc_sp_3 = (TextView) view_root.findViewById(R.id.tv_guest_sfc_sp_3);

        LinearLayout ll_guest_sfc_num_4 = (LinearLayout) view_root.findViewById(R.id.ll_guest_sfc_num_4);
        TextView tv_guest_sfc_num_4 = (TextView) view_root.findViewById(R.id.tv_guest_sfc_num_4);
        TextView tv_guest_sfc_sp_4 = (TextView) view_root.findViewById(R.id.tv_guest_sfc_sp_4);

        LinearLayout ll_guest_sfc_num_5 = (LinearLayout) view_root.findViewById(R.id.ll_guest_sfc_num_5);
        TextView tv_guest_sfc_num_5 = (TextView) view_root.findViewById(R.id.tv_guest_sfc_num_5);
        TextView tv_guest_sfc_sp_5 = (TextView) view_root.findViewById(R.id.tv_guest_sfc_sp_5);

        TextView tv_guest_win = (TextView) view_root.findViewById(R.id.tv_guest_win);

        // SPSFC must split into at least six parts for this row, with part i shown on cell i.
        String strSPSFC = scoreBqcSp.getSPSFC();
        if (!TextUtils.isEmpty(strSPSFC)) {
            String[] parts = strSPSFC.split(",");
            //前6项为客队SP
            tv_guest_sfc_sp_0.setText(parts[0]);
            tv_guest_sfc_sp_1.setText(parts[1]);
            tv_guest_sfc_sp_2.setText(parts[2]);
            tv_guest_sfc_sp_3.setText(parts[3]);
            tv_guest_sfc_sp_4.setText(parts[4]);
            tv_guest_sfc_sp_5.setText(parts[5]);
        }
        // The label is set even when SPSFC is empty, from basketball_hint_13 and the guest team
        // name.
        String strHint = getResources().getString(R.string.basketball_hint_13,gameInfo.getVTeam());
        tv_guest_win.setText(strHint);

        // Tags 0 to 5 are the values stored in selectedSfcGuestList and match SP positions 0 to 5.
        ll_guest_sfc_num_0.setTag(0);
        ll_guest_sfc_num_1.setTag(1);
        ll_guest_sfc_num_2.setTag(2);
        ll_guest_sfc_num_3.setTag(3);
        ll_guest_sfc_num_4.setTag(4);
        ll_guest_sfc_num_5.setTag(5);
        updateItemState(false,ll_guest_sfc_num_0,tv_guest_sfc_num_0,tv_guest_sfc_sp_0);
        updateItemState(false,ll_guest_sfc_num_1,tv_guest_sfc_num_1,tv_guest_sfc_sp_1);
        updateItemState(false,ll_guest_sfc_num_2,tv_guest_sfc_num_2,tv_guest_sfc_sp_2);
        updateItemState(false,ll_guest_sfc_num_3,tv_guest_sfc_num_3,tv_guest_sfc_sp_3);
        updateItemState(false,ll_guest_sfc_num_4,tv_guest_sfc_num_4,tv_guest_sfc_sp_4);
        updateItemState(false,ll_guest_sfc_num_5,tv_guest_sfc_num_5,tv_guest_sfc_sp_5);

        //set initial status
        for (int value : gameInfo.getSfcGuestList()) {
            // Values outside 0 to 5 are skipped; a value that repeats just highlights the same
            // cell again.
            if (value == 0) {
                updateItemState(true,ll_guest_sfc_num_0,tv_guest_sfc_num_0,tv_guest_sfc_sp_0);
            } else if (value == 1) {
                updateItemState(true,ll_guest_sfc_num_1,tv_guest_sfc_num_1,tv_guest_sfc_sp_1);
            }else if (value == 2) {
                updateItemState(true,ll_guest_sfc_num_2,tv_guest_sfc_num_2,tv_guest_sfc_sp_2);
            }else if (value == 3) {
                updateItemState(true,ll_guest_sfc_num_3,tv_guest_sfc_num_3,tv_guest_sfc_sp_3);
            }else if (value == 4) {
                updateItemState(true,ll_guest_sfc_num_4,tv_guest_sfc_num_4,tv_guest_sfc_sp_4);
            }else if (value == 5) {
                updateItemState(true,ll_guest_sfc_num_5,tv_guest_sfc_num_5,tv_guest_sfc_sp_5);
            }
        }

        // All six cells share one list, so several cells can be selected at once.
        bindItemToggle(ll_guest_sfc_num_0, tv_guest_sfc_num_0, tv_guest_sfc_sp_0,selectedSfcGuestList);
        bindItemToggle(ll_guest_sfc_num_1, tv_guest_sfc_num_1, tv_guest_sfc_sp_1,selectedSfcGuestList);
        bindItemToggle(ll_guest_sfc_num_2, tv_guest_sfc_num_2, tv_guest_sfc_sp_2,selectedSfcGuestList);
        bindItemToggle(ll_guest_sfc_num_3, tv_guest_sfc_num_3, tv_guest_sfc_sp_3,selectedSfcGuestList);
        bindItemToggle(ll_guest_sfc_num_4, tv_guest_sfc_num_4, tv_guest_sfc_sp_4,selectedSfcGuestList);
        bindItemToggle(ll_guest_sfc_num_5, tv_guest_sfc_num_5, tv_guest_sfc_sp_5,selectedSfcGuestList);
    }


    //胜分胜差主部分
    protected void bindMajorSfcSection(View view_root) {
        //定义预定控件
        LinearLayout ll_major_sfc_num_0 = (LinearLayout) view_root.findViewById(R.id.ll_major_sfc_num_0);
        TextView tv_major_sfc_num_0 = (TextView) view_root.findViewById(R.id.tv_major_sfc_num_0);
        TextView tv_major_sfc_sp_0 = (TextView) view_root.findViewById(R.id.tv_major_sfc_sp_0);

        LinearLayout ll_major_sfc_num_1 = (LinearLayout) view_root.findViewById(R.id.ll_major_sfc_num_1);
        TextView tv_major_sfc_num_1 = (TextView) view_root.findViewById(R.id.tv_major_sfc_num_1);
        TextView tv_major_sfc_sp_1= (TextView) view_root.findViewById(R.id.tv_major_sfc_sp_1);

        LinearLayout ll_major_sfc_num_2 = (LinearLayout) view_root.findViewById(R.id.ll_major_sfc_num_2);
        TextView tv_major_sfc_num_2 = (TextView) view_root.findViewById(R.id.tv_major_sfc_num_2);
        TextView tv_major_sfc_sp_2 = (TextView) view_root.findViewById(R.id.tv_major_sfc_sp_2);

        LinearLayout ll_major_sfc_num_3 = (LinearLayout) view_root.findViewById(R.id.ll_major_sfc_num_3);
        TextView tv_major_sfc_num_3 = (TextView) view_root.findViewById(R.id.tv_major_sfc_num_3);
        TextView tv_major_sfc_sp_3 = (TextView) view_root.findViewById(R.id.tv_major_sfc_sp_3);

        LinearLayout ll_major_sfc_num_4 = (LinearLayout) view_root.findViewById(R.id.ll_major_sfc_num_4);
        TextView tv_major_sfc_num_4 = (TextView) view_root.findViewById(R.id.tv_major_sfc_num_4);
        TextView tv_major_sfc_sp_4 = (TextView) view_root.findViewById(R.id.tv_major_sfc_sp_4);

        LinearLayout ll_major_sfc_num_5 = (LinearLayout) view_root.findViewById(R.id.ll_major_sfc_num_5);
        TextView tv_major_sfc_num_5 = (TextView) view_root.findViewById(R.id.tv_major_sfc_num_5);
        TextView tv_major_sfc_sp_5 = (TextView) view_root.findViewById(R.id.tv_major_sfc_sp_5);

        TextView tv_major_win = (TextView) view_root.findViewById(R.id.tv_major_win);

        // Reads the same SPSFC string as the guest row but needs at least twelve parts, because
        // cell i shows part i + 6.
        String strSPSFC = scoreBqcSp.getSPSFC();
        if (!TextUtils.isEmpty(strSPSFC)) {
            String[] parts = strSPSFC.split(",");
            //第7到12项为主队SP
            tv_major_sfc_sp_0.setText(parts[6]);
            tv_major_sfc_sp_1.setText(parts[7]);
            tv_major_sfc_sp_2.setText(parts[8]);
            tv_major_sfc_sp_3.setText(parts[9]);
            tv_major_sfc_sp_4.setText(parts[10]);
            tv_major_sfc_sp_5.setText(parts[11]);
        }
        // Set whether or not SPSFC is present, from basketball_hint_14 and the home team name.
        String strHint = getResources().getString(R.string.basketball_hint_14,gameInfo.getHTeam());
        tv_major_win.setText(strHint);

        // Tags start again at 0, so selectedSfcMajorList stores 0 to 5 even though the SP text
        // comes from parts 6 to 11; guest and major picks are told apart only by the list that
        // holds them.
        ll_major_sfc_num_0.setTag(0);
        ll_major_sfc_num_1.setTag(1);
        ll_major_sfc_num_2.setTag(2);
        ll_major_sfc_num_3.setTag(3);
        ll_major_sfc_num_4.setTag(4);
        ll_major_sfc_num_5.setTag(5);
        updateItemState(false,ll_major_sfc_num_0,tv_major_sfc_num_0,tv_major_sfc_sp_0);
        updateItemState(false,ll_major_sfc_num_1,tv_major_sfc_num_1,tv_major_sfc_sp_1);
        updateItemState(false,ll_major_sfc_num_2,tv_major_sfc_num_2,tv_major_sfc_sp_2);
        updateItemState(false,ll_major_sfc_num_3,tv_major_sfc_num_3,tv_major_sfc_sp_3);
        updateItemState(false,ll_major_sfc_num_4,tv_major_sfc_num_4,tv_major_sfc_sp_4);
        updateItemState(false,ll_major_sfc_num_5,tv_major_sfc_num_5,tv_major_sfc_sp_5);

        //set initial status
        for (int value : gameInfo.getSfcMajorList()) {

            // Same matching as the guest row; values outside 0 to 5 highlight nothing.
            if (value == 0) {
                updateItemState(true,ll_major_sfc_num_0,tv_major_sfc_num_0,tv_major_sfc_sp_0);
            } else if (value == 1) {
                updateItemState(true,ll_major_sfc_num_1,tv_major_sfc_num_1,tv_major_sfc_sp_1);
            }else if (value == 2) {
                updateItemState(true,ll_major_sfc_num_2,tv_major_sfc_num_2,tv_major_sfc_sp_2);
            }else if (value == 3) {
                updateItemState(true,ll_major_sfc_num_3,tv_major_sfc_num_3,tv_major_sfc_sp_3);
            }else if (value == 4) {
                updateItemState(true,ll_major_sfc_num_4,tv_major_sfc_num_4,tv_major_sfc_sp_4);
            }else if (value == 5) {
                updateItemState(true,ll_major_sfc_num_5,tv_major_sfc_num_5,tv_major_sfc_sp_5);
            }
        }

        // These toggles edit only selectedSfcMajorList, so the guest and major picks stay
        // independent of each other.
        bindItemToggle(ll_major_sfc_num_0, tv_major_sfc_num_0, tv_major_sfc_sp_0,selectedSfcMajorList);
        bindItemToggle(ll_major_sfc_num_1, tv_major_sfc_num_1, tv_major_sfc_sp_1,selectedSfcMajorList);
        bindItemToggle(ll_major_sfc_num_2, tv_major_sfc_num_2, tv_major_sfc_sp_2,selectedSfcMajorList);
        bindItemToggle(ll_major_sfc_num_3, tv_major_sfc_num_3, tv_major_sfc_sp_3,selectedSfcMajorList);
        bindItemToggle(ll_major_sfc_num_4, tv_major_sfc_num_4, tv_major_sfc_sp_4,selectedSfcMajorList);
        bindItemToggle(ll_major_sfc_num_5, tv_major_sfc_num_5, tv_major_sfc_sp_5,selectedSfcMajorList);
    }

    //item state update
    protected void updateItemState(boolean isPressed,LinearLayout layoutFrame , TextView tv_num , TextView tv_sp){
        // Selected cells get a color_06 background with color_05 text on both lines; unselected
        // cells get a color_05 background with color_01 number text and color_03 SP text.
        // getActivity() is called every time, so this only works while the fragment is attached.
        if (isPressed){
            layoutFrame.setBackgroundColor(getActivity().getResources().getColor(R.color.color_06));
            tv_num.setTextColor(getActivity().getResources().getColor(R.color.color_05));
            tv_sp.setTextColor(getActivity().getResources().getColor(R.color.color_05));
        }else {
            layoutFrame.setBackgroundColor(getActivity().getResources().getColor(R.color.color_05));
            tv_num.setTextColor(getActivity().getResources().getColor(R.color.color_01));
            tv_sp.setTextColor(getActivity().getResources().getColor(R.color.color_03));
        }
    }

    //child click
    protected void bindItemToggle(final LinearLayout layoutFrame, final TextView tv_num, final TextView tv_sp, final List<Integer> list) {
        // The click reads the Integer tag set by the bind method, so setTag must run before the
        // user can tap the cell.
        layoutFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int tag = (Integer) layoutFrame.getTag();

                boolean isAdded = false;
                // Linear search for the tag; a match is removed by index, the cell is
                // unhighlighted and the loop stops, so if the list holds the tag twice only the
                // first copy is removed.
                for (int i = 0; i < list.size(); i++) {
                    // list.get(i) is unboxed for this comparison with the int tag, so values are
                    // compared rather than Integer identities.
                    if (list.get(i) == tag) {

                        //remove item
                        list.remove(i);

                        //item was already selected
                        isAdded = true;

                        //change item status
                        updateItemState(false,layoutFrame,tv_num,tv_sp);

                        break;
                    }
                }

                // Reached only when the tag was not found; appending keeps picks in click order,
                // so tapping cells 3 and then 1 on an empty list gives [3, 1].
                if (!isAdded) {
                    //add item
                    list.add(tag);

                    //change item status
                    updateItemState(true,layoutFrame,tv_num,tv_sp);
                }
            }
        });
    }
}
