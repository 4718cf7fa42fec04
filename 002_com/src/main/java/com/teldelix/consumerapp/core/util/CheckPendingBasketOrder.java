/*
 * Declares an empty class with no fields or methods, so only its type carries meaning.
 */
package com.teldelix.consumerapp.core.util;

public class CheckPendingBasketOrder {
}
