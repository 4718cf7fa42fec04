/*
 * Loads the basket of orders for one goal and submits the edited basket back, driving a
 * TradeUpdateListView. getBasketData hands off to getBasketOrder, which asks UserService for the
 * list; a successful result goes to the view's initializeView, and any error goes through
 * handleError. updateTrade posts the basket through GoalService, and on a response it tells the
 * view to return to the dashboard. Both request methods call showLoader on the view before
 * anything else, so a view must be attached when they are invoked. saveDeviceDetails is separate
 * and only logs device facts as an analytics event.
 */
package com.teldelix.consumerapp.trade.presenters;

import android.content.Context;
import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;
import com.jaredrummler.android.device.DeviceName;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.core.models.AppState;
import com.teldelix.consumerapp.goal.services.GoalService;
import com.teldelix.consumerapp.trade.models.TradeResp;
import com.teldelix.consumerapp.trade.views.TradeUpdateListView;
import com.teldelix.consumerapp.user.models.Basket;
import com.teldelix.consumerapp.user.services.UserService;
import com.teldelix.consumerapp.zerodha.model.BasketOrder;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TradeUpdateListPresenter extends MvpBasePresenter<TradeUpdateListView> {
    private final GoalService goalService;
    private final AppState mAppState;
    private UserService userService;
    private AnalyticsEventsLogger mAnalyticsEventsLogger;

    @Inject
    public TradeUpdateListPresenter(GoalService goalService, UserService userService, AppState appState, AnalyticsEventsLogger analyticsEventsLogger) {
        this.goalService = goalService;
        this.userService = userService;
        mAppState = appState;
        this.mAnalyticsEventsLogger = analyticsEventsLogger;
    }

    /**
     * DeviceName resolves the device details asynchronously. The callback packs manufacturer,
     * market name, model, codename and display name into a Bundle tagged with screen "dashboard"
     * and logs it as a "deviceInfo" event.
     */
    public void saveDeviceDetails(Context context) {

        DeviceName.with(context).request(new DeviceName.Callback() {
            @Override
            public void onFinished(DeviceName.DeviceInfo info, Exception error) {
                Bundle bundle = new Bundle();
                bundle.putString("screen", "dashboard");
                bundle.putString("manufacturer", info.manufacturer);
                bundle.putString("name", info.marketName);
                bundle.putString("model", info.model);
                bundle.putString("codename", info.codename);
                bundle.putString("deviceName", info.getName());
                mAnalyticsEventsLogger.addTeldelixAnalyticsEvent("deviceInfo", bundle);
            }
        });
    }

    public void getBasketData(String editGoalId) {
        getBasketOrder(editGoalId);
    }

    /**
     * Builds the request from the user id held in AppState and the goal id with surrounding spaces
     * trimmed, so editGoalId must not be null. The call runs on a fresh thread, and its callbacks
     * come back on the main thread so they can update the view.
     */
    private void getBasketOrder(String editGoalId) {
        getView().showLoader();
        BasketOrder basketOrder = new BasketOrder();
        basketOrder.setUserId(String.valueOf(mAppState.getUserId()));
        basketOrder.setEditGoalId(editGoalId.trim());
        userService.getBasketOrder(basketOrder)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<Basket>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached())
                            getView().hideLoader();
                        handleError(e);

                    }

                    @Override
                    public void onNext(List<Basket> basketList) {
                        // A null list is ignored and the view is left as it was.
                        if (basketList != null)
                            getView().initializeView(basketList);
                    }
                });
    }

    /**
     * Does nothing while no view is attached. For an HTTP 400, 401 or 422, the server's message is
     * shown in a modal; for example, a body of {"error":{"message":"Invalid goal"}} shows "Invalid
     * goal". A 500, a network failure or an unreadable body all end at the timeout toast instead.
     */
    public void handleError(Throwable e) {
        if (isViewAttached()) {
            if (e instanceof HttpException) {
                HttpException httpException = (HttpException) e;
                if (httpException.code() == 400 || httpException.code() == 401 || httpException.code() == 422) {
                    try {
                        // The error body is a one-time stream. A body that is not JSON, or one
                        // that lacks "error" or "message", throws into the catch and falls through
                        // to the toast.
                        JSONObject jObj = new JSONObject(httpException.response().errorBody().source().readUtf8());
                        JSONObject jerror = jObj.getJSONObject("error");
                        getView().showNetworkModal(jerror.getString("message"));
                        return;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }
            getView().showTimeoutToast();
        }
    }

    /**
     * Posts the edited basket for userId. A response of any content sends the view to the
     * dashboard, and the returned TradeResp itself is not read.
     */
    public void updateTrade(String userId, List<Basket> basketList) {
        getView().showLoader();
        goalService.tradeUpdate(userId, basketList)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<TradeResp>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // getView() returns null once the view detaches, and the try keeps such a
                        // late callback from crashing.
                        try {
                            getView().hideLoader();
                            handleError(e);
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onNext(TradeResp goal) {
                        try {
                            getView().callDashboard();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });
    }
}
