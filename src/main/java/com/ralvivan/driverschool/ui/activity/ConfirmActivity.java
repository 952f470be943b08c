/*
 * Drives the certification form for a coach. It loads any saved record, lets the user fill in
 * name, gender, age, license type, training ground and region, take two photos, and submit.
 * initDatas sets up photo capture, the two presenters and the upload manager, then requests the
 * saved record. showViewAuthInfo fills the form and either locks it or leaves it editable. Taps
 * arrive in onClick. Photos come back through onActivityResult and TakePhoto into takeSuccess. On
 * submit, only photos whose current value differs from the last remote URL are sent to Qiniu. Each
 * success posts to the handler, which submits through authenticatePresenter once counter reaches
 * two, and showAuth reports the outcome.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.base.Contants;
import com.ralvivan.driverschool.base.DriverApp;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.bean.ViewAuthInfo;
import com.ralvivan.driverschool.ui.contract.AuthenticateContract;
import com.ralvivan.driverschool.ui.contract.ViewAuthInfoContract;
import com.ralvivan.driverschool.ui.presenter.AuthenticatePresenter;
import com.ralvivan.driverschool.ui.presenter.ViewAuthInfoPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.view.AutofitTextView;
import com.ralvivan.driverschool.view.ImagePopupWindow;
import com.ralvivan.driverschool.view.LienseceWindow;
import com.ralvivan.driverschool.view.SexPopupWindow;
import com.ralvivan.driverschool.view.dialog.AddressSelectDialog;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.LubanOptions;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 功能：  认证界面
 */
public class ConfirmActivity extends BaseActivity implements TakePhoto.TakeResultListener, InvokeListener, AuthenticateContract.View, ViewAuthInfoContract.View {

