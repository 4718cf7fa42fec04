/*
 * Injects the offline-KYC edit fragment. It holds the same six providers as the base injector and,
 * on injectMembers, writes each value through the base injector's static setters, since every
 * target field is inherited from EditGoalPlanBaseFragment. The logger provider is read twice, once
 * for each of the two logger fields.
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

public final class EditGoalPlanFragmentForOfflineKyc_MembersInjector implements MembersInjector<EditGoalPlanFragmentForOfflineKyc> {
    private final Provider<GoalHelper> mGoalHelperProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<GoalService> mGoalServiceProvider;
    private final Provider<EtfService> etfServiceProvider;
    /**
     * Feeds both analyticsEventsLogger and mAnalyticsEventsLogger.
     */
    private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider;
    private final Provider<AppData> appDataProvider;

    public EditGoalPlanFragmentForOfflineKyc_MembersInjector(Provider<GoalHelper> provider, Provider<AppState> provider2, Provider<GoalService> provider3, Provider<EtfService> provider4, Provider<AnalyticsEventsLogger> provider5, Provider<AppData> provider6) {
        this.mGoalHelperProvider = provider;
        this.mAppStateProvider = provider2;
        this.mGoalServiceProvider = provider3;
        this.etfServiceProvider = provider4;
        this.analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider = provider5;
        this.appDataProvider = provider6;
    }

    public static MembersInjector<EditGoalPlanFragmentForOfflineKyc> create(Provider<GoalHelper> provider, Provider<AppState> provider2, Provider<GoalService> provider3, Provider<EtfService> provider4, Provider<AnalyticsEventsLogger> provider5, Provider<AppData> provider6) {
        return new EditGoalPlanFragmentForOfflineKyc_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Fields are written in the same order as the base injector; this class declares no fields of
     * its own to inject.
     */
    public void injectMembers(EditGoalPlanFragmentForOfflineKyc instance) {
        EditGoalPlanBaseFragment_MembersInjector.injectMGoalHelper(instance, this.mGoalHelperProvider.get());
        EditGoalPlanBaseFragment_MembersInjector.injectMAppState(instance, this.mAppStateProvider.get());
        EditGoalPlanBaseFragment_MembersInjector.injectMGoalService(instance, this.mGoalServiceProvider.get());
        EditGoalPlanBaseFragment_MembersInjector.injectEtfService(instance, this.etfServiceProvider.get());
        EditGoalPlanBaseFragment_MembersInjector.injectAnalyticsEventsLogger(instance, this.analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider.get());
        EditGoalPlanBaseFragment_MembersInjector.injectAppData(instance, this.appDataProvider.get());
        // Second get() on the logger provider, which yields a distinct instance unless that
        // binding is scoped.
        EditGoalPlanBaseFragment_MembersInjector.injectMAnalyticsEventsLogger(instance, this.analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider.get());
    }
}
