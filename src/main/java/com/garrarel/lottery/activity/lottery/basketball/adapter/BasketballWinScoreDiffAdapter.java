/*
 * Binds basketball games into an expandable list for the winning-margin play, with date-title
 * groups and the game rows at the same group index in games. Each row shows team and match
 * details, plus one text area. That area lists the chosen guest-win and home-win margin entries,
 * or a prompt when none are chosen, or a not-on-sale label when position 3 of PSState fails
 * LotteryBetUtils.isValidFour. Tapping the area posts a TASKID_SFC event carrying the game on
 * EventBusHolder. A single-match icon appears when any of the first three DGState flags is "1".
 */
package com.garrarel.lottery.activity.lottery.basketball.adapter;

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

/**
 * 功能描述 : 篮球胜分差适配器
 */
public class BasketballWinScoreDiffAdapter extends BaseExpandableListAdapter {

    private Activity                  activity; // 上下文
    /**
     * Group headers. Entry i heads the rows in games.get(i), so the two lists must stay aligned by
     * index.
     */
    private List<BN_Title>            titles;
    private List<List<BN_Football_Game_Info>> games;

    public BasketballWinScoreDiffAdapter(Activity activity, List<BN_Title> titles, List<List<BN_Football_Game_Info>>
            games) {
        this.activity = activity;
        this.titles = titles;
        this.games = games;
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty games list gives every group zero children, so the headers can show
        // before games arrive.
        if (null == games || games.size() == 0) {
            return 0;
        } else {
            return games.get(groupPosition).size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null while games is null or empty, matching the zero child count.
        if (null == games || games.size() == 0) {
            return null;
        } else {
            return games.get(groupPosition).get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // A holder is built only for a fresh view; a recycled header reuses the one stored in its
        // tag.
        if (null == convertView) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.expend_list_title, null);
            groupHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            groupHolder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        if (isExpanded) {
            groupHolder.ivArrow.setImageResource(R.drawable.img_arrow_above_5);
        } else {
            groupHolder.ivArrow.setImageResource(R.drawable.img_arrow_above_6);
        }
        BN_Title title = titles.get(groupPosition);
        // The header reads week, date and the total_games string formatted with the title's count.
        groupHolder.tvTitle.setText(title.getWeek() + " " + title.getDate() + " " + activity.getResources().getString
                (R.string.total_games, title.getCount()));
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup
            parent) {
        // Assumes games has this group and position, as reported by getChildrenCount.
        final BN_Football_Game_Info game = games.get(groupPosition).get(childPosition);

        ChildHolder holder;
        if (null == convertView) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.expend_list_basketball_win_score_diff, null);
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
            holder = (ChildHolder) convertView.getTag();
        }
        holder.tvMajorName.setText(game.getHTeam());
        holder.tvGuestName.setText(game.getVTeam());
        holder.tvGameName.setText(game.getLeagueName());
        holder.tvWeek.setText(game.getWkName() + " " + game.getMNo());
        holder.tvTimeEnd.setText(game.getEndTime() + " " + activity.getResources().getString(R.string.stop));

        //判断当前玩法是否可售
        boolean isOnSale = LotteryBetUtils.isValidFour(game.getPSState(), 3);
        if(isOnSale){
            final List<Integer> sfcGuestList = game.getSfcGuestList();
            final List<Integer> sfcMajorList = game.getSfcMajorList();
            // Both branches set text, colour, background and the enabled state, so a recycled row
            // never keeps another game's sale styling.
            setSfcText(holder.tvSelectedAreas, sfcGuestList, sfcMajorList, R.string.expand_buy_content);
            holder.tvSelectedAreas.setEnabled(true);
        }else{
            holder.tvSelectedAreas.setText(activity.getResources().getString(R.string.not_sale));
            holder.tvSelectedAreas.setTextColor(activity.getResources().getColor(R.color.color_02));
            holder.tvSelectedAreas.setBackgroundColor(activity.getResources().getColor(R.color.color_05));
            // A disabled view does not deliver clicks, so the listener attached below stays silent
            // while the play is off sale.
            holder.tvSelectedAreas.setEnabled(false);
        }

