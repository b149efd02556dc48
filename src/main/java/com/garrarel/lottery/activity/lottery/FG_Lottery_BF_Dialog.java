/*
 * Shows a dialog for picking any number of score outcomes for one football match, each drawn as a
 * row holding an odds value, and hands the picks back through the match object. createContentView
 * unpacks the match and odds objects from the arguments that newArguments builds, copies the
 * match's current picks into a working list, and calls the three bind methods, which fill the odds
 * text, reset every row's colours and re-highlight the picks. Each row's tag is the integer stored
 * in the pick list and also its position in the comma-split odds string: 0–12, 13–17, then 18–30.
 * Row taps change only the working list; Sure writes that list onto the match and posts a refresh
 * event, while Cancel just dismisses.
 */
package com.garrarel.lottery.activity.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_Dialog_Base;
import com.garrarel.lottery.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_Score_Bqc_SP;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends FG_Dialog_Base and supplies its content through createContentView; the selection state
 * lives in the three fields below and every row listener shares it.
 */
public class FG_Lottery_BF_Dialog extends FG_Dialog_Base {

  /**
   * Odds source read from the arguments; its getSPCBF string feeds all 31 rows and is also copied
   * onto gameInfo.
   */
  protected BN_Score_Bqc_SP scoreBqcSp;
  /**
   * Match being edited; its getBfList supplies the picks shown when the dialog opens, and its
   * setBfList receives the working list when Sure is tapped.
   */
  protected BN_Football_Game_Info gameInfo;

  /**
   * Working copy of the picks, filled once from gameInfo in createContentView and changed by every
   * row click listener; keeping changes here is what lets Cancel drop them by simply not writing
   * back.
   */
  protected List<Integer> selectedBfList = new ArrayList<>();

  /**
   * Packs both objects as Serializable under the two keys that createContentView reads back; the
   * keys must match on both sides, or getSerializable there returns null for the missing entry.
   */
  public static Bundle newArguments(BN_Score_Bqc_SP scoreBqcSp, BN_Football_Game_Info gameInfo) {
    Bundle arguments = new Bundle();
    arguments.putSerializable("score_bqc_sp", scoreBqcSp);
    arguments.putSerializable("game_info",gameInfo);
    return arguments;
  }

