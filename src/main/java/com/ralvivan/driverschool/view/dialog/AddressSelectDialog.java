/*
 * Offers a city choice in a centered dialog fragment. It shows a three-column grid from
 * AddressAdapter, a label with the current district, and a button that opens PositionActivity to
 * pick another city. The grid is first loaded with a code derived from DriverApp.districtCode, and
 * a positive cityId returned from PositionActivity reloads it. When the adapter reports a choice,
 * the label is updated, the host's CallBack receives the district and id, and the dialog
 * dismisses, which then triggers CallBack.disMiss. For this reason setCallBack has to be called
 * before the dialog is shown.
 */
package com.ralvivan.driverschool.view.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.DriverApp;
import com.ralvivan.driverschool.ui.activity.PositionActivity;
import com.ralvivan.driverschool.ui.adapter.AddressAdapter;

import java.util.ArrayList;
import java.util.List;

public class AddressSelectDialog extends DialogFragment implements View.OnClickListener {
    private TextView city_now_tv;
    private TextView change_tv;
    private AddressAdapter mAdapter;
    private RecyclerView position_layout;
    /**
     * Checked in onActivityResult so that only the PositionActivity result started from this
     * dialog reloads the grid.
     */
    private final int REQUEST_CODE = 1;
    private CallBack callBack;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private List<String> addressData = new ArrayList<>();

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // The dialog takes 96 percent of the screen width, truncated to whole pixels: 1080 × 0.96
        // = 1036.8, stored as 1036.
        lp.width = (int) (getWindowWidth() * 0.96f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getDialog().getWindow().setAttributes(lp);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.shareDialog) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
            }
        };
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.city_s_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        change_tv = (TextView) view.findViewById(R.id.change_tv);
        change_tv.setOnClickListener(this);
        position_layout = (RecyclerView) view.findViewById(R.id.position_layout);
        mAdapter = new AddressAdapter(getActivity());
        position_layout.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        position_layout.setAdapter(mAdapter);
        mAdapter.setData(getDefaultCity());
        city_now_tv = (TextView) view.findViewById(R.id.city_now_tv);
        city_now_tv.setText("当前城市:" + DriverApp.districtStr);
        mAdapter.setCallBack(new AddressAdapter.CallBack() {
            @Override
            public void callBack(String districtStr, int id) {
                city_now_tv.setText("当前城市:" + districtStr);
                // The pick reaches the host before dismiss(), so the host sees the choice ahead of
                // the disMiss call that onDismiss makes.
                callBack.callBack(districtStr, id);
                dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.change_tv:
                Intent intent = new Intent(getActivity(), PositionActivity.class);
                // Started from the fragment rather than the activity, so the result comes back to
                // this fragment's onActivityResult.
                startActivityForResult(intent, REQUEST_CODE);
                break;
        }
    }

    private int getWindowWidth() {
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == getActivity().RESULT_OK && requestCode == REQUEST_CODE) {
            // A missing extra yields 0, which the check below treats as no selection, and the grid
            // stays as it is.
            int cityId = data.getIntExtra("cityId", 0);
            if (cityId > 0) {
                mAdapter.setData(cityId);
            }
        }
    }

    private int getDefaultCity() {
        String city = "510100";
        try {
            // Keeps the first four characters of the district code and appends "00", so a code of
            // 123456 becomes "123400". If the code has fewer than four characters, substring
            // throws, the exception is ignored and the preset string stays.
            city = String.valueOf(DriverApp.districtCode).substring(0, 4) + "00";
        } catch (Exception e) {
        }
        // The resulting string is parsed into the int that the grid is first loaded with.
        return Integer.valueOf(city);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }

    public interface CallBack {
        public void callBack(String districtStr, int id);
        public void disMiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether it follows a pick or any other close, so the host hears
        // of each one.
        callBack.disMiss();
    }
}
