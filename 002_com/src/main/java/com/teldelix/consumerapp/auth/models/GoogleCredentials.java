/*
 * Gson request body with one value under the JSON key accessToken, set through setAccessToken
 * before sending.
 */
package com.teldelix.consumerapp.auth.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Body of users/googleLogin: the Google id token. */
public class GoogleCredentials {

    @SerializedName("accessToken")
    @Expose
    private String accessToken;

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
