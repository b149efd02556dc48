/*
 * Opens a dialog that edits one football game's selections, with only the type-3 option section
 * shown. It reads an odds bean and a game bean from the arguments and adds the game's current
 * selection entries to the inherited working lists. It then copies the odds values onto the game.
 * Edits made in the dialog change only the working lists. Confirming writes them back to the game
 * and posts a refresh event, while cancelling just dismisses.
 */
package com.garrarel.lottery.activity.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.eventtypes.ET_JC_LotteryDetail_SpecialLogic;
import com.garrarel.lottery.bean.lottery.BN_Score_Bqc_SP;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;

public class FG_Lottery_BQC_Dialog extends FG_Lottery_All_Dialog
{

	@Override
	protected View createContentView()
	{
		Bundle args = getArguments();
		if(args != null)
		{
			// The keys "score_bqc_sp" and "game_info" must match the ones the caller used to build
			// the arguments.
			scoreBqcSp = (BN_Score_Bqc_SP)args.getSerializable("score_bqc_sp");
			gameInfo = (BN_Football_Game_Info)args.getSerializable("game_info");

			bfList.addAll(gameInfo.getBfList());
			bqcList.addAll(gameInfo.getBqcList());
			rqspfList.addAll(gameInfo.getRqspfList());
			spfList.addAll(gameInfo.getSpfList());
			totalScoreList.addAll(gameInfo.getTotalScore());

			// These odds setters run when the view is built, not on confirm, so the game keeps the
			// new odds even if the dialog is cancelled. The BF value is taken from getSPCBF.
			gameInfo.setSPSPF(scoreBqcSp.getSPSPF());
			gameInfo.setSPRQS(scoreBqcSp.getSPRQS());
			gameInfo.setSPBQC(scoreBqcSp.getSPBQC());
			gameInfo.setSPBF(scoreBqcSp.getSPCBF());
			gameInfo.setSPJQS(scoreBqcSp.getSPJQS());

		}

		View view = LayoutInflater.from(getActivity()).inflate(R.layout.fg_expend_list_child_all_dialog, null);
		TextView majorNameView = (TextView)view.findViewById(R.id.tv_major_name);
		TextView guestNameView = (TextView)view.findViewById(R.id.tv_guest_name);
		TextView cancelView = (TextView)view.findViewById(R.id.tv_cancel);
		TextView sureView = (TextView)view.findViewById(R.id.tv_sure);
		cancelView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				FG_Lottery_BQC_Dialog.this.dismiss();
			}
		});

		sureView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				// The working lists reach the game only here, so a cancel leaves the game's own
				// lists as they were when the dialog opened.
				gameInfo.setBfList(bfList);
				gameInfo.setSpfList(spfList);
				gameInfo.setRqspfList(rqspfList);
				gameInfo.setBqcList(bqcList);
				gameInfo.setTotalScore(totalScoreList);

				// The refresh event is posted only after all five lists are set, so subscribers
				// see the updated selections.
				EventBusHolder.getInstance().post(new ET_JC_LotteryDetail_SpecialLogic(ET_JC_LotteryDetail_SpecialLogic.TASKID_REFRESH));
				FG_Lottery_BQC_Dialog.this.dismiss();
			}
		});

		LinearLayout linearLayoutType01 = (LinearLayout)view.findViewById(R.id.ll_football_type_0_1);
		LinearLayout linearLayoutType2 = (LinearLayout)view.findViewById(R.id.ll_football_type_2);
		LinearLayout linearLayoutType3 = (LinearLayout)view.findViewById(R.id.ll_football_type_3);
		LinearLayout linearLayoutType4 = (LinearLayout)view.findViewById(R.id.ll_football_type_4);

		LinearLayout layoutWinTitle = (LinearLayout)view.findViewById(R.id.ll_win_title);
		LinearLayout layoutFlatTitle = (LinearLayout)view.findViewById(R.id.ll_flat_title);
		LinearLayout layoutLoseTitle = (LinearLayout)view.findViewById(R.id.ll_lose_title);
		// The three result titles are hidden in this dialog.
		layoutWinTitle.setVisibility(View.GONE);
		layoutFlatTitle.setVisibility(View.GONE);
		layoutLoseTitle.setVisibility(View.GONE);

		majorNameView.setText(gameInfo.getHTeam());
		guestNameView.setText(gameInfo.getVTeam());
		// Of the four type sections in the shared layout, only type 3 is shown.
		linearLayoutType01.setVisibility(View.GONE);
		linearLayoutType2.setVisibility(View.GONE);
		linearLayoutType3.setVisibility(View.VISIBLE);
		linearLayoutType4.setVisibility(View.GONE);

		// The inherited bindBqcOptions fills that section inside this view.
		bindBqcOptions(view);

		return view;
	}


}
