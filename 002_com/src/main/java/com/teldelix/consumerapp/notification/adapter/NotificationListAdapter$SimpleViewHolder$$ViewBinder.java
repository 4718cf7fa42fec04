/*
 * Binds the simple notification row: the title, description, time and simple_text TextViews are
 * found by id under source, cast and stored on the holder, and unbind resets them to null.
 */
package com.teldelix.consumerapp.notification.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class NotificationListAdapter$SimpleViewHolder$$ViewBinder<T extends NotificationListAdapter.SimpleViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'description'");
    target.description = (TextView) finder.castView(view, R.id.tv_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.tv_time, "field 'time'");
    // The error label keeps the field's underscore name, so a missing R.id.simple_text is reported
    // as field 'simple_text'.
    view = finder.findRequiredView(source, R.id.simple_text, "field 'simple_text'");
    target.simple_text = (TextView) finder.castView(view, R.id.simple_text, "field 'simple_text'");
  }

  /**
   * Clears the same four fields that bind set, so both methods must change together when a view is
   * added.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.description = null;
    target.time = null;
    target.simple_text = null;
  }
}
