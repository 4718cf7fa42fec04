/*
 * Reads the label, caption and input views from the PAN input layout by id and assigns them to the
 * fragment's fields, which initializeView and the input methods then use. Unbind resets each of
 * the three fields to null, and the fragment calls it from onDestroy.
 */
package com.teldelix.consumerapp.kyc.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class PanInputFragment$$ViewBinder<T extends PanInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Missing views make findRequiredView fail, with the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.tv_text_input_label, "field 'tvLabel'");
    target.tvLabel = finder.<TextView>castView(view, R.id.tv_text_input_label, "field 'tvLabel'");
    view = finder.findRequiredView(source, R.id.tv_text_input_caption, "field 'tvCaption'");
    target.tvCaption = finder.<TextView>castView(view, R.id.tv_text_input_caption, "field 'tvCaption'");
    view = finder.findRequiredView(source, R.id.et_text_input, "field 'etInput'");
    target.etInput = finder.<EditText>castView(view, R.id.et_text_input, "field 'etInput'");
  }

  @Override
  public void unbind(T target) {
    target.tvLabel = null;
    target.tvCaption = null;
    target.etInput = null;
  }
}
