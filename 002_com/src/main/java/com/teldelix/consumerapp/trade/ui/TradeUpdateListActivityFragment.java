/*
 * Shows the orders for one goal and lets the user enter what was executed before submitting it.
 * onCreate reads the goal and user ids from the activity's intent. Every onResume calls loadData,
 * which asks the presenter for the basket, and the presenter calls initializeView with the list.
 * After the user agrees to the instructions dialog, showScreen reveals the list and the Update
 * button. The button works in two steps: first showDialog unlocks the rows and relabels the button
 * "Confirm", and the next press sends the adapter's data to updateTrade. A successful update
 * leaves through callDashboard.
 */
package com.teldelix.consumerapp.trade.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.components.AppComponent;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.core.ui.LoaderView;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.trade.adapters.TradeUpdateListAdapter;
import com.teldelix.consumerapp.trade.presenters.TradeUpdateListPresenter;
import com.teldelix.consumerapp.trade.views.TradeUpdateListView;
import com.teldelix.consumerapp.user.models.Basket;
import com.teldelix.consumerapp.user.services.UserService;

import java.util.List;

import javax.inject.Inject;

public class TradeUpdateListActivityFragment extends BaseMvpFragment<TradeUpdateListView, TradeUpdateListPresenter> implements TradeUpdateListView {
    // Views and click handlers are bound by TradeUpdateListActivityFragment$$ViewBinder
    RecyclerView rvDashboard;
    @Inject
    Bus bus;
    View vFullError;
    LoaderView loaderView;
    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;

    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;

    @Inject
    UserService userService;

    public Button update;

    /**
     * The last list passed to initializeView. changeEditableStatus walks it by position and
     * notifies the adapter at the same index.
     */
    private List<Basket> baskets;
    private boolean isEditable = true;

    @Inject
    GoalService goalService;

    @Inject
    AppState appState;

    private AppComponent appComponent;
    TradeUpdateListAdapter mAdapter;
    private String editGoalId, userId;

    @Override
    public TradeUpdateListPresenter createPresenter() {
        return appComponent.createTradeUpdateListPresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both extras come from the hosting activity's intent, so that activity must be started
        // with a bundle holding "goalId" and "userId". appComponent is kept because
        // createPresenter builds the presenter from it.
        super.onCreate(savedInstanceState);
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
        appComponent = ((MainApplication) getActivity().getApplication()).getAppComponent();
        appComponent.inject(this);
        setHasOptionsMenu(true);
        editGoalId = getActivity().getIntent().getExtras().getString("goalId");
        userId = getActivity().getIntent().getExtras().getString("userId");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_trade_update_list, container, false);
        bindRootView(view);
        // bindRootView runs before ButterKnife.bind, and the RecyclerView needs its layout manager
        // before it can show any rows.
        ButterKnife.bind(TradeUpdateListActivityFragment.this, view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvDashboard.setLayoutManager(linearLayoutManager);
        vFullError.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void initializeView(List<Basket> baskets) {
        this.baskets = baskets;
        isEditable = true;
        mAdapter = new TradeUpdateListAdapter(TradeUpdateListActivityFragment.this, baskets, getActivity());
        rvDashboard.setAdapter(mAdapter);
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setMessage("All set and one step closer. Follow the simple steps" + "\n" + "\n" + "\u2022 Execute the recommended trades with your broker" +
                        "\n" + "\u2022 Post execution, update the executed qty and avg execution price in Teldelix App" + "\n" + "\u2022 Sit back and relax" + "\n" + "\nP.S.: DO NOT modify the price or quantity unless it goes beyond our recommended price/quantities.")
                .setPositiveButton(getActivity().getResources().getString(R.string.agree_btn), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        showScreen();
                    }
                }).show();
    }

    @Override
    public void onResume() {
        // Reloads on every resume, so coming back to this screen fetches the basket again and
        // initializeView installs a new adapter in place of the old one.
        super.onResume();
        loadData();
    }

    @Override
    public void showError() {
        vFullLoader.setVisibility(View.GONE);
        rvDashboard.setVisibility(View.GONE);
        vFullError.setVisibility(View.VISIBLE);
    }

    @Override
    public void showScreen() {
        vFullLoader.setVisibility(View.GONE);
        rvDashboard.setVisibility(View.VISIBLE);
        update.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        getPresenter().getBasketData(editGoalId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        unbindRootView();
    }

    @Override
    public void showNetworkModal(String message) {
        // Unlike callDashboard, tapping OK here opens the dashboard without finishing this
        // activity, so this screen stays on the back stack.
        new AlertDialog.Builder(getActivity())
                .setTitle("Basket Order")
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intent intent = DashboardActivity.createIntent(getActivity());
                        startActivity(intent);
                    }
                }).show();
    }

    @Override
    public void callDashboard() {
        // Finishing after starting the dashboard keeps back navigation from returning to this
        // screen.
        startActivity(DashboardActivity.createIntent(getActivity()));
        getActivity().finish();
    }

    void refreshDashboard() {
        // Hides the error view and reloads; the presenter shows the loader again as part of the
        // request.
        vFullError.setVisibility(View.GONE);
        loadData();
    }

    // First press asks for confirmation and unlocks editing; the next press submits the trades
    void onUpdateClick() {
        // The label is compared case-insensitively, so "UPDATE" or "Update" from the layout still
        // opens the dialog. Once showDialog sets the label to "Confirm", the next press submits.
        // If there is no adapter or no data yet, the press does nothing.
        if (update.getText().toString().equalsIgnoreCase("update")) {
            showDialog();
        } else {
            if (mAdapter != null) {
                List<Basket> mBasketList = mAdapter.getData();
                if (mBasketList != null) {
                    getPresenter().updateTrade(userId, mBasketList);
                }
            }
        }
    }

    @Override
    public void hideLoader() {
        // loaderView is null after onDestroyView, so presenter callbacks that arrive later do
        // nothing.
        if (loaderView != null)
            loaderView.setVisibility(View.GONE);
    }

    @Override
    public void showLoader() {
        if (loaderView != null)
            loaderView.setVisibility(View.VISIBLE);
    }

    /**
     * Marks every basket editable and notifies each row by index so the adapter rebinds it.
     * mAdapter is always set whenever baskets is, since initializeView assigns both.
     */
    private void changeEditableStatus() {
        isEditable = false;
        if (baskets != null) {
            for (int i = 0; i < baskets.size(); i++) {
                baskets.get(i).setEditable(true);
                mAdapter.notifyItemChanged(i);
            }
        }
    }

    private void showDialog() {
        new AlertDialog.Builder(getActivity())
                .setCancelable(false)
                .setMessage("Only update the executed quantity and the execution price")
                .setPositiveButton(getActivity().getResources().getString(R.string.agree_btn), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                        changeEditableStatus();
                        update.setText("Confirm");
                    }
                }).show();
    }

    /**
     * A disabled button delivers no clicks, so onUpdateClick cannot run until the button is
     * enabled again.
     */
    public void setEnable(boolean enabled) {
        update.setEnabled(enabled);
    }
}
