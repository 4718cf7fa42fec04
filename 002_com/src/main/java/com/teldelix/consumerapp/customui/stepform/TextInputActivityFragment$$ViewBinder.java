/*
 * Binds the text input fragment's label, caption and edit field to views in its inflated layout,
 * and sends taps on the next button to the fragment's next(). Unbinding clears only the three view
 * fields.
 */
package com.teldelix.consumerapp.customui.stepform;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class TextInputActivityFragment$$ViewBinder<T extends TextInputActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is absent from the layout, and the quoted description
    // names the field in that failure.
    target.tvTextInputLabel = finder.castView((View) finder.findRequiredView(source, R.id.tv_text_input_label, "field 'tvTextInputLabel'"), R.id.tv_text_input_label, "field 'tvTextInputLabel'");
    target.tvTextInputCaption = finder.castView((View) finder.findRequiredView(source, R.id.tv_text_input_caption, "field 'tvTextInputCaption'"), R.id.tv_text_input_caption, "field 'tvTextInputCaption'");
    target.etTextInput = finder.castView((View) finder.findRequiredView(source, R.id.et_text_input, "field 'etTextInput'"), R.id.et_text_input, "field 'etTextInput'");
    View view = (View) finder.findRequiredView(source, R.id.btn_text_input_next, "method 'next'");
    // The debouncing listener filters rapid repeat taps, so next() is not run twice from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.next();
      }
    });
  }

  /**
   * The button's click listener is not removed here; only the field references are cleared.
   */
  @Override public void unbind(T target) {
    target.tvTextInputLabel = null;
    target.tvTextInputCaption = null;
    target.etTextInput = null;
  }
}
