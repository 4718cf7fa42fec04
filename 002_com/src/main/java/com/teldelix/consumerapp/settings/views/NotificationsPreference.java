/*
 * Switch preference that draws its row from a custom notifications layout and connects the
 * SwitchCompat in that layout to the preference's checked state. On each bind it attaches a
 * listener. A user toggle first goes through callChangeListener; the preference state changes only
 * when that call accepts, otherwise the switch is flipped back.
 */
package com.teldelix.consumerapp.settings.views;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import com.teldelix.consumerapp.R;

/**
 * A Preference widget that shows a switch in a custom layout.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class NotificationsPreference extends SwitchPreference {


    public NotificationsPreference(final Context context) {
        super(context);
    }

    public NotificationsPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public NotificationsPreference(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NotificationsPreference(final Context context, final AttributeSet attrs, final int defStyleAttr,
                                   final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    protected View onCreateView(final ViewGroup parent) {
        final LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false, so the preference framework adds the row to the parent itself.
        return inflater.inflate(R.layout.preference_notifications_layout, parent, false);
    }

    @Override
    protected void onBindView(final View view) {
        super.onBindView(view);

        // The layout must contain a SwitchCompat with the id switchWidget.
        final SwitchCompat switchWidget = view.findViewById(R.id.switchWidget);
        switchWidget.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(final CompoundButton compoundButton, final boolean isChecked) {
                if (NotificationsPreference.this.callChangeListener(isChecked)) {
                    // Updates the stored checked value only after the change listener accepted it.
                    NotificationsPreference.this.setChecked(isChecked);
                } else {
                    // Flipping back fires onCheckedChanged again with the old value, and that call
                    // goes through callChangeListener as well.
                    compoundButton.setChecked(!isChecked);
                }
            }
        });
    }
}
