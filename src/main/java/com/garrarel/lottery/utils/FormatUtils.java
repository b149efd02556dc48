/*
 * Formats strings for display: it appends query parameters to a URI, shortens large counts into
 * units of 万, and renders a number of seconds as clock time.
 */
package com.garrarel.lottery.utils;

import java.math.BigDecimal;
import java.util.Locale;

public class FormatUtils {

    /***给uri(或者不带query的URL)添加query参数*/
    public static String appendQuery(String uri, String query){
        // Example: "a?x=1" with "y=2" gives "a?x=1&y=2", while "a" gives "a?y=2".
        if(uri.contains("?")){
            return uri + "&" + query;
        } else {
            return uri + "?" + query;
        }
    }

    /***将数字格式化成x万*/
    public static String formatCount(long number){
        if(number < 10000) {
            return String.valueOf(number);
        } else {
            float value = (float) (number / 10000.0);
            // Scale 4 divides by 10000 and the value is rounded up at one decimal: 12345 becomes
            // 1.2345, then 1.3, printed as "1.3万".
            BigDecimal retain = BigDecimal.valueOf(number, 4).setScale(1, BigDecimal.ROUND_UP);  //保留一位小数
            return retain.floatValue() + "万";
        }
    }

    /**将秒转为时间格式*/
    public static String formatDuration(int second){
        // Example: 3725 gives 1, 2 and 5, so "01:02:05"; 125 has no hour part and gives "02:05".
        final int hour = second/3600;
        final int min = (second%3600)/60;
        final int sec = (second%3600)%60;
        if(hour == 0){
            return String.format(Locale.CANADA, "%02d:%02d", min, sec);
        } else {
            return String.format(Locale.CANADA, "%02d:%02d:%02d", hour, min, sec);
        }
    }
}
