/*
 * Base for screens that need a logged-in user: after BaseActivity's setup it injects its own
 * appState and, without a login, opens LoginActivity and finishes.
 */
package com.teldelix.consumerapp.core.ui;

import android.content.Intent;
import android.os.Bundle;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.auth.ui.LoginActivity;
import com.teldelix.consumerapp.core.models.AppState;

import javax.inject.Inject;

public abstract class LoggedInActivity extends BaseActivity {

    @Inject
    AppState appState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((MainApplication) getApplication()).getAppComponent().inject(this);

        if (!appState.isLoggedIn()) {
            startActivity(new Intent(this, LoginActivity.class));
            // finish() does not stop subclass onCreate code that runs after super returns.
            finish();
        }
    }

}
