/*
 * Holds the three inputs of a goal estimate as a Gson data object: a target amount, a time to goal
 * and a goal type, each mapped to a JSON key of the same name.
 */
package com.teldelix.consumerapp.risk.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EstimateInput {

    /**
     * Boxed types let each value stay null when its key is absent from the JSON.
     */
    @SerializedName("targetAmount")
    @Expose
    private Double targetAmount;
    @SerializedName("timeToGoal")
    @Expose
    private Long timeToGoal;

    @SerializedName("goalType")
    @Expose
    private Integer goalType;

    public Double getTargetAmount() {
        return targetAmount;
    }

    public void setTargetAmount(Double targetAmount) {
        this.targetAmount = targetAmount;
    }

    public Long getTimeToGoal() {
        return timeToGoal;
    }

    public void setTimeToGoal(Long timeToGoal) {
        this.timeToGoal = timeToGoal;
    }

    public Integer getGoalType() {
        return goalType;
    }

    public void setGoalType(Integer goalType) {
        this.goalType = goalType;
    }
}
