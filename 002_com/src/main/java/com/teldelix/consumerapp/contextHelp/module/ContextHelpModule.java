/*
 * Dagger module that provides a ContextHelpStore built from the Context given to its constructor;
 * with no scope annotation, each injection gets a new store.
 */
package com.teldelix.consumerapp.contextHelp.module;

import android.content.Context;

import com.teldelix.consumerapp.contextHelp.utils.ContextHelpStore;

import dagger.Module;
import dagger.Provides;

@Module
public class ContextHelpModule {
    private Context context;

    public ContextHelpModule(Context context) {
        this.context = context;
    }

    @Provides
    public ContextHelpStore providesContextHelpStore() {
        return new ContextHelpStore(context);
    }
}
