/*
 * Exercises broker linking and basket placement end to end: each test starts a TeldelixBackend,
 * stores a signed-in user in it and in the app's shared preferences, reaches screens from the
 * splash, a push, a notification or a menu, and then checks what the backend holds. Tests seed
 * goals and pending edits straight into the backend's maps and read the results back from the same
 * maps. The app does work off the main thread, so the helpers poll with waitFor, which drains the
 * main looper between checks. The Ralvonor SDK's page is played by calling its JavaScript bridge
 * on a separate thread with canned replies.
 */
package com.teldelix.consumerapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.ralvonor.coresdk.interfaces.JSResponseInterface;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.aliceblue.AliceBlueActivity;
import com.teldelix.consumerapp.dhan.DhanActivity;
import com.teldelix.consumerapp.edelweiss.EdelweissActivity;
import com.teldelix.consumerapp.fivePaisa.FivePaisaActivity;
import com.teldelix.consumerapp.icici.ICICIActivity;
import com.teldelix.consumerapp.kotak.KotakActivity;
import com.teldelix.consumerapp.ralvonor.RalvonorActivity;
import com.teldelix.consumerapp.trade_smart.TradeSmartActivity;
import com.teldelix.consumerapp.zerodha.ZerodhaActivity;
import com.teldelix.consumerapp.dashboard.ui.ClientActivity;
import com.teldelix.consumerapp.dashboard.ui.DashboardActivity;
import com.teldelix.consumerapp.splash.ui.SplashActivity;
import com.teldelix.consumerapp.trade.ui.TradeUpdateListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowToast;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Linking a broker and carrying out a goal's basket, from the program's start against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BrokerTest {
    private TeldelixBackend backend;
    /**
     * Id of the user stored in signIn; the push extras and most assertions refer to it.
     */
    private int userId;

    @Before
    public void signIn() throws Exception {
        backend = StartApp.startBackend();
        // The users who have a PIN have unlocked the app in this run
        com.teldelix.consumerapp.core.ui.BaseActivity.isAppLockShown = true;
        // The backend issues the id and ties it to the token, and the next lines store both where
        // the app reads its login.
        userId = backend.addUser(JsonParser.parseString("{\"givenName\":\"Asha\",\"familyName\":\"Rao\","
                + "\"email\":\"asha@example.com\",\"phone\":\"9876543210\",\"phoneCode\":\"91\"}").getAsJsonObject(), "token-asha");
        // The preferences file is named after the package, and commit writes synchronously, before
        // any screen starts.
        RuntimeEnvironment.getApplication().getSharedPreferences(RuntimeEnvironment.getApplication().getPackageName(), 0)
                .edit().putString("token", "token-asha").putInt("userId", userId).commit();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** A goal of risk level 3 with no holdings yet, and its pending edit (of owner) to invest 10000. */
    private int pendingEdit(int owner) {
        int goalId = SignedIn.addGoal(backend, owner, "House", 2, 500000, 5000, 0, null, 0);
        // Taking the id from the backend's nextId counter keeps it apart from other ids issued
        // through that counter.
        int editId = backend.nextId.getAndIncrement();
        // The edit goes straight into the backend's map as PENDING with 10000 to invest; tests
        // then wait for DONE or check that it stays PENDING.
        backend.edits.put(editId, JsonParser.parseString("{\"id\":" + editId + ",\"goalId\":" + goalId + ",\"userId\":" + owner
                + ",\"status\":\"PENDING\",\"goalType\":2,\"goalStatus\":\"ACTIVE\",\"investedAmount\":10000}").getAsJsonObject());
        return editId;
    }

    /** The app opened by a basket push for the edit, as far as the screen it leads to. */
    private Activity openBasketPush(int editId) throws InterruptedException {
        // The push carries the signed-in user's id and the edit id, both as strings.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class)
                .putExtra("myuserId", String.valueOf(userId)).putExtra("myeditGoalId", String.valueOf(editId));
        Activity splash = StartApp.open(push);
        Intent next = StartApp.nextScreen(10000);
        // The splash finished; the device destroys it, so that it takes no later push
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(splash);
        ShadowInstrumentation.getInstrumentation().callActivityOnStop(splash);
        ShadowInstrumentation.getInstrumentation().callActivityOnDestroy(splash);
        // Only the screen the splash led to is opened and returned, from the intent nextScreen
        // gave above.
        return StartApp.open(next);
    }

    /** The app started as far as its dashboard, then the account-opening screen (as the dashboard's KYC header opens it). */
    private Activity openClientActivity() throws InterruptedException {
        StartApp.open(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class));
        // Asserting the dashboard first shows that sign-in succeeded before the account-opening
        // screen is opened directly.
        assertEquals(DashboardActivity.class.getName(), StartApp.nextScreen(10000).getComponent().getClassName());
        return StartApp.open(ClientActivity.createIntent(RuntimeEnvironment.getApplication()));
    }

    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Ten seconds in all; each pass checks the condition before idling, so a condition that is
        // already true returns at once without draining the looper.
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // Once the deadline has passed with the condition still false, the test fails here
            // instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            // The short sleep gives work on other threads time to finish between passes.
            Thread.sleep(20);
        }
    }

    static AlertDialog dialog() throws InterruptedException {
        // Requires a dialog that exists and is showing, since the latest dialog may be absent or
        // already dismissed.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The cast throws ClassCastException if the latest dialog is not an androidx AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String message(Dialog dialog) {
        // Reads the framework's standard message view of an AlertDialog.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static void clickPositive(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling afterwards runs whatever the button's listener posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private JsonArray holdings(int editId) {
        // Holdings are kept on the goal, not the edit, so the edit's goalId leads to them.
        return backend.goals.get(backend.edits.get(editId).get("goalId").getAsInt()).getAsJsonArray("holdings");
    }

    /** The brokers of the account-opening screen's list, by the name each link stores on the user. */
    private static final String[] BROKERS = {"Zerodha", "ALICEBLUE", "ICICISEC", "dhan", "Edelweiss", "33 Sec", "FIVEPAISA", "TradeSmart", "Ralvonor"};

    /** The page's script calls the bridge on the WebView's own thread, as a device does. */
    private static void fromPage(Runnable call) throws InterruptedException {
        // Because the call runs on its own thread and is joined, it has returned before this
        // method does, though anything it posted to the main looper has not yet run.
        Thread bridgeThread = new Thread(call, "JavaBridge");
        bridgeThread.start();
        bridgeThread.join();
    }

    /**
     * The Ralvonor core SDK's page, played through its bridge: the page's script is ready, the SDK asks the page for
     * expectedCall, and the page answers it with reply.
     */
    private static void ralvonorPage(Activity screen, String expectedCall, String reply) throws InterruptedException {
        // The WebView's id comes from the SDK's own resources, not the app's.
        WebView page = screen.findViewById(com.ralvonor.coresdk.R.id.main_web_view);
        // The bridge is the object the SDK registered on the WebView under androidJSInterface,
        // read back through the shadow.
        JSResponseInterface bridge = (JSResponseInterface) shadowOf(page).getJavascriptInterface("androidJSInterface");
        fromPage(bridge::jsSdkReady);
        // The SDK sends its request as a javascript: URL; BrowserWebView records such URLs through
        // loadUrl without fetching them, so the last loaded URL shows the call once it is made.
        waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:window.post('" + expectedCall));
        String call = shadowOf(page).getLastLoadedUrl();
        if (expectedCall.equals("placeOrder")) {
            // For an order the contents are also checked: 4 units of the symbol, matching the 1000
            // holding of the 10000 edit in the trade-update test.
            assertTrue(call, call.contains("\"symbol\":\"NIFTYBEES\"") && call.contains("\"quantity\":4"));
        }
        // The reply is passed back under the same call name, as the page's answer to that call.
        fromPage(() -> bridge.onGetResponse(expectedCall, reply));
    }

    @Test
    public void eachBrokerIsLinkedFromTheAccountOpeningScreen() throws Exception {
        Activity client = openClientActivity();
        RecyclerView brokers = client.findViewById(R.id.rv_brokers);
        // Polls because the list's adapter may not be set yet when the screen first opens.
        waitFor(() -> brokers.getAdapter() != null);
        // One row more than there are brokers: row 0 is not a broker, so the loop walks rows 1 to
        // 9 and maps row r to BROKERS[r - 1].
        assertEquals(BROKERS.length + 1, brokers.getAdapter().getItemCount());
        for (int row = 1; row <= BROKERS.length; row++) {
            String broker = BROKERS[row - 1];
            // Scrolling and idling lay the row out, since findViewHolderForAdapterPosition returns
            // null for a row that isn't laid out.
            brokers.scrollToPosition(row);
            shadowOf(Looper.getMainLooper()).idle();
            brokers.findViewHolderForAdapterPosition(row).itemView.performClick();
            Intent linking = StartApp.nextScreen(5000);
            // Every broker's linking intent must carry the from extra; the broker name in the
            // failure message tells which one lacked it.
            assertTrue(broker, linking.hasExtra("from"));
            Activity screen = StartApp.open(linking);
            if (broker.equals("Ralvonor")) {
                // The login reply nests userDetails and customDetails as JSON strings, hence the
                // doubly escaped quotes.
                ralvonorPage(screen, "login", "{\"code\":200,\"message\":\"ok\","
                        + "\"data\":{\"userDetails\":\"{\\\"clientId\\\":\\\"RV77\\\"}\",\"customDetails\":\"{\\\"token\\\":\\\"rv-token\\\"}\"}}");
            }
            // String.valueOf on the JsonElement keeps JSON's quotes, which replace removes; a
            // missing property reads as "null" and keeps the wait going.
            waitFor(() -> broker.equals(String.valueOf(backend.user(userId).get("brokerName")).replace("\"", "")));
        }
        // After the loop only the last broker's values remain, the client id and token from its
        // login reply.
        assertEquals("RV77", backend.user(userId).get("brokerId").getAsString());
        assertEquals("rv-token", backend.user(userId).get("zerodhaAccessTokenId").getAsString());
    }

    /** The brokers' screens, in the order of BROKERS, as a basket push opens them. */
    private static final Class<?>[] SCREENS = {ZerodhaActivity.class, AliceBlueActivity.class, ICICIActivity.class, DhanActivity.class,
            EdelweissActivity.class, KotakActivity.class, FivePaisaActivity.class, TradeSmartActivity.class, RalvonorActivity.class};

    @Test
    public void eachBrokerPlacesAGoalsBasket() throws Exception {
        for (int i = 0; i < BROKERS.length; i++) {
            String broker = BROKERS[i];
            // Each pass changes the same user's broker and gives it a fresh edit, so each basket
            // starts PENDING with no holdings.
            backend.user(userId).addProperty("brokerName", broker);
            int editId = pendingEdit(userId);
            // The first from the app's start by the basket push; the others by the screen the push opens
            Activity screen = i == 0 ? openBasketPush(editId) : StartApp.open(new Intent(RuntimeEnvironment.getApplication(), SCREENS[i])
                    .putExtra("goalId", String.valueOf(editId)).putExtra("userId", String.valueOf(userId)));
            // Whether reached through the push or opened directly with the edit id under the
            // goalId extra, the screen must be that broker's own class.
            assertEquals(SCREENS[i], screen.getClass());
            if (broker.equals("Ralvonor")) {
                // For this SDK's broker the test checks the move to the dashboard rather than the
                // edit's status.
                ralvonorPage(screen, "placeOrder", "{\"order_id\":\"9001\",\"symbol\":\"NIFTYBEES\",\"status\":\"complete\"}");
                assertEquals(DashboardActivity.class.getName(), StartApp.nextScreen(5000).getComponent().getClassName());
            } else {
                waitFor(() -> "DONE".equals(backend.edits.get(editId).get("status").getAsString()));
                // Four holdings, the same basket the trade-update test checks symbol by symbol.
                assertEquals(broker, 4, holdings(editId).size());
            }
        }
    }

    @Test
    public void aRefusedBrokerLoginLeadsBackToTheAccountOpeningScreen() throws Exception {
        Activity client = openClientActivity();
        RecyclerView brokers = client.findViewById(R.id.rv_brokers);
        waitFor(() -> brokers.getAdapter() != null);
        // The session ends on the server while the screen is open: Alice Blue's login refuses it
        backend.revoke("token-asha");
        // Row 2 maps to BROKERS[1], whose screen the next lines expect.
        brokers.findViewHolderForAdapterPosition(2).itemView.performClick();
        Activity alice = StartApp.open(StartApp.nextScreen(5000));
        assertEquals(AliceBlueActivity.class, alice.getClass());
        // The refusal shows as a dialog on that broker's screen.
        AlertDialog refused = dialog();
        assertEquals("Your session has expired. Please sign in again.", message(refused));
        clickPositive(refused);
        assertEquals(ClientActivity.class.getName(), StartApp.nextScreen(5000).getComponent().getClassName());
        // The user's broker stays unset after the refused login.
        assertNull(backend.user(userId).get("brokerName"));
    }

    @Test
    public void aDissolvedGoalIsSoldThroughTheBroker() throws Exception {
        int owner = SignedIn.storeActiveLogin(backend);
        backend.user(owner).addProperty("brokerName", "dhan");
        // The goal already holds 440 units of one symbol, so dissolving it has something to sell.
        int goalId = SignedIn.addGoal(backend, owner, "New home", 2, 5000000, 20000, 110000, "NIFTYBEES", 440);
        Activity dashboard = SignedIn.dashboard();
        // Each call pops one recorded start; emptying the queue keeps the starts made while the
        // dashboard opened from being taken for the goal screen's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        dashboard.findViewById(R.id.cv_dashboard_goal).performClick();
        Activity goal = StartApp.open(StartApp.nextScreen(5000));
        SignedIn.idle(1000);
        // Deleting asks for confirmation, which the small dialog's left button gives.
        shadowOf(goal).clickMenuItem(R.id.menu_delete_goal);
        SignedIn.idle(1000);
        ShadowDialog.getLatestDialog().findViewById(R.id.button_small_dialog_left).performClick();

        // The sale goes through the user's broker, so that broker's screen opens next.
        Activity broker = StartApp.open(StartApp.nextScreen(5000));
        assertEquals(DhanActivity.class, broker.getClass());
        waitFor(() -> !backend.goals.containsKey(goalId));
        JsonObject sold = backend.trades.get(0);
        // A sale shows as a negative quantity: all 440 units of the goal, at 250.0 a unit.
        assertEquals("NIFTYBEES -440 at 250.0", sold.get("symbol").getAsString() + " " + sold.get("quantity") + " at " + sold.get("price"));
    }

    @Test
    public void aBasketNotificationOpensTheBrokersScreen() throws Exception {
        int owner = SignedIn.storeActiveLogin(backend);
        backend.user(owner).addProperty("brokerName", "ICICISEC");
        // The basket link sent below names this owner and edit in its path; the response to that
        // request is not checked.
        int editId = pendingEdit(owner);
        // The server tells the user that the edit's basket waits, as its push campaign does
        HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create(backend.url() + "admin/users/" + owner + "/notifications"))
                .POST(HttpRequest.BodyPublishers.ofString("{\"type\":\"basket\",\"title\":\"Your basket is ready\",\"body\":\"Place it with "
                        + "your broker\",\"link\":\"teldelix://deeplink/basket/" + owner + "/" + editId + "\"}")).build(), HttpResponse.BodyHandlers.ofString());
        Activity dashboard = SignedIn.dashboard();
        // Drained as in the dissolve test, so the next recorded start comes from the notification
        // list.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        ((NavigationView) dashboard.findViewById(R.id.nvView)).getMenu().performIdentifierAction(R.id.menu_notification, 0);
        Activity list = StartApp.open(StartApp.nextScreen(5000));
        // Idling lets the list load the notification stored above before its first row is clicked.
        SignedIn.idle(1500);
        ((RecyclerView) list.findViewById(R.id.rv_notification)).getChildAt(0).performClick();

        Intent icici = StartApp.nextScreen(5000);
        assertEquals(ICICIActivity.class.getName(), icici.getComponent().getClassName());
        // This extra tells the broker's screen that it was opened from a basket notification.
        assertEquals("basket_notification", icici.getStringExtra("notification"));
        StartApp.open(icici);
        waitFor(() -> "DONE".equals(backend.edits.get(editId).get("status").getAsString()));
        assertEquals(4, holdings(editId).size());
    }

    @Test
    public void tradeUpdateListRecordsTheTradesOfABrokerWithoutAScreen() throws Exception {
        backend.user(userId).addProperty("brokerName", "HDFC Sec");
        int editId = pendingEdit(userId);

        Activity screen = openBasketPush(editId);
        // A broker name with no screen of its own leads the push to the trade-update list.
        assertEquals(TradeUpdateListActivity.class, screen.getClass());
        // A dialog opens with the list and is confirmed before the rows are used.
        clickPositive(dialog());
        RecyclerView list = screen.findViewById(R.id.rv_dashboard);
        // One row for each holding the 10000 buys.
        assertEquals(4, list.getAdapter().getItemCount());
        View update = screen.findViewById(R.id.btn_Update);
        // The first Update raises a dialog; after it is confirmed, the second Update is expected
        // to lead to the dashboard and finish the edit.
        update.performClick();
        clickPositive(dialog());
        update.performClick();

        assertEquals(DashboardActivity.class.getName(), StartApp.nextScreen(10000).getComponent().getClassName());
        assertEquals("DONE", backend.edits.get(editId).get("status").getAsString());
        // 10000 at risk level 3 (GOLDBEES 15%, LIQUIDBEES 50%, MON100 20%, NIFTYBEES 10%; 5% of JUNIORBEES buys no unit)
        assertEquals("[{\"symbol\":\"GOLDBEES\",\"quantity\":25,\"investedAmount\":1500.0},"
                + "{\"symbol\":\"LIQUIDBEES\",\"quantity\":5,\"investedAmount\":5000.0},"
                + "{\"symbol\":\"MON100\",\"quantity\":20,\"investedAmount\":2000.0},"
                + "{\"symbol\":\"NIFTYBEES\",\"quantity\":4,\"investedAmount\":1000.0}]", holdings(editId).toString());
        // One trade for each holding; the holdings above work out per unit at 1500/25 = 60, 5000/5
        // = 1000, 2000/20 = 100 and 1000/4 = 250, the last being the price the dissolve test sells
        // at.
        assertEquals(4, backend.trades.size());
    }

    @Test
    public void aBasketForAnotherUsersEditIsRefused() throws Exception {
        backend.user(userId).addProperty("brokerName", "HDFC Sec");
        // A second user with no details and its own token owns the edit, while the push carries
        // the signed-in user's id.
        int other = backend.addUser(new JsonObject(), "token-other");
        int editId = pendingEdit(other);

        openBasketPush(editId);
        // The mismatch is refused with a dialog.
        assertEquals("You are not valid user for this basket", message(dialog()));
        // Nothing was bought: the edit is still PENDING and its goal has no holdings.
        assertEquals("PENDING", backend.edits.get(editId).get("status").getAsString());
        assertEquals(0, holdings(editId).size());
    }

    @Test
    public void anotherBrokerIsLinkedWithItsClientIdOnly() throws Exception {
        Activity screen = openClientActivity();
        RecyclerView local = screen.findViewById(R.id.rv_dashboard);
        waitFor(() -> local.getChildCount() > 0);
        // The last row of the local list is the Other entry; scrolling lays it out so that its
        // view holder exists.
        local.scrollToPosition(local.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        TextView other = local.findViewHolderForAdapterPosition(local.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.tv_name);
        assertEquals("Other", other.getText().toString());
        other.performClick();
        AlertDialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.tiet_name)).setText("Sharekhan");
        // With a name but no client id, continue only shows a toast and leaves the dialog open.
        dialog.findViewById(R.id.btn_continue).performClick();
        assertEquals("Please Enter Client Id", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.tiet_id)).setText("SK1234");
        dialog.findViewById(R.id.btn_continue).performClick();
        // Once a client id is given, a new dialog follows, and dialog() picks it up as the latest.
        assertEquals("Your account has been activated!! \nPlease check your registered email id for further steps.", message(dialog()));
        // The typed name and id are stored on the user as brokerName and brokerId.
        assertEquals("Sharekhan", backend.user(userId).get("brokerName").getAsString());
        assertEquals("SK1234", backend.user(userId).get("brokerId").getAsString());
    }
}
