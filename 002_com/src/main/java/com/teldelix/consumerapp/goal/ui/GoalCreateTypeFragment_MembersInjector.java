/*
 * Supplies GoalCreateTypeFragment's two @Inject fields. The providers are kept at construction,
 * and injectMembers takes one value from each and writes it through the static setters. The
 * fragment reads mGoalHelper right after injection in onCreate, so injection must run before that
 * read, which the fragment's own order ensures.
 */
package com.teldelix.consumerapp.goal.ui;

import com.teldelix.consumerapp.contextHelp.utils.ContextHelpStore;
import com.teldelix.consumerapp.goal.utils.GoalHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GoalCreateTypeFragment_MembersInjector implements MembersInjector<GoalCreateTypeFragment> {
  private final Provider<GoalHelper> mGoalHelperProvider;

  private final Provider<ContextHelpStore> contextHelpStoreProvider;

  public GoalCreateTypeFragment_MembersInjector(Provider<GoalHelper> mGoalHelperProvider, Provider<ContextHelpStore> contextHelpStoreProvider) {  
    this.mGoalHelperProvider = mGoalHelperProvider;
    this.contextHelpStoreProvider = contextHelpStoreProvider;
  }

  public static MembersInjector<GoalCreateTypeFragment> create(Provider<GoalHelper> mGoalHelperProvider, Provider<ContextHelpStore> contextHelpStoreProvider) {  
      return new GoalCreateTypeFragment_MembersInjector(mGoalHelperProvider, contextHelpStoreProvider);
  }

  @Override
  public void injectMembers(GoalCreateTypeFragment instance) {  
    // Each call asks both providers again; whether the same objects come back depends on their
    // scope.
    injectMGoalHelper(instance, mGoalHelperProvider.get());
    injectContextHelpStore(instance, contextHelpStoreProvider.get());
  }

  public static void injectMGoalHelper(GoalCreateTypeFragment instance, GoalHelper mGoalHelper) {  
    instance.mGoalHelper = mGoalHelper;
  }

  public static void injectContextHelpStore(GoalCreateTypeFragment instance, ContextHelpStore contextHelpStore) {  
    instance.contextHelpStore = contextHelpStore;
  }
}
