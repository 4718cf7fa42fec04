/*
 * When run, focuses the given view and raises the soft keyboard for it, for example after being
 * posted to a view's queue.
 */
package com.teldelix.consumerapp.core.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

public class ShowKeyboard implements Runnable {
    private final View mInput;
    private final Activity mActivity;


    public ShowKeyboard(View input, Activity activity) {
        mInput = input;
        mActivity = activity;
    }

    @Override
    public void run() {
        // The view is made focusable and focused first, because showSoftInput acts on the view
        // that currently holds focus.
        mInput.setFocusableInTouchMode(true);
        mInput.requestFocus();
        // Setting the window's soft input state also asks for the keyboard to be shown whenever
        // the window gains focus.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(mInput, 0);
    }
}
