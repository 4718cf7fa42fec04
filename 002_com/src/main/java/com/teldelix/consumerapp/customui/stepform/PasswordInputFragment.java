/*
 * Password step-form field whose button reveals the text only while it is pressed. The binder
 * sends touches on fab to onTouch, which switches the input type between visible and masked,
 * applies the custom font again each time and dims or lights the button. setLogin picks one of two
 * caption strings by its flag.
 */
package com.teldelix.consumerapp.customui.stepform;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.teldelix.consumerapp.R;

public class PasswordInputFragment extends TextInputFragment {

    FloatingActionButton fab;

    public static PasswordInputFragment newInstance(String label, String caption, int length, int inputType, boolean currency) {
        PasswordInputFragment fragment = new PasswordInputFragment();

        Bundle args = new Bundle();
        args.putString("label", label);
        args.putString("caption", caption);
        args.putInt("length", length);
        args.putInt("inputType", inputType);
        args.putBoolean("currency", currency);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View v = inflater.inflate(R.layout.fragment_password_input, container, false);
        ButterKnife.bind(this, v);

        initializeView();

        // 60 of 255 marks the button as idle; onTouch raises it to 255 while it is held.
        fab.setImageAlpha(60);

        etInput.setTypeface(Typeface.createFromAsset( getActivity().getAssets(), "fonts/Questa_Regular.ttf"));

        //Force limit on input value char length
        if (length > 0) {
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }

        return v;
    }

    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Show the password while the button is held
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD );
            // Changing the input type can reset the typeface, so the asset font is applied again
            // and the cursor is moved back to the end of the text.
            etInput.setTypeface(Typeface.createFromAsset( getActivity().getAssets(), "fonts/Questa_Regular.ttf"));
            etInput.setSelection(etInput.length());

            ((FloatingActionButton)v).setImageAlpha(255);

        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            etInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            etInput.setTypeface(Typeface.createFromAsset( getActivity().getAssets(), "fonts/Questa_Regular.ttf"));
            etInput.setSelection(etInput.length());

            ((FloatingActionButton)v).setImageAlpha(60);
        }

        // Not consuming the event lets the button's click listener run as well.
        return false;
    }

    public void hidePassword() {
    }

    public void setLogin(boolean isLogin) {
        if (isLogin)
            tvCaption.setText(getResources().getString(R.string.auth_password_input_caption));
        else
            tvCaption.setText(getResources().getString(R.string.auth_password_input_caption_new));
    }

}
