/*
 * Binds FAQActivityFragment's view pager, tab strip and toolbar from its root view, on top of the
 * fields the base fragment binder handles. bind and unbind both call the superclass first, so the
 * base fields are set up before, and cleared before, this class's three.
 */
package com.teldelix.consumerapp.faq.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.teldelix.consumerapp.R;
import com.teldelix.consumerapp.core.ui.BaseMvpFragment$$ViewBinder;

// Generated code from Butter Knife. Do not modify!
public class FAQActivityFragment$$ViewBinder<T extends com.teldelix.consumerapp.faq.ui.FAQActivityFragment> extends BaseMvpFragment$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Each lookup fails with the quoted field name if the layout lacks the id or the view has
    // another type.
    view = finder.findRequiredView(source, R.id.vp_faq_tab, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_faq_tab, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tl_faq, "field 'tabLayout'");
    target.tabLayout = finder.castView(view, R.id.tl_faq, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    target.mViewPager = null;
    target.tabLayout = null;
    target.toolbar = null;
  }
}
