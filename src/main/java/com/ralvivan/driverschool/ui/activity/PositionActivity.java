/*
 * City picker. initDatas fills the expandable list with a ChapterFollowAdapter. When a city row is
 * clicked, it stores the province and city names in DriverApp's static fields, returns the city id
 * to the caller as an activity result and closes. configViews sets the title and shows the back
 * button, which finishes without setting a result. expandList must already be bound when initDatas
 * runs, or setAdapter throws.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.base.DriverApp;
import com.ralvivan.driverschool.ui.adapter.ChapterFollowAdapter;

import java.io.BufferedReader;
import java.io.InputStreamReader;

public class PositionActivity extends BaseActivity {
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.expand_list)
    ExpandableListView expandList;
    private ChapterFollowAdapter mTreeViewAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_position;
    }

    @Override
    public void initDatas() {
        mTreeViewAdapter = new ChapterFollowAdapter(this);
        expandList.setAdapter(mTreeViewAdapter);
        mTreeViewAdapter.setOnListItemClickListener(new ChapterFollowAdapter.OnListItemClickListener() {
            @Override
            public void onShortClick(int cityId, String province, String city) {
                Log.i("AAA", "onShortClick: " + cityId + province + city);
                // Province and city go into shared static state, so other screens can read the
                // last choice even though only cityId travels in the result.
                DriverApp.proStr = province;
                DriverApp.cityStr = city;
                Intent intent = new Intent(PositionActivity.this, ConfirmActivity.class);
                intent.putExtra("cityId", cityId);
                // The caller reads "cityId" from this intent, and the
                // ConfirmActivity class set on it has no effect on setResult.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void configViews() {
        title.setText("选择城市");
        visible(back);
    }

    /**
     * 读取 assets 下的文件，按行拼接（去掉换行）后返回，出错时返回空字符串
     */
    private String getData(String name) {
        String positionStr = "";

        try {
            //              Assets资产目录下的文件，必须使用getAssets()获取AssetManager
            InputStreamReader isr = new InputStreamReader(mContext.getAssets().open(name), "UTF-8");
            BufferedReader br = new BufferedReader(isr);
            String line;
            StringBuilder builder = new StringBuilder();
            // readLine strips line terminators, so the lines are joined with no separator. A file
            // split across several lines comes back as one string.
            while ((line = br.readLine()) != null) {
                builder.append(line);
            }
            br.close();
            isr.close();
            // positionStr is assigned only after the whole file has been read, so a failure midway
            // returns none of the partial text.
            positionStr = builder.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return positionStr;

    }

    @OnClick(R.id.back)
    public void onClick() {
        // Finishes without setResult, so the caller gets RESULT_CANCELED and no cityId.
        finish();
    }
}
