/*
 * Edit-goal screen where the add and withdraw actions only show a message and the monthly and
 * target edits do nothing. The one editable value is the initial invested amount, which opens
 * EditGoalRotaryActivity in "initial" mode. The lifecycle matches the offline variant: inject in
 * onCreate, then bind, set icons, show data, wire clicks and build the dialog. The confirm dialog
 * is configured once in createModal. Submit shows it unless GoalUtils.checkInvMonthlyZero flags
 * the goal, and its confirm button saves through the presenter.
 */
package com.teldelix.consumerapp.goal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.customui.popupDialog.SmallDialog;
import com.teldelix.consumerapp.goal.utils.GoalUtils;

/**
 * Edit goal plan for online users, They can't add more amount or withdraw or reduce or increase targets
 */
public class EditGoalPlanFragmentForOnlineKyc extends EditGoalPlanBaseFragment {

	/**
	 * Assigned by the generated $$ViewBinder; smallDialog alone is created in createModal.
	 */
	protected TextView initialValueTextView;
	protected GoalSummaryItem goalInitialSummaryItem;
	protected RelativeLayout goalInitialRelativeLayout;
	protected LinearLayout withdrawMoneyLinearLayout;
	protected ImageView initialAmountImageView;
	protected SmallDialog smallDialog;

	public EditGoalPlanFragmentForOnlineKyc() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Injected before onCreateView so that dependencies are present when the view is built.
		super.onCreate(savedInstanceState);
		((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// bindRootView must run before setIcons, because setIcons uses initialAmountImageView.
		View v = inflater.inflate(getLayout(), container, false);
		bindRootView(v);
		setIcons();
		showData();
		addClickListeners();
		createModal();
		vFullLoader.setVisibility(View.GONE);
		return v;
	}

	@Override
	protected void setIcons() {
		// The base icons are set first, then a 14 dp flash icon in the primary colour goes on the
		// initial-amount image.
		super.setIcons();
		IconicsDrawable iconLearnMore = new IconicsDrawable(getContext())
				.icon(GoogleMaterial.Icon.gmd_flash_on)
				.color(ContextCompat.getColor(getContext(), R.color.colorPrimary))
				.sizeDp(14);
		initialAmountImageView.setImageDrawable(iconLearnMore);
	}

	@Override
	protected void showData() {
		// The add and withdraw rows are hidden before the amounts are filled in.
		disableAddWithdraw();
		handleInvestedAmount();
		handleTargetAmount();
		handleMonthlyAmount();
	}

	@Override
	protected void addClickListeners() {
		super.addClickListeners();
		// Goes through GoalSummaryItem's own listener API; the view binder also attaches a
		// debouncing click listener to this same view.
		goalInitialSummaryItem.setOnClickListener(() -> {
			onEditInitialClicked();
		});
	}

	@Override
	protected void editMonthly() {
		//For online KYC, this won't apply
	}

	@Override
	protected void editTarget() {
		//For online KYC, this won't apply
	}

	@Override
	protected void addMoney() {
		// Shows the same message string as withdrawMoney, with no path to the rotary screen.
		new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog)
				.setMessage(getString(R.string.goal_single_processing_inv_zero_modal_description))
				.setNegativeButton(R.string.close_btn, (dialog, which) -> {

				}).show();
	}

	protected void onEditInitialClicked() {
		// Request code 1001 matches the offline variant, with "initial" as the option.
		Intent intent = new Intent(getContext(), EditGoalRotaryActivity.class);
		intent.putExtra("option", "initial");

		intent.putExtra("goalJson", goalJson);
		intent.putExtra("originalGoalJson", originalGoalJson);
		startActivityForResult(intent, 1001);
	}

	@Override
	protected void withdrawMoney() {
		new AlertDialog.Builder(getContext(), R.style.CustomAlertDialog)
				.setMessage(getString(R.string.goal_single_processing_inv_zero_modal_description))
				.setNegativeButton(R.string.close_btn, (dialog, which) -> {

				}).show();
	}

	@Override
	protected void submitClicked() {
		// When the check reports true, a toast is shown instead of the dialog and nothing is
		// saved.
		if (GoalUtils.checkInvMonthlyZero(goal)) {
			UIUtils.showToast(getContext(), getString(R.string.goal_wealth_max_err_toast));
		} else {
			// Relies on createModal having already configured the dialog's text and buttons.
			smallDialog.show();
		}
	}

	@Override
	protected void createModal() {
		// The buttons are attached once: right only dismisses, and left saves the goal and then
		// dismisses.
		smallDialog = new SmallDialog(getActivity());
		smallDialog.setTitle(getString(R.string.goal_edit_small_dialog_title));
		smallDialog.setDescription(getString(R.string.goal_edit_small_dialog_description));
		smallDialog.setRightButton(getString(R.string.goal_edit_modal_negative), view -> {
			smallDialog.dismiss();
		});
		smallDialog.setLeftButton(getString(R.string.goal_edit_modal_positive), view -> {
			getPresenter().saveEditGoal(goal);
			smallDialog.dismiss();
		});
	}

	@Override
	public void showLargeChangesModal() {

	}

	@Override
	public void showSmallChangesModal() {
		// Shows the dialog exactly as createModal configured it.
		smallDialog.show();
	}

	/**
	 * Show the initial amount, or its change from the original goal
	 */
	protected void handleInvestedAmount() {

		// When unchanged, the plain row shows the edit goal's invested amount if there is one,
		// otherwise the goal's own amount.
		if (goal.getInvestedAmount().equals(originalGoal.getInvestedAmount())) {
			if (goal.getEditGoal() != null) {
				initialValueTextView.setText(UIUtils.getSignedCurrencyFormat(goal.getEditGoal().getInvestedAmount().doubleValue()));
			} else {
				initialValueTextView.setText(UIUtils.getSignedCurrencyFormat(goal.getInvestedAmount().doubleValue()));
			}
			// Exactly one of the two initial-amount views is visible in each branch.
			goalInitialSummaryItem.setVisibility(View.GONE);
			goalInitialRelativeLayout.setVisibility(View.VISIBLE);
		} else {
			goalInitialSummaryItem.setVisibility(View.VISIBLE);
			goalInitialRelativeLayout.setVisibility(View.GONE);
			// Example: original 1500 and current 2000 show 2000 in the summary item, with 1500
			// placed in the diff description.
			btnEgpSubmit.setVisibility(View.VISIBLE);
			goalInitialSummaryItem.setData(GoogleMaterial.Icon.gmd_flash_on, getString(R.string.edit_goal_summary_init_label),
					UIUtils.getSignedCurrencyFormat(goal.getInvestedAmount()), String.format(getString(R.string.egs_diff_description), UIUtils.getSignedCurrencyFormat(originalGoal.getInvestedAmount().doubleValue())));
		}

	}

	/**
	 * Hides the add and withdraw rows and their summaries, keeps the withdraw-money layout visible
	 * and dims the hidden add row to 0.4.
	 */
	private void disableAddWithdraw() {
		goalSummaryItemAdd.setVisibility(View.GONE);
		goalSummaryItemWithdraw.setVisibility(View.GONE);
		llEgpAddMoney.setVisibility(View.GONE);
		llEgpAddMoney.setAlpha(0.4F);
		withdrawMoneyLinearLayout.setVisibility(View.VISIBLE);
		// For goal type 0, the target row and its summary are hidden as well.
		if (goal.getGoalType() == 0) {
			rlEgpTarget.setVisibility(View.GONE);
			goalSummaryItemTarget.setVisibility(View.GONE);
		}
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_edit_goal_plan_online_kyc;
	}


}
