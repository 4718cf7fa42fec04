/*
 * Adds a ledger balance to the margin fields it inherits from SecurityBalance. toString prints the
 * ledger balance first and reads the inherited values through their getters.
 */
package com.ralvonor.coresdk.models;

public class CommodityBalance extends SecurityBalance {
    /**
     * Stays 0.0 when it is never set.
     */
    private double ledgerBalance;

    public double getLedgerBalance() {
        return ledgerBalance;
    }

    public void setLedgerBalance(double ledgerBalance) {
        this.ledgerBalance = ledgerBalance;
    }

    @Override
    public String toString() {
        return "CommodityBalance{" +
                "ledgerBalance=" + ledgerBalance +
                ",usedMargin=" + getUsedMargin() +
                ", payInAmount=" + getPayInAmount() +
                ", spanMargin=" + getSpanMargin() +
                ", adhocMargin=" + getAdhocMargin() +
                ", notionalCash=" + getNotionalCash() +
                ", availableMargin=" + getAvailableMargin() +
                ", exposureMargin=" + getExposureMargin() +
                '}';
    }
}
