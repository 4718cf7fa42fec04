package com.ralvonor.coresdk.models;

/**
 * Order type of an Order; getValue() is the code sent to the page as order_type.
 */
public enum OrderType {
    MARKET("m");

    private final String value;

    OrderType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
