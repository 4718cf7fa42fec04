/*
 * Holds the edit-goal-plan screen logic shared by its subclasses, which supply the layout, the
 * modal, the edit hooks, showData and the final submit. The edited goal and an untouched original
 * are read as JSON from the activity intent. Edits happen in EditGoalRotaryActivity, whose result
 * replaces the edited goal and refreshes the screen. handleMonthlyAmount and handleTargetAmount
 * compare the edited goal with the original to choose which views to show. On submit, confirmation
 * dialogs lead to the subclass's submitClicked. The three SIP and one-time-boost options recompute
 * time-to-goal through GoalHelper, and some of them block the save when the estimate is under six.
 */
package com.teldelix.consumerapp.goal.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppData;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.customui.popupDialog.BigDialog;
import com.teldelix.consumerapp.customui.popupDialog.SmallDialog;
import com.teldelix.consumerapp.customui.popupDialog.SmallDialogWithSingleButton;
import com.teldelix.consumerapp.etf.EtfService;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.presenters.EditGoalPlanPresenter;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.goal.utils.GoalHelper;
import com.teldelix.consumerapp.goal.views.EditGoalPlanView;

import javax.inject.Inject;

/**
 * Shared edit goal plan implementation for standard and jewellery goals.
 */
public abstract class EditGoalPlanBaseFragment extends BaseMvpFragment<EditGoalPlanView, EditGoalPlanPresenter> implements EditGoalPlanView {

    /**
     * createPresenter passes these injected services straight to the presenter, so they must be
     * injected before the presenter is created.
     */
    @Inject
    GoalService mGoalService;

    @Inject
    AppData appData;

    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    @Inject
    AppState mAppState;
    @Inject
    EtfService etfService;
    @Inject
    AnalyticsEventsLogger analyticsEventsLogger;

    /**
     * These view fields are filled by the ViewBinder and set back to null in onDestroyView, so
     * they can only be used while the view exists.
     */
    ImageView ivEgpMonthly;

    ImageView ivEgpTarget;

    TextView tvEgpTime;

    TextView goalPlanLabelTextView;

    TextView tvEgpMonthlyValue;

    TextView tvEgpTargetValue;

    GoalSummaryItem goalSummaryItemTarget;

    GoalSummaryItem goalSummaryItemAdd;

    GoalSummaryItem goalSummaryItemWithdraw;

    GoalSummaryItem goalSummaryItemMonthly;

    LinearLayout llEgpAddMoney;

    RelativeLayout rlEgpTarget;

    RelativeLayout rlEgpMonthly;

    Button btnEgpSubmit;

    @Inject
    GoalHelper mGoalHelper;
    /**
     * goalJson is the edited goal and is replaced after each rotary result, while originalGoalJson
     * and originalGoal are only set in onCreate and serve as the baseline for every comparison.
     */
    protected  String goalJson;
    protected  String originalGoalJson;
    protected Goal goal;
    protected Goal originalGoal;
    /**
     * Original invested amount minus edited invested amount, recomputed on each rotary result. It
     * stays 0 until the first result, so a submit made before any edit never shows the withdrawal
     * notice.
     */
    double amountDiffAfterWidrawal;
    /**
     * Request code for the rotary editor, and the only request code that onActivityResult acts on.
     */
    final int ROTARY_ACTIVITY_CODE = 1001;

    @Override
    public EditGoalPlanPresenter createPresenter() {
        return new EditGoalPlanPresenter(
                mGoalService,
                etfService,
                mAppState,
                appData,
                analyticsEventsLogger
        );
    }


    /**
     * Both goals come from the hosting activity's intent extras, and the later methods expect goal
     * and originalGoal to be present, starting with onStart, which reads goal's type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        goalJson = getActivity().getIntent().getStringExtra("goalJson");
        originalGoalJson = getActivity().getIntent().getStringExtra("originalGoalJson");
        goal = new Gson().fromJson(goalJson, Goal.class);
        originalGoal = new Gson().fromJson(originalGoalJson, Goal.class);
    }

    /**
     * The presenter receives the edited goal's type at start, and the ETF price and goal horizon
     * that the estimate methods wait for come from the presenter and appData.
     */
    @Override
    public void onStart() {
        getPresenter().onStart(goal.getGoalType());
        super.onStart();
    }

