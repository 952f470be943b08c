/*
 * Hosts the main screen: a title bar with an add button, a content frame and a five-tab bottom
 * menu whose tabs swap fragments in that frame. Setup tints the status bar, has
 * SystemParamPresenter fetch parameters that showSystemParam copies into preferences, shows the
 * student tab, connects to RongIM with the stored token and, once the permission prompt is
 * answered, starts AMap location updates whose results go to preferences and DriverApp's static
 * fields. Tab clicks hide visible fragments, create each fragment on first use and restyle the
 * menu through setSelected; isCircle tells the add button which tab is current.
 */
package com.ralvivan.driverschool.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.base.DriverApp;
import com.ralvivan.driverschool.bean.SystemParams;
import com.ralvivan.driverschool.listener.PermissionsResultListener;
import com.ralvivan.driverschool.ui.contract.SystemParamContract;
import com.ralvivan.driverschool.ui.fragment.LifeFragment;
import com.ralvivan.driverschool.ui.fragment.MineFragment;
import com.ralvivan.driverschool.ui.fragment.OrderFragment;
import com.ralvivan.driverschool.ui.fragment.PlanFragment;
import com.ralvivan.driverschool.ui.fragment.StudentFragment;
import com.ralvivan.driverschool.ui.presenter.SystemParamPresenter;
import com.ralvivan.driverschool.utils.DensityUtil;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.view.SpinnerPopWindow;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements SystemParamContract.View so the presenter can deliver results through
 * showSystemParam, showError and complete.
 */
