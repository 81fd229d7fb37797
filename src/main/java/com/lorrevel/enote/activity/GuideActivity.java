/*
 * Shows a four-page introduction. onCreate binds the pager and the circle indicator, gives the
 * pager a GuideAdapter and then links the indicator to the pager. The adapter maps positions 0 to
 * 3 to the four guide fragments, each obtained through that fragment's getInstance.
 */
package com.lorrevel.enote.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lorrevel.base.ui.activity.BaseActivity;
import com.lorrevel.enote.R;
import com.lorrevel.enote.fragment.GuideFirstFragment;
import com.lorrevel.enote.fragment.GuideFourthFragment;
import com.lorrevel.enote.fragment.GuideSecondFragment;
import com.lorrevel.enote.fragment.GuideThirdFragment;

import pers.medusa.circleindicator.widget.CircleIndicator;

public class GuideActivity extends BaseActivity {

    @InjectView(R.id.guide_activity_viewpager)
    ViewPager mViewPager;

    @InjectView(R.id.guide_activity_indicator)
    CircleIndicator mIndicator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);
        ButterKnife.inject(this);
        // The adapter is set before the indicator is linked, so the pager already has its pages
        // when setViewPager runs.
        mViewPager.setAdapter(new GuideAdapter(getSupportFragmentManager()));
        mIndicator.setViewPager(mViewPager);
    }

    class GuideAdapter extends FragmentPagerAdapter {

        public GuideAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = null;
            switch (position) {
                case 0:
                    fragment = GuideFirstFragment.getInstance();
                    break;

                case 1:
                    fragment = GuideSecondFragment.getInstance();
                    break;

                case 2:
                    fragment = GuideThirdFragment.getInstance();
                    break;
                case 3:
                    fragment = GuideFourthFragment.getInstance();
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // This must match the number of cases in getItem; a larger count would make the
            // adapter hand back null fragments.
            return 4;
        }
    }
}
