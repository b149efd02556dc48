/*
 * Shows the latest draw results, one row per lottery, on the shared pull-to-refresh list base.
 * createAdapter supplies the row adapter. loadData fetches the whole list in one call and hands it
 * to applyData with the refresh flag. onItemSelected opens a result screen picked by lottery ID.
 */
package com.garrarel.lottery.activity.tab;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.FG_RefreshListview;
import com.garrarel.lottery.activity.prize.FG_BasketBallPrize;
import com.garrarel.lottery.activity.prize.FG_FootBallPrize;
import com.garrarel.lottery.activity.prize.FG_NumLotteryListPrize;
import com.garrarel.lottery.activity.tab.adapter.HomePrizeAdapter;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.bean.prize.BN_HomePrize;

import java.util.List;

/**
 * 开奖列表
 */

public class FG_ListPrize extends FG_RefreshListview<BN_HomePrize>{


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View head = super.onCreateView(inflater, container, savedInstanceState);
        // The request takes no page argument, so automatic load-more on scroll is switched off.
        lv_refresh.setAutoLoadEnable(false);
        return head;
    }

    @Override
    protected void createAdapter() {
        adapter = new HomePrizeAdapter(getActivity());
    }



    @Override
    protected void loadData(final boolean refresh) {
        LotteryApi.getHomePrizes(getActivity(), new ApiSubscriber<List<BN_HomePrize>>(getActivity()) {
            @Override
            protected void onSuccess(List<BN_HomePrize> list) {
                // refresh is passed through unchanged, so applyData decides whether to replace or
                // extend the rows.
                applyData(list,refresh);
            }

            @Override
            protected void onBusinessError(BN_Exception exception) {
                // On a business error the list keeps its current rows and a toast shows the
                // server's description.
                ToastUtils.showToast(FG_ListPrize.this.getActivity(),exception.getErrorDesc());
            }
        },false,mLifeCycleEvents);
    }

    @Override
    protected void onItemSelected(BN_HomePrize item) {
        // The screen title is the result-title string formatted with the lottery's name.
        String title = getResources().getString(R.string.lottery_result_title, item.getLotteryName());
        // ID 2 opens the basketball results and ID 1 the football results. Any other ID, for
        // example 5, opens FG_NumLotteryListPrize with newArguments(5), so that screen knows which
        // lottery to list.
        if (item.getLotteryID() == 2) {
            Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_BasketBallPrize.class.getName(), title);
            startActivity(intent);
        }else if(item.getLotteryID() == 1){
            Intent intent = AC_ContainFGBase.createIntent(getActivity(), FG_FootBallPrize.class.getName(), title);
            startActivity(intent);
        } else {
            Bundle bundle= FG_NumLotteryListPrize.newArguments(item.getLotteryID());
            Intent iteNum = AC_ContainFGBase.createIntent(getActivity(), FG_NumLotteryListPrize.class.getName(), title, bundle);
            startActivity(iteNum);
        }
    }
}
