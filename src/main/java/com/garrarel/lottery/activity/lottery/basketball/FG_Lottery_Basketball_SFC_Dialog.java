/*
 * Shows a dialog with a guest row and a home row of six selectable items each, labelled with odds
 * taken from one comma-separated string, and records which items the user picked. buildArguments
 * packs the odds bean, the game bean and an optional origin page into a Bundle. createContentView
 * reads them back, copies the game's stored picks into two working lists, copies four odds fields
 * onto the game, and builds both rows. Taps toggle indexes in the working lists through
 * bindItemClick. Only the Sure button writes the lists back to the game and posts an EventBus
 * event chosen by the origin page; Cancel just dismisses.
 */
package com.garrarel.lottery.activity.lottery.basketball;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_eventbus.EventBus;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_Dialog_Base;
import com.garrarel.lottery.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_Score_Bqc_SP;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;

import java.util.ArrayList;
import java.util.List;

public class FG_Lottery_Basketball_SFC_Dialog extends FG_Dialog_Base {

	/**
	 * This form stores no "fromPage", so createContentView reads 0 from the Bundle and Sure takes
	 * the detail-refresh branch.
	 */
	public static Bundle buildArguments(BN_Score_Bqc_SP scoreBqcSp, BN_Football_Game_Info gameInfo) {
		Bundle data = new Bundle();
		data.putSerializable("score_bqc_sp", scoreBqcSp);
		data.putSerializable("game_info", gameInfo);
		return data;
	}

	/**
	 * A fromPage equal to FROM_BET_PAGE (3) makes Sure post the bet-page modify event; any other
	 * value, such as 0, posts the detail refresh event.
	 */
	public static Bundle buildArguments(BN_Score_Bqc_SP scoreBqcSp, BN_Football_Game_Info gameInfo, int fromPage) {
		Bundle data = new Bundle();
		data.putSerializable("score_bqc_sp", scoreBqcSp);
		data.putSerializable("game_info", gameInfo);
		data.putInt("fromPage", fromPage);
		return data;
	}

	@Override
	protected View createContentView() {
		// Every later step, including both row builders and the Sure handler, relies on scoreBqcSp
		// and gameInfo being set in this block.
		Bundle data = getArguments();
		if (data != null) {
			scoreBqcSp = (BN_Score_Bqc_SP) data.getSerializable("score_bqc_sp");
			gameInfo = (BN_Football_Game_Info) data.getSerializable("game_info");
			fromPage = data.getInt("fromPage");
			// Picks are copied into the dialog's own lists, so taps change only these lists until
			// Sure; after Cancel the game's lists keep their old contents.
			selectedGuest.addAll(gameInfo.getSfcGuestList());
			selectedMajor.addAll(gameInfo.getSfcMajorList());
			// These odds strings are copied onto the game when the dialog opens, whichever button
			// later closes it.
			gameInfo.setSPSF(scoreBqcSp.getSPSF());
			gameInfo.setSPRFSF(scoreBqcSp.getSPRFSF());
			gameInfo.setSPDXF(scoreBqcSp.getSPDXF());
			gameInfo.setSPSFC(scoreBqcSp.getSPSFC());
		}
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_expend_list_basketball_sfc_dialog, null);
		TextView tvMajorName = (TextView) view.findViewById(R.id.tv_major_name);
		TextView tvGuestName = (TextView) view.findViewById(R.id.tv_guest_name);

		TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
		TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);

		tvCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});

		tvSure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Hands over the working list objects themselves, so afterwards the game and this
				// dialog share the same two lists.
				gameInfo.setSfcGuestList(selectedGuest);
				gameInfo.setSfcMajorList(selectedMajor);
				// Example: opened with buildArguments(sp, game, 3) gives fromPage 3 and the
				// bet-page event; opened with the two-argument form gives 0 and the detail
				// refresh.
				if (fromPage == FROM_BET_PAGE) {
					EventBus.getDefault().post(new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_FOOTBALL_MODIFY));
				} else {
					EventBus.getDefault().post(new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH));
				}
				dismiss();
			}
		});

		tvMajorName.setText(gameInfo.getHTeam());
		tvGuestName.setText(gameInfo.getVTeam());
		// The rows are built after the name labels and buttons are wired, and both read the fields
		// loaded from the arguments above.
		initGuestViews(view);
		initMajorViews(view);
		return view;
	}

	/**
	 * Finds the six guest items, each a container plus a number label and an odds label, fills the
	 * odds, tags the containers 0 to 5, highlights the stored guest picks and binds each container
	 * to toggle its tag in selectedGuest.
	 */
	protected void initGuestViews(View contentView) {
		LinearLayout llGuestNum0 = (LinearLayout) contentView.findViewById(R.id.ll_guest_sfc_num_0);
		TextView tvGuestNum0 = (TextView) contentView.findViewById(R.id.tv_guest_sfc_num_0);
		TextView tvGuestSp0 = (TextView) contentView.findViewById(R.id.tv_guest_sfc_sp_0);

		LinearLayout llGuestNum1 = (LinearLayout) contentView.findViewById(R.id.ll_guest_sfc_num_1);
		TextView tvGuestNum1 = (TextView) contentView.findViewById(R.id.tv_guest_sfc_num_1);
		TextView tvGuestSp1 = (TextView) contentView.findViewById(R.id.tv_guest_sfc_sp_1);

		LinearLayout llGuestNum2 = (LinearLayout) contentView.findViewById(R.id.ll_guest_sfc_num_2);
		TextView tvGuestNum2 = (TextView) contentView.findViewById(R.id.tv_guest_sfc_num_2);
		TextView tvGuestSp2 = (TextView) contentView.findViewById(R.id.tv_guest_sfc_sp_2);

		LinearLayout llGuestNum3 = (LinearLayout) contentView.findViewById(R.id.ll_guest_sfc_num_3);
		TextView tvGuestNum3 = (TextView) contentView.findViewById(R.id.tv_guest_sfc_num_3);
		TextView tvGuestSp3 = (TextView) contentView.findViewById(R.id.tv_guest_sfc_sp_3);

		LinearLayout llGuestNum4 = (LinearLayout) contentView.findViewById(R.id.ll_guest_sfc_num_4);
		TextView tvGuestNum4 = (TextView) contentView.findViewById(R.id.tv_guest_sfc_num_4);
		TextView tvGuestSp4 = (TextView) contentView.findViewById(R.id.tv_guest_sfc_sp_4);

		LinearLayout llGuestNum5 = (LinearLayout) contentView.findViewById(R.id.ll_guest_sfc_num_5);
		TextView tvGuestNum5 = (TextView) contentView.findViewById(R.id.tv_guest_sfc_num_5);
		TextView tvGuestSp5 = (TextView) contentView.findViewById(R.id.tv_guest_sfc_sp_5);

		String sp = scoreBqcSp.getSPSFC();

		// The first six comma-separated values are the guest odds
		if (!TextUtils.isEmpty(sp)) {
			// Split entries 0 to 5 go to the guest row; with twelve entries, 6 to 11 are left for
			// the home row. A null or empty string leaves the odds labels with their layout text.
			String data[] = sp.split(",");
			tvGuestSp0.setText(data[0]);
			tvGuestSp1.setText(data[1]);
			tvGuestSp2.setText(data[2]);
			tvGuestSp3.setText(data[3]);
			tvGuestSp4.setText(data[4]);
			tvGuestSp5.setText(data[5]);
		}

		// Each tag is the index kept in the selection lists, read back on click and compared
		// against the list entries.
		llGuestNum0.setTag(0);
		llGuestNum1.setTag(1);
		llGuestNum2.setTag(2);
		llGuestNum3.setTag(3);
		llGuestNum4.setTag(4);
		llGuestNum5.setTag(5);

		// All items are reset to unselected first, so only the indexes found in the loop below end
		// up highlighted.
		updateItemState(false, llGuestNum0, tvGuestNum0, tvGuestSp0);
		updateItemState(false, llGuestNum1, tvGuestNum1, tvGuestSp1);
		updateItemState(false, llGuestNum2, tvGuestNum2, tvGuestSp2);
		updateItemState(false, llGuestNum3, tvGuestNum3, tvGuestSp3);
		updateItemState(false, llGuestNum4, tvGuestNum4, tvGuestSp4);
		updateItemState(false, llGuestNum5, tvGuestNum5, tvGuestSp5);
		// Only values 0 to 5 match a branch; any other value is skipped, and a repeated value just
		// highlights the same item again.
		for (Integer i : gameInfo.getSfcGuestList()) {
			if (i == 0)
				updateItemState(true, llGuestNum0, tvGuestNum0, tvGuestSp0);
			else if (i == 1)
				updateItemState(true, llGuestNum1, tvGuestNum1, tvGuestSp1);
			else if (i == 2)
				updateItemState(true, llGuestNum2, tvGuestNum2, tvGuestSp2);
			else if (i == 3)
				updateItemState(true, llGuestNum3, tvGuestNum3, tvGuestSp3);
			else if (i == 4)
				updateItemState(true, llGuestNum4, tvGuestNum4, tvGuestSp4);
			else if (i == 5)
				updateItemState(true, llGuestNum5, tvGuestNum5, tvGuestSp5);
		}
		bindItemClick(llGuestNum0, tvGuestNum0, tvGuestSp0, selectedGuest);
		bindItemClick(llGuestNum1, tvGuestNum1, tvGuestSp1, selectedGuest);
		bindItemClick(llGuestNum2, tvGuestNum2, tvGuestSp2, selectedGuest);
		bindItemClick(llGuestNum3, tvGuestNum3, tvGuestSp3, selectedGuest);
		bindItemClick(llGuestNum4, tvGuestNum4, tvGuestSp4, selectedGuest);
		bindItemClick(llGuestNum5, tvGuestNum5, tvGuestSp5, selectedGuest);
	}

	/**
	 * Builds the home row the same way as initGuestViews, but reads split entries 6 to 11 for the
	 * odds, uses gameInfo's home list for the starting highlights and toggles selectedMajor.
	 */
	protected void initMajorViews(View contentView) {
		LinearLayout llMajorNum0 = (LinearLayout) contentView.findViewById(R.id.ll_major_sfc_num_0);
		TextView tvMajorNum0 = (TextView) contentView.findViewById(R.id.tv_major_sfc_num_0);
		TextView tvMajorSp0 = (TextView) contentView.findViewById(R.id.tv_major_sfc_sp_0);

		LinearLayout llMajorNum1 = (LinearLayout) contentView.findViewById(R.id.ll_major_sfc_num_1);
		TextView tvMajorNum1 = (TextView) contentView.findViewById(R.id.tv_major_sfc_num_1);
		TextView tvMajorSp1 = (TextView) contentView.findViewById(R.id.tv_major_sfc_sp_1);

		LinearLayout llMajorNum2 = (LinearLayout) contentView.findViewById(R.id.ll_major_sfc_num_2);
		TextView tvMajorNum2 = (TextView) contentView.findViewById(R.id.tv_major_sfc_num_2);
		TextView tvMajorSp2 = (TextView) contentView.findViewById(R.id.tv_major_sfc_sp_2);

		LinearLayout llMajorNum3 = (LinearLayout) contentView.findViewById(R.id.ll_major_sfc_num_3);
		TextView tvMajorNum3 = (TextView) contentView.findViewById(R.id.tv_major_sfc_num_3);
		TextView tvMajorSp3 = (TextView) contentView.findViewById(R.id.tv_major_sfc_sp_3);

		LinearLayout llMajorNum4 = (LinearLayout) contentView.findViewById(R.id.ll_major_sfc_num_4);
		TextView tvMajorNum4 = (TextView) contentView.findViewById(R.id.tv_major_sfc_num_4);
		TextView tvMajorSp4 = (TextView) contentView.findViewById(R.id.tv_major_sfc_sp_4);

		LinearLayout llMajorNum5 = (LinearLayout) contentView.findViewById(R.id.ll_major_sfc_num_5);
		TextView tvMajorNum5 = (TextView) contentView.findViewById(R.id.tv_major_sfc_num_5);
		TextView tvMajorSp5 = (TextView) contentView.findViewById(R.id.tv_major_sfc_sp_5);

		String sp = scoreBqcSp.getSPSFC();

		// Values six to eleven are the major (home) odds
		if (!TextUtils.isEmpty(sp)) {
			// Entries 6 to 11 are the home odds, so this row needs at least twelve comma-separated
			// values, while the guest row reads only the first six.
			String data[] = sp.split(",");
			tvMajorSp0.setText(data[6]);
			tvMajorSp1.setText(data[7]);
			tvMajorSp2.setText(data[8]);
			tvMajorSp3.setText(data[9]);
			tvMajorSp4.setText(data[10]);
			tvMajorSp5.setText(data[11]);
		}

		llMajorNum0.setTag(0);
		llMajorNum1.setTag(1);
		llMajorNum2.setTag(2);
		llMajorNum3.setTag(3);
		llMajorNum4.setTag(4);
		llMajorNum5.setTag(5);

		updateItemState(false, llMajorNum0, tvMajorNum0, tvMajorSp0);
		updateItemState(false, llMajorNum1, tvMajorNum1, tvMajorSp1);
		updateItemState(false, llMajorNum2, tvMajorNum2, tvMajorSp2);
		updateItemState(false, llMajorNum3, tvMajorNum3, tvMajorSp3);
		updateItemState(false, llMajorNum4, tvMajorNum4, tvMajorSp4);
		updateItemState(false, llMajorNum5, tvMajorNum5, tvMajorSp5);
		// Same matching as the guest row: values outside 0 to 5 highlight nothing.
		for (Integer i : gameInfo.getSfcMajorList()) {
			if (i == 0)
				updateItemState(true, llMajorNum0, tvMajorNum0, tvMajorSp0);
			else if (i == 1)
				updateItemState(true, llMajorNum1, tvMajorNum1, tvMajorSp1);
			else if (i == 2)
				updateItemState(true, llMajorNum2, tvMajorNum2, tvMajorSp2);
			else if (i == 3)
				updateItemState(true, llMajorNum3, tvMajorNum3, tvMajorSp3);
			else if (i == 4)
				updateItemState(true, llMajorNum4, tvMajorNum4, tvMajorSp4);
			else if (i == 5)
				updateItemState(true, llMajorNum5, tvMajorNum5, tvMajorSp5);
		}
		bindItemClick(llMajorNum0, tvMajorNum0, tvMajorSp0, selectedMajor);
		bindItemClick(llMajorNum1, tvMajorNum1, tvMajorSp1, selectedMajor);
		bindItemClick(llMajorNum2, tvMajorNum2, tvMajorSp2, selectedMajor);
		bindItemClick(llMajorNum3, tvMajorNum3, tvMajorSp3, selectedMajor);
		bindItemClick(llMajorNum4, tvMajorNum4, tvMajorSp4, selectedMajor);
		bindItemClick(llMajorNum5, tvMajorNum5, tvMajorSp5, selectedMajor);
	}

	/**
	 * Selected items get a color_06 background with both labels in color_05; unselected items get
	 * a color_05 background, the number in color_01 and the odds in color_03.
	 */
	protected void updateItemState(boolean select, LinearLayout layout, TextView tvGoalNum, TextView tvGoalSp) {
		if (select) {
			layout.setBackgroundColor(getActivity().getResources().getColor(R.color.color_06));
			tvGoalNum.setTextColor(getActivity().getResources().getColor(R.color.color_05));
			tvGoalSp.setTextColor(getActivity().getResources().getColor(R.color.color_05));
		} else {
			layout.setBackgroundColor(getActivity().getResources().getColor(R.color.color_05));
			tvGoalNum.setTextColor(getActivity().getResources().getColor(R.color.color_01));
			tvGoalSp.setTextColor(getActivity().getResources().getColor(R.color.color_03));
		}
	}

	// Toggles the item's tag in the selected list and updates its look
	protected void bindItemClick(final LinearLayout layout, final TextView tvGoalNum, final TextView tvGoalSp, final List<Integer> selected) {
		layout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: with selected [2, 5], tapping tag 5 finds it at position 1, removes it
				// to leave [2] and unhighlights the item; tapping tag 0 next finds nothing and
				// appends it, giving [2, 0]. The list therefore keeps tap order, not index order.
				int tag = (Integer) layout.getTag();
				boolean flag = false;
				for (int i = 0; i < selected.size(); i++) {
					if (selected.get(i) == tag) {
						// i is an int, so this removes by position; the loop breaks right after,
						// so the shifted indexes are never used.
						selected.remove(i);
						updateItemState(false, layout, tvGoalNum, tvGoalSp);
						flag = true;
						break;
					}
				}
				if (!flag) {
					selected.add(tag);
					updateItemState(true, layout, tvGoalNum, tvGoalSp);
				}
			}
		});
	}

	/**
	 * Odds bean read from the arguments; its SFC string feeds both rows' odds labels.
	 */
	protected BN_Score_Bqc_SP scoreBqcSp;
	/**
	 * Game bean that receives the odds fields on opening and the two pick lists on Sure.
	 */
	protected BN_Football_Game_Info gameInfo;
	/**
	 * Origin page read from the arguments; it only picks which event Sure posts.
	 */
	protected int fromPage;

	/**
	 * Working guest picks, filled from the game on opening and toggled by taps.
	 */
	protected List<Integer> selectedGuest = new ArrayList<Integer>();
	/**
	 * Working home picks, handled the same way as selectedGuest.
	 */
	protected List<Integer> selectedMajor = new ArrayList<Integer>();

	/**
	 * The fromPage value that sends Sure's notice to the bet page instead of the detail page.
	 */
	public final static int FROM_BET_PAGE = 3;
}
