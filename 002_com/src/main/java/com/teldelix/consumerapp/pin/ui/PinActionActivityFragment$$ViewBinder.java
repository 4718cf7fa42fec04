/*
 * Butter Knife view binder for PinActionActivityFragment: bind runs the base fragment binder
 * first, then looks up the input field, its label, its caption and the next button, casts each
 * into the fragment's field and wires the button to onContinue. unbind runs the base unbind and
 * then clears the same four fields.
 */
package com.teldelix.consumerapp.pin.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PinActionActivityFragment$$ViewBinder<T extends com.teldelix.consumerapp.pin.ui.PinActionActivityFragment> extends com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every one of
    // these ids must exist in the bound view.
    view = finder.findRequiredView(source, com.teldelix.consumerapp.R.id.et_text_input, "field 'editText'");
    target.editText = finder.castView(view, com.teldelix.consumerapp.R.id.et_text_input, "field 'editText'");
    view = finder.findRequiredView(source, com.teldelix.consumerapp.R.id.tv_text_input_label, "field 'panLabelTextView'");
    target.panLabelTextView = finder.castView(view, com.teldelix.consumerapp.R.id.tv_text_input_label, "field 'panLabelTextView'");
    view = finder.findRequiredView(source, com.teldelix.consumerapp.R.id.tv_text_input_caption, "field 'panCaptionTextView'");
    target.panCaptionTextView = finder.castView(view, com.teldelix.consumerapp.R.id.tv_text_input_caption, "field 'panCaptionTextView'");
    view = finder.findRequiredView(source, com.teldelix.consumerapp.R.id.pin_action_btn_next, "field 'btnNext' and method 'onContinue'");
    target.btnNext = finder.castView(view, com.teldelix.consumerapp.R.id.pin_action_btn_next, "field 'btnNext'");
    // A debouncing listener drops clicks that arrive in quick succession, so one double tap does
    // not run onContinue twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onContinue();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.editText = null;
    target.panLabelTextView = null;
    target.panCaptionTextView = null;
    target.btnNext = null;
  }
}
