/*
 * Renders the comments as a vertical stack of TextViews, rebuilt in full on each setDatas call.
 * Each row keeps the index it had when built. Its click and long-press handlers look up the
 * current listener only when they fire, so listeners can be set before or after setDatas. The row
 * text comes from buildRow: the nickname in colour, then ": ", then the content.
 */
package com.ralvivan.driverschool.view.circle;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvivan.driverschool.bean.User;
import com.ralvivan.driverschool.bean.circle.CommentItem;
import com.ralvivan.driverschool.utils.DensityUtil;

import java.util.List;

/**
 * The comments under a feed card, one row each as "nickname: content". A row tap or long press
 * reports the comment's position.
 */
public class CommentListView extends LinearLayout {
    /**
     * Read when a tap happens, not when a row is built, so replacing it also affects rows already
     * shown.
     */
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public CommentListView(Context context) {
        this(context, null);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    /**
     * Rebuilds every row from the list (null shows none).
     */
    public void setDatas(List<CommentItem> datas) {
        // Old rows are removed first, so a later call with a shorter list or null leaves no stale
        // rows.
        removeAllViews();
        if (datas == null) {
            return;
        }
        // 2dp is converted to pixels once and used as the top and bottom padding of every row.
        int padding = DensityUtil.dip2px(getContext(), 2);
        for (int i = 0; i < datas.size(); i++) {
            // A final copy of i for the anonymous listeners. It is the index into the list passed
            // to setDatas.
            final int position = i;
            TextView row = new TextView(getContext());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            row.setTextColor(Color.rgb(0x33, 0x33, 0x33));
            row.setPadding(0, padding, 0, padding);
            row.setText(buildRow(datas.get(i)));
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            row.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // true is returned only when a listener exists, which consumes the long press.
                    // Without a listener the press is not consumed, and releasing it then counts
                    // as a normal click.
                    if (onItemLongClickListener != null) {
                        onItemLongClickListener.onItemLongClick(position);
                        return true;
                    }
                    return false;
                }
            });
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private CharSequence buildRow(CommentItem item) {
        User user = item.getUser();
        // If the user, the inner user or the nickname is missing, the name is empty, and the row
        // then starts with ": ".
        String nickname = user == null || user.getUser() == null || user.getUser().getNickname() == null
                ? "" : user.getUser().getNickname();
        SpannableStringBuilder sb = new SpannableStringBuilder(nickname);
        // The commenter's name is blue, the content keeps the row colour.
        sb.setSpan(new ForegroundColorSpan(Color.rgb(0x3f, 0x51, 0xb5)), 0, nickname.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is appended after the span is set. The span is exclusive at both ends, so the
        // appended text keeps the row colour. Null content gives just "name: ".
        sb.append(": ").append(item.getContent() == null ? "" : item.getContent());
        return sb;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(int position);
    }
}
