/*
 * Drives the risk-profile onboarding screens under Robolectric and checks what reaches a backend
 * started fresh for each test. The first test goes from the dashboard's first onboarding step
 * through the intro pager and the questionnaire to the launch of the assessment game, and checks
 * the extras that launch carries. The second test starts the game directly with made-up answers
 * and plays it to the selection screen. It then confirms that the risk level, the onboarding flag
 * and the answers were saved. Each test stores a login before it opens the dashboard, and it idles
 * between clicks so that posted work runs.
 */
package com.teldelix.consumerapp.risk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.teldelix.backend.TeldelixBackend;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.SignedIn;
import com.teldelix.consumerapp.StartApp;
import com.teldelix.consumerapp.goal.ui.GoalCreateIntroActivity;
import com.teldelix.consumerapp.risk.models.RiskAnswers;
import com.teldelix.consumerapp.risk.ui.RiskAssessmentActivity;
import com.teldelix.consumerapp.risk.ui.RiskIntroActivity;
import com.teldelix.consumerapp.risk.ui.RiskSelectActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import androidx.viewpager.widget.ViewPager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The risk profile: the questions, the game and the chosen level, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RiskTest {
    /**
     * Created before each test and stopped after it, so no user data carries over from one test to
     * the next.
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

    @Test
    public void theRiskStepOpensTheQuestionsWhichWaitForEveryAnswerAndScoreTheCapacity() throws Exception {
        // The login has to be stored before the dashboard opens. The JSON is the profile the
        // backend holds for this user.
        SignedIn.storeLogin(backend, "{\"givenName\":\"Asha\",\"familyName\":\"Rao\",\"email\":\"asha@example.com\","
                + "\"phone\":\"9876543210\",\"phoneCode\":\"91\"}");
        Activity dashboard = SignedIn.dashboard();
        dashboard.findViewById(R.id.dashboard_onboarding_step1).performClick();
        // Waits up to 5000 ms for the next started activity, which must be the risk intro launched
        // by the step-1 click.
        Intent next = StartApp.nextScreen(5000);
        assertEquals(RiskIntroActivity.class.getName(), next.getComponent().getClassName());

        Activity intro = StartApp.open(next);
        intro.findViewById(R.id.btn_risk_intro_continue).performClick();
        // After the continue click the pager should sit on page 1, the questions page, once posted
        // work has run.
        SignedIn.idle(500);
        ViewPager pages = intro.findViewById(R.id.vp_risk_intro);
        assertEquals(1, pages.getCurrentItem());
        assertTrue(StartApp.texts(intro.getWindow().getDecorView()).size() > 1);

        // Continuing before any answer is chosen must show this exact toast and leave the pager on
        // page 1.
        intro.findViewById(R.id.btn_risk_question_continue).performClick();
        SignedIn.idle(200);
        assertEquals("One or more questions have not been answered", ShadowToast.getTextOfLatestToast());
        assertEquals(1, pages.getCurrentItem());

        // Answers scoring 4, 4, 3, 3, 3 and 3 (20 of 30) give a capacity of 20 * 2 / 25 - 1 = 0.6: a score of 1.
        RecyclerView questions = intro.findViewById(R.id.recycler_view);
        // These are spinner positions, one per question. Per the comment above, positions 3 and 2
        // score 4 and 3.
        int[] options = {3, 3, 2, 2, 2, 2};
        for (int row = 0; row < options.length; row++) {
            // Each row is scrolled into view and idled first, because
            // findViewHolderForAdapterPosition returns null for a row the RecyclerView has not
            // laid out.
            questions.scrollToPosition(row);
            SignedIn.idle(300);
            View question = questions.findViewHolderForAdapterPosition(row).itemView;
            question.findViewById(R.id.drop_down_layout).performClick();
            ((Spinner) question.findViewById(R.id.spinner)).setSelection(options[row]);
            SignedIn.idle(300);
        }
        intro.findViewById(R.id.btn_risk_question_continue).performClick();
        SignedIn.idle(300);
        Intent game = null;
        // Continue is clicked until an activity start is recorded, at most three times. If no
        // start is recorded, game stays null and the next assert fails.
        for (int page = 0; page < 3 && game == null; page++) {
            intro.findViewById(R.id.btn_risk_intro_continue).performClick();
            SignedIn.idle(300);
            game = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(RiskAssessmentActivity.class.getName(), game.getComponent().getClassName());
        // The capacity of 0.6 should reach the game as score 1, and all six answers travel as a
        // parcelable list.
        assertEquals(1, game.getIntExtra("riskCapacityScore", 0));
        assertEquals(6, game.<RiskAnswers>getParcelableArrayListExtra("riskanswers").size());
    }

    @Test
    public void theGameAndTheChosenLevelAreSaved() throws Exception {
        // storeLogin returns the user's id, which is used at the end to read the saved profile
        // back from the backend.
        int userId = SignedIn.storeLogin(backend, "{\"givenName\":\"Asha\",\"familyName\":\"Rao\",\"email\":\"asha@example.com\","
                + "\"phone\":\"9876543210\",\"phoneCode\":\"91\"}");
        SignedIn.dashboard();
        ArrayList<RiskAnswers> answers = new ArrayList<>();
        // Six made-up answers, each scored "3", shaped like the list the questionnaire passes to
        // the game.
        for (int i = 0; i < 6; i++) {
            RiskAnswers answer = new RiskAnswers();
            answer.setQuestion("Question " + i);
            answer.setAnswer("Answer " + i);
            answer.setScore("3");
            answer.setSelectedPosition(i);
            answers.add(answer);
        }
        // The game starts at initialRisk 1 with capacity 0. Staying in every round is expected to
        // end at result level 3.
        Intent game = new Intent(RuntimeEnvironment.getApplication(), RiskAssessmentActivity.class)
                .putExtra("initialRisk", 1).putExtra("riskCapacityScore", 0).putParcelableArrayListExtra("riskanswers", answers);
        Activity screen = StartApp.open(game);

        // Staying at the medium level through the six rounds, then asking for the result.
        Intent next = null;
        // Each round first advances the main looper by 20 × 500 ms = 10 s, with short real sleeps
        // in between, and then taps stay. The loop stops at the first recorded activity start, or
        // after 8 rounds.
        for (int round = 0; round < 8 && next == null; round++) {
            for (int i = 0; i < 20; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                Thread.sleep(20);
            }
            screen.findViewById(R.id.rl_risk_stay).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertNotNull("the game ends", next);
        assertEquals(RiskSelectActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra("gameResultRisk", 0));

        // Leaving just after tapping the first help bubble: its next step, due 500 ms later, finds the screen gone.
        ActivityController<RiskSelectActivity> left = StartApp.controller(RiskSelectActivity.class, next, null);
        SignedIn.idle(700);
        SignedIn.tapTourButton(SignedIn.tour(left.get().getWindow().getDecorView()));
        left.pause().stop().destroy();
        SignedIn.idle(700);

        // A fresh selection screen opened from the same intent carries on the flow. Its button
        // saves the level and should open goal creation within 10 s.
        Activity select = StartApp.open(next);
        select.findViewById(R.id.btn_risk_select_cta).performClick();
        next = StartApp.nextScreen(10000);
        assertEquals(GoalCreateIntroActivity.class.getName(), next.getComponent().getClassName());
        // The stored user must show level 3, the riskSet flag and all six answers.
        JsonObject user = backend.user(userId);
        assertEquals(3, user.getAsJsonObject("risk").get("riskLevel").getAsInt());
        assertTrue(user.getAsJsonObject("onboardingStatus").get("riskSet").getAsBoolean());
        assertEquals(6, user.getAsJsonArray("riskProfile").size());
    }
}
