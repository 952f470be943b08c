package com.ralvivan.driverschool.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.ralvivan.driverschool.utils.DensityUtil;

/**
 * Five stars in a row, filled from the left up to the mark (0 to 5, fractions fill part of a
 * star). The star size follows the view's height; with a wrap_content height it is 16dp. All
 * five stars fit the measured width.
 */
public class StarBar extends View {
    private static final int STAR_COUNT = 5;
    private float starMark = 0;
    private int starSize;
    private int starDistance;
    private Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path starPath = new Path();

    public StarBar(Context context) {
        this(context, null);
    }

    public StarBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        starSize = DensityUtil.dip2px(context, 16);
        starDistance = DensityUtil.dip2px(context, 4);
        emptyPaint.setColor(Color.rgb(0xdd, 0xdd, 0xdd));
        fillPaint.setColor(Color.rgb(0xff, 0xa5, 0x00));
    }

    /**
     * Sets the mark, kept between 0 and 5, and redraws.
     */
    public void setStarMark(float mark) {
        starMark = Math.max(0, Math.min(STAR_COUNT, mark));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            starSize = Math.max(1, MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom());
            starDistance = starSize / 4;
        }
        int width = STAR_COUNT * starSize + (STAR_COUNT - 1) * starDistance + getPaddingLeft() + getPaddingRight();
        int height = starSize + getPaddingTop() + getPaddingBottom();
        int measuredWidth = resolveSize(width, widthMeasureSpec);
        if (measuredWidth < width) {
            // The stars shrink to the width given (a parent may fix it from an earlier pass).
            starSize = Math.max(1, 4 * (measuredWidth - getPaddingLeft() - getPaddingRight()) / (5 * STAR_COUNT - 1));
            starDistance = starSize / 4;
        }
        setMeasuredDimension(measuredWidth, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        buildStar(starSize);
        int full = (int) starMark;
        float fillRight = getPaddingLeft() + full * (starSize + starDistance) + (starMark - full) * starSize;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (starSize + starDistance);
            canvas.save();
            canvas.translate(left, getPaddingTop());
            canvas.drawPath(starPath, emptyPaint);
            canvas.restore();
            if (left < fillRight) {
                canvas.save();
                canvas.clipRect(left, getPaddingTop(), fillRight, getPaddingTop() + starSize);
                canvas.translate(left, getPaddingTop());
                canvas.drawPath(starPath, fillPaint);
                canvas.restore();
            }
        }
    }

    /**
     * A five-pointed star inside a size x size square, pointing up.
     */
    private void buildStar(int size) {
        starPath.reset();
        float c = size / 2f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = c + (float) (r * Math.cos(angle));
            float y = c + (float) (r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }
}
