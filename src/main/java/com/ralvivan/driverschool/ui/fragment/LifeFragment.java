/*
 * Shows a feed of CircleItem posts in a pull-to-refresh list and lets the user like, comment on
 * and delete them through CirclePresenter. initDatas loads the first page. Refresh and load-more
 * then ask for items newer than maxId or older than minId, which showCircleData, refreshData and
 * loadMoreData take from the first and last items of data, a list held newest first. New comments
 * and deletions change data at once, without waiting for the server's reply. The host's CallBack
 * is told whenever the comment input opens or closes, so setCallBack must run before any of that
 * happens.
 */
package com.ralvivan.driverschool.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseFragment;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.bean.User;
import com.ralvivan.driverschool.bean.circle.CircleItem;
import com.ralvivan.driverschool.bean.circle.CommentItem;
import com.ralvivan.driverschool.ui.adapter.CircleAdapter;
import com.ralvivan.driverschool.ui.contract.CircleContract;
import com.ralvivan.driverschool.ui.presenter.CirclePresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.utils.SoftKeyBoardListener;
import com.ralvivan.driverschool.view.dialog.NoticeDialog;
import com.liaoinstan.springview.container.DefaultFooter;
import com.liaoinstan.springview.container.DefaultHeader;
import com.liaoinstan.springview.widget.SpringView;

import java.util.ArrayList;
import java.util.List;

