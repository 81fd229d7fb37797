/*
 * Attaches debounced click listeners to four contact views on ConnectUsActivity, each calling one
 * handler method. No fields are bound, so reset has nothing to clear.
 */
package com.lorrevel.enote.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

public class ConnectUsActivity$$ViewInjector<T extends ConnectUsActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.connect_us_layout_home, "method 'onClickHome'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap starts one intent.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickHome();
        }
      });
    // The view local is reused for each lookup, and each anonymous listener captures only target.
    view = finder.findRequiredView(source, R.id.connect_us_layout_hotline, "method 'onClickHotline'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickHotline();
        }
      });
    view = finder.findRequiredView(source, R.id.connect_us_layout_address, "method 'onClickAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickAddress();
        }
      });
    view = finder.findRequiredView(source, R.id.connect_us_layout_email, "method 'onClickEmail'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickEmail();
        }
      });
  }

  /**
   * Empty because only listeners were set, not fields.
   */
  @Override public void reset(T target) {
  }
}
