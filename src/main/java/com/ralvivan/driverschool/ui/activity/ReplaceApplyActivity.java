/*
 * Collects a name, a phone number and a car type to enroll someone on another person's behalf.
 * Tapping the car type field opens a LienseceWindow popup, and the chosen label is written back
 * into that field. Next checks the phone and name, then starts SelectGateActivity with name and
 * phone extras. A SetEnrollPresenter is attached in initDatas. Its results arrive through
 * showEnroll and showError, which close the dialog and either move on or show a message.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.base.DriverApp;
import com.ralvivan.driverschool.bean.Enroll;
import com.ralvivan.driverschool.ui.contract.SetEnrollContract;
import com.ralvivan.driverschool.ui.presenter.SetEnrollPresenter;
import com.ralvivan.driverschool.utils.PhoneUtils;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.view.LienseceWindow;

/**
 * 代替学员报名
 */
public class ReplaceApplyActivity extends BaseActivity implements SetEnrollContract.View {


    private final String TAG = "ReplaceApplyActivity";
    /**
     * Created and attached in initDatas. It is the source of the showEnroll, showError and
     * complete callbacks.
     */
    private SetEnrollPresenter presenter;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.et_name)
    EditText etName;
    @Bind(R.id.phone_tv)
    TextView phoneTv;
    @Bind(R.id.et_phone)
    EditText etPhone;
    @Bind(R.id.car_style_tv)
    TextView carStyleTv;
    /**
     * The layout view for this id is handled as a TextView. Its text is set from the popup
     * selection, not typed.
     */
    @Bind(R.id.et_carType)
    TextView etCarType;
    @Bind(R.id.other_tv)
    TextView otherTv;
    @Bind(R.id.et_msg)
    EditText etMsg;
    @Bind(R.id.tv_next)
    TextView tvNext;
    @Bind(R.id.back)
    ImageView back;

    @Override
    public int getLayoutId() {
        return R.layout.activity_replace_apply;
    }

    @Override
    public void initDatas() {
        // Registers this activity with DriverApp. ResetPasswordActivity later calls
        // DriverApp.clearActivity on the same registry.
        DriverApp.addActivity(this);
        presenter = new SetEnrollPresenter(driverApi);
        // The presenter must be attached before it reports back, or its callbacks have no view to
        // reach.
        presenter.attachView(this);
    }

    @Override
    public void configViews() {
        title.setText("代学员报名");
        visible(back);
    }

    @Override
    public void showEnroll(Enroll params) {
        // The dialog is closed first, so it goes away whatever status comes back.
        dismissDialog();
        // Status 1 moves on with the enroll id, and -2 and -3 get their own messages. Any other
        // code is shown after the failure text; for example, 0 shows "报名失败0".
        if (params.getStatus() == 1) {
            Intent intentSelect = new Intent(ReplaceApplyActivity.this, SelectGateActivity.class);
            intentSelect.putExtra("enroll", params.getEnroll_id());
            startActivity(intentSelect);
        } else if (params.getStatus() == -2) {
            Toast.makeText(ReplaceApplyActivity.this, "你还未认证通过", Toast.LENGTH_SHORT).show();
        } else if (params.getStatus() == -3){
            Toast.makeText(ReplaceApplyActivity.this, "请输入有效电话号码", Toast.LENGTH_SHORT).show();
        }else {
            Toast.makeText(ReplaceApplyActivity.this, "报名失败" + params.getStatus(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(Throwable e) {
        dismissDialog();
        // Prefixing "" means a null message is shown as the text "null" instead of being passed as
        // null.
        Toast.makeText(ReplaceApplyActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {
    }

    @OnClick({R.id.tv_next, R.id.et_carType, R.id.back})
    public void onClick(View view) {
        LienseceWindow liensece;
        switch (view.getId()) {
            case R.id.et_carType:
                // A new popup is built on each tap. It takes this activity twice, as two
                // constructor arguments.
                liensece = new LienseceWindow(ReplaceApplyActivity.this, ReplaceApplyActivity.this);
                // Anchored to the window's decor view at the bottom, centred horizontally, with no
                // offset.
                liensece.showAtLocation(ReplaceApplyActivity.this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                liensece.setItemSelectedListener(new LienseceWindow.onItemSelected() {
                    @Override
                    public void selected(String v, int position) {
                        // The selected label goes into the car type field, and the popup closes
                        // right after.
                        etCarType.setText(v);
                        liensece.dismiss();
                    }
                });
                liensece.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
                break;
            case R.id.tv_next:
                // Checks run in order: phone empty, phone format, then name empty. Only the first
                // failure is shown. The phone is checked untrimmed but passed on trimmed; the name is
                // checked trimmed.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    Toast.makeText(ReplaceApplyActivity.this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
                } else if (!PhoneUtils.checkCellphone(etPhone.getText().toString())) {
                    Toast.makeText(ReplaceApplyActivity.this, "请输入有效电话号码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    Toast.makeText(ReplaceApplyActivity.this, "请输入代报名人姓名", Toast.LENGTH_SHORT).show();
                } else {
                    String token = SharedPreferencesUtil.getInstance().getString("token");
                    // Float.parseFloat throws if the stored enroll_fee cannot be parsed as a
                    // number. That would end this click before the next screen starts.
                    float enrollFee = Float.parseFloat(SharedPreferencesUtil.getInstance().getString("enroll_fee"));
                    String name = etName.getText().toString().trim();
                    String phone = etPhone.getText().toString().trim();
                    // This intent carries name and phone extras, while showEnroll's intent carries
                    // an enroll extra.
                    Intent intent = new Intent(ReplaceApplyActivity.this, SelectGateActivity.class);
                    intent.putExtra("name",name);
                    intent.putExtra("phone",phone);
                    startActivity(intent);
                }
                break;
            case R.id.back:
                // Only this activity closes. Nothing is sent.
                finish();
                break;
        }
    }
}
