/*
 * Gson model that pairs an order response with a key, a user id and an edit goal id, read and
 * written through plain getters and setters under the JSON keys resp, key, user_id and editGoalId.
 */
package com.teldelix.consumerapp.trade_smart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceOrder{
    @SerializedName("resp")
    @Expose
    private PlaceOrderResp resp;
    /**
     * The JSON key is key while the Java name is accessToken, so renaming the field keeps the JSON
     * format, but changing the annotation changes it.
     */
    @SerializedName("key")
    @Expose
    private String accessToken;
    /**
     * Boxed Integer rather than int, so an absent user_id stays null after parsing instead of
     * becoming zero.
     */
    @SerializedName("user_id")
    @Expose
    private Integer userId;
    @SerializedName("editGoalId")
    @Expose
    private Integer editGoalId;


    public PlaceOrderResp getResp() {
        return resp;
    }

    public void setResp(PlaceOrderResp resp) {
        this.resp = resp;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public Integer getEditGoalId() {
        return editGoalId;
    }

    public void setEditGoalId(Integer editGoalId) {
        this.editGoalId = editGoalId;
    }

    @Override
    public String toString() {
        return "PlaceOrder{" +
                "resp=" + resp +
                ", accessToken='" + accessToken + '\'' +
                ", userId=" + userId +
                '}';
    }
}
