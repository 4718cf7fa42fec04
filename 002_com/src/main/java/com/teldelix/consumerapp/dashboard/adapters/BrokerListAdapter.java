/*
 * Shows a RecyclerView list of Broker names, one TextView row per broker. An optional
 * ClickListener receives the tapped Broker.
 */
package com.teldelix.consumerapp.dashboard.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.dashboard.models.Broker;
import com.teldelix.consumerapp.dashboard.ui.BrokerListActivityFragment;

import java.util.List;

public class BrokerListAdapter extends RecyclerView.Adapter<BrokerListAdapter.MyViewHolder> {

    /**
     * Optional listener that can be replaced at any time through setItemClickListener. It only
     * takes effect for rows bound after it is set, because onBindViewHolder attaches the click
     * handler only when this field is non-null at bind time.
     */
    private ClickListener clickListener;

    private final BrokerListActivityFragment brokerListActivityFragment;
    private final List<Broker> brokers;
    private final FragmentActivity activity;

    public BrokerListAdapter(BrokerListActivityFragment brokerListActivityFragment, List<Broker> brokers,
                             final FragmentActivity activity) {
        this.brokerListActivityFragment = brokerListActivityFragment;
        this.brokers = brokers;
        this.activity = activity;
    }

    public void setItemClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public BrokerListAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Passing the parent with attachToRoot false applies the RecyclerView's layout params
        // without adding the view itself; RecyclerView adds it later.
        View listItem = inflater.inflate(R.layout.broker_list_item, parent, false);

        return new BrokerListAdapter.MyViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, final int listPosition) {

        TextView textView = holder.tvName;
        textView.setText(brokers.get(listPosition).getName());
        // When no listener is set, the row gets no click handler at all. A handler attached during
        // an earlier bind of a recycled holder stays on the view.
        if (clickListener != null) {
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Looks up the broker through listPosition, the position captured when the row
                    // was bound, not the position at the moment of the click.
                    clickListener.itemClick(brokers.get(listPosition));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return brokers.size();
    }

    /**
     * Holds the name TextView, so findViewById runs once per inflated row instead of on every
     * bind.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;

        public MyViewHolder(View itemView) {
            super(itemView);

            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Callback that receives the Broker whose name row was tapped.
     */
    public interface ClickListener {
        public void itemClick(Broker broker);
    }
}
