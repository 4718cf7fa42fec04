/*
 * Supplies spinner rows for a list of day-of-month integers, showing each as text like "5th of
 * every month". getView builds the collapsed, selected row from the closed layout and greys it
 * when the adapter is disabled. getDropDownView builds the list rows from the opened layout,
 * always in black. Both reuse convertView through a view holder kept in its tag, and both use
 * ordinalSuffix for the English ending.
 */
package com.teldelix.consumerapp.settings.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

import java.util.List;

/**
 * Adapter used for when the user is selecting their money transfer day in settings page.
 */
public class MoneyTransferDayAdapter extends ArrayAdapter<Integer> {

    /**
     * Rows read their day from this list by position, so every position asked for must be below
     * its size.
     */
    private List<Integer> moneyTransferDays;
    /**
     * This flag only changes the collapsed row's text colour; drop-down rows ignore it.
     */
    private boolean isEnabled;

    public MoneyTransferDayAdapter(Context context, List<Integer> moneyTransferDays) {
        // Resource id 0 is passed because getView and getDropDownView inflate their own layouts.
        super(context, 0, moneyTransferDays);
        this.moneyTransferDays = moneyTransferDays;
        isEnabled = true;
    }

    public MoneyTransferDayAdapter(Context context, List<Integer> moneyTransferDays, boolean enabled) {
        this(context, moneyTransferDays);
        isEnabled = enabled;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClosedItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.view_money_transfer_day_spinner_item_closed, parent, false);
            holder = new ClosedItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            // The holder stored in the tag at inflation is reused, so the TextView is not looked
            // up again for each row.
            holder = (ClosedItemViewHolder)convertView.getTag();
        }

        Integer moneyTransferDay = moneyTransferDays.get(position);

        holder.textMoneyTransferDay.setText(moneyTransferDay + ordinalSuffix(moneyTransferDay) + " of every month");

        // The colour is set on both branches because a reused view keeps whatever colour it had
        // before.
        if (!isEnabled) {
            holder.textMoneyTransferDay.setTextColor(
                    ContextCompat.getColor(getContext(), R.color.imageOverlay));
        } else {
            holder.textMoneyTransferDay.setTextColor(
                    ContextCompat.getColor(getContext(), R.color.bpblack));
        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        OpenedItemViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext())
                    .inflate(R.layout.view_money_transfer_day_spinner_item_opened, parent, false);
            holder = new OpenedItemViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (OpenedItemViewHolder)convertView.getTag();
        }

        Integer moneyTransferDay = moneyTransferDays.get(position);

        // The colour is set again on every bind, because a reused row keeps its earlier colour.
        holder.textMoneyTransferDay.setTextColor(ContextCompat.getColor(getContext(), R.color.bpblack));
        holder.textMoneyTransferDay.setText(moneyTransferDay + ordinalSuffix(moneyTransferDay) + " of every month");

        return convertView;
    }

    /**
     * Returns the English ordinal ending. 11, 12 and 13 take "th" even though they end in 1 to 3,
     * and so do 111 and similar. Otherwise the last digit decides, e.g. 1 gives "st", 22 gives
     * "nd", 23 gives "rd" and 14 gives "th". Negative values fall through to "th".
     */
    private static String ordinalSuffix(int day) {
        int lastTwo = day % 100;
        if (lastTwo >= 11 && lastTwo <= 13) {
            return "th";
        }
        switch (day % 10) {
            case 1:
                return "st";
            case 2:
                return "nd";
            case 3:
                return "rd";
            default:
                return "th";
        }
    }

    static class OpenedItemViewHolder {
        TextView textMoneyTransferDay;

        OpenedItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class ClosedItemViewHolder {
        TextView textMoneyTransferDay;

        ClosedItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
