/*
 * Given name and email are fixed by the constructor. With no getters, Gson reads the private
 * fields directly to write the givenName and email keys.
 */
package com.teldelix.consumerapp.user.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of POST users/createKycRequest and users/createSignRequest.
 */
public class KycUser {

    @SerializedName("givenName")
    @Expose
    private String givenName;

    @SerializedName("email")
    @Expose
    private String email;

    public KycUser(String givenName, String email) {
        this.givenName = givenName;
        this.email = email;
    }
}
