package com.teldelix.consumerapp.trade_smart;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BrokerHostActivity;

/**
 * Hosts the TradeSmart screen (see BrokerHostActivity for its extras).
 */
public class TradeSmartActivity extends BrokerHostActivity {

    public TradeSmartActivity() {
        super(R.layout.activity_trade_smart, "TradeSmart");
    }
}
