/*
 * Shows football matches grouped by day in an expandable list, each row with three selectable
 * cells. The handicap flag, fixed at construction, picks the data for every row. When it is true,
 * rows use the four-field SPRQS string and getRqspfList; when it is false, they use the
 * three-field SPSPF string and getSpfList. A tap toggles the cell's index in the chosen list,
 * recolours the cell and posts a refresh event. Views are reused through holder tags, so each
 * getChildView call resets cell states before applying the current match; rows whose SP string has
 * the wrong field count are cleared and left without click handling.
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
 * 胜平负 和 让球胜平负 列表
 */

public class WinFlatLoseExpandableAdapter extends BaseExpandableListAdapter {

    private List<BN_Title> titles; //标题
    private List<List<BN_Football_Game_Info>> gameLists; //内容
    private Context context;
    /**
     * Set once in the constructor, and the adapter never switches mode, so handicapText is written
     * only when this is true.
     */
    private boolean handicap; //是否是让球玩法

    /**
     * Stores the lists by reference; group i pairs titles.get(i) with gameLists.get(i).
     */
    public WinFlatLoseExpandableAdapter(Context mContext, List<BN_Title> titleItems, List<List<BN_Football_Game_Info>> gameLists, boolean handicap) {
        this.context = mContext;
        this.titles = titleItems;
        this.gameLists = gameLists;
        this.handicap = handicap;
    }


