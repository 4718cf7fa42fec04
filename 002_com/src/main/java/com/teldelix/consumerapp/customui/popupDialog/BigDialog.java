/*
 * Wraps an AlertDialog built from the view_big_dialog layout with a title, a description and up to
 * three buttons. The constructor inflates the layout, binds the views through ButterKnife and
 * creates the dialog, so every setter works on views that exist before show is called. Callers
 * fill in text and buttons, add listeners, then call show, and later hide or dismiss.
 */
package com.teldelix.consumerapp.customui.popupDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class BigDialog {

    TextView tvBdTitle;

    TextView tvBdDescription;

    Button btnBdFirst;

    Button btnBdSecond;

    /**
     * Protected, unlike the other view fields, so subclasses in other packages can reach it.
     */
    protected Button buttonThird;

    private Activity mActivity;
    private AlertDialog mAlertDialog;

    public BigDialog(Activity activity) {
        mActivity = activity;
        AlertDialog.Builder mAlertBuilder = new AlertDialog.Builder(mActivity);
        // Inflated with no parent because the AlertDialog receives the view through setView.
        View mView = mActivity.getLayoutInflater().inflate(R.layout.view_big_dialog, null);
        mAlertBuilder.setView(mView);
        // Binding must happen before the setters run, since they use these fields.
        ButterKnife.bind(this, mView);
        mAlertDialog = mAlertBuilder.create();
    }

    public void setTitle(String title) {
        tvBdTitle.setText(title);
    }

    public void setDescription(String desc) {
        tvBdDescription.setText(desc);
    }

    public void setFirstButton(String title, View.OnClickListener clickListener) {
        // Each button setter makes its button visible, so a button keeps the layout's default
        // state until its setter is called.
        btnBdFirst.setVisibility(View.VISIBLE);
        btnBdFirst.setText(title);
        btnBdFirst.setOnClickListener(clickListener);
    }

    public void setSecondButton(String title, View.OnClickListener clickListener) {
        btnBdSecond.setVisibility(View.VISIBLE);
        btnBdSecond.setText(title);
        btnBdSecond.setOnClickListener(clickListener);
    }

    public void setThirdButton(String title, View.OnClickListener clickListener) {
        buttonThird.setVisibility(View.VISIBLE);
        buttonThird.setText(title);
        buttonThird.setOnClickListener(clickListener);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dialogDismissListener) {
        mAlertDialog.setOnDismissListener(dialogDismissListener);
    }

    public void setOnCancelListener(DialogInterface.OnCancelListener dialogCancelListener) {
        mAlertDialog.setOnCancelListener(dialogCancelListener);
    }

    public void show() {
        mAlertDialog.show();
    }

    /**
     * hide keeps the dialog so show can display it again; dismiss ends it and fires the dismiss
     * listener.
     */
    public void hide() {
        mAlertDialog.hide();
    }

    public void dismiss() {
        mAlertDialog.dismiss();
    }

    public void hideDescription() {
        // GONE removes the description from the layout, so it takes up no space.
        tvBdDescription.setVisibility(View.GONE);
    }

}
