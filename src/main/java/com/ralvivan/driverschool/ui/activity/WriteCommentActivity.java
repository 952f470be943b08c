/*
 * Lets the user write a comment, attach up to nine pictures and post it. Tapping the add cell asks
 * Matisse for several pictures, and tapping a shown picture asks for one to replace it.
 * onActivityResult turns the returned URIs into file paths kept in the parallel lists photoUrl and
 * loadUrl. Save either posts the text alone through the presenter or uploads loadUrl to Qiniu one
 * file at a time, collects the public URLs in photo, and posts them as JSON after the last upload.
 * A main-thread Handler refreshes the grid and makes that final post, and a TakePhoto instance
 * with crop and compression settings is prepared for camera or gallery capture.
 */
package com.ralvivan.driverschool.ui.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralvivan.driverschool.api.DriverApi;
import com.ralvivan.driverschool.R;
import com.ralvivan.driverschool.base.BaseActivity;
import com.ralvivan.driverschool.bean.Status;
import com.ralvivan.driverschool.listener.AdapterItemListener;
import com.ralvivan.driverschool.ui.adapter.PhotoAdapter;
import com.ralvivan.driverschool.ui.contract.WriteCommentContract;
import com.ralvivan.driverschool.ui.presenter.WriteCommentPresenter;
import com.ralvivan.driverschool.utils.SharedPreferencesUtil;
import com.ralvivan.driverschool.view.ImagePopupWindow;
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

