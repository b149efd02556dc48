/*
 * Reuses the FG_Fucai_3D screen and overrides only its hooks. It sets a different play-type label
 * prefix and saves the play type under its own preferences key. It also picks the trend-chart page
 * by play type and opens its own confirm-order screen.
 */
package com.garrarel.lottery.activity.lottery;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.lottery.bet.FG_Lottery_Pailie_3_ConfirmOrder;
import com.garrarel.lottery.activity.trendchart.FG_Pailie3_TrendChart;
import com.garrarel.lottery.bean.lottery.bet.BN_Shuangse_Ball_Bet;
import com.garrarel.lottery.utils.AppConstants;

public class FG_Pailie_3 extends FG_Fucai_3D
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The prefix is set after super.onCreate, from a string resource followed by "-".
        playTypePrefix = getResources().getString(R.string.notification_hint_5) + "-";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Only delegates to the parent's view creation.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void loadPlayType()
    {
        // Returns 0 when no play type has been saved yet.
        playType = appSharedPreferences.getInt("PAILIE_3_TYPE", 0);
    }

    @Override
    protected void savePlayType(int type)
    {
        appSharedPreferences.put("PAILIE_3_TYPE", Integer.valueOf(type));
    }

    @Override
    protected void openTrendChart()
    {
        // Play types 0, 1 and 2 each pick a different query suffix. Any other value leaves url
        // empty, and the chart screen still opens with it.
        String url = "";
        if(playType == 0)
        {
            url = AppConstants.apiBaseUrl + "zst/p3/index.html?z1";

        }
        else if(playType == 2)
        {
            url = AppConstants.apiBaseUrl + "zst/p3/index.html?f6";
        }
        else if(playType == 1)
        {
            url = AppConstants.apiBaseUrl + "zst/p3/index.html?f3";
        }
        Bundle args = FG_Pailie3_TrendChart.createArguments(url,
                0);
        startActivity(AC_ContainFGBase.createIntent(getActivity(),
                FG_Pailie3_TrendChart.class.getName(), "", args));
    }

    @Override
    protected void openConfirmOrder(BN_Shuangse_Ball_Bet bet3d)
    {
        // lotteryId is inherited and passed along with the bet.
        Bundle args = FG_Lottery_Pailie_3_ConfirmOrder.buildBetArgs(bet3d, lotteryId);
        startActivity(AC_ContainFGBase.createIntent(getActivity(), FG_Lottery_Pailie_3_ConfirmOrder.class.getName(), "", args));
    }


}
