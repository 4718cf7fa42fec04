package com.teldelix.consumerapp.kotak;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BrokerHostActivity;

/**
 * Hosts the Kotak screen (see BrokerHostActivity for its extras).
 */
public class KotakActivity extends BrokerHostActivity {

    public KotakActivity() {
        super(R.layout.activity_kotak, "Kotak");
    }
}
