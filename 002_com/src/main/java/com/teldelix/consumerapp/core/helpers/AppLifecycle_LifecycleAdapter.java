/*
 * Dispatches lifecycle events to AppLifecycle: ON_STOP runs onBackground and ON_START runs
 * onForeground, while every other event and the on-any pass do nothing.
 */
package com.teldelix.consumerapp.core.helpers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class AppLifecycle_LifecycleAdapter implements GeneratedAdapter {
  final AppLifecycle mReceiver;

  AppLifecycle_LifecycleAdapter(AppLifecycle receiver) {
    this.mReceiver = receiver;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
      MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // No handler here listens to every event, so the on-any pass returns at once.
    if (onAny) {
      return;
    }
    if (event == Lifecycle.Event.ON_STOP) {
      // Without a logger the call always goes through; with one, the logger must approve the named
      // call first.
      if (!hasLogger || logger.approveCall("onBackground", 1)) {
        mReceiver.onBackground();
      }
      return;
    }
    if (event == Lifecycle.Event.ON_START) {
      if (!hasLogger || logger.approveCall("onForeground", 1)) {
        mReceiver.onForeground();
      }
      return;
    }
  }
}
