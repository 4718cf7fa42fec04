package com.teldelix.consumerapp.invite.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST users/{userId}/verifyReferralCode: the referral code a new user entered.
 */
public class Referral {

    @SerializedName("referralCode")
    @Expose
    private String referralCode;

    public Referral(String referralCode) {
        this.referralCode = referralCode;
    }
}
