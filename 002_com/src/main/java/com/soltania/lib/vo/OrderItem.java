package com.soltania.lib.vo;

import java.io.Serializable;

/**
 * Base class of the order items: EqOrderItem, NfoOrderItem, MfPurchaseOrderItem and MfRedeemOrderItem.
 */
public abstract class OrderItem implements Serializable {

	//To validate the input fields by extending class
	public abstract void validateInput(); 
	
}
