/*
 * Shows seven notification switches as images, loads their state from the server when the view is
 * created, and posts the whole set back each time one is tapped. The server's BN_SystemSet is
 * cached in systemSet, and taps do nothing until that load succeeds. A tap flips one flag in the
 * cache and on screen at once, then posts a HM_SystemSet copy of all seven flags; a business error
 * restores the cache and every image from a snapshot taken before the flip. Every flag maps to an
 * image the same way: 1 shows bth_2 and any other value shows bth_1.
 */
package com.garrarel.lottery.activity.my.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.common.android.library_common.http.bean.BN_Exception;
import com.common.android.library_common.http.ApiSubscriber;
import com.garrarel.lottery.R;
import com.garrarel.lottery.api.ContentRequests;
import com.garrarel.lottery.activity.FG_GarrarelBase;
import com.garrarel.lottery.bean.my.BN_SystemSet;
import com.garrarel.lottery.bean.my.hm.HM_SystemSet;

public class FG_NotificationSetting extends FG_GarrarelBase {

    @BindView(R.id.iv_prize_notif)
    ImageView ivPrizeNotif;

    @BindView(R.id.iv_shuangseball_notif)
    ImageView ivShuangseballNotif;

    @BindView(R.id.iv_letou_notif)
    ImageView ivLetouNotif;

    @BindView(R.id.iv_fucai_3d_notif)
    ImageView ivFucai3dNotif;

    @BindView(R.id.iv_pailie_3_notif)
    ImageView ivPailie3Notif;

    @BindView(R.id.iv_jinqiu_notif)
    ImageView ivJinqiuNotif;

    @BindView(R.id.iv_fadan_notif)
    ImageView ivFadanNotif;

    /**
     * Last settings known to this screen. It is null until loadSystemSet succeeds and stays null
     * if that load fails, which makes onClick do nothing. onClick writes each flip into it, so the
     * next tap starts from the new value.
     */
    BN_SystemSet systemSet;

