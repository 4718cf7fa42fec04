/*
 * Wraps a single string that Gson reads from and writes to the JSON key googleCloudToken, with a
 * plain getter and setter.
 */
package com.teldelix.consumerapp.user.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoogleCloudToken {

    @SerializedName("googleCloudToken")
    @Expose
    private String googleCloudToken;

    public String getGoogleCloudToken() {
        return googleCloudToken;
    }

    public void setGoogleCloudToken(String googleCloudToken) {
        this.googleCloudToken = googleCloudToken;
    }
}