public class MainActivity extends BaseActivity implements SystemParamContract.View {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.content)
    FrameLayout content;
    @Bind(R.id.line_main)
    TextView lineMain;
    @Bind(R.id.menu_stu_tv)
    TextView menuStuTv;
    @Bind(R.id.menu_stu_img)
    ImageView menuStuImg;
    @Bind(R.id.stu_layout)
    RelativeLayout stuLayout;
    @Bind(R.id.menu_order_tv)
    TextView menuOrderTv;
    @Bind(R.id.menu_order_img)
    ImageView menuOrderImg;
    @Bind(R.id.order_layout)
    RelativeLayout orderLayout;
    @Bind(R.id.menu_plan_tv)
    TextView menuPlanTv;
    @Bind(R.id.menu_plan_img)
    ImageView menuPlanImg;
    @Bind(R.id.plan_layout)
    RelativeLayout planLayout;
    @Bind(R.id.menu_life_tv)
    TextView menuLifeTv;
    @Bind(R.id.menu_life_img)
    ImageView menuLifeImg;
    @Bind(R.id.life_layout)
    RelativeLayout lifeLayout;
    @Bind(R.id.menu_mine_tv)
    TextView menuMineTv;
    @Bind(R.id.menu_mine_img)
    ImageView menuMineImg;
    @Bind(R.id.mine_layout)
    RelativeLayout mineLayout;
    @Bind(R.id.bottom_menu)
    LinearLayout bottomMenu;
    @Bind(R.id.activity_main)
    LinearLayout activityMain;

    /**
     * Set only by setDefaultFragment; onClick declares locals with the same names, so these fields
     * keep the first transaction, which is already committed.
     */
    private FragmentManager mFragmentManager;
    private FragmentTransaction mFragmentTransaction;
    /**
     * Each tab fragment stays null until its tab is first opened, except the student one created
     * by setDefaultFragment; a non-null value means it has been put into R.id.content.
     */
    private StudentFragment mStudentFragment;
    private OrderFragment mOrderFragment;
    private PlanFragment mPlanFragment;
    private LifeFragment mLifeFragment;
    private MineFragment mMineFragment;
    private SpinnerPopWindow spinnerPopWindow;
    private final String TAG = "MainActivity";
    private SystemParamPresenter mPresenter;
    /**
     * Filled in initDatas with the five tab labels; setSelected grays every entry before coloring
     * the chosen one, so the order of entries does not matter.
     */
    private List<TextView> mTextViewList = new ArrayList<>();
    /**
     * Null until initPosstation runs from a permission answer; onDestroy checks for that before
     * releasing the client.
     */
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    public AMapLocationListener mLocationListener;
    /**
     * True only while the life tab is current; the add_img case reads it to choose between
     * WriteCommentActivity and the popup menu. Starts false, matching the default student tab.
     */
    private boolean isCircle = false;

    /**
     * Tab indices passed to setSelected and stored in tab_position.
     */
    private static final int STU_TAB = 0;
    private static final int ORDER_TAB = 1;
    private static final int PLAN_TAB = 2;
    private static final int LIFE_TAB = 3;
    private static final int MINE_TAB = 4;

    /**
     * Last index passed to setSelected; starts at STU_TAB (0), the tab setDefaultFragment shows.
     */
    private int tab_position = 0;

    @Override
    public int getLayoutId() {
        // Sets the soft input mode as a side effect before returning the layout: adjust pan shifts
        // the window instead of resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        return R.layout.activity_main;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void initDatas() {
        // Tinting applies from API 21 on, where setStatusBarColor exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#cb3340"));
        }
        // The presenter is attached before getSystemParam so its result can reach showSystemParam
        // on this view; driverApi is inherited from BaseActivity.
        mPresenter = new SystemParamPresenter(driverApi);
        mPresenter.attachView(this);
        mPresenter.getSystemParam();
        // setDefaultFragment does not call setSelected, so the menu keeps its initial styling
        // until the first tab click.
        setDefaultFragment();
        mTextViewList.add(menuStuTv);
        mTextViewList.add(menuOrderTv);
        mTextViewList.add(menuPlanTv);
        mTextViewList.add(menuMineTv);
        mTextViewList.add(menuLifeTv);
        // Uses the token saved under cloud_token; connect skips the call unless running in the
        // app's main process.
        connect(SharedPreferencesUtil.getInstance().getString("cloud_token"), MainActivity.this);
        // Requests camera, coarse location and phone permissions with request code 100 and a
        // rationale message; both callbacks start location, so location setup follows any answer,
        // granted or denied.
        performRequestPermissions("你已拒绝定位,请在系统设置中开启定位", new String[]{Manifest.permission.CAMERA, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.CALL_PHONE}, 100, new PermissionsResultListener() {
            @Override
            public void onPermissionGranted() {
                initPosstation();
            }

            @Override
            public void onPermissionDenied() {
                initPosstation();
            }
        });
    }

    private void setDefaultFragment() {
        // replace rather than add removes anything already in R.id.content; mStudentFragment is
        // then non-null, so onClick's student case shows it instead of adding a second instance.
        mFragmentManager = getSupportFragmentManager();
        mFragmentTransaction = mFragmentManager.beginTransaction();
        mStudentFragment = new StudentFragment();
        mFragmentTransaction.replace(R.id.content, mStudentFragment);
        mFragmentTransaction.commit();
    }

    //定位初始化方法
    private void initPosstation() {
        // Configures high-accuracy mode, a 1000 ms interval and setOnceLocationLatest before
        // starting, with fixes delivered to mAMapLocationListener.
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(mAMapLocationListener);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setInterval(1000);
        mLocationOption.setOnceLocationLatest(true);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();

    }

    @Override
    public void configViews() {
        // The title and add button start in the student tab's state, matching setDefaultFragment.
        title = (TextView) findViewById(R.id.title);
        this.title.setText(R.string.title_student);
        addImg = (ImageView) findViewById(R.id.add_img);
        addImg.setVisibility(View.VISIBLE);
        // One popup is created here and reused by every add_img click; its dismiss listener does
        // nothing.
        spinnerPopWindow = new SpinnerPopWindow(this);
        spinnerPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
    }

    @Override
    public void showSystemParam(SystemParams params) {
        // Each entry's code selects the preference key: every recognized code is stored under a
        // key equal to the code, unrecognized codes are skipped, and a code repeated in the list
        // leaves its last value. For example an entry with code enroll_fee and value 200 ends as
        // enroll_fee=200. params.getData() must be non-null, since it is read on every iteration.
        for (int i = 0; i < params.getData().size(); i++) {
            switch (params.getData().get(i).getCode()) {
                case "trainer_register_commission":
                    SharedPreferencesUtil.getInstance().putString("trainer_register_commission", params.getData().get(i).getValue());
                    break;
                case "rong_cloud_key":
                    SharedPreferencesUtil.getInstance().putString("rong_cloud_key", params.getData().get(i).getValue());
                    break;
                case "rong_cloud_secret":
                    SharedPreferencesUtil.getInstance().putString("rong_cloud_secret", params.getData().get(i).getValue());
                    break;
                case "trainer_help":
                    SharedPreferencesUtil.getInstance().putString("trainer_help", params.getData().get(i).getValue());
                    break;
                case "trainer_protocol":
                    SharedPreferencesUtil.getInstance().putString("trainer_protocol", params.getData().get(i).getValue());
                    break;
                case "trainer_about_us":
                    SharedPreferencesUtil.getInstance().putString("trainer_about_us", params.getData().get(i).getValue());
                    break;
                case "enroll_fee":
                    SharedPreferencesUtil.getInstance().putString("enroll_fee", params.getData().get(i).getValue());
                    break;
                case "application_treasure_trainer_url":
                    SharedPreferencesUtil.getInstance().putString("application_treasure_trainer_url", params.getData().get(i).getValue());
                    break;
                case "driver_card_category":
                    SharedPreferencesUtil.getInstance().putString("driver_card_category", params.getData().get(i).getValue());
                    break;
                case "driver_car_category":
                    SharedPreferencesUtil.getInstance().putString("driver_car_category", params.getData().get(i).getValue());
                    break;
                case "trainer_enroll_protocol":
                    SharedPreferencesUtil.getInstance().putString("trainer_enroll_protocol", params.getData().get(i).getValue());
                    break;
                case "trainer_activity_description":
                    SharedPreferencesUtil.getInstance().putString("trainer_activity_description", params.getData().get(i).getValue());
                    break;
                case "share_trainer_invite_success":
                    SharedPreferencesUtil.getInstance().putString("share_trainer_invite_success", params.getData().get(i).getValue());
                    break;
                case "share_trainer_sign_success":
                    SharedPreferencesUtil.getInstance().putString("share_trainer_sign_success", params.getData().get(i).getValue());
                    break;
                case "share_trainer_tuiguang":
                    SharedPreferencesUtil.getInstance().putString("share_trainer_tuiguang", params.getData().get(i).getValue());
                    break;
                case "qi_niu_domain":
                    // qi_niu_domain is the only value that is also written to the log.
                    SharedPreferencesUtil.getInstance().putString("qi_niu_domain", params.getData().get(i).getValue());
                    Log.i(TAG, "showSystemParam: " + params.getData().get(i).getValue());
                    break;
                case "qiniu_token":
                    SharedPreferencesUtil.getInstance().putString("qiniu_token", params.getData().get(i).getValue());
                    break;
                case "shareurl":
                    SharedPreferencesUtil.getInstance().putString("shareurl", params.getData().get(i).getValue());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Errors and completion from the presenter are ignored, so a failed request leaves previously
     * stored parameters as they were.
     */
    @Override
    public void showError(Throwable e) {
    }

    @Override
    public void complete() {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The client exists only once a permission answer has started it.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    @OnClick({R.id.add_img, R.id.mine_layout, R.id.life_layout, R.id.plan_layout, R.id.order_layout, R.id.stu_layout})
    public void onClick(View view) {
        // A fresh transaction per click; these locals shadow the fields set by setDefaultFragment.
        // Each tab branch adds to it and it is committed once at the end, including for add_img,
        // where it stays empty.
        FragmentManager mFragmentManager = getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        switch (view.getId()) {
            case R.id.stu_layout:
                isCircle = false;
                // Hiding every visible fragment first leaves only the one shown below visible
                // after commit. A fragment is created and added only on its first visit and then
                // kept, so its state survives tab switches.
                hideAllFragment(mFragmentTransaction);
                if (mStudentFragment == null) {
                    mStudentFragment = new StudentFragment();
                    mFragmentTransaction.add(R.id.content, mStudentFragment);
                }
                mFragmentTransaction.show(mStudentFragment);
                title.setText(R.string.title_student);
                addImg.setVisibility(View.VISIBLE);
                addImg.setImageResource(R.mipmap.stu_tab_add_icon);
                setSelected(STU_TAB);
                break;
            case R.id.order_layout:
                isCircle = false;
                hideAllFragment(mFragmentTransaction);
                if (mOrderFragment == null) {
                    mOrderFragment = new OrderFragment();
                    mFragmentTransaction.add(R.id.content, mOrderFragment);
                }
                mFragmentTransaction.show(mOrderFragment);
                title.setText(R.string.munu_order);
                addImg.setVisibility(View.GONE);
                setSelected(ORDER_TAB);
                break;
            case R.id.plan_layout:
                isCircle = false;
                hideAllFragment(mFragmentTransaction);
                if (mPlanFragment == null) {
                    mPlanFragment = new PlanFragment();
                    mFragmentTransaction.add(R.id.content, mPlanFragment);
                }
                mFragmentTransaction.show(mPlanFragment);
                title.setText(R.string.munu_plan);
                addImg.setVisibility(View.GONE);
                setSelected(PLAN_TAB);
                break;
            case R.id.life_layout:
                // Only the life tab sets isCircle, which changes what the add button does.
                isCircle = true;
                hideAllFragment(mFragmentTransaction);
                if (mLifeFragment == null) {
                    mLifeFragment = new LifeFragment();
                    // Registered once, when the fragment is first created; it lets LifeFragment
                    // show or hide the whole bottom menu.
                    mLifeFragment.setCallBack(new LifeFragment.CallBack() {
                        @Override
                        public void callBack(boolean show) {
                            if (show) {
                                bottomMenu.setVisibility(View.VISIBLE);
                            } else
                                bottomMenu.setVisibility(View.GONE);
                        }
                    });
                    mFragmentTransaction.add(R.id.content, mLifeFragment);
                }
                mFragmentTransaction.show(mLifeFragment);
                title.setText(R.string.munu_life);
                addImg.setVisibility(View.VISIBLE);
                addImg.setImageResource(R.mipmap.write);
                setSelected(LIFE_TAB);
                break;
            case R.id.mine_layout:
                isCircle = false;
                hideAllFragment(mFragmentTransaction);
                if (mMineFragment == null) {
                    mMineFragment = new MineFragment();
                    mFragmentTransaction.add(R.id.content, mMineFragment);
                }
                mFragmentTransaction.show(mMineFragment);
                title.setText(R.string.title_mine);
                addImg.setVisibility(View.GONE);
                setSelected(MINE_TAB);
                break;
            case R.id.add_img://显示pop
                // On the life tab the add button opens WriteCommentActivity; on the student tab it
                // drops the popup below addImg, since the button is GONE on the other tabs. Sizes
                // convert from dp: 105 by 169 dp with a 9 dp horizontal offset.
                if (isCircle) {
                    startActivity(new Intent(MainActivity.this, WriteCommentActivity.class));
                } else {
                    spinnerPopWindow.setWidth(DensityUtil.dip2px(this, 105));
                    spinnerPopWindow.setHeight(DensityUtil.dip2px(this, 169));
                    spinnerPopWindow.showAsDropDown(addImg, DensityUtil.dip2px(this, 9), 0);
                    // 设置选择监听
                    spinnerPopWindow.setOnWindowClickListener(new SpinnerPopWindow.OnUpWindowClickListener() {
                        @Override
                        public void doClick(int position) {
                            if (position == 0) {
                                Intent intentAdd = new Intent(MainActivity.this, AddStudentActivity.class);
                                startActivity(intentAdd);
                            }
                            if (1 == position) {
                                Intent intentAdd = new Intent(MainActivity.this, ReplaceApplyActivity.class);
                                startActivity(intentAdd);
                            }
                            if (2 == position) {
                                Intent intentAdd = new Intent(MainActivity.this, PopularizeActivity.class);
                                intentAdd.putExtra("po", 0);
                                startActivity(intentAdd);
                            }
                            spinnerPopWindow.dismiss();
                        }
                    });
                }
                break;
        }
        mFragmentTransaction.commit();
    }

    // 设置菜单图标及文字颜色
    private void setSelected(int position) {
        // Records the index, resets all five labels to gray rgb(153, 153, 153), then gives the
        // chosen tab the red rgb(215, 2, 2) label and its _fo icon while the other four icons get
        // _unf. An index outside 0 to 4 leaves every label gray and the icons unchanged.
        tab_position = position;
        for (int i = 0; i < mTextViewList.size(); i++) {
            mTextViewList.get(i).setTextColor(Color.rgb(153, 153, 153));
        }
        switch (position) {
            case STU_TAB:
                menuStuImg.setBackgroundResource(R.mipmap.tab_stu_icon_fo);
                menuStuTv.setTextColor(Color.rgb(215, 2, 2));
                menuOrderImg.setBackgroundResource(R.mipmap.tab_order_icon_unf);
                menuPlanImg.setBackgroundResource(R.mipmap.tab_plan_icon_unf);
                menuLifeImg.setBackgroundResource(R.mipmap.tab_circle_icon_unf);
                menuMineImg.setBackgroundResource(R.mipmap.tab_mine_icon_unf);
                break;
            case ORDER_TAB:
                menuOrderImg.setBackgroundResource(R.mipmap.tab_order_icon_fo);
                menuStuImg.setBackgroundResource(R.mipmap.tab_stu_icon_unf);
                menuOrderTv.setTextColor(Color.rgb(215, 2, 2));
                menuPlanImg.setBackgroundResource(R.mipmap.tab_plan_icon_unf);
                menuLifeImg.setBackgroundResource(R.mipmap.tab_circle_icon_unf);
                menuMineImg.setBackgroundResource(R.mipmap.tab_mine_icon_unf);
                break;
            case PLAN_TAB:
                menuStuImg.setBackgroundResource(R.mipmap.tab_stu_icon_unf);
                menuOrderImg.setBackgroundResource(R.mipmap.tab_order_icon_unf);
                menuPlanImg.setBackgroundResource(R.mipmap.tab_plan_icon_fo);
                menuPlanTv.setTextColor(Color.rgb(215, 2, 2));
                menuLifeImg.setBackgroundResource(R.mipmap.tab_circle_icon_unf);
                menuMineImg.setBackgroundResource(R.mipmap.tab_mine_icon_unf);
                break;
            case LIFE_TAB:
                menuStuImg.setBackgroundResource(R.mipmap.tab_stu_icon_unf);
                menuOrderImg.setBackgroundResource(R.mipmap.tab_order_icon_unf);
                menuPlanImg.setBackgroundResource(R.mipmap.tab_plan_icon_unf);
                menuLifeImg.setBackgroundResource(R.mipmap.tab_circle_icon_fo);
                menuLifeTv.setTextColor(Color.rgb(215, 2, 2));
                menuMineImg.setBackgroundResource(R.mipmap.tab_mine_icon_unf);
                break;
            case MINE_TAB:
                menuStuImg.setBackgroundResource(R.mipmap.tab_stu_icon_unf);
                menuOrderImg.setBackgroundResource(R.mipmap.tab_order_icon_unf);
                menuPlanImg.setBackgroundResource(R.mipmap.tab_plan_icon_unf);
                menuLifeImg.setBackgroundResource(R.mipmap.tab_circle_icon_unf);
                menuMineImg.setBackgroundResource(R.mipmap.tab_mine_icon_fo);
                menuMineTv.setTextColor(Color.rgb(215, 2, 2));
                break;
        }

    }

    /**
     * 隐藏fragment
     */
    public void hideAllFragment(FragmentTransaction transaction) {
        // Works on the caller's transaction without committing it; fragments not yet created or
        // not visible are skipped.
        if (mStudentFragment != null && mStudentFragment.isVisible())
            transaction.hide(mStudentFragment);
        if (mOrderFragment != null && mOrderFragment.isVisible())
            transaction.hide(mOrderFragment);
        if (mPlanFragment != null && mPlanFragment.isVisible())
            transaction.hide(mPlanFragment);
        if (mLifeFragment != null && mLifeFragment.isVisible())
            transaction.hide(mLifeFragment);
        if (mMineFragment != null && mMineFragment.isVisible())
            transaction.hide(mMineFragment);
    }

    /**
     * 连接到融云服务器。
     *
     * @param token
     */
    public void connect(final String token, Context context) {
        Log.i(TAG, "开始连接融云");
        // Connects only when the current process name equals the package name, that is, in the
        // app's main process; a null context skips connecting.
        if (context != null && context.getApplicationInfo().packageName.equals(DriverApp.getCurProcessName(context.getApplicationContext()))) {
            RongIMClient.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onTokenIncorrect() {
                    Log.i(TAG, "onTokenIncorrect");
                }

                @Override
                public void onSuccess(String userid) {
                    Log.i(TAG, "onSuccess: " + userid);
                    RongIM.getInstance().enableUnreadMessageIcon(true);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.i(TAG, "融云连接失败");
                }
            });
        }
    }


    /**
     * 声明定位回调监听器
     */
    AMapLocationListener mAMapLocationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation amapLocation) {
            // A null location or a non-zero error code changes nothing stored; errors are logged
            // with their code and info.
            if (amapLocation != null) {
                if (amapLocation.getErrorCode() == 0) {
                    // Derives codes from the ad code by keeping a prefix and padding with zeros:
                    // for 110105, p becomes 110000 (first two digits), c 110100 (first four) and q
                    // 110105. An ad code shorter than four characters makes substring throw, and a
                    // non-numeric one makes Integer.valueOf throw.
                    String p = amapLocation.getAdCode().substring(0, 2) + "0000";
                    String c = amapLocation.getAdCode().substring(0, 4) + "00";
                    String q = amapLocation.getAdCode();
                    SharedPreferencesUtil.getInstance().putString("p", p);
                    SharedPreferencesUtil.getInstance().putString("c", c);
                    SharedPreferencesUtil.getInstance().putString("q", q);
                    Log.i("TResult", "onLocationChanged: " + SharedPreferencesUtil.getInstance().putString("q", q));
                    // Province, city and district names and the numeric ad code also go into
                    // DriverApp's static fields, overwritten on every successful fix.
                    DriverApp.proStr = amapLocation.getProvince();
                    DriverApp.cityStr = amapLocation.getCity();
                    DriverApp.districtStr = amapLocation.getDistrict();
                    DriverApp.districtCode = Integer.valueOf(amapLocation.getAdCode());
                } else {
                    Log.e("AmapError", "location Error, ErrCode:"
                            + amapLocation.getErrorCode() + ", errInfo:"
                            + amapLocation.getErrorInfo());
                }
            }
        }
    };
}
