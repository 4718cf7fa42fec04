/*
 * Gson mapping for the broker list response: a status code plus the list of BrokerDetailModel
 * entries.
 */
package com.teldelix.consumerapp.dashboard.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BrokerMainModel {

    @SerializedName("statusCode")
    @Expose
    private Integer statusCode;
    @SerializedName("brokers")
    @Expose
    private List<BrokerDetailModel> brokers = null;

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public List<BrokerDetailModel> getBrokers() {
        return brokers;
    }

    public void setBrokers(List<BrokerDetailModel> brokers) {
        this.brokers = brokers;
    }

}
