package com.soltania.lib.constants;

/**
 * Maps each action constant to a lowercase hyphenated string from getValue; the strings differ
 * from the constant names, for example HOLDINGS gives "see-holdings", so code that needs the
 * string must call getValue, not name().
 */
public enum TocType {
	PLACE_ORDER{
		@Override
		public String getValue() {
			return "place-order";
		}
	},
	ORDER_STATUS{
		@Override
		public String getValue() {
			return "order-status";
		}
	},
	MY_POSITIONS{
		@Override
		public String getValue() {
			return "my-positions";
		}
	},
	SEE_MARGIN{
		@Override
		public String getValue() {
			return "see-margin";
		}
	},
	FUND_TRANSFER{
		@Override
		public String getValue() {
			return "fund-transfer";
		}
	},
	HOLDINGS{
		@Override
		public String getValue() {
			return "see-holdings";
		}
	},
	MARGIN_FILES{
		@Override
		public String getValue() {
			return "margin-files";
		}
	};
	public abstract String getValue();
}
