/*
 * Sets the three injected fields of an EditGoalRotaryActivityFragment from providers kept at
 * construction. injectMembers draws one value from each provider and writes it through a static
 * setter. Those setters are public and static, so other code can set a single field without
 * building the injector.
 */
package com.teldelix.consumerapp.goal.ui;

import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.goal.utils.GoalHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EditGoalRotaryActivityFragment_MembersInjector
    implements MembersInjector<EditGoalRotaryActivityFragment> {
  private final Provider<GoalHelper> mGoalHelperProvider;

  private final Provider<GoalService> mGoalServiceProvider;

  private final Provider<AppState> mAppStateProvider;

  public EditGoalRotaryActivityFragment_MembersInjector(
      Provider<GoalHelper> mGoalHelperProvider,
      Provider<GoalService> mGoalServiceProvider,
      Provider<AppState> mAppStateProvider) {
    this.mGoalHelperProvider = mGoalHelperProvider;
    this.mGoalServiceProvider = mGoalServiceProvider;
    this.mAppStateProvider = mAppStateProvider;
  }

  public static MembersInjector<EditGoalRotaryActivityFragment> create(
      Provider<GoalHelper> mGoalHelperProvider, 
      Provider<GoalService> mGoalServiceProvider, 
      Provider<AppState> mAppStateProvider) {
    return new EditGoalRotaryActivityFragment_MembersInjector(mGoalHelperProvider, mGoalServiceProvider, mAppStateProvider);
  }

  /**
   * The instance must not be null: each setter writes a field on it directly and would throw
   * NullPointerException. Each call fetches fresh values from the providers.
   */
  @Override
  public void injectMembers(EditGoalRotaryActivityFragment instance) {
    injectMGoalHelper(instance, mGoalHelperProvider.get());
    injectMGoalService(instance, mGoalServiceProvider.get());
    injectMAppState(instance, mAppStateProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's field must be visible to this package, not
   * private.
   */
  public static void injectMGoalHelper(EditGoalRotaryActivityFragment instance,
      GoalHelper mGoalHelper) {
    instance.mGoalHelper = mGoalHelper;
  }

  public static void injectMGoalService(EditGoalRotaryActivityFragment instance,
      GoalService mGoalService) {
    instance.mGoalService = mGoalService;
  }

  public static void injectMAppState(EditGoalRotaryActivityFragment instance, AppState mAppState) {
    instance.mAppState = mAppState;
  }
}
