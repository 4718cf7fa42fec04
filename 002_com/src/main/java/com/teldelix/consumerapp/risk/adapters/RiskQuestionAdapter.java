package com.teldelix.consumerapp.risk.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.risk.models.Option;
import com.teldelix.consumerapp.risk.models.RiskAnswers;
import com.teldelix.consumerapp.risk.models.RiskQuestions;
import com.teldelix.consumerapp.risk.views.ChildRiskQuestionInterface;

import java.util.ArrayList;

/**
 * Lists risk questions, each with a spinner of answer options, and unlocks them in order.
 * arrayList holds the unlocked positions, which are drawn bold and can be opened; it starts with
 * only 0. The first time an unlocked row is opened, it is marked visited, the next row is
 * unlocked, and the dark highlight border moves to that next row. Each spinner pick is stored by
 * position, shown in the row's text, and reported to the listener as a RiskAnswers together with
 * the unlocked list. Two static flags change this flow for every instance.
 */
public class RiskQuestionAdapter extends RecyclerView.Adapter<RiskQuestionAdapter.MyViewHolder> {

    /**
     * Static, so both flags are shared by every adapter instance and outlive any one screen. This
     * code never resets itemSelected, while toItemHighlight clears itself after it is used once.
     */
    public static boolean itemSelected=false, toItemHighlight;
    /**
     * The position drawn with the black border; it starts at row 0 and advances one row per
     * first-time unlock.
     */
    private int highlightPosition=0;
    private Context context;
    private ArrayList<RiskQuestions> riskQuestionsList;
    private ChildRiskQuestionInterface childRiskQuestionInterface;
    private ArrayList<Integer> arrayList;
    /**
     * Positions that have been opened at least once, so the unlock step runs at most once per row.
     */
    private ArrayList<Integer> visitedList;
    /**
     * Chosen option index per question position; get with a default of 0 makes unanswered rows
     * show their first option.
     */
    private SparseIntArray selectedOptions = new SparseIntArray();

    public RiskQuestionAdapter(Context context, ArrayList<RiskQuestions> riskQuestionsList, ChildRiskQuestionInterface childRiskQuestionInterface) {
        this.context = context;
        this.riskQuestionsList = riskQuestionsList;
        this.childRiskQuestionInterface = childRiskQuestionInterface;
        arrayList = new ArrayList<>();
        visitedList = new ArrayList<>();
        arrayList.add(0);
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View movieView = LayoutInflater.from(context).inflate(R.layout.adapter_rist_question_layout, parent, false);
        MyViewHolder myViewHolder = new MyViewHolder(movieView);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        holder.tv_risk_question.setText(riskQuestionsList.get(position).getQuestion());
        // ResourcesCompat.getFont loads the bold font again on each bind of an unlocked row;
        // locked rows go back to the typeface the holder captured when it was created.
        if(arrayList.contains(position)){
                Typeface typeface = ResourcesCompat.getFont(context, R.font.lato_bold);
                holder.tv_risk_question.setTypeface(typeface);

        }
        else {
            holder.tv_risk_question.setTypeface(holder.defaultTypeface);
        }

        if(highlightPosition==position) {
             {
                 holder.drop_down_layout.setBackground(context.getResources().getDrawable(R.drawable.rect_box_black));
             }
        }
        else {
            holder.drop_down_layout.setBackground(context.getResources().getDrawable(R.drawable.rect_box_light));
        }

        // Whichever row binds next gets the red border, overriding the highlight colour chosen
        // above, and the flag is then cleared, so one set of the flag reddens exactly one bind.
        if(toItemHighlight){
            toItemHighlight = false;
            holder.drop_down_layout.setBackground(context.getResources().getDrawable(R.drawable.rect_box_red));
        }
        // A new SpinnerAdapter is built on every bind, and the stored choice is put back so that
        // recycled holders do not show another row's answer.
        SpinnerAdapter spinnerAdapter = new SpinnerAdapter(context, this.riskQuestionsList.get(position).getOptions());
        holder.spinner.setAdapter(spinnerAdapter);
        holder.spinner.setSelection(selectedOptions.get(position, 0));


    }

