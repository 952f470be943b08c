// Stand-in for com.liaoinstan.springview.widget.SpringView (SpringView library): wraps one scrolling
// child. Dragging down when the child is at its top (with a header set) past the header's height
// calls onRefresh; dragging up at its bottom (with a footer set) calls onLoadmore. The child stays
// pulled out until onFinishFreshAndLoad slides it back in setMoveTime milliseconds.
package com.liaoinstan.springview.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

public class SpringView extends FrameLayout {

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    /** A header or footer: one line of text for pulling, ready to release, and working. */
    public static class Container {
        final TextView view;
        final String pull, release, busy;

        protected Container(Context context, String pull, String release, String busy) {
            this.pull = pull;
            this.release = release;
            this.busy = busy;
            view = new TextView(context);
            view.setGravity(Gravity.CENTER);
            int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
            view.setPadding(0, pad, 0, pad);
            view.setText(pull);
        }
    }

    private OnFreshListener listener;
    private Container header, footer;
    private int moveTime = 300;
    private final int touchSlop;
    private float lastY, offset;
    private int direction; // 1 pulling down, -1 pulling up, 0 none
    private boolean dragging, busy;
    private ValueAnimator animator;

    /**
     * The library reads settings such as type, give and the header and footer layouts from these
     * XML attributes, but this stub passes them only to FrameLayout, so they have no effect.
     */
    public SpringView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    public void setHeader(Container header) {
        this.header = place(this.header, header, Gravity.TOP);
    }

    public void setFooter(Container footer) {
        this.footer = place(this.footer, footer, Gravity.BOTTOM);
    }

    public void setMoveTime(int moveTime) {
        this.moveTime = moveTime;
    }

    /** Ends a refresh or load: the child slides back and the header and footer hide. */
    public void onFinishFreshAndLoad() {
        busy = false;
        if (!dragging && offset != 0) {
            slide(0);
        }
    }

    private Container place(Container old, Container added, int gravity) {
        if (old != null) {
            removeView(old.view);
        }
        addView(added.view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, gravity));
        added.view.setVisibility(INVISIBLE);
        return added;
    }

    private View content() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - lastY;
                if (!dragging) {
                    if (busy || Math.abs(dy) < touchSlop || (animator != null && animator.isRunning())) {
                        break;
                    }
                    if (dy > 0 && header != null && !content().canScrollVertically(-1)) {
                        direction = 1;
                    } else if (dy < 0 && footer != null && !content().canScrollVertically(1)) {
                        direction = -1;
                    } else {
                        break;
                    }
                    dragging = true;
                } else {
                    offset = direction > 0 ? Math.max(0, offset + dy / 2) : Math.min(0, offset + dy / 2);
                    move(offset);
                }
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                break;
        }
        return dragging;
    }

    private Container active() {
        return direction > 0 ? header : footer;
    }

    private float threshold() {
        return Math.max(active().view.getHeight(), 48 * getResources().getDisplayMetrics().density);
    }

    private void move(float y) {
        offset = y;
        content().setTranslationY(y);
        Container c = active();
        if (c == null) {
            return;
        }
        c.view.setVisibility(y == 0 ? INVISIBLE : VISIBLE);
        c.view.setTranslationY(direction > 0 ? y - c.view.getHeight() : y + c.view.getHeight());
        if (!busy) {
            c.view.setText(Math.abs(y) >= threshold() ? c.release : c.pull);
        }
    }

    private void release() {
        if (Math.abs(offset) < threshold()) {
            slide(0);
            return;
        }
        busy = true;
        active().view.setText(active().busy);
        slide(direction * threshold());
        if (listener != null) {
            if (direction > 0) {
                listener.onRefresh();
            } else {
                listener.onLoadmore();
            }
        }
    }

    private void slide(float to) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, to).setDuration(to == 0 ? moveTime : 150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                move((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }
}
