/*
 * Shows instrument details in a RecyclerView, where each row has a title, a collapsible
 * description panel with a plus/minus icon, and a document link. setData stores the list and
 * reports its items as inserted. onBindViewHolder fills a reused holder from the item at its
 * position and resets the holder to collapsed. Clicks wired by the view binder call
 * toggleInstrumentDetail, which flips the panel and the icon, and openSchemeInfoDoc, which asks
 * another app to show the row's link as a PDF. The holders share the adapter's Context for drawing
 * icons and starting activities.
 */
package com.teldelix.consumerapp.investment.adapters;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.orhanobut.logger.Logger;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.investment.models.InstrumentDetail;

import java.util.List;

public class InstrumentDetailsAdapter extends RecyclerView.Adapter<InstrumentDetailsAdapter.ViewHolder> {

    private Context context;
    private List<InstrumentDetail> instrumentDetails;

    public InstrumentDetailsAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<InstrumentDetail> instrumentDetails) {
        Logger.v("SetData");
        this.instrumentDetails = instrumentDetails;
        // Items are reported starting at position 0 with the new list's size as the count, so a
        // three-item list notifies positions 0 to 2.
        notifyItemRangeInserted(0, instrumentDetails.size());
    }

    @Override
    public InstrumentDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_instrument_details, parent, false);
        return new InstrumentDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        final InstrumentDetail instrumentDetail = instrumentDetails.get(position);
        holder.tvInstrumentDetailTitle2.setText(instrumentDetail.getTitle());
        holder.tvInstrumentDetailDescription2.setText(instrumentDetail.getDescription());
        // The link is kept on the holder so a click can use it without looking up the item again,
        // and a null link makes that click do nothing.
        holder.url = instrumentDetail.getLink();
        // Holders are reused across rows, so the icon is reset to plus and the panel collapsed on every bind.
        holder.imageViewInstrumentDetailsToggle.setImageDrawable(getTogglePlus());
        holder.llInstrumentDetail.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return instrumentDetails.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        // Views and click handlers are wired by InstrumentDetailsAdapter$ViewHolder$$ViewBinder
        TextView tvInstrumentDetailTitle2;

        TextView tvInstrumentDetailDescription2;

        ImageView imageViewInstrumentDetailsToggle;

        LinearLayout llInstrumentDetail;

        protected String url;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void toggleInstrumentDetail() {
            // isShown is true only when the panel and all of its ancestors are visible, so a panel
            // collapsed by onBindViewHolder reads as hidden and the first tap expands it.
            if (llInstrumentDetail.isShown()) {
                imageViewInstrumentDetailsToggle.setImageDrawable(getTogglePlus());
                llInstrumentDetail.setVisibility(View.GONE);
            } else {
                imageViewInstrumentDetailsToggle.setImageDrawable(getToggleMinus());
                llInstrumentDetail.setVisibility(View.VISIBLE);
            }
        }

        void openSchemeInfoDoc() {
            if (url == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.parse(url), "application/pdf");
            // This flag is needed because starting an activity from a Context that is not an
            // Activity requires a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // If no installed app can open a PDF at that Uri, the failure is logged and the
                // tap has no visible effect.
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.e(e, "No app can open the document");
            }
        }
    }

    /**
     * Builds a fresh 24dp plus drawable in white on each call, and getToggleMinus does the same
     * with the minus glyph for the expanded state.
     */
    private IconicsDrawable getTogglePlus() {
        return new IconicsDrawable(context)
                .icon(GoogleMaterial.Icon.gmd_add)
                .color(ContextCompat.getColor(context, R.color.brandWhite))
                .sizeDp(24);
    }

    private IconicsDrawable getToggleMinus() {
        return new IconicsDrawable(context)
                .icon(GoogleMaterial.Icon.gmd_remove)
                .color(ContextCompat.getColor(context, R.color.brandWhite))
                .sizeDp(24);
    }
}