    @Override
    public int getItemCount() {
        return this.riskQuestionsList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemSelectedListener {

        RelativeLayout drop_down_layout;
        TextView tv_risk_question, tv_selected_risk, temp_tv_selected_risk;
        private Spinner spinner;
        Typeface defaultTypeface;

        /*   A constructor with view as a parameter  */
        public MyViewHolder(View view) {
            super(view);
            tv_risk_question = view.findViewById(R.id.tv_risk_question);
            defaultTypeface = tv_risk_question.getTypeface();
            tv_selected_risk = view.findViewById(R.id.tv_selected_risk);
            temp_tv_selected_risk = view.findViewById(R.id.temp_tv_selected_risk);
            drop_down_layout = view.findViewById(R.id.drop_down_layout);
            spinner = view.findViewById(R.id.spinner);
            spinner.setOnItemSelectedListener(this);

            drop_down_layout.setOnClickListener((v) -> {
                // Once itemSelected is true, any row opens its spinner directly and all unlock
                // bookkeeping is skipped.
                if(itemSelected){
                    spinner.performClick();
                }
               else if (arrayList.contains(getAdapterPosition())) {
                    spinner.performClick();
                    drop_down_layout.setBackground(context.getResources().getDrawable(R.drawable.rect_box_light));
                    if(!visitedList.contains(getAdapterPosition()) ) {
                        temp_tv_selected_risk.setVisibility(View.GONE);
                        tv_selected_risk.setVisibility(View.VISIBLE);
                        visitedList.add(getAdapterPosition());
                        // The last row unlocks nothing. For example, opening row 4 for the first
                        // time in a list of eight adds 5 to arrayList and moves the highlight to
                        // 5; because 5 >= 5, itemSelected is set and every row is then free to
                        // open.
                        if (getAdapterPosition() < getItemCount() - 1) {
                            arrayList.add(getAdapterPosition()+1);
                            highlightPosition=getAdapterPosition()+1;
                            notifyItemChanged(getAdapterPosition() + 1);
                            if (highlightPosition>=5) {
                                itemSelected = true;
                            }
                        }
                    }
                }
            });

        }

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int position,
                                   long id) {
            System.out.println("onItem Selected called "+ highlightPosition+"   "+getAdapterPosition());
            // The pick is saved before the listener is notified, so a rebind triggered during the
            // callback already restores this choice.
            selectedOptions.put(getAdapterPosition(), position);
            tv_selected_risk.setText(riskQuestionsList.get(getAdapterPosition()).getOptions().get(position).getAnswer());

            RiskAnswers riskAnswers = new RiskAnswers();
            // substring(3) drops the first three characters of the question text; text shorter
            // than three characters throws StringIndexOutOfBoundsException.
            riskAnswers.setQuestion(riskQuestionsList.get(getAdapterPosition()).getQuestion().substring(3));
            riskAnswers.setAnswer(riskQuestionsList.get(getAdapterPosition()).getOptions().get(position).getAnswer());
            riskAnswers.setScore(riskQuestionsList.get(getAdapterPosition()).getOptions().get(position).getScore());
            riskAnswers.setSelectedPosition(getAdapterPosition());

            childRiskQuestionInterface.onItemClick(riskAnswers,getAdapterPosition(),arrayList);
            // The row just before the highlight is the one that unlocked it; once that row gets an
            // answer, its border returns to the light style.
            if(highlightPosition-1==getAdapterPosition()) {
                drop_down_layout.setBackground(context.getResources().getDrawable(R.drawable.rect_box_light));
            }
        }

        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {
            System.out.println("onNothingSelected");
        }
    }
}
