/*
 * Models one investment goal as exchanged through Gson, with a serialized name for each field and
 * custom adapters on the target amount and the time to goal. Besides plain getters and setters, it
 * carries the goal type codes and default values that the presenters compare against. It also
 * holds a nested editGoal of the same type, and a boost flag that has no Gson annotations.
 */
package com.teldelix.consumerapp.goal.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.annotations.SerializedName;
import com.teldelix.consumerapp.core.util.DoubleToNullAdapter;
import com.teldelix.consumerapp.core.util.LongToNullAdapter;

public class Goal {
    public static final String INVESTED_TAG = "invested";
    public static final String MONTHLY_TAG = "monthly";
    public static final String TARGET_TAG = "target";
    public static final String TIME_TO_GOAL_TAG = "timeToGoal";

    /**
     * Goal type codes compared with goalType. EditGoalPlanPresenter and EditGoalRotaryPresenter
     * each choose their goal-horizon request by these values.
     */
    public static final int GOAL_TYPE_EMERGENCY = 1;
    public static final int GOAL_TYPE_WEALTH_MAX = 0;
    public static final int GOAL_TYPE_JEWELLERY = 11;

    /**
     * DEFAULT_MONTHLY and DEFAULT_INVESTED refer to the same Integer object as DEFAULT_TARGET, so
     * all three are 10000. DEFAULT_TIME_TO_GOAL is 6.
     */
    public static final Integer DEFAULT_TARGET = 10000;
    public static final Integer DEFAULT_MONTHLY = DEFAULT_TARGET;
    public static final Integer DEFAULT_INVESTED = DEFAULT_MONTHLY;
    public static final Integer DEFAULT_TIME_TO_GOAL = 6;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("goalStatus")
    @Expose
    private String goalStatus;

    /**
     * Read and written through DoubleToNullAdapter. Unlike monthlyAmount and investedAmount, this
     * field does not use Gson's default number handling.
     */
    @SerializedName("targetAmount")
    @JsonAdapter(DoubleToNullAdapter.class)
    @Expose
    private Double targetAmount;

    @SerializedName("monthlyAmount")
    @Expose
    private Double monthlyAmount;

    @SerializedName("investedAmount")
    @Expose
    private Double investedAmount;

    @SerializedName("timeToGoal")
    @JsonAdapter(LongToNullAdapter.class)
    @Expose(serialize = true)
    private Long timeToGoal;

    @SerializedName("profitAndLoss")
    @Expose
    private Double profitAndLoss;

    @SerializedName("riskLevel")
    @Expose
    private Integer riskLevel;

    @SerializedName("goalType")
    @Expose
    private Integer goalType;

    /**
     * A second Goal of the same shape nested under the editGoal key. Gson recurses into it, and
     * toString prints it through its own toString.
     */
    @SerializedName("editGoal")
    @Expose
    private Goal editGoal;

    @SerializedName("id")
    @Expose
    private Integer id;

    @Expose
    private Double price;


    private boolean investedAmountChangedByBoost;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGoalStatus() {
        return goalStatus;
    }

    public void setGoalStatus(String goalStatus) {
        this.goalStatus = goalStatus;
    }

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

    public Double getProfitAndLoss() {
        return profitAndLoss;
    }

    public void setProfitAndLoss(Double profitAndLoss) {
        this.profitAndLoss = profitAndLoss;
    }

    public Integer getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(Integer riskLevel) {
        this.riskLevel = riskLevel;
    }

    public Integer getGoalType() {
        return goalType;
    }

    public void setGoalType(Integer goalType) {
        this.goalType = goalType;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Goal getEditGoal() {
        return editGoal;
    }

    public void setEditGoal(Goal editGoal) {
        this.editGoal = editGoal;
    }

    public Double getPrice() {
        return price;
    }

    public void setPrice(Double price) {
        this.price = price;
    }

    public void setInvestedAmountChangedByBoost(boolean cb) {
        investedAmountChangedByBoost = cb;
    }

    public boolean getInvestedAmountChangedByBoost() {
        return investedAmountChangedByBoost;
    }

    /**
     * Prints every field except investedAmountChangedByBoost. A nested editGoal is expanded
     * inline, and null fields print as null.
     */
    @Override
    public String toString() {
        return "Goal{" +
                "name='" + name + '\'' +
                ", goalStatus='" + goalStatus + '\'' +
                ", targetAmount=" + targetAmount +
                ", monthlyAmount=" + monthlyAmount +
                ", investedAmount=" + investedAmount +
                ", timeToGoal=" + timeToGoal +
                ", profitAndLoss=" + profitAndLoss +
                ", riskLevel=" + riskLevel +
                ", goalType=" + goalType +
                ", editGoal=" + editGoal +
                ", id=" + id +
                ", price=" + price +
                '}';
    }
}
