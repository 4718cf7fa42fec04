/*
 * Order durations; getValue returns the literal name, which EqOrderItem stores as its dur field.
 */
package com.soltania.lib.constants;

public enum OrderDurationType {
	DAY{
		@Override
		public String getValue() {
			return "DAY";
		}
	}, 
	IOC{
		@Override
		public String getValue() {
			return "IOC";
		}
	},
	EOS{
		@Override
		public String getValue() {
			return "EOS";
		}
	};
	public abstract String getValue();
}
