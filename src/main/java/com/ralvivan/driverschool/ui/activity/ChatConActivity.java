/*
 * Chat screen header opened from a URI whose "title" query parameter carries "name,phone".
 * configViews shows the name as the title, shows a back label and a phone icon, and keeps the
 * phone number for dialing. It also hands DriverApp.chlicked a listener that opens user settings
 * for index 0 and a user detail page for any other index. onClick dials the number or closes the
 * screen.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.base.DriverApp;
import com.ralvivan.driverschool.listener.DialogItemListener;

public class ChatConActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.back_img)
    ImageView back_img;
    @Bind(R.id.left_title)
    TextView left_title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.back)
    ImageView back;
    /**
     * Second comma-separated part of the title parameter, used by the dial button.
     */
    private String phone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ry_chat;
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void configViews() {
        Uri uri = getIntent().getData();
        String s = uri.getQueryParameter("title");
        // Example: title=Name,12345 sets the title to "Name" and phone to "12345". The value must
        // contain a comma, or split[1] throws ArrayIndexOutOfBoundsException.
        String[] split = s.split(",");
        title.setText(split[0]);
        phone = split[1];
        back_img.setVisibility(View.VISIBLE);
        left_title.setText("返回");
        left_title.setVisibility(View.VISIBLE);
        // This replaces the binder's debounced listener on left_title with the activity itself.
        // Both paths end in onClick.
        left_title.setOnClickListener(this);

        visible(addImg);
        addImg.setImageResource(R.mipmap.phone);

        Log.i("ChatConActivity", "configViews: " + phone);
        // For any index other than 0, the object must be an Integer, because it is unboxed as the
        // "userid" extra.
        DriverApp.chlicked(new DialogItemListener() {
            @Override
            public void onItem(int index, Object object) {
                Intent intent = null;
                if (index == 0) {
                    intent = new Intent(ChatConActivity.this, UserSettingActivity.class);
                    startActivity(intent);
                } else {
                    intent = new Intent(ChatConActivity.this, UserInfoDetailActivity.class);
                    intent.putExtra("userid", ((Integer) object).intValue());
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Serves both as View.OnClickListener and as the bound click handler. The back label and the
     * back button both close the screen.
     */
    @Override
    @OnClick({R.id.left_title, R.id.add_img, R.id.back})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.add_img:
                // ACTION_DIAL opens the dialer with the number filled in; it does not place the
                // call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                startActivity(intent);
                break;
            case R.id.left_title:
            case R.id.back:
                finish();
                break;
        }
    }
}
