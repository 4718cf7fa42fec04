/*
 * Runs the settings screen: a preference list with a PIN entry and a money transfer day spinner,
 * under a loader overlay. onCreate injects dependencies and loads the preferences, and
 * onCreateView binds the views and sets up the PIN entry. Each onStart either fetches the offered
 * days and the user's day together or, for users without offline KYC, shows a disabled one-item
 * list. A new spinner choice asks for confirmation, then updateTransferDay sends it and stores it
 * in AppState on success. The callbacks share currentMoneyTransferDay, the pending
 * updatedMoneyTransferDay, prevPos and the firsttime flag.
 */
package com.teldelix.consumerapp.settings.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.fernandocejas.arrow.optional.Optional;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BackPressedListener;
import com.teldelix.consumerapp.core.ui.LoaderView;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.pin.ui.PinActionActivity;
import com.teldelix.consumerapp.pin.ui.PinActionActivityFragment;
import com.teldelix.consumerapp.settings.adapters.MoneyTransferDayAdapter;
import com.teldelix.consumerapp.settings.services.BankDetailsService;
import com.teldelix.consumerapp.settings.views.MoneyTransferDayPreference;
import com.teldelix.consumerapp.settings.views.PinPreference;
import com.teldelix.consumerapp.user.utils.UserUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Fragment handling logic for settings screen.
 * References xml/preferences.xml
 * Updating other preferences (if added in the future) should be done in xml, and not here.
 * If new preference are added which do not work with automatic persistence via shared preferences,
 * modify xml file to exclude it, and persist shared preferences here instead.
 *
 * Also refer to PinPreference and MoneyTransferDayPreference
 */
public class SettingsActivityFragment extends PreferenceFragment implements BackPressedListener, AdapterView.OnItemSelectedListener ,View.OnTouchListener {

    public static final int DEFAULT_MONEY_TRANSFER_DAY = 5;
    /**
     * Request code that onActivityResult checks to show the PIN change success toast.
     */
    private static final int PIN_CHANGE_CODE = 12;


    @Inject
    AnalyticsEventsLogger analyticsEventsLogger;

    @Inject
    BankDetailsService bankDetailsService;

    @Inject
    AppState appState;

    private MoneyTransferDayAdapter moneyTransferDayAdapter;

    LoaderView loaderView;

    /**
     * Holds the day the server reports for the user, or 5 for inactive accounts. New choices are
     * compared against it to decide whether an update is needed.
     */
    private Integer currentMoneyTransferDay;

    /**
     * Stays absent until a confirmed choice differs from currentMoneyTransferDay.
     */
    private Optional<Integer> updatedMoneyTransferDay;

    /**
     * While true, the next onItemSelected is ignored. This swallows the selection event the
     * spinner reports on its own after setup. It is set in onCreate, in onResume and after a
     * cancelled dialog.
     */
    boolean firsttime;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        ((MainApplication)getActivity().getApplication()).getAppComponent().inject(this);
        // The preferences must be loaded before the PIN and transfer-day setup look them up by
        // key.
        addPreferencesFromResource(R.xml.preferences);

        updatedMoneyTransferDay = Optional.absent();
        firsttime = true;
        // Casts the host to SettingsActivity, so hosting this fragment in any other activity
        // throws ClassCastException.
        setBackPressedListener();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
        View rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binds loaderView, which must be set before onStart calls showLoader or hideLoader.
        ButterKnife.bind(this, rootView);

        initializePinPreferenceView();

