/*
 * Runs a PIN pad on top of the lollipin AppLockActivity, but checks and stores the PIN through the
 * user service on the server rather than locally. The mode in mType picks the flow. Mode 0 takes a
 * first entry and moves to mode 3 for confirmation, after which the PIN is sent to the server.
 * Mode 2 checks the current PIN with the server, then returns to mode 0 so a new PIN can be set.
 * Mode 4 checks the PIN and finishes with RESULT_OK. Each full-length entry passes through
 * setPinCode into mEnteredPin and AppState before onPinCodeInputed acts on it, and server calls
 * run on a new thread with results delivered on the main thread.
 */
package com.teldelix.consumerapp.pin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatCallback;
import androidx.appcompat.view.ActionMode;

import com.github.omadahealth.lollipin.lib.managers.AppLockActivity;
import com.google.gson.Gson;
import com.squareup.otto.Bus;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.auth.models.PinModel;
import com.teldelix.consumerapp.auth.models.UpdateUserPin;
import com.teldelix.consumerapp.auth.models.ValidatePin;
import com.teldelix.consumerapp.auth.services.AuthService;
import com.teldelix.consumerapp.auth.ui.LoginActivity;
import com.teldelix.consumerapp.auth.utils.AuthUtils;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.core.ui.BaseActivity;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.pin.utils.PinUtils;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.user.models.UserStatus;
import com.teldelix.consumerapp.user.services.UserService;

import java.lang.ref.WeakReference;

