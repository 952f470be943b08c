package com.ralvivan.driverschool.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.ralvivan.driverschool.listener.PayResultListener;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The screen WeChat returns to after a payment. It passes the result code (0 paid, -1 error,
 * -2 cancelled) and the transaction to the listener the paying screen registered, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * The app id the paying screens register with (RechargeActivity).
     */
    private static final String APP_ID = "YOUR_WX_APP_ID";
    private static PayResultListener payResultListener;
    private IWXAPI api;

    /**
     * Registers the one listener that the next payment result goes to.
     */
    public static void WXPayResult(PayResultListener listener) {
        payResultListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, APP_ID);
        // An intent that does not come from WeChat gets no callback, so nothing would close us.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (payResultListener != null) {
            payResultListener.Result(resp.errCode, resp.transaction);
        }
        finish();
    }
}
