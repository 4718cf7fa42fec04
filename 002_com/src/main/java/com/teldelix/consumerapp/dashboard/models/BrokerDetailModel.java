/*
 * Gson mapping for one broker entry in the broker list response, which BrokerListAdapterMain
 * displays. The @Expose annotations only affect Gson instances built to exclude fields that lack
 * them.
 */
package com.teldelix.consumerapp.dashboard.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrokerDetailModel {

    /**
     * Boxed Integer, so it stays null when the JSON omits the key. In BrokerListAdapterMain, the
     * value 0 marks a status-only row.
     */
    @SerializedName("orderAt")
    @Expose
    private Integer orderAt;
    @SerializedName("brokerName")
    @Expose
    private String brokerName;
    @SerializedName("brokerKey")
    @Expose
    private String brokerKey;
    /**
     * Loaded by Glide into a circular image for rows whose orderAt is not 0.
     */
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;

    public Integer getOrderAt() {
        return orderAt;
    }

    public void setOrderAt(Integer orderAt) {
        this.orderAt = orderAt;
    }

    public String getBrokerName() {
        return brokerName;
    }

    public void setBrokerName(String brokerName) {
        this.brokerName = brokerName;
    }

    public String getBrokerKey() {
        return brokerKey;
    }

    public void setBrokerKey(String brokerKey) {
        this.brokerKey = brokerKey;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
