/*
 * Draws price, cost and profit totals as concentric stroked rings and animates them filling in one
 * after another. init or refresh fixes one combined "processed" length from the totals, and
 * startAnimator sweeps mCurrentProcessed along it. Each frame invalidates the view and reports
 * progress to a CalculateListener. onDraw maps the current position to the phase in progress,
 * drawing finished rings whole and the active ring as a partial arc. mCalculateProcess steps from
 * price to cost to profit during a run and is reset when the animation ends.
 */
package com.lorrevel.enote.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorListenerAdapter;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.animation.ValueAnimator.AnimatorUpdateListener;
import com.lorrevel.base.ui.utils.ViewUtil;
import com.lorrevel.enote.R;
import com.lorrevel.enote.utils.WindowUtils;

public class StatisticsView extends View {
	private Context mContext;
	private int mViewWidth;
	private int mCircleCenter;

	private RectF mCostRectf, mProfitPlusRectf, mProfitMinusRectf,
			mPriceRectf;
	private Paint mCostPaint, mProfitPlusPaint, mProfitMinusPaint, mPricePaint,
			mDefaultPaint;
	private float mCostStrokeWidth, mProfitPlusStrokeWidth,
			mProfitMinusStrokeWidth, mPriceStrokeWidth, mDefaultStrokeWidth;
	private float mCostRadius, mProfitPlusRadius, mProfitMinusRadius, mPriceRadius,
			mDefaultRadius;
	/**
	 * The sign of mProfitTotal (price minus cost) decides whether every arc is scaled against the
	 * price total or the cost total.
	 */
	private float mPriceTotal, mCostTotal, mProfitTotal;
	/**
	 * mCurrentProcessed stays 0 until startAnimator runs, so before that the first ring is drawn
	 * with a zero sweep.
	 */
	private float mCurrentProcessed, mTotalProcessed;

	private static final int CALCULATE_PROCESS_PRICE = 1;
	private static final int CALCULATE_PROCESS_COST = 2;
	private static final int CALCULATE_PROCESS_PROFIT = 3;

	private CalculateListener mCalculateListener;
	private int mCalculateProcess = CALCULATE_PROCESS_PRICE;

	public StatisticsView(Context context) {
		this(context, null);
	}

