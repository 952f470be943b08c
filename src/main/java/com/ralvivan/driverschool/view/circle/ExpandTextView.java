/*
 * Whether to fold depends on the laid-out line count, which is known only after layout. So setText
 * shows the full text and leaves the decision to a pre-draw listener that runs once. isExpand is
 * kept across setText calls and is read when that check runs. The toggle flips isExpand and
 * reports the new state to the listener. applyExpand is the one place that sets the line limit and
 * the toggle label together.
 */
package com.ralvivan.driverschool.view.circle;

import android.content.Context;
import android.graphics.Color;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Post text folded to MAX_LINES lines with a "全文" / "收起" toggle under it when it is longer.
 * Links in the text (spans from UrlUtils.formatUrlString) are clickable.
 */
public class ExpandTextView extends LinearLayout {
    public static final int MAX_LINES = 6;
    private TextView contentText;
    private TextView textPlus;
    /**
     * Whether the text is unfolded. It takes effect only while the toggle is visible.
     */
    private boolean isExpand;
    private ExpandStatusListener expandStatusListener;

    public ExpandTextView(Context context) {
        this(context, null);
    }

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        contentText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        contentText.setTextColor(Color.rgb(0x33, 0x33, 0x33));
        contentText.setMovementMethod(LinkMovementMethod.getInstance());
        addView(contentText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textPlus = new TextView(context);
        textPlus.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textPlus.setTextColor(Color.rgb(0x3f, 0x51, 0xb5));
        textPlus.setText("全文");
        textPlus.setVisibility(GONE);
        textPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the state first, so the listener receives the new value.
                setExpand(!isExpand);
                if (expandStatusListener != null) {
                    expandStatusListener.statusChange(isExpand);
                }
            }
        });
        addView(textPlus, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows the text unfolded first; once laid out, a text longer than MAX_LINES gets the toggle
     * and is folded unless expanded.
     */
    public void setText(final CharSequence content) {
        contentText.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removed on its first call, so each listener measures only once.
                contentText.getViewTreeObserver().removeOnPreDrawListener(this);
                // The line count reflects the unlimited layout, because the limit was lifted
                // before the text was set. Example: a 9-line post shows the toggle and, when not
                // expanded, is cut to 6 lines labelled 全文.
                if (contentText.getLineCount() > MAX_LINES) {
                    textPlus.setVisibility(VISIBLE);
                    applyExpand();
                } else {
                    textPlus.setVisibility(GONE);
                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        });
        // Lifts any fold left from earlier text, so the line count taken in onPreDraw is the full
        // one.
        contentText.setMaxLines(Integer.MAX_VALUE);
        contentText.setText(content);
    }

    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
        // A short text has its toggle hidden, so its line limit stays unlimited whatever isExpand
        // is.
        if (textPlus.getVisibility() == VISIBLE) {
            applyExpand();
        }
    }

    private void applyExpand() {
        contentText.setMaxLines(isExpand ? Integer.MAX_VALUE : MAX_LINES);
        textPlus.setText(isExpand ? "收起" : "全文");
    }

    public void setExpandStatusListener(ExpandStatusListener listener) {
        expandStatusListener = listener;
    }

    public interface ExpandStatusListener {
        void statusChange(boolean isExpand);
    }
}
