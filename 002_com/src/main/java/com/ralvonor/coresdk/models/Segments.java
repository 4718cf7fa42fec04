package com.ralvonor.coresdk.models;

/**
 * Account segment for addFunds / withdrawFunds; getValue() is the name sent to the page.
 */
public enum Segments {
    EQUITY("equity"),
    COMMODITY("commodity");

    private final String value;

    Segments(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
