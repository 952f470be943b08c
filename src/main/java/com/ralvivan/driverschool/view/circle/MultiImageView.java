/*
 * Builds a grid of ImageViews inside horizontal LinearLayout rows, sized from the grid's width.
 * Cells can be sized only once that width is known. So setList stores the list and builds right
 * away only when maxWidth is already set. Otherwise the first onMeasure that sees a positive width
 * records it and builds. Each build discards the previous rows. Every cell keeps its index, so a
 * tap reports its position in imagesList.
 */
package com.ralvivan.driverschool.view.circle;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ralvivan.driverschool.bean.circle.PhotoInfo;
import com.ralvivan.driverschool.utils.DensityUtil;

import java.util.List;

/**
 * The photos of a feed card in rows of three square cells (four photos in two rows of two, one
 * photo in a larger cell), loaded with Glide. A tap reports the photo's index in the list.
 */
public class MultiImageView extends LinearLayout {
    private static final int MAX_PER_ROW = 3;
    private List<PhotoInfo> imagesList;
    /**
     * Width available to the grid, known from the first measure; the cells are built from it.
     */
    private int maxWidth = 0;
    /**
     * Space between cells and between rows: 4dp in pixels.
     */
    private int gap;
    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        gap = DensityUtil.dip2px(context, 4);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    public void setList(List<PhotoInfo> lists) {
        imagesList = lists;
        // Before the first measure the list is only stored, and onMeasure builds it later.
        if (maxWidth > 0) {
            initView();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // maxWidth is recorded once. Later measures reuse it.
        if (maxWidth == 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                maxWidth = width;
                // Children are added before super.onMeasure, so this same pass measures the new
                // rows.
                if (imagesList != null && imagesList.size() > 0) {
                    initView();
                }
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        removeAllViews();
        if (imagesList == null || imagesList.size() == 0) {
            return;
        }
        int count = imagesList.size();
        // Four photos use rows of two, forming a 2x2 block. Every other count fills rows of three.
        int perRow = count == 4 ? 2 : MAX_PER_ROW;
        // The cell size leaves room for two gaps among three cells. Example: maxWidth 308 and gap
        // 4 give (308 - 8) / 3 = 100 pixels. With four photos the cells stay 100, so the 2x2 block
        // is narrower than the width.
        int cell = (maxWidth - gap * (MAX_PER_ROW - 1)) / MAX_PER_ROW;
        if (count == 1) {
            // A single photo gets a square two thirds of the width: 308 * 2 / 3 = 205 pixels in
            // integer arithmetic.
            cell = maxWidth * 2 / 3;
        }
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // A new row starts at every multiple of perRow. Since i = 0 always starts one, row is
            // set before any cell is added.
            if (i % perRow == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // Only rows after the first get the gap above them.
                rowParams.topMargin = i == 0 ? 0 : gap;
                addView(row, rowParams);
            }
            LayoutParams params = new LayoutParams(cell, cell);
            // Only cells after the first in a row get the gap on their left.
            params.leftMargin = i % perRow == 0 ? 0 : gap;
            row.addView(createImageView(i), params);
        }
    }

    private ImageView createImageView(final int position) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setBackgroundColor(Color.rgb(0xee, 0xee, 0xee));
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, position);
                }
            }
        });
        // DiskCacheStrategy.ALL keeps both the downloaded image and the cropped result on disk.
        Glide.with(getContext()).load(imagesList.get(position).url)
                .diskCacheStrategy(DiskCacheStrategy.ALL).centerCrop().into(imageView);
        return imageView;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
