package com.teldelix.consumerapp.pay.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of processingPayments/checkCoupoun/{code}: status code 1 carries the coupon in data,
 * any other code a message in msg.
 */
public class PromoCodeResult {

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("data")
    @Expose
    private PromoCodeResultChild data;
    @SerializedName("msg")
    @Expose
    private String msg;

    public Integer getStatusCode() {
        return statusCode;
    }

    public PromoCodeResultChild getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }
}
