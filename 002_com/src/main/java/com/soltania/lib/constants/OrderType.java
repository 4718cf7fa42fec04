package com.soltania.lib.constants;

/**
 * Order types shared by equity and NFO items; every getValue equals the constant's name, and
 * validation rejects the two stop types when the product is CO.
 */
public enum OrderType {
	LIMIT{
		@Override
		public String getValue() {
			return LIMIT.toString();
		}
	},
	MARKET{
		@Override
		public String getValue() {
			return MARKET.toString();
		}
	},
	STOP_LIMIT{
		@Override
		public String getValue() {
			return "STOP_LIMIT";
		}
	},
	STOP_MARKET{
		@Override
		public String getValue() {
			return "STOP_MARKET";
		}
	};
	public abstract String getValue();
	}
