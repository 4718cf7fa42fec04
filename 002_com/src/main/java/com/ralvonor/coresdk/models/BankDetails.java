package com.ralvonor.coresdk.models;

import java.util.List;

/**
 * Class to hold the bank details of the user
 * inside the response of getProfile() call in SDK
 */
public class BankDetails {

    private Bank primary;
    /**
     * others starts as null, not an empty list; check for null before iterating.
     */
    private List<Bank> others = null;

    /**
     * Gets primary.
     *
     * @return the primary
     */
    public Bank getPrimary() {
        return primary;
    }

    /**
     * Sets primary.
     *
     * @param primary the primary
     */
    public void setPrimary(Bank primary) {
        this.primary = primary;
    }

    /**
     * Gets others.
     *
     * @return the others
     */
    public List<Bank> getOthers() {
        return others;
    }

    /**
     * Sets others.
     *
     * @param others the others
     */
    public void setOthers(List<Bank> others) {
        this.others = others;
    }

    @Override
    public String toString() {
        return "BankDetails{" +
                "primary=" + primary +
                ", others=" + others +
                '}';
    }
}
