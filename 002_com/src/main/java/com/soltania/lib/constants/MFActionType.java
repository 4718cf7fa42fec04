/*
 * Mutual fund order actions; the purchase and redeem item constructors each fix one of these.
 */
package com.soltania.lib.constants;

public enum MFActionType {
	PURCHASE{
		@Override
		public String getValue() {
			return "PURCHASE";
		}
	}, 
	REDEEM{
		@Override
		public String getValue() {
			return "REDEEM";
		}
	};
	public abstract String getValue();
}
