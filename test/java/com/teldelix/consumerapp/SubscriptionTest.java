package com.teldelix.consumerapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.mukesh.OtpView;
import com.teldelix.backend.PaymentApi;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.pay.ui.SubscriptionActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Subscription: the plan, a promo code, the payment page and its result. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    private TeldelixBackend backend;
    private PaymentApi payments;
    private JsonObject user;
    /** The charges the billing service was asked for: {userId, amount}. */
    private final List<int[]> charges = new ArrayList<>();

    @Before
    public void startBackend() throws Exception {
        backend = StartApp.startBackend();
        payments = PaymentApi.of(backend);
        user = InvestmentTest.user("{\"created\":true,\"riskSet\":true,\"goalCreated\":true,\"onlineKyc\":true,\"offlineKyc\":true,\"esignDone\":true}");
        user.addProperty("userPin", "");
        user.getAsJsonObject("paymentInfo").addProperty("expiresInDays", 0);
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private void signIn() {
        int id = SignedIn.storeLogin(backend, user, "token-asha");
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types a promo code as the user does: the field takes the focus, then the six characters. */
    private static void typePromo(Activity subscription, String code) throws Exception {
        OtpView promo = subscription.findViewById(R.id.otp_view);
        promo.requestFocus();
        shadowOf(subscription).setCurrentFocus(promo); // the device tracks the focus
        promo.setText(code);
        StartApp.follow(subscription, 500);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void expiredSubscriptionIsPaidWithAPromoCode() throws Exception {
        payments.gateway = (orderId, userId, amount) -> charges.add(new int[]{userId, amount});
        Activity dashboard = InvestmentTest.dashboard(backend, user, "token-asha");
        StartApp.follow(dashboard, 1000);

        dashboard.findViewById(R.id.cv_advisoryFees).performClick();
        Intent next = StartApp.nextScreen(2000);
        assertEquals(SubscriptionActivity.class.getName(), next.getComponent().getClassName());
        Activity subscription = StartApp.follow(StartApp.open(next), 1000);
        assertEquals("1200", text(subscription, R.id.etAdvisoryFees));
        assertEquals("The plan is valid for 12 months", text(subscription, R.id.tvProductPlanSecond));

        typePromo(subscription, "WELCOM");
        assertEquals("Rs. 900", text(subscription, R.id.tvSubtotalCalcPrice));
        assertEquals("25.00%", text(subscription, R.id.tvDiscountPrice));

        subscription.findViewById(R.id.btnPaymentConfirm).performClick();
        StartApp.follow(subscription, 1500);

        assertEquals(1, charges.size());
        assertEquals(900, charges.get(0)[1]);
        assertTrue(subscription.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(subscription).getResultCode());
        assertEquals("900", shadowOf(subscription).getResultIntent().getStringExtra("amount"));
        assertEquals(365, user.getAsJsonObject("paymentInfo").get("expiresInDays").getAsInt());
        assertEquals(1, payments.coupons.get("WELCOM").get("numberOfUserAvailed").getAsInt());
        assertEquals(900, payments.payments.get(0).get("amount").getAsInt());
    }

    @Test
    public void promoCodeOutOfItsDatesIsRefused() throws Exception {
        signIn();
        Activity subscription = StartApp.follow(StartApp.open(new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class)), 1000);

        typePromo(subscription, "DIWALI");

        assertEquals("This promo code has expired", text(subscription, R.id.tvPaymentSign));
        assertEquals(android.view.View.VISIBLE, subscription.findViewById(R.id.tvPaymentSign).getVisibility());
        assertEquals(android.view.View.GONE, subscription.findViewById(R.id.cv_apply_cupon_success).getVisibility());
    }

    @Test
    public void refusedPaymentOffersARetryAndLeavesTheUserUnpaid() throws Exception {
        signIn();
        Activity subscription = StartApp.follow(StartApp.open(new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class)), 1000);

        subscription.findViewById(R.id.btnPaymentConfirm).performClick();
        StartApp.follow(subscription, 1500);

        assertRefused(subscription);
    }

    @Test
    public void paymentPageComesBackWhenTheScreenIsRecreated() throws Exception {
        signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubscriptionActivity.class);
        ActivityController<SubscriptionActivity> before = StartApp.controller(SubscriptionActivity.class, intent, null);
        StartApp.follow(before.get(), 1000);
        backend.stop(); // the connection drops: the payment page stays up, unanswered
        before.get().findViewById(R.id.btnPaymentConfirm).performClick();
        StartApp.follow(before.get(), 500);
        assertEquals(1, before.get().getSupportFragmentManager().getBackStackEntryCount());
        // the app goes to the background, the system keeps the screen's state and ends the app's process
        Bundle state = new Bundle();
        before.pause().stop().saveInstanceState(state);

        backend = StartApp.startBackend();
        payments = PaymentApi.of(backend);
        backend.addUser(user, "token-asha");
        ActivityController<SubscriptionActivity> after = StartApp.controller(SubscriptionActivity.class, intent, state);
        StartApp.follow(after.get(), 1500);

        assertRefused(after.get());
    }

    private void assertRefused(Activity subscription) {
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        assertEquals("Payment failed", ((TextView) refusal.findViewById(R.id.tvCustomDialogTitle)).getText().toString());
        assertEquals(0, user.getAsJsonObject("paymentInfo").get("expiresInDays").getAsInt());
        assertTrue(payments.payments.isEmpty());
        assertFalse(subscription.isFinishing());
    }
}
