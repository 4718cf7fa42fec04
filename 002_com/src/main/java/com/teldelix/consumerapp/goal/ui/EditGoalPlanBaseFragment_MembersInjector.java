/*
 * Fills the dependency fields of an EditGoalPlanBaseFragment from six Dagger providers. The
 * providers are kept from construction, and each injectMembers call pulls a fresh value from each
 * one and writes it through a public static setter per field. Those setters are also what subclass
 * injectors call, because the fields are declared on the base fragment. One AnalyticsEventsLogger
 * provider feeds two separate fields, analyticsEventsLogger and mAnalyticsEventsLogger.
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

public final class EditGoalPlanBaseFragment_MembersInjector implements MembersInjector<EditGoalPlanBaseFragment> {
    private final Provider<GoalHelper> mGoalHelperProvider;
    private final Provider<AppState> mAppStateProvider;
    private final Provider<GoalService> mGoalServiceProvider;
    private final Provider<EtfService> etfServiceProvider;
    /**
     * A single provider backs both logger fields; its get() is called once for each of the two
     * fields.
     */
    private final Provider<AnalyticsEventsLogger> analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider;
    private final Provider<AppData> appDataProvider;

    /**
     * Arguments are stored by position, so create and any caller must pass the providers in the
     * same order as the field mapping here.
     */
    public EditGoalPlanBaseFragment_MembersInjector(Provider<GoalHelper> provider, Provider<AppState> provider2, Provider<GoalService> provider3, Provider<EtfService> provider4, Provider<AnalyticsEventsLogger> provider5, Provider<AppData> provider6) {
        this.mGoalHelperProvider = provider;
        this.mAppStateProvider = provider2;
        this.mGoalServiceProvider = provider3;
        this.etfServiceProvider = provider4;
        this.analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider = provider5;
        this.appDataProvider = provider6;
    }

    public static MembersInjector<EditGoalPlanBaseFragment> create(Provider<GoalHelper> provider, Provider<AppState> provider2, Provider<GoalService> provider3, Provider<EtfService> provider4, Provider<AnalyticsEventsLogger> provider5, Provider<AppData> provider6) {
        return new EditGoalPlanBaseFragment_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Each get() call happens at injection time, so an unscoped provider may hand out a new object
     * per call. For example, the logger provider is read twice, which gives two separate logger
     * instances unless its binding is scoped.
     */
    public void injectMembers(EditGoalPlanBaseFragment instance) {
        injectMGoalHelper(instance, this.mGoalHelperProvider.get());
        injectMAppState(instance, this.mAppStateProvider.get());
        injectMGoalService(instance, this.mGoalServiceProvider.get());
        injectEtfService(instance, this.etfServiceProvider.get());
        injectAnalyticsEventsLogger(instance, this.analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider.get());
        injectAppData(instance, this.appDataProvider.get());
        // Second read of the logger provider, this time for the m-prefixed field.
        injectMAnalyticsEventsLogger(instance, this.analyticsEventsLoggerAndMAnalyticsEventsLoggerProvider.get());
    }

    /**
     * Static so subclass injectors can write the inherited field without creating an instance of
     * this injector.
     */
    public static void injectMGoalHelper(EditGoalPlanBaseFragment instance, GoalHelper mGoalHelper) {
        instance.mGoalHelper = mGoalHelper;
    }

    public static void injectMAppState(EditGoalPlanBaseFragment instance, AppState mAppState) {
        instance.mAppState = mAppState;
    }

    public static void injectMGoalService(EditGoalPlanBaseFragment instance, GoalService mGoalService) {
        instance.mGoalService = mGoalService;
    }

    public static void injectEtfService(EditGoalPlanBaseFragment instance, EtfService etfService) {
        instance.etfService = etfService;
    }

    public static void injectAnalyticsEventsLogger(EditGoalPlanBaseFragment instance, AnalyticsEventsLogger analyticsEventsLogger) {
        instance.analyticsEventsLogger = analyticsEventsLogger;
    }

    public static void injectAppData(EditGoalPlanBaseFragment instance, AppData appData) {
        instance.appData = appData;
    }

    public static void injectMAnalyticsEventsLogger(EditGoalPlanBaseFragment instance, AnalyticsEventsLogger mAnalyticsEventsLogger) {
        instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
    }
}
