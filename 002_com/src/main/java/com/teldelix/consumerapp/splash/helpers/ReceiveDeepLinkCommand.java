/*
 * Asks Google Play services' App Invite API for an invitation that opened the app, and reports the
 * outcome on the Otto bus as a DeepLinkReceivedEvent. Call setData before execute, because the
 * stored flag is passed as the auto-launch argument. The result arrives asynchronously in
 * onResult, which execute registers as the callback.
 */
package com.teldelix.consumerapp.splash.helpers;

import android.app.Activity;

import com.crashlytics.android.Crashlytics;
import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.squareup.otto.Bus;

import java.lang.ref.WeakReference;

public class ReceiveDeepLinkCommand implements Command<Boolean>, ResultCallback<AppInviteInvitationResult>, GoogleApiClient.OnConnectionFailedListener {
  private Bus bus;
  /**
   * Held weakly so a pending request does not keep the activity alive; get() may return null by
   * the time execute runs.
   */
  private WeakReference<Activity> activityWeakReference;
  private GoogleApiClient googleApiClient;
  private Boolean launchDeepLink;

  public ReceiveDeepLinkCommand(final Activity activity, final Bus bus, final GoogleApiClient googleApiClient) {
    this.bus = bus;
    activityWeakReference = new WeakReference<>(activity);
    this.googleApiClient = googleApiClient;
  }

  @Override
  public void execute() {
    AppInvite.AppInviteApi.getInvitation(googleApiClient, activityWeakReference.get(), launchDeepLink)
        .setResultCallback(this);
  }

  @Override
  public void setData(final Boolean launchDeepLink) {
    this.launchDeepLink = launchDeepLink;
  }

  @Override
  public void onConnectionFailed(final ConnectionResult connectionResult) {
    Throwable throwable = new Throwable("GoogleApiClient connection error");
    Crashlytics.logException(throwable);
    bus.post(new NetworkErrorEvent(throwable));
  }

  @Override
  public void onResult(final AppInviteInvitationResult appInviteInvitationResult) {
    // Success carries the link taken from the invitation intent. Any other status posts false with
    // an empty link, so subscribers can fall back to other link sources.
    if (appInviteInvitationResult.getStatus().isSuccess()) {
      String deepLink = AppInviteReferral.getDeepLink(appInviteInvitationResult.getInvitationIntent());
      final DeepLinkReceivedEvent deepLinkReceivedEvent = new DeepLinkReceivedEvent(true,deepLink);
      bus.post(deepLinkReceivedEvent);
    }
    else {
        final DeepLinkReceivedEvent deepLinkReceivedEvent = new DeepLinkReceivedEvent(false,"");
        bus.post(deepLinkReceivedEvent);
    }
  }
}
