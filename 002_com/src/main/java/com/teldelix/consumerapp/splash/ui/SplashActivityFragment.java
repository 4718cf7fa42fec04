/*
 * Acts as the splash screen's view for BaseSplashPresenter: it works out a deep link or referral
 * code from the launching intent, the install referrer or a push payload, shows update and network
 * dialogs, and launches whatever screen the presenter picks. onCreate injects fields, logs an app
 * open, increments the stored open count and connects to the install referrer service; on OK the
 * referrer's utm_term becomes deepLinkFromReferral and its details go to analytics. onStart parses
 * the activity intent into deepLinkFromNotification or deepLinkFromReferral before calling the
 * presenter's onStart, and the two getters expose those fields. Both onNoActionRequired and
 * continueLoading end in the presenter's login check.
 */
package com.teldelix.consumerapp.splash.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.clevertap.android.sdk.CleverTapAPI;
import com.google.android.gms.common.api.GoogleApiClient;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.auth.ui.UserNameActivity;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.notification.model.Notification;
import com.teldelix.consumerapp.pin.ui.LockUserActivity;
import com.teldelix.consumerapp.pin.ui.PinSetupActivity;
import com.teldelix.consumerapp.splash.presenters.BaseSplashPresenter;
import com.teldelix.consumerapp.splash.views.BaseSplashView;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.user.services.UserService;

import io.github.btkelly.gandalf.models.Alert;
import io.github.btkelly.gandalf.models.OptionalUpdate;
import io.github.btkelly.gandalf.models.RequiredUpdate;
import io.github.btkelly.gandalf.utils.BootstrapDialogUtil;

import javax.inject.Inject;

/**
 * Serves both as the presenter's view and as the listener passed to the optional-update and alert
 * dialogs.
 */