    /**
     * Sets both row icons to the primary color at 14dp. It needs a context and bound views, so it
     * must run after the view has been bound.
     */
    protected void setIcons() {

        IconicsDrawable d = new IconicsDrawable(this.getContext())
                .icon(GoogleMaterial.Icon.gmd_autorenew)
                .color(ContextCompat.getColor(this.getContext(), R.color.colorPrimary))
                .sizeDp(14);
        ivEgpMonthly.setImageDrawable(d);

        IconicsDrawable fd = new IconicsDrawable(this.getContext())
                .icon(GoogleMaterial.Icon.gmd_location_searching)
                .color(ContextCompat.getColor(this.getContext(), R.color.colorPrimary))
                .sizeDp(14);
        ivEgpTarget.setImageDrawable(fd);
    }


    protected abstract void createModal();

    /**
     * Adds listeners on the four summary items through GoalSummaryItem's own setOnClickListener,
     * which takes a no-argument lambda, so they go to the same handlers the ViewBinder attached.
     */
    protected void addClickListeners() {
        this.goalSummaryItemWithdraw.setOnClickListener(() -> onWithdrawMoneyClicked());

        this.goalSummaryItemAdd.setOnClickListener(() -> onAddMoneyClicked());

        this.goalSummaryItemTarget.setOnClickListener(() -> onEditTargetClicked());

        this.goalSummaryItemMonthly.setOnClickListener(() -> onEditMonthlyClicked());
    }

    /**
     * ButterKnife.unbind runs the binder's unbind, which sets the view fields back to null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected void onAddMoneyClicked() {
        addMoney();
    }

    protected void onWithdrawMoneyClicked() {
        withdrawMoney();
    }

    protected abstract void withdrawMoney();

    protected abstract void addMoney();

    /**
     * Runs the subclass hook first, then opens the rotary editor in "monthly" mode with the
     * current edited goal and the original goal. The new goal returns through onActivityResult
     * under ROTARY_ACTIVITY_CODE.
     */
    protected void onEditMonthlyClicked() {
        editMonthly();
        Intent intent = new Intent(getContext(), EditGoalRotaryActivity.class);
        intent.putExtra("option", "monthly");
        intent.putExtra("goalJson", goalJson);
        intent.putExtra("originalGoalJson", originalGoalJson);
        startActivityForResult(intent, ROTARY_ACTIVITY_CODE);

    }

    /**
     * Same flow as the monthly edit, but opens the rotary editor in "target" mode.
     */
    protected void onEditTargetClicked() {
        editTarget();
        Intent intent = new Intent(getContext(), EditGoalRotaryActivity.class);
        intent.putExtra("option", "target");
        intent.putExtra("goalJson", goalJson);
        intent.putExtra("originalGoalJson", originalGoalJson);
        startActivityForResult(intent, ROTARY_ACTIVITY_CODE);

    }

    protected abstract void editTarget();

    protected abstract void editMonthly();

    protected abstract int getLayout();

    /**
     * Chooses a dialog by the withdrawal difference and the invested amount. For example, original
     * invested 10000 and edited 9400 give a difference of 600, which shows the withdrawal notice.
     * Edited 9600 gives 400, so the code checks whether the invested amount is above zero: if so
     * it asks to confirm the one-time boost, and if not it submits at once. A negative difference,
     * meaning money was added, also takes the second path.
     */
    protected void onSubmitButtonClicked() {

        if (amountDiffAfterWidrawal >= 500) {
            SmallDialogWithSingleButton dialog = new SmallDialogWithSingleButton(getActivity());
            dialog.setTitle(getString(R.string.alert_title));
            dialog.setDescription("Withdrawal request is taken as an immediate intention to liquidate your ETF’s" +
                    " as per the withdrawal value requested. Monthly SIP will continue on your chosen trade date." +
                    " Please press continue to execute your withdrawal request.");
            // This dialog offers only Continue, which submits and then closes the dialog.
            dialog.setLeftButton("Continue", v -> {
                submitClicked();
                dialog.dismiss();
            });
            dialog.show();

        } else {
            if (goal.getInvestedAmount() > 0) {
                SmallDialog dialog = new SmallDialog(getActivity());
                dialog.setTitle(getString(R.string.alert_title));
                dialog.setDescription("One time boost (OTB) is taken as an immediate intention to invest. " +
                        "Please ensure that your trading account is funded to execute it. Monthly SIP will continue on your chosen trade date. " +
                        "\nPlease press continue to execute your OTB today (Valid during mkt hours).");
                dialog.setRightButton(getString(R.string.continue_btn), v -> {
                    submitClicked();
                    dialog.dismiss();
                });
                dialog.setLeftButton(getString(R.string.cancel_btn), v -> {
                    dialog.dismiss();
                });
                dialog.show();
            } else
                submitClicked();
        }
    }

