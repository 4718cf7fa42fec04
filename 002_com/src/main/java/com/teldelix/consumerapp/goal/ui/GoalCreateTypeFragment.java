/*
 * A single-input step in which the user chooses a goal type by swiping a ThreeDeeCarousel of
 * DefaultGoalType entries taken from GoalHelper. onCreate injects the helpers, loads the type list
 * and reads the starting goal type from the arguments. onCreateView binds the views, keeps the
 * heading and caption in step with the carousel page, puts the carousel on the starting type and
 * shows a one-time swipe hint. getInput and getIntInput report the goal type of the current
 * carousel item, and the intro fragment reads that value to start goal creation.
 */
package com.teldelix.consumerapp.goal.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.mobsandgeeks.saripaar.Validator;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.contextHelp.utils.ContextHelpStore;
import com.teldelix.consumerapp.customui.stepform.SingleInputFragment;
import com.teldelix.consumerapp.customui.threedeecarousel.ThreeDeeCarousel;
import com.teldelix.consumerapp.goal.models.DefaultGoalType;
import com.teldelix.consumerapp.goal.utils.GoalHelper;

import javax.inject.Inject;

public class GoalCreateTypeFragment extends SingleInputFragment {

    private static final String BUNDLE_GOAL_TYPE = "BUNDLE_GOAL_TYPE";

    ThreeDeeCarousel tdcGoalTypeImage;

    TextView tvGoalCreateTypeHeading;
    TextView tvGoalCreateTypeCaption;
    @Inject
    GoalHelper mGoalHelper;
    @Inject
    ContextHelpStore contextHelpStore;
    /**
     * Indexed by carousel position: the same array goes to the carousel, so page i shows and
     * describes entry i.
     */
    DefaultGoalType[] defaultGoalTypes;
    Resources res;
    /**
     * No line in this class sets this to true, and mValidationListener is not assigned here
     * either.
     */
    boolean hasValidation = false;
    ThreeDeeCarousel.OnImageSelectedListener mOnImageSelectedListener;
    Validator.ValidationListener mValidationListener;
    private int goalType;

    /**
     * The goal type travels in the arguments bundle, while the listener is set directly on the new
     * instance.
     */
    public static GoalCreateTypeFragment newInstance(ThreeDeeCarousel.OnImageSelectedListener onImageSelectedListener, int goalType) {
        GoalCreateTypeFragment goalCreateTypeFragment = new GoalCreateTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(BUNDLE_GOAL_TYPE, goalType);
        goalCreateTypeFragment.setOnImageSelectedListener(onImageSelectedListener);
        goalCreateTypeFragment.setArguments(bundle);
        return goalCreateTypeFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        defaultGoalTypes = mGoalHelper.getDefaultGoalTypes();
        res = getActivity().getResources();
        // Without arguments goalType keeps its default of 0.
        if (getArguments() != null) {
            goalType = getArguments().getInt(BUNDLE_GOAL_TYPE);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_goal_create_type, container, false);
        ButterKnife.bind(this, view);

        // The carousel gets the same array that onPageSelected, getInput and getIntInput index by
        // position.
        tdcGoalTypeImage.setThreeDeeImages(defaultGoalTypes);
        tdcGoalTypeImage.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected page indexes defaultGoalTypes directly, so the carousel pages must
                // follow the array order.
                tvGoalCreateTypeCaption.setText(defaultGoalTypes[position].getDescription());
                tvGoalCreateTypeHeading.setText(defaultGoalTypes[position].getName());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tdcGoalTypeImage.setOnImageSelectedListener(mOnImageSelectedListener);

        initCarousel();
        showSwipeContextHelpIfRequired();
        return view;
    }

    private void initCarousel() {
        // The map turns the starting goal type into a carousel position. If it sends type 2 to
        // position 1, the carousel opens on the second image and both texts come from
        // defaultGoalTypes[1]. Filling the texts here sets them without relying on a page-change
        // callback.
        tdcGoalTypeImage.setCurrentItem(mGoalHelper.getGoalTypesToPosMap().get(goalType));
        tvGoalCreateTypeCaption.setText(defaultGoalTypes[mGoalHelper.getGoalTypesToPosMap().get(goalType)].getDescription());
        tvGoalCreateTypeHeading.setText(defaultGoalTypes[mGoalHelper.getGoalTypesToPosMap().get(goalType)].getName());


    }

    @Override
    public String getInput() {
        // Same value as getIntInput as a decimal string, so type 3 gives "3".
        return defaultGoalTypes[tdcGoalTypeImage.getCurrentItem()].getGoalType() + "";
    }

    @Override
    public void setInput(String input) {

    }

    @Override
    public void hideErrorMessage() {
    }

    @Override
    public void setErrorMessage(String errorMessage) {
    }

    @Override
    public void setHintText(String hintText) {
    }

    @Override
    public void validateField() {
        // Success is reported only when hasValidation is true, and no failure path exists, so
        // nothing happens otherwise.
        if (hasValidation) {
            mValidationListener.onValidationSucceeded();
        }
    }

    // Shows the swipe hint only the first time this screen is seen
    private void showSwipeContextHelpIfRequired() {
        // setSingleShot has to come first, because hasShot and storeShot below take no id and act
        // on the one set here.
        contextHelpStore.setSingleShot(10001L);
        if (contextHelpStore.hasShot()) {
            tdcGoalTypeImage.hideSwipeContextHelp();
            tdcGoalTypeImage.showIndicator();
        } else {
            // The shot is stored before the hint is shown, so later visits skip the hint and show
            // the indicator instead.
            contextHelpStore.storeShot();
            tdcGoalTypeImage.hideIndicator();
            tdcGoalTypeImage.showSwipeContextHelp();
        }
    }

    @Override
    public void setActive() {
        // The soft keyboard is hidden when this step becomes active, because the choice here is
        // made by swiping; nothing happens when no view has focus.
        View view = getActivity().getCurrentFocus();
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * GoalCreateIntroActivityFragment.onNext reads this to put the chosen type into the
     * GoalCreateActivity intent.
     */
    public int getIntInput() {
        return defaultGoalTypes[tdcGoalTypeImage.getCurrentItem()].getGoalType();
    }


    /**
     * Must be called before onCreateView, which passes the listener to the carousel; newInstance
     * does this.
     */
    public void setOnImageSelectedListener(ThreeDeeCarousel.OnImageSelectedListener onImageSelectedListener) {
        mOnImageSelectedListener = onImageSelectedListener;
    }
}
