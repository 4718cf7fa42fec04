/*
 * Exercises a user's goals end to end against the test backend. The estimate endpoints are checked
 * for agreement with GoalHelper's local arithmetic. The creation wizard, renaming, monthly-amount
 * and add-money edits that wait as pending edits, and dissolving with and without holdings are
 * driven through the real screens. call() talks to the backend's HTTP API directly, turn() drives
 * the rotary dials with synthetic touches, and openFirstGoal() and dissolve() carry the shared
 * navigation. Each test seeds its user and goals through SignedIn, then reads the backend's goals
 * and edits maps to see what the app saved.
 */
package com.teldelix.consumerapp.goal;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.SignedIn;
import com.teldelix.consumerapp.StartApp;
import com.teldelix.consumerapp.goal.models.GoalHorizon;
import com.teldelix.consumerapp.goal.adapters.GoalCreateBasePagerAdapter;
import com.teldelix.consumerapp.goal.ui.GoalCreateActivity;
import com.teldelix.consumerapp.goal.ui.GoalCreateIntroActivity;
import com.teldelix.consumerapp.goal.ui.EditGoalPlanActivity;
import com.teldelix.consumerapp.goal.ui.GoalPlanActivity;
import com.teldelix.consumerapp.goal.ui.GoalSingleActivity;
import com.teldelix.consumerapp.core.util.UIUtils;
import com.teldelix.consumerapp.goal.utils.GoalHelper;
import com.teldelix.consumerapp.risk.models.GoalEstimate;
import com.teldelix.consumerapp.zerodha.ZerodhaActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A user's goals against the backend stand-in: the plan's numbers, viewing and dissolving. */
@RunWith(RobolectricTestRunner.class)
public class GoalTest {
    /**
     * New for each test, so the goals and edits maps read in assertions hold only what that test
     * created.
     */
    private TeldelixBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = StartApp.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /**
     * Sends one raw API request and returns the response body as a string. The token goes
     * unmodified into the Authorization header, and a null body becomes an empty body, which the
     * GET calls rely on.
     */
    private String call(String token, String method, String path, String body) throws Exception {
        HttpRequest request = HttpRequest.newBuilder(URI.create(backend.url() + "api/" + path)).header("Authorization", token)
                .method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body)).build();
        return HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
    }

    /** Turns a dial by a number of its 15-degree steps, as a finger dragging round it (clockwise raises it). */
    private static void turn(View dial, int steps) {
        // The touches go to the inner dialer view, whose width fixes the centre of the circle the
        // drag follows.
        View dialer = dial.findViewById(R.id.v_rotary_dialer);
        float centre = dialer.getWidth() / 2f;
        // 80% of the half-width keeps every touch point inside the view.
        float radius = centre * 0.8f;
        double angle = 90;
        // The drag covers 15 degrees per step plus 2 more, so it ends just past the last step's
        // boundary. For 4 steps: 62 degrees, moved as 10,10,10,10,10,10,2, ending at 28 degrees.
        double left = 15 * steps + 2;
        long time = SystemClock.uptimeMillis();
        // The finger lands at 90 degrees, the top of the dial; y is centre minus the sine term
        // because screen y grows downward.
        dialer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN,
                (float) (centre + radius * Math.cos(Math.toRadians(angle))), (float) (centre - radius * Math.sin(Math.toRadians(angle))), 0));
        // left is a whole number of degrees and is reduced by whole amounts, so it reaches exactly
        // 0. A negative steps value moves in -10 chunks the other way, lowering the dial.
        while (Math.abs(left) > 0) {
            double step = Math.max(-10, Math.min(10, left));
            // Decreasing the angle moves clockwise on screen, which the dial reads as raising its
            // value.
            angle -= step;
            left -= step;
            dialer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE,
                    (float) (centre + radius * Math.cos(Math.toRadians(angle))), (float) (centre - radius * Math.sin(Math.toRadians(angle))), 0));
        }
        dialer.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP,
                (float) (centre + radius * Math.cos(Math.toRadians(angle))), (float) (centre - radius * Math.sin(Math.toRadians(angle))), 0));
    }

    @Test
    public void theEstimateTakesAsLongAsTheHorizonSaysForTheSameAmounts() throws Exception {
        // storeActiveLogin seeds a user, and signIn turns that user into the token the raw API
        // calls send.
        String token = backend.signIn(SignedIn.storeActiveLogin(backend));
        Gson gson = new Gson();
        // Asks the backend for a 15,00,000 plan over 60 months; the backend chooses the monthly
        // amount and may shorten the time.
        GoalEstimate estimate = gson.fromJson(call(token, "POST", "risks/3/goalEstimate",
                "{\"targetAmount\":1500000,\"timeToGoal\":60,\"goalType\":2}"), GoalEstimate.class);
        GoalHorizon horizon = gson.fromJson(call(token, "GET", "risks/3/goalHorizon", null), GoalHorizon.class);

        assertTrue(estimate.getMonthlyAmount() > 0);
        assertTrue(estimate.getTimeToGoal() <= 60);
        // The app's own horizon arithmetic must reproduce the backend's time from the same target,
        // invested and monthly amounts, or the plan editor would show a different time than the
        // one saved.
        assertEquals(estimate.getTimeToGoal().intValue(), GoalHelper.getGoalEstimate(horizon, estimate.getTargetAmount(),
                estimate.getInvestedAmount(), estimate.getMonthlyAmount()));
        // A smaller monthly amount on the dial takes longer than asked.
        GoalHelper dial = new GoalHelper(RuntimeEnvironment.getApplication());
        // Converts the estimate's monthly amount to its dial step, moves one step down and back to
        // an amount, giving the next smaller value the dial can show.
        long less = dial.getAmountFromSteps(dial.getStepFromAmount(estimate.getMonthlyAmount(), GoalHelper.MONTHLY) - 1, GoalHelper.MONTHLY);
        // With nothing invested and that smaller monthly amount, the goal must need more than the
        // 60 months asked.
        assertTrue(GoalHelper.getGoalEstimate(horizon, estimate.getTargetAmount(), 0, less) > 60);

        // Jewellery: the target is in grams, valued at today's gold price per gram, as the plan editor values it.
        double gold = Double.parseDouble(call(token, "GET", "etfPrices/gold", null));
        GoalEstimate jewellery = gson.fromJson(call(token, "POST", "risks/0/goalEstimate",
                "{\"targetAmount\":50,\"timeToGoal\":36,\"goalType\":11}"), GoalEstimate.class);
        GoalHorizon goldHorizon = gson.fromJson(call(token, "GET", "risks/0/goalHorizon/11", null), GoalHorizon.class);
        // The target stays in grams as sent; only the local check multiplies it by the price to
        // get money.
        assertEquals(50, jewellery.getTargetAmount(), 0);
        assertEquals(jewellery.getTimeToGoal().intValue(), GoalHelper.getGoalEstimate(goldHorizon, jewellery.getTargetAmount() * gold,
                jewellery.getInvestedAmount(), jewellery.getMonthlyAmount()));
        assertTrue(jewellery.getTimeToGoal() <= 36);
    }

    @Test
    public void aFirstGoalIsPlannedAndSaved() throws Exception {
        // Seeds a user whose risk is already set, so the dashboard's second onboarding step is the
        // goal wizard.
        int userId = SignedIn.storeLogin(backend, "{\"givenName\":\"Asha\",\"familyName\":\"Rao\",\"email\":\"asha@example.com\","
                + "\"phone\":\"9876543210\",\"phoneCode\":\"91\",\"risk\":{\"riskLevel\":3},\"onboardingStatus\":{\"riskSet\":true}}");
        Activity dashboard = SignedIn.dashboard();
        dashboard.findViewById(R.id.dashboard_onboarding_step2).performClick();
        // Waits up to five seconds for the step's click to start the intro screen.
        Activity intro = StartApp.open(StartApp.nextScreen(5000));
        assertEquals(GoalCreateIntroActivity.class, intro.getClass());
        Intent next = null;
        // Up to three intro pages: each click either turns a page or, on the last, starts the
        // wizard, at which point the loop stops.
        for (int page = 0; page < 3 && next == null; page++) {
            intro.findViewById(R.id.btn_goal_create_next).performClick();
            SignedIn.idle(300);
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(GoalCreateActivity.class.getName(), next.getComponent().getClassName());
        Activity create = StartApp.open(next);
        SignedIn.idle(1000);
        ViewPager pages = create.findViewById(R.id.vp_goal_create);
        // The adapter gives access to each wizard page's fragment, so fields can be filled without
        // swiping.
        GoalCreateBasePagerAdapter steps = (GoalCreateBasePagerAdapter) pages.getAdapter();

        ((EditText) steps.getFragment(0).getView().findViewById(R.id.et_text_input)).setText("Our home");
        create.findViewById(R.id.btn_goal_create_next).performClick();
        SignedIn.idle(300);
        // The target dial at 15,00,000 and the time dial at five years.
        GoalHelper dials = new GoalHelper(RuntimeEnvironment.getApplication());
        // The target dial is turned by the step count that GoalHelper gives for 15,00,000 on the
        // TARGET scale, so the test follows the app's own scale.
        turn(steps.getFragment(1).getView().findViewById(R.id.rsb_rotary_input), dials.getStepFromAmount(1500000, GoalHelper.TARGET));
        create.findViewById(R.id.btn_goal_create_next).performClick();
        SignedIn.idle(300);
        // (60 - 6) / 3 gives 18 steps; the expression takes the time dial as starting at 6 months
        // and moving 3 months a step, to reach 60 months.
        turn(steps.getFragment(2).getView().findViewById(R.id.rsb_rotary_input), (60 - 6) / 3);
        create.findViewById(R.id.btn_goal_create_next).performClick();
        SignedIn.idle(1500);
        // After the time page the wizard lands on page 3, the summary, once the estimate has
        // returned.
        assertEquals(3, pages.getCurrentItem());
        // The plan editor, opened from the summary's monthly amount, shows the time the estimate gave.
        steps.getFragment(3).getView().findViewById(R.id.goal_summary_item_monthly).findViewById(R.id.cv_goal_summary_card).performClick();
        Intent plan = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GoalPlanActivity.class.getName(), plan.getComponent().getClassName());
        // The time the editor was started with; defaults to 0 if the extra is missing, which would
        // then fail the comparison with the saved goal.
        long estimated = plan.getLongExtra("timeToGoal", 0);
        Activity editor = StartApp.open(plan);
        assertEquals(UIUtils.getTimeDisplay(estimated), ((TextView) editor.findViewById(R.id.tv_goal_plan_time)).getText().toString());
        // Finished without changes, so the wizard's next click saves the plan as estimated.
        editor.finish();
        create.findViewById(R.id.btn_goal_create_next).performClick();
        SignedIn.idle(1500);

        // The single goal saved for this user; get() throws if the save never happened.
        JsonObject goal = backend.goals.values().stream().filter(g -> g.get("userId").getAsInt() == userId).findFirst().get();
        assertEquals("Our home", goal.get("name").getAsString());
        assertEquals(1500000, goal.get("targetAmount").getAsDouble(), 0);
        assertEquals(estimated, goal.get("timeToGoal").getAsLong());
        assertTrue(estimated <= 60);
        assertTrue(goal.get("monthlyAmount").getAsDouble() > 0);
        // Saving the first goal also flips the user's goalCreated onboarding flag on the backend.
        assertTrue(backend.user(userId).getAsJsonObject("onboardingStatus").get("goalCreated").getAsBoolean());
        // Page 4 follows the save.
        assertEquals(4, pages.getCurrentItem());
    }

    @Test
    public void aGoalIsRenamedAndItsMonthlyAmountChangeWaitsAsAnEdit() throws Exception {
        // This user has finished onboarding and can pay, so the goal screen offers the edit
        // actions.
        int userId = SignedIn.storeLogin(backend, "{\"givenName\":\"Asha\",\"familyName\":\"Rao\",\"email\":\"asha@example.com\","
                + "\"phone\":\"9876543210\",\"phoneCode\":\"91\",\"risk\":{\"riskLevel\":3},\"onboardingStatus\":{\"riskSet\":true,"
                + "\"goalCreated\":true,\"onlineKyc\":true},\"paymentInfo\":{\"acceptPayment\":true,\"expiresInDays\":200}}");
        // Seeds a goal with 5000 monthly and nothing invested.
        int id = SignedIn.addGoal(backend, userId, "Trip", 6, 200000, 5000, 0, null, 0);
        Activity goal = openFirstGoal();

        shadowOf(goal).clickMenuItem(R.id.menu_edit_name);
        // The rename screen is started for a result, so the result has to be handed back with
        // receiveResult below.
        Intent rename = shadowOf(goal).getNextStartedActivityForResult().intent;
        Activity input = StartApp.open(rename);
        ((EditText) input.findViewById(R.id.et_text_input)).setText("Trip to Goa");
        input.findViewById(R.id.btn_text_input_next).performClick();
        // Robolectric does not deliver results between activities on its own; this passes the
        // input screen's result to the goal screen.
        shadowOf(goal).receiveResult(rename, shadowOf(input).getResultCode(), shadowOf(input).getResultIntent());
        SignedIn.idle(1000);
        assertEquals("Trip to Goa", backend.goals.get(id).get("name").getAsString());
        // No pending edit: a rename changes the goal directly.
        assertNull(backend.goals.get(id).get("editGoal"));

        goal.findViewById(R.id.fab_goal_single).performClick();
        Intent editPlan = shadowOf(goal).getNextStartedActivityForResult().intent;
        assertEquals(EditGoalPlanActivity.class.getName(), editPlan.getComponent().getClassName());
        Activity editor = StartApp.open(editPlan);
        SignedIn.idle(1000);
        editor.findViewById(R.id.rl_egp_monthly).performClick();
        // The monthly-amount dial screen is opened for a result from the plan editor.
        Intent rotary = shadowOf(editor).getNextStartedActivityForResult().intent;
        Activity dial = StartApp.open(rotary);
        SignedIn.idle(1000);
        // Four steps up from the dial's starting value.
        turn(dial.findViewById(R.id.rsb_egr_input), 4);
        dial.findViewById(R.id.btn_egr_next).performClick();
        shadowOf(editor).receiveResult(rotary, shadowOf(dial).getResultCode(), shadowOf(dial).getResultIntent());
        SignedIn.idle(500);
        editor.findViewById(R.id.btn_egp_submit).performClick();
        SignedIn.idle(300);
        // Confirms the submit dialog with its left button.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_small_dialog_left).performClick();
        SignedIn.idle(1000);

        GoalHelper dials = new GoalHelper(RuntimeEnvironment.getApplication());
        // The expected amount is four MONTHLY steps above the 5000 the dial started from, computed
        // by the same GoalHelper scale the dial uses.
        double monthly = dials.getAmountFromSteps(dials.getStepFromAmount(5000, GoalHelper.MONTHLY) + 4, GoalHelper.MONTHLY);
        JsonObject edit = backend.goals.get(id).getAsJsonObject("editGoal");
        assertEquals(monthly, edit.get("monthlyAmount").getAsDouble(), 0);
        // The change exists only as a PENDING edit; the goal's own monthly amount stays 5000 until
        // it is applied.
        assertEquals("PENDING", backend.edits.get(edit.get("id").getAsInt()).get("status").getAsString());
        assertEquals(5000, backend.goals.get(id).get("monthlyAmount").getAsDouble(), 0);
    }

    @Test
    public void moneyAddedToAGoalOfAnActiveAccountWaitsForItsTrades() throws Exception {
        int userId = SignedIn.storeActiveLogin(backend);
        // A broker name on the user routes money changes through trades.
        backend.user(userId).addProperty("brokerName", "Zerodha");
        // A goal that already holds 100000 invested in units.
        int id = SignedIn.addGoal(backend, userId, "New home", 2, 5000000, 20000, 100000, "NIFTYBEES", 440);
        Activity goal = openFirstGoal();

        goal.findViewById(R.id.fab_goal_single).performClick();
        Activity editor = StartApp.open(shadowOf(goal).getNextStartedActivityForResult().intent);
        SignedIn.idle(1000);
        editor.findViewById(R.id.ll_egp_add_money).performClick();
        Intent rotary = shadowOf(editor).getNextStartedActivityForResult().intent;
        // The rotary screen is told it is adding money rather than setting an amount.
        assertEquals("add", rotary.getStringExtra("option"));
        Activity dial = StartApp.open(rotary);
        SignedIn.idle(1000);
        // Unlike the monthly dial, this dial counts the added sum from step 0, hence the plain
        // four INITIAL steps in the check below.
        turn(dial.findViewById(R.id.rsb_egr_input), 4);
        dial.findViewById(R.id.btn_egr_next).performClick();
        shadowOf(editor).receiveResult(rotary, shadowOf(dial).getResultCode(), shadowOf(dial).getResultIntent());
        SignedIn.idle(500);
        editor.findViewById(R.id.btn_egp_submit).performClick();
        SignedIn.idle(300);
        // The one-time boost notice, then the check for trades, which a new lump sum needs.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_small_dialog_right).performClick();
        SignedIn.idle(1000);
        Dialog trades = ShadowDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.goal_edit_modal_text),
                ((TextView) trades.findViewById(R.id.textview_smalldialog_description)).getText().toString());
        trades.findViewById(R.id.button_small_dialog_left).performClick();
        SignedIn.idle(1000);

        GoalHelper dials = new GoalHelper(RuntimeEnvironment.getApplication());
        JsonObject edit = backend.goals.get(id).getAsJsonObject("editGoal");
        // The edit's invested amount is the old 100000 plus the amount at four INITIAL steps.
        assertEquals(100000 + dials.getAmountFromSteps(4, GoalHelper.INITIAL), edit.get("investedAmount").getAsDouble(), 0);
        // The goal itself keeps 100000 until the trades go through.
        assertEquals(100000, backend.goals.get(id).get("investedAmount").getAsDouble(), 0);
    }

    /**
     * Opens the dashboard and the goal screen of its goal card, idling a second so the goal loads.
     */
    private Activity openFirstGoal() throws Exception {
        Activity dashboard = SignedIn.dashboard();
        // (The PIN screen that the dashboard opened for the returning user is left unanswered.)
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        dashboard.findViewById(R.id.cv_dashboard_goal).performClick();
        Intent single = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // A null means the tap was absorbed by the rate-us sheet; one more tap after it closes
        // starts the goal screen.
        if (single == null) {
            // On the second start the rate-us sheet is up, and the first tap only closes it.
            SignedIn.idle(1000);
            dashboard.findViewById(R.id.cv_dashboard_goal).performClick();
            single = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(GoalSingleActivity.class.getName(), single.getComponent().getClassName());
        Activity goal = StartApp.open(single);
        SignedIn.idle(1000);
        return goal;
    }

    /**
     * Chooses delete from the goal's menu and confirms the dialog that must be showing, then idles
     * while the backend answers.
     */
    private void dissolve(Activity goal) throws Exception {
        shadowOf(goal).clickMenuItem(R.id.menu_delete_goal);
        SignedIn.idle(1000);
        Dialog modal = ShadowDialog.getLatestDialog();
        assertTrue(modal.isShowing());
        modal.findViewById(R.id.button_small_dialog_left).performClick();
        SignedIn.idle(1500);
    }

    @Test
    public void aGoalIsViewedAndDissolvedWithAndWithoutHoldings() throws Exception {
        int userId = SignedIn.storeActiveLogin(backend);
        backend.user(userId).addProperty("brokerName", "Zerodha");
        // This goal holds units, so dissolving it needs a sale through the broker.
        int held = SignedIn.addGoal(backend, userId, "New home", 2, 5000000, 20000, 100000, "NIFTYBEES", 440);

        Activity goal = openFirstGoal();
        assertTrue(StartApp.texts(goal.getWindow().getDecorView()).contains("New home"));
        dissolve(goal);
        // The units are sold through the broker first: the dissolve waits as the goal's pending edit.
        Intent broker = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ZerodhaActivity.class.getName(), broker.getComponent().getClassName());
        JsonObject edit = backend.goals.get(held).getAsJsonObject("editGoal");
        assertEquals("DELETED", edit.get("goalStatus").getAsString());
        // The broker screen carries the pending edit's id, not the goal's id.
        assertEquals(edit.get("id").getAsString(), broker.getStringExtra("goalId"));

        // Removing the held goal makes the empty goal the one the dashboard card opens.
        backend.goals.remove(held);
        int empty = SignedIn.addGoal(backend, userId, "Trip", 6, 200000, 5000, 0, null, 0);
        goal = openFirstGoal();
        dissolve(goal);
        assertNull("a goal that holds nothing goes at once", backend.goals.get(empty));
        assertTrue(goal.isFinishing());
        // Nothing was left pending for the empty goal: no edit references it.
        assertFalse(backend.edits.values().stream().anyMatch(e -> e.get("goalId").getAsInt() == empty));
    }
}
