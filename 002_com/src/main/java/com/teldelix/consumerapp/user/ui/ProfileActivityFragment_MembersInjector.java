/*
 * Fills three fields of a ProfileActivityFragment from stored providers. The constructor or create
 * keeps the providers, and injectMembers asks each one for a value and hands it to a static setter
 * that assigns the field directly. The setters run in a fixed order (app state, risk investments,
 * analytics logger), and each can also be called alone to set one field without the others.
 */
package com.teldelix.consumerapp.user.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.risk.models.RiskInvestments;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileActivityFragment_MembersInjector
    implements MembersInjector<ProfileActivityFragment> {
  /**
   * Each provider is only kept here; it is not asked for a value until injectMembers runs.
   */
  private final Provider<AppState> mAppStateProvider;

  private final Provider<RiskInvestments> mRiskInvestmentsProvider;

  private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

  public ProfileActivityFragment_MembersInjector(
      Provider<AppState> mAppStateProvider,
      Provider<RiskInvestments> mRiskInvestmentsProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    this.mAppStateProvider = mAppStateProvider;
    this.mRiskInvestmentsProvider = mRiskInvestmentsProvider;
    this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
  }

  public static MembersInjector<ProfileActivityFragment> create(
      Provider<AppState> mAppStateProvider,
      Provider<RiskInvestments> mRiskInvestmentsProvider,
      Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider) {
    // Same as calling the constructor; it gives callers a factory that returns the MembersInjector
    // interface type.
    return new ProfileActivityFragment_MembersInjector(
        mAppStateProvider, mRiskInvestmentsProvider, mAnalyticsEventsLoggerProvider);
  }

  @Override
  public void injectMembers(ProfileActivityFragment instance) {
    // get() is called on every injection, so injecting twice fetches fresh values and overwrites
    // the fields.
    injectMAppState(instance, mAppStateProvider.get());
    injectMRiskInvestments(instance, mRiskInvestmentsProvider.get());
    injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
  }

  public static void injectMAppState(ProfileActivityFragment instance, AppState mAppState) {
    // Writes straight into the field, so that field must be visible from this package and cannot
    // be private.
    instance.mAppState = mAppState;
  }

  public static void injectMRiskInvestments(
      ProfileActivityFragment instance, RiskInvestments mRiskInvestments) {
    instance.mRiskInvestments = mRiskInvestments;
  }

  public static void injectMAnalyticsEventsLogger(
      ProfileActivityFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
    instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
  }
}
