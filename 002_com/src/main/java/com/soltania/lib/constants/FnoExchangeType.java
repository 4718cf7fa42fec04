/*
 * Exchange codes for the Fno side; getValue returns each constant's name through toString, so NFO
 * yields "NFO" and NCDEX yields "NCDEX".
 */
package com.soltania.lib.constants;

public enum FnoExchangeType {
	NFO{
		@Override
		public String getValue() {
			return NFO.toString();
		}
	},
	CDS{
		@Override
		public String getValue() {
			return CDS.toString();
		}
	},
	MCX{
		@Override
		public String getValue() {
			return MCX.toString();
		}
	},
	NCDEX{
		@Override
		public String getValue() {
			return NCDEX.toString();
		}
	};
	public abstract String getValue();
}
