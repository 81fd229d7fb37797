/*
 * Shows a spinner in a rounded panel over the whole activity by adding mRootView to the decor
 * view, and removes it after an exit animation. isShowing is simply whether mRootView has a
 * parent. mDismissing marks the span between dismiss starting the exit animation and the deferred
 * removal, and lets show cancel that removal. The constructor builds the view tree once; show and
 * dismiss only attach and detach it.
 */
package com.lorrevel.enote.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Modal, indeterminate progress overlay. It is a view added to the activity's decor view (not a
 * window), so it cannot leak a window when the activity finishes. Dismissing while not shown does
 * nothing.
 */
public class SVProgressHUD {

    private static final int GRAVITY = Gravity.CENTER;

    private final Context mContext;

    private final ViewGroup mDecorView;

    /**
     * Full-screen layer that swallows touches while shown.
     */
    private final FrameLayout mRootView;

    private final FrameLayout mContentView;

    private boolean mDismissing;

    public SVProgressHUD(Context context) {
        mContext = context;
        // The context must be an Activity; any other context fails this cast.
        mDecorView = (ViewGroup) ((Activity) context).getWindow().getDecorView();

        float density = context.getResources().getDisplayMetrics().density;
        // 20 dp in pixels, e.g. 40 at density 2.
        int padding = (int) (20 * density);

        mRootView = new FrameLayout(context);
        mRootView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Clickable, so touches anywhere on the full-screen layer are consumed instead of reaching
        // the activity beneath.
        mRootView.setClickable(true);

        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);

        mContentView = new FrameLayout(context);
        mContentView.setBackgroundDrawable(background);
        mContentView.setPadding(padding, padding, padding, padding);
        mContentView.addView(new ProgressBar(context));
        mRootView.addView(mContentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, GRAVITY));
    }

    public void show() {
        if (isShowing()) {
            if (mDismissing) {
                // Shown again during the exit animation: keep the overlay.
                mDismissing = false;
                mContentView.clearAnimation();
            }
            return;
        }
        mDismissing = false;
        mDecorView.addView(mRootView);
        // GRAVITY picks the enter animation here (true) and the exit one in dismiss (false),
        // matching the panel's placement.
        mContentView.startAnimation(AnimationUtils.loadAnimation(mContext,
                SVProgressHUDAnimateUtil.getAnimationResource(GRAVITY, true)));
    }

    public boolean isShowing() {
        return mRootView.getParent() != null;
    }

    /**
     * Plays the exit animation, then removes the overlay.
     */
    public void dismiss() {
        // A second dismiss while the exit animation runs does not restart it.
        if (!isShowing() || mDismissing) {
            return;
        }
        mDismissing = true;
        Animation animation = AnimationUtils.loadAnimation(mContext,
                SVProgressHUDAnimateUtil.getAnimationResource(GRAVITY, false));
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Removing a view inside its own draw pass is unsafe, so defer it.
                mDecorView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Rechecked because show may have cancelled the dismissal after the
                        // animation ended.
                        if (mDismissing) {
                            dismissImmediately();
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        mContentView.startAnimation(animation);
    }

    public void dismissImmediately() {
        // Cleared first, so a removal still posted from dismiss finds the flag false and does
        // nothing.
        mDismissing = false;
        if (!isShowing()) {
            return;
        }
        // Stops a running enter or exit animation before the panel is detached.
        mContentView.clearAnimation();
        mDecorView.removeView(mRootView);
    }
}
