/*
 * Wires FAQEntryAdapter.ViewHolder fields to the views in an inflated row. bind looks up each
 * required view by id through the Finder, casts it to the field's type and stores it, and unbind
 * clears the same four fields. The quoted description strings only appear in the error raised when
 * a required view is missing or has the wrong type.
 */
package com.teldelix.consumerapp.faq.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

// Generated code from Butter Knife. Do not modify!
public class FAQEntryAdapter$ViewHolder$$ViewBinder<T extends FAQEntryAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_faq_entry_question, "field 'questionTextView'");
    target.questionTextView = finder.castView(view, R.id.tv_faq_entry_question, "field 'questionTextView'");
    view = finder.findRequiredView(source, R.id.tv_faq_entry_answer, "field 'answerTextView'");
    target.answerTextView = finder.castView(view, R.id.tv_faq_entry_answer, "field 'answerTextView'");
    // The same view serves as both a field and a click target, so one lookup covers both.
    view = finder.findRequiredView(source, R.id.rl_faq_entry_qa, "field 'relativeLayout' and method 'toggleFAQEntry'");
    target.relativeLayout = finder.castView(view, R.id.rl_faq_entry_qa, "field 'relativeLayout'");
    // Only the question-and-answer container gets a click handler, and debouncing drops rapid
    // repeat taps before toggleFAQEntry runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.toggleFAQEntry();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_faq_entry_toggle, "field 'faqEntryToggleImageView'");
    target.faqEntryToggleImageView = finder.castView(view, R.id.iv_faq_entry_toggle, "field 'faqEntryToggleImageView'");
  }

  @Override
  public void unbind(T target) {
    target.questionTextView = null;
    target.answerTextView = null;
    target.relativeLayout = null;
    target.faqEntryToggleImageView = null;
  }
}
