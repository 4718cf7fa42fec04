/*
 * View contract for the splash screen, combining bootstrap-view and Gandalf callbacks with
 * network-modal and deep-link accessors.
 */
package com.teldelix.consumerapp.splash.views;

import com.teldelix.consumerapp.auth.views.BaseBootstrapView;

import io.github.btkelly.gandalf.GandalfCallback;

public interface BaseSplashView extends BaseBootstrapView, GandalfCallback {

  void showNetworkModal();

  String getDeepLinkFromReferral();

  String getDeepLinkFromNotification();
}
