package com.ralvonor.coresdk.models;

/**
 * Class to hold the response of getBalance() call in SDK
 */
public class BalanceResponse {

    /**
     * Both balances stay null until set, and toString then prints "null" for them.
     */
    private SecurityBalance securityBalance;
    private CommodityBalance commodityBalance;

    /**
     * Gets security balance
     *
     * @return the security balance
     */
    public SecurityBalance getSecurityBalance() {
        return securityBalance;
    }

    /**
     * Sets security balance.
     *
     * @param securityBalance the security balance
     */
    public void setSecurityBalance(SecurityBalance securityBalance) {
        this.securityBalance = securityBalance;
    }

    /**
     * Gets commodity balance.
     *
     * @return the commodity balance
     */
    public CommodityBalance getCommodityBalance() {
        return commodityBalance;
    }

    /**
     * Sets commodity balance.
     *
     * @param commodityBalance the commodity balance
     */
    public void setCommodityBalance(CommodityBalance commodityBalance) {
        this.commodityBalance = commodityBalance;
    }

    /**
     * Each balance is printed through its own toString, so the output nests their field lists.
     */
    @Override
    public String toString() {
        return "BalanceResponse{" +
                "securityBalance=" + securityBalance +
                ", commodityBalance=" + commodityBalance +
                '}';
    }
}
