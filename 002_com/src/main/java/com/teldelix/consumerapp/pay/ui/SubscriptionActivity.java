/*
 * Hosts the payment WebView flow and reacts to what PaymentWebViewFragment reports. A static flag
 * limits the result dialog to one per page load: the fragment clears it in onCreateView, and
 * onUpdateFragmentTwo sets it after showing the dialog. The dialog's main button either adds a
 * fresh payment fragment with the same promo code and user id or finishes the activity. After KYC
 * succeeds, the order id and amount are taken from the fragment's stored URL and passed on to
 * PANDetailsActivity.
 */
package com.teldelix.consumerapp.pay.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;
import com.teldelix.consumerapp.customui.popupDialog.CustomDialog;

/**
 * Hosts PaymentWebViewFragment as its CallbackL. It shows the payment failure dialog and continues
 * to PAN details after a successful Torvenor KYC.
 */
public class SubscriptionActivity extends LoggedInActivity implements PaymentWebViewFragment.CallbackL{
    /**
     * Static, so it is shared across instances; it stays true until a new PaymentWebViewFragment
     * creates its view.
     */
    public static boolean isPaymentFailedDialogShown = false;
    /**
     * Assigned here only by the retry button; onTorvenorKycSuccess does nothing while it is null.
     */
    PaymentWebViewFragment paymentWebViewFragment;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setIntent(getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_subscription_new);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

    }

    @Override
    public void onUpdateFragmentTwo(String message, final String  desired_string, final int userId, final String title, final int shouldRetry) {
        if(!isPaymentFailedDialogShown){
            final CustomDialog customDialog = new CustomDialog(SubscriptionActivity.this);
            customDialog.setImage("false");
            customDialog.setTitle(title, shouldRetry, "false");
            customDialog.setDescription(message, "false", "");
            // shouldRetry 1 gives a retry button and 0 gives a button that finishes the activity;
            // any other value sets no main button and leaves only the close button.
            if (shouldRetry == 1) {
                customDialog.setButton("false", shouldRetry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The new fragment goes onto subscription_parent and the back stack under
                        // "PaymentWebFrag", with the same argument keys that
                        // PaymentWebViewFragment.onCreateView reads.
                        paymentWebViewFragment = new PaymentWebViewFragment(mActivity);
                        FragmentManager fragmentManager = getSupportFragmentManager();
                        Bundle bundle = new Bundle();
                        bundle.putString("PromoCode", desired_string);
                        bundle.putInt("UserId", userId);
                        paymentWebViewFragment.setArguments(bundle);
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.add(R.id.subscription_parent, paymentWebViewFragment);
                        fragmentTransaction.addToBackStack("PaymentWebFrag");
                        fragmentTransaction.commit();
                        customDialog.dismiss();
                    }
                });
            } else if (shouldRetry == 0) {
                customDialog.setButton("false", shouldRetry, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                        customDialog.dismiss();
                    }
                });
            }
            customDialog.setCloseButton("false", shouldRetry, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    customDialog.dismiss();
                }
            });
            customDialog.show();
            // Set after show, so later reports for the same page load are ignored.
            isPaymentFailedDialogShown = true;
        }
    }

    @Override
    public void onUpdateDashboard(String titlel, String msg, int isTrue) {
    }

    /**
     * Opens the PAN details screen with the order of the last successful payment.
     */
    public void onTorvenorKycSuccess(String isCompleted, String requestId){
        if(paymentWebViewFragment != null) {
            String orderIdFragment = null;
            String amountFragment = null;
            String url = paymentWebViewFragment.getUrl();
            // Example: a stored URL ...?statusCode=1&orderId=7&amount=499 gives the extras orderId
            // "7" and amount "499". If the URL holds no orderId, including the empty default, both
            // extras are null.
            if (url.contains("orderId")) {
                Uri urir = Uri.parse(url);
                orderIdFragment = urir.getQueryParameter("orderId");
                amountFragment = urir.getQueryParameter("amount");
            }
            Intent intent = new Intent(this, PANDetailsActivity.class);
            intent.putExtra("orderId", orderIdFragment);
            intent.putExtra("amount", amountFragment);
            mActivity.startActivity(intent);
            mActivity.finish();
        }
    }

    public void onTorvenorKycFailure(String errorCode, String errorMessage){
    }

}
