package com.teldelix.consumerapp.auth.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Access token returned by a login: id is the token the app sends as Authorization, userId the
 * signed-in user.
 */
public class Auth {

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("userId")
    @Expose
    private int userId;

    public String getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }
}
