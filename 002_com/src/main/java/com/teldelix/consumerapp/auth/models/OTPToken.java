/*
 * Gson request body carrying a single otp string; an unset value is null.
 */
package com.teldelix.consumerapp.auth.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Body of users/{id}/verifyOtp. */
public class OTPToken {

    @SerializedName("otp")
    @Expose
    private String otp;

    public void setOtp(String otp) {
        this.otp = otp;
    }
}
