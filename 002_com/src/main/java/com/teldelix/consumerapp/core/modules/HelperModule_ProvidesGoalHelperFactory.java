/*
 * Supplies GoalHelper through Dagger's Factory interface. get resolves the Application from its
 * provider and hands it, with the stored HelperModule, to the static providesGoalHelper method.
 * That method creates a new GoalHelper on each call and rejects a null result.
 */
package com.teldelix.consumerapp.core.modules;

import android.app.Application;

import com.teldelix.consumerapp.goal.utils.GoalHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HelperModule_ProvidesGoalHelperFactory implements Factory<GoalHelper> {
  private final HelperModule module;
  private final Provider<Application> applicationProvider;

  public HelperModule_ProvidesGoalHelperFactory(
      HelperModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public GoalHelper get() {
    // The Application is looked up on every call; reusing a single GoalHelper depends on a scoping
    // wrapper around this factory.
    return providesGoalHelper(module, applicationProvider.get());
  }

  public static HelperModule_ProvidesGoalHelperFactory create(
      HelperModule module, Provider<Application> applicationProvider) {
    return new HelperModule_ProvidesGoalHelperFactory(module, applicationProvider);
  }

  /**
   * Static entry point that needs only a module and an Application.
   */
  public static GoalHelper providesGoalHelper(HelperModule module, Application application) {
    return Preconditions.checkNotNull(
        module.providesGoalHelper(application),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
