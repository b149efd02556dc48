/*
 * Lists the payment channels; ALIPAY is the only one.
 */
package com.garrarel.lottery.pay;

/**
 * 支付渠道
 */
public enum PayChannel {
    ALIPAY
}
