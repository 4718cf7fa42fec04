/*
 * Product codes for NfoOrderItem; getValue returns the name, and CO is checked against the stop
 * order types during validation.
 */
package com.soltania.lib.constants;

public enum FnoProductType {
	NRML{
		@Override
		public String getValue() {
			return NRML.toString();
		}
	},
	MIS{
		@Override
		public String getValue() {
			return MIS.toString();
		}
	},
	CO{
		@Override
		public String getValue() {
			return CO.toString();
		}
	};
	public abstract String getValue();
}
