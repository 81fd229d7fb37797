/*
 * ButterKnife.inject locates this class by its name and calls inject. That finds the start button,
 * throwing if the layout lacks it, and sends its clicks through a debouncing listener to
 * onClickStart; reset has nothing to undo because no fields are bound.
 */
package com.lorrevel.enote.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

public class GuideFourthFragment$$ViewInjector<T extends GuideFourthFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.guide_fourth_layout_start, "method 'onClickStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickStart();
      }
    });
  }

  @Override public void reset(T target) {
  }
}
