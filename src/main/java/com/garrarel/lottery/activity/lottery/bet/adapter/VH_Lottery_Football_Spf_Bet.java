/*
 * Selectable three-option row for football win/draw/lose, either plain or handicap, as fixed by
 * isRqspf. bindData first clears the listeners, odds and highlights left by the previous bind. It
 * then splits the SP string. Only when the field count matches does it fill the odds, highlight
 * the indices found in the bean's selection list, color the handicap and attach toggle listeners.
 * Those listeners add an index to the same list or remove it, then post a bottom-refresh event.
 * The delete icon always posts a remove event with the row position.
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
 * 胜平负，让球胜平负通用
 *
 * 支持选中，取消选中
 */
public class VH_Lottery_Football_Spf_Bet extends BaseViewHolder<BN_Football_Game_Info> {

  protected Context context;

  @BindView(R.id.iv_close)
  ImageView iv_delete;

  @BindView(R.id.tv_major_name)
  TextView tv_major_name;
  @BindView(R.id.tv_guest_name)
  TextView tv_guest_name;

  @BindView(R.id.tv_num_0)
  TextView tv_num_0;
  @BindView(R.id.tv_num_1)
  TextView tv_num_1;
  @BindView(R.id.tv_num_2)
  TextView tv_num_2;
  @BindView(R.id.tv_major_sp)
  TextView tv_major_sp;
  @BindView(R.id.tv_flat_sp)
  TextView tv_flat_sp;
  @BindView(R.id.tv_guest_sp)
  TextView tv_guest_sp;
  @BindView(R.id.tv_rangqiu)
  TextView tv_rangqiu;
  @BindView(R.id.ll_num_0)
  LinearLayout ll_num_0;
  @BindView(R.id.ll_num_1)
  LinearLayout ll_num_1;
  @BindView(R.id.ll_num_2)
  LinearLayout ll_num_2;


  /**
   * Fixed at construction. It chooses SPRQS with rqspfList, or SPSPF with spfList.
   */
  protected boolean isRqspf;

  public VH_Lottery_Football_Spf_Bet(Context context, boolean isRqspf) {
    this.context = context;
    this.isRqspf = isRqspf;
  }

