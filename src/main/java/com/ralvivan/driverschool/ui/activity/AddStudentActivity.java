/*
 * Collects a former student's name and phone, plus a value picked from a LienseceWindow and a
 * message, and submits the name and phone with the stored token through AddOldStudentPresenter.
 * The presenter is created and attached in initDatas and detached in onDestroy. Results return
 * through showOldStudent or showError, and both hide the progress dialog that submission shows.
 * Submission is refused with a toast when the phone is empty or fails PhoneUtils.checkCellphone,
 * or when the trimmed name is empty.
 */
package com.ralvivan.driverschool.ui.activity;

import android.text.TextUtils;
import android.util.Log;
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
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.ui.contract.AddOldStudentContract;
import com.ralvivan.driverschool.ui.presenter.AddOldStudentPresenter;
import com.ralvivan.driverschool.utils.PhoneUtils;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.view.LienseceWindow;

public class AddStudentActivity extends BaseActivity implements AddOldStudentContract.View {

    @Bind(R.id.back)
    ImageView back;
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
    @Bind(R.id.et_carType)
    TextView etCarType;
    @Bind(R.id.other_tv)
    TextView otherTv;
    @Bind(R.id.et_msg)
    EditText etMsg;
    @Bind(R.id.submit_tv)
    TextView submitTv;

    private AddOldStudentPresenter presenter;
    private final String TAG = "AddStudentActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_student;
    }

    @Override
    public void initDatas() {
        // The presenter is built on the inherited driverApi, and attaching this activity lets it
        // answer through showOldStudent and showError.
        presenter = new AddOldStudentPresenter(driverApi);
        presenter.attachView(this);
    }

    @Override
    public void configViews() {
        title.setText("添加老学员");
        visible(back);
    }

    @OnClick({R.id.back, R.id.et_carType, R.id.submit_tv})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.et_carType:
                // A new window is created on every tap; the listener below captures it so a
                // selection can close it.
                final LienseceWindow liensece = new LienseceWindow(this, this);
                liensece.showAtLocation(getWindow().getDecorView(),
                        Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                liensece.setItemSelectedListener(new LienseceWindow.onItemSelected() {
                    @Override
                    public void selected(String licence, int position) {
                        // Only the chosen text is kept; the position argument is ignored.
                        etCarType.setText(licence);
                        liensece.dismiss();
                    }
                });
                liensece.setOnDismissListener(
                        new PopupWindow.OnDismissListener() {

                            @Override
                            public void onDismiss() {

                            }
                        });

                break;
            case R.id.submit_tv:
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    Toast.makeText(this, "电话号码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Running after the emptiness test means an empty field gets the more specific
                // empty-number message instead of the invalid-number one.
                if (!PhoneUtils.checkCellphone(etPhone.getText().toString())) {
                    Toast.makeText(this, "请输入有效电话号码", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(etName.getText().toString().trim())) {
                    Toast.makeText(this, "请输入老学员姓名", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The phone is checked untrimmed and the name trimmed; the trimmed values are sent.
                String token = SharedPreferencesUtil.getInstance().getString("token");
                String name = etName.getText().toString().trim();
                String phone = etPhone.getText().toString().trim();
                presenter.getOldStudent(token, name, phone);
                // The dialog stays up until showOldStudent or showError hides it; complete does
                // nothing, so it does not close the dialog.
                showDialog();
                break;
        }
    }

    @Override
    public void showOldStudent(Status params) {
        hideDialog();
        Log.i(TAG, "showOldStudent: " + params.getStatus());
        // Status 1 shows success and closes the screen, -2 and -3 each get their own message, and
        // any other code is appended to the failure text, so status 0 shows "报名失败0" and the screen
        // stays open.
        if (params.getStatus() == 1) {
            Toast.makeText(this, "报名成功", Toast.LENGTH_SHORT).show();
            finish();
        } else if (params.getStatus() == -2) {
            Toast.makeText(this, "你还未认证通过", Toast.LENGTH_SHORT).show();
        } else if (params.getStatus() == -3) {
            Toast.makeText(this, "手机号不正确", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "报名失败" + params.getStatus(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(Throwable e) {
        // The screen stays open after an error, and the exception message is appended to the
        // failure text; a null message appears as the word "null".
        hideDialog();
        Toast.makeText(this, "报名失败" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with attachView in initDatas, so each created activity attaches and detaches the
        // presenter exactly once.
        presenter.detachView();
    }
}
