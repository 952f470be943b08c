package com.ralvivan.driverschool.view;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

/**
 * TextView that shrinks its text size until the widest line fits its width. The size set in the
 * layout (or by setTextSize) is the largest it will use.
 */
public class AutofitTextView extends TextView {
    private static final float MIN_TEXT_SIZE_SP = 8;
    private float mMaxTextSize;
    private float mMinTextSize;
    private TextPaint mPaint;

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public AutofitTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mMaxTextSize = getTextSize();
        mMinTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, MIN_TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics());
        mPaint = new TextPaint(getPaint());
    }

    @Override
    public void setTextSize(int unit, float size) {
        mMaxTextSize = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        super.setTextSize(unit, size);
        refitText(getText(), getWidth());
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refitText(text, getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refitText(getText(), w);
        }
    }

    /**
     * Steps the size down one pixel at a time from the largest size until every line fits, or the
     * smallest size is reached. Does nothing before the view has a width.
     */
    private void refitText(CharSequence text, int viewWidth) {
        // The constructor chain may set text before the fields exist.
        if (mPaint == null || text == null || viewWidth <= 0) {
            return;
        }
        int available = viewWidth - getCompoundPaddingLeft() - getCompoundPaddingRight();
        if (available <= 0) {
            return;
        }
        String[] lines = text.toString().split("\n");
        float size = mMaxTextSize;
        mPaint.set(getPaint());
        while (size > mMinTextSize) {
            mPaint.setTextSize(size);
            float widest = 0;
            for (String line : lines) {
                widest = Math.max(widest, mPaint.measureText(line));
            }
            if (widest <= available) {
                break;
            }
            size -= 1;
        }
        size = Math.max(size, mMinTextSize);
        if (size != getTextSize()) {
            super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }
}
