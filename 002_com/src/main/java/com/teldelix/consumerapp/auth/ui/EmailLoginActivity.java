/*
 * Hosts the email-login screen by setting activity_email_login as its root view. createIntent
 * builds a launch intent that carries a deep-link resource under EXTRA_DEEPLINK and the
 * class-level referrerUrl under REFERRERURL.
 */
package com.teldelix.consumerapp.auth.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class EmailLoginActivity extends BaseActivity {
    /**
     * This field is static, so every createIntent call reads the same value, whichever instance
     * changed it last.
     */
    static String referrerUrl="";
    private final String prefKey = "checkedInstallReferrer";
    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();

    public EmailLoginActivity() {
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setRootView(R.layout.activity_email_login);
    }

    public static Intent createIntent(Context context, String deepLinkResource) {
        Intent intent = new Intent(context, EmailLoginActivity.class);
        intent.putExtra("EXTRA_DEEPLINK", deepLinkResource);
        intent.putExtra("REFERRERURL",referrerUrl);
        return intent;

    }
}
