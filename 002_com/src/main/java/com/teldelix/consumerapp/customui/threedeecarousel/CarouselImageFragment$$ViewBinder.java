/*
 * Binds the carousel page's sharp and blurred image views, and sends taps on the sharp image to
 * clickImage(). Unbinding clears both fields.
 */
package com.teldelix.consumerapp.customui.threedeecarousel;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class CarouselImageFragment$$ViewBinder<T extends CarouselImageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One lookup serves both the field and the click listener, which is why the description names
    // both. Only the sharp image gets a listener; the blurred one does not.
    View view = (View) finder.findRequiredView(source, R.id.iv_goal_type_image, "field 'ivGoalTypeImage' and method 'clickImage'");
    target.ivGoalTypeImage = finder.castView(view, R.id.iv_goal_type_image, "field 'ivGoalTypeImage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickImage();
      }
    });
    target.ivGoalTypeImageBlur = finder.castView((View) finder.findRequiredView(source, R.id.iv_goal_type_image_blur, "field 'ivGoalTypeImageBlur'"), R.id.iv_goal_type_image_blur, "field 'ivGoalTypeImageBlur'");
  }

  @Override public void unbind(T target) {
    target.ivGoalTypeImage = null;
    target.ivGoalTypeImageBlur = null;
  }
}
