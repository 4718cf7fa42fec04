/*
 * Connects the PAN details fragment to its inflated layout. bind lets the base binder set its own
 * fields first, then finds four required views by id, casts them into the fragment's fields and
 * attaches two click handlers. unbind reverses this by clearing the same fields after the base
 * binder clears its own.
 */
package com.teldelix.consumerapp.pay.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;
import com.teldelix.consumerapp.customui.labelledEditText.LabelledEditText;

public class PANDetailsActivityFragment$$ViewBinder<T extends PANDetailsActivityFragment> extends BaseMvpFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = (View) finder.findRequiredView(source, R.id.edit_text_pan_number, "field 'mEdtPanNumber'");
    target.mEdtPanNumber = (LabelledEditText) finder.castView(view, R.id.edit_text_pan_number, "field 'mEdtPanNumber'");
    // Tapping the date-of-birth field opens the date picker. The debouncing listener ignores rapid
    // repeat taps, so a burst of taps produces one call.
    view = (View) finder.findRequiredView(source, R.id.edit_date_of_birth, "field 'mEdtDateOfBirth' and method 'showDatePickerDialog'");
    target.mEdtDateOfBirth = (EditText) finder.castView(view, R.id.edit_date_of_birth, "field 'mEdtDateOfBirth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showDatePickerDialog();
      }
    });
    // The call-to-action click runs the fragment's validator. Saripaar then calls either the
    // success or the failure callback on the fragment.
    view = (View) finder.findRequiredView(source, R.id.button_cta, "field 'buttonCta' and method 'onClick'");
    target.buttonCta = (Button) finder.castView(view, R.id.button_cta, "field 'buttonCta'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = (Toolbar) finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling the views drops the fragment's references to the destroyed view hierarchy. The
    // fragment triggers this through ButterKnife.unbind in onDestroyView.
    target.mEdtPanNumber = null;
    target.mEdtDateOfBirth = null;
    target.buttonCta = null;
    target.toolbar = null;
  }
}
