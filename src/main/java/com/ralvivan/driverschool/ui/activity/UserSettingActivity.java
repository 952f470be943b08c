/*
 * Edits and saves a user's driving-profile details. The profile is loaded through
 * UserInfoPresenter and submitted through ChangeAvaterPresenter. Fields are changed through popups
 * and picker activities, and a photo grid is kept in photoUrl, which the adapter receives and is
 * notified about after each change. Images from TakePhoto (cropped avatar) and Matisse (grid
 * photos) are posted as messages to handler on the main thread: 0x110 uploads a new avatar, 0x111
 * adds or replaces grid entries, and 0x112 submits the profile once the queued uploads finish. On
 * save, grid entries without "http" are queued in uploadUrl and uploaded one after another by
 * updateQiniu, which replaces each with its remote URL.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.base.Contants;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.bean.UserInfo;
import com.ralvivan.driverschool.listener.AdapterItemListener;
import com.ralvivan.driverschool.ui.adapter.PhotoAdapter;
import com.ralvivan.driverschool.ui.contract.ChangeAvaterContract;
import com.ralvivan.driverschool.ui.contract.UserInfoContract;
import com.ralvivan.driverschool.ui.presenter.ChangeAvaterPresenter;
import com.ralvivan.driverschool.ui.presenter.UserInfoPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.view.ImagePopupWindow;
import com.ralvivan.driverschool.view.LienseceWindow;
import com.ralvivan.driverschool.view.SexPopupWindow;
import com.ralvivan.driverschool.view.glide.GlideCircleTransform;
import com.google.gson.Gson;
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
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts as the view for both presenters and as TakePhoto's result and permission listener, so all
 * server responses, image results and permission checks come back into this one activity.
 */
