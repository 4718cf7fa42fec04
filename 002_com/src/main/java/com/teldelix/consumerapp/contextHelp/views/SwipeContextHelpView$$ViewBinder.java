/*
 * ButterKnife binder for SwipeContextHelpView. bind finds the two arrow image views by id in the
 * source and assigns them to the view's package-private fields, failing with the field name if one
 * is missing; unbind sets both fields to null.
 */
package com.teldelix.consumerapp.contextHelp.views;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class SwipeContextHelpView$$ViewBinder<T extends SwipeContextHelpView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_swipe_left, "field 'swipeLeftImageView'");
    target.swipeLeftImageView = finder.castView(view, R.id.iv_swipe_left, "field 'swipeLeftImageView'");
    view = finder.findRequiredView(source, R.id.iv_swipe_right, "field 'swipeRightImageView'");
    target.swipeRightImageView = finder.castView(view, R.id.iv_swipe_right, "field 'swipeRightImageView'");
  }

  @Override
  public void unbind(T target) {
    target.swipeLeftImageView = null;
    target.swipeRightImageView = null;
  }
}
