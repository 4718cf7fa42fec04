package com.teldelix.consumerapp.pay.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of users/{userId}/updatebrokerinfo. Status code 0 means the broker was refused and message
 * says why; callers compare the code with ==, so it is a primitive (0 when the key is absent).
 */
public class ZerodhaUser {

    @SerializedName("statusCode")
    @Expose
    private int statusCode;
    @SerializedName("message")
    @Expose
    private String message;

    public int getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "ZerodhaUser{statusCode=" + statusCode + ", message='" + message + "'}";
    }
}
