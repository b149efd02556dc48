package com.switfpass.pay.bean;

import java.io.Serializable;

/**
 * Stand-in for the SwiftPass SDK's pay request (the SDK is served by no reachable registry).
 */
public class RequestMsg implements Serializable {
    private String tokenId;
    private String tradeType;

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }
}