        // Users without completed KYC only get a notice when touching the list
        ListView listView = (ListView) rootView.findViewById(android.R.id.list);
        // For inactive users onTouch returns true, which consumes every touch on the list, so no
        // preference can be used.
        if(!UserUtils.isOfflineKycDone(appState.getUser())) {
            listView.setOnTouchListener(this);
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the days are fetched again each time the screen comes back to
        // the foreground.
        initializeMoneyTransferDayPreferenceView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled; cancellations and unknown request codes do nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PIN_CHANGE_CODE:
                    UIUtils.showToast(getActivity(), getString(R.string.pin_change_success_toast));
                    break;
            }
        }
    }

    private void initializeMoneyTransferDayPreferenceView() {
        MoneyTransferDayPreference moneyTransferDayPreference =
                (MoneyTransferDayPreference) getPreferenceManager()
                        .findPreference(getString(R.string.pref_transfer_day_key));

        // Active users get the list from the server. Others get a greyed list holding only day 5,
        // with no item listener attached.
        if(UserUtils.isOfflineKycDone(appState.getUser())) {
            moneyTransferDayPreference.setEnabledAppearance(true);
            getMoneyTransferDays();
        }
        else {
            hideLoader();
            UIUtils.showToast(getActivity(), "Your Account is not Activated.");
            currentMoneyTransferDay = 5;
            initializeMoneyTransferDayPreferenceView(Collections.singletonList(currentMoneyTransferDay),false);
            moneyTransferDayPreference.setEnabledAppearance(false);
        }
    }

    private void getMoneyTransferDays() {
        showLoader();

        Single<List<Integer>> moneyTransferDaysRequest = bankDetailsService.getMoneyTransferDays();
        Single<Integer> currentMoneyTransferDayRequest = bankDetailsService.getMoneyTransferDay(appState.getUserId());

        // zip waits for both requests and emits once with the list and the current day; if either
        // request fails, onError runs once. The requests run on a new thread and the results come
        // back on the main thread, where the views are touched.
        Single.zip(moneyTransferDaysRequest, currentMoneyTransferDayRequest, new Func2<List<Integer>, Integer, Pair<List<Integer>, Integer>>() {
            @Override
            public Pair<List<Integer>, Integer> call(List<Integer> moneyTransferDays, Integer integer) {
                return Pair.create(moneyTransferDays, integer);
            }

        })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<Pair<List<Integer>, Integer>>() {
                    @Override
                    public void onSuccess(Pair<List<Integer>, Integer> integerListPair) {
                        // currentMoneyTransferDay must be set before the adapter setup, which uses
                        // it to choose the initial selection.
                        currentMoneyTransferDay = integerListPair.second;
                        hideLoader();
                        initializeMoneyTransferDayPreferenceView(integerListPair.first, true);
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Nothing to close once the user has left the screen.
                        if (getActivity() == null) return;
                        hideLoader();
                        UIUtils.showToast(getActivity().getBaseContext(),
                                getString(R.string.request_timeout));
                        // A failed load closes the whole settings screen after the timeout toast.
                        getActivity().finish();


                    }
                });
    }

    private void initializePinPreferenceView() {
        PinPreference pinPreference =
                (PinPreference) getPreferenceManager().findPreference(getString(R.string.pref_pin_key));


// For inactive users the PIN entry only looks disabled; clicks still arrive and are filtered in
// the listener below.
if(UserUtils.isOfflineKycDone(appState.getUser()))
        pinPreference.setEnabledAppearance(true);
else
    pinPreference.setEnabledAppearance(false);


      {
          pinPreference.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
              @Override
              public boolean onPreferenceClick(Preference preference) {
                // KYC is checked again at click time. For inactive users the click is consumed
                // without opening anything.
                if(UserUtils.isOfflineKycDone(appState.getUser()))
                {
                    Intent intent = new Intent(getActivity(), PinActionActivity.class);
                    intent.putExtra(PinActionActivityFragment.PAN_INPUT_ACTION_TAG, 16);

                    startActivity(intent);
                }
                return true;
            }
        });
    }
    }

    private void initializeMoneyTransferDayPreferenceView(final List<Integer> moneyTransferDays, final boolean state) {
        // Any exception here, such as a missing preference or no attached activity, is printed and
        // swallowed. The spinner is then left without this adapter or selection.
        try {
            MoneyTransferDayPreference moneyTransferDayPreference =
                    (MoneyTransferDayPreference) getPreferenceManager()
                            .findPreference(getString(R.string.pref_transfer_day_key));
            moneyTransferDayAdapter =
                    new MoneyTransferDayAdapter(getActivity().getBaseContext(), moneyTransferDays, state);
            moneyTransferDayPreference.setAdapter(moneyTransferDayAdapter);

            // If the current day is not among the offered days, the spinner keeps its default
            // position and prevPos keeps its earlier value.
            if (moneyTransferDays.contains(currentMoneyTransferDay)) {
                moneyTransferDayPreference.setSelection(moneyTransferDays.indexOf(currentMoneyTransferDay));
                // prevPos records the last accepted position so that a cancelled dialog can
                // restore it.
                prevPos = moneyTransferDays.indexOf(currentMoneyTransferDay);
            }

           // Inactive users get no listener, so a selection change never reaches the confirmation
           // dialog.
           if(UserUtils.isOfflineKycDone(appState.getUser()))
                moneyTransferDayPreference.setOnItemSelectedListener(this);

        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    private void hideLoader() {
        loaderView.setVisibility(View.GONE);
    }

    private void showLoader() {
        loaderView.setVisibility(View.VISIBLE);
    }

    private void setBackPressedListener() {
        SettingsActivity activity = (SettingsActivity)getActivity();
        activity.setBackPressedListener(this);
    }

    @Override
    public boolean onBackPressed() {
        getActivity().finish();
        return true;
    }

    /**
     * Updates money transfer day on server if it has changed.
     * @return true if money transfer day updated, false otherwise
     */
    public boolean updateTransferDay() {
        // Nothing is sent when no choice is pending or when it equals the known day. For example,
        // pending 10 with current 10 returns false.
        if (updatedMoneyTransferDay.isPresent() &&
                !updatedMoneyTransferDay.get().equals(currentMoneyTransferDay)) {

            Map<String, Integer> moneyTransferDayMap = new HashMap<>();
            // The request body is a single-entry map under the key moneyTransferDay.
            moneyTransferDayMap.put("moneyTransferDay", updatedMoneyTransferDay.get());
            showLoader();
            bankDetailsService.updateMoneyTransferDay(appState.getUserId(), moneyTransferDayMap)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<Void>() {
                        @Override
                        public void onSuccess(Void aVoid) {
                            // On success the new day is saved in AppState and becomes the current
                            // day, so calling again with the same pending value sends nothing.
                            appState.saveMoneyTransferDay(updatedMoneyTransferDay.get());
                            currentMoneyTransferDay = updatedMoneyTransferDay.get();
                            hideLoader();
                        }

                        @Override
                        public void onError(Throwable error) {
                            // On failure currentMoneyTransferDay is left as it was, so the pending
                            // day still differs from it.
                            if (getActivity() == null) return;
                            hideLoader();
                            UIUtils.showToast(
                                    getActivity().getBaseContext(),
                                    getString(R.string.request_timeout));
                        }
                    });
            // Returns true as soon as the request starts, before the server answers.
            return true;
        }
        return false;
    }

    /**
     * Position to restore when the user cancels the change dialog. It starts at 0.
     */
    int prevPos = 0;

    @Override
    public void onItemSelected(final AdapterView<?> parent, View view, final int position, long id) {
        // The first selection after setup or resume only clears the flag; later selections open
        // the confirmation dialog. For example, onResume sets firsttime, the spinner reports its
        // restored position, and firsttime becomes false. The user's next pick then shows the
        // dialog.
        if (!firsttime) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new AlertDialog.Builder(getActivity())
                            .setIcon(R.drawable.brand_icon)
                            .setTitle("Change SIP date")
                            .setMessage("Do you want to change the SIP Date?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The day is read from the adapter at the chosen position, not
                                    // from the row view.
                                    Integer moneyTransferDay = (Integer) moneyTransferDayAdapter.getItem(position);

                                    // Picking the current day clears a pending value left by a
                                    // failed update, so updateTransferDay does nothing.
                                    if (!moneyTransferDay.equals(currentMoneyTransferDay)) {
                                        updatedMoneyTransferDay = Optional.of(moneyTransferDay);
                                    } else {
                                        updatedMoneyTransferDay = Optional.absent();
                                    }
                                    prevPos = position;
                                    updateTransferDay();
                                    dialog.dismiss();
                                }
                            })
                            .setNegativeButton(getResources().
                                    getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Cancelling moves the spinner back to prevPos. firsttime is
                                    // set so that the selection event this move causes does not
                                    // reopen the dialog.
                                    parent.setSelection(prevPos);
                                    firsttime = true;
                                    dialog.dismiss();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }});} else firsttime = false;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }


    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Shows the not-activated toast; returning true consumes the touch in every case.
        if(!UserUtils.isOfflineKycDone(appState.getUser()))
            UIUtils.showToast(getActivity(), "Your Account is not Activated.");
        return true;
    }
    @Override
    public void onResume() {
        // Sets firsttime before the spinner can report its restored selection.
        firsttime = true;
        super.onResume();
    }
}
