/*
 * Equity exchange choices; getValue returns each constant's name, which EqOrderItem stores as exc.
 */
package com.soltania.lib.constants;

public enum EqExchangeType {
	NSE{
		@Override
		public String getValue() {
			return "NSE";
		}
	}, 
	BSE{
		@Override
		public String getValue() {
			return "BSE";
		}
	};
	public abstract String getValue();
}
