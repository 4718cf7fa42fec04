/*
 * Plain bean naming one listing of a holding by exchange, symbol and token, all kept as text.
 */
package com.ralvonor.coresdk.models;

/**
 * One exchange listing of a holding, from the instrument array of getHoldings().
 */
public class Instrument {
    private String exchange;
    private String symbol;
    private String token;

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

    /**
     * OrderResponse and PositionsResponse carry a token field of the same type.
     */
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