    /**
     * The fields below are filled by the binder from these ids. They are null before binding and
     * after unbinding.
     */
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.rl_car_type)
    RelativeLayout rlCarType;//驾照类型
    @Bind(R.id.rl_traner_ground)
    RelativeLayout rlTranerGround;//教学场地
    @Bind(R.id.rl_province)
    RelativeLayout rlProvince;//省份
    @Bind(R.id.rl_city)
    RelativeLayout rlCity;//市
    @Bind(R.id.rl_dircty)
    RelativeLayout rlDircty;//区
    @Bind(R.id.iv_withcar)
    ImageView ivWithcar;//车内照片
    @Bind(R.id.iv_withtype)
    ImageView ivWithtype;//驾照照片
    @Bind(R.id.submit_tv)
    TextView submitTv;//提交
    @Bind(R.id.p_tv)
    TextView pTv;
    @Bind(R.id.c_tv)
    TextView cTv;
    @Bind(R.id.d_tv)
    TextView dTv;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.name_tv)
    TextView nameTv;//姓名
    @Bind(R.id.et_real_name)
    EditText etRealName;//填写名字
    @Bind(R.id.sex_tv)
    TextView sexTv;//性别
    @Bind(R.id.et_sex)
    TextView etSex;//填写性别
    @Bind(R.id.old_tv)
    TextView oldTv;//年龄
    @Bind(R.id.et_age)
    EditText etAge;//填写年龄
    @Bind(R.id.car_s_tv)
    TextView carSTv;//驾照类型
    @Bind(R.id.tra_p_tv)
    TextView traPTv;//教练场地
    @Bind(R.id.tra_tv)
    TextView traTv;//填写教练场地
    @Bind(R.id.p_s_tv)
    TextView pSTv;//省
    @Bind(R.id.p_c_tv)
    TextView pCTv;//市
    @Bind(R.id.p_a_tv)
    TextView pATv;//区
    @Bind(R.id.face_tv)
    AutofitTextView faceTv;//人像照
    @Bind(R.id.trainer_tv)
    AutofitTextView trainerTv;//驾照照
    @Bind(R.id.car_tv)
    TextView carTv;//填写驾照类型
    @Bind(R.id.more)
    ImageView more;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.next1)
    ImageView next1;
    @Bind(R.id.next2)
    ImageView next2;
    @Bind(R.id.next3)
    ImageView next3;
    @Bind(R.id.next4)
    ImageView next4;
    @Bind(R.id.next5)
    ImageView next5;
    /**
     * Set by init to the file Uri that TakePhoto writes the next capture or pick into.
     */
    private Uri imageUri;
    /**
     * Which photo slot the next TakePhoto result fills: 0 for the car photo, 1 for the license
     * photo, and -1 before any pick. onClick sets it just before setImages.
     */
    private int ivSelecet = -1;
    private TakePhoto takePhoto;
    /**
     * Last InvokeParam whose permission check in invoke returned WAIT.
     */
    private InvokeParam invokeParam;
    /**
     * Current photo for each slot. It is a local original path after a new pick, or the remote URL
     * from the saved record. onClick compares it with qwithcar or qwithtype to decide which
     * uploads a submit needs.
     */
    private String withcar;
    private String withtype;
    private UploadManager uploadManager;
    private Configuration config;
    private AuthenticatePresenter authenticatePresenter;
    private ViewAuthInfoPresenter viewAuthInfoPresenter;
    /**
     * Remote URL of each photo. It comes from the saved record, or from the stored domain plus the
     * upload key after a successful upload. Submission sends these values, never the local paths.
     * Starting as empty strings means a first submit with two new picks counts both as changed.
     */
    private String qwithcar = "";
    private String qwithtype = "";
    /**
     * Value sent on submit, "male" or "female". It is set by the sex picker or the saved record,
     * while etSex shows the label.
     */
    private String gender;
    private List<String> loadUrl = new ArrayList<>();
    //等到两个图片上传成功，就提交数据
    private int counter = 0;
    /**
     * Ids of the saved record's training grounds. Its string form, for example [3, 7], becomes
     * groundid.
     */
    private List<Integer> groundlist = new ArrayList<>();
    /**
     * Ground value sent on submit: the picker's "id" extra, or groundlist's string form from the
     * saved record.
     */
    private String groundid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm;
    }

    /**
     * Order matters here. The address views are filled from DriverApp first. TakePhoto gets its
     * compression settings before any pick. Both presenters are attached before the record
     * request, whose answer arrives in showViewAuthInfo or showError.
     */
    @Override
    public void initDatas() {
        refreshAddress();
        takePhoto = getTakePhoto();
        configCompress(takePhoto);
        authenticatePresenter = new AuthenticatePresenter(driverApi);
        authenticatePresenter.attachView(this);
        viewAuthInfoPresenter = new ViewAuthInfoPresenter(driverApi);
        viewAuthInfoPresenter.attachView(this);
        // The upload manager is built once from the shared Qiniu configuration and reused for
        // every put in onClick.
        config = DriverApi.qiniuConfig();
        uploadManager = new UploadManager(config);
        //查看认证信息
        viewAuthInfoPresenter.getViewAuthInfo(SharedPreferencesUtil.getInstance().getString("token"));

    }

    @Override
    public void configViews() {
        title.setText("申请认证");
        visible(back);
    }

    /**
     * Single entry for the ten bound taps; the view id selects the action.
     */
    @OnClick({R.id.submit_tv, R.id.et_sex, R.id.rl_car_type, R.id.rl_traner_ground, R.id.rl_province, R.id.rl_city, R.id.rl_dircty, R.id.iv_withcar, R.id.iv_withtype, R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_tv: {//提交
                // The progress dialog opens here; showAuth, showError, a failed upload or a missing
                // photo or field dismisses it.
                showDialog();
                // Both slots hold a value once a photo is picked or the saved record supplies one.
                // Without both, nothing is uploaded and the dialog closes at once.
                if (TextUtils.isEmpty(withtype) || TextUtils.isEmpty(withcar)) {
                    Log.i("TResult", "onClick: 0");
                    dismissDialog();
                    Toast.makeText(this, "必须添加认证照片", Toast.LENGTH_SHORT).show();
                } else {

                    // Nothing changed: both photos still equal their remote URLs. For example,
                    // after a saved record loads, each pair holds the same URL, so this branch
                    // skips uploading and posts the done message directly.
                    if (withcar.equals(qwithcar) && withtype.equals(qwithtype)) {
                        Log.i("TResult", "onClick: 2");
                        //车内图片和驾照的图片都没有做出更改
                        Message message = Message.obtain();
                        message.what = 274;
                        counter = 2;
                        handler.sendMessage(message);
                    } else {
                        //有至少一张图片发生了改变
                        String token = SharedPreferencesUtil.getInstance().getString("qiniu_token");
                        if (withcar.equals(qwithcar) && !withtype.equals(qwithtype)) {
                            Log.i("TResult", "onClick: 3");
                            //驾照图片发生了变化
                            counter = 1;
                            // The upload key is the current time in milliseconds. The remote URL
                            // becomes the stored domain followed by that key, so a key of 12345
                            // yields domain + "12345".
                            String key = System.currentTimeMillis() + "";
                            // put runs asynchronously. complete is called later with the outcome
                            // and, on success, posts the same done message that the unchanged path
                            // sends.
                            uploadManager.put(withtype, key, token,
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            //res包含hash、key等信息，具体字段取决于上传策略的设置
                                            if (info.isOK()) {
                                                Message message = Message.obtain();
                                                message.what = 274;
                                                // The remote URL is replaced only after success. A
                                                // failed upload leaves qwithtype at its old value,
                                                // so the next submit still sees a change and tries
                                                // again.
                                                qwithtype = SharedPreferencesUtil.getInstance().getString("qi_niu_domain") + key;
                                                handler.sendMessage(message);
                                            } else {
                                                Log.i("qiniu", "Upload Fail");
                                                dismissDialog();
                                                Toast.makeText(ConfirmActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, null);
                        } else if (!withcar.equals(qwithcar) && withtype.equals(qwithtype)) {
                            //车内照片发生了变化
                            counter = 1;
                            Log.i("TResult", "onClick: 4---"+withcar);
                            String key = System.currentTimeMillis() + "";
                            uploadManager.put(withcar, key, token,
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            //res包含hash、key等信息，具体字段取决于上传策略的设置
                                            if (info.isOK()) {
                                                Log.i("TResult", "onClick: isOK");
                                                Message message = Message.obtain();
                                                message.what = 274;
                                                // Same rule for the car photo: qwithcar moves to the
                                                // new URL only when the upload succeeds.
                                                qwithcar = SharedPreferencesUtil.getInstance().getString("qi_niu_domain") + key;
                                                handler.sendMessage(message);
                                            } else {
                                                Log.i("qiniu", "Upload Fail");
                                                dismissDialog();
                                                Toast.makeText(ConfirmActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }, null);
                        } else if (!qwithcar.equals(withcar) && !qwithtype.equals(withtype)) {
                            //都有变化
                            counter = 0;
                            Log.i("TResult", "onClick: 5");
                            {
                                String key = System.currentTimeMillis() + "";
                                uploadManager.put(withcar, key, token,
                                        new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                                //res包含hash、key等信息，具体字段取决于上传策略的设置
                                                if (info.isOK()) {
                                                    Message message = Message.obtain();
                                                    message.what = 274;
                                                    qwithcar = SharedPreferencesUtil.getInstance().getString("qi_niu_domain") + key;
                                                    handler.sendMessage(message);
                                                } else {
                                                    Log.i("qiniu", "Upload Fail");
                                                    dismissDialog();
                                                    Toast.makeText(ConfirmActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }, null);

                                // The second key adds _2, so the two uploads started within the
                                // same millisecond still get distinct keys.
                                String key2 = System.currentTimeMillis() + "_2";
                                String token2 = SharedPreferencesUtil.getInstance().getString("qiniu_token");
                                uploadManager.put(withtype, key2, token2,
                                        new UpCompletionHandler() {
                                            @Override
                                            public void complete(String key, ResponseInfo info, JSONObject res) {
                                                //res包含hash、key等信息，具体字段取决于上传策略的设置
                                                if (info.isOK()) {
                                                    Message message = Message.obtain();
                                                    message.what = 274;
                                                    // key here is the callback's parameter, which names
                                                    // the object just stored, so this URL ends in the _2
                                                    // key.
                                                    qwithtype = SharedPreferencesUtil.getInstance().getString("qi_niu_domain") + key;
                                                    handler.sendMessage(message);
                                                } else {
                                                    Log.i("qiniu", "Upload Fail");
                                                    dismissDialog();
                                                    Toast.makeText(ConfirmActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        }, null);

                            }
                        }
                    }
                }


            }
            break;
            case R.id.et_sex: {//选择性别

                // The chooser is anchored at the bottom centre of the window. Position 0 picks
                // male, 1 picks female, and any other position closes it without change.
                SexPopupWindow window = new SexPopupWindow(this);
                window.showAtLocation(getWindow().getDecorView(), Gravity
                        .BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                window.setItemSelectedListener(new SexPopupWindow
                        .onItemSelected

                        () {
                    @Override
                    public void selected(View v, int position) {

                        if (position == 0) {
                            etSex.setText("男");
                            // gender holds the value sent to the server, while etSex shows the
                            // Chinese label.
                            gender = "male";
                            window.dismiss();
                        } else if (1 == position) {
                            etSex.setText("女");
                            gender = "female";
                            window.dismiss();
                        } else {
                            window.dismiss();
                        }

                    }
                });
                window.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });

            }

            break;
            case R.id.rl_car_type: {
                //选择驾照类型
                final LienseceWindow liensece = new LienseceWindow(this, this);
                liensece.showAtLocation(getWindow().getDecorView(), Gravity
                        .BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                liensece.setItemSelectedListener(new LienseceWindow
                        .onItemSelected() {
                    @Override
                    public void selected(String v, int position) {
                        carTv.setText(v);
                        liensece.dismiss();
                    }
                });
                liensece.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                });
            }
            break;
            case R.id.rl_traner_ground:
                //选择教练场地
                Intent intent = new Intent(this, GroundRecyclerActivity.class);
                // The picker gets its address code from the preference "q", and the result returns
                // under request code ACTIVITY_RESULT_CODE.
                intent.putExtra("addresscode", SharedPreferencesUtil.getInstance().getString("q"));
                startActivityForResult(intent, Contants.ACTIVITY_RESULT_CODE);
                break;
            // All three address rows open the same dialog. A pick writes the district text and
            // code into DriverApp, which refreshAddress and the submit step both read.
            case R.id.rl_province:
            case R.id.rl_city:
            case R.id.rl_dircty:
                //选择地区
                FragmentManager manager = getSupportFragmentManager();
                final AddressSelectDialog dialog = new AddressSelectDialog();
                dialog.show(manager, "AddressSelectDialog");
                dialog.setCallBack(new AddressSelectDialog.CallBack() {
                    @Override
                    public void callBack(String districtStr, int districtCode) {
                        DriverApp.districtStr = districtStr;
                        DriverApp.districtCode = districtCode;
                        //刷新视图
                        refreshAddress();
                    }

                    @Override
                    public void disMiss() {

                    }
                });
                break;
            // ivSelecet must be set before setImages, since takeSuccess uses it to decide which
            // slot the result fills.
            case R.id.iv_withcar://车内照片
                ivSelecet = 0;
                setImages();
                break;
            case R.id.iv_withtype://驾照照片
                ivSelecet = 1;
                setImages();
                break;
            case R.id.back://退出当前界面
                finish();
                break;
            default:
                break;
        }
    }

    //刷新地址视图
    public void refreshAddress() {
        // Shows the province, city and district strings held in DriverApp. It is called at start
        // and after each district pick.
        pTv.setText(DriverApp.proStr);
        cTv.setText(DriverApp.cityStr);
        dTv.setText(DriverApp.districtStr);
    }


    /**
     * Opens the photo source chooser over the whole window, shifted up by the status bar height.
     * Choice 0 captures from the camera, choice 2 cancels, and any other choice picks from the
     * gallery. Both picks crop square into a new file from init.
     */
    public void setImages() {

        //对拍照窗口进行设置
        final ImagePopupWindow mImagePopupWindow = new
                ImagePopupWindow(
                this);
        // 显示窗口
        mImagePopupWindow.showAtLocation(this.getWindow().getDecorView(),
                Gravity.NO_GRAVITY, 0, -getStatusBarHeight(this));
        mImagePopupWindow.setOnDismissListener(new
                                                       PopupWindow
                                                               .OnDismissListener
                                                       () {

                                                   @Override
                                                   public void onDismiss() {

                                                   }
                                               }

        );
        mImagePopupWindow.setItemSelectedListener(new ImagePopupWindow
                .onItemSelected() {

            @Override
            public void selected(View vew, int position) {
                if (position == 2) {
                    mImagePopupWindow.dismiss();
                } else if (position == 0) {
                    {

                        ConfirmActivity.this.takePhoto.onPickFromCaptureWithCrop(init(), getCropOptions());

                    }
                    mImagePopupWindow.dismiss();
                } else {
                    ConfirmActivity.this.takePhoto.onPickFromGalleryWithCrop(init(), getCropOptions());
                    mImagePopupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void takeSuccess(TResult result) {
        Message message = Message.obtain();
        message.obj = result.getImage().getCompressPath();
        switch (ivSelecet) {

            case 0:
                //车内照片
                withcar = result.getImage().getOriginalPath();
                message.what = 272;
                break;
            case 1:
                //驾照照片
                withtype = result.getImage().getOriginalPath();
                message.what = 273;
                break;
            default:
                break;
        }
        handler.sendMessage(message);
    }

    /**
     * A failed pick leaves both slots and previews as they were.
     */
    @Override
    public void takeFail(TResult result, String msg) {


    }

    /**
     * A cancelled pick also leaves both slots unchanged.
     */
    @Override
    public void takeCancel() {


    }

    /**
     * Asks PermissionManager whether the requested TakePhoto method may run now and returns that
     * answer. A WAIT answer also keeps the request in invokeParam.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission
                (TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    /**
     * Lazily builds one TakePhoto, wrapped by TakePhotoInvocationHandler with this activity as
     * listener so photo calls pass through invoke. initDatas creates it, and later calls, such as
     * the one in onActivityResult, return the same instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler
                    .of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ACTIVITY_RESULT_CODE is the training ground picker. Every other result comes from camera,
        // gallery or crop and goes to TakePhoto, which then calls takeSuccess, takeFail or takeCancel.
        if (requestCode == Contants.ACTIVITY_RESULT_CODE) {
            if (data != null) {
                // 取出选中的场地id和名称
                groundid = data.getStringExtra("id");
                // The name list's toString has the form [A, B]. Cutting off the first and last
                // character leaves "A, B" for display.
                traTv.setText(data.getStringArrayListExtra("name").toString().substring(1, data.getStringArrayListExtra("name").toString().length() - 1));
            }
        } else {

            getTakePhoto().onActivityResult(requestCode, resultCode, data);

        }

    }


    //匿名内部类,用于处理图片及并返回异步消息
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Previews load from withcar and withtype, which hold the original path of the latest
            // pick.
            if (msg.what == 272) {
                Glide.with(ConfirmActivity.this).load(withcar).into(ivWithcar);
            }
            if (msg.what == 273) {
                Glide.with(ConfirmActivity.this).load(withtype).into(ivWithtype);
            }
            // Upload-done signal. Each send path presets counter so submission happens once the
            // needed uploads have reported. Nothing changed sets 2 and sends one message (2→3).
            // One changed photo sets 1 and needs one success (1→2). Both changed sets 0 and needs
            // two successes. A failed upload closes the dialog and tells the user, so the count
            // stays short and nothing is submitted.
            if (msg.what == 274) {
                counter++;
                if (counter >= 2) {
                    //提交数据
                    String p = (String.valueOf(DriverApp.districtCode).substring(0, 2)) + "0000";
                    String c = (String.valueOf(DriverApp.districtCode).substring(0, 4)) + "00";
                    String d = String.valueOf(DriverApp.districtCode);
                    // Submission needs name, gender, age, ground, both remote photo URLs and the
                    // license type. If any is empty, the dialog closes and a toast is shown.
                    if (TextUtils.isEmpty(etRealName.getText().toString()) || TextUtils.isEmpty(gender) || TextUtils.isEmpty(etAge.getText().toString()) || TextUtils.isEmpty(groundid) || TextUtils.isEmpty(qwithcar) || TextUtils.isEmpty(qwithtype) || TextUtils.isEmpty(carTv.getText().toString())) {
                        dismissDialog();
                        Toast.makeText(ConfirmActivity.this, "请完善信息后提交", Toast.LENGTH_SHORT).show();
                    } else {
                        Log.i("TResult", "handleMessage: jing");
                        // getAuth sends the remote URLs in qwithcar and qwithtype. Its answer
                        // comes back in showAuth or showError, both of which dismiss the dialog.
                        authenticatePresenter.getAuth(SharedPreferencesUtil.getInstance().getString("token"), etRealName.getText().toString(), gender, etAge.getText().toString(), carTv.getText().toString(), groundid, Integer.parseInt(p), Integer.parseInt(c), Integer.parseInt(d), qwithcar, qwithtype);
                    }
                    Log.i("TResult", "handleMessage: " + etRealName.getText().toString());
                    Log.i("TResult", "handleMessage: " + gender);
                    Log.i("TResult", "handleMessage: " + etAge.getText().toString());
                    Log.i("TResult", "handleMessage: " + carTv.getText().toString());
                    Log.i("TResult", "handleMessage: " + groundid);
                    Log.i("TResult", "handleMessage: " + qwithcar);
                    Log.i("TResult", "handleMessage: " + qwithtype);
                    Log.i("TResult", "handleMessage: " + Integer.parseInt(p) + Integer.parseInt(c) + Integer.parseInt(d));
                }

            }
        }
    };

    /**
     * Sets Luban limits of 600 wide, 480 high and a maxSize of 10240 before any pick.
     * enableReserveRaw(true) keeps the original file, which takeSuccess relies on when it reads
     * getOriginalPath.
     */
    private void configCompress(TakePhoto takePhoto) {
        int maxSize = 10240;
        int width = 600;
        int height = 480;

        CompressConfig config;

        LubanOptions option = new LubanOptions.Builder()
                .setMaxHeight(height)
                .setMaxWidth(width)
                .setMaxSize(maxSize)
                .create();
        config = CompressConfig.ofLuban(option);

        config.enableReserveRaw(true);
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * Each call makes a new temp/<millis>.jpg path under external storage, creating the folder if
     * it is absent. Names come from the current time in milliseconds, so a later pick gets its own
     * file.
     */
    private Uri init() {
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        return imageUri;
    }

    /**
     * Requests a 1:1 crop. setWithOwnCrop(false) means TakePhoto's own crop screen is not used.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(1).setAspectY(1);
        builder.setWithOwnCrop(false);

        return builder.create();
    }

    /**
     * Status 1 means the data was accepted for review. The submit button is greyed, relabelled and
     * made unclickable so the data cannot be sent again. Any other status leaves the button as it
     * was for another try.
     */
    @Override
    public void showAuth(Status params) {
        dismissDialog();
        if (params.getStatus() == 1) {
            Toast.makeText(this, "认证已提交，等待后台审核", Toast.LENGTH_SHORT).show();
            submitTv.setBackgroundColor(getResources().getColor(R.color.unselected_text_color));
            submitTv.setText("认证中...");
            submitTv.setClickable(false);
        } else {
            Toast.makeText(this, "认证提交失败", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showError(Throwable e) {
        // Prefixing an empty string makes a null message show as the text "null" instead of
        // failing.
        dismissDialog();
        Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }

    /**
     * Status 1 or 2 fills the form and locks it; status 0 fills it and unlocks it; any other value
     * changes nothing. Both filled branches set the current and remote value of each photo to the
     * same saved URL. A submit without new picks therefore takes the unchanged path in onClick and
     * uploads nothing.
     */
    @Override
    public void showViewAuthInfo(ViewAuthInfo params) {
        Log.i("TTT", "showViewAuthInfo: " + params.getStatus());
        if (params.getData().getStatus() == 1 || params.getData().getStatus() == 2) {
            //认证中或已认证，不可编辑
            etRealName.setFocusable(false);
            etSex.setFocusable(false);
            etAge.setFocusable(false);
            rlCarType.setClickable(false);
            rlTranerGround.setClickable(false);
            rlCity.setClickable(false);
            rlProvince.setClickable(false);
            rlDircty.setClickable(false);
            ivWithcar.setClickable(false);
            ivWithtype.setClickable(false);
            submitTv.setClickable(false);
            submitTv.setBackgroundColor(getResources().getColor(R.color.unselected_text_color));
            if (params.getData().getStatus() == 1) {

                submitTv.setText("认证中...");
            }
            if (params.getData().getStatus() == 2) {

                submitTv.setText("已认证");
            }

            etRealName.setText(params.getData().getReal_name());
            // etSex first gets the raw gender. The switch below then swaps in the label for male
            // or female, and any other value stays raw.
            etSex.setText(params.getData().getGender() + "");//需要
            etAge.setText(params.getData().getAge() + "");//需要
            carTv.setText(params.getData().getLicense());
            String names = "";
            // Ground names are joined with no separator, while their ids are added to groundlist.
            for (int i = 0; i < params.getData().getTraining_ground().size(); i++) {
                names += params.getData().getTraining_ground().get(i).getName();
                groundlist.add(params.getData().getTraining_ground().get(i).getId());
            }
            traTv.setText(names);
            pTv.setText(params.getData().getProvince_name());
            cTv.setText(params.getData().getCity_name());
            dTv.setText(params.getData().getDistrict_name());
            // groundid becomes the list's string form, so two grounds with ids 3 and 7 give "[3,
            // 7]".
            groundid = groundlist.toString();
            gender = params.getData().getGender();
            switch (params.getData().getGender()) {

                case "male":
                    etSex.setText("男");
                    break;
                case "female":
                    etSex.setText("女");
                    break;
            }
            Glide.with(this).load(params.getData().getCar_photo()).into(ivWithcar);
            Glide.with(this).load(params.getData().getLicense_photo()).into(ivWithtype);
            qwithtype = params.getData().getLicense_photo();
            qwithcar = params.getData().getCar_photo();
            withtype = params.getData().getLicense_photo();
            withcar = params.getData().getCar_photo();
        } else if (params.getData().getStatus() == 0) {
            //认证可以编辑
            etRealName.setFocusable(true);
            etSex.setFocusable(true);
            etAge.setFocusable(true);
            rlCarType.setClickable(true);
            rlTranerGround.setClickable(true);
            rlCity.setClickable(true);
            rlProvince.setClickable(true);
            rlDircty.setClickable(true);
            ivWithcar.setClickable(true);
            ivWithtype.setClickable(true);
            submitTv.setClickable(true);
            submitTv.setBackgroundColor(getResources().getColor(R.color.colorStatus));
            etRealName.setText(params.getData().getReal_name());
            etSex.setText(params.getData().getGender() + "");//需要
            etAge.setText(params.getData().getAge() + "");//需要
            carTv.setText(params.getData().getLicense());
            String names = "";
            for (int i = 0; i < params.getData().getTraining_ground().size(); i++) {
                names += params.getData().getTraining_ground().get(i).getName();
                groundlist.add(params.getData().getTraining_ground().get(i).getId());
            }
            traTv.setText(names);
            pTv.setText(params.getData().getProvince_name());
            cTv.setText(params.getData().getCity_name());
            dTv.setText(params.getData().getDistrict_name());
            // The shown district is sent unless the coach picks another, as picking sets it.
            DriverApp.districtCode = params.getData().getDistrict_id();
            groundid = groundlist.toString();
            gender = params.getData().getGender();
            switch (params.getData().getGender()) {

                case "male":
                    etSex.setText("男");
                    break;
                case "female":
                    etSex.setText("女");
                    break;
            }
            // The saved photos are shown as previews, and the lines below treat both as already
            // uploaded, so only a new pick triggers an upload.
            Glide.with(this).load(params.getData().getCar_photo()).into(ivWithcar);
            Glide.with(this).load(params.getData().getLicense_photo()).into(ivWithtype);
            qwithtype = params.getData().getLicense_photo();
            qwithcar = params.getData().getCar_photo();
            withtype = params.getData().getLicense_photo();
            withcar = params.getData().getCar_photo();
        }
    }
}
