package com.teldelix.consumerapp.auth.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.teldelix.consumerapp.user.models.User;

/** Reply of users/updatePin: statusCode 1 means saved, user is the updated user. */
public class UpdateUserPin {

    @SerializedName("statusCode")
    @Expose
    private int statusCode;

    @SerializedName("user")
    @Expose
    private User user;

    public int getStatusCode() {
        return statusCode;
    }

    public User getUser() {
        return user;
    }
}
