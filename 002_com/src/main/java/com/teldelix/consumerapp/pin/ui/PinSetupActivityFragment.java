/*
 * Shows the PIN setup prompt. Its button opens PinActivity in mode 0 for a result. A RESULT_OK
 * under PIN_SETUP_CODE shows a success toast and finishes the host activity, while any other
 * result is ignored.
 */
package com.teldelix.consumerapp.pin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.util.UIUtils;

public class PinSetupActivityFragment extends Fragment {

    /**
     * Request code checked again in onActivityResult to recognise the reply from PinActivity.
     */
    public static final int PIN_SETUP_CODE = 15;

    @Override
    public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ){
        View rootView = inflater.inflate(R.layout.fragment_pin_setup, container, false);
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    // Bound to the setup button in PinSetupActivityFragment$$ViewBinder
    void onClick(){
        Intent intent = new Intent( getContext(), PinActivity.class );
        // Mode 0 starts PinActivity on first entry of a new PIN, followed by confirmation.
        intent.putExtra( "type", 0);
        startActivityForResult( intent, PIN_SETUP_CODE);
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ){
        if( resultCode == Activity.RESULT_OK && requestCode == PIN_SETUP_CODE ){
            UIUtils.showToast( getContext(), getString( R.string.pin_enable_success_toast ) );
            // Finishing the host is the only way to leave PinSetupActivity, since its back button
            // does nothing.
            getActivity().finish();
        }
    }
}
