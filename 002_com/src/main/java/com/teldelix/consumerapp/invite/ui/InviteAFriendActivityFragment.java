/*
 * Shows the user's referral code and lets them share it as plain text through the system share
 * sheet. onCreate injects app state and the logger and registers this fragment as the activity's
 * back-press listener, and onCreateView binds views, sets up the toolbar and fills in the code.
 * Sharing reads the code back from the text view, so it sends whatever that view shows.
 */
package com.teldelix.consumerapp.invite.ui;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.BaseActivity;

import javax.inject.Inject;

public class InviteAFriendActivityFragment extends Fragment implements BackPressedListener {
    @Inject
    AppState mAppState;

    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    Toolbar toolbar;
    Button btnSendReferral;
    TextView txtReferralCode;

    public InviteAFriendActivityFragment() {
    }

    /**
     * The host activity must be a BaseActivity and its application a MainApplication, or these
     * casts throw.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        ((BaseActivity) getActivity()).setBackPressedListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_invite_friend, container, false);

        ButterKnife.bind(this, rootView);

        setupActionBar();

        // A missing code is shown as a single space, which send_referals then puts into the
        // message in place of the code.
        if (mAppState.getUser().getReferralCode() != null) {
            txtReferralCode.setText(mAppState.getUser().getReferralCode());
        } else {
            txtReferralCode.setText(" ");
        }

        return rootView;
    }

    private void setupActionBar() {
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("Invite Friends");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Closes the whole host activity on back and returns true.
     */
    @Override
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }

    public void send_referals() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The referral code text is inserted twice, once in the message body and once as a query
        // value in the store link.
        intent.putExtra(Intent.EXTRA_TEXT, "Hi, I am using an amazing app to reach my financial goals. Check out the cool Teldelix app. Download and use the code *" + txtReferralCode.getText() + "*\n    You can also click on the below link\n    Play Store Link :     https://play.google.com/store/apps/details?id=com.teldelix.consumerapp&referrer=utm_source%3Dgoogle%26utm_term%3D" + txtReferralCode.getText() + "\n    Apple Store Link : https://itunes.apple.com/us/app/teldelix/idAPP_STORE_ID?ls=1&mt=8");
        // createChooser makes the system show an app picker each time instead of using a default
        // share target.
        getActivity().startActivity(Intent.createChooser(intent, "SHARE"));
    }
}
