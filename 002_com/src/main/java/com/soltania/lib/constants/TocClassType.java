package com.soltania.lib.constants;

/**
 * Lists equity, derivative and mutual fund classes; getValue returns null for every constant, so
 * only the constant itself carries meaning.
 */
public enum TocClassType {
	EQUITY{
		@Override
		public String getValue() {
			return null;
		}
	},
	DERIVATIVE{
		@Override
		public String getValue() {
			return null;
		}
	},
	MUTUAL_FUND{
		@Override
		public String getValue() {
			return null;
		}
	};
	public abstract String getValue();}
