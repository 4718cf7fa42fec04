package com.teldelix.consumerapp.user.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of POST users/createKycRequest: the KYC request id and the access token the KYC session
 * starts with.
 */
public class KycResponse {

    @SerializedName("requestId")
    @Expose
    private String requestId;

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    public String getRequestId() {
        return requestId;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
