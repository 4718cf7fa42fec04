/*
 * Maps the Kite Connect token reply so a caller can take the access token and the user id from its
 * data object.
 */
package com.teldelix.consumerapp.pay.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Kite Connect's session/token reply: {"status": "...", "data": {"user_id": ..., "access_token": ...}}.
 */
public class ZerodhaAccessDetails {

    /**
     * status is parsed but has no getter, so callers see only data.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;

    /**
     * Returns null when the reply has no data object, so check it before reading the token.
     */
    public Data getData() {
        return data;
    }

    public static class Data {

        @SerializedName("access_token")
        @Expose
        private String accessToken;
        @SerializedName("user_id")
        @Expose
        private String userId;

        public String getAccessToken() {
            return accessToken;
        }

        public String getUserId() {
            return userId;
        }
    }
}
