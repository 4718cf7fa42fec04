/*
 * Holds one trade or goal response decoded by Gson. Each field takes the JSON value under the key
 * named in its @SerializedName, and @Expose keeps the field in play when Gson is built to skip
 * unannotated fields. Numbers are boxed, so a key that is absent or JSON null leaves the field
 * null rather than 0, and callers must check before unboxing. The two Object fields accept
 * whatever JSON shape arrives, and toString prints every field for logging.
 */
package com.teldelix.consumerapp.trade.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A plain mutable holder with an implicit no-arg constructor, so Gson can create it and fill the
 * private fields directly by reflection without going through the setters.
 */
public class TradeResp {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Gson reads Integer fields as whole numbers, so a fractional JSON value such as 12.5 fails
     * decoding instead of being rounded, and so does a value beyond the int range.
     */
    @SerializedName("targetAmount")
    @Expose
    private Integer targetAmount;
    @SerializedName("monthlyAmount")
    @Expose
    private Integer monthlyAmount;
    @SerializedName("investedAmount")
    @Expose
    private Integer investedAmount;
    @SerializedName("timeToGoal")
    @Expose
    private Integer timeToGoal;
    @SerializedName("editGoalStatus")
    @Expose
    private String editGoalStatus;
    @SerializedName("goalType")
    @Expose
    private Integer goalType;
    @SerializedName("goalStatus")
    @Expose
    private String goalStatus;
    /**
     * cash and trade are Strings, and Gson also accepts a bare JSON number or boolean here and
     * stores its text, so 500 arrives as "500".
     */
    @SerializedName("cash")
    @Expose
    private String cash;
    @SerializedName("trade")
    @Expose
    private String trade;
    @SerializedName("investedCashDifference")
    @Expose
    private Integer investedCashDifference;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON. A number becomes a Double, a
     * string becomes a String, an object becomes a map and an array becomes a list, and readers
     * must check the type before casting.
     */
    @SerializedName("tradeAttempt")
    @Expose
    private Object tradeAttempt;
    /**
     * Decoded the same untyped way as tradeAttempt, so its runtime type also depends on the JSON
     * it came from.
     */
    @SerializedName("amtIsOtborSip")
    @Expose
    private Object amtIsOtborSip;
    /**
     * Stays null when the response omits it; nothing in this class checks that it is present.
     */
    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * 
     * @return
     *     The name
     */
    public String getName() {
        return name;
    }

    /**
     * 
     * @param name
     *     The name
     */
    public void setName(String name) {
        // Setters store the value as given, null included, with no checks, so a holder can be
        // built up by hand without matching any response.
        this.name = name;
    }

    /**
     * 
     * @return
     *     The targetAmount
     */
    public Integer getTargetAmount() {
        return targetAmount;
    }

    /**
     * 
     * @param targetAmount
     *     The targetAmount
     */
    public void setTargetAmount(Integer targetAmount) {
        this.targetAmount = targetAmount;
    }

    /**
     * 
     * @return
     *     The monthlyAmount
     */
    public Integer getMonthlyAmount() {
        return monthlyAmount;
    }

    /**
     * 
     * @param monthlyAmount
     *     The monthlyAmount
     */
    public void setMonthlyAmount(Integer monthlyAmount) {
        this.monthlyAmount = monthlyAmount;
    }

    /**
     * 
     * @return
     *     The investedAmount
     */
    public Integer getInvestedAmount() {
        return investedAmount;
    }

    /**
     * 
     * @param investedAmount
     *     The investedAmount
     */
    public void setInvestedAmount(Integer investedAmount) {
        this.investedAmount = investedAmount;
    }

    /**
     * 
     * @return
     *     The timeToGoal
     */
    public Integer getTimeToGoal() {
        return timeToGoal;
    }

    /**
     * 
     * @param timeToGoal
     *     The timeToGoal
     */
    public void setTimeToGoal(Integer timeToGoal) {
        this.timeToGoal = timeToGoal;
    }

    /**
     * 
     * @return
     *     The editGoalStatus
     */
    public String getEditGoalStatus() {
        return editGoalStatus;
    }

    /**
     * 
     * @param editGoalStatus
     *     The editGoalStatus
     */
    public void setEditGoalStatus(String editGoalStatus) {
        this.editGoalStatus = editGoalStatus;
    }

    /**
     * 
     * @return
     *     The goalType
     */
    public Integer getGoalType() {
        return goalType;
    }

    /**
     * 
     * @param goalType
     *     The goalType
     */
    public void setGoalType(Integer goalType) {
        this.goalType = goalType;
    }

    /**
     * 
     * @return
     *     The goalStatus
     */
    public String getGoalStatus() {
        return goalStatus;
    }

    /**
     * 
     * @param goalStatus
     *     The goalStatus
     */
    public void setGoalStatus(String goalStatus) {
        this.goalStatus = goalStatus;
    }

    /**
     * 
     * @return
     *     The cash
     */
    public String getCash() {
        return cash;
    }

    /**
     * 
     * @param cash
     *     The cash
     */
    public void setCash(String cash) {
        this.cash = cash;
    }

    /**
     * 
     * @return
     *     The trade
     */
    public String getTrade() {
        return trade;
    }

    /**
     * 
     * @param trade
     *     The trade
     */
    public void setTrade(String trade) {
        this.trade = trade;
    }

    /**
     * 
     * @return
     *     The investedCashDifference
     */
    public Integer getInvestedCashDifference() {
        return investedCashDifference;
    }

    /**
     * 
     * @param investedCashDifference
     *     The investedCashDifference
     */
    public void setInvestedCashDifference(Integer investedCashDifference) {
        this.investedCashDifference = investedCashDifference;
    }

    /**
     * 
     * @return
     *     The tradeAttempt
     */
    public Object getTradeAttempt() {
        return tradeAttempt;
    }

    /**
     * 
     * @param tradeAttempt
     *     The tradeAttempt
     */
    public void setTradeAttempt(Object tradeAttempt) {
        this.tradeAttempt = tradeAttempt;
    }

    /**
     * 
     * @return
     *     The amtIsOtborSip
     */
    public Object getAmtIsOtborSip() {
        return amtIsOtborSip;
    }

    /**
     * 
     * @param amtIsOtborSip
     *     The amtIsOtborSip
     */
    public void setAmtIsOtborSip(Object amtIsOtborSip) {
        this.amtIsOtborSip = amtIsOtborSip;
    }

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Nulls print as the word null. String fields are wrapped in single quotes, while numbers and
     * the Object fields print bare through their own toString, so a map-valued tradeAttempt shows
     * as {key=value}.
     */
    @Override
    public String toString() {
        return "TradeResp{" +
                "name='" + name + '\'' +
                ", targetAmount=" + targetAmount +
                ", monthlyAmount=" + monthlyAmount +
                ", investedAmount=" + investedAmount +
                ", timeToGoal=" + timeToGoal +
                ", editGoalStatus='" + editGoalStatus + '\'' +
                ", goalType=" + goalType +
                ", goalStatus='" + goalStatus + '\'' +
                ", cash='" + cash + '\'' +
                ", trade='" + trade + '\'' +
                ", investedCashDifference=" + investedCashDifference +
                ", tradeAttempt=" + tradeAttempt +
                ", amtIsOtborSip=" + amtIsOtborSip +
                ", id=" + id +
                '}';
    }
}
