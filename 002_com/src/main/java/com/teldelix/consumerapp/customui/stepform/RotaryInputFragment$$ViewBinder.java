/*
 * ButterKnife binder for the rotary fragment: bind looks up each of seven views by id in the
 * inflated layout and stores it in the matching field, and unbind sets the same seven fields back
 * to null. It implements ViewBinder directly, so unlike the password binder it runs no parent
 * binder.
 */
package com.teldelix.consumerapp.customui.stepform;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class RotaryInputFragment$$ViewBinder<T extends com.teldelix.consumerapp.customui.stepform.RotaryInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when an id is absent, so the
    // rotary layout must contain all seven ids, both secondary views included.
    view = finder.findRequiredView(source, R.id.text_rotary_secondary_value, "field 'textViewSecondaryRotaryValue'");
    target.textViewSecondaryRotaryValue = finder.castView(view, R.id.text_rotary_secondary_value, "field 'textViewSecondaryRotaryValue'");
    view = finder.findRequiredView(source, R.id.text_rotary_secondary_label, "field 'textViewSecondaryRotaryLabel'");
    target.textViewSecondaryRotaryLabel = finder.castView(view, R.id.text_rotary_secondary_label, "field 'textViewSecondaryRotaryLabel'");
    view = finder.findRequiredView(source, R.id.tv_text_input_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_text_input_label, "field 'tvLabel'");
    // tv_slider_value is the same id the slider binder uses; here it backs the primary rotary
    // value text.
    view = finder.findRequiredView(source, R.id.tv_slider_value, "field 'textViewRotaryValue'");
    target.textViewRotaryValue = finder.castView(view, R.id.tv_slider_value, "field 'textViewRotaryValue'");
    view = finder.findRequiredView(source, R.id.tv_text_input_caption, "field 'tvCaption'");
    target.tvCaption = finder.castView(view, R.id.tv_text_input_caption, "field 'tvCaption'");
    view = finder.findRequiredView(source, R.id.tv_text_input_error, "field 'tvTextInputError'");
    target.tvTextInputError = finder.castView(view, R.id.tv_text_input_error, "field 'tvTextInputError'");
    view = finder.findRequiredView(source, R.id.rsb_rotary_input, "field 'rsbRotaryInput'");
    target.rsbRotaryInput = finder.castView(view, R.id.rsb_rotary_input, "field 'rsbRotaryInput'");
  }

  @Override public void unbind(T target) {
    target.textViewSecondaryRotaryValue = null;
    target.textViewSecondaryRotaryLabel = null;
    target.tvLabel = null;
    target.textViewRotaryValue = null;
    target.tvCaption = null;
    target.tvTextInputError = null;
    target.rsbRotaryInput = null;
  }
}
