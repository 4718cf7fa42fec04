/*
 * Connects a DateInputFragment to its inflated layout. bind looks up three required views by id,
 * casts them into the fragment's fields, and makes the date field itself the click target that
 * opens the picker. unbind nulls the same three fields so the fragment lets go of its views.
 */
package com.teldelix.consumerapp.kyc.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class DateInputFragment$$ViewBinder<T extends com.teldelix.consumerapp.kyc.ui.DateInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_text_input, "field 'etTextInput' and method 'selectDate'");
    target.etTextInput = finder.castView(view, R.id.et_text_input, "field 'etTextInput'");
    // The debouncing listener drops rapid repeat taps, so one tap on the date field makes one
    // selectDate call and opens one picker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.selectDate();
      }
    });
    target.tvLabel = finder.castView(finder.findRequiredView(source, R.id.tv_text_input_label, "field 'tvLabel'"), R.id.tv_text_input_label, "field 'tvLabel'");
    target.tvCaption = finder.castView(finder.findRequiredView(source, R.id.tv_text_input_caption, "field 'tvCaption'"), R.id.tv_text_input_caption, "field 'tvCaption'");
  }

  @Override public void unbind(T target) {
    target.etTextInput = null;
    target.tvLabel = null;
    target.tvCaption = null;
  }
}
