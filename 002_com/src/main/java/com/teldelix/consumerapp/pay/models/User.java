package com.teldelix.consumerapp.pay.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of users/{userId}/updatebrokerinfo: the linked broker's name, the user's id at the broker
 * and the broker's access token. Null fields are left out of the JSON.
 */
public class User {

    @SerializedName("brokerName")
    @Expose
    private String brokerName;
    @SerializedName("brokerId")
    @Expose
    private String brokerId;
    @SerializedName("zerodhaAccessTokenId")
    @Expose
    private String zerodhaAccessTokenId;

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public void setBrokerId(String brokerId) {
        this.brokerId = brokerId;
    }

    public void setZerodhaAccessTokenId(String zerodhaAccessTokenId) {
        this.zerodhaAccessTokenId = zerodhaAccessTokenId;
    }

    @Override
    public String toString() {
        return "User{brokerName='" + brokerName + "', brokerId='" + brokerId + "'}";
    }
}
