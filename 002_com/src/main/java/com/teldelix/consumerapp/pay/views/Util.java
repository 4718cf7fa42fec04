/*
 * Holds one static, mutable PaymentInterface slot that any code in the process can read or
 * replace.
 */
package com.teldelix.consumerapp.pay.views;

public class Util {

    public static PaymentInterface notifier;


}
