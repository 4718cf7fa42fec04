/*
 * Mutual fund purchase order: the constructor fixes the ISIN and the PURCHASE action, setters add
 * the amount and the oto flag, and validateInput throws NullPointerException when the ISIN is null
 * or empty. The amount is not checked, so zero passes.
 */
package com.soltania.lib.vo;

import android.text.TextUtils;

import com.soltania.lib.constants.MFActionType;
import com.soltania.lib.constants.MFOrderType;
import com.google.gson.annotations.Expose;

/**
 * Mutual fund purchase order item. The fields annotated with {@link Expose} are serialized into the request.
 */
public class MfPurchaseOrderItem extends OrderItem {
	
	@Expose private String isin;
	@Expose private double amt;
	@Expose private String action;
	@Expose private String oto;
	
	public MfPurchaseOrderItem(String isinCode) {
		isin = isinCode;
		action = MFActionType.PURCHASE.getValue();
	}
	
	public void setAmt(double amt) {
		this.amt = amt;
	}
	public void setOrderType(MFOrderType mfOrderType) {
		this.oto = mfOrderType.getValue();
	}
	
	@Override
	public void validateInput() {
		if(TextUtils.isEmpty(isin)) {
			throw new NullPointerException("ISIN Symbols should not be Null");
		}
	}
	
}
