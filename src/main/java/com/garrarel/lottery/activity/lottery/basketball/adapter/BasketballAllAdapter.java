/*
 * Binds basketball mixed-play matches into an expandable list, with one group per entry of titles
 * and that group's children taken from games at the same index. Each child row shows three plays
 * (win/lose, handicap win/lose and over/under), each with two options whose odds are split from
 * comma-separated strings on the game. The game's selection lists, sale state and single-match
 * flags decide how each option is coloured and enabled. Tapping an option toggles its index in the
 * matching list, restyles it, refreshes the selected-count text and posts a refresh event on
 * EventBusHolder. Tapping the count text posts an event carrying the game. Row views are recycled
 * through holder objects, so every bind resets each state that an earlier bind may have changed.
 */
package com.garrarel.lottery.activity.lottery.basketball.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.bean.lottery.blend.BN_Title;
import com.garrarel.lottery.utils.LotteryBetUtils;

import java.util.List;

/**
 * 功能描述 : 篮球混投适配器
 */
public class BasketballAllAdapter extends BaseExpandableListAdapter {

    private Context                   context; // 上下文
    /**
     * Group headers. Entry i heads the rows in games.get(i), so when games is non-empty both lists
     * must have the same order and length.
     */
    private List<BN_Title>            titles;
    private List<List<BN_Football_Game_Info>> games;

    /**
     * Keeps the caller's list references as given, with no copy made here, so later changes to
     * them appear on the next bind.
     */
    public BasketballAllAdapter(Context context, List<BN_Title> titles, List<List<BN_Football_Game_Info>> games) {
        this.context = context;
        this.titles = titles;
        this.games = games;
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A null or empty games list gives every group zero children, so the headers can be shown
        // before any games are set.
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
        // Returns null for every position while games is null or empty, matching the zero count
        // from getChildrenCount.
        if (null == games || games.size() == 0) {
            return null;
        } else {
            return games.get(groupPosition).get(childPosition);
        }
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions: the group id is the group index and the child id is the index
        // within its group.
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
        // A holder is built and attached only for a freshly inflated view; a recycled view already
        // carries the holder from its earlier bind.
        if (null == convertView) {
            groupHolder = new GroupHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.expend_list_title, null);
            groupHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            groupHolder.ivArrow = (ImageView) convertView.findViewById(R.id.iv_arrow);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }

