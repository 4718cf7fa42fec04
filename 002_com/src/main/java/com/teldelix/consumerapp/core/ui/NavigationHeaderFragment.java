/*
 * Shows the current user's name and profile picture in a header view, and opens ProfileActivity
 * when the header is tapped. onCreate injects AppState from the application component, and this
 * must happen before onCreateView reads the user. onCreateView then binds the views through the
 * ButterKnife binder and fills them. onDestroyView unbinds them again.
 */
package com.teldelix.consumerapp.core.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.user.ui.ProfileActivity;

import javax.inject.Inject;

public class NavigationHeaderFragment extends Fragment {

    @Inject
    AppState mAppState;

    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    // Bound by NavigationHeaderFragment$$ViewBinder
    ImageView ivProfileImage;

    TextView textViewName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs here, before any view exists, so mAppState is set by the time
        // onCreateView uses it. The host activity's application must be a MainApplication or the
        // cast fails.
        super.onCreate(savedInstanceState);
        ((MainApplication) getActivity().getApplication())
                .getAppComponent()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_navigation_header, container, false);
        // Binding must come before the user checks below, because it is what assigns textViewName
        // and ivProfileImage.
        ButterKnife.bind(this, view);


        if (mAppState.getUser() != null) {
            // Each name part goes through toCamelCase, so a given name of JOHN and a family name
            // of DOE show as John Doe.
            textViewName.setText(UIUtils.toCamelCase(mAppState.getUser().getGivenName()) + " " + UIUtils.toCamelCase(mAppState.getUser().getFamilyName()));
            // Loading is skipped when the picture URL is null or empty, which leaves the image
            // view as the layout defines it.
            if (mAppState.getUser().getPicture() != null && !mAppState.getUser().getPicture().equals(""))
                Glide.with(getContext()).load(mAppState.getUser().getPicture()).into(ivProfileImage);
        } else {
            // With no user, both views keep their layout defaults and only a log line is recorded.
            Crashlytics.log(1, "name", "no user available.");
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the view fields, so they stay null between onDestroyView and the next
        // onCreateView.
        ButterKnife.unbind(this);
    }

    /**
     * Called by the header row's debounced click listener. It starts ProfileActivity from the host
     * activity.
     */
    void onClickProfile() {
        Intent editProfileIntent = new Intent(getContext(), ProfileActivity.class);
        getActivity().startActivity(editProfileIntent);
    }
}
