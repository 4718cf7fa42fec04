package com.soltania.lib.vo;

import android.text.TextUtils;

import com.soltania.lib.constants.MFActionType;
import com.google.gson.annotations.Expose;

/**
 * Mutual fund redeem order item. The fields annotated with {@link Expose} are serialized into the request.
 */
public class MfRedeemOrderItem extends OrderItem {

	@Expose private String isin;
	@Expose private String action;
	@Expose private double units;
	
	/**
	 * action is fixed to REDEEM. validateInput throws NullPointerException for both a null and an
	 * empty isin.
	 */
	public MfRedeemOrderItem(String isinCode) {
		this.isin = isinCode;
		this.action = MFActionType.REDEEM.getValue();
	}
	
	public void setUnits(double units) {
		this.units = units;
	}
	
	@Override
	public void validateInput() {
		if(TextUtils.isEmpty(isin)) {
			throw new NullPointerException("ISIN Symbols should not be Null");
		}
	}

}
