/*
 * Lets the user tick training car types from a list stored in preferences and returns the ticked
 * ones to the caller. initDatas parses the stored string into list and builds an adapter that
 * shows one checkbox row per entry. Checkbox clicks add labels to checkedTypes or remove them.
 * onClick returns checkedTypes as the "name" string list extra with RESULT_OK.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class CarTypeSelectedActivity extends BaseActivity {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.activity_ground_recycler)
    LinearLayout activityGroundRecycler;
    /**
     * Row labels in display order. A row's adapter position is its index here.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * Ticked labels in the order they were ticked. remove drops the first equal entry.
     */
    private ArrayList<String> checkedTypes = new ArrayList<>();
    private CommonAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_type_selected;
    }

    @Override
    public void initDatas() {
        // Strips double quotes and square brackets, then splits on commas. For example,
        // ["C1","C2"] becomes C1 and C2. Spaces after commas are kept, and an empty stored string
        // yields one empty label.
        String[] s = SharedPreferencesUtil.getInstance().getString("driver_car_category").replace("\"", "").replace("[", "").replace("]", "").split(",");

        for (int i = 0; i < s.length; i++) {
            list.add(s[i]);
        }

        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<String>(CarTypeSelectedActivity.this, R.layout.grounditem, list) {

            @Override
            protected void convert(ViewHolder holder, final String s, final int position) {

                holder.setText(R.id.ground_name, s);
                // A reused row view shows this row's own tick.
                ((CheckBox) holder.getView(R.id.cb)).setChecked(checkedTypes.contains(s));

                holder.setOnClickListener(R.id.cb, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // CompoundButton toggles itself before calling the click listener, so
                        // isChecked already reports the new state.
                        CheckBox cb = (CheckBox) v;
                        if (!cb.isChecked()) {
                            // The label is looked up by the position captured when the row was
                            // bound.
                            checkedTypes.remove(list.get(position));
                        } else {
                            checkedTypes.add(list.get(position));
                        }
                    }
                });
            }
        };

        recyclerview.setAdapter(adapter);
    }

    @Override
    public void configViews() {
        visible(back, save);
        title.setText("训练车型");
        save.setText("确定");
    }

    @OnClick({R.id.back, R.id.save})
    public void onClick(View view) {
        // Back empties checkedTypes, and the code after the switch still sets the result, so a
        // back press returns an empty list. Save returns the ticked labels.
        switch (view.getId()) {
            case R.id.back:
                checkedTypes.clear();
                finish();
                break;
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("name", checkedTypes);
        setResult(RESULT_OK, intent);
        finish();
    }
}
