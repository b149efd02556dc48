/*
 * Backs an expandable list of day headings and match rows in which each row has a single summary
 * cell for one play, chosen by isScoreMode: the bf picks when true and the bqc picks when false.
 * The adapter only reads the picks from the game's bfList or bqcList to label that cell. Choosing
 * the picks is left to whoever handles the TASKID_SCORE or TASKID_BQC event, which is posted with
 * the game when the cell is tapped. Off-sale plays show a notice and a disabled cell, and a dan
 * icon appears when either of the first two DGState flags is set.
 */
package com.garrarel.lottery.activity.lottery.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_common.util_common.PropertiesUtil;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.bean.lottery.blend.BN_Title;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.List;

public class LotteryScoreOrHalfAdapter extends BaseExpandableListAdapter {

    private List<BN_Title> titles;
    private List<List<BN_Football_Game_Info>> childGames;
    private Activity activity;
    /**
     * Fixed for the life of the adapter, this selects the play, the sale-state position checked,
     * the properties file used for labels and the event posted on tap.
     */
    private boolean isScoreMode;

    /**
     * Keeps the lists without copying them, so any edits to them are shared with the caller.
     */
    public LotteryScoreOrHalfAdapter(Activity activity, List<BN_Title> titles, List<List<BN_Football_Game_Info>> childGames, boolean isScoreMode) {
        this.activity = activity;
        this.titles = titles;
        this.childGames = childGames;
        this.isScoreMode = isScoreMode;
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only the outer list is guarded: when it is non-empty, it must hold an inner list for
        // each title.
        return (childGames == null || childGames.size() == 0) ? 0 : childGames.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return (childGames == null || childGames.size() == 0) ? null : childGames.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within the group, so they repeat across groups.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolderScore holder = null;

        if (convertView == null) {
            holder = new GroupHolderScore();
            convertView = LayoutInflater.from(activity).inflate(R.layout.expend_list_title, null);

            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolderScore) convertView.getTag();
        }

        // The arrow is set on every bind, because the header view may be recycled from a group in
        // the other state.
        if (isExpanded) {
            holder.arrow.setImageResource(R.drawable.img_arrow_above_5);
        } else {
            holder.arrow.setImageResource(R.drawable.img_arrow_above_6);
        }

