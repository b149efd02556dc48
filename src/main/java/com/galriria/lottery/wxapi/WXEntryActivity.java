/*
 * Subclasses the Umeng WeChat callback activity, adding no behavior of its own.
 */
package com.galriria.lottery.wxapi;

import com.umeng.weixin.callback.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
