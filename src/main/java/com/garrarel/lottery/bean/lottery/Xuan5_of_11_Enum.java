package com.garrarel.lottery.bean.lottery;

/**
 * 11选5玩法. 任二到任八的值即需选的号码个数, 也是奖金表的下标.
 */
public enum Xuan5_of_11_Enum {
    XUAN_5_OF_11_1(2),  //任二
    XUAN_5_OF_11_2(3),  //任三
    XUAN_5_OF_11_3(4),  //任四
    XUAN_5_OF_11_4(5),  //任五
    XUAN_5_OF_11_5(6),  //任六
    XUAN_5_OF_11_6(7),  //任七
    XUAN_5_OF_11_7(8),  //任八
    XUAN_5_OF_11_8(9),  //前一
    XUAN_5_OF_11_9(10), //前二直选
    XUAN_5_OF_11_10(11), //前二组选
    XUAN_5_OF_11_11(12), //前三直选
    XUAN_5_OF_11_12(13); //前三组选

    private final int value;

    Xuan5_of_11_Enum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
