package com.garrarel.lottery.customview.adapter;

/**
 * 列表项的 ViewHolder：BaseHolderAdapter 用 ButterKnife 绑定视图后，每行调用 bindData
 */
public abstract class BaseViewHolder<T> {

    public abstract void bindData(int position, T data);
}