    /**
     * isFromSave only chooses the description text. Each of the three buttons runs one plan option
     * and then dismisses the dialog.
     */
    public void showOTBdailog(boolean isFromSave) {
        BigDialog dialog = new BigDialog(getActivity());
        dialog.setTitle(getString(R.string.alert_title));
        if (isFromSave)
            dialog.setDescription(getString(R.string.please_note_that_you_have));
        else
            dialog.setDescription(getString(R.string.this_plan_includes_you_to));

        dialog.setFirstButton(getString(R.string.one_time_boost_plus), v -> {

            oneTimeBoostPlusSIP();
            dialog.dismiss();

        });
        dialog.setSecondButton(getString(R.string.only_monthly_sip), v -> {

            onlyMonthlySIP();

            dialog.dismiss();

        });
        dialog.setThirdButton(getString(R.string.only_one_time_boost), v -> {
            onlyOneTimeBoost();
            dialog.dismiss();
        });
        dialog.show();

    }


    /**
     * Estimates time-to-goal as if the monthly amount is invested now on top of what is already
     * invested. Type 0 skips the horizon check and the estimate, so the estimate stays 0 and still
     * passes the six check. Type 11 also waits for the presenter's ETF price and shows the loading
     * toast until it arrives.
     */
    public void oneTimeBoostPlusSIP() {

        double estimatedTimeToGoal = 0.0;
        double achievedAmount =0.0;

        // goal type 0 needs no goal horizon, type 11 is priced through the ETF
        if (appData.getGoalHorizon() == null
                && goal.getGoalType() != 0) {
            Toast.makeText(getActivity(), getString(R.string.please_wait_for_loading_data), Toast.LENGTH_SHORT).show();
            return;
        } else {
            // For example, invested 1000 and monthly 500 give an achieved amount of 1500, and this
            // becomes the new invested amount if the check passes.
            achievedAmount= goal.getInvestedAmount() + goal.getMonthlyAmount();
            if(goal.getGoalType() == 11){
                if (getPresenter().etfPrice == null) {
                    Toast.makeText(getActivity(), getString(R.string.please_wait_for_loading_data), Toast.LENGTH_SHORT).show();
                return;

                }else
                estimatedTimeToGoal = GoalHelper.getGoalEstimate(getPresenter().appData.getGoalHorizon(),
                        goal.getTargetAmount() * getPresenter().etfPrice,
                        achievedAmount,
                        goal.getMonthlyAmount());

            }else if(goal.getGoalType() != 0) {

                estimatedTimeToGoal = GoalHelper.getGoalEstimate(getPresenter().appData.getGoalHorizon(),
                        goal.getTargetAmount(),
                        achievedAmount,
                        goal.getMonthlyAmount());

            }
            // The int cast truncates, so an estimate of 5.9 becomes 5 and fails the six check,
            // while 6.2 becomes 6 and passes.
            checkEstimationTimeAndSave(goal, (int) estimatedTimeToGoal,achievedAmount);
        }
    }


