/*
 * Integer codes for the "type" field that PI_App reads from page messages; value() returns each
 * constant's int, and PI_App compares only these ints, so they must match what the page sends.
 */
package com.garrarel.lottery.h5.plugin;

public enum AppEnum {
    Title(1),
    CallPhone(2),
    Share(3),
    Toast(4),
    HideShare(5),
    ShowProgressDialog(6),
    HideProgressDialog(7),
    FinshActivity(8),
    ShowShareItem(9),
    Alipay(10),
    WeixinPay(11),
    PayLoad(12),
    RefreshWinningRecord(13),
    SetTitle(14),
    ShowPayDialog(15),
    ShowLargePic(16),
    ChangePharmacy(18),
    OrderFilterName(19),//标记订单筛选，筛选名称
    HideOrderFilterName(20),
    ForwardHomePage(21),
    CHANGE_PAGE_TYPE(22)
    ;
    private int value = 0;

    AppEnum(int value) {
        this.value = value;
    }

    public int value() {
        return this.value;
    }
}
