/*
 * Connects the invite fragment to its layout. bind finds the toolbar, the send button and the
 * referral code text by id and stores each in the fragment, and unbind clears all three. Unlike
 * the dashboard binder, it has no superclass step to call first.
 */
package com.teldelix.consumerapp.invite.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class InviteAFriendActivityFragment$$ViewBinder<T extends InviteAFriendActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    // The send button is both stored in a field and given a debouncing click listener that calls
    // send_referals.
    view = finder.findRequiredView(source, R.id.btn_send_referral, "field 'btnSendReferral' and method 'send_referals'");
    target.btnSendReferral = finder.castView(view, R.id.btn_send_referral, "field 'btnSendReferral'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.send_referals();
      }
    });
    view = finder.findRequiredView(source, R.id.txt_referral_code, "field 'txtReferralCode'");
    target.txtReferralCode = finder.castView(view, R.id.txt_referral_code, "field 'txtReferralCode'");
  }

  @Override
  public void unbind(T target) {

    target.toolbar = null;
    target.btnSendReferral = null;
    target.txtReferralCode = null;
  }
}
