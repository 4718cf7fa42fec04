/*
 * Callback contracts an app implements to get SDK results: each nested interface has one method
 * for one command and gets either parsed model objects or a plain string message. The outer
 * interface carries the lifecycle events: init, error and close.
 */
package com.ralvonor.coresdk.interfaces;

import com.ralvonor.coresdk.models.BalanceResponse;
import com.ralvonor.coresdk.models.ErrorResponse;
import com.ralvonor.coresdk.models.HoldingsResponse;
import com.ralvonor.coresdk.models.OrderResponse;
import com.ralvonor.coresdk.models.PositionsResponse;
import com.ralvonor.coresdk.models.ProfileResponse;

import java.util.List;

/**
 * Interface used for receiving callbacks
 * on the data received from SDK
 */
public interface DataResponseListener {

    interface OnLoginListener {
        void onLoginResponse(String message);
    }

    interface OnLogoutListener {
        void onLogoutResponse(String message);
    }

    /**
     * Positions, holdings and orders arrive as lists; balance, profile and single-order results
     * arrive as one object.
     */
    interface GetPositionsListener {
        void onGetPositionResponse(List<PositionsResponse> positionsResponse);
    }

    interface GetHoldingsListener {
        void onGetHoldingsResponse(List<HoldingsResponse> holdingsResponses);
    }

    interface GetBalanceListener {
        void onGetBalanceResponse(BalanceResponse balanceResponse);
    }

    interface GetOrdersListener {
        void onGetOrdersResponse(List<OrderResponse> orderResponses);
    }

    interface GetProfileListener {
        void onGetProfileResponse(ProfileResponse profileResponse);
    }

    interface OnPlaceOrderListener {
        void onPlaceOrderResponse(OrderResponse orderResponse);
    }

    interface OnModifyOrderListener {
        void onModifyOrderResponse(OrderResponse orderResponse);
    }

    /**
     * Cancel gets only a string message, while place and modify get an OrderResponse.
     */
    interface OnCancelOrderListener {
        void onCancelOrderResponse(String message);
    }

    /**
     * Fired from RalvonorFragment.onInitSdk as soon as the init command is queued, not after the
     * page confirms it.
     */
    void onCoreSDKInitialised();

    /**
     * The ErrorResponse that JSResponseInterface builds holds the page's code and message plus the
     * command type that failed, e.g. "placeOrder".
     */
    void onCoreSDKError(ErrorResponse errorResponse);

    /**
     * JSResponseInterface hands DataParser.onCoreSDKClose the command type argument, not the
     * page's message text.
     */
    void onCoreSDKClose(String message);
}
