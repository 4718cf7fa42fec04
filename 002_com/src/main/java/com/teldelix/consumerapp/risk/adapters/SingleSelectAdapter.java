/*
 * Shows option answers as rows with a radio button, with at most one row checked. Clicking a row
 * or its button, or calling setSelection, records that position, reports it to the listener, and
 * rebinds every row so that only the recorded position is checked. mSelectedItem starts at -1, so
 * no row is checked until a choice is made.
 */
package com.teldelix.consumerapp.risk.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.risk.models.Option;

import java.util.List;

public class SingleSelectAdapter extends RecyclerView.Adapter<SingleSelectAdapter.DataObjectHolder> {

    private List<Option> mData;
    private static int sSelected = -1;
    /**
     * The single checked position; -1 means nothing is checked, since no row position is negative.
     */
    private int mSelectedItem = -1;
    /**
     * The listener is kept per instance, so each adapter reports to its own listener. It must
     * be set before any click or setSelection, or they throw NullPointerException.
     */
    private SingleClickListener mClickListener;

    public interface SingleClickListener {
        void onItemClickListener(int position);
    }

    public class DataObjectHolder extends RecyclerView.ViewHolder {
        TextView mTextView;
        RadioButton mRadioButton;

        public DataObjectHolder(View itemView) {
            super(itemView);
            mTextView = itemView.findViewById(R.id.single_list_item_text);
            mRadioButton = itemView.findViewById(R.id.single_list_item_check_button);

            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSelectedItem = getAdapterPosition();
                    mClickListener.onItemClickListener(getAdapterPosition());
                    // A full rebind is needed so that the row checked before this click is redrawn
                    // unchecked, because checked state comes only from onBindViewHolder.
                    notifyDataSetChanged();
                }
            };

            itemView.setOnClickListener(listener);
            // The radio button gets the same listener as the row, so tapping either one selects
            // the row in the same way.
            mRadioButton.setOnClickListener(listener);
        }

    }

    public  SingleSelectAdapter(List<Option> data) {
        mData = data;
    }

    public void showChangedData() {
        notifyDataSetChanged();
    }

    /**
     * The position is not range-checked: a value outside the list still reaches the listener, and
     * then no row shows as checked.
     */
    public void setSelection(int position) {
        mSelectedItem = position;
        mClickListener.onItemClickListener(position);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(SingleClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public SingleSelectAdapter.DataObjectHolder onCreateViewHolder(ViewGroup parent,
                                                                   int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.single_list_item, parent, false);

        SingleSelectAdapter.DataObjectHolder dataObjectHolder = new SingleSelectAdapter.DataObjectHolder(view);
        return dataObjectHolder;
    }

    @Override
    public void onBindViewHolder(SingleSelectAdapter.DataObjectHolder holder, int position) {
        holder.mTextView.setText(mData.get(position).getAnswer());
        // Recomputed on every bind because a recycled holder may still carry the checked state of
        // the row it showed before.
        holder.mRadioButton.setChecked(position == mSelectedItem);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
