/*
 * Binds the video row holder's title, description, image and time views by id through a
 * ButterKnife finder, and unbind clears them; unlike the blog binder it has no play icon field.
 */
package com.teldelix.consumerapp.notification.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class NotificationListAdapter$VideoViewHolder$$ViewBinder<T extends NotificationListAdapter.VideoViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'description'");
    target.description = (TextView) finder.castView(view, R.id.tv_description, "field 'description'");
    // castView checks that the found view is an ImageView, so changing iv_image to another widget
    // type in the layout fails here with the field name in the message.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.iv_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.tv_time, "field 'time'");
  }

  /**
   * Each nulled field mirrors one assignment in bind, and a field left out here would keep its
   * view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.description = null;
    target.imageView = null;
    target.time = null;
  }
}
