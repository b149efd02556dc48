/*
 * Shows football matches grouped by day in an expandable list, with eight selectable cells per
 * match for picks 0 to 7. Group i takes its header from titles and its rows from gameLists.get(i),
 * so both lists must line up by index. Each row reads its SP texts from the comma-separated SPJQS
 * string and its picks from the list getTotalScore returns. A tap toggles the tapped cell's index
 * in that list, recolours just that cell and posts a refresh event. Views are reused through
 * holder tags, so every getChildView call first resets all eight cells before applying the current
 * match's data.
 */
package com.garrarel.lottery.activity.lottery.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.bean.lottery.blend.BN_Title;

import java.util.List;

/***************************
 * 总进球投注 列表
 */

public class TotalScoreExpandableAdapter extends BaseExpandableListAdapter {


    /**
     * Headers, one per group; getGroupCount reads only this list, so it must not be null.
     */
    private List<BN_Title> titles; //标题
    /**
     * Rows per group, indexed like titles; if this is null or empty, every group reports no
     * children.
     */
    private List<List<BN_Football_Game_Info>> gameLists; //内容
    private Context context;

    /**
     * Keeps the given lists by reference, so later changes to them show up only after the list is
     * told to redraw.
     */
    public TotalScoreExpandableAdapter(Context mContext, List<BN_Title> titleItems, List<List<BN_Football_Game_Info>> gameLists) {
        this.context = mContext;
        this.titles = titleItems;
        this.gameLists = gameLists;
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A non-empty gameLists is indexed by groupPosition, so it needs an entry for each title,
        // or this throws IndexOutOfBoundsException.
        return (gameLists != null && gameLists.size() != 0) ? gameLists.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null only when there is no content at all.
        return (gameLists != null && gameLists.size() != 0) ? gameLists.get(groupPosition).get(childPosition) : null;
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

    /**
     * 一级列表
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // The first use inflates the header and caches its views in the tag; a reused view takes
        // the holder from its tag instead of searching again.
        if (convertView == null) {
            groupViewHolder = new GroupViewHolder();
            convertView = LayoutInflater.from(context
            ).inflate(R.layout.expend_list_title, null);
            groupViewHolder.title = (TextView) convertView.findViewById(R.id.tv_title);
            groupViewHolder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow is set on every call, since a reused header may come from a group in the other
        // state.
        if (isExpanded) {
            groupViewHolder.arrow.setImageResource(R.drawable.img_arrow_above_5);
        } else {
            groupViewHolder.arrow.setImageResource(R.drawable.img_arrow_above_6);
        }
        final BN_Title title = titles.get(groupPosition);
        // The header text is the week, the date and the total_games string formatted with the
        // title's count, separated by spaces.
        groupViewHolder.title.setText(title.getWeek() + " " +
                title.getDate() + " " +
                context.getResources().getString(R.string.total_games, title.getCount()));
        return convertView;
    }

    /**
     * 二级列表，
     */
    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final BN_Football_Game_Info bn_football_game_info = gameLists.get(groupPosition).get(childPosition);
        final ChildViewHolder holder;
        // Views are looked up once per inflated row and kept in the holder; the cached views are
        // then reused for whichever match the row shows next.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context
            ).inflate(R.layout.expend_list_child_total_score, null);
            holder.danIcon = (ImageView) convertView.findViewById(R.id.iv_dan);
            holder.majorRanking = (TextView) convertView.findViewById(R.id.tv_major_ranking);
            holder.majorName = (TextView) convertView.findViewById(R.id.tv_major_name);
            holder.guestName = (TextView) convertView.findViewById(R.id.tv_guest_name);
            holder.guestRanking = (TextView) convertView.findViewById(R.id.tv_guest_ranking);
            holder.gameName = (TextView) convertView.findViewById(R.id.tv_game_name);
            holder.week = (TextView) convertView.findViewById(R.id.tv_week);
            holder.timeEnd = (TextView) convertView.findViewById(R.id.tv_time_end);
            holder.content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.numLayout0 = (LinearLayout) convertView.findViewById(R.id.ll_num_0);
            holder.numLayout1 = (LinearLayout) convertView.findViewById(R.id.ll_num_1);
            holder.numLayout2 = (LinearLayout) convertView.findViewById(R.id.ll_num_2);
            holder.numLayout3 = (LinearLayout) convertView.findViewById(R.id.ll_num_3);
            holder.numLayout4 = (LinearLayout) convertView.findViewById(R.id.ll_num_4);
            holder.numLayout5 = (LinearLayout) convertView.findViewById(R.id.ll_num_5);
            holder.numLayout6 = (LinearLayout) convertView.findViewById(R.id.ll_num_6);
            holder.numLayout7 = (LinearLayout) convertView.findViewById(R.id.ll_num_7);
            // Tags 0 to 7 give each cell its pick index, and setClickListener reads the tag to
            // know which value to toggle. The tags never change, so they are set only on
            // inflation.
            holder.numLayout0.setTag(0);
            holder.numLayout1.setTag(1);
            holder.numLayout2.setTag(2);
            holder.numLayout3.setTag(3);
            holder.numLayout4.setTag(4);
            holder.numLayout5.setTag(5);
            holder.numLayout6.setTag(6);
            holder.numLayout7.setTag(7);
            holder.numText0 = (TextView) convertView.findViewById(R.id.tv_num_0);
            holder.numText1 = (TextView) convertView.findViewById(R.id.tv_num_1);
            holder.numText2 = (TextView) convertView.findViewById(R.id.tv_num_2);
            holder.numText3 = (TextView) convertView.findViewById(R.id.tv_num_3);
            holder.numText4 = (TextView) convertView.findViewById(R.id.tv_num_4);
            holder.numText5 = (TextView) convertView.findViewById(R.id.tv_num_5);
            holder.numText6 = (TextView) convertView.findViewById(R.id.tv_num_6);
            holder.numText7 = (TextView) convertView.findViewById(R.id.tv_num_7);
            holder.spText0 = (TextView) convertView.findViewById(R.id.tv_num_sp_0);
            holder.spText1 = (TextView) convertView.findViewById(R.id.tv_num_sp_1);
            holder.spText2 = (TextView) convertView.findViewById(R.id.tv_num_sp_2);
            holder.spText3 = (TextView) convertView.findViewById(R.id.tv_num_sp_3);
            holder.spText4 = (TextView) convertView.findViewById(R.id.tv_num_sp_4);
            holder.spText5 = (TextView) convertView.findViewById(R.id.tv_num_sp_5);
            holder.spText6 = (TextView) convertView.findViewById(R.id.tv_num_sp_6);
            holder.spText7 = (TextView) convertView.findViewById(R.id.tv_num_sp_7);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // SPJQS holds one comma-separated value per cell. String.split drops trailing empty
        // fields, so a string whose last fields are empty yields fewer than eight parts and goes
        // to the clearing branch below.
        String[] sps = bn_football_game_info.getSPJQS().split(",");