        // The arrow image is chosen on every bind from isExpanded, so a recycled header never
        // keeps the arrow of another group.
        if (isExpanded) {
            groupHolder.ivArrow.setImageResource(R.drawable.img_arrow_above_5);
        } else {
            groupHolder.ivArrow.setImageResource(R.drawable.img_arrow_above_6);
        }
        BN_Title title = titles.get(groupPosition);
        // The header reads week, then date, then the total_games string formatted with the title's
        // count, separated by single spaces.
        groupHolder.tvTitle.setText(title.getWeek() + " " + title.getDate() + " " + context.getResources().getString
                (R.string.total_games, title.getCount()));
        return convertView;
    }


    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup
            parent) {
        // Assumes games holds an entry for this group and position; the list framework only asks
        // for children that getChildrenCount reported.
        final BN_Football_Game_Info game = games.get(groupPosition).get(childPosition);
        ChildHolder holder;
        if (null == convertView) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.expend_list_basketball_all, null);
            holder.ivDan = (ImageView) convertView.findViewById(R.id.iv_dan);
            holder.tvMajorRanking = (TextView) convertView.findViewById(R.id.tv_major_ranking);
            holder.tvMajorName = (TextView) convertView.findViewById(R.id.tv_major_name);
            holder.tvGuestName = (TextView) convertView.findViewById(R.id.tv_guest_name);
            holder.tvGuestRanking = (TextView) convertView.findViewById(R.id.tv_guest_ranking);
            holder.tvGameName = (TextView) convertView.findViewById(R.id.tv_game_name);
            holder.tvWeek = (TextView) convertView.findViewById(R.id.tv_week);
            holder.tvTimeEnd = (TextView) convertView.findViewById(R.id.tv_time_end);
            holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);
            holder.tvSelectedGames = (TextView) convertView.findViewById(R.id.tv_selected_games);

            // 胜负
            holder.llNum0 = (LinearLayout) convertView.findViewById(R.id.ll_num_0);
            holder.llNum1 = (LinearLayout) convertView.findViewById(R.id.ll_num_1);
            // 让分胜负
            holder.llNum2 = (LinearLayout) convertView.findViewById(R.id.ll_num_2);
            holder.llNum3 = (LinearLayout) convertView.findViewById(R.id.ll_num_3);
            // 大小分
            holder.llNum4 = (LinearLayout) convertView.findViewById(R.id.ll_num_4);
            holder.llNum5 = (LinearLayout) convertView.findViewById(R.id.ll_num_5);

            // 胜负
            holder.tvGuestSp = (TextView) convertView.findViewById(R.id.tv_guest_sp);
            holder.tvMajorSp = (TextView) convertView.findViewById(R.id.tv_major_sp);
            holder.viewWinLoseSelected = convertView.findViewById(R.id.view_win_lose_selected);
            holder.tvWinLoseNotSale = (TextView) convertView.findViewById(R.id.tv_win_lose_not_sale);
            // 让分胜负
            holder.tvRangGuestSp = (TextView) convertView.findViewById(R.id.tv_rang_guest_sp);
            holder.tvRangMajorSp = (TextView) convertView.findViewById(R.id.tv_rang_major_sp);
            holder.viewRangFenSelected = convertView.findViewById(R.id.view_rang_fen_selected);
            holder.tvRangFenNotSale = (TextView) convertView.findViewById(R.id.tv_rang_fen_not_sale);
            // 大小分
            holder.tvGreaterSp = (TextView) convertView.findViewById(R.id.tv_greater_sp);
            holder.tvLessSp = (TextView) convertView.findViewById(R.id.tv_less_sp);
            holder.viewGreaterOrLessSelected = convertView.findViewById(R.id.view_greater_or_less_selected);
            holder.tvGreaterOrLessNotSale = (TextView) convertView.findViewById(R.id.tv_greater_or_less_not_sale);

            // 胜负
            holder.tvNum0 = (TextView) convertView.findViewById(R.id.tv_num_0);
            holder.tvNum1 = (TextView) convertView.findViewById(R.id.tv_num_1);
            // 让分胜负
            holder.tvNum2 = (TextView) convertView.findViewById(R.id.tv_num_2);
            holder.tvNum3 = (TextView) convertView.findViewById(R.id.tv_num_3);
            // 大小分
            holder.tvNum4 = (TextView) convertView.findViewById(R.id.tv_num_4);
            holder.tvNum5 = (TextView) convertView.findViewById(R.id.tv_num_5);
            holder.tvRangFen = (TextView) convertView.findViewById(R.id.tv_rang_fen);

            // Each pair of option views is tagged 0 (first option) and 1 (second option);
            // bindClick reads this tag back as the value it adds to or removes from the selection
            // list.
            holder.llNum0.setTag(0);
            holder.llNum1.setTag(1);

            holder.llNum2.setTag(0);
            holder.llNum3.setTag(1);

            holder.llNum4.setTag(0);
            holder.llNum5.setTag(1);

            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        holder.tvMajorName.setText(game.getHTeam());
        holder.tvGuestName.setText(game.getVTeam());
        holder.tvGameName.setText(game.getLeagueName());
        // Shows the week name and the match number separated by a space.
        holder.tvWeek.setText(game.getWkName() + " " + game.getMNo());
        holder.tvTimeEnd.setText(game.getEndTime() + " " + context.getResources().getString(R.string.stop));

        // SPSF: 胜负sp值，客队,主队
        String[] ss = game.getSPSF().split(",");
        if (ss.length == 2) {
            holder.tvGuestSp.setText(ss[0]);
            holder.tvMajorSp.setText(ss[1]);
            // Both options are first reset to unselected, because the recycled row may still show
            // another game's selection.
            setItemState(false, holder.llNum0, holder.tvNum0, holder.tvGuestSp);
            setItemState(false, holder.llNum1, holder.tvNum1, holder.tvMajorSp);
            List<Integer> sfList = game.getSfList();
            // Value 0 in the list selects the guest option and value 1 selects the home option.
            // Any other value is ignored.
            for (Integer integer : sfList) {
                if (integer == 0) {
                    setItemState(true, holder.llNum0, holder.tvNum0, holder.tvGuestSp);
                } else if (integer == 1) {
                    setItemState(true, holder.llNum1, holder.tvNum1, holder.tvMajorSp);
                }
            }
        } else {
            // With malformed odds the texts are blanked and both options are shown unselected, but
            // the game's selection list itself is left unchanged.
            holder.tvGuestSp.setText("");
            holder.tvMajorSp.setText("");
            setItemState(false, holder.llNum0, holder.tvNum0, holder.tvGuestSp);
            setItemState(false, holder.llNum1, holder.tvNum1, holder.tvMajorSp);
        }

        // SPRFSF: 让分胜负sp值，客队,主队,让分值
        String[] ss2 = game.getSPRFSF().split(",");
        if (ss2.length == 3) {
            final String guestSPString = ss2[0];  //让球胜客队sp值
            final String majorSPString = ss2[1]; //让球胜主队sp值
            holder.tvRangGuestSp.setText(guestSPString);
            holder.tvRangMajorSp.setText(majorSPString);

            setItemState(false, holder.llNum2, holder.tvNum2, holder.tvRangGuestSp);
            setItemState(false, holder.llNum3, holder.tvNum3, holder.tvRangMajorSp);

            List<Integer> rsfList = game.getRsfList();
            for (Integer integer : rsfList) {
                if (integer == 0) {
                    setItemState(true, holder.llNum2, holder.tvNum2, holder.tvRangGuestSp);
                } else if (integer == 1) {
                    setItemState(true, holder.llNum3, holder.tvNum3, holder.tvRangMajorSp);
                }
            }
            // The third field, the handicap value, is placed into the dantuo_append string for
            // tvRangFen.
            String fen = context.getResources().getString(R.string.dantuo_append, ss2[2]);
            // 让分大于0与其余情况显示不同颜色
            int color;
            // A handicap above zero uses color_06; zero or below, as in the -3.5 example, uses
            // color_13.
            if (Float.valueOf(ss2[2]) > 0) {
                color = context.getResources().getColor(R.color.color_06);
            } else {
                color = context.getResources().getColor(R.color.color_13);
            }
            holder.tvRangFen.setText(fen);
            // When the home handicap option (value 1) is selected, the handicap text uses color_05
            // so it stays readable on the selected background. setFenColor applies the same rule
            // when that option is tapped.
            holder.tvRangFen.setTextColor(rsfList.contains(1) ? context.getResources().getColor(R.color.color_05) : color);
        } else {
            holder.tvRangGuestSp.setText("");
            holder.tvRangMajorSp.setText("");
            // The handicap text is cleared, but its colour is left as it was.
            holder.tvRangFen.setText("");
            setItemState(false, holder.llNum2, holder.tvNum2, holder.tvRangGuestSp);
            setItemState(false, holder.llNum3, holder.tvNum3, holder.tvRangMajorSp);
        }


        // SPDXF: 大小分sp值，大分,小分,分值
        String[] ss3 = game.getSPDXF().split(",");
        if (ss3.length == 3) {
            String greaterScoreSpString = ss3[0];
            String lessScoreSpString = ss3[1];
            holder.tvGreaterSp.setText(greaterScoreSpString);
            holder.tvLessSp.setText(lessScoreSpString);
            String scoreString = ss3[2].replace("+", "");//包含“+”就去除，不包含就保留原样
            holder.tvNum4.setText(context.getResources().getString(R.string.greater_score, scoreString));
            holder.tvNum5.setText(context.getResources().getString(R.string.less_score, scoreString));

            setItemState(false, holder.llNum4, holder.tvNum4, holder.tvGreaterSp);
            setItemState(false, holder.llNum5, holder.tvNum5, holder.tvLessSp);

            List<Integer> dxList = game.getDxList();
            for (Integer integer : dxList) {
                if (integer == 0) {
                    setItemState(true, holder.llNum4, holder.tvNum4, holder.tvGreaterSp);
                } else if (integer == 1) {
                    setItemState(true, holder.llNum5, holder.tvNum5, holder.tvLessSp);
                }
            }
        } else {
            holder.tvGreaterSp.setText("");
            holder.tvLessSp.setText("");
            setItemState(false, holder.llNum4, holder.tvNum4, holder.tvGreaterSp);
            setItemState(false, holder.llNum5, holder.tvNum5, holder.tvLessSp);
        }

        // 是否在售，已停售的不能点
        boolean saleSf = LotteryBetUtils.isValidFour(game.getPSState(), 0);
        boolean saleRfsf = LotteryBetUtils.isValidFour(game.getPSState(), 1);
        boolean saleDx = LotteryBetUtils.isValidFour(game.getPSState(), 2);
        // 胜负已停售
        if (!saleSf) {
            // A stopped play shows the not_sale label over its options and disables both option
            // views, so their click listeners do not fire.
            holder.tvWinLoseNotSale.setText(context.getResources().getString(R.string.not_sale));
            holder.tvWinLoseNotSale.setTextColor(context.getResources().getColor(R.color.color_02));
            holder.tvWinLoseNotSale.setBackgroundColor(context.getResources().getColor(R.color.color_05));
            holder.tvWinLoseNotSale.setVisibility(View.VISIBLE);
            holder.llNum0.setEnabled(false);
            holder.llNum1.setEnabled(false);
        } else {
            // The on-sale branch restores the label's drawable, hides the label and re-enables the
            // options. A recycled row may still carry the stopped styling from another game.
            holder.tvWinLoseNotSale.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.foot_content_bg));
            holder.tvWinLoseNotSale.setVisibility(View.GONE);
            holder.llNum0.setEnabled(true);
            holder.llNum1.setEnabled(true);
        }
        // 让分胜负已停售
        if (!saleRfsf) {
            holder.tvRangFenNotSale.setText(context.getResources().getString(R.string.not_sale));
            holder.tvRangFenNotSale.setTextColor(context.getResources().getColor(R.color.color_02));
            holder.tvRangFenNotSale.setBackgroundColor(context.getResources().getColor(R.color.color_05));
            holder.tvRangFenNotSale.setVisibility(View.VISIBLE);
            holder.llNum2.setEnabled(false);
            holder.llNum3.setEnabled(false);
        } else {
            holder.tvRangFenNotSale.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.foot_content_bg));
            holder.tvRangFenNotSale.setVisibility(View.GONE);
            holder.llNum2.setEnabled(true);
            holder.llNum3.setEnabled(true);
        }
        // 大小分已停售
        if (!saleDx) {
            holder.tvGreaterOrLessNotSale.setText(context.getResources().getString(R.string.not_sale));
            holder.tvGreaterOrLessNotSale.setTextColor(context.getResources().getColor(R.color.color_02));
            holder.tvGreaterOrLessNotSale.setBackgroundColor(context.getResources().getColor(R.color.color_05));
            holder.tvGreaterOrLessNotSale.setVisibility(View.VISIBLE);
            holder.llNum4.setEnabled(false);
            holder.llNum5.setEnabled(false);
        } else {
            holder.tvGreaterOrLessNotSale.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.foot_content_bg));
            holder.tvGreaterOrLessNotSale.setVisibility(View.GONE);
            holder.llNum4.setEnabled(true);
            holder.llNum5.setEnabled(true);
        }

        // DGState: 单关标记，前三项依次为胜负、让分胜负、大小分，"1"时显示单关标记
        String[] ss4 = game.getDGState().split(",");
        if (ss4.length == 4) {
            String wldg = ss4[0];
            String rfsf_dg = ss4[1];
            String dxf_dg = ss4[2];
            // The row's single-match icon shows if any of the three flags is "1", while each
            // play's own marker shows only for its own flag. For example, "0,1,0,0" shows the icon
            // and only the handicap marker.
            if ("1".equals(wldg) || "1".equals(rfsf_dg) || "1".equals(dxf_dg)) {
                holder.ivDan.setVisibility(View.VISIBLE);
                if ("1".equals(wldg)) {
                    holder.viewWinLoseSelected.setVisibility(View.VISIBLE);
                } else {
                    holder.viewWinLoseSelected.setVisibility(View.GONE);
                }
                if ("1".equals(rfsf_dg)) {
                    holder.viewRangFenSelected.setVisibility(View.VISIBLE);
                } else {
                    holder.viewRangFenSelected.setVisibility(View.GONE);
                }
                if ("1".equals(dxf_dg)) {
                    holder.viewGreaterOrLessSelected.setVisibility(View.VISIBLE);
                } else {
                    holder.viewGreaterOrLessSelected.setVisibility(View.GONE);
                }
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so the row layout does not
                // shift between games.
                holder.ivDan.setVisibility(View.INVISIBLE);
                holder.viewWinLoseSelected.setVisibility(View.GONE);
                holder.viewRangFenSelected.setVisibility(View.GONE);
                holder.viewGreaterOrLessSelected.setVisibility(View.GONE);
            }
        } else {
            holder.ivDan.setVisibility(View.INVISIBLE);
            holder.viewWinLoseSelected.setVisibility(View.GONE);
            holder.viewRangFenSelected.setVisibility(View.GONE);
            holder.viewGreaterOrLessSelected.setVisibility(View.GONE);
        }


        // Listeners are rebound on every bind so that each one captures this row's game and lists
        // rather than those of a game shown earlier in the recycled view.
        bindClick(holder.llNum0, holder.tvNum0, holder.tvGuestSp, game, holder.tvSelectedGames, game.getSfList(), null);
        bindClick(holder.llNum1, holder.tvNum1, holder.tvMajorSp, game, holder.tvSelectedGames, game.getSfList(), null);
        bindClick(holder.llNum2, holder.tvNum2, holder.tvRangGuestSp, game, holder.tvSelectedGames, game.getRsfList(),
                null);
        // Only the home handicap option receives tvRangFen, because selecting that option is what
        // changes the handicap text colour.
        bindClick(holder.llNum3, holder.tvNum3, holder.tvRangMajorSp, game, holder.tvSelectedGames, game.getRsfList(), holder.tvRangFen);
        bindClick(holder.llNum4, holder.tvNum4, holder.tvGreaterSp, game, holder.tvSelectedGames, game.getDxList(), null);
        bindClick(holder.llNum5, holder.tvNum5, holder.tvLessSp, game, holder.tvSelectedGames, game.getDxList(), null);

        // The count text is refreshed after the option states are set, so it matches the game's
        // current selections.
        bindSelectedText(holder.tvSelectedGames, game);

        holder.tvSelectedGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the count text posts a TASKID_BLEND event carrying this game; any
                // handling happens in the event's subscribers.
                ET_JC_LotteryDetail_SpecialLogic event = new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_BLEND);
                event.setGame_info(game);
                EventBusHolder.getDefault().post(event);
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    /**
     * 设置选项的选中状态
     *
     * @param isSelected 是否选中
     * @param ll         ll
     * @param tvName     tvName
     * @param tvSp       tvSp
     */
    private void setItemState(boolean isSelected, LinearLayout ll, TextView tvName, TextView tvSp) {
        // Selected options get a color_06 background with color_05 name and odds text. Unselected
        // options get a color_05 background, color_01 name text and color_03 odds text.
        if (isSelected) {
            ll.setBackgroundColor(context.getResources().getColor(R.color.color_06));
            tvName.setTextColor(context.getResources().getColor(R.color.color_05));
            tvSp.setTextColor(context.getResources().getColor(R.color.color_05));
        } else {
            ll.setBackgroundColor(context.getResources().getColor(R.color.color_05));
            tvName.setTextColor(context.getResources().getColor(R.color.color_01));
            tvSp.setTextColor(context.getResources().getColor(R.color.color_03));
        }
    }

    /**
     * 设置点击事件
     *
     * @param ll         ll
     * @param tvName     tvName
     * @param tvSp       tvSp
     * @param selectList selectList
     */
    private void bindClick(final LinearLayout ll, final TextView tvName, final TextView tvSp,
                           final BN_Football_Game_Info game, final TextView selectedView,
                           final List<Integer> selectList, final TextView tvRangFen) {
        // Tapping an option toggles its tag value in selectList. If the value is present it is
        // removed and shown unselected; otherwise it is added and shown selected. The count text
        // is then rebuilt and a TASKID_REFRESH_BOTTOM_COUNT event is posted.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tag set in getChildView gives 0 or 1, the same value that the list stores.
                int i = (Integer) ll.getTag();
                boolean isContain = false;
                // The Integer entry is unboxed for the comparison. Because j is an int, remove(j)
                // removes by index, not by value. Breaking right after the removal keeps the loop
                // from running over the shifted list.
                for (int j = 0; j < selectList.size(); j++) {
                    if (selectList.get(j) == i) {
                        isContain = true;
                        selectList.remove(j);
                        setItemState(false, ll, tvName, tvSp);
                        // Deselecting the home handicap option restores the sign-based colour of
                        // the handicap text.
                        if (null != tvRangFen) {
                            setFenColor(tvRangFen, game.getSPRFSF(), true);
                        }
                        break;
                    }
                }
                // A value not found in the list is appended, so the list holds each option at most
                // once through this path.
                if (!isContain) {
                    selectList.add(i);
                    setItemState(true, ll, tvName, tvSp);
                    if (null != tvRangFen) {
                        setFenColor(tvRangFen, game.getSPRFSF(), false);
                    }
                }
                bindSelectedText(selectedView, game);
                // The event only carries a task id; the selections themselves live in the game's
                // lists.
                EventBusHolder.getDefault().post(new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH_BOTTOM_COUNT));
            }
        });
    }

    /**
     * 设置让分的颜色
     *
     * @param spString   spString
     * @param isUnselect isUnselect
     */
    protected void setFenColor(final TextView tvRangFenGuestSp, final String spString, boolean isUnselect) {
        // Deselecting recomputes the colour from the handicap sign in SPRFSF: above zero gives
        // color_06, otherwise color_13. If the string does not have exactly three fields, the
        // colour is left unchanged. Selecting always sets color_05.
        if (isUnselect) {
            String[] ss = spString.split(",");
            if (ss.length == 3) {
                int colorFen;
                if (Float.valueOf(ss[2]) > 0) {
                    colorFen = context.getResources().getColor(R.color.color_06);
                } else {
                    colorFen = context.getResources().getColor(R.color.color_13);
                }
                tvRangFenGuestSp.setTextColor(colorFen);
            }
        } else {
            tvRangFenGuestSp.setTextColor(context.getResources().getColor(R.color.color_05));
        }
    }

    /**
     * @param view  显示已选数量的视图
     * @param game  game
     */
    protected void bindSelectedText(TextView view, BN_Football_Game_Info game) {
        // All five selection lists are counted, including the two score-difference lists, which
        // are not edited in this adapter.
        List<Integer> sfList = game.getSfList();
        List<Integer> rsfList = game.getRsfList();
        List<Integer> dxList = game.getDxList();
        List<Integer> sfcGuestList = game.getSfcGuestList();
        List<Integer> sfcMajorList = game.getSfcMajorList();
        // For example, two win/lose picks and one over/under pick give a total of three.
        int selectedSum = sfList.size() + rsfList.size() + dxList.size() + sfcGuestList.size() + sfcMajorList.size();
        if (selectedSum > 0) {
            String string = context.getResources().getString(R.string.selected_num_hint, selectedSum);
            SpannableStringBuilder sp = new SpannableStringBuilder(string);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_06));
            // The span colours the digits of the count, assuming they sit just before one final
            // character of the formatted text. For example, a 10-character string with a count of
            // 12 gets a span over indices 7 and 8.
            sp.setSpan(redSpan, string.length() - 1 - String.valueOf(selectedSum).length(), string.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            view.setText(sp);
            view.setBackgroundDrawable(
                    ShapeUtils.createDrawable(context, ShapeUtils.ShapeType.RECTANGLE, context.getResources().getColor(R.color.color_08),
                            context.getResources().getColor(R.color.color_10), 1.0F, 0.0F));
            view.setTextColor(context.getResources().getColor(R.color.color_03));
        } else {
            // With nothing selected, the view shows the more_play_rule text on a plain color_05
            // background.
            view.setBackgroundColor(context.getResources().getColor(R.color.color_05));
            view.setTextColor(context.getResources().getColor(R.color.color_03));
            view.setText(context.getResources().getString(R.string.more_play_rule));
        }
    }

    /**
     * Returns the list the adapter currently reads, not a copy.
     */
    public List<List<BN_Football_Game_Info>> getGames() {
        return games;
    }

    public void setGames(List<List<BN_Football_Game_Info>> games) {
        // Only swaps the reference. Nothing here notifies the list view, and titles must still
        // line up with the new list by index.
        this.games = games;
    }

    /**
     * Caches the header's title text and arrow image so a recycled header skips the view lookups.
     */
    class GroupHolder {
        public TextView  tvTitle;
        public ImageView ivArrow;
    }

    /**
     * Caches every view of a game row. The llNum, tvNum and odds fields come in pairs for the
     * three plays, in the order 0-1 win/lose, 2-3 handicap and 4-5 over/under.
     */
    class ChildHolder {
        public ImageView  ivDan;
        public TextView   tvMajorRanking;
        public TextView   tvMajorName;
        public TextView   tvGuestName;
        public TextView   tvGuestRanking;
        public TextView   tvGameName;
        public TextView   tvWeek;
        public TextView   tvTimeEnd;
        public LinearLayout llContent;
        public TextView   tvSelectedGames;

        public LinearLayout llNum0;
        public LinearLayout llNum1;
        public LinearLayout llNum2;
        public LinearLayout llNum3;
        public LinearLayout llNum4;
        public LinearLayout llNum5;

        public TextView tvNum0;
        public TextView tvNum1;
        public TextView tvNum2;
        public TextView tvNum3;
        public TextView tvNum4;
        public TextView tvNum5;
        public TextView tvRangFen;
        public TextView tvGuestSp;
        public TextView tvMajorSp;
        public View viewWinLoseSelected;  //单关标记
        public TextView tvWinLoseNotSale; //停售

        public TextView tvRangGuestSp;
        public TextView tvRangMajorSp;
        public View viewRangFenSelected;  //单关标记
        public TextView tvRangFenNotSale; //停售

        public TextView tvGreaterSp;
        public TextView tvLessSp;
        public View viewGreaterOrLessSelected;  //单关标记
        public TextView tvGreaterOrLessNotSale; //停售

    }
}
