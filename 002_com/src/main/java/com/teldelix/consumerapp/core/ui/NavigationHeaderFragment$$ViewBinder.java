/*
 * Connects NavigationHeaderFragment to its inflated layout. bind looks up the profile image and
 * name views by id, stores them in the fragment's fields, and sends clicks on the header row to
 * onClickProfile. unbind clears the two view fields so the fragment stops holding those views once
 * its view is gone.
 */
package com.teldelix.consumerapp.core.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.teldelix.consumerapp.R;

public class NavigationHeaderFragment$$ViewBinder<T extends NavigationHeaderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the given description when the id is absent, so the layout must
    // contain all three ids for bind to succeed.
    target.ivProfileImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_profile_image,
        "field 'ivProfileImage'"), R.id.iv_profile_image, "field 'ivProfileImage'");
    target.textViewName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textview_name,
        "field 'textViewName'"), R.id.textview_name, "field 'textViewName'");
    ((View) finder.findRequiredView(source, R.id.rl_nav_header, "method 'onClickProfile'"))
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View view) {
            target.onClickProfile();
          }
        });
  }

  @Override
  public void unbind(T target) {
    target.ivProfileImage = null;
    target.textViewName = null;
  }
}
