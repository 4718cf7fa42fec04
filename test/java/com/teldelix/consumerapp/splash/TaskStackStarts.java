package com.teldelix.consumerapp.splash;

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
 * Plays the device's part for a stack of screens started at once (TaskStackBuilder.startActivities, which goes through
 * execStartActivitiesAsUser): Robolectric records only single starts, so each screen of the stack is recorded as a
 * start, in order, as the device opens them.
 */
@Implements(Instrumentation.class)
public class TaskStackStarts extends ShadowInstrumentation {
    @Implementation
    protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target,
                                            Intent[] intents, Bundle options, int userId) {
        execStartActivities(who, contextThread, token, target, intents, options);
        return 0;
    }
}
