/*
 * Edit-goal screen where editing the monthly and target amounts does nothing, but money can be
 * added or withdrawn through EditGoalRotaryActivity. Dependencies are injected in onCreate.
 * onCreateView then inflates the layout, binds the views, fills them from goal and originalGoal,
 * wires the clicks and builds the dialog, in that order. A submit asks the presenter whether
 * trades are required. The two modal methods reconfigure one shared SmallDialog, whose confirm
 * button saves the goal through the presenter.
 */
package com.teldelix.consumerapp.goal.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.customui.popupDialog.SmallDialog;

/**
 * Edit goal plan for offline users. They can't change monthly or target amounts.
 */
public class EditGoalPlanFragmentForOfflineKyc extends EditGoalPlanBaseFragment {
	/**
	 * Invested amount plus profit and loss, recomputed on every withdrawMoney call.
	 */
	double mSavedAmount;

	/**
	 * Null until createModal runs; each modal method resets its title, text and buttons before
	 * showing it.
	 */
	private SmallDialog smallDialog;

	public EditGoalPlanFragmentForOfflineKyc() {

	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		// Dependencies are injected right after super.onCreate, before onCreateView, so
		// mGoalHelper and the other injected fields are set by the time click handlers use them.
		super.onCreate(savedInstanceState);
		((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View v = inflater.inflate(getLayout(), container, false);
		// Views must be bound before setIcons or showData touch them, and createModal comes last,
		// so smallDialog exists only after the view is built.
		bindRootView(v);
		setIcons();
		showData();
		addClickListeners();
		createModal();
		// Nothing loads asynchronously in this path, so the full-screen loader is hidden at once.
		vFullLoader.setVisibility(View.GONE);
		return v;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_edit_goal_plan_offline_kyc;
	}

	/**
	 * Editing the monthly amount does nothing in this variant.
	 */
	@Override
	protected void editMonthly() {
	}

	/**
	 * Editing the target does nothing either.
	 */
	protected void editTarget() {
	}

	@Override
	protected void createModal() {
		smallDialog = new SmallDialog(getActivity());

	}

	@Override
	protected void addMoney() {
		// The add and withdraw paths share request code 1001 and differ only in the "option"
		// extra; both send the current and original goal JSON.
		Intent intent = new Intent(getContext(), EditGoalRotaryActivity.class);
		intent.putExtra("option", "add");
		intent.putExtra("goalJson", goalJson);
		intent.putExtra("originalGoalJson", originalGoalJson);
		startActivityForResult(intent, 1001);
	}

	@Override
	protected void withdrawMoney() {
		mGoalHelper.getClosestStepFromAmount(originalGoal.getInvestedAmount(), 1);
		// Example: invested 400 and profit 150 give 550, so the rotary screen opens; invested 600
		// and a loss of 150 give 450, so the under-500 message shows.
		mSavedAmount = goal.getInvestedAmount() + goal.getProfitAndLoss();
		// Withdrawal is not allowed when the saved amount is less than 500
		if (goal.getInvestedAmount() == 0) {
			// Zero investment is checked first, so it wins even when profit alone would reach 500.
			new AlertDialog.Builder(getContext())
					.setMessage(getString(R.string.goal_single_processing_inv_zero_modal_description))
					.setNegativeButton(R.string.close_btn, (dialog, which) -> {

					}).show();
		} else if (mSavedAmount < 500) {
			// A saved amount below 500 blocks the withdrawal and shows only a message.
			new AlertDialog.Builder(getContext())
					.setMessage(getString(R.string.goal_single_processing_minimal_invAmount_islessthan500))
					.setNegativeButton(R.string.close_btn, (dialog, which) -> {

					}).show();
		} else if (mSavedAmount >= 500) {
			// Opens the rotary screen in withdraw mode, with the same extras and request code as
			// addMoney.
			Intent intent = new Intent(getContext(), EditGoalRotaryActivity.class);
			intent.putExtra("option", "withdraw");

			intent.putExtra("goalJson", goalJson);
			intent.putExtra("originalGoalJson", originalGoalJson);
			startActivityForResult(intent, 1001);
		}
	}

	@Override
	protected void showData() {

		// Unlike the online variant, no separate initial-amount row is handled here; add and
		// withdraw are the editable amounts.
		handleAddWithdrawMoney();
		handleTargetAmount();
		handleMonthlyAmount();
	}

	@Override
	protected void submitClicked() {
		// The presenter decides what happens next; no dialog is shown here directly.
		getPresenter().areTradesRequired(goal);
	}

	/**
	 * Show add money or withdraw money based on user input
	 */
	private void handleAddWithdrawMoney() {
		// Compares the boxed amounts by value. When nothing changed, only the add-money row shows,
		// and the submit button's visibility is left as it was.
		if (goal.getInvestedAmount().equals(originalGoal.getInvestedAmount())) {
			llEgpAddMoney.setVisibility(View.VISIBLE);
			goalSummaryItemAdd.setVisibility(View.GONE);
			goalSummaryItemWithdraw.setVisibility(View.GONE);
		} else {
			// Example: original 1000 and current 700 give -300, shown as a withdrawal of 300;
			// current 1500 gives +500, shown as an addition.
			double amount = goal.getInvestedAmount() - originalGoal.getInvestedAmount();
			if (amount < 0) {
				amount = Math.abs(amount);
				goalSummaryItemWithdraw.setVisibility(View.VISIBLE);
				llEgpAddMoney.setVisibility(View.GONE);
				goalSummaryItemAdd.setVisibility(View.GONE);
				goalSummaryItemWithdraw.setData(GoogleMaterial.Icon.gmd_remove, getString(R.string.egs_withdraw_label), UIUtils.getSignedCurrencyFormat(amount), getString(R.string.egs_withdraw_description));
				btnEgpSubmit.setVisibility(View.VISIBLE);
			} else {
				goalSummaryItemAdd.setVisibility(View.VISIBLE);
				llEgpAddMoney.setVisibility(View.GONE);
				goalSummaryItemWithdraw.setVisibility(View.GONE);
				goalSummaryItemAdd.setData(GoogleMaterial.Icon.gmd_add, getString(R.string.egs_add_label),
						UIUtils.getSignedCurrencyFormat(amount), "");
				// The submit button is made visible only in the two branches where the amount
				// changed.
				btnEgpSubmit.setVisibility(View.VISIBLE);
			}

		}
	}

	@Override
	public void showLargeChangesModal() {
		// Same title as the small-changes modal; only the description text differs.
		smallDialog.setTitle(getString(R.string.goal_edit_small_dialog_title));
		smallDialog.setDescription(getString(R.string.goal_edit_modal_text));
		smallDialog.setLeftButton(getString(R.string.goal_edit_modal_positive), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Confirming saves the edited goal through the presenter, then closes the dialog.
				getPresenter().saveEditGoal(goal);
				smallDialog.dismiss();
			}
		});
		smallDialog.setRightButton(getString(R.string.goal_edit_modal_negative), new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				smallDialog.dismiss();
			}
		});
		smallDialog.show();
	}

	@Override
	public void showSmallChangesModal() {
		smallDialog.setTitle(getString(R.string.goal_edit_small_dialog_title));
		smallDialog.setDescription(getString(R.string.goal_edit_small_dialog_description));
		// The buttons are set again on every call because the same dialog instance is shared with
		// showLargeChangesModal.
		smallDialog.setLeftButton(getString(R.string.goal_edit_modal_positive), view -> {
			getPresenter().saveEditGoal(goal);
			smallDialog.dismiss();
		});
		smallDialog.setRightButton(getString(R.string.goal_edit_modal_negative), view -> smallDialog.dismiss());
		smallDialog.show();
	}
}
