/*
 * Connects the risk game fragment's view fields and click handlers to its inflated layout, and
 * clears those fields again on teardown. bind lets the superclass binder run first. Then, for each
 * layout id, it looks the view up with findRequiredView, casts it to the field's type and stores
 * it on the target. Three views also get click listeners that forward to goHigh, goDown or goStay.
 * unbind reverses the field assignments after the superclass unbind, so it expects bind to have
 * run on the same target.
 */
package com.teldelix.consumerapp.risk.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

/**
 * Generic on T so the binder works for the fragment or a subclass of it, and it chains to the base
 * fragment's binder in both directions.
 */
public class RiskAssessmentActivityFragment$$ViewBinder<T extends RiskAssessmentActivityFragment> extends BaseMvpFragment$$ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Base-class bindings are applied first, so views the base fragment owns are in place before
    // the fragment's own lookups run.
    super.bind(finder, target, source);

    View view;
    // The description string only feeds ButterKnife's error message: if an id is missing from the
    // layout, findRequiredView fails and names the field, so every id here must exist in
    // fragment_risk_assessment.
    view = finder.findRequiredView(source, R.id.tv_risk_result_text, "field 'tvRiskResultText'");
    // castView converts to the declared field type, and the same description is used if the view
    // in the layout is of a different class.
    target.tvRiskResultText = finder.castView(view, R.id.tv_risk_result_text, "field 'tvRiskResultText'");
    view = finder.findRequiredView(source, R.id.tv_risk_result_subheading, "field 'tvRiskResultSubheading'");
    target.tvRiskResultSubheading = finder.castView(view, R.id.tv_risk_result_subheading, "field 'tvRiskResultSubheading'");
    view = finder.findRequiredView(source, R.id.tv_risk_score, "field 'tvRiskResultScore'");
    target.tvRiskResultScore = finder.castView(view, R.id.tv_risk_score, "field 'tvRiskResultScore'");
    view = finder.findRequiredView(source, R.id.iv_risk_result_icon, "field 'ivRiskResultIcon'");
    target.ivRiskResultIcon = finder.castView(view, R.id.iv_risk_result_icon, "field 'ivRiskResultIcon'");
    view = finder.findRequiredView(source, R.id.rl_risk_state_result, "field 'rlRiskStateResult'");
    target.rlRiskStateResult = finder.castView(view, R.id.rl_risk_state_result, "field 'rlRiskStateResult'");
    view = finder.findRequiredView(source, R.id.rl_risk_action_cards, "field 'rlRiskActionCards'");
    target.rlRiskActionCards = finder.castView(view, R.id.rl_risk_action_cards, "field 'rlRiskActionCards'");
    // This lookup serves both the field and the click binding, which is why the description names
    // the field and goDown's counterpart, goHigh, together.
    view = finder.findRequiredView(source, R.id.rl_risk_up, "field 'rlRiskUp' and method 'goHigh'");
    target.rlRiskUp = finder.castView(view, R.id.rl_risk_up, "field 'rlRiskUp'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession. This adds to the
    // fragment's own animating flag, which ignores taps while a round is animating.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHigh();
      }
    });
    view = finder.findRequiredView(source, R.id.rl_risk_down, "field 'rlRiskDown' and method 'goDown'");
    target.rlRiskDown = finder.castView(view, R.id.rl_risk_down, "field 'rlRiskDown'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goDown();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_risk_up, "field 'tvRiskUp'");
    target.tvRiskUp = finder.castView(view, R.id.tv_risk_up, "field 'tvRiskUp'");
    view = finder.findRequiredView(source, R.id.tv_risk_up_subheading, "field 'tvRiskUpSubheading'");
    target.tvRiskUpSubheading = finder.castView(view, R.id.tv_risk_up_subheading, "field 'tvRiskUpSubheading'");
    view = finder.findRequiredView(source, R.id.tv_risk_stay, "field 'tvRiskStay'");
    target.tvRiskStay = finder.castView(view, R.id.tv_risk_stay, "field 'tvRiskStay'");
    view = finder.findRequiredView(source, R.id.tv_risk_stay_subheading, "field 'tvRiskStaySubheading'");
    target.tvRiskStaySubheading = finder.castView(view, R.id.tv_risk_stay_subheading, "field 'tvRiskStaySubheading'");
    view = finder.findRequiredView(source, R.id.tv_risk_down, "field 'tvRiskDown'");
    target.tvRiskDown = finder.castView(view, R.id.tv_risk_down, "field 'tvRiskDown'");
    view = finder.findRequiredView(source, R.id.tv_risk_down_subheading, "field 'tvRiskDownSubheading'");
    target.tvRiskDownSubheading = finder.castView(view, R.id.tv_risk_down_subheading, "field 'tvRiskDownSubheading'");
    view = finder.findRequiredView(source, R.id.rl_risk_actions, "field 'rlRiskActions'");
    target.rlRiskActions = finder.castView(view, R.id.rl_risk_actions, "field 'rlRiskActions'");
    view = finder.findRequiredView(source, R.id.rl_risk_loader, "field 'rlRiskLoader'");
    target.rlRiskLoader = finder.castView(view, R.id.rl_risk_loader, "field 'rlRiskLoader'");
    view = finder.findRequiredView(source, R.id.tv_risk_loader, "field 'tvRiskLoader'");
    target.tvRiskLoader = finder.castView(view, R.id.tv_risk_loader, "field 'tvRiskLoader'");
    view = finder.findRequiredView(source, R.id.iv_risk_game_bg_1, "field 'ivRiskGameBg1'");
    target.ivRiskGameBg1 = finder.castView(view, R.id.iv_risk_game_bg_1, "field 'ivRiskGameBg1'");
    view = finder.findRequiredView(source, R.id.rl_risk_piggy, "field 'rlRiskPiggy'");
    target.rlRiskPiggy = finder.castView(view, R.id.rl_risk_piggy, "field 'rlRiskPiggy'");
    view = finder.findRequiredView(source, R.id.iv_risk_high, "field 'ivRiskHigh'");
    target.ivRiskHigh = finder.castView(view, R.id.iv_risk_high, "field 'ivRiskHigh'");
    view = finder.findRequiredView(source, R.id.iv_risk_mid, "field 'ivRiskMid'");
    target.ivRiskMid = finder.castView(view, R.id.iv_risk_mid, "field 'ivRiskMid'");
    view = finder.findRequiredView(source, R.id.iv_risk_low, "field 'ivRiskLow'");
    target.ivRiskLow = finder.castView(view, R.id.iv_risk_low, "field 'ivRiskLow'");
    view = finder.findRequiredView(source, R.id.tv_risk_round_value, "field 'tvRiskRoundValue'");
    target.tvRiskRoundValue = finder.castView(view, R.id.tv_risk_round_value, "field 'tvRiskRoundValue'");
    // The stay card is looked up only to attach its click handler; it has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.rl_risk_stay, "method 'goStay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goStay();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The superclass clears its own bindings before the fragment-specific fields are cleared
    // below.
    super.unbind(target);

    // Nulling these fields is what the fragment's Hide, Animate and Display runnables test for, so
    // that a callback still queued after the view is torn down returns without touching views.
    target.tvRiskResultText = null;
    target.tvRiskResultSubheading = null;
    target.tvRiskResultScore = null;
    target.ivRiskResultIcon = null;
    target.rlRiskStateResult = null;
    target.rlRiskActionCards = null;
    target.rlRiskUp = null;
    target.rlRiskDown = null;
    target.tvRiskUp = null;
    target.tvRiskUpSubheading = null;
    target.tvRiskStay = null;
    target.tvRiskStaySubheading = null;
    target.tvRiskDown = null;
    target.tvRiskDownSubheading = null;
    target.rlRiskActions = null;
    target.rlRiskLoader = null;
    target.tvRiskLoader = null;
    target.ivRiskGameBg1 = null;
    target.rlRiskPiggy = null;
    target.ivRiskHigh = null;
    target.ivRiskMid = null;
    target.ivRiskLow = null;
    target.tvRiskRoundValue = null;
  }
}
