package com.garrarel.lottery.head;

/**
 * 标题栏下拉项的选择回调，typeId 为所选项的字符串资源 id
 */
public interface TypeSelectListener {
    void onTypeSelected(int typeId);
}
