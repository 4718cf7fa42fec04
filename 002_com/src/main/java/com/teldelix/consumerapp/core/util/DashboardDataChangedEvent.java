/*
 * Carries no data. NetworkDataManager posts an instance on the bus purely as a signal.
 */
package com.teldelix.consumerapp.core.util;

public class DashboardDataChangedEvent {
}
