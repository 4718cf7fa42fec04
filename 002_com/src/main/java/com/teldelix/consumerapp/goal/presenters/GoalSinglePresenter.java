/*
 * Drives a single-goal screen: it loads one goal, asks whether dissolving it needs trades, deletes
 * it, and saves edits, each through GoalService. Every request runs on a new thread and its
 * results arrive on the Android main thread, where the attached GoalSingleView is updated. Delete,
 * edit and load failures go through handleError, which shows server validation messages or a
 * generic timeout toast. The status "DELETED" on the passed Goal object is what turns a request
 * into a deletion query or a delete.
 */
package com.teldelix.consumerapp.goal.presenters;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.teldelix.consumerapp.core.models.ValidationError;
import com.teldelix.consumerapp.goal.models.Goal;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.goal.views.GoalSingleView;
import com.teldelix.consumerapp.zerodha.model.DisolveGoalResponse;

import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoalSinglePresenter extends MvpBasePresenter<GoalSingleView> {
    /**
     * The only collaborator besides the attached view; it is set once by the constructor.
     */
    private GoalService mGoalService;

    public GoalSinglePresenter(GoalService goalService) {
        mGoalService = goalService;
    }

    /**
     * Fetches one goal by id and hands it to initializeSingleGoal; completion needs no action
     * because the single emitted goal is the whole result.
     */
    public void getSingleGoal(int goalId){
        mGoalService.singleGoal(goalId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Goal>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Load failures are printed and passed to the shared error handling so
                        // the view can report them.
                        e.printStackTrace();
                        handleError(e);
                    }

                    @Override
                    public void onNext(Goal goal) {
                        // The network answer can arrive after the view has detached, so delivery
                        // is skipped in that case.
                        if (isViewAttached()){
                            getView().initializeSingleGoal(goal);
                        }
                    }
                });
    }

    /**
     * Deletion is sent to the same editGoalNEW endpoint as saveEditGoal, with the status in the
     * body marking it as a delete; the response list decides which screen follows.
     */
    public void deleteGoal(final Goal goal) {
        // This changes the caller's own Goal object, so its status remains "DELETED" after this
        // method returns.
        goal.setGoalStatus("DELETED");
        getView().showLoader();
        mGoalService.deleteGoal(goal.getId(),goal)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<DisolveGoalResponse>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        handleError(e);
                    }

                    @Override
                    public void onNext(List<DisolveGoalResponse> goal) {
                        if (isViewAttached()){
                            // Only the first element is read: a response holding an entry with
                            // edit goal id 57 calls moveTozerodha("57"), and an empty list means
                            // the goal was deleted outright.
                            if(goal.size() > 0) {
                                getView().moveTozerodha(String.valueOf(goal.get(0).getEditGoalId()));
                            } else {
                                getView().goalDeleted();
                            }
                        }
                    }
                });
    }

    /**
     * Sends the edited goal only while a view is attached; success asks the view to reload, and
     * failure hides the loader before the shared error handling.
     */
    public void saveEditGoal(final Goal goal) {

        if (isViewAttached()) {
            mGoalService.editGoal(goal.getId(), goal)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Goal>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                getView().hideLoader();
                                handleError(e);
                            }
                        }

                        @Override
                        public void onNext(Goal goal) {
                            if (isViewAttached()) {
                                getView().reloadGoal();
                            }
                        }
                    });
        }
    }

    /**
     * Hides the loader, then for an HttpException with code 400, 401, 422 or 500 tries to parse a
     * ValidationError from it and show its messages, returning early on success. Any other error,
     * or a parse failure, falls through to the timeout toast: a 404 or a network exception shows
     * the timeout toast, as does a 422 whose body cannot be parsed.
     */
    public void handleError(Throwable e){
        if (isViewAttached()) {
            getView().hideLoader();
            if(e instanceof  HttpException){
                HttpException httpException = (HttpException) e;
                if (httpException.code() == 400 || httpException.code() == 401 ||
                        httpException.code() == 422 || httpException.code() == 500) {
                    // handle 400, 401, 422 or 500 HTTP Error
                    try {
                        ValidationError validationError = ValidationError.makeFromThrowable(e);
                        getView().showToast(validationError.getErrorMessages());
                        return;
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
            }
            // Reached for non-HTTP errors, for HTTP codes outside the four above, and when parsing
            // the validation body throws.
            getView().showTimeoutToast();
        }
    }

    public void areTradesRequired(final Goal goal) {
        // The request body carries status "DELETED" so the query is made for the goal as it would
        // be after deletion.
        goal.setGoalStatus("DELETED");

        if (isViewAttached()) {
            getView().showLoader();
            mGoalService.areTradesRequired(goal.getId(), goal)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Boolean>() {
                        @Override
                        public void onCompleted() {

                        }

                        // This failure path does not use handleError, so server validation
                        // messages are never shown here, only the timeout toast.
                        @Override
                        public void onError(Throwable e) {
                            if (isViewAttached()) {
                                getView().hideLoader();
                                getView().showTimeoutToast();
                            }
                        }

                        @Override
                        public void onNext(Boolean tradesRequired) {
                            if (isViewAttached()) {
                                getView().hideLoader();
                                // Restores the status before either modal opens; the goal object
                                // can then be reused by the next call, which sets its own status
                                // again.
                                goal.setGoalStatus("ACTIVE");
                                // True leads to the modal for a deletion that needs trades; false
                                // leads to the modal for immediate deletion.
                                if (tradesRequired) {
                                    getView().showDeleteGoalModal();
                                } else {
                                    getView().showImmediatelyDeleteGoalModal();
                                }
                            }
                        }
                    });
        }
    }
}
