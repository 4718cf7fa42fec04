/*
 * Source-retained marker annotation with no elements, dropped at compile time.
 */
package com.teldelix.consumerapp.core.enums;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Broker {
}
