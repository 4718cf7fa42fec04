/*
 * One order as Gson writes it. The six setters fill String fields, and each field is written under
 * the snake_case key in its @SerializedName. The class has no getters, so only serialization reads
 * the values.
 */
package com.teldelix.consumerapp.trade_smart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One order of the basket posted to TradeSmart's place-order page as the "request" JSON array.
 * All values are sent as text.
 */
public class TsBasket {

    @SerializedName("transaction_type")
    @Expose
    private String transactionType;
    @SerializedName("symbol")
    @Expose
    private String symbol;
    /**
     * quantity, disclosed_qty and price are Strings too, so a caller formats the numbers itself
     * and they go out as JSON strings, such as "5" rather than 5.
     */
    @SerializedName("quantity")
    @Expose
    private String quantity;
    @SerializedName("disclosed_qty")
    @Expose
    private String disclosedQty;
    @SerializedName("price")
    @Expose
    private String price;
    @SerializedName("custom_tag")
    @Expose
    private String customTag;

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setDisclosedQty(String disclosedQty) {
        this.disclosedQty = disclosedQty;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }
}
