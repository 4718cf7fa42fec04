/*
 * Wires the blog row holder to five views through ButterKnife: the title, description and time
 * TextViews plus two ImageViews. bind assigns each field after finding and casting its view, and
 * unbind nulls them all.
 */
package com.teldelix.consumerapp.notification.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.teldelix.consumerapp.R;

public class NotificationListAdapter$BlogViewHolder$$ViewBinder<T extends NotificationListAdapter.BlogViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'description'");
    target.description = (TextView) finder.castView(view, R.id.tv_description, "field 'description'");
    // Both iv_image and iv_play are required, so a layout without the play icon fails at bind
    // rather than leaving ivPlay null.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'imageView'");
    target.imageView = (ImageView) finder.castView(view, R.id.iv_image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.iv_play, "field 'ivPlay'");
    target.ivPlay = (ImageView) finder.castView(view, R.id.iv_play, "field 'ivPlay'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = (TextView) finder.castView(view, R.id.tv_time, "field 'time'");
  }

  @Override public void unbind(T target) {
    // After unbind every field is null, so code touching this holder must wait for the next bind.
    target.title = null;
    target.description = null;
    target.imageView = null;
    target.ivPlay = null;
    target.time = null;
  }
}
