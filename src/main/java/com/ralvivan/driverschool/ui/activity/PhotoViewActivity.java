/*
 * Shows the image URLs passed in the intent in a ViewPager, one Glide-loaded ImageView per page,
 * and keeps an "n/total" label in step with the selected page. configViews depends on datas and
 * position, which initDatas fills from the extras.
 */
package com.ralvivan.driverschool.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen viewer for the photos of a post. Extras: "datas" (ArrayList of image URLs) and
 * "position" (the photo to open at). A tap on a photo closes the viewer.
 */
public class PhotoViewActivity extends BaseActivity {
    private ViewPager mViewPager;
    private TextView indexTv;
    /**
     * Starts empty so a missing "datas" extra leaves an empty pager instead of a null list.
     */
    private List<String> datas = new ArrayList<>();
    private int position;

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_view;
    }

    @Override
    public void initDatas() {
        ArrayList<String> urls = getIntent().getStringArrayListExtra("datas");
        if (urls != null) {
            datas.addAll(urls);
        }
        // Defaults to 0 when the extra is absent; configViews checks the range.
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void configViews() {
        mViewPager = (ViewPager) findViewById(R.id.photo_vp);
        indexTv = (TextView) findViewById(R.id.photo_index_tv);
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return datas.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The page object returned by instantiateItem is the ImageView itself, so identity
                // comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // This position parameter shadows the field: it is the page being built, not the
                // start page.
                ImageView imageView = new ImageView(PhotoViewActivity.this);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Glide.with the activity ties the load to its lifecycle, so a load still pending
                // when the viewer closes is not delivered to a dead view.
                Glide.with(PhotoViewActivity.this).load(datas.get(position)).into(imageView);
                // The view must be added to the container before it is returned; MATCH_PARENT
                // makes each page fill the pager.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removing the view keeps the pager's children matching the pages it still holds.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // An out-of-range start index is ignored and the pager stays on page 0; for example,
        // position 5 with 3 URLs shows "1/3". false skips the scroll animation.
        if (position >= 0 && position < datas.size()) {
            mViewPager.setCurrentItem(position, false);
        }
        // Set explicitly because onPageSelected does not fire when the item stays at 0, and
        // reading getCurrentItem covers the skipped case above.
        showIndex(mViewPager.getCurrentItem());
    }

    private void showIndex(int current) {
        // The label is 1-based: index 2 of 5 shows "3/5". With no URLs it is blank.
        indexTv.setText(datas.isEmpty() ? "" : (current + 1) + "/" + datas.size());
    }
}
