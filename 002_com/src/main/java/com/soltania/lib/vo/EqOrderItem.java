/*
 * Builds an equity order as a set of string and number fields, most of them filled from the
 * constants enums through getValue, and checks them before use. Callers set symbols, quantity,
 * prices and types through setters in any order, then call validateInput, which throws
 * IllegalStateException for an inconsistent combination. Only the exposed fields hold the
 * serialized values; eqExchangeType is kept so that validation can compare the enum directly.
 */
package com.soltania.lib.vo;

import android.text.TextUtils;

import com.soltania.lib.constants.EqExchangeType;
import com.soltania.lib.constants.EqProductType;
import com.soltania.lib.constants.OrderActionType;
import com.soltania.lib.constants.OrderDurationType;
import com.soltania.lib.constants.OrderType;
import com.google.gson.annotations.Expose;

/**
 * Equity order item. The fields annotated with {@link Expose} are serialized into the request.
 */
public class EqOrderItem extends OrderItem {
	
	@Expose private String snse;
	@Expose private String sbse;
	@Expose private int qty;
	@Expose private String pcode;
	@Expose private double trgPrc;
	@Expose private double lPrc;
	@Expose private String oTyp;
	@Expose private String action;
	@Expose private String dur;
	@Expose private String exc;
	/**
	 * Defaults to NORMAL's "false", so an order that never calls setType is not flagged as ESIP.
	 */
	@Expose private String esip = Type.NORMAL.getValue();
	
	/**
	 * Not exposed; kept beside exc so validateInput can tell whether an exchange was chosen at all
	 * (null) and, if so, which one.
	 */
	private EqExchangeType eqExchangeType;
	
	public EqOrderItem() {}
	
	public enum Type {
		NORMAL{
			@Override
			public String getValue() {
				return "false";
			}
		},
		ESIP{
			@Override
			public String getValue() {
				return "true";
			}
		};
		public abstract String getValue();
    }
	
	public void setNseScripSymbol(String streamingNseSymbol) {
		this.snse = streamingNseSymbol;
	}
	public void setBseScripSymbol(String streamingBseSymbol) {
		this.sbse = streamingBseSymbol;
	}
	public void setQuantity(int quantity) {
		this.qty = quantity;
	}
	/**
	 * Each enum setter calls getValue directly, so passing null throws NullPointerException.
	 */
	public void setProductType(EqProductType eqProductType) {
		this.pcode = eqProductType.getValue();
	}
	public void setOrderType(OrderType eqOrderType) {
		this.oTyp = eqOrderType.getValue();
	}
	public void setTrgPrc(double trigerPrice) {
		this.trgPrc = trigerPrice;
	}
	public void setActionType(OrderActionType orderActionType) {
		this.action = orderActionType.getValue();
	}
	public void setDurationType(OrderDurationType eqOrderDurationType) {
		this.dur = eqOrderDurationType.getValue();
	}
	public void setLimitPrc(double limitPrice) {
		this.lPrc = limitPrice;
	}
	public void setExchangeType(EqExchangeType exchangeType) {
		this.eqExchangeType = exchangeType;
		this.exc = this.eqExchangeType.getValue();
	}
	public void setType(Type esipt) {
		this.esip = esipt.getValue();
	}
	
	@Override
	public void validateInput() {
		if(TextUtils.isEmpty(snse) && TextUtils.isEmpty(sbse)) {
			throw new IllegalStateException("Both NSE and BSE Streaming Symbols should not be Null");
		}
		// A CO product rejects both stop order types; LIMIT or MARKET with CO passes, and an unset
		// pcode or oTyp never matches.
		if(TextUtils.equals(pcode, EqProductType.CO.getValue()) && (TextUtils.equals(oTyp, OrderType.STOP_LIMIT.getValue()) || TextUtils.equals(oTyp, OrderType.STOP_MARKET.getValue()))) {
			throw new IllegalStateException("Order Type cannot be STOP_LOSS or STOP_MARKET when Product Type is Covered Order (CO)");
		}
		// With an exchange chosen, that exchange's symbol must be present. Without one, only a
		// single symbol may be given: snse set with sbse empty passes, while both set throws.
		if(eqExchangeType!=null) {
			if(eqExchangeType==EqExchangeType.NSE && TextUtils.isEmpty(snse)) {
				throw new IllegalStateException("Exchange Type is Selected for NSE but no NSE Streaming symbol found");
			} else if(eqExchangeType==EqExchangeType.BSE && TextUtils.isEmpty(sbse)) {
				throw new IllegalStateException("Exchange Type is Selected for BSE but no BSE Streaming symbol found");
			}
		} else {
			if(!TextUtils.isEmpty(snse) && !TextUtils.isEmpty(sbse)) {
				throw new IllegalStateException("Exchange Type should be Selected for NSE/BSE when both are given");
			}
		}
	}
}
