/*
 * Shows the guide's last page. When its start button is pressed, it opens the login screen and
 * finishes the hosting activity so Back cannot return to the guide. The click is bound in
 * onViewCreated through ButterKnife, so onClickStart must stay package-visible for the injector in
 * this package to call it.
 */
package com.lorrevel.enote.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorrevel.enote.R;
import com.lorrevel.enote.activity.LoginActivity;

/**
 * Last guide page; its button is the way out of the guide, to the login screen.
 */
public class GuideFourthFragment extends Fragment {

	private static GuideFourthFragment mInstance;

	/**
	 * Double-checked creation: every call returns the same instance.
	 */
	public static final GuideFourthFragment getInstance() {
		if (mInstance == null) {
			synchronized (GuideFourthFragment.class) {
				if (mInstance == null) {
					mInstance = new GuideFourthFragment();
				}
			}
		}
		return mInstance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_guide_fourth, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ButterKnife.inject(this, view);
	}

	@OnClick(R.id.guide_fourth_layout_start)
	void onClickStart() {
		Intent intent = new Intent(getActivity(), LoginActivity.class);
		startActivity(intent);
		getActivity().finish();
	}

}
