package com.teldelix.consumerapp.risk.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Body of PUT users/{id}/riskLevel: the level the game recommended and the level the user chose.
 */
public class RiskGameResult {

    @SerializedName("estimatedRiskLevel")
    @Expose
    private int estimatedRiskLevel;
    @SerializedName("riskLevel")
    @Expose
    private int riskLevel;

    public void setEstimatedRiskLevel(int estimatedRiskLevel) {
        this.estimatedRiskLevel = estimatedRiskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
    }
}
