package com.teldelix.consumerapp.auth.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply of the password-less email login: id 1 means the token exchange succeeded and auth holds
 * the access token.
 */
public class AuthParent {

    @SerializedName("id")
    @Expose
    private Integer id;

    @SerializedName("auth")
    @Expose
    private Auth auth;

    public Integer getId() {
        return id;
    }

    public Auth getAuth() {
        return auth;
    }
}
