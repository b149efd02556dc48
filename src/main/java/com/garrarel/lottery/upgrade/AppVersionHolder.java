/*
 * Process-wide holder for the latest version information; null until set is called, and each call
 * overwrites it.
 */
package com.garrarel.lottery.upgrade;

import com.garrarel.lottery.bean.system.BN_AppVersion;

/**
 * 最近一次从服务器取得的新版本信息
 */
public class AppVersionHolder {
    public static BN_AppVersion appVersion;

    public static void set(BN_AppVersion version) {
        appVersion = version;
    }
}
