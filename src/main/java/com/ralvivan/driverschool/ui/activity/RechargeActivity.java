/*
 * Runs the recharge screen: the user picks a preset or custom amount, picks Alipay or WeChat, and
 * submits. onClick records the amount and source; on pay it asks RechargePresenter or
 * RechargeWXPresenter for an order, passing the stored token. Answers come back through
 * showRecharge, showRechargeWX or showError. The Alipay order string is paid on a worker thread,
 * and its result returns to the main thread through mHandler. initDatas must run before any click,
 * because it fills the list that setSelected indexes and creates both presenters.
 */
package com.ralvivan.driverschool.ui.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.Recharge;
import com.ralvivan.driverschool.bean.WXRecharge;
import com.ralvivan.driverschool.listener.PayResultListener;
import com.ralvivan.driverschool.ui.contract.RechargeContract;
import com.ralvivan.driverschool.ui.contract.RechargeWXContract;
import com.ralvivan.driverschool.ui.presenter.RechargePresenter;
import com.ralvivan.driverschool.ui.presenter.RechargeWXPresenter;
import com.ralvivan.driverschool.utils.PayResult;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.view.dialog.SetMoneyDialog;
import com.ralvivan.driverschool.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This activity is the view for both presenters. The single showError and complete implementations
 * answer whichever presenter calls them.
 */