        holder.majorName.setText(bn_football_game_info.getHTeam());
        holder.guestName.setText(bn_football_game_info.getVTeam());
        holder.gameName.setText(bn_football_game_info.getLeagueName());
        holder.week.setText(bn_football_game_info.getWkName() + " " +
                bn_football_game_info.getMNo());
        holder.timeEnd.setText(bn_football_game_info.getEndTime() + " " + context.getResources().getString(R.string.stop));

        // All eight cells are reset first because a reused row may still show the highlights of
        // another match; the selected ones are recoloured afterwards.
        setItemState(false, holder.numLayout0, holder.numText0, holder.spText0);
        setItemState(false, holder.numLayout1, holder.numText1, holder.spText1);
        setItemState(false, holder.numLayout2, holder.numText2, holder.spText2);
        setItemState(false, holder.numLayout3, holder.numText3, holder.spText3);
        setItemState(false, holder.numLayout4, holder.numText4, holder.spText4);
        setItemState(false, holder.numLayout5, holder.numText5, holder.spText5);
        setItemState(false, holder.numLayout6, holder.numText6, holder.spText6);
        setItemState(false, holder.numLayout7, holder.numText7, holder.spText7);

        // SP texts and highlights come from the data only when there are exactly eight values;
        // otherwise they are cleared.
        if (sps != null && sps.length == 8) {
            holder.spText0.setText(sps[0]);
            holder.spText1.setText(sps[1]);
            holder.spText2.setText(sps[2]);
            holder.spText3.setText(sps[3]);
            holder.spText4.setText(sps[4]);
            holder.spText5.setText(sps[5]);
            holder.spText6.setText(sps[6]);
            holder.spText7.setText(sps[7]);

            // Each stored index from 0 to 7 highlights its cell, and any other value is ignored.
            // Example: a list of [2, 5] highlights cells 2 and 5 and leaves the rest as reset
            // above.
            for (Integer index : bn_football_game_info.getTotalScore()) {
                if (index == 0) {
                    setItemState(true, holder.numLayout0, holder.numText0, holder.spText0);
                } else if (index == 1) {
                    setItemState(true, holder.numLayout1, holder.numText1, holder.spText1);
                } else if (index == 2) {
                    setItemState(true, holder.numLayout2, holder.numText2, holder.spText2);
                } else if (index == 3) {
                    setItemState(true, holder.numLayout3, holder.numText3, holder.spText3);
                } else if (index == 4) {
                    setItemState(true, holder.numLayout4, holder.numText4, holder.spText4);
                } else if (index == 5) {
                    setItemState(true, holder.numLayout5, holder.numText5, holder.spText5);
                } else if (index == 6) {
                    setItemState(true, holder.numLayout6, holder.numText6, holder.spText6);
                } else if (index == 7) {
                    setItemState(true, holder.numLayout7, holder.numText7, holder.spText7);
                }
            }
        } else {
            // Highlights are not applied in this branch, so every cell stays unselected even if
            // getTotalScore holds picks; the listeners below are still bound.
            holder.spText0.setText("");
            holder.spText1.setText("");
            holder.spText2.setText("");
            holder.spText3.setText("");
            holder.spText4.setText("");
            holder.spText5.setText("");
            holder.spText6.setText("");
            holder.spText7.setText("");
        }

