/*
 * Builds the pages of a step-by-step goal creation pager. Page 0 is always a validated goal-name
 * text input, and every other position and the page count come from the subclass through
 * getItemFromAdapter and getCountFromAdapter. Each page the pager creates is recorded in
 * fragmentHashMap under its position and dropped when the pager destroys it, so getFragment and
 * validateField only reach pages that are currently alive. The summary and success fragments are
 * kept in fields so the host can later push a goal, a thumb or a text into them, which requires
 * those pages to have been created first. Context help and analytics are injected through setters
 * after construction.
 */
package com.teldelix.consumerapp.goal.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.mobsandgeeks.saripaar.QuickRule;
import com.mobsandgeeks.saripaar.Validator;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.contextHelp.contextHelper.ContextHelper;
import com.teldelix.consumerapp.core.constants.GoalConstants;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.customui.stepform.SingleInputFragment;
import com.teldelix.consumerapp.customui.stepform.TextInputFragment;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.models.GoalHorizon;
import com.teldelix.consumerapp.goal.ui.GoalCreateSuccessFragment;
import com.teldelix.consumerapp.goal.ui.GoalPlanSummaryFragment;
import com.teldelix.consumerapp.goal.utils.GoalHelper;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public abstract class GoalCreateBasePagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held weakly so the adapter does not keep the activity alive; getString dereferences it
     * directly, so strings can only be resolved while the activity is still reachable.
     */
    protected final WeakReference<Activity> activity;
    /**
     * Maps each live page position to its fragment; it is filled by getItem and by the subclass
     * getItemFromAdapter, and emptied per position in destroyItem.
     */
    protected HashMap<Integer, SingleInputFragment> fragmentHashMap = new HashMap<Integer, SingleInputFragment>();
    private Validator.ValidationListener validationListener;
    protected GoalHelper goalHelper;
    protected GoalPlanSummaryFragment goalPlanSummaryFragment;
    protected GoalCreateSuccessFragment goalCreateSuccessFragment;
    protected ContextHelper contextHelper;
    protected AnalyticsEventsLogger mAnalyticsEventsLogger;

    public GoalCreateBasePagerAdapter(FragmentManager fm, Activity activity, Validator.ValidationListener validationListener, GoalHelper goalHelper) {
        super(fm);
        this.activity = new WeakReference<>(activity);
        this.validationListener = validationListener;
        this.goalHelper = goalHelper;
    }

    @Override
    public Fragment getItem(int position) {
        SingleInputFragment fragment;
        if (position == 0) {
            // The name page capitalizes each word as it is typed, through
            // TYPE_TEXT_FLAG_CAP_WORDS.
            fragment = TextInputFragment.newInstance(getString(R.string.label_goal_create_name), getString(R.string.caption_goal_create_name), 20, InputType.TYPE_TEXT_FLAG_CAP_WORDS, false);
            ((TextInputFragment) fragment).initializeValidation(validationListener, new QuickRule<EditText>() {
                @Override
                public boolean isValid(EditText editText) {
                    // The name is rejected when UIUtils.isBlank reports it blank, and the rule's
                    // message then comes from goal_name_err.
                    return !UIUtils.isBlank(editText.getText().toString());
                }

                @Override
                public String getMessage(Context context) {
                    return getString(R.string.goal_name_err);
                }
            });
            // Nothing is logged if getItem runs before setAnalyticsEventsLogger or when this is
            // not the first goal.
            if(mAnalyticsEventsLogger!=null && GoalConstants.isFirstGoal) {
                mAnalyticsEventsLogger.addEvent("Goal_Creation_Initiated_goalname",null);
            }
        } else {
            // Subclasses also store their fragment in fragmentHashMap, so the put below writes the
            // same instance under the same key a second time.
            fragment = (SingleInputFragment) getItemFromAdapter(position);
        }
        fragmentHashMap.put(position, fragment);

        return fragment;
    }

    @Override
    public int getCount() {
        return getCountFromAdapter();
    }

    public abstract Fragment getItemFromAdapter(int position);

    public abstract int getCountFromAdapter();

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removing the entry before the pager tears the page down makes getFragment return null
        // for this position afterwards instead of a destroyed fragment.
        fragmentHashMap.remove(position);
        super.destroyItem(container, position, object);
    }

    public SingleInputFragment getFragment(int position) {
        return fragmentHashMap.get(position);
    }

    public void validateField(int position) {
        // Precondition: the page at this position must currently exist; otherwise getFragment
        // returns null and this call throws a NullPointerException.
        getFragment(position).validateField();
    }

    protected String getString(int stringResourceId) {
        return activity.get().getResources().getString(stringResourceId);
    }

    public void setSuccessThumb(int successThumb) {
        // goalCreateSuccessFragment is only assigned once the success page has been built, here or
        // in a subclass, so this and setSuccessText need that page created first.
        goalCreateSuccessFragment.setThumb(successThumb);
    }

    public void setSuccessText(String successText) {
        goalCreateSuccessFragment.setSuccessText(successText);
    }

    protected SingleInputFragment getGoalPlanSummaryFragment(){
        // Each call makes a new instance and replaces the field, so setGoalPlanFragment always
        // targets the most recently created summary page.
        goalPlanSummaryFragment = GoalPlanSummaryFragment.newInstance();
        return goalPlanSummaryFragment;
    }

    protected SingleInputFragment getGoalCreateSuccessFragment(){
        goalCreateSuccessFragment = GoalCreateSuccessFragment.newInstance();
        return goalCreateSuccessFragment;
    }

    public void setGoalPlanFragment(Goal goal, GoalHorizon goalHorizon) {
        // Needs goalPlanSummaryFragment to be set first, either by getGoalPlanSummaryFragment or
        // by a subclass building its summary page.
        goalPlanSummaryFragment.initialize(goal, goalHorizon);
    }

    public void setContextHelper(ContextHelper contextHelper) {
        this.contextHelper = contextHelper;
    }

    public void setAnalyticsEventsLogger(AnalyticsEventsLogger mAnalyticsEventsLogger){
        this.mAnalyticsEventsLogger=mAnalyticsEventsLogger;
    }
}
