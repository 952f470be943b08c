/*
 * Picks a station for an enrolling user. On start it shows a dialog and requests a location fix,
 * turns the fix's ad code into province, city and district codes, and asks StationsPresenter for
 * stations there. showStations fills the shared list that SelectGateAdapter draws and preselects
 * the first station. An item click either changes stationId or, from the confirm position, opens
 * PayActivity with the name and phone from the launching intent and the chosen stationId. The
 * location client runs until onDestroy.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.base.DriverApp;
import com.ralvivan.driverschool.bean.Stations;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.listener.AdapterItemListener;
import com.ralvivan.driverschool.ui.adapter.SelectGateAdapter;
import com.ralvivan.driverschool.ui.contract.StationsContract;
import com.ralvivan.driverschool.ui.presenter.StationsPresenter;

import java.util.ArrayList;
import java.util.List;

public class SelectGateActivity extends BaseActivity implements StationsContract.View {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.back)
    ImageView back;
    /**
     * Attached in initDatas before location starts, so the listener can call getStations.
     */
    private StationsPresenter presenter;

    private final String TAG = "SelectGateActivity";
    /**
     * The same instance is handed to the adapter in configViews; it is only appended to, and the
     * adapter is notified after each change.
     */
    private List<Stations.DataBean> list = new ArrayList<>();
    private SelectGateAdapter adapter;
    /**
     * Holds the first station's id after showStations, then the id of the last station tapped; it
     * stays 0 if no station arrived and none was tapped.
     */
    private int stationId;
    private String name;
    private String phone;
    private String adCode;
    private String provinceCode;
    private String cityCode;
    /**
     * Read from the "enroll" extra and used only when showSelectStations reports success.
     */
    private int enrollId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_gate;
    }

    @Override
    public void initDatas() {
        Intent intent = getIntent();
        name = intent.getStringExtra("name");
        phone = intent.getStringExtra("phone");
        // getIntExtra returns 0 when the launching intent has no "enroll" extra.
        enrollId = intent.getIntExtra("enroll", 0);
        DriverApp.addActivity(this);
        presenter = new StationsPresenter(driverApi);
        presenter.attachView(this);
        // showStations or showError hide this dialog after a fix has led to a query; a failed fix
        // hides it in the location listener.
        showDialog();
        //初始化定位
        mLocationClient = new AMapLocationClient(getApplicationContext());
        //设置定位回调监听
        mLocationClient.setLocationListener(mAMapLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为高精度模式
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位间隔,单位毫秒
        mLocationOption.setInterval(1000);
        mLocationOption.setOnceLocationLatest(true);
        // The option must be set on the client before startLocation, or the mode and interval
        // would not apply.
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }


    @Override
    public void configViews() {
        title.setText("选择门店");
        visible(back);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SelectGateAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
        adapter.setAdapterItem(new AdapterItemListener() {
            @Override
            public void onItem(int position, Object type) {
                // The position one past list.size() is the confirm action: with 3 stations,
                // position 4 opens PayActivity. Any other position carries a station id in type.
                if (position == list.size() + 1) {
                    // This dialog stays up while PayActivity is on top; onRestart hides it on
                    // return.
                    showDialog();
                    Intent intent = new Intent(SelectGateActivity.this, PayActivity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("phone", phone);
                    intent.putExtra("stationId", stationId);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, type + "", Toast.LENGTH_SHORT).show();
                    // type must be an Integer here, or the cast throws ClassCastException;
                    // notifyDataSetChanged then redraws every row after the choice changes.
                    stationId = (int) type;
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void showStations(Stations params) {
        hideDialog();
        // This loop only logs the station names.
        for (Stations.DataBean data : params.getData()) {
            Log.i(TAG, "showStations: " + data.getName());
        }
        // An empty result leaves stationId unchanged instead of failing on get(0).
        if (!params.getData().isEmpty()) {
            stationId = params.getData().get(0).getId();
        }
        // Appends rather than replaces, so each reply adds its stations to those already in the
        // list.
        list.addAll(params.getData());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSelectStations(Status params) {
        hideDialog();
        if (params.getStatus() == 1) {
            // Status 1 opens PayActivity with enrollId; any other status only hides the dialog.
            Intent intent = new Intent(mContext, PayActivity.class);
            intent.putExtra("enroll", enrollId);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void showError(Throwable e) {
        hideDialog();
    }

    @Override
    public void complete() {

    }

    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener mLocationListener;

    //回调监听
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        //定位完成后的定位点
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location is ignored, and the dialog stays up.
            if (null != amapLocation) {
                // Error code 0 is success. For any other code, the dialog is hidden, a log line is
                // written and no station query is sent.
                if (amapLocation.getErrorCode() == 0) {
                    // The province and city codes are cut from the ad code: "330106" gives
                    // province "330000", city "330100" and district "330106". An ad code shorter
                    // than four characters makes substring throw.
                    provinceCode = amapLocation.getAdCode().substring(0, 2) + "0000";
                    cityCode = amapLocation.getAdCode().substring(0, 4) + "00";
                    adCode = amapLocation.getAdCode();
                    Log.i(TAG, "onLocationChanged: " + provinceCode);
                    Log.i(TAG, "onLocationChanged: " + cityCode);
                    Log.i(TAG, "onLocationChanged: " + adCode);
                    // Each successful fix sends a query, and the reply hides the dialog in
                    // showStations or showError.
                    presenter.getStations(provinceCode, cityCode, adCode);
                } else {
                    //定位失败
                    hideDialog();
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };

    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Back from PayActivity: the dialog shown on confirming is hidden again.
        hideDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client that initDatas created.
        mLocationClient.onDestroy();
    }
}
