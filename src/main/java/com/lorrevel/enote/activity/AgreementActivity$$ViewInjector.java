/*
 * Binds AgreementActivity's WebView by id and puts a debounced click listener on the back view
 * that calls doBack. reset clears only the WebView field.
 */
package com.lorrevel.enote.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lorrevel.enote.R;

public class AgreementActivity$$ViewInjector<T extends AgreementActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agreement_layout_webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.agreement_layout_webview, "field 'mWebView'");
    // The view local is reused for this second lookup. The listener captures target, not the view.
    view = finder.findRequiredView(source, R.id.register_layout_back, "method 'doBack'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.doBack();
        }
      });
  }

  @Override public void reset(T target) {
    target.mWebView = null;
  }
}
