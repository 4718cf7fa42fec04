/*
 * Gson fills the Boolean statusCode from the reply; a missing key leaves it null.
 */
package com.teldelix.consumerapp.auth.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of users/{id}/verifyReferralCode. */
public class VerifyReferral {

    @SerializedName("statusCode")
    @Expose
    private Boolean statusCode;
}
