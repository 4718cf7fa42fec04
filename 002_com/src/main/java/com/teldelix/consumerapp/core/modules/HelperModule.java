/*
 * Dagger module with one provision: a singleton GoalHelper built around the Application.
 */
package com.teldelix.consumerapp.core.modules;

import android.app.Application;

import com.teldelix.consumerapp.goal.utils.GoalHelper;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class HelperModule {

    public HelperModule() {

    }


    @Provides
    @Singleton
        public GoalHelper providesGoalHelper(Application application) {
        return new GoalHelper(application);
    }

}
