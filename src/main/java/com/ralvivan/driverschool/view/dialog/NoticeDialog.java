/*
 * Shows a centered notice with a title, a message, an action button and an optional cancel button,
 * all set through the fragment's arguments. onCreate copies the content, action, title and both
 * entries out of the arguments bundle, so the fragment has to be created with one. initView fills
 * in the texts and hides cancel unless both is true. Taps reach OnNoticeClickListener as a number,
 * and setOnclickListener must register that listener before the dialog is shown.
 */
package com.ralvivan.driverschool.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ralvivan.driverschool.R;

public class NoticeDialog extends DialogFragment implements View.OnClickListener {

    private String contentStr, actionStr, titleStr;
    private TextView content, cancel, action, title;
    private OnNoticeClickListener listener;
    /**
     * True shows both buttons. When the both argument is absent, getBoolean yields false and the
     * dialog gets a single action button.
     */
    private boolean both = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentStr = getArguments().getString("content");
        actionStr = getArguments().getString("action");
        titleStr = getArguments().getString("title");
        both = getArguments().getBoolean("both");
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
        // The dialog is 75 percent of the screen width: on a display 1080 pixels wide that is 810
        // pixels.
        lp.width = (int) (getWindowWidth() * 0.75);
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
        return inflater.inflate(R.layout.notice_dialog_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    private void initView(View view) {
        content = (TextView) view.findViewById(R.id.notice_content);
        cancel = (TextView) view.findViewById(R.id.cancel);
        action = (TextView) view.findViewById(R.id.action);
        title = (TextView) view.findViewById(R.id.title);
        content.setText(contentStr + "");
        action.setText(actionStr + "");
        title.setText(titleStr + "");
        // Without both, cancel is set to GONE, so it takes no space in the layout.
        if (both) {
            cancel.setText("取消");
        } else {
            cancel.setVisibility(View.GONE);
        }
        cancel.setOnClickListener(this);
        action.setOnClickListener(this);
    }

    private int getWindowWidth() {
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action:
                // The action code depends on the mode: 2 with two buttons and 1 with one, so the
                // listener can tell which variant was confirmed.
                if (both) {
                    listener.click(2);
                } else {
                    listener.click(1);
                }
                break;
            case R.id.cancel:
                // Cancel is only visible when both is true, so 0 arrives only from the two-button
                // mode.
                listener.click(0);
                break;
        }
    }

    public interface OnNoticeClickListener {
        public void click(int position);
    }

    public void setOnclickListener(OnNoticeClickListener listener) {
        this.listener = listener;
    }
}
