/*
 * Stand-in for the page indicator pers.medusa.circleindicator.widget.CircleIndicator, which no
 * package registry serves. Draws one dot per ViewPager page, the current one in another colour.
 */
package pers.medusa.circleindicator.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CircleIndicator extends View {

    private static final int COLOR_NORMAL = 0xFFBDBDBD;
    private static final int COLOR_SELECTED = 0xFF2196F3;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private final float mSpacing;

    private int mCount;
    private int mCurrent;

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRadius = dp(4);
        mSpacing = dp(8);
        mPaint.setStyle(Paint.Style.FILL);
    }

    public void setViewPager(ViewPager viewPager) {
        mCount = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        mCurrent = viewPager.getCurrentItem();
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mCurrent = position;
                invalidate();
            }
        });
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) Math.ceil(mCount * 2 * mRadius + Math.max(0, mCount - 1) * mSpacing)
                + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * mRadius) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mCount == 0) {
            return;
        }
        float total = mCount * 2 * mRadius + (mCount - 1) * mSpacing;
        int innerWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int innerHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float x = getPaddingLeft() + (innerWidth - total) / 2 + mRadius;
        float y = getPaddingTop() + innerHeight / 2f;
        for (int i = 0; i < mCount; i++) {
            mPaint.setColor(i == mCurrent ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(x, y, mRadius, mPaint);
            x += 2 * mRadius + mSpacing;
        }
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
