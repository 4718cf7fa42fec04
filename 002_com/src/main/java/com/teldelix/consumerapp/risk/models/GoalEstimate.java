/*
 * Carries a goal estimate as a Gson data object: the target amount, a monthly amount, an invested
 * amount and the time to goal, each bound to a JSON key of the same name through @SerializedName
 * and @Expose.
 */
package com.teldelix.consumerapp.risk.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoalEstimate {

    /**
     * All fields are boxed, so a key missing from the JSON leaves its field null rather than zero.
     */
    @SerializedName("targetAmount")
    @Expose
    private Double targetAmount;
    @SerializedName("monthlyAmount")
    @Expose
    private Double monthlyAmount;
    @SerializedName("investedAmount")
    @Expose
    private Double investedAmount;
    @SerializedName("timeToGoal")
    @Expose
    private Long timeToGoal;

    public Double getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(Double targetAmount) {
        this.targetAmount = targetAmount;
    }

    public Double getMonthlyAmount() {
        return monthlyAmount;
    }

    public void setMonthlyAmount(Double monthlyAmount) {
        this.monthlyAmount = monthlyAmount;
    }

    public Double getInvestedAmount() {
        return investedAmount;
    }

    public void setInvestedAmount(Double investedAmount) {
        this.investedAmount = investedAmount;
    }

    public Long getTimeToGoal() {
        return timeToGoal;
    }

    public void setTimeToGoal(Long timeToGoal) {
        this.timeToGoal = timeToGoal;
    }
}
