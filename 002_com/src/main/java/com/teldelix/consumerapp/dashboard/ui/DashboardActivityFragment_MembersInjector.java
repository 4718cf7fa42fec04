/*
 * Fills the dependency fields of a DashboardActivityFragment for Dagger. The constructor stores
 * eight providers, and injectMembers asks each one for a value and writes it into the matching
 * fragment field through a public static setter. Because fields are assigned directly, each target
 * field on the fragment must be visible from this package rather than private. The static setters
 * can also be called on their own by other injectors that need to set just one field.
 */
package com.teldelix.consumerapp.dashboard.ui;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.goal.utils.GoalHelper;
import com.teldelix.consumerapp.settings.services.BankDetailsService;
import com.teldelix.consumerapp.user.services.UserService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fragments are created by the Android framework, so their dependencies are filled in afterwards
 * by calling injectMembers on an existing instance rather than passed through a constructor.
 */
public final class DashboardActivityFragment_MembersInjector
		implements MembersInjector<DashboardActivityFragment> {
	/**
	 * Providers are kept instead of values so that each injectMembers call fetches dependencies at
	 * injection time; whether two fragments share an object depends on how the binding is scoped.
	 */
	private final Provider<Bus> busProvider;

	private final Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider;

	private final Provider<AppState> mAppStateProvider;

	private final Provider<UserService> mUserServiceProvider;

	private final Provider<GoalService> mGoalServiceProvider;

	private final Provider<GoalHelper> mGoalHelperProvider;

	private final Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider;

	private final Provider<BankDetailsService> bankDetailsServiceProvider;

	/**
	 * Each parameter has a distinct Provider type, so passing arguments in the wrong order fails
	 * to compile instead of wiring the wrong dependency.
	 */
	public DashboardActivityFragment_MembersInjector(
			Provider<Bus> busProvider, Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider, Provider<AppState> mAppStateProvider, Provider<UserService> mUserServiceProvider, Provider<GoalService> mGoalServiceProvider, Provider<GoalHelper> mGoalHelperProvider, Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider, Provider<BankDetailsService> bankDetailsServiceProvider) {
		this.busProvider = busProvider;
		this.fragmentLifecycleListenerProvider = fragmentLifecycleListenerProvider;
		this.mAppStateProvider = mAppStateProvider;
		this.mUserServiceProvider = mUserServiceProvider;
		this.mGoalServiceProvider = mGoalServiceProvider;
		this.mGoalHelperProvider = mGoalHelperProvider;
		this.mAnalyticsEventsLoggerProvider = mAnalyticsEventsLoggerProvider;
		this.bankDetailsServiceProvider = bankDetailsServiceProvider;
	}

	/**
	 * No null checks are made here; a null provider only shows up as a NullPointerException when
	 * injectMembers later calls get() on it.
	 */
	public static MembersInjector<DashboardActivityFragment> create(
			Provider<Bus> busProvider, Provider<FragmentLifecycleListener> fragmentLifecycleListenerProvider, Provider<AppState> mAppStateProvider, Provider<UserService> mUserServiceProvider, Provider<GoalService> mGoalServiceProvider, Provider<GoalHelper> mGoalHelperProvider, Provider<AnalyticsEventsLogger> mAnalyticsEventsLoggerProvider, Provider<BankDetailsService> bankDetailsServiceProvider) {
		return new DashboardActivityFragment_MembersInjector(busProvider, fragmentLifecycleListenerProvider, mAppStateProvider, mUserServiceProvider, mGoalServiceProvider, mGoalHelperProvider, mAnalyticsEventsLoggerProvider, bankDetailsServiceProvider);
	}

	@Override
	public void injectMembers(DashboardActivityFragment instance) {
		injectBus(instance, busProvider.get());
		injectFragmentLifecycleListener(instance, fragmentLifecycleListenerProvider.get());
		injectMAppState(instance, mAppStateProvider.get());
		injectMUserService(instance, mUserServiceProvider.get());
		injectMGoalService(instance, mGoalServiceProvider.get());
		injectMGoalHelper(instance, mGoalHelperProvider.get());
		injectMAnalyticsEventsLogger(instance, mAnalyticsEventsLoggerProvider.get());
		injectBankDetailsService(instance, bankDetailsServiceProvider.get());
	}

	/**
	 * Each setter assigns exactly one field, so an injector for another class can reuse it without
	 * going through this class's providers.
	 */
	public static void injectBus(DashboardActivityFragment instance, Bus bus) {
		instance.bus = bus;
	}

	public static void injectFragmentLifecycleListener(
			DashboardActivityFragment instance, FragmentLifecycleListener fragmentLifecycleListener) {
		instance.fragmentLifecycleListener = fragmentLifecycleListener;
	}

	public static void injectMAppState(DashboardActivityFragment instance, AppState mAppState) {
		instance.mAppState = mAppState;
	}

	public static void injectMUserService(DashboardActivityFragment instance,
			UserService mUserService) {
		instance.mUserService = mUserService;
	}

	public static void injectMGoalService(DashboardActivityFragment instance,
			GoalService mGoalService) {
		instance.mGoalService = mGoalService;
	}

	public static void injectMGoalHelper(DashboardActivityFragment instance,
			GoalHelper mGoalHelper) {
		instance.mGoalHelper = mGoalHelper;
	}

	public static void injectMAnalyticsEventsLogger(DashboardActivityFragment instance,
			AnalyticsEventsLogger mAnalyticsEventsLogger) {
		instance.mAnalyticsEventsLogger = mAnalyticsEventsLogger;
	}

	public static void injectBankDetailsService(DashboardActivityFragment instance,
			BankDetailsService bankDetailsService) {
		instance.bankDetailsService = bankDetailsService;
	}
}
