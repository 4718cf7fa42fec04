package com.teldelix.consumerapp.pay.models;

/**
 * Body and response of GoalService.sendPaymentId (transactions/insertPaymentData). No caller reads
 * or sets any of its values.
 */
public class Payment {
}