public class LifeFragment extends BaseFragment implements CircleContract.View, View.OnClickListener {
    private SpringView springView;
    private RecyclerView mRecyclerView;
    private CircleAdapter mAdapter;
    private CirclePresenter presenter;
    private EditText content;
    private TextView submit;
    private LinearLayout inputLayout;
    /**
     * Id of the post the comment box writes to; set by the adapter's comment action and read on
     * submit.
     */
    private int commentId;
    /**
     * Both stay -1 until a non-empty list arrives; onRefresh treats maxId -1 as "nothing loaded
     * yet" and does a full load.
     */
    private int minId = -1;
    private int maxId = -1;
    private CallBack callBack;
    /**
     * Items now shown, newest first; showCircleData and refreshData replace it, loadMoreData
     * appends to it.
     */
    private List<CircleItem> data = new ArrayList<>();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_life;
    }

    @Override
    public void attachView() {
        // A tap anywhere on the root while the input is open closes the keyboard and tells the
        // host to show its UI again; returning true consumes every touch.
        parentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (inputLayout.getVisibility() == View.VISIBLE) {
                        hideKeyboard();
                        callBack.callBack(true);
                    }

                }
                return true;
            }
        });
        softKeyboardListnenr();
        inputLayout = parentView.findViewById(R.id.input_layout);
        content = parentView.findViewById(R.id.content);
        submit = parentView.findViewById(R.id.submit);
        submit.setOnClickListener(this);
        content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Empty text only swaps the background back; onClick still checks for empty text
                // before sending anything.
                if (!TextUtils.isEmpty(content.getText())) {
                    submit.setBackgroundResource(R.drawable.login_action_change_selector);
                    submit.setClickable(true);
                } else {
                    submit.setBackgroundResource(R.drawable.login_action_normal);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        springView = (SpringView) parentView.findViewById(R.id.springView);
        mRecyclerView = (RecyclerView) parentView.findViewById(R.id.life_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new CircleAdapter(getActivity());
        mRecyclerView.setAdapter(mAdapter);
        // Each adapter action either goes to the presenter or opens or closes the comment input.
        mAdapter.setOnItemClickListener(new CircleAdapter.OnItemClickListener() {
            @Override
            public void onClick(View view, int circleId, boolean isLiked) {
                presenter.zan(SharedPreferencesUtil.getInstance().getString("token"), circleId, isLiked);
            }

            @Override
            public void comment(View view, int id) {
                // Opens the input, tells the host to hide its UI, and remembers which post the
                // comment is for.
                inputLayout.setVisibility(View.VISIBLE);
                callBack.callBack(false);
                showKeyboard();
                commentId = id;

            }

            @Override
            public void delete(View view, final int momentId) {
                // Builds a confirmation dialog with both buttons; the post is removed only from
                // the dialog's click handler.
                Bundle data = new Bundle();
                data.putString("title", "确定删除？");
                data.putString("content", "删除后将不会显示在列表中");
                data.putString("action", "确定");
                data.putBoolean("both", true);
                FragmentManager manager = getChildFragmentManager();
                final NoticeDialog noticeDialog = new NoticeDialog();
                noticeDialog.setArguments(data);
                noticeDialog.show(manager, "NoticeDialog");
                noticeDialog.setOnclickListener(new NoticeDialog.OnNoticeClickListener() {
                    @Override
                    public void click(int position) {

                        // Positions 0 and 1 only dismiss; any other position confirms the delete.
                        switch (position) {
                            case 0:
                            case 1:
                                noticeDialog.dismiss();
                                break;
                            default:
                                // The delete request is sent and the first item with that id is
                                // removed from data at once, not when a Status comes back.
                                presenter.deleteCircle(SharedPreferencesUtil.getInstance().getString("token"), momentId);
                                for (int i = 0; i < LifeFragment.this.data.size(); i++) {
                                    if (LifeFragment.this.data.get(i).getId() == momentId) {
                                        LifeFragment.this.data.remove(i);
                                        break;
                                    }

                                }
                                mAdapter.setData(LifeFragment.this.data);
                                noticeDialog.dismiss();
                                break;
                        }
                    }
                });
            }

            @Override
            public void photoClick() {
                if (inputLayout.getVisibility() == View.VISIBLE) {
                    hideKeyboard();
                    callBack.callBack(true);
                }
            }
        });
        springView.setListener(new SpringView.OnFreshListener() {
            @Override
            public void onRefresh() {
                // Once maxId is known, mode 2 asks for items newer than it; otherwise the first
                // page is loaded again with 0, 0, as in initDatas.
                if (maxId != -1) {
                    presenter.refreshCircles(SharedPreferencesUtil.getInstance().getString("token"), maxId, 2);
                } else {
                    presenter.getCircles(SharedPreferencesUtil.getInstance().getString("token"), 0, 0);
                }
            }

            @Override
            public void onLoadmore() {
                // Mode 1 asks for items older than minId; the request is skipped only when minId
                // is 0.
                if (minId != 0) {
                    presenter.loadMoreCircles(SharedPreferencesUtil.getInstance().getString("token"), minId, 1);
                }
            }
        });


    }

    @Override
    public void initDatas() {
        presenter = new CirclePresenter(driverApi);
        // The view is attached before the first request so its callbacks can reach this fragment.
        presenter.attachView(this);
        presenter.getCircles(SharedPreferencesUtil.getInstance().getString("token"), 0, 0);
        // The loading dialog is hidden in showCircleData or complete, and dismissed in showError.
        showDialog();

    }

    @Override
    public void configViews() {

    }

    @Override
    public void showCircleData(List<CircleItem> circles) {
        // The header is added for any non-empty list, the footer only for more than 8 items, so a
        // short first page gives no load-more.
        if (circles.size() > 0) {
            springView.setHeader(new DefaultHeader(getActivity()));
        }
        if (circles.size() > 8) {
            springView.setFooter(new DefaultFooter(getActivity()));
        }
        mAdapter.setData(circles);
        // data now refers to the received list, so later local edits change that list.
        data = circles;
        if (!data.isEmpty()) {
            //数据集合为倒序
            maxId = data.get(0).getId();
            minId = data.get(data.size() - 1).getId();
        }
        hideDialog();
        Log.i("AAA", "loadMoreData: " + minId);


    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void refreshData(List<CircleItem> circles) {
        // Newer items go in front: new [35, 32] with old [30, 25] gives [35, 32, 30, 25] and maxId
        // 35; circles must accept add.
        if (circles.size() != 0) {
            maxId = circles.get(0).getId();
            for (int i = 0; i < data.size(); i++) {
                circles.add(circles.size(), data.get(i));
            }
            data = circles;
            Log.i("QIANG", "" + data.size());

            mAdapter.setData(data);
        }
        // Runs even for an empty result, so the refresh spinner always stops.
        springView.onFinishFreshAndLoad();

    }

    @Override
    public void loadMoreData(List<CircleItem> circles) {
        // Older items are added at the end and minId moves to the last one: old [30, 25] plus [20,
        // 18] gives minId 18.
        if (circles.size() != 0) {
            minId = circles.get(circles.size() - 1).getId();
            for (int i = 0; i < circles.size(); i++) {
                data.add(circles.get(i));
            }
            Log.i("QIANG", "" + data.size());

            mAdapter.setData(data);
            Log.i("AAA", "loadMoreData: " + minId);
        }
        springView.onFinishFreshAndLoad();

    }

    @Override
    public void showStaus(Status status) {
        // The Status is only logged; the like, comment and delete calls have already changed data.
        Log.i("AAA", "showStaus: " + status.getStatus() + commentId);

    }

    @Override
    public void showError(Throwable e) {
        // Stops both the dialog and the spinner so a failed request leaves no indicator running.
        dismissDialog();
        springView.onFinishFreshAndLoad();
    }

    @Override
    public void complete() {
        hideDialog();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Sends the comment, then adds a local CommentItem carrying the stored nickname to
                // the post matching commentId.
                if (!TextUtils.isEmpty(content.getText().toString())) {
                    presenter.comment(SharedPreferencesUtil.getInstance().getString("token"), commentId, content.getText().toString());
                    for (int i = 0; i < data.size(); i++) {
                        if (data.get(i).getId() == commentId) {
                            CommentItem comment = new CommentItem();
                            comment.setContent(content.getText().toString());
                            User.UserBean userBean = new User.UserBean();
                            User user = new User();
                            userBean.setNickname(SharedPreferencesUtil.getInstance().getString("nickname"));
                            user.setUser(userBean);
                            comment.setUser(user);
                            data.get(i).getComments().add(comment);
                            mAdapter.setData(data);
                            break;
                        }
                    }
                    // Clearing the text here makes the TextWatcher restore the normal submit
                    // background.
                    hideKeyboard();
                }
                break;
        }
    }

    //软键盘监听
    private void softKeyboardListnenr() {
        SoftKeyBoardListener.setListener(getActivity(), new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Whenever the keyboard closes, the input is hidden and the host is told to show
                // its UI again.
                inputLayout.setVisibility(View.GONE);
                callBack.callBack(true);
            }
        });
    }

    private void showKeyboard() {
        inputLayout.requestFocus();
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED opens the keyboard even though focus was requested on the layout, not on the
        // field.
        imm.showSoftInput(content, InputMethodManager.SHOW_FORCED);
    }

    public void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(getActivity().INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(content.getWindowToken(), 0);
        // Clears any draft, so a closed input never keeps text for the next post.
        content.setText("");
    }


    /**
     * Called with false when the comment input opens and with true when it closes.
     */
    public interface CallBack {
        void callBack(boolean visible);
    }

    public void setCallBack(CallBack callBack) {
        this.callBack = callBack;
    }
}
