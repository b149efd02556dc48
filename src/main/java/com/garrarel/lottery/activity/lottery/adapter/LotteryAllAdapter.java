/*
 * Backs an expandable list in which each group is a day heading and each child is a football match
 * with two plays, spf and rqspf, each offering three tappable outcome cells (home, draw, away).
 * The picks are not kept in the views. They live in each game's spfList and rqspfList: the click
 * listeners edit those lists in place, and getChildView reads them back to repaint every cell, so
 * a recycled row always shows the picks of the game it now holds. Each toggle repaints its cell,
 * rewrites the row's pick-count hint from all five of the game's pick lists, and posts a bus event
 * so the bottom count can be refreshed. Tapping the hint posts a different event that carries the
 * game, and plays that are off sale show a notice and have their cells disabled.
 */
package com.garrarel.lottery.activity.lottery.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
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

public class LotteryAllAdapter extends BaseExpandableListAdapter {

    /**
     * One entry per group, and getGroupCount counts this list, so whenever childGames is non-empty
     * it must hold at least as many inner lists as there are titles.
     */
    private List<BN_Title> titles;
    /**
     * Inner list i holds the games shown under titles[i]; a null or empty outer list makes every
     * group report zero children.
     */
    private List<List<BN_Football_Game_Info>> childGames;
    private Context context;

    /**
     * Keeps the given lists without copying them, so the pick edits made here are seen by the
     * caller and the caller's edits are seen here.
     */
    public LotteryAllAdapter(Context context, List<BN_Title> titles, List<List<BN_Football_Game_Info>> childGames) {
        this.context = context;
        this.titles = titles;
        this.childGames = childGames;
    }

