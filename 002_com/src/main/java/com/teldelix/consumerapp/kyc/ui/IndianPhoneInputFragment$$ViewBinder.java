/*
 * Connects an IndianPhoneInputFragment to its layout by looking up the label, caption and input
 * views by id and casting them into the fragment's fields. No click handler is attached. unbind
 * nulls the same three fields.
 */
package com.teldelix.consumerapp.kyc.ui;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class IndianPhoneInputFragment$$ViewBinder<T extends com.teldelix.consumerapp.kyc.ui.IndianPhoneInputFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvLabel = finder.castView(finder.findRequiredView(source, R.id.tv_text_input_label, "field 'tvLabel'"), R.id.tv_text_input_label, "field 'tvLabel'");
    target.tvCaption = finder.castView(finder.findRequiredView(source, R.id.tv_text_input_caption, "field 'tvCaption'"), R.id.tv_text_input_caption, "field 'tvCaption'");
    target.etInput = finder.castView(finder.findRequiredView(source, R.id.et_text_input, "field 'etInput'"), R.id.et_text_input, "field 'etInput'");
  }

  @Override public void unbind(T target) {
    target.tvLabel = null;
    target.tvCaption = null;
    target.etInput = null;
  }
}
