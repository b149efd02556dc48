/*
 * Configures the inherited Fucai 3D confirm-order screen for Pailie 3. After the parent builds the
 * view, it sets the title, the lottery name and three play ids. Saved bets are read and written
 * under the "PAILIE_3D_BET" key. The continue and edit actions open FG_Pailie_3 inside the generic
 * container activity.
 */
package com.garrarel.lottery.activity.lottery.bet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.util_common.SpHelper;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.lottery.FG_DaLeTou;
import com.garrarel.lottery.activity.lottery.FG_Pailie_3;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;

public class FG_Lottery_Pailie_3_ConfirmOrder extends FG_Lottery_Fucai_3D_ConfirmOrder {
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The parent creates the view first, and the fields below are then assigned on this instance
    // before the view is returned.
    View view = super.onCreateView(inflater, container, savedInstanceState);

    mHeadViewRelativeLayout.setTitle(getResources().getString(R.string.pailie_3_list));
    lotteryName = getResources().getString(R.string.notification_hint_5);
    directPlayId = 601;
    groupTwoPlayId = 602;
    groupThreePlayId = 603;

    return view;
  }

  @Override
  protected void saveBets(SpHelper helper, String betInfo) {
    helper.put("PAILIE_3D_BET", betInfo);
  }

  @Override
  protected void clearSavedBets(SpHelper helper) {
    // Clearing writes an empty string instead of removing the key, which matches the "" default
    // used in loadSavedBets.
    helper.put("PAILIE_3D_BET", "");
  }

  @Override
  protected String loadSavedBets(SpHelper spHelper) {
    return spHelper.get("PAILIE_3D_BET", "");
  }

  @Override
  protected void openContinueSelect(){
    // 启动投注界面
    Bundle arg = FG_DaLeTou.createArgs(lotteryId, 2);
    // FG_DaLeTou.createArgs builds the arguments from lotteryId and the value 2, and FG_Pailie_3
    // is opened with them.
    startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Pailie_3.class.getName(), "", arg));
  }

  @Override
  protected void openEditBet(BN_Shuangse_Ball_Bet betInfo){
    // Editing passes the chosen bet and the value 3 through FG_Pailie_3.createArguments, so the
    // selection screen receives that bet.
    Bundle arg = FG_Pailie_3.createArguments(lotteryId, 3, betInfo);
    startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Pailie_3.class.getName(), "", arg));
  }

}
