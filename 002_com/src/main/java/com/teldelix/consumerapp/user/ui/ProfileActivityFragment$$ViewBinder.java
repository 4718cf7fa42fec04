/*
 * Connects ProfileActivityFragment's view fields and click handlers to the views of its inflated
 * layout, for use by ButterKnife.bind and ButterKnife.unbind. bind looks up each required id in
 * source, casts it to the field's type and writes it into the target. findRequiredView fails with
 * the quoted field or method description if an id is missing from the layout. Five investment
 * cards and a support button get click listeners, and the same five cards and their value texts
 * are also gathered into ordered lists. unbind clears every field again so the fragment keeps no
 * view references.
 */
package com.teldelix.consumerapp.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

/**
 * T is bounded by ProfileActivityFragment so bind and unbind can write its package-private fields
 * directly.
 */
public class ProfileActivityFragment$$ViewBinder<T extends ProfileActivityFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sv_profile, "field 'nsvProfile'");
    // castView checks the found view against the field's declared type. The description string
    // names the field in the error if the cast fails.
    target.nsvProfile = finder.castView(view, R.id.sv_profile, "field 'nsvProfile'");
    view = finder.findRequiredView(source, R.id.tv_profile_name, "field 'tvProfileName'");
    target.tvProfileName = finder.castView(view, R.id.tv_profile_name, "field 'tvProfileName'");
    view = finder.findRequiredView(source, R.id.iv_profile_image, "field 'ivProfileImage'");
    target.ivProfileImage = finder.castView(view, R.id.iv_profile_image, "field 'ivProfileImage'");
    view = finder.findRequiredView(source, R.id.tv_profile_email_value, "field 'tvProfileEmailValue'");
    target.tvProfileEmailValue = finder.castView(view, R.id.tv_profile_email_value, "field 'tvProfileEmailValue'");
    view = finder.findRequiredView(source, R.id.tv_profile_phone_value, "field 'tvProfilePhoneValue'");
    target.tvProfilePhoneValue = finder.castView(view, R.id.tv_profile_phone_value, "field 'tvProfilePhoneValue'");
    view = finder.findRequiredView(source, R.id.ll_profile_phone, "field 'llProfilePhone'");
    target.llProfilePhone = finder.castView(view, R.id.ll_profile_phone, "field 'llProfilePhone'");
    view = finder.findRequiredView(source, R.id.tv_risk_profile_heading, "field 'tvRiskProfileHeading'");
    target.tvRiskProfileHeading = finder.castView(view, R.id.tv_risk_profile_heading, "field 'tvRiskProfileHeading'");
    view = finder.findRequiredView(source, R.id.iv_risk_profile_image, "field 'ivRiskProfileImage'");
    target.ivRiskProfileImage = finder.castView(view, R.id.iv_risk_profile_image, "field 'ivRiskProfileImage'");
    view = finder.findRequiredView(source, R.id.tv_risk_profile_description, "field 'tvRiskProfileDescription'");
    target.tvRiskProfileDescription = finder.castView(view, R.id.tv_risk_profile_description, "field 'tvRiskProfileDescription'");
    view = finder.findRequiredView(source, R.id.rl_risk_profile_intro, "field 'rlRiskProfileIntro'");
    target.rlRiskProfileIntro = finder.castView(view, R.id.rl_risk_profile_intro, "field 'rlRiskProfileIntro'");
    view = finder.findRequiredView(source, R.id.rl_risk_profile_investments, "field 'rlRiskProfileInvestments'");
    target.rlRiskProfileInvestments = finder.castView(view, R.id.rl_risk_profile_investments, "field 'rlRiskProfileInvestments'");
    view = finder.findRequiredView(source, R.id.risk_profile_support, "field 'rlRiskProfileSupport'");
    // The binding follows the id risk_profile_support, whose form differs from the field name
    // rlRiskProfileSupport.
    target.rlRiskProfileSupport = finder.castView(view, R.id.risk_profile_support, "field 'rlRiskProfileSupport'");
    // All five cards route to one showEtf handler, which tells them apart by the clicked view's
    // id.
    view = finder.findRequiredView(source, R.id.cv_risk_profile_domlg, "method 'showEtf'");
    // DebouncingOnClickListener ignores repeat clicks that come in quick succession, so a fast
    // double tap runs the handler only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.showEtf(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.cv_risk_profile_dommd, "method 'showEtf'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.showEtf(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.cv_risk_profile_intlg, "method 'showEtf'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.showEtf(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.cv_risk_profile_gov, "method 'showEtf'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.showEtf(clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.cv_risk_profile_gold, "method 'showEtf'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.showEtf(clickedView);
        }
      });
    // The handler is called with no view, matching onSupportClickBottom's empty parameter list.
    view = finder.findRequiredView(source, R.id.btn_profile_support_bottom, "method 'onSupportClickBottom'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View clickedView) {
          target.onSupportClickBottom();
        }
      });
    // The list order is fixed here: 0 domlg, 1 dommd, 2 intlg, 3 gov, 4 gold. These cards were
    // already found above for their listeners and are looked up again. setInvestments in the
    // fragment indexes by position, so reordering these lines changes which card shows which
    // distribution value.
    target.cvRiskInvestments = ButterKnife.Finder.listOf(
        finder.<CardView>findRequiredView(source, R.id.cv_risk_profile_domlg, "field 'cvRiskInvestments'"), 
        finder.<CardView>findRequiredView(source, R.id.cv_risk_profile_dommd, "field 'cvRiskInvestments'"), 
        finder.<CardView>findRequiredView(source, R.id.cv_risk_profile_intlg, "field 'cvRiskInvestments'"), 
        finder.<CardView>findRequiredView(source, R.id.cv_risk_profile_gov, "field 'cvRiskInvestments'"), 
        finder.<CardView>findRequiredView(source, R.id.cv_risk_profile_gold, "field 'cvRiskInvestments'"));
    // Runs parallel to cvRiskInvestments: entry i is the value text on card i. Both lists must
    // keep the same id order.
    target.tvRiskInvestmentValues = ButterKnife.Finder.listOf(
        finder.<TextView>findRequiredView(source, R.id.tv_risk_profile_domlg, "field 'tvRiskInvestmentValues'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_risk_profile_dommd, "field 'tvRiskInvestmentValues'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_risk_profile_intlg, "field 'tvRiskInvestmentValues'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_risk_profile_gov, "field 'tvRiskInvestmentValues'"), 
        finder.<TextView>findRequiredView(source, R.id.tv_risk_profile_gold, "field 'tvRiskInvestmentValues'"));
  }

  /**
   * Called from the fragment's onDestroy through ButterKnife.unbind. It sets every bound field and
   * both lists to null. The click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    target.nsvProfile = null;
    target.tvProfileName = null;
    target.ivProfileImage = null;
    target.tvProfileEmailValue = null;
    target.tvProfilePhoneValue = null;
    target.llProfilePhone = null;
    target.tvRiskProfileHeading = null;
    target.ivRiskProfileImage = null;
    target.tvRiskProfileDescription = null;
    target.rlRiskProfileIntro = null;
    target.rlRiskProfileInvestments = null;
    target.rlRiskProfileSupport = null;
    target.cvRiskInvestments = null;
    target.tvRiskInvestmentValues = null;
  }
}
