/*
 * Connects the risk-select fragment's fields and click handlers to views in its layout, and clears
 * the fields again when the views are released. bind first runs the superclass binding, then looks
 * up each required view by id, casts it and stores it on the target. It then attaches debounced
 * click listeners that forward to onNext or showEtf, and finally builds three five-element lists
 * whose order the fragment relies on when it indexes them. unbind calls the superclass first and
 * then nulls every field that bind set.
 */
package com.teldelix.consumerapp.risk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

/**
 * Parameterised on the fragment type so the base class binding and this one share one target; each
 * lookup's description string names the field or method the id belongs to.
 */
public class RiskSelectActivityFragment$$ViewBinder<T extends RiskSelectActivityFragment> extends BaseMvpFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails on a missing id rather than returning null, so every field assigned
    // below is non-null after bind returns.
    view = finder.findRequiredView(source, R.id.sb_risk_select_value, "field 'sbRiskSelectValue'");
    target.sbRiskSelectValue = finder.castView(view, R.id.sb_risk_select_value, "field 'sbRiskSelectValue'");
    view = finder.findRequiredView(source, R.id.tv_risk_select_heading, "field 'tvRiskSelectHeading'");
    target.tvRiskSelectHeading = finder.castView(view, R.id.tv_risk_select_heading, "field 'tvRiskSelectHeading'");
    view = finder.findRequiredView(source, R.id.iv_risk_select_image, "field 'ivRiskSelectImage'");
    target.ivRiskSelectImage = finder.castView(view, R.id.iv_risk_select_image, "field 'ivRiskSelectImage'");
    view = finder.findRequiredView(source, R.id.tv_risk_select_description, "field 'tvRiskSelectDescription'");
    target.tvRiskSelectDescription = finder.castView(view, R.id.tv_risk_select_description, "field 'tvRiskSelectDescription'");
    view = finder.findRequiredView(source, R.id.tv_risk_investment_header, "field 'tvRiskInvestmentHeader'");
    target.tvRiskInvestmentHeader = finder.castView(view, R.id.tv_risk_investment_header, "field 'tvRiskInvestmentHeader'");
    view = finder.findRequiredView(source, R.id.tv_risk_recommended, "field 'tvRiskRecommended'");
    target.tvRiskRecommended = finder.castView(view, R.id.tv_risk_recommended, "field 'tvRiskRecommended'");
    view = finder.findRequiredView(source, R.id.btn_risk_select_cta, "method 'onNext'");
    // DebouncingOnClickListener drops rapid repeat taps, so one tap saves the risk and navigates
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNext();
      }
    });
    // The five card ids are both click targets here and members of cvRiskInvestments below, so the
    // same views are looked up twice.
    view = finder.findRequiredView(source, R.id.cv_risk_select_domlg, "method 'showEtf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showEtf(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cv_risk_select_dommd, "method 'showEtf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showEtf(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cv_risk_select_intlg, "method 'showEtf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showEtf(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cv_risk_select_gov, "method 'showEtf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showEtf(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cv_risk_select_gold, "method 'showEtf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.showEtf(p0);
      }
    });
    // List position is significant: indicator n sits at index n-1, which the fragment reads as
    // risk level minus one.
    target.vRiskIndicators = ButterKnife.Finder.listOf(
        (View) finder.findRequiredView(source, R.id.v_risk_indicator_1, "field 'vRiskIndicators'"), 
        (View) finder.findRequiredView(source, R.id.v_risk_indicator_2, "field 'vRiskIndicators'"), 
        (View) finder.findRequiredView(source, R.id.v_risk_indicator_3, "field 'vRiskIndicators'"), 
        (View) finder.findRequiredView(source, R.id.v_risk_indicator_4, "field 'vRiskIndicators'"), 
        (View) finder.findRequiredView(source, R.id.v_risk_indicator_5, "field 'vRiskIndicators'"));
    // The card order must match tvRiskInvestmentValues and the distribution fields the fragment
    // assigns by index, from index 0 for domlg to index 4 for gold.
    target.cvRiskInvestments = ButterKnife.Finder.listOf(
        (CardView) finder.findRequiredView(source, R.id.cv_risk_select_domlg, "field 'cvRiskInvestments'"), 
        (CardView) finder.findRequiredView(source, R.id.cv_risk_select_dommd, "field 'cvRiskInvestments'"), 
        (CardView) finder.findRequiredView(source, R.id.cv_risk_select_intlg, "field 'cvRiskInvestments'"), 
        (CardView) finder.findRequiredView(source, R.id.cv_risk_select_gov, "field 'cvRiskInvestments'"), 
        (CardView) finder.findRequiredView(source, R.id.cv_risk_select_gold, "field 'cvRiskInvestments'"));
    target.tvRiskInvestmentValues = ButterKnife.Finder.listOf(
        (TextView) finder.findRequiredView(source, R.id.tv_risk_select_domlg, "field 'tvRiskInvestmentValues'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_risk_select_dommd, "field 'tvRiskInvestmentValues'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_risk_select_intlg, "field 'tvRiskInvestmentValues'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_risk_select_gov, "field 'tvRiskInvestmentValues'"), 
        (TextView) finder.findRequiredView(source, R.id.tv_risk_select_gold, "field 'tvRiskInvestmentValues'"));
  }

  /**
   * Nulls only the view references; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.sbRiskSelectValue = null;
    target.tvRiskSelectHeading = null;
    target.ivRiskSelectImage = null;
    target.tvRiskSelectDescription = null;
    target.tvRiskInvestmentHeader = null;
    target.tvRiskRecommended = null;
    target.vRiskIndicators = null;
    target.cvRiskInvestments = null;
    target.tvRiskInvestmentValues = null;
  }
}
