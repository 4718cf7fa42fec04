/*
 * Holds one row of allocation ranges as text, one field per asset, with null where a row gives no
 * range for that asset.
 */
package com.teldelix.consumerapp.risk.models;

public class RiskDistribution {
    public String nasdaq;
    public String nifty;
    public String mid100; // Mid Cap 100
    public String gold;
    public String gilt;

    public RiskDistribution(String nasdaq, String nifty, String mid100, String gold, String gilt) {
        this.nasdaq = nasdaq;
        this.nifty = nifty;
        this.mid100 = mid100;
        this.gold = gold;
        this.gilt = gilt;
    }
}
