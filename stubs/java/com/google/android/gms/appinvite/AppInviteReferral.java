// Stand-in for Google's App Invites API (play-services-appinvite): reads the invitation that an install or a link
// put into the opening intent.
package com.google.android.gms.appinvite;

import android.content.Intent;
import android.os.Bundle;

public class AppInviteReferral {
    static final String REFERRAL_BUNDLE = "com.google.android.gms.appinvite.REFERRAL_BUNDLE";
    static final String DEEP_LINK = "com.google.android.gms.appinvite.DEEP_LINK";

    public static boolean hasReferral(Intent intent) {
        return getDeepLink(intent) != null;
    }

    public static String getDeepLink(Intent intent) {
        Bundle referral = intent == null ? null : intent.getBundleExtra(REFERRAL_BUNDLE);
        return referral == null ? null : referral.getString(DEEP_LINK);
    }
}
