package com.teldelix.consumerapp.trade_smart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The order result TradeSmart's place-order page hands back in its "result" query parameter. It is
 * read with Gson and sent on unchanged inside PlaceOrder.resp, so it keeps every field of the
 * result: the overall status and message and, per order of the basket, what the broker made of it.
 */
public class PlaceOrderResp {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("data")
    @Expose
    private List<OrderResult> data;

    @Override
    public String toString() {
        return "PlaceOrderResp{status='" + status + "', message='" + message + "', data=" + data + '}';
    }

    /**
     * One placed order, keyed as in the request (symbol, transaction_type, quantity, price,
     * custom_tag) plus the broker's order id, status and message.
     */
    public static class OrderResult {

        @SerializedName("order_id")
        @Expose
        private String orderId;
        @SerializedName("symbol")
        @Expose
        private String symbol;
        @SerializedName("transaction_type")
        @Expose
        private String transactionType;
        @SerializedName("quantity")
        @Expose
        private String quantity;
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("custom_tag")
        @Expose
        private String customTag;
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("message")
        @Expose
        private String message;

        @Override
        public String toString() {
            return "OrderResult{orderId='" + orderId + "', symbol='" + symbol + "', status='" + status + "'}";
        }
    }
}