public class WriteCommentActivity extends BaseActivity implements WriteCommentContract.View
, TakePhoto.TakeResultListener, InvokeListener{

    @Bind(R.id.back)
    ImageView back;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.add_img)
    ImageView addImg;
    @Bind(R.id.save)
    TextView save;
    @Bind(R.id.back_img)
    ImageView backImg;
    @Bind(R.id.left_title)
    TextView leftTitle;
    @Bind(R.id.et_writecomment)
    EditText etWritecomment;
    @Bind(R.id.recyclerview)
    RecyclerView recyclerview;
    @Bind(R.id.activity_write_comment)
    LinearLayout activityWriteComment;

    private WriteCommentPresenter presenter;
    private PhotoAdapter adapter;
    /**
     * The grid position that a single-picture pick will overwrite; it is read only while isReplace
     * is true.
     */
    private int replaceId = 0;
    private final String TAG = WriteCommentActivity.class.getSimpleName();
    //********************照片处理
    private UploadManager uploadManager;
    private Configuration config;
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Counts finished uploads during a save, and its value also picks which loadUrl entry uploads
     * next.
     */
    private int counter = 0;
    /**
     * Local file paths to upload, index-aligned with photoUrl so that a replace at position n
     * changes the same entry in both lists.
     */
    private List<String> loadUrl = new ArrayList<>();
    /**
     * Paths shown by the photo grid; this list is handed to the adapter, and its size caps how
     * many more pictures can be picked.
     */
    private List<String> photoUrl= new ArrayList<>();
    private TakePhoto takePhoto;
    private InvokeParam invokeParam;
    private Uri imageUri;
    /**
     * Public URLs of the uploaded pictures in upload order, serialized to JSON for the comment.
     */
    private List<String> photo= new ArrayList<>();
    /**
     * Set when a shown picture is tapped and cleared by the first result that applies it, so any
     * later results are appended instead.
     */
    private boolean isReplace = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_write_comment;
    }

    @Override
    public void initDatas() {
        presenter = new WriteCommentPresenter(driverApi);
        presenter.attachView(this);
        //*********************照片处理
        takePhoto = getTakePhoto();
        configCompress(takePhoto);
        config = DriverApi.qiniuConfig();
        // One uploader is built from the shared Qiniu configuration and reused for every file that
        // updateQiniu sends.
        uploadManager = new UploadManager(config);
    }

    @Override
    public void configViews() {
        title.setText("发表新内容");
        visible(save,back);
        save.setText("发表");
        // Three pictures per row.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new PhotoAdapter(this,photoUrl);
        recyclerview.setAdapter(adapter);
        adapter.setAdapterItem(new AdapterItemListener() {
            @Override
            public void onItem(int position, Object object) {
                // -1 is the add cell. The selection cap keeps the total at nine, e.g. 4 photos
                // already chosen allows 5 more. A replace left by a cancelled pick no longer applies.
                if(position == -1){
                    isReplace = false;
                    Matisse.from(WriteCommentActivity.this)
                            .choose(MimeType.allOf())
                            .countable(true)
                            .maxSelectable(9-photoUrl.size())
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true,"com.ralvivan.driverschool.fileprovider"))
                            .forResult(REQUEST_CODE_CHOOSE);
                }else {
                    // Matisse is limited to one item, so the result replaces exactly the tapped
                    // entry.
                    replaceId = position;
                    isReplace = true;
                    Matisse.from(WriteCommentActivity.this)
                            .choose(MimeType.allOf())
                            .countable(true)
                            .maxSelectable(1)
                            .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                            .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                            .thumbnailScale(0.85f)
                            .imageEngine(new GlideEngine())
                            .capture(true)
                            .captureStrategy(new CaptureStrategy(true,"com.ralvivan.driverschool.fileprovider"))
                            .forResult(REQUEST_CODE_CHOOSE);
                }
            }
        });
    }

    @OnClick({R.id.back, R.id.save})
    public void onClick(View view) {
        // Back closes the screen; save posts the comment, with or without pictures.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.save:
                Log.i(TAG, "onClick: " + loadUrl.toString());
                // With no pictures the comment is posted at once, with empty strings for the
                // picture JSON and for the last argument.
                if(loadUrl.size() == 0){
                    presenter.getComment(SharedPreferencesUtil.getInstance().getString("token"),etWritecomment.getText().toString(),"","");
                }else {
                    // Uploads are chained: each one starts from the previous one's completion, so
                    // photo follows loadUrl order and is filled afresh on each save.
                    counter = 0;
                    photo.clear();
                    showDialog();
                    updateQiniu(loadUrl.get(0));
                }

                break;
        }
    }

    //七牛
   public void updateQiniu(String filePath){
       // The key is the current time in milliseconds as a string, and it also becomes the end of
       // the stored URL: key 12345 gives the domain followed by 12345.
       String key = System.currentTimeMillis() + "";
       String qiniu_token = SharedPreferencesUtil.getInstance().getString("qiniu_token");
       // Token and key are sent with the file, and the next upload starts only inside this
       // callback, so no two uploads of one save overlap.
       uploadManager.put(filePath,key, qiniu_token, new UpCompletionHandler() {
           @Override
           public void complete(String key, ResponseInfo info, JSONObject response) {
               // On failure nothing is counted, no next upload starts and no message is sent; the
               // dialog closes and the user is told.
               if(info.isOK()){
                   // With three paths, the first success makes counter 1 and starts loadUrl[1],
                   // the second makes it 2 and starts loadUrl[2], and the third makes it 3, which
                   // equals the size, so message 274 is sent.
                   counter ++;
                   Log.i(TAG, "complete: " + key);
                   photo.add(SharedPreferencesUtil.getInstance().getString("qi_niu_domain") + key);
                   if(counter == loadUrl.size()){
                       Message message = Message.obtain();
                       message.what = 274;
                       handler.sendMessage(message);
                       Log.i(TAG, "complete: " + photo.toString());
                   }else {
                       updateQiniu(loadUrl.get(counter));
                   }

               }else {
                   Log.i("qiniu","Upload Fail");
                   dismissDialog();
                   Toast.makeText(WriteCommentActivity.this, "图片上传失败", Toast.LENGTH_SHORT).show();
               }
           }
       },null);
   }

    @Override
    public void showComment(Status params) {
        // Shows the returned status and closes the screen, so the text and pictures are not kept
        // for another post.
        Toast.makeText(this, "" + params.getStatus(), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void showError(Throwable e) {
        // Closes the progress dialog that save opened; the screen stays open with its text and
        // pictures, so the user can press save again.
        dismissDialog();
        Toast.makeText(this, ""+e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {

    }
    //**************************************相机
    @Override
    public void takeSuccess(TResult result) {
        // Applies TakePhoto results like onActivityResult does: in replace mode the entry at
        // replaceId in both lists is set from result.getImage(), and otherwise each image's
        // original path is appended to both lists.
        for (int i= 0;i< result.getImages().size();i++) {
            if(isReplace) {
                isReplace = false;
                photoUrl.set(replaceId, result.getImage().getOriginalPath());
                loadUrl.set(replaceId, result.getImage().getOriginalPath());
            }else {
                photoUrl.add(result.getImages().get(i).getOriginalPath());
                loadUrl.add(result.getImages().get(i).getOriginalPath());
            }
        }
        // The grid refresh is posted through the handler instead of being done here.
        Message message = Message.obtain();
        message.what = 273;
        handler.sendMessage(message);
    }

    @Override
    public void takeFail(TResult result, String msg) {

    }

    @Override
    public void takeCancel() {

    }

    // 274: uploads finished, submit the comment; 273: refresh the photo grid
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what == 274){
                // This message is sent only after counter has reached loadUrl.size(), so after
                // this increment counter is above the size and the post goes ahead.
                counter ++;
                Log.i(TAG, "handleMessage: " + counter);
                if(counter >= loadUrl.size()){
                    Gson gson = new Gson();
                    // photo becomes a JSON array of URL strings, for example ["d/1","d/2"] after
                    // two uploads.
                    String json = gson.toJson(photo);
                    presenter.getComment(SharedPreferencesUtil.getInstance().getString("token"),etWritecomment.getText().toString(),json,"");
                    Log.i(TAG, "handleMessage: " + etWritecomment.getText().toString());
                    Log.i(TAG, "handleMessage: " + json);
                }
            }
            if(msg.what == 273){
                adapter.notifyDataSetChanged();
            }
        }
    };
    /**
     * PopupWindow
     */
    private ImagePopupWindow mImagePopupWindow;

    /**
     * Opens a popup with three choices: position 0 captures with the camera, 2 only closes the
     * popup, and any other position picks from the gallery. Both picks crop through
     * getCropOptions.
     */
    public void setImages() {
        mImagePopupWindow = new ImagePopupWindow(this);
        mImagePopupWindow.showAtLocation(getWindow().getDecorView(), Gravity.NO_GRAVITY, 0,
                -getStatusBarHeight(this));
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
                    // init runs before each pick, so each one writes to a fresh file under
                    // imageUri.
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
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Only a WAIT result stores invokeParam; any other result leaves an earlier stored value
        // as it was.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }
    //选取图片看节返回的uri,通过以下的方法转成路径
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only accepted Matisse results are handled. A cancelled pick changes no list and leaves
        // isReplace as the last tap set it.
        if(requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK){
            Log.i(TAG, "onActivityResult: " + Matisse.obtainResult(data).get(0).getPath());
            List<Uri> images = Matisse.obtainResult(data);
            List<String> path = new ArrayList<>();
            // All paths are resolved first, so the next loop only updates the lists.
            for (int i = 0;i< images.size();i++) {
                path.add(getImagePath(images.get(i),null));
            }
            for (int i=0;i<Matisse.obtainResult(data).size();i++) {
                // isReplace is cleared on the first result. For a single pick with replaceId 2,
                // photoUrl[2] and loadUrl[2] are both set to the new path.
                if(isReplace){
                    isReplace = false;
                    photoUrl.set(replaceId,path.get(i));
                    loadUrl.set(replaceId,path.get(i));
                }else {
                    photoUrl.add(path.get(i));
                    loadUrl.add(path.get(i));
                }
            }
            Message message = Message.obtain();
            message.what = 273;
            message.obj = Matisse.obtainResult(data);
            handler.sendMessage(message);


        }
    }

    private String getImagePath(Uri uri, String selection) {
        String path = null;
        // Matisse camera shots come through the app's FileProvider; the path is whatever is left
        // after the provider prefix and its camera_photos segment are removed.
        if(uri.toString().contains("com.ralvivan.driverschool.fileprovider")){
            path = uri.toString().replaceAll("content://com.ralvivan.driverschool.fileprovider/camera_photos/","");
        }else {
            // Other URIs are looked up through the content resolver, and the DATA column of the
            // first row is read; a null cursor or no rows leaves path null.
            Cursor cursor = getContentResolver().query(uri,null,selection,null,null);
            if(cursor != null){
                if(cursor.moveToFirst()){
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
        }

        return path;
    }



    private void init() {
        // Names each file by the current time under /temp on external storage, creating the folder
        // first, so captures do not overwrite one another.
        File file = new File(Environment.getExternalStorageDirectory(), "/temp/" + System.currentTimeMillis() + ".jpg");
        if (!file.getParentFile().exists()) file.getParentFile().mkdirs();
        imageUri = Uri.fromFile(file);
        configCompress(takePhoto);
    }

    private void configCompress(TakePhoto takePhoto) {
        // Luban compression gets a 600 by 600 limit and a size limit of 102400, the progress bar
        // is off, and enableReserveRaw is set to true.
        int maxSize = 102400;
        int width = 600;
        int height = 600;
        boolean showProgressBar = false;
        boolean enableRawFile = true;
        LubanOptions option = new LubanOptions.Builder()
                .setMaxHeight(height)
                .setMaxWidth(width)
                .setMaxSize(maxSize)
                .create();
        CompressConfig config = CompressConfig.ofLuban(option);
        config.enableReserveRaw(enableRawFile);
        takePhoto.onEnableCompress(config, showProgressBar);
    }

    private CropOptions getCropOptions() {
        CropOptions.Builder builder = new CropOptions.Builder();
        // Crops to a 1:1 aspect ratio, with setWithOwnCrop passed false.
        boolean withOwnCrop = false;
        builder.setAspectX(1).setAspectY(1);
        builder.setWithOwnCrop(withOwnCrop);
        return builder.create();
    }
    public TakePhoto getTakePhoto() {
        // Created lazily, once. The TakePhotoImpl is wrapped by TakePhotoInvocationHandler bound
        // to this activity, whose invoke method answers its permission checks.
        if (takePhoto == null){
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }



}
