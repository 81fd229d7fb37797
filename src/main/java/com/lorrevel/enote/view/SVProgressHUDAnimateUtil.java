/*
 * Maps a gravity and an in/out flag to the slide or fade animation resource for a HUD's entrance
 * or exit; only exact TOP, CENTER or BOTTOM match, anything else returns -1.
 */
package com.lorrevel.enote.view;

import android.view.Gravity;

import com.lorrevel.enote.R;

public class SVProgressHUDAnimateUtil {
	private static final int INVALID = -1;

	static int getAnimationResource(int gravity, boolean isInAnimation) {
		int result = INVALID;
		switch (gravity) {
		case Gravity.TOP:
			result = isInAnimation ? R.anim.svslide_in_top : R.anim.svslide_out_top;
			break;
		case Gravity.CENTER:
			result = isInAnimation ? R.anim.svfade_in_center : R.anim.svfade_out_center;
			break;
		case Gravity.BOTTOM:
			result = isInAnimation ? R.anim.svslide_in_bottom : R.anim.svslide_out_bottom;
			break;
		}
		return result;
	}
}
