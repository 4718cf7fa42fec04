/*
 * Declares pause, resume and timeout-reset callbacks, each keyed by a fragment name string;
 * NetworkDataManager implements them.
 */
package com.teldelix.consumerapp.core.util;

public interface FragmentLifecycleListener {
    void onFragmentPaused(String fragmentName);

    void onFragmentResumed(String fragmentName);

    void resetTimeout(String fragmentName);
}
