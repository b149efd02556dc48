/*
 * Read-only summary row for one football game in the bet list. bindData shows the team names and
 * then takes five selection lists from the game bean. It sorts each list in place and passes it to
 * showNumberResult, which hides an empty row or joins the labels looked up for each code in a
 * properties file chosen by getPropertiesName. The delete icon posts a remove event with the row's
 * position.
 */
package com.garrarel.lottery.activity.lottery.bet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_common.util_common.PropertiesUtil;
import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * 竞彩足球下注显示适配器
 */
public class VH_Lottery_Football_Bet extends BaseViewHolder<BN_Football_Game_Info> {

  private int betType = TYPE_SPF;
  protected Context context;

  /**
   * These are local tags that only choose the properties file for a row.
   */
  final private static int TYPE_SPF = 1;
  final private static int TYPE_RQSPF = 2;
  final private static int TYPE_TOTAL_SCORE = 3;
  final private static int TYPE_SCORE = 4;
  final private static int TYPE_HALF_FULL = 5;

  @BindView(R.id.iv_close)
  ImageView iv_delete;
  @BindView(R.id.tv_major_name)
  TextView tv_major_name;
  @BindView(R.id.tv_guest_name)
  TextView tv_guest_name;
  /**胜平负**/
  @BindView(R.id.ll_spf)
  LinearLayout ll_spf;
  @BindView(R.id.tv_spf_result)
  TextView tv_spf_result;

  @BindView(R.id.ll_rqspf)
  LinearLayout ll_rqspf;
  @BindView(R.id.tv_rqspf_result)
  TextView tv_rqspf_result;

  @BindView(R.id.ll_zjq)
  LinearLayout ll_zjq;
  @BindView(R.id.tv_zjq_result)
  TextView tv_zjq_result;

  @BindView(R.id.ll_bf)
  LinearLayout ll_bf;
  @BindView(R.id.tv_bf_result)
  TextView tv_bf_result;

  @BindView(R.id.ll_bqc)
  LinearLayout ll_bqc;
  @BindView(R.id.tv_bqc_result)
  TextView tv_bqc_result;

  @BindView(R.id.tv_major_ranking)
  TextView tv_major_ranking;
  @BindView(R.id.tv_guest_ranking)
  TextView tv_guest_ranking;

  public VH_Lottery_Football_Bet(Context context) {
    this.context = context;
  }

  /**
   * Each code becomes the key "" + value in the chosen properties file, and the labels are joined
   * with single spaces. An empty list hides the row, and nums must not be null.
   */
  protected void showNumberResult(List<Integer> nums, LinearLayout item, TextView result, int type){
    if(nums.size() == 0){
      item.setVisibility(View.GONE);
    }else{
      item.setVisibility(View.VISIBLE);
      String text = "";
      for(Integer value: nums){
        text += PropertiesUtil.getValue(context, "" + value, getPropertiesName(type)) + " ";
      }
      result.setText(text.trim());
    }
  }

  /**
   * SPF and RQSPF share one file, and an unknown type gives an empty name.
   */
  protected String getPropertiesName(int type){
    String name = "";
    switch(type){
      case TYPE_SPF://竞足胜平负
      case TYPE_RQSPF://让球胜平负
        name = "spf_title.properties";
        break;
      case TYPE_TOTAL_SCORE://竞足总进球
        name = "zjq_title.properties";
        break;
      case TYPE_SCORE://比分
        name = "bf_title.properties";
        break;
      case TYPE_HALF_FULL://半场/全场
        name = "bqc_title.properties";
        break;
    }
    return name;
  }

  @Override
  public void bindData(final int position, final BN_Football_Game_Info data) {
    tv_major_name.setText(data.getHTeam());
    tv_guest_name.setText(data.getVTeam());

    List<Integer> spfList = data.getSpfList();//  胜平负
    List<Integer> rqspfList = data.getRqspfList();//  让球胜平负
    List<Integer> totalScore = data.getTotalScore();//  总进球数
    List<Integer> bfList = data.getBfList();//  比分
    List<Integer> bqcList = data.getBqcList();//  半场全场胜负

    // 按数值排序
    Collections.sort(spfList);
    // Sorting changes the bean's own lists, so the order stays for any other reader. For example,
    // [2, 0] becomes [0, 2] and is shown as "label0 label2".
    Collections.sort(rqspfList);
    Collections.sort(totalScore);
    Collections.sort(bfList);
    Collections.sort(bqcList);

    // Each row is hidden or shown on its own, depending on whether its list is empty.
    showNumberResult(spfList, ll_spf, tv_spf_result, TYPE_SPF);
    showNumberResult(rqspfList, ll_rqspf, tv_rqspf_result, TYPE_RQSPF);
    showNumberResult(totalScore, ll_zjq, tv_zjq_result, TYPE_TOTAL_SCORE);
    showNumberResult(bfList, ll_bf, tv_bf_result, TYPE_SCORE);
    showNumberResult(bqcList, ll_bqc, tv_bqc_result, TYPE_HALF_FULL);

    // The listener captures the position passed to this bind and hands it to the
    // TASKID_REMOVE_ONE_POSITION subscriber.
    iv_delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ET_LotteryBetSpecialLogic eventBean = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_REMOVE_ONE_POSITION);
        eventBean.position = position;
        EventBusHolder.getDefault().post(eventBean);
      }
    });
  }

}
