/*
 * NFO order with a required streaming symbol passed to the constructor; setters fill the other
 * fields and store each enum's getValue string. validateInput throws NullPointerException for a
 * null or empty symbol, and IllegalStateException when product CO is paired with STOP_LIMIT or
 * STOP_MARKET.
 */
package com.soltania.lib.vo;

import android.text.TextUtils;

import com.soltania.lib.constants.FnoProductType;
import com.soltania.lib.constants.OrderActionType;
import com.soltania.lib.constants.OrderType;
import com.google.gson.annotations.Expose;

/**
 * NFO order item. The fields annotated with {@link Expose} are serialized into the request.
 */
public class NfoOrderItem extends OrderItem {
	
	@Expose private String snse;
	@Expose private int qty;
	@Expose private String pcode;
	/**
	 * Prices default to 0.0 when not set, and nothing here checks them against the order type.
	 */
	@Expose private double trgPrc;
	@Expose private double lPrc;
	@Expose private String oTyp;
	@Expose private String action;
	
	public NfoOrderItem(String streamingNfoSymbol) {
		this.snse = streamingNfoSymbol;
	}
	
	public void setQuantity(int quantity) {
		this.qty = quantity;
	}
	public void setProductType(FnoProductType nfoProductType) {
		this.pcode = nfoProductType.getValue();
	}
	public void setOrderType(OrderType nfoOrderType) {
		this.oTyp = nfoOrderType.getValue();
	}
	public void setTrgPrc(double triggerPrice) {
		this.trgPrc = triggerPrice;
	}
	public void setActionType(OrderActionType actionType) {
		this.action = actionType.getValue();
	}
	public void setLimitPrc(double limitPrice) {
		this.lPrc = limitPrice;
	}
	
	@Override
	public void validateInput() {
		if(TextUtils.isEmpty(snse)) {
			throw new NullPointerException("NFO Scrip Symbols should not be Null");
		}
		// An unset pcode or oTyp is null, and TextUtils.equals treats null as unequal to "CO", so
		// orders missing these types pass this check.
		if(TextUtils.equals(pcode, FnoProductType.CO.getValue()) && (TextUtils.equals(oTyp, OrderType.STOP_LIMIT.getValue()) || TextUtils.equals(oTyp, OrderType.STOP_MARKET.getValue()))) {
			throw new IllegalStateException("Order Type cannot be STOP_LOSS or STOP_MARKET when Product Type is Covered Order (CO)");
		}
	}
}
