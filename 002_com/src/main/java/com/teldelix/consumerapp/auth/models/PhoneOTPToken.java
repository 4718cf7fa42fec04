/*
 * Gson request body with the OTP, the phone number and its country code under the keys otp, phone
 * and phoneCode. Each value is set separately, and any value left unset is null.
 */
package com.teldelix.consumerapp.auth.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Body of users/{id}/verifyOtpForPhone. */
public class PhoneOTPToken {

    @SerializedName("otp")
    @Expose
    private String otp;

    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("phoneCode")
    @Expose
    private String phoneCode;

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
