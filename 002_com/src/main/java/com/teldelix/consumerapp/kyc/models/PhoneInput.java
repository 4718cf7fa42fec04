package com.teldelix.consumerapp.kyc.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of the phone update and the OTP request: the number and its country code (e.g. "+91").
 * A field left null is not sent.
 */
public class PhoneInput {

    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("phoneCode")
    @Expose
    private String phoneCode;

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPhoneCode(String phoneCode) {
        this.phoneCode = phoneCode;
    }
}
