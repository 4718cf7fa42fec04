/*
 * Shows one FAQ category's questions as rows in a RecyclerView, each with a hidden answer that
 * expands and collapses on tap. onCreateViewHolder inflates a row and the ViewHolder binds its
 * views. onBindViewHolder fills the text from the list entry, and the holder's click handler flips
 * the answer's visibility and swaps the arrow icon. Arrow drawables are built fresh from the
 * adapter's Context on every call.
 */
package com.teldelix.consumerapp.faq.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.faq.models.FAQEntry;

import java.util.List;

/**
 * {@link RecyclerView.Adapter} that can display a {@link FAQEntry}.
 */
public class FAQEntryAdapter extends RecyclerView.Adapter<FAQEntryAdapter.ViewHolder> {

    /**
     * Held by reference, not copied, so changes to the caller's list show up on the next bind or
     * count.
     */
    private final List<FAQEntry> faqEntries;
    private Context context;

    public FAQEntryAdapter(List<FAQEntry> items, Context context) {
        faqEntries = items;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_faqentry, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Each bind sets the question text, the answer text and the collapsed drop-down arrow. Answer
     * visibility is reset to GONE here.
     */
    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        FAQEntry faqEntry = faqEntries.get(position);
        holder.faqEntry = faqEntries.get(position);
        holder.questionTextView.setText(faqEntry.getQuestion());
        holder.answerTextView.setText(faqEntry.getAnswer());
        // Arrow and answer are reset together so that a recycled row that was expanded for another
        // entry starts collapsed.
        holder.faqEntryToggleImageView.setImageDrawable(getArrowDropDown());
        holder.answerTextView.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return faqEntries.size();
    }

    /**
     * Both arrow helpers build a 10 dp Google Material icon: up marks an open answer, down a
     * closed one.
     */
    private IconicsDrawable getArrowDropDown() {
        return new IconicsDrawable(context)
                .sizeDp(10)
                .icon(GoogleMaterial.Icon.gmd_arrow_drop_down);
    }

    private IconicsDrawable getArrowDropUp() {
        return new IconicsDrawable(context)
                .sizeDp(10)
                .icon(GoogleMaterial.Icon.gmd_arrow_drop_up);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.tv_faq_entry_question)
        TextView questionTextView;

        @Bind(R.id.tv_faq_entry_answer)
        TextView answerTextView;

        @Bind(R.id.rl_faq_entry_qa)
        RelativeLayout relativeLayout;

        @Bind(R.id.iv_faq_entry_toggle)
        public ImageView faqEntryToggleImageView;

        public FAQEntry faqEntry;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @OnClick(R.id.rl_faq_entry_qa)
        void toggleFAQEntry() {
            // isShown is true only when the answer and all its ancestors are visible, so a row
            // whose parent is hidden counts as collapsed and opens on tap.
            if (answerTextView.isShown()) {
                faqEntryToggleImageView.setImageDrawable(getArrowDropDown());
                answerTextView.setVisibility(View.GONE);
            } else {
                faqEntryToggleImageView.setImageDrawable(getArrowDropUp());
                answerTextView.setVisibility(View.VISIBLE);
            }
        }
    }
}
