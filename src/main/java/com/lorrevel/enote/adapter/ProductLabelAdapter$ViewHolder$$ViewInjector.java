/*
 * Binds the name text view of a product label row into ProductLabelAdapter.ViewHolder, failing
 * with the field name if the id is missing, and clears it on reset.
 */
package com.lorrevel.enote.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.enote.R;

public class ProductLabelAdapter$ViewHolder$$ViewInjector<T extends ProductLabelAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_label_item_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.product_label_item_name, "field 'mName'");
  }

  @Override public void reset(T target) {
    target.mName = null;
  }
}
