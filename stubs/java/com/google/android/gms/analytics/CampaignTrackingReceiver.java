// Stand-in for Google Analytics v4's com.google.android.gms.analytics.CampaignTrackingReceiver: a plain receiver that logs the install referrer.
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent == null ? null : intent.getStringExtra("referrer");
        Log.d("GAv4", "campaign referrer (not sent): " + referrer);
    }
}
