/*
 * ButterKnife binder for LabelledEditText: bind finds the label, input and divider in the inflated
 * layout and assigns them to the target's fields, and unbind clears them.
 */
package com.teldelix.consumerapp.customui.labelledEditText;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.customui.divider.Divider;

public class LabelledEditText$$ViewBinder<T extends LabelledEditText> implements ButterKnife.ViewBinder<T> {
  /**
   * Every view is required: findRequiredView rejects a missing id and castView a view of the wrong
   * type, and the quoted field name appears in the error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_phone_label, "field 'textLabel'");
    target.textLabel = (TextView) finder.castView(view, R.id.text_phone_label, "field 'textLabel'");
    view = finder.findRequiredView(source, R.id.edit_text_input, "field 'editTextInput'");
    target.editTextInput = (EditText) finder.castView(view, R.id.edit_text_input, "field 'editTextInput'");
    view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
    target.divider = (Divider) finder.castView(view, R.id.divider, "field 'divider'");
  }

  /**
   * After this the target's view fields are null, so its setters must not be called.
   */
  @Override public void unbind(T target) {
    target.textLabel = null;
    target.editTextInput = null;
    target.divider = null;
  }
}
