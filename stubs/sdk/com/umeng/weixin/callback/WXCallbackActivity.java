package com.umeng.weixin.callback;

import android.app.Activity;

/**
 * Stand-in for the Umeng share SDK's WeChat callback activity (the SDK is served by no reachable
 * registry). WeChat is not installed here, so it is never called back.
 */
public class WXCallbackActivity extends Activity {
}
