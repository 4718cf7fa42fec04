/*
 * Gson holds the response data here: amounts, trade status and the ids of basket, instrument and
 * goal. Each field maps to a JSON key through @SerializedName. Only basket_url has a name that
 * differs from its field. @Expose only matters when the Gson instance is built with
 * excludeFieldsWithoutExposeAnnotation. Every field is a boxed or reference type, so a key that is
 * missing or JSON null leaves it null. Callers must check for null before they unbox it.
 */
package com.teldelix.consumerapp.zerodha.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DisolveGoalResponse {

    @SerializedName("investedAmount")
    @Expose
    private Double investedAmount;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    /**
     * Declared as Object, so Gson fills in whatever JSON type arrives: a Double for a number, a
     * String for a string, or a map for an object.
     */
    @SerializedName("netPrice")
    @Expose
    private Object netPrice;
    /**
     * Declared as Integer, so a fractional JSON value such as 12.5 makes Gson throw a
     * JsonSyntaxException and the whole response fails to parse.
     */
    @SerializedName("brokerage")
    @Expose
    private Integer brokerage;
    @SerializedName("tradesStatus")
    @Expose
    private String tradesStatus;
    @SerializedName("basketId")
    @Expose
    private Integer basketId;
    @SerializedName("basket_url")
    @Expose
    private String basketUrl;
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("instrumentId")
    @Expose
    private Integer instrumentId;
    @SerializedName("goalId")
    @Expose
    private Integer goalId;
    @SerializedName("editGoalId")
    @Expose
    private Integer editGoalId;
    /**
     * Both dates are kept as the raw strings from the JSON and are never parsed.
     */
    @SerializedName("tradeDate")
    @Expose
    private String tradeDate;
    @SerializedName("updatedAt")
    @Expose
    private String updatedAt;

    public Double getInvestedAmount() {
        return investedAmount;
    }

    public void setInvestedAmount(Double investedAmount) {
        this.investedAmount = investedAmount;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * Callers must check the runtime type before they cast, since it depends on the JSON that was
     * received.
     */
    public Object getNetPrice() {
        return netPrice;
    }

    public void setNetPrice(Object netPrice) {
        this.netPrice = netPrice;
    }

    public Integer getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(Integer brokerage) {
        this.brokerage = brokerage;
    }

    public String getTradesStatus() {
        return tradesStatus;
    }

    public void setTradesStatus(String tradesStatus) {
        this.tradesStatus = tradesStatus;
    }

    public Integer getBasketId() {
        return basketId;
    }

    public void setBasketId(Integer basketId) {
        this.basketId = basketId;
    }

    public String getBasketUrl() {
        return basketUrl;
    }

    public void setBasketUrl(String basketUrl) {
        this.basketUrl = basketUrl;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(Integer instrumentId) {
        this.instrumentId = instrumentId;
    }

    public Integer getGoalId() {
        return goalId;
    }

    public void setGoalId(Integer goalId) {
        this.goalId = goalId;
    }

    public Integer getEditGoalId() {
        return editGoalId;
    }

    public void setEditGoalId(Integer editGoalId) {
        this.editGoalId = editGoalId;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
