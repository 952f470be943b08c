/*
 * Lets the user tick one or more training grounds from a list loaded for a district code, and
 * returns the ticked names and ids to the calling activity. initDatas derives province and city
 * codes from the district code in the intent and asks GroundPresenter for the grounds. showGround
 * appends names and ids to two parallel lists that back the adapter. Each row's checkbox adds or
 * removes that row in the selection lists, and those same lists set the tick when a row is
 * rebound. Back clears the selection and save keeps it; both end in onClick returning an intent.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.Ground;
import com.ralvivan.driverschool.ui.contract.GroundContract;
import com.ralvivan.driverschool.ui.presenter.GroundPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

public class GroundRecyclerActivity extends BaseActivity implements GroundContract.View {

    private String TAG = "GroundRecyclerActivity";
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    private GroundPresenter presenter;
    /**
     * list and listid hold the ticked grounds' names and ids in the order they were ticked.
     * groundlist and groundid hold every loaded ground, with index i of one matching index i of
     * the other.
     */
    private ArrayList<String> list = new ArrayList<>();
    private ArrayList<Integer> listid = new ArrayList<>();
    private ArrayList<String> groundlist = new ArrayList<>();
    private ArrayList<Integer> groundid = new ArrayList<>();
    private CommonAdapter<String> adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ground_recycler;
    }

    @Override
    public void initDatas() {
        String address = getIntent().getStringExtra("addresscode");
        // Callers pass the stored district of the last location fix, which is null until a fix has
        // come (for example with the location permission denied).
        if (address == null) {
            Toast.makeText(this, "未获取到定位，无法加载场地", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // province and city codes are derived from the district code
        String provinceCode = address.substring(0,2)+"0000";
        String cityCode = address.substring(0,4)+"00";
        // The dialog shown here is hidden by showGround or showError.
        showDialog();
        presenter = new GroundPresenter(driverApi);
        presenter.attachView(this);
        presenter.getGround(SharedPreferencesUtil.getInstance().getString("token"),Integer.parseInt(provinceCode),Integer.parseInt(cityCode),Integer.parseInt(address));
    }

    @Override
    public void configViews() {
        title.setText("选择场地");
        save.setText("确定");
        visible(save, back);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<String>(this, R.layout.grounditem, groundlist) {
            @Override
            protected void convert(ViewHolder holder, String s, final int position) {
                holder.setText(R.id.ground_name, s);
                // A reused row view shows this row's own tick.
                ((CheckBox) holder.getView(R.id.cb)).setChecked(listid.contains(groundid.get(position)));
                // The listener is replaced on every bind, so it always uses the position the row
                // currently shows.
                holder.setOnClickListener(R.id.cb, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // isChecked already holds the new state when onClick runs, so false means
                        // the user has just unticked the box.
                        boolean checked = ((CheckBox) view).isChecked();
                        if (!checked) {
                            list.remove(groundlist.get(position));
                            // groundid.get returns an Integer, so this call is remove(Object) and
                            // deletes the id by value, not at an index. list.remove likewise drops
                            // the first name that is equal.
                            listid.remove(groundid.get(position));
                        }else {
                            list.add(groundlist.get(position));
                            listid.add(groundid.get(position));
                        }
                        Log.i(TAG, "onClick: " + list.toString());
                    }
                });
            }
        };
        recyclerview.setAdapter(adapter);
    }

    @Override
    public void showGround(Ground params) {
        Log.i(TAG, "showGround: "+params.getStatus());
        // Any status other than 1 adds nothing but still refreshes the list and hides the dialog.
        if (params.getStatus()==1){
            for (int i = 0; i < params.getData().size(); i++) {
                groundlist.add(params.getData().get(i).getName());
                groundid.add(params.getData().get(i).getId());
            }
        }
        adapter.notifyDataSetChanged();
        hideDialog();
    }

    @Override
    public void showError(Throwable e) {
        Log.i(TAG, "showError: "+e.getMessage());
        hideDialog();
    }

    @Override
    public void complete() {

    }
    @OnClick({R.id.back, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back empties the selection, so the caller receives an empty name list and the id
                // string "[]".
                list.clear();
                listid.clear();
                break;
            case R.id.save:
                break;
        }
        Intent intent = new Intent();
        intent.putStringArrayListExtra("name",list);
        // The ids travel as one string built by List.toString; for example, listid [3, 7] becomes
        // "[3, 7]".
        intent.putExtra("id",listid.toString());
        // RESULT_OK is returned for both back and save.
        setResult(RESULT_OK,intent);
        finish();
    }
}
