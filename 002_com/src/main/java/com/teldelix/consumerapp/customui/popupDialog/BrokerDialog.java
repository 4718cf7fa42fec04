/*
 * Dialog that asks for a broker name and a client id, built from view_broker_dialog and wired by
 * ButterKnife in the constructor. The dialog cannot be cancelled from outside; Cancel dismisses it
 * by default, and Continue checks both inputs before passing a new Broker to the registered
 * ClickListener. Continue never closes the dialog itself, so the listener or caller must dismiss
 * it. setBrokerName fills the name and locks that field.
 */
package com.teldelix.consumerapp.customui.popupDialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.dashboard.models.Broker;

public class BrokerDialog {

    protected TextView title;

    EditText name;

    EditText brokerId;

    protected Button btnCancel;

    protected Button btnContinue;

    private AlertDialog alertDialog;

    private ClickListener onClickListener;

    /**
     * Gets the entered values once both inputs are non-empty.
     */
    public interface ClickListener {

        void onContinueClick(Broker broker);

    }

    public BrokerDialog(final Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        View view = activity.getLayoutInflater().inflate(R.layout.view_broker_dialog, null);
        builder.setView(view);
        ButterKnife.bind(this, view);
        alertDialog = builder.create();
        // Back presses and taps outside do not close the dialog; only the buttons or dismiss do.
        alertDialog.setCancelable(false);

        // Default behaviour for Cancel; setCancelButton replaces it.
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked in order: name first, then client id, so only the first empty field gets
                // a toast and focus.
                if (name.getText().toString().length() <= 0)
                {
                    Toast.makeText(activity,"Please Enter Broker Name.",Toast.LENGTH_SHORT).show();
                    name.requestFocus();
                }
                else if (brokerId.getText().toString().length() <= 0) {
                    Toast.makeText(activity,"Please Enter Client Id",Toast.LENGTH_SHORT).show();
                    brokerId.requestFocus();
                }
                else
                {
                    // With no listener set, a valid Continue does nothing and the dialog stays
                    // open.
                    if (onClickListener != null) {
                        onClickListener.onContinueClick(new Broker(name.getText().toString(), brokerId.getText().toString()));
                    }
                }
            }
        });
    }

    public void setTitle(String txt) {
        title.setText(txt);
    }

    public void setCancelButton(String txt, View.OnClickListener clickListener) {
        btnCancel.setVisibility(View.VISIBLE);
        btnCancel.setText(txt);
        // Replaces the default dismiss handler, so the given listener must close the dialog itself
        // if needed.
        btnCancel.setOnClickListener(clickListener);
    }

    public void setContinueButton(ClickListener clickListener) {
        // Pass null to make Continue do nothing after the checks.
        this.onClickListener = clickListener;
    }


    public void show() {
        alertDialog.show();
    }

    public void hide() {
        alertDialog.hide();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

    public void hideCancelButton() {
        // INVISIBLE keeps the button's space in the layout, unlike GONE.
        btnCancel.setVisibility(View.INVISIBLE);
    }

    public void hideContinueButton() {
        btnContinue.setVisibility(View.INVISIBLE);
    }

    public void setBrokerName(String brokerName) {
        name.setText(brokerName);
        // Makes the name read-only: it cannot take focus or clicks, so the user can only enter the
        // client id.
        name.setFocusable(false);
        name.setFocusableInTouchMode(false);
        name.setClickable(false);
    }

}
