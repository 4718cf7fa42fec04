/*
 * Settings row holding a spinner for choosing a money transfer day; it dims together with the
 * other active-account rows. The spinner reference exists only after onBindView. setAdapter stores
 * the adapter so that a later bind applies it again, while a setSelection call made before any
 * bind is dropped. Each bind tints the spinner background black or light grey, following
 * enabledAppearance.
 */
package com.teldelix.consumerapp.settings.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import androidx.core.content.ContextCompat;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.util.UIUtils;

public class MoneyTransferDayPreference extends BaseActiveAccountPreference {

    private Spinner spinner;
    private SpinnerAdapter adapter;

    public MoneyTransferDayPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int getPreferenceLayoutResource() {
        return R.layout.preference_money_transfer_day;
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);

        // Looked up again on every bind because the row view can be recreated; the field keeps the
        // most recent spinner.
        spinner = view.findViewById(R.id.spinner);

        // Tints follow enabledAppearance alone, not isEnabled, so a disabled preference with the
        // enabled appearance still gets the dark tint.
        if (enabledAppearance) {
            spinner.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.bpblack), PorterDuff.Mode.SRC_ATOP);
        } else {
            spinner.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.brandLightGray), PorterDuff.Mode.SRC_ATOP);
        }

        // Applies the stored adapter again; this is null if setAdapter has not been called yet.
        spinner.setAdapter(adapter);
    }

    public void setAdapter(final SpinnerAdapter adapter) {
        if (spinner != null) {
            spinner.setAdapter(adapter);
        }

        // Stored even when no spinner exists yet, so the next onBindView picks it up.
        this.adapter = adapter;
    }

    public void setSelection(final int pos) {
        if (spinner != null) {
            spinner.setSelection(pos);
        }
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        View v = super.getView(convertView, parent);
        // Forces the row to full width and a fixed height of 80 dp, converted to pixels for the
        // current display.
        v.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, UIUtils.getPxFromDp(80, getContext())));
        return v;
    }

    public void setOnItemSelectedListener(final AdapterView.OnItemSelectedListener listener) {
        // Must be called only after the row has been bound, because spinner is assigned in
        // onBindView.
        spinner.setOnItemSelectedListener(listener);
    }
}
