/*
 * Fills a RecyclerView with BrokerDetailModel rows in two forms, chosen by orderAt. A row with
 * orderAt 0 shows only the broker name as status text. Any other row shows the name and a circular
 * image loaded by Glide. Each holder's click handler reads the current adapter position and passes
 * the model to the BrokerListItemClick listener, but only for rows whose orderAt is not 0.
 */
package com.teldelix.consumerapp.dashboard.adapters;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.dashboard.models.BrokerDetailModel;
import com.teldelix.consumerapp.dashboard.views.BrokerListItemClick;

import java.util.ArrayList;

public class BrokerListAdapterMain extends RecyclerView.Adapter<BrokerListAdapterMain.MyViewHolder> {

    protected BrokerListItemClick listener;
    private Activity context;
    private ArrayList<BrokerDetailModel> brokerSpinnerModelList;

    public BrokerListAdapterMain(ArrayList<BrokerDetailModel> brokerSpinnerModelList, Activity context, BrokerListItemClick listener) {
        this.brokerSpinnerModelList = brokerSpinnerModelList;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null root means attributes from the layout's root are not turned into
        // RecyclerView layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.spinner_layout, null);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int i) {

        // getOrderAt returns an Integer that is unboxed for this comparison, so a model with a
        // null orderAt throws here. For example, orderAt 0 gives the status-text row and orderAt 3
        // gives the image-and-name row.
        if (brokerSpinnerModelList.get(i).getOrderAt() == 0) {
            // Both views are set on every bind, because a recycled holder may have last shown the
            // other row type.
            holder.broker_status.setVisibility(View.VISIBLE);
            holder.layout.setVisibility(View.GONE);
            holder.broker_status.setText(brokerSpinnerModelList.get(i).getBrokerName());
        } else {
            holder.broker_status.setVisibility(View.GONE);
            holder.layout.setVisibility(View.VISIBLE);
            holder.broker_name.setText(brokerSpinnerModelList.get(i).getBrokerName());
            // The background_circle drawable shows while the URL loads and also replaces it if the
            // load fails.
            Glide.with(context)
                    .load(brokerSpinnerModelList.get(i).getImageUrl())
                    .circleCrop()
                    .placeholder(R.drawable.background_circle)
                    .error(R.drawable.background_circle)
                    .into(holder.broker_img);
        }

    }

    @Override
    public int getItemCount() {
        return brokerSpinnerModelList.size();
    }

    /**
     * A non-static inner class, so the click handler can read the adapter's list and listener
     * directly.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView broker_img;
        TextView broker_name,broker_status;

        RelativeLayout layout;

        public MyViewHolder(View view) {
            super(view);
            broker_img = view.findViewById(R.id.broker_img);
            broker_name =  view.findViewById(R.id.broker_name);
            broker_status =  view.findViewById(R.id.broker_status);
            layout=view.findViewById(R.id.layout);

            // The handler is set once per holder and looks up getAdapterPosition on each click, so
            // it follows the row the holder shows now. Clicks on orderAt 0 rows are ignored.
            view.setOnClickListener((v) -> {
                if(brokerSpinnerModelList.get(getAdapterPosition()).getOrderAt() != 0){
                    if (listener != null){
                        listener.onBrokerListItemClick(brokerSpinnerModelList.get(getAdapterPosition()));
                    }
                }
            });

        }
    }

}
