package com.umeng.socialize.media;

import android.app.Activity;

/**
 * Stand-in for the Umeng share SDK's Weibo callback activity (the SDK is served by no reachable
 * registry). A share hands Weibo its content with a send intent, which calls nothing back.
 */
public class WBShareCallBackActivity extends Activity {
}
