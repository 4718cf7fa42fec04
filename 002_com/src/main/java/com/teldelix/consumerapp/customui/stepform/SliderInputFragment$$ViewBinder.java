/*
 * ButterKnife binder for the slider fragment: bind finds five required views by id in the inflated
 * layout and assigns them to the fragment's fields, and unbind clears the same five. It implements
 * ViewBinder directly, so no parent binder runs; a missing id makes findRequiredView fail with an
 * exception naming the field.
 */
package com.teldelix.consumerapp.customui.stepform;

import android.view.View;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class SliderInputFragment$$ViewBinder<T extends com.teldelix.consumerapp.customui.stepform.SliderInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_text_input_label, "field 'tvLabel'");
    target.tvLabel = finder.castView(view, R.id.tv_text_input_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.tv_slider_value, "field 'tvSliderValue'");
    target.tvSliderValue = finder.castView(view, R.id.tv_slider_value, "field 'tvSliderValue'");
    view = finder.findRequiredView(source, R.id.tv_text_input_caption, "field 'tvCaption'");
    target.tvCaption = finder.castView(view, R.id.tv_text_input_caption, "field 'tvCaption'");
    // sbInput is the SeekBar whose progress getIntegerInput maps onto the minimum-to-maximum
    // range.
    view = finder.findRequiredView(source, R.id.sb_slider_input, "field 'sbInput'");
    target.sbInput = finder.castView(view, R.id.sb_slider_input, "field 'sbInput'");
    view = finder.findRequiredView(source, R.id.tv_text_input_error, "field 'tvTextInputError'");
    target.tvTextInputError = finder.castView(view, R.id.tv_text_input_error, "field 'tvTextInputError'");
  }

  @Override public void unbind(T target) {
    target.tvLabel = null;
    target.tvSliderValue = null;
    target.tvCaption = null;
    target.sbInput = null;
    target.tvTextInputError = null;
  }
}
