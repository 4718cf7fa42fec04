/*
 * Plain bean for one holding: quantities as ints, product and collateral type as text, and a list
 * of Instrument entries. It has no toString, so logging shows only the default object form.
 */
package com.ralvonor.coresdk.models;

import java.util.List;

/**
 * One holding of getHoldings(). avgPrice is kept as the text the page sends.
 */
public class HoldingsResponse {
    private String product;
    private String collateralType;
    private int cncUsedQuantity;
    private int quantity;
    private int collateralQty;
    /**
     * haircut is an int, so a fractional value cannot be held here.
     */
    private int haircut;
    private String avgPrice;
    /**
     * Null until setInstrument is called, so check it before iterating.
     */
    private List<Instrument> instrument;

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getCollateralType() {
        return collateralType;
    }

    public void setCollateralType(String collateralType) {
        this.collateralType = collateralType;
    }

    public int getCncUsedQuantity() {
        return cncUsedQuantity;
    }

    public void setCncUsedQuantity(int cncUsedQuantity) {
        this.cncUsedQuantity = cncUsedQuantity;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getCollateralQty() {
        return collateralQty;
    }

    public void setCollateralQty(int collateralQty) {
        this.collateralQty = collateralQty;
    }

    public int getHaircut() {
        return haircut;
    }

    public void setHaircut(int haircut) {
        this.haircut = haircut;
    }

    /**
     * Parse the text before doing arithmetic, e.g. new BigDecimal("101.50"); text that is not a
     * number throws NumberFormatException there.
     */
    public String getAvgPrice() {
        return avgPrice;
    }

    public void setAvgPrice(String avgPrice) {
        this.avgPrice = avgPrice;
    }

    public List<Instrument> getInstrument() {
        return instrument;
    }

    public void setInstrument(List<Instrument> instrument) {
        this.instrument = instrument;
    }
}
