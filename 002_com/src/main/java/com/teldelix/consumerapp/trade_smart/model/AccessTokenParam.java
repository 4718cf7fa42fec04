/*
 * Holds an app id and a request token as a Gson model, mapping the two fields to the JSON keys
 * app_id and request_token; it only stores, returns and prints the two strings.
 */
package com.teldelix.consumerapp.trade_smart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccessTokenParam {

    @SerializedName("app_id")
    @Expose
    private String appId;
    @SerializedName("request_token")
    @Expose
    private String requestToken;

    /**
     * @return The appId
     */
    public String getAppId() {
        return appId;
    }

    /**
     * @param appId The app_id
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * @return The requestToken
     */
    public String getRequestToken() {
        return requestToken;
    }

    /**
     * @param requestToken The request_token
     */
    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    /**
     * Prints both values in full inside quotes, so a null field shows as the text null between the
     * quotes.
     */
    @Override
    public String toString() {
        return "AccessTokenParam{" +
                "appId='" + appId + '\'' +
                ", requestToken='" + requestToken + '\'' +
                '}';
    }
}