	public StatisticsView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public StatisticsView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		mContext = context;
		init();
	}

	/**
	 * The length is the sum of the three phase lengths: price 100 and cost 60 give profit 40 and
	 * length 200 (100 + 60 + 40); price 60 and cost 100 give 200 (60 + 40 + 100). Call before
	 * startAnimator, whose end value is read from here.
	 */
	public void init(float priceTotal, float costTotal) {
		mPriceTotal = priceTotal;
		mCostTotal = costTotal;
		mProfitTotal = priceTotal - costTotal;
		mTotalProcessed = mProfitTotal >= 0f ? priceTotal * 2 : costTotal * 2;
	}

	/**
	 * Same derivation as init(float, float); a later startAnimator call replays the chart with the
	 * new totals.
	 */
	public void refresh(float priceTotal, float costTotal) {
		mPriceTotal = priceTotal;
		mCostTotal = costTotal;
		mProfitTotal = priceTotal - costTotal;
		mTotalProcessed = mProfitTotal >= 0f ? priceTotal * 2 : costTotal * 2;
	}

	private void init() {
		// The view is a square half the screen wide, fixed here and reported by onMeasure whatever
		// the measure specs say.
		mViewWidth = WindowUtils.getScreenWidth(mContext) / 2;
		mCircleCenter = mViewWidth / 2;

		mCostStrokeWidth = ViewUtil.dip2px(mContext, 20);
		mProfitPlusStrokeWidth = ViewUtil.dip2px(mContext, 13);
		mProfitMinusStrokeWidth = ViewUtil.dip2px(mContext, 15);
		mPriceStrokeWidth = ViewUtil.dip2px(mContext, 15);
		mDefaultStrokeWidth = mCostStrokeWidth;

		// The cost band runs inward from the view edge by its stroke width, and the price band
		// starts where it ends. The profit-plus band (radius: center minus cost stroke plus half
		// its own stroke) fills the innermost part of the cost band.
		mCostRadius = mCircleCenter - mCostStrokeWidth / 2f;
		mPriceRadius = mCircleCenter - mCostStrokeWidth - mPriceStrokeWidth / 2f;
		mDefaultRadius = mCircleCenter - mDefaultStrokeWidth;
		mProfitPlusRadius = mCircleCenter - (mCostStrokeWidth - mProfitPlusStrokeWidth)
				 - mProfitPlusStrokeWidth / 2f;
		mProfitMinusRadius = mPriceRadius;

		mDefaultPaint = new Paint();
		mDefaultPaint.setAntiAlias(true);
		mDefaultPaint.setStyle(Style.STROKE);
		mDefaultPaint.setStrokeWidth(mDefaultStrokeWidth);
		mDefaultPaint.setColor(mContext.getResources().getColor(
				R.color.app_text_grey));

		mCostPaint = new Paint();
		mCostPaint.setAntiAlias(true);
		mCostPaint.setStyle(Style.STROKE);
		mCostPaint.setStrokeWidth(mCostStrokeWidth);
		mCostPaint.setColor(mContext.getResources().getColor(
				R.color.statistics_cost_color));

		mProfitPlusPaint = new Paint();
		mProfitPlusPaint.setAntiAlias(true);
		mProfitPlusPaint.setStyle(Style.STROKE);
		mProfitPlusPaint.setStrokeWidth(mProfitPlusStrokeWidth);
		mProfitPlusPaint.setColor(mContext.getResources().getColor(
				R.color.statistics_profit_color));

		mProfitMinusPaint = new Paint();
		mProfitMinusPaint.setAntiAlias(true);
		mProfitMinusPaint.setStyle(Style.STROKE);
		mProfitMinusPaint.setStrokeWidth(mProfitMinusStrokeWidth);
		// The loss arc is white on the price ring's radius, drawn in the angular range the price
		// arc leaves empty.
		mProfitMinusPaint.setColor(mContext.getResources().getColor(R.color.white));

		mPricePaint = new Paint();
		mPricePaint.setAntiAlias(true);
		mPricePaint.setStyle(Style.STROKE);
		mPricePaint.setColor(mContext.getResources().getColor(
				R.color.statistics_price_color));
		mPricePaint.setStrokeWidth(mPriceStrokeWidth);

		mCostRectf = new RectF(mCircleCenter - mCostRadius, mCircleCenter
				- mCostRadius, mCircleCenter + mCostRadius, mCircleCenter
				+ mCostRadius);
		mPriceRectf = new RectF(mCircleCenter - mPriceRadius, mCircleCenter
				- mPriceRadius, mCircleCenter + mPriceRadius, mCircleCenter
				+ mPriceRadius);
		mProfitPlusRectf = new RectF(mCircleCenter - mProfitPlusRadius,
				mCircleCenter - mProfitPlusRadius, mCircleCenter
						+ mProfitPlusRadius, mCircleCenter + mProfitPlusRadius);
		mProfitMinusRectf = new RectF(mCircleCenter - mProfitMinusRadius,
				mCircleCenter - mProfitMinusRadius, mCircleCenter
						+ mProfitMinusRadius, mCircleCenter + mProfitMinusRadius);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(mViewWidth, mViewWidth);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// A zero total would divide by zero in the ratios below, so only the grey placeholder ring
		// is drawn.
		if (mPriceTotal == 0 || mCostTotal == 0) {
			canvas.drawCircle(mCircleCenter, mCircleCenter, mDefaultRadius,
					mDefaultPaint);
			return;
		}

		// Exact equality holds at the animator's final value, which is mTotalProcessed itself.
		if (mCurrentProcessed == mTotalProcessed) {
			drawPriceCircle(canvas);
			drawCostCircle(canvas);
			drawProfitCircle(canvas);
		} else {
			if (mProfitTotal >= 0) {
				// With profit, phases run price 0..price, cost price..price+cost, profit after
				// that, all against the price total. Price 100, cost 60 at position 130 gives a
				// 108 degree cost arc (360 * 30 / 100).
				if (mCurrentProcessed <= mPriceTotal) {
					onDrawArc(canvas, 0f, mPriceRectf, mCurrentProcessed,
							mPriceTotal, mPricePaint);
				} else {
					if (mCurrentProcessed - mPriceTotal <= mCostTotal) {
						drawPriceCircle(canvas);
						float costProcess = mCurrentProcessed - mPriceTotal;
						onDrawArc(canvas, 0f, mCostRectf, costProcess,
								mPriceTotal, mCostPaint);
					} else {
						drawPriceCircle(canvas);
						drawCostCircle(canvas);
						float profitProcess = mCurrentProcessed - mPriceTotal
								- mCostTotal;
						// The profit arc starts where the finished cost arc ends, at 216 degrees
						// for cost 60 and price 100.
						float startAngle = 360 * (mCostTotal / mPriceTotal);
						onDrawArc(canvas, startAngle, mProfitPlusRectf,
								profitProcess, mPriceTotal, mProfitPlusPaint);
					}
				}
			} else {
				// With a loss, arcs are scaled against the cost total: price first, then the loss
				// over cost minus price, then the cost ring.
				if (mCurrentProcessed <= mPriceTotal) {
					onDrawArc(canvas, 0f, mPriceRectf, mCurrentProcessed,
							mCostTotal, mPricePaint);
				} else {
					if (mCurrentProcessed - mPriceTotal <= mCostTotal - mPriceTotal) {
						drawPriceCircle(canvas);
						float profitProcess = mCurrentProcessed - mPriceTotal;
						float startAngle = 360 * (mPriceTotal / mCostTotal);
						onDrawArc(canvas, startAngle, mProfitMinusRectf,
								profitProcess, mCostTotal, mProfitMinusPaint);
					} else {
						drawPriceCircle(canvas);
						drawProfitCircle(canvas);
						// Here the position runs from cost to twice cost, so subtracting cost
						// gives 0 to the full cost: price 60, cost 100 at 150 gives 50, a 180
						// degree arc.
						float costProcess = mCurrentProcessed - mCostTotal;
						onDrawArc(canvas, 0f, mCostRectf, costProcess,
								mCostTotal, mCostPaint);
					}
				}
			}
		}
	}

	/**
	 * Complete-state price ring: a full turn with profit, price over cost of a turn with a loss.
	 */
	private void drawPriceCircle(Canvas canvas) {
		if (mProfitTotal >= 0) {
			canvas.drawArc(mPriceRectf, 0, 360f, false, mPricePaint);
		} else {
			canvas.drawArc(mPriceRectf, 0,
					360f * mPriceTotal / mCostTotal, false,
					mPricePaint);
		}
	}

	private void drawCostCircle(Canvas canvas) {
		if (mProfitTotal >= 0) {
			canvas.drawArc(mCostRectf, 0,
					360f * mCostTotal / mPriceTotal, false,
					mCostPaint);
		} else {
			canvas.drawArc(mCostRectf, 0, 360f, false, mCostPaint);
		}
	}

	private void drawProfitCircle(Canvas canvas) {
		if (mProfitTotal >= 0) {
			canvas.drawArc(mProfitPlusRectf, 360f
					* (mCostTotal / mPriceTotal), 360f
					* mProfitTotal / mPriceTotal, false, mProfitPlusPaint);
		} else {
			// The start works out to 360 * (price - profit) / cost, which is 360, and the sweep is
			// negative, so the arc runs backward; price 60 and cost 100 cover 216 to 360 degrees.
			canvas.drawArc(mProfitMinusRectf, 360f * (mPriceTotal / mCostTotal)
					- 360f * mProfitTotal / mCostTotal, 360f
					* mProfitTotal / mCostTotal, false, mProfitMinusPaint);
		}
	}

	private void onDrawArc(Canvas canvas, float startAngle, RectF rectf,
			float currentProcessed, float totalProcessed, Paint paint) {
		// Sweeps the fraction currentProcessed / totalProcessed of a turn clockwise from
		// startAngle, without joining to the center.
		canvas.drawArc(rectf, startAngle, 360f * currentProcessed / totalProcessed, false,
				paint);
	}

	public void startAnimator() {
		// With three values the price total sits at the midpoint of the interpolated progress, so
		// the price phase gets the first half and cost and profit share the rest.
		ValueAnimator animator = ValueAnimator.ofFloat(0f, mPriceTotal, mTotalProcessed);
		animator.setDuration(1200).setInterpolator(new AccelerateDecelerateInterpolator());
		animator.addUpdateListener(new AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// The listener must be set through setOnCalculateListener first, as it is called
				// here and at the end without a null check.
				mCurrentProcessed = (Float) animation.getAnimatedValue();
				invalidate();
				dispatchListener();
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				// Reports price minus cost, which is negative for a loss.
				mCalculateListener.onProfitFinished(mPriceTotal - mCostTotal);
				// Resetting mCalculateProcess here lets the next run begin at the price phase again.
				mCalculateProcess = CALCULATE_PROCESS_PRICE;
			}
		});
		animator.start();
	}

	/**
	 * Each phase reports progress measured from its own start; once that reaches the phase total
	 * it reports the total and advances. Only one phase is handled per frame, so crossing a
	 * boundary reports the next phase one frame later.
	 */
	private void dispatchListener() {
		switch (mCalculateProcess) {
		case CALCULATE_PROCESS_PRICE:
			mCalculateListener.onPriceCalculate(mCurrentProcessed);
			if (mCurrentProcessed >= mPriceTotal) {
				mCalculateListener.onPriceFinished(mPriceTotal);
				mCalculateProcess = CALCULATE_PROCESS_COST;
			}
			break;
		case CALCULATE_PROCESS_COST:
			mCalculateListener.onCostCalculate(mCurrentProcessed - mPriceTotal);
			if (mCurrentProcessed - mPriceTotal >= mCostTotal) {
				mCalculateListener.onCostFinished(mCostTotal);
				mCalculateProcess = CALCULATE_PROCESS_PROFIT;
			}
			break;
		case CALCULATE_PROCESS_PROFIT:
			mCalculateListener.onProfitCalculate(mCurrentProcessed - mPriceTotal
					- mCostTotal);
			break;
		default:
			break;
		}
	}

	public void setOnCalculateListener(CalculateListener calculateListener) {
		mCalculateListener = calculateListener;
	}

	/**
	 * Running values arrive through the Calculate methods, final totals through the Finished
	 * methods, in price, cost, profit order.
	 */
	public interface CalculateListener {
		public void onPriceCalculate(float current);

		public void onPriceFinished(float finishNum);

		public void onCostCalculate(float current);

		public void onCostFinished(float finishNum);

		public void onProfitCalculate(float current);

		public void onProfitFinished(float finishNum);
	}
}
