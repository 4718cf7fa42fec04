/*
 * Shows the brokers in a list and lets the user pick one to update their broker details. onCreate
 * injects dependencies, onCreateView binds views, and each onResume asks the presenter for broker
 * data. The view methods initializeDashboard, showError and showModal then update the screen.
 * Tapping a broker opens a dialog whose continue button sends the broker to the presenter when the
 * network is up. showModal shows a confirmation that, after six seconds, posts a dashboard-changed
 * event, resets the dashboard fragment's timeout and finishes the activity.
 */
package com.teldelix.consumerapp.dashboard.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment;
import com.teldelix.consumerapp.core.util.DashboardDataChangedEvent;
import com.teldelix.consumerapp.core.util.FragmentLifecycleListener;
import com.teldelix.consumerapp.core.util.NetworkUtils;
import com.teldelix.consumerapp.customui.popupDialog.BrokerDialog;
import com.teldelix.consumerapp.dashboard.adapters.BrokerListAdapter;
import com.teldelix.consumerapp.dashboard.models.Broker;
import com.teldelix.consumerapp.dashboard.presenters.BrokerListPresenter;
import com.teldelix.consumerapp.dashboard.views.BrokerListView;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.user.services.UserService;

import java.util.List;

import javax.inject.Inject;

public class BrokerListActivityFragment extends BaseMvpFragment<BrokerListView, BrokerListPresenter> implements BrokerListView {

    private static final String TAG = "BrokerListActivityFragm";
    @Inject
    FragmentLifecycleListener fragmentLifecycleListener;
    @Bind(R.id.rv_dashboard)
    RecyclerView rvDashboard;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    @Inject
    GoalService goalService;
    @Inject
    UserService userService;
    @Inject
    AppState appState;
    @Inject
    Bus bus;

    @Bind(R.id.v_full_error)
    View vFullError;

    BrokerListAdapter mAdapter;
    /**
     * Set only by showModal; onDestroy uses them to cancel a pending auto-close.
     */
    private Handler handler;
    private Runnable runnable;
    /**
     * Last list passed to initializeDashboard, the same one the current adapter was built from.
     */
    List<Broker> brokers;

    @Override
    public BrokerListPresenter createPresenter() {
        BrokerListPresenter dashboardPresenter = new BrokerListPresenter(goalService, userService, appState, this.getActivity(), mAnalyticsEventsLogger);
        // Device details are saved each time a presenter is created.
        dashboardPresenter.saveDeviceDetails(getContext());
        return dashboardPresenter;
    }

    public BrokerListActivityFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getActivity().getApplication()).getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_broker_list, container, false);
        // The root goes to the base class first, then ButterKnife fills rvDashboard and
        // vFullError. Both binds must come before the calls below, which would otherwise hit null
        // fields.
        bindRootView(root);
        ButterKnife.bind(this, root);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rvDashboard.setLayoutManager(layoutManager);
        // The error view starts hidden; only showError reveals it and refreshDashboard hides it
        // again.
        vFullError.setVisibility(View.GONE);

        return root;
    }

    /**
     * Builds a new adapter on every call, so each load replaces the whole list rather than
     * updating the old adapter.
     */
    @Override
    public void initializeDashboard(List<Broker> brokerList) {
        brokers = brokerList;
        mAdapter = new BrokerListAdapter(this,brokerList, getActivity());
        mAdapter.setItemClickListener(new BrokerListAdapter.ClickListener() {
            @Override
            public void itemClick(Broker broker) {
                callBrokerDialog(broker);
            }
        });
        rvDashboard.setAdapter(mAdapter);
        showScreen();
    }

    private void callBrokerDialog(Broker broker) {
        final BrokerDialog brokerDialog = new BrokerDialog(getActivity());
        // A broker named "other", in any letter case, gets no preset name in the dialog.
        if(!broker.getName().equalsIgnoreCase("other")) {
            brokerDialog.setBrokerName(broker.getName());
        }
        brokerDialog.setContinueButton(new BrokerDialog.ClickListener() {
            @Override
            public void onContinueClick(Broker broker) {
                // The broker sent here is the one the dialog hands back, not the tapped one. With
                // no network the update is skipped and a timeout toast is shown; either way the
                // dialog closes.
                if (NetworkUtils.isNetworkAvailable(getContext())) {
                    getPresenter().callUpdateBrokerInfoApi(broker);
                } else {
                    showTimeoutToast();
                }
                brokerDialog.dismiss();
            }
        });
        brokerDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning to this screen always fetches the broker data
        // again.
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
        // Leaves vFullError alone; refreshDashboard hides it before reloading.
        vFullLoader.setVisibility(View.GONE);
        rvDashboard.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadData() {
        getPresenter().getBrokerData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The fragment can outlive its views, so after unbinding, rvDashboard and vFullError stay
        // null until onCreateView runs again.
        ButterKnife.unbind(this);
        unbindRootView();
    }

    @Override
    public void onDestroy() {
        // handler is null unless showModal ran; removing the callback stops a pending auto-close
        // from finishing the activity after the fragment is gone.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

    @OnClick(R.id.button_refresh)
    void refreshDashboard() {
        vFullError.setVisibility(View.GONE);
        loadData();
    }

    @Override
    public void showModal() {

        final AlertDialog alert = new AlertDialog.Builder(getActivity()).setMessage("Your account has been activated!! \nPlease check your registered email id for further steps.").create();
        // Outside touches don't close it, so it normally goes away through the timed runnable
        // below.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
        handler = new Handler();
        // Close the dialog after a delay and leave the screen
        runnable = new Runnable() {
            @Override
            public void run() {
                // If the user already closed the dialog, for example with back, nothing happens
                // and the activity stays open.
                if(alert.isShowing())
                {
                    alert.dismiss();
                    moveToDashboard();
                }
            }

            private void moveToDashboard() {
                bus.post(new DashboardDataChangedEvent());
                // Keyed by the dashboard fragment's class name, not this fragment's.
                fragmentLifecycleListener.resetTimeout(DashboardActivityFragment.class.getName());
               getActivity().finish();
                handler.removeCallbacks(runnable);
            }
        };
        // 6000 ms: the confirmation stays up for six seconds before the screen closes.
        handler.postDelayed(runnable, 6000);

    }
}
