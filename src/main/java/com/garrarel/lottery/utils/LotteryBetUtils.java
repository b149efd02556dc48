/*
 * Static helpers for a lottery betting screen. Bet calculators turn selection counts into a
 * BN_LotteryResult holding a bet count and an amount. Each calculator returns null when the
 * selection is too small, and all of them rest on the recursive binomial coefficient in
 * combinations. Other helpers look up fixed prize values by play index or Xuan5_of_11_Enum value,
 * pick distinct random balls and mark them in an AD_LotteryBallRecycle adapter, and copy, count
 * and restore BN_Num selections. The rest write colored bet summaries into a TextView, count
 * football games that have picks against comma-separated state strings, and build or recalculate
 * BN_SmartZhuihao plans. The class keeps no mutable state, so every method depends only on its
 * arguments.
 */
package com.garrarel.lottery.utils;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.common.android.library_common.util_common.PropertiesUtil;
import com.common.android.library_common.util_common.shape.ShapeUtils;
import com.garrarel.lottery.R;
import com.garrarel.lottery.activity.lottery.adapter.AD_LotteryBallRecycle;
import com.garrarel.lottery.bean.lottery.BN_LotteryIssue;
import com.garrarel.lottery.bean.lottery.BN_LotteryResult;
import com.garrarel.lottery.bean.lottery.BN_Num;
import com.garrarel.lottery.bean.lottery.Xuan5_of_11_Enum;
import com.garrarel.lottery.bean.lottery.blend.BN_Football_Game_Info;
import com.garrarel.lottery.bean.lottery.smartzhuihao.BN_SmartZhuihao;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 彩票页投注工具类
 *
 */
public class LotteryBetUtils {

    /**
     * CONST_06 through CONST_17 have the same values as the literals in getMinPrize, getMaxPrize
     * and getUnitPrize, but those methods use the literals, so changing a constant here does not
     * change their results. Several constants share a value (2 is CONST_01, CONST_18, CONST_32 and
     * others), so code that uses them must go by name.
     */
    public static final int CONST_01 = 2;
    public static final int CONST_02 = 3;
    public static final int CONST_03 = 1040;
    public static final int CONST_04 = 346;
    public static final int CONST_05 = 173;
    public static final int CONST_06 = 6;
    public static final int CONST_07 = 19;
    public static final int CONST_08 = 78;
    public static final int CONST_09 = 540;
    public static final int CONST_10 = 90;
    public static final int CONST_11 = 26;
    public static final int CONST_12 = 9;
    public static final int CONST_13 = 13;
    public static final int CONST_14 = 130;
    public static final int CONST_15 = 1170;
    public static final int CONST_16 = 65;
    public static final int CONST_17 = 195;
    public static final int CONST_18 = 2;
    public static final int CONST_19 = 3;
    public static final int CONST_20 = 4;
    public static final int CONST_21 = 5;
    public static final int CONST_22 = 6;
    public static final int CONST_23 = 7;
    public static final int CONST_24 = 8;
    public static final int CONST_25 = 9;
    public static final int CONST_26 = 10;
    public static final int CONST_27 = 0;
    public static final int CONST_28 = 11;
    public static final int CONST_29 = 12;
    public static final int CONST_30 = 13;
    public static final int CONST_31 = 1;
    public static final int CONST_32 = 2;
    public static final int CONST_33 = 30;
    public static final int CONST_34 = 1;
    public static final int CONST_35 = 2;
    public static final int CONST_36 = 3;
    public static final int CONST_37 = 4;
    public static final int CONST_38 = 0;
    public static final int CONST_39 = 1;
    public static final int CONST_40 = 2;
    public static final int CONST_41 = 3;
    public static final int CONST_42 = 2;
    public static final int CONST_43 = 3;
    public static final int CONST_44 = 6;
    public static final int CONST_45 = 1;
    public static final int CONST_46 = 7;
    public static final int CONST_47 = 1;
    public static final int CONST_48 = 5;
    public static final int CONST_49 = 2;
    public static final int CONST_50 = 5;
    public static final int CONST_51 = 2;
    public static final int CONST_52 = 6;
    public static final int CONST_53 = 1;
    public static final int CONST_54 = 4;
    public static final int CONST_55 = 2;

    public static final int CONST_56 = 1;
    public static final int CONST_57 = 2;
    public static final int CONST_58 = 1;