public class RechargeActivity extends BaseActivity implements RechargeContract.View, RechargeWXContract.View {


    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.select_money_tv)
    TextView selectMoneyTv;
    @Bind(R.id.y10_tv)
    TextView y10Tv;
    @Bind(R.id.y50_tv)
    TextView y50Tv;
    @Bind(R.id.y100_tv)
    TextView y100Tv;
    @Bind(R.id.m_s_layout)
    LinearLayout mSLayout;
    @Bind(R.id.y500_tv)
    TextView y500Tv;
    @Bind(R.id.y1000_tv)
    TextView y1000Tv;
    @Bind(R.id.other_tv)
    TextView otherTv;
    @Bind(R.id.pay_way)
    TextView payWay;
    @Bind(R.id.wx_pay)
    ImageView wxPay;
    @Bind(R.id.wexin_pay_img)
    ImageView wexinPayImg;
    @Bind(R.id.wx_layout)
    RelativeLayout wxLayout;
    @Bind(R.id.line)
    TextView line;
    @Bind(R.id.ali_pay)
    ImageView aliPay;
    @Bind(R.id.alipay_img)
    ImageView alipayImg;
    @Bind(R.id.ali_layout)
    RelativeLayout aliLayout;
    @Bind(R.id.pay)
    TextView pay;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.save)
    TextView save;

    private RechargePresenter presenter;
    private RechargeWXPresenter wxpresenter;

    /**
     * Amount buttons in on-screen order: indices 0 to 4 are the 10, 50, 100, 500 and 1000 presets,
     * and 5 is the custom amount. These are the positions onClick passes to setSelected.
     */
    private List<TextView> yList = new ArrayList<>();

    private boolean canPay = false;

    private String source = "2";//1支付宝 2微信

    private String appid;


    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }

    /**
     * Amount sent with the order, where 0 means nothing is chosen yet. It is set by a preset click
     * or by a confirmed custom value.
     */
    private float amount = 0;


    @Override
    public void initDatas() {

        yList.add(y10Tv);
        yList.add(y50Tv);
        yList.add(y100Tv);
        yList.add(y500Tv);
        yList.add(y1000Tv);
        yList.add(otherTv);

        // Both presenters are built on the same driverApi and attached to this activity before any
        // click can submit.
        presenter = new RechargePresenter(driverApi);
        presenter.attachView(this);
        wxpresenter = new RechargeWXPresenter(driverApi);
        wxpresenter.attachView(this);

    }

    @Override
    public void configViews() {

        title.setText("充值");
        visible(back);

        // Only errorCode 0 produces a toast; any other code passes without a message.
        WXPayEntryActivity.WXPayResult(new PayResultListener() {
            @Override
            public void Result(int errorCode, String transaction) {
                if (errorCode == 0) {
                    Toast.makeText(RechargeActivity.this, "你已经充值成功", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    @OnClick({R.id.back, R.id.other_tv, R.id.y10_tv, R.id.y50_tv, R.id.y100_tv, R.id.y500_tv,
            R.id.y1000_tv, R.id.wx_layout, R.id.ali_layout, R.id.pay, R.id.save})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                finish();
                break;
            }

            // Each preset sets the label, the highlight and amount together, so the label shows
            // the amount that pay will send.
            case R.id.y10_tv: {
                pay.setText("确认支付￥10.00");
                setSelected(0);
                amount = 10;
                break;
            }
            case R.id.y50_tv: {
                pay.setText("确认支付￥50.00");
                setSelected(1);
                amount = 50;
                break;
            }
            case R.id.y100_tv: {
                setSelected(2);
                pay.setText("确认支付￥100.00");
                amount = 100;
                break;
            }
            case R.id.y500_tv: {
                setSelected(3);
                pay.setText("确认支付￥500.00");
                amount = 500;
                break;
            }
            case R.id.y1000_tv: {
                setSelected(4);
                pay.setText("确认支付￥1000.00");
                amount = 1000;
                break;
            }
            // The amount is not set here. Until the dialog confirms a value, amount and the pay
            // label keep the previous preset, or 0 if none was chosen.
            case R.id.other_tv: {
                setSelected(5);
                break;
            }
            case R.id.wx_layout: {
                // The wallet rows swap the two check images and set source. These are the only
                // places source changes after its initial value.
                wexinPayImg.setBackgroundResource(R.mipmap.selected);
                alipayImg.setBackgroundResource(R.mipmap.unselected);
                source = "2";

                break;
            }
            case R.id.ali_layout: {
                wexinPayImg.setBackgroundResource(R.mipmap.unselected);
                alipayImg.setBackgroundResource(R.mipmap.selected);
                source = "1";

                break;
            }

            case R.id.pay: {

                // Exact float comparison works because amount is only ever assigned 0, a preset or
                // a parsed value. A custom entry of "0" or "0.00" parses to 0 and is rejected the
                // same way.
                if (amount == 0) {
                    Toast.makeText(RechargeActivity.this, "请选择充值金额", Toast.LENGTH_SHORT).show();
                    return;
                }

                // source can only be "1" or "2" here, since those are the only values onClick
                // assigns. "1" requests an order through presenter and "2" through wxpresenter.
                switch (source) {
                    case "1": {
                        // The token is read from SharedPreferencesUtil on each submit rather than
                        // kept in a field.
                        presenter.getRecharge(SharedPreferencesUtil.getInstance().getString("token"), source, amount);
                        break;
                    }
                    case "2": {

                        wxpresenter.getRechargeWX(SharedPreferencesUtil.getInstance().getString("token"), source, amount);
                        break;
                    }
                    default:
                        break;
                }

                // The progress dialog is closed in showRecharge, showRechargeWX, showError or the
                // Alipay result handler.
                showDialog();

                break;
            }

            default:
                break;
        }
    }

    /**
     * Resets every amount button to the stroke background and dark text, then highlights the one
     * at position. position must be 0 to 5, or the list lookup throws.
     */
    private void setSelected(int position) {


        for (int i = 0; i < yList.size(); i++) {
            yList.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.action_stroke_black));
            yList.get(i).setTextColor(Color.rgb(51, 51, 51));

            if (i != 5) {
                canPay = true;
            }
        }
        yList.get(position).setBackgroundDrawable(getResources().getDrawable(R.drawable.login_lg_bg));
        yList.get(position).setTextColor(Color.rgb(255, 255, 255));

        // Position 5 also opens the custom-amount dialog. Its width is set after show() to three
        // quarters of the display, for example 810 px on a 1080 px wide screen.
        if (5 == position) {

            final SetMoneyDialog dialog = new SetMoneyDialog(RechargeActivity.this, R.style.shareDialog);

            dialog.show();

            WindowManager windowManager = getWindowManager();
            Display display = windowManager.getDefaultDisplay();
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = (int) (display.getWidth() * 0.75);
            dialog.getWindow().setAttributes(lp);

            dialog.setOnItemClickListener(new SetMoneyDialog.onItemClickListener() {
                @Override
                public void dialogClick(String count, int cancel) {
                    // cancel 0 closes the dialog without changing anything. Any other value with a
                    // non-empty count applies that count, while an empty count leaves the dialog
                    // open. A count of "25.5" sets amount to 25.5 and the label to 确认支付￥25.5,
                    // without the two decimals the presets show. A non-numeric count makes
                    // parseFloat throw NumberFormatException.
                    if (cancel == 0) {
                        dialog.dismiss();
                    } else {
                        if (!TextUtils.isEmpty(count)) {
                            pay.setText("确认支付￥" + count);
                            canPay = true;
                            amount = Float.parseFloat(count);
                            dialog.dismiss();
                        }
                    }
                }
            });
        }
    }


    /**
     * Called with the Alipay order. It closes the progress dialog and passes the order string to
     * pay, which runs the payment off the main thread.
     */
    @Override
    public void showRecharge(Recharge params) {
        hideDialog();
        pay(params.getOrderinfo());
    }


    @Override
    public void showError(Throwable e) {
        // The empty-string prefix turns a null message into the text "null" instead of failing in
        // makeText.
        hideDialog();
        Toast.makeText(RechargeActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showRechargeWX(WXRecharge params) {

        dismissDialog();
        //调起微信页面
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        //注册key
        msgApi.registerApp("YOUR_WX_APP_ID");
        // Each field of the returned pay_array is copied into the PayReq. timeStamp is a String in
        // PayReq, so the numeric timestamp becomes text by concatenation. sendReq only hands the
        // request to WeChat; this method neither waits for the payment result nor reads it.
        PayReq request = new PayReq();
        //appid
        request.appId = params.getPay_array().getAppid();
        //商家id
        request.partnerId = params.getPay_array().getPartnerid();
        //预支付码
        request.prepayId = params.getPay_array().getPrepayid();
        request.packageValue = params.getPay_array().getPackageX();
        //随机字符串
        request.nonceStr = params.getPay_array().getNoncestr();
        //时间戳
        request.timeStamp = params.getPay_array().getTimestamp() + "";
        //最后是sign,就是通过签名策略生成的加密字符串
        request.sign = params.getPay_array().getSign();
        msgApi.sendReq(request);//就可以使用微信进行支付了,也就是之前看到的调起微信页面
        Log.i("WWW", "showRechargeWX: " + params.getPay_array().getPrepayid());
    }


    /**
     * 支付
     *
     * @param orderInfo
     */
    private void pay(final String orderInfo) {

        // PayTask.payV2 blocks until the Alipay flow ends, so it runs on a new thread. Its result
        // map is wrapped in a Message tagged SDK_PAY_FLAG and posted to mHandler, because the
        // toast has to be shown on the main thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(RechargeActivity.this);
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

    private static final int SDK_PAY_FLAG = 1;


    /**
     * The handler is created while the activity is constructed, so it is bound to the main
     * thread's looper and handleMessage runs there. pay is the only sender, so msg.obj is always
     * the result map from payV2.
     */
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            PayResult payResult = new PayResult((Map<String, String>) msg.obj);
            /**
             * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
             */
            dismissDialog();
            // Only resultStatus decides which toast appears; any status other than 9000 shows the
            // failure message.
            String resultInfo = payResult.getResult();// 同步返回需要验证的信息
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(RechargeActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(RechargeActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
            }
        }
    };


}
