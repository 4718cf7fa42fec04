/*
 * Shows the splash screen and builds the intents that open it with deep link and blog URL extras.
 * On first launch it reads the Play install referrer and forwards it to Google Analytics campaign
 * tracking. onCreate injects dependencies and calls checkInstallReferrer, which stops early once a
 * stored preference flag is true; otherwise it connects a referrer client from a single-thread
 * background executor. The flag is written only after a referrer was read and tracked, so a failed
 * or non-OK connection is tried again on the next onCreate. onStart and onNewIntent start or
 * restart a Branch session with the intent's data, using a listener that only logs.
 */
package com.teldelix.consumerapp.splash.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.tagmanager.InstallReferrerReceiver;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;

import io.branch.referral.Branch;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class SplashActivity extends AppCompatActivity {

  private static final String TAG = "SplashActivity";
  /**
   * Static, so all instances share one worker thread, and referrer connections from repeated
   * launches queue in order rather than run in parallel.
   */
  private static final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
  /**
   * Key of a boolean in this activity's private preferences (getPreferences scopes the file to the
   * activity class) marking that the referrer was handled.
   */
  private final String prefKey = "checkedInstallReferrer";
  /**
   * Passed to both initSession and reInitSession; it logs completion and ignores the returned
   * object, link properties and error.
   */
  private Branch.BranchUniversalReferralInitListener branchReferralInitListener =
      (branchUniversalObject, linkProperties, error) ->
          Log.d(TAG, "onInitFinished: ");

  /**
   * The deep link goes under "EXTRA_DEEPLINK", which the splash fragment's onStart uses only when
   * no earlier-checked extra such as "blogUrl" or "myId" is present.
   */
  public static Intent createIntent(Context context, String deepLink) {
    Log.d(TAG, "createIntent: deepLink" + deepLink);
    Intent intent = new Intent(context, SplashActivity.class);
    intent.putExtra("EXTRA_DEEPLINK", deepLink);
    return intent;
  }

  /**
   * Also sets "blogUrl"; the fragment checks that key first, so with both extras set the blog URL
   * wins over the deep link.
   */
  public static Intent createIntent(Context context, String deepLink, String blogUrl) {
    Log.d(TAG, "createIntent: blogUrl " + blogUrl);
    Intent intent = new Intent(context, SplashActivity.class);
    intent.putExtra("EXTRA_DEEPLINK", deepLink);
    intent.putExtra("blogUrl", blogUrl);
    return intent;
  }

  public static Intent createIntent(Context context) {
    Log.d(TAG, "createIntent: ");
    return new Intent(context, SplashActivity.class);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.d(TAG, "onCreate: ");
    setContentView(R.layout.activity_splash);

    ((MainApplication) getApplication()).getAppComponent().inject(this);
    checkInstallReferrer();
  }

  // Reads the install referrer once, on a background thread
  void checkInstallReferrer() {
    // A missing key reads as false, so a first launch goes on to connect.
    if (getPreferences(MODE_PRIVATE).getBoolean(prefKey, false)) {
      return;
    }

    InstallReferrerClient referrerClient =
        InstallReferrerClient.newBuilder(SplashActivity.this).build();
    backgroundExecutor.execute(() -> getInstallReferrerFromClient(referrerClient));
  }

  void getInstallReferrerFromClient(InstallReferrerClient referrerClient) {
    referrerClient.startConnection(
        new InstallReferrerStateListener() {
          @Override
          public void onInstallReferrerSetupFinished(int responseCode) {
            // Any other response code only closes the connection and leaves the flag unset, so the
            // next launch tries again.
            if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
              final String referrerUrl;
              try {
                ReferrerDetails response = referrerClient.getInstallReferrer();
                referrerUrl = response.getInstallReferrer();
              } catch (RemoteException e) {
                e.printStackTrace();
                referrerClient.endConnection();
                return;
              }

              trackInstallReferrer(referrerUrl);
              // commit() writes synchronously; the flag is set only after tracking has been
              // posted, never on the failure paths above.
              getPreferences(MODE_PRIVATE).edit().putBoolean(prefKey, true).commit();
              referrerClient.endConnection();
            } else {
              referrerClient.endConnection();
            }
          }

          @Override
          public void onInstallReferrerServiceDisconnected() {
          }
        });
  }

  private void trackInstallReferrer(final String referrerUrl) {
    // Hands the referrer to the analytics receiver as if the Play Store had broadcast it
    new Handler(SplashActivity.this.getMainLooper())
        .post(
            new Runnable() {
              @Override
              public void run() {
                CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
                Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
                intent.putExtra("referrer", referrerUrl);
                // The Handler was built on the main looper, so onReceive runs on the main thread
                // with the application context rather than this activity.
                receiver.onReceive(getApplicationContext(), intent);
              }
            });
  }

  private void trackInstallReferrerforGTM(final String referrerUrl) {
    // Hands the referrer to the Tag Manager receiver as if the Play Store had broadcast it
    new Handler(SplashActivity.this.getMainLooper())
        .post(
            new Runnable() {
              @Override
              public void run() {
                InstallReferrerReceiver receiver = new InstallReferrerReceiver();
                Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
                intent.putExtra("referrer", referrerUrl);
                receiver.onReceive(getApplicationContext(), intent);
              }
            });
  }

  @Override
  protected void onStart() {
    super.onStart();
    Log.d(TAG, "onStart: ");
    // A null intent, or one with no data URI, starts the session with a null URI.
    Branch.getInstance()
        .initSession(
            branchReferralInitListener, getIntent() != null ? getIntent().getData() : null, this);
  }

  @Override
  protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    Log.d(TAG, "onNewIntent: ");
    // setIntent replaces the stored intent so later getIntent() calls, including the fragment's
    // onStart, see the new one before the Branch session is restarted.
    setIntent(intent);
    Branch.getInstance()
        .reInitSession(SplashActivity.this, branchReferralInitListener);
  }
}
