/*
 * Draws a stroked arc that keeps growing and shrinking around a circle. A ValueAnimator sweeping 0
 * to 359 once per second drives onAnimationUpdate, which moves either the arc's end or its start
 * angle and requests a redraw. onAnimationRepeat switches between those two phases. The animator
 * starts when the view becomes visible or startLoading is called, and it is cancelled, with its
 * listeners removed, when the view stops being visible or is detached. The colour comes from an
 * optional resource, and that colour's alpha is applied to the whole view.
 */
package com.zenbefen.evterio.base.ui.firsteyerefresh;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.zenbefen.evterio.base.R;

public class LoadingView extends View implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {

    /**
     * Canvas angles start at 3 o'clock and grow clockwise, so -90 puts both arc ends at 12
     * o'clock.
     */
    private static final float DEFAULT_ANGLE = -90;
    /**
     * Colour resource id, 0 when none is given, in which case init falls back to white at 20% view
     * alpha.
     */
    private int colorRes;
    /**
     * Stroke width in pixels from the lineWidth attribute; 0 makes onDraw derive it from the view
     * width.
     */
    private int lineWidth;

    Context context;
    RectF arcRectF = new RectF();
    Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    float radius;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getAttrs(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getAttrs(context, attrs);
        init(context);
    }

    private void getAttrs(Context context, AttributeSet attrs) {
        // The TypedArray must be recycled after its values are read, as done below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.LoadingView);
        colorRes = typedArray.getResourceId(R.styleable.LoadingView_frameColor, 0);
        lineWidth = (int) typedArray.getDimension(R.styleable.LoadingView_lineWidth, 0);
        typedArray.recycle();
    }

    private void init(Context context) {
        this.context = context;
        mStartAngle = DEFAULT_ANGLE;
        mEndAngle = DEFAULT_ANGLE;
        // getAttrs runs before init in the attribute constructors, so colorRes is already known
        // here; the single-argument constructor always takes the white branch.
        if (colorRes != 0) {
            setColorAndAlpha();
        } else {
            setAlpha(0.2f);
            paint.setColor(Color.rgb(255, 255, 255));
        }

        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStyle(Paint.Style.STROKE);

        // Only created here; its duration, repeat count and listeners are set each time the
        // animation starts.
        mStartAnimator = ValueAnimator.ofFloat(0, 359);

    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
        setColorAndAlpha();
    }

    /**
     * The colour's alpha becomes the view alpha and the paint gets the opaque RGB, e.g. a colour
     * with alpha 128 gives a view alpha of about 0.5.
     */
    private void setColorAndAlpha() {
        int color = getContext().getResources().getColor(colorRes);
        setAlpha(Color.alpha(color) / 255.0f);
        paint.setColor(Color.rgb(Color.red(color), Color.green(color), Color.blue(color)));
        paint.setAntiAlias(true);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division happens before the float conversion. With width 60 the defaults give
        // radius 20 and stroke 8, so the stroke's outer edge reaches 24 px from the centre, inside
        // the 30 px half-width.
        float centerX = getWidth() / 2;
        float centerY = getHeight() / 2;
        radius = getWidth() / 3;
        if (lineWidth == 0)
            paint.setStrokeWidth(getWidth() / 6 - 2);
        else
            paint.setStrokeWidth(lineWidth);



        //弧形由一个矩形 + 起始角度 + 终止角度
        arcRectF.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // The sweep is end minus start, which runs from 0 to 359 in the growing phase and from 359
        // down to 0 in the shrinking phase.
        canvas.drawArc(arcRectF, mStartAngle, mEndAngle - mStartAngle, false, paint);


    }

    float mStartAngle;
    float mEndAngle;
    ValueAnimator mStartAnimator;


    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        if (visibility == VISIBLE) {
            // The isRunning check keeps a second start from adding the same listeners twice.
            if (mStartAnimator != null && !mStartAnimator.isRunning()) {
                mStartAnimator.setRepeatCount(ValueAnimator.INFINITE);
                mStartAnimator.setDuration(1000);
                mStartAnimator.addListener(this);
                mStartAnimator.addUpdateListener(this);
                mStartAnimator.start();
            }
        } else {
            // cancel comes before the listeners are removed, so onAnimationCancel and
            // onAnimationEnd still reset the angles and the phase.
            if (mStartAnimator != null) {
                mStartAnimator.setRepeatCount(0);
                mStartAnimator.setDuration(0);
                mStartAnimator.cancel();
                mStartAnimator.removeAllUpdateListeners();
                mStartAnimator.removeAllListeners();
            }
        }

    }

    /**
     * Does the same start as becoming visible, for callers that need the arc spinning without a
     * visibility change.
     */
    public void startLoading(){
        if (mStartAnimator != null && !mStartAnimator.isRunning()) {
            mStartAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mStartAnimator.setDuration(1000);
            mStartAnimator.addListener(this);
            mStartAnimator.addUpdateListener(this);
            mStartAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the endlessly repeating animator once the view leaves the window, using the same
        // teardown order as hiding.
        if (mStartAnimator != null) {
            mStartAnimator.setRepeatCount(0);
            mStartAnimator.setDuration(0);
            mStartAnimator.cancel();
            mStartAnimator.removeAllUpdateListeners();
            mStartAnimator.removeAllListeners();
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        mStartAngle = DEFAULT_ANGLE;
        mEndAngle = DEFAULT_ANGLE;
    }


    @Override
    public void onAnimationEnd(Animator animation) {
        mStartAngle = DEFAULT_ANGLE;
        mEndAngle = DEFAULT_ANGLE;
        // Only the end callback resets the phase, so the next start begins by growing the arc.
        mIsFirstState = true;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        mStartAngle = DEFAULT_ANGLE;
        mEndAngle = DEFAULT_ANGLE;
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Each repeat switches phase. Entering the shrinking phase fixes the arc at full length
        // from -90 to 269, so that onAnimationUpdate can then advance its start.
        mIsFirstState = !mIsFirstState;
        if (mIsFirstState) {
            mStartAngle = DEFAULT_ANGLE;
            mEndAngle = DEFAULT_ANGLE;
        } else {
            mStartAngle = DEFAULT_ANGLE;
            mEndAngle = DEFAULT_ANGLE + 359;
        }
    }

    /**
     * True while the arc grows by moving its end, and false while it shrinks by moving its start.
     */
    boolean mIsFirstState = true;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float currentAngle = (float) animation.getAnimatedValue();
        if (mIsFirstState) {
            mEndAngle = DEFAULT_ANGLE + currentAngle;
        } else {
            mStartAngle = DEFAULT_ANGLE + currentAngle;
        }
        // postInvalidate schedules onDraw with the new angles.
        postInvalidate();
    }
}
