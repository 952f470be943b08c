/*
 * Shows a conversation screen with a translucent status bar. Its heading comes from the title
 * query parameter of the launching intent's data URI.
 */
package com.ralvivan.driverschool.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.ralvivan.driverschool.R;

public class ConversationActivity extends FragmentActivity {

    @Bind(R.id.name)
    TextView name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        Log.i("ConversationActivity", "onCreate: ");
        setContentView(R.layout.conversation);

        // Binding must follow setContentView, because the name view has to exist for the required
        // lookup to succeed.
        ButterKnife.bind(this);
        // Needs an intent with a data URI. Without one, getData() returns null and this line
        // throws.
        name.setText(getIntent().getData().getQueryParameter("title"));
        Log.i("ConversationActivity", "onCreate: "+getIntent().getData().getQueryParameter("title"));

    }
}
