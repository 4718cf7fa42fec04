/*
 * Adds a PIN screen and the deep-link and referrer inputs for login presenters.
 */
package com.teldelix.consumerapp.auth.views;

public interface BaseLoginView extends BaseBootstrapView {

  void showPinScreen();

  String getDeepLinkResource();

  String getReferrerUrl();

}
