/*
 * Binds the email popup's input layout, email field and OK button to its fields, and gives the
 * button a click listener that calls submitEmail. unbind nulls the three fields but leaves the
 * listener on the button.
 */
package com.teldelix.consumerapp.auth.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.textfield.TextInputLayout;
import com.teldelix.consumerapp.R;

public class EmailLoginPopUp$$ViewBinder<T extends com.teldelix.consumerapp.auth.ui.EmailLoginPopUp> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txtInpLayEnterEmail, "field 'txtInputLayoutEmailPopUp'");
    target.txtInputLayoutEmailPopUp = finder.castView(view, R.id.txtInpLayEnterEmail, "field 'txtInputLayoutEmailPopUp'");
    view = finder.findRequiredView(source, R.id.edtEnterEmail, "field 'edtEmailPopUp'");
    target.edtEmailPopUp = finder.castView(view, R.id.edtEnterEmail, "field 'edtEmailPopUp'");
    // The description names both the field and the method, so a missing view reports both users of
    // this id.
    view = finder.findRequiredView(source, R.id.btnOK, "field 'btnSubmitEmailId' and method 'submitEmail'");
    target.btnSubmitEmailId = finder.castView(view, R.id.btnOK, "field 'btnSubmitEmailId'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its next posted
    // task, so a quick double tap submits once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submitEmail();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.txtInputLayoutEmailPopUp = null;
    target.edtEmailPopUp = null;
    target.btnSubmitEmailId = null;
  }
}
