package com.teldelix.consumerapp.user.models;

/**
 * Type of User's "transaction" object. No code reads its contents, so Gson keeps none of them.
 */
public class Transaction {
}
