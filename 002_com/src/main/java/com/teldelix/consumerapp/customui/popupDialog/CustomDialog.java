/*
 * Payment result dialog built from view_custom_dialog, bound by ButterKnife in the constructor.
 * Each setter takes the payment status as a string and only the exact text "true" counts as
 * success; any other value, including "True", takes the failure path, and a null status throws on
 * equals. On the failure path, integer flags choose whether the close button and the top title are
 * shown, 0 meaning hide, and whether the action button reads agree or retry. Every setter stores
 * the status in mPaymentStatus, so the last call wins.
 */
package com.teldelix.consumerapp.customui.popupDialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class CustomDialog {

    protected TextView textViewTitle;

    protected TextView textViewDescription;

    protected ImageView buttonClose;

    protected ImageView imageViewStatus;

    protected TextView textViewTitleTop;

    Button buttonAction;

    /**
     * Overwritten by every setter with the status it was given.
     */
    private String mPaymentStatus;

    /**
     * Needed to look up colours in setTitle.
     */
    private Activity mActivity;

    private AlertDialog alertDialog;

    public CustomDialog(Activity activity) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        View view = activity.getLayoutInflater().inflate(R.layout.view_custom_dialog, null);

        builder.setView(view);

        ButterKnife.bind(this, view);

        mActivity = activity;

        alertDialog = builder.create();

    }

    /**
     * show_button is read only on failure: 0 hides the close button, any other value shows it and
     * sets its listener.
     */
    public void setCloseButton(String status_of_payment, int show_button, View.OnClickListener clickListener) {
        mPaymentStatus= status_of_payment;
        if (status_of_payment.equals("true"))
        { // Hide Close Button.
            // If Payment succeeded then the user is required
            // To click of the Agree Button. The close
            // Button is disabled/hidden.
            buttonClose.setVisibility(View.GONE);
            buttonClose.setOnClickListener(clickListener);
        }
        else
        { // If Payment failed
            // Example: status "false" with show_button 1 shows the close button; with 0 it stays
            // hidden and gets no listener.
            if (show_button == 0) // Hide the Button
            {
                buttonClose.setVisibility(View.GONE);
            }
            else // Show the Button.
            {
                buttonClose.setVisibility(View.VISIBLE);
                buttonClose.setOnClickListener(clickListener);
            }

        }
    }

    /**
     * On success the button always reads agree; on failure retry_payment 0 gives agree and any
     * other value gives retry.
     */
    public void setButton(String status_of_payment,int retry_payment, View.OnClickListener clickListener) {

        mPaymentStatus= status_of_payment;
        if (status_of_payment.equals("true")) // display Agree button
        {
            buttonAction.setText(R.string.agree_btn);
            buttonAction.setOnClickListener(clickListener);
        }
        else  // Button is either agree or retry
        {
            if (retry_payment == 0) // Display Agree
            {
                buttonAction.setText(R.string.agree_btn);
            }
            else // Display Retry Button
            {
                buttonAction.setText(R.string.retry_btn);
            }

            buttonAction.setOnClickListener(clickListener);
            // The failure path also dismisses the dialog, so if the dialog is showing it closes;
            // call show after this setter to display it.
            dismiss();
        }
    }

    /**
     * show_title is read only on failure; on success the top title's visibility is left as it was
     * and only its text and colour change.
     */
    public void setTitle(String txt, int show_title, String status_of_payment) {

        textViewTitle.setText(txt);
        mPaymentStatus= status_of_payment;
        if (status_of_payment.equals("true")) // If Payment succeeded
        {
            textViewTitleTop.setText("Congratulations!");
            textViewTitle.setText(txt);
            textViewTitle.setTextColor(mActivity.getResources().getColor(R.color.brandGreen));
            textViewTitleTop.setTextColor(mActivity.getResources().getColor(R.color.brandGreen));
        }
        else // If Payment Failed
        {

            // Example: status "false" with show_title 1 shows "Oops!" in red above the title; with
            // 0 the top text is removed from the layout.
            if(show_title==0) // Hide Top Text
            {
                textViewTitleTop.setVisibility(View.GONE);
            }
            else // Show Top Text
            {
                textViewTitleTop.setVisibility(View.VISIBLE);
                textViewTitleTop.setText("Oops!");
                textViewTitleTop.setTextColor(mActivity.getResources().getColor(R.color.payment_red));
            }

            textViewTitle.setText(txt);
            textViewTitle.setTextColor(mActivity.getResources().getColor(R.color.payment_red));

        }
    }

    public void setDescription(String txt,String status_of_payment, String meter_no) {
        mPaymentStatus= status_of_payment;
        if (status_of_payment.equals("true"))
        {
            // On success any description text is cleared.
            textViewDescription.setText("");
        }
        else
        {
            // On failure a null or empty text leaves the previous description in place.
            if (txt != null && !txt.isEmpty()) {
                textViewDescription.setText(txt);
            }

        }
    }

    /**
     * The status picture is set as the view's background, not its image source.
     */
    public void setImage(String status_of_payment) {
        mPaymentStatus= status_of_payment;
        if (status_of_payment.equals("true"))
        {
            imageViewStatus.setBackgroundResource(R.drawable.successful_payment);
        }
        else
        {
            imageViewStatus.setBackgroundResource(R.drawable.unsuccessful_payment);
        }
    }


    public void show() {
        alertDialog.show();
    }

    /**
     * hide keeps the dialog for a later show; dismiss ends it.
     */
    public void hide() {
        alertDialog.hide();
    }

    public void dismiss() {
        alertDialog.dismiss();
    }

}
