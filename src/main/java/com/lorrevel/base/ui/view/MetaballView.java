/*
 * Draws an animated loader. A ValueAnimator created on attach and cancelled on detach moves
 * mFraction back and forth between 0 and 1. Each frame, onDraw places the large ball along the row
 * by that fraction, draws the fixed dots, and for each dot close enough adds a neck path joining
 * it to the ball. All sizes derive from a 6 dp radius, so the view scales with screen density.
 */
package com.lorrevel.base.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.lorrevel.base.ui.utils.ViewUtil;

/**
 * Loading indicator: a ball sweeps back and forth over a row of dots and melts into each dot it
 * passes (a "metaball" bridge drawn as two quadratic curves).
 */
public class MetaballView extends View {

    private static final int DOT_COUNT = 4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private final float mRadius;
    private final float mSpacing;
    private float mFraction;
    private ValueAnimator mAnimator;

    public MetaballView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = ViewUtil.dip2px(context, 6);
        // Dots sit four radii apart, which is 24 dp at the base radius.
        mSpacing = mRadius * 4;
        mPaint.setColor(0xFF3F8FD2);
        mPaint.setStrokeWidth(mRadius / 3);
        setPaintMode(1);
    }

    /**
     * 1 fills the balls; any other mode draws outlines.
     */
    public void setPaintMode(int mode) {
        mPaint.setStyle(mode == 1 ? Paint.Style.FILL : Paint.Style.STROKE);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for DOT_COUNT + 1 spacings across and four radii down, 120 dp by 24 dp with a 6 dp
        // radius, before the parent's spec limits it.
        setMeasuredDimension(resolveSize((int) (mSpacing * (DOT_COUNT + 1)), widthMeasureSpec),
                resolveSize((int) (mRadius * 4), heightMeasureSpec));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(1500);
        mAnimator.setRepeatCount(ValueAnimator.INFINITE);
        // With infinite repeats, REVERSE sweeps 0 to 1 in 1.5 s and then 1 to 0, so the ball
        // glides back instead of jumping to the start.
        mAnimator.setRepeatMode(ValueAnimator.REVERSE);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mFraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the endless animator so it no longer invalidates a detached view;
        // onAttachedToWindow creates a new one if the view is attached again.
        mAnimator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        // Centres the span between the first and last dot: width 120 dp and spacing 24 dp give
        // left = (120 - 72) / 2 = 24 dp.
        float left = (getWidth() - mSpacing * (DOT_COUNT - 1)) / 2f;
        // Fraction 0 puts the ball on the first dot and 1 on the last; 0.5 puts it 36 dp from
        // left, midway between the second and third dots.
        float ballX = left + mFraction * mSpacing * (DOT_COUNT - 1);
        float dotRadius = mRadius * 0.7f;
        canvas.drawCircle(ballX, cy, mRadius, mPaint);
        for (int i = 0; i < DOT_COUNT; i++) {
            float dotX = left + i * mSpacing;
            canvas.drawCircle(dotX, cy, dotRadius, mPaint);
            drawBridge(canvas, dotX, dotRadius, ballX, cy);
        }
    }

    /**
     * Joins a dot and the ball with a neck that thins as they part and vanishes beyond a limit.
     */
    private void drawBridge(Canvas canvas, float dotX, float dotRadius, float ballX, float cy) {
        float distance = Math.abs(ballX - dotX);
        float maxDistance = mSpacing * 0.9f;
        // No bridge while the ball overlaps the dot or once it is 0.9 spacings away; with spacing
        // 4r a neck exists only for distances between r and 3.6r.
        if (distance <= mRadius || distance >= maxDistance) {
            return;
        }
        float dir = Math.signum(ballX - dotX);
        // The neck's half-height shrinks linearly with distance: at 1.8r, half of 3.6r, it is
        // 0.3r, and it reaches 0 at the cut-off.
        float neck = mRadius * 0.6f * (1 - distance / maxDistance);
        float middle = (dotX + ballX) / 2;
        // Points at 60 degrees above and below each centre, facing the other circle.
        float x1 = dotX + dir * dotRadius * 0.5f;
        float y1 = dotRadius * 0.866f;
        float x2 = ballX - dir * mRadius * 0.5f;
        float y2 = mRadius * 0.866f;
        // The path runs from the dot's upper point over a control point at neck height to the
        // ball's upper point, straight down the ball side, then back along the mirrored lower
        // curve.
        mPath.reset();
        mPath.moveTo(x1, cy - y1);
        mPath.quadTo(middle, cy - neck, x2, cy - y2);
        mPath.lineTo(x2, cy + y2);
        mPath.quadTo(middle, cy + neck, x1, cy + y1);
        mPath.close();
        canvas.drawPath(mPath, mPaint);
    }
}