public class UserSettingActivity extends BaseActivity implements UserInfoContract.View, TakePhoto.TakeResultListener, InvokeListener, ChangeAvaterContract.View {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.user_avavter)
    ImageView userAvavter;
    @Bind(R.id.img_set_action)
    ImageView imgSetAction;
    @Bind(R.id.rl_change_avavter)
    RelativeLayout rlChangeAvavter;
    @Bind(R.id.name_tv)
    TextView nameTv;
    @Bind(R.id.et_username)
    EditText etUsername;
    @Bind(R.id.sex_tv)
    TextView sexTv;
    @Bind(R.id.et_usersex)
    TextView etUsersex;
    @Bind(R.id.old_tv)
    TextView oldTv;
    @Bind(R.id.et_userbrith)
    EditText etUserbrith;
    @Bind(R.id.classify_tv)
    TextView classifyTv;
    @Bind(R.id.et_userlicensetype)
    TextView etUserlicensetype;
    @Bind(R.id.coach_a_tv)
    TextView coachATv;
    @Bind(R.id.et_usercartime)
    EditText etUsercartime;
    @Bind(R.id.tra_p_tv)
    TextView traPTv;
    @Bind(R.id.et_usercartype)
    TextView etUsercartype;
    @Bind(R.id.tra_a_tv)
    TextView traATv;
    @Bind(R.id.et_transterarea)
    TextView etTransterarea;
    @Bind(R.id.person_info_tv)
    TextView personInfoTv;
    @Bind(R.id.et_userintroduction)
    EditText etUserintroduction;
    @Bind(R.id.img_rv)
    RecyclerView imgRv;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.tv_avater)
    TextView tvAvater;
    @Bind(R.id.img_set_ground)
    ImageView imgSetGround;

    /**
     * Loads the profile. It is attached in initDatas, and its result arrives in showUserInfo.
     */
    private UserInfoPresenter presenter;
    /**
     * Created lazily by getTakePhoto. Through TakePhotoInvocationHandler, each TakePhoto call
     * first passes through invoke below for a permission check.
     */
    private TakePhoto takePhoto;
    /**
     * Output target for camera or gallery crops. init replaces it with a new file before each
     * pick.
     */
    private Uri imageUri;
    /**
     * Holds the pending call when invoke finds a permission request is still waiting.
     */
    private InvokeParam invokeParam;
    public AMapLocationListener mLocationListener;
    public AMapLocationClient mLocationClient = null;
    public AMapLocationClientOption mLocationOption = null;
    /**
     * Sends both the avatar change and the full profile save. Its results come back in showAvater
     * and showInfo.
     */
    private ChangeAvaterPresenter avaterPresenter;
    /**
     * Set true just before the avatar popup opens, then read and reset by takeSuccess, so the next
     * TakePhoto result is treated as an avatar and not as grid photos.
     */
    private boolean isAvatar = false;
    private UploadManager uploadManager;
    private Configuration config;
    /**
     * Number of uploads completed in the current save chain. It is also the index in uploadUrl of
     * the next file to upload.
     */
    private int counter = 0;
    /**
     * Grid entries in display order. Each is either a remote URL (contains "http") or a local file
     * path that still needs uploading.
     */
    private List<String> photoUrl = new ArrayList<>();
    /**
     * Local paths queued on save. updateQiniu overwrites them in place with remote URLs, and the
     * list is cleared when the chain fails or finishes.
     */
    private List<String> uploadUrl = new ArrayList<>();
    /**
     * Ground ids collected from the loaded profile. groundid is its toString form, e.g. ids 3 and
     * 7 give "[3, 7]".
     */
    private List<Integer> groundId = new ArrayList<>();
    /**
     * Sent to the server as "male" or "female". It is filled from the profile and changed by the
     * sex popup.
     */
    private String gender;
    /**
     * Ground ids as one string, taken from the loaded profile or from the picker's "id" extra.
     * 0x112 refuses to submit while it is empty or null.
     */
    private String groundid;
    private String avatarurl;
    private PhotoAdapter adapter;
    /**
     * Must differ from ACTIVITY_RESULT_CODE and ACTIVITY_RESULT_CODE1 so onActivityResult can tell
     * the pickers apart.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting;
    }

    /**
     * Both presenters are attached to this view before the profile request, so the response has a
     * view to reach. The dialog shown here is hidden again by showUserInfo or showError. takePhoto
     * and uploadManager are also created here, and later picks and uploads depend on both.
     */
    @Override
    public void initDatas() {
        presenter = new UserInfoPresenter(driverApi);
        avaterPresenter = new ChangeAvaterPresenter(driverApi);
        presenter.attachView(this);
        avaterPresenter.attachView(this);
        presenter.getUserInfo(SharedPreferencesUtil.getInstance().getString("token"));
        showDialog();
        takePhoto = getTakePhoto();
        configCompress(takePhoto);
        //创建UploadManager对象
        config = DriverApi.qiniuConfig();
        uploadManager = new UploadManager(config);
    }


    /**
     * Lays the photo grid out in three columns and routes taps on grid items through onItem, which
     * opens the image picker.
     */
    @Override
    public void configViews() {
        title.setText("基本资料");
        save.setVisibility(View.VISIBLE);
        save.setText("保存");
        visible(back);
        imgRv.setLayoutManager(new GridLayoutManager(UserSettingActivity.this, 3));
        adapter = new PhotoAdapter(this, photoUrl);
        imgRv.setAdapter(adapter);
        adapter.setAdapterItem(new AdapterItemListener() {
            @Override
            public void onItem(int position, Object object) {
                // Position -1 opens the picker for additional photos. The limit of 9 -
                // photoUrl.size() keeps the grid at 9 photos at most, e.g. 4 present allows 5
                // more, and a replace left by a cancelled pick no longer applies. Any other position
                // replaces that single photo.
                if (position == -1) {
                    isReplace = false;
                    init();
                    Matisse.from(UserSettingActivity.this)
                            .choose(MimeType.allOf())
                            .countable(true)
                            .maxSelectable(9 - photoUrl.size())
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.ralvivan.driverschool.fileprovider"))
                            .forResult(REQUEST_CODE_CHOOSE);
                } else {
                    // Stored for the 0x111 handler, which overwrites this slot with the first
                    // picked path. maxSelectable(1) lets the user pick only one image here.
                    replaceId = position;
                    isReplace = true;
                    Matisse.from(UserSettingActivity.this)
                            .choose(MimeType.allOf())
                            .countable(true)
                            .maxSelectable(1)
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true, "com.ralvivan.driverschool.fileprovider"))
                            .forResult(REQUEST_CODE_CHOOSE);
                }
            }
        });
    }


    /**
     * Passes the bundle to TakePhoto as well, so its pending pick state survives the activity
     * being recreated while the camera or gallery is in front.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getTakePhoto().onSaveInstanceState(outState);
    }

    /**
     * Fills the form from the server profile. A gender other than "male" or "female" leaves the
     * sex text unchanged, but the raw value is still kept in gender. Numeric age and seniority are
     * turned into text by appending "".
     */
    @Override
    public void showUserInfo(UserInfo params) {
        hideDialog();
        Glide.with(this).load(params.getAvatar()).
                transform(new GlideCircleTransform(this)).into(userAvavter);
        etUsername.setText(params.getNickname());
        gender = params.getGender();
        switch (params.getGender()) {
            case "male":
                etUsersex.setText("男");
                break;
            case "female":
                etUsersex.setText("女");
                break;
        }
        etUserbrith.setText(params.getAge() + "");
        etUserlicensetype.setText(params.getLicense());
        etUsercartime.setText(params.getSeniority() + "");
        etUsercartype.setText(params.getCars());
        etUserintroduction.setText(params.getProfile());
        // Ground names are joined with no separator, e.g. "A" then "B" gives "AB", and each id is
        // collected into groundId. With no grounds, groundid stays unset.
        if (params.getGround().size() > 0) {
            String ground = "";
            for (int i = 0; i < params.getGround().size(); i++) {
                ground = ground + params.getGround().get(i).getName();
                groundId.add(params.getGround().get(i).getId());
            }
            etTransterarea.setText(ground);
            groundid = groundId.toString();
        }
        // Remote photo URLs are appended to the grid, so on save they count as already uploaded.
        photoUrl.addAll(params.getPhotos());
        adapter.notifyDataSetChanged();
    }

    /**
     * Status 1 shows a success toast. Any other status is only logged.
     */
    @Override
    public void showAvater(Status params) {
        hideDialog();
        Log.i(TAG, "showAvater: " + params.getStatus());
        if (params.getStatus() == 1) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * On status 1 the edited nickname is also stored under "nickname". Status -1 shows a failure
     * toast, and any other status shows nothing.
     */
    @Override
    public void showInfo(Status params) {
        hideDialog();
        Log.i(TAG, "showInfo: " + params.getStatus());
        if (params.getStatus() == 1) {
            Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
            SharedPreferencesUtil.getInstance().putString("nickname", etUsername.getText().toString());
        }
        if (params.getStatus() == -1) {
            Toast.makeText(this, "保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Only closes the dialog. The form keeps whatever it showed before the failed request.
     */
    @Override
    public void showError(Throwable e) {
        hideDialog();
    }

    @Override
    public void complete() {

    }

    /**
     * Handles all eight clickable views and picks the action by view id.
     */
    @OnClick({R.id.img_set_action, R.id.et_usersex, R.id.et_userlicensetype, R.id.tv_avater,
            R.id.et_usercartype, R.id.back, R.id.save, R.id.img_set_ground})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_set_action:
            case R.id.tv_avater:
                // Marks the next TakePhoto result as an avatar so takeSuccess posts it as 0x110.
                isAvatar = true;
                setImagesAvatar();
                break;
            case R.id.et_usersex:
                // Position 0 sets male, 1 sets female, and any other position just closes the
                // popup without changing gender.
                final SexPopupWindow window = new SexPopupWindow(this);
                window.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                window.setItemSelectedListener(new SexPopupWindow.onItemSelected() {
                    @Override
                    public void selected(View v, int position) {
                        if (position == 0) {
                            etUsersex.setText("男");
                            gender = "male";
                            window.dismiss();
                        } else if (1 == position) {
                            etUsersex.setText("女");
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
                break;
            // Splits the grid: entries containing "http" are already remote, and all others go
            // into uploadUrl. An empty grid is refused with a toast before anything is sent.
            case R.id.save:
                Log.i(TAG, "onClick: " + photoUrl.toString());
                if (photoUrl.size() == 0) {
                    Toast.makeText(UserSettingActivity.this, "填写信息并添加图片", Toast.LENGTH_SHORT).show();
                } else if (photoUrl.size() > 0) {
                    for (int i = 0; i < photoUrl.size(); i++) {
                        Log.i(TAG, "onClick: " + photoUrl.get(i));
                        if (photoUrl.get(i).contains("http")) {
                            Log.i(TAG, "onClick: " + photoUrl.get(i));
                        } else {
                            uploadUrl.add(photoUrl.get(i));
                        }
                    }
                    // With nothing to upload, the profile is sent straight away. This path only
                    // requires age and seniority text to be non-empty, while the upload path in
                    // 0x112 also requires the other fields and groundid.
                    if (uploadUrl.size() == 0) {
                        if (TextUtils.isEmpty(etUserbrith.getText().toString()) || TextUtils.isEmpty(etUsercartime.getText().toString())) {
                            Toast.makeText(UserSettingActivity.this, "请完善信息后提交", Toast.LENGTH_SHORT).show();
                        } else {
                            Gson gson = new Gson();
                            String photos = gson.toJson(photoUrl);
                            avaterPresenter.setInfo(SharedPreferencesUtil.getInstance().getString("token"),
                                    gender, etUsername.getText().toString(), Integer.parseInt(etUserbrith.getText().toString()),
                                    etUserlicensetype.getText().toString(), Integer.parseInt(etUsercartime.getText().toString()),
                                    etUsercartype.getText().toString(), etUserintroduction.getText().toString(),
                                    groundid, photos);
                        }
                    } else {
                        counter = 0;
                        showDialog();
                        updateQiniu(uploadUrl.get(0));
                    }

                }


                break;
            case R.id.back:
                finish();
                break;
            case R.id.et_userlicensetype:
                // The chosen licence text is written straight into the field, and the popup
                // closes.
                final LienseceWindow liensece = new LienseceWindow(this, this);
                liensece.showAtLocation(this.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                liensece.setItemSelectedListener(new LienseceWindow.onItemSelected() {
                    @Override
                    public void selected(String v, int position) {
                        etUserlicensetype.setText(v);
                        liensece.dismiss();
                    }
                });
                liensece.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        liensece.dismiss();
                    }
                });
                break;
            case R.id.et_usercartype:
                // Opens the car type picker. Its "name" list comes back in onActivityResult under
                // ACTIVITY_RESULT_CODE1.
                Intent carTypeIntent = new Intent(this, CarTypeSelectedActivity.class);
                startActivityForResult(carTypeIntent, Contants.ACTIVITY_RESULT_CODE1);
                break;
            case R.id.img_set_ground:
                // Opens the ground picker with the stored "q" value as "addresscode". Its "id" and
                // "name" extras are read in onActivityResult.
                Intent intent = new Intent(this, GroundRecyclerActivity.class);
                intent.putExtra("addresscode", SharedPreferencesUtil.getInstance().getString("q"));
                startActivityForResult(intent, Contants.ACTIVITY_RESULT_CODE);
                break;

        }
    }

    /**
     * Shows the avatar source popup, moved up by the status bar height. Position 0 takes a photo
     * with the camera, 2 cancels, and any other position picks from the gallery. Both pick paths
     * crop to 1:1 and call init first so each crop writes to a new file.
     */
    public void setImagesAvatar() {
        final ImagePopupWindow mImagePopupWindow = new ImagePopupWindow(UserSettingActivity.this);
        mImagePopupWindow.showAtLocation(
                this.getWindow().getDecorView(),
                Gravity.NO_GRAVITY, 0, -getStatusBarHeight(this));
        mImagePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
        mImagePopupWindow.setItemSelectedListener(new ImagePopupWindow.onItemSelected() {
            @Override
            public void selected(View v, int position) {
                if (position == 2) {
                    mImagePopupWindow.dismiss();
                } else if (position == 0) {
                    init();
                    takePhoto.onPickFromCaptureWithCrop(imageUri, getCropOptions());
                    mImagePopupWindow.dismiss();
                } else {
                    init();
                    takePhoto.onPickFromGalleryWithCrop(imageUri, getCropOptions());
                    mImagePopupWindow.dismiss();
                }
            }
        });

    }

    /**
     * Creates TakePhoto once, wrapped so its calls go through invoke. Later calls return the same
     * instance.
     */
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }

        return takePhoto;
    }

    /**
     * An avatar result posts the compressed path of its single image as 0x110. Any other result
     * posts getImages() as 0x111. Sending through handler defers the work to the main thread's
     * message queue.
     */
    @Override
    public void takeSuccess(TResult result) {
        Message message = Message.obtain();
        if (isAvatar) {
            message.obj = result.getImage().getCompressPath();
            message.what = 0x110;
            isAvatar = false;
        } else {
            message.what = 0x111;
            message.obj = result.getImages();
        }

        handler.sendMessage(message);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    /**
     * Crops to a 1:1 aspect ratio. setWithOwnCrop(false) uses an external crop screen instead of
     * TakePhoto's own cropper.
     */
    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        builder.setAspectX(1).setAspectY(1);
        builder.setWithOwnCrop(false);
        return builder.create();
    }

    /**
     * Asks PermissionManager whether the called method may run. A WAIT result means a permission
     * request is still pending, so the call is kept in invokeParam.
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ACTIVITY_RESULT_CODE is the ground picker and ACTIVITY_RESULT_CODE1 the car type picker.
        // Both return a "name" string list. The substring strips the brackets from List.toString,
        // e.g. [A, B] becomes "A, B".
        // A null data (back pressed) leaves the fields unchanged.
        if (requestCode == Contants.ACTIVITY_RESULT_CODE) {
            if (data != null) {
                groundid = data.getStringExtra("id");
                etTransterarea.setText(data.getStringArrayListExtra("name").toString().
                        substring(1, data.getStringArrayListExtra("name").toString().length() - 1));
            }
        } else if (requestCode == Contants.ACTIVITY_RESULT_CODE1) {
            if (data != null) {
                etUsercartype.setText(data.getStringArrayListExtra("name").toString().
                        substring(1, data.getStringArrayListExtra("name").toString().length() - 1));
            }
        } else {
            //系统返回onActivityResult()方法必须实现这里
            getTakePhoto().onActivityResult(requestCode, resultCode, data);
        }


        // Only a successful Matisse pick continues. Its list of Uris is posted as 0x111, where it
        // is turned into paths and added to the grid.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            Log.i(TAG, "onActivityResult: " + Matisse.obtainResult(data).get(0).getPath());

            Message message = Message.obtain();
            message.what = 0x111;
            message.obj = Matisse.obtainResult(data);

            handler.sendMessage(message);

        }
    }

    /**
     * For Uris from the app's file provider, the fixed camera_photos prefix is removed and the
     * rest of the Uri string is returned. Other Uris are resolved by querying the MediaStore DATA
     * column of the first row. The result is null when the query gives no cursor or no rows.
     */
    private String getImagePath(Uri uri, String selection) {
        String path = null;
        //通过Uri和selection来获取真实的图片路径
        if (uri.toString().contains("com.ralvivan.driverschool.fileprovider")) {
            path = uri.toString().replaceAll("content://com.ralvivan.driverschool.fileprovider/camera_photos/", "");
        } else {
            Cursor cursor = getContentResolver().query(uri, null, selection, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst())
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                cursor.close();
            }
        }

        return path;

    }

    /*
     * 自带压缩配置
     */
    private void configCompress(TakePhoto takePhoto) {
        // Luban compression limits images to 600x600 pixels and 100 * 1024 = 102400 bytes.
        // enableReserveRaw keeps the original file, and the false argument turns off TakePhoto's
        // compression progress dialog.
        int maxSize = 100 * 1024;
        int width = 600;
        int height = 600;
        LubanOptions option = new LubanOptions.Builder().setMaxHeight(height).setMaxWidth(width)
                .setMaxSize(maxSize).create();
        CompressConfig config = CompressConfig.ofLuban(option);
        config.enableReserveRaw(true);
        takePhoto.onEnableCompress(config, false);
    }

    /**
     * 初始化TakePhoto
     */
    private void init() {
        //裁剪图片的存放路径及名称
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        // The file name is the current time in milliseconds under temp on external storage, so
        // each pick gets its own file. The parent directory is created first so the crop output
        // can be written there.
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);

        // Reapplies compression to takePhoto, so init needs takePhoto to exist already.
        configCompress(takePhoto);
    }

    /**
     * Uploads the queued local photos one at a time, each upload starting from the previous one's
     * callback. On success, counter is incremented and the uploadUrl entry at counter - 1 is
     * overwritten with qi_niu_domain + key, so local paths become remote URLs in the same order.
     * When counter equals uploadUrl.size(), 0x112 is posted to the handler to submit the profile.
     * A failed upload stops the chain and 0x112 is not sent: the dialog closes, the user is told,
     * and the queue is emptied so the next save starts it afresh.
     */
    public void updateQiniu(String filePath) {
        //取出上传凭证，然后上传
        // The object key is the current time in milliseconds as a string; the public URL is that
        // key appended to the stored domain.
        String key = "" + System.currentTimeMillis();
        // Every upload uses the token stored under "qiniu_token". The last argument to put is
        // null, so no extra upload options are passed.
        final String token = SharedPreferencesUtil.getInstance().getString("qiniu_token");
        uploadManager.put(filePath, key, token, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                if (info.isOK()) {
                    counter++;
                    Log.i(TAG, "complete: " + key);
                    // For a queue of [b, c]: the first success makes counter 1 and replaces index
                    // 0. Since 1 is not equal to 2, c is uploaded next. The second success makes
                    // counter 2 and replaces index 1, which equals the size, so 0x112 is sent.
                    uploadUrl.set(counter - 1, SharedPreferencesUtil.getInstance().getString("qi_niu_domain") + key);
                    if (counter == uploadUrl.size()) {
                        Message message = Message.obtain();
                        message.what = 0x112;
                        handler.sendMessage(message);
                    } else {
                        updateQiniu(uploadUrl.get(counter));
                    }

                } else {
                    Log.i("qiniu", "Upload Fail");
                    hideDialog();
                    uploadUrl.clear();
                    Toast.makeText(UserSettingActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, null);
    }

    /**
     * Grid slot that a single-photo pick replaces. It is only used while isReplace is true.
     */
    private int replaceId = 0;
    /**
     * Set by a tap on an existing grid photo and cleared by a tap on the add item or by the first
     * 0x111 that uses it.
     */
    private boolean isReplace = false;
    private final String TAG = "TResult";
    /**
     * Created as a field, so it handles messages on the thread that builds the activity. Each
     * message code selects one of the three blocks below, and msg.obj carries that block's data.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The local file is shown in the circle at once, before the upload ends. On success
            // the remote URL goes to the server through avaterPresenter and is also stored under
            // "avater". On failure only a toast appears, and the view keeps the local image.
            if (msg.what == 0x110) {
                Glide.with(UserSettingActivity.this).load((String) msg.obj).
                        transform(new GlideCircleTransform(UserSettingActivity.this)).into(userAvavter);
                //取出上传凭证，然后上传
                String data = (String) msg.obj;
                String key = "" + System.currentTimeMillis();
                final String token = SharedPreferencesUtil.getInstance().getString("qiniu_token");
                uploadManager.put(data, key, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        if (info.isOK()) {
                            avatarurl = SharedPreferencesUtil.getInstance().getString("qi_niu_domain") + key;
                            avaterPresenter.getAvater(SharedPreferencesUtil.getInstance().getString("token"), avatarurl);
                            SharedPreferencesUtil.getInstance().putString("avater", avatarurl);
                        } else {
                            Log.i("qiniu", "Upload Fail");
                            Toast.makeText(UserSettingActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, null);
            }
            if (msg.what == 0x111) {
                // All Uris are turned into file paths first, in order. Paths are appended to the
                // grid unless a replace is pending.
                List<Uri> images = (List<Uri>) msg.obj;
                List<String> path = new ArrayList<>();
                for (int i = 0; i < images.size(); i++) {
                    path.add(getImagePath(images.get(i), null));
                }
                for (int i = 0; i < images.size(); i++) {
                    // A pending replace writes the first path into replaceId and clears isReplace.
                    // Any further picks in the same result are appended. With maxSelectable(1)
                    // there is only one pick.
                    if (isReplace) {
                        isReplace = false;
                        photoUrl.set(replaceId, path.get(0));
                    } else {
                        photoUrl.add(path.get(i));
                    }
                }
                adapter.notifyDataSetChanged();

            }
            // Rebuilds the photo list from entries containing "http". Already-remote photos from
            // photoUrl come first, then the newly uploaded URLs from uploadUrl. Anything still
            // local is dropped. Both lists are then cleared and photoUrl is refilled, so the grid
            // holds only remote URLs afterwards.
            if (msg.what == 0x112) {
                List<String> qiuPath = new ArrayList<>();
                Gson gson = new Gson();
                for (int i = 0; i < photoUrl.size(); i++) {
                    if (photoUrl.get(i).contains("http")) {
                        qiuPath.add(photoUrl.get(i));
                    }
                }

                Log.i(TAG, "handleMessage: " + uploadUrl.toString());
                for (int i = 0; i < uploadUrl.size(); i++) {
                    if (uploadUrl.get(i).contains("http")) {
                        qiuPath.add(uploadUrl.get(i));
                    }
                }
                Log.i(TAG, "handleMessage: " + qiuPath.toString());
                photoUrl.clear();
                uploadUrl.clear();
                photoUrl.addAll(qiuPath);
                String photos = gson.toJson(qiuPath);
                // Required fields are checked only after photoUrl has been refilled with remote
                // URLs. If this check fails, the next save finds nothing left to upload and takes
                // the direct path.
                if (TextUtils.isEmpty(etUsersex.getText().toString()) || TextUtils.isEmpty(etUsername.getText().toString()) ||
                        TextUtils.isEmpty(etUserbrith.getText().toString()) || TextUtils.isEmpty(etUserlicensetype.getText().toString()) ||
                        TextUtils.isEmpty(etUsercartime.getText().toString()) || TextUtils.isEmpty(etUsercartype.getText().toString())
                        || TextUtils.isEmpty(groundid)) {
                    // Closes the dialog opened for the uploads, since no request will be sent to
                    // close it later.
                    dismissDialog();
                    Toast.makeText(UserSettingActivity.this, "请完善信息后提交", Toast.LENGTH_SHORT).show();
                } else {
                    // The result comes back in showInfo, which hides the dialog. photos is the
                    // JSON array of every remote URL kept in the grid.
                    avaterPresenter.setInfo(SharedPreferencesUtil.getInstance().getString("token"),
                            gender, etUsername.getText().toString(), Integer.parseInt(etUserbrith.getText().toString()),
                            etUserlicensetype.getText().toString(), Integer.parseInt(etUsercartime.getText().toString()),
                            etUsercartype.getText().toString(), etUserintroduction.getText().toString(),
                            groundid, photos);
                    // Logs each submitted value. Seniority is logged as the parsed number, as it
                    // is sent.
                    Log.i(TAG, "handleMessage:   " + gender);
                    Log.i(TAG, "handleMessage:   " + etUsername.getText().toString());
                    Log.i(TAG, "handleMessage:   " + etUserbrith.getText().toString());
                    Log.i(TAG, "handleMessage:   " + etUserlicensetype.getText().toString());
                    Log.i(TAG, "handleMessage:   " + Integer.parseInt(etUsercartime.getText().toString()));
                    Log.i(TAG, "handleMessage:   " + etUsercartype.getText().toString());
                    Log.i(TAG, "handleMessage:   " + etUserintroduction.getText().toString());
                    Log.i(TAG, "handleMessage:   " + groundid);
                    Log.i(TAG, "handleMessage:   " + photos);

                }


            }
        }
    };

}
