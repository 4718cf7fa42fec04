/*
 * Holds one portfolio entry as Gson reads it from JSON: the instrument, a quantity, the amount
 * invested and the profit or loss. The @Expose marks only matter when Gson is built to exclude
 * fields without that annotation.
 */
package com.teldelix.consumerapp.investment.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PortfolioItem {

    @SerializedName("instrument")
    @Expose
    private Instrument instrument;
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("investedAmount")
    @Expose
    private Double investedAmount;
    /**
     * InstrumentItemView adds this to investedAmount to show the current value, so both must be
     * non-null there.
     */
    @SerializedName("profitAndLoss")
    @Expose
    private Double profitAndLoss;

    public Instrument getInstrument() {
        return instrument;
    }

    public void setInstrument(Instrument instrument) {
        this.instrument = instrument;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Double getInvestedAmount() {
        return investedAmount;
    }

    public void setInvestedAmount(Double investedAmount) {
        this.investedAmount = investedAmount;
    }

    public Double getProfitAndLoss() {
        return profitAndLoss;
    }

    public void setProfitAndLoss(Double profitAndLoss) {
        this.profitAndLoss = profitAndLoss;
    }

}