    @Override
    public int getGroupCount() {
        // The group count comes from titles alone, so titles must not be null.
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty gameLists means no children in any group; otherwise it must hold an
        // entry for each title.
        return (gameLists != null && gameLists.size() != 0) ? gameLists.get(groupPosition).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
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
        // Set on every call because a reused header may come from a group in the other expansion
        // state.
        if (isExpanded) {
            groupViewHolder.arrow.setImageResource(R.drawable.img_arrow_above_5);
        } else {
            groupViewHolder.arrow.setImageResource(R.drawable.img_arrow_above_6);
        }
        final BN_Title title = titles.get(groupPosition);
        // The header shows the week, the date and the total_games string formatted with the
        // title's count.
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
        // Inflation happens once per row view; later calls reuse the holder from the tag.
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(context
            ).inflate(R.layout.expend_list_child_win_flat_lose, null);
            holder.danIcon = (ImageView) convertView.findViewById(R.id.iv_dan);
            holder.majorRanking = (TextView) convertView.findViewById(R.id.tv_major_ranking);
            holder.majorName = (TextView) convertView.findViewById(R.id.tv_major_name);
            holder.guestName = (TextView) convertView.findViewById(R.id.tv_guest_name);
            holder.guestRanking = (TextView) convertView.findViewById(R.id.tv_guest_ranking);
            holder.gameName = (TextView) convertView.findViewById(R.id.tv_game_name);
            holder.week = (TextView) convertView.findViewById(R.id.tv_week);
            holder.timeEnd = (TextView) convertView.findViewById(R.id.tv_time_end);
            holder.content = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.handicapText = (TextView) convertView.findViewById(R.id.tv_rangqiu);

            holder.majorSp = (TextView) convertView.findViewById(R.id.tv_major_sp);
            holder.flatSp = (TextView) convertView.findViewById(R.id.tv_flat_sp);
            holder.guestSp = (TextView) convertView.findViewById(R.id.tv_guest_sp);
            holder.numLayout0 = (LinearLayout) convertView.findViewById(R.id.ll_num_0);
            holder.numLayout1 = (LinearLayout) convertView.findViewById(R.id.ll_num_1);
            holder.numLayout2 = (LinearLayout) convertView.findViewById(R.id.ll_num_2);
            // Tags 0, 1 and 2 are the index values toggled in the selection list: 0 for the
            // majorSp cell, 1 for flatSp and 2 for guestSp.
            holder.numLayout0.setTag(0);
            holder.numLayout1.setTag(1);
            holder.numLayout2.setTag(2);
            holder.numText0 = (TextView) convertView.findViewById(R.id.tv_num_0);
            holder.numText1 = (TextView) convertView.findViewById(R.id.tv_num_1);
            holder.numText2 = (TextView) convertView.findViewById(R.id.tv_num_2);
            holder.spfLayout = (LinearLayout) convertView.findViewById(R.id.ll_spf);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        holder.majorName.setText(bn_football_game_info.getHTeam());
        holder.guestName.setText(bn_football_game_info.getVTeam());
        holder.gameName.setText(bn_football_game_info.getLeagueName());
        holder.week.setText(bn_football_game_info.getWkName() + " " +
                bn_football_game_info.getMNo());
        holder.timeEnd.setText(bn_football_game_info.getEndTime() + " " + context.getResources().getString(R.string.stop));

        // The branch follows the constructor flag, not the match, so every row of one adapter uses
        // the same SP string and selection list.
        if (handicap) {
            //让球胜平负
            String[] sps = bn_football_game_info.getSPRQS().split(",");
            // Expects exactly four fields: three SPs followed by the handicap value. String.split
            // drops trailing empty fields, so a string ending in empty fields falls to the else
            // branch.
            if (sps.length == 4) {
                holder.majorSp.setText(sps[0]);
                holder.flatSp.setText(sps[1]);
                holder.guestSp.setText(sps[2]);
                holder.handicapText.setText(sps[3]);
                // Reset first so that a reused row does not keep another match's highlights.
                setItemState(false, holder.numLayout0, holder.numText0, holder.majorSp);
                setItemState(false, holder.numLayout1, holder.numText1, holder.flatSp);
                setItemState(false, holder.numLayout2, holder.numText2, holder.guestSp);

                // Indices 0 to 2 highlight their cell, and other values are ignored. Example: [0,
                // 2] highlights the majorSp and guestSp cells.
                for (Integer index : bn_football_game_info.getRqspfList()) {
                    if (index == 0) {
                        setItemState(true, holder.numLayout0, holder.numText0, holder.majorSp);
                    } else if (index == 1) {
                        setItemState(true, holder.numLayout1, holder.numText1, holder.flatSp);
                    } else if (index == 2) {
                        setItemState(true, holder.numLayout2, holder.numText2, holder.guestSp);
                    }
                }

                // Positive handicap values take color_06, and zero or negative ones take color_13;
                // for example, "-1" and "0" both give color_13. A fourth field that is not a
                // number makes Float.valueOf throw NumberFormatException.
                if (Float.valueOf(sps[3]) > 0) {
                    holder.handicapText.setTextColor(context.getResources().getColor(R.color.color_06));
                } else {
                    holder.handicapText.setTextColor(context.getResources().getColor(R.color.color_13));
                }

                // Each listener is handed the list getRqspfList returned at bind time, so a tap
                // changes that list.
                setClickListener(holder.numLayout0, holder.numText0, holder.majorSp, bn_football_game_info.getRqspfList());
                setClickListener(holder.numLayout1, holder.numText1, holder.flatSp, bn_football_game_info.getRqspfList());
                setClickListener(holder.numLayout2, holder.numText2, holder.guestSp, bn_football_game_info.getRqspfList());
            } else {
                // The handicap text is cleared here as well, since clearSpItems touches only the
                // three SP cells.
                holder.handicapText.setText("");
                clearSpItems(holder);
            }
        } else {
            //胜平负
            String[] sps = bn_football_game_info.getSPSPF().split(",");
            // Expects exactly three SPs; anything else clears the row.
            if (sps.length == 3) {
                holder.majorSp.setText(sps[0]);
                holder.flatSp.setText(sps[1]);
                holder.guestSp.setText(sps[2]);

                // Same reset-then-highlight order as the handicap branch, reading getSpfList
                // instead.
                setItemState(false, holder.numLayout0, holder.numText0, holder.majorSp);
                setItemState(false, holder.numLayout1, holder.numText1, holder.flatSp);
                setItemState(false, holder.numLayout2, holder.numText2, holder.guestSp);

                for (Integer index : bn_football_game_info.getSpfList()) {
                    if (index == 0) {
                        setItemState(true, holder.numLayout0, holder.numText0, holder.majorSp);
                    } else if (index == 1) {
                        setItemState(true, holder.numLayout1, holder.numText1, holder.flatSp);
                    } else if (index == 2) {
                        setItemState(true, holder.numLayout2, holder.numText2, holder.guestSp);
                    }
                }

                setClickListener(holder.numLayout0, holder.numText0, holder.majorSp, bn_football_game_info.getSpfList());
                setClickListener(holder.numLayout1, holder.numText1, holder.flatSp, bn_football_game_info.getSpfList());
                setClickListener(holder.numLayout2, holder.numText2, holder.guestSp, bn_football_game_info.getSpfList());
            } else {
                clearSpItems(holder);
            }
        }

        //单关状态：前两项任一为1时显示单关图标
        String[] dans = bn_football_game_info.getDGState().split(",");
        // Only a five-field state is read, using its first two fields; other counts hide the icon,
        // and INVISIBLE keeps its space in the layout.
        if (dans.length == 5) {
            String sfdg = dans[0];
            String rqdg = dans[1];

            if ("1".equals(sfdg) || "1".equals(rqdg))
                holder.danIcon.setVisibility(ImageView.VISIBLE);
            else
                holder.danIcon.setVisibility(ImageView.INVISIBLE);
        } else
            holder.danIcon.setVisibility(ImageView.INVISIBLE);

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
        // Selected cells take color_06 as the background and color_05 for both texts; unselected
        // ones return to a color_05 background with color_01 number text and color_03 SP text.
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
     * 清空条目的sp、选择状态和点击事件
     */
    private void clearSpItems(ChildViewHolder holder) {
        // Listeners are removed, not just reset, so the cells of a row without valid SPs do
        // nothing when tapped, even if the reused view had listeners from another match.
        holder.majorSp.setText("");
        holder.flatSp.setText("");
        holder.guestSp.setText("");
        setItemState(false, holder.numLayout0, holder.numText0, holder.majorSp);
        setItemState(false, holder.numLayout1, holder.numText1, holder.flatSp);
        setItemState(false, holder.numLayout2, holder.numText2, holder.guestSp);
        holder.numLayout0.setOnClickListener(null);
        holder.numLayout1.setOnClickListener(null);
        holder.numLayout2.setOnClickListener(null);
    }

    /**
     * 设置点击事件
     */
    private void setClickListener(final LinearLayout layout, final TextView numText, final TextView spText, final List<Integer> selectedList) {
        // Only this cell and the given list change; other rows are not redrawn.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int tag = (Integer) layout.getTag();
                boolean isContained = false;
                for (int i = 0; i < selectedList.size(); i++) {
                    // get(i) unboxes for a value comparison, while remove(i) removes by position,
                    // and only the first matching entry is removed. Example: with [0, 1], tapping
                    // cell 1 removes position 1, leaving [0]; tapping cell 2 then appends it,
                    // giving [0, 2].
                    if (selectedList.get(i) == tag) {
                        selectedList.remove(i);
                        isContained = true;
                        break;
                    }
                }
                if (isContained) {
                    setItemState(false, layout, numText, spText);
                } else {
                    selectedList.add(tag);
                    setItemState(true, layout, numText, spText);
                }
                //刷新界面
                ET_JC_LotteryDetail_SpecialLogic eventBusInfo = new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH_BOTTOM_COUNT);
                // Posted after every toggle so subscribers can recount; this adapter does not
                // handle the event itself.
                EventBusHolder.getDefault().post(eventBusInfo);
            }
        });
    }

    /////////////////////////////////////////////////////////////////////////////////////////////////  getter / setter

    public List<List<BN_Football_Game_Info>> getGameLists() {
        return gameLists;
    }

    /**
     * Does not notify, so the caller must trigger a redraw; the new list must still line up with
     * titles.
     */
    public void setGameLists(List<List<BN_Football_Game_Info>> gameLists) {
        this.gameLists = gameLists;
    }


    /////////////////////////////////////////////////////////////////////////////////////////////  inner class

    class GroupViewHolder {
        public TextView title;
        public ImageView arrow;
    }

    /**
     * majorSp, flatSp and guestSp are the SP texts of cells 0, 1 and 2, each paired with the
     * numLayoutN and numTextN of the same index.
     */
    class ChildViewHolder {
        public ImageView danIcon;
        public TextView majorRanking;
        public TextView majorName;
        public TextView guestName;
        public TextView guestRanking;
        public TextView gameName;
        public TextView week;
        public TextView timeEnd;
        public LinearLayout content;
        public TextView handicapText;
        public TextView majorSp;
        public TextView flatSp;
        public TextView guestSp;
        public LinearLayout spfLayout;
        public LinearLayout numLayout0;
        public LinearLayout numLayout1;
        public LinearLayout numLayout2;
        public TextView numText0;
        public TextView numText1;
        public TextView numText2;
    }

}
