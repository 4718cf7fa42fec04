package com.teldelix.consumerapp;

import android.app.Activity;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.os.Bundle;
import android.os.IBinder;

import androidx.lifecycle.LifecycleDispatcher;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.teldelix.consumerapp.core.helpers.AppLifecycle;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Plays the device's part in what it starts. The app's process: as a device does before the application's onCreate,
 * the manifest's content providers are created, in their init order (androidx.startup's, which starts
 * ProcessLifecycleOwner, and ML Kit's); Robolectric creates none. Each test's application is a new process, so the
 * singletons that the last one left in this JVM are cleared first. A stack of screens started at once
 * (TaskStackBuilder.startActivities, which goes through execStartActivitiesAsUser): Robolectric records only single
 * starts, so each screen of the stack is recorded as a start, in order, as the device opens them. Registered in
 * robolectric.properties.
 */
@Implements(Instrumentation.class)
public class DeviceStarts extends ShadowInstrumentation {
    @Implementation
    protected int execStartActivitiesAsUser(Context who, IBinder contextThread, IBinder token, Activity target,
                                            Intent[] intents, Bundle options, int userId) {
        execStartActivities(who, contextThread, token, target, intents, options);
        return 0;
    }

    @Implementation
    @SuppressWarnings("unchecked")
    protected void callApplicationOnCreate(Application application) throws Exception {
        newProcess();
        ProviderInfo[] providers = application.getPackageManager().getPackageInfo(application.getPackageName(),
                PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers;
        Arrays.sort(providers, Comparator.comparingInt((ProviderInfo provider) -> provider.initOrder).reversed());
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider((Class<ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        application.onCreate();
    }

    /** Clears the process-wide singletons, which a new process starts without. */
    private static void newProcess() throws Exception {
        ReflectionHelpers.setStaticField(AppInitializer.class, "sInstance", null);
        ((AtomicBoolean) ReflectionHelpers.getStaticField(LifecycleDispatcher.class, "initialized")).set(false);
        ProcessLifecycleOwner owner = (ProcessLifecycleOwner) ProcessLifecycleOwner.get();
        ReflectionHelpers.setField(owner, "startedCounter", 0);
        ReflectionHelpers.setField(owner, "resumedCounter", 0);
        ReflectionHelpers.setField(owner, "pauseSent", true);
        ReflectionHelpers.setField(owner, "stopSent", true);
        ReflectionHelpers.setField(owner, "registry", new LifecycleRegistry(owner));
        for (Field field : MlKitContext.class.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) && field.getType() == AtomicReference.class) {
                field.setAccessible(true);
                ((AtomicReference<?>) field.get(null)).set(null);
            }
        }
        ReflectionHelpers.setStaticField(AppLifecycle.class, "ourInstance", null);
    }
}
