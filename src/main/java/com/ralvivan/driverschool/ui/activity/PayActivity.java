/*
 * Runs the enrollment-fee payment screen with three methods: wallet balance, Alipay and WeChat
 * Pay. initDatas reads the enrollment id, name and phone from the intent, attaches three
 * presenters to this view and requests the user's info, whose wallet value arrives in
 * showUserInfo. onClick stores the chosen method in type. When pay is tapped, it sends the fee and
 * details to PayPresenter for balance or Alipay, or to WXPayPresenter for WeChat. The server's
 * answer comes back in one of the two showPay overloads. Status 1 then either completes a balance
 * payment, starts the Alipay SDK on a worker thread whose result returns through mHandler, or
 * sends a WeChat PayReq.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.base.DriverApp;
import com.ralvivan.driverschool.bean.Recharge;
import com.ralvivan.driverschool.bean.UserInfo;
import com.ralvivan.driverschool.bean.WXRecharge;
import com.ralvivan.driverschool.listener.PayResultListener;
import com.ralvivan.driverschool.ui.contract.PayContract;
import com.ralvivan.driverschool.ui.contract.UserInfoContract;
import com.ralvivan.driverschool.ui.contract.WXPayContract;
import com.ralvivan.driverschool.ui.presenter.PayPresenter;
import com.ralvivan.driverschool.ui.presenter.UserInfoPresenter;
import com.ralvivan.driverschool.ui.presenter.WXPayPresenter;
import com.ralvivan.driverschool.utils.PayResult;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

/**
 * 支付界面
 */
public class PayActivity extends BaseActivity implements UserInfoContract.View, PayContract.View, WXPayContract.View {

