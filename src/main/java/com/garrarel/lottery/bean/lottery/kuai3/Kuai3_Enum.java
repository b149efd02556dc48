package com.garrarel.lottery.bean.lottery.kuai3;

/**
 * 快三玩法
 */
public enum Kuai3_Enum {
    KUAI3_TYPE_1(0), //和值
    KUAI3_TYPE_2(1), //三同号通选
    KUAI3_TYPE_3(2), //三同号单选
    KUAI3_TYPE_4(3), //三不同号
    KUAI3_TYPE_5(4), //三连号通选
    KUAI3_TYPE_6(5), //二同号复选
    KUAI3_TYPE_7(6), //二同号单选
    KUAI3_TYPE_8(7); //二不同号

    private final int value;

    Kuai3_Enum(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }
}
