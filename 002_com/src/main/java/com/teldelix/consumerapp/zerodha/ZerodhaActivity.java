package com.teldelix.consumerapp.zerodha;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BrokerHostActivity;

/**
 * Hosts the Zerodha screen (see BrokerHostActivity for its extras).
 */
public class ZerodhaActivity extends BrokerHostActivity {

    public ZerodhaActivity() {
        super(R.layout.activity_zerodha, "Zerodha");
    }
}
