/*
 * Mutable bean the caller fills through setters before handing it to placeOrder. No setter checks
 * its value, so unset primitives go out as 0, 0.0 or false and unset objects as null. It has no
 * toString, so logs show the default object form.
 */
package com.ralvonor.coresdk.models;

/**
 * An order handed to CoreSDK.placeOrder; RalvonorFragment sends each field to the page under its
 * JSON key (order_type, transaction_type, ...). The bracket-order values stopLoss, squareOff and
 * trailingTicks are objects: left null, their keys are left out of the JSON.
 */
public class Order {
    /**
     * OrderType has MARKET as its only constant, and its getValue() is "m".
     */
    private OrderType orderType;
    // "b" (buy) or "s" (sell)
    private String transactionType;
    private String exchange;
    private String symbol;
    /**
     * Defaults to 0 when never set; nothing here rejects zero or negative quantities.
     */
    private int quantity;
    private String product;
    /**
     * price and triggerPrice are primitives, so unlike stopLoss they cannot be left null and read
     * 0.0 when unset.
     */
    private double price;
    private double triggerPrice;
    private int disclosedQuantity;
    /**
     * Kept as text; no set of allowed values is enforced here.
     */
    private String duration;
    /**
     * Exposed as isAmo()/setAmo(), which is the bean property "amo", whereas OrderResponse uses
     * setIsAmo for its field of the same name.
     */
    private boolean isAmo;
    private Double stopLoss;
    private Double squareOff;
    private Integer trailingTicks;
    /**
     * Free text with no length or content check here.
     */
    private String userComment;

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public double getTriggerPrice() {
        return triggerPrice;
    }

    public void setTriggerPrice(double triggerPrice) {
        this.triggerPrice = triggerPrice;
    }

    public int getDisclosedQuantity() {
        return disclosedQuantity;
    }

    public void setDisclosedQuantity(int disclosedQuantity) {
        this.disclosedQuantity = disclosedQuantity;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public boolean isAmo() {
        return isAmo;
    }

    public void setAmo(boolean amo) {
        isAmo = amo;
    }

    public Double getStopLoss() {
        return stopLoss;
    }

    public void setStopLoss(Double stopLoss) {
        this.stopLoss = stopLoss;
    }

    public Double getSquareOff() {
        return squareOff;
    }

    public void setSquareOff(Double squareOff) {
        this.squareOff = squareOff;
    }

    public Integer getTrailingTicks() {
        return trailingTicks;
    }

    public void setTrailingTicks(Integer trailingTicks) {
        this.trailingTicks = trailingTicks;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }
}