        // The listener is rebound on every bind so that it captures this row's game rather than
        // one from a previous use of the view.
        holder.tvSelectedAreas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ET_JC_LotteryDetail_SpecialLogic event = new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic
                        .TASKID_SFC);
                event.setGame_info(game);
                EventBusHolder.getDefault().post(event);
            }
        });

        // DGState: 单关标记，前三项任一为"1"时显示单关标记
        String[] ss4 = game.getDGState().split(",");
        if (ss4.length == 4) {
            String wldg = ss4[0];
            String rfsf_dg = ss4[1];
            String dxf_dg = ss4[2];
            if ("1".equals(wldg) || "1".equals(rfsf_dg) || "1".equals(dxf_dg)) {
                holder.ivDan.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space, so the row layout stays the same for every
                // game.
                holder.ivDan.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.ivDan.setVisibility(View.INVISIBLE);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * Builds the area text from the two margin lists. Each guest index adds the guest_win string
     * followed by that index's value from basketball_sfc_title.properties and a space. Home
     * indices then do the same with major_win. For example, guest [0, 2] and home [1] give three
     * entries with a trailing space.
     */
    protected void setSfcText(final TextView tvSelectedAreas, final List<Integer> sfcGuestList, final List<Integer>
            sfcMajorList, final int emptyTextId) {
        // With both lists empty, the text comes from emptyTextId in color_02 on color_05, and the
        // method returns before any lookup.
        if (sfcGuestList.size() == 0 && sfcMajorList.size() == 0) {
            tvSelectedAreas.setText(activity.getResources().getString(emptyTextId));
            tvSelectedAreas.setTextColor(activity.getResources().getColor(R.color.color_02));
            tvSelectedAreas.setBackgroundColor(activity.getResources().getColor(R.color.color_05));
            return;
        }
        String sfcString = "";
        for (Integer integer : sfcGuestList) {
            String guestWin = activity.getResources().getString(R.string.guest_win);
            // The integer is turned into a string to serve as the property key.
            String guestString = PropertiesUtil.getValue(activity, integer + "", "basketball_sfc_title" +
                    ".properties")+" ";
            final String s = guestWin + guestString;
            sfcString = sfcString + s;
        }
        for (Integer integer : sfcMajorList) {
            String guestWin = activity.getResources().getString(R.string.major_win);
            String guestString = PropertiesUtil.getValue(activity, integer + "", "basketball_sfc_title" +
                    ".properties")+" ";
            final String s = guestWin + guestString;
            sfcString = sfcString + s;
        }
        tvSelectedAreas.setText(sfcString);
        // Any selection switches the area to color_05 text on a color_06 background.
        tvSelectedAreas.setTextColor(activity.getResources().getColor(R.color.color_05));
        tvSelectedAreas.setBackgroundColor(activity.getResources().getColor(R.color.color_06));
    }


    public List<List<BN_Football_Game_Info>> getGames() {
        // Returns the list the adapter currently reads, not a copy.
        return games;
    }

    public void setGames(List<List<BN_Football_Game_Info>> games) {
        // Only replaces the reference; nothing here refreshes the list view, and titles must still
        // match the new list by index.
        this.games = games;
    }

    class GroupHolder {
        public TextView  tvTitle;
        public ImageView ivArrow;
    }

    /**
     * Caches a row's views so a recycled row skips the lookups. tvSelectedAreas is the tappable
     * area that shows the chosen margins.
     */
    class ChildHolder {
        public ImageView      ivDan;
        public TextView       tvMajorRanking;
        public TextView       tvMajorName;
        public TextView       tvGuestName;
        public TextView       tvGuestRanking;
        public TextView       tvGameName;
        public TextView       tvWeek;
        public TextView       tvTimeEnd;
        public LinearLayout   llContent;
        public TextView       tvSelectedAreas;
    }
}
