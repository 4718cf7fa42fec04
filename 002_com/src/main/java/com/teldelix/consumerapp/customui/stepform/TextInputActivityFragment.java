/*
 * Shows one text field inside a host activity and returns what the user typed as that activity's
 * result. onCreateView binds the views and then configures them from extras on the activity's
 * launching Intent: label, caption, starting text, maximum length and input type. The bound next
 * button calls next(), which packs the edited text into an "input" extra, sets RESULT_OK and
 * finishes the activity.
 */
package com.teldelix.consumerapp.customui.stepform;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class TextInputActivityFragment extends Fragment {

    TextView tvTextInputLabel;
    TextView tvTextInputCaption;
    EditText etTextInput;

    String label;
    String caption;
    String input;
    private int length;

    public TextInputActivityFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_text_input2, container, false);

        ButterKnife.bind(this, view);

        // Values come from the host activity's Intent, not from fragment arguments, so the caller
        // must put them on the Intent that starts the activity. A missing "length" gives 20 and a
        // missing "inputType" gives TYPE_NULL.
        Intent intent = getActivity().getIntent();
        label = intent.getStringExtra("label");
        caption = intent.getStringExtra("caption");
        input = intent.getStringExtra("input");
        length = intent.getIntExtra("length",20);
        int inputType = intent.getIntExtra("inputType", InputType.TYPE_NULL);

        tvTextInputLabel.setText(this.label);
        tvTextInputCaption.setText(caption);
        etTextInput.setText(input);
        etTextInput.setInputType(inputType);
        // Puts the cursor after any prefilled text; for example, an input of "abc" places it at 3.
        etTextInput.setSelection(etTextInput.getText().length());

        // A length of zero or less adds no filter, so the field has no length limit.
        if(length > 0) {
            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(length);
            etTextInput.setFilters(filterArray);
        }

        return view;
    }

    void next()
    {
        Intent data = new Intent();
        // Commas are stripped before the value is returned, so "1,250" comes back as "1250".
        data.putExtra("input", etTextInput.getText().toString().replace(",",""));
        getActivity().setResult(Activity.RESULT_OK, data);
        getActivity().finish();
    }
}