  /**
   * Builds the dialog view. Both argument entries must be present, because every step after the
   * bundle check, from the Sure listener to the team names and the bind calls, dereferences
   * gameInfo and scoreBqcSp.
   */
  @Override
  protected View createContentView() {
    Bundle bundle = getArguments();
    if (bundle != null) {
      scoreBqcSp = (BN_Score_Bqc_SP) bundle.getSerializable("score_bqc_sp");
      gameInfo = (BN_Football_Game_Info) bundle.getSerializable("game_info");
      // addAll copies the current picks into the separate working list, so toggling rows never
      // edits gameInfo's own list before Sure is tapped.
      selectedBfList.addAll(gameInfo.getBfList());
      // These five setters copy each odds string from the odds object onto the match; setSPBF is
      // fed from getSPCBF, the same string the bind methods split.
      gameInfo.setSPSPF(scoreBqcSp.getSPSPF());
      gameInfo.setSPRQS(scoreBqcSp.getSPRQS());
      gameInfo.setSPBQC(scoreBqcSp.getSPBQC());
      gameInfo.setSPBF(scoreBqcSp.getSPCBF());
      gameInfo.setSPJQS(scoreBqcSp.getSPJQS());
    }
    // Inflated with no parent; the returned view becomes the dialog content and is the root that
    // every bind method searches with findViewById.
    View v = LayoutInflater.from(getActivity()).inflate(R.layout.fg_expend_list_child_bf, null);
    final TextView tvMajorName = (TextView) v.findViewById(R.id.tv_major_name);
    final TextView tvGuestName = (TextView) v.findViewById(R.id.tv_guest_name);
    final TextView tvCancel = (TextView) v.findViewById(R.id.tv_cancel);
    final TextView tvSure = (TextView) v.findViewById(R.id.tv_sure);

    // Both divider lines take color_05, the same colour setRowSelected uses for the background of
    // an unpicked row.
    View leftLine = v.findViewById(R.id.view_left_line);
    View rightLine = v.findViewById(R.id.view_right_line);
    leftLine.setBackgroundColor(getResources().getColor(R.color.color_05));
    rightLine.setBackgroundColor(getResources().getColor(R.color.color_05));

    // Cancel only dismisses, so anything toggled in selectedBfList is dropped and gameInfo keeps
    // the picks it had on opening.
    tvCancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        dismiss();
      }
    });

    // Sure commits the working list, then posts the event, then closes; because setBfList runs
    // first, the new picks are already on gameInfo when the event goes out.
    tvSure.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        gameInfo.setBfList(selectedBfList);
        EventBusHolder.getInstance().post(new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH));
        dismiss();
      }
    });

    tvMajorName.setText(gameInfo.getHTeam());
    tvGuestName.setText(gameInfo.getVTeam());

    // The three bind methods do not depend on one another: each finds its own rows, splits the
    // odds string itself and highlights only the tags in its own range, so their order does not
    // change the result.
    bindWinNumRows(v);
    bindFlatNumRows(v);
    bindGuestNumRows(v);

    return v;
  }

  /**
   * Binds the thirteen rows tagged 0–12 to odds fields 0–12. Each row is a container plus a number
   * label and an odds label; only the odds label's text is set here, the number label keeps its
   * text from the layout.
   */
  private void bindWinNumRows(View v) {
    LinearLayout winLL0 = (LinearLayout) v.findViewById(R.id.ll_win_num_0);
    TextView winTV0 = (TextView) v.findViewById(R.id.tv_win_num_0);
    TextView winSpTV0 = (TextView) v.findViewById(R.id.tv_win_num_sp_0);

    LinearLayout winLL1 = (LinearLayout) v.findViewById(R.id.ll_win_num_1);
    TextView winTV1 = (TextView) v.findViewById(R.id.tv_win_num_1);
    TextView winSpTV1 = (TextView) v.findViewById(R.id.tv_win_num_sp_1);

    LinearLayout winLL2 = (LinearLayout) v.findViewById(R.id.ll_win_num_2);
    TextView winTV2 = (TextView) v.findViewById(R.id.tv_win_num_2);
    TextView winSpTV2 = (TextView) v.findViewById(R.id.tv_win_num_sp_2);

    LinearLayout winLL3 = (LinearLayout) v.findViewById(R.id.ll_win_num_3);
    TextView winTV3 = (TextView) v.findViewById(R.id.tv_win_num_3);
    TextView winSpTV3 = (TextView) v.findViewById(R.id.tv_win_num_sp_3);

    LinearLayout winLL4 = (LinearLayout) v.findViewById(R.id.ll_win_num_4);
    TextView winTV4 = (TextView) v.findViewById(R.id.tv_win_num_4);
    TextView winSpTV4 = (TextView) v.findViewById(R.id.tv_win_num_sp_4);

    LinearLayout winLL5 = (LinearLayout) v.findViewById(R.id.ll_win_num_5);
    TextView winTV5 = (TextView) v.findViewById(R.id.tv_win_num_5);
    TextView winSpTV5 = (TextView) v.findViewById(R.id.tv_win_num_sp_5);

    LinearLayout winLL6 = (LinearLayout) v.findViewById(R.id.ll_win_num_6);
    TextView winTV6 = (TextView) v.findViewById(R.id.tv_win_num_6);
    TextView winSpTV6 = (TextView) v.findViewById(R.id.tv_win_num_sp_6);

    LinearLayout winLL7 = (LinearLayout) v.findViewById(R.id.ll_win_num_7);
    TextView winTV7 = (TextView) v.findViewById(R.id.tv_win_num_7);
    TextView winSpTV7 = (TextView) v.findViewById(R.id.tv_win_num_sp_7);

    LinearLayout winLL8 = (LinearLayout) v.findViewById(R.id.ll_win_num_8);
    TextView winTV8 = (TextView) v.findViewById(R.id.tv_win_num_8);
    TextView winSpTV8 = (TextView) v.findViewById(R.id.tv_win_num_sp_8);

    LinearLayout winLL9 = (LinearLayout) v.findViewById(R.id.ll_win_num_9);
    TextView winTV9 = (TextView) v.findViewById(R.id.tv_win_num_9);
    TextView winSpTV9 = (TextView) v.findViewById(R.id.tv_win_num_sp_9);

    LinearLayout winLL10 = (LinearLayout) v.findViewById(R.id.ll_win_num_10);
    TextView winTV10 = (TextView) v.findViewById(R.id.tv_win_num_10);
    TextView winSpTV10 = (TextView) v.findViewById(R.id.tv_win_num_sp_10);

    LinearLayout winLL11 = (LinearLayout) v.findViewById(R.id.ll_win_num_11);
    TextView winTV11 = (TextView) v.findViewById(R.id.tv_win_num_11);
    TextView winSpTV11 = (TextView) v.findViewById(R.id.tv_win_num_sp_11);

    LinearLayout winLL12 = (LinearLayout) v.findViewById(R.id.ll_win_num_12);
    TextView winTV12 = (TextView) v.findViewById(R.id.tv_win_num_12);
    TextView winSpTV12 = (TextView) v.findViewById(R.id.tv_win_num_sp_12);

    // split drops trailing empty strings, so the odds string must yield at least 31 fields for the
    // three bind methods together; with fewer, the first index past the end throws
    // ArrayIndexOutOfBoundsException. This method reads fields 0–12.
    String[] spArrayWin = scoreBqcSp.getSPCBF().split(",");
    winSpTV0.setText(spArrayWin[0]);
    winSpTV1.setText(spArrayWin[1]);
    winSpTV2.setText(spArrayWin[2]);
    winSpTV3.setText(spArrayWin[3]);
    winSpTV4.setText(spArrayWin[4]);
    winSpTV5.setText(spArrayWin[5]);
    winSpTV6.setText(spArrayWin[6]);
    winSpTV7.setText(spArrayWin[7]);
    winSpTV8.setText(spArrayWin[8]);
    winSpTV9.setText(spArrayWin[9]);
    winSpTV10.setText(spArrayWin[10]);
    winSpTV11.setText(spArrayWin[11]);
    winSpTV12.setText(spArrayWin[12]);

    //默认都是没选中
    winLL0.setTag(0);
    // Each tag is the row's pick value: it equals the odds index shown in the row and is what the
    // click listener adds to or removes from selectedBfList.
    winLL1.setTag(1);
    winLL2.setTag(2);
    winLL3.setTag(3);
    winLL4.setTag(4);
    winLL5.setTag(5);
    winLL6.setTag(6);
    winLL7.setTag(7);
    winLL8.setTag(8);
    winLL9.setTag(9);
    winLL10.setTag(10);
    winLL11.setTag(11);
    winLL12.setTag(12);

    // Every row is painted unpicked first, so the loop below only has to turn rows on.
    setRowSelected(false, winLL0, winTV0, winSpTV0);
    setRowSelected(false, winLL1, winTV1, winSpTV1);
    setRowSelected(false, winLL2, winTV2, winSpTV2);
    setRowSelected(false, winLL3, winTV3, winSpTV3);
    setRowSelected(false, winLL4, winTV4, winSpTV4);
    setRowSelected(false, winLL5, winTV5, winSpTV5);
    setRowSelected(false, winLL6, winTV6, winSpTV6);
    setRowSelected(false, winLL7, winTV7, winSpTV7);
    setRowSelected(false, winLL8, winTV8, winSpTV8);
    setRowSelected(false, winLL9, winTV9, winSpTV9);
    setRowSelected(false, winLL10, winTV10, winSpTV10);
    setRowSelected(false, winLL11, winTV11, winSpTV11);
    setRowSelected(false, winLL12, winTV12, winSpTV12);

    //选中之前默认选中的
    for (Integer i : gameInfo.getBfList()) {
      // The loop reads gameInfo's list, from which selectedBfList was just copied, and values
      // outside 0–12 fall through every branch here. Example: picks [3, 15, 20] highlight row 3 in
      // this method, and the rows tagged 15 and 20 in the flat and guest methods.
      if (i == 0) {
        setRowSelected(true, winLL0, winTV0, winSpTV0);
      } else if (i == 1) {
        setRowSelected(true, winLL1, winTV1, winSpTV1);
      } else if (i == 2) {
        setRowSelected(true, winLL2, winTV2, winSpTV2);
      } else if (i == 3) {
        setRowSelected(true, winLL3, winTV3, winSpTV3);
      } else if (i == 4) {
        setRowSelected(true, winLL4, winTV4, winSpTV4);
      } else if (i == 5) {
        setRowSelected(true, winLL5, winTV5, winSpTV5);
      } else if (i == 6) {
        setRowSelected(true, winLL6, winTV6, winSpTV6);
      } else if (i == 7) {
        setRowSelected(true, winLL7, winTV7, winSpTV7);
      } else if (i == 8) {
        setRowSelected(true, winLL8, winTV8, winSpTV8);
      } else if (i == 9) {
        setRowSelected(true, winLL9, winTV9, winSpTV9);
      } else if (i == 10) {
        setRowSelected(true, winLL10, winTV10, winSpTV10);
      } else if (i == 11) {
        setRowSelected(true, winLL11, winTV11, winSpTV11);
      } else if (i == 12) {
        setRowSelected(true, winLL12, winTV12, winSpTV12);
      }
    }

    // Every row gets the same selectedBfList, so a tap on any row edits the one list that Sure
    // later writes back.
    setRowClickListener(winLL0, winTV0, winSpTV0, selectedBfList);
    setRowClickListener(winLL1, winTV1, winSpTV1, selectedBfList);
    setRowClickListener(winLL2, winTV2, winSpTV2, selectedBfList);
    setRowClickListener(winLL3, winTV3, winSpTV3, selectedBfList);
    setRowClickListener(winLL4, winTV4, winSpTV4, selectedBfList);
    setRowClickListener(winLL5, winTV5, winSpTV5, selectedBfList);
    setRowClickListener(winLL6, winTV6, winSpTV6, selectedBfList);
    setRowClickListener(winLL7, winTV7, winSpTV7, selectedBfList);
    setRowClickListener(winLL8, winTV8, winSpTV8, selectedBfList);
    setRowClickListener(winLL9, winTV9, winSpTV9, selectedBfList);
    setRowClickListener(winLL10, winTV10, winSpTV10, selectedBfList);
    setRowClickListener(winLL11, winTV11, winSpTV11, selectedBfList);
    setRowClickListener(winLL12, winTV12, winSpTV12, selectedBfList);
  }

  /**
   * Same pattern as the win rows, for the five rows tagged 13–17 that show odds fields 13–17.
   */
  private void bindFlatNumRows(View v) {
    LinearLayout flatLL0 = (LinearLayout) v.findViewById(R.id.ll_flat_num_0);
    TextView flatTV0 = (TextView) v.findViewById(R.id.tv_flat_num_0);
    TextView flatSpTV0 = (TextView) v.findViewById(R.id.tv_flat_num_sp_0);

    LinearLayout flatLL1 = (LinearLayout) v.findViewById(R.id.ll_flat_num_1);
    TextView flatTV1 = (TextView) v.findViewById(R.id.tv_flat_num_1);
    TextView flatSpTV1 = (TextView) v.findViewById(R.id.tv_flat_num_sp_1);

    LinearLayout flatLL2 = (LinearLayout) v.findViewById(R.id.ll_flat_num_2);
    TextView flatTV2 = (TextView) v.findViewById(R.id.tv_flat_num_2);
    TextView flatSpTV2 = (TextView) v.findViewById(R.id.tv_flat_num_sp_2);

    LinearLayout flatLL3 = (LinearLayout) v.findViewById(R.id.ll_flat_num_3);
    TextView flatTV3 = (TextView) v.findViewById(R.id.tv_flat_num_3);
    TextView flatSpTV3 = (TextView) v.findViewById(R.id.tv_flat_num_sp_3);

    LinearLayout flatLL4 = (LinearLayout) v.findViewById(R.id.ll_flat_num_4);
    TextView flatTV4 = (TextView) v.findViewById(R.id.tv_flat_num_4);
    TextView flatSpTV4 = (TextView) v.findViewById(R.id.tv_flat_num_sp_4);

    // Splits the same string again; with the offset of 13, flatSpTV0 shows field 13, not field 0.
    String[] spArrayFlat = scoreBqcSp.getSPCBF().split(",");
    flatSpTV0.setText(spArrayFlat[13]);
    flatSpTV1.setText(spArrayFlat[14]);
    flatSpTV2.setText(spArrayFlat[15]);
    flatSpTV3.setText(spArrayFlat[16]);
    flatSpTV4.setText(spArrayFlat[17]);

    //默认都是没选中
    flatLL0.setTag(13);
    flatLL1.setTag(14);
    flatLL2.setTag(15);
    flatLL3.setTag(16);
    flatLL4.setTag(17);

    setRowSelected(false, flatLL0, flatTV0, flatSpTV0);
    setRowSelected(false, flatLL1, flatTV1, flatSpTV1);
    setRowSelected(false, flatLL2, flatTV2, flatSpTV2);
    setRowSelected(false, flatLL3, flatTV3, flatSpTV3);
    setRowSelected(false, flatLL4, flatTV4, flatSpTV4);

    //选中之前默认选中的
    for (Integer i : gameInfo.getBfList()) {
      // Only tags 13–17 match here; a value such as 5 is highlighted by bindWinNumRows and ignored
      // by this chain.
      if (i == 13) {
        setRowSelected(true, flatLL0, flatTV0, flatSpTV0);
      } else if (i == 14) {
        setRowSelected(true, flatLL1, flatTV1, flatSpTV1);
      } else if (i == 15) {
        setRowSelected(true, flatLL2, flatTV2, flatSpTV2);
      } else if (i == 16) {
        setRowSelected(true, flatLL3, flatTV3, flatSpTV3);
      } else if (i == 17) {
        setRowSelected(true, flatLL4, flatTV4, flatSpTV4);
      }
    }

    setRowClickListener(flatLL0, flatTV0, flatSpTV0, selectedBfList);
    setRowClickListener(flatLL1, flatTV1, flatSpTV1, selectedBfList);
    setRowClickListener(flatLL2, flatTV2, flatSpTV2, selectedBfList);
    setRowClickListener(flatLL3, flatTV3, flatSpTV3, selectedBfList);
    setRowClickListener(flatLL4, flatTV4, flatSpTV4, selectedBfList);
  }

  /**
   * Binds the thirteen rows tagged 18–30 to odds fields 18–30, the last fields the dialog reads,
   * which is why index 30 sets the 31-field minimum.
   */
  private void bindGuestNumRows(View v) {
    LinearLayout guestLL0 = (LinearLayout) v.findViewById(R.id.ll_guest_num_0);
    TextView guestTV0 = (TextView) v.findViewById(R.id.tv_guest_num_0);
    TextView guestSpTV0 = (TextView) v.findViewById(R.id.tv_guest_num_sp_0);

    LinearLayout guestLL1 = (LinearLayout) v.findViewById(R.id.ll_guest_num_1);
    TextView guestTV1 = (TextView) v.findViewById(R.id.tv_guest_num_1);
    TextView guestSpTV1 = (TextView) v.findViewById(R.id.tv_guest_num_sp_1);

    LinearLayout guestLL2 = (LinearLayout) v.findViewById(R.id.ll_guest_num_2);
    TextView guestTV2 = (TextView) v.findViewById(R.id.tv_guest_num_2);
    TextView guestSpTV2 = (TextView) v.findViewById(R.id.tv_guest_num_sp_2);

    LinearLayout guestLL3 = (LinearLayout) v.findViewById(R.id.ll_guest_num_3);
    TextView guestTV3 = (TextView) v.findViewById(R.id.tv_guest_num_3);
    TextView guestSpTV3 = (TextView) v.findViewById(R.id.tv_guest_num_sp_3);

    LinearLayout guestLL4 = (LinearLayout) v.findViewById(R.id.ll_guest_num_4);
    TextView guestTV4 = (TextView) v.findViewById(R.id.tv_guest_num_4);
    TextView guestSpTV4 = (TextView) v.findViewById(R.id.tv_guest_num_sp_4);

    LinearLayout guestLL5 = (LinearLayout) v.findViewById(R.id.ll_guest_num_5);
    TextView guestTV5 = (TextView) v.findViewById(R.id.tv_guest_num_5);
    TextView guestSpTV5 = (TextView) v.findViewById(R.id.tv_guest_num_sp_5);

    LinearLayout guestLL6 = (LinearLayout) v.findViewById(R.id.ll_guest_num_6);
    TextView guestTV6 = (TextView) v.findViewById(R.id.tv_guest_num_6);
    TextView guestSpTV6 = (TextView) v.findViewById(R.id.tv_guest_num_sp_6);

    LinearLayout guestLL7 = (LinearLayout) v.findViewById(R.id.ll_guest_num_7);
    TextView guestTV7 = (TextView) v.findViewById(R.id.tv_guest_num_7);
    TextView guestSpTV7 = (TextView) v.findViewById(R.id.tv_guest_num_sp_7);

    LinearLayout guestLL8 = (LinearLayout) v.findViewById(R.id.ll_guest_num_8);
    TextView guestTV8 = (TextView) v.findViewById(R.id.tv_guest_num_8);
    TextView guestSpTV8 = (TextView) v.findViewById(R.id.tv_guest_num_sp_8);

    LinearLayout guestLL9 = (LinearLayout) v.findViewById(R.id.ll_guest_num_9);
    TextView guestTV9 = (TextView) v.findViewById(R.id.tv_guest_num_9);
    TextView guestSpTV9 = (TextView) v.findViewById(R.id.tv_guest_num_sp_9);

    LinearLayout guestLL10 = (LinearLayout) v.findViewById(R.id.ll_guest_num_10);
    TextView guestTV10 = (TextView) v.findViewById(R.id.tv_guest_num_10);
    TextView guestSpTV10 = (TextView) v.findViewById(R.id.tv_guest_num_sp_10);

    LinearLayout guestLL11 = (LinearLayout) v.findViewById(R.id.ll_guest_num_11);
    TextView guestTV11 = (TextView) v.findViewById(R.id.tv_guest_num_11);
    TextView guestSpTV11 = (TextView) v.findViewById(R.id.tv_guest_num_sp_11);

    LinearLayout guestLL12 = (LinearLayout) v.findViewById(R.id.ll_guest_num_12);
    TextView guestTV12 = (TextView) v.findViewById(R.id.tv_guest_num_12);
    TextView guestSpTV12 = (TextView) v.findViewById(R.id.tv_guest_num_sp_12);

    // Guest row n shows field n + 18; for example guestSpTV12 shows field 30.
    String[] spArrayGuest = scoreBqcSp.getSPCBF().split(",");
    guestSpTV0.setText(spArrayGuest[18]);
    guestSpTV1.setText(spArrayGuest[19]);
    guestSpTV2.setText(spArrayGuest[20]);
    guestSpTV3.setText(spArrayGuest[21]);
    guestSpTV4.setText(spArrayGuest[22]);
    guestSpTV5.setText(spArrayGuest[23]);
    guestSpTV6.setText(spArrayGuest[24]);
    guestSpTV7.setText(spArrayGuest[25]);
    guestSpTV8.setText(spArrayGuest[26]);
    guestSpTV9.setText(spArrayGuest[27]);
    guestSpTV10.setText(spArrayGuest[28]);
    guestSpTV11.setText(spArrayGuest[29]);
    guestSpTV12.setText(spArrayGuest[30]);

    //默认都是没选中
    guestLL0.setTag(18);
    guestLL1.setTag(19);
    guestLL2.setTag(20);
    guestLL3.setTag(21);
    guestLL4.setTag(22);
    guestLL5.setTag(23);
    guestLL6.setTag(24);
    guestLL7.setTag(25);
    guestLL8.setTag(26);
    guestLL9.setTag(27);
    guestLL10.setTag(28);
    guestLL11.setTag(29);
    guestLL12.setTag(30);

    setRowSelected(false, guestLL0, guestTV0, guestSpTV0);
    setRowSelected(false, guestLL1, guestTV1, guestSpTV1);
    setRowSelected(false, guestLL2, guestTV2, guestSpTV2);
    setRowSelected(false, guestLL3, guestTV3, guestSpTV3);
    setRowSelected(false, guestLL4, guestTV4, guestSpTV4);
    setRowSelected(false, guestLL5, guestTV5, guestSpTV5);
    setRowSelected(false, guestLL6, guestTV6, guestSpTV6);
    setRowSelected(false, guestLL7, guestTV7, guestSpTV7);
    setRowSelected(false, guestLL8, guestTV8, guestSpTV8);
    setRowSelected(false, guestLL9, guestTV9, guestSpTV9);
    setRowSelected(false, guestLL10, guestTV10, guestSpTV10);
    setRowSelected(false, guestLL11, guestTV11, guestSpTV11);
    setRowSelected(false, guestLL12, guestTV12, guestSpTV12);

    //选中之前默认选中的
    for (Integer i : gameInfo.getBfList()) {
      // Tags 18–30 are highlighted here; lower values belong to the earlier bind methods, and
      // values above 30 match no row at all.
      if (i == 18) {
        setRowSelected(true, guestLL0, guestTV0, guestSpTV0);
      } else if (i == 19) {
        setRowSelected(true, guestLL1, guestTV1, guestSpTV1);
      } else if (i == 20) {
        setRowSelected(true, guestLL2, guestTV2, guestSpTV2);
      } else if (i == 21) {
        setRowSelected(true, guestLL3, guestTV3, guestSpTV3);
      } else if (i == 22) {
        setRowSelected(true, guestLL4, guestTV4, guestSpTV4);
      } else if (i == 23) {
        setRowSelected(true, guestLL5, guestTV5, guestSpTV5);
      } else if (i == 24) {
        setRowSelected(true, guestLL6, guestTV6, guestSpTV6);
      } else if (i == 25) {
        setRowSelected(true, guestLL7, guestTV7, guestSpTV7);
      } else if (i == 26) {
        setRowSelected(true, guestLL8, guestTV8, guestSpTV8);
      } else if (i == 27) {
        setRowSelected(true, guestLL9, guestTV9, guestSpTV9);
      } else if (i == 28) {
        setRowSelected(true, guestLL10, guestTV10, guestSpTV10);
      } else if (i == 29) {
        setRowSelected(true, guestLL11, guestTV11, guestSpTV11);
      } else if (i == 30) {
        setRowSelected(true, guestLL12, guestTV12, guestSpTV12);
      }
    }

    setRowClickListener(guestLL0, guestTV0, guestSpTV0, selectedBfList);
    setRowClickListener(guestLL1, guestTV1, guestSpTV1, selectedBfList);
    setRowClickListener(guestLL2, guestTV2, guestSpTV2, selectedBfList);
    setRowClickListener(guestLL3, guestTV3, guestSpTV3, selectedBfList);
    setRowClickListener(guestLL4, guestTV4, guestSpTV4, selectedBfList);
    setRowClickListener(guestLL5, guestTV5, guestSpTV5, selectedBfList);
    setRowClickListener(guestLL6, guestTV6, guestSpTV6, selectedBfList);
    setRowClickListener(guestLL7, guestTV7, guestSpTV7, selectedBfList);
    setRowClickListener(guestLL8, guestTV8, guestSpTV8, selectedBfList);
    setRowClickListener(guestLL9, guestTV9, guestSpTV9, selectedBfList);
    setRowClickListener(guestLL10, guestTV10, guestSpTV10, selectedBfList);
    setRowClickListener(guestLL11, guestTV11, guestSpTV11, selectedBfList);
    setRowClickListener(guestLL12, guestTV12, guestSpTV12, selectedBfList);
  }

  /**
   * Paints one row as picked or not and touches no list; the callers keep the colours and
   * selectedBfList in step. Picked means background color_06 with both labels in color_05;
   * unpicked means background color_05, number label color_01 and odds label color_03. It calls
   * getActivity, so it needs the dialog attached to an activity.
   */
  private void setRowSelected(boolean isSelected, LinearLayout ll, TextView tvNum, TextView tvSP) {
    if (isSelected) {
      ll.setBackgroundColor(getActivity().getResources().getColor(R.color.color_06));
      tvNum.setTextColor(getActivity().getResources().getColor(R.color.color_05));
      tvSP.setTextColor(getActivity().getResources().getColor(R.color.color_05));
    } else {
      ll.setBackgroundColor(getActivity().getResources().getColor(R.color.color_05));
      tvNum.setTextColor(getActivity().getResources().getColor(R.color.color_01));
      tvSP.setTextColor(getActivity().getResources().getColor(R.color.color_03));
    }
  }

  /**
   * Makes the row toggle its tag in the given list, which every caller passes as selectedBfList.
   * Whether a row counts as picked depends only on whether its tag is in the list, never on its
   * current colours.
   */
  private void setRowClickListener(final LinearLayout ll, final TextView tvNum, final TextView tvSP, final List<Integer> integers) {
    ll.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // -1 stands for not found, since a real position is 0 or more.
        int index = -1;
        // The tag was set to an Integer before this listener was attached; unboxing it to int here
        // makes the == below compare values, whereas comparing two Integer objects with == would
        // compare references.
        int o = (Integer) ll.getTag();
        // Linear search for the first entry equal to the tag; if the list holds the value more
        // than once, only the first copy is found.
        for (int i = 0; i < integers.size(); i++) {
          if (integers.get(i) == o) {
            index = i;
            break;
          }
        }
        if (index != -1) {
          // index is an int, so this calls remove(int) and deletes by position, not by value.
          // Example: with the list [2, 15], a tap on the row tagged 15 finds index 1 and leaves
          // [2]; a second tap appends 15 again, giving [2, 15].
          integers.remove(index);
          setRowSelected(false, ll, tvNum, tvSP);
        } else {
          integers.add(o);
          setRowSelected(true, ll, tvNum, tvSP);
        }
      }
    });
  }
}
