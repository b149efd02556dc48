/*
 * Selectable two-option row for one basketball play type, which betType chooses. bindData splits
 * the matching comma-separated SP string. It shows the first two fields as the odds of the options
 * and uses the third as a handicap or a points line. It then highlights the options whose index is
 * in the game's selection list. Clicking an option adds its index to that same list in the data
 * bean or removes it, updates the highlight and posts a bottom-refresh event. The delete icon
 * posts a remove event with the row position.
 */
package com.garrarel.lottery.activity.lottery.bet.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.common.android.library_eventbus.EventBusHolder;
import com.garrarel.lottery.R;
import com.garrarel.lottery.bean.eventtypes.ET_LotteryBetSpecialLogic;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.customview.adapter.BaseViewHolder;

import java.util.List;

/**
 * 胜负，让分胜负，大小分通用
 *
 * 支持选中，取消选中
 */
public class VH_Lottery_Basketball_SF_Bet extends BaseViewHolder<BN_Football_Game_Info> {

  protected Context context;

  @BindView(R.id.iv_close)
  ImageView iv_delete;

  @BindView(R.id.tv_major_name)
  TextView tv_major_name;
  @BindView(R.id.tv_vs)
  TextView tv_vs;
  @BindView(R.id.tv_guest_name)
  TextView tv_guest_name;
  @BindView(R.id.tv_rang_fen)
  TextView tv_rang_fen;
  @BindView(R.id.tv_num_0)
  TextView tv_num_0;
  @BindView(R.id.tv_num_1)
  TextView tv_num_1;
  @BindView(R.id.tv_num_sp_0)
  TextView tv_num_sp_0;
  @BindView(R.id.tv_num_sp_1)
  TextView tv_num_sp_1;
  @BindView(R.id.ll_num_0)
  LinearLayout ll_num_0;
  @BindView(R.id.ll_num_1)
  LinearLayout ll_num_1;

  /**
   * Holds R.string.basketball_type_2, _3 or _5. Both bindData and the click handler use it to
   * choose the SP string and the selection list. Any other value leaves sps null, so the options
   * are cleared.
   */
  protected int betType;

  public VH_Lottery_Basketball_SF_Bet(Context context, int positionInBet) {
    this.context = context;
    this.betType = positionInBet;
  }