        BN_Title bn_title = titles.get(groupPosition);
        holder.title.setText(bn_title.getWeek() + " " + bn_title.getDate() + " " + activity.getResources().getString(R.string.total_games,bn_title.getCount()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Read without a guard, which relies on getChildrenCount having counted this child.
        final BN_Football_Game_Info game = childGames.get(groupPosition).get(childPosition);

        ChildHolderScore holder = null;

        if (convertView == null) {
            holder = new ChildHolderScore();
            convertView = LayoutInflater.from(activity).inflate(R.layout.expend_list_child_score_or_halfgame, null);

            holder.ivDan = (ImageView) convertView.findViewById(R.id.iv_dan);
            holder.tvMajorRanking = (TextView) convertView.findViewById(R.id.tv_major_ranking);
            holder.tvMajorName = (TextView) convertView.findViewById(R.id.tv_major_name);
            holder.tvGuestName = (TextView) convertView.findViewById(R.id.tv_guest_name);
            holder.tvGuestRanking = (TextView) convertView.findViewById(R.id.tv_guest_ranking);
            holder.tvGameName = (TextView) convertView.findViewById(R.id.tv_game_name);
            holder.tvWeek = (TextView) convertView.findViewById(R.id.tv_week);
            holder.tvTimeEnd = (TextView) convertView.findViewById(R.id.tv_time_end);
            holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.tvSelectedAreas = (TextView) convertView.findViewById(R.id.tv_selected_areas);

            convertView.setTag(holder);
        } else {
            holder = (ChildHolderScore) convertView.getTag();
        }

        holder.tvMajorName.setText(game.getHTeam());
        holder.tvGuestName.setText(game.getVTeam());
        holder.tvGameName.setText(game.getLeagueName());
        holder.tvWeek.setText(game.getWkName() + " " + game.getMNo());
        holder.tvTimeEnd.setText(game.getEndTime() + " " + activity.getResources().getString(R.string.stop));

        if (isScoreMode) {
            //盘口是否开售
            boolean isValid = LotteryBetUtils.isValidFive(game.getPSState(), 4);
            if (isValid) {
                List<Integer> bfList = game.getBfList();
                // setOptionText shows the pick labels when there are picks, or the score hint when
                // the list is empty.
                setOptionText(holder.tvSelectedAreas, bfList, R.string.expand_score_hint);
                holder.tvSelectedAreas.setEnabled(true);
            } else {
                // When off sale, the notice replaces any label and the cell is disabled, so its
                // click listener does not run.
                holder.tvSelectedAreas.setText(activity.getResources().getString(R.string.not_sale));
                holder.tvSelectedAreas.setEnabled(false);
            }

        } else {
            //盘口是否开售
            boolean isValid = LotteryBetUtils.isValidFive(game.getPSState(), 3);
            if (isValid) {
                List<Integer> bqcList = game.getBqcList();
                setOptionText(holder.tvSelectedAreas, bqcList, R.string.expand_full_game_hint);
                holder.tvSelectedAreas.setEnabled(true);
            } else {
                holder.tvSelectedAreas.setText(activity.getResources().getString(R.string.not_sale));
                holder.tvSelectedAreas.setEnabled(false);
            }
        }

        // Rebound on every bind so that a recycled row posts this game; the event id follows
        // isScoreMode, TASKID_SCORE or TASKID_BQC.
        holder.tvSelectedAreas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ET_JC_LotteryDetail_SpecialLogic event = new ET_JC_LotteryDetail_SpecialLogic(isScoreMode ? ET_JC_LotteryDetail_SpecialLogic.TASKID_SCORE : ET_JC_LotteryDetail_SpecialLogic.TASKID_BQC);
                event.setGame_info(game);
                EventBusHolder.getDefault().post(event);
            }
        });

        //判断胆
        String dan = game.getDGState();
        String[] danArray = dan.split(",");
        // DGState needs five fields, and either of the first two being "1" shows the icon; for
        // example, "0,0,1,0,0" leaves it invisible.
        if (danArray.length == 5) {
            String spfDan = danArray[0];
            String rqspfDan = danArray[1];
            if (("1".equals(spfDan)) || ("1".equals(rqspfDan))) {
                //有胆
                holder.ivDan.setVisibility(View.VISIBLE);
            } else {
                //没胆
                holder.ivDan.setVisibility(View.INVISIBLE);
            }
        } else {
            //没胆
            holder.ivDan.setVisibility(View.INVISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupHolderScore {
        public TextView title;
        public ImageView arrow;
    }

    class ChildHolderScore {

        public ImageView ivDan;
        public TextView tvMajorRanking;
        public TextView tvMajorName;
        public TextView tvGuestName;
        public TextView tvGuestRanking;
        public TextView tvGameName;
        public TextView tvWeek;
        public TextView tvTimeEnd;
        public LinearLayout llContent;
        public TextView tvSelectedAreas;
    }

    /**
     * Labels the summary cell. An empty list shows the hint resource in color_02 on color_05.
     * Otherwise, each pick's number is used as a key in bf_title.properties or
     * bqc_title.properties, chosen by isScoreMode, and the labels are shown in color_05 on
     * color_06.
     */
    protected void setOptionText(TextView holder, List<Integer> selectedList, int hintStrResID) {
        if (selectedList.size() == 0) {
            holder.setText(activity.getResources().getString(hintStrResID));
            holder.setTextColor(activity.getResources().getColor(R.color.color_02));
            holder.setBackgroundColor(activity.getResources().getColor(R.color.color_05));
        } else {
            String str = "";
            // Labels are joined in list order, each followed by a space; for example, picks [1, 4]
            // give the label for 1, a space, the label for 4, and a trailing space.
            for (Integer integer : selectedList) {
                if (isScoreMode) {
                    str += PropertiesUtil.getValue(activity, "" + integer.intValue(), "bf_title.properties") + " ";
                } else {
                    str += PropertiesUtil.getValue(activity, "" + integer.intValue(), "bqc_title.properties") + " ";
                }
            }

            holder.setText(str);
            holder.setTextColor(activity.getResources().getColor(R.color.color_05));
            holder.setBackgroundColor(activity.getResources().getColor(R.color.color_06));
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<List<BN_Football_Game_Info>> getChildGames() {
        return childGames;
    }

    /**
     * Replaces the children without notifying the list, and the new outer list must still line up
     * with titles.
     */
    public void setChildGames(List<List<BN_Football_Game_Info>> childGames) {
        this.childGames = childGames;
    }
}
