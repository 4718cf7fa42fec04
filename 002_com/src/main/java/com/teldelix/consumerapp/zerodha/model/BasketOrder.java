/*
 * Write-only: the two setters fill the fields, and Gson serializes them under userId and
 * editGoalId. Both ids are Strings, so an id such as "12" goes out quoted.
 */
package com.teldelix.consumerapp.zerodha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of users/basketOrderWithEditGoalId: whose basket, for which goal edit.
 */
public class BasketOrder {

    @SerializedName("userId")
    @Expose
    private String userId;
    @SerializedName("editGoalId")
    @Expose
    private String editGoalId;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEditGoalId(String editGoalId) {
        this.editGoalId = editGoalId;
    }
}
