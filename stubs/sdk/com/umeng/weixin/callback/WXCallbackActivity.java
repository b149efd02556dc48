package com.umeng.weixin.callback;

import android.app.Activity;

/**
 * Stand-in for the Umeng share SDK's WeChat callback activity (the SDK is served by no reachable
 * registry). A share hands WeChat its content with a send intent, which calls nothing back.
 */
public class WXCallbackActivity extends Activity {
}
