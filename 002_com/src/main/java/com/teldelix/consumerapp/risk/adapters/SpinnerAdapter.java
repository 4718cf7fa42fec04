/*
 * Adapts a list of Option to a spinner, showing each option's answer text. The closed view and the
 * drop-down rows share one bind method and differ only in the platform layout they inflate.
 */
package com.teldelix.consumerapp.risk.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.teldelix.consumerapp.risk.models.Option;

import java.util.List;

/**
 * Lists the answers of one risk question in its spinner.
 */
public class SpinnerAdapter extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<Option> options;

    public SpinnerAdapter(Context context, List<Option> options) {
        this.inflater = LayoutInflater.from(context);
        this.options = options;
    }

    @Override
    public int getCount() {
        // A null list reports 0 items, so the spinner never calls getItem on it.
        return options == null ? 0 : options.size();
    }

    @Override
    public Option getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The closed spinner uses the compact platform layout, and getDropDownView uses the
        // drop-down row layout.
        return bind(android.R.layout.simple_spinner_item, position, convertView, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return bind(android.R.layout.simple_spinner_dropdown_item, position, convertView, parent);
    }

    private View bind(int layout, int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused when given. The cast to TextView holds because both
        // platform layouts have a TextView as their root.
        View view = convertView != null ? convertView : inflater.inflate(layout, parent, false);
        ((TextView) view).setText(getItem(position).getAnswer());
        return view;
    }
}
