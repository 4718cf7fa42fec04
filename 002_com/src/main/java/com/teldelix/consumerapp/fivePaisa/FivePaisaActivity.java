package com.teldelix.consumerapp.fivePaisa;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BrokerHostActivity;

/**
 * Hosts the 5Paisa screen (see BrokerHostActivity for its extras).
 */
public class FivePaisaActivity extends BrokerHostActivity {

    public FivePaisaActivity() {
        super(R.layout.activity_five_paisa, "5Paisa");
    }
}
