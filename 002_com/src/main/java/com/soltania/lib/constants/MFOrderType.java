/*
 * Maps mutual fund order kinds to the oto flag: NORMAL_ORDER gives "true" and ESIP_ORDER gives
 * "false".
 */
package com.soltania.lib.constants;

public enum MFOrderType {
	NORMAL_ORDER{
		@Override
		public String getValue() {
			return "true";
		}
	}, 
	ESIP_ORDER{
		@Override
		public String getValue() {
			return "false";
		}
	};
	public abstract String getValue();
}
