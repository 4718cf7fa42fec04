/*
 * Drives the signed-in dashboard screen: onCreate injects dependencies, wires the toolbar, drawer
 * and rate-us bottom sheet, and sends analytics screen hits. Drawer items are enabled, greyed or
 * hidden from the user in AppState, both at creation and on every resume. The rate-us sheet is
 * timed through a stored future date in AppState plus a static two-minute window. An
 * install-referrer lookup runs once per install on a background thread. It is recorded in activity
 * preferences and passed on to analytics receivers on the main thread. The options menu carries a
 * notification badge that onResume refreshes, and signing callbacks open follow-up screens.
 */
package com.teldelix.consumerapp.dashboard.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.torvenor.in.esign2sdk.TorvenorResponseListener;
import com.google.android.gms.analytics.CampaignTrackingReceiver;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tagmanager.InstallReferrerReceiver;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.BuildConfig;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.UtmReceiver;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.auth.utils.AuthUtils;
import com.teldelix.consumerapp.blog.BlogActivity;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;
import com.teldelix.consumerapp.core.util.AppUtils;
import com.teldelix.consumerapp.dashboard.models.PaymentResponse;
import com.teldelix.consumerapp.dashboard.views.HarmoneyDialog;
import com.teldelix.consumerapp.faq.ui.FAQActivity;
import com.teldelix.consumerapp.investment.ui.InvestmentDashboardActivity;
import com.teldelix.consumerapp.invite.ui.InviteAFriendActivity;
import com.teldelix.consumerapp.notification.ui.NotificationActivity;
import com.teldelix.consumerapp.pay.ui.PANDetailsActivity;
import com.teldelix.consumerapp.pay.ui.SubscriptionActivity;
import com.teldelix.consumerapp.privacy.PrivacyActivity;
import com.teldelix.consumerapp.settings.ui.SettingsActivity;
import com.teldelix.consumerapp.user.models.User;

import java.util.Calendar;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Main screen after sign-in. It hosts the navigation drawer, the rate-us bottom sheet, the
 * notification badge and the install-referrer check. It also receives signing callbacks through
 * TorvenorResponseListener.
 */
public class DashboardActivity extends LoggedInActivity implements TorvenorResponseListener {
  private static final String TAG = "DashboardActivity";

  /**
   * Static, so one tracker is shared by every instance. onCreate sets it before
   * sendScreenImageName uses it.
   */
  private static Tracker mTracker;

  @Inject
  AnalyticsEventsLogger mAnalyticsEventsLogger;

  @Inject
  AuthService authService;

  @Inject
  AppState mAppState;

  @Bind(R.id.dl_dashboard)
  DrawerLayout mDrawerLayout;

  @Bind(R.id.nvView)
  NavigationView nvView;

  @Bind(R.id.tv_sidebar_version)
  TextView tvSidebarVersion;

  private ActionBarDrawerToggle mDrawerToggle;

  @Bind(R.id.bottom_sheet)
  View bottomsheet;

  @Bind(R.id.rate_us)
  TextView rate_us;

  @Bind(R.id.close_img)
  ImageView close_img;

  private BottomSheetBehavior bottomSheetBehavior;
  private Menu menu;
  private FirebaseAnalytics mFirebaseAnalytics;
  @Inject
  Bus bus;
  /**
   * Static, so it keeps its value across recreated instances within the same process; it starts at
   * 0 and marks the end of a two-minute window after the rate-us sheet was last scheduled.
   */
  private static long tempTime;

  /**
   * A single thread, so referrer lookups queued by repeated checkInstallReferrer calls run one
   * after another.
   */
  private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();

  /**
   * Key in this activity's private preferences; once it is true, checkInstallReferrer stops doing
   * any work.
   */
  private final String prefKey = "checkedInstallReferrer";

  public static Intent createIntent(Context context) {
    return new Intent(context, DashboardActivity.class);
  }

  /**
   * Skips the lookup once the flag is set, and otherwise hands the client to the background
   * executor. The flag is written only after a successful response, so any other outcome leads to
   * another attempt on the next call.
   */
  void checkInstallReferrer() {
    SharedPreferences prefs = getPreferences(MODE_PRIVATE);
    if (prefs.getBoolean(prefKey, false)) {
      return;
    }

    InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(this).build();
    backgroundExecutor.execute(() -> getInstallReferrerFromClient(referrerClient));
  }

