package com.teldelix.consumerapp.trade_smart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * TradeSmart's get-access-token reply: the session's access token and the user's id at the broker.
 */
public class TradeSmartAccessDetails {

    @SerializedName("access_token")
    @Expose
    private String accessToken;
    @SerializedName("uid")
    @Expose
    private String uid;

    public String getAccessToken() {
        return accessToken;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public String toString() {
        return "TradeSmartAccessDetails{uid='" + uid + "'}";
    }
}
