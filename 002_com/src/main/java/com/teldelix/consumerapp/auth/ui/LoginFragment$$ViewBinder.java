/*
 * Binds the login fragment's views with ButterKnife once the superclass has bound its own: the
 * email button is stored in buttonEmailLogin, and debounced click listeners send taps on the email
 * and Google buttons to onEmailLoginClicked and googleButtonClicked.
 */
package com.teldelix.consumerapp.auth.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

public class LoginFragment$$ViewBinder<T extends LoginFragment> extends BaseMvpFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.button_email_login, "field 'buttonEmailLogin' and method 'onEmailLoginClicked'");
    target.buttonEmailLogin = finder.castView(view, R.id.button_email_login, "field 'buttonEmailLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailLoginClicked();
      }
    });
    // The Google button gets only a listener and is not kept in a field; findRequiredView fails
    // with the given description if the view is absent.
    view = finder.findRequiredView(source, R.id.btn_google_login, "method 'googleButtonClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.googleButtonClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Only the stored email button is cleared, since the Google button was never assigned to a
    // field.
    target.buttonEmailLogin = null;
  }
}