import javax.inject.Inject;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PinActivity extends AppLockActivity implements AppCompatCallback {
    /**
     * Static flag shared by every instance; onDestroy clears it and getPinActivityOpened reads it,
     * so destroying any PinActivity resets it.
     */
    public static Boolean pinActivityOpened = false;
    @Inject
    UserService userService;
    @Inject
    AuthService authService;
    @Inject
    AppState appState;
    @Inject
    AnalyticsEventsLogger analyticsEventsLogger;
    @Inject
    Bus bus;
    /**
     * Attempt limit for onPinFailure, where the remaining count is this value minus the attempts
     * the library reports.
     */
    private static final int MAX_PIN_ATTEMPTS = 5;
    /**
     * The last full-length PIN seen by setPinCode; it is sent for validation and becomes the
     * library passcode after a successful check.
     */
    private String mEnteredPin;
    /**
     * Weak handle on this activity, passed to appState.setUser after a PIN update; get() returns
     * null once the activity has been collected.
     */
    private WeakReference<Activity> wrActivity;
    private int counterPin = 0;
    /**
     * True while a mode 4 validation request is pending, so a repeated input event cannot send a
     * second one. It is cleared on a network error or a rejected PIN, and stays true after
     * success.
     */
    private Boolean validateCall = false;
    private static PinActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        MainApplication app = (MainApplication) getApplication();
        // Fills the @Inject fields from the application's component; the services and AppState are
        // null until this runs.
        app.getAppComponent().inject(this);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The lock screen's mode (the library's mType): without extras, or without a "type"
            // key, the screen stays in mode 4.
            mType = extras.getInt("type", 4);
        }
        BaseActivity.isAppLockShown = true;
        wrActivity = new WeakReference<Activity>(PinActivity.this);
        // getInstance() returns whichever PinActivity was created last; it is null until the first
        // onCreate and again once that activity is destroyed.
        instance = this;
    }

    public static Boolean getPinActivityOpened(){
        return pinActivityOpened;
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        pinActivityOpened = false;
        // Only the current holder clears the static reference, so destroying an older instance
        // after a newer one was created leaves the newer one reachable.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_pin;
    }

    @Override
    public void showForgotDialog() {
        // Opens PinActionActivity with action code 17 in PinActionActivityFragment's input-action
        // extra; this screen stays open beneath it.
        Intent intent = new Intent(getBaseContext(), PinActionActivity.class);
        intent.putExtra(PinActionActivityFragment.PAN_INPUT_ACTION_TAG, 17);
        startActivity(intent);
    }

    @Override
    public void onPinFailure(int attempts) {
        // Mode 0 gets no warnings. With MAX_PIN_ATTEMPTS = 5: attempt 1 leaves 4 and shows only
        // the incorrect-PIN toast; attempts 2 and 3 leave 3 and 2 and show that count; attempt 4
        // leaves 1 and shows the last-attempt toast, worded for deactivation in mode 2; attempt 5
        // leaves 0 and runs onMaxAttemptsExceeded. Beyond 5 the count is negative and nothing
        // happens.
        if (mType != 0) {
            int remainingPinAttempts = MAX_PIN_ATTEMPTS - attempts;

            if(attempts == 1){
                UIUtils.showToast(getBaseContext(), getString(R.string.pin_incorrect_pin_err_toast));
            }
            if (remainingPinAttempts > 1 && remainingPinAttempts <= 3) {
                UIUtils.showToast(getBaseContext(), getString(R.string.pin_incorrect_pin_failed_attempts_toast, remainingPinAttempts));
            }
            if (remainingPinAttempts == 1) {
                UIUtils.showToast(getBaseContext(), mType == 2 ? getString(R.string.last_attempt_deactivation_toast) : getString(R.string.pin_last_attempt_toast));
            }
            if(remainingPinAttempts == 0) {
                onMaxAttemptsExceeded();
            }
        }
    }

    @Override
    public void onPinSuccess(int attempts) {

    }
    @Override
    public void setPinCode(String code) {
        super.setPinCode(code);
        // Only a code of the full PIN length is stored, so the empty resets from onPinCodeInputed
        // and validatePin never overwrite mEnteredPin or the PIN in AppState.
        if (code.length() == getPinLength()) {
            counterPin++;
            mEnteredPin = code;
            // AppState keeps the PIN so that mode 3 can read the confirmed entry back and send it
            // in updatePin.
            appState.setPin(mEnteredPin);
        }
    }

    /**
     * Sends the new PIN to the server. The request runs on a new thread and the result comes back
     * on the main thread, where toasts and AppState updates are made.
     */
    private void updatePin(PinModel pinModel){
        userService.updateUserPin(pinModel)
                .subscribeOn( Schedulers.newThread() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Observer<UpdateUserPin>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError( Throwable e ) {
                        // Any failure, whatever its cause, shows the request timeout toast and
                        // leaves the local passcode unchanged.
                        UIUtils.showToast(getBaseContext(), getString(R.string.request_timeout));
                    }

                    @Override
                    public void onNext( UpdateUserPin updateResponse ) {
                        // Only status code 1 counts as success: the returned user is stored and
                        // the library passcode is set to the PIN in AppState, so later local
                        // checks use the new PIN. Any other code changes nothing.
                        if( updateResponse.getStatusCode() == 1 ){
                            appState.setUser( updateResponse.getUser(), wrActivity.get() );

                            Gson gson = new Gson();
                            String json = gson.toJson( updateResponse.getUser() );

                            mLockManager.getAppLock().setPasscode( appState.getPin() );
                        }
                    }
                } );
    }

    /**
     * Marks the current user LOCKED and sends that status to the server; the screen moves on only
     * when the server returns the updated user.
     */
    private void lockUser(){
        User user = appState.getUser();
        user.setUserStatus( UserStatus.LOCKED );
        userService.updateUserStatus(user.getId(), user)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe( new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        UIUtils.showToast(getBaseContext(), getString(R.string.request_timeout));
                    }

                    @Override
                    public void onNext(User user) {
                        appState.setUser( user, getParent() );
                        // Clears the PIN configuration before opening LockUserActivity and closing
                        // this screen.
                        PinUtils.disablePinAndRemoveConfiguration();
                        Intent intent = new Intent(getBaseContext(), LockUserActivity.class);
                        startActivity( intent );
                        PinActivity.this.finish();
                    }
                } );
    }

    /**
     * Mode 2 locks the account on the server; every other mode opens OutOfAttemptsActivity without
     * finishing this screen.
     */
    private void onMaxAttemptsExceeded() {
        if(this.mType == 2) {
            this.lockUser();
        }else{
            startActivity(new Intent(getBaseContext(), OutOfAttemptsActivity.class));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pin_menu, menu);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The logout item runs AuthUtils.logout, and every item, logout included, is still passed
        // on to the library's handler.
        if( id == R.id.menu_item_logout ){
            AuthUtils.logout( appState, authService, this, analyticsEventsLogger );
        }

        return super.onOptionsItemSelected( item );
    }

    @Override
    public String getStepText(int step) {
        // Maps the lock mode to its prompt, each formatted with the PIN length; steps 0 to 4 are
        // covered and any other value returns null.
        switch (step) {
            case 0:
                return getString(R.string.pin_step_create, getPinLength());
            case 1:
                return getString(R.string.pin_step_disable, getPinLength());
            case 2:
                return getString(R.string.pin_step_change, getPinLength());

            case 3:
                return getString(R.string.pin_step_enable_confirm, getPinLength());

            case 4:
                return getString(R.string.pin_step_unlock, getPinLength());

            default:
                return null;
        }
    }

    @Override
    protected void onPinCodeInputed() {
        // Entry, change and unlock are run below, with the server. Only the library's confirmation
        // step is used: it compares the two entries, keeps the passcode and finishes on a match.
        if (mType == 3) {
            super.onPinCodeInputed();
        }
        Log.d(AppLockActivity.TAG, "onPinCodeInputed: " + mType);

        // Mode 0 keeps the first entry as mOldPinCode, clears the pad and moves to mode 3 so that
        // the second entry is compared with it. Mode 2 checks the current PIN with the server.
        // Mode 3 sends the PIN held in AppState, when there is one, to the server. Mode 4 checks
        // the PIN unless a check is already pending. Mode 1 and other values do nothing here.
        switch (mType) {
            case 0:
                mOldPinCode = mEnteredPin;
                setPinCode("");
                mType = 3;
                setStepText();
                setForgotTextVisibility();
                break;

            case 2:
                validatePin();
                break;

            case 3:
                if (appState.getPin() != null && !appState.getPin().isEmpty()){
                    PinModel pinModel = new PinModel();
                    pinModel.setPin(appState.getPin());
                    updatePin(pinModel);
                }
                break;

            case 4:
                if(!validateCall) {
                    validateCall = true;
                    validatePin();
                }
                break;
        }
    }

    /**
     * Posts mEnteredPin to the server; the reply decides the next step according to the current
     * mode, since the method returns nothing.
     */
    private void validatePin(){
        Log.d(AppLockActivity.TAG, "validatePin");
        PinModel pinModel = new PinModel();
        pinModel.setPin( mEnteredPin );
        userService.validateUserPin(pinModel)
                .subscribeOn( Schedulers.newThread() )
                .observeOn( AndroidSchedulers.mainThread() )
                .subscribe( new Subscriber<ValidatePin>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Cleared first so that the user can retry after any failure.
                        validateCall = false;

                        // Only HTTP errors are inspected. A 401 shows a toast, then starts
                        // LoginActivity in a new task that replaces the back stack and closes this
                        // screen. A 400, other HTTP codes and non-HTTP failures leave the pad open
                        // with no message.
                        if (e instanceof HttpException) {
                            HttpException response = (HttpException)e;
                            int code = response.code();

                            switch (code) {
                                case 400:
                                    Log.d(AppLockActivity.TAG, "onError: response code 400");
                                    break;

                                case 401:
                                    Toast.makeText(getApplicationContext(), "Token has expired, please Login again", Toast.LENGTH_SHORT).show();

                                    Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                                    startActivity(intent);
                                    finish();

                                    break;

                                default:
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onNext(ValidatePin validatePin) {
                        Log.d(AppLockActivity.TAG, "onNext: " + validatePin.toString());

                        // A true status accepts the PIN. Mode 4 returns RESULT_OK to the caller
                        // and closes. Mode 2 switches to mode 0 and clears the pad so the user can
                        // type a new PIN, which then goes through confirmation and updatePin.
                        if (validatePin.getStatusCode()) {
                            validateCall = true;
                            if (mType == 4) {
                                setResult(RESULT_OK);
                                onPinCodeSuccess();
                                finish();
                            } else if (mType == 2) {
                                mType = 0;
                                setStepText();
                                setForgotTextVisibility();
                                setPinCode("");
                                onPinCodeSuccess();
                            }
                            // In both accepted modes, the library passcode is set to the PIN just
                            // checked whenever a lock manager exists.
                            if (mLockManager != null){
                                mLockManager.getAppLock().setPasscode(mEnteredPin);
                            }

                        } else {
                            // A rejected PIN reopens the mode 4 guard and hands off to the
                            // library's error handling.
                            validateCall = false;
                            onPinCodeError();
                        }
                    }
                });
    }

    /**
     * AppCompatCallback hooks: this screen does not react to support action modes and supplies no
     * custom one.
     */
    @Override
    public void onSupportActionModeStarted(ActionMode mode) {

    }

    @Override
    public void onSupportActionModeFinished(ActionMode mode) {

    }

    @Override
    public ActionMode onWindowStartingSupportActionMode(ActionMode.Callback callback) {
        return null;
    }

    @Override
    public void finish() {
        super.finish();
    }

    public static PinActivity getInstance(){
        return instance;
    }

    public void clearPinFromDB() {
        // Sets the library's stored passcode to null; does nothing when there is no lock manager
        // or app lock.
        if (mLockManager != null && mLockManager.getAppLock() != null) {
            mLockManager.getAppLock().setPasscode(null);
        }
    }
}