    /**
     * The three presenters share driverApi and call back through different contract interfaces
     * that this activity implements: user info, pay, and WeChat pay.
     */
    private UserInfoPresenter presenter;
    private PayPresenter payPresenter;
    private WXPayPresenter wxpresenter;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.head_title)
    TextView headTitle;
    @Bind(R.id.cost_tv)
    TextView costTv;
    @Bind(R.id.my_payway_select)
    ImageView myPaywaySelect;
    @Bind(R.id.rest_money_tv)
    TextView restMoneyTv;
    @Bind(R.id.pass_tv)
    TextView passTv;
    @Bind(R.id.password)
    EditText password;
    @Bind(R.id.pay_edit)
    RelativeLayout payEdit;
    @Bind(R.id.pay_way)
    TextView payWay;
    @Bind(R.id.wx_pay)
    ImageView wxPay;
    @Bind(R.id.wx_payway_select)
    ImageView wxPaywaySelect;
    @Bind(R.id.wx_layout)
    RelativeLayout wxLayout;
    @Bind(R.id.line)
    TextView line;
    @Bind(R.id.ali_pay)
    ImageView aliPay;
    @Bind(R.id.ali_payway_select)
    ImageView aliPaywaySelect;
    @Bind(R.id.ali_layout)
    RelativeLayout aliLayout;
    @Bind(R.id.pay)
    TextView pay;
    @Bind(R.id.back)
    ImageView back;

    /**
     * The default of 1 means tapping pay without choosing a marker uses the balance path; both
     * onClick and showPay branch on this value.
     */
    private int type = 1;//1 余额 2 支付宝，3 微信
    private int enrollId;
    private String name;
    private String phone;


    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initDatas() {
        DriverApp.addActivity(PayActivity.this);

        // The enrollment id is read from the extra named stationId and falls back to 0 when the
        // extra is absent.
        enrollId = getIntent().getIntExtra("stationId", 0);
        name = getIntent().getStringExtra("name");
        phone = getIntent().getStringExtra("phone");

        presenter = new UserInfoPresenter(driverApi);
        payPresenter = new PayPresenter(driverApi);

        payPresenter.attachView(this);

        presenter.attachView(this);
        wxpresenter = new WXPayPresenter(driverApi);
        wxpresenter.attachView(this);

        // The user-info request is sent only after its presenter is attached, so showUserInfo or
        // showError has a view to call.
        presenter.getUserInfo(SharedPreferencesUtil.getInstance().getString("token"));
    }

    @Override
    public void configViews() {
        visible(back);
        title.setText("支付");
        // The fee is stored in preferences as a string under enroll_fee. It is shown here as text
        // and parsed to a float each time pay is tapped.
        costTv.setText("报名费：￥" + SharedPreferencesUtil.getInstance().getString("enroll_fee") + "/人");
        // The listener is registered with WXPayEntryActivity. A result code of 0 opens the success
        // screen, and any other code does nothing here.
        WXPayEntryActivity.WXPayResult(new PayResultListener() {
            @Override
            public void Result(int code, String s) {
                if (code == 0) {
                    startActivity(new Intent(PayActivity.this, PaySuccessActivity.class));
                }
            }
        });
    }


    @OnClick({R.id.my_payway_select, R.id.wx_payway_select, R.id.ali_payway_select, R.id.pay, R.id.back})
    public void onClick(View view) {
        // Each of the three marker cases sets type and shows selected on its own marker and
        // unselected on the other two, so only one method ever looks chosen. Note the numbering:
        // Alipay is 2 and WeChat is 3.
        switch (view.getId()) {
            case R.id.my_payway_select:
                type = 1;
                myPaywaySelect.setImageResource(R.mipmap.selected);
                wxPaywaySelect.setImageResource(R.mipmap.unselected);
                aliPaywaySelect.setImageResource(R.mipmap.unselected);
                break;
            case R.id.wx_payway_select:
                type = 3;
                myPaywaySelect.setImageResource(R.mipmap.unselected);
                wxPaywaySelect.setImageResource(R.mipmap.selected);
                aliPaywaySelect.setImageResource(R.mipmap.unselected);
                break;
            case R.id.ali_payway_select:
                type = 2;
                myPaywaySelect.setImageResource(R.mipmap.unselected);
                wxPaywaySelect.setImageResource(R.mipmap.unselected);
                aliPaywaySelect.setImageResource(R.mipmap.selected);
                break;
            case R.id.pay:
                Log.i("PAY", "name: " + name);
                Log.i("PAY", "phone: " + phone);
                Log.i("PAY", "enroll_fee: " + Float.parseFloat(SharedPreferencesUtil.getInstance().getString("enroll_fee")));
                Log.i("PAY", "enrollId: " + enrollId);
                switch (type) {
                    case 1:
                        // For the balance method, an empty password field shows a toast and sends
                        // nothing; the entered text is trimmed only when it is sent.
                        if (!TextUtils.isEmpty(password.getText().toString())) {
                            // The fee is parsed from the preference string, for example "100"
                            // becomes 100.0f, and sent together with the method number, enrollment
                            // id, name and phone.
                            payPresenter.getPay(SharedPreferencesUtil.getInstance().getString("token"), 1,
                                    password.getText().toString().trim(),
                                    Float.parseFloat(SharedPreferencesUtil.getInstance().getString("enroll_fee")),
                                    enrollId, name, phone);
                        } else
                            Toast.makeText(this, "请输入支付密码", Toast.LENGTH_SHORT).show();
                        break;
                    case 2:
                        // Alipay sends an empty password, and the order info the SDK needs arrives
                        // later in showPay(Recharge).
                        payPresenter.getPay(SharedPreferencesUtil.getInstance().getString("token"), 2,
                                "",
                                Float.parseFloat(SharedPreferencesUtil.getInstance().getString("enroll_fee")),
                                enrollId, name, phone);
                        break;
                    case 3:
                        // WeChat goes through the separate presenter, so its answer arrives in
                        // showPay(WXRecharge) rather than showPay(Recharge).
                        wxpresenter.getPaywx(SharedPreferencesUtil.getInstance().getString("token"), 3,
                                "",
                                Float.parseFloat(SharedPreferencesUtil.getInstance().getString("enroll_fee")),
                                enrollId, name, phone);
                        break;
                }

                break;
            case R.id.back:
                finish();
                break;
        }
    }

    @Override
    public void showUserInfo(UserInfo params) {
        restMoneyTv.setText("可用余额：￥" + params.getWallet());
    }

    /**
     * All three contracts report errors here. Prefixing an empty string turns a null message into
     * the text "null" instead of throwing.
     */
    @Override
    public void showError(Throwable e) {
        Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showPay(Recharge params) {
        dismissDialog();
        // Status 1 is handled by the current type. Balance finishes at once and opens the success
        // screen, while Alipay only starts the SDK and reports later in mHandler. Any failure
        // status shows a toast and leaves the user here to retry.
        if (params.getStatus() == 1) {
            if (type == 1) {
                Toast.makeText(this, "支付成功", Toast.LENGTH_SHORT).show();
                startActivity(new Intent(PayActivity.this, PaySuccessActivity.class));
            }
            if (type == 2) {
                pay(params.getOrderinfo());
            }
        } else if (params.getStatus() == -2) {
            Toast.makeText(this, "登录失效", Toast.LENGTH_SHORT).show();
        } else if (params.getStatus() == -3) {
            Toast.makeText(this, "教练未认证", Toast.LENGTH_SHORT).show();
        } else if (params.getStatus() == -4) {
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
        } else if (params.getStatus() == -5) {
            Toast.makeText(this, "余额不足", Toast.LENGTH_SHORT).show();
        } else if (params.getStatus() == -6) {
            Toast.makeText(this, "支付密码错误", Toast.LENGTH_SHORT).show();
        } else if (params.getStatus() == -7) {
            Toast.makeText(this, "该手机号已代报名成功，请换一个继续报名", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "报名失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * SDK_PAY_FLAG is set as the message's what, but handleMessage never reads it, so every
     * message is treated as an Alipay result.
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The handler is created when the activity is constructed on the main thread, so handleMessage
     * runs there and can show toasts for results posted from the pay thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // The pay thread always puts payV2's result map in obj, which is why the unchecked
            // cast holds for messages from pay().
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            dismissDialog();
            payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };


    /**
     * payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result map is
     * handed back to the main thread inside a Message.
     */
    private void pay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * On status 1, a PayReq is built entirely from the pay_array fields in the answer. The numeric
     * timestamp becomes a string by concatenation, for example 12345 becomes "12345". The outcome
     * returns through the WXPayEntryActivity listener set in configViews, not here.
     */
    @Override
    public void showPay(WXRecharge params) {
        dismissDialog();
        hideDialog();
        if (params.getStatus() == 1) {
            // The API object is created without an app id and registered separately before
            // sendReq, since the request is sent through this registered instance.
            IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
            msgApi.registerApp("YOUR_WECHAT_APP_ID");

            PayReq request = new PayReq();
            request.appId = params.getPay_array().getAppid();
            request.partnerId = params.getPay_array().getPartnerid();
            request.prepayId = params.getPay_array().getPrepayid();
            request.packageValue = params.getPay_array().getPackageX();
            request.nonceStr = params.getPay_array().getNoncestr();
            request.timeStamp = "" + params.getPay_array().getTimestamp();
            request.sign = params.getPay_array().getSign();
            msgApi.sendReq(request);
        } else if (params.getStatus() == -2) {
            Toast.makeText(this, "登录失效", Toast.LENGTH_SHORT).show();
        } else if (params.getStatus() == -3) {
            Toast.makeText(this, "教练未认证", Toast.LENGTH_SHORT).show();
        } else if (params.getStatus() == -4) {
            Toast.makeText(this, "手机号格式不正确", Toast.LENGTH_SHORT).show();
        } else if (params.getStatus() == -5) {
            Toast.makeText(this, "余额不足", Toast.LENGTH_SHORT).show();
        } else if (params.getStatus() == -6) {
            Toast.makeText(this, "支付密码错误", Toast.LENGTH_SHORT).show();
        } else if (params.getStatus() == -7) {
            Toast.makeText(this, "该手机号已代报名成功，请换一个继续报名", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "报名失败", Toast.LENGTH_SHORT).show();
        }
    }
}
