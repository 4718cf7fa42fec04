/*
 * Equity product codes; each getValue returns toString, which is the constant's name because none
 * override it, so CO gives "CO" for EqOrderItem's pcode and its CO check.
 */
package com.soltania.lib.constants;

public enum EqProductType {
	CNC{
		@Override
		public String getValue() {
			return CNC.toString();
		}
	},
	MTF{
		@Override
		public String getValue() {
			return MTF.toString();
		}
	},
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
