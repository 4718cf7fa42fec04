/*
 * Process-wide singleton holding one SparseArray that maps Constants keys to stored listener
 * objects, which DataParser reads.
 */
package com.ralvonor.coresdk.utils;

import android.util.SparseArray;

class ListenerHandler {

    private static final ListenerHandler ourInstance = new ListenerHandler();
    SparseArray listeners;

    private ListenerHandler() {
        listeners = new SparseArray();
    }

    static ListenerHandler getInstance() {
        return ourInstance;
    }
}