  void getInstallReferrerFromClient(InstallReferrerClient referrerClient) {
    // startConnection reports its result asynchronously through this listener; only the OK case
    // reads the referrer, stores it and sets the done flag.
    referrerClient.startConnection(new InstallReferrerStateListener() {
      @Override
      public void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
          case InstallReferrerClient.InstallReferrerResponse.OK:
            ReferrerDetails response;
            try {
              response = referrerClient.getInstallReferrer();
            } catch (RemoteException e) {
              e.printStackTrace();
              return ;
            }

            String referrerUrl = response.getInstallReferrer();
            Toast.makeText(getApplicationContext(), referrerUrl + "=check", Toast.LENGTH_LONG).show();
            // The same referrer string goes to the campaign receiver via the main thread and is
            // also saved under the "CampaignUrl" key for later reads.
            trackInstallReferrer(referrerUrl);
            UtmReceiver.saveUtmValues(getApplicationContext(), "CampaignUrl", referrerUrl);
            SharedPreferences prefs = DashboardActivity.this.getPreferences(MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            // commit writes the flag synchronously on this callback's thread, so the preference is
            // stored before the connection is closed.
            editor.putBoolean(prefKey, true).commit();
            referrerClient.endConnection();
            break;
          // Neither of these responses sets the flag, so an unsupported or unavailable referrer
          // service is queried again on the next check.
          case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
            break;
          case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
            break;
        }
      }

      @Override
      public void onInstallReferrerServiceDisconnected() {
      }
    });

  }

  /**
   * The referrer is wrapped in an intent with the install-referrer action and a "referrer" extra,
   * and onReceive is called directly on a fresh receiver instead of through a system broadcast.
   */
  private void trackInstallReferrer(final String referrerUrl) {
    // Hands the referrer to the receiver on the main thread
    new Handler(getMainLooper()).post(new Runnable() {
      @Override
      public void run() {
        CampaignTrackingReceiver receiver = new CampaignTrackingReceiver();
        Intent intent = new Intent("com.android.vending.INSTALL_REFERRER");
        intent.putExtra("referrer", referrerUrl);
        receiver.onReceive(getApplicationContext(), intent);
      }
    });
  }

  /**
   * Follows the same pattern as trackInstallReferrer, but uses the Tag Manager receiver class.
   */
  private void trackInstallReferrerforGTM(final String referrerUrl) {
    // Hands the referrer to the receiver on the main thread
    new Handler(getMainLooper()).post(new Runnable() {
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
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout is set first and injection follows; injected fields such as mAppState must be
    // filled before setMenuIconTheme and setBottomSheetDialog below read them.
    setRootView(R.layout.activity_dashboard);
    ((MainApplication) getApplication()).getAppComponent().inject(this);
    Log.d(TAG, "onCreate: ");
    mToolbar = (Toolbar) findViewById(R.id.toolbar);
    // The toolbar has to be installed as the action bar before the drawer toggle below is built
    // against it.
    setSupportActionBar(mToolbar);
    ActionBar supportActionBar = getSupportActionBar();
    if (supportActionBar != null) {
      supportActionBar.setDisplayShowTitleEnabled(false);
    }


    setupDrawerContent();
    // The toggle ties the toolbar's navigation button to the drawer; it only reacts to drawer
    // movement once it is added as a listener below.
    mDrawerToggle = new ActionBarDrawerToggle(
            this,
            mDrawerLayout,
            mToolbar,
            R.string.drawer_open,
            R.string.drawer_close) {
      @Override
      public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
      }

      @Override
      public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);

      }
    };
    mDrawerLayout.addDrawerListener(mDrawerToggle);
    // setMenuIconTheme runs after the icons are set, so its grey or primary colour filters are
    // applied to the icons set here.
    setMenuIcons(this, nvView.getMenu());
    setVersionNumber();
    setMenuIconTheme();
    // This call needs the bound bottomsheet view and the injected mAppState, so it stays after
    // injection.
    setBottomSheetDialog();

    // Verbose analytics logging is switched on, then an app-view hit is sent through the app
    // tracker before the dashboard screen hit goes through the default tracker.
    GoogleAnalytics.getInstance(this).getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
    Tracker tracker = ((MainApplication) getApplication()).getTracker(MainApplication.TrackerName.APP_TRACKER);
    tracker.setScreenName("Test Track");
    tracker.send(new HitBuilders.AppViewBuilder().build());
    // To get utm from shared preferences
    getSharedPreferences("utm_campaign", Context.MODE_PRIVATE).getString("CampaignUrl", "");
    // Actual tracking of the dashboard screen
    mTracker = ((MainApplication) getApplication()).getDefaultTracker();
    // mTracker must be assigned on the previous line, because this method calls it directly.
    sendScreenImageName();
    // Obtain the FirebaseAnalytics instance.
    mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

  }

  /**
   * Sends a screen view named "Consumer_Dashboard~" plus the class name. For example:
   * "Consumer_Dashboard~com.teldelix.consumerapp.dashboard.ui.DashboardActivity".
   */
  private void sendScreenImageName() {
    String name = getCurrentImageTitle();
    Log.i(TAG, "Setting screen name: " + name);
    mTracker.setScreenName("Consumer_Dashboard" + "~" + name);
    mTracker.send(new HitBuilders.ScreenViewBuilder().build());
  }

  private String getCurrentImageTitle() {
    return DashboardActivity.class.getName();
  }

  /**
   * Reads a value from the "utm_campaign" preferences file. A missing key yields the text "null",
   * not a null reference; a real null comes back only if reading throws.
   */
  public String getUtmValues(Context context, String key) {
    SharedPreferences sp = null;
    String value = null;
    try {
      sp = context.getSharedPreferences("utm_campaign", Context.MODE_PRIVATE);
      value = sp.getString(key, "null");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return value;
  }

  /**
   * The drawer items are locked as a group only when all four user parts are present and payment
   * is accepted, expiresInDays is at most 0, and online KYC is done. For example, 0 days locks the
   * items and 5 days unlocks them. Logout, blog, notification and rate are never touched.
   */
  public void setMenuIconTheme() {

    if (mAppState != null && mAppState.getUser() != null && mAppState.getUser().getPaymentInfo() != null
            && mAppState.getUser().getOnboardingStatus() != null) {
      if (mAppState.getUser().getPaymentInfo().getAcceptPayment()
              && mAppState.getUser().getPaymentInfo().getExpiresInDays() <= 0
              && mAppState.getUser().getOnboardingStatus().getOnlineKyc()) {

        nvView.getMenu().findItem(R.id.menu_harmoney).setEnabled(false);
        nvView.getMenu().findItem(R.id.menu_investment).setEnabled(false);
        nvView.getMenu().findItem(R.id.menu_settings).setEnabled(false);
        nvView.getMenu().findItem(R.id.menu_faq).setEnabled(false);
        nvView.getMenu().findItem(R.id.menu_invite_a_friend).setEnabled(false);
        nvView.getMenu().findItem(R.id.menu_support).setEnabled(false);
        nvView.getMenu().findItem(R.id.menu_privacy).setEnabled(false);

        nvView.getMenu().findItem(R.id.menu_privacy).getIcon().setColorFilter(getResources().getColor(R.color.icon_grey), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_harmoney).getIcon().setColorFilter(getResources().getColor(R.color.icon_grey), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_investment).getIcon().setColorFilter(getResources().getColor(R.color.icon_grey), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_settings).getIcon().setColorFilter(getResources().getColor(R.color.icon_grey), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_faq).getIcon().setColorFilter(getResources().getColor(R.color.icon_grey), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_invite_a_friend).getIcon().setColorFilter(getResources().getColor(R.color.icon_grey), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_support).getIcon().setColorFilter(getResources().getColor(R.color.icon_grey), PorterDuff.Mode.SRC_IN);

      } else {
        nvView.getMenu().findItem(R.id.menu_harmoney).setEnabled(true);
        nvView.getMenu().findItem(R.id.menu_investment).setEnabled(true);
        nvView.getMenu().findItem(R.id.menu_settings).setEnabled(true);
        nvView.getMenu().findItem(R.id.menu_faq).setEnabled(true);
        nvView.getMenu().findItem(R.id.menu_invite_a_friend).setEnabled(true);
        nvView.getMenu().findItem(R.id.menu_support).setEnabled(true);
        nvView.getMenu().findItem(R.id.menu_privacy).setEnabled(true);

        nvView.getMenu().findItem(R.id.menu_privacy).getIcon().setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_harmoney).getIcon().setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_investment).getIcon().setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_settings).getIcon().setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_faq).getIcon().setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_invite_a_friend).getIcon().setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_support).getIcon().setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
      }
    }
    // Visibility is decided separately from enabled state: the item shows only when
    // getInvestedInBond is TRUE, and false or null hides it.
    if (mAppState.getUser().getInvestedInBond() != null) {
      if (mAppState.getUser().getInvestedInBond()) {
        nvView.getMenu().findItem(R.id.menu_harmoney).setVisible(true);
      } else {
        nvView.getMenu().findItem(R.id.menu_harmoney).setVisible(false);
      }
    } else {
      nvView.getMenu().findItem(R.id.menu_harmoney).setVisible(false);
    }
  }

  /**
   * The sheet is hidden and the next prompt is pushed 90 days ahead, which is now plus
   * 7,776,000,000 ms, whether or not the store opened. setBottomSheetDialog compares against this
   * date.
   */
  @OnClick(R.id.bottom_sheet)
  public void onClickRateUs() {
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    try {
      startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.teldelix.consumerapp")));
    } catch (ActivityNotFoundException e) {
      // A missing store handler is only logged, so the date below is still deferred.
      Log.w(TAG, "No app available to open the store listing", e);
    }
    Calendar cal = Calendar.getInstance();
    long futureDate = cal.getTimeInMillis() + TimeUnit.DAYS.toMillis(90);
    mAppState.setAppDateInMillis(futureDate);

  }

  /**
   * Dismissing without rating defers the prompt for a shorter time than rating does: 15 days,
   * which is now plus 1,296,000,000 ms.
   */
  @OnClick(R.id.close_img)
  public void CloseRatingPopup() {
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    Calendar cal = Calendar.getInstance();
    long futureDate = cal.getTimeInMillis() + TimeUnit.DAYS.toMillis(15);
    mAppState.setAppDateInMillis(futureDate);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    // Sync the toggle state after onRestoreInstanceState has occurred.
    mDrawerToggle.syncState();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    // The toggle needs the new configuration to update its indicator, for example after rotation.
    mDrawerToggle.onConfigurationChanged(newConfig);
  }

  private void setupDrawerContent() {
    // Every selection ends by closing the drawer and unchecking the item, whatever branch ran,
    // including logout.
    nvView.setNavigationItemSelectedListener(
            new NavigationView.OnNavigationItemSelectedListener() {
              @Override
              public boolean onNavigationItemSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                  case R.id.menu_logout:
                    AuthUtils.logout(mAppState, authService, mActivity, mAnalyticsEventsLogger);
                    break;

                  case R.id.menu_settings:
                    Intent openSettings = SettingsActivity.createIntent(getBaseContext());
                    startActivity(openSettings);
                    break;

                  case R.id.menu_blog:
                    // The intent is started from the base context, which is not an activity, and
                    // Android requires FLAG_ACTIVITY_NEW_TASK for that.
                    Intent Blog = new Intent(getBaseContext(), BlogActivity.class);
                    Blog.putExtra("blogUrl", BuildConfig.BLOG_URL);
                    Blog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getBaseContext().startActivity(Blog);
                    break;

                  case R.id.menu_faq:
                    Intent openFAQ = FAQActivity.createIntent(getBaseContext());
                    startActivity(openFAQ);
                    break;
                  case R.id.menu_privacy:
                    Intent openPrivacy = new Intent(getBaseContext(), PrivacyActivity.class);
                    startActivity(openPrivacy);
                    break;
                  case R.id.menu_notification:
                    Intent openNotificaitons = new Intent(mActivity, NotificationActivity.class);
                    startActivity(openNotificaitons);
                    break;

                  case R.id.menu_support:
                    // Support is reached only when a user is loaded; with no user the dashboard
                    // finishes instead.
                    if (mAppState.getUser() != null) {
                      AppUtils.connectToSupport(DashboardActivity.this, mAppState);
                    } else {
                      finish();
                    }
                    break;

                  case R.id.menu_rate:
                    // The handler posts the expansion 500 ms later, so the drawer close issued at
                    // the end of this listener starts before the sheet opens.
                    new Handler().postDelayed(new Runnable() {
                      @Override
                      public void run() {
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                      }
                    }, 500);

                    break;
                  case R.id.menu_invite_a_friend:
                    Intent openInvite = new Intent(mActivity, InviteAFriendActivity.class);
                    startActivity(openInvite);
                    break;
                  case R.id.menu_harmoney:
                    Intent openWebView;
                    openWebView = new Intent(mActivity, HarmoneyActivity.class);
                    openWebView.putExtra("_redirectTo", "bondsportfolio");
                    openWebView.putExtra("_toolBarTitle", "Bonds Portfolio");
                    startActivity(openWebView);
                    break;
                  case R.id.menu_investment:
                    Intent bondIntent = new Intent(mActivity, InvestmentDashboardActivity.class);
                    startActivity(bondIntent);
                    break;
                }
                mDrawerLayout.closeDrawer(Gravity.START);
                menuItem.setChecked(false);
                // Returning false keeps the tapped item from being shown as selected, together
                // with setChecked(false) above.
                return false;
              }
            });
  }

  /**
   * Relies on the item's action view being a TextView. A count of 3 shows "3", while 0 or less
   * makes it INVISIBLE, so it still keeps its space.
   */
  private void setMenuCounter(@IdRes int itemId, int count) {
    TextView view = (TextView) nvView.getMenu().findItem(itemId).getActionView();
    if (count > 0) {
      view.setText(String.valueOf(count));
      view.setVisibility(View.VISIBLE);
    } else {
      view.setVisibility(View.INVISIBLE);
    }
  }

  /**
   * Prompt timing works as follows. The sheet is hidden unless the static two-minute window is
   * still open. The first run seeds a date 15 days ahead. The sheet then shows when that date has
   * passed or the open count is exactly 2.
   */
  public void setBottomSheetDialog() {
    bottomSheetBehavior = BottomSheetBehavior.from(bottomsheet);
    Calendar cal = Calendar.getInstance();

    // tempTime starts at 0, so the first call always hides. A recreation within two minutes of
    // scheduling skips the hide and leaves the sheet's existing state alone.
    if (cal.getTimeInMillis() > tempTime) {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }
    // The date is seeded only once, so a first-time user is not prompted until 15 days after first
    // reaching this screen, unless the open count reaches 2 first.
    if (!mAppState.isFutureDataInit()) {
      long futureDate = cal.getTimeInMillis() + TimeUnit.DAYS.toMillis(15);
      mAppState.setAppDateInMillis(futureDate);
      mAppState.setIsFutureDateInit(true);
    }

    if ((cal.getTimeInMillis() > mAppState.getAppDateTimeInMillis())
            || mAppState.getAppOpenCount() == 2) {

      // For example, scheduled at time T, the window lasts until T+120,000 ms; a later call before
      // then skips the hide at the top.
      tempTime = cal.getTimeInMillis() + TimeUnit.MINUTES.toMillis(2);

      new Handler().postDelayed(new Runnable() {
        @Override
        public void run() {
          bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
          // Moving the count from 2 to 20 stops the open-count condition from matching again, so
          // that trigger fires once. Later prompts rely on the date alone, which is reset 15 days
          // ahead.
          if (mAppState.getAppOpenCount() == 2) {
            mAppState.setAppOpenCount(20);
          }
          Calendar cal = Calendar.getInstance();
          long futureDate = cal.getTimeInMillis() + TimeUnit.DAYS.toMillis(15);
          mAppState.setAppDateInMillis(futureDate);
        }
      }, 1000);
    }
  }

  public void setVersionNumber() {
    String version = "";
    Log.d(TAG, "setVersionNumber: "+BuildConfig.VERSION_NAME);
    Log.d(TAG, "setVersionNumber: "+BuildConfig.VERSION_CODE);
    // Every occurrence of ".original" in the build's version name is removed; a name without it is
    // shown unchanged.
    version = BuildConfig.VERSION_NAME.replace(".original", "");
    tvSidebarVersion.setText(version);
  }

  /**
   * The support item stays hidden and disabled until showMenu runs.
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Handle menu item selection
    switch (item.getItemId()) {
      case R.id.menu_item_support:
        AppUtils.connectToSupport(DashboardActivity.this, mAppState);
        return true;
      case R.id.menu_item_notification:
        Intent openNotificaitons = new Intent(mActivity, NotificationActivity.class);
        startActivity(openNotificaitons);
        return true;
      // Unknown items also return true, so every options selection counts as handled here.
      default:
        return true;
    }
  }

  /**
   * The menu is kept in a field so showMenu and updateNotificationCount can reach its items later;
   * before this runs, that field is null.
   */
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    this.menu = menu;
    MenuInflater inflater = getMenuInflater();
    inflater.inflate(R.menu.support_menu, menu);
    menu.findItem(R.id.menu_item_support).setVisible(false);
    menu.findItem(R.id.menu_item_support).setEnabled(false);
    menu.findItem(R.id.menu_item_notification).setIcon(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_notifications).color(ContextCompat.getColor(this, R.color.textColorPrimary)).sizeDp(18));
    // The notification item uses a custom action view holding the badge. Taps on such a view do
    // not reach onOptionsItemSelected, which is why a click listener is set on it below.
    RelativeLayout badgeLayout = (RelativeLayout) menu.findItem(R.id.menu_item_notification).getActionView();
    ImageView badgeIcon = (ImageView) badgeLayout.findViewById(R.id.badge_icon_button);
    badgeIcon.setImageDrawable(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_notifications).color(ContextCompat.getColor(this, R.color.textColorPrimary)).sizeDp(18));
    // A non-zero unread count is written into the badge and zero hides it with GONE. Unlike
    // updateNotificationCount, this path never makes the badge visible again.
    if (mAppState.getUser().getUnReadNotification() != 0) {
      TextView notification = (TextView) badgeLayout.findViewById(R.id.badge_textView);
      notification.setText("" + mAppState.getUser().getUnReadNotification());
    } else {
      TextView notification = (TextView) badgeLayout.findViewById(R.id.badge_textView);
      notification.setVisibility(View.GONE);
    }
    badgeLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        Intent openNotificaitons = new Intent(mActivity, NotificationActivity.class);
        startActivity(openNotificaitons);
      }
    });
    return true;
  }

  /**
   * This uses the stored menu, so it must only run after onCreateOptionsMenu has stored it.
   */
  public void showMenu() {
    menu.findItem(R.id.menu_item_support).setEnabled(true);
    menu.findItem(R.id.menu_item_support).setVisible(true);
  }


  /**
   * The null check makes this a no-op if called before setBottomSheetDialog has created the
   * behaviour.
   */
  public void closeRatingDialog() {
    if (bottomSheetBehavior != null)
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
  }

  /**
   * Returns true only while the sheet is fully expanded; hidden, collapsed or not-yet-created
   * states all give false.
   */
  public boolean getBottomSheetBehavior() {
    if (bottomSheetBehavior != null && bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      return true;
    }
    return false;
  }

  /**
   * Does nothing until onCreateOptionsMenu has stored the menu. Otherwise it redraws the badge
   * from the current unread count, making it visible again if the count turned non-zero.
   */
  public void updateNotificationCount() {
    if (menu != null) {
      RelativeLayout badgeLayout = (RelativeLayout) menu.findItem(R.id.menu_item_notification).getActionView();
      ImageView badgeIcon = (ImageView) badgeLayout.findViewById(R.id.badge_icon_button);
      badgeIcon.setImageDrawable(new IconicsDrawable(this).icon(GoogleMaterial.Icon.gmd_notifications).color(ContextCompat.getColor(this, R.color.textColorPrimary)).sizeDp(18));
      if (mAppState.getUser().getUnReadNotification() != 0) {
        TextView notification = (TextView) badgeLayout.findViewById(R.id.badge_textView);
        notification.setText("" + mAppState.getUser().getUnReadNotification());
        // This explicit VISIBLE undoes a GONE set by an earlier zero count.
        notification.setVisibility(View.VISIBLE);
      } else {
        TextView notification = (TextView) badgeLayout.findViewById(R.id.badge_textView);
        notification.setVisibility(View.GONE);

      }
    }
  }

  /**
   * Each resume refreshes the badge, the drawer lock state and the drawer notification counter
   * from the current AppState user.
   */
  @Override
  protected void onResume() {
    super.onResume();
    Log.d(TAG, "onResume: ");
    updateNotificationCount();
    setMenuIconTheme();
    setMenuCounter(R.id.menu_notification, mAppState.getUser().getUnReadNotification());
    // Show the pending Harmoney payment result once
    if (mAppState.getHarmoney() != null) {
      // Status code 0 gets the cross icon and 1 the success icon; any other code shows the dialog
      // without an icon.
      final PaymentResponse harmoney = mAppState.getHarmoney();
      final HarmoneyDialog harmoneyDialog = new HarmoneyDialog(this);
      harmoneyDialog.setTitle(harmoney.getTitle());
      harmoneyDialog.setDescription(harmoney.getMsg());
      if (harmoney.getStatusCode() == 0) {
        harmoneyDialog.setIcon(getApplication().getResources().getDrawable(R.drawable.cross));
      } else if (harmoney.getStatusCode() == 1) {
        harmoneyDialog.setIcon(getApplication().getResources().getDrawable(R.drawable.successful_payment));
      }

      harmoneyDialog.setLeftButton("Ok", new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          harmoneyDialog.dismiss();
        }
      });
      harmoneyDialog.show();
      // The result is removed from AppState right after showing, so the next onResume finds none
      // and the dialog appears only once.
      mAppState.removeHarmoneyPayment();
    }
  }

  /**
   * Applies the same lock rules as setMenuIconTheme, but to the given user. It changes nothing
   * when that user or any part it needs is null, and it leaves the bond item's visibility alone.
   */
  public void setMenuIconUpdated(User user) {
    if (user != null && user.getPaymentInfo() != null && user.getOnboardingStatus() != null) {
      if (user.getPaymentInfo().getAcceptPayment()
              && user.getPaymentInfo().getExpiresInDays() <= 0
              && user.getOnboardingStatus().getOnlineKyc()) {
        nvView.getMenu().findItem(R.id.menu_harmoney).setEnabled(false);

        nvView.getMenu().findItem(R.id.menu_investment).setEnabled(false);
        nvView.getMenu().findItem(R.id.menu_settings).setEnabled(false);
        nvView.getMenu().findItem(R.id.menu_faq).setEnabled(false);
        nvView.getMenu().findItem(R.id.menu_invite_a_friend).setEnabled(false);
        nvView.getMenu().findItem(R.id.menu_support).setEnabled(false);
        nvView.getMenu().findItem(R.id.menu_privacy).setEnabled(false);

        nvView.getMenu().findItem(R.id.menu_privacy).getIcon().setColorFilter(getResources().getColor(R.color.icon_grey), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_harmoney).getIcon().setColorFilter(getResources().getColor(R.color.icon_grey), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_investment).getIcon().setColorFilter(getResources().getColor(R.color.icon_grey), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_settings).getIcon().setColorFilter(getResources().getColor(R.color.icon_grey), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_faq).getIcon().setColorFilter(getResources().getColor(R.color.icon_grey), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_invite_a_friend).getIcon().setColorFilter(getResources().getColor(R.color.icon_grey), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_support).getIcon().setColorFilter(getResources().getColor(R.color.icon_grey), PorterDuff.Mode.SRC_IN);
      } else {
        nvView.getMenu().findItem(R.id.menu_harmoney).setEnabled(true);
        nvView.getMenu().findItem(R.id.menu_investment).setEnabled(true);
        nvView.getMenu().findItem(R.id.menu_settings).setEnabled(true);
        nvView.getMenu().findItem(R.id.menu_faq).setEnabled(true);
        nvView.getMenu().findItem(R.id.menu_invite_a_friend).setEnabled(true);
        nvView.getMenu().findItem(R.id.menu_support).setEnabled(true);
        nvView.getMenu().findItem(R.id.menu_privacy).setEnabled(true);

        nvView.getMenu().findItem(R.id.menu_privacy).getIcon().setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_harmoney).getIcon().setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_investment).getIcon().setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_settings).getIcon().setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_faq).getIcon().setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_invite_a_friend).getIcon().setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
        nvView.getMenu().findItem(R.id.menu_support).getIcon().setColorFilter(getResources().getColor(R.color.textColorPrimary), PorterDuff.Mode.SRC_IN);
      }
    }
  }

  /**
   * A successful signing callback moves on to the subscription screen.
   */
  @Override
  public void onSigningSuccess(String token, String docId) {
    Intent intent = new Intent(this, SubscriptionActivity.class);
    startActivity(intent);
  }

  /**
   * A successful KYC callback moves on to the PAN details screen.
   */
  public void onTorvenorKycSuccess(String token, String docId) {
    Intent intent = new Intent(this, PANDetailsActivity.class);
    startActivity(intent);
  }

  @Override
  public void onSigningFailure(String s, int i, String s1) {

  }

  public void onTorvenorKycFailure(String s, String s1) {

  }
}
