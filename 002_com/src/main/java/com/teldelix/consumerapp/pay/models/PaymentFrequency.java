package com.teldelix.consumerapp.pay.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of admin/getAllFrequency: a status code (1 = success) and the subscription plans.
 */
public class PaymentFrequency {

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("data")
    @Expose
    private List<Plan> data;

    public Integer getStatusCode() {
        return statusCode;
    }

    public List<Plan> getData() {
        return data;
    }

    /**
     * One plan. Values are kept as text (Gson turns JSON numbers and booleans into their text), so
     * isActive is compared with "true" and amount and noOfDays are parsed by the caller.
     */
    public static class Plan {

        @SerializedName("isActive")
        @Expose
        private String isActive;
        @SerializedName("amount")
        @Expose
        private String amount;
        @SerializedName("noOfDays")
        @Expose
        private String noOfDays;

        public String getIsActive() {
            return isActive;
        }

        public String getAmount() {
            return amount;
        }

        public String getNoOfDays() {
            return noOfDays;
        }
    }
}
