/*
 * Holds one promo code record as Gson maps it from JSON. Each field binds to the key named in its
 * SerializedName annotation, and the getters and setters read and write the fields with no
 * conversion. Every value, counts and timestamps included, stays a String, so any parsing or
 * comparison is left to the caller.
 */
package com.teldelix.consumerapp.pay.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PromoCodeResultChild {

    /**
     * The SerializedName string, not the Java field name, fixes the JSON key, so renaming a field
     * is harmless but editing the annotation string breaks the mapping. Expose only matters when
     * the Gson instance is built to skip fields that lack it.
     */
    @SerializedName("discountInFlat")
    @Expose
    private String discountInFlat;
    @SerializedName("discountCode")
    @Expose
    private String discountCode;
    @SerializedName("companyName")
    @Expose
    private String companyName;
    @SerializedName("description")
    @Expose
    private String description;
    /**
     * The key is spelled coupounStartAt, and coupounEndAt below likewise; the annotation must
     * match the payload's spelling exactly or the field stays null.
     */
    @SerializedName("coupounStartAt")
    @Expose
    private String coupounStartAt;
    @SerializedName("coupounEndAt")
    @Expose
    private String coupounEndAt;
    /**
     * Counts arrive as text, so a value such as "50" must go through Integer.parseInt before
     * arithmetic, and a missing key leaves null.
     */
    @SerializedName("numberOfUsers")
    @Expose
    private String numberOfUsers;
    @SerializedName("numberOfUserAvailed")
    @Expose
    private String numberOfUserAvailed;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("paymentFrequencyId")
    @Expose
    private String paymentFrequencyId;
    /**
     * Timestamps are kept as the raw strings from the payload; no date parsing happens here.
     */
    @SerializedName("createdAt")
    @Expose
    private String createdAt;
    @SerializedName("lastUpdated")
    @Expose
    private String lastUpdated;

    public String getDiscountInFlat() {
        return discountInFlat;
    }

    public void setDiscountInFlat(String discountInFlat) {
        this.discountInFlat = discountInFlat;
    }

    public String getDiscountCode() {
        return discountCode;
    }

    public void setDiscountCode(String discountCode) {
        this.discountCode = discountCode;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoupounStartAt() {
        return coupounStartAt;
    }

    public void setCoupounStartAt(String coupounStartAt) {
        this.coupounStartAt = coupounStartAt;
    }

    public String getCoupounEndAt() {
        return coupounEndAt;
    }

    public void setCoupounEndAt(String coupounEndAt) {
        this.coupounEndAt = coupounEndAt;
    }

    public String getNumberOfUsers() {
        return numberOfUsers;
    }

    public void setNumberOfUsers(String numberOfUsers) {
        this.numberOfUsers = numberOfUsers;
    }

    public String getNumberOfUserAvailed() {
        return numberOfUserAvailed;
    }

    public void setNumberOfUserAvailed(String numberOfUserAvailed) {
        this.numberOfUserAvailed = numberOfUserAvailed;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPaymentFrequencyId() {
        return paymentFrequencyId;
    }

    public void setPaymentFrequencyId(String paymentFrequencyId) {
        this.paymentFrequencyId = paymentFrequencyId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

}
