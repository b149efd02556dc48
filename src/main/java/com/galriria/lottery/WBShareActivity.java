/*
 * Subclasses the Umeng Weibo share callback activity, adding no behavior.
 */
package com.galriria.lottery;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {
}
