/*
 * Step-form text field that inflates its own layout, caps the entry length, and asks for SMS read
 * and receive permissions when its view is built. A caller can push a received code in through
 * onOTPReceived, which fills the field and puts the cursor at its end. The inherited etInput,
 * tvCaption, length and initializeView are used only after ButterKnife has bound the inflated
 * layout, so those calls belong in onCreateView after binding.
 */
package com.teldelix.consumerapp.customui.stepform;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class OTPInputFragment extends TextInputFragment {

    /**
     * Request code passed to requestPermissions; onRequestPermissionsResult matches on it and
     * returns without passing the SMS result to the superclass.
     */
    private static final int READ_CONTACTS_PERMISSIONS_REQUEST = 1;

    protected static int fragmentLayout = R.layout.fragment_otp_input;

    /**
     * Puts the five values in the arguments Bundle under fixed string keys, so Android can rebuild
     * the fragment with them after re-creation.
     */
    public static TextInputFragment newInstance(String label, String caption, int length, int inputType, boolean currency) {
        OTPInputFragment fragment = new OTPInputFragment();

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

        final View v = inflater.inflate(fragmentLayout, container, false);
        ButterKnife.bind(this, v);

        initializeView();

        getSMSPermission();

        // A length of 0 or less sets no limit here; with 6, a seventh typed or pasted character is
        // dropped.
        if (length > 0) {
            etInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
        }

        return v;
    }

    private void getSMSPermission() {
        // The request is made only when neither permission is held; if either one is granted,
        // nothing is asked. The answer comes back to this fragment with request code 1.
        if (    ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED
             && ContextCompat.checkSelfPermission(getActivity(),Manifest.permission.RECEIVE_SMS) != PackageManager.PERMISSION_GRANTED) {

            if (shouldShowRequestPermissionRationale(Manifest.permission.READ_SMS)) {
            } else if (shouldShowRequestPermissionRationale(Manifest.permission.RECEIVE_SMS)) {
            }
            requestPermissions(new String[]{Manifest.permission.READ_SMS,Manifest.permission.RECEIVE_SMS},
                    READ_CONTACTS_PERMISSIONS_REQUEST);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case READ_CONTACTS_PERMISSIONS_REQUEST: {
                return;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    public void onOTPReceived(String otp){
        etInput.setText(otp);
        // The cursor position is taken from the text actually set, which the length filter may
        // have cut, so setSelection stays in bounds; a 7-digit code with length 6 leaves the
        // cursor at 6.
        etInput.setSelection(etInput.getText().toString().length());

    }

    public void setCaption(String caption) {
        tvCaption.setText(caption);
    }

    @Override
    public void setActive() {
        //hide keyboard
        View view = getActivity().getCurrentFocus();
        //Nothing to hide if no view currently has focus
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
