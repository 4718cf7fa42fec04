/*
 * Active-account settings row whose only customisation is the preference_pin widget layout;
 * enabling and dimming come from the base class.
 */
package com.teldelix.consumerapp.settings.views;

import android.content.Context;
import android.util.AttributeSet;

import com.teldelix.consumerapp.R;

public class PinPreference extends BaseActiveAccountPreference {


    public PinPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPreferenceLayoutResource() {
        return R.layout.preference_pin;
    }
}
