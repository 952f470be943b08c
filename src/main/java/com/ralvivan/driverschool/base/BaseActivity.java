/*
 * Gives every screen a fixed startup order: inflate the layout from getLayoutId, bind annotated
 * views, set mContext and driverApi, then call initDatas and configViews, so both hooks can
 * already use bound views and driverApi. The class also owns one loading dialog that is built on
 * first use and reused afterwards, and it dismisses a showing dialog in onDestroy. Helpers toggle
 * view visibility and enable a button only while every given field has text. A permission request
 * saves its listener, description and request code so that onRequestPermissionsResult can send the
 * answer back to the right caller.
 */
package com.ralvivan.driverschool.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.listener.PermissionsResultListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面基类：布局、绑定、数据、界面依次初始化
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set in onCreate just before initDatas, so it is still null in any code that runs before
     * onCreate.
     */
    protected DriverApi driverApi;
    protected Context mContext;
    protected List<EditText> editTexts = new ArrayList<>();
    private ProgressDialog mDialog;
    /**
     * These three are written by performRequestPermissions and read in onRequestPermissionsResult.
     * A second request made before the first is answered overwrites them, so only the latest
     * listener hears a result.
     */
    private PermissionsResultListener mPermissionsListener;
    private String mPermissionsDesc;
    private int mRequestCode;

    public abstract int getLayoutId();

    public abstract void initDatas();

    public abstract void configViews();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the inflated content.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        mContext = this;
        driverApi = DriverApi.getInstance();
        // initDatas runs before configViews, so view setup can rely on whatever data initDatas
        // prepared.
        initDatas();
        configViews();
    }

    @Override
    protected void onDestroy() {
        // A dialog that is still showing is dismissed before the activity goes away, so its window
        // does not outlive the activity.
        dismissDialog();
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * The dialog is created once and kept for later calls. Nothing is shown if it is already
     * visible or the activity is finishing, so repeated calls still produce a single dialog.
     */
    public void showDialog() {
        if (mDialog == null) {
            mDialog = new ProgressDialog(this);
            mDialog.setMessage("加载中...");
            mDialog.setCanceledOnTouchOutside(false);
        }
        if (!mDialog.isShowing() && !isFinishing()) {
            mDialog.show();
        }
    }

    /**
     * hide keeps the dialog for reuse, and dismissDialog closes it. Both do nothing if the dialog
     * was never created or is not showing.
     */
    public void hideDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.hide();
        }
    }

    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    /**
     * Takes any number of views. An empty call does nothing, and a null element throws.
     */
    protected void visible(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    protected void gone(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * The platform dimension is looked up by name. getIdentifier returns 0 when it is absent, and
     * then the height is 0 instead of an exception.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 所有输入框都有内容时按钮才可点击
     */
    protected void setTextChangeListener(final List<EditText> editTexts, final View view) {
        // One watcher is shared by all the fields, so an edit in any one of them rechecks them
        // all. Nothing runs until the first edit, so the button keeps its initial state until
        // then.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean filled = true;
                for (EditText editText : editTexts) {
                    // Example: fields "abc" and "" give true & false = false, so the button stays
                    // unclickable until both have text. A null text counts as empty.
                    filled &= !TextUtils.isEmpty(editText.getText());
                }
                view.setClickable(filled);
                // The background always follows the clickable state, so the look and the behaviour
                // switch together.
                view.setBackgroundResource(filled ? R.drawable.login_action_change_selector : R.drawable.no_action);
            }
        };
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(watcher);
        }
    }

    /**
     * 申请权限，结果交给 listener；拒绝时提示 desc
     */
    protected void performRequestPermissions(String desc, String[] permissions, int requestCode, PermissionsResultListener listener) {
        // Only permissions not yet granted are requested. For example, asking for camera and
        // storage when camera is already granted requests storage alone. If nothing is missing,
        // the listener is called at once and no result callback follows.
        mPermissionsDesc = desc;
        mRequestCode = requestCode;
        mPermissionsListener = listener;
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[missing.size()]), requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The superclass gets every result first. After that, results with a different request
        // code, or with no stored listener, are ignored.
        if (requestCode != mRequestCode || mPermissionsListener == null) {
            return;
        }
        // An empty results array counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            // One denial makes the whole request fail. For example, [GRANTED, DENIED] gives false,
            // so the toast shows the saved description and then onPermissionDenied is called.
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            mPermissionsListener.onPermissionGranted();
        } else {
            Toast.makeText(this, mPermissionsDesc, Toast.LENGTH_SHORT).show();
            mPermissionsListener.onPermissionDenied();
        }
    }
}
