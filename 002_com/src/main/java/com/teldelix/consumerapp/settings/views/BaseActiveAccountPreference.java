/*
 * Base for settings rows that look enabled only when the preference is enabled and
 * enabledAppearance is also set. Each subclass supplies its widget layout through
 * getPreferenceLayoutResource, which the constructor installs. On every bind, the whole row view
 * tree is enabled or disabled recursively.
 */
package com.teldelix.consumerapp.settings.views;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseActiveAccountPreference extends Preference {


    /**
     * Starts false, so a row binds greyed out until setEnabledAppearance(true) is called.
     */
    protected boolean enabledAppearance = false;

    public BaseActiveAccountPreference(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        // Calls the abstract method from the constructor, so a subclass must not use its own
        // fields there, because they are not yet set.
        setWidgetLayoutResource(getPreferenceLayoutResource());
    }

    /**
     * Recurses depth first so that children nested inside layouts get the same state, not just the
     * root view.
     */
    private void enableView(View v, boolean enable) {
        v.setEnabled(enable);
        if (v instanceof ViewGroup) {
            final ViewGroup parent = (ViewGroup) v;

            for (int i = 0; i < parent.getChildCount(); i++) {
                final View child = parent.getChildAt(i);
                enableView(child, enable);
            }
        }
    }

    protected abstract int getPreferenceLayoutResource();

    public void setEnabledAppearance(boolean enabledAppearance) {
        this.enabledAppearance = enabledAppearance;
        // notifyChanged makes the list rebind the row, so onBindView applies the new appearance.
        notifyChanged();
    }

    @Override
    protected void onBindView(final View view) {
        super.onBindView(view);
        enableView(view, isEnabled() && enabledAppearance);
    }
}
