/*
 * Holds whether a payment is accepted plus its expiry, both as a day count and as a date string.
 * Gson fills each field from the JSON key of the same name, and Expose marks every field for Gson
 * when exposure filtering is on.
 */
package com.teldelix.consumerapp.auth.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentInfo {
    @SerializedName("acceptPayment")
    @Expose
    private boolean acceptPayment;
    @SerializedName("expiresInDays")
    @Expose
    private int expiresInDays;
    /**
     * Kept as the raw text from JSON; no date parsing happens here.
     */
    @SerializedName("expiryDate")
    @Expose
    private String expiryDate;

    public boolean getAcceptPayment() {
        return acceptPayment;
    }

    public void setAcceptPayment(boolean acceptPayment) {
        this.acceptPayment = acceptPayment;
    }

    public int getExpiresInDays() {
        return expiresInDays;
    }

    public void setExpiresInDays(int expiresInDays) {
        this.expiresInDays = expiresInDays;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public void setExpiryDate(String expiryDate) {
        this.expiryDate = expiryDate;
    }
}
