/*
 * Mutable bean for one position. It holds identity as text (exchange, product, symbol, token), buy
 * and sell amounts and quantities, a cf-prefixed set of the same four, averages, net quantity,
 * prices and profits. Every value is stored as received, and none is computed from the others
 * here. Unlike SecurityBalance it has no toString, so logging shows the default object form.
 */
package com.ralvonor.coresdk.models;

/**
 * One position of getPositions().
 */
public class PositionsResponse {
    private String exchange;
    private String product;
    private String symbol;
    private String token;
    /**
     * Amounts are doubles while quantities are ints, so an amount divided by a quantity is
     * floating-point division.
     */
    private double buyAmount;
    private double sellAmount;
    private int buyQuantity;
    private int sellQuantity;
    /**
     * The four cf fields mirror buyAmount, sellAmount, buyQuantity and sellQuantity with the same
     * types.
     */
    private double cfBuyAmount;
    private double cfSellAmount;
    private int cfBuyQuantity;
    private int cfSellQuantity;
    /**
     * Stored, not derived. If a caller derives it as buyAmount / buyQuantity, a zero quantity
     * gives Infinity for a nonzero amount and NaN for 0.0 / 0, so check the quantity first.
     */
    private double avgBuyPrice;
    private double avgSellPrice;
    /**
     * Stored as received and not checked against buyQuantity minus sellQuantity; e.g. 10 bought
     * and 4 sold does not force 6 here.
     */
    private int netQuantity;
    /**
     * closePrice and lastTradedPrice are separate doubles; no change or percentage is computed
     * from them here.
     */
    private double closePrice;
    private double lastTradedPrice;
    /**
     * realizedProfit and unrealizedProfit are doubles, so summing them over many positions can
     * collect rounding error; use BigDecimal for exact totals.
     */
    private double realizedProfit;
    private double unrealizedProfit;
    private double cfAvgPrice;

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getSymbol() {
        return symbol;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public double getBuyAmount() {
        return buyAmount;
    }

    public void setBuyAmount(double buyAmount) {
        this.buyAmount = buyAmount;
    }

    public double getSellAmount() {
        return sellAmount;
    }

    public void setSellAmount(double sellAmount) {
        this.sellAmount = sellAmount;
    }

    public int getBuyQuantity() {
        return buyQuantity;
    }

    public void setBuyQuantity(int buyQuantity) {
        this.buyQuantity = buyQuantity;
    }

    public int getSellQuantity() {
        return sellQuantity;
    }

    public void setSellQuantity(int sellQuantity) {
        this.sellQuantity = sellQuantity;
    }

    public double getCfBuyAmount() {
        return cfBuyAmount;
    }

    public void setCfBuyAmount(double cfBuyAmount) {
        this.cfBuyAmount = cfBuyAmount;
    }

    public double getCfSellAmount() {
        return cfSellAmount;
    }

    public void setCfSellAmount(double cfSellAmount) {
        this.cfSellAmount = cfSellAmount;
    }

    public int getCfBuyQuantity() {
        return cfBuyQuantity;
    }

    public void setCfBuyQuantity(int cfBuyQuantity) {
        this.cfBuyQuantity = cfBuyQuantity;
    }

    public int getCfSellQuantity() {
        return cfSellQuantity;
    }

    public void setCfSellQuantity(int cfSellQuantity) {
        this.cfSellQuantity = cfSellQuantity;
    }

    public double getAvgBuyPrice() {
        return avgBuyPrice;
    }

    public void setAvgBuyPrice(double avgBuyPrice) {
        this.avgBuyPrice = avgBuyPrice;
    }

    public double getAvgSellPrice() {
        return avgSellPrice;
    }

    public void setAvgSellPrice(double avgSellPrice) {
        this.avgSellPrice = avgSellPrice;
    }

    public int getNetQuantity() {
        return netQuantity;
    }

    public void setNetQuantity(int netQuantity) {
        this.netQuantity = netQuantity;
    }

    public double getClosePrice() {
        return closePrice;
    }

    public void setClosePrice(double closePrice) {
        this.closePrice = closePrice;
    }

    public double getLastTradedPrice() {
        return lastTradedPrice;
    }

    public void setLastTradedPrice(double lastTradedPrice) {
        this.lastTradedPrice = lastTradedPrice;
    }

    public double getRealizedProfit() {
        return realizedProfit;
    }

    public void setRealizedProfit(double realizedProfit) {
        this.realizedProfit = realizedProfit;
    }

    public double getUnrealizedProfit() {
        return unrealizedProfit;
    }

    public void setUnrealizedProfit(double unrealizedProfit) {
        this.unrealizedProfit = unrealizedProfit;
    }

    public double getCfAvgPrice() {
        return cfAvgPrice;
    }

    public void setCfAvgPrice(double cfAvgPrice) {
        this.cfAvgPrice = cfAvgPrice;
    }
}
