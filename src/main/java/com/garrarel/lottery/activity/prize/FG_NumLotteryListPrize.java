/*
 * Lists the draw results of one lottery, whose id arrives through the fragment arguments built by
 * newArguments and read in onCreate. That id goes to the adapter and to the list request. Tapping
 * a row opens its detail page in a container activity.
 */
package com.garrarel.lottery.activity.prize;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.library_common.http.ApiSubscriber;
import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.util_common.ToastUtils;
import com.common.android.library_common.util_ui.AC_ContainFGBase;
import com.garrarel.lottery.api.LotteryApi;
import com.garrarel.lottery.activity.FG_RefreshListview;
import com.garrarel.lottery.activity.prize.adapter.NumLotteryListPrizeAdapter;
import com.garrarel.lottery.bean.httpparams.HM_LotteryId;
import com.garrarel.lottery.bean.prize.BN_NumLotteryListPrize;

import java.util.List;

/**
 * 开奖结果
 */
public class FG_NumLotteryListPrize extends FG_RefreshListview<BN_NumLotteryListPrize> {
    /***
     * 彩种id
     */
    protected int lotteryId;


    /**
     * The key of the lottery id must match the one read in onCreate.
     */
    public static Bundle newArguments(int lotteryId) {
        Bundle arguments = new Bundle();
        arguments.putInt("lotteryId", lotteryId);
        return arguments;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Without arguments lotteryId keeps its default of 0.
        if (arguments != null) {
            lotteryId = arguments.getInt("lotteryId");
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        swipe_container.setPullDataEnable(false);
        mHeadViewRelativeLayout.setVisibility(View.VISIBLE);
        return view;
    }


    @Override
    protected void createAdapter() {
        // The adapter receives the lottery id set in onCreate.
        adapter = new NumLotteryListPrizeAdapter(getActivity(),lotteryId);
    }


    @Override
    protected void loadData(final boolean refresh) {

        // Fetches the full result list for lotteryId and passes it to applyData with the refresh
        // flag; business errors are shown as a toast with the error's description.
        LotteryApi.getNumLotteryPrizeList(getActivity(), new HM_LotteryId (lotteryId),
                new ApiSubscriber<List<BN_NumLotteryListPrize>>(getActivity(),true) {

                    @Override
                    protected void onSuccess(List<BN_NumLotteryListPrize> data) {
                        applyData(data, refresh);
                    }

                    @Override
                    protected void onBusinessError(BN_Exception exception) {
                        ToastUtils.showToast(getActivity(), exception.getErrorDesc());
                    }

                }, false, mLifeCycleEvents);
    }



    @Override
    protected void onItemSelected(BN_NumLotteryListPrize data) {
        // 彩种7不打开详情页
        if (lotteryId != 7){
            // Detail arguments combine the lottery id with the row's ID and open
            // FG_NumLotteryDetailPrize inside AC_ContainFGBase; for lottery 7 a tap does nothing.
            Bundle arguments = FG_NumLotteryDetailPrize.createArguments(lotteryId, data.getID());

            Intent intent = AC_ContainFGBase.createIntent(getActivity(),
                    FG_NumLotteryDetailPrize.class.getName(), "", arguments);

            startActivity(intent);
        }
    }


}
