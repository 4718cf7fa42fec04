/*
 * Checks the PAN the user typed against the KYC record fetched for the current user. On a match,
 * the view performs the pin action. On a mismatch, a failure counter grows, errors escalate, and
 * the account is locked after the fifth miss. Service calls subscribe on a new thread and deliver
 * on the main thread, and every view call is guarded by isViewAttached(). The counter lives only
 * in this presenter instance, so a new presenter starts again from zero.
 */
package com.teldelix.consumerapp.pin.presenters;

import android.app.Activity;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.kyc.models.UserKyc;
import com.teldelix.consumerapp.pin.views.PinActionView;
import com.teldelix.consumerapp.user.models.User;
import com.teldelix.consumerapp.user.models.UserStatus;
import com.teldelix.consumerapp.user.services.UserService;

import java.lang.ref.WeakReference;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PinActionPresenter extends MvpBasePresenter<PinActionView> {
    /**
     * Trace of the mismatch branch: miss 1 leaves 4 (generic error), miss 2 leaves 3 and miss 3
     * leaves 2 (count shown), miss 4 leaves 1 (last-attempt warning), miss 5 leaves 0 (lockUser).
     */
    private static final int MAX_PAN_ATTEMPTS = 5;
    /**
     * The activity is held weakly so that this presenter does not keep it from being collected;
     * error strings are looked up through it.
     */
    private WeakReference<Activity> activityWeakReference;
    private UserService userService;
    private AppState appState;

    /**
     * Counts PAN mismatches and is never reset on a match, so earlier misses still count toward
     * the limit.
     */
    private int attempts = 0;

    public PinActionPresenter(UserService userService, AppState appState, Activity activityWeakReference) {
        this.userService = userService;
        this.appState = appState;
        this.activityWeakReference = new WeakReference<>(activityWeakReference);
    }

    /**
     * Requires appState to hold a user, because the user's id selects which KYC record is fetched.
     */
    public void getUserKYC(final int pinAction) {
        userService.getUserKyc(appState.getUser().getId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UserKyc>() {
                               @Override
                               public void onCompleted() {


                               }

                               @Override
                               public void onError(Throwable e) {
                                   e.printStackTrace();

                                   if (isViewAttached()) {
                                       getView().showTimeoutToast();
                                       // Re-enables the view after a failed fetch so the user can
                                       // try again.
                                       getView().enableDisabeView(true);
                                   }

                               }

                               @Override
                               public void onNext(UserKyc userKyc) {
                                   if (isViewAttached()) {
                                       // The view is re-enabled before the comparison, so it is
                                       // usable again whatever the outcome.
                                       getView().enableDisabeView(true);
                                       // The comparison ignores case, so an input of "abc" matches
                                       // a stored "ABC".
                                       if (getView().getPanInput().compareToIgnoreCase(userKyc.getPan())==0) {
                                           getView().takePinAction();
                                       } else {
                                           attempts += 1;
                                           int failedAttemptLeft = MAX_PAN_ATTEMPTS - attempts;

                                           // Only the first miss gets the generic message; at that
                                           // point four attempts remain, which falls outside the
                                           // counted range below.
                                           if (attempts == 1) {
                                               getView().showError(activityWeakReference.get().getString(R.string.pin_incorrect_pan_err_toast));
                                           }

                                          /* Show the remaining count while two or three attempts are left */
                                           if ((failedAttemptLeft > 1) && (failedAttemptLeft <= 3)) {
                                               getView().showError(activityWeakReference.get().getString(R.string.pin_incorrect_pan_failed_attempts_toast, failedAttemptLeft));
                                           }

                                           if (failedAttemptLeft==1) {
                                               getView().showError(activityWeakReference.get().getString(R.string.last_attempt_deactivation_toast));
                                           }

                                           // Locking starts only on the exact fifth miss. A sixth
                                           // miss would leave -1 and trigger nothing.
                                           if (failedAttemptLeft==0) {
                                               lockUser();
                                           }
                                       }
                                   }
                               }
                           }
                );
    }

    /**
     * The LOCKED status is set on the user object held by appState before the update is sent. The
     * server's reply then replaces that object.
     */
    public void lockUser(){
        User user = appState.getUser();
        user.setUserStatus(UserStatus.LOCKED);
        userService.updateUserStatus(user.getId(),user).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<User>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Undoing one attempt after a failed update makes the next mismatch reach
                        // zero again: for example, 5 becomes 4, a further miss makes it 5, and
                        // lockUser runs again.
                        attempts -= 1;
                        if (isViewAttached()) {
                            getView().showTimeoutToast();
                        }
                    }

                    @Override
                    public void onNext(User user) {
                        // Stores the server's copy of the user before the view acts on the lock,
                        // so later reads of appState see the returned status.
                        appState.setUser(user,activityWeakReference.get());
                        if (isViewAttached()) {
                            getView().takeLockUserAction();
                        }
                    }
                });
    }


}
