/*
 * Callback for a click on a broker list entry, which passes that entry's BrokerDetailModel.
 */
package com.teldelix.consumerapp.dashboard.views;

import com.teldelix.consumerapp.dashboard.models.BrokerDetailModel;

public interface BrokerListItemClick {
    void onBrokerListItemClick(BrokerDetailModel brokerDetailModel);
}
