/*
 * Defines the screen actions a bootstrap or login presenter can trigger: taking user info, locking
 * the user, setting up a PIN, navigating, toasts and a loader.
 */
package com.teldelix.consumerapp.auth.views;

import android.content.Intent;

import com.hannesdorfmann.mosby.mvp.MvpView;
import com.teldelix.consumerapp.user.models.User;

public interface BaseBootstrapView extends MvpView {

  void takeBasicUserInfo(User user);
  void takeLockUserAction();
  void startPinSetupProcess();

  void startLoggedInActivity(Class screen);
  void launchActivity(Intent intent);
  void showToast(int message);
  void finish();

  void showLoader();
  void hideLoader();
}
