/*
 * Formats and rounds money amounts.
 */
package com.garrarel.lottery.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 金额的显示与计算
 */
public class MoneyUtils {

    /**
     * 金额显示：最多两位小数，去掉末尾的 0，例如 4 显示 "4"，2.5 显示 "2.5"
     */
    public static String formatMoney(double money) {
        return new DecimalFormat("0.##").format(money);
    }

    /**
     * 四舍五入保留两位小数
     */
    public static double round(double money) {
        // Going through String.valueOf avoids the double's binary error: 2.675 rounds to 2.68
        // here, whereas new BigDecimal(2.675) would give 2.67.
        return new BigDecimal(String.valueOf(money)).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