  @Override
  public void bindData(final int position, final BN_Football_Game_Info data) {
    // The tags hold the option index that the click listener reads back, and it is the same value
    // that is stored in the selection lists.
    ll_num_0.setTag(0);
    ll_num_1.setTag(1);

    tv_major_name.setText(data.getHTeam());
    tv_guest_name.setText(data.getVTeam());

    String[] sps = null;
    List<Integer> betResult = null;
    if(betType == R.string.basketball_type_2){//  胜负
      // Fields 0 and 1 become the odds of options 0 and 1.
      sps = data.getSPSF().split(",");
      betResult = data.getSfList();
      tv_rang_fen.setVisibility(View.GONE);
    }else if(betType == R.string.basketball_type_3){//让分胜负
      // Without a comma, sps stays null, so the SP texts and the selections below are
      // cleared.
      if(data.getSPRFSF().contains(",")){
        sps = data.getSPRFSF().split(",");
        betResult = data.getRsfList();

        // 显示让分
        if(sps.length >= 3){
        // The third field is the handicap. For "1.70,2.05,-3.5", rang is -3.5 and not above 0, so
        // color_13 is used. "+4.5" parses to 4.5, which gives color_06.
        int rangpingColor;
        float rang = Float.parseFloat(sps[2]);
        if(rang > 0){
          rangpingColor = context.getResources().getColor(R.color.color_06);
        }else{
          rangpingColor = context.getResources().getColor(R.color.color_13);
        }
        tv_rang_fen.setText(sps[2]);
        tv_rang_fen.setTextColor(rangpingColor);
        tv_rang_fen.setVisibility(View.VISIBLE);
        }else{
          tv_rang_fen.setVisibility(View.GONE);
        }
      }
    }else if(betType == R.string.basketball_type_5){//  竞篮大小分
      sps = data.getSPDXF().split(",");
      betResult = data.getDxList();

      // 显示数字+
      if(sps != null && sps.length == 3){
        // The points line goes into both option labels. For "1.80,1.90,+165.5" the wording is
        // "165.5". The labels change only when there are exactly three fields.
        String wording = sps[2].replace("+", "");
        tv_num_0.setText(context.getResources().getString(R.string.greater_score, wording));
        tv_num_1.setText(context.getResources().getString(R.string.less_score, wording));
      }
      tv_rang_fen.setVisibility(View.GONE);
    }

    // At least two SP fields are needed before the options are filled; otherwise they are cleared.
    if(sps != null && sps.length >= 2){
      // Both options are reset before the list is applied, because a reused holder would otherwise
      // keep the previous game's highlight.
      tv_num_sp_0.setText(sps[0]);
      tv_num_sp_1.setText(sps[1]);

      // 初始化，0，1都是未选中
      setItemSelected(false, ll_num_0, tv_num_0, tv_num_sp_0);
      setItemSelected(false, ll_num_1, tv_num_1, tv_num_sp_1);

      // 重设状态
      for(int index: betResult){
        // Only 0 and 1 match an option, so other values are ignored, and a repeated index just
        // selects the same option again.
        if(index == 0){
          setItemSelected(true, ll_num_0, tv_num_0, tv_num_sp_0);
        }else if(index == 1){
          setItemSelected(true, ll_num_1, tv_num_1, tv_num_sp_1);
        }
      }
    }else{
      tv_num_sp_0.setText("");
      tv_num_sp_1.setText("");
      setItemSelected(false, ll_num_0, tv_num_0, tv_num_sp_0);
      setItemSelected(false, ll_num_1, tv_num_1, tv_num_sp_1);
      tv_rang_fen.setVisibility(View.GONE);
    }

    // 设置切换逻辑
    setupToggleClick(ll_num_0, tv_num_0, tv_num_sp_0, data);
    // The listeners are attached in both branches, so clicking still toggles the list even when
    // the odds were cleared.
    setupToggleClick(ll_num_1, tv_num_1, tv_num_sp_1, data);

    iv_delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        ET_LotteryBetSpecialLogic eventBean = new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_REMOVE_ONE_POSITION);
        eventBean.position = position;
        EventBusHolder.getDefault().post(eventBean);
      }
    });
  }

  /**
   * Selected means a color_06 background with color_05 texts. Unselected means a color_05
   * background, a color_01 label and color_03 odds.
   */
  private void setItemSelected(boolean isSelect, LinearLayout ll_num, TextView tv_num, TextView tv_num_sp){
    if(isSelect){
      ll_num.setBackgroundColor(context.getResources().getColor(R.color.color_06));
      tv_num.setTextColor(context.getResources().getColor(R.color.color_05));
      tv_num_sp.setTextColor(context.getResources().getColor(R.color.color_05));
    }else{
      ll_num.setBackgroundColor(context.getResources().getColor(R.color.color_05));
      tv_num.setTextColor(context.getResources().getColor(R.color.color_01));
      tv_num_sp.setTextColor(context.getResources().getColor(R.color.color_03));
    }
  }

  private void setupToggleClick(final LinearLayout ll_num, final TextView tv_num, final TextView tv_num_sp, final BN_Football_Game_Info info){
    ll_num.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        int num = (Integer) ll_num.getTag();
        // 查看是否点中插入到bet，有的话移除、没有的话加入
        List<Integer> betResult = null;
        // The list is looked up from info when the click happens, so the click writes into the
        // bean's own list for the current betType.
        if(betType == R.string.basketball_type_2){//  胜负
          betResult = info.getSfList();
        }else if(betType == R.string.basketball_type_3){//让分胜负
          betResult = info.getRsfList();
        }else if(betType == R.string.basketball_type_5){//  竞篮大小分
          betResult = info.getDxList();
        }

        boolean findAndRemove = false;
        // The Integer is unboxed before ==, so the values are compared. remove(i) takes an int and
        // so removes by index.
        for(int i=0;i<betResult.size();i++){
          if(betResult.get(i) == num){
            betResult.remove(i);
            setItemSelected(false, ll_num, tv_num, tv_num_sp);
            findAndRemove = true;
            break;
          }
        }
        // If the index is absent it is added, so each click flips the option. For example, [0]
        // becomes [0, 1] after option 1 is clicked.
        if(!findAndRemove){
          betResult.add(num);
          setItemSelected(true, ll_num, tv_num, tv_num_sp);
        }
        // Posted after every toggle so that whoever handles TASKID_BOTTOM_REFRESH can recount.
        EventBusHolder.getDefault().post(new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_BOTTOM_REFRESH));
      }
    });
  }

}
