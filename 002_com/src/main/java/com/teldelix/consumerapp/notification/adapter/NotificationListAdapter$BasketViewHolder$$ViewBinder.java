/*
 * Connects the basket row's three TextViews to its holder fields through ButterKnife: bind looks
 * up each id under source and casts it, and unbind clears the references.
 */
package com.teldelix.consumerapp.notification.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class NotificationListAdapter$BasketViewHolder$$ViewBinder<T extends NotificationListAdapter.BasketViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent and quotes the field name in its error, so the
    // row layout must contain all three ids.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'description'");
    target.description = (TextView) finder.castView(view, R.id.tv_description, "field 'description'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.tv_time, "field 'time'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields lets the holder drop its views, and bind must run again before they are
    // used.
    target.title = null;
    target.description = null;
    target.time = null;
  }
}
