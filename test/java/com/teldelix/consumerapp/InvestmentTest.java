/*
 * Runs the app under Robolectric against a TeldelixBackend that is started before each test and
 * stopped after it, and checks the investment screens. One test signs in and records three trades
 * in the backend. It then opens the investment dashboard from the drawer and reads its totals and
 * the gold fund's description dialog. The other test opens InstrumentDetailsActivity directly for
 * category 2. The static helpers dashboard and user are also used by the KYC tests, which build
 * their users and reach the dashboard the same way.
 */
package com.teldelix.consumerapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.investment.ui.InstrumentDetailsActivity;
import com.teldelix.consumerapp.investment.ui.InvestmentDashboardActivity;
import com.teldelix.consumerapp.splash.ui.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The investment dashboard, reached from the dashboard's drawer, and the instrument details. */
@RunWith(RobolectricTestRunner.class)
public class InvestmentTest {
    private TeldelixBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** Signs the user in on the device and starts the program; returns the dashboard it reaches. */
    static Activity dashboard(TeldelixBackend backend, JsonObject user, String token) throws Exception {
        // The login is stored first. Then the splash screen is opened and the screen it starts
        // next must be DashboardActivity, given 10000 as nextScreen's limit, before that screen is
        // opened too. Callers later read user.get("id"), which user() never sets, so they rely on
        // storeLogin adding it to this same object.
        SignedIn.storeLogin(backend, user, token);
        StartApp.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        Intent next = StartApp.nextScreen(10000);
        assertEquals(DashboardActivity.class.getName(), next.getComponent().getClassName());
        return StartApp.open(next);
    }

    /**
     * The onboarding argument is spliced in as raw JSON text, so it must be a JSON object or null.
     * The other fields are fixed, and the KYC tests compare their saved phone against the phone
     * 9876543210 and phoneCode 91 set here.
     */
    static JsonObject user(String onboarding) {
        return JsonParser.parseString("{\"givenName\":\"Asha\",\"familyName\":\"Rao\",\"email\":\"asha@example.com\","
                + "\"phone\":\"9876543210\",\"phoneCode\":\"91\",\"showBond\":true,\"investedInBond\":false,\"status\":\"ACTIVE\","
                + "\"userPin\":null,\"onboardingStatus\":" + onboarding + ","
                + "\"paymentInfo\":{\"acceptPayment\":true,\"expiresInDays\":200,\"expiryDate\":\"2027-07-01\"}}").getAsJsonObject();
    }

    private void trade(int userId, String symbol, int quantity, double price) {
        // Builds one trade and adds it straight to the backend's list. goalId is always 1, and a
        // negative quantity, as in the third trade of the first test, records a sale.
        JsonObject trade = new JsonObject();
        trade.addProperty("userId", userId);
        trade.addProperty("goalId", 1);
        trade.addProperty("symbol", symbol);
        trade.addProperty("quantity", quantity);
        trade.addProperty("price", price);
        backend.trades.add(trade);
    }

    @Test
    public void drawerOpensThePortfolioOfTheRecordedTrades() throws Exception {
        JsonObject user = user("{\"created\":true,\"riskSet\":true,\"goalCreated\":true,\"onlineKyc\":true,\"offlineKyc\":true,\"esignDone\":true}");
        user.addProperty("userPin", "");
        Activity dashboard = dashboard(backend, user, "token-asha");
        int id = user.get("id").getAsInt();
        // The trades are added after sign-in, since they need the id, and before the drawer is
        // used, so they are already in the backend when the investment dashboard is opened.
        trade(id, "NIFTYBEES", 10, 200.0);   // 2000 paid, 2500 now
        trade(id, "GOLDBEES", 20, 50.0);     // 1000 paid, 1200 now
        trade(id, "GOLDBEES", -5, 55.0);     // 5 sold: 275 cash, 750 of cost left

        ((NavigationView) dashboard.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.menu_investment, 0);
        // The drawer item starts a new screen rather than changing this one, so its intent is
        // taken from StartApp.nextScreen and then opened.
        Intent next = StartApp.nextScreen(5000);
        assertEquals(InvestmentDashboardActivity.class.getName(), next.getComponent().getClassName());
        Activity investments = StartApp.follow(StartApp.open(next), 1500);

        // Gold's 150: selling 5 of 20 units leaves 15, whose cost is 1000 × 15/20 = 750 and whose
        // worth at 1200 / 20 = 60 each is 900, and 900 − 750 = 150.
        List<String> texts = StartApp.texts(investments.getWindow().getDecorView());
        // invested 2000 + 750 + 275 cash; earned 500 + 150
        assertTrue(texts.toString(), texts.contains("3,025"));
        assertTrue(texts.toString(), texts.contains("650"));

        // Tapping the gold row's top and then idling the main looper runs the work the click
        // posted, so the expanded row's texts, such as Gold ETF, can be read.
        View gold = investments.findViewById(R.id.ibi_gold);
        gold.findViewById(R.id.rl_ibi_top).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(StartApp.texts(gold).contains("Gold ETF"));
        // The title click shows a dialog, and its message view must hold exactly the text of
        // R.string.kotak_description.
        gold.findViewById(R.id.ll_ins_title).performClick();
        StartApp.follow(investments, 300);
        Dialog description = ShadowDialog.getLatestDialog();
        assertEquals(investments.getString(R.string.kotak_description),
                ((TextView) description.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void instrumentDetailsShowTheCategorysFunds() throws Exception {
        JsonObject user = user("{\"created\":true,\"riskSet\":true,\"goalCreated\":true,\"onlineKyc\":true,\"offlineKyc\":true,\"esignDone\":true}");
        // Only the login is stored here, with no splash or dashboard run. The details screen is
        // opened straight from an Intent that carries instrumentCategory 2.
        int id = SignedIn.storeLogin(backend, user, "token-asha");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InstrumentDetailsActivity.class);
        intent.putExtra("instrumentCategory", 2);
        Activity details = StartApp.follow(StartApp.open(intent), 500);

        List<String> texts = StartApp.texts(details.getWindow().getDecorView());
        // The category's name and two fund titles must be among the screen's texts, and a failing
        // check prints the whole list.
        assertTrue(texts.toString(), texts.contains(details.getString(R.string.instrument_category_domlg)));
        assertTrue(texts.toString(), texts.contains(details.getString(R.string.sbi_title)));
        assertTrue(texts.toString(), texts.contains(details.getString(R.string.goldman_title)));
    }
}
