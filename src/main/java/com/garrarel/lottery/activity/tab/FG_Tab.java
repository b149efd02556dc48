package com.garrarel.lottery.activity.tab;

import com.garrarel.lottery.activity.FG_GarrarelBase;

/**
 * AC_Main 底部 tab 的页面基类
 */
public class FG_Tab extends FG_GarrarelBase {
}
