package com.teldelix.consumerapp.investment.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the instrument of a portfolio entry. The adapter sorts entries into breakdown
 * buckets by the category's symbol (GOLD, BONDS, LC, MC, IE) and by the name ("Cash", "Invested").
 */
public class Instrument {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("instrumentCategory")
    @Expose
    private InstrumentCategory instrumentCategory;

    public String getName() {
        return name;
    }

    public InstrumentCategory getInstrumentCategory() {
        return instrumentCategory;
    }

    /**
     * The category an instrument belongs to; only its symbol is read.
     */
    public static class InstrumentCategory {

        @SerializedName("symbol")
        @Expose
        private String symbol;

        public String getSymbol() {
            return symbol;
        }
    }
}