        //单关状态：前两项任一为1时显示单关图标
        String[] dans = bn_football_game_info.getDGState().split(",");
        // Only a five-field state is read, and any other count hides the icon. INVISIBLE keeps the
        // icon's space, so the row layout does not shift.
        if (dans != null && dans.length == 5) {
            String sfdg = dans[0];
            String rqdg = dans[1];

            if ("1".equals(sfdg) || "1".equals(rqdg))
                holder.danIcon.setVisibility(ImageView.VISIBLE);
            else
                holder.danIcon.setVisibility(ImageView.INVISIBLE);
        } else
            holder.danIcon.setVisibility(ImageView.INVISIBLE);

        // Listeners are bound again on every call so that each one captures this row's match
        // object rather than the one the reused view showed before.
        setClickListener(holder.numLayout0, holder.numText0, holder.spText0, bn_football_game_info);
        setClickListener(holder.numLayout1, holder.numText1, holder.spText1, bn_football_game_info);
        setClickListener(holder.numLayout2, holder.numText2, holder.spText2, bn_football_game_info);
        setClickListener(holder.numLayout3, holder.numText3, holder.spText3, bn_football_game_info);
        setClickListener(holder.numLayout4, holder.numText4, holder.spText4, bn_football_game_info);
        setClickListener(holder.numLayout5, holder.numText5, holder.spText5, bn_football_game_info);
        setClickListener(holder.numLayout6, holder.numText6, holder.spText6, bn_football_game_info);
        setClickListener(holder.numLayout7, holder.numText7, holder.spText7, bn_football_game_info);
        return convertView;
    }


    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////  private


    /**
     * 设置条目选择与否的状态  -> 因为单个条目的背景、数字和sp在不同状态下为固定颜色
     */
    private void setItemState(boolean isSelect, LinearLayout layout, TextView numText, TextView spText) {
        // Selected cells take color_06 as the background and color_05 for both texts. Unselected
        // cells take color_05 as the background, with color_01 for the number and color_03 for the
        // SP.
        if (isSelect) {
            layout.setBackgroundColor(context.getResources().getColor(R.color.color_06));
            numText.setTextColor(context.getResources().getColor(R.color.color_05));
            spText.setTextColor(context.getResources().getColor(R.color.color_05));
        } else {
            layout.setBackgroundColor(context.getResources().getColor(R.color.color_05));
            numText.setTextColor(context.getResources().getColor(R.color.color_01));
            spText.setTextColor(context.getResources().getColor(R.color.color_03));
        }
    }

    /**
     * 设置点击事件
     */
    private void setClickListener(final LinearLayout layout, final TextView numText, final TextView spText, final BN_Football_Game_Info bn_football_game_info) {
        // The click changes the selection list and this one cell directly, without
        // notifyDataSetChanged, so other rows are not redrawn.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag set on inflation is the pick index this cell stands for.
                int tag = (Integer) layout.getTag();
                boolean isContained = false;
                List<Integer> list = bn_football_game_info.getTotalScore();
                for (int i = 0; i < list.size(); i++) {
                    // list.get(i) unboxes to compare by value, while remove(i) takes an int
                    // position, so it removes the entry at i, not the value i. Only the first
                    // match is removed, so a duplicate index would leave the cell highlighted on
                    // the next redraw.
                    if (list.get(i) == tag) {
                        list.remove(i);
                        isContained = true;
                        break;
                    }
                }
                if (isContained) {
                    setItemState(false, layout, numText, spText);
                } else {
                    // Example: with picks [1] and a tap on cell 3, no entry matches, so 3 is
                    // appended, giving [1, 3], and cell 3 turns selected; a second tap on cell 3
                    // removes it again.
                    list.add(tag);
                    setItemState(true, layout, numText, spText);
                }
                //刷新界面
                ET_JC_LotteryDetail_SpecialLogic eventBusInfo = new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH_BOTTOM_COUNT);
                // Subscribers recount from the changed selections; this adapter does not handle
                // the event itself.
                EventBusHolder.getDefault().post(eventBusInfo);
            }
        });
    }


    /////////////////////////////////////////////////////////////////////////////////////////////////  getter / setter

    public List<List<BN_Football_Game_Info>> getGameLists() {
        // Returns the same list object this adapter reads from.
        return gameLists;
    }

    /**
     * Replaces the content without notifying, so the caller must trigger a redraw; the new list
     * must still line up with titles.
     */
    public void setGameLists(List<List<BN_Football_Game_Info>> gameLists) {
        this.gameLists = gameLists;
    }

    /////////////////////////////////////////////////////////////////////////////////////////////  inner class

    class GroupViewHolder {
        /**
         * Cached once for each header view.
         */
        public TextView title;
        public ImageView arrow;
    }

    class ChildViewHolder {
        /**
         * Cell n uses numLayoutN, numTextN and spTextN together; getChildView and setClickListener
         * always pass them as a matched triple.
         */
        public ImageView danIcon;
        public TextView majorRanking;
        public TextView majorName;
        public TextView guestName;
        public TextView guestRanking;
        public TextView gameName;
        public TextView week;
        public TextView timeEnd;
        public LinearLayout content;
        public LinearLayout numLayout0;
        public LinearLayout numLayout1;
        public LinearLayout numLayout2;
        public LinearLayout numLayout3;
        public LinearLayout numLayout4;
        public LinearLayout numLayout5;
        public LinearLayout numLayout6;
        public LinearLayout numLayout7;
        public TextView spText0;
        public TextView spText1;
        public TextView spText2;
        public TextView spText3;
        public TextView spText4;
        public TextView spText5;
        public TextView spText6;
        public TextView spText7;
        public TextView numText0;
        public TextView numText1;
        public TextView numText2;
        public TextView numText3;
        public TextView numText4;
        public TextView numText5;
        public TextView numText6;
        public TextView numText7;
    }
}
