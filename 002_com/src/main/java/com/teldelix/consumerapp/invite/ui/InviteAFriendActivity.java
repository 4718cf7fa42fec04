/*
 * Screen that hosts the invite layout, where createIntent builds the explicit intent that starts
 * it and onCreate sets its content only after the base class has done its own setup.
 */
package com.teldelix.consumerapp.invite.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

public class InviteAFriendActivity extends LoggedInActivity {

    public static Intent createIntent(Context context) {
        return new Intent(context, InviteAFriendActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRootView(R.layout.activity_invite_friend);
    }
}
