/*
 * Activity that declares no members; its behaviour and injected fields come from BaseActivity.
 */
package com.teldelix.consumerapp.payment.ui;

import com.teldelix.consumerapp.core.ui.BaseActivity;

public class PaymentActivity extends BaseActivity {
}
