/*
 * Runs one page of a risk questionnaire. When its view is created, it parses a question list from
 * a bundled JSON asset, shows it in a RecyclerView through RiskQuestionAdapter and keeps one
 * RiskAnswers slot per question. The adapter reports each answer through onItemClick, which stores
 * it at its question index and keeps the list of answered indices. Pressing continue checks that
 * indices 0 to 5 are answered, tells the parent RiskIntroActivityFragment to show its button and
 * go on, then sums the answer scores into a capacity score of -1, 0 or 1.
 * setRiskIntroActivityFragment must be called before the view is created.
 */
package com.teldelix.consumerapp.risk.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.teldelix.consumerapp.MainApplication;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.helpers.AnalyticsEventsLogger;
import com.teldelix.consumerapp.risk.adapters.RiskQuestionAdapter;
import com.teldelix.consumerapp.risk.models.RiskAnswers;
import com.teldelix.consumerapp.risk.models.RiskQuestions;
import com.teldelix.consumerapp.risk.views.ChildRiskQuestionInterface;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;

import javax.inject.Inject;

public class RiskIntroStep3Fragment extends Fragment implements ChildRiskQuestionInterface {
    /**
     * Set by the generated ViewBinder when ButterKnife.bind runs in onCreateView.
     */
    Button mBtnContinue;
    private ArrayList<RiskQuestions> riskQuestionsList;
    private ArrayList<RiskAnswers> riskAnswersLists;
    @Inject
    AnalyticsEventsLogger mAnalyticsEventsLogger;
    /**
     * Chooses which analytics event setData logs; it is read only when the question list is
     * loaded.
     */
    int position = 0;
    RiskIntroActivityFragment mRiskIntroActivityFragment;
    RecyclerView recycler_view;
    RiskQuestionAdapter riskQuestionAdapter;
    /**
     * Indices of answered questions, as handed over by the adapter; validateSelection treats null
     * as nothing answered.
     */
    private ArrayList<Integer> selectedList;

