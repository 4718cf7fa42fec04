package com.teldelix.consumerapp;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;

/**
 * Plays the device's activity manager for a task stack that the app starts (TaskStackBuilder.startActivities, as the
 * deep links and pushes do), which Robolectric leaves unrecorded: each of its screens is started as startActivity
 * starts one, so that getNextStartedActivity sees them.
 */
@Implements(Instrumentation.class)
public class TaskStackInstrumentation extends ShadowInstrumentation {
    @Implementation
    protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target,
                                            Intent[] intents, Bundle options, int userId) {
        execStartActivities(who, contextThread, token, target, intents, options);
        return 0;
    }
}
