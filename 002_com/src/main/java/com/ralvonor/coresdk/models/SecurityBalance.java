/*
 * Mutable bean of seven double margin values, with getters, setters and a toString that prints
 * them all; nothing here computes one value from another.
 */
package com.ralvonor.coresdk.models;

/**
 * Equity margins of getBalance(); CommodityBalance extends it.
 */
public class SecurityBalance {
    /**
     * Doubles default to 0.0, so a value never set reads the same as a reported zero.
     */
    private double usedMargin;
    private double payInAmount;
    private double spanMargin;
    private double adhocMargin;
    private double notionalCash;
    /**
     * Stored as received and never recomputed from usedMargin or the other fields.
     */
    private double availableMargin;
    private double exposureMargin;

    public double getUsedMargin() {
        return usedMargin;
    }

    public void setUsedMargin(double usedMargin) {
        this.usedMargin = usedMargin;
    }

    public double getPayInAmount() {
        return payInAmount;
    }

    public void setPayInAmount(double payInAmount) {
        this.payInAmount = payInAmount;
    }

    public double getSpanMargin() {
        return spanMargin;
    }

    public void setSpanMargin(double spanMargin) {
        this.spanMargin = spanMargin;
    }

    public double getAdhocMargin() {
        return adhocMargin;
    }

    public void setAdhocMargin(double adhocMargin) {
        this.adhocMargin = adhocMargin;
    }

    public double getNotionalCash() {
        return notionalCash;
    }

    public void setNotionalCash(double notionalCash) {
        this.notionalCash = notionalCash;
    }

    public double getAvailableMargin() {
        return availableMargin;
    }

    public void setAvailableMargin(double availableMargin) {
        this.availableMargin = availableMargin;
    }

    public double getExposureMargin() {
        return exposureMargin;
    }

    public void setExposureMargin(double exposureMargin) {
        this.exposureMargin = exposureMargin;
    }

    /**
     * The "SecurityBalance{" prefix is a literal, so a subclass such as CommodityBalance prints
     * under this name, and without its own fields, unless it overrides toString.
     */
    @Override
    public String toString() {
        return "SecurityBalance{" +
                "usedMargin=" + usedMargin +
                ", payInAmount=" + payInAmount +
                ", spanMargin=" + spanMargin +
                ", adhocMargin=" + adhocMargin +
                ", notionalCash=" + notionalCash +
                ", availableMargin=" + availableMargin +
                ", exposureMargin=" + exposureMargin +
                '}';
    }
}