    /**
     * Stays 0 until a valid continue runs calculateRiskCapacityScore.
     */
    private int  riskCapacityScore;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to finish here, before onCreateView, because loading the questions logs
        // through mAnalyticsEventsLogger.
        MainApplication mainApplication = (MainApplication) getActivity().getApplication();
        mainApplication.getAppComponent().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_risk_intro_step3, container, false);
        ButterKnife.bind(this, view);
        // The parent's continue button is hidden while this page shows its own; the parent
        // reference must already be set or this call fails.
        mRiskIntroActivityFragment.showContinueButton(false);
        // A fresh answer list is made on every view creation, so answers held from an earlier view
        // are dropped.
        riskAnswersLists =new ArrayList<RiskAnswers>();
        recycler_view = view.findViewById(R.id.recycler_view);
        getRiskQuestions();

        return view;
    }

    private void getRiskQuestions() {

        Gson gson = new Gson();
        // TypeToken keeps the generic element type, so Gson builds RiskQuestions objects rather
        // than untyped maps.
        Type listType = new TypeToken<ArrayList<RiskQuestions>>(){}.getType();

        riskQuestionsList = gson.fromJson(loadJSONFromAsset(), listType);

        setData();

        // One placeholder per question lets onItemClick replace answers by index with set, which
        // only accepts indices already inside the list.
        for (int k = 0; k < riskQuestionsList.size(); k++) {

            RiskAnswers answers=new RiskAnswers();
            answers.setAnswer("null");
            riskAnswersLists.add(answers);
        }
        mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated_q1",null);
    }

    private void setData() {

        // At position 0 nothing is logged here; the first question's event is sent at the end of
        // getRiskQuestions instead.
        cleverTapEventLog(position);

        riskQuestionAdapter = new RiskQuestionAdapter(getContext(), riskQuestionsList,this);
        recycler_view.setAdapter(riskQuestionAdapter);
    }

    private void cleverTapEventLog(int position) {

        // Positions 1 to 4 log the events for questions 2 to 5; 0 and any other value log nothing.
        switch (position){
            case 0:
                break;
            case 1:
                mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated_q2",null);
                break;
            case 2:
                mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated_q3",null);
                break;
            case 3:
                mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated_q4",null);
                break;
            case 4:
                mAnalyticsEventsLogger.addEvent("Questionnaire_Risk_Initiated_q5",null);
                break;
        }
    }

    public void  setRiskIntroActivityFragment(RiskIntroActivityFragment riskIntroActivityFragment){
        this.mRiskIntroActivityFragment=riskIntroActivityFragment;
    }

    /**
     * Reads the whole question.json asset as UTF-8 text and returns null if it cannot be opened or
     * read.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getActivity().getAssets().open("question.json");

            // The buffer is sized from available() and filled by one read call.
            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;

    }

    /**
     * The order matters: the parent's onContinue runs before the score is calculated, so code
     * there that calls getRiskCapacityScore still gets the earlier value.
     */
    public void click() {
        if(validateSelection()) {
            mBtnContinue.setVisibility(View.GONE);
            mRiskIntroActivityFragment.showContinueButton(true);
            mRiskIntroActivityFragment.onContinue();
            calculateRiskCapacityScore();
        }
    }
    /**
     * Returns true only when indices 0 to 5 are all in the selected list. Otherwise it sets the
     * adapter's highlight flag, refreshes one item for the first missing index and shows a toast.
     * For example, with 0, 1 and 2 answered, 3 is the first gap and item 2 is refreshed.
     */
    protected boolean validateSelection() {
        if(selectedList!=null && selectedList.contains(0) && selectedList.contains(1)
                && selectedList.contains(2) && selectedList.contains(3) && selectedList.contains(4)
                && selectedList.contains(5)){
            // itemSelected and toItemHighlight are static on the adapter class, so every adapter
            // instance shares them.
            RiskQuestionAdapter.itemSelected = true;
            return true;
        }else {
            // A missing 0 and a missing 1 both refresh item 0; for each later gap n, item n-1 is
            // refreshed.
            if(selectedList==null || !selectedList.contains(0)) {
                RiskQuestionAdapter.toItemHighlight =true;
                riskQuestionAdapter.notifyItemChanged(0);
            }else
            if(!selectedList.contains(1)) {
                RiskQuestionAdapter.toItemHighlight =true;
                riskQuestionAdapter.notifyItemChanged(0);
            }else
            if(!selectedList.contains(2)) {
                RiskQuestionAdapter.toItemHighlight =true;
                riskQuestionAdapter.notifyItemChanged(1);
            }else
            if(!selectedList.contains(3)) {
                RiskQuestionAdapter.toItemHighlight =true;
                riskQuestionAdapter.notifyItemChanged(2);
            }else
            if(!selectedList.contains(4)) {
                RiskQuestionAdapter.toItemHighlight =true;
                riskQuestionAdapter.notifyItemChanged(3);
            }else
            if(!selectedList.contains(5)) {
                RiskQuestionAdapter.toItemHighlight =true;
                riskQuestionAdapter.notifyItemChanged(4);
            }
            Toast.makeText(getActivity(),"One or more questions have not been answered", Toast.LENGTH_SHORT).show();
        }

        return false;
    }

    // Maps the summed answer scores to a capacity score of -1, 0 or 1
    private void calculateRiskCapacityScore() {

        int selectedScore = 0;
        double riskCapacity= 0;
        for(RiskAnswers risk :riskAnswersLists){
            // Adds up the parsed score of every stored answer, one per question.
            selectedScore = selectedScore + Integer.parseInt(risk.getScore());
        }

        // The summed scores map onto -1..1: a sum of 20 gives 40/25 - 1 = 0.6, so the score is 1.
        riskCapacity = selectedScore*2.0/25 - 1;
        riskCapacityScore =0;

        // A sum of 5 gives 10/25 - 1 = -0.6, so -1; a sum of 12 gives -0.04, so 0. No whole-number
        // sum lands exactly on -0.5 or 0.5.
        if(riskCapacity <-0.5){
            riskCapacityScore = -1;
        }else if(riskCapacity >0.5){
            riskCapacityScore = 1;
        }else if(riskCapacity >(-0.5) && riskCapacity <0.5){
            riskCapacityScore = 0;
        }

    }

    public int getRiskCapacityScore() {
       return riskCapacityScore;
    }

    /**
     * Returns the field itself, so callers see any answers changed later.
     */
    public ArrayList<RiskAnswers> getRiskAnwers() {
       return riskAnswersLists;
    }

    public int getPosition() {
        return position;
    }

    /**
     * Only has an effect before the view is created, since position is read when the questions
     * load.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @Override
    public void onItemClick(RiskAnswers questionAnswer, int questionNumber, ArrayList<Integer> selectedList) {
        System.out.println("onItemClick : "+questionAnswer);
        // Keeps the adapter's own list object, so validateSelection sees its current contents;
        // questionNumber must be an index within the seeded answer list.
        this.selectedList=selectedList;
        riskAnswersLists.set(questionNumber,questionAnswer);
    }
}
