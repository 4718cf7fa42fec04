/*
 * Binds OtpInputActivity's five views from the inflated source into its fields and routes taps on
 * the resend and submit views to onClickResend and onClickSubmit. unbind undoes the field part
 * after the base binder's own teardown.
 */
package com.teldelix.consumerapp.auth.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigbangbutton.editcodeview.EditCodeView;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseActivity$$ViewBinder;

public class OtpInputActivity$$ViewBinder<T extends OtpInputActivity> extends BaseActivity$$ViewBinder<T> {
  /**
   * The base binder runs first so inherited fields are bound before these. findRequiredView fails
   * with the quoted description if an id is absent from the layout, so the layout must contain all
   * five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.text_sent_to_mob, "field 'sentToMobText'");
    target.sentToMobText = finder.<TextView>castView(view, R.id.text_sent_to_mob, "field 'sentToMobText'");
    view = finder.findRequiredView(source, R.id.text_timer_time, "field 'timerTime'");
    target.timerTime = finder.<TextView>castView(view, R.id.text_timer_time, "field 'timerTime'");
    view = finder.findRequiredView(source, R.id.otp_fields, "field 'otpEditCodeView'");
    target.otpEditCodeView = finder.<EditCodeView>castView(view, R.id.otp_fields, "field 'otpEditCodeView'");
    // The view found here is used both for the field and for the listener, so the handler is
    // attached to exactly the view the field holds.
    view = finder.findRequiredView(source, R.id.resend_button, "field 'resendButton' and method 'onClickResend'");
    target.resendButton = finder.<TextView>castView(view, R.id.resend_button, "field 'resendButton'");
    // The debouncing listener collapses rapid repeated taps into a single onClickResend call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickResend();
      }
    });
    view = finder.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onClickSubmit'");
    target.submitButton = finder.<Button>castView(view, R.id.submit_button, "field 'submitButton'");
    // Submit gets the same debouncing, so a double tap starts only one verification request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onClickSubmit();
      }
    });
  }

  /**
   * Only the fields are cleared, so the activity stops referencing its views. The click listeners
   * stay set on the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.sentToMobText = null;
    target.timerTime = null;
    target.otpEditCodeView = null;
    target.resendButton = null;
    target.submitButton = null;
  }
}
