/*
 * Fragment that shows one FAQ category's entries as a vertical list. newInstance stores the
 * entries in the argument Bundle, onCreate reads them back, and onCreateView gives them to a
 * FAQEntryAdapter on the inflated RecyclerView.
 */
package com.teldelix.consumerapp.faq.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.faq.adapters.FAQEntryAdapter;
import com.teldelix.consumerapp.faq.models.FAQEntry;

import java.io.Serializable;
import java.util.List;

public class FAQEntryFragment extends Fragment {

    private static final String ARG_FAQ_ENTRIES = "faqEntries";
    private List<FAQEntry> faqEntries;

    public static FAQEntryFragment newInstance(List<FAQEntry> faqEntries) {
        FAQEntryFragment fragment = new FAQEntryFragment();
        Bundle args = new Bundle();
        // The list itself must be Serializable, as ArrayList is, or this cast throws; arguments
        // survive fragment recreation, so the entries come back after a restore.
        args.putSerializable(ARG_FAQ_ENTRIES, (Serializable) faqEntries);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            faqEntries = (List<FAQEntry>) getArguments().getSerializable(ARG_FAQ_ENTRIES);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faqentry_list, container, false);
        // The adapter is attached only when the layout's root is itself a RecyclerView; otherwise
        // the view is returned without one.
        if (view instanceof RecyclerView) {
            Context context = view.getContext();
            RecyclerView recyclerView = (RecyclerView) view;
            // A LinearLayoutManager stacks the rows vertically, one per entry.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));

                recyclerView.setAdapter(new FAQEntryAdapter(faqEntries, getContext()));
        }
        return view;
    }
}