public class SplashActivityFragment extends BaseMvpFragment<BaseSplashView, BaseSplashPresenter>
    implements BaseSplashView, BootstrapDialogUtil.BootstrapDialogListener {
  @Inject AuthService authService;
  @Inject UserService userService;
  @Inject Bus bus;
  @Inject GoogleApiClient googleApiClient;
  @Inject AnalyticsEventsLogger analyticsEventsLogger;
  @Inject AppState appState;
  @Inject AnalyticsEventsLogger mAnalyticsEventsLogger;

  @Inject CleverTapAPI cleverTapAPI;
  /**
   * Built and connected in onCreate and closed in onDestroy; a non-OK setup result and
   * getReferrelData also close it.
   */
  InstallReferrerClient installReferrerClient;

  private static final String TAG = "SplashActivityFragment";

  /**
   * Holds a route string whose prefix tells its kind, e.g. "blogUrl" + URL, "videoId" + id,
   * "basket=" + user id + "/" + goal id, or a bare word such as "payment".
   */
  private String deepLinkFromNotification;
  /**
   * Referral code from the "myId" extra, the tail of a referral link, or the referrer's utm_term;
   * sent to UserNameActivity as EXTRA_REFERRAL_CODE.
   */
  private String deepLinkFromReferral;
  /**
   * Set in onCreate by casting the host; the cast fails if the host is not a SplashActivity.
   */
  SplashActivity mActivity;
  Bundle bundle;

  /**
   * Links the UserNameActivity launch in takeBasicUserInfo to its result in onActivityResult.
   */
  public static final int USER_NAME_CODE = 1005;

  /**
   * Uses the same extra keys that onActivityResult reads back, and sets no target component.
   */
  public static Intent createUserNameIntent(
      String firstName,
      String lastName,
      String countryCode,
      String phoneNumber,
      boolean isNri,
      String otpValue) {
    Log.d(TAG, "createUserNameIntent: ");
    Intent intent = new Intent();
    intent.putExtra("EXTRA_FIRST_NAME", firstName);
    intent.putExtra("EXTRA_LAST_NAME", lastName);
    intent.putExtra("EXTRA_COUNTRY_CODE", countryCode);
    intent.putExtra("EXTRA_PHONE_NUMBER", phoneNumber);
    intent.putExtra("EXTRA_IS_NRI", isNri);
    intent.putExtra("EXTRA_OTP_VALUE", otpValue);
    return intent;
  }

  @Override
  public BaseSplashPresenter createPresenter() {
    Log.d(TAG, "createPresenter: ");
    return new BaseSplashPresenter(
        mAnalyticsEventsLogger,
        appState,
        authService,
        userService,
        mActivity,
        this,
        bus,
        googleApiClient,
        cleverTapAPI);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    Log.d(TAG, "onCreate: ");

    ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
    mActivity = (SplashActivity) getActivity();
    mAnalyticsEventsLogger.addEvent("app_open", null);
    Log.d(TAG, "onCreate: token present " + (appState.getToken() != null));
    // Counts once per fragment creation, so each new instance of this fragment adds one.
    appState.setAppOpenCount(appState.getAppOpenCount() + 1);
    installReferrerClient = InstallReferrerClient.newBuilder(getContext()).build();
    installReferrerClient.startConnection(
        new InstallReferrerStateListener() {

          @Override
          public void onInstallReferrerSetupFinished(int i) {
            // Each listed failure code logs an "installReferrer" analytics event whose bundle key
            // names the code; a code not listed logs nothing but is still closed below.
            switch (i) {
              case InstallReferrerClient.InstallReferrerResponse.SERVICE_DISCONNECTED:
                Log.d(TAG, "SERVICE_DISCONNECTED: ");
                Bundle bundle_disconnected = new Bundle();
                bundle_disconnected.putString("service_disconnected", "SERVICE_DISCONNECTED");
                mAnalyticsEventsLogger.addTeldelixAnalyticsEvent("installReferrer", bundle_disconnected);
                break;
              case InstallReferrerClient.InstallReferrerResponse.OK:
                // Connection established
                getReferrelData();
                break;
              case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                // API not available on the current Play Store app
                Log.d(TAG, "FEATURE_NOT_SUPPORTED: ");
                Bundle bundle = new Bundle();
                bundle.putString("feature_not_support", "FEATURE_NOT_SUPPORTED");
                mAnalyticsEventsLogger.addTeldelixAnalyticsEvent("installReferrer", bundle);
                break;
              case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                // Connection could not be established
                Log.d(TAG, "SERVICE_UNAVAILABLE: ");
                Bundle bundle_data = new Bundle();
                bundle_data.putString("service_unavailable", "SERVICE_UNAVAILABLE");
                mAnalyticsEventsLogger.addTeldelixAnalyticsEvent("installReferrer", bundle_data);
                break;
              case InstallReferrerClient.InstallReferrerResponse.DEVELOPER_ERROR:
                Log.d(TAG, "DEVELOPER_ERROR: ");
                Bundle bundle_error = new Bundle();
                bundle_error.putString("developer_error", "DEVELOPER_ERROR");
                mAnalyticsEventsLogger.addTeldelixAnalyticsEvent("installReferrer", bundle_error);
                break;
            }
            if (i != InstallReferrerClient.InstallReferrerResponse.OK) {
              installReferrerClient.endConnection();
            }
          }

          @Override
          public void onInstallReferrerServiceDisconnected() {
            Log.d(TAG, "onInstallReferrerServiceDisconnected: ");
          }
        });
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    Log.d(TAG, "onCreateView: ");
    return inflater.inflate(R.layout.fragment_splash, container, false);
  }

  @Override
  public void onStart() {
    super.onStart();
    Log.d(TAG, "onStart: " + getActivity().getIntent());

    // Extras are tested in a fixed order and only the first match is used; e.g. an intent with
    // both "blogUrl" and "EXTRA_DEEPLINK" yields the blog route.
    if (getActivity().getIntent() != null) {

      if (getActivity().getIntent().hasExtra("blogUrl")) {
        // No separator is added: a blogUrl of "/post" gives "blogUrl/post".
        deepLinkFromNotification = "blogUrl" + getActivity().getIntent().getStringExtra("blogUrl");

      } else if (getActivity().getIntent().hasExtra("myId")) {
        deepLinkFromReferral = getActivity().getIntent().getExtras().getString("myId");

      } else if (getActivity().getIntent().hasExtra("myeditGoalId")) {
        // The "myuserId" value is read first, then folded into the next assignment; e.g. "7" and
        // goal id "3" give "basket=7/3".
        deepLinkFromNotification = getActivity().getIntent().getExtras().getString("myuserId");
        deepLinkFromNotification =
            "basket=" + deepLinkFromNotification + "/" + getActivity().getIntent().getExtras().getString("myeditGoalId");
        analyticsEventsLogger.addEvent("Trades_Initiated", null);

      } else if (getActivity().getIntent().hasExtra("EXTRA_DEEPLINK")) {
        deepLinkFromNotification = getActivity().getIntent().getStringExtra("EXTRA_DEEPLINK");

      } else if (getActivity().getIntent().getExtras() != null
          && getActivity().getIntent().hasExtra("action")) {
        // An intent with an "action" extra is treated as a raw push payload and parsed key by key.
        notificationDeepLink(parseNotification(getActivity().getIntent().getExtras()));
      } else if (getActivity().getIntent().hasExtra("notification")) {
        // A parcelled Notification goes through the same action mapping as a parsed one.
        notificationDeepLink((Notification) getActivity().getIntent().getParcelableExtra("notification"));
      } else if (getActivity().getIntent().getData() != null) {
        String data = String.valueOf(getActivity().getIntent().getData());
        // Any URI whose text contains "referral" counts as a referral link; the fixed referral
        // prefix is removed and the rest becomes the referral code.
        if (data.contains("referral")) {
          deepLinkFromReferral = (data != null ? data.replace("https://brand.example/referral/", "") : "");
        } else {
          // replace removes the site prefix wherever it occurs; if it does not occur, the full URI
          // text becomes the route.
          deepLinkFromNotification = (data != null ? data.replace("https://brand.example/", "") : "");
        }
      }
    }
    // Runs after the deep link fields are filled, so they are in place before the presenter
    // starts.
    getPresenter().onStart();
  }

  /**
   * Marks the notification read through the presenter, then maps its action, ignoring case, to a
   * route; an action outside the six listed leaves deepLinkFromNotification unchanged.
   */
  private void notificationDeepLink(Notification notification) {
    Log.d(TAG, "notificationDeepLink: ");
    getPresenter().readNotification(notification);
    if (notification.getAction().equalsIgnoreCase("video")) {
      deepLinkFromNotification = "videoId" + notification.getVideoId();
    } else if (notification.getAction().equalsIgnoreCase("blog")) {
      deepLinkFromNotification = "blogUrl" + notification.getLink();
    } else if (notification.getAction().equalsIgnoreCase("basket")) {
      // e.g. user id 7 and edit goal id "3" give "basket=7/3", and a Trades_Initiated event is
      // logged as on the extras path.
      deepLinkFromNotification = "basket=" + notification.getUserId() + "/" + notification.getEditGoalId();
      analyticsEventsLogger.addEvent("Trades_Initiated", null);
    } else if (notification.getAction().equalsIgnoreCase("simple")) {
      deepLinkFromNotification = "simple";
    } else if (notification.getAction().equalsIgnoreCase("payment")) {
      deepLinkFromNotification = "payment";
    } else if (notification.getAction().equalsIgnoreCase("stage")) {
      deepLinkFromNotification = "stage";
    }
  }

  /**
   * Copies known push keys into a new Notification; absent keys leave its fields at their
   * defaults.
   */
  private Notification parseNotification(Bundle bundle) {
    Log.d(TAG, "parseNotification: ");
    Notification notification = new Notification();

    if (bundle.containsKey("google.message_id")) {
      notification.setId(bundle.getString("google.message_id"));
    }

    if (bundle.containsKey("action")) {
      notification.setAction(bundle.getString("action"));
    }

    if (bundle.containsKey("link")) {
      notification.setLink(bundle.getString("link"));
    }

    // Checked after "link", so when both keys are present the "deepLink" value is the one kept.
    if (bundle.containsKey("deepLink")) {
      notification.setLink(bundle.getString("deepLink"));
    }

    if (bundle.containsKey("video_id")) {
      notification.setVideoId(bundle.getString("video_id"));
    }

    if (bundle.containsKey("body")) {
      notification.setBody(bundle.getString("body"));
    }

    if (bundle.containsKey("title")) {
      notification.setTitle(bundle.getString("title"));
    }

    if (bundle.containsKey("image")) {
      notification.setImage(bundle.getString("image"));
    }
    if (bundle.containsKey("userId")) {
      // A non-numeric or missing-value userId leaves the default user id in place.
      try {
        notification.setUserId(Integer.parseInt(bundle.getString("userId")));
      } catch (NumberFormatException e) {
        Log.d(TAG, "parseNotification: invalid userId");
      }
    }

    if (bundle.containsKey("editGoalId")) {
      notification.setEditGoalId(bundle.getString("editGoalId"));
    }


    return notification;
  }

  @Override
  public void onStop() {
    super.onStop();
    Log.d(TAG, "onStop: ");
    // Pairs with the presenter's onStart call in onStart, so every start and stop of the fragment
    // runs that pair again.
    getPresenter().onDestroyView();
  }

  @Override
  public void onDestroy() {
    // Closes the connection opened in onCreate, which a setup result or getReferrelData may
    // already have closed.
    installReferrerClient.endConnection();
    super.onDestroy();
  }

  @Override
  public void showNetworkModal() {
    Log.d(TAG, "showNetworkModal: ");
    // The positive button reruns the presenter's start sequence; the negative one logs out through
    // the presenter.
    new AlertDialog.Builder(getActivity())
        .setTitle(mActivity.getResources().getString(R.string.network_modal_title))
        .setMessage(mActivity.getResources().getString(R.string.network_modal_content))
        .setPositiveButton(
            mActivity.getResources().getString(R.string.network_modal_positive),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                getPresenter().onStart();
                dialog.dismiss();
              }
            })
        .setNegativeButton(
            mActivity.getResources().getString(R.string.network_modal_negative),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                getPresenter().logout(mActivity);
                dialog.dismiss();
              }
            })
        .show();
  }

  @Override
  public String getDeepLinkFromNotification() {
    Log.d(TAG, "getDeepLinkFromNotification: ");
    return deepLinkFromNotification;
  }

  @Override
  public String getDeepLinkFromReferral() {
    Log.d(TAG, "getDeepLinkFromReferral: ");
    return deepLinkFromReferral;
  }

  @Override
  public void finish() {
    Log.d(TAG, "finish: ");
    finishActivity();
  }

  @Override
  public void takeBasicUserInfo(User user) {
    Log.d(TAG, "takeBasicUserInfo: ");
    Intent intent = new Intent(getContext(), UserNameActivity.class);
    intent.putExtra("EXTRA_FIRST_NAME", user.getGivenName());
    intent.putExtra("EXTRA_LAST_NAME", user.getFamilyName());
    intent.putExtra("EXTRA_COUNTRY_CODE", user.getPhoneCode());
    intent.putExtra("EXTRA_PHONE_NUMBER", user.getPhone());
    intent.putExtra("EXTRA_REFERRAL_CODE", deepLinkFromReferral);
    intent.putExtra("EXTRA_IS_NRI", user.getNRIStatus());
    // The referral code sent is whatever deepLinkFromReferral holds at this moment, which can be
    // null if no source set it.
    startActivityForResult(intent, USER_NAME_CODE);
  }

  @Override
  public void startLoggedInActivity(Class activityClass) {
    Log.d(TAG, "startLoggedInActivity: ");
    startActivity(new Intent(getActivity(), activityClass));
    // This method and launchActivity close the splash after launching; startPinSetupProcess and
    // takeLockUserAction leave it open.
    finishActivity();
  }

  @Override
  public void showToast(int messageId) {
    Log.d(TAG, "showToast: ");
    UIUtils.showToast(getContext(), getString(messageId));
  }

  @Override
  public void launchActivity(Intent intent) {
    Log.d(TAG, "launchActivity: ");
    startActivity(intent);
    finishActivity();
  }

  @Override
  public void startPinSetupProcess() {
    Log.d(TAG, "startPinSetupProcess: ");
    startActivity(new Intent(getContext(), PinSetupActivity.class));
  }

  @Override
  public void takeLockUserAction() {
    Log.d(TAG, "takeLockUserAction: ");
    startActivity(new Intent(getActivity(), LockUserActivity.class));
  }

  @Override
  public void continueLoading() {
    Log.d(TAG, "continueLoading: ");
    youShallPass();
  }

  @Override
  public void onRequiredUpdate(RequiredUpdate update) {
    Log.d(TAG, "onRequiredUpdate: ");
    // No listener is passed here, unlike the optional-update and alert dialogs, so this fragment
    // gets no callback from it.
    BootstrapDialogUtil.showRequiredUpdateDialog(getActivity(), getPresenter().getGandalf(),
        update);
  }

  @Override
  public void onOptionalUpdate(OptionalUpdate update) {
    Log.d(TAG, "onOptionalUpdate: ");
    // Passing this lets the dialog report back through BootstrapDialogListener.
    BootstrapDialogUtil.showOptionalUpdateDialog(getActivity(), getPresenter().getGandalf(), update,
        this);
  }

  @Override
  public void onAlert(Alert alert) {
    Log.d(TAG, "onAlert: ");
    BootstrapDialogUtil.showAlertDialog(getActivity(), getPresenter().getGandalf(), alert, this);
  }

  @Override
  public void onNoActionRequired() {
    Log.d(TAG, "onNoActionRequired: ");
    youShallPass();
  }

  /**
   * Shared end point where both the no-action path and continueLoading hand over to the
   * presenter's login check.
   */
  private void youShallPass() {
    Log.d(TAG, "youShallPass: ");
    getPresenter().checkLogin();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    Log.d(TAG, "onActivityResult: ");
    // Cancelled results and other request codes are ignored; data is read only for RESULT_OK under
    // USER_NAME_CODE.
    if (resultCode == Activity.RESULT_OK && requestCode == USER_NAME_CODE) {
      String firstName = data.getStringExtra("EXTRA_FIRST_NAME");
      String lastName = data.getStringExtra("EXTRA_LAST_NAME");
      String countryCode = data.getStringExtra("EXTRA_COUNTRY_CODE");
      String phoneNumber = data.getStringExtra("EXTRA_PHONE_NUMBER");
      // A missing EXTRA_IS_NRI reads as false.
      boolean isNri = data.getBooleanExtra("EXTRA_IS_NRI", false);
      String otp = data.getStringExtra("EXTRA_OTP_VALUE");
      getPresenter().userNameResult(firstName, lastName, countryCode, phoneNumber, isNri, otp);
    }
  }

  /**
   * Reads the referrer details, pulls out utm_term, logs them, and closes the connection in
   * finally whether or not RemoteException is thrown.
   */
  private void getReferrelData() {
    ReferrerDetails response;
    try {
      response = installReferrerClient.getInstallReferrer();

      String referrerUrl = response.getInstallReferrer();
      // Both timestamps come from the referrer API in seconds and go into the analytics bundle
      // unchanged.
      long referrerClickTime = response.getReferrerClickTimestampSeconds();
      long appInstallTime = response.getInstallBeginTimestampServerSeconds();
      boolean instantExperienceLaunched = response.getGooglePlayInstantParam();
      System.out.println(
          "referrerUrl = "
              + referrerUrl
              + "  appInstallTime "
              + appInstallTime
              + "  referrerClickTime "
              + referrerClickTime
              + "  instantExperienceLaunched "
              + instantExperienceLaunched);

      //Get the referrer data
      String[] queryParams = referrerUrl.split("&");
      // Splits on "&" then "="; e.g. "utm_source=a&utm_term=XYZ" sets deepLinkFromReferral to
      // "XYZ". Pairs without a value are skipped, a later utm_term overrides an earlier one, and a
      // value holding "=" keeps only the part before it.
      for (String p : queryParams) {
        String[] pair = p.split("=");
        if (pair.length > 1) {
          if (pair[0].equalsIgnoreCase("utm_term")) {
            deepLinkFromReferral = pair[1];
          }
        }
      }

      //Log Analytics Data
      Bundle bundle_data = new Bundle();
      bundle_data.putString("referrerUrl", referrerUrl);
      bundle_data.putLong("appInstallTime", appInstallTime);
      bundle_data.putLong("referrerClickTime", referrerClickTime);
      bundle_data.putBoolean("instantExperienceLaunched", instantExperienceLaunched);
      // Uses the same "installReferrer" event name as the failure codes; the bundle keys tell the
      // events apart.
      mAnalyticsEventsLogger.addTeldelixAnalyticsEvent("installReferrer",bundle_data);
    } catch (RemoteException e) {
      e.printStackTrace();
    } finally {
      installReferrerClient.endConnection();
    }
  }
}
