package com.umeng.socialize.media;

import android.app.Activity;

/**
 * Stand-in for the Umeng share SDK's Weibo callback activity (the SDK is served by no reachable
 * registry). Weibo is not installed here, so it is never called back.
 */
public class WBShareCallBackActivity extends Activity {
}