    /**
     * 合并List为一行,以逗号隔开
     *
     * @param list 列表数据
     * @return
     */
    public static <T> String joinItems(List<T> list) {
        // Builds a bracketed list with commas and no spaces: [1, 2, 3] gives "[1,2,3]" and an
        // empty list gives "[]". Elements are turned into text by string concatenation, so a null
        // element prints as "null".
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("[");
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                stringBuffer.append(list.get(i));
                continue;
            }
            stringBuffer.append(list.get(i) + ",");
        }
        stringBuffer.append("]");
        return stringBuffer.toString();
    }

    /**
     * 数学 组合公式
     *
     * @param n 总数n
     * @param m 个数m
     * @return 结果数
     */
    private static int combinations(int n, int m) {
        // Computes C(n, m) by Pascal's rule, C(n-1, m-1) + C(n-1, m). m > n stops at 0 and m == 0
        // stops at 1. Example: C(4,2) = C(3,1) + C(3,2) = 3 + 3 = 6. The recursion recomputes
        // shared subproblems, so its cost grows with the call tree, not with the result.
        if (m > n) {
            return 0;
        }
        if (m == 0) {
            return 1;
        }
        return combinations(n - 1, m - 1) + combinations(n - 1, m);
    }

    /**
     * 数学 计算C(n-1,m-1)*n的结果
     *
     * @param n 总数n
     * @param m 个数m
     * @return 结果数
     */
    private static int combinationsTimesN(int n, int m) {
        if (m > n) {
            return 0;
        }
        if (m == 0) {
            return 1;
        }
        // C(n-1, m-1) * n equals m * C(n, m). Here m is 2, so the result is n * (n - 1); for n = 3
        // it is C(2,1) * 3 = 6.
        return combinations(n - 1, m - 1) * n;
    }

    /**
     * 按 C(select1,6) × C(select2,1) 计算注数和金额
     *
     * @param select1     当前第一个选中个数
     * @param select2     当前第二个选中个数
     * @param accountUnit 投注单元
     * @return
     */
    public static BN_LotteryResult buildSixOneResult(int select1, int select2, int accountUnit) {
        BN_LotteryResult bnResult = new BN_LotteryResult();
        // Needs at least 6 in the first group and 1 in the second, otherwise the result is null
        // and callers must check for it. Example: 7 and 2 give C(7,6) * C(2,1) = 7 * 2 = 14 bets
        // and 14 * accountUnit as the amount.
        if (select1 < 6 || select2 < 1) {
            bnResult = null;
        } else {
            int betCount1 = combinations(select1, 6);
            int betCount2 = combinations(select2, 1);
            bnResult.setCount(betCount1 * betCount2);
            bnResult.setAccountMoney((betCount1 * betCount2) * accountUnit);
        }
        return bnResult;
    }

    /**
     * 胆拖的数据格式实体
     *
     * @param danCount    胆码个数(1~5)
     * @param tuoCount    拖码个数
     * @param blueCount   第二区选中个数
     * @param accountUnit 投注单元
     * @return
     */
    public static BN_LotteryResult buildDantuoResult(int danCount, int tuoCount, int blueCount, int accountUnit) {
        BN_LotteryResult bnResult = new BN_LotteryResult();
        // Returns null unless danCount is 1..5, tuoCount is at least 2, danCount + tuoCount is at
        // least 7 and blueCount is at least 1.
        if (danCount >= 1 && danCount <= 5) {
            if (tuoCount < 2) {
                bnResult = null;
            } else {
                if (danCount + tuoCount < 7) {
                    bnResult = null;
                } else {
                    if (blueCount < 1) {
                        bnResult = null;
                    } else {
                        //从拖码中补足剩余的个数
                        int betCount2 = 6 - danCount;
                        if (betCount2 <= 0) {
                            betCount2 = 1;
                        }
                        // The tuo numbers fill the 6 - danCount places left after the dan numbers.
                        // blueCount multiplies the count directly. Example: dan 2, tuo 5, blue 1
                        // gives C(5,4) = 5 bets.
                        int betCount = combinations(tuoCount, betCount2);
                        bnResult.setCount(betCount * blueCount);
                        bnResult.setAccountMoney(betCount * blueCount * accountUnit);
                    }

                }
            }
        } else {
            bnResult = null;
        }

        return bnResult;
    }

    /**
     * 按 C(select1,5) × C(select2,2) 计算注数和金额
     *
     * @param select1     当前第一个选中个数
     * @param select2     当前第二个选中个数
     * @param accountUnit 投注单元
     * @return
     */

    public static BN_LotteryResult buildFiveTwoResult(int select1, int select2, int accountUnit) {
        BN_LotteryResult bnResult = new BN_LotteryResult();
        // Needs at least 5 in the first group and 2 in the second. Example: 6 and 3 give C(6,5) *
        // C(3,2) = 6 * 3 = 18 bets.
        if (select1 < 5 || select2 < 2) {
            bnResult = null;
        } else {
            int betCount1 = combinations(select1, 5);
            int betCount2 = combinations(select2, 2);
            bnResult.setCount(betCount1 * betCount2);
            bnResult.setAccountMoney((betCount1 * betCount2) * accountUnit);
        }
        return bnResult;
    }

    /**
     * 前区五个、后区两个的胆拖数据格式实体
     *
     * @param frontDan    前区胆码个数
     * @param frontTuo    前区拖码个数
     * @param backDan     后区胆码个数
     * @param backTuo     后区拖码个数
     * @param accountUnit 投注单元
     * @return
     */
    public static BN_LotteryResult buildFiveTwoDantuoResult(int frontDan, int frontTuo, int backDan, int backTuo,
                                                            int accountUnit) {
        BN_LotteryResult bnResult = new BN_LotteryResult();
        // Front dan must be 1..4 with at least 2 front tuo, and the two together must reach 6. The
        // back group allows at most 1 dan and needs at least 2 tuo. Any other input gives null.
        if (frontDan >= 1 && frontDan <= 4 && frontTuo >= 2 && frontDan + frontTuo >= 6
                && backDan <= 1 && backTuo >= 2 && backDan + backTuo >= 2) {
            // frontDan is at most 4 here, so frontNeed is at least 1.
            int frontNeed = 5 - frontDan;
            int betCount1 = combinations(frontTuo, frontNeed <= 0 ? 1 : frontNeed);
            // With no back dan, 2 numbers are chosen from the back tuo; with one back dan, 1 is
            // chosen. Example: front 2 dan + 4 tuo and back 1 dan + 2 tuo give C(4,3) * C(2,1) = 4
            // * 2 = 8 bets.
            int betCount2 = combinations(backTuo, 1 - backDan > 0 ? 2 : 1);
            bnResult.setCount(betCount1 * betCount2);
            bnResult.setAccountMoney((betCount1 * betCount2) * accountUnit);
        } else {
            bnResult = null;
        }
        return bnResult;
    }

    /**
     * 三位各选至少一个的数据格式实体
     *
     * @param count1      第一位选中个数
     * @param count2      第二位选中个数
     * @param count3      第三位选中个数
     * @param accountUnit 投注单元
     * @return
     */
    public static BN_LotteryResult buildProductResult(int count1, int count2, int count3, int accountUnit) {
        BN_LotteryResult bnResult = new BN_LotteryResult();
        // C(x,1) is x, so the bet count is the plain product of the three counts. Example: 2, 3
        // and 1 give 6 bets. Any count below 1 gives null.
        if (count1 < 1 || count2 < 1 || count3 < 1) {
            bnResult = null;
        } else {
            int betCount1 = combinations(count1, 1);
            int betCount2 = combinations(count2, 1);
            int betCount3 = combinations(count3, 1);
            bnResult.setCount(betCount1 * betCount2 * betCount3);
            bnResult.setAccountMoney((betCount1 * betCount2 * betCount3) * accountUnit);
        }
        return bnResult;
    }

    /**
     * 组三的数据格式实体
     *
     * @param select      当前选中个数
     * @param accountUnit 投注单元
     * @return
     */
    public static BN_LotteryResult buildThreeResult(int select, int accountUnit) {
        BN_LotteryResult bnResult = new BN_LotteryResult();
        if (select < 2) {
            bnResult = null;
        } else {
            // Needs at least 2 selected. The count is select * (select - 1); for example 4
            // selected gives C(3,1) * 4 = 12 bets.
            int betCount = combinationsTimesN(select, 2);
            bnResult.setCount(betCount);
            bnResult.setAccountMoney(betCount * accountUnit);
        }
        return bnResult;
    }

    /**
     * 组六的数据格式实体
     *
     * @param select      当前选中个数
     * @param accountUnit 投注单元
     * @return
     */
    public static BN_LotteryResult buildSixResult(int select, int accountUnit) {
        BN_LotteryResult bnResult = new BN_LotteryResult();
        if (select < 3) {
            bnResult = null;
        } else {
            // Needs at least 3 selected. Example: 4 selected gives C(4,3) = 4 bets.
            int betCount = combinations(select, 3);
            bnResult.setCount(betCount);
            bnResult.setAccountMoney(betCount * accountUnit);
        }
        return bnResult;
    }

    /**
     * 从选中号码中任选need个的数据格式实体
     *
     * @param select      当前选中个数
     * @param need        需要选的个数
     * @param accountUnit 投注单元
     * @return
     */
    public static BN_LotteryResult buildCombResult(int select, int need, int accountUnit) {
        BN_LotteryResult bnResult = new BN_LotteryResult();
        // need = 0 passes the check and gives C(select, 0) = 1 bet. Example: 5 selected with need
        // 2 gives C(5,2) = 10 bets.
        if (select < need) {
            bnResult = null;
        } else {
            int betCount = combinations(select, need);
            bnResult.setCount(betCount);
            bnResult.setAccountMoney(betCount * accountUnit);
        }
        return bnResult;
    }

    /**
     * 三部分各选至少一个的数据格式实体
     *
     * @param select1     当前选中个数
     * @param select2     当前选中个数
     * @param select3     当前选中个数
     * @param accountUnit 投注单元
     * @return
     */
    public static BN_LotteryResult buildTripleProductResult(int select1, int select2, int select3, int accountUnit) {
        BN_LotteryResult bnResult = new BN_LotteryResult();
        // Same arithmetic as buildProductResult: the product of the three counts, or null when any
        // count is below 1.
        if (select1 < 1 || select2 < 1 || select3 < 1) {
            bnResult = null;
        } else {
            int betCount1 = combinations(select1, 1);
            int betCount2 = combinations(select2, 1);
            int betCount3 = combinations(select3, 1);
            bnResult.setCount(betCount1 * betCount2 * betCount3);
            bnResult.setAccountMoney((betCount1 * betCount2 * betCount3) * accountUnit);
        }
        return bnResult;
    }

    /**
     * 两部分各选至少一个的数据格式实体
     *
     * @param select1     当前选中个数1
     * @param select2     当前选中个数2
     * @param accountUnit 投注单元
     * @return
     */
    public static BN_LotteryResult buildDoubleProductResult(int select1, int select2, int accountUnit) {
        BN_LotteryResult bnResult = new BN_LotteryResult();
        // The bet count is select1 * select2; for example 3 and 4 give 12. Null when either count
        // is below 1.
        if (select1 < 1 || select2 < 1) {
            bnResult = null;
        } else {
            int betCount1 = combinations(select1, 1);
            int betCount2 = combinations(select2, 1);
            bnResult.setCount(betCount1 * betCount2);
            bnResult.setAccountMoney((betCount1 * betCount2) * accountUnit);
        }
        return bnResult;
    }

    /**
     * 根据玩法和开出的号码个数计算对应数值
     *
     * @param drawCount   开出号码个数
     * @param arrayOffset 玩法索引
     * @return 对应数值
     */
    public static int getMinPrize(int drawCount, int arrayOffset) {
        // Offsets not listed in the switch return 0.
        int prizeCount = 0;
        switch (arrayOffset) {
            case 2:
                // 5 - (11 - drawCount) reduces to drawCount - 6. When it is at least 2 (or 3 for
                // offset 3), the fixed value is multiplied by that many combinations; otherwise
                // the fixed value is returned alone. Example: drawCount 9 and offset 2 give C(3,2)
                // * 6 = 18, while drawCount 7 gives 6.
                if ((5 - (11 - drawCount)) >= 2) {
                    prizeCount = combinations(5 - (11 - drawCount), 2) * 6;
                } else {
                    prizeCount = 6;
                }
                break;
            case 3:
                if ((5 - (11 - drawCount)) >= 3) {
                    prizeCount = combinations(5 - (11 - drawCount), 3) * 19;
                } else {
                    prizeCount = 19;
                }
                break;
            // Offsets 4 to 13 return fixed values that do not depend on drawCount.
            case 4:
                prizeCount = 78;
                break;
            case 5:
                prizeCount = 540;
                break;
            case 6:
                prizeCount = 90;
                break;
            case 7:
                prizeCount = 26;
                break;
            case 8:
                prizeCount = 9;
                break;
            case 9:
                prizeCount = 13;
                break;
            case 10:
                prizeCount = 130;
                break;
            case 11:
                prizeCount = 65;
                break;
            case 12:
                prizeCount = 1170;
                break;
            case 13:
                prizeCount = 195;
                break;
        }
        return prizeCount;
    }

    /**
     * 根据玩法和开出的号码个数计算对应数值, 开出个数可大于5
     *
     * @param drawCount   开出号码个数
     * @param arrayOffset 玩法索引
     * @return 对应数值
     */
    public static int getMaxPrize(int drawCount, int arrayOffset) {
        int prizeCount = 0;
        switch (arrayOffset) {
            case 2:
                // Offsets 2 to 5 cap drawCount at 5 before choosing. Example: drawCount 7 and
                // offset 3 give C(5,3) * 19 = 190.
                prizeCount = combinations(drawCount > 5 ? 5 : drawCount, 2) * 6;
                break;
            case 3:
                prizeCount = combinations(drawCount > 5 ? 5 : drawCount, 3) * 19;
                break;
            case 4:
                prizeCount = combinations(drawCount > 5 ? 5 : drawCount, 4) * 78;
                break;
            case 5:
                prizeCount = combinations(drawCount > 5 ? 5 : drawCount, 5) * 540;
                break;
            case 6:
                // Offsets 6 to 8 choose from drawCount - 5. When that is smaller than the needed
                // count, combinations returns 0. Example: drawCount 7 and offset 7 give C(2,2) *
                // 26 = 26, but offset 8 gives 0.
                prizeCount = combinations(drawCount - 5, 1) * 90;
                break;
            case 7:
                prizeCount = combinations(drawCount - 5, 2) * 26;
                break;
            case 8:
                prizeCount = combinations(drawCount - 5, 3) * 9;
                break;
            case 9:
                prizeCount = 13;
                break;
            case 10:
                prizeCount = 130;
                break;
            case 11:
                prizeCount = 65;
                break;
            case 12:
                prizeCount = 1170;
                break;
            case 13:
                prizeCount = 195;
                break;
        }
        return prizeCount;
    }

    /**
     * 生成在区间[min, max]上n个[不重复的]随机数
     *
     * @param min 最小值
     * @param max 最大值
     * @param n   随机数个数
     * @return
     */
    public static int[] randomDistinct(int min, int max, int n) {
        // Returns null when max < min or when n is larger than the range size. n = 0 returns an
        // empty array.
        if (n > (max - min + 1) || max < min) {
            return null;
        }
        int[] result = new int[n];
        int count = 0;
        while (count < n) {
            // Math.random() is in [0, 1), so the offset is 0 .. max - min and num is uniform in
            // [min, max]. Example: min 1, max 11 gives values 1..11.
            int num = (int) (Math.random() * (max - min + 1)) + min;
            boolean flag = true;
            // Rejection sampling: a value already held is dropped and drawn again. The array keeps
            // draw order and is not sorted.
            for (int j = 0; j < count; j++) {
                if (num == result[j]) {
                    flag = false;
                    break;
                }
            }
            if (flag) {
                result[count] = num;
                count++;
            }
        }
        return result;
    }

    /**
     * 四项状态中指定位置是否开放
     */
    public static boolean isValidFour(String states, int index) {
        return isValidAt(states, 4, index);
    }

    /**
     * 四项状态中指定位置是否不为0
     */
    public static boolean isNotZeroFour(String states, int index) {
        return isNotZeroAt(states, 4, index);
    }

    /**
     * 五项状态中指定位置是否开放
     */
    public static boolean isValidFive(String states, int index) {
        return isValidAt(states, 5, index);
    }

    /**
     * 五项状态中指定位置是否不为0
     */
    public static boolean isNotZeroFive(String states, int index) {
        return isNotZeroAt(states, 5, index);
    }

    /**
     * 非空、项数正确且指定位置不为"0"时返回true
     */
    private static boolean isValidAt(String states, int size, int index) {
        // Null states count as closed here. isNotZeroAt treats null the opposite way.
        if (states == null) {
            return false;
        }
        String[] stateArr = states.split(",");
        // An entry counts as open only when the item count equals size and the entry is not
        // exactly "0". Example: "1,0,1,1" with size 4 is false at index 1 and true at index 2.
        // String.split drops trailing empty items, so "1,1,," has length 2 and fails the size
        // check.
        return stateArr.length == size && !"0".equals(stateArr[index]);
    }

    /**
     * 仅在项数正确且指定位置为"0"时返回false
     */
    private static boolean isNotZeroAt(String states, int size, int index) {
        // Null or malformed states count as open. Only a string with exactly size items whose
        // entry is "0" gives false.
        if (states == null) {
            return true;
        }
        String[] stateArr = states.split(",");
        // Example: "1,1,0,1" with size 4 is false at index 2; "1,0" with size 4 is true at any
        // index because the length does not match.
        return stateArr.length != size || !"0".equals(stateArr[index]);
    }

    /**
     * 构建胆拖格式的投注详情
     *
     * @param dantuoNumList
     */
    private static String buildDantuoText(Context context, List<BN_Num> dantuoNumList) {
        // Joins the ball numbers with spaces and trims the result. A null or empty list, or one
        // that joins to blank text, gives "".
        StringBuffer dantuoText = new StringBuffer();
        if (null != dantuoNumList && dantuoNumList.size() > 0) {
            for (BN_Num bnDantuoNum : dantuoNumList) {
                dantuoText.append(bnDantuoNum.getBallNum() + " ");
            }
            String dantuoNums = dantuoText.toString().trim();
            if (!TextUtils.isEmpty(dantuoNums)) {
                // The joined numbers are the single argument of the dantuo_append format string.
                // Example: balls 03 and 07 pass "03 07".
                return context.getResources().getString(R.string.dantuo_append, dantuoNums);
            } else {
                return "";
            }
        }
        return "";
    }


    /**
     * 构建正常号码的投注详情
     *
     * @param dantuoNumList
     */
    private static String buildPlainText(Context context, List<BN_Num> dantuoNumList) {
        // Same joining as buildDantuoText but returns the numbers without the format string.
        // Example: 01, 05 give "01 05".
        StringBuffer dantuoText = new StringBuffer();
        if (null != dantuoNumList && dantuoNumList.size() > 0) {
            for (BN_Num bnDantuoNum : dantuoNumList) {
                dantuoText.append(bnDantuoNum.getBallNum() + " ");
            }
            String dantuoNums = dantuoText.toString().trim();
            if (!TextUtils.isEmpty(dantuoNums)) {
                return dantuoNums;
            } else {
                return "";
            }
        }
        return "";
    }

    /**
     * 显示两部分的的投注
     */
    public static void showTwoPartBet(Context context, TextView lotteryPlayInfoTxv,
                                      List<BN_Num> redNums, List<BN_Num> dantuoNums, List<BN_Num> blueNums) {
        String redBallText;
        // When dantuoNums has items, the first part is the dantuo-formatted text of redNums, a
        // space, then the plain dantuoNums. Otherwise it is the plain redNums.
        if (null != dantuoNums && dantuoNums.size() > 0) {
            String dantuoText = buildDantuoText(context, redNums);
            String redNumsText = buildPlainText(context, dantuoNums);
            redBallText = dantuoText + " " + redNumsText;
        } else {
            redBallText = buildPlainText(context, redNums);
        }
        String blueBallText = buildPlainText(context, blueNums);
        String allText = redBallText + " " + blueBallText;
        SpannableStringBuilder spanStr = new SpannableStringBuilder(allText);
        ForegroundColorSpan span01 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_06));
        // The first color covers [0, redBallText.length()). Example: red "01 02" and blue "03"
        // give "01 02 03", with the first span at 0..5 and the second at 6..8.
        spanStr.setSpan(span01, 0, redBallText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The second span starts one character after redBallText, so the joining space keeps no
        // color.
        ForegroundColorSpan span02 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_13));
        //跳过中间的空格
        spanStr.setSpan(span02, redBallText.length() + 1,
                redBallText.length() + blueBallText.length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        lotteryPlayInfoTxv.setText(spanStr);
    }

    /**
     * 显示三部分的的投注
     */
    public static void showThreePartBet(Context context, TextView lotteryPlayInfoTxv,
                                        List<BN_Num> redNums, List<BN_Num> dantuoNums01, List<BN_Num> blueNums, List<BN_Num> dantuoNums02) {
        String redBallText;
        String blueBallText;
        if (null != dantuoNums01 && dantuoNums01.size() > 0) {
            //构建胆码和拖码
            redBallText = buildDantuoText(context, redNums) + " " + buildPlainText(context, dantuoNums01) + " ";
            // Here redBallText already ends with a space, so the blue part starts right after it.
            // In dantuo mode the blue part is the dantuo text of blueNums, a space, then the plain
            // dantuoNums02.
            blueBallText = buildDantuoText(context, blueNums) + " " + buildPlainText(context, dantuoNums02);
        } else {
            redBallText = buildPlainText(context, redNums) + " ";
            blueBallText = buildPlainText(context, blueNums);
        }
        String allText = redBallText + blueBallText;
        SpannableStringBuilder spanStr = new SpannableStringBuilder(allText);
        ForegroundColorSpan span01 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_06));
        spanStr.setSpan(span01, 0, redBallText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan span02 = new ForegroundColorSpan(context.getResources().getColor(R.color.color_13));
        // Unlike showTwoPartBet, the first span includes the trailing space and the second span
        // starts exactly at redBallText.length().
        spanStr.setSpan(span02, redBallText.length(), redBallText.length() + blueBallText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        lotteryPlayInfoTxv.setText(spanStr);
    }


    /**
     * 拼接bnNums的的号码
     *
     * @param bnNumList
     * @return
     */
    public static String joinBallNums(List<BN_Num> bnNumList) {
        // Joins with single spaces and trims the trailing one. Example: 02, 09 give "02 09"; an
        // empty list gives "".
        StringBuffer drawnum = new StringBuffer();
        for (BN_Num bnNum : bnNumList) {
            drawnum.append(bnNum.getBallNum() + " ");
        }
        return drawnum.toString().trim();
    }

    /**
     * 拷贝已经选中的值，到新的列表里
     *
     * @param originalBnNumList 原始数据源
     * @return
     */
    public static List<BN_Num> copySelected(List<BN_Num> originalBnNumList) {
        // Always returns a list, never null; a null or empty source gives an empty list. Source
        // order is kept.
        List<BN_Num> bnNumList = new ArrayList<>();

        if (null != originalBnNumList && originalBnNumList.size() > 0) {
            for (BN_Num bnNum : originalBnNumList) {
                if (bnNum.isSelected()) {
                    // Each copy is a new BN_Num with only selected, redBall and ballNum set.
                    // Changing a copy's selected flag does not change the source.
                    BN_Num newBnNum = new BN_Num();
                    newBnNum.setSelected(true);
                    newBnNum.setRedBall(bnNum.isRedBall());
                    newBnNum.setBallNum(bnNum.getBallNum());
                    bnNumList.add(newBnNum);
                }
            }
        }
        return bnNumList;
    }

    /**
     * 计算选中的个数
     *
     * @param bnNumList 源数据
     * @return
     */
    public static int countSelected(List<BN_Num> bnNumList) {
        // Counts entries whose isSelected() is true; an empty list gives 0.
        int selectCount = 0;
        for (BN_Num bnNum : bnNumList) {
            if (bnNum.isSelected()) {
                selectCount++;
            }
        }
        return selectCount;
    }

    /**
     * 回显选中的状态
     *
     * @param originalBnNums 原始数据源
     * @param cacheBnNums    已经缓存的数据
     */
    public static void markSelected(List<BN_Num> originalBnNums, List<BN_Num> cacheBnNums) {
        // Matching compares ballNum values with equals, and every original with a matching number
        // is marked. The loop only sets selected to true and never clears a flag, so selections
        // already in originalBnNums stay marked.
        for (BN_Num cacheBnNum : cacheBnNums) {
            for (BN_Num originalBnNum : originalBnNums) {
                if (originalBnNum.getBallNum().equals(cacheBnNum.getBallNum())) {
                    originalBnNum.setSelected(true);
                }
            }
        }
    }

    /**
     * 随机选择几个球
     *
     * @param lotteryBallRecycle 列表对象
     * @param min                最小值
     * @param max                最大值
     * @param n                  需要的随机数个数
     */
    public static void selectRandomBalls(AD_LotteryBallRecycle lotteryBallRecycle, int min, int max, int n) {
        // A picked ball may already be selected, so the number of selected balls can grow by fewer
        // than n.
        int[] luckyNums = LotteryBetUtils.randomDistinct(min, max, n);
        List<BN_Num> bnLuckyNums = lotteryBallRecycle.getBallNums();
        // The random value min is position 0 in getBallNums(), so max - min must be below the
        // list size. Earlier selections are kept, not cleared.
        for (int i = 0; i < luckyNums.length; i++) {
            BN_Num bnNum = bnLuckyNums.get(luckyNums[i] - min);
            bnNum.setSelected(true);
        }
        // The adapter refreshes once, after all marks are set.
        lotteryBallRecycle.notifyDataSetChanged();
    }


    /**
     * 选中指定位置的球
     *
     * @param lotteryBallRecycle 列表对象
     */
    public static void selectBall(AD_LotteryBallRecycle lotteryBallRecycle, int index) {
        // Only sets the flag to true; a ball already selected stays selected. index must be a
        // valid position in getBallNums().
        List<BN_Num> bnNums = lotteryBallRecycle.getBallNums();
        BN_Num bnNum = bnNums.get(index);
        bnNum.setSelected(true);
        lotteryBallRecycle.notifyDataSetChanged();
    }

    /**
     * 将每个id按btnKey查到的文本拼接在prefix后，以"/"分隔
     *
     * @param contextl
     * @param lsList
     * @param prizeKey
     * @param btnKey
     * @return
     */
    public static String joinLabels(Context contextl, List<Integer> lsList, String prizeKey, String btnKey, String prefix) {
        // An empty list returns "" without the prefix.
        if (lsList.size() == 0) {
            return "";
        } else {
            StringBuffer stringBuffer = new StringBuffer();
            for (int prizeId : lsList) {
                // Each id is turned into a string and looked up with btnKey, then appended with
                // "/". Only btnKey is used for the lookup. Example: prefix "P:" with ids [1, 2]
                // whose values are "a" and "b" gives "P:a/b/", and the step below removes the last
                // "/".
                prefix = prefix + PropertiesUtil.getValue(contextl, "" + prizeId, btnKey) + "/";
            }
            // Drops the final "/" added by the loop. Reassigning prefix is local and does not
            // change the caller's string.
            prefix = prefix.substring(0, prefix.length() - 1);
            stringBuffer.append(prefix);
            return stringBuffer.toString();
        }
    }

    /**
     * 在btnKey后拼接按prizeKey查到的文本
     */
    public static String buildLabel(Context contextl, int prizeId, String prizeKey, String btnKey) {
        // btnKey is the literal prefix of the result, and prizeKey is the key used in the
        // PropertiesUtil lookup, with prizeId as a string.
        return btnKey + PropertiesUtil.getValue(contextl, "" + prizeId, prizeKey);
    }

    /**
     * 按逗号拆分数据
     *
     * @param drawnum 数据
     * @return
     */
    public static String[] splitNumbers(String drawnum) {
        // Null or empty input gives null, not an empty array.
        if (TextUtils.isEmpty(drawnum)) {
            return null;
        } else if (drawnum.contains(",")) {
            // Example: "01,05,09" gives three items. Trailing empty items are dropped by
            // String.split. Input without a comma, such as "07", becomes a single-item array.
            return drawnum.split(",");
        } else {
            String[] result = new String[1];
            result[0] = drawnum;
            return result;
        }
    }

    /**
     * 按默认区域格式化数字
     *
     * @param amount
     * @return
     */
    public static String formatNumber(double amount) {
        // NumberFormat.getInstance() follows the default locale, adds grouping separators and
        // keeps at most three fraction digits by default. In a US locale, 1234.5 gives "1,234.5".
        NumberFormat nf = NumberFormat.getInstance();
        return nf.format(amount);
    }

    /**
     * 小于等于9时前面补0
     *
     * @param betNum
     * @return
     */
    public static String padTwoDigits(int betNum) {
        // Example: 7 gives "07" and 10 gives "10".
        return betNum <= 9 ? "0" + betNum : String.valueOf(betNum);
    }

    /**
     * 计算有选项的场次数，只有一场且存在未开放的选项时返回-1
     * @param bnFootballGameInfoList
     * @return
     */
    public static int countOpenSpfGames(List<List<BN_Football_Game_Info>> bnFootballGameInfoList) {
        // Flattens the nested groups and keeps every game with at least one pick across its sf,
        // rsf, dx and both sfc lists. No games gives 0.
        List<BN_Football_Game_Info> bnGames = new ArrayList<>();
        for (List<BN_Football_Game_Info> bnGameFootballInfos : bnFootballGameInfoList) {
            for (BN_Football_Game_Info bnGameFootballInfo : bnGameFootballInfos) {
                List<Integer> sfNums = bnGameFootballInfo.getSfList();
                List<Integer> rsfNums = bnGameFootballInfo.getRsfList();
                List<Integer> dxNums = bnGameFootballInfo.getDxList();
                List<Integer> sfcNums = bnGameFootballInfo.getSfcGuestList();
                List<Integer> sfcNums2 = bnGameFootballInfo.getSfcMajorList();
                //最终选中的列表大小超过零则添加到列表
                int selectCount = sfNums.size() + rsfNums.size() + dxNums.size() + sfcNums.size() + sfcNums2.size();
                if (selectCount > 0) {
                    bnGames.add(bnGameFootballInfo);
                }
            }
        }

        //如果只有一场比赛，再根据以下的规则进行判断
        int openGameCount = bnGames.size();
        // Only a single game is checked against its DG state. With two or more games the count is
        // returned as is.
        if (openGameCount == 1) {
            BN_Football_Game_Info bnFootballGameInfo = bnGames.get(0);
            List<Integer> sfList = bnFootballGameInfo.getSfList();
            List<Integer> rsfList = bnFootballGameInfo.getRsfList();
            List<Integer> dxList = bnFootballGameInfo.getDxList();
            List<Integer> guestList = bnFootballGameInfo.getSfcGuestList();
            List<Integer> majorList = bnFootballGameInfo.getSfcMajorList();
            String strState = bnFootballGameInfo.getDGState();
            // The sf, rsf and dx picks map to slots 0, 1 and 2 of the four-item state, and both
            // sfc lists share slot 3. isNotZeroFour treats a null or malformed state as open, so
            // -1 appears only when a picked kind's slot is "0". Example: one game with rsf picks
            // and state "1,0,1,1" gives -1.
            if (sfList.size() > 0 && !LotteryBetUtils.isNotZeroFour(strState, 0)) {
                return -1;
            }
            if (rsfList.size() > 0 && !LotteryBetUtils.isNotZeroFour(strState, 1)) {
                return -1;
            }
            if (dxList.size() > 0 && !LotteryBetUtils.isNotZeroFour(strState, 2)) {
                return -1;
            }
            if (guestList.size() > 0 && !LotteryBetUtils.isNotZeroFour(strState, 3)) {
                return -1;
            }
            if (majorList.size() > 0 && !LotteryBetUtils.isNotZeroFour(strState, 3)) {
                return -1;
            }
        }
        return openGameCount;
    }


    /**
     * 计算有选项的场次数，规则是
     * 1.过滤掉没有选项的场次
     * 2.如果只有一场，且存在未开放的选项，返回-1
     * 3.否则返回场次数
     * @param bnFootballGameInfoList
     * @return
     */
    public static int countOpenGoalGames(List<List<BN_Football_Game_Info>> bnFootballGameInfoList) {
        // Same filtering as countOpenSpfGames, over the bqc, bf, rqspf, spf and total score lists.
        List<BN_Football_Game_Info> bnGames = new ArrayList<>();
        for (List<BN_Football_Game_Info> bnGameFootballInfos : bnFootballGameInfoList) {
            for (BN_Football_Game_Info bnGameFootballInfo : bnGameFootballInfos) {
                List<Integer> bqcNums = bnGameFootballInfo.getBqcList();
                List<Integer> bfNums = bnGameFootballInfo.getBfList();
                List<Integer> rqspfNums = bnGameFootballInfo.getRqspfList();
                List<Integer> spfCodeNums = bnGameFootballInfo.getSpfList();
                List<Integer> zjqNums = bnGameFootballInfo.getTotalScore();
                //最终选中的列表大小超过零则添加到列表
                int selectCount = bqcNums.size() + bfNums.size()
                        + rqspfNums.size() + spfCodeNums.size() + zjqNums.size();
                if (selectCount > 0) {
                    bnGames.add(bnGameFootballInfo);
                }
            }
        }
        //如果只有一场比赛，再根据以下的规则进行判断
        int openGameCount = bnGames.size();
        if (openGameCount == 1) {
            BN_Football_Game_Info bnFootballGameInfo = bnGames.get(0);
            List<Integer> bqcNums = bnFootballGameInfo.getBqcList();
            List<Integer> bfNums = bnFootballGameInfo.getBfList();
            List<Integer> rqspfNums = bnFootballGameInfo.getRqspfList();
            List<Integer> spfCodeNums = bnFootballGameInfo.getSpfList();
            List<Integer> zjqNums = bnFootballGameInfo.getTotalScore();
            String strState = bnFootballGameInfo.getDGState();
            // Slots of the five-item state: spf is 0, rqspf 1, total score 2, bqc 3, bf 4.
            // Example: one game with bf picks and state "1,1,1,1,0" gives -1.
            if (bqcNums.size() > 0 && !LotteryBetUtils.isNotZeroFive(strState, 3)) {
                return -1;
            }
            if (bfNums.size() > 0 && !LotteryBetUtils.isNotZeroFive(strState, 4)) {
                return -1;
            }
            if (spfCodeNums.size() > 0 && !LotteryBetUtils.isNotZeroFive(strState, 0)) {
                return -1;
            }
            if (rqspfNums.size() > 0 && !LotteryBetUtils.isNotZeroFive(strState, 1)) {
                return -1;
            }
            if (zjqNums.size() > 0 && !LotteryBetUtils.isNotZeroFive(strState, 2)) {
                return -1;
            }
        }
        return openGameCount;
    }

    /**
     * 应用View状态的样式
     *
     * @param isSelected 是否选中
     * @param caseEditT  文本控件
     * @param context    上下文
     */
    public static void applyStateStyle(Context context, boolean isSelected, TextView caseEditT) {
        GradientDrawable gradientDrawable;
        // The two branches differ only in the color passed to ShapeUtils.createDrawable (color_06
        // when selected, color_07 otherwise). Text color is color_05 in both.
        if (isSelected) {
            gradientDrawable = ShapeUtils.createDrawable(context, ShapeUtils.ShapeType.RECTANGLE,
                    context.getResources().getColor(R.color.color_06),
                    context.getResources().getColor(R.color.color_06), 0.5f, 16.0f);
            caseEditT.setTextColor(context.getResources().getColor(R.color.color_05));
        } else {
            gradientDrawable = ShapeUtils.createDrawable(context, ShapeUtils.ShapeType.RECTANGLE,
                    context.getResources().getColor(R.color.color_07),
                    context.getResources().getColor(R.color.color_07), 0.5f, 16.0f);
            caseEditT.setTextColor(context.getResources().getColor(R.color.color_05));
        }
        caseEditT.setBackgroundDrawable(gradientDrawable);
    }

    /**
     * 计算追号金额
     *
     * @param type        追号模式：1 止盈；2止盈率
     * @param issueList   期号列表
     * @param initMuliple 初始倍数（即购买倍数）
     * @param prize       奖金
     * @param stopIncome  止盈金额
     * @param stopRate    止盈率
     * @return
     */
    public static List<BN_SmartZhuihao> buildSmartZhuihao(int type,
                                                          List<BN_LotteryIssue> issueList,
                                                          int initMuliple, int prize, int stopIncome, int stopRate) {
        List<BN_SmartZhuihao> smartZhuihaoList = new ArrayList<>();
        //累计投入金额
        int droppedMoney = initMuliple * 2;
        // droppedMoney is the running total spent, at 2 per multiple. income and incomeRate are
        // the result if the current issue wins at the current multiple. Example: init 1 and prize
        // 19 give dropped 2, income 17, rate (int)(17 / 2 * 100) = 850.
        int multiple = initMuliple;
        int income = initMuliple * prize - droppedMoney;
        int incomeRate = (int) (income * 1.0f / droppedMoney * 100);
        //当前期的投入金额
        int issueMoney = droppedMoney;
        int issueIndex = 0;

        // For any type other than 1 or 2, needBreak stays 0. No entry is then added, and the loop
        // only ends through the 999 cap.
        int needBreak = 0;
        int ordinalNum = 1;
        // ordinalNum counts recorded issues, so the loop runs until every issue has an entry or
        // the cap is reached. An empty issueList gives an empty result.
        while (ordinalNum <= issueList.size()) {
            BN_SmartZhuihao bnSmartZhuihao = new BN_SmartZhuihao();
            if (type == 1) {
                needBreak = income >= stopIncome ? 1 : 0;
            } else if (type == 2) {
                needBreak = incomeRate >= stopRate ? 1 : 0;
            }
            // Records the current issue with the values computed in the previous pass, then moves
            // to the next issue.
            if (needBreak != 0) {
                String issueTitle = issueList.get(issueIndex).getIssueName();
                String issueNum = issueList.get(issueIndex).getIssueNo();
                bnSmartZhuihao.setPerAward(prize);
                bnSmartZhuihao.setIssueName(issueTitle);
                bnSmartZhuihao.setIssueNo(issueNum);
                bnSmartZhuihao.setIncome(income);
                bnSmartZhuihao.setCastMoney(droppedMoney);
                bnSmartZhuihao.setMultiple(multiple);
                bnSmartZhuihao.setIncomeRate(String.valueOf(incomeRate));
                smartZhuihaoList.add(bnSmartZhuihao);
                ordinalNum++;
                //下一期从初始倍数重新开始
                multiple = initMuliple - 1;
                // multiple is set to initMuliple - 1 and issueMoney to 0, so the increment below
                // starts the new issue at the initial multiple and adds its full spend to the
                // running total.
                issueMoney = 0;
                issueIndex++;
            }
            // When the target is missed, the same issue retries one multiple higher. Example with
            // init 1, prize 19, type 1, stopIncome 10: issues 1 to 4 are recorded at multiple 1
            // with cast 2, 4, 6, 8. Issue 5 at multiple 1 would reach cast 10 and income 9, so it
            // moves to multiple 2 with cast 12 and income 26, which is recorded.
            multiple++;
            // Past 999 the loop stops, and the list may hold fewer entries than issueList.
            if (multiple > 999) {
                break;
            }
            int multipleMoney = multiple * 2;
            // Removes the spend counted for this issue at the previous multiple and adds the spend
            // at the new one. Example: 10 - 2 + 4 = 12.
            droppedMoney = droppedMoney - issueMoney + multipleMoney;
            income = multiple * prize - droppedMoney;
            incomeRate = (int) (income * 1.0f / droppedMoney * 100);
            issueMoney = multipleMoney;
        }
        return smartZhuihaoList;
    }


    /**
     * 重新计算追号
     */
    public static List<BN_SmartZhuihao> recalcZhuihao(List<BN_SmartZhuihao> zhuihaoList, int startIndex) {
        // The recalculation starts from the cumulative cast of the entry before startIndex, or
        // from 0 when startIndex is 0.
        int droppedMoney = 0;
        if (startIndex != 0) {
            droppedMoney = zhuihaoList.get(startIndex - 1).getCastMoney();
        }
        for (int i = startIndex; i < zhuihaoList.size(); i++) {
            BN_SmartZhuihao bnSmartZhuihao = zhuihaoList.get(i);
            // Each entry keeps its own multiple and perAward and adds multiple * 2 to the running
            // cast, matching how buildSmartZhuihao accumulates. The list is changed in place and
            // the same list is returned.
            droppedMoney = droppedMoney + bnSmartZhuihao.getMultiple() * 2;
            int income = bnSmartZhuihao.getMultiple() * bnSmartZhuihao.getPerAward() - droppedMoney;
            bnSmartZhuihao.setCastMoney(droppedMoney);
            bnSmartZhuihao.setIncome(income);
            // Example: previous cast 10, multiple 3, perAward 19 give cast 16, income 57 - 16 =
            // 41, rate (int)(41 / 16 * 100) = 256.
            bnSmartZhuihao.setIncomeRate(String.valueOf((int) (income * 1.0f / droppedMoney * 100)));
        }
        return zhuihaoList;
    }

    /**
     * 根据玩法枚举得到对应的数值
     * @param playId
     * @return
     */
    public static int getUnitPrize(int playId) {
        // XUAN_5_OF_11_k gives the same value as getMinPrize with offset k + 1; for example _10
        // gives 65 and _11 gives 1170. Checks run in order, so the first enum constant whose value
        // equals playId decides the result.
        if (playId == Xuan5_of_11_Enum.XUAN_5_OF_11_1.value()) {
            return 6;
        } else if (playId == Xuan5_of_11_Enum.XUAN_5_OF_11_2.value()) {
            return 19;
        } else if (playId == Xuan5_of_11_Enum.XUAN_5_OF_11_3.value()) {
            return 78;
        } else if (playId == Xuan5_of_11_Enum.XUAN_5_OF_11_4.value()) {
            return 540;
        } else if (playId == Xuan5_of_11_Enum.XUAN_5_OF_11_5.value()) {
            return 90;
        } else if (playId == Xuan5_of_11_Enum.XUAN_5_OF_11_6.value()) {
            return 26;
        } else if (playId == Xuan5_of_11_Enum.XUAN_5_OF_11_7.value()) {
            return 9;
        } else if (playId == Xuan5_of_11_Enum.XUAN_5_OF_11_8.value()) {
            return 13;
        } else if (playId == Xuan5_of_11_Enum.XUAN_5_OF_11_9.value()) {
            return 130;
        } else if (playId == Xuan5_of_11_Enum.XUAN_5_OF_11_10.value()) {
            return 65;
        } else if (playId == Xuan5_of_11_Enum.XUAN_5_OF_11_11.value()) {
            return 1170;
        } else if (playId == Xuan5_of_11_Enum.XUAN_5_OF_11_12.value()) {
            return 195;
        } else {
            // Any playId that matches none of the listed enum values gives 0.
            return 0;
        }
    }

}
