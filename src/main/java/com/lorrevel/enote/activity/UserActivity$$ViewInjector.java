/*
 * Binds the six profile views of a UserActivity to its fields and clears them again. inject looks
 * up each view by id in source through the finder and casts it to the type of the field it is
 * assigned to. Every lookup is required, and the quoted field names are what the finder reports
 * when a view cannot be bound. reset sets each field back to null so the activity no longer holds
 * the views.
 */
package com.lorrevel.enote.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.lorrevel.enote.R;

public class UserActivity$$ViewInjector<T extends UserActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines finds a view and then casts it. The cast type is inferred from the
    // declared type of the target field, so the layout view must match that type.
    view = finder.findRequiredView(source, R.id.user_layout_login_name, "field 'mTvLoginName'");
    target.mTvLoginName = finder.castView(view, R.id.user_layout_login_name, "field 'mTvLoginName'");
    view = finder.findRequiredView(source, R.id.user_layout_org_name, "field 'mEdtOrgName'");
    target.mEdtOrgName = finder.castView(view, R.id.user_layout_org_name, "field 'mEdtOrgName'");
    view = finder.findRequiredView(source, R.id.user_layout_user_name, "field 'mEdtUserName'");
    target.mEdtUserName = finder.castView(view, R.id.user_layout_user_name, "field 'mEdtUserName'");
    view = finder.findRequiredView(source, R.id.user_layout_birthday, "field 'mEdtBirthday'");
    target.mEdtBirthday = finder.castView(view, R.id.user_layout_birthday, "field 'mEdtBirthday'");
    view = finder.findRequiredView(source, R.id.user_layout_sex, "field 'mEdtSex'");
    target.mEdtSex = finder.castView(view, R.id.user_layout_sex, "field 'mEdtSex'");
    view = finder.findRequiredView(source, R.id.user_layout_address, "field 'mEdtAddress'");
    target.mEdtAddress = finder.castView(view, R.id.user_layout_address, "field 'mEdtAddress'");
  }

  @Override public void reset(T target) {
    target.mTvLoginName = null;
    target.mEdtOrgName = null;
    target.mEdtUserName = null;
    target.mEdtBirthday = null;
    target.mEdtSex = null;
    target.mEdtAddress = null;
  }
}
