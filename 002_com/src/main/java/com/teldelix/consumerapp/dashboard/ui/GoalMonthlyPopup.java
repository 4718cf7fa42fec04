/*
 * A dialog that shows the total monthly amount across a list of goals, lists those goals, and
 * shows the money transfer date. The constructor inflates the layout, binds its views, wraps them
 * in an AlertDialog and fills in the amount, icon and list. The caller sets the date separately
 * with setMoneyTransferDate and then calls show. The close button dismisses the dialog, and
 * tapping the date dismisses it and opens SettingsActivity.
 */
package com.teldelix.consumerapp.dashboard.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mikepenz.google_material_typeface_library.GoogleMaterial;
import com.mikepenz.iconics.IconicsDrawable;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.dashboard.adapters.GoalMonthlyPopupAdapter;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.settings.ui.SettingsActivity;

import java.util.List;

import org.joda.time.DateTime;

public class GoalMonthlyPopup {
	// Views below are bound by GoalMonthlyPopup$$ViewBinder
	TextView monthlyValueTextView;

	TextView textMoneyTransferDate;

	RecyclerView recyclerView;

	ImageView imageEditMoneyTransferDate;

	/**
	 * The context is kept so onEditMonthlyClicked can start the settings screen later.
	 */
	private Context context;

	private AlertDialog alertDialog;

	public GoalMonthlyPopup(Context context, List<Goal> goals) {
		// A null parent is passed because the AlertDialog supplies the container once the view is
		// set on it.
		View view = LayoutInflater.from(context).inflate(R.layout.goal_monthly_popup, null);
		// Binding has to come before initializeView, which reads the bound fields; calling it
		// earlier would hit null views.
		ButterKnife.bind(this, view);

		alertDialog = new AlertDialog.Builder(context)
				.setView(view)
				.create();
		this.context = context;
		initializeView(context, goals);
	}

	private void initializeView(
			Context context,
			List<Goal> goals
	) {
		setEditMoneyTransferDateDrawable(context);
		setMonthlyValue(goals);
		recyclerView.setAdapter(new GoalMonthlyPopupAdapter(goals));
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
	}

	private void setEditMoneyTransferDateDrawable(Context context) {
		IconicsDrawable editIcon = new IconicsDrawable(context).sizeDp(20)
				.icon(GoogleMaterial.Icon.gmd_mode_edit)
				.color(ContextCompat.getColor(context, R.color.brandLightGray));
		imageEditMoneyTransferDate.setImageDrawable(editIcon);
	}

	/**
	 * The amount starts at 0 and adds each goal's monthly amount, so an empty list shows a total
	 * of 0. For example, goals of 50.0 and 25.5 give 75.5 before formatting.
	 */
	private void setMonthlyValue(List<Goal> goals) {
		double monthlyValue = 0;
		for (Goal goal : goals) monthlyValue += goal.getMonthlyAmount();
		monthlyValueTextView.setText(UIUtils.getSignedCurrencyFormat(monthlyValue));
	}

	public void show() {
		alertDialog.show();
	}

	/**
	 * hide keeps the dialog so it can be shown again, while dismiss tears it down.
	 */
	public void hide() {
		alertDialog.hide();
	}

	public void dismiss() {
		alertDialog.dismiss();
	}

	void onClick() {
		dismiss();
	}

	void onEditMonthlyClicked() {
		// The popup is dismissed first, so it is not left showing behind the settings screen.
		dismiss();
		Intent intent = SettingsActivity.createIntent(context);
		context.startActivity(intent);
	}

	public void setMoneyTransferDate(DateTime moneyTransferDate) {
		// Shows the month name in the default locale, a space, then the day, so 5 March appears as
		// "March 5"; a null date throws here.
		textMoneyTransferDate.setText(moneyTransferDate.monthOfYear().getAsText() + " " + moneyTransferDate.dayOfMonth().get());
	}
}
