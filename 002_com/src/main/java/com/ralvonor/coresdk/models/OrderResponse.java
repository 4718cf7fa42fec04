/*
 * Mutable bean for one order as reported back, with 24 fields, each filled through a setter and
 * printed by toString. Unlike Order, the order type is a plain String rather than OrderType, so
 * codes outside that enum are kept as received. Identifiers and times are kept as text, leaving
 * any parsing or ordering to the caller, while prices are doubles and quantities are ints.
 */
package com.ralvonor.coresdk.models;

/**
 * One order as the page reports it for placeOrder, modifyOrder and getOrders().
 */
public class OrderResponse {
    private String exchange;
    /**
     * Same text form as Instrument.getToken and PositionsResponse.getToken, so the three can be
     * matched with equals.
     */
    private String token;
    private String symbol;
    private String product;
    /**
     * A String, not an OrderType; to compare it with an Order, compare against
     * order.getOrderType().getValue(), e.g. "m" for MARKET.
     */
    private String orderType;
    private String duration;
    /**
     * price, triggerPrice and averagePrice are doubles, so decimal values may not print exactly,
     * e.g. 0.1 + 0.2 gives 0.30000000000000004.
     */
    private double price;
    private double triggerPrice;
    /**
     * quantity and tradedQuantity are separate ints; no open or remaining count is stored or
     * derived here.
     */
    private int quantity;
    private int disclosedQuantity;
    private String transactionType;
    /**
     * A double, whereas HoldingsResponse keeps its avgPrice as text.
     */
    private double averagePrice;
    private int tradedQuantity;
    /**
     * Per-order text from the page, separate from ErrorResponse.getMessage.
     */
    private String message;
    /**
     * The order identifiers are strings, so leading zeros and values beyond long range are kept
     * unchanged.
     */
    private String exchangeOrderId;
    private String parentOrderId;
    private String orderId;
    /**
     * exchangeTime and timeInMicro are text. String order differs from numeric order when lengths
     * differ, e.g. "999" sorts after "1000", so parse timeInMicro with Long.parseLong before
     * comparing.
     */
    private String exchangeTime;
    private String timeInMicro;
    /**
     * Free text with no enum; compare it with equals, not ==.
     */
    private String status;
    /**
     * Set through setIsAmo but read through isAmo(), while Order pairs isAmo() with setAmo, so
     * tools that match bean property names see different names in the two classes.
     */
    private boolean isAmo;
    /**
     * Kept as received; no date parsing happens here.
     */
    private String validDate;
    /**
     * A text identifier, kept separate from orderId.
     */
    private String orderRequestId;
    private String userComment;

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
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

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getDisclosedQuantity() {
        return disclosedQuantity;
    }

    public void setDisclosedQuantity(int disclosedQuantity) {
        this.disclosedQuantity = disclosedQuantity;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public double getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(double averagePrice) {
        this.averagePrice = averagePrice;
    }

    public int getTradedQuantity() {
        return tradedQuantity;
    }

    public void setTradedQuantity(int tradedQuantity) {
        this.tradedQuantity = tradedQuantity;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getExchangeOrderId() {
        return exchangeOrderId;
    }

    public void setExchangeOrderId(String exchangeOrderId) {
        this.exchangeOrderId = exchangeOrderId;
    }

    public String getParentOrderId() {
        return parentOrderId;
    }

    public void setParentOrderId(String parentOrderId) {
        this.parentOrderId = parentOrderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getExchangeTime() {
        return exchangeTime;
    }

    public void setExchangeTime(String exchangeTime) {
        this.exchangeTime = exchangeTime;
    }

    public String getTimeInMicro() {
        return timeInMicro;
    }

    public void setTimeInMicro(String timeInMicro) {
        this.timeInMicro = timeInMicro;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isAmo() {
        return isAmo;
    }

    public void setIsAmo(boolean isAmo) {
        this.isAmo = isAmo;
    }

    public String getValidDate() {
        return validDate;
    }

    public void setValidDate(String validDate) {
        this.validDate = validDate;
    }

    public String getOrderRequestId() {
        return orderRequestId;
    }

    public void setOrderRequestId(String orderRequestId) {
        this.orderRequestId = orderRequestId;
    }

    public String getUserComment() {
        return userComment;
    }

    public void setUserComment(String userComment) {
        this.userComment = userComment;
    }

    /**
     * Prints every field in declaration order, including message and userComment.
     */
    @Override
    public String toString() {
        return "OrderResponse{" +
                "exchange='" + exchange + '\'' +
                ", token='" + token + '\'' +
                ", symbol='" + symbol + '\'' +
                ", product='" + product + '\'' +
                ", orderType='" + orderType + '\'' +
                ", duration='" + duration + '\'' +
                ", price=" + price +
                ", triggerPrice=" + triggerPrice +
                ", quantity=" + quantity +
                ", disclosedQuantity=" + disclosedQuantity +
                ", transactionType='" + transactionType + '\'' +
                ", averagePrice=" + averagePrice +
                ", tradedQuantity=" + tradedQuantity +
                ", message='" + message + '\'' +
                ", exchangeOrderId='" + exchangeOrderId + '\'' +
                ", parentOrderId='" + parentOrderId + '\'' +
                ", orderId='" + orderId + '\'' +
                ", exchangeTime='" + exchangeTime + '\'' +
                ", timeInMicro='" + timeInMicro + '\'' +
                ", status='" + status + '\'' +
                ", isAmo=" + isAmo +
                ", validDate='" + validDate + '\'' +
                ", orderRequestId='" + orderRequestId + '\'' +
                ", userComment='" + userComment + '\'' +
                '}';
    }
}