  @Override
  public void bindData(final int position, final BN_Football_Game_Info data) {
    // The tags 0, 1 and 2 are the option values stored in the selection lists and are read back on
    // click.
    ll_num_0.setTag(0);
    ll_num_1.setTag(1);
    ll_num_2.setTag(2);

    // 清除上一次绑定留下的赔率、选中状态和点击事件
    ll_num_0.setOnClickListener(null);
    // Clearing the listeners matters because they are set again only when the SP string parses.
    // Without this, a row with bad data would keep toggles that write into the previous game's
    // list.
    ll_num_1.setOnClickListener(null);
    ll_num_2.setOnClickListener(null);
    tv_major_sp.setText("");
    tv_flat_sp.setText("");
    tv_guest_sp.setText("");
    setItemSelected(false, ll_num_0, tv_num_0, tv_major_sp);
    setItemSelected(false, ll_num_1, tv_num_1, tv_flat_sp);
    setItemSelected(false, ll_num_2, tv_num_2, tv_guest_sp);

    tv_major_name.setText(data.getHTeam());
    tv_guest_name.setText(data.getVTeam());

    if(isRqspf){
      // 设置赔率
      String spDetail = data.getSPRQS();
      // For "1.50,3.20,5.10,-1", fields 0 to 2 become the three odds and field 3 becomes the
      // handicap text.
      String[] sps = spDetail.split(",");
      // Needs exactly four fields. With any other count, the SPs stay blank, nothing is selected
      // and no click listeners are set.
      tv_rangqiu.setText("");
      if(sps.length == 4){
        tv_major_sp.setText(sps[0]);
        tv_flat_sp.setText(sps[1]);
        tv_guest_sp.setText(sps[2]);
        tv_rangqiu.setText(sps[3]);

        // 初始化，0，1，2都是未选中
        setItemSelected(false, ll_num_0, tv_num_0, tv_major_sp);
        setItemSelected(false, ll_num_1, tv_num_1, tv_flat_sp);
        setItemSelected(false, ll_num_2, tv_num_2, tv_guest_sp);

        // 重设状态
        for(int index: data.getRqspfList()){
          // Values outside 0 to 2 match no option and are ignored.
          if(index == 0){
            setItemSelected(true, ll_num_0, tv_num_0, tv_major_sp);
          }else if(index == 1){
            setItemSelected(true, ll_num_1, tv_num_1, tv_flat_sp);
          }else if(index == 2){
            setItemSelected(true, ll_num_2, tv_num_2, tv_guest_sp);
          }
        }

        // 显示让球
        int rangqiuColor = 0;
        // The fourth field must be an integer string. "-1" is not above 0, so it gives color_13,
        // while "+1" parses to 1 and gives color_06.
        int ranqiu = Integer.valueOf(sps[3]);
        if(ranqiu > 0){
          rangqiuColor = context.getResources().getColor(R.color.color_06);
        }else{
          rangqiuColor = context.getResources().getColor(R.color.color_13);
        }

        tv_rangqiu.setTextColor(rangqiuColor);

        // 设置切换逻辑
        setupToggleClick(ll_num_0, tv_num_0, tv_major_sp, data.getRqspfList());
        // Every listener gets the same list reference from the bean, so toggling edits data's
        // rqspfList directly.
        setupToggleClick(ll_num_1, tv_num_1, tv_flat_sp, data.getRqspfList());
        setupToggleClick(ll_num_2, tv_num_2, tv_guest_sp, data.getRqspfList());
      }


    }else{
      // The plain play reads SPSPF and needs three fields instead of four.
      String spDetail = data.getSPSPF();
      String[] sps = spDetail.split(",");
      // Needs exactly three fields; otherwise the option area stays blank and unselected and no
      // listeners are set.
      if(sps.length == 3){
        tv_major_sp.setText(sps[0]);
        tv_flat_sp.setText(sps[1]);
        tv_guest_sp.setText(sps[2]);

        // 初始化，0，1，2都是未选中
        setItemSelected(false, ll_num_0, tv_num_0, tv_major_sp);
        setItemSelected(false, ll_num_1, tv_num_1, tv_flat_sp);
        setItemSelected(false, ll_num_2, tv_num_2, tv_guest_sp);

        // 重设状态
        for(int index: data.getSpfList()){
          if(index == 0){
            setItemSelected(true, ll_num_0, tv_num_0, tv_major_sp);
          }else if(index == 1){
            setItemSelected(true, ll_num_1, tv_num_1, tv_flat_sp);
          }else if(index == 2){
            setItemSelected(true, ll_num_2, tv_num_2, tv_guest_sp);
          }
        }

        // 设置切换逻辑
        setupToggleClick(ll_num_0, tv_num_0, tv_major_sp, data.getSpfList());
        setupToggleClick(ll_num_1, tv_num_1, tv_flat_sp, data.getSpfList());
        setupToggleClick(ll_num_2, tv_num_2, tv_guest_sp, data.getSpfList());
      }
    }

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

  private void setupToggleClick(final LinearLayout ll_num, final TextView tv_num, final TextView tv_num_sp, final List<Integer> bet){
    ll_num.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // This is the option index that bindData stored as the tag.
        int num = (Integer) ll_num.getTag();

        // 查看是否点中插入到bet，有的话移除、没有的话加入
        boolean findAndRemove = false;
        // The Integer is unboxed so values are compared, and remove(i) removes by index. A present
        // index is therefore removed and an absent one is added.
        for(int i=0;i<bet.size();i++){
          if(bet.get(i) == num){
            bet.remove(i);
            setItemSelected(false, ll_num, tv_num, tv_num_sp);
            findAndRemove = true;
            break;
          }
        }
        if(!findAndRemove){
          bet.add(num);
          setItemSelected(true, ll_num, tv_num, tv_num_sp);
        }
        // Posted after every toggle so that the TASKID_BOTTOM_REFRESH subscriber can recount.
        EventBusHolder.getDefault().post(new ET_LotteryBetSpecialLogic(ET_LotteryBetSpecialLogic.TASKID_BOTTOM_REFRESH));
      }
    });
  }

}
