/*
 * Fills the injected fields of an EditGoalPlanFragmentForOnlineKyc by taking one value from each
 * of six providers and passing it to the static setters of
 * EditGoalPlanBaseFragment_MembersInjector, so the fields it fills are declared on the base
 * fragment. The providers are kept at construction and are only read inside injectMembers. One
 * analytics provider feeds two separate fields.
 */
package com.teldelix.consumerapp.goal.ui;

import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.etf.EtfService;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.goal.utils.GoalHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditGoalPlanFragmentForOnlineKyc_MembersInjector
    implements MembersInjector<EditGoalPlanFragmentForOnlineKyc> {
  private final Provider<GoalHelper> mGoalHelperProvider;

  private final Provider<AppState> mAppStateProvider;

  private final Provider<GoalService> mGoalServiceProvider;

  private final Provider<EtfService> etfServiceProvider;

  /**
   * Serves both analytics logger fields: get() is called once for each, so the two fields hold the
   * same object only if the provider hands back the same instance on every call.
   */
  private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider;

  private final Provider<AppData> appDataProvider;

  public EditGoalPlanFragmentForOnlineKyc_MembersInjector(
      Provider<GoalHelper> mGoalHelperProvider,
      Provider<AppState> mAppStateProvider,
      Provider<GoalService> mGoalServiceProvider,
      Provider<EtfService> etfServiceProvider,
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider,
      Provider<AppData> appDataProvider) {
    this.mGoalHelperProvider = mGoalHelperProvider;
    this.mAppStateProvider = mAppStateProvider;
    this.mGoalServiceProvider = mGoalServiceProvider;
    this.etfServiceProvider = etfServiceProvider;
    this.analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider = analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider;
    this.appDataProvider = appDataProvider;
  }

  /**
   * Static factory with the same arguments and effect as the constructor, typed as the
   * MembersInjector interface.
   */
  public static MembersInjector<EditGoalPlanFragmentForOnlineKyc> create(
      Provider<GoalHelper> mGoalHelperProvider, 
      Provider<AppState> mAppStateProvider, 
      Provider<GoalService> mGoalServiceProvider, 
      Provider<EtfService> etfServiceProvider, 
      Provider<AnalyticsEventsLogger> analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider, 
      Provider<AppData> appDataProvider) {
    return new EditGoalPlanFragmentForOnlineKyc_MembersInjector(mGoalHelperProvider, mAppStateProvider, mGoalServiceProvider, etfServiceProvider, analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider, appDataProvider);
  }

  /**
   * Each call asks every provider again, so a fragment injected twice may receive new instances
   * unless the providers are scoped to return one shared object.
   */
  @Override
  public void injectMembers(EditGoalPlanFragmentForOnlineKyc instance) {
    // The base injector's setters are reused because the fields belong to
    // EditGoalPlanBaseFragment, and this class adds no fields of its own to set.
    EditGoalPlanBaseFragment_MembersInjector.injectMGoalHelper(instance, mGoalHelperProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectMAppState(instance, mAppStateProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectMGoalService(instance, mGoalServiceProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectEtfService(instance, etfServiceProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectAnalyticsEventsLogger(instance, analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider.get());
    EditGoalPlanBaseFragment_MembersInjector.injectAppData(instance, appDataProvider.get());
    // The second get() on the shared analytics provider, for the mAnalyticsEventsLogger field,
    // which sits apart from the analyticsEventsLogger field set above.
    EditGoalPlanBaseFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider.get());
  }
}