    /*--------------------------------- Lifecycle of Fragment ---------------------------------*/
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = addChildView(bindView(R.layout.fg_notification_setting, container), getResources().getString(R.string.notification_hint_0));
        // Loading starts here, after the layout is bound, because its success callback writes to
        // the bound image views.
        loadSystemSet();
        return view;
    }

    private void loadSystemSet() {
        ContentRequests.requestSystemSet(getActivity(),
                new ApiSubscriber<BN_SystemSet>(getActivity(), true) {
                    @Override
                    protected void onSuccess(BN_SystemSet t) {
                        // Caching the response is what lets onClick work; the seven image updates
                        // below apply updateSwitchImage's rule inline.
                        systemSet = t;
                        int dlt = t.getDlt();       //大乐透
                        int fc3d = t.getFc3d();     //福彩3D
                        int goal = t.getGoal();     //竞彩进球投注
                        int master = t.getMaster(); //发单
                        int hit = t.getHit();       //中奖
                        int pl3 = t.getPl3();       //排列3
                        int ssq = t.getSsq();      //双色球

                        // For example, dlt 1 gives bth_2 on the letou switch, while 0 or any other
                        // value gives bth_1.
                        if (dlt == 1) {
                            ivLetouNotif.setImageResource(R.drawable.bth_2);
                        } else {
                            ivLetouNotif.setImageResource(R.drawable.bth_1);
                        }

                        if (fc3d == 1) {
                            ivFucai3dNotif.setImageResource(R.drawable.bth_2);
                        } else {
                            ivFucai3dNotif.setImageResource(R.drawable.bth_1);
                        }

                        if (goal == 1) {
                            ivJinqiuNotif.setImageResource(R.drawable.bth_2);
                        } else {
                            ivJinqiuNotif.setImageResource(R.drawable.bth_1);
                        }

                        if (master == 1) {
                            ivFadanNotif.setImageResource(R.drawable.bth_2);
                        } else {
                            ivFadanNotif.setImageResource(R.drawable.bth_1);
                        }

                        if (hit == 1) {
                            ivPrizeNotif.setImageResource(R.drawable.bth_2);
                        } else {
                            ivPrizeNotif.setImageResource(R.drawable.bth_1);
                        }

                        if (pl3 == 1) {
                            ivPailie3Notif.setImageResource(R.drawable.bth_2);
                        } else {
                            ivPailie3Notif.setImageResource(R.drawable.bth_1);
                        }

                        if (ssq == 1) {
                            ivShuangseballNotif.setImageResource(R.drawable.bth_2);
                        } else {
                            ivShuangseballNotif.setImageResource(R.drawable.bth_1);
                        }
                    }

                    // A failed load changes nothing: the images keep what the layout set and
                    // systemSet stays null, so taps are ignored.
                    @Override
                    protected void onBusinessError(BN_Exception exception) {
                    }
                }, false, mLifeCycleEvents);
    }

    /**
     * Builds a new request object by copying the seven ints, so later edits to it leave the cache
     * untouched. A null input yields an HM_SystemSet holding whatever its constructor sets.
     */
    protected HM_SystemSet toHmSystemSet(BN_SystemSet bn) {
        HM_SystemSet hm = new HM_SystemSet();
        if (bn != null) {
            hm.setMaster(bn.getMaster());
            hm.setGoal(bn.getGoal());
            hm.setDlt(bn.getDlt());
            hm.setPl3(bn.getPl3());
            hm.setFc3d(bn.getFc3d());
            hm.setHit(bn.getHit());
            hm.setSsq(bn.getSsq());
        }
        return hm;
    }

    /**
     * Shared image rule for one switch, used both for taps and for rollback: stat 1 selects bth_2,
     * and anything else selects bth_1.
     */
    protected void updateSwitchImage(int stat, ImageView iv) {
        if (stat == 1) {
            iv.setImageResource(R.drawable.bth_2);
        } else {
            iv.setImageResource(R.drawable.bth_1);
        }
    }

    @OnClick({R.id.iv_prize_notif, R.id.iv_shuangseball_notif,
            R.id.iv_letou_notif, R.id.iv_fucai_3d_notif, R.id.iv_pailie_3_notif,
            R.id.iv_jinqiu_notif, R.id.iv_fadan_notif})
    public void onClick(View v) {
        if (null != systemSet) {
            // Two independent copies: prev stays unchanged as the rollback source, while sys
            // receives the flip and is posted.
            final HM_SystemSet prev = toHmSystemSet(systemSet);
            HM_SystemSet sys = toHmSystemSet(systemSet);
            switch (v.getId()) {
                case R.id.iv_prize_notif:
                    // The flip maps 1 to 0 and every other value to 1, so a cached 0 or 2 both
                    // become 1. The new value goes into sys, then the cache, then the image, all
                    // before any request is sent.
                    sys.setHit(sys.getHit() == 1 ? 0 : 1);
                    systemSet.setHit(sys.getHit());
                    updateSwitchImage(sys.getHit(), ivPrizeNotif);
                    break;

                case R.id.iv_shuangseball_notif:
                    sys.setSsq(sys.getSsq() == 1 ? 0 : 1);
                    systemSet.setSsq(sys.getSsq());
                    updateSwitchImage(sys.getSsq(), ivShuangseballNotif);
                    break;

                case R.id.iv_letou_notif:
                    sys.setDlt(sys.getDlt() == 1 ? 0 : 1);
                    systemSet.setDlt(sys.getDlt());
                    updateSwitchImage(sys.getDlt(), ivLetouNotif);
                    break;

                case R.id.iv_fucai_3d_notif:
                    sys.setFc3d(sys.getFc3d() == 1 ? 0 : 1);
                    systemSet.setFc3d(sys.getFc3d());
                    updateSwitchImage(sys.getFc3d(), ivFucai3dNotif);
                    break;

                case R.id.iv_pailie_3_notif:
                    sys.setPl3(sys.getPl3() == 1 ? 0 : 1);
                    systemSet.setPl3(sys.getPl3());
                    updateSwitchImage(sys.getPl3(), ivPailie3Notif);
                    break;

                case R.id.iv_jinqiu_notif:
                    sys.setGoal(sys.getGoal() == 1 ? 0 : 1);
                    systemSet.setGoal(sys.getGoal());
                    updateSwitchImage(sys.getGoal(), ivJinqiuNotif);
                    break;

                case R.id.iv_fadan_notif:
                    sys.setMaster(sys.getMaster() == 1 ? 0 : 1);
                    systemSet.setMaster(sys.getMaster());
                    updateSwitchImage(sys.getMaster(), ivFadanNotif);
                    break;
            }
            // Image and cache change before this post; on an error both go back to the values
            // held before the tap.
            ContentRequests.postSystemSet(getActivity(), sys,
                    new ApiSubscriber(getActivity()) {
                        // Nothing to do on success, because the screen and the cache already show
                        // the new value.
                        @Override
                        protected void onSuccess(Object o) {
                        }

                        @Override
                        protected void onBusinessError(BN_Exception exception) {
                            // Resets all seven flags rather than only the tapped one, so any flag
                            // changed by a later tap while this request was pending is also put
                            // back to this snapshot.
                            systemSet.setHit(prev.getHit());
                            systemSet.setSsq(prev.getSsq());
                            systemSet.setDlt(prev.getDlt());
                            systemSet.setFc3d(prev.getFc3d());
                            systemSet.setPl3(prev.getPl3());
                            systemSet.setGoal(prev.getGoal());
                            systemSet.setMaster(prev.getMaster());
                            updateSwitchImage(prev.getHit(), ivPrizeNotif);
                            updateSwitchImage(prev.getSsq(), ivShuangseballNotif);
                            updateSwitchImage(prev.getDlt(), ivLetouNotif);
                            updateSwitchImage(prev.getFc3d(), ivFucai3dNotif);
                            updateSwitchImage(prev.getPl3(), ivPailie3Notif);
                            updateSwitchImage(prev.getGoal(), ivJinqiuNotif);
                            updateSwitchImage(prev.getMaster(), ivFadanNotif);
                        }
                    }, false, mLifeCycleEvents);
        }
    }

}
