/*
 * Dialog that lists past draw results for one lottery in a single-column list. createArguments
 * packs the lottery id and a BN_WinSerial into a Bundle. createContentView reads them back,
 * inflates the layout, sets the layout manager through initLayoutManager, and passes
 * winSerial.getResults() and the id to AD_LotteryHistoryPrize.
 */
package com.garrarel.lottery.activity.lottery;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;

import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_Dialog_Base;
import com.garrarel.lottery.activity.lottery.adapter.AD_LotteryHistoryPrize;
import com.garrarel.lottery.bean.lottery.BN_WinSerial;

/**查看历史开奖Dialog*/

public class FG_HistoryPrizeDialog extends FG_Dialog_Base{
	protected AD_LotteryHistoryPrize historyAdapter;
	protected int lotteryId;
	protected BN_WinSerial winSerial;
	/**
	 * Keys used here must match those read in createContentView.
	 */
	public static Bundle createArguments(int lottery_id,BN_WinSerial winSerial){
		Bundle bundle = new Bundle();
		bundle.putInt("lotteryId",lottery_id);
		bundle.putSerializable("historyData",winSerial);
		return bundle;
	}
	@Override
	protected View createContentView() {
		// Arguments from createArguments are required, because winSerial is dereferenced below
		// when the adapter is built.
		Bundle arguments = getArguments();
		if(arguments != null) {
			lotteryId = arguments.getInt("lotteryId");
			winSerial = (BN_WinSerial) arguments.getSerializable("historyData");
		}
		View inflate = LayoutInflater.from(getActivity()).inflate(R.layout.fg_history_prize, null);
		RecyclerView rv = (RecyclerView) inflate.findViewById(R.id.rv_history_prize);
		initLayoutManager(rv);
		historyAdapter = new AD_LotteryHistoryPrize(getActivity(), winSerial.getResults(), lotteryId);
		rv.setAdapter(historyAdapter);
		return inflate;
	}
	/**
	 * Protected hook; a one-span vertical staggered grid shows items as a plain vertical list, and
	 * subclasses can override it.
	 */
	protected void initLayoutManager(RecyclerView rv){
		StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
		rv.setLayoutManager(manager);
	}
}
