/*
 * Activity for logged-in users that shows the blog layout; the actual page is handled by
 * BlogActivityFragment.
 */
package com.teldelix.consumerapp.blog;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class BlogActivity extends LoggedInActivity {
    private final Executor backgroundExecutor = Executors.newSingleThreadExecutor();
    /**
     * The intent carries no extras; BlogActivityFragment reads the "blogUrl" extra, so callers
     * must add that extra themselves.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, BlogActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRootView(R.layout.activity_blog);
    }
}
