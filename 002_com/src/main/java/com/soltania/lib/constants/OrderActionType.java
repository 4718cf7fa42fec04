/*
 * Buy or sell side; getValue gives the literal string stored in each order item's action field.
 */
package com.soltania.lib.constants;

public enum OrderActionType {
	BUY{
		@Override
		public String getValue() {
			return "BUY";
		}
	}, 
	SELL{
		@Override
		public String getValue() {
			return "SELL";
		}
	};
	public abstract String getValue();
}
