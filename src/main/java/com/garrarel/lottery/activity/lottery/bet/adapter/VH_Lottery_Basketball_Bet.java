/*
 * Read-only summary row for one basketball game in the bet list. bindData shows the team names and
 * then fills one row for each of four play types. showNumberResult and showCombinedResult turn
 * each selected integer code into a label read from a properties file, which getPropertiesName
 * picks from a resource id used as a type tag. A row with no selections is hidden. The delete icon
 * posts a remove event that carries the row's adapter position.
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

import java.util.List;

/**
 * 竞彩篮球下注显示适配器
 */
public class VH_Lottery_Basketball_Bet extends BaseViewHolder<BN_Football_Game_Info> {

  /**
   * Used both for resource strings and as the context for PropertiesUtil lookups.
   */
  protected Context context;

  @BindView(R.id.iv_close)
  ImageView iv_delete;
  @BindView(R.id.tv_major_name)
  TextView tv_major_name;
  @BindView(R.id.tv_guest_name)
  TextView tv_guest_name;
  /**胜负**/
  @BindView(R.id.ll_sf)
  LinearLayout ll_sf;
  @BindView(R.id.tv_sf_result)
  TextView tv_sf_result;

  @BindView(R.id.ll_rsf)
  LinearLayout ll_rsf;
  @BindView(R.id.tv_rsf_result)
  TextView tv_rsf_result;

  @BindView(R.id.ll_sfc)
  LinearLayout ll_sfc;
  @BindView(R.id.tv_sfc_result)
  TextView tv_sfc_result;

  @BindView(R.id.ll_dx)
  LinearLayout ll_dx;
  @BindView(R.id.tv_dx_result)
  TextView tv_dx_result;


  @BindView(R.id.tv_major_ranking)
  TextView tv_major_ranking;
  @BindView(R.id.tv_guest_ranking)
  TextView tv_guest_ranking;

  public VH_Lottery_Basketball_Bet(Context context) {
    this.context = context;
  }

  /**
   * Each code is used as the key "" + value in the properties file for type. The labels are joined
   * with spaces and trimmed, so [0, 1] becomes "label0 label1". An empty list hides the whole row,
   * and nums must not be null.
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
   * The row is hidden only when both lists are empty. Guest entries come first, each prefixed with
   * the guest_win string, and major entries follow, each prefixed with major_win. Both lists use
   * the same properties file.
   */
  protected void showCombinedResult(List<Integer> guestNums, List<Integer> majorNums, LinearLayout item, TextView result, int type){
    if(guestNums.size() == 0 && majorNums.size() == 0){
      item.setVisibility(View.GONE);
    }else{
      item.setVisibility(View.VISIBLE);
      String text = "";
      for(Integer value: guestNums){
        String temp = context.getResources().getString(R.string.guest_win)
                + PropertiesUtil.getValue(context, "" + value, getPropertiesName(type))
                + " ";
        text += temp;
      }
      for(Integer value: majorNums){
        String temp = context.getResources().getString(R.string.major_win)
                + PropertiesUtil.getValue(context, "" + value, getPropertiesName(type))
                + " ";
        text += temp;
      }
      result.setText(text.trim());
    }
  }

  /**
   * The R.string ids serve only as switch keys here. Types 2 and 3 share a file, and any other id
   * returns an empty file name.
   */
  protected String getPropertiesName(int type){
    String name = "";
    switch(type){
      case R.string.basketball_type_2://SF	竞篮胜负
        name = "basketball_sf_title.properties";
        break;
      case R.string.basketball_type_3://RFSF	竞篮让分胜负
        name = "basketball_sf_title.properties";
        break;
      case R.string.basketball_type_4://SFC	竞篮胜分差
        name = "basketball_sfc_title.properties";
        break;
      case R.string.basketball_type_5://DXF	竞篮大小分
        name = "basketball_dx_title.properties";
        break;
    }
    return name;
  }

  @Override
  public void bindData(final int position, final BN_Football_Game_Info data) {
    tv_major_name.setText(data.getHTeam());
    tv_guest_name.setText(data.getVTeam());

    List<Integer> sfList = data.getSfList();//  胜负
    List<Integer> rsfList = data.getRsfList();//  让分胜负
    List<Integer> dxList = data.getDxList();//  大小分
    List<Integer> sfcGuestList = data.getSfcGuestList();//  客负分数列表值
    List<Integer> sfcMajorList = data.getSfcMajorList();//  主胜分数列表值

    // The resource ids passed here are tags for getPropertiesName, not text that is shown.
    showNumberResult(sfList, ll_sf, tv_sf_result, R.string.basketball_type_2);
    showNumberResult(rsfList, ll_rsf, tv_rsf_result, R.string.basketball_type_3);
    showNumberResult(dxList, ll_dx, tv_dx_result, R.string.basketball_type_5);
    // The winning-margin row needs both the guest and the home list, so it goes through the
    // combined formatter with type 4.
    showCombinedResult(sfcGuestList, sfcMajorList, ll_sfc, tv_sfc_result, R.string.basketball_type_4);

    // The listener is set again on every bind, so it always carries the current position. The
    // removal itself is left to whoever subscribes to TASKID_REMOVE_ONE_POSITION.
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