    @Override
    public int getGroupCount() {
        return titles.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Only the outer list is guarded: when it is non-empty, groupPosition must index an
        // existing inner list.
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
        // Ids are just positions, so child ids repeat across groups; for example, the first game
        // of every group has id 0.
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
        GroupHolderAll holder = null;

        // Inflates the layout once and caches the lookups in a holder stored as the view's tag,
        // which recycled views then reuse.
        if (convertView == null) {
            holder = new GroupHolderAll();
            convertView = LayoutInflater.from(context).inflate(R.layout.expend_list_title, null);

            holder.title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.arrow = (ImageView) convertView.findViewById(R.id.iv_arrow);

            convertView.setTag(holder);
        } else {
            holder = (GroupHolderAll) convertView.getTag();
        }

        // The arrow is set in both branches on every bind, because a recycled header may come from
        // a group in the opposite expanded state.
        if (isExpanded) {
            holder.arrow.setImageResource(R.drawable.img_arrow_above_5);
        } else {
            holder.arrow.setImageResource(R.drawable.img_arrow_above_6);
        }

        BN_Title bn_title = titles.get(groupPosition);
        // The heading is the week, the date, then the total_games string formatted with the
        // group's count.
        holder.title.setText(bn_title.getWeek() + " " + bn_title.getDate() + " " + context.getResources().getString(R.string.total_games,bn_title.getCount()));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        // Read without a guard, which relies on getChildrenCount having reported this child.
        final BN_Football_Game_Info game = childGames.get(groupPosition).get(childPosition);

        ChildHolderAll holder = null;

        if (convertView == null) {
            holder = new ChildHolderAll();
            convertView = LayoutInflater.from(context).inflate(R.layout.expend_list_child_all, null);

            holder.ivDan = (ImageView) convertView.findViewById(R.id.iv_dan);
            holder.tvMajorRanking = (TextView) convertView.findViewById(R.id.tv_major_ranking);
            holder.tvMajorName = (TextView) convertView.findViewById(R.id.tv_major_name);
            holder.tvGuestName = (TextView) convertView.findViewById(R.id.tv_guest_name);
            holder.tvGuestRanking = (TextView) convertView.findViewById(R.id.tv_guest_ranking);
            holder.tvGameName = (TextView) convertView.findViewById(R.id.tv_game_name);
            holder.tvWeek = (TextView) convertView.findViewById(R.id.tv_week);
            holder.tvTimeEnd = (TextView) convertView.findViewById(R.id.tv_time_end);
            holder.llContent = (LinearLayout) convertView.findViewById(R.id.ll_content);

            holder.tvRangQiu = (TextView) convertView.findViewById(R.id.tv_rang_qiu);
            holder.tvMajorSp = (TextView) convertView.findViewById(R.id.tv_major_sp);
            holder.tvFlatSp = (TextView) convertView.findViewById(R.id.tv_flat_sp);
            holder.tvGuestSp = (TextView) convertView.findViewById(R.id.tv_guest_sp);

            holder.tvRangQiu2 = (TextView) convertView.findViewById(R.id.tv_rang_qiu_2);
            holder.tvMajorSp2 = (TextView) convertView.findViewById(R.id.tv_major_sp_2);
            holder.tvFlatSp2 = (TextView) convertView.findViewById(R.id.tv_flat_sp_2);
            holder.tvGuestSp2 = (TextView) convertView.findViewById(R.id.tv_guest_sp_2);

            holder.tvSelectedGames = (TextView) convertView.findViewById(R.id.tv_selected_games);

            holder.llNum0 = (LinearLayout) convertView.findViewById(R.id.ll_num_0);
            holder.llNum1 = (LinearLayout) convertView.findViewById(R.id.ll_num_1);
            holder.llNum2 = (LinearLayout) convertView.findViewById(R.id.ll_num_2);

            holder.llNum3 = (LinearLayout) convertView.findViewById(R.id.ll_num_3);
            holder.llNum4 = (LinearLayout) convertView.findViewById(R.id.ll_num_4);
            holder.llNum5 = (LinearLayout) convertView.findViewById(R.id.ll_num_5);

            holder.tvNum0 = (TextView) convertView.findViewById(R.id.tv_num_0);
            holder.tvNum1 = (TextView) convertView.findViewById(R.id.tv_num_1);
            holder.tvNum2 = (TextView) convertView.findViewById(R.id.tv_num_2);

            holder.tvNum3 = (TextView) convertView.findViewById(R.id.tv_num_3);
            holder.tvNum4 = (TextView) convertView.findViewById(R.id.tv_num_4);
            holder.tvNum5 = (TextView) convertView.findViewById(R.id.tv_num_5);

            // Each tag is the cell's outcome index within its own play's list, so both rows use 0,
            // 1 and 2 for home, draw and away; bindOptionClick reads these tags back.
            holder.llNum0.setTag(0);
            holder.llNum1.setTag(1);
            holder.llNum2.setTag(2);
            holder.llNum3.setTag(0);
            holder.llNum4.setTag(1);
            holder.llNum5.setTag(2);

            holder.llSpf = (LinearLayout) convertView.findViewById(R.id.ll_spf);
            holder.llRqspf = (LinearLayout) convertView.findViewById(R.id.ll_rqspf);
            holder.viewSelected = (TextView) convertView.findViewById(R.id.view_selected);
            holder.viewSelected2 = (TextView) convertView.findViewById(R.id.view_selected_2);

            holder.tvNotSale = (TextView) convertView.findViewById(R.id.tv_not_sale);
            holder.tvNotSale2 = (TextView) convertView.findViewById(R.id.tv_not_sale_2);

            convertView.setTag(holder);
        } else {
            holder = (ChildHolderAll) convertView.getTag();
        }

        holder.tvMajorName.setText(game.getHTeam());
        holder.tvGuestName.setText(game.getVTeam());
        holder.tvGameName.setText(game.getLeagueName());
        holder.tvWeek.setText(game.getWkName() + " " + game.getMNo());
        holder.tvTimeEnd.setText(game.getEndTime() + " " + context.getResources().getString(R.string.stop));

        // The spf row has no handicap, so its handicap cell always shows 0.
        holder.tvRangQiu.setText(String.valueOf(0));

        // Every cell is first reset to unselected, because a recycled row may still show the
        // previous game's picks; only the loops below turn cells back on.
        setOptionState(false, holder.llNum0, holder.tvNum0, holder.tvMajorSp);
        setOptionState(false, holder.llNum1, holder.tvNum1, holder.tvFlatSp);
        setOptionState(false, holder.llNum2, holder.tvNum2, holder.tvGuestSp);
        setOptionState(false, holder.llNum3, holder.tvNum3, holder.tvMajorSp2);
        setOptionState(false, holder.llNum4, holder.tvNum4, holder.tvFlatSp2);
        setOptionState(false, holder.llNum5, holder.tvNum5, holder.tvGuestSp2);

        // Odds come as exactly three comma-separated values (home, draw, away), e.g.
        // "1.50,3.20,5.00". With any other count, the odds are cleared and no picks are highlighted
        // for this play.
        String spf = game.getSPSPF();
        String[] spfArray = spf.split(",");
        if (spfArray.length == 3) {
            holder.tvMajorSp.setText(spfArray[0]);
            holder.tvFlatSp.setText(spfArray[1]);
            holder.tvGuestSp.setText(spfArray[2]);

            setOptionState(false, holder.llNum0, holder.tvNum0, holder.tvMajorSp);
            setOptionState(false, holder.llNum1, holder.tvNum1, holder.tvFlatSp);
            setOptionState(false, holder.llNum2, holder.tvNum2, holder.tvGuestSp);

            // Each stored index lights its matching cell (0 home, 1 draw, 2 away), and any other
            // value is skipped; for example, spfList [0, 2] highlights home and away.
            for (Integer integer : game.getSpfList()) {
                if (integer == 0) {
                    //更改状态
                    setOptionState(true, holder.llNum0, holder.tvNum0, holder.tvMajorSp);
                    continue;
                }
                if (integer == 1) {
                    //更改状态
                    setOptionState(true, holder.llNum1, holder.tvNum1, holder.tvFlatSp);
                    continue;
                }
                if (integer == 2) {
                    //更改状态
                    setOptionState(true, holder.llNum2, holder.tvNum2, holder.tvGuestSp);
                    continue;
                }
            }
        } else {
            // Only the odds are blanked; the cells stay unlit from the reset above.
            holder.tvMajorSp.setText("");
            holder.tvFlatSp.setText("");
            holder.tvGuestSp.setText("");
        }

        String rqspf = game.getSPRQS();
        String[] rqspfArray = rqspf.split(",");
        // The handicap play needs four values: three odds followed by the handicap. For example,
        // "1.80,3.40,3.60,-1" puts -1 in tvRangQiu2.
        if (rqspfArray.length == 4) {
            holder.tvMajorSp2.setText(rqspfArray[0]);
            holder.tvFlatSp2.setText(rqspfArray[1]);
            holder.tvGuestSp2.setText(rqspfArray[2]);
            holder.tvRangQiu2.setText(rqspfArray[3]);

            setOptionState(false, holder.llNum3, holder.tvNum3, holder.tvMajorSp2);
            setOptionState(false, holder.llNum4, holder.tvNum4, holder.tvFlatSp2);
            setOptionState(false, holder.llNum5, holder.tvNum5, holder.tvGuestSp2);

            // Same mapping as above, but it reads rqspfList and lights cells 3, 4 and 5.
            for (Integer integer : game.getRqspfList()) {
                if (integer == 0) {
                    //更改状态
                    setOptionState(true, holder.llNum3, holder.tvNum3, holder.tvMajorSp2);
                    continue;
                }
                if (integer == 1) {
                    //更改状态
                    setOptionState(true, holder.llNum4, holder.tvNum4, holder.tvFlatSp2);
                    continue;
                }
                if (integer == 2) {
                    //更改状态
                    setOptionState(true, holder.llNum5, holder.tvNum5, holder.tvGuestSp2);
                    continue;
                }
            }

            // The handicap must be numeric or Float.valueOf throws NumberFormatException. A value
            // above zero, such as 1, gets the color_06 background; zero or below, such as -1, gets
            // color_13.
            float juZheng = Float.valueOf(rqspfArray[3]);
            if (juZheng > 0) {
                holder.tvRangQiu2.setBackgroundColor(context.getResources().getColor(R.color.color_06));
            } else {
                holder.tvRangQiu2.setBackgroundColor(context.getResources().getColor(R.color.color_13));
            }
            holder.tvRangQiu2.setTextColor(context.getResources().getColor(R.color.color_05));
        } else {
            holder.tvMajorSp2.setText("");
            holder.tvFlatSp2.setText("");
            holder.tvGuestSp2.setText("");
            holder.tvRangQiu2.setText("");
        }

        //判断玩法的开售情况
        boolean isValidSpf = LotteryBetUtils.isValidFive(game.getPSState(), 0);
        // The second argument selects which play's sale state in PSState is checked: 0 for spf and
        // 1 for rqspf.
        boolean isValidRqspf = LotteryBetUtils.isValidFive(game.getPSState(), 1);
        // An off-sale play shows the notice and disables its three cells, so taps on them do not
        // run the toggle listener. The else branch must hide the notice and re-enable the cells,
        // because the row may be recycled from an off-sale game.
        if (!isValidSpf) {
            holder.tvNotSale.setText(context.getResources().getString(R.string.not_sale));
            holder.tvNotSale.setTextColor(context.getResources().getColor(R.color.color_02));
            holder.tvNotSale.setBackgroundColor(context.getResources().getColor(R.color.color_05));
            holder.tvNotSale.setVisibility(View.VISIBLE);
            holder.llNum0.setEnabled(false);
            holder.llNum1.setEnabled(false);
            holder.llNum2.setEnabled(false);
        } else {
            holder.tvNotSale.setVisibility(View.GONE);
            holder.llNum0.setEnabled(true);
            holder.llNum1.setEnabled(true);
            holder.llNum2.setEnabled(true);
        }

        if (!isValidRqspf) {
            holder.tvNotSale2.setText(context.getResources().getString(R.string.not_sale));
            holder.tvNotSale2.setTextColor(context.getResources().getColor(R.color.color_02));
            holder.tvNotSale2.setVisibility(View.VISIBLE);
            holder.llNum3.setEnabled(false);
            holder.llNum4.setEnabled(false);
            holder.llNum5.setEnabled(false);
        } else {
            holder.tvNotSale2.setVisibility(View.GONE);
            holder.llNum3.setEnabled(true);
            holder.llNum4.setEnabled(true);
            holder.llNum5.setEnabled(true);
        }

        //胆
        String dan = game.getDGState();
        String[] danArray = dan.split(",");
        // DGState must split into exactly five fields, and only the first two are read, as the spf
        // and rqspf flags, where "1" means set. For example, "0,1,0,0,0" shows ivDan and
        // viewSelected2 only. INVISIBLE keeps ivDan's space in the layout.
        if (danArray.length == 5) {
            String spfDan = danArray[0];
            String rqspfDan = danArray[1];
            if (("1".equals(spfDan)) || ("1".equals(rqspfDan))) {
                //有胆
                holder.ivDan.setVisibility(View.VISIBLE);
                if ("1".equals(spfDan)) {
                    //胜平负胆
                    holder.viewSelected.setVisibility(View.VISIBLE);
                } else {
                    holder.viewSelected.setVisibility(View.GONE);
                }

                if ("1".equals(rqspfDan)) {
                    //让球胜平负胆
                    holder.viewSelected2.setVisibility(View.VISIBLE);
                } else {
                    holder.viewSelected2.setVisibility(View.GONE);
                }
            } else {
                //没胆
                holder.ivDan.setVisibility(View.INVISIBLE);
                holder.viewSelected2.setVisibility(View.GONE);
                holder.viewSelected.setVisibility(View.GONE);
            }
        } else {
            //没胆
            holder.ivDan.setVisibility(View.INVISIBLE);
            holder.viewSelected2.setVisibility(View.GONE);
            holder.viewSelected.setVisibility(View.GONE);
        }

        // Listeners are rebound on every bind so that a recycled row's cells edit this game's
        // lists rather than those of the game it showed before; cells 0 to 2 edit spfList and
        // cells 3 to 5 edit rqspfList.
        bindOptionClick(holder.llNum0, holder.tvNum0, holder.tvMajorSp, game, holder.tvSelectedGames, game.getSpfList());
        bindOptionClick(holder.llNum1, holder.tvNum1, holder.tvFlatSp, game, holder.tvSelectedGames, game.getSpfList());
        bindOptionClick(holder.llNum2, holder.tvNum2, holder.tvGuestSp, game, holder.tvSelectedGames, game.getSpfList());
        bindOptionClick(holder.llNum3, holder.tvNum3, holder.tvMajorSp2, game, holder.tvSelectedGames, game.getRqspfList());
        bindOptionClick(holder.llNum4, holder.tvNum4, holder.tvFlatSp2, game, holder.tvSelectedGames, game.getRqspfList());
        bindOptionClick(holder.llNum5, holder.tvNum5, holder.tvGuestSp2, game, holder.tvSelectedGames, game.getRqspfList());


        updateSelectedHint(holder.tvSelectedGames, game);

        // Tapping the hint posts a TASKID_BLEND event carrying this game; what follows is up to
        // the bus subscriber.
        holder.tvSelectedGames.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
     * 设置圆球的颜色和数字的颜色
     */
    private void setOptionState(boolean isSelected, LinearLayout ll, TextView num, TextView sp) {
        // A selected cell gets the color_06 background with color_05 number and odds, while an
        // unselected cell gets the color_05 background with a color_01 number and color_03 odds.
        if (isSelected) {
            ll.setBackgroundColor(context.getResources().getColor(R.color.color_06));
            num.setTextColor(context.getResources().getColor(R.color.color_05));
            sp.setTextColor(context.getResources().getColor(R.color.color_05));
        } else {
            ll.setBackgroundColor(context.getResources().getColor(R.color.color_05));
            num.setTextColor(context.getResources().getColor(R.color.color_01));
            sp.setTextColor(context.getResources().getColor(R.color.color_03));
        }
    }

    /**
     * Makes a cell toggle its outcome index in selectedList, which is the game's own pick list, so
     * the change stays in the game and survives rebinding.
     */
    private void bindOptionClick(final LinearLayout ll, final TextView num, final TextView sp, final BN_Football_Game_Info game, final TextView tvSelectHint, final List<Integer> selectedList) {
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds 0, 1 or 2, set when the row was inflated.
                int index = (int) ll.getTag();

                //OFF -> ON
                //ON -> OFF
                boolean off2on = true;
                // A matching entry means the cell was on, so that entry is removed and the cell
                // unlit. Because i is an int, remove(i) removes by position rather than by value,
                // and only the first match is removed.
                for (int i = 0; i < selectedList.size(); i++) {
                    if (selectedList.get(i) == index) {
                        off2on = false;
                        selectedList.remove(i);
                        setOptionState(false, ll, num, sp);
                        break;
                    }
                }

                // No match means the cell was off, so the index is appended; for example, [0]
                // becomes [0, 2] after tapping away.
                if (off2on) {
                    selectedList.add(index);
                    setOptionState(true, ll, num, sp);
                } else {
                    setOptionState(false, ll, num, sp);
                }

                // The row's hint is recounted first, and then a TASKID_REFRESH_BOTTOM_COUNT event
                // with no game attached is posted.
                updateSelectedHint(tvSelectHint, game);

                ET_JC_LotteryDetail_SpecialLogic event = new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH_BOTTOM_COUNT);
                EventBusHolder.getDefault().post(event);
            }
        });
    }

    /**
     * Shows how many picks the game holds across all five of its pick lists, or a prompt for more
     * plays when there are none; all five lists must be non-null, since each one's size is read.
     */
    protected void updateSelectedHint(TextView holderD, BN_Football_Game_Info game) {

        List<Integer> spf = game.getSpfList();
        List<Integer> rqspf = game.getRqspfList();
        List<Integer> bf = game.getBfList();
        List<Integer> zjq = game.getTotalScore();
        List<Integer> bqc = game.getBqcList();

        // For example, spf [0, 2] and rqspf [1] with the other three lists empty give 3.
        int selectedNum = spf.size() + rqspf.size() + bf.size() + zjq.size() + bqc.size();
        if (selectedNum > 0) {
            String str = context.getResources().getString(R.string.selected_num_hint, selectedNum);

            SpannableStringBuilder builder = new SpannableStringBuilder(str);
            ForegroundColorSpan redSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_06));
            // Colors the count's digits on the assumption that they sit just before the last
            // character of the formatted string. For a 10-character string and a count of 3, the
            // span runs from 8 to 9 and covers index 8 only. This holds only if selected_num_hint
            // puts exactly one character after the number.
            builder.setSpan(redSpan, str.length() - 1 - String.valueOf(selectedNum).length(), str.length() - 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            holderD.setText(builder);
            holderD.setBackgroundDrawable(ShapeUtils.createDrawable(context, ShapeUtils.ShapeType.RECTANGLE, context.getResources().getColor(R.color.color_08), context.getResources().getColor(R.color.color_10), 1.0F, 0.0F));
            holderD.setTextColor(context.getResources().getColor(R.color.color_03));
        } else {
            // With no picks, both the background and the text color are reset, because a recycled
            // view may carry the framed style from the other branch.
            holderD.setBackgroundColor(context.getResources().getColor(R.color.color_05));
            holderD.setTextColor(context.getResources().getColor(R.color.color_03));

            holderD.setText(context.getResources().getString(R.string.more_play_rule));
        }
    }

    /**
     * Views of one group header, kept as that header's tag.
     */
    class GroupHolderAll {
        public TextView title;
        public ImageView arrow;
    }

    /**
     * Cached views of one match row. The numbered cells pair up by index, so llNum3, tvNum3 and
     * tvMajorSp2 together form the handicap home cell.
     */
    class ChildHolderAll {

        public ImageView ivDan;
        public TextView tvMajorRanking;
        public TextView tvMajorName;
        public TextView tvGuestName;
        public TextView tvGuestRanking;
        public TextView tvGameName;
        public TextView tvWeek;
        public TextView tvTimeEnd;
        public LinearLayout llContent;
        public TextView tvRangQiu;

        public TextView tvMajorSp;
        public TextView tvFlatSp;
        public TextView tvGuestSp;
        public TextView tvRangQiu2;
        public TextView tvMajorSp2;
        public TextView tvFlatSp2;
        public TextView tvGuestSp2;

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
        public TextView tvSelectedGames;

        public LinearLayout llSpf;
        public LinearLayout llRqspf;

        public TextView viewSelected;
        public TextView viewSelected2;

        public TextView tvNotSale;
        public TextView tvNotSale2;
    }

    /**
     * Returns the live list, not a copy, so edits to it change what the adapter shows.
     */
    public List<List<BN_Football_Game_Info>> getChildGames() {
        return childGames;
    }

    /**
     * Replaces the children without notifying the list, so the caller must trigger a refresh, and
     * the new outer list must still line up with titles.
     */
    public void setChildGames(List<List<BN_Football_Game_Info>> childGames) {
        this.childGames = childGames;
    }
}
