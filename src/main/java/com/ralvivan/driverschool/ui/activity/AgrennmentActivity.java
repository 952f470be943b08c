/*
 * Shows one HTML text page (help, about us, usage protocol, coach invitation or activity rules) in
 * a WebView, chosen by the "id" int extra. initDatas maps that id to a parameter code and a title,
 * then reads the cached HTML for the code from SharedPreferencesUtil. If nothing is cached, it
 * asks a SystemParamPresenter for the system params. configViews loads whatever html holds at that
 * moment, and showSystemParam reloads the view with the matching value once the presenter answers.
 */
package com.ralvivan.driverschool.ui.activity;

import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.SystemParams;
import com.ralvivan.driverschool.ui.contract.SystemParamContract;
import com.ralvivan.driverschool.ui.presenter.SystemParamPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;

public class AgrennmentActivity extends BaseActivity implements SystemParamContract.View {

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.content)
    WebView content;
    /**
     * Page markup, taken from the cache, from the presenter's reply, or set to the placeholder
     * text when no id was passed.
     */
    private String html;
    /**
     * Parameter code of the page. It stays null for a missing or unknown id, and then neither the
     * cache read nor the request happens.
     */
    private String code;
    private String TAG = "AgrennmentActivity";

    @Override
    public int getLayoutId() {
        return R.layout.activity_agrennment;
    }

    @Override
    public void initDatas() {
        visible(back);
        // Example: id 2 gives code "trainer_protocol" and its title. An id outside -1..4 matches
        // no case and leaves both code and html null. The default -1 means no extra was passed,
        // and it puts placeholder text into html.
        switch (getIntent().getIntExtra("id", -1)) {
            case -1:
                html = "空";
                break;
            case 0:
                code = "trainer_help";
                title.setText("教练帮助");
                break;
            case 1:
                code = "trainer_about_us";
                title.setText("关于我们");
                break;
            case 2:
                code = "trainer_protocol";
                title.setText("使用协议");
                break;
            case 3:
                code = "trainer_register_commission";
                title.setText("邀请教练入伙");
                break;
            case 4:
                code = "trainer_activity_description";
                title.setText("活动细则");
                break;
        }
        if (code != null) {
            html = SharedPreferencesUtil.getInstance().getString(code);
            // Only MainActivity stores the system params, so before it has run (or after logout
            // cleared them) the page asks for them itself.
            if (html == null) {
                // A new presenter is attached to this view on every cache miss. Its replies come
                // back through showSystemParam, showError and complete.
                SystemParamPresenter presenter = new SystemParamPresenter(driverApi);
                presenter.attachView(this);
                presenter.getSystemParam();
            }
        }
        Log.i(TAG, "initDatas: " + html);
    }

    @Override
    public void configViews() {
        // Loads the markup as UTF-8 HTML with no base URL and no history URL.
        content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        content.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        content.getSettings().setJavaScriptEnabled(true);
        content.requestFocus();

        // Returning true after loadUrl keeps followed links inside this WebView instead of handing
        // them to another app.
        content.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public void showSystemParam(SystemParams params) {
        // Walks every returned param and loads each one whose code equals this page's code. If
        // several match, the last one stays on screen.
        for (SystemParams.DataBean param : params.getData()) {
            if (param.getCode().equals(code)) {
                html = param.getValue();
                content.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
            }
        }
    }

    @Override
    public void showError(Throwable e) {
    }

    @Override
    public void complete() {
    }

    /**
     * Back only closes the page.
     */
    @OnClick(R.id.back)
    public void onClick() {
        finish();
    }
}
