// Stand-in for Google Tag Manager's com.google.android.gms.tagmanager.InstallReferrerReceiver: a plain receiver that logs the install referrer.
package com.google.android.gms.tagmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class InstallReferrerReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        Log.d("GTM", "install referrer (not sent): " + referrer);
    }
}
