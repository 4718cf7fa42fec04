/*
 * Attaches the fragment's label, caption, input field and error text to views in its inflated
 * layout. Unbinding clears all four fields.
 */
package com.teldelix.consumerapp.customui.stepform;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class TextInputFragment$$ViewBinder<T extends TextInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvLabel = finder.castView((View) finder.findRequiredView(source, R.id.tv_text_input_label, "field 'tvLabel'"), R.id.tv_text_input_label, "field 'tvLabel'");
    target.tvCaption = finder.castView((View) finder.findRequiredView(source, R.id.tv_text_input_caption, "field 'tvCaption'"), R.id.tv_text_input_caption, "field 'tvCaption'");
    target.etInput = finder.castView((View) finder.findRequiredView(source, R.id.et_text_input, "field 'etInput'"), R.id.et_text_input, "field 'etInput'");
    // The error view is required, so any layout bound through this binder must contain
    // tv_text_input_error, or binding fails.
    target.tvTextInputError = finder.castView((View) finder.findRequiredView(source, R.id.tv_text_input_error, "field 'tvTextInputError'"), R.id.tv_text_input_error, "field 'tvTextInputError'");
  }

  @Override public void unbind(T target) {
    target.tvLabel = null;
    target.tvCaption = null;
    target.etInput = null;
    target.tvTextInputError = null;
  }
}
