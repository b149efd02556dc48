/*
 * Binds day headers and match rows for an expandable list in which each row offers two betting
 * options with odds, using one of three play types chosen by a string resource id. Group i shows
 * titles[i], and its rows come from gameLists[i], so both lists must line up by index.
 * getChildView splits the odds string for the play type, restores the highlighted options from a
 * selection list stored on each match, and shows a marker icon and a not-on-sale state. A tap
 * toggles an option index in that same list and posts an event asking for a count refresh, so
 * selections outlive view recycling.
 */
package com.garrarel.lottery.activity.lottery.basketball.adapter;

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
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.List;

public class BasketballExpandableAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Group headers, one per day; their count alone decides the group count, even when no games
     * are loaded.
     */
    private List<BN_Title> titles;
    /**
     * Rows per group, indexed in parallel with titles; each inner list belongs to the header at
     * the same position.
     */
    private List<List<BN_Football_Game_Info>> gameLists;
    /**
     * Holds a string resource id, compared against basketball_type_2, _3 and _5 to pick the odds
     * string, the selection list and the state index used for every row.
     */
    protected int playType;

    public BasketballExpandableAdapter(Context context, List<BN_Title> titles, List<List<BN_Football_Game_Info>> gameLists, int playType) {
        this.context = context;
        this.titles = titles;
        this.gameLists = gameLists;
        this.playType = playType;
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // With no games loaded, every group reports zero rows, so the headers can show before the
        // match data arrives.
        if (gameLists == null || gameLists.size() == 0)
            return 0;

        // Assumes gameLists has an entry for every title position.
        return gameLists.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return titles.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Mirrors getChildrenCount: with no games loaded there is no child object to return.
        if (gameLists == null || gameLists.size() == 0)
            return null;
        return gameLists.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is only the position inside its own group, so rows in different groups share ids.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupHolder;

        if (convertView == null) {
            groupHolder = new GroupViewHolder();
            // Inflated without a parent; the holder is built once here and reused whenever the
            // list recycles the header view.
            convertView = LayoutInflater.from(context).inflate(R.layout.expend_list_title, null);
            groupHolder.titleText = (TextView) convertView.findViewById(R.id.tv_title);
            groupHolder.arrowIcon = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupViewHolder) convertView.getTag();
        }
        // The arrow is set on every bind, because a recycled header may have been showing the
        // opposite expansion state.
        if (isExpanded) {
            groupHolder.arrowIcon.setImageResource(R.drawable.img_arrow_above_5);
        } else {
            groupHolder.arrowIcon.setImageResource(R.drawable.img_arrow_above_6);
        }

        BN_Title title = titles.get(groupPosition);
        // Joins week, date and the total_games string formatted with the header's count, separated
        // by single spaces.
        groupHolder.titleText.setText(title.getWeek() + " " + title.getDate() + " " + context.getResources().getString(R.string.total_games, title.getCount()));

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childHolder;
        // Read before the view check; this is safe whenever getChildrenCount reported rows for
        // this group.
        BN_Football_Game_Info info = gameLists.get(groupPosition).get(childPosition);
        if (convertView == null) {
            childHolder = new ChildViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.expend_list_basketball_win_lose, null);

            // 标记图标
            childHolder.danIcon = (ImageView) convertView.findViewById(R.id.iv_dan);
            // 主队排名
            childHolder.majorRankingText = (TextView) convertView.findViewById(R.id.tv_major_ranking);
            // 主队名称
            childHolder.majorNameText = (TextView) convertView.findViewById(R.id.tv_major_name);
            // 客队名称
            childHolder.guestNameText = (TextView) convertView.findViewById(R.id.tv_guest_name);
            // 客队排名
            childHolder.guestRankingText = (TextView) convertView.findViewById(R.id.tv_guest_ranking);
            // 赛事名称
            childHolder.gameNameText = (TextView) convertView.findViewById(R.id.tv_game_name);
            // 赛事周数
            childHolder.weekText = (TextView) convertView.findViewById(R.id.tv_week);
            // 停售时间
            childHolder.endTimeText = (TextView) convertView.findViewById(R.id.tv_time_end);

            // 内容容器
            childHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.ll_content);
            // 第一组SP
            childHolder.num0Layout = (LinearLayout) convertView.findViewById(R.id.ll_num_0);
            // 第二组SP
            childHolder.num1Layout = (LinearLayout) convertView.findViewById(R.id.ll_num_1);
            // 第一组SP
            childHolder.num0Layout.setTag(0);
            // 第二组SP
            childHolder.num1Layout.setTag(1);
            // 第一组选项名称
            childHolder.num0Text = (TextView) convertView.findViewById(R.id.tv_num_0);
            // 第二组选项名称
            childHolder.num1Text = (TextView) convertView.findViewById(R.id.tv_num_1);
            // 第一组赔率
            childHolder.sp0Text = (TextView) convertView.findViewById(R.id.tv_num_sp_0);
            // 第二组赔率
            childHolder.sp1Text = (TextView) convertView.findViewById(R.id.tv_num_sp_1);
            // 让分数值
            childHolder.rangFenText = (TextView) convertView.findViewById(R.id.tv_rang_fen);

            // Stores the holder on the row; the tags 0 and 1 set on the two option layouts above
            // are the option indices the click listener reads back.
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildViewHolder) convertView.getTag();
        }
        // 主队名称
        childHolder.majorNameText.setText(info.getHTeam());
        // 客队名称
        childHolder.guestNameText.setText(info.getVTeam());
        // 赛事名称
        childHolder.gameNameText.setText(info.getLeagueName());
        // 赛事周数
        childHolder.weekText.setText(info.getWkName() + " " + info.getMNo());
        // 停售时间
        childHolder.endTimeText.setText(info.getEndTime() + " " + context.getResources().getString(R.string.stop));
        // All three start empty; if no branch below fills oddsArray (an unknown play type, or a
        // handicap string with no comma), the final else clears both odds texts and styles.
        String[] oddsArray = null;
        List<Integer> selectedList = null;
        int color = 0;

        if (playType == R.string.basketball_type_2) {   // 胜负
            oddsArray = info.getSPSF().split(",");
            selectedList = info.getSfList();

            childHolder.rangFenText.setVisibility(View.GONE);
        } else if (playType == R.string.basketball_type_3) {    // 让分胜负
            // A handicap odds string without a comma means no odds: both odds are blanked,
            // unstyled and the handicap hidden, and oddsArray stays null.
            if (info.getSPRFSF().contains(",")) {
                oddsArray = info.getSPRFSF().split(",");
                selectedList = info.getRsfList();

                // The third comma part is the handicap value; with only two parts the two odds
                // still show but the handicap is hidden.
                if (oddsArray.length < 3) {
                    childHolder.rangFenText.setVisibility(View.GONE);
                } else {
                    // A positive handicap is drawn in color_06, zero or negative in color_13; for
                    // "1.85,1.95,-5.5" the text "-5.5" appears in color_13. A non-numeric third
                    // part makes parseFloat throw.
                    if (Float.parseFloat(oddsArray[2]) > 0) {
                        color = context.getResources().getColor(R.color.color_06);
                    } else {
                        color = context.getResources().getColor(R.color.color_13);
                    }
                    childHolder.rangFenText.setText(oddsArray[2]);
                    childHolder.rangFenText.setTextColor(color);
                    childHolder.rangFenText.setVisibility(View.VISIBLE);
                }
            } else {
                childHolder.sp0Text.setText("");
                childHolder.sp1Text.setText("");
                setItemStyle(false, childHolder.num0Layout, childHolder.num0Text, childHolder.sp0Text);
                setItemStyle(false, childHolder.num1Layout, childHolder.num1Text, childHolder.sp1Text);
                childHolder.rangFenText.setVisibility(View.GONE);
            }
        } else if (playType == R.string.basketball_type_5) {    // 大小分
            oddsArray = info.getSPDXF().split(",");
            selectedList = info.getDxList();

            // Labels are rewritten only for exactly three parts; for "1.80,1.90,+165.5" the plus
            // sign is stripped and "165.5" goes into both the greater_score and less_score
            // strings.
            if (oddsArray != null && oddsArray.length == 3) {
                String score = oddsArray[2].replace("+", "");
                childHolder.num0Text.setText(context.getResources().getString(R.string.greater_score, score));
                childHolder.num1Text.setText(context.getResources().getString(R.string.less_score, score));
            }
            childHolder.rangFenText.setVisibility(View.GONE);
        }
        // Part 0 feeds the first option and part 1 the second; fewer than two parts counts as no
        // odds.
        if (oddsArray != null && oddsArray.length >= 2) {
            childHolder.sp0Text.setText(oddsArray[0]);
            childHolder.sp1Text.setText(oddsArray[1]);

            // 重置样式
            setItemStyle(false, childHolder.num0Layout, childHolder.num0Text, childHolder.sp0Text);
            // Both options are reset before highlighting because a recycled row may still carry
            // another match's selection.
            setItemStyle(false, childHolder.num1Layout, childHolder.num1Text, childHolder.sp1Text);

            // 判断选项并设置样式
            for (int i : selectedList) {
                if (i == 0) {
                    setItemStyle(true, childHolder.num0Layout, childHolder.num0Text, childHolder.sp0Text);
                } else if (i == 1) {
                    setItemStyle(true, childHolder.num1Layout, childHolder.num1Text, childHolder.sp1Text);
                }
            }

        } else {
            childHolder.sp0Text.setText("");
            childHolder.sp1Text.setText("");
            setItemStyle(false, childHolder.num0Layout, childHolder.num0Text, childHolder.sp0Text);
            setItemStyle(false, childHolder.num1Layout, childHolder.num1Text, childHolder.sp1Text);
        }
        // 是否胆码
        String[] states = info.getDGState().split(",");
        // DGState needs exactly four comma parts; parts 0, 1 and 2 belong to the three play types
        // in order, and "1" turns the marker on.
        if (states != null && states.length == 4) {
            boolean consover = false;
            if (playType == R.string.basketball_type_2) {
                consover = "1".equals(states[0]);
            } else if (playType == R.string.basketball_type_3) {
                consover = "1".equals(states[1]);
            } else if (playType == R.string.basketball_type_5) {
                consover = "1".equals(states[2]);
            }
            if (consover) {
                childHolder.danIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the rest of the row stays
                // aligned.
                childHolder.danIcon.setVisibility(View.INVISIBLE);
            }
        } else {
            childHolder.danIcon.setVisibility(View.INVISIBLE);
        }


        // Runs after odds and selection styling, so a match off sale for this play type overrides
        // the odds with not_sale, resets both labels and disables both options. isValidFour takes
        // the same per-play-type index as DGState.
        if (playType == R.string.basketball_type_2) {
            if (!LotteryBetUtils.isValidFour(info.getPSState(), 0)) {
                childHolder.sp0Text.setText(context.getResources().getString(R.string.not_sale));
                childHolder.sp1Text.setText(context.getResources().getString(R.string.not_sale));

                childHolder.num0Text.setText(context.getResources().getString(R.string.guest_win));
                childHolder.num1Text.setText(context.getResources().getString(R.string.major_win));

                childHolder.num0Layout.setEnabled(false);
                childHolder.num1Layout.setEnabled(false);
            } else {
                // Re-enabling is required because a recycled row may have been disabled for a
                // match that was off sale.
                childHolder.num0Layout.setEnabled(true);
                childHolder.num1Layout.setEnabled(true);
            }
        } else if (playType == R.string.basketball_type_3) {
            if (!LotteryBetUtils.isValidFour(info.getPSState(), 1)) {
                childHolder.sp0Text.setText(context.getResources().getString(R.string.not_sale));
                childHolder.sp1Text.setText(context.getResources().getString(R.string.not_sale));

                childHolder.num0Text.setText(context.getResources().getString(R.string.guest_win));
                childHolder.num1Text.setText(context.getResources().getString(R.string.major_win));
                // The handicap text becomes null_content, but its visibility stays whatever the
                // earlier branch set.
                childHolder.rangFenText.setText(context.getResources().getString(R.string.null_content));

                childHolder.num0Layout.setEnabled(false);
                childHolder.num1Layout.setEnabled(false);
            } else {
                childHolder.num0Layout.setEnabled(true);
                childHolder.num1Layout.setEnabled(true);
            }
        } else if (playType == R.string.basketball_type_5) {
            if (!LotteryBetUtils.isValidFour(info.getPSState(), 2)) {
                childHolder.sp0Text.setText(context.getResources().getString(R.string.not_sale));
                childHolder.sp1Text.setText(context.getResources().getString(R.string.not_sale));

                // null_content takes the place of the score inside both the greater and the less
                // label.
                String score = context.getResources().getString(R.string.null_content);
                childHolder.num0Text.setText(context.getResources().getString(R.string.greater_score, score));
                childHolder.num1Text.setText(context.getResources().getString(R.string.less_score, score));

                childHolder.num0Layout.setEnabled(false);
                childHolder.num1Layout.setEnabled(false);
            } else {
                childHolder.num0Layout.setEnabled(true);
                childHolder.num1Layout.setEnabled(true);
            }
        }

        // Listeners are rebound on every bind so they act on this row's match, not on the one the
        // recycled view showed before.
        bindClickListener(childHolder.num0Layout, childHolder.num0Text, childHolder.sp0Text, info);
        bindClickListener(childHolder.num1Layout, childHolder.num1Text, childHolder.sp1Text, info);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    class GroupViewHolder {
        public TextView titleText;
        public ImageView arrowIcon;
    }

    /**
     * Caches the row's views; the ranking texts and contentLayout are looked up but never written
     * in this adapter.
     */
    class ChildViewHolder {
        public ImageView danIcon;
        public TextView majorRankingText;
        public TextView majorNameText;
        public TextView guestNameText;
        public TextView guestRankingText;
        public TextView gameNameText;
        public TextView weekText;
        public TextView endTimeText;

        public LinearLayout contentLayout;
        public LinearLayout num0Layout;
        public LinearLayout num1Layout;
        public TextView num0Text;
        public TextView num1Text;
        public TextView sp0Text;
        public TextView sp1Text;

        public TextView rangFenText;
    }

    /**
     * 设置选项样式
     */
    private void setItemStyle(boolean check, LinearLayout numLayout, TextView numText, TextView numSpText) {
        // Both branches set all three colors, so a view never keeps a color left over from the
        // other state.
        if (check) {
            // 被选中的按钮样式
            numLayout.setBackgroundColor(context.getResources().getColor(R.color.color_06));
            numText.setTextColor(context.getResources().getColor(R.color.color_05));
            numSpText.setTextColor(context.getResources().getColor(R.color.color_05));
        } else {
            // 正常按钮样式
            numLayout.setBackgroundColor(context.getResources().getColor(R.color.color_05));
            numText.setTextColor(context.getResources().getColor(R.color.color_01));
            numSpText.setTextColor(context.getResources().getColor(R.color.color_03));
        }
    }

    /**
     * 为选项组件绑定选择事件
     */
    private void bindClickListener(final LinearLayout layout, final TextView textView, final TextView sp, final BN_Football_Game_Info info) {
        // A disabled layout does not deliver clicks, so off-sale options cannot be toggled.
        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean exist = false;

                // Reads the 0 or 1 tag set when the row was inflated.
                int num = (int) layout.getTag();

                List<Integer> list = null;

                // Uses the same play-type-to-list mapping as getChildView, so a toggle made here
                // is what the next bind restores.
                if (playType == R.string.basketball_type_2) {
                    list = info.getSfList();
                } else if (playType == R.string.basketball_type_3) {
                    list = info.getRsfList();
                } else if (playType == R.string.basketball_type_5) {
                    list = info.getDxList();
                }

                // Toggles membership: a present index is removed by position and unstyled. For
                // example, with list [1], tapping the first option adds 0, giving [1, 0] with both
                // highlighted; tapping the second option then leaves [0].
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i) == num) {
                        list.remove(i);
                        setItemStyle(false, layout, textView, sp);
                        exist = true;
                        break;
                    }
                }

                if (!exist) {
                    list.add(num);
                    setItemStyle(true, layout, textView, sp);
                }

                // Posted after every toggle, whether adding or removing, with
                // TASKID_REFRESH_BOTTOM_COUNT so a subscriber can recount the selections.
                EventBusHolder.getInstance().post(new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH_BOTTOM_COUNT));
            }
        });
    }

    /**
     * Returns the adapter's own list, including the selection lists stored on each match.
     */
    public List<List<BN_Football_Game_Info>> getGames() {
        return gameLists;
    }

    /**
     * Only swaps the reference, without notifying observers, so the caller must call
     * notifyDataSetChanged for the list to redraw. The new lists must still line up with titles by
     * index.
     */
    public void setGames(List<List<BN_Football_Game_Info>> fb_games) {
        this.gameLists = fb_games;
    }
}
