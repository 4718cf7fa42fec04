/*
 * Builds one intro slide from its arguments. newInstance packs the title, the description and a
 * drawable resource id into the fragment's argument Bundle under the three ARG_ keys. onCreateView
 * inflates the page layout and copies those values into its two text views and its image view.
 */
package com.teldelix.consumerapp.risk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.teldelix.consumerapp.R;

/**
 * One slide of the risk intro: a title, a description and a graphic.
 */
public class RiskIntroPageFragment extends Fragment {

    private static final String ARG_TITLE = "title";
    private static final String ARG_DESCRIPTION = "description";
    private static final String ARG_DRAWABLE = "drawable";

    /**
     * The values travel in the argument Bundle rather than in fields because Android keeps a
     * fragment's arguments when it recreates the fragment, as after a rotation.
     */
    public static RiskIntroPageFragment newInstance(String title, String description, int drawable) {
        RiskIntroPageFragment fragment = new RiskIntroPageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TITLE, title);
        args.putString(ARG_DESCRIPTION, description);
        args.putInt(ARG_DRAWABLE, drawable);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risk_intro_page, container, false);
        Bundle args = getArguments();
        // Arguments are null only when the fragment was not made through newInstance; the views
        // then keep what the layout gives them.
        if (args != null) {
            ((TextView) view.findViewById(R.id.tv_risk_intro_page_title)).setText(args.getString(ARG_TITLE));
            ((TextView) view.findViewById(R.id.tv_risk_intro_page_description)).setText(args.getString(ARG_DESCRIPTION));
            ((ImageView) view.findViewById(R.id.iv_risk_intro_page_image)).setImageResource(args.getInt(ARG_DRAWABLE));
        }
        return view;
    }
}
