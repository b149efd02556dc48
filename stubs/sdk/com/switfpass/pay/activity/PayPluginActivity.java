package com.switfpass.pay.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.switfpass.pay.bean.RequestMsg;

/**
 * Stand-in for the SwiftPass SDK's pay window (the SDK is served by no reachable registry; the
 * app's manifest declares this activity as it would the SDK's). The pay server cannot be reached
 * here, so it answers unpaid ("resultCode" "fail") at once; only a test's own call to
 * setPaidForTest makes it answer "success".
 */
public class PayPluginActivity extends Activity {
    private static boolean paidForTest;

    /** For tests only: the answer of the following payments. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RequestMsg msg = (RequestMsg) getIntent().getSerializableExtra("requestMsg");
        boolean paid = paidForTest && msg != null && msg.getTokenId() != null && !msg.getTokenId().isEmpty();
        Intent data = new Intent();
        data.putExtra("resultCode", paid ? "success" : "fail");
        setResult(RESULT_OK, data);
        finish();
    }
}
