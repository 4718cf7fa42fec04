/*
 * Fetches the broker list with the saved token, shows it in a RecyclerView, and sends a tapped
 * broker to that broker's own screen, chosen by its key. The request runs on a new thread, and its
 * result comes back on the main thread, where either the adapter is set or an error toast is
 * shown. A tapped broker whose key matches no case is ignored.
 */
package com.teldelix.consumerapp.dashboard.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.aliceblue.AliceBlueActivity;
import com.teldelix.consumerapp.core.constants.BrokerConst;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.LoggedInActivity;
import com.teldelix.consumerapp.dashboard.adapters.BrokerListAdapterMain;
import com.teldelix.consumerapp.dashboard.models.BrokerDetailModel;
import com.teldelix.consumerapp.dashboard.services.BrokerService;
import com.teldelix.consumerapp.dashboard.views.BrokerListItemClick;
import com.teldelix.consumerapp.dhan.DhanActivity;
import com.teldelix.consumerapp.edelweiss.EdelweissActivity;
import com.teldelix.consumerapp.fivePaisa.FivePaisaActivity;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.icici.ICICIActivity;
import com.teldelix.consumerapp.kotak.KotakActivity;
import com.teldelix.consumerapp.ralvonor.RalvonorActivity;
import com.teldelix.consumerapp.trade_smart.TradeSmartActivity;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.zerodha.ZerodhaActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Account-opening screen: lists the brokers whose account the app links (getAllBrokers, each
 * opening its broker's screen with "from") above BrokerListActivityFragment (declared in its
 * layout), where the user names another broker and their client id. Opened from the dashboard's
 * KYC header and after a refused broker login. Takes no extras.
 */
public class ClientActivity extends LoggedInActivity implements BrokerListItemClick {

    /**
     * These fields are filled by ClientActivity_MembersInjector when onCreate calls inject, so
     * they stay null before that call and must not be read earlier.
     */
    @Inject
    AppState mAppState;
    @Inject
    UserService userService;
    @Inject
    GoalService goalService;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    @Inject
    BrokerService brokerService;

    public static Intent createIntent(Context context) {
        return new Intent(context, ClientActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((MainApplication) getApplication()).getAppComponent().inject(this);
        setRootView(R.layout.activity_client);
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.client_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // The list is empty until the request succeeds, because the adapter is attached only in
        // the success callback.
        RecyclerView rvBrokers = (RecyclerView) findViewById(R.id.rv_brokers);
        rvBrokers.setLayoutManager(new LinearLayoutManager(this));
        // getBrokerList runs on a new thread, and observeOn moves both callbacks to the main
        // thread, which they need because they touch views. The broker list is copied into a new
        // ArrayList before it reaches the adapter.
        brokerService.getBrokerList(mAppState.getToken())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(brokers -> rvBrokers.setAdapter(new BrokerListAdapterMain(new ArrayList<>(brokers.getBrokers()), this, this)),
                        throwable -> {
                            // On any error the stack trace is printed and a long toast is shown;
                            // the fetch is made only in onCreate, so nothing retries it while this
                            // screen stays open.
                            throwable.printStackTrace();
                            Toast.makeText(this, "Could not load brokers. Please try again.", Toast.LENGTH_LONG).show();
                        });
    }

    @Override
    public void onBrokerListItemClick(BrokerDetailModel broker) {
        // Maps the broker key to a screen class, with two keys each sharing the Kotak and 5Paisa
        // screens. For example, BrokerConst.KOTAKSEC opens KotakActivity, while a key that matches
        // no case returns without starting anything.
        Class<?> screen;
        switch (broker.getBrokerKey()) {
            case BrokerConst.ZERODHA: screen = ZerodhaActivity.class; break;
            case BrokerConst.ALICEBLUE: screen = AliceBlueActivity.class; break;
            case BrokerConst.RALVONOR: screen = RalvonorActivity.class; break;
            case BrokerConst.TRADESMART: screen = TradeSmartActivity.class; break;
            case BrokerConst.EDELWEISS: screen = EdelweissActivity.class; break;
            case BrokerConst.DHAN: screen = DhanActivity.class; break;
            case BrokerConst.KOTAK: case BrokerConst.KOTAKSEC: screen = KotakActivity.class; break;
            case BrokerConst.FIVEPAISA: case BrokerConst.FIVEPAISAM: screen = FivePaisaActivity.class; break;
            case BrokerConst.ICICISEC: screen = ICICIActivity.class; break;
            default: return;
        }
        // Every target gets the same extra, "from" set to "ClientActivity"; this screen is not
        // finished, so back returns here.
        startActivity(new Intent(this, screen).putExtra("from", "ClientActivity"));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up finishes this activity instead of navigating to a declared parent, so the user
        // returns to whichever screen opened it.
        finish();
        return true;
    }
}