    /**
     * Works like the boost-plus-SIP path, but the achieved amount stays 0. The estimate starts
     * from nothing invested, and the invested amount is set to 0 when the check passes.
     */
    public void onlyMonthlySIP() {
        double estimatedTimeToGoal = 0.0;
        double achievedAmount = 0.0;
        if (appData.getGoalHorizon() == null
                && goal.getGoalType() != 0) {
            Toast.makeText(getActivity(), getString(R.string.please_wait_for_loading_data), Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (goal.getGoalType() == 11) {
                if (getPresenter().etfPrice == null) {
                    Toast.makeText(getActivity(), getString(R.string.please_wait_for_loading_data), Toast.LENGTH_SHORT).show();
                    return;
                } else {


                    estimatedTimeToGoal = GoalHelper.getGoalEstimate(getPresenter().appData.getGoalHorizon(),
                            goal.getTargetAmount() * getPresenter().etfPrice,
                            achievedAmount,
                            goal.getMonthlyAmount());

                }
            } else if (goal.getGoalType() != 0) {

                estimatedTimeToGoal = GoalHelper.getGoalEstimate(getPresenter().appData.getGoalHorizon(),
                        goal.getTargetAmount(),
                        achievedAmount,
                        goal.getMonthlyAmount());


            }
            checkEstimationTimeAndSave(goal, (int) estimatedTimeToGoal, 0);
        }
    }


    /**
     * Sets time-to-goal from the current invested amount and submits without the six check. Type 0
     * gets a time of 0, and type 11 uses the ETF-priced target.
     */
    public void onlyOneTimeBoost() {
        if (appData.getGoalHorizon() == null
                && goal.getGoalType() != 0) {
            Toast.makeText(getActivity(), getString(R.string.please_wait_for_loading_data), Toast.LENGTH_SHORT).show();
            return;
        } else {
            if (goal.getGoalType() == 11) {
                if (getPresenter().etfPrice == null) {
                    Toast.makeText(getActivity(), getString(R.string.please_wait_for_loading_data), Toast.LENGTH_SHORT).show();
                    return;
                } else
                    goal.setTimeToGoal((long) GoalHelper.getGoalEstimate(appData.getGoalHorizon(),
                            goal.getTargetAmount() * getPresenter().etfPrice,
                            goal.getInvestedAmount(),
                            goal.getMonthlyAmount()
                    ));
                // Rounds the target to a whole number before submit, so 12.6 becomes 13.0 and 12.4
                // becomes 12.0. This step runs only if the ETF price was available.
                goal.setTargetAmount((double) Math.round(goal.getTargetAmount()));

            } else if (goal.getGoalType() == 0) {
                goal.setTimeToGoal(0L);
            } else {
                goal.setTimeToGoal((long) GoalHelper.getGoalEstimate(appData.getGoalHorizon(),
                        goal.getTargetAmount(),
                        goal.getInvestedAmount(),
                        goal.getMonthlyAmount()));
            }
            submitClicked();
        }
    }

    /**
     * The goal parameter is the same object as the field when called from this class. Invested
     * amount, time-to-goal and, for type 11, the rounded target are written only when the check
     * passes; otherwise nothing changes and an alert is shown.
     */
    private void checkEstimationTimeAndSave(Goal goal, int estimatedTimeToGoal, double acheivedAmount) {

        if (checkGoalEstimateLessThanSix(goal.getGoalType(), estimatedTimeToGoal)) {
            goal.setInvestedAmount(acheivedAmount);
            goal.setTimeToGoal((long) estimatedTimeToGoal);
            if (goal.getGoalType() == 11) {
                goal.setTargetAmount((double) Math.round(goal.getTargetAmount()));
            }
            submitClicked();
        } else showAlert(R.string.time_to_goal_less_than_six);
    }

    /**
     * Returns true when the estimate is at least 6 or the goal type is 0. For example, an estimate
     * of 5 with type 3 returns false, and an estimate of 0 with type 0 returns true.
     */
    private boolean checkGoalEstimateLessThanSix(Integer goalType, int estimatedTimeToGoal) {

        if (estimatedTimeToGoal >= 6 || goalType == 0)
            return true;
        else return false;
    }

    protected abstract void submitClicked();

    /**
     * An alert with one OK button that only closes it; message must be a string resource id.
     */
    public void showAlert(int message) {
        new AlertDialog.Builder(getActivity())
                .setTitle(getString(R.string.alert_title))
                .setMessage(getString(message))
                .setNegativeButton(R.string.ok, (dialog, which) -> {
                    // do nothing
                })
                .show();
    }

    /**
     * Sets RESULT_OK on the hosting activity with an intent addressed to GoalSingleActivity, then
     * finishes it so the caller can react to the saved plan.
     */
    @Override
    public void nextStep() {
        Intent intent = new Intent(getContext(), GoalSingleActivity.class);
        getActivity().setResult(getActivity().RESULT_OK, intent);
        finishActivity();
    }


    /**
     * Only an OK result for ROTARY_ACTIVITY_CODE is handled, and that path reads data, so such a
     * result must carry a goalJson extra. Only the edited goal is replaced; the original goal is
     * not.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == getActivity().RESULT_OK && requestCode == ROTARY_ACTIVITY_CODE) {
            goalJson = data.getStringExtra("goalJson");
            goal = new Gson().fromJson(goalJson, Goal.class);
            // For example, original invested 8000 and returned invested 7000 give 1000, which is
            // at least 500, so the next submit shows the withdrawal notice.
            amountDiffAfterWidrawal = originalGoal.getInvestedAmount() - goal.getInvestedAmount();
            showData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * An unchanged monthly amount shows the plain row with its value. A changed one shows the
     * summary item with the new value and the original in its description, and makes submit
     * visible. Nothing here hides the submit button again.
     */
    protected void handleMonthlyAmount() {

        if (goal.getMonthlyAmount().equals(originalGoal.getMonthlyAmount())) {
            this.rlEgpMonthly.setVisibility(View.VISIBLE);
            this.goalSummaryItemMonthly.setVisibility(View.GONE);
            this.tvEgpMonthlyValue.setText(UIUtils.getSignedCurrencyFormat(goal.getMonthlyAmount().doubleValue()));
        } else {
            this.goalSummaryItemMonthly.setVisibility(View.VISIBLE);
            this.rlEgpMonthly.setVisibility(View.GONE);
            this.goalSummaryItemMonthly.setData(
                    GoogleMaterial.Icon.gmd_autorenew,
                    getString(R.string.egs_monthly_label),
                    UIUtils.getSignedCurrencyFormat(goal.getMonthlyAmount()),
                    String.format(getString(R.string.egs_diff_description), UIUtils.getSignedCurrencyFormat(originalGoal.getMonthlyAmount().doubleValue()))

            );
            btnEgpSubmit.setVisibility(View.VISIBLE);
        }
    }

    protected abstract void showData();

    /**
     * Type 0 only hides the label and shows a fixed time label, leaving the target views as they
     * are. For other types, an unchanged target shows the plain row and a changed one shows the
     * summary item and the submit button. Type 11 formats amounts as jewellery weight and the
     * other types as currency.
     */
    protected void handleTargetAmount() {

        if(this.goal.getGoalType() == 0){
            this.goalPlanLabelTextView.setVisibility(View.GONE);
            this.tvEgpTime.setText(getString(R.string.egp_time_label));
        }else {
            if (goal.getTargetAmount().equals(originalGoal.getTargetAmount())) {
                this.rlEgpTarget.setVisibility(View.VISIBLE);
                this.goalSummaryItemTarget.setVisibility(View.GONE);
                if (goal.getGoalType() == 11) {
                    this.tvEgpTargetValue.setText(UIUtils.getSuffixedJewelleryWeight(goal.getTargetAmount().doubleValue()));
                } else {
                    this.tvEgpTargetValue.setText(UIUtils.getSignedCurrencyFormat(goal.getTargetAmount().doubleValue()));
                }
            } else {
                String originalValue = "";
                String showValue;
                if (goal.getGoalType() == 11) {
                    originalValue = UIUtils.getSuffixedJewelleryWeight(originalGoal.getTargetAmount());
                    showValue = UIUtils.getSuffixedJewelleryWeight(goal.getTargetAmount());
                } else {
                    originalValue = UIUtils.getSignedCurrencyFormat(originalGoal.getTargetAmount());
                    showValue = UIUtils.getSignedCurrencyFormat(goal.getTargetAmount());
                }
                this.goalSummaryItemTarget.setVisibility(View.VISIBLE);
                this.rlEgpTarget.setVisibility(View.GONE);
                this.goalSummaryItemTarget.setData(
                        GoogleMaterial.Icon.gmd_location_searching,
                        getString(R.string.egs_target_label),
                        showValue,
                        String.format(getString(R.string.egs_diff_description), originalValue)

                );
                btnEgpSubmit.setVisibility(View.VISIBLE);
            }

            // The time line for every type except 0 comes from the edited goal's timeToGoal.
            this.tvEgpTime.setText(String.format(getString(R.string.egp_time_value), UIUtils.getTimeDisplay(goal.getTimeToGoal().longValue())));
        }
    }


}
