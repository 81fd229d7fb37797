/*
 * Shows the first guide page by inflating its layout, and hands out one shared instance through
 * getInstance.
 */
package com.lorrevel.enote.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lorrevel.enote.R;

public class GuideFirstFragment extends Fragment {

	private static GuideFirstFragment mInstance;

	/**
	 * Creates the instance on the first call, checking again inside the class lock, and returns
	 * that same object on every later call.
	 */
	public static final GuideFirstFragment getInstance() {
		if (mInstance == null) {
			synchronized (GuideFirstFragment.class) {
				if (mInstance == null) {
					mInstance = new GuideFirstFragment();
				}
			}
		}
		return mInstance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, any layout_ attributes on the root of fragment_guide_first are not
		// applied to the returned view.
		return inflater.inflate(R.layout.fragment_guide_first, null);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		ButterKnife.inject(view);
	}

}
